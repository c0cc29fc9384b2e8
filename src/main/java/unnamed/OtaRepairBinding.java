/*
 * Binds the views of the activity_ota_repair layout to typed final fields. inflate builds the
 * layout without attaching it, may add it to a parent, and passes the root to bind. bind looks up
 * each required id in turn, storing the id in i before each search. It constructs the holder only
 * when all twenty-three children are found; otherwise it throws, naming the first id that is
 * missing.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

/**
 * Every field is final and is set once in the constructor. bind reaches the constructor only after
 * every lookup has returned non-null.
 */
public final class OtaRepairBinding {

    /**
     * Filled from the id back, the first one bind checks, so a missing back is the first failure
     * reported.
     */
    public final LinearLayout backLayout;

    /**
     * Filled from download. It must be a TextView or a subclass of it for the cast in bind to
     * succeed.
     */
    public final TextView download;

    /**
     * Filled from err_img, an id spelled differently from the field.
     */
    public final ImageView errImage;

    /**
     * Filled from err_text.
     */
    public final TextView errText;

    /**
     * image1 to image5 are filled from img1 to img5 respectively, and are looked up in that order.
     */
    public final ImageView image1;

    public final ImageView image2;

    public final ImageView image3;

    public final ImageView image4;

    public final ImageView image5;

    /**
     * Filled from ota_top.
     */
    public final RelativeLayout otaTop;

    /**
     * Filled from recycler_view_ble_devices. bind only checks that it is present and a
     * RecyclerView; it sets no adapter or layout manager.
     */
    public final RecyclerView recyclerViewBleDevices;

    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * Filled from the id tittle as spelled in the layout, not from an id named title.
     */
    public final TextView title;

    /**
     * Filled from top_view without a cast, so any view class is accepted there.
     */
    public final View topView;

    /**
     * Filled from updateSure, a camel-case id, unlike the snake-case ids around it.
     */
    public final TextView updateSure;

    /**
     * Filled from upgrade_bar, and typed ImageView rather than a progress widget.
     */
    public final ImageView upgradeBar;

    /**
     * Filled from upgrade_error_msg.
     */
    public final TextView upgradeErrorMsg;

    /**
     * Filled from upgrade_fail_layout.
     */
    public final LinearLayout upgradeFailLayout;

    /**
     * Filled from upgrade_js.
     */
    public final LinearLayout upgradeJs;

    /**
     * Filled from upgrade_layout.
     */
    public final LinearLayout upgradeLayout;

    /**
     * Filled from upgrade_loading.
     */
    public final ImageView upgradeLoading;

    /**
     * Filled from upgrade_progressBar, the only ProgressBar that bind looks up.
     */
    public final ProgressBar upgradeProgressBar;

    /**
     * Filled from upgrade_status_msg.
     */
    public final TextView upgradeStatusMsg;

    /**
     * Filled from upgrade_succeed_layout, the last id bind checks.
     */
    public final LinearLayout upgradeSucceedLayout;

