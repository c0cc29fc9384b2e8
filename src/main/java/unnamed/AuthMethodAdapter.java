/*
 * Backs a list widget with its own copy of the authentication OOB methods, one row each. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag and writes each method's display
 * name into that row's label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods;

public class AuthMethodAdapter extends BaseAdapter {

    public final ArrayList<AuthenticationOOBMethods> items = new ArrayList<>();
    public final Context context;

    public AuthMethodAdapter(Context context, List<AuthenticationOOBMethods> items) {
        this.context = context;
        // Copies the given list into the adapter's own list, so later changes to the caller's list
        // are not seen here; only edits to items are.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row per item, so the count is zero when the list is empty. isEmpty below
        // reports the same state.
        return items.size();
    }

    @Override
    public AuthenticationOOBMethods getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row inflates the item layout and stores its holder in the tag, and a recycled
        // row reads that holder back, so every row's tag must hold a ViewHolder.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final ItemAudioBinding binding = ItemAudioBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            holder = new ViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AuthenticationOOBMethods features = items.get(position);
        final String nodeName;
        nodeName = AuthenticationOOBMethods.getAuthenticationMethodName(features);
        holder.label.setText(nodeName);
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public static final class ViewHolder {
        public TextView label;

        public ViewHolder(final ItemAudioBinding binding) {
            this.label = binding.label;
        }
    }
}
