/*
 * Runs the multi-select delete off the UI thread. For each name in the fragment's selectedNames it
 * removes the file and stamps the matching metadata bean with the current time as delete time;
 * when that name is the loaded file, it posts StopAndRefreshTask to the UI thread if the activity
 * is still there. Afterwards it persists audioList, empties selectedNames and posts
 * RefreshListTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 删除选中的音频文件。
 */
public class DeleteSelectedThread extends Thread {
    public final AudioListFragment fragment;

    public DeleteSelectedThread(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        Context context = fragment.getContext();
        for (int i = 0; i < fragment.selectedNames.size(); i++) {
            FileUtils2.deleteFile(context, fragment.selectedNames.get(i));
            int index = MeshUtils.indexOfItemById(fragment.audioList, fragment.selectedNames.get(i));
            if (index != -1) {
                AudioBean bean = fragment.audioList.get(index);
                //添加删除的时间
                bean.setDeleteTime(System.currentTimeMillis());
                fragment.audioList.set(index, bean);
            }
            if (fragment.fileName != null && fragment.fileName.equals(fragment.selectedNames.get(i))) {
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new StopAndRefreshTask(this));
                }
            }
        }
        // Metadata is saved once after the loop, and the list refresh is posted only after that
        // save.
        AudioListFragment.saveAudioListFrom(fragment, fragment.audioList);
        fragment.selectedNames.clear();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new RefreshListTask(this));
        }
    }
}
