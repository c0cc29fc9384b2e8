package no.nordicsemi.android.nrfmesh.wokbench;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commlite.audio.R;

/**
 * Workbench wireless settings, opened from the workbench menu: a titled page with a back button.
 */
public class WorkBenchWirelessSetActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench_settings);
        ((TextView) findViewById(R.id.title)).setText(R.string.workbench_wireless_settings);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
