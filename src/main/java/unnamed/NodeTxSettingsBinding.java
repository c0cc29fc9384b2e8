/*
 * Holds direct references to the views of one settings screen, built by inflating
 * R.layout.activity_nodetx1set_vm40 and finding each child by its ID. inflate builds the view tree
 * and passes its root to bind. bind looks up every required child in a fixed order and either
 * builds the binding or throws, naming the first ID it could not find. The constructor stores each
 * view under a descriptive field and also under a second alias field, so both sets of fields share
 * the same view objects. bind casts the root it is given to ConstraintLayout and uses that one
 * object as both rootLayout and contentLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

/**
 * Every field is public and final, so a binding's references are fixed once it is built and
 * callers read views directly from the fields. A binding holds only references: it does not listen
 * to or change any view, and it stays valid only while the view tree it was bound to is in use.
 */
public final class NodeTxSettingsBinding {
    /**
     * When built by bind, this is the same object as contentLayout, the root view that was passed
     * to bind. Both getRoot and getRootLayout return it.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout hfbRow;
    public final RelativeLayout lowCutRow;
    public final RelativeLayout safetyTrackRow;
    public final RelativeLayout bitDepthRow;
    /**
     * Kept as a plain View because bind does not cast the view found under bitdepth_unclick. Any
     * view type in the layout is accepted here.
     */
    public final View bitDepthUnclick;
    public final RelativeLayout clearRow;
    /**
     * Like bitDepthUnclick, this is an uncast View, found under clear_unclick.
     */
    public final View clearUnclick;
    public final LinearLayout backButton;
    public final View topView;
    public final RelativeLayout moreTopRow;
    public final RelativeLayout automaticRecordingRow;
    public final RelativeLayout recordUaRow;
    public final RelativeLayout muteRow;
    public final TextView titleLabel;
    public final TextView setBitDepthLabel;
    /**
     * The eight value labels firstValue through eighthValue are the views with IDs d1 through d8,
     * in that order. For example, fifthValue is the view found under d5.
     */
    public final TextView firstValue;
    public final TextView secondValue;
    public final TextView thirdValue;
    public final TextView fourthValue;
    public final TextView fifthValue;
    public final TextView sixthValue;
    public final TextView seventhValue;
    public final TextView eighthValue;
    public final TextView setLowCutLabel;
    public final TextView setSafetyTrackLabel;
    public final TextView setMuteLabel;
    public final TextView setRecodeUaLabel;
    public final TextView setAutomaticRecordingLabel;
    public final TextView setHfbLabel;
    /**
     * icon1 through icon8 are the views with IDs img1 through img8. The fields are declared out of
     * order here, but the constructor takes them in numeric order, and only the parameter order
     * matters when building a binding.
     */
    public final ImageView icon2;
    public final ImageView icon1;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ImageView icon8;
    // The names NodeDataTx2SetActivity_VM40 uses for the same views.
    public final RelativeLayout automaticRecordingRl;
    public final LinearLayout back;
    public final RelativeLayout bitDepthRl;
    public final RelativeLayout clear;
    public final RelativeLayout hfbRl;
    public final RelativeLayout lowCutRl;
    public final RelativeLayout muteRl;
    public final RelativeLayout recordUaRl;
    public final RelativeLayout safetyTrackRl;
    /**
     * Set to the same view as bitDepthUnclick, which is the view found under bitdepth_unclick.
     */
    public final View recordOptionsLayout;
    /**
     * Set to the same view as clearUnclick, which is the view found under clear_unclick.
     */
    public final View recordOptionsDivider;
    public final TextView setAutomaticRecording;
    public final TextView setBitDepth;
    public final TextView setHFB;
    public final TextView setLowCut;
    public final TextView setMute;
    public final TextView setRecodeUa;
    public final TextView setSafetytrack;
    public final TextView title;

