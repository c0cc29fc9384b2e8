package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.commlite.audio.R;

/**
 * The app's pop-up: setView shows the given view, inflated by the caller, centred on a transparent
 * window.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    public void setView(View view) {
        show();
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
    }

}
