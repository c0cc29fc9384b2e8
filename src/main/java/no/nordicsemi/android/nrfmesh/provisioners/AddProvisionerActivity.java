package no.nordicsemi.android.nrfmesh.provisioners;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.Provisioner;

import unnamed.ActivityAddProvisionerBinding;
import unnamed.MeshViewModel;

/**
 * Adds a provisioner to the mesh network: the name typed in, the network's next free unicast range.
 * Opened by ExportNetworkActivity's "add provisioner" button; saving returns to it.
 */
public class AddProvisionerActivity extends AppCompatActivity {

    /** How many unicast addresses the new provisioner is given. */
    private static final int UNICAST_RANGE_SIZE = 0x199A;

    public ActivityAddProvisionerBinding binding;

    public MeshViewModel viewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddProvisionerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(MeshViewModel.class);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.export_add_provisioner);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return false;
    }

    /**
     * An empty name stays on the screen with the error on the field; otherwise the network gets the
     * provisioner and stores it (MeshManagerApi saves every change of the network).
     */
    private void save() {
        final String name = binding.nameInput.getEditableText().toString().trim();
        if (name.isEmpty()) {
            binding.nameLayout.setError(getString(R.string.error_empty_name));
            return;
        }
        final MeshNetwork network = viewModel.getNetworkLiveData().getMeshNetwork();
        try {
            final Provisioner provisioner = new Provisioner(UUID.randomUUID().toString().toUpperCase(),
                    Collections.singletonList(network.nextAvailableUnicastAddressRange(UNICAST_RANGE_SIZE)),
                    new ArrayList<>(), new ArrayList<>(), network.getMeshUUID());
            provisioner.setProvisionerName(name);
            network.addProvisioner(provisioner);
            finish();
        } catch (final IllegalArgumentException ex) {
            // No free unicast range is left: the message shows on the field.
            binding.nameLayout.setError(ex.getMessage());
        }
    }
}
