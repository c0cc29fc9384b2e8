package unnamed;

import android.content.Context;

/**
 * The app's pop-up of CustomDialog under the name the ITC V2 screen uses.
 */
public class CommonDialog extends CustomDialog {

    public CommonDialog(Context context) {
        super(context);
    }
}
