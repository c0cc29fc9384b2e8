package unnamed;

import androidx.lifecycle.Observer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import no.nordicsemi.android.nrfmesh.audio.utils.ListDataSave;

public class DeleteAudioListFragment extends BaseFragment3 implements View.OnClickListener{

    public AudioListBinding binding;
    public MultiSelectAdapter adapter;
    public RecyclerView recyclerView;
    public List<AudioBean> audioList;
    public Callback host;
    public String playingName;


    public interface Callback {
        void setDeleteFragment(DeleteAudioListFragment fragment);
    }

    //保存音频列表
    public List<AudioBean> savedAudioList = new ArrayList<>();

    public String currentPath;
    public MediaPlayer mediaPlayer;
    public Timer playbackTimer;
    public List<String> selectedPaths = new ArrayList<>();
    public String audioDirPath = "";
    public static char selectionMode = '\u0003';
    public boolean isPaused = false;
    //默认音频文件格式
    public String defaultExtension = ".wav";
    public List<String> pendingList = new ArrayList<>();
    //播放音频数组下标
    public int playbackIndex = 0;

    private List<AudioBean> loadSavedList() {
        savedAudioList.clear();
        savedAudioList.addAll(ListDataSave.loadList("Audios_List"));
        return savedAudioList;
    }

    private void saveList(List<AudioBean> list) {
        ListDataSave.saveList(list);
    }

