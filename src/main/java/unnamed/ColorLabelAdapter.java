/*
 * Shows a list of entries in a RecyclerView, binding each entry as AudioSettings to a name label,
 * a colour swatch and an action row whose visibility follows showActions. Each view holder sends
 * row taps to the optional item-click listener. Three buttons and a touch-down on the drag area go
 * to the action listener, with the displayed name and the current adapter position. The list is
 * copied in at construction, replaced wholesale by updateItems, and reordered by moveItem.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ColorLabelAdapter extends RecyclerView.Adapter<ColorLabelAdapter.ItemViewHolder> {

    public final int defaultColor = 0xFF368FE1;
    /**
     * Holds the adapter's own copy of the entries, which only updateItems and moveItem change.
     */
    public List items = new ArrayList<>();
    public boolean showActions = false;

    public Context context;
    private ItemActionListener actionListener;
    private OnItemClickListener itemClickListener;

    public interface ItemActionListener {
        void onRenameClick(String name, int position);
        void onTagColorClick(String name, int position);
        void onDeleteClick(String name, int position);
        void onDragStart(int position);
        void onListChanged();
        void onSelectionCleared();
    }

    public interface OnItemClickListener {
        void onItemClick(String itemName, int position);
    }

    public ColorLabelAdapter(Context context, List<? extends Object> items) {
        this.context = context;
        AppLog.d("TAGG", "adapter list.size() = " + items.size());
        this.items.addAll(items);
    }

    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setActionListener(ItemActionListener listener) {
        this.actionListener = listener;
    }

    public void bindItem(ItemViewHolder viewHolder, int i) {
        AppLog.d("TAGG", "name1 " + items.get(i));
        if (getItemCount() > 0) {
            AppLog.d("TAGG", "name2 " + items.get(i));

            try {
                String itemName;
                int itemColor;
                AppLog.d("TAGG", "name3 " + items.get(i));
                // The cast throws for entries that are not AudioSettings. The empty catch then
                // leaves the holder's earlier text and colour, while action visibility is still
                // applied.
                AudioSettings item = (AudioSettings) items.get(i);

                itemName = item.getName();
                itemColor = item.getColor();
                viewHolder.nameText.setText(itemName);

                // A stored colour of 0 is replaced by defaultColor in the swatch.
                if (itemColor == 0) {
                    viewHolder.colorView.setBackgroundColor(defaultColor);
                } else {
                    viewHolder.colorView.setBackgroundColor(itemColor);
                }

            } catch (Exception e) {
            }

            if (showActions) {
                viewHolder.actionsLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the action row's space in the layout while it
                // is hidden.
                viewHolder.actionsLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    //创建ViewHolder
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ItemViewHolder(binding);
    }

    /**
    * 更新列表数据
    *
    * @param items 新的数据
     */
    public void updateItems(List<? extends Object> items) {
        AppLog.d("TAGG", "adapter list.size() = " + items.size());
        this.items.clear();
        this.items.addAll(items);
        // A full refresh, because every entry may have changed.
        notifyDataSetChanged();
    }

    public void moveItem(int from, int to) {
        // Swaps the two entries in place and reports a move. For adjacent positions a swap and a
        // move give the same order.
        java.util.Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    //获取数据的条数
    @Override
    public int getItemCount() {
        return items.size();
    }
    //设置Item的id
    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }
    //将数据显示到 ViewHolder上
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder,final int position) {
        bindItem(itemViewHolder,position);
    }

    //自定义的 ViewHolder
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout itemLayout;
        public ImageView firstButton;
        public ImageView secondButton;
        public ImageView thirdButton;
        public ImageView touchArea;
        public View colorView;
        public TextView nameText;
        public LinearLayout actionsLayout;

        ItemViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            itemLayout = binding.itemLayout;
            actionsLayout = binding.actionsLayout;
            colorView = binding.colorView;
            nameText = binding.nameText;
            firstButton = binding.firstButton;
            secondButton = binding.secondButton;
            thirdButton = binding.thirdButton;
            touchArea = binding.touchArea;

            itemLayout.setOnClickListener(this::onItemClick);

            binding.firstButton.setOnClickListener(this::onFirstButtonClick);

            binding.secondButton.setOnClickListener(this::onSecondButtonClick);

            binding.thirdButton.setOnClickListener(this::onThirdButtonClick);

            binding.touchArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the initial press starts a drag, and returning false leaves the event
                    // to normal touch handling.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        actionListener.onDragStart(getAdapterPosition());
                    }

                    return false;
                }
            });

        }

        private void onItemClick(View view) {
            if (itemClickListener != null) {
                // The name passed on is the text shown in the row, not a value read back from
                // items.
                itemClickListener.onItemClick(nameText.getText().toString(), getAdapterPosition());
            }
        }

        private void onFirstButtonClick(View view) {
            // Unlike the row click, the button handlers call actionListener without a null check,
            // so setActionListener must be called before any button is tapped.
            actionListener.onRenameClick(nameText.getText().toString(), getAdapterPosition());
        }

        private void onSecondButtonClick(View view) {
            actionListener.onTagColorClick(nameText.getText().toString(), getAdapterPosition());
        }

        private void onThirdButtonClick(View view) {
            actionListener.onDeleteClick(nameText.getText().toString(), getAdapterPosition());
        }

    }

}
