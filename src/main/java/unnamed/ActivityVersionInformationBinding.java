/*
 * Wraps the inflated version information screen: a ScrollView holding a back control and text
 * views for the title, the serial number and two version/detail pairs. Only inflate creates it;
 * the constructor looks each child up once and keeps the references.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.activity_version_information: the version of one ITC host or guest. */
public final class ActivityVersionInformationBinding {
    /**
     * Private, unlike the public view fields; getRoot is the only way to reach it.
     */
    private final ScrollView rootView;
    public final LinearLayout backButton;
    public final TextView hostOrGuestText;
    public final TextView serialNumberText;
    public final TextView versionText;
    public final TextView versionDetailText;
    public final TextView version2Text;
    public final TextView version2DetailText;

    /**
     * Plain findViewById lookups with no check, so a child missing from the layout leaves its
     * field null rather than raising an error.
     */
    private ActivityVersionInformationBinding(ScrollView root) {
        rootView = root;
        backButton = root.findViewById(R.id.itc_host_back);
        hostOrGuestText = root.findViewById(R.id.itc_host_title);
        serialNumberText = root.findViewById(R.id.itc_host_serial);
        versionText = root.findViewById(R.id.itc_host_version);
        versionDetailText = root.findViewById(R.id.itc_host_version_detail);
        version2Text = root.findViewById(R.id.itc_host_version2);
        version2DetailText = root.findViewById(R.id.itc_host_version2_detail);
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVersionInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVersionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; adding is done below, and a true attachToParent
        // needs a non-null parent. The cast throws if the layout's root is not a ScrollView.
        View root = inflater.inflate(R.layout.activity_version_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityVersionInformationBinding((ScrollView) root);
    }
}
