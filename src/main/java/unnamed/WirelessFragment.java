package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.commlite.audio.R;

/**
 * The workbench's wireless page; its settings are sent from the wireless settings screen of the
 * workbench menu.
 */
public class WirelessFragment extends ScreenFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wireless, container, false);
    }
}
