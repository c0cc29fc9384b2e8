/*
 * Binds an already inflated group-selection layout to typed fields: a group Spinner, a
 * MaterialTextView for the no-groups case, and two radio buttons for creating or selecting a
 * group. Only bind is offered, so the caller inflates the layout and passes its root, which must
 * be a ConstraintLayout. Every child ID must be present or bind throws instead of building the
 * binding.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;
import com.google.android.material.textview.MaterialTextView;

public final class GroupSelectionBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Spinner groups;

    @NonNull
    public final MaterialTextView noGroupsConfigured;

    @NonNull
    public final RadioButton radioCreateGroup;

    @NonNull
    public final RadioButton radioSelectGroup;

    public GroupSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner groups,
            @NonNull MaterialTextView noGroupsConfigured, @NonNull RadioButton radioCreateGroup,
            @NonNull RadioButton radioSelectGroup) {
        this.rootView = rootView;
        this.groups = groups;
        this.noGroupsConfigured = noGroupsConfigured;
        this.radioCreateGroup = radioCreateGroup;
        this.radioSelectGroup = radioSelectGroup;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first absent view. id then still holds that
        // view's ID, which getResourceName turns into the text of the NullPointerException.
        missingId: {
          id = R.id.groups;
          Spinner groups = (Spinner) ViewBindings.findChildViewById(rootView, id);
          if (groups == null) {
            break missingId;
          }

          id = R.id.no_groups_configured;
          MaterialTextView noGroupsConfigured = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
          if (noGroupsConfigured == null) {
            break missingId;
          }

          id = R.id.radio_create_group;
          RadioButton radioCreateGroup = (RadioButton) ViewBindings.findChildViewById(rootView, id);
          if (radioCreateGroup == null) {
            break missingId;
          }

          id = R.id.radio_select_group;
          RadioButton radioSelectGroup = (RadioButton) ViewBindings.findChildViewById(rootView, id);
          if (radioSelectGroup == null) {
            break missingId;
          }

          // The root is cast rather than looked up, so a root of another type throws
          // ClassCastException here, after all four children were found.
          return new GroupSelectionBinding((ConstraintLayout) rootView, groups, noGroupsConfigured,
              radioCreateGroup, radioSelectGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
