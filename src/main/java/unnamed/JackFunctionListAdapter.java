package unnamed;

import android.content.Context;

import com.commlite.audio.R;

import java.util.List;

/** Host and guest rows of the ITC_V2 3.5 mm jack screen: the jack is an input (0) or an output (1). */
public class JackFunctionListAdapter extends GuestListAdapter {

    public JackFunctionListAdapter(Context context, OnItemClickListener listener, List<NodeItem> items) {
        super(context, listener, items);
    }

    @Override
    protected int valueOf(NodeItem item) {
        return item.isRecordMode() ? 1 : 0;
    }

    @Override
    protected int offLabel() {
        return R.string.itc_input;
    }

    @Override
    protected int onLabel() {
        return R.string.itc_output;
    }
}
