package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Locale;

/**
 * The app's audio player (one per process) over MediaPlayer, playing a file of the RecordFiles
 * folder. Position goes out on the bus key "playing" in tenths of a second through PlayTimer;
 * seekTo takes milliseconds and (re)starts playback. The int-argument calls (pause, sendCommand,
 * send, logEvent, trackEvent) pause playback; the number only says who asked.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    public interface PlayStateListener {
        void onPause();

        void onPlay();
    }

    public interface PlaybackListener extends PlayStateListener {
    }

    private MediaPlayer player;
    private int playId = -1;
    private PlayStateListener playStateListener;
    private PlaybackListener playbackListener;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void setOnPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    /** Loads RecordFiles/fileName and starts it from the beginning. */
    public void prepare(Context context, String fileName) {
        release();
        String path = String.format(Locale.getDefault(), "%s/RecordFiles/", context.getExternalFilesDir(null).getAbsolutePath()) + fileName;
        try {
            MediaPlayer mp = player = new MediaPlayer();
            mp.setDataSource(path);
            mp.prepare();
            mp.setOnCompletionListener(this::onCompletion);
            player = mp;
            PlayTimer.getInstance().setMaxTime(mp.getDuration() / 100);
            PlayTimer.getInstance().startPlayTimer("playing");
            PlayTimer.getInstance().setPlayStartTime(0);
            play();
        } catch (Exception e) {
            AppLog.e(TAG, "prepare failed: " + path, e);
            release();
        }
    }

    /** Moves to ms and plays from there. */
    public void seekTo(int ms) {
        if (player == null) {
            return;
        }
        player.seekTo(ms);
        PlayTimer.getInstance().setPlayStartTime(ms / 100);
        play();
    }

    private void play() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
        PlayTimer.getInstance().setPlaying(true);
        if (playStateListener != null) playStateListener.onPlay();
        if (playbackListener != null) playbackListener.onPlay();
    }

    public void pause(int reason) {
        AppLog.d(TAG, "pause " + reason);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        PlayTimer.getInstance().setPlaying(false);
        if (playStateListener != null) playStateListener.onPause();
        if (playbackListener != null) playbackListener.onPause();
    }

    private void onCompletion(MediaPlayer mp) {
        PlayTimer.getInstance().setPlaying(false);
        PlayTimer.getInstance().setPlayStartTime(mp.getDuration() / 100);
        if (playStateListener != null) playStateListener.onPause();
        if (playbackListener != null) playbackListener.onPause();
    }

    /** True while something is playing, so that recording can stop it first. */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isStarted() {
        return player != null;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        PlayTimer.getInstance().setPlaying(false);
    }
}
