/*
 * Lets the user export the mesh network to a JSON file in a location they pick. The screen either
 * exports everything or, with the switch off, exports only the provisioners and network keys
 * checked in two lists. Each check or uncheck is passed to the shared DataSource view model, which
 * signals selection changes so the export button can be enabled or disabled. Pressing export asks
 * the system for a save location named after the mesh, then writes the network to the chosen URI
 * through the view model, showing a snackbar on success and an error dialog on a thrown exception.
 */
package no.nordicsemi.android.nrfmesh.export;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.OutputStream;

import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.Provisioner;
import no.nordicsemi.android.nrfmesh.provisioners.AddProvisionerActivity;

import unnamed.ActivityExportBinding;
import unnamed.BaseToolbarActivity;
import unnamed.DataSource;
import unnamed.ErrorDialogFragment;
import unnamed.InfoDialogFragment;
import unnamed.NetworkKeyListAdapter;
import unnamed.NetworkKeysBinding;
import unnamed.ProvisionerAdapter;

public class ExportNetworkActivity extends BaseToolbarActivity implements ProvisionerAdapter.OnItemCheckedChangedListener,
        NetworkKeyListAdapter.NetworkKeyCheckListener {

    /**
     * This is registered in a field initializer so it exists before the activity starts, as the
     * activity result API requires. The callback receives the document URI chosen in the system
     * create-document screen, or null if the user backs out.
     */
    public final ActivityResultLauncher saveLauncher = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("application/json"),
            (uri) -> saveToUri(uri)
    );

    public ActivityExportBinding binding;

    public DataSource viewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model is scoped to this activity, so the adapters, the switches and the export
        // step all read and write the same selection state.
        viewModel = new ViewModelProvider(this).get(DataSource.class);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.export);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Both adapters are built on the same network live data, and both report checks back to
        // this activity through the listener callbacks below.
        final ProvisionerAdapter provisionerAdapter = new ProvisionerAdapter(this, viewModel.getNetworkLiveData());
        provisionerAdapter.setOnItemCheckedChangedListener(this);

        final NetworkKeyListAdapter networkKeyAdapter = new NetworkKeyListAdapter(this, viewModel.getNetworkLiveData());
        networkKeyAdapter.setOnItemCheckedChangedListener(this);

        final NestedScrollView scrollView = binding.scrollView;
        final NetworkKeysBinding keysBinding = binding.keysBinding;
        final RecyclerView provisionersRecyclerView = keysBinding.provisioners;
        final RecyclerView networkKeysRecyclerView = keysBinding.networkKeys;
        final MaterialButton addProvisionerButton = findViewById(R.id.action_add_provisioner);
        final ExtendedFloatingActionButton exportButton = findViewById(R.id.fab_export);

        provisionersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        provisionersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        provisionersRecyclerView.setAdapter(provisionerAdapter);
        networkKeysRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        networkKeysRecyclerView.setItemAnimator(new DefaultItemAnimator());
        networkKeysRecyclerView.setAdapter(networkKeyAdapter);

        addProvisionerButton.setOnClickListener(this::onAddProvisionerClicked);
        // The export button shows its full label only when the content is scrolled to the very
        // top; any other offset shrinks it.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == 0) {
                exportButton.extend();
            } else {
                exportButton.shrink();
            }
        });
        exportButton.setOnClickListener(this::onExportClicked);
        binding.viewModeSwitch.setOnCheckedChangeListener(this::onViewModeChanged);
        binding.keysBinding.exportDeviceKeysSwitch.setOnCheckedChangeListener(this::onAutoSaveChanged);

        // The observed value carries no data; each emission only triggers a fresh check of the
        // current selection.
        viewModel.getExportSelectionChanged().observe(this, aVoid -> updateExportButton(exportButton, aVoid));
        viewModel.getExportMessage().observe(this, info -> showInfoDialog(info));
    }

    public final void showInfoDialog(final String info) {
        InfoDialogFragment.newInstance(R.drawable.ic_info_outline,
                getString(R.string.title_network_export), info)
                .show(getSupportFragmentManager(), null);
    }

    public final void updateExportButton(final ExtendedFloatingActionButton button,
                                         final Void aVoid) {
        final boolean isChecked = viewModel.isExportEverything();
        // Example: with export-everything off, one provisioner checked and no network keys
        // checked, the button is disabled, because it needs at least one of each.
        if (isChecked) {
            button.setEnabled(true);
        } else {
            button.setEnabled(!viewModel.getSelectedProvisioners().isEmpty() && !viewModel.getSelectedNetworkKeys().isEmpty());
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the permission request was cancelled
        if (requestCode == 2023 && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Only a denial for request code 2023 produces a snackbar; a grant, or any other
            // request code, is ignored here.
            viewModel.displaySnackBar(this, binding.rootView,
                    getString(R.string.ext_storage_permission_denied),
                    0);
        }
    }

    @Override
    public void onCheckedChanged(final Provisioner provisioner, final boolean isChecked) {
        // Each toggle adds or removes the provisioner in the view model's export selection, which
        // updateExportButton reads.
        if (isChecked) {
            viewModel.addProvisioner(provisioner);
        } else {
            viewModel.removeProvisioner(provisioner);
        }
    }

    @Override
    public void onNetworkKeyChecked(final NetworkKey networkKey, final boolean isChecked) {
        // Network keys follow the same rule as provisioners, going into or out of the view model's
        // selected key set.
        if (isChecked) {
            viewModel.addNetworkKey(networkKey);
        } else {
            viewModel.removeNetworkKey(networkKey);
        }
    }

    private void onExportClicked(final View view) {
        exportNetwork();
    }

    private void onAddProvisionerClicked(final View view) {
        startActivity(new Intent(this, AddProvisionerActivity.class));
    }

    public final void showErrorDialog(final String message) {
        ErrorDialogFragment.newInstance(getString(R.string.title_network_export),
                message)
                .show(getSupportFragmentManager(), null);
    }

    public final void showExportSuccess() {
        final String message = viewModel.getNetworkLiveData().getMeshNetwork().getMeshName() + " has been successfully exported.";
        viewModel.displaySnackBar(this, binding.rootView, message, 0);
    }

    private void saveToUri(final Uri uri) {
        // A null URI means the save screen was cancelled, so nothing is written and no message
        // appears.
        if (uri != null) {
            try {
                final OutputStream outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    // A false result from the view model ends without a snackbar or a dialog; only
                    // thrown exceptions reach the error dialog, which shows the exception's
                    // message.
                    if (viewModel.exportNetwork(outputStream)) {
                        showExportSuccess();
                    }
                }
            } catch (final Exception ex) {
                showErrorDialog(ex.getMessage());
            }
        }
    }

    public final void exportNetwork() {
        try {
            // If building the network JSON or reading the mesh name throws, the save picker is
            // never launched and the error dialog shows the message instead. The suggested file
            // name is the mesh name plus ".json".
            viewModel.getNetworkLiveData().getNetworkJson();
            saveLauncher.launch(viewModel.getNetworkLiveData().getMeshNetwork().getMeshName() + ".json");
        } catch (final Exception ex) {
            showErrorDialog(ex.getMessage());
        }
    }

    public final void onViewModeChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The flag is stored before the views change. When checked, the provisioner and key lists
        // are hidden and the export options are shown; when unchecked, the reverse happens.
        viewModel.setExportEverything(isChecked);
        if (isChecked) {
            binding.exportOptions.setVisibility(View.VISIBLE);
            binding.keysBinding.getRoot().setVisibility(View.GONE);
        } else {
            binding.exportOptions.setVisibility(View.GONE);
            binding.keysBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    public final void onAutoSaveChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Only records the device-key choice in the view model; nothing is written until export
        // runs.
        viewModel.setExportDeviceKeys(isChecked);
    }
}
