/*
 * Supplies a list of strings to an adapter view, inflating one row per item and coloring the row
 * whose index equals selectedPosition differently from the rest. Rows are recycled through a
 * ViewHolder kept in the view's tag, so each bind only sets the text and the color.
 * setSelectedPosition only stores the index and does not notify observers, so the new color shows
 * once rows are bound again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.commlite.audio.R;

import java.util.List;

public class DateSpinnerAdapter extends BaseAdapter {

    public Context context;
    public List<String> items; // 예시: 날짜 데이터
    public LayoutInflater inflater;
    /**
     * -1 matches no position, so every row uses the unselected color until setSelectedPosition is
     * called.
     */
    public int selectedPosition = -1; // 선택된 항목 인덱스, -1은 선택되지 않음

    public DateSpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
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
        ViewHolder holder;

        if (convertView == null) {
            // A holder is created only for a newly inflated view; recycled views get theirs back
            // from the tag, which avoids repeating the findViewById lookup on every bind.
            convertView = inflater.inflate(R.layout.item_daka_spinner, null);
            holder = new ViewHolder();
            holder.dateText = convertView.findViewById(R.id.date_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.dateText.setText(items.get(position));

        // 선택된 항목에 스타일 적용
        if (selectedPosition == position) {
            holder.dateText.setTextColor(context.getColor(R.color.orange));
        } else {
            holder.dateText.setTextColor(context.getColor(R.color.white));
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView dateText;
    }
}