    /**
     * The parameter order differs from the field order. It follows the order in which bind passes
     * the views, which is mostly alphabetical by resource ID. Many neighbouring parameters share a
     * type, such as eight TextViews and then eight ImageViews in a row, so the compiler cannot
     * catch an argument placed in the wrong position. Match each argument to its parameter name
     * when calling this.
     */
    public NodeTxSettingsBinding(ConstraintLayout rootLayout, RelativeLayout hfbRow, RelativeLayout lowCutRow,
                                 RelativeLayout safetyTrackRow, RelativeLayout automaticRecordingRow, LinearLayout backButton,
                                 RelativeLayout bitDepthRow, View bitDepthUnclick, RelativeLayout clearRow,
                                 View clearUnclick, ConstraintLayout contentLayout, TextView firstValue,
                                 TextView secondValue, TextView thirdValue, TextView fourthValue,
                                 TextView fifthValue, TextView sixthValue, TextView seventhValue,
                                 TextView eighthValue, ImageView icon1, ImageView icon2,
                                 ImageView icon3, ImageView icon4, ImageView icon5,
                                 ImageView icon6, ImageView icon7, ImageView icon8,
                                 RelativeLayout moreTopRow, RelativeLayout muteRow, RelativeLayout recordUaRow,
                                 TextView setAutomaticRecordingLabel, TextView setBitDepthLabel, TextView setHfbLabel,
                                 TextView setLowCutLabel, TextView setMuteLabel, TextView setRecodeUaLabel,
                                 TextView setSafetyTrackLabel, TextView titleLabel, View topView) {
        // rootLayout and contentLayout are separate parameters, but bind passes the same root
        // ConstraintLayout for both.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.hfbRow = hfbRow;
        this.lowCutRow = lowCutRow;
        this.safetyTrackRow = safetyTrackRow;
        this.bitDepthRow = bitDepthRow;
        this.bitDepthUnclick = bitDepthUnclick;
        this.clearRow = clearRow;
        this.clearUnclick = clearUnclick;
        this.backButton = backButton;
        this.topView = topView;
        this.moreTopRow = moreTopRow;
        this.automaticRecordingRow = automaticRecordingRow;
        this.recordUaRow = recordUaRow;
        this.muteRow = muteRow;
        this.titleLabel = titleLabel;
        this.setBitDepthLabel = setBitDepthLabel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.setLowCutLabel = setLowCutLabel;
        this.setSafetyTrackLabel = setSafetyTrackLabel;
        this.setMuteLabel = setMuteLabel;
        this.setRecodeUaLabel = setRecodeUaLabel;
        this.setAutomaticRecordingLabel = setAutomaticRecordingLabel;
        this.setHfbLabel = setHfbLabel;
        this.icon2 = icon2;
        this.icon1 = icon1;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        // From here on, each alias field receives the very reference already stored in its
        // descriptive field. No second lookup is done, so a change made through one name, such as
        // setting visibility on hfbRl, is seen through hfbRow.
        this.automaticRecordingRl = automaticRecordingRow;
        this.back = backButton;
        this.bitDepthRl = bitDepthRow;
        this.clear = clearRow;
        this.hfbRl = hfbRow;
        this.lowCutRl = lowCutRow;
        this.muteRl = muteRow;
        this.recordUaRl = recordUaRow;
        this.safetyTrackRl = safetyTrackRow;
        // The two uncast Views are aliased too. recordOptionsLayout gets the bitdepth_unclick view
        // and recordOptionsDivider gets the clear_unclick view.
        this.recordOptionsLayout = bitDepthUnclick;
        this.recordOptionsDivider = clearUnclick;
        // The label aliases pair one to one with the *Label fields. For example, setHFB and
        // setHfbLabel are the set_HFB view.
        this.setAutomaticRecording = setAutomaticRecordingLabel;
        this.setBitDepth = setBitDepthLabel;
        this.setHFB = setHfbLabel;
        this.setLowCut = setLowCutLabel;
        this.setMute = setMuteLabel;
        this.setRecodeUa = setRecodeUaLabel;
        this.setSafetytrack = setSafetyTrackLabel;
        this.title = titleLabel;
    }

