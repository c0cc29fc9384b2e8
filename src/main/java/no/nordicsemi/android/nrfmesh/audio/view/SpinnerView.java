/*
 * Compound view that inflates a layout holding a text label. Given a list of strings, it wraps
 * them in a DateSpinnerAdapter and shows the adapter's first item in that label.
 */
package no.nordicsemi.android.nrfmesh.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateSpinnerAdapter;

public class SpinnerView extends LinearLayout{
    public TextView textView;
    public List data = new ArrayList();
    public DateSpinnerAdapter adapter;
    public Context context;

    /**
     * Only this constructor inflates the layout and looks up textView, which setMyData writes to.
     */
    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.include_my_spinnerview, this);
        textView = findViewById(R.id.text_spinner);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SpinnerView(Context context) {
        super(context);
        this.context = context;
    }

    public void setMyData(List<String> data) {
        this.data = data;
        adapter = new DateSpinnerAdapter(context, this.data);
        // Shows the adapter's item at index 0 as the current selection.
        textView.setText((CharSequence) adapter.getItem(0));
    }
}
