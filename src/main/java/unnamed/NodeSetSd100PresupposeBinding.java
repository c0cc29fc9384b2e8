/*
 * Binds the views of the activity_node_set_sd100_presuppose_set layout to typed final fields, so
 * callers reach them without doing their own lookups. inflate builds the layout without attaching
 * it, may add it to a parent, and then hands the root to bind. bind looks up each required child
 * by id in a fixed order, casts it, and passes all of them to the constructor. If any lookup comes
 * back null, bind stops at that id and throws an exception that names it. A layout edit that drops
 * or renames an id therefore fails at bind time rather than leaving a null field behind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Every field is final and is set once by the constructor. bind calls the constructor only after
 * all of its lookups have succeeded, so no view field of a bound instance is null.
 */
public final class NodeSetSd100PresupposeBinding {

    /**
     * Filled from the child with id AGC_grade_rl, which is the first id bind checks. A missing
     * AGC_grade_rl is therefore the first failure reported.
     */
    public final RelativeLayout agcGradeRl;

    /**
     * Filled from the child with id AGC_rl, the second lookup in bind.
     */
    public final RelativeLayout agcRl;

    /**
     * Filled from appbar_layout. The cast in bind requires that element to be an AppBarLayout,
     * otherwise it throws ClassCastException instead of the missing-view error.
     */
    public final AppBarLayout appbarLayout;

    /**
     * Filled from the id back, so the field name and the id differ. Renaming back in the layout
     * breaks bind, while renaming this field does not affect the lookup.
     */
    public final LinearLayout backLayout;

    /**
     * Filled from bt_cancel. The layout element must be an AppCompatButton or a subclass of it, or
     * the cast in bind fails.
     */
    public final AppCompatButton btCancel;

    /**
     * Filled from bt_confirm. This is the last lookup before bind casts the root itself to
     * ConstraintLayout.
     */
    public final AppCompatButton btConfirm;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both of these
     * constructor slots.
     */
    public final ConstraintLayout contentRoot;

    /**
     * d1 through d9 are each filled from the child whose id matches the field name, and they are
     * looked up in numeric order.
     */
    public final TextView d1;

    public final TextView d2;

    public final TextView d3;

    public final TextView d4;

    public final TextView d5;

    public final TextView d6;

    public final TextView d7;

    public final TextView d8;

    public final TextView d9;

    /**
     * Filled from EQ_rl, the third id bind checks.
     */
    public final RelativeLayout eqRl;

    /**
     * Filled from gain_monitor_rl, the first lookup after the d1 to d9 group.
     */
    public final RelativeLayout gainMonitorRl;

    /**
     * Filled from gain_remote. Unlike its neighbours the name has no Rl suffix, which matches the
     * id as written in the layout.
     */
    public final RelativeLayout gainRemote;

    /**
     * Filled from gain_rl.
     */
    public final RelativeLayout gainRl;

    /**
     * Filled from the id img1, not image1, so searching the layout for the field name will not
     * find it.
     */
    public final ImageView image1;

    /**
     * Filled from img4. img4 and img5 follow img1 directly in the lookup order.
     */
    public final ImageView img4;

    /**
     * Filled from img5.
     */
    public final ImageView img5;

    /**
     * Filled from LowCut_rl, the fourth id checked.
     */
    public final RelativeLayout lowCutRl;

    /**
     * Filled from monitor_rl.
     */
    public final RelativeLayout monitorRl;

    /**
     * Filled from more_top.
     */
    public final RelativeLayout moreTop;

    /**
     * Filled from mute_rl.
     */
    public final RelativeLayout muteRl;

    /**
     * Typed as plain View because bind looks up output1_unclick without a cast. Any view class in
     * the layout is accepted for it, and only its presence is checked.
     */
    public final View output1Unclick;

    /**
     * Same as output1Unclick, but for the id output2_unclick.
     */
    public final View output2Unclick;

    /**
     * Filled from set_AGC_grade_text, the first of eight set_ text lookups that bind makes in a
     * row.
     */
    public final TextView setAgcGradeText;

    /**
     * Filled from set_AGC_text.
     */
    public final TextView setAgcText;

    /**
     * Filled from set_EQ_text.
     */
    public final TextView setEqText;

    /**
     * Filled from set_gain_remote_text.
     */
    public final TextView setGainRemoteText;

    /**
     * Filled from set_gain_text.
     */
    public final TextView setGainText;

    /**
     * Filled from set_LowCut_text.
     */
    public final TextView setLowCutText;

    /**
     * Filled from set_monitor_text.
     */
    public final TextView setMonitorText;

    /**
     * Filled from set_mute_text, the last of the set_ text lookups.
     */
    public final TextView setMuteText;

    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and contentRoot
     * refers to the same object.
     */
    public final ConstraintLayout rootView;

