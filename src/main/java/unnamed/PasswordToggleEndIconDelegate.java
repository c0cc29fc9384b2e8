/*
 * Runs a visibility toggle icon for a password field. Clicking the icon switches the EditText
 * between masked and plain text, and the icon's activated state follows whether masking is on.
 * setEditText stores the field and refreshes the icon, setUpEditText masks inputs of a password
 * type, and tearDown masks the field again. Both the click handler and text changes call
 * updateIconState so the icon keeps matching the current transformation method.
 */
package unnamed;

import android.content.res.Resources;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/** Password visibility end icon logic for {@link EditText}s wrapped in {@link TextInputLayout}s. */
public class PasswordToggleEndIconDelegate extends EndIconDelegate {

  public EditText editText;

  /**
   * When a PasswordTransformationMethod is installed, which isPasswordVisible reports as true, the
   * click removes it and shows plain text; otherwise it installs the mask. Changing the
   * transformation method can move the cursor, so the selection end is read first and restored
   * afterward. A negative value means there is no selection, and nothing is restored.
   */
  public final View.OnClickListener onIconClickListener = v -> {
    EditText editText = this.editText;
    if (editText == null) {
      return;
    }
    int selection = editText.getSelectionEnd();
    if (isPasswordVisible()) {
      this.editText.setTransformationMethod(null);
    } else {
      this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    if (selection >= 0) {
      this.editText.setSelection(selection);
    }
    updateIconState();
  };

  /** The default password end icon option. */
  public int iconResId = DesignDrawables.design_password_eye;

  public PasswordToggleEndIconDelegate(
      @NonNull com.google.android.material.textfield.a endIconDelegateCallback, @DrawableRes int iconResId) {
    super(endIconDelegateCallback);

    // Resources.ID_NULL (0) keeps the default eye drawable, so a caller passes 0 to get the
    // default icon.
    if (iconResId != Resources.ID_NULL) {
      this.iconResId = iconResId;
    }
  }

  /** Returns true if the editText input is password compatible, else returns false. */
  public static boolean isPasswordInput(@Nullable EditText input) {
      // The variation counts only inside its class: text inputs qualify with the password, visible
      // password or web password variation, and number inputs only with the number password
      // variation. A null input is never a password input.
      boolean isTextPassword = input != null
              && (input.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
              && ((input.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD
              || (input.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
              || (input.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);

      boolean isNumberPassword = input != null
              && (input.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
              && (input.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_NUMBER_VARIATION_PASSWORD;

    return isTextPassword || isNumberPassword;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    updateIconState();
  }

  @Override
  @StringRes
  public int getContentDescriptionResId() {
    return DesignStrings.password_toggle_content_description;
  }

  @Override
  @DrawableRes
  public int getIconResId() {
    return iconResId;
  }

  @Override
  public View.OnClickListener getOnIconClickListener() {
    return onIconClickListener;
  }

  @Override
  public boolean isIconCheckable() {
    return true;
  }

  @Override
  public boolean isIconActivated() {
    // Activated while the text is masked, and not activated once it is shown as plain text.
    return !isPasswordVisible();
  }

  @Override
  public void setEditText(@Nullable EditText editText) {
    this.editText = editText;
    updateIconState();
  }

  @Override
  public void setUpEditText() {
    // isPasswordInput returns false for null, so editText cannot be null when it is used here.
    if (isPasswordInput(editText)) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public void tearDown() {
    // Leaves the field masked when the delegate is torn down, whatever state the toggle was in.
    if (editText != null) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  /**
   * True when a PasswordTransformationMethod is installed, which means the characters are
   * currently masked; false when there is no field.
   */
  public final boolean isPasswordVisible() {
    return editText != null
        && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
  }
}
