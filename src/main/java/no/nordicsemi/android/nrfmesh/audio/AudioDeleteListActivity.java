package no.nordicsemi.android.nrfmesh.audio;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import unnamed.AppLog;
import unnamed.AudioBean;
import unnamed.CustomDialog;
import unnamed.PlayTimer;
import unnamed.MultiSelectAdapter;
import unnamed.AudioDeleteListBinding;
import unnamed.MeshUtils;
import unnamed.BaseActivity;
import unnamed.FileUtils2;
import androidx.lifecycle.Observer;

public class AudioDeleteListActivity extends BaseActivity implements View.OnClickListener {

    public AudioDeleteListBinding binding;
    public MultiSelectAdapter adapter;
    public List<AudioBean> savedAudios = new ArrayList<>();
    public RecyclerView recyclerView;
    public List<String> selectedNames = new ArrayList<>();
    public String audioDirectory = "";
    // '\u0003' = browse mode, '\u0004' = select mode
    public char selectionMode = '\u0003';

    public MediaPlayer mediaPlayer;
    public boolean isPlaying = false;
    public String currentFilePath;
    public String currentFileName;
    public String audioExtension = ".wav";
    public Timer timer;
    public List<AudioBean> audioFiles;
    public List<String> pendingList =new ArrayList<>();
    public int selectedCount=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AudioDeleteListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        audioDirectory   = String.format(Locale.getDefault(), "%s/DeleteAudio/", getExternalFilesDir(null).getAbsolutePath());

        recyclerView     = binding.deleteRecyclerView;

        binding.backLayout.setOnClickListener(this::onBackClicked);
        binding.selectText.setOnClickListener(this::toggleSelectMode);


        PlayTimer.getInstance().getPlayState("update_delete_record_file", Boolean.class).observe(this, (localRefresh) -> {
                        if((boolean)localRefresh){
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                sleep(300);
                                                runOnUiThread(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                          ///list data to UI////////////////////
                                                          adapter.setItems(scanAudioFiles());
                                                      }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();
                                }
                    });


