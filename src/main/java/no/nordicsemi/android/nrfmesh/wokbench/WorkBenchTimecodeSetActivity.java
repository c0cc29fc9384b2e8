package no.nordicsemi.android.nrfmesh.wokbench;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.WorkbenchTimecodeBinding;

/**
 * Workbench timecode settings, opened from the workbench menu (layout activity_workbench_timecode).
 */
public class WorkBenchTimecodeSetActivity extends AppCompatActivity {
    public WorkbenchTimecodeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WorkbenchTimecodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
    }
}
