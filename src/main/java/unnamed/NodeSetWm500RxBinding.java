/*
 * Holds typed references to the views of the activity_node_set_wm500_rx layout, so callers reach
 * them through fields instead of repeated lookups. A caller either inflates the layout through one
 * of the inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order and throws at the first one it
 * cannot find, naming that id. If every lookup succeeds, it passes all the views by position to
 * the constructor, which stores them in final fields.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Every field is final and set once by the constructor, so each inflated root needs its own
 * binding instance.
 */
public final class NodeSetWm500RxBinding {
    /**
     * The layout's root, also returned by getRootLayout; bind requires the root to be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout freqLayout;

    @NonNull
    public final RelativeLayout receiveSettingLayout;

    @NonNull
    public final RelativeLayout syncLayout;

    @NonNull
    public final RelativeLayout timeCodeLayout;


    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final RelativeLayout btLayout;

    /**
     * The same object as rootView, because bind casts the root itself instead of looking up a
     * child with this id.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * d1 through d9 are required TextViews, and bind fails if any one of them is absent from the
     * layout.
     */
    @NonNull
    public final TextView d1;

    @NonNull
    public final TextView d2;

    @NonNull
    public final TextView d3;

    @NonNull
    public final TextView d4;

    @NonNull
    public final TextView d5;

    @NonNull
    public final TextView d6;

    @NonNull
    public final TextView d7;

    @NonNull
    public final TextView d8;

    @NonNull
    public final TextView d9;

    @NonNull
    public final RelativeLayout monitorLayout;

    @NonNull
    public final RelativeLayout moreTop;

    @NonNull
    public final RelativeLayout outputSignalLayout;

    @NonNull
    public final RelativeLayout outputTypesLayout;


    @NonNull
    public final RelativeLayout systemSettingsLayout;


    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Held as a plain View, so bind applies no cast and accepts any view type that carries this
     * id.
     */
    @NonNull
    public final View topView;

    /**
     * Parameters named after the layout ids are stored under renamed fields; for example,
     * Reveive_Setting becomes receiveSettingLayout and SYNC becomes syncLayout.
     */
    public NodeSetWm500RxBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout Freq,
                                  @NonNull RelativeLayout Reveive_Setting, @NonNull RelativeLayout SYNC,
                                  @NonNull RelativeLayout Time_Code,  @NonNull AppBarLayout appbarLayout,
                                  @NonNull LinearLayout back, @NonNull RelativeLayout bt, @NonNull ConstraintLayout container,
                                  @NonNull TextView d1, @NonNull TextView d2, @NonNull TextView d3, @NonNull TextView d4,
                                  @NonNull TextView d5, @NonNull TextView d6, @NonNull TextView d7, @NonNull TextView d8,
                                  @NonNull TextView d9, @NonNull RelativeLayout monitor, @NonNull RelativeLayout moreTop,
                                  @NonNull RelativeLayout outputSignal, @NonNull RelativeLayout outputTypes,
                                  @NonNull RelativeLayout systemSettings,  @NonNull MaterialToolbar toolbar,
                                  @NonNull View topView) {
        this.rootView = rootView;
        this.freqLayout = Freq;
        this.receiveSettingLayout = Reveive_Setting;
        this.syncLayout = SYNC;
        this.timeCodeLayout = Time_Code;
        this.appbarLayout = appbarLayout;
        this.backLayout = back;
        this.btLayout = bt;
        this.container = container;
        this.d1 = d1;
        this.d2 = d2;
        this.d3 = d3;
        this.d4 = d4;
        this.d5 = d5;
        this.d6 = d6;
        this.d7 = d7;
        this.d8 = d8;
        this.d9 = d9;
        this.monitorLayout = monitor;
        this.moreTop = moreTop;
        this.outputSignalLayout = outputSignal;
        this.outputTypesLayout = outputTypes;
        this.systemSettingsLayout = systemSettings;
        this.toolbar = toolbar;
        this.topView = topView;
    }

    /**
     * Returns the rootView field unchanged.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static NodeSetWm500RxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static NodeSetWm500RxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent, while the check below decides whether to attach, so the view is added
        // at most once.
        View root = inflater.inflate(R.layout.activity_node_set_wm500_rx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static NodeSetWm500RxBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block to the throw below, so only the first
        // missing id in this order is reported, even if several are missing.
        missingId: {
            id = R.id.Freq;
            // A lookup that finds no view gives null, which passes the cast and is caught by the
            // check below; a view found with the wrong type makes the cast throw
            // ClassCastException instead.
            RelativeLayout Freq = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (Freq == null) {
                break missingId;
            }

            id = R.id.Reveive_Setting;
            RelativeLayout Reveive_Setting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (Reveive_Setting == null) {
                break missingId;
            }

            id = R.id.SYNC;
            RelativeLayout SYNC = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (SYNC == null) {
                break missingId;
            }

            id = R.id.Time_Code;
            RelativeLayout Time_Code = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (Time_Code == null) {
                break missingId;
            }

            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.back;
            LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bt;
            RelativeLayout bt = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bt == null) {
                break missingId;
            }

            // container is the root itself, with no id lookup, so id is not updated here; a root
            // that is not a ConstraintLayout throws ClassCastException here rather than the
            // missing-view error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.d1;
            TextView d1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d1 == null) {
                break missingId;
            }

            id = R.id.d2;
            TextView d2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d2 == null) {
                break missingId;
            }

            id = R.id.d3;
            TextView d3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d3 == null) {
                break missingId;
            }

            id = R.id.d4;
            TextView d4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d4 == null) {
                break missingId;
            }

            id = R.id.d5;
            TextView d5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d5 == null) {
                break missingId;
            }

            id = R.id.d6;
            TextView d6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d6 == null) {
                break missingId;
            }

            id = R.id.d7;
            TextView d7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d7 == null) {
                break missingId;
            }

            id = R.id.d8;
            TextView d8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d8 == null) {
                break missingId;
            }

            id = R.id.d9;
            TextView d9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d9 == null) {
                break missingId;
            }

            id = R.id.monitor;
            RelativeLayout monitor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (monitor == null) {
                break missingId;
            }

            id = R.id.more_top;
            RelativeLayout moreTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreTop == null) {
                break missingId;
            }

            id = R.id.output_signal;
            RelativeLayout outputSignal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (outputSignal == null) {
                break missingId;
            }

            id = R.id.output_types;
            RelativeLayout outputTypes = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (outputTypes == null) {
                break missingId;
            }

            id = R.id.system_settings;
            RelativeLayout systemSettings = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (systemSettings == null) {
                break missingId;
            }


            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The arguments are positional, and many share the RelativeLayout type, so reordering
            // them still compiles but stores views in the wrong fields; this order must match the
            // constructor's parameter list.
            return new NodeSetWm500RxBinding((ConstraintLayout) rootView, Freq, Reveive_Setting, SYNC,Time_Code,
                    appbarLayout, back, bt, container, d1, d2, d3, d4, d5, d6, d7, d8, d9, monitor, moreTop, outputSignal,
                    outputTypes, systemSettings, toolbar, topView);
        }
        // id still holds the last lookup attempted, which is the one that failed; for example, if
        // SYNC was missing after Freq and Reveive_Setting were found, the message ends with that
        // id's resource name in the package:type/entry form, ending id/SYNC.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers of inflate and bind never
        // receive a binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
