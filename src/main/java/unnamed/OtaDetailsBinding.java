/*
 * Holds typed references to the views of the activity_ota_details layout, whose root is a
 * ConstraintLayout. inflate creates the layout detached and passes its root to bind. bind looks up
 * the children in a fixed order and hands them positionally to the constructor. If any child is
 * missing, bind throws instead of returning a partly filled holder. Most fields share the
 * camel-case name of their view id, but reUpgrade and title do not.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

public final class OtaDetailsBinding {
  /**
   * The layout root, also returned by getRoot; the cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView errImg;

  @NonNull
  public final TextView errText;

  /**
   * Typed as a plain View, so any view class with id fgx satisfies bind.
   */
  @NonNull
  public final View fgx;

  /**
   * img1 through img5 are five separate ImageViews with ids img1 to img5, looked up in that order.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final TextView newVersion;

  /**
   * A separate TextView with id new_version2, distinct from newVersion.
   */
  @NonNull
  public final TextView newVersion2;

  @NonNull
  public final LinearLayout newVersionLl;

  @NonNull
  public final TextView nodeAddress;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final TextView nowVersion;

  /**
   * A ConstraintLayout found inside the root, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout otaTop;

  @NonNull
  public final ImageView repairMode;

  /**
   * Holds the TextView with id repair_mode2, which the constructor receives as repairMode2. It is
   * not the repairMode ImageView above.
   */
  @NonNull
  public final TextView reUpgrade;

  /**
   * Holds the TextView with id tittle, received as the constructor parameter tittle.
   */
  @NonNull
  public final TextView title;

  /**
   * Another plain View field, found by id top_view.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView updateSure;

  /**
   * An ImageView, separate from the ProgressBar held in upgradeProgressBar.
   */
  @NonNull
  public final ImageView upgradeBar;

  @NonNull
  public final TextView upgradeErrorMsg;

  @NonNull
  public final LinearLayout upgradeFailLayout;

  @NonNull
  public final LinearLayout upgradeJs;

  @NonNull
  public final LinearLayout upgradeLayout;

  @NonNull
  public final ImageView upgradeLoading;

  /**
   * Bound from id upgrade_progressBar, the only mixed-case id that bind looks up.
   */
  @NonNull
  public final ProgressBar upgradeProgressBar;

  @NonNull
  public final TextView upgradeStatusMsg;

  @NonNull
  public final LinearLayout upgradeSucceedLayout;

  @NonNull
  public final TextView v1Text;

  @NonNull
  public final TextView v2Text;

  /**
   * Takes all 35 views positionally. The argument order must match this parameter list exactly,
   * because many neighbouring parameters share a type and a swap would still compile. No null
   * checks happen here.
   */
  public OtaDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView cancel, @NonNull TextView download, @NonNull ImageView errImg,
      @NonNull TextView errText, @NonNull View fgx, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull ImageView img5, @NonNull TextView newVersion, @NonNull TextView newVersion2,
      @NonNull LinearLayout newVersionLl, @NonNull TextView nodeAddress,
      @NonNull TextView nodeName, @NonNull TextView nowVersion,
      @NonNull ConstraintLayout otaTop, @NonNull ImageView repairMode,
      @NonNull TextView repairMode2, @NonNull TextView tittle, @NonNull View topView,
      @NonNull TextView updateSure, @NonNull ImageView upgradeBar,
      @NonNull TextView upgradeErrorMsg, @NonNull LinearLayout upgradeFailLayout,
      @NonNull LinearLayout upgradeJs, @NonNull LinearLayout upgradeLayout,
      @NonNull ImageView upgradeLoading, @NonNull ProgressBar upgradeProgressBar,
      @NonNull TextView upgradeStatusMsg, @NonNull LinearLayout upgradeSucceedLayout,
      @NonNull TextView v1Text, @NonNull TextView v2Text) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.download = download;
    this.errImg = errImg;
    this.errText = errText;
    this.fgx = fgx;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.newVersion = newVersion;
    this.newVersion2 = newVersion2;
    this.newVersionLl = newVersionLl;
    this.nodeAddress = nodeAddress;
    this.nodeName = nodeName;
    this.nowVersion = nowVersion;
    this.otaTop = otaTop;
    this.repairMode = repairMode;
    // Parameter repairMode2 lands in field reUpgrade, and on the next line tittle lands in title;
    // the other parameters keep their names.
    this.reUpgrade = repairMode2;
    this.title = tittle;
    this.topView = topView;
    this.updateSure = updateSure;
    this.upgradeBar = upgradeBar;
    this.upgradeErrorMsg = upgradeErrorMsg;
    this.upgradeFailLayout = upgradeFailLayout;
    this.upgradeJs = upgradeJs;
    this.upgradeLayout = upgradeLayout;
    this.upgradeLoading = upgradeLoading;
    this.upgradeProgressBar = upgradeProgressBar;
    this.upgradeStatusMsg = upgradeStatusMsg;
    this.upgradeSucceedLayout = upgradeSucceedLayout;
    this.v1Text = v1Text;
    this.v2Text = v2Text;
  }

  /**
   * Returns the root that the child fields all live under, for handing to a window or container.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_ota_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the inflated layout lacks any required child, so a
    // successful inflation alone does not guarantee a holder.
    return bind(root);
  }

  @NonNull
  public static OtaDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Each step records the id before its lookup, so a break leaves id naming the first missing
    // view. When several views are absent, the lookup order below decides which id the error
    // reports.
    missingId: {
      id = R.id.back;
      // The assignment casts the found view to the declared type. A view of another class under
      // this id therefore fails with ClassCastException rather than the missing-view error.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.err_img;
      ImageView errImg = ViewBindings.findChildViewById(rootView, id);
      if (errImg == null) {
        break missingId;
      }

      id = R.id.err_text;
      TextView errText = ViewBindings.findChildViewById(rootView, id);
      if (errText == null) {
        break missingId;
      }

      id = R.id.fgx;
      // Any view type passes here, matching the plain View field.
      View fgx = ViewBindings.findChildViewById(rootView, id);
      if (fgx == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.new_version;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.new_version2;
      TextView newVersion2 = ViewBindings.findChildViewById(rootView, id);
      if (newVersion2 == null) {
        break missingId;
      }

      id = R.id.new_version_ll;
      LinearLayout newVersionLl = ViewBindings.findChildViewById(rootView, id);
      if (newVersionLl == null) {
        break missingId;
      }

      id = R.id.node_address;
      TextView nodeAddress = ViewBindings.findChildViewById(rootView, id);
      if (nodeAddress == null) {
        break missingId;
      }

      id = R.id.node_name;
      TextView nodeName = ViewBindings.findChildViewById(rootView, id);
      if (nodeName == null) {
        break missingId;
      }

      id = R.id.now_version;
      TextView nowVersion = ViewBindings.findChildViewById(rootView, id);
      if (nowVersion == null) {
        break missingId;
      }

      id = R.id.ota_top;
      // Must be a ConstraintLayout, the same class as the root.
      ConstraintLayout otaTop = ViewBindings.findChildViewById(rootView, id);
      if (otaTop == null) {
        break missingId;
      }

      id = R.id.repair_mode;
      ImageView repairMode = ViewBindings.findChildViewById(rootView, id);
      if (repairMode == null) {
        break missingId;
      }

      id = R.id.repair_mode2;
      // This TextView is later stored in field reUpgrade.
      TextView repairMode2 = ViewBindings.findChildViewById(rootView, id);
      if (repairMode2 == null) {
        break missingId;
      }

      id = R.id.tittle;
      // Later stored in field title.
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.update_sure;
      TextView updateSure = ViewBindings.findChildViewById(rootView, id);
      if (updateSure == null) {
        break missingId;
      }

      id = R.id.upgrade_bar;
      ImageView upgradeBar = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBar == null) {
        break missingId;
      }

      id = R.id.upgrade_error_msg;
      TextView upgradeErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (upgradeErrorMsg == null) {
        break missingId;
      }

      id = R.id.upgrade_fail_layout;
      LinearLayout upgradeFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFailLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_js;
      LinearLayout upgradeJs = ViewBindings.findChildViewById(rootView, id);
      if (upgradeJs == null) {
        break missingId;
      }

      id = R.id.upgrade_layout;
      LinearLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_loading;
      ImageView upgradeLoading = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLoading == null) {
        break missingId;
      }

      id = R.id.upgrade_progressBar;
      // The lookup uses R.id.upgrade_progressBar, so renaming the id in the layout means changing
      // this line too.
      ProgressBar upgradeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgressBar == null) {
        break missingId;
      }

      id = R.id.upgrade_status_msg;
      TextView upgradeStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (upgradeStatusMsg == null) {
        break missingId;
      }

      id = R.id.upgrade_succeed_layout;
      LinearLayout upgradeSucceedLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSucceedLayout == null) {
        break missingId;
      }

      id = R.id.v1_text;
      TextView v1Text = ViewBindings.findChildViewById(rootView, id);
      if (v1Text == null) {
        break missingId;
      }

      id = R.id.v2_text;
      TextView v2Text = ViewBindings.findChildViewById(rootView, id);
      if (v2Text == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's order,
      // with repairMode2 and tittle in the reUpgrade and title slots.
      return new OtaDetailsBinding((ConstraintLayout) rootView, back, cancel, download, errImg,
          errText, fgx, img1, img2, img3, img4, img5, newVersion, newVersion2, newVersionLl,
          nodeAddress, nodeName, nowVersion, otaTop, repairMode, repairMode2, tittle, topView,
          updateSure, upgradeBar, upgradeErrorMsg, upgradeFailLayout, upgradeJs, upgradeLayout,
          upgradeLoading, upgradeProgressBar, upgradeStatusMsg, upgradeSucceedLayout, v1Text,
          v2Text);
    }
    // getResourceName supplies the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
