/*
 * Drives a timecode generator screen: the view sets up an intro panel, frame-rate buttons, a
 * duration switch and metadata labels, and wires them to a TimecodeGenerator and a 48 kHz stereo
 * 16-bit streaming AudioTrack. Picking a rate updates the shared fpsValue and the generator's
 * frame rate, and refreshMetadata then rewrites the labels from that state. A tick task is posted
 * on a main-looper Handler when the view is created; on destroy it is removed and the track is
 * released. The hour, minute, second and frame inputs are filled from the device clock by
 * showCurrentTime.
 */
package no.nordicsemi.android.nrfmesh;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.commlite.audio.R;

import java.util.Date;
import java.util.Locale;

import unnamed.BaseFragment;
import unnamed.FrameRate;
import unnamed.TaskRunnable;
import unnamed.TimecodeClickListener;
import unnamed.TimecodeGenerator;

public class TimecodeGeneratorFragment extends BaseFragment {
    public TimecodeGenerator timecodeGenerator;
    public AudioTrack audioTrack;
    public Handler handler;
    public TaskRunnable tickRunnable;
    public long startTime, elapsedTime, lastFrameTime, lastTickTime;
    /**
     * True while the AudioTrack is running; stopPlayback only stops and flushes when it is set,
     * and recreating the view clears it after releasing the old track.
     */
    public boolean playing = false;
    //是否无限播放
    public boolean infinitePlay = true;
    //默认播放时长
    public final int durationSeconds = 10;
    //默认读取当前设备时间
    public boolean fetchingTime = false;
    public float[] waveBuffer;