    /**
     * The arguments are positional and many share a type, so they must arrive in exactly this
     * order. For example, swapping imageView and imageView2 would put the img1 view into errImage
     * without any compile error. The root goes only into rootView.
     */
    public OtaRepairBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, ImageView imageView, TextView textView2, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView3, View view, TextView textView4, ImageView imageView7, TextView textView5, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView8, ProgressBar progressBar, TextView textView6, LinearLayout linearLayout5) {
        this.rootView = constraintLayout;
        this.backLayout = linearLayout;
        this.download = textView;
        this.errImage = imageView;
        this.errText = textView2;
        this.image1 = imageView2;
        this.image2 = imageView3;
        this.image3 = imageView4;
        this.image4 = imageView5;
        this.image5 = imageView6;
        this.otaTop = relativeLayout;
        this.recyclerViewBleDevices = recyclerView;
        this.title = textView3;
        this.topView = view;
        this.updateSure = textView4;
        this.upgradeBar = imageView7;
        this.upgradeErrorMsg = textView5;
        this.upgradeFailLayout = linearLayout2;
        this.upgradeJs = linearLayout3;
        this.upgradeLayout = linearLayout4;
        this.upgradeLoading = imageView8;
        this.upgradeProgressBar = progressBar;
        this.upgradeStatusMsg = textView6;
        this.upgradeSucceedLayout = linearLayout5;
    }

    /**
     * view must be a ConstraintLayout root that contains every listed id. The root cast happens
     * only in the return statement, after every child has been found, so a wrong root type fails
     * there with ClassCastException.
     */
    public static OtaRepairBinding bind(View view) {
        // i starts at the first id so that a missing back is reported by name.
        int i = R.id.back;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.back);
        if (linearLayout != null) {
            i = R.id.download;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.download);
            if (textView != null) {
                i = R.id.err_img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.err_img);
                if (imageView != null) {
                    i = R.id.err_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.err_text);
                    if (textView2 != null) {
                        i = R.id.img1;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.img1);
                        if (imageView2 != null) {
                            i = R.id.img2;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.img2);
                            if (imageView3 != null) {
                                i = R.id.img3;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.img3);
                                if (imageView4 != null) {
                                    i = R.id.img4;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.img4);
                                    if (imageView5 != null) {
                                        i = R.id.img5;
                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.img5);
                                        if (imageView6 != null) {
                                            i = R.id.ota_top;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ota_top);
                                            if (relativeLayout != null) {
                                                i = R.id.recycler_view_ble_devices;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_ble_devices);
                                                if (recyclerView != null) {
                                                    // The id is spelled tittle, while the field it fills
                                                    // is title.
                                                    i = R.id.tittle;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tittle);
                                                    if (textView3 != null) {
                                                        i = R.id.top_view;
                                                        // No cast here, so top_view can fail only when it is
                                                        // absent.
                                                        View topView = ViewBindings.findChildViewById(view, R.id.top_view);
                                                        if (topView != null) {
                                                            i = R.id.updateSure;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.updateSure);
                                                            if (textView4 != null) {
                                                                i = R.id.upgrade_bar;
                                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.upgrade_bar);
                                                                if (imageView7 != null) {
                                                                    i = R.id.upgrade_error_msg;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.upgrade_error_msg);
                                                                    if (textView5 != null) {
                                                                        i = R.id.upgrade_fail_layout;
                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.upgrade_fail_layout);
                                                                        if (linearLayout2 != null) {
                                                                            i = R.id.upgrade_js;
                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.upgrade_js);
                                                                            if (linearLayout3 != null) {
                                                                                i = R.id.upgrade_layout;
                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.upgrade_layout);
                                                                                if (linearLayout4 != null) {
                                                                                    i = R.id.upgrade_loading;
                                                                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.upgrade_loading);
                                                                                    if (imageView8 != null) {
                                                                                        i = R.id.upgrade_progressBar;
                                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.upgrade_progressBar);
                                                                                        if (progressBar != null) {
                                                                                            i = R.id.upgrade_status_msg;
                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.upgrade_status_msg);
                                                                                            if (textView6 != null) {
                                                                                                i = R.id.upgrade_succeed_layout;
                                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.upgrade_succeed_layout);
                                                                                                if (linearLayout5 != null) {
                                                                                                    // imageView comes from err_img and goes to errImage,
                                                                                                    // while imageView2 to imageView6 come from img1 to
                                                                                                    // img5 and fill image1 to image5.
                                                                                                    return new OtaRepairBinding((ConstraintLayout) view, linearLayout, textView, imageView, textView2, imageView2, imageView3, imageView4, imageView5, imageView6, relativeLayout, recyclerView, textView3, topView, textView4, imageView7, textView5, linearLayout2, linearLayout3, linearLayout4, imageView8, progressBar, textView6, linearLayout5);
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
        // Reached when any lookup returns null. getResourceName turns the id recorded in i into
        // its name, for example upgrade_js if that child is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root has no parent to supply its layout params, and nothing
     * is attached.
     */
    public static OtaRepairBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches; addView does that when z is true, so z true needs a non-null
     * viewGroup. bind runs after addView, so a missing id throws with the root already added to
     * the parent.
     */
    public static OtaRepairBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_ota_repair, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the cast root given to bind.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
