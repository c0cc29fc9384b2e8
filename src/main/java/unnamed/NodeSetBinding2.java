/*
 * Wraps the views of the activity_node_set_nt layout in one object whose final fields hold typed
 * references to each required child. Callers either inflate the layout through one of the inflate
 * overloads, which then hands the new root to bind, or call bind directly on a root they already
 * have. bind looks up each child by id in a fixed order and stops at the first one that is absent.
 * It then throws an exception naming that id's resource, so a binding is only ever built with
 * every field set. The root view itself must be a ConstraintLayout, because bind casts it without
 * checking.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

/**
 * All fields are final and assigned once in the constructor, so a binding is a fixed snapshot of
 * the views found when bind ran. Code that changes the layout afterwards is not reflected here.
 */
public final class NodeSetBinding2 {
    /**
     * Holds the inflated or supplied root, and getRoot returns it. bind passes this same object
     * again as constraintLayout, so both fields refer to one view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout fnFunctionLayout;

    @NonNull
    public final RelativeLayout knockModeLayout;

    @NonNull
    public final TextView knockModeText;

    @NonNull
    public final LinearLayout settingsLayout;

    @NonNull
    public final RelativeLayout promptSoundLayout;

    @NonNull
    public final TextView promptSoundText;

    @NonNull
    public final RelativeLayout selfCheckModeLayout;

    @NonNull
    public final TextView selfCheckModeText;

    @NonNull
    public final TextView generalText;

    @NonNull
    public final RelativeLayout allSettingsLayout;

    @NonNull
    public final LinearLayout backButton;

    /**
     * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, making it
     * identical to rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView d1;

    @NonNull
    public final TextView d2;

    /**
     * Filled from the view with id d2_1; the field name drops the underscore.
     */
    @NonNull
    public final TextView d21;

    @NonNull
    public final TextView d3;

    @NonNull
    public final TextView d4;

    /**
     * Filled from the view with id d4_1.
     */
    @NonNull
    public final TextView d41;

    @NonNull
    public final TextView d5;

    @NonNull
    public final TextView d6;

    @NonNull
    public final RelativeLayout globalSettingLayout;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    /**
     * Filled from the view with id img2_1.
     */
    @NonNull
    public final ImageView img21;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final ImageView img4;

    /**
     * Filled from the view with id img4_1.
     */
    @NonNull
    public final ImageView img41;

    @NonNull
    public final ImageView img5;

    @NonNull
    public final ImageView img6;

    @NonNull
    public final RelativeLayout languageLayout;

    @NonNull
    public final RelativeLayout moreTop;

    @NonNull
    public final TextView globalSettingText;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final RelativeLayout soundEngineerModeLayout;

    @NonNull
    public final TextView soundEngineerModeText;

    @NonNull
    public final TextView titleText;

    /**
     * Kept as a plain View, since bind does no cast for top_view and so accepts a view of any type
     * there.
     */
    @NonNull
    public final View topView;

