/*
 * Wireless settings screen. Tapping the antenna row opens an ItemSelectDialog with close and open
 * as the options, preselected from the row's current text. Confirming shows the choice and
 * broadcasts the tag 0x06 with the chosen index to every node through
 * WorkBenchRecordSetActivity.sendToAll.
 */
package no.nordicsemi.android.nrfmesh.wokbench;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener;

import unnamed.AudioViewModel;
import unnamed.RadioSettingsBinding;

/**
 * Workbench wireless settings, opened from the workbench menu: the antenna setting (tag 0x06,
 * off/on) chosen here is sent to every node of the network.
 */
public class WorkBenchWirelessSetActivity extends AppCompatActivity {
    public AudioViewModel viewModel;
    public RadioSettingsBinding wirelessLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench_wireless);
        viewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        ((TextView) findViewById(R.id.title)).setText(R.string.workbench_wireless_settings);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        wirelessLayout = RadioSettingsBinding.bind(findViewById(R.id.wireless_layout));
        List<String> options = Arrays.asList(getString(R.string.close), getString(R.string.open));
        wirelessLayout.antennaeLayout.setOnClickListener(v -> {
            // Text that matches neither option gives -1 from indexOf, which becomes 0, so close is
            // preselected.
            ItemSelectDialog dialog = new ItemSelectDialog(this, "", options, Math.max(0, options.indexOf(wirelessLayout.setAntennae.getText().toString())), true, true);
            dialog.setOnSelectClickListener(new OnSelectClickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSelect(String content, int position) {
                    // The row shows the new choice before sending, whatever the outcome of the
                    // sends.
                    wirelessLayout.setAntennae.setText(content);
                    // Choosing open sends {0x06, 0x01}, and choosing close sends {0x06, 0x00}.
                    WorkBenchRecordSetActivity.sendToAll(viewModel, new byte[]{0x06, (byte) position});
                }
            });
            dialog.show();
        });
    }
}
