/*
 * Feeds a RecyclerView from two lists. It uses the full items list when the filter text is empty,
 * and otherwise searchList, rebuilt by filter from names containing that text. A long press
 * switches the adapter into select mode and tells the listener, after which every row shows its
 * check box. Check states come from the static checkedStates map, keyed by position. Row taps and
 * delete taps go to the listener with the adapter position read at tap time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the recordings list: name, duration and date, a swipe-out delete button, and a check
 * box in select mode. The search text filters by name.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.Holder> {

    /**
     * The child passed to each callback is the row's name TextView, not the whole row.
     */
    public interface OnItemActionListener {
        void onItemClick(View child, int position);

        void onItemDelete(View child, int position);

        void onSelectModeChanged(boolean enable);
    }

    /**
     * checkedStates is static, so all adapter instances share it. clearSelection replaces it with
     * one false entry per index of items.
     */
    public static HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    public final Context context;
    public List<AudioBean> items;
    public List<AudioBean> searchList = new ArrayList<>();
    /**
     * An empty string means no filter is active and the full list is shown.
     */
    public String filterText = "";
    public boolean isSelectMode;
    /**
     * The row whose name equals this value is drawn in orange instead of white.
     */
    public String currentFileName;
    public OnItemActionListener listener;

    /**
     * items must be non-null here, because clearSelection reads its size.
     */
    public AudioListAdapter(Context context, List<AudioBean> items) {
        this.context = context;
        this.items = items;
        clearSelection();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replacing the data clears every check and reapplies the current filter, so search results
     * track the new list.
     */
    public void setData(List<AudioBean> items) {
        this.items = items;
        clearSelection();
        filter(filterText);
    }

    /**
     * null counts as no filter. The match is a case-sensitive substring, so "rec" matches "rec_01"
     * but not "Rec_01".
     */
    public void filter(String text) {
        filterText = text == null ? "" : text;
        // A new list is built on every call, so an earlier searchList reference handed out by
        // getSearchList keeps its old contents.
        searchList = new ArrayList<>();
        if (!filterText.isEmpty()) {
            for (AudioBean bean : items) {
                if (bean.getName().contains(filterText)) {
                    searchList.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<AudioBean> getSearchList() {
        return searchList;
    }

    /**
     * For three items the new map is {0=false, 1=false, 2=false}; for an empty list it is empty.
     */
    public void clearSelection() {
        checkedStates = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    private List<AudioBean> shown() {
        return filterText.isEmpty() ? items : searchList;
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AudioBean bean = shown().get(position);
        holder.name.setText(bean.getName());
        holder.name.setTextColor(bean.getName().equals(currentFileName) ? Color.parseColor("#FF8F1F") : Color.WHITE);
        // The stored duration is divided by 100 before formatting, so 12300 passes 123 to
        // formatTimeWithTenths.
        holder.duration.setText(MeshUtils.formatTimeWithTenths((int) (bean.getDuration() / 100)));
        holder.date.setText(bean.getRecordDate());
        holder.check.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        // A position with no entry in the map counts as unchecked.
        Boolean checked = checkedStates.get(position);
        holder.check.setChecked(checked != null && checked);
        holder.content.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound, so it follows
            // later moves. It is RecyclerView.NO_POSITION (-1) if the row is gone.
            if (listener != null) listener.onItemClick(holder.name, holder.getBindingAdapterPosition());
        });
        holder.content.setOnLongClickListener(v -> {
            // A long press only turns select mode on; nothing here turns it off. Returning true
            // consumes the press.
            if (listener != null && !isSelectMode) {
                isSelectMode = true;
                listener.onSelectModeChanged(true);
                // A full rebind makes every visible row show its check box at once.
                notifyDataSetChanged();
            }
            return true;
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) listener.onItemDelete(holder.name, holder.getBindingAdapterPosition());
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final View content;
        public final TextView name;
        public final TextView duration;
        public final TextView date;
        public final CheckBox check;
        public final TextView delete;

        public Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.item_content);
            name = itemView.findViewById(R.id.name);
            duration = itemView.findViewById(R.id.time);
            date = itemView.findViewById(R.id.year);
            check = itemView.findViewById(R.id.checkbox);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