    /**
     * Parameters are named after the layout ids, while several fields have different names. LL1
     * goes to settingsLayout, allSettingText to generalText, openGlobalSetting to
     * globalSettingText, setLanguage to languageText and title to titleText. The order of the
     * arguments must match the call in bind exactly, because most neighbouring parameters share a
     * type and a swap would still compile.
     */
    public NodeSetBinding2(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout FnFunctionRl,
            @NonNull RelativeLayout KnockModeRl,
            @NonNull TextView KnockModeText,
            @NonNull LinearLayout LL1,
            @NonNull RelativeLayout PromptSoundRl,
            @NonNull TextView PromptSoundText,
            @NonNull RelativeLayout SelfCheckModeRl,
            @NonNull TextView SelfCheckModeText,
            @NonNull TextView allSettingText,
            @NonNull RelativeLayout allSettingsRl,
            @NonNull LinearLayout back,
            @NonNull ConstraintLayout constraintLayout1,
            @NonNull TextView d1,
            @NonNull TextView d2,
            @NonNull TextView d21,
            @NonNull TextView d3,
            @NonNull TextView d4,
            @NonNull TextView d41,
            @NonNull TextView d5,
            @NonNull TextView d6,
            @NonNull RelativeLayout globalSettingRl,
            @NonNull ImageView img1,
            @NonNull ImageView img2,
            @NonNull ImageView img21,
            @NonNull ImageView img3,
            @NonNull ImageView img4,
            @NonNull ImageView img41,
            @NonNull ImageView img5,
            @NonNull ImageView img6,
            @NonNull RelativeLayout languageRl,
            @NonNull RelativeLayout moreTop,
            @NonNull TextView openGlobalSetting,
            @NonNull TextView setLanguage,
            @NonNull RelativeLayout soundEngineerModeRl,
            @NonNull TextView soundEngineerModeText,
            @NonNull TextView title, @NonNull View topView) {
        // The constructor only stores references and checks nothing; non-null values are
        // guaranteed only when the instance comes from bind.
        this.rootView = rootView;
        this.fnFunctionLayout = FnFunctionRl;
        this.knockModeLayout = KnockModeRl;
        this.knockModeText = KnockModeText;
        this.settingsLayout = LL1;
        this.promptSoundLayout = PromptSoundRl;
        this.promptSoundText = PromptSoundText;
        this.selfCheckModeLayout = SelfCheckModeRl;
        this.selfCheckModeText = SelfCheckModeText;
        this.generalText = allSettingText;
        this.allSettingsLayout = allSettingsRl;
        this.backButton = back;
        this.constraintLayout = constraintLayout1;
        this.d1 = d1;
        this.d2 = d2;
        this.d21 = d21;
        this.d3 = d3;
        this.d4 = d4;
        this.d41 = d41;
        this.d5 = d5;
        this.d6 = d6;
        this.globalSettingLayout = globalSettingRl;
        this.img1 = img1;
        this.img2 = img2;
        this.img21 = img21;
        this.img3 = img3;
        this.img4 = img4;
        this.img41 = img41;
        this.img5 = img5;
        this.img6 = img6;
        this.languageLayout = languageRl;
        this.moreTop = moreTop;
        this.globalSettingText = openGlobalSetting;
        this.languageText = setLanguage;
        this.soundEngineerModeLayout = soundEngineerModeRl;
        this.soundEngineerModeText = soundEngineerModeText;
        this.titleText = title;
        this.topView = topView;
    }

    /**
     * Returns the same view that was passed to bind, not a copy or a looked-up child.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the result is detached. LayoutInflater also does not apply the
     * root's layout_ attributes as layout params when no parent is given; the caller must supply
     * params when adding the root somewhere.
     */
    @NonNull
    public static NodeSetBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NodeSetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false for attaching. With true, LayoutInflater would return the
        // parent rather than the new root, and bind needs the root. The parent is still passed so
        // that the root's layout params are generated against it.
        View root = inflater.inflate(R.layout.activity_node_set_nt, parent, false);

