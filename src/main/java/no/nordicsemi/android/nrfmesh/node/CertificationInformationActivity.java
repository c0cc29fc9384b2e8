/*
 * Shows certification details for the currently selected mesh node. It inflates the layout through
 * view binding, fetches the view model, and makes at most one certification section visible,
 * chosen by the node's name. The close button finishes the activity.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;


import unnamed.BaseActivity;
import unnamed.CertificationInformationBinding;
import unnamed.MeshManager;
import unnamed.MeshViewModel;

public class CertificationInformationActivity extends BaseActivity {

    public CertificationInformationBinding viewBinding;
    public MeshManager viewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = CertificationInformationBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // The provider returns a MeshViewModel instance, which is used through the MeshManager
        // type; later code relies only on its selected-node accessor.
        viewModel = (MeshManager) new ViewModelProvider(this).get(MeshViewModel.class);

        // Show the certification information that matches the selected node's device name
        if (viewModel.getSelectedMeshNode().getValue() != null) {
            // This runs only when a node is selected, and the name must not be null, because a
            // switch on a null String throws a NullPointerException.
            final String deviceName = (viewModel.getSelectedMeshNode().getValue()).getNodeName();
            // Matching is exact and case-sensitive. "Seekcom S1" reveals the S-series section,
            // while "seekcom s1" or any unlisted name reveals none, leaving every section at its
            // layout-defined visibility.
            switch (deviceName) {
                case "Seekcom S1":
                case "Seekcom S2":
                case "Seekcom S3":
                case "Seekcom S1S":
                case "Seekcom S2S":
                case "Seekcom S1 Pro":
                case "Seekcom S2 Pro":
                    viewBinding.sSeriesCertification.setVisibility(View.VISIBLE);
                    break;
                case "BooMax":
                case "BooMaxS":
                    viewBinding.boomaxCertification.setVisibility(View.VISIBLE);
                    break;
                case "VM40":
                case "VM40S":
                    viewBinding.vm40Certification.setVisibility(View.VISIBLE);
                    break;
                case "WM400 RX":
                case "WM400 TX":
                    viewBinding.wm400Certification.setVisibility(View.VISIBLE);
                    break;
                case "WM500 RX":
                case "WM500 TX":
                    viewBinding.wm500Certification.setVisibility(View.VISIBLE);
                    break;
            }
        }
        viewBinding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(final View view){
        finish();
    }
}
