/*
 * Gives typed access to the 31 child views of the fragment_audio_list layout, grouped by id. The
 * groups are a search field and list, a playback panel, a detail panel with audio properties and
 * rename, share and delete actions, and a selection bar. inflate builds the tree, optionally
 * attaches it, and hands it to bind. bind resolves every id in a fixed order and either constructs
 * the binding or throws naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import no.nordicsemi.android.nrfmesh.audio.views.SlideRecyclerView;
import no.nordicsemi.android.nrfmesh.audio.waveview.PlaySoundWaveView;
import no.nordicsemi.android.nrfmesh.audio.waveview.RulerSeekBar;

/** View binding of R.layout.fragment_audio_list. */
public final class AudioListBinding2 implements ViewBinding {
    /**
     * The root stays private; ViewBinding callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText searchEdit;
    /**
     * The field is typed as the app's SlideRecyclerView rather than a plain RecyclerView. The cast
     * in bind therefore fails if the layout declares another class under this id.
     */
    @NonNull
    public final SlideRecyclerView recyclerView;
    /**
     * menuAnchor is bound as a plain View, so any widget class under this id satisfies the lookup.
     */
    @NonNull
    public final View menuAnchor;
    /**
     * This starts the playback group: its container, then the file name, wave view, time text,
     * seek bar, position and duration texts, and the transport buttons.
     */
    @NonNull
    public final LinearLayout playLayout;
    @NonNull
    public final TextView playFileName;
    /**
     * PlaySoundWaveView and RulerSeekBar below come from the app's own waveview package. bind
     * casts to those exact types.
     */
    @NonNull
    public final PlaySoundWaveView playSoundWaveView;
    @NonNull
    public final TextView playTime;
    @NonNull
    public final RulerSeekBar playSeekbar;
    @NonNull
    public final TextView playPosition;
    @NonNull
    public final TextView playDuration;
    @NonNull
    public final ImageView playFastBackward;
    @NonNull
    public final ImageView playPause;
    @NonNull
    public final ImageView playFastForward;
    /**
     * playPause2 is a second ImageView, separate from playPause; bind requires both to be present.
     */
    @NonNull
    public final ImageView playPause2;
    @NonNull
    public final TextView playLabel;
    /**
     * playLabel and selectLabel are separate TextViews, each required.
     */
    @NonNull
    public final TextView selectLabel;
    @NonNull
    public final ImageView other;
    /**
     * This starts the detail group: its container, the file name and label, the sample rate, bit
     * depth, channel and duration texts, and the rename, share and delete actions.
     */
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView fileName;
    @NonNull
    public final TextView detailLabel;
    @NonNull
    public final TextView sampleRateText;
    @NonNull
    public final TextView bitDepthText;
    @NonNull
    public final TextView channelText;
    @NonNull
    public final TextView durationText;
    /**
     * The rename, share and delete actions are TextViews, not buttons; the binding only requires
     * them to exist.
     */
    @NonNull
    public final TextView fileRename;
    @NonNull
    public final TextView share;
    @NonNull
    public final TextView delete;
    /**
     * This starts the selection bar: its container plus select all, share and delete for the
     * chosen items.
     */
    @NonNull
    public final LinearLayout selectLayout;
    @NonNull
    public final TextView selectAll;
    @NonNull
    public final TextView selectShare;
    @NonNull
    public final TextView selectDelete;