    /**
     * Holds the generator's rate key, not the button label: for example "29.97 DF" is stored as
     * "29.97DF". refreshMetadata appends " fps" to it.
     */
    public String fpsValue = "25";
    public TextView timecodeDisplay, statusText, metaFps, metaType, metaDuration, metaStatus, generateButton;
    public ImageView customTimecodeButton, systemTimecodeButton;
    public EditText inputHours, inputMinutes, inputSeconds, inputFrames;
    /**
     * Ordered like the fps_options string array, so selectFps(i) highlights fpsViews[i].
     */
    public TextView[] fpsViews;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    //去除顶部右上角的menu
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The intro panel (details) is shown first; the main area and bottom bar stay hidden until
        // confirm_ok is tapped.
        View content = getLayoutInflater().inflate(R.layout.fragment_timecode, null);
        View SL = content.findViewById(R.id.SL);
        View bottom_ll = content.findViewById(R.id.bottom_ll);
        View details = content.findViewById(R.id.details);
        SL.setVisibility(View.GONE);
        bottom_ll.setVisibility(View.GONE);
        details.setVisibility(View.VISIBLE);
        content.findViewById(R.id.confirm_ok).setOnClickListener(v -> {
            details.setVisibility(View.GONE);
            SL.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.VISIBLE);
        });

        timecodeDisplay = content.findViewById(R.id.tcDisplay);
        inputHours = content.findViewById(R.id.inH);
        inputMinutes = content.findViewById(R.id.inM);
        inputSeconds = content.findViewById(R.id.inS);
        inputFrames = content.findViewById(R.id.inF);
        fpsViews = new TextView[]{
                content.findViewById(R.id.fps1), content.findViewById(R.id.fps2),
                content.findViewById(R.id.fps3), content.findViewById(R.id.fps4),
                content.findViewById(R.id.fps5), content.findViewById(R.id.fps6),
                content.findViewById(R.id.fps7), content.findViewById(R.id.fps8)
        };
        content.findViewById(R.id.fps1).setOnClickListener(v -> selectFps(0));
        content.findViewById(R.id.fps2).setOnClickListener(v -> selectFps(1));
        content.findViewById(R.id.fps3).setOnClickListener(v -> selectFps(2));
        content.findViewById(R.id.fps4).setOnClickListener(v -> selectFps(3));
        content.findViewById(R.id.fps5).setOnClickListener(v -> selectFps(4));
        content.findViewById(R.id.fps6).setOnClickListener(v -> selectFps(5));
        content.findViewById(R.id.fps7).setOnClickListener(v -> selectFps(6));
        content.findViewById(R.id.fps8).setOnClickListener(v -> selectFps(7));

        ((Switch) content.findViewById(R.id.infinitePlaySwitch)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            infinitePlay = isChecked;
            refreshMetadata();
        });
        generateButton = content.findViewById(R.id.btnGenerate);
        customTimecodeButton = content.findViewById(R.id.custom_timecode);
        systemTimecodeButton = content.findViewById(R.id.system_timecode);
        statusText = content.findViewById(R.id.statusText);
        metaFps = content.findViewById(R.id.metaFps);
        metaType = content.findViewById(R.id.metaType);
        metaDuration = content.findViewById(R.id.metaDur);
        metaStatus = content.findViewById(R.id.metaStatus);

        // All three buttons share one listener class, told apart by the integer passed along with
        // the fragment.
        generateButton.setOnClickListener(new TimecodeClickListener(this, 0));
        customTimecodeButton.setOnClickListener(new TimecodeClickListener(this, 1));
        systemTimecodeButton.setOnClickListener(new TimecodeClickListener(this, 3));
        // The generator gets the default "25" rate before refreshMetadata reads its dropFrame flag
        // below.
        TimecodeGenerator generator = new TimecodeGenerator();
        generator.setFrameRate(fpsValue);
        timecodeGenerator = generator;
        // 12 and 2 are CHANNEL_OUT_STEREO and ENCODING_PCM_16BIT, matching the format the track is
        // built with; the track gets four times this minimum buffer.
        int min = AudioTrack.getMinBufferSize(48000, 12, 2);
        // Usage 1 is media and content type 2 is music.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
        // If the view is recreated, the previous track is released and any pending tick removed
        // first, so only one track and one tick task remain.
        if (audioTrack != null) {
            audioTrack.release();
            playing = false;
        }
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(audioAttributes).setAudioFormat(new AudioFormat.Builder().setSampleRate(48000).setEncoding(2).setChannelMask(12).build())
                .setBufferSizeInBytes(min * 4).setTransferMode(1).build();
        Handler handler2 = new Handler(Looper.getMainLooper());
        handler = handler2;
        TaskRunnable runnable = new TaskRunnable(3, this);
        tickRunnable = runnable;
        // The tick task starts right away on the main thread; onDestroy removes it.
        handler2.post(runnable);
        refreshMetadata();
        showCurrentTime();
        return content;
    }

    @Override
    public final void onDestroy() {
        // Releases the track and cancels pending ticks so nothing keeps running after the fragment
        // is gone.
        super.onDestroy();
        AudioTrack audioTrack2 = audioTrack;
        if (audioTrack2 != null) {
            audioTrack2.release();
        }
        Handler handler2 = handler;
        if (handler2 != null) {
            handler2.removeCallbacks(tickRunnable);
        }
    }

    /**
     * Fills the inputs from the local device clock and reports that in the status line.
     */
    public final void showCurrentTime() {
        Date currentDate = new Date();
        FrameRate config = this.timecodeGenerator.frameRate;
        this.inputHours.setText(String.format(Locale.getDefault(), "%02d", currentDate.getHours()));
        this.inputMinutes.setText(String.format(Locale.getDefault(), "%02d", currentDate.getMinutes()));
        this.inputSeconds.setText(String.format(Locale.getDefault(), "%02d", currentDate.getSeconds()));
        // Milliseconds within the current second are scaled to a frame index: at 25 fps, 520 ms
        // gives floor(0.52 * 25) = 13. The min keeps the result at most fps - 1.
        double time = (double) (currentDate.getTime() % 1000);
        int frame = (int) Math.min(Math.floor((time / 1000.0d) * ((double) config.fps)), config.fps - 1);
        this.inputFrames.setText(String.format(Locale.getDefault(), "%02d", frame));
        this.fetchingTime = false;
        this.statusText.setText("已获取当前设备时间");
    }

    /**
     * textView is the button index, 0 to 7, and must be a valid index into fps_options.
     */
    public final void selectFps(int textView) {
        String str;
        String[] fpsArray = getResources().getStringArray(R.array.fps_options);
        // Maps the display label to the generator's rate key; any unlisted label falls back to
        // "25". The two 29.97 labels map to different keys, "29.97" and "29.97DF".
        switch (fpsArray[textView]) {
            case "23.98":
                str = "23.98";
                break;
            case "24":
                str = "24";
                break;
            case "25":
                str = "25";
                break;
            case "29.97 NDF":
                str = "29.97";
                break;
            case "29.97 DF":
                str = "29.97DF";
                break;
            case "30":
                str = "30";
                break;
            case "50":
                str = "50";
                break;
            case "60":
                str = "60";
                break;
            default:
                str = "25";
                break;
        }
        this.fpsValue = str;
        this.timecodeGenerator.setFrameRate(str);
        this.refreshMetadata();
        int currentFps = this.timecodeGenerator.frameRate.fps;
        int i = 0;
        // Recolors every button: the chosen index gets white text on the highlighted background,
        // the rest gray; null entries are skipped.
        while (true) {
            TextView[] fpsViews = this.fpsViews;
            if (i < fpsViews.length) {
                TextView view = fpsViews[i];
                if (view != null) {
                    view.setTextColor(this.getContext().getColor(i == textView ? R.color.white : R.color.gray_a9a9a9));
                    this.fpsViews[i].setBackground(this.getContext().getDrawable(i == textView ? R.drawable.timecode_radius_14_bgdf7000 : R.drawable.timecode_radius_14_bg312f32));
                }
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Does nothing unless playing; stop followed by flush discards any audio still queued in the
     * track.
     */
    public final void stopPlayback() {
        if (playing) {
            audioTrack.stop();
            audioTrack.flush();
            playing = false;
            // The labels are set through runOnUiThread, so this method can be called from a non-UI
            // thread.
            getActivity().runOnUiThread(() -> {
                statusText.setText("RECORDING");
                statusText.setTextColor(getContext().getColor(R.color.green_00ff00));
                metaStatus.setText("PAUSED");
                metaStatus.setTextColor(getContext().getColor(R.color.green_00ff00));
            });
        }
    }

    /**
     * Rebuilds the labels from fpsValue, the generator's dropFrame flag and infinitePlay. The
     * status label is always reset to IDLE, so callers must set it again afterwards if they need
     * another value.
     */
    public final void refreshMetadata() {
        metaFps.setText(fpsValue + " fps");
        metaType.setText(timecodeGenerator.frameRate.dropFrame ? "DROP FRAME" : "NON-DROP");
        metaDuration.setText(infinitePlay ? "INFINITE" : (durationSeconds + "s"));
        metaStatus.setText("IDLE");
    }

}