                // List init
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new MultiSelectAdapter(this, scanAudioFiles());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new MultiSelectAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        try {
                            String name = ((TextView) view).getText().toString();
                            if (!MultiSelectAdapter.selectedPositions.get(position)) {
                                MultiSelectAdapter.selectedPositions.put(position, true);
                                adapter.notifyItemChanged(position);
                                selectedNames.add(name);
                            } else {
                                MultiSelectAdapter.selectedPositions.put(position, false);
                                adapter.notifyItemChanged(position);
                                selectedNames.remove(name);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int scrollRange = recyclerView.computeVerticalScrollRange();
                    if (scrollRange <= 0) {
                        if (selectionMode == '\u0004') {
                            adapter.multiSelectEnabled = false;
                            selectionMode = '\u0003';
                            invalidateOptionsMenu();
                        }
                    }
                }
            }
        });


        final EditText searchEditText = binding.searchEditText;
        // Search key
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        // realtime search
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLog.i("TAG", "onTextChanged: " + s.toString());
                recyclerView.removeAllViews();
                adapter.filter(s.toString());
                if (adapter.multiSelectEnabled) {
                    adapter.initSelection();
                    selectedNames.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Hide keyboard
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (searchEditText.hasFocus()) {
                    searchEditText.clearFocus(); // clear focus on EditText
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    return true; //consume the Touch event, do not fall through to the RecyclerView
                } else {
                    return false; //do nothing, the RecyclerView will take care of scrolling
                }
            }
        });

        binding.selectAllText.setOnClickListener(this);
        binding.deleteAllText.setOnClickListener(this);
        binding.recoverAllText.setOnClickListener(this);
        AppLog.e("TAGG", "暂停1111111111");
    }




    public final void onBackClicked(View view) {
      finish();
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
    public void onStop() {
        super.onStop();
    }

    private void toggleSelectMode(View view) {
        String str = binding.selectText.getText().toString();
        switch (str) {
            case "选择":
            case "Select":
                selectionMode = '\u0004';
                binding.selectAllText.setVisibility(View.VISIBLE);
                adapter.initSelection();
                selectedNames.clear();
                adapter.multiSelectEnabled = true;
                adapter.notifyDataSetChanged();
                binding.selectText.setText(this.getString(R.string.cancel)); // 更新文字为"取消"
                break;
            case "取消":
            case "Cancel":
                selectionMode = '\u0003';
                binding.selectAllText.setVisibility(View.GONE);
                adapter.initSelection();
                selectedNames.clear();
                adapter.multiSelectEnabled = false;
                adapter.notifyDataSetChanged();
                binding.selectText.setText(this.getString(R.string.Select)); // 更新文字为"选择"
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        if (selectionMode == '\u0003') {
            binding.selectAllText.setVisibility(View.GONE);
            getMenuInflater().inflate(R.menu.menu_audio_list_delete_files_select, menu);
            adapter.initSelection();
            selectedNames.clear();
            adapter.multiSelectEnabled = false;
            adapter.notifyDataSetChanged();
        } else if (selectionMode == '\u0004') {
            binding.selectAllText.setVisibility(View.VISIBLE);
            getMenuInflater().inflate(R.menu.menu_audio_list_select_cancel, menu);
            adapter.initSelection();
            selectedNames.clear();
            adapter.multiSelectEnabled = true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.delete_select) {
            binding.selectAllText.setVisibility(View.VISIBLE);
            adapter.multiSelectEnabled = true;
            adapter.notifyDataSetChanged();
            selectionMode = '\u0004';
            invalidateOptionsMenu();
        } else if (menuItemId == R.id.cancel) {
            if (selectionMode == '\u0004') {
                binding.selectAllText.setVisibility(View.GONE);
                adapter.initSelection();
                selectedNames.clear();
                adapter.multiSelectEnabled = false;
                adapter.notifyDataSetChanged();
                selectionMode = '\u0003';
            }
            invalidateOptionsMenu();
        }
        return false;
    }

    public void selectAll() {
            // check data set in Select mode.
            if(selectedNames.size()>0 && selectedNames.size()!=audioFiles.size()){
                selectedNames.clear();
                adapter.initSelection();
            }
            // 获取所有项，不管是否被选中
            // Get all items, whether or not selected
            List<AudioBean> allItems = adapter.getFilteredItems();
            if (allItems.size() > 0) {
                AppLog.d("TTTTT111", "select_all() if");
                for (int i = 0; i < allItems.size(); i++) {
                     if(MultiSelectAdapter.selectedPositions.get(i)){
                        MultiSelectAdapter.selectedPositions.put(i, false);
                        selectedNames.remove(allItems.get(i).getFileName()); // 如果已选择，则取消选择
                        }else {
                         MultiSelectAdapter.selectedPositions.put(i, true);
                        selectedNames.add(allItems.get(i).getFileName()); // 如果未选择，则选择
                     }
                 }
            } else if (binding.searchEditText.getText().toString().isEmpty()) {
                // 全选所有文件
                AppLog.d("TTTTT111", "select_all() else");
        for (int i = 0; i < audioFiles.size(); i++) {
           if(MultiSelectAdapter.selectedPositions.get(i)){
               MultiSelectAdapter.selectedPositions.put(i, false);
               selectedNames.remove(audioFiles.get(i).getFileName()); // 如果已选择，则取消选择
           }else {
               MultiSelectAdapter.selectedPositions.put(i, true);
               selectedNames.add(audioFiles.get(i).getFileName()); // 如果未选择，则选择
           }
       }
    }
     adapter.notifyDataSetChanged();
   }

   public final List<AudioBean> loadSavedAudios(){
       savedAudios.clear();
       savedAudios.addAll(ListDataSave.loadList("Audios_List"));
       return savedAudios;
   }

    public final void saveAudios(List<AudioBean> audios) {
        ListDataSave.saveList(audios);
    }

  public final void showConfirmDialog(int op, String itemName) {
      final CustomDialog dialog = new CustomDialog(this);
      final View dialogView = View.inflate(this, R.layout.dialog_audio_list_delete_confirm_cancel, null);
      dialog.setView(dialogView);
      TextView dialogText = dialogView.findViewById(R.id.dialog_text);
      if(op==1){
          dialogText.setText(this.getString(R.string.The_file_will_be_permanently_deleted));
      }
       dialogView.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        // Delete
       dialogView.findViewById(R.id.bt_confirm).setOnClickListener(v -> {
           performDialogAction(dialog, op, itemName,v);
       });
   }

  public  List<AudioBean> scanAudioFiles() {
        String audioDirectory = String.format(Locale.getDefault(), "%s/DeleteAudio/", getExternalFilesDir(null).getAbsolutePath());
        int index=-1;
        List<AudioBean> deleteAudioBeans  = loadSavedAudios();
        audioFiles = new ArrayList<>();
        File directory = new File(audioDirectory);
        File[] files = directory.listFiles();
        if (files != null) {
            if(audioFiles.size()==files.length){
                return audioFiles;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    String filename = files[i].getName();
                    if (filename.endsWith("wav") || filename.endsWith("mp3") || filename.endsWith("aac")) {
                        index=MeshUtils.indexOfItemById(deleteAudioBeans, filename);
                        if(index!=-1){
                            audioFiles.add(deleteAudioBeans.get(index));
                        }else {
                            audioFiles.add(new AudioBean(filename, 0L, "", 0,0, 0,0L, null,null,0L,0L));
                        }
                    }
                }
            }
            // Sort files by timestamp, newest first
            Collections.sort(audioFiles, new Comparator<AudioBean>() {
                @Override
                public int compare(AudioBean o1, AudioBean o2) {
                    return Long.compare(o2.getTimestamp(), o1.getTimestamp());
                }
            });
        }
        return audioFiles;
    }


    // perform deletion or recovery processor
    public final void performDialogAction(CustomDialog dialog,int operation,String fileName,View  view) {
        dialog.dismiss();
        if (operation == 1) {
            for(int  i = 0;i<selectedNames.size();i++){
                  if(FileUtils2.deletePermanently(this,selectedNames.get(i))){
                      int index=MeshUtils.indexOfItemById(savedAudios, selectedNames.get(i));
                      if(index!=-1) {
                          savedAudios.remove(index);
                          saveAudios(savedAudios);
                      }
                  }
            }
            selectedNames.clear();
            adapter.setItems(scanAudioFiles());
        }else if(operation ==2){
            boolean isDeleteStatus=FileUtils2.deleteFile(this,fileName);
            int index=MeshUtils.indexOfItemById(savedAudios, fileName);
            if(index!=-1){
                AudioBean bean=savedAudios.get(index);
                savedAudios.remove(index);
                bean.setTimestamp(System.currentTimeMillis());
                savedAudios.add(bean);
                saveAudios(savedAudios);
            }
            if(isDeleteStatus){
                if (currentFileName != null && currentFileName.equals(fileName)) {
                    currentFilePath = null;
                    currentFileName = null;
                    if (mediaPlayer != null) {
                        stopPlayback();
                    }
                }
            }
         }
    }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clean up MediaPlayer resources
    stopPlayback();
  }

    public void stopPlayback() {
        if (mediaPlayer != null && timer != null) {
            mediaPlayer.release();
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.select_all) {
            if (adapter.multiSelectEnabled) {
                selectAll();   // Select-All
            }
            return;
        }else if (vId == R.id.delete_all) {
            if(selectionMode != '\u0003'){
                 // Delete files in select mode
                if (selectedNames.size() > 0) {
                    showConfirmDialog(1,"");
                }
            }else {
                // Delete all files in scan mode.
                List<AudioBean> itemsList = scanAudioFiles();
                if (itemsList.size() > 0) {
                    for (int i = 0; i < itemsList.size(); i++) {
                        selectedNames.add(itemsList.get(i).getFileName());
                    }
                    if (selectedNames.size() > 0) {
                        showConfirmDialog(1,"");
                    }
                }
            }
            return;
        } else if (vId == R.id.recover_all) {
            // Recover files
            if(selectionMode == '\u0003'){
                List<AudioBean> itemsList = adapter.getFilteredItems();
                if (itemsList.size() > 0) {
                    for (int i = 0; i < itemsList.size(); i++) {
                        if (!FileUtils2.recoverFile(this, itemsList.get(i).getFileName())) {
                            AppLog.e("TAG", "恢复失败");
                        }
                    }
                    selectedNames.clear();
                } else if (binding.searchEditText.getText().toString().isEmpty()) {
                    itemsList = scanAudioFiles();
                    if (itemsList.size() > 0) {
                        for (int i = 0; i < itemsList.size(); i++) {
                                if (!FileUtils2.recoverFile(this, itemsList.get(i).getFileName())) {
                                    AppLog.e("TAG", "恢复失败");
                                }
                        }
                        selectedNames.clear();
                    }
                }
            }else if(selectionMode == '\u0004') {
             for(int  i=0;i<selectedNames.size();i++){
               if( !FileUtils2.recoverFile(this,selectedNames.get(i))){
                    AppLog.e("TAG", "恢复失败");
                    }
                }
                selectedNames.clear();
            }
            adapter.setItems(scanAudioFiles());
            return;
        }
    }
}
