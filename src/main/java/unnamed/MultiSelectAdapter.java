/*
 * Shows AudioBean rows in a RecyclerView and can narrow them to the items whose name contains a
 * filter string, highlighting the matches in the name. filter and setItems rebuild filteredItems,
 * while getItemCount and onBindViewHolder choose between items and filteredItems by testing
 * whether filterText is non-empty, so both places must use the same test. Selection lives in a
 * static position-to-boolean map that initSelection resets to all false. That map is keyed by
 * adapter position, which indexes filtered rows while a filter is active. Clicks reach the
 * listener only while multiSelectEnabled is true.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<AudioBean> items = new ArrayList<>();
    public List<AudioBean> filteredItems = new ArrayList<>();
    /**
     * Static, so every MultiSelectAdapter instance shares it; initSelection replaces it whenever
     * any adapter is constructed or given new items.
     */
    public static HashMap<Integer, Boolean> selectedPositions;
    public OnItemClickListener onItemClickListener;
    public String filterText;
    public String defaultText = "";
    public boolean multiSelectEnabled = false;
    /**
     * Colors every non-overlapping occurrence of key, restarting each search at the end of the
     * previous match. Example: text "abab" with key "ab" gets spans 0–2 and 2–4. A null or empty
     * key returns the text unstyled, which also keeps the loop from matching an empty string at
     * the same index forever.
     */
    public static SpannableString highlight(String text, String key, int color) {
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(key)) return spannableString;
        int keyLen = key.length();
        int index = 0;
        while ((index = text.indexOf(key, index)) != -1) {
            int start = index;
            int end = start + keyLen;
            index = end;
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    public List<AudioBean> getFilteredItems() {
        return filteredItems;
    }
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public MultiSelectAdapter(Context context, List<AudioBean> items) {
        this.context = context;
        this.items = items;
        initSelection();
    }

    /**
     * Adds one false entry for each index of items, so after it runs, a lookup for any index in
     * range yields false.
     */
    public void initSelection() {
        selectedPositions = new HashMap<>();
        for (int i = 0; i < this.items.size(); i++){
            selectedPositions.put(i, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Reports the hidden-name view rather than the clicked view, together with the holder's
     * current binding position, which is RecyclerView.NO_POSITION if the holder is no longer
     * bound.
     */
    public final void onItemClick(ViewHolder holder, View v) {
        if (multiSelectEnabled) {
            onItemClickListener.onClick(holder.hideNameText, holder.getBindingAdapterPosition());
        }
    }

    /**
     * A null or empty text leaves filteredItems empty, and getItemCount and onBindViewHolder then
     * treat the adapter as unfiltered and show the full list. Matching is a case-sensitive
     * substring test on the name.
     */
    public void filter(String text) {
        filterText = text;
        filteredItems.clear();

        if (filterText != null && !filterText.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getName().contains(filterText)) {
                    filteredItems.add(items.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The selection is reset before refiltering, so any earlier checks are lost when the items are
     * replaced.
     */
    public void setItems(List<AudioBean> items) {
        this.items = items;
        initSelection();
        if (filterText != null && !filterText.isEmpty()) {
            filter(filterText);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Uses the same filter test as onBindViewHolder, so the positions handed to binding stay
        // within the list that binding reads.
        if (filteredItems != null && filterText != null && !filterText.isEmpty()) {
            return filteredItems.size();
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception during binding is only printed, so the row can be left partly updated with
        // values from its previous binding.
        try {
            if (holder instanceof ViewHolder) {
                ViewHolder itemHolder = (ViewHolder) holder;
                if (filteredItems == null || filterText == null || filterText.isEmpty()) {
                    AudioBean item = items.get(position);
                    itemHolder.nameText.setText(item.getName());
                    itemHolder.hideNameText.setText(item.getName());
                    // The duration is passed as a long, so values beyond the int range are
                    // formatted too.
                    itemHolder.timeText.setText(MeshUtils.formatMillisMmSs(Long.valueOf(item.getDuration())));
                    itemHolder.yearText.setText(item.getYear());
                    itemHolder.fileSizeText.setText(TimeFormatter.formatFileSize(item.getFileSize()));
                    itemHolder.remainingTimeText.setText(FileUtils2.getRemainingTime(context, item.getName(), item.getDeleteTime()));
                } else {
                    AudioBean item = filteredItems.get(position);
                    // Only the visible name is highlighted; hideNameText keeps the plain name, and
                    // that view is the one passed to the click listener.
                    itemHolder.nameText.setText(highlight(filteredItems.get(position).getName(), filterText, Color.parseColor("#FF6A00")));
                    itemHolder.hideNameText.setText(item.getName());
                    itemHolder.timeText.setText(MeshUtils.formatMillisMmSs(Long.valueOf(item.getDuration())));
                    itemHolder.yearText.setText(item.getYear());
                    itemHolder.fileSizeText.setText(TimeFormatter.formatFileSize(item.getFileSize()));
                    itemHolder.remainingTimeText.setText(FileUtils2.getRemainingTime(context, item.getName(), item.getDeleteTime()));
                }
                // 각 아이템 선택 유무
                Boolean isSelect = Boolean.TRUE.equals(selectedPositions.get(position));
                // A position with no map entry is shown as not selected.
                itemHolder.checkBox.setChecked(isSelect); // 번호로 찾아와서 설정
                itemHolder.itemView.setSelected(isSelect);

                // Checkbox visibility follows multiSelectEnabled at bind time, so changing the
                // flag affects a row only after it is bound again.
                if (multiSelectEnabled) {
                    itemHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.checkBox.setVisibility(View.GONE);
                }

                if (this.onItemClickListener != null) {
                    // The handler is set again on each bind so it captures this holder. If no
                    // listener was set at bind time, a recycled row keeps the handler from its
                    // previous binding.
                    itemHolder.itemView.setOnClickListener(v -> this.onItemClick(itemHolder, v));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because RecyclerView adds the view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView hideNameText;
        public TextView timeText;
        public TextView yearText;
        public TextView fileSizeText;
        public TextView remainingTimeText;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            hideNameText = itemView.findViewById(R.id.hide_name);
            timeText = itemView.findViewById(R.id.time);
            yearText = itemView.findViewById(R.id.year);
            fileSizeText = itemView.findViewById(R.id.file_size);
            remainingTimeText = itemView.findViewById(R.id.remaining_time);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
