/*
 * Plays back one recorded audio file and lets the user seek, rewind or skip ahead, mark positions,
 * rename, delete, share and inspect it. onCreate reads the path, name, start position and end
 * limit from the launching intent, then finds the file's saved AudioBean by index in the persisted
 * list to fill in the format labels, waveform and marks. The wave view's middle index is the
 * shared position: one index step equals 100 units of the position passed to seekTo and compared
 * with maxProgress. PlayTimer pushes positions into updateProgress, which moves the wave unless
 * the user is dragging (the seeking flag), and pauses once the end limit is reached. Rename,
 * delete and mark all edit the bean in audioList and write the whole list back through
 * ListDataSave.
 */
package no.nordicsemi.android.nrfmesh.audio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.commlite.audio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.nordicsemi.android.nrfmesh.audio.utils.ListDataSave;
import no.nordicsemi.android.nrfmesh.audio.waveview.PlaySoundWaveView;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.viewmodels.MainBaseActivity;

import unnamed.AppLog;
import unnamed.Analytics;
import unnamed.AudioBean;
import unnamed.CustomDialog;
import unnamed.PlayAudioBinding;
import unnamed.PlayTimer;
import unnamed.AudioRecordFragment;
import unnamed.MeshUtils;
import unnamed.TimeFormatter;
import unnamed.FileUtils2;

public class PlayAudioActivity extends MainBaseActivity implements View.OnClickListener {
    public PlayAudioBinding binding;
    public List<AudioBean> audioList = new ArrayList<>();
    public String recordData, filePath, fileName, fileFormat;
    public Long fileSize;
    public List waveData;
    public boolean seeking;
    public int maxProgress;
    public List labels;
    public PlaySoundWaveView waveView;
    /**
     * Index order matters: onCreate maps 96000, 48000 and 44100 to entries 0, 1 and 2.
     */
    public final List<String> sampleRates = new ArrayList() {{
        add("96kHz");
        add("48kHz");
        add("44.1kHz");
    }};
    /**
     * Same index-based lookup as sampleRates: 32-bit, 24-bit packed and 16-bit PCM encodings map
     * to entries 0, 1 and 2.
     */
    public final List<String> bitDepths = new ArrayList() {{
        add("32-bit Float");
        add("24-bit");
        add("16-bit");
    }};
    /**
     * Empty until onCreate sets it to the "RecordFiles" folder under the app's external files
     * directory; rename and share build full paths from it.
     */
    public String audioDir = "";

    /**
     * Replaces audioList with a fresh copy of the list stored under "Audios_List", so positions in
     * it are the ones the launching intent's bean index refers to.
     */
    private void loadAudioList() {
        audioList = new ArrayList<>(ListDataSave.loadList("Audios_List"));
    }

    private void saveAudioList(List<AudioBean> records) {
        ListDataSave.saveList(records);
    }

