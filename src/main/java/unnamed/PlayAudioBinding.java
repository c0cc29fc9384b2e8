/*
 * Gives an audio playback screen typed access to its views. These are a back control and file
 * name, a block with sample rate, bit depth, channels and duration, a waveform view with play
 * time, backward, play-pause and forward controls, and rename, share, details and delete actions.
 * inflate builds activity_play_audio and passes it to bind, which looks up all seventeen child
 * views in a fixed order. The first one missing ends bind with a NullPointerException naming its
 * resource. As a ViewBinding, getRoot returns the layout's top-level view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import no.nordicsemi.android.nrfmesh.audio.waveview.PlaySoundWaveView;

/** View binding of R.layout.activity_play_audio. */
public final class PlayAudioBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, the method the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView fileName;
    @NonNull
    public final LinearLayout audioInfo;
    @NonNull
    public final TextView sampleRate;
    @NonNull
    public final TextView bitDepth;
    @NonNull
    public final TextView channels;
    @NonNull
    public final TextView duration;
    @NonNull
    public final PlaySoundWaveView playSoundWaveView;
    @NonNull
    public final TextView playTime;
    @NonNull
    public final ImageView playFastBackward;
    @NonNull
    public final ImageView playPause2;
    @NonNull
    public final ImageView playFastForward;
    @NonNull
    public final TextView playLabel;
    @NonNull
    public final TextView fileRename;
    @NonNull
    public final TextView share;
    @NonNull
    public final TextView details;
    @NonNull
    public final TextView delete;

    private PlayAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView fileName, @NonNull LinearLayout audioInfo, @NonNull TextView sampleRate, @NonNull TextView bitDepth, @NonNull TextView channels, @NonNull TextView duration, @NonNull PlaySoundWaveView playSoundWaveView, @NonNull TextView playTime, @NonNull ImageView playFastBackward, @NonNull ImageView playPause2, @NonNull ImageView playFastForward, @NonNull TextView playLabel, @NonNull TextView fileRename, @NonNull TextView share, @NonNull TextView details, @NonNull TextView delete) {
        this.rootView = rootView;
        this.back = back;
        this.fileName = fileName;
        this.audioInfo = audioInfo;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.channels = channels;
        this.duration = duration;
        this.playSoundWaveView = playSoundWaveView;
        this.playTime = playTime;
        this.playFastBackward = playFastBackward;
        this.playPause2 = playPause2;
        this.playFastForward = playFastForward;
        this.playLabel = playLabel;
        this.fileRename = fileRename;
        this.share = share;
        this.details = details;
        this.delete = delete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout parameters are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the next step attaches the view when
        // asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_play_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayAudioBinding bind(@NonNull View rootView) {
        // Declared without a value: every break below follows an assignment, which is what lets
        // the compiler accept its use after the block.
        int id;
        missingId: {
            // The lookups run in this order, and the first missing view ends the search, so views
            // after it are not checked.
            id = R.id.back;
            // In this layout back is an ImageView; lookups search only below rootView, so the same
            // id is a LinearLayout in the receiver settings layout.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.file_name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }
            id = R.id.audio_info;
            LinearLayout audioInfo = ViewBindings.findChildViewById(rootView, id);
            if (audioInfo == null) {
                break missingId;
            }
            id = R.id.sample_rate;
            TextView sampleRate = ViewBindings.findChildViewById(rootView, id);
            if (sampleRate == null) {
                break missingId;
            }
            id = R.id.bit_depth;
            TextView bitDepth = ViewBindings.findChildViewById(rootView, id);
            if (bitDepth == null) {
                break missingId;
            }
            id = R.id.channels;
            TextView channels = ViewBindings.findChildViewById(rootView, id);
            if (channels == null) {
                break missingId;
            }
            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }
            id = R.id.play_sound_wave_view;
            // The view with this id must be a PlaySoundWaveView; the generic lookup's result is
            // cast on assignment, so any other view type throws ClassCastException here.
            PlaySoundWaveView playSoundWaveView = ViewBindings.findChildViewById(rootView, id);
            if (playSoundWaveView == null) {
                break missingId;
            }
            id = R.id.play_time;
            TextView playTime = ViewBindings.findChildViewById(rootView, id);
            if (playTime == null) {
                break missingId;
            }
            id = R.id.play_fast_backward;
            ImageView playFastBackward = ViewBindings.findChildViewById(rootView, id);
            if (playFastBackward == null) {
                break missingId;
            }
            id = R.id.play_pause2;
            ImageView playPause2 = ViewBindings.findChildViewById(rootView, id);
            if (playPause2 == null) {
                break missingId;
            }
            id = R.id.play_fast_forward;
            ImageView playFastForward = ViewBindings.findChildViewById(rootView, id);
            if (playFastForward == null) {
                break missingId;
            }
            id = R.id.play_label;
            TextView playLabel = ViewBindings.findChildViewById(rootView, id);
            if (playLabel == null) {
                break missingId;
            }
            id = R.id.file_rename;
            TextView fileRename = ViewBindings.findChildViewById(rootView, id);
            if (fileRename == null) {
                break missingId;
            }
            id = R.id.share;
            TextView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }
            id = R.id.Details;
            TextView details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }
            id = R.id.delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }
            // The top-level view must be a LinearLayout or this cast throws ClassCastException.
            return new PlayAudioBinding((LinearLayout) rootView, back, fileName, audioInfo, sampleRate, bitDepth, channels, duration, playSoundWaveView, playTime, playFastBackward, playPause2, playFastForward, playLabel, fileRename, share, details, delete);
        }
        // getResourceName gives the id's full resource name, in the form package:id/name, so the
        // message shows which entry is missing instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
