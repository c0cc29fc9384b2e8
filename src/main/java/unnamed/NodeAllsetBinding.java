/*
 * Holds direct references to the views of the activity_node_allset layout so callers can skip
 * repeated id lookups. inflate builds the view tree from that layout, optionally attaches it to a
 * parent, and hands the root to bind. bind fetches each required child by id in a fixed order. On
 * the first one that is absent it abandons the rest and throws a NullPointerException naming that
 * id. Every field is final, so one instance is a fixed snapshot of a single inflated tree.
 */
package unnamed;

import com.commlite.audio.R;

/**
 * inflate and bind check that each view exists before construction; the public constructor takes
 * its arguments as given.
 */
public final class NodeAllsetBinding {
  /**
   * The outermost view of the bound tree, returned by getRoot.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * bind fills this with the root itself, so it refers to the same object as rootView rather than
   * to a separate child.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout authenticationMessage;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout back;

  /**
   * d1 through d7 are seven separate TextViews, each required; bind fails if any one of them is
   * missing.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView d1;

  @androidx.annotation.NonNull
  public final android.widget.TextView d2;

  @androidx.annotation.NonNull
  public final android.widget.TextView d3;

  @androidx.annotation.NonNull
  public final android.widget.TextView d4;

  @androidx.annotation.NonNull
  public final android.widget.TextView d5;

  @androidx.annotation.NonNull
  public final android.widget.TextView d6;

  @androidx.annotation.NonNull
  public final android.widget.TextView d7;

  @androidx.annotation.NonNull
  public final android.widget.ImageView img2;

  @androidx.annotation.NonNull
  public final android.widget.ImageView img3;

  @androidx.annotation.NonNull
  public final android.widget.ImageView img4;

  /**
   * The row fields are renamed from their layout ids: language_rl, luminance, pair, reset_rl,
   * upgrade and version_message feed languageRow, luminanceRow, pairRow, resetRow, upgradeRow and
   * versionMessageRow.
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout languageRow;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout luminanceRow;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout moreTop;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout pairRow;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout resetRow;

  /**
   * setLanguageText, setLuminanceButton and titleText come from the set_language, set_luminance
   * and title ids.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView setLanguageText;

  @androidx.annotation.NonNull
  public final android.widget.TextView setLuminanceButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView setLuminanceText;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  /**
   * Typed as a plain View; bind applies no cast to it, so any view type under top_view is
   * accepted.
   */
  @androidx.annotation.NonNull
  public final android.view.View topView;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout upgradeRow;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout versionMessageRow;

