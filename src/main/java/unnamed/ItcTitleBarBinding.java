package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commlite.audio.R;

/**
 * Binding of R.layout.layout_itc_title_bar, the title bar the ITC_V2 screens include. The screens
 * call its back view "back" or "backButton" and its title "title" or "titleText".
 */
public final class ItcTitleBarBinding {
    private final LinearLayout rootView;
    public final LinearLayout back;
    public final LinearLayout backButton;
    public final TextView title;
    public final TextView titleText;

    private ItcTitleBarBinding(LinearLayout root) {
        rootView = root;
        back = backButton = root.findViewById(R.id.back);
        title = titleText = root.findViewById(R.id.itc_title_text);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItcTitleBarBinding bind(@NonNull View root) {
        return new ItcTitleBarBinding((LinearLayout) root);
    }
}
