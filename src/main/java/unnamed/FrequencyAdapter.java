/*
 * Keeps its own list of SyncItem rows and two selected strings. Binding shows each row's text,
 * paints it orange when the text equals either selection and dark grey otherwise, and sets a click
 * that passes the text to the listener. Every data setter calls notifyDataSetChanged, so all rows
 * repaint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The frequencies picked on the scan chart; the ones chosen as first and second input are marked,
 * and a tap hands the row's frequency to the listener.
 */
public class FrequencyAdapter extends RecyclerView.Adapter<FrequencyAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    private final Context context;
    private final List<SyncItem> items = new ArrayList<>();
    /**
     * Compared with each row's text by equals; a match with either field marks that row.
     */
    private String firstInput = "";
    private String secondInput = "";
    private OnItemClickListener listener;

    /**
     * The raw List is handed to submitList, which casts every element to SyncItem, so any other
     * element type throws ClassCastException.
     */
    public FrequencyAdapter(Context context, List items) {
        this.context = context;
        submitList(items);
    }

    public void submitList(List list) {
        items.clear();
        // Copies into the adapter's own list, so later changes to the caller's list don't show
        // until submitList is called again; null yields an empty list.
        if (list != null) for (Object o : list) items.add((SyncItem) o);
        notifyDataSetChanged();
    }

    public void setFirstInput(String value) {
        firstInput = value;
        notifyDataSetChanged();
    }

    public void setSecondInput(String value) {
        secondInput = value;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Padding is in pixels, not dp.
        view.setPadding(24, 16, 24, 16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String text = items.get(position).getText();
        holder.text.setText(text);
        // A row whose getText returns null throws here, because equals is called on it.
        holder.text.setTextColor(text.equals(firstInput) || text.equals(secondInput) ? Color.rgb(0xE0, 0x80, 0x00) : Color.DKGRAY);
        // The listener is read at click time, so it may be set after binding; the text is the one
        // captured in this bind.
        holder.text.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(text);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
