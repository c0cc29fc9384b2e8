/*
 * Reloads the fragment's file list into its adapter on the UI thread once DeleteSelectedThread
 * finishes, reaching the fragment through the thread's field.
 */
package unnamed;

public class RefreshListTask implements Runnable {
    public final DeleteSelectedThread owner;

    public RefreshListTask(DeleteSelectedThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AudioListFragment fragment = owner.fragment;
        fragment.adapter.setData(fragment.loadFileList());
    }
}