  /**
   * Parameter order differs from field order, with authenticationMessage and back before
   * constraintLayout. bind must pass arguments in exactly this sequence, because many share a type
   * and a swap would compile but misassign views.
   */
  public NodeAllsetBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.RelativeLayout authenticationMessage,
      @androidx.annotation.NonNull android.widget.LinearLayout back,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      @androidx.annotation.NonNull android.widget.TextView d1,
      @androidx.annotation.NonNull android.widget.TextView d2, @androidx.annotation.NonNull android.widget.TextView d3,
      @androidx.annotation.NonNull android.widget.TextView d4, @androidx.annotation.NonNull android.widget.TextView d5,
      @androidx.annotation.NonNull android.widget.TextView d6, @androidx.annotation.NonNull android.widget.TextView d7,
      @androidx.annotation.NonNull android.widget.ImageView img2, @androidx.annotation.NonNull android.widget.ImageView img3,
      @androidx.annotation.NonNull android.widget.ImageView img4,
      @androidx.annotation.NonNull android.widget.RelativeLayout languageRl,
      @androidx.annotation.NonNull android.widget.RelativeLayout luminance,
      @androidx.annotation.NonNull android.widget.RelativeLayout moreTop,
      @androidx.annotation.NonNull android.widget.RelativeLayout pair,
      @androidx.annotation.NonNull android.widget.RelativeLayout resetRl,
      @androidx.annotation.NonNull android.widget.TextView setLanguage,
      @androidx.annotation.NonNull android.widget.TextView setLuminance,
      @androidx.annotation.NonNull android.widget.TextView setLuminanceText,
      @androidx.annotation.NonNull android.widget.TextView title, @androidx.annotation.NonNull android.view.View topView,
      @androidx.annotation.NonNull android.widget.RelativeLayout upgrade,
      @androidx.annotation.NonNull android.widget.RelativeLayout versionMessage) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.authenticationMessage = authenticationMessage;
    this.back = back;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.d5 = d5;
    this.d6 = d6;
    this.d7 = d7;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    // From here down, parameters named after layout ids are stored under the row and text field
    // names.
    this.languageRow = languageRl;
    this.luminanceRow = luminance;
    this.moreTop = moreTop;
    this.pairRow = pair;
    this.resetRow = resetRl;
    this.setLanguageText = setLanguage;
    this.setLuminanceButton = setLuminance;
    this.setLuminanceText = setLuminanceText;
    this.titleText = title;
    this.topView = topView;
    this.upgradeRow = upgrade;
    this.versionMessageRow = versionMessage;
  }

  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, which skips addView, so this overload cannot fail on
   * attachment.
   */
  @androidx.annotation.NonNull
  public static NodeAllsetBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NodeAllsetBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the returned view is the layout root rather
    // than the parent. Attaching is done by hand below, which means attachToParent true requires a
    // non-null parent.
    android.view.View root = inflater.inflate(R.layout.activity_node_allset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing id throws only after the tree has already
    // been added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NodeAllsetBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Updated before each lookup, so when the labelled block is left early it still holds the id
    // that failed.
    int id;
    // Every lookup breaks out of this labelled block on null. Only a run where all lookups succeed
    // reaches the return inside it, so code after the block runs only on failure.
    missingId: {
      id = R.id.authentication_message;
      // findChildViewById searches below rootView and yields null when no view carries the id. A
      // view that has the id but an incompatible type fails the cast with ClassCastException
      // instead.
      android.widget.RelativeLayout authenticationMessage = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authenticationMessage == null) {
        break missingId;
      }

      id = R.id.back;
      android.widget.LinearLayout back = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so bind throws ClassCastException when the root
      // is not a ConstraintLayout.
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.d1;
      android.widget.TextView d1 = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      android.widget.TextView d2 = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      android.widget.TextView d3 = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.d4;
      android.widget.TextView d4 = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.d5;
      android.widget.TextView d5 = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (d5 == null) {
        break missingId;
      }

      id = R.id.d6;
      android.widget.TextView d6 = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (d6 == null) {
        break missingId;
      }

      id = R.id.d7;
      android.widget.TextView d7 = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (d7 == null) {
        break missingId;
      }

      id = R.id.img2;
      android.widget.ImageView img2 = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      android.widget.ImageView img3 = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      android.widget.ImageView img4 = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.language_rl;
      android.widget.RelativeLayout languageRl = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (languageRl == null) {
        break missingId;
      }

      id = R.id.luminance;
      android.widget.RelativeLayout luminance = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (luminance == null) {
        break missingId;
      }

      id = R.id.more_top;
      android.widget.RelativeLayout moreTop = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreTop == null) {
        break missingId;
      }

      id = R.id.pair;
      android.widget.RelativeLayout pair = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pair == null) {
        break missingId;
      }

      id = R.id.reset_rl;
      android.widget.RelativeLayout resetRl = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resetRl == null) {
        break missingId;
      }

      id = R.id.set_language;
      android.widget.TextView setLanguage = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (setLanguage == null) {
        break missingId;
      }

      id = R.id.set_luminance;
      android.widget.TextView setLuminance = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (setLuminance == null) {
        break missingId;
      }

      id = R.id.set_luminance_text;
      android.widget.TextView setLuminanceText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (setLuminanceText == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      // No cast here, matching the View-typed field.
      android.view.View topView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.upgrade;
      android.widget.RelativeLayout upgrade = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.version_message;
      android.widget.RelativeLayout versionMessage = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (versionMessage == null) {
        break missingId;
      }

      // Reached only when all 24 child lookups returned non-null; rootView and constraintLayout
      // both receive the same root object.
      return new NodeAllsetBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          authenticationMessage, back, constraintLayout, d1, d2, d3, d4, d5, d6, d7, img2, img3, img4, languageRl,
          luminance, moreTop, pair, resetRl, setLanguage, setLuminance, setLuminanceText, title, topView, upgrade,
          versionMessage);
    }
    // Converts the failing id to its resource name. For example, if d1 and d2 are found but d3 is
    // not, id still holds R.id.d3 and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