    /**
     * The constructor is private, so only bind creates instances, and only after all 31 lookups
     * have returned non-null views.
     */
    private AudioListBinding2(@NonNull LinearLayout rootView, @NonNull EditText searchEdit, @NonNull SlideRecyclerView recyclerView, @NonNull View menuAnchor, @NonNull LinearLayout playLayout, @NonNull TextView playFileName, @NonNull PlaySoundWaveView playSoundWaveView, @NonNull TextView playTime, @NonNull RulerSeekBar playSeekbar, @NonNull TextView playPosition, @NonNull TextView playDuration, @NonNull ImageView playFastBackward, @NonNull ImageView playPause, @NonNull ImageView playFastForward, @NonNull ImageView playPause2, @NonNull TextView playLabel, @NonNull TextView selectLabel, @NonNull ImageView other, @NonNull LinearLayout detailLayout, @NonNull TextView fileName, @NonNull TextView detailLabel, @NonNull TextView sampleRateText, @NonNull TextView bitDepthText, @NonNull TextView channelText, @NonNull TextView durationText, @NonNull TextView fileRename, @NonNull TextView share, @NonNull TextView delete, @NonNull LinearLayout selectLayout, @NonNull TextView selectAll, @NonNull TextView selectShare, @NonNull TextView selectDelete) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.recyclerView = recyclerView;
        this.menuAnchor = menuAnchor;
        this.playLayout = playLayout;
        this.playFileName = playFileName;
        this.playSoundWaveView = playSoundWaveView;
        this.playTime = playTime;
        this.playSeekbar = playSeekbar;
        this.playPosition = playPosition;
        this.playDuration = playDuration;
        this.playFastBackward = playFastBackward;
        this.playPause = playPause;
        this.playFastForward = playFastForward;
        this.playPause2 = playPause2;
        this.playLabel = playLabel;
        this.selectLabel = selectLabel;
        this.other = other;
        this.detailLayout = detailLayout;
        this.fileName = fileName;
        this.detailLabel = detailLabel;
        this.sampleRateText = sampleRateText;
        this.bitDepthText = bitDepthText;
        this.channelText = channelText;
        this.durationText = durationText;
        this.fileRename = fileRename;
        this.share = share;
        this.delete = delete;
        this.selectLayout = selectLayout;
        this.selectAll = selectAll;
        this.selectShare = selectShare;
        this.selectDelete = selectDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // This is the no-parent form: the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout params while the returned
        // view stays the layout's own root. bind needs that root for its LinearLayout cast; with
        // attach true, inflate would return the parent.
        View root = inflater.inflate(R.layout.fragment_audio_list, parent, false);
        // A true attachToParent requires a non-null parent, and the view is added only after
        // inflating.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioListBinding2 bind(@NonNull View rootView) {
        // id always names the lookup in progress, so the error path can report it after a break.
        int id;
        // Every failed lookup jumps out of this block to one shared throw, skipping the
        // constructor call.
        missingId: {
            // findChildViewById searches the root's descendants, not the root itself. Each typed
            // local casts its result, so a wrong widget class throws ClassCastException instead of
            // the missing-view error.
            id = R.id.search_edit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.menu_anchor;
            View menuAnchor = ViewBindings.findChildViewById(rootView, id);
            if (menuAnchor == null) {
                break missingId;
            }
            // Playback lookups follow field order, so with several views missing only the first in
            // this order is reported.
            id = R.id.play_layout;
            LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
            if (playLayout == null) {
                break missingId;
            }
            id = R.id.play_file_name;
            TextView playFileName = ViewBindings.findChildViewById(rootView, id);
            if (playFileName == null) {
                break missingId;
            }
            id = R.id.play_sound_wave_view;
            PlaySoundWaveView playSoundWaveView = ViewBindings.findChildViewById(rootView, id);
            if (playSoundWaveView == null) {
                break missingId;
            }
            id = R.id.play_time;
            TextView playTime = ViewBindings.findChildViewById(rootView, id);
            if (playTime == null) {
                break missingId;
            }
            // The seek bar must be exactly a RulerSeekBar, or the cast fails.
            id = R.id.play_seekbar;
            RulerSeekBar playSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (playSeekbar == null) {
                break missingId;
            }
            id = R.id.play_position;
            TextView playPosition = ViewBindings.findChildViewById(rootView, id);
            if (playPosition == null) {
                break missingId;
            }
            id = R.id.play_duration;
            TextView playDuration = ViewBindings.findChildViewById(rootView, id);
            if (playDuration == null) {
                break missingId;
            }
            id = R.id.play_fast_backward;
            ImageView playFastBackward = ViewBindings.findChildViewById(rootView, id);
            if (playFastBackward == null) {
                break missingId;
            }
            id = R.id.play_pause;
            ImageView playPause = ViewBindings.findChildViewById(rootView, id);
            if (playPause == null) {
                break missingId;
            }
            id = R.id.play_fast_forward;
            ImageView playFastForward = ViewBindings.findChildViewById(rootView, id);
            if (playFastForward == null) {
                break missingId;
            }
            // The second play-pause view is looked up separately; both must be present.
            id = R.id.play_pause2;
            ImageView playPause2 = ViewBindings.findChildViewById(rootView, id);
            if (playPause2 == null) {
                break missingId;
            }
            id = R.id.play_label;
            TextView playLabel = ViewBindings.findChildViewById(rootView, id);
            if (playLabel == null) {
                break missingId;
            }
            id = R.id.select_label;
            TextView selectLabel = ViewBindings.findChildViewById(rootView, id);
            if (selectLabel == null) {
                break missingId;
            }
            id = R.id.other;
            ImageView other = ViewBindings.findChildViewById(rootView, id);
            if (other == null) {
                break missingId;
            }
            // Detail panel lookups run container first, then label and property texts, then the
            // three actions.
            id = R.id.detail_layout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }
            id = R.id.file_name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }
            id = R.id.detail_label;
            TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel == null) {
                break missingId;
            }
            // The four property texts are plain TextViews; the binding checks their presence only,
            // not their content.
            id = R.id.sample_rate_text;
            TextView sampleRateText = ViewBindings.findChildViewById(rootView, id);
            if (sampleRateText == null) {
                break missingId;
            }
            id = R.id.bit_depth_text;
            TextView bitDepthText = ViewBindings.findChildViewById(rootView, id);
            if (bitDepthText == null) {
                break missingId;
            }
            id = R.id.channel_text;
            TextView channelText = ViewBindings.findChildViewById(rootView, id);
            if (channelText == null) {
                break missingId;
            }
            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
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
            id = R.id.delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }
            // Selection bar lookups come last, so they are reached only when every earlier view
            // was found.
            id = R.id.select_layout;
            LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectLayout == null) {
                break missingId;
            }
            id = R.id.select_all;
            TextView selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }
            id = R.id.select_share;
            TextView selectShare = ViewBindings.findChildViewById(rootView, id);
            if (selectShare == null) {
                break missingId;
            }
            id = R.id.select_delete;
            TextView selectDelete = ViewBindings.findChildViewById(rootView, id);
            if (selectDelete == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, or this cast throws.
            return new AudioListBinding2((LinearLayout) rootView, searchEdit, recyclerView, menuAnchor, playLayout, playFileName, playSoundWaveView, playTime, playSeekbar, playPosition, playDuration, playFastBackward, playPause, playFastForward, playPause2, playLabel, selectLabel, other, detailLayout, fileName, detailLabel, sampleRateText, bitDepthText, channelText, durationText, fileRename, share, delete, selectLayout, selectAll, selectShare, selectDelete);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
