/*
 * Holds the views of the version information layout: a back control, two extra sections, and nine
 * serial, version and revision text triples numbered 0 to 8. Every view is resolved with plain
 * findViewById and the result is never checked. Any id missing from the layout therefore leaves
 * its field null rather than failing when the binding is built.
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

/** Binding of R.layout.version_information: the ITC test version screen (host and eight guests). */
public final class VersionInformationBinding {
    /**
     * Read through getRoot; the layout's top view must be a ScrollView.
     */
    private final ScrollView rootView;
    /**
     * A LinearLayout used as the back control; no listener is set on it here, so the activity
     * attaches one.
     */
    public final LinearLayout backButton;
    public final LinearLayout extraView1;
    public final LinearLayout extraView2;
    /**
     * Each index n from 0 to 8 has a serialText, versionText and revisionText field, one triple
     * per entry shown on the screen.
     */
    public final TextView serialText0;
    public final TextView versionText0;
    public final TextView revisionText0;
    public final TextView serialText1;
    public final TextView versionText1;
    public final TextView revisionText1;
    public final TextView serialText2;
    public final TextView versionText2;
    public final TextView revisionText2;
    public final TextView serialText3;
    public final TextView versionText3;
    public final TextView revisionText3;
    public final TextView serialText4;
    public final TextView versionText4;
    public final TextView revisionText4;
    public final TextView serialText5;
    public final TextView versionText5;
    public final TextView revisionText5;
    public final TextView serialText6;
    public final TextView versionText6;
    public final TextView revisionText6;
    public final TextView serialText7;
    public final TextView versionText7;
    public final TextView revisionText7;
    public final TextView serialText8;
    public final TextView versionText8;
    public final TextView revisionText8;

    /**
     * Runs every lookup once at construction, so the final fields are reused afterwards. Each
     * findViewById result is cast to its field's declared type by the assignment, so a view of
     * another type under that id throws ClassCastException here.
     */
    private VersionInformationBinding(ScrollView root) {
        rootView = root;
        backButton = root.findViewById(R.id.itc_test_back);
        extraView1 = root.findViewById(R.id.itc_test_extra1);
        extraView2 = root.findViewById(R.id.itc_test_extra2);
        serialText0 = root.findViewById(R.id.itc_test_serialtext0);
        versionText0 = root.findViewById(R.id.itc_test_versiontext0);
        revisionText0 = root.findViewById(R.id.itc_test_revisiontext0);
        serialText1 = root.findViewById(R.id.itc_test_serialtext1);
        versionText1 = root.findViewById(R.id.itc_test_versiontext1);
        revisionText1 = root.findViewById(R.id.itc_test_revisiontext1);
        serialText2 = root.findViewById(R.id.itc_test_serialtext2);
        versionText2 = root.findViewById(R.id.itc_test_versiontext2);
        revisionText2 = root.findViewById(R.id.itc_test_revisiontext2);
        serialText3 = root.findViewById(R.id.itc_test_serialtext3);
        versionText3 = root.findViewById(R.id.itc_test_versiontext3);
        revisionText3 = root.findViewById(R.id.itc_test_revisiontext3);
        serialText4 = root.findViewById(R.id.itc_test_serialtext4);
        versionText4 = root.findViewById(R.id.itc_test_versiontext4);
        revisionText4 = root.findViewById(R.id.itc_test_revisiontext4);
        serialText5 = root.findViewById(R.id.itc_test_serialtext5);
        versionText5 = root.findViewById(R.id.itc_test_versiontext5);
        revisionText5 = root.findViewById(R.id.itc_test_revisiontext5);
        serialText6 = root.findViewById(R.id.itc_test_serialtext6);
        versionText6 = root.findViewById(R.id.itc_test_versiontext6);
        revisionText6 = root.findViewById(R.id.itc_test_revisiontext6);
        serialText7 = root.findViewById(R.id.itc_test_serialtext7);
        versionText7 = root.findViewById(R.id.itc_test_versiontext7);
        revisionText7 = root.findViewById(R.id.itc_test_revisiontext7);
        serialText8 = root.findViewById(R.id.itc_test_serialtext8);
        versionText8 = root.findViewById(R.id.itc_test_versiontext8);
        revisionText8 = root.findViewById(R.id.itc_test_revisiontext8);
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static VersionInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VersionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true the parent must be non-null,
        // and it gets the root added after inflation.
        View root = inflater.inflate(R.layout.version_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a ScrollView; any other root throws
        // ClassCastException before a binding exists.
        return new VersionInformationBinding((ScrollView) root);
    }
}
