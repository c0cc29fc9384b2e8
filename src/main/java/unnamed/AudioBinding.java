/*
 * Gives typed access to the views of the fragment_audio layout: a radio group, three tab buttons
 * and a custom view pager. inflate builds the view tree, optionally attaches it to a parent, then
 * hands it to bind. bind resolves every required child and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import no.nordicsemi.android.nrfmesh.useraddview.CustomViewPager;

/** View binding of R.layout.fragment_audio. */
public final class AudioBinding implements ViewBinding {
    /**
     * The root stays private; ViewBinding callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton recorderTab;
    @NonNull
    public final RadioButton listTab;
    @NonNull
    public final RadioButton deleteTab;
    @NonNull
    public final CustomViewPager viewPager;

    /**
     * The constructor is private, so only bind creates instances, and it has already checked that
     * every view is non-null.
     */
    private AudioBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton recorderTab, @NonNull RadioButton listTab, @NonNull RadioButton deleteTab, @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.recorderTab = recorderTab;
        this.listTab = listTab;
        this.deleteTab = deleteTab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the parent supply layout params. The returned
        // view is still the layout's own root, which bind needs for its LinearLayout cast. A true
        // flag would make inflate return the parent instead.
        View root = inflater.inflate(R.layout.fragment_audio, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the identifier of the current lookup, so a break leaves the failing id
        // for the error message.
        missingId: {
            id = R.id.radio_group;
            // findChildViewById searches below the root, not the root itself. Assigning to a typed
            // local also casts, so a view of another class under this id fails here.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.rb_record;
            RadioButton recorderTab = ViewBindings.findChildViewById(rootView, id);
            if (recorderTab == null) {
                break missingId;
            }
            id = R.id.rb_list;
            RadioButton listTab = ViewBindings.findChildViewById(rootView, id);
            if (listTab == null) {
                break missingId;
            }
            id = R.id.audio_delete_list;
            RadioButton deleteTab = ViewBindings.findChildViewById(rootView, id);
            if (deleteTab == null) {
                break missingId;
            }
            id = R.id.view_pager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, or this cast throws.
            return new AudioBinding((LinearLayout) rootView, radioGroup, recorderTab, listTab, deleteTab, viewPager);
        }
        // The numeric id becomes its package:type/name form so the message shows which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
