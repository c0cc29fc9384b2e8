package no.nordicsemi.android.nrfmesh.wokbench;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.Calendar;
import java.util.Locale;

import unnamed.AudioViewModel;
import unnamed.WorkbenchTimecodeBinding;

/**
 * Workbench timecode settings, opened from the workbench menu (layout activity_workbench_timecode):
 * "sync" sends the phone's time of day as the time code (tag 0x32: hours, minutes, seconds,
 * frames, frame-rate index, run mode) to every node of the network, so that all of them run in
 * step; "reset" sends zero.
 */
public class WorkBenchTimecodeSetActivity extends AppCompatActivity {
    public static final String[] FRAME_RATES = {"23.976", "24", "25", "29.97", "30"};
    public WorkbenchTimecodeBinding binding;
    public TextView setFrameRate;
    public TextView setTimeCode;
    public AudioViewModel viewModel;
    public int frameRate = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WorkbenchTimecodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        binding.backButton.setOnClickListener(v -> finish());
        setFrameRate = findViewById(R.id.set_frame_rate);
        setTimeCode = findViewById(R.id.set_Time_Code);
        setFrameRate.setText(FRAME_RATES[frameRate]);
        findViewById(R.id.frame_rate_rl).setOnClickListener(v -> {
            frameRate = (frameRate + 1) % FRAME_RATES.length;
            setFrameRate.setText(FRAME_RATES[frameRate]);
        });
        findViewById(R.id.sync_tv).setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            int frames = (int) (now.get(Calendar.MILLISECOND) * Float.parseFloat(FRAME_RATES[frameRate]) / 1000);
            send(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), frames);
        });
        findViewById(R.id.reset_Time_Code_rl).setOnClickListener(v -> send(0, 0, 0, 0));
    }

    public void send(int hours, int minutes, int seconds, int frames) {
        setTimeCode.setText(String.format(Locale.ROOT, "%02d:%02d:%02d:%02d", hours, minutes, seconds, frames));
        WorkBenchRecordSetActivity.sendToAll(viewModel, new byte[]{0x32, (byte) hours, (byte) minutes, (byte) seconds, (byte) frames, (byte) frameRate, 0});
    }
}
