package no.nordicsemi.android.nrfmesh.viewmodels;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.MeshUtils;

/**
 * Plain screen base: every screen built on it shows the language saved in the settings.
 */
public abstract class MainBaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MeshUtils.applySavedLanguage(this);
        super.onCreate(savedInstanceState);
    }
}
