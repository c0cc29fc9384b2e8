/*
 * Holds direct references to the root ScrollView and eleven child views of fragment_settings.
 * inflate builds the view tree from the layout and passes it to bind. bind looks each child up by
 * id in a fixed order: language, user experience plan and switch, feedback, website, apk upload,
 * privacy policy, user agreement, and version item and text. It returns a binding only when every
 * child is present; otherwise it throws for the first missing id in that order. The casts in bind
 * require each id to be on a view of the declared type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

/**
 * Holds the views of fragment_settings.
 */
public final class FragmentSettingsBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final View languageItem;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final View userExperiencePlanItem;

  @NonNull
  public final SwitchCompat userExperienceSwitch;

  @NonNull
  public final View feedbackItem;

  @NonNull
  public final View websiteItem;

  @NonNull
  public final View apkUploadItem;

  @NonNull
  public final View privacyPolicyItem;

  @NonNull
  public final View userAgreementItem;

  @NonNull
  public final View versionItem;

  @NonNull
  public final TextView versionNameText;

  /**
   * Stores the references as given; the NonNull annotations are not checked at run time, so nulls
   * passed here are kept.
   */
  public FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull View languageItem, @NonNull TextView languageText, @NonNull View userExperiencePlanItem, @NonNull SwitchCompat userExperienceSwitch, @NonNull View feedbackItem, @NonNull View websiteItem, @NonNull View apkUploadItem, @NonNull View privacyPolicyItem, @NonNull View userAgreementItem, @NonNull View versionItem, @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.languageItem = languageItem;
    this.languageText = languageText;
    this.userExperiencePlanItem = userExperiencePlanItem;
    this.userExperienceSwitch = userExperienceSwitch;
    this.feedbackItem = feedbackItem;
    this.websiteItem = websiteItem;
    this.apkUploadItem = apkUploadItem;
    this.privacyPolicyItem = privacyPolicyItem;
    this.userAgreementItem = userAgreementItem;
    this.versionItem = versionItem;
    this.versionNameText = versionNameText;
  }

  /**
   * The returned root is the ScrollView that bind was given.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout_ attributes on the layout root
    // are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent.
    // Attaching is done by hand below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.language_item;
      View languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.language_text;
      // Throws ClassCastException if language_text is on a view that is not a TextView; the plain
      // View lookups accept any type.
      TextView languageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.user_experience_plan_item;
      View userExperiencePlanItem = ViewBindings.findChildViewById(rootView, id);
      if (userExperiencePlanItem == null) {
        break missingId;
      }

      id = R.id.user_experience_switch;
      // The cast requires user_experience_switch to be a SwitchCompat or a subclass of it.
      SwitchCompat userExperienceSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (userExperienceSwitch == null) {
        break missingId;
      }

      id = R.id.feedback_item;
      View feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.website_item;
      View websiteItem = ViewBindings.findChildViewById(rootView, id);
      if (websiteItem == null) {
        break missingId;
      }

      id = R.id.apk_upload_item;
      View apkUploadItem = ViewBindings.findChildViewById(rootView, id);
      if (apkUploadItem == null) {
        break missingId;
      }

      id = R.id.privacy_policy_item;
      View privacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyItem == null) {
        break missingId;
      }

      id = R.id.user_agreement_item;
      View userAgreementItem = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementItem == null) {
        break missingId;
      }

      id = R.id.version_item;
      View versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      id = R.id.version_name_text;
      // The cast requires version_name_text to be a TextView.
      TextView versionNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast fails if the layout's root is
      // not a ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, languageItem, languageText, userExperiencePlanItem, userExperienceSwitch, feedbackItem, websiteItem, apkUploadItem, privacyPolicyItem, userAgreementItem, versionItem, versionNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if feedback_item is absent, the message carries the resource name of
    // R.id.feedback_item; views later in the order are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