    /**
     * Returns the same object as getRoot. Both methods exist so that callers can use either name.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the root of the inflated layout. When a binding comes from inflate with
     * attachToParent set to false, the caller must add this view to a window or parent before any
     * of the referenced views are shown.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Calls the three-argument form with no parent and no attaching. Without a parent, the
     * inflater does not build layout params for the root from a parent's type, so the caller must
     * supply them when adding the view.
     */
    public static NodeTxSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * then called on it. When attachToParent is false, parent may be null and is used only while
     * inflating.
     */
    public static NodeTxSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. This way
        // the returned value is the layout's own root, which bind needs, and not the parent.
        // Passing parent still lets the inflater create layout params that fit the parent's type
        // for that root.
        View root = inflater.inflate(R.layout.activity_nodetx1set_vm40, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation succeeds and before bind runs. So if bind
            // then throws for a missing view, the root has already been added to parent.
            parent.addView(root);
        }
        // bind receives the layout's root, so the view lookups start from the top of the inflated
        // tree.
        return bind(root);
    }

    /**
     * Finds every required child of view through ViewBindings.findChildViewById, one at a time,
     * with each later lookup nested inside the null check of the one before. Before each lookup,
     * id is set to the ID about to be searched. So when a lookup returns null, the nested ifs all
     * fall through to the throw with id still naming that view. If a view is found but has a
     * different class, the cast throws ClassCastException instead.
     */
    public static NodeTxSettingsBinding bind(View view) {
        // Starts at the first ID looked up, which keeps id matched to the lookup in progress from
        // the very first step.
        int id = R.id.HFB_rl;
        RelativeLayout hfbRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.HFB_rl);
        if (hfbRow != null) {
            id = R.id.LowCut_rl;
            RelativeLayout lowCutRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.LowCut_rl);
            if (lowCutRow != null) {
                id = R.id.SafetyTrack_rl;
                RelativeLayout safetyTrackRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.SafetyTrack_rl);
                if (safetyTrackRow != null) {
                    id = R.id.automatic_recording_rl;
                    RelativeLayout automaticRecordingRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.automatic_recording_rl);
                    if (automaticRecordingRow != null) {
                        id = R.id.back;
                        LinearLayout backButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.back);
                        if (backButton != null) {
                            id = R.id.bit_depth_rl;
                            RelativeLayout bitDepthRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bit_depth_rl);
                            if (bitDepthRow != null) {
                                id = R.id.bitdepth_unclick;
                                View bitDepthUnclick = ViewBindings.findChildViewById(view, R.id.bitdepth_unclick);
                                if (bitDepthUnclick != null) {
                                    id = R.id.clear;
                                    RelativeLayout clearRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.clear);
                                    if (clearRow != null) {
                                        id = R.id.clear_unclick;
                                        View clearUnclick = ViewBindings.findChildViewById(view, R.id.clear_unclick);
                                        if (clearUnclick != null) {
                                            // The root itself is cast here, after the first nine
                                            // lookups have succeeded. If view is not a
                                            // ConstraintLayout, a ClassCastException is thrown at
                                            // this point, not the missing-view exception. If an
                                            // earlier view is missing, the missing-view exception
                                            // is thrown first and this cast never runs.
                                            ConstraintLayout contentLayout = (ConstraintLayout) view;
                                            id = R.id.d1;
                                            // The eight value labels are checked in order from d1
                                            // to d8. Example: if d3 is missing, d1 and d2 are
                                            // found, id becomes R.id.d3, thirdValue is null, and
                                            // the method throws naming d3. Nothing after d3 is
                                            // looked up.
                                            TextView firstValue = (TextView) ViewBindings.findChildViewById(view, R.id.d1);
                                            if (firstValue != null) {
                                                id = R.id.d2;
                                                TextView secondValue = (TextView) ViewBindings.findChildViewById(view, R.id.d2);
                                                if (secondValue != null) {
                                                    id = R.id.d3;
                                                    TextView thirdValue = (TextView) ViewBindings.findChildViewById(view, R.id.d3);
                                                    if (thirdValue != null) {
                                                        id = R.id.d4;
                                                        TextView fourthValue = (TextView) ViewBindings.findChildViewById(view, R.id.d4);
                                                        if (fourthValue != null) {
                                                            id = R.id.d5;
                                                            TextView fifthValue = (TextView) ViewBindings.findChildViewById(view, R.id.d5);
                                                            if (fifthValue != null) {
                                                                id = R.id.d6;
                                                                TextView sixthValue = (TextView) ViewBindings.findChildViewById(view, R.id.d6);
                                                                if (sixthValue != null) {
                                                                    id = R.id.d7;
                                                                    TextView seventhValue = (TextView) ViewBindings.findChildViewById(view, R.id.d7);
                                                                    if (seventhValue != null) {
                                                                        id = R.id.d8;
                                                                        TextView eighthValue = (TextView) ViewBindings.findChildViewById(view, R.id.d8);
                                                                        if (eighthValue != null) {
                                                                            // The eight icons img1 through img8 are checked
                                                                            // next, in numeric order, and are later passed to
                                                                            // the constructor in that same order.
                                                                            id = R.id.img1;
                                                                            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(view, R.id.img1);
                                                                            if (icon1 != null) {
                                                                                id = R.id.img2;
                                                                                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(view, R.id.img2);
                                                                                if (icon2 != null) {
                                                                                    id = R.id.img3;
                                                                                    ImageView icon3 = (ImageView) ViewBindings.findChildViewById(view, R.id.img3);
                                                                                    if (icon3 != null) {
                                                                                        id = R.id.img4;
                                                                                        ImageView icon4 = (ImageView) ViewBindings.findChildViewById(view, R.id.img4);
                                                                                        if (icon4 != null) {
                                                                                            id = R.id.img5;
                                                                                            ImageView icon5 = (ImageView) ViewBindings.findChildViewById(view, R.id.img5);
                                                                                            if (icon5 != null) {
                                                                                                id = R.id.img6;
                                                                                                ImageView icon6 = (ImageView) ViewBindings.findChildViewById(view, R.id.img6);
                                                                                                if (icon6 != null) {
                                                                                                id = R.id.img7;
                                                                                                ImageView icon7 = (ImageView) ViewBindings.findChildViewById(view, R.id.img7);
                                                                                                if (icon7 != null) {
                                                                                                id = R.id.img8;
                                                                                                ImageView icon8 = (ImageView) ViewBindings.findChildViewById(view, R.id.img8);
                                                                                                if (icon8 != null) {
                                                                                                // From here to top_view the checks continue at the
                                                                                                // same indent depth, but each is still nested in the
                                                                                                // previous null check. One missing view stops every
                                                                                                // later lookup.
                                                                                                id = R.id.more_top;
                                                                                                RelativeLayout moreTopRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.more_top);
                                                                                                if (moreTopRow != null) {
                                                                                                id = R.id.mute_rl;
                                                                                                RelativeLayout muteRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.mute_rl);
                                                                                                if (muteRow != null) {
                                                                                                id = R.id.record_ua_rl;
                                                                                                RelativeLayout recordUaRow = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.record_ua_rl);
                                                                                                if (recordUaRow != null) {
                                                                                                // The seven label views are looked up in ID order:
                                                                                                // set_automatic_recording, set_bit_depth, set_HFB,
                                                                                                // set_LowCut, set_mute, set_recode_ua,
                                                                                                // set_safetytrack. The constructor's label
                                                                                                // parameters take this same order, not the order of
                                                                                                // the fields.
                                                                                                id = R.id.set_automatic_recording;
                                                                                                TextView setAutomaticRecordingLabel = (TextView) ViewBindings.findChildViewById(view, R.id.set_automatic_recording);
                                                                                                if (setAutomaticRecordingLabel != null) {
                                                                                                id = R.id.set_bit_depth;
                                                                                                TextView setBitDepthLabel = (TextView) ViewBindings.findChildViewById(view, R.id.set_bit_depth);
                                                                                                if (setBitDepthLabel != null) {
                                                                                                id = R.id.set_HFB;
                                                                                                TextView setHfbLabel = (TextView) ViewBindings.findChildViewById(view, R.id.set_HFB);
                                                                                                if (setHfbLabel != null) {
                                                                                                id = R.id.set_LowCut;
                                                                                                TextView setLowCutLabel = (TextView) ViewBindings.findChildViewById(view, R.id.set_LowCut);
                                                                                                if (setLowCutLabel != null) {
                                                                                                id = R.id.set_mute;
                                                                                                TextView setMuteLabel = (TextView) ViewBindings.findChildViewById(view, R.id.set_mute);
                                                                                                if (setMuteLabel != null) {
                                                                                                id = R.id.set_recode_ua;
                                                                                                TextView setRecodeUaLabel = (TextView) ViewBindings.findChildViewById(view, R.id.set_recode_ua);
                                                                                                if (setRecodeUaLabel != null) {
                                                                                                id = R.id.set_safetytrack;
                                                                                                TextView setSafetyTrackLabel = (TextView) ViewBindings.findChildViewById(view, R.id.set_safetytrack);
                                                                                                if (setSafetyTrackLabel != null) {
                                                                                                id = R.id.title;
                                                                                                TextView titleLabel = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                                                                if (titleLabel != null) {
                                                                                                id = R.id.top_view;
                                                                                                // top_view is the last required view and, like the
                                                                                                // other two plain Views, is not cast. It is reached
                                                                                                // only when every earlier lookup has returned a
                                                                                                // view.
                                                                                                View topView = ViewBindings.findChildViewById(view, R.id.top_view);
                                                                                                if (topView != null) {
                                                                                                    // contentLayout is passed twice, first as rootLayout
                                                                                                    // and again as contentLayout, so both fields refer
                                                                                                    // to the root that was handed to bind. The remaining
                                                                                                    // arguments follow the lookup order.
                                                                                                    return new NodeTxSettingsBinding(contentLayout, hfbRow, lowCutRow, safetyTrackRow, automaticRecordingRow, backButton, bitDepthRow, bitDepthUnclick, clearRow, clearUnclick, contentLayout,
                                                                                                        firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue, icon1, icon2, icon3,
                                                                                                        icon4, icon5, icon6, icon7, icon8, moreTopRow, muteRow, recordUaRow, setAutomaticRecordingLabel, setBitDepthLabel, setHfbLabel,
                                                                                                        setLowCutLabel, setMuteLabel, setRecodeUaLabel, setSafetyTrackLabel, titleLabel, topView);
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
        // Reached only when one of the lookups returned null, since every success path returns
        // earlier. getResourceName turns id into its full resource name in the form
        // package:type/entry, so the message shows which view is missing. If id is not a valid
        // resource, getResourceName itself throws Resources.NotFoundException instead of this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