        // Attaching is done by hand after inflation. When attachToParent is true, parent must be
        // non-null or addView fails with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        // A mismatch between the layout and this class surfaces here as the exception from bind,
        // after the root may already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static NodeSetBinding2 bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed, which the error path turns into a name.
        int id;
        // Each failed lookup breaks out of this block, skipping the return, so control only
        // reaches the code after the block when some required id was not found.
        missingId:
        {
            id = R.id.Fn_function_rl;
            // The result is cast without a type check. A view that exists under this id but has
            // another class raises ClassCastException here instead of the missing-view message.
            RelativeLayout FnFunctionRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (FnFunctionRl == null) {
                break missingId;
            }

            id = R.id.Knock_mode_rl;
            RelativeLayout KnockModeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (KnockModeRl == null) {
                break missingId;
            }

            id = R.id.Knock_mode_text;
            TextView KnockModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (KnockModeText == null) {
                break missingId;
            }

            // The LL1 lookup fills the settingsLayout field through the constructor.
            id = R.id.LL1;
            LinearLayout LL1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (LL1 == null) {
                break missingId;
            }

            id = R.id.Prompt_Sound_rl;
            RelativeLayout PromptSoundRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (PromptSoundRl == null) {
                break missingId;
            }

            id = R.id.Prompt_Sound_text;
            TextView PromptSoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (PromptSoundText == null) {
                break missingId;
            }

            id = R.id.Self_check_mode_rl;
            RelativeLayout SelfCheckModeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (SelfCheckModeRl == null) {
                break missingId;
            }

            id = R.id.Self_check_mode_text;
            TextView SelfCheckModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (SelfCheckModeText == null) {
                break missingId;
            }

            // The all_setting_text lookup ends up in the generalText field.
            id = R.id.all_setting_text;
            TextView allSettingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (allSettingText == null) {
                break missingId;
            }

            id = R.id.allSettings_rl;
            RelativeLayout allSettingsRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (allSettingsRl == null) {
                break missingId;
            }

            id = R.id.back;
            LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // This cast is not guarded by the missing-id logic: a root that is not a
            // ConstraintLayout throws ClassCastException here. It only runs once the first eleven
            // lookups have succeeded, so missing ids among those are reported first.
            ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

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

            // Ids with an underscore suffix map to locals and fields without it, for example d2_1
            // to d21.
            id = R.id.d2_1;
            TextView d21 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d21 == null) {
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

            id = R.id.d4_1;
            TextView d41 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d41 == null) {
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

            id = R.id.global_setting_rl;
            RelativeLayout globalSettingRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (globalSettingRl == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img2_1;
            ImageView img21 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img21 == null) {
                break missingId;
            }

            id = R.id.img3;
            ImageView img3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            ImageView img4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img4 == null) {
                break missingId;
            }

            id = R.id.img4_1;
            ImageView img41 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img41 == null) {
                break missingId;
            }

            id = R.id.img5;
            ImageView img5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img5 == null) {
                break missingId;
            }

            id = R.id.img6;
            ImageView img6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img6 == null) {
                break missingId;
            }

            id = R.id.language_rl;
            RelativeLayout languageRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (languageRl == null) {
                break missingId;
            }

            id = R.id.more_top;
            RelativeLayout moreTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreTop == null) {
                break missingId;
            }

            // The open_global_setting view becomes globalSettingText in the binding.
            id = R.id.open_global_setting;
            TextView openGlobalSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (openGlobalSetting == null) {
                break missingId;
            }

            // The set_language view becomes languageText in the binding.
            id = R.id.set_language;
            TextView setLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (setLanguage == null) {
                break missingId;
            }

            id = R.id.sound_engineer_mode_rl;
            RelativeLayout soundEngineerModeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (soundEngineerModeRl == null) {
                break missingId;
            }

            id = R.id.sound_engineer_mode_text;
            TextView soundEngineerModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soundEngineerModeText == null) {
                break missingId;
            }

            // The title view becomes titleText in the binding.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This is the last lookup, so a missing top_view is only reported when every earlier
            // id was present; the exception always names just the first gap in this order.
            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The root is cast a second time here for the rootView argument. The same object also
            // travels as constraintLayout1, so the two parameters always match.
            return new NodeSetBinding2((ConstraintLayout) rootView, FnFunctionRl, KnockModeRl,
                    KnockModeText, LL1, PromptSoundRl, PromptSoundText, SelfCheckModeRl,
                    SelfCheckModeText, allSettingText, allSettingsRl, back, constraintLayout1, d1, d2,
                    d21, d3, d4, d41, d5, d6, globalSettingRl, img1, img2, img21, img3, img4, img41,
                    img5, img6, languageRl, moreTop, openGlobalSetting, setLanguage, soundEngineerModeRl,
                    soundEngineerModeText, title, topView);
        }
        // Resolves the numeric id held from the failed lookup into its full resource name, in the
        // package:id/entry form, so that the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null. A layout that lacks any required view fails fast with this
        // NullPointerException, so callers need no null checks on the fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
