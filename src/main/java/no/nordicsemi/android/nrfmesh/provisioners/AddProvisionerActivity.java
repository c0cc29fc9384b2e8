package no.nordicsemi.android.nrfmesh.provisioners;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The add-provisioner screen that ExportNetworkActivity's "add provisioner" button opens. It belongs
 * to another version of the app and is not held here: only the class the button names.
 */
public class AddProvisionerActivity extends AppCompatActivity {
}