    private void showDeleteDialog(int type, String path) {
        CustomDialog dialog = new CustomDialog(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_audio_list_delete_confirm_cancel, null);
        dialog.setView(view);
        TextView textView = (TextView) view.findViewById(R.id.dialog_text);
        if (type == 1) {
            textView.setText(getString(R.string.The_file_will_be_permanently_deleted));
        }
        view.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.bt_confirm).setOnClickListener(v -> confirmDelete(dialog, type, path, v));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        AppLog.i("TAG", "删除列表活动");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        switch (selectionMode) {
            case '\u0003':
                binding.selectAll.setVisibility(View.GONE);
                getActivity().getMenuInflater().inflate(R.menu.menu_audio_list_delete_files_select, menu);
                adapter.initSelection();
                selectedPaths.clear();

                adapter.multiSelectEnabled = false;
                adapter.notifyDataSetChanged();
                break;
            case '\u0004':
                binding.selectAll.setVisibility(View.VISIBLE);
                getActivity().getMenuInflater().inflate(R.menu.menu_audio_list_select_cancel, menu);
                adapter.initSelection();
                selectedPaths.clear();

                adapter.multiSelectEnabled = true;
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AudioListBinding.inflate(getLayoutInflater());
        audioDirPath = String.format(Locale.getDefault(), "%s/Fabrikam/", getContext().getExternalFilesDir(null).getAbsolutePath());
        recyclerView = binding.recyclerView;

        PlayTimer.getInstance().getPlayState("update_delete_record_file", Boolean.class).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (flag) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(300);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setItems(getAudioFiles());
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

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiSelectAdapter(getContext(), getAudioFiles());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiSelectAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    String path = ((TextView) view).getText().toString();
                    if (!MultiSelectAdapter.selectedPositions.get(position)) {
                        MultiSelectAdapter.selectedPositions.put(position, true);
                        adapter.notifyItemChanged(position);
                        selectedPaths.add(path);
                    } else {
                        MultiSelectAdapter.selectedPositions.put(position, false);
                        adapter.notifyItemChanged(position);
                        selectedPaths.remove(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (recyclerView.computeVerticalScrollRange() <= 0) {
                        if (selectionMode == '\u0004') {
                            adapter.multiSelectEnabled = false;
                            selectionMode = '\u0003';
                            getActivity().invalidateOptionsMenu();
                        }
                    }
                }
            }
        });

        final EditText editText = binding.searchEdit;
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLog.d("TAG", "onTextChanged: " + s.toString());
                recyclerView.removeAllViews();
                adapter.filter(s.toString());
                if (adapter.multiSelectEnabled) {
                    adapter.initSelection();
                    selectedPaths.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editText.hasFocus()) {
                    editText.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        binding.selectAll.setOnClickListener(this);
        binding.deleteAll.setOnClickListener(this);
        binding.recoverAll.setOnClickListener(this);

        host = (Callback) getActivity();
        host.setDeleteFragment(this);
        AppLog.i("TAGG", "暂停1111111111");
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete_select:
                binding.selectAll.setVisibility(View.VISIBLE);
                adapter.multiSelectEnabled = true;
                adapter.notifyDataSetChanged();
                selectionMode = '\u0004';
                getActivity().invalidateOptionsMenu();
                break;
            case R.id.cancel:
                if (selectionMode == '\u0004') {
                    binding.selectAll.setVisibility(View.GONE);
                    adapter.initSelection();
                    selectedPaths.clear();
                    adapter.multiSelectEnabled = false;
                    adapter.notifyDataSetChanged();
                    selectionMode = '\u0003';
                }
                getActivity().invalidateOptionsMenu();
                break;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.v("TTTTTTAG", "isVisibleToUser:" + isVisibleToUser);
        Analytics.getInstance().pause(31);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        List<AudioBean> list;
        switch (v.getId()) {
            case R.id.recover_all:
                switch (selectionMode) {
                    case '\u0003':
                        list = adapter.getFilteredItems();
                        if (list.size() > 0) {// 显示筛选出来的列表
                            for (int i = 0; i < list.size(); i++) {
                                if (!FileUtils2.recoverFile(getContext(), list.get(i).getName())) {
                                    AppLog.i("TAG", "恢复失败");
                                }
                            }
                            selectedPaths.clear();
                        } else if (binding.searchEdit.getText().length() == 0) {
                            list = getAudioFiles();
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (!FileUtils2.recoverFile(getContext(), list.get(i).getName())) {
                                        AppLog.i("TAG", "恢复失败");
                                    }
                                }
                                selectedPaths.clear();
                            }
                        }
                        break;
                    case '\u0004':
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            if (!FileUtils2.recoverFile(getContext(), selectedPaths.get(i))) {
                                AppLog.i("TAG", "恢复失败");
                            }
                        }
                        selectedPaths.clear();
                        break;
                }
                adapter.setItems(getAudioFiles());
                // The recovered takes are back in RecordFiles: the Record List reloads.
                PlayTimer.getInstance().getPlayState("update_record_file", Boolean.class).post(Boolean.TRUE);
                break;
            case R.id.delete_all:
                switch (selectionMode) {
                    case '\u0003':
                        list = getAudioFiles();
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                selectedPaths.add(list.get(i).getName());
                            }
                            if (selectedPaths.size() > 0) {
                                showDeleteDialog(1, "");
                            }
                        }
                        break;
                    default:
                        if (selectedPaths.size() > 0) {
                            showDeleteDialog(1, "");
                        }
                        break;
                }
                break;
            case R.id.select_all:  // 全选和反选
                if (adapter.multiSelectEnabled) {
                    selectAll();
                }
                break;
        }
    }


    public List<AudioBean> getAudioFiles() {
        String audioDirPath = String.format(Locale.getDefault(), "%s/DeleteAudio/", getContext().getExternalFilesDir(null).getAbsolutePath());
        List<AudioBean> list = loadSavedList();
        audioList = new ArrayList<>();
        File file = new File(audioDirPath);
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            if (audioList.size() == listFiles.length) {
                return audioList;
            }
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isFile()) {
                    String name = listFiles[i].getName();
                    if (name.endsWith("wav") || name.endsWith("mp3") || name.endsWith("aac")) {
                        int num = MeshUtils.indexOfItemById(list, name);//循环查找音频文件
                        if (num != -1) {
                            audioList.add(list.get(num));
                        } else {
                            audioList.add(new AudioBean(name, Long.valueOf("0"), "", 0, 0, 0, Long.valueOf("0"), null, null, Long.valueOf("0"), Long.valueOf("0")));//添加新添加的文件
                        }
                    }
                }
            }
            Collections.sort(audioList, new Comparator<AudioBean>() {
                @Override
                public int compare(AudioBean o1, AudioBean o2) {
                    return Long.compare(o2.getTime(), o1.getTime());//倒排序
                }
            });
        }
        return audioList;


    }

    public final void confirmDelete(CustomDialog dialog, int type, String path, View v) {

        dialog.dismiss();
        switch (type) {
            case 1:
                // 删除本地文件
                for (int i = 0; i < selectedPaths.size(); i++) {
                    if (FileUtils2.deletePermanently(getContext(), selectedPaths.get(i))) {//删除文件
                        int num = MeshUtils.indexOfItemById(savedAudioList, selectedPaths.get(i));//根据路径查找音频
                        if (num != -1) {
                            savedAudioList.remove(num);
                            saveList(savedAudioList);
                        }
                    }
                }
                selectedPaths.clear();
                adapter.setItems(getAudioFiles());
                break;
            case 2:
                boolean i;
                i = FileUtils2.deleteFile(getContext(), path);
                int num = MeshUtils.indexOfItemById(savedAudioList, path);//根据路径查找音频
                if (num != -1) {
                    AudioBean audio = savedAudioList.get(num);
                    savedAudioList.remove(num);
                    audio.setDeleteTime(System.currentTimeMillis());
                    savedAudioList.add(audio);
                    saveList(savedAudioList);
                }
                if (i) {//如果要删除播放名与正在播放的一样
                    if (currentPath != null && currentPath.equals(path)) {
                        playingName = null;
                        currentPath = null;
                        if (mediaPlayer != null) {
                            releasePlayer();
                        }
                    }
                }
                break;
        }
    }


    public void onDeleteModeCancel() {
        switch (selectionMode) {
            case '\u0003':
                binding.selectAll.setVisibility(View.GONE);
                break;
            case '\u0004':
                adapter.initSelection();
                adapter.multiSelectEnabled = false;
                adapter.notifyDataSetChanged();
                selectionMode = '\u0003';
                getActivity().invalidateOptionsMenu();
                break;
        }
    }


    public void selectAll() {
        //不是全选 先全选再说
        List<AudioBean> list = adapter.getFilteredItems();
        if (selectedPaths.size() > 0 && selectedPaths.size() != (list.size() > 0 ? list : audioList).size()) {
            selectedPaths.clear();
            adapter.initSelection();
        }
        if (list.size() > 0) {
            AppLog.v("TTTTT111", "select_all() if");
            for (int i = 0; i < list.size(); i++) {
                if (MultiSelectAdapter.selectedPositions.get(i)) {
                    MultiSelectAdapter.selectedPositions.put(i, false);
                    selectedPaths.remove(list.get(i).getName());
                } else {
                    MultiSelectAdapter.selectedPositions.put(i, true);
                    selectedPaths.add(list.get(i).getName());
                }
            }
        } else if (binding.searchEdit.getText().length() == 0) {
            AppLog.v("TTTTT111", "select_all() else");
            for (int i = 0; i < audioList.size(); i++) {
                if (MultiSelectAdapter.selectedPositions.get(i)) {
                    MultiSelectAdapter.selectedPositions.put(i, false);
                    selectedPaths.remove(audioList.get(i).getName());
                } else {
                    MultiSelectAdapter.selectedPositions.put(i, true);
                    selectedPaths.add(audioList.get(i).getName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void releasePlayer() {
        if (mediaPlayer != null && playbackTimer != null) {
            mediaPlayer.release();
            playbackTimer.cancel();
        }
    }
}
