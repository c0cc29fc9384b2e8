/*
 * Shows a version and certification screen for the selected mesh node. The certification section
 * is made visible only when the node's name exactly equals one of seven listed names. The title
 * bar's back button closes the screen.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

import unnamed.BaseMeshActivity;
import unnamed.CertificationInformationBinding;
import unnamed.MeshManagerViewModel;
import unnamed.MeshNetworkViewModel;

public class CertificationInformationActivity_ITC_V2 extends BaseMeshActivity {


    public CertificationInformationBinding binding;
    public MeshManagerViewModel viewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CertificationInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        // With no selected node, the section keeps the visibility set in the layout. The switch
        // compares whole names, so a name with any extra text does not match.
        if (viewModel.getSelectedMeshNode().getValue() != null) {
            ProvisionedMeshNode node = viewModel.getSelectedMeshNode().getValue();
            switch (node.getNodeName()) {
                case "Seekcom S1 Pro":
                case "Seekcom S2 Pro":
                case "Seekcom S1S":
                case "Seekcom S2S":
                case "Seekcom S1":
                case "Seekcom S2":
                case "Seekcom S3":
                    binding.certificationInfo.setVisibility(View.VISIBLE);
                    break;
            }
        }

        binding.titleBar.backButton.setOnClickListener(this::onCloseClick);
        binding.titleBar.titleText.setText(getString(R.string.Version_Information));
    }

    private void onCloseClick(final View view) {
        finish();
    }
}
