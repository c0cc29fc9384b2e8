/*
 * Gives typed access to the views of the fragment_delete_audio_list layout: a search field, a
 * RecyclerView and three bulk actions labelled select all, recover all and delete all. inflate
 * builds the tree, optionally attaches it, and passes it to bind. bind resolves each child in
 * order and either returns the binding or throws naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

/** View binding of R.layout.fragment_delete_audio_list. */
public final class AudioListBinding implements ViewBinding {
    /**
     * The root stays private; ViewBinding callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView selectAll;
    @NonNull
    public final TextView recoverAll;
    @NonNull
    public final TextView deleteAll;

    /**
     * The constructor is private, so every instance comes from bind with all five views already
     * found.
     */
    private AudioListBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEdit, @NonNull RecyclerView recyclerView, @NonNull TextView selectAll, @NonNull TextView recoverAll, @NonNull TextView deleteAll) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.recyclerView = recyclerView;
        this.selectAll = selectAll;
        this.recoverAll = recoverAll;
        this.deleteAll = deleteAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioListBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the no-parent form: the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while the returned view stays the layout's own root.
        // bind depends on that for its LinearLayout cast.
        View root = inflater.inflate(R.layout.fragment_delete_audio_list, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioListBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id naming the lookup that failed, for the shared error path.
        missingId: {
            id = R.id.search_edit;
            // The search covers the root's descendants only. The typed local casts the result, so
            // a different widget class under this id throws ClassCastException.
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The three action views are plain TextViews; only their presence is checked, not
            // their text.
            id = R.id.select_all;
            TextView selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }
            id = R.id.recover_all;
            TextView recoverAll = ViewBindings.findChildViewById(rootView, id);
            if (recoverAll == null) {
                break missingId;
            }
            id = R.id.delete_all;
            TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
            if (deleteAll == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws.
            return new AudioListBinding((LinearLayout) rootView, searchEdit, recyclerView, selectAll, recoverAll, deleteAll);
        }
        // The message carries the package:type/name form of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
