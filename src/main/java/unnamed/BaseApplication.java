package unnamed;

import android.app.Application;

import no.nordicsemi.android.mesh.MeshManagerApi;

/**
 * Base of MeshApplication: holds the one mesh repository (MeshConnectionManager, with its BLE link
 * and the mesh library) and the one scanner of the process, made on first use. The view models
 * take them from here.
 */
public abstract class BaseApplication extends Application {

    private MeshConnectionManager meshConnectionManager;
    private ScannerRepository scannerRepository;

    public synchronized MeshConnectionManager getMeshConnectionManager() {
        if (meshConnectionManager == null) {
            meshConnectionManager = new MeshConnectionManager(new MeshManagerApi(getApplicationContext()),
                    new BleCommand(getApplicationContext()));
        }
        return meshConnectionManager;
    }

    public synchronized ScannerRepository getScannerRepository() {
        if (scannerRepository == null) {
            scannerRepository = new ScannerRepository(this, getMeshConnectionManager());
        }
        return scannerRepository;
    }
}
