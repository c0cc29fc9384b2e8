/*
 * Shows the saved recordings as a list and plays the selected one. loadFileList joins metadata
 * stored through ListDataSave with the files in the RecordFiles folder of the app's external files
 * directory whose names end in wav, mp3 or aac, newest record time first, and hands them to
 * AudioListAdapter. Choosing a row runs loadFile, which stores the name under "fileName", fills
 * the seek bar, wave view and labels from the bean and, outside a recording session, prepares the
 * Analytics singleton; the PlayTimer "playing" updates then come back through
 * onPlayProgressChanged. The filePath and fileName fields are the current file for rename, delete,
 * share and the player screen, and onResume and restorePlayback rebuild them from the stored name.
 * The static selectMode chooses the menu and list mode, and code changes it before calling
 * invalidateOptionsMenu.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.nordicsemi.android.nrfmesh.audio.AudioDeleteListActivity;
import no.nordicsemi.android.nrfmesh.audio.PlayAudioActivity;
import no.nordicsemi.android.nrfmesh.audio.utils.ListDataSave;
import no.nordicsemi.android.nrfmesh.audio.views.SlideRecyclerView;
import no.nordicsemi.android.nrfmesh.audio.waveview.PlaySoundWaveView;
import no.nordicsemi.android.nrfmesh.audio.waveview.RulerSeekBar;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

public class AudioListFragment extends BaseFragment4 implements View.OnClickListener {

    /**
     * Opens PlayAudioActivity from the play layout and the other-menu entry; the returned result
     * code is read as the playback position, and the data intent's "delete" flag decides whether
     * restorePlayback reloads the stored file or clears the screen.
     */
    public final ActivityResultLauncher playLauncher = registerForActivityResult(new PassthroughIntentContract(), result -> {
        onDetailsResult(result);
    });

    /**
     * Opens AudioDeleteListActivity from the more menu; on return only the list is rebuilt from
     * disk and stored metadata, and the current file and playback state are left as they were.
     */
    public final ActivityResultLauncher deleteLauncher = registerForActivityResult(new PassthroughIntentContract(), result -> {
        onListResult(result);
    });
    public AudioListViewModel viewModel;
    public AudioListAdapter adapter;
    public AudioListBinding2 binding;
    /**
     * Progress and max are in units 100 times the wave index and the position passed to the time
     * formatters: max is the bean's duration, and a wave index of 30 corresponds to progress 3000.
     */
    public RulerSeekBar seekBar;
    /**
     * The currently loaded recording; both null means nothing is loaded, and rename, delete,
     * share, details and playback toggling check them before acting.
     */
    public String filePath, fileName;
    public String recordData;
    public long fileSize;
    /**
     * Static, so it outlives the view and is shared by every instance; 1 shows the normal list
     * menu, 2 multi-select, 3 the file-details menu. Code changes it and then calls
     * invalidateOptionsMenu so onCreateOptionsMenu applies it.
     */
    public static int selectMode = 1;
    public PlaySoundWaveView playSoundWaveView;
    /**
     * While true, progress updates from the "playing" state leave the seek bar, labels and wave
     * view alone, so a drag or a jump is not overwritten by the timer; the end-of-file check still
     * runs.
     */
    public boolean seeking = false;

    public SlideRecyclerView recyclerView;

    /**
     * Names ticked in multi-select mode, in tick order. DeleteSelectedThread reads and clears this
     * list on its own thread.
     */
    public List<String> selectedNames = new ArrayList<>();
    /**
     * Every stored metadata bean, including ones stamped with a delete time; loadAudioList
     * replaces it with a fresh list, so code still holding the old list keeps a detached one.
     */
    public List<AudioBean> audioList = new ArrayList<>();
    public AudioHost hostListener;

    //保存文件夹路径
    public String directory = "";

    /**
     * Index 0 is shown for a stored sample rate of 48000 and index 1 for 44100; any other rate
     * leaves the label as it was.
     */
    public final List sampleRates = new ArrayList() {{
        add("48kHz");
        add("44.1kHz");
    }};

    /**
     * onResume maps the stored bit-depth code 22 to index 0, 21 to index 1 and 2 to index 2.
     */
    public final List bitDepth = new ArrayList() {{
        add("32-bit Float");
        add("24-bit");
        add("16-bit");
    }};
    public final List fileFormats = new ArrayList() {{
        add("WAV");
        add("MP3");
        add("AAC");
    }};
    /**
     * The list handed to the adapter, built by loadFileList; when no search is active its indexes
     * line up with the adapter's static checkedStates in selectAll.
     */
    public List<AudioBean> audioFiles;
    /**
     * Filled by initChannelLabels with Mono then Stereo.
     */
    public final List channels = new ArrayList();

    public String fileExtension = ".wav";

    /**
     * Mark positions in seek-bar units for the current file; the select-label button passes them
     * straight to seekTo and setProgress.
     */
    public List<Long> marks = new ArrayList<>();
    /**
     * Index of the next mark that select-label jumps to; it wraps to 0 after the last mark, on an
     * out-of-range press, and when playback reaches the end.
     */
    public int markIndex = 0;

    /**
     * Lets DeleteSelectedThread reach the private saveAudioList; it persists whatever list it is
     * given.
     */
    public static void saveAudioListFrom(AudioListFragment fragment, List list) {
        fragment.saveAudioList(list);
    }

    /**
     * Reads the list stored under "Audios_List" and keeps a new ArrayList of it in audioList, so
     * adds, removes and sets here change this list object rather than the one ListDataSave
     * returned; the beans themselves are the same objects.
     */
    private List<AudioBean> loadAudioList() {
        return audioList = new ArrayList<>(ListDataSave.loadList("Audios_List"));
    }

    /**
     * Called on the UI thread and from background threads (the label button and
     * DeleteSelectedThread), which pass either a separate copy or the fragment's own list.
     */
    private void saveAudioList(List list) {
        ListDataSave.saveList(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Builds the delete confirmation; type 0 deletes the multi-selection and type 2 the named
     * file, the two values this class passes. Only type 1 replaces the dialog text, so the other
     * types keep the layout's own text.
     */
    private void showDeleteDialog(int type, String fileName) {
        CustomDialog confirmDialog = new CustomDialog(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_audio_list_delete_confirm_cancel, null);
        confirmDialog.setView(view);
        TextView tv = view.findViewById(R.id.dialog_text);
        if (type == 1) {
            tv.setText(getString(R.string.The_file_will_be_permanently_deleted));
        }
        view.findViewById(R.id.bt_cancel).setOnClickListener(v -> confirmDialog.dismiss());
        view.findViewById(R.id.bt_confirm).setOnClickListener(v -> onDeleteConfirmed(confirmDialog, type, fileName, v));
    }

    /**
     * Closes the dialog, then acts on the type; any type other than 0 or 2 just closes it.
     */
    public final void onDeleteConfirmed(CustomDialog confirmDialog, int type, String name, View view) {
        confirmDialog.dismiss();
        switch (type) {
            case 0:
                //删除选中数据
                new DeleteSelectedThread(this).start();
                break;
            case 2:
                // The file is removed from disk, but its metadata bean is kept, stamped with the
                // current time as delete time and saved, so the entry stays in the stored list.
                boolean delete = FileUtils2.deleteFile(getContext(), name);
                int index = MeshUtils.indexOfItemById(audioList, name);
                if (index != -1) {
                    AudioBean bean = audioList.get(index);
                    bean.setDeleteTime(System.currentTimeMillis());
                    audioList.set(index, bean);
                    saveAudioList(audioList);
                }
                // Closes any row left slid open by the swipe delete before the list data is
                // replaced.
                recyclerView.resetSlidingView();
                adapter.setData(loadFileList());
                // Playback is stopped and the stored name dropped only when the disk delete
                // succeeded and the deleted name is the loaded file; otherwise the current file
                // stays loaded.
                if (delete) {
                    if (this.fileName != null) {
                        if (this.fileName.equals(name)) {
                            stopPlayback();
                            MeshApplication.otherDataEditor.remove("fileName").commit();
                            resetUi();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns the screen to the no-file state: clears filePath and fileName, empties the ticks,
     * seek bar, waveform and time labels, and hides the detail labels.
     */
    public final void resetUi() {
        seekBar.setTicks(0, new ArrayList<>());
        filePath = null;
        fileName = null;
        binding.playFileName.setText("");
        seekBar.setProgress(0);
        seekBar.setMax(0);
        binding.playTime.setText(MeshUtils.formatTimeWithTenths(0));
        playSoundWaveView.reset();
        binding.playPosition.setText(MeshUtils.formatDurationShort(0));
        binding.playDuration.setText(MeshUtils.formatDurationShort(0));
        binding.sampleRateText.setVisibility(View.INVISIBLE);
        binding.detailLabel.setVisibility(View.INVISIBLE);
        binding.bitDepthText.setVisibility(View.INVISIBLE);
        binding.channelText.setVisibility(View.INVISIBLE);
        binding.fileName.setVisibility(View.INVISIBLE);
        binding.durationText.setVisibility(View.INVISIBLE);
        // Posting 0 to the "playing" state reaches onPlayProgressChanged through the observer set
        // in onCreateView, where position 0 also deselects both play buttons.
        PlayTimer.getInstance().getPlayState("playing", Integer.class).post(0);
        binding.playPause.setSelected(false);
        binding.playPause2.setSelected(false);
    }

    /**
     * Opens the rename dialog only when filePath contains fileName; with either null nothing
     * happens. For "take1.mp3" the extension becomes ".mp3", the edit box is prefilled with
     * "take1" and the format label shows ".mp3", so the user edits only the base name.
     */
    public final void showRenameDialog() {
        if (filePath != null && fileName != null) {
            if (filePath.contains(fileName)) {
                fileExtension = fileName.substring(fileName.lastIndexOf("."), fileName.length());
                View view = View.inflate(getContext(), R.layout.dialog_save_record_file, null);
                CustomDialog confirmDialog = new CustomDialog(getContext());
                confirmDialog.setView(view);
                TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                dialog_title.setText(getString(R.string.Rename));
                EditText fileNametv = (EditText) view.findViewById(R.id.file_name);
                TextView file_format = (TextView) view.findViewById(R.id.file_format);
                boolean wav = fileName.endsWith(".wav");
                boolean mp3 = fileName.endsWith(".mp3");
                boolean aac = fileName.endsWith(".aac");
                // Any name ending in neither .wav nor .mp3 gets the ".aac" label.
                file_format.setText(wav ? ".wav" : mp3 ? ".mp3" : ".aac");
                fileNametv.setText(fileName.replace(".wav", "").replace(".mp3", "").replace(".aac", ""));
                InputFilter inPutFilter = new InputFilter() {
                    // Returning "" drops the typed or pasted text and returning null accepts it
                    // unchanged, per the InputFilter contract.
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // A single character is refused if it is a space or line break, then if it
                        // is in the punctuation set, which includes full-width forms, then by the
                        // length cap; an empty source, such as a deletion, is always accepted.
                        if (source.length() > 0) {
                            if (source.length() == 1) {
                                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                                    return "";
                                } else {
                                    //上述是对空格或者换行符号进行过滤
                                    Pattern pp = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                                    Matcher emoji = pp.matcher(source.toString());
                                    if (emoji.find()) return "";
                                    // The cap counts the current text less the replaced range.
                                    // With 29 characters, one more is accepted; with 30, a typed
                                    // character is refused unless it replaces a selection.
                                    if ((source.length() + dest.length() - (dend - dstart)) > 30) return "";
                                }
                            } else if (source.length() > 1) {
                                // A paste is rejected whole if any one character is a space, a
                                // line break or in the punctuation set, or if the result would
                                // pass 30 characters.
                                for (int i = 0; i < source.length(); i++) {
                                    String sss = source.subSequence(i, i + 1).toString();
                                    if (sss.equals(" ") || sss.equals("\n")) return "";
                                    Pattern pp = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                                    Matcher emoji = pp.matcher(sss);
                                    if (emoji.find()) return "";
                                    if ((source.length() + dest.length() - (dend - dstart)) > 30) return "";
                                }
                            }
                        }
                        return null;
                    }
                };
                // setFilters replaces the field's existing filter array, so only this filter
                // governs what can be entered.
                fileNametv.setFilters(new InputFilter[]{inPutFilter});
                view.findViewById(R.id.bt_cancel).setOnClickListener(v -> confirmDialog.dismiss());
                view.findViewById(R.id.bt_confirm).setOnClickListener(v -> onRenameConfirmed(fileNametv, file_format, confirmDialog, v));

                AppLog.i("TAG", filePath);
                AppLog.i("TAG", fileName);
            } else {
                // Reached when filePath does not contain fileName.
                MeshUtils.showToast(getContext(), getString(R.string.No_new_file_name_is_set));
            }
        }
    }

    /**
     * Renames the loaded file to the edited base name plus the format label. For "take1.wav"
     * edited to "take2", it refuses if "take2.wav" is already in the stored metadata, else
     * replaces the old name in filePath and renames on disk. On success the bean is renamed and
     * moved to the end of audioList, where order does not matter because loadFileList sorts, then
     * the stored name, filePath and labels follow. If the disk rename fails the dialog stays open.
     */
    public final void onRenameConfirmed(EditText fileNametv, TextView file_format, CustomDialog confirmDialog, View view) {
        String afterName = fileNametv.getText().toString();
        String beforeName = fileName.substring(0, fileName.lastIndexOf("."));

        if (!afterName.equals(beforeName)) {
            // The duplicate check looks at stored metadata, which includes entries stamped as
            // deleted, rather than the folder listing.
            int index = MeshUtils.indexOfItemById(audioList, fileNametv.getText().toString() + file_format.getText().toString());
            if (index != -1) {
                MeshUtils.showToast(getContext(), getString(R.string.A_file_with_the_same_name_exists));
                return;
            }
            // String.replace swaps every occurrence of the old name within the path, not only the
            // last path segment.
            String newPath = filePath.replace(fileName, fileNametv.getText().toString() + file_format.getText().toString());
            if (FileUtils2.renameFile(filePath, newPath)) {
                int index2 = MeshUtils.indexOfItemById(audioList, fileName);
                if (index2 != -1) {
                    AudioBean bean = audioList.get(index2);
                    audioList.remove(index2);
                    bean.setName(fileNametv.getText().toString() + file_format.getText().toString());
                    audioList.add(bean);
                    AppLog.d("TAG", audioList.get(index2).getName());
                    saveAudioList(audioList);

                    fileName = fileNametv.getText().toString() + file_format.getText().toString();
                    MeshApplication.otherDataEditor.putString("fileName", fileName).commit();
                    // filePath is rebuilt from directory and the new name rather than taken from
                    // newPath.
                    filePath = directory + fileName;
                    adapter.currentFileName = fileNametv.getText().toString() + file_format.getText().toString();
                    binding.playFileName.setText(fileNametv.getText().toString() + file_format.getText().toString());
                    binding.fileName.setText(fileNametv.getText().toString() + file_format.getText().toString());
                }

                adapter.setData(loadFileList());
                confirmDialog.dismiss();
            }
        } else {
            MeshUtils.showToast(getContext(), getString(R.string.Name_not_changed));
        }
    }

    /**
     * The player returns the position in its result code and a "delete" boolean in the data
     * intent; getData() is used directly, so the player must return a data intent.
     */
    private void onDetailsResult(ActivityResult result) {
        int progress = result.getResultCode();
        adapter.setData(loadFileList());
        seekBar.setProgress(progress);
        boolean deleted = result.getData().getBooleanExtra("delete", false);
        AppLog.i("TTTAGGGA", "delete = " + deleted);
        restorePlayback(progress, deleted);
    }

    public final void onListResult(ActivityResult result) {
        adapter.setData(loadFileList());
    }

    /**
     * Observer for the "playing" state; position is in wave-index units and the seek bar takes it
     * times 100. With position 25 and seek-bar max 2500, the widgets move to 25, then playback is
     * paused and markIndex reset because the end is reached.
     */
    public final void onPlayProgressChanged(Integer position) {
        if (!seeking) {
            seekBar.setProgress(position.intValue() * 100);
            binding.playPosition.setText(MeshUtils.formatDurationShort(position.intValue()));
            binding.playTime.setText(MeshUtils.formatTimeWithTenths(position.intValue()));
            playSoundWaveView.setMidIndex(position);
        }
        // At the end, playback is paused through the Analytics singleton and mark jumping restarts
        // from the first mark.
        if (position.intValue() * 100 >= seekBar.getMax()) {
            Analytics.getInstance().pause(2);
            markIndex = 0;
        } else {
            binding.playPause.setSelected(true);
        }
        // Both play buttons end up deselected when the position is 0 or nothing is playing;
        // otherwise the selection set above stays.
        if (position.intValue() != 0 && Analytics.getInstance().isPlaying()) {
            return;
        }
        binding.playPause.setSelected(false);
        binding.playPause2.setSelected(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding, the activity-scoped view model and the recordings folder must be set before
        // the list, listeners and wave view below use them.
        binding = AudioListBinding2.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(requireActivity()).get(AudioListViewModel.class);
        directory = String.format(Locale.getDefault(), "%s/RecordFiles/", getContext().getExternalFilesDir(null).getAbsolutePath());

        recyclerView = binding.recyclerView;
        binding.playPause.setSelected(false);
        binding.playPause2.setSelected(false);
        initChannelLabels();
        // When true is posted, waits 300 ms on a new thread so the UI thread never sleeps, then
        // reloads the list on the UI thread; if the fragment has left its activity, getActivity()
        // is null and the exception is caught and printed.
        PlayTimer.getInstance().getPlayState("update_record_file", Boolean.class).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean tf) {
                if (tf) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(300);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setData(loadFileList());
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // loadFileList needs getContext(), so the adapter can only be built once the fragment is
        // attached.
        adapter = new AudioListAdapter(getContext(), loadFileList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemActionListener(new AudioListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View child, int position) {
                // The clicked child is a TextView holding the file name, which serves both as the
                // metadata key and as the file name on disk.
                String name = ((TextView) child).getText().toString();
                if (adapter.isSelectMode) {
                    // In select mode a click toggles the static checkedStates entry for that row
                    // and adds or removes its name in selectedNames; NO_POSITION rows are ignored.
                    if (position == RecyclerView.NO_POSITION) return;
                    //勾选
                    if (!AudioListAdapter.checkedStates.get(position)) {
                        AudioListAdapter.checkedStates.put(position, true);
                        adapter.notifyItemChanged(position);
                        selectedNames.add(name);
                    } else {
                        AudioListAdapter.checkedStates.put(position, false);
                        adapter.notifyItemChanged(position);
                        // remove(Object) drops the first equal name.
                        selectedNames.remove(name);
                    }
                } else {
                    binding.playFileName.setText(name);
                    fileName = name;
                    // seeking is held true while loadFile runs, so any progress update during the
                    // load does not move the widgets.
                    seeking = true;
                    loadFile(name);
                    seeking = false;
                }
            }

            @Override
            public void onItemDelete(View child, int position) {
                showDeleteDialog(2, ((TextView) child).getText().toString());
            }

            @Override
            public void onSelectModeChanged(boolean enable) {
                // Entering or leaving select mode always starts from an empty selection, then
                // swaps the select and play bars and rebuilds the menu.
                selectedNames.clear();
                if (enable) {
                    recyclerView.setSlide(false);
                    binding.playLayout.setVisibility(View.INVISIBLE);
                    binding.selectLayout.setVisibility(View.VISIBLE);
                    selectMode = 2;
                    getActivity().invalidateOptionsMenu();
                } else {
                    recyclerView.setSlide(true);
                    binding.selectLayout.setVisibility(View.GONE);
                    binding.playLayout.setVisibility(View.VISIBLE);
                    selectMode = 1;
                    getActivity().invalidateOptionsMenu();
                }
            }
        });

        // When the list's scroll range falls to 0 or less, as with an empty list, select mode is
        // left without waiting for the user.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //滑动事件的业务代码
                int contentHeight = recyclerView.computeVerticalScrollRange();//总共需要滑动的高度
                if (layoutManager != null) {
                    if (contentHeight <= 0) {
                        if (selectMode == 2) {
                            binding.selectLayout.setVisibility(View.GONE);
                            binding.playLayout.setVisibility(View.VISIBLE);
                            adapter.isSelectMode = false;
                            selectMode = 1;
                            getActivity().invalidateOptionsMenu();
                        }
                    }
                }

            }
        });

        binding.playPause.setOnClickListener(this);
        binding.playPause2.setOnClickListener(this);
        binding.playFastBackward.setOnClickListener(this);
        binding.playFastForward.setOnClickListener(this);
        binding.selectLabel.setOnClickListener(this);
        binding.playLabel.setOnClickListener(this);
        binding.other.setOnClickListener(this);

        // Dragging shows progress / 100 as the position, so 1234 shows 12; releasing seeks the
        // engine to the raw progress, moves the wave view to progress / 100 and pauses if the
        // thumb is at or past max.
        seekBar = binding.playSeekbar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                               @Override
                                               public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                                                   binding.playPosition.setText(MeshUtils.formatDurationShort(progress / 100));
                                               }

                                               @Override
                                               public void onStartTrackingTouch(SeekBar seekBar) {
                                                   seeking = true;
                                               }

                                               @Override
                                               public void onStopTrackingTouch(SeekBar seekBar) {
                                                   Analytics.getInstance().seekTo(seekBar.getProgress());
                                                   binding.playPosition.setText(MeshUtils.formatDurationShort(seekBar.getProgress() / 100));
                                                   playSoundWaveView.setMidIndex(seekBar.getProgress() / 100);
                                                   binding.playTime.setText(MeshUtils.formatTimeWithTenths(seekBar.getProgress() / 100));
                                                   seeking = false;
                                                   AppLog.i("TTAAGG", "拖到：" + seekBar.getProgress());
                                                   if (seekBar.getProgress() >= seekBar.getMax()) {
                                                       Analytics.getInstance().pause(61);
                                                   }

                                               }


                                           }

        );

        EditText edittext = binding.searchEdit;
        // Returning true consumes every editor action, so the keyboard's action key does nothing
        // further; filtering happens as the text changes.
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLog.d("TAG", "onTextChanged: " + s.toString());
                // Current row views are cleared before the adapter filters; in select mode the
                // selection is then cleared because checkedStates is keyed by row position, which
                // the filter changes.
                recyclerView.removeAllViews();
                adapter.filter(s.toString());
                if (adapter.isSelectMode) {
                    adapter.clearSelection();
                    selectedNames.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edittext.addTextChangedListener(watcher);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first touch on the list while the search box has focus only clears focus and
                // hides the keyboard; returning true consumes it so it does not also click or
                // scroll.
                if (edittext.hasFocus()) {
                    //获取焦点时需要清除EditText的焦点。
                    edittext.clearFocus();

                    InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(edittext.getWindowToken(), 0);

                    return true;//返回true，这个事件到此结束。
                }
                return false;
            }
        });

        binding.selectAll.setOnClickListener(this);
        binding.selectShare.setOnClickListener(this);
        binding.fileRename.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
        binding.selectShare.setOnClickListener(this);
        binding.selectDelete.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);

        // The host activity must implement AudioHost, or the cast throws ClassCastException; it
        // receives this fragment each time the view is created.
        hostListener = (AudioHost) getActivity();
        hostListener.setAudioListFragment(this);

        playSoundWaveView = binding.playSoundWaveView;  //声音可视化波形
        // The wave view starts empty at index 0 in mode 2; loadFile, onResume and restorePlayback
        // give it data later.
        playSoundWaveView.setDataList(new ArrayList<>());
        playSoundWaveView.setMidIndex(0);
        playSoundWaveView.setMode(2);
        playSoundWaveView.setOnEventListener(new PlaySoundWaveView.OnEventListener() {
            @Override
            public void onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Any move on the wave view counts as seeking so timer updates don't fight
                        // the drag.
                        seeking = true;
                        break;
                }
            }

            @Override
            public void onMoveEnd() {
                // When the drag ends, the player is moved only if playback is bound to
                // play_pause2; an index of 40 seeks to 4000 and puts the seek bar there, and an
                // index at or past max pauses.
                seeking = false;
                AppLog.d("TAG", "onMoveEnd: " + playSoundWaveView.getMidIndex());
                switch (Analytics.getInstance().getPlayId()) {
                    case R.id.play_pause2:
                        seekBar.setProgress(playSoundWaveView.getMidIndex() * 100);
                        binding.playPosition.setText(MeshUtils.formatDurationShort(playSoundWaveView.getMidIndex()));
                        Analytics.getInstance().seekTo(playSoundWaveView.getMidIndex() * 100);
                        if (playSoundWaveView.getMidIndex() * 100 >= seekBar.getMax()) {
                            Analytics.getInstance().pause(62);
                        }
                        break;
                }
            }

            @Override
            public void onIndexChanged(int index) {
                binding.playTime.setText(MeshUtils.formatTimeWithTenths(index));
            }
        });
        // Any running "playing" timer is stopped before this view starts observing the state.
        PlayTimer.getInstance().stopTimer("playing");
        PlayTimer.getInstance().getPlayState("playing", Integer.class).observe(getViewLifecycleOwner(), (s) -> {
            onPlayProgressChanged(s);
        });
        // onPlay selects only playPause and clears playPause2. The listener is held by the
        // singleton, so onDestroyView clears it so it does not keep reaching this binding after
        // the view is gone.
        Analytics.getInstance().setOnPlayStateListener(new Analytics.PlayStateListener() {
            @Override
            public void onPause() {
                binding.playPause.setSelected(false);
                binding.playPause2.setSelected(false);
            }

            @Override
            public void onPlay() {
                binding.playPause.setSelected(true);
                binding.playPause2.setSelected(false);
            }
        });

        return binding.getRoot();
    }

    //获取文件列表
    public List loadFileList() {
        // Rebuilds the visible list: reloads metadata, lists the recordings folder, keeps regular
        // files whose names end in wav, mp3 or aac (no dot is required, so "xwav" also passes),
        // and pairs each with its stored bean or a new bean with zero and empty values. Stored
        // beans whose files are not on disk are left out. The result replaces audioFiles and is
        // sorted by record time, newest first.
        audioList = loadAudioList();
        // A local folder path shadows the directory field here, so this method does not depend on
        // onCreateView having set it.
        String directory = String.format(Locale.getDefault(), "%s/RecordFiles/", getContext().getExternalFilesDir(null).getAbsolutePath());
        audioFiles = new ArrayList<>();
        File file = new File(directory);
        File[] tempList = file.listFiles();
        // A missing or unreadable folder gives null from listFiles, and the method returns the
        // empty list.
        if (tempList != null) {
            // audioFiles was just created empty, so this returns early only when the folder has no
            // entries at all.
            if (audioFiles.size() == tempList.length) {
                return audioFiles;
            }
            for (int i = 0; i < tempList.length; i++) {
                if (tempList[i].isFile()) {
                    String name = tempList[i].getName();
                    if (name.endsWith("wav") || name.endsWith("mp3") || name.endsWith("aac")) {
                        int index = MeshUtils.indexOfItemById(audioList, name);
                        if (index != -1) {
                            audioFiles.add(audioList.get(index));
                        } else {
                            AudioBean audioBean = new AudioBean(name, 0L, "", 0, 0, 0, 0L, null, null, 0L, 0L);
                            audioFiles.add(audioBean);
                            continue;
                        }
                    }
                }
            }
            //排序

            try {
                // Long.compare with the arguments swapped sorts descending by record time;
                // Collections.sort is stable, so equal times keep the folder listing order.
                Collections.sort(audioFiles, new Comparator<AudioBean>() {
                    @Override
                    public int compare(AudioBean o1, AudioBean o2) {
                        int ret = Long.compare(o2.getRecordTime(), o1.getRecordTime());
                        return ret;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return audioFiles;
    }

    @Override
    public void onDestroyView() {
        Analytics.getInstance().setOnPlayStateListener(null);
        super.onDestroyView();
    }

    /**
     * Shows the per-file menu above its anchor. measure(0, 0) uses unspecified specs, so the popup
     * gets its natural size. It is centred on the anchor then moved 35 px left, and its bottom
     * sits 45 px above the anchor's top: an anchor at x 500 and 100 wide with a 200-wide popup
     * gives x = 500 + 50 - 100 - 35 = 415.
     */
    public final void showOtherMenu(View view) {
        View inflate = View.inflate(getContext(), R.layout.dialog_audio_list_other, null);
        inflate.measure(0, 0);
        int width1 = inflate.getMeasuredWidth();    // 获取测量后的宽度
        int height = inflate.getMeasuredHeight();  //获取测量后的高度
        int width = width1;

        PopupWindow popupWindow = new PopupWindow(inflate, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int popupX = location[0] + view.getWidth() / 2 - width / 2 - 35;
        int popupY = location[1] - height - 45;

        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, popupX, popupY);
        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
        // Each entry dismisses the popup before acting.
        inflate.findViewById(R.id.reset_fileName).setOnClickListener(v -> onPopupRename(popupWindow, v));
        inflate.findViewById(R.id.audio).setOnClickListener(v -> onPopupOpenPlayer(popupWindow, v));
        inflate.findViewById(R.id.share).setOnClickListener(v -> onPopupShare(popupWindow, v));
        inflate.findViewById(R.id.delete).setOnClickListener(v -> onPopupDelete(popupWindow, v));
    }

    public final void onPopupDelete(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        if (filePath != null) {
            if (fileName != null) {
                showDeleteDialog(2, fileName);
            }
        }
    }

    public final void onPopupRename(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        showRenameDialog();
    }

    /**
     * Pauses playback and hands the player the file's path, name, seek progress and max;
     * "setAudioBeanID" is the bean's index in audioList and is left out when the name isn't
     * stored.
     */
    public final void onPopupOpenPlayer(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        Analytics.getInstance().pause(23);
        Intent intent3 = new Intent(getContext(), PlayAudioActivity.class);
        int id = MeshUtils.indexOfItemById(audioList, fileName);
        intent3.putExtra("setFilePath", filePath);
        intent3.putExtra("setFileName", fileName);
        intent3.putExtra("setPlaySeekbar", seekBar.getProgress());
        intent3.putExtra("setMaxProgress", seekBar.getMax());
        //获取音频信息
        if (id != -1) {
            intent3.putExtra("setAudioBeanID", id);
        }
        playLauncher.launch(intent3);
        binding.playPause.setSelected(false);
        binding.playPause2.setSelected(false);
    }

    /**
     * Shares the loaded file from the recordings folder; nothing happens with no file loaded.
     */
    public final void onPopupShare(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        if (fileName != null) {
            if (directory != null) {
                shareFile(getContext(), new File(directory + fileName));
            }
        }
    }

    /**
     * Only sets the mode and rebuilds the menu; onCreateOptionsMenu then turns on adapter select
     * mode and swaps the bars.
     */
    public final void onPopupSelect(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        selectMode = 2;
        getActivity().invalidateOptionsMenu();
    }

    public final void onPopupRecentlyDeleted(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        Intent intent = new Intent(getContext(), AudioDeleteListActivity.class);
        deleteLauncher.launch(intent);
    }

    /**
     * Playback is bound to play_pause2 when the detail layout is showing and to play_pause
     * otherwise; a null binding counts as not showing.
     */
    public final boolean isBindingVisible() {
        return binding != null && binding.detailLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Restores the loaded file from the stored "fileName"; with none stored the screen is reset.
     * The seek bar keeps its current progress and only its max and ticks change, so the wave and
     * time labels show progress / 100: progress 3000 shows 30.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLog.d("TAGG", "onResume()------------");
        String s = MeshApplication.otherDataPrefs.getString("fileName", null);
        if (s == null) {
            resetUi();
        } else {
            adapter.currentFileName = s;
            binding.fileName.setText(s);
            fileName = s;
            binding.playFileName.setText(s);
            int id = MeshUtils.indexOfItemById(audioList, s);
            List samples = new ArrayList();
            List ticks = new ArrayList();
            if (id != -1) {
                AudioBean bean = audioList.get(id);
                int channel = bean.getChannel();
                // Channel codes 1 and 16 show Mono, 2 and 12 show Stereo; any other code leaves
                // the label unchanged.
                switch (channel) {
                    case 1:
                        binding.channelText.setText(getString(R.string.Mono));
                        break;
                    case 2:
                    case 12:
                        binding.channelText.setText(getString(R.string.Stereo));
                        break;
                    case 16:
                        binding.channelText.setText(getString(R.string.Mono));
                        break;
                }

                int rate = bean.getSampleRate();
                switch (rate) {
                    case 44100:
                        binding.sampleRateText.setText((CharSequence) sampleRates.get(1));
                        break;
                    case 48000:
                        binding.sampleRateText.setText((CharSequence) sampleRates.get(0));
                        break;
                }

                int deep = bean.getBitDepth();
                switch (deep) {
                    case 2:
                        binding.bitDepthText.setText((CharSequence) bitDepth.get(2));
                        break;
                    case 21:
                        binding.bitDepthText.setText((CharSequence) bitDepth.get(1));
                        break;
                    case 22:
                        binding.bitDepthText.setText((CharSequence) bitDepth.get(0));
                        break;
                }
                recordData = bean.getRecordDate();
                fileSize = bean.getFileSize();
                samples = bean.getWaveData();
                ticks = bean.getTicks();
                // Null, empty and filled ticks all end in setTicks with the duration; only a
                // filled list passes its marks through.
                if (ticks != null) {
                    if (ticks.size() > 0) {
                        seekBar.setTicks(Math.toIntExact(bean.getDuration()), ticks);
                    } else {
                        seekBar.setTicks(Math.toIntExact(bean.getDuration()), new ArrayList<>());
                    }
                } else {
                    seekBar.setTicks(Math.toIntExact(bean.getDuration()), new ArrayList<>());
                }

                AppLog.i("TTAAGG", "时长：" + Math.toIntExact(bean.getDuration()));
                // Math.toIntExact throws ArithmeticException if the stored duration is outside int
                // range.
                seekBar.setMax(Math.toIntExact(bean.getDuration()));
                binding.playPosition.setText(MeshUtils.formatDurationShort(seekBar.getProgress() / 100));
                binding.playTime.setText(MeshUtils.formatTimeWithTenths(seekBar.getProgress() / 100));
                playSoundWaveView.setMidIndex(seekBar.getProgress() / 100);
                // Labels use duration / 100 in integer division: a duration of 12345 is shown as
                // 123.
                binding.playDuration.setText(MeshUtils.formatDurationShort((int) (bean.getDuration() / 100)));
                binding.durationText.setText(MeshUtils.formatTimeWithTenths((int) (bean.getDuration() / 100)));
                PlayTimer.getInstance().setMaxTime(Math.toIntExact(bean.getDuration() / 100));
            }
            // marks gets an unsorted copy of the stored ticks; when the name is not in audioList,
            // marks, waveform and ticks stay empty but filePath is still set.
            marks = ticks != null ? new ArrayList<>(ticks) : new ArrayList<>();
            playSoundWaveView.setDataList(samples);
            filePath = String.format(Locale.getDefault(), "%s/RecordFiles/", getContext().getExternalFilesDir(null).getAbsolutePath()) + s;

            if (isBindingVisible()) {
                Analytics.getInstance().setPlayId(R.id.play_pause2);
            } else {
                Analytics.getInstance().setPlayId(R.id.play_pause);
            }

        }

        // The detail labels are shown only when both filePath and fileName are set, which after
        // the branch above means a name was stored.
        if (filePath != null && fileName != null) {
            binding.fileName.setText(fileName);
            binding.sampleRateText.setVisibility(View.VISIBLE);
            binding.detailLabel.setVisibility(View.VISIBLE);
            binding.bitDepthText.setVisibility(View.VISIBLE);
            binding.channelText.setVisibility(View.VISIBLE);
            binding.fileName.setVisibility(View.VISIBLE);
            binding.durationText.setVisibility(View.VISIBLE);
        } else {
            binding.sampleRateText.setVisibility(View.INVISIBLE);
            binding.detailLabel.setVisibility(View.INVISIBLE);
            binding.bitDepthText.setVisibility(View.INVISIBLE);
            binding.channelText.setVisibility(View.INVISIBLE);
            binding.fileName.setVisibility(View.INVISIBLE);
            binding.durationText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the player's returned position to the stored file, but only when the result's
     * "delete" flag is true; otherwise, or with no stored name, the screen is reset. The position
     * is in wave units: 12 puts the seek bar at 1200 and the labels and wave at 12. Unlike
     * onResume it leaves the channel, rate and depth labels as they are.
     */
    public void restorePlayback(int progress, boolean deleted) {
        AppLog.d("TAGG", "onResume2()------------");
        String s = MeshApplication.otherDataPrefs.getString("fileName", null);
        if (s != null && deleted) {
            adapter.currentFileName = s;
            binding.fileName.setText(s);
            fileName = s;
            binding.playFileName.setText(s);
            int id = MeshUtils.indexOfItemById(audioList, s);
            List samples = new ArrayList();
            List ticks = new ArrayList();
            if (id != -1) {
                AudioBean bean = audioList.get(id);
                recordData = bean.getRecordDate();
                fileSize = bean.getFileSize();
                samples = bean.getWaveData();
                ticks = bean.getTicks();
                if (ticks != null && ticks.size() > 0) {
                    seekBar.setTicks(Math.toIntExact(bean.getDuration()), ticks);
                } else {
                    seekBar.setTicks(Math.toIntExact(bean.getDuration()), new ArrayList<>());
                }
                AppLog.i("TTAAGG", "时长：" + Math.toIntExact(bean.getDuration()));
                seekBar.setMax(Math.toIntExact(bean.getDuration()));
                seekBar.setProgress(progress * 100);
                binding.playPosition.setText(MeshUtils.formatDurationShort(progress));
                binding.playTime.setText(MeshUtils.formatTimeWithTenths(progress));
                playSoundWaveView.setMidIndex(progress);
                binding.playDuration.setText(MeshUtils.formatDurationShort((int) (bean.getDuration() / 100)));
                binding.durationText.setText(MeshUtils.formatTimeWithTenths((int) (bean.getDuration() / 100)));
                PlayTimer.getInstance().setMaxTime(Math.toIntExact(bean.getDuration() / 100));
            }
            marks = ticks != null ? new ArrayList<>(ticks) : new ArrayList<>();
            playSoundWaveView.setDataList(samples);
            filePath = String.format(Locale.getDefault(), "%s/RecordFiles/", getContext().getExternalFilesDir(null).getAbsolutePath()) + s;
            if (isBindingVisible()) {
                Analytics.getInstance().setPlayId(R.id.play_pause2);
                return;
            }
            Analytics.getInstance().setPlayId(R.id.play_pause);
            return;
        }
        resetUi();
    }

    /**
     * The overflow entry opens the more popup, select enters mode 2 and returns true, details
     * opens the sheet and cancel returns to mode 1. Every other path returns false, including
     * after handling an item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_audio_other) {
            if (MeshUtils.isClickAccepted()) {
                showMoreMenu(binding.menuAnchor);
            }
        }
        if (id == R.id.select) {
            AppLog.i("TAG", "选择模式");
            selectMode = 2;
            getActivity().invalidateOptionsMenu();
            return true;
        }
        if (id == R.id.play_file_details) {
            if (MeshUtils.isClickAccepted()) {
                showFileDetails();
            }
        } else if (id == R.id.cancel) {
            if (selectMode == 2) {
                selectMode = 1;
            }
            getActivity().invalidateOptionsMenu();
        }

        return false;
    }

    /**
     * Shows the more popup with its right edge 10 px past the anchor's right edge and its top 20
     * px above the anchor's top: an anchor at x 600 and 48 wide with a 150-wide popup gives x =
     * 600 + 48 - 150 + 10 = 508. getWidth() returns the width passed to the constructor.
     */
    public final void showMoreMenu(View view) {
        View inflate = View.inflate(getContext(), R.layout.dialog_audio_list_more, null);
        inflate.measure(0, 0);
        int width1 = inflate.getMeasuredWidth();    // 获取测量后的宽度
        int height = inflate.getMeasuredHeight();  //获取测量后的高度
        int width = width1;

        PopupWindow popupWindow = new PopupWindow(inflate, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int popupX = location[0] + view.getWidth() - popupWindow.getWidth() + 10;//10为增加的偏移
        int popupY = location[1] - 20;//20为自己加上的偏移距离

        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, popupX, popupY);
        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
        inflate.findViewById(R.id.select).setOnClickListener(v -> onPopupSelect(popupWindow, v));
        inflate.findViewById(R.id.Recently_Deleted).setOnClickListener(v -> onPopupRecentlyDeleted(popupWindow, v));
    }

    /**
     * Opens a full-width bottom sheet 300 dp high; the dialog is shown before its content is set,
     * and the views are found through its window. With no file loaded the sheet keeps the layout's
     * own text. The shown path replaces the shared-storage prefix with a localized label, and size
     * and date come from the fields cached by loadFile, onResume or restorePlayback, or from the
     * stored bean when no date is cached.
     */
    public final void showFileDetails() {
        View inflate = View.inflate(getContext(), R.layout.dialog_play_file_details, null);
        AlertDialog builder = new AlertDialog.Builder(getContext(), R.style.TransparentDialog).create();
        builder.show();
        Window window = builder.getWindow();
        // 获取屏幕宽度
        int width = getResources().getDisplayMetrics().widthPixels;

        //设置布局大小
        WindowManager.LayoutParams params = builder.getWindow().getAttributes();
        params.width = width;
        params.height = MeshUtils.dpToPx(300.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        //设置布局
        window.setContentView(inflate);

        TextView file_name = (TextView) window.findViewById(R.id.file_name);
        TextView record_data = (TextView) window.findViewById(R.id.record_data);
        TextView file_size = (TextView) window.findViewById(R.id.file_size);
        TextView file_path = (TextView) window.findViewById(R.id.file_path);
        if (filePath == null || fileName == null) {
            return;
        }
        file_name.setText(fileName);


        file_path.setText(filePath.replace("/storage/emulated/0/", getString(R.string.Details_file_internal_storage)));

        if (recordData != null) {
            file_size.setText(TimeFormatter.formatFileSize(fileSize));
            record_data.setText(recordData);
        } else {
            int index = MeshUtils.indexOfItemById(audioList, fileName);
            if (index != -1) {
                AudioBean bean = audioList.get(index);
                file_size.setText(TimeFormatter.formatFileSize(bean.getFileSize().longValue()));
                record_data.setText(bean.getRecordDate());
            }
        }
    }

    /**
     * Shares one file through a FileProvider URI under the "update.fileProvider" authority, which
     * must match a provider the app declares; getUriForFile throws when it doesn't or the path
     * isn't covered, and that exception is only logged. NEW_TASK lets the chooser start from a
     * non-activity context, and the read-URI grant lets the receiving app open the file.
     */
    public void shareFile(Context context, File shareFile) {
        try {
            if (shareFile == null || !shareFile.exists()) {
                MeshUtils.showToast(context, getString(R.string.The_shared_file_does_not_exist));
                return;
            }
            AppLog.e("ppp-params", shareFile.getPath());
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            Uri uri = FileProvider.getUriForFile(context, "update.fileProvider", shareFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("*/*");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//该flag表示授予目标应用临时权限
            context.startActivity(Intent.createChooser(shareIntent, getString(R.string.Share_file)));

        } catch (Exception e) {
            AppLog.e("ppp-params", String.valueOf(e));
        }
    }

    /**
     * Sends several URIs at once with ACTION_SEND_MULTIPLE; a null or empty list shows the
     * not-found toast instead.
     */
    public void shareFiles(Context context, ArrayList<Uri> audioUris) {
        try {
            if (audioUris == null || audioUris.size() <= 0) {
                MeshUtils.showToast(context, getString(R.string.The_shared_file_does_not_exist));
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, audioUris);
            shareIntent.setType("*/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(Intent.createChooser(shareIntent, getString(R.string.Share_file)));

        } catch (Exception e) {
            AppLog.e("ppp-params", String.valueOf(e));
        }
    }


    /**
     * Rebuilds the menu from selectMode with the activity's inflater after clearing it. Mode 1
     * also ends any selection and restores slide-to-delete and the play bar; mode 2 turns on
     * adapter select mode and swaps to the select bar; mode 3 only inflates the details menu. It
     * touches recyclerView and adapter, so it must run after onCreateView.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        switch (selectMode) {
            case 1:
                getActivity().getMenuInflater().inflate(R.menu.menu_audio_other_img, menu);
                recyclerView.setSlide(true);
                adapter.clearSelection();
                selectedNames.clear();
                adapter.isSelectMode = false;
                adapter.notifyDataSetChanged();
                binding.selectLayout.setVisibility(View.GONE);
                binding.playLayout.setVisibility(View.VISIBLE);
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.Record_List));
                }
                break;
            case 2:
                getActivity().getMenuInflater().inflate(R.menu.menu_audio_list_select_cancel, menu);
                recyclerView.setSlide(false);
                adapter.isSelectMode = true;
                adapter.notifyDataSetChanged();
                binding.playLayout.setVisibility(View.INVISIBLE);
                binding.selectLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                getActivity().getMenuInflater().inflate(R.menu.menu_audio_list_play_file_details, menu);
                break;
        }
    }

    /**
     * When the fragment becomes visible, the action bar title reads Record List in every mode but
     * 3, which shows Audio.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.w("TTTTTTAG", "isVisibleToUser:" + isVisibleToUser);
        if (isVisibleToUser) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                if (selectMode != 3) {
                    actionBar.setTitle(getString(R.string.Record_List));
                } else {
                    actionBar.setTitle(R.string.Audio);
                }
            }
        }
    }

    /**
     * Plays or pauses from the button with the given id. If the engine is bound to another button,
     * it is prepared for this file and rebound, with no seek. On the same button, playing pauses;
     * otherwise it prepares when not started, then seeks to the start point from the wave index
     * for play_pause2 or the seek bar for others. At or past max the start is 0; otherwise a wave
     * index of 30 gives start time 30 and seekTo 3000.
     */
    public void togglePlayback(int id) {
        if (filePath == null || fileName == null) {
            return;
        }
        if (Analytics.getInstance().getPlayId() != id) {
            Analytics.getInstance().prepare(getContext(), fileName);
            Analytics.getInstance().setPlayId(id);
        } else {
            if (Analytics.getInstance().isPlaying()) {
                Analytics.getInstance().pause(3);
                binding.playPause.setSelected(false);
                binding.playPause2.setSelected(false);
            } else {
                if (!Analytics.getInstance().isStarted()) {
                    AppLog.i("TAGGG", "if (!start) {");
                    Analytics.getInstance().prepare(getContext(), fileName);
                    Analytics.getInstance().setPlayId(id);
                }
                switch (Analytics.getInstance().getPlayId()) {
                    case R.id.play_pause2:
                        if (playSoundWaveView.getMidIndex() * 100 >= seekBar.getMax()) {
                            AppLog.i("TAGGG", "if (playSoundWaveView.getMidIndex()*100>=playSeekbar.getMax()) {");
                            PlayTimer.getInstance().setPlayStartTime(0);
                            Analytics.getInstance().seekTo(0);
                        } else {
                            PlayTimer.getInstance().setPlayStartTime(playSoundWaveView.getMidIndex());
                            if (playSoundWaveView.getMidIndex() != 0) {
                                Analytics.getInstance().seekTo(playSoundWaveView.getMidIndex() * 100);
                            } else {
                                Analytics.getInstance().seekTo(playSoundWaveView.getMidIndex() * 100);
                            }
                        }
                        break;
                    default:
                        if (seekBar.getProgress() >= seekBar.getMax()) {
                            AppLog.i("TAGGG", "if (playSoundWaveView.getMidIndex()*100>=playSeekbar.getMax()) {");
                            PlayTimer.getInstance().setPlayStartTime(0);
                            Analytics.getInstance().seekTo(0);
                        } else {
                            PlayTimer.getInstance().setPlayStartTime(seekBar.getProgress() / 100);
                            if (seekBar.getProgress() != 0) {
                                Analytics.getInstance().seekTo(seekBar.getProgress());
                            } else {
                                Analytics.getInstance().seekTo(seekBar.getProgress());
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Toggles every visible row, using the search list when it is non-empty and audioFiles
     * otherwise. A partial selection is cleared first, so with 5 rows and 2 ticked all 5 end up
     * ticked; with all 5 ticked the toggle unticks them all; with none ticked all become ticked.
     * checkedStates is keyed by row index.
     */
    public void selectAll() {
        if (selectedNames.size() > 0) {
            if (selectedNames.size() != (adapter.getSearchList().size() > 0 ? adapter.getSearchList().size() : audioFiles.size())) {
                selectedNames.clear();
                adapter.clearSelection();
            }
        }
        List searchList = adapter.getSearchList();
        if (searchList.size() > 0) {
            for (int i = 0; i < searchList.size(); i++) {
                if (AudioListAdapter.checkedStates.get(i)) {
                    AudioListAdapter.checkedStates.put(i, false);
                    selectedNames.remove(((AudioBean) searchList.get(i)).getName());

                } else {
                    AudioListAdapter.checkedStates.put(i, true);
                    selectedNames.add(((AudioBean) searchList.get(i)).getName());
                }
            }
        } else {
            for (int i = 0; i < audioFiles.size(); i++) {
                if (AudioListAdapter.checkedStates.get(i)) {
                    AudioListAdapter.checkedStates.put(i, false);
                    selectedNames.remove(audioFiles.get(i).getName());
                } else {
                    AudioListAdapter.checkedStates.put(i, true);
                    selectedNames.add(audioFiles.get(i).getName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Appends Mono then Stereo, so index 0 is Mono; each call adds another pair.
     */
    public final void initChannelLabels() {
        channels.add(getString(R.string.Mono));
        channels.add(getString(R.string.Stereo));
    }

    /**
     * Loads one recording by name: stores it as "fileName", resets progress to 0, applies the
     * bean's ticks, duration, waveform and cached size and date, then sets filePath. The engine is
     * prepared and bound to play_pause only when AudioRecordFragment.sessionActive is false, so
     * loading during a recording session leaves playback alone.
     */
    public void loadFile(String fileName) {
        MeshApplication.otherDataEditor.putString("fileName", fileName).commit();
        seekBar.setProgress(0);
        int id = MeshUtils.indexOfItemById(audioList, fileName);
        List samples = new ArrayList();
        List ticks = new ArrayList();
        if (id != -1) {
            AudioBean bean = audioList.get(id);
            recordData = bean.getRecordDate();
            fileSize = bean.getFileSize();
            samples = bean.getWaveData();
            ticks = bean.getTicks();

            if (ticks != null) {
                if (ticks.size() > 0) {
                    seekBar.setTicks(Math.toIntExact(bean.getDuration()), ticks);
                } else {
                    seekBar.setTicks(Math.toIntExact(bean.getDuration()), new ArrayList<>());
                }
            } else {
                seekBar.setTicks(Math.toIntExact(bean.getDuration()), new ArrayList<>());
            }

            AppLog.i("TTAAGG", "时长：" + Math.toIntExact(bean.getDuration()));
            seekBar.setMax(Math.toIntExact(bean.getDuration()));
            binding.playPosition.setText(MeshUtils.formatDurationShort(0));
            binding.playDuration.setText(MeshUtils.formatDurationShort((int) (bean.getDuration() / 100)));
            binding.durationText.setText(MeshUtils.formatTimeWithTenths((int) (bean.getDuration() / 100)));
            PlayTimer.getInstance().setMaxTime(Math.toIntExact(bean.getDuration() / 100));
            PlayTimer.getInstance().setPlayStartTime(0);
        }
        marks = ticks != null ? new ArrayList<>(ticks) : new ArrayList<>();
        playSoundWaveView.setDataList(samples);
        playSoundWaveView.setMidIndex(0);
        binding.playTime.setText(MeshUtils.formatTimeWithTenths(0));
        String directory = String.format(Locale.getDefault(), "%s/RecordFiles/", getContext().getExternalFilesDir(null).getAbsolutePath()) + fileName;
        File file = new File(directory);
        filePath = directory;
        if (!AudioRecordFragment.sessionActive) {
            Analytics.getInstance().prepare(getContext(), fileName);
            Analytics.getInstance().setPlayId(R.id.play_pause);
            binding.playPause.setSelected(true);
            binding.playPause2.setSelected(false);
        }
    }

    /**
     * A TreeSet sorts the marks ascending and drops duplicates, so [300, 100, 300] becomes [100,
     * 300]; the elements must be mutually comparable.
     */
    public void setMarks(List markers) {
        TreeSet t = new TreeSet(markers);
        marks = new ArrayList<>(t);
    }

    @Override
    public void onClick(View v) {
        int i;
        // Dispatches the clicks registered in onCreateView by view id; most actions that open
        // dialogs or share first pass MeshUtils.isClickAccepted.
        switch (v.getId()) {
            case R.id.delete:
                if (MeshUtils.isClickAccepted()) {
                    if (fileName != null) {
                        showDeleteDialog(2, fileName);
                    }
                }
                break;
            case R.id.file_rename:
                if (MeshUtils.isClickAccepted()) {
                    showRenameDialog();
                }
                break;
            case R.id.other:
                if (MeshUtils.isClickAccepted()) {
                    showOtherMenu(v);
                }
                break;
            case R.id.play_fast_backward:
                seeking = true;
                // Steps back 5000 seek-bar units, 50 wave steps, clamped at 0: index 30 gives 3000
                // - 5000 = -2000, so 0. The engine seeks only when bound to play_pause2; otherwise
                // just the wave and labels move.
                i = playSoundWaveView.getMidIndex() * 100 - 5000;
                if (i <= 0) {
                    i = 0;
                }
                AppLog.i("TTAAGG", "减到：" + i);
                playSoundWaveView.setMidIndex(i / 100);
                binding.playTime.setText(MeshUtils.formatTimeWithTenths(i / 100));
                binding.playPosition.setText(MeshUtils.formatDurationShort(i / 100));
                if (Analytics.getInstance().getPlayId() == R.id.play_pause2) {
                    Analytics.getInstance().seekTo(i);
                }
                seeking = false;
                break;
            case R.id.play_fast_forward:
                seeking = true;
                // Steps forward 5000 units; past max it stops at max and pauses, so index 40 with
                // max 6000 gives 6000 and wave index 60.
                i = playSoundWaveView.getMidIndex() * 100 + 5000;
                if (i > seekBar.getMax()) {
                    i = seekBar.getMax();
                    Analytics.getInstance().pause(4);
                }
                AppLog.i("TTAAGG", "加到：" + i);
                playSoundWaveView.setMidIndex(i / 100);
                binding.playTime.setText(MeshUtils.formatTimeWithTenths(i / 100));
                binding.playPosition.setText(MeshUtils.formatDurationShort(i / 100));
                if (Analytics.getInstance().getPlayId() == R.id.play_pause2) {
                    Analytics.getInstance().seekTo(i);
                }
                seeking = false;
                break;
            case R.id.play_label:
                if (filePath != null && fileName != null) {
                    // Adds a mark through the wave view, sorts and dedupes marks, and stores them
                    // and the current waveform on the bean. A copy of audioList is saved on a new
                    // thread so the save works on a list the UI thread won't add to or remove
                    // from; the beans inside are still shared.
                    playSoundWaveView.addMark(marks);
                    int index = MeshUtils.indexOfItemById(audioList, fileName);
                    if (index != -1) {
                        AudioBean bean = audioList.get(index);
                        setMarks(marks);
                        bean.setTicks(marks);
                        bean.setWaveData(playSoundWaveView.getDataList());
                        audioList.set(index, bean);
                        List snapshot = new ArrayList<>(audioList);
                        // 在后台保存标记和波形数据
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                saveAudioList(snapshot);
                            }
                        }.start();
                    }
                }
                break;
            case R.id.play_layout:
                // Same hand-off as the other-menu player entry: pause, pass path, name, progress,
                // max and bean index, then launch.
                Analytics.getInstance().pause(23);
                Intent intent = new Intent(getContext(), PlayAudioActivity.class);
                int id = MeshUtils.indexOfItemById(audioList, fileName);
                intent.putExtra("setFilePath", filePath);
                intent.putExtra("setFileName", fileName);
                intent.putExtra("setPlaySeekbar", seekBar.getProgress());
                intent.putExtra("setMaxProgress", seekBar.getMax());
                //获取音频信息
                if (id != -1) {
                    intent.putExtra("setAudioBeanID", id);
                }
                playLauncher.launch(intent);
                binding.playPause.setSelected(false);
                binding.playPause2.setSelected(false);
                break;
            case R.id.play_pause:
            case R.id.play_pause2:
                // Play buttons do nothing while a recording session is active.
                if (!AudioRecordFragment.sessionActive) {
                    togglePlayback(v.getId());
                }
                break;
            case R.id.select_all:
                //全选
                if (adapter.isSelectMode) {
                    selectAll();
                }
                break;
            case R.id.select_delete:
                //删除多选数据
                if (MeshUtils.isClickAccepted()) {
                    if (selectedNames.size() > 0) {
                        // Type 0 deletes every name in selectedNames on DeleteSelectedThread after
                        // confirmation.
                        showDeleteDialog(0, "");
                    }
                }
                break;
            case R.id.select_label:
                // Jumps to the next mark and cycles: marks [1000, 4000] with markIndex 0 seek to
                // 1000 and set 1, and the next press seeks to 4000 and wraps to 0. With no file or
                // an index out of range, the index resets without seeking.
                seeking = true;
                if ((markIndex) < marks.size() && filePath != null && fileName != null) {
                    Analytics.getInstance().seekTo(Math.toIntExact(marks.get(markIndex)));
                    seekBar.setProgress(Math.toIntExact(marks.get(markIndex)));

                    markIndex++;
                    if (markIndex >= marks.size()) {
                        markIndex = 0;
                    }
                } else {
                    markIndex = 0;
                }
                seeking = false;
                break;
            case R.id.select_share:
                //分享音频
                if (MeshUtils.isClickAccepted()) {
                    ArrayList<Uri> audioUris = new ArrayList<>();
                    // Returns if directory is still empty; more than one name goes out as a
                    // multiple share, one name as a single-file share, and none does nothing.
                    if (directory.isEmpty()) return;
                    AppLog.d("TAGG", "选中数量：" + selectedNames.size());
                    if (selectedNames.size() > 1) {
                        for (int index = 0; index < selectedNames.size(); index++) {
                            File file = new File(directory + selectedNames.get(index));
                            Uri uri = FileProvider.getUriForFile(getContext(), "update.fileProvider", file);
                            audioUris.add(uri);
                            AppLog.d("TAGG", "选中[" + index + "]：" + audioUris.get(index).getPath());
                        }
                        shareFiles(getContext(), audioUris);
                    } else if (selectedNames.size() == 1) {
                        File file = new File(directory + selectedNames.get(0));
                        shareFile(getContext(), file);

                    }
                }
                break;
            case R.id.share:
                if (MeshUtils.isClickAccepted()) {
                    if (fileName != null) {
                        if (directory != null) {
                            shareFile(getContext(), new File(directory + fileName));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Clears the timer's playing flag, max and start time, resets the buttons, time label, wave
     * and seek bar, then releases the engine; the stored name and filePath are left as they are.
     */
    public void stopPlayback() {
        AppLog.d("TAG", "停止音频播放");
        PlayTimer.getInstance().setPlaying(false);
        PlayTimer.getInstance().setMaxTime(0);
        PlayTimer.getInstance().setPlayStartTime(0);
        binding.playPause.setSelected(false);
        binding.playPause2.setSelected(false);
        binding.playTime.setText(MeshUtils.formatTimeWithTenths(0));
        playSoundWaveView.setMidIndex(0);
        seekBar.setProgress(0);
        seekBar.setMax(0);
        Analytics.getInstance().release();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Leaves the current mode. Mode 2 returns to mode 1. Mode 3 rebinds the engine to play_pause,
     * restores the title, calls onResume directly to reload the stored file, switches to mode 1,
     * pauses if playing and deselects both buttons. Mode 1 does nothing.
     */
    public void onExitSelectMode() {
        switch (selectMode) {
            case 2:
                selectMode = 1;
                getActivity().invalidateOptionsMenu();
                break;
            case 3:
                Analytics.getInstance().setPlayId(R.id.play_pause);
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.Record_List));
                }
                onResume();
                selectMode = 1;
                getActivity().invalidateOptionsMenu();
                if (Analytics.getInstance().isPlaying()) {
                    Analytics.getInstance().pause(65);
                }
                binding.playPause.setSelected(false);
                binding.playPause2.setSelected(false);
                break;
            default:
                return;
        }
    }

    /**
     * Implemented by the host activity, which onCreateView casts to and hands this fragment.
     */
    public interface AudioHost {
        void setAudioListFragment(AudioListFragment fragment);
    }

}
