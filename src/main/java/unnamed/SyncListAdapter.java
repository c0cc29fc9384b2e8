/*
 * Shows a list of SyncItem as one TextView row each: the list comes from the constructor or
 * setItems, and getView turns each item's value into a state string.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sync dialog's list: one row per sync step with its state (running, done, failed).
 */
public class SyncListAdapter extends BaseAdapter {
    private final Context context;
    private List items;

    public SyncListAdapter(List items, Context context) {
        // A null list becomes an empty one, so getCount starts at 0.
        this.items = items == null ? new ArrayList() : items;
        this.context = context;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(24, 16, 24, 16);
        // Every element must be a SyncItem or this cast throws.
        SyncItem item = (SyncItem) items.get(position);
        // 1 picks the done string, 0 the failed one, and any other value (2 while running) the
        // syncing one.
        int state = item.getValue() == 1 ? R.string.sync_succeed : item.getValue() == 0 ? R.string.wm_sync_failed : R.string.wm_syncing;
        // Empty text shows the state alone; ("510.000", 1) shows "510.000", a space, then the done
        // string.
        view.setText(item.getText().isEmpty() ? context.getString(state) : item.getText() + " " + context.getString(state));
        return view;
    }
}