    /**
     * Filled from toolbar. The element must be a MaterialToolbar for the cast in bind to succeed.
     */
    public final MaterialToolbar toolbar;

    /**
     * Filled from toolbar_text.
     */
    public final TextView toolbarText;

    /**
     * Filled from top_view, the last id bind checks. Like the output fields it is kept as a plain
     * View.
     */
    public final View topView;

    /**
     * Assigns each argument to exactly one field. The arguments are positional and many share a
     * type, so the order bind passes them in must match this list exactly. Otherwise views land in
     * the wrong fields with no compile error. For example, swapping textView10 and textView11
     * would put the set_AGC_text view into setAgcGradeText.
     */
    public NodeSetSd100PresupposeBinding(ConstraintLayout constraintLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, AppBarLayout appBarLayout, LinearLayout linearLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, View view, View view2, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, MaterialToolbar materialToolbar, TextView textView18, View view3) {
        // The first argument becomes rootView. bind passes the same cast root again as the tenth
        // argument, which becomes contentRoot.
        this.rootView = constraintLayout;
        this.agcGradeRl = relativeLayout;
        this.agcRl = relativeLayout2;
        this.eqRl = relativeLayout3;
        this.lowCutRl = relativeLayout4;
        this.appbarLayout = appBarLayout;
        this.backLayout = linearLayout;
        this.btCancel = appCompatButton;
        this.btConfirm = appCompatButton2;
        this.contentRoot = constraintLayout2;
        this.d1 = textView;
        this.d2 = textView2;
        this.d3 = textView3;
        this.d4 = textView4;
        this.d5 = textView5;
        this.d6 = textView6;
        this.d7 = textView7;
        this.d8 = textView8;
        this.d9 = textView9;
        this.gainMonitorRl = relativeLayout6;
        this.gainRemote = relativeLayout7;
        this.gainRl = relativeLayout8;
        this.image1 = imageView;
        this.img4 = imageView2;
        this.img5 = imageView3;
        this.monitorRl = relativeLayout9;
        this.moreTop = relativeLayout10;
        this.muteRl = relativeLayout11;
        this.output1Unclick = view;
        this.output2Unclick = view2;
        this.setAgcGradeText = textView10;
        this.setAgcText = textView11;
        this.setEqText = textView12;
        this.setGainRemoteText = textView13;
        this.setGainText = textView14;
        this.setLowCutText = textView15;
        this.setMonitorText = textView16;
        this.setMuteText = textView17;
        this.toolbar = materialToolbar;
        this.toolbarText = textView18;
        this.topView = view3;
    }

