/*
 * Keeps one Toast with the custom toast_view layout and lets callers set its gravity, change the
 * hint text and show it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.commlite.audio.R;

public class ToastHelper {
    public Toast toast = null;
    public Context context;
    public TextView hintView;

    public ToastHelper(Context context) {
        this.context = context;
        ensureToast();
    }

    /**
     * Builds the toast and its layout only once; later calls keep the existing toast and hintView.
     */
    public void ensureToast() {
        if (toast == null) {
            toast = new Toast(context);
            // 获取自定义Toast布局
            @SuppressLint("InflateParams") View layout = LayoutInflater.from(context).inflate(R.layout.toast_view, null, false);
            hintView = layout.findViewById(R.id.hint);
            //显示自定义布局
            toast.setView(layout);
        }
    }

    public void setGravityTop(int top) {
        toast.setGravity(top, 0, 0);
    }

    public void setGravityOffset(int top) {
        // Uses the same gravity call as setGravityTop but with a y offset of -100 pixels from that
        // gravity edge.
        toast.setGravity(top, 0, -100);
    }

    public void setMessage(String text) {
        hintView.setText(text);
    }

    public void show() {
        toast.show();
    }
}