    /**
     * The second argument is compared against bean names in audioList, and the delete button
     * passes the file name here. Only type 2 does anything on confirm; type 1 only changes the
     * prompt text.
     */
    private void showDeleteDialog(final int type, final String filePath) {
        final CustomDialog dialog = new CustomDialog(this);
        View view = View.inflate(this, R.layout.dialog_audio_list_delete_confirm_cancel, null);
        dialog.setView(view);
        TextView dialogText = (TextView) view.findViewById(R.id.dialog_text);
        if (type == 1) {
            dialogText.setText(getString(R.string.The_file_will_be_permanently_deleted));
        }
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dialog.dismiss();
                if (type == 2) {
                    // The bean is marked with a delete time and the list saved even when the file
                    // deletion fails; the player is reset only on success.
                    boolean success = FileUtils2.deleteFile(PlayAudioActivity.this, filePath);
                    int id = MeshUtils.indexOfItemById(audioList, filePath);
                    if (id != -1) {
                        AudioBean itemBean = audioList.get(id);
                        itemBean.setDeleteTime(System.currentTimeMillis());
                        audioList.set(id, itemBean);
                        saveAudioList(audioList);
                    }
                    if (success) {
                        // Releasing the player first and then clearing fileName and filePath in
                        // resetPlayer makes play, rename, share, details and mark do nothing
                        // afterwards.
                        stopPlayback();
                        MeshApplication.otherDataEditor.remove("fileName").commit();
                        resetPlayer();
                    }
                }
            }
        });
    }

    private void showDetailsDialog() {
        View view = View.inflate(this, R.layout.dialog_play_file_details, null);
        // The dialog is shown before its window is sized, and the content view is set on the
        // window afterwards, replacing the builder's default content.
        Dialog dialog1 = new AlertDialog.Builder(this, R.style.TransparentDialog).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        Resources resources = PlayAudioActivity.this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
        params.width = screenWidth;
        // Full screen width and a fixed height of 300 dp, anchored to the bottom of the screen.
        params.height = MeshUtils.dpToPx(300);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        TextView fileNameId = (TextView) window.findViewById(R.id.file_name);
        TextView recordTimeId = (TextView) window.findViewById(R.id.record_data);
        TextView fileSizeId = (TextView) window.findViewById(R.id.file_size);
        TextView filePathId = (TextView) window.findViewById(R.id.file_path);
        if (filePath != null && fileName != null) {
            fileNameId.setText(fileName);
            // The storage root prefix is swapped for a localized label, then every occurrence of
            // the file name in the path is coloured.
            filePathId.setText(highlightText(filePath.replace("/storage/emulated/0/", getString(R.string.Details_file_internal_storage)), fileName, Color.parseColor("#FF8F1F")));
            fileSizeId.setText(TimeFormatter.formatFileSize(fileSize));
            recordTimeId.setText(recordData);
        }
    }

    private void showRenameDialog() {
        if (filePath != null && fileName != null) {
            // fileFormat is the text from the last dot onwards, for example ".wav" for
            // "take1.wav".
            if (filePath.contains(fileName)) {
                fileFormat = fileName.substring(fileName.lastIndexOf("."), fileName.length());
            } else {
                MeshUtils.showTip(this, getString(R.string.No_new_file_name_is_set));
                return;
            }
        } else {
            return;
        }
        View view = View.inflate(this, R.layout.dialog_save_record_file, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        dialogTitle.setText(getString(R.string.Rename));
        final EditText fileNameId = (EditText) view.findViewById(R.id.file_name);
        TextView fileFormatId = (TextView) view.findViewById(R.id.file_format);
        // Any name that doesn't end in .wav or .mp3 is shown with the .aac suffix.
        boolean isWav = fileName.endsWith(".wav");
        boolean isMp3 = fileName.endsWith(".mp3");
        boolean isAac = fileName.endsWith(".aac");
        if (isWav) {
            fileFormatId.setText(".wav");
        } else if (isMp3) {
            fileFormatId.setText(".mp3");
        } else {
            fileFormatId.setText(".aac");
        }
        // The editable part is the name with all three extensions removed, so "take1.wav" becomes
        // "take1".
        fileNameId.setText(fileName.replace(".wav", "").replace(".mp3", "").replace(".aac", ""));
        // Rejects spaces, line breaks and special characters, and limits the name to 30 characters
        fileNameId.setFilters(new InputFilter[]{new InputFilter() {
            // Returning "" drops the whole inserted text and returning null accepts it unchanged.
            // Deletions arrive with an empty source and are always accepted.
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.length() <= 0) {
                    return null;
                }
                // A single typed character is rejected if it is a space, a line break or in the
                // special-character set. The set includes '.', so the extension can't be typed
                // into the name.
                if (source.length() == 1) {
                    if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                        return "";
                    }
                    String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                    Pattern pattern = Pattern.compile(speChat);
                    Matcher matcher = pattern.matcher(source.toString());
                    if (matcher.find()) {
                        return "";
                    }
                    // This is the length the field would have after the edit. With 29 characters
                    // present and one new one typed, 1 + 29 − 0 = 30 is kept; a 31st is dropped.
                    if (source.length() + dest.length() - (dend - dstart) > 30) {
                        return "";
                    }
                    return null;
                } else if (source.length() > 1) {
                    for (int i = 0; i < source.length(); i++) {
                        String subSource = source.subSequence(i, i + 1).toString();
                        if (subSource.equals(" ") || subSource.equals("\n")) {
                            return "";
                        }
                        String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                        Pattern pattern = Pattern.compile(speChat);
                        Matcher matcher = pattern.matcher(subSource);
                        if (matcher.find()) {
                            return "";
                        }
                        if (source.length() + dest.length() - (dend - dstart) > 30) {
                            return "";
                        }
                    }
                }
                return null;
            }
        }});
        // The dialog closes only on cancel or after a successful rename; a rejected name leaves it
        // open.
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Compares the typed text against the current name minus its extension.
                if (fileNameId.getText().toString().equals(fileName.substring(0, fileName.lastIndexOf(".")))) {
                    MeshUtils.showTip(PlayAudioActivity.this, getString(R.string.Name_not_changed));
                    return;
                }
                // Stops if another bean already has the new full name.
                if (MeshUtils.indexOfItemById(audioList, fileNameId.getText().toString() + fileFormatId.getText().toString()) != -1) {
                    MeshUtils.showTip(PlayAudioActivity.this, getString(R.string.A_file_with_the_same_name_exists));
                    return;
                }
                // The new path is formed by replacing the old file name inside the current path
                // with the new name plus the shown extension.
                String newPath = filePath.replace(fileName, fileNameId.getText().toString() + fileFormatId.getText().toString());
                boolean success = FileUtils2.renameFile(filePath, newPath);
                if (success) {
                    int id = MeshUtils.indexOfItemById(audioList, fileName);
                    if (id != -1) {
                        AudioBean itemBean = audioList.get(id);
                        // The renamed bean is removed and appended, so it moves to the end of the
                        // saved list.
                        audioList.remove(id);
                        itemBean.setName(fileNameId.getText().toString() + fileFormatId.getText().toString());
                        audioList.add(itemBean);
                        AppLog.i("TAG", itemBean.getName());
                        saveAudioList(audioList);
                        fileName = fileNameId.getText().toString() + fileFormatId.getText().toString();
                        MeshApplication.otherDataEditor.putString("fileName", fileName).commit();
                        // filePath is rebuilt from audioDir and the new name rather than from
                        // newPath. The preference "fileName" is updated before this, so the new
                        // name is remembered.
                        filePath = audioDir + fileName;
                        binding.fileName.setText(fileNameId.getText().toString() + fileFormatId.getText().toString());
                    }
                    dialog.dismiss();
                }
            }
        });
        AppLog.d("TAG", filePath);
        AppLog.d("TAG", fileName);
    }

    private void initViews() {
        binding.delete.setOnClickListener(this::onClick);
        binding.back.setOnClickListener(this);
        binding.playPause2.setOnClickListener(this);
        binding.playFastBackward.setOnClickListener(this);
        binding.playFastForward.setOnClickListener(this);
        binding.fileRename.setOnClickListener(this);
        binding.playLabel.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.details.setOnClickListener(this);
        // Mode 2 and an empty data list are the starting state until onCreate loads the bean's
        // waveform.
        waveView = binding.playSoundWaveView;
        waveView.setDataList(new ArrayList());
        waveView.setMidIndex(0);
        waveView.setMode(2);
        // Dragging sets seeking so updateProgress stops moving the wave under the finger. At the
        // end of the drag, seeking is cleared and the player seeks to the index times 100.
        waveView.setOnEventListener(new PlaySoundWaveView.OnEventListener() {
            @Override
            public void onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        seeking = true;
                        break;
                }
            }

            @Override
            public void onMoveEnd() {
                seeking = false;
                AppLog.i("TAG", "onMoveEnd: " + waveView.getMidIndex());
                Analytics.getInstance().seekTo(waveView.getMidIndex() * 100);
            }

            @Override
            public void onIndexChanged(int progress) {
                // Keeps the time text in step with the wave while it is dragged.
                binding.playTime.setText(MeshUtils.formatTimeWithTenths(progress));
            }
        });
        // Starts the "playing" timer and observes its position, which drives updateProgress for as
        // long as this activity is active.
        PlayTimer.getInstance().startPlayTimer("playing");
        PlayTimer.getInstance().getPlayState("playing", Integer.class).observe(this, this::updateProgress);
        // The play button's selected state means playing; the player's own pause and play events
        // keep it in sync.
        Analytics.getInstance().setPlaybackListener(new Analytics.PlaybackListener() {
            @Override
            public void onPause() {
                binding.playPause2.setSelected(false);
            }

            @Override
            public void onPlay() {
                binding.playPause2.setSelected(true);
            }
        });
    }

    /**
     * Clears the loaded file and hides its info views. Pushing 0 into the observed play state
     * moves the wave back to the start.
     */
    private void resetPlayer() {
        filePath = null;
        fileName = null;
        maxProgress = 0;
        binding.playTime.setText(MeshUtils.formatTimeWithTenths(0));
        waveView.reset();
        binding.sampleRate.setVisibility(View.INVISIBLE);
        binding.audioInfo.setVisibility(View.INVISIBLE);
        binding.bitDepth.setVisibility(View.INVISIBLE);
        binding.channels.setVisibility(View.INVISIBLE);
        binding.fileName.setVisibility(View.INVISIBLE);
        binding.duration.setVisibility(View.INVISIBLE);
        PlayTimer.getInstance().getPlayState("playing", Integer.class).setValue(0);
        binding.playPause2.setSelected(false);
    }

    /**
     * Colours every non-overlapping occurrence, resuming the search after the end of the previous
     * match. An empty highlight is skipped, because indexOf("") would match at the same spot
     * forever.
     */
    public SpannableString highlightText(String fullText, String highlightText, int color) {
        SpannableString spannableString = new SpannableString(fullText);
        if (!TextUtils.isEmpty(highlightText)) {
            int start = 0;
            int end = 0;
            while (true) {
                start = fullText.indexOf(highlightText, end);
                if (start == -1) {
                    break;
                }
                int highlightLength = highlightText.length();
                end = start + highlightLength;
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Receives positions from PlayTimer in wave-index units.
     */
    public final void updateProgress(Integer playbackPosition) {
        // While the user drags or skips, position updates don't overwrite the wave or time text.
        if (!seeking) {
            binding.playTime.setText(MeshUtils.formatTimeWithTenths(playbackPosition));
            waveView.setMidIndex(playbackPosition);
            if (playbackPosition != 0 && Analytics.getInstance().isPlaying()) {
                binding.playPause2.setSelected(true);
            } else {
                binding.playPause2.setSelected(false);
            }
        }
        // The end check runs even while seeking. With maxProgress 6000, position 60 gives 6000 and
        // pauses. When maxProgress is 0, every update pauses.
        if (playbackPosition * 100 >= maxProgress) {
            Analytics.getInstance().pause(2);
        }
    }

    /**
     * Sorts ascending and drops duplicates, for example [30, 10, 30] becomes [10, 30].
     */
    public void setUniqueLabels(List<Integer> labelList) {
        TreeSet<Integer> uniqueSet = new TreeSet<>(labelList);
        labels = new ArrayList<>(uniqueSet);
    }

    /**
     * Pressing play works as a toggle: pause if playing, otherwise prepare if needed and resume
     * from the wave's current index.
     */
    public void togglePlayback(int resId) {
        if (filePath == null || fileName == null) return;
        if (Analytics.getInstance().isPlaying()) {
            Analytics.getInstance().pause(3);
            binding.playPause2.setSelected(false);
            return;
        }
        // The player is prepared only once per session, using the file name, and the id of the
        // pressed control is recorded with it.
        if (!Analytics.getInstance().isStarted()) {
            AppLog.d("TAGGG","if (!start) {");
            Analytics.getInstance().prepare(this, fileName);
            Analytics.getInstance().setPlayId(resId);
        }
        // At or past the end limit, pressing play only rewinds the timer and player to 0 and
        // returns.
        if (waveView.getMidIndex()*100>=maxProgress) {
            AppLog.d("TAGGG","if (playSoundWaveView.getMidIndex()*100>=playSeekbar.getMax()) {");
            PlayTimer.getInstance().setPlayStartTime(0);
            Analytics.getInstance().seekTo(0);
            return;
        }
        // The timer restarts from the current index and the player seeks to that index times 100,
        // so index 25 seeks to 2500.
        int currentPosition = waveView.getMidIndex();
        PlayTimer.getInstance().setPlayStartTime(currentPosition);
        if (waveView.getMidIndex() != 0) {
            Analytics.getInstance().seekTo(waveView.getMidIndex() * 100);
        } else {
            Analytics.getInstance().seekTo(waveView.getMidIndex() * 100);
        }
    }

    /**
     * Errors, such as a file outside the paths FileProvider is configured for, are caught and
     * logged instead of crashing.
     */
    public void shareFile(Context context, File file) {
        try {
            if (file != null && file.exists()) {
                AppLog.e("ppp-params", file.getPath());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(context, "update.fileProvider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The read grant lets the receiving app open the content URI; NEW_TASK allows
                // starting from a non-activity context.
                shareIntent.setType("*/*");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent, getString(R.string.Share_file)));
            } else {
                MeshUtils.showTip(context, getString(R.string.The_shared_file_does_not_exist));
            }
        } catch (Exception e) {
            AppLog.e("ppp-params", String.valueOf(e));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                // The "delete" extra is true whenever a file is still loaded, and false after it
                // was deleted, since resetPlayer clears fileName. The wave index goes back as the
                // result code.
                intent.putExtra("delete", fileName != null ? true : false);
                setResult(waveView.getMidIndex(), intent);
                Analytics.getInstance().pause(31);
                finish();
                break;
            case R.id.Details:
                showDetailsDialog();
                break;
            case R.id.file_rename:
                if (MeshUtils.isClickAccepted()) {
                    showRenameDialog();
                }
                break;
            case R.id.delete:
                // Passes the file name, which showDeleteDialog matches against bean names.
                if (MeshUtils.isClickAccepted() && fileName != null) {
                    showDeleteDialog(2, fileName);
                }
                break;
            case R.id.play_fast_backward:
                seeking = true;
                // Steps back 5000 position units (50 wave indices). From index 30, 3000 − 5000 =
                // −2000 is clamped to 0.
                int rewind = waveView.getMidIndex() * 100 - 5000;
                if (rewind <= 0) {
                    rewind = 0;
                }
                AppLog.d("TTAAGG", "减到：" + rewind);
                waveView.setMidIndex(rewind / 100);
                binding.playTime.setText(MeshUtils.formatTimeWithTenths(rewind / 100));
                Analytics.getInstance().seekTo(rewind);
                seeking = false;
                break;
            case R.id.play_fast_forward:
                seeking = true;
                // Steps forward 5000 units, capped at maxProgress. From index 30 with maxProgress
                // 6000, 8000 is cut to 6000 and playback pauses, leaving the wave at index 60.
                int frontSkip = waveView.getMidIndex() * 100 + 5000;
                if (frontSkip > maxProgress) {
                    Analytics.getInstance().pause(4);
                    frontSkip = maxProgress;
                }
                AppLog.d("TTAAGG", "加到：" + frontSkip);
                waveView.setMidIndex(frontSkip / 100);
                binding.playTime.setText(MeshUtils.formatTimeWithTenths(frontSkip / 100));
                Analytics.getInstance().seekTo(frontSkip);
                seeking = false;
                break;
            case R.id.play_pause2:
                // Playback is blocked while the recording fragment reports an active session.
                if (!AudioRecordFragment.sessionActive) {
                    togglePlayback(view.getId());
                }
                break;
            case R.id.share:
                if (MeshUtils.isClickAccepted() && fileName != null && audioDir != null) {
                    shareFile(this, new File(audioDir + fileName));
                }
                break;
            case R.id.play_label:
                // A mark is added at the current wave position, then the deduplicated, sorted
                // marks and the wave data are saved into the file's bean.
                if (filePath != null && fileName != null) {
                    waveView.addMark(labels);
                    // run() is called directly, so the body executes on the calling thread before
                    // the switch continues.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            int id = MeshUtils.indexOfItemById(audioList, fileName);
                            if (id != -1) {
                                AudioBean itemBean = audioList.get(id);
                                setUniqueLabels(labels);
                                itemBean.setTicks(labels);
                                itemBean.setWaveData(waveView.getDataList());
                                audioList.set(id, itemBean);
                                saveAudioList(audioList);
                            }
                        }
                    }.run();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlayAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getExternalFilesDir(null) points at the app's own external files folder, so audioDir
        // ends with "/RecordFiles/".
        audioDir = String.format(Locale.getDefault(), "%s/RecordFiles/", getExternalFilesDir(null).getAbsolutePath());
        Intent intent = getIntent();
        filePath = intent.getStringExtra("setFilePath");
        fileName = intent.getStringExtra("setFileName");
        // The start position and end limit are in player position units; audioBeanID is used as a
        // position in audioList, with 0 as the default.
        int playSeekbar = intent.getIntExtra("setPlaySeekbar", 0);
        maxProgress = intent.getIntExtra("setMaxProgress", 0);
        int audioBeanID = intent.getIntExtra("setAudioBeanID", 0);
        initViews();
        loadAudioList();
        if (audioList.size() > 0 && filePath != null && fileName != null) {
            // The bean is taken by list position, not by matching the file name.
            AudioBean audioBean = audioList.get(audioBeanID);
            binding.fileName.setText(fileName);
            // CHANNEL_IN_DEFAULT and CHANNEL_IN_MONO show as mono. CHANNEL_IN_STEREO or a stored 2
            // shows as stereo. Any other value leaves the text as laid out.
            switch (audioBean.getChannel()) {
                case AudioFormat.CHANNEL_IN_DEFAULT:
                case AudioFormat.CHANNEL_IN_MONO:
                    binding.channels.setText(getString(R.string.Mono));
                    break;
                case AudioFormat.CHANNEL_IN_STEREO:
                case 2:
                    binding.channels.setText(getString(R.string.Stereo));
                    break;
            }
            // Only 96000, 48000 and 44100 get a label; other rates leave the text as laid out.
            switch (audioBean.getSampleRate()) {
                case 96000:
                    binding.sampleRate.setText(sampleRates.get(0));
                    break;
                case 48000:
                    binding.sampleRate.setText(sampleRates.get(1));
                    break;
                case 44100:
                    binding.sampleRate.setText(sampleRates.get(2));
                    break;
            }
            switch (audioBean.getBitDepth()) {
                case AudioFormat.ENCODING_PCM_32BIT:
                    binding.bitDepth.setText(bitDepths.get(0));
                    break;
                case AudioFormat.ENCODING_PCM_24BIT_PACKED:
                    binding.bitDepth.setText(bitDepths.get(1));
                    break;
                case AudioFormat.ENCODING_PCM_16BIT:
                    binding.bitDepth.setText(bitDepths.get(2));
                    break;
            }
            binding.audioInfo.setVisibility(View.VISIBLE);
            recordData = audioBean.getRecordDate();
            fileSize = audioBean.getFileSize();
            waveData = audioBean.getWaveData();
            labels = audioBean.getTicks();
            AppLog.d("TTAAGG", "时长：" + Math.toIntExact(audioBean.getDuration()));
            // The stored duration is divided by 100 to reach wave-index units before formatting.
            binding.duration.setText(MeshUtils.formatTimeWithTenths((int) (audioBean.getDuration() / 100)));
            waveView.setDataList(waveData);

            // The start position from the intent is converted to a wave index the same way, so
            // 2500 becomes index 25.
            waveView.setMidIndex(playSeekbar / 100);
            binding.playTime.setText(MeshUtils.formatTimeWithTenths(playSeekbar / 100));
        }
        // Outside a recording session, the player's id is set to the play control and the button
        // starts unselected.
        if (!AudioRecordFragment.sessionActive) {
            Analytics.getInstance().setPlayId(R.id.play_pause);
            binding.playPause2.setSelected(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back are passed on untouched. Back stores the result and sends command
        // 31 before the default handling runs.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Same result the back button sets in onClick: a "delete" flag and the wave index as
        // result code.
        Intent intent = new Intent();
        intent.putExtra("delete", fileName != null ? true : false);
        setResult(waveView.getMidIndex(), intent);
        Analytics.getInstance().pause(31);
        // The default handling then closes the activity.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the timer's playing flag, maximum and start time, returns the UI to 0, then releases
     * the player.
     */
    public void stopPlayback() {
        AppLog.i("TAG", "停止音频播放");
        PlayTimer.getInstance().setPlaying(false);
        PlayTimer.getInstance().setMaxTime(0);
        PlayTimer.getInstance().setPlayStartTime(0);
        binding.playPause2.setSelected(false);
        binding.playTime.setText(MeshUtils.formatTimeWithTenths(0));
        waveView.setMidIndex(0);
        Analytics.getInstance().release();
    }
}