    /**
     * view must be the root of this layout: a ConstraintLayout that contains every listed id.
     * Before each search the id about to be looked up is stored in i. When a search returns null,
     * the nesting falls straight through to the throw, with i still naming that id.
     */
    public static NodeSetSd100PresupposeBinding bind(View view) {
        // i starts at the first id, so a missing AGC_grade_rl is reported under its own name.
        int i = R.id.AGC_grade_rl;
        // findChildViewById searches below view. If a view with this id exists but has another
        // type, the cast throws ClassCastException, which is separate from the missing-view path.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.AGC_grade_rl);
        if (relativeLayout != null) {
            i = R.id.AGC_rl;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.AGC_rl);
            if (relativeLayout2 != null) {
                i = R.id.EQ_rl;
                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.EQ_rl);
                if (relativeLayout3 != null) {
                    i = R.id.LowCut_rl;
                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.LowCut_rl);
                    if (relativeLayout4 != null) {
                        i = R.id.appbar_layout;
                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar_layout);
                        if (appBarLayout != null) {
                            i = R.id.back;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.back);
                            if (linearLayout != null) {
                                i = R.id.bt_cancel;
                                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.bt_cancel);
                                if (appCompatButton != null) {
                                    i = R.id.bt_confirm;
                                    AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.bt_confirm);
                                    if (appCompatButton2 != null) {
                                        // The root is cast only after the first eight lookups
                                        // succeed. A root that is not a ConstraintLayout then
                                        // fails with ClassCastException, not with the missing-view
                                        // message.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        // d1 to d9 are checked in order, so if both d3 and d7 are
                                        // absent the error names d3.
                                        i = R.id.d1;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.d1);
                                        if (textView != null) {
                                            i = R.id.d2;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.d2);
                                            if (textView2 != null) {
                                                i = R.id.d3;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.d3);
                                                if (textView3 != null) {
                                                    i = R.id.d4;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.d4);
                                                    if (textView4 != null) {
                                                        i = R.id.d5;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.d5);
                                                        if (textView5 != null) {
                                                            i = R.id.d6;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.d6);
                                                            if (textView6 != null) {
                                                                i = R.id.d7;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.d7);
                                                                if (textView7 != null) {
                                                                    i = R.id.d8;
                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.d8);
                                                                    if (textView8 != null) {
                                                                        i = R.id.d9;
                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.d9);
                                                                        if (textView9 != null) {
                                                                            i = R.id.gain_monitor_rl;
                                                                            RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.gain_monitor_rl);
                                                                            if (relativeLayout6 != null) {
                                                                                i = R.id.gain_remote;
                                                                                RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.gain_remote);
                                                                                if (relativeLayout7 != null) {
                                                                                    i = R.id.gain_rl;
                                                                                    RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.gain_rl);
                                                                                    if (relativeLayout8 != null) {
                                                                                        // Here the layout id is img1, while the field it
                                                                                        // fills is image1.
                                                                                        i = R.id.img1;
                                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img1);
                                                                                        if (imageView != null) {
                                                                                            i = R.id.img4;
                                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.img4);
                                                                                            if (imageView2 != null) {
                                                                                                i = R.id.img5;
                                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.img5);
                                                                                                if (imageView3 != null) {
                                                                                                    i = R.id.monitor_rl;
                                                                                                    RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.monitor_rl);
                                                                                                    if (relativeLayout9 != null) {
                                                                                                        i = R.id.more_top;
                                                                                                        RelativeLayout relativeLayout10 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.more_top);
                                                                                                        if (relativeLayout10 != null) {
                                                                                                            i = R.id.mute_rl;
                                                                                                            RelativeLayout relativeLayout11 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.mute_rl);
                                                                                                            if (relativeLayout11 != null) {
                                                                                                                i = R.id.output1_unclick;
                                                                                                                // No cast here. The output views are kept as plain
                                                                                                                // View, so this lookup can fail only when the id is
                                                                                                                // absent.
                                                                                                                View output1View = ViewBindings.findChildViewById(view, R.id.output1_unclick);
                                                                                                                if (output1View != null) {
                                                                                                                    i = R.id.output2_unclick;
                                                                                                                    View output2View = ViewBindings.findChildViewById(view, R.id.output2_unclick);
                                                                                                                    if (output2View != null) {
                                                                                                                        i = R.id.set_AGC_grade_text;
                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.set_AGC_grade_text);
                                                                                                                        if (textView10 != null) {
                                                                                                                            i = R.id.set_AGC_text;
                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.set_AGC_text);
                                                                                                                            if (textView11 != null) {
                                                                                                                                i = R.id.set_EQ_text;
                                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.set_EQ_text);
                                                                                                                                if (textView12 != null) {
                                                                                                                                    i = R.id.set_gain_remote_text;
                                                                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.set_gain_remote_text);
                                                                                                                                    if (textView13 != null) {
                                                                                                                                        i = R.id.set_gain_text;
                                                                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.set_gain_text);
                                                                                                                                        if (textView14 != null) {
                                                                                                                                            i = R.id.set_LowCut_text;
                                                                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.set_LowCut_text);
                                                                                                                                            if (textView15 != null) {
                                                                                                                                                i = R.id.set_monitor_text;
                                                                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.set_monitor_text);
                                                                                                                                                if (textView16 != null) {
                                                                                                                                                    i = R.id.set_mute_text;
                                                                                                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.set_mute_text);
                                                                                                                                                    if (textView17 != null) {
                                                                                                                                                        i = R.id.toolbar;
                                                                                                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                                                                        if (materialToolbar != null) {
                                                                                                                                                            i = R.id.toolbar_text;
                                                                                                                                                            TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_text);
                                                                                                                                                            if (textView18 != null) {
                                                                                                                                                                i = R.id.top_view;
                                                                                                                                                                // top_view is the last required id, and finding it
                                                                                                                                                                // non-null is the only way this method returns.
                                                                                                                                                                View topView = ViewBindings.findChildViewById(view, R.id.top_view);
                                                                                                                                                                if (topView != null) {
                                                                                                                                                                    // constraintLayout is passed twice, so contentRoot
                                                                                                                                                                    // and rootView refer to the same cast root.
                                                                                                                                                                    return new NodeSetSd100PresupposeBinding(constraintLayout, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, appBarLayout, linearLayout, appCompatButton, appCompatButton2, constraintLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, relativeLayout6, relativeLayout7, relativeLayout8, imageView, imageView2, imageView3, relativeLayout9, relativeLayout10, relativeLayout11, output1View, output2View, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, materialToolbar, textView18, topView);
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returns null. getResourceName turns the id recorded in i into
        // its resource name, so a missing mute_rl is reported by that name rather than by a
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root has no parent to supply its layout params, and nothing
     * is attached.
     */
    public static NodeSetSd100PresupposeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against viewGroup so the root can take layout params from it, but always with
     * attachToRoot false. When z is true, addView does the attaching, which means z true needs a
     * non-null viewGroup. bind runs only after addView, so a layout missing an id throws after the
     * root has already been added to the parent.
     */
    public static NodeSetSd100PresupposeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_node_set_sd100_presuppose_set, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root view, the same object as contentRoot.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
