/*
 * Record settings screen. Tapping the record-mode row opens an ItemSelectDialog with close and
 * open as the options, preselected from the row's current text. Confirming writes the chosen text
 * back to the row and broadcasts two bytes, the tag and the chosen index. The static sendToAll
 * walks the view model's node list and builds one custom-data PDU per node, and the other
 * workbench screens reuse it.
 */
package no.nordicsemi.android.nrfmesh.wokbench;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener;

import unnamed.AppLog;
import unnamed.AudioViewModel;
import unnamed.RecordSettingsBinding;

/**
 * Workbench record settings, opened from the workbench menu: the record mode (tag 0x0A, off/on)
 * chosen here is sent to every node of the network.
 */
public class WorkBenchRecordSetActivity extends AppCompatActivity {
    public AudioViewModel viewModel;
    public RecordSettingsBinding recordLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench_record);
        // The view model is scoped to this activity, and sendToAll reads its node list.
        viewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        ((TextView) findViewById(R.id.title)).setText(R.string.workbench_record_settings);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recordLayout = RecordSettingsBinding.bind(findViewById(R.id.record_layout));
        // The list order fixes the value that is sent: close is index 0 and open is index 1.
        List<String> options = Arrays.asList(getString(R.string.close), getString(R.string.open));
        recordLayout.recordModeLayout.setOnClickListener(v -> select(recordLayout.setRecordMode, options, 0x0A));
    }

    public void select(TextView textView, List<String> options, int tag) {
        // indexOf gives -1 when the row text matches neither option, for example empty text before
        // any choice. Math.max then preselects close.
        ItemSelectDialog dialog = new ItemSelectDialog(this, "", options, Math.max(0, options.indexOf(textView.getText().toString())), true, true);
        dialog.setOnSelectClickListener(new OnSelectClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(String content, int position) {
                textView.setText(content);
                // Choosing open sends {0x0A, 0x01}. Both values are cast to single bytes.
                sendToAll(viewModel, new byte[]{(byte) tag, (byte) position});
            }
        });
        dialog.show();
    }

    /** Sends one vendor set message to every provisioned node. */
    public static void sendToAll(AudioViewModel viewModel, byte[] data) {
        // LiveData.getValue is null until a value has been posted, and in that case nothing is
        // sent.
        List<ProvisionedMeshNode> nodes = viewModel.getNodes().getValue();
        if (nodes == null) {
            return;
        }
        for (ProvisionedMeshNode node : nodes) {
            // Each node has its own try, so one failing node is logged and the remaining nodes are
            // still sent to.
            try {
                viewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), new UserAddCustomData(data, 1));
            } catch (Exception e) {
                AppLog.e("WorkBench", "send to " + node.getUnicastAddress() + " failed", e);
            }
        }
    }
}
