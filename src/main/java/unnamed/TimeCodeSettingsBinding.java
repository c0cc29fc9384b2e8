/*
 * Holds typed references to the views of a layout rooted at a RelativeLayout: four RelativeLayout
 * rows, four set* TextViews, d1 to d4 and syncTv. Only bind is provided, so the caller supplies an
 * already inflated root, and bind looks up each required child by id in a fixed order. The first
 * absent id stops the lookups and raises a NullPointerException carrying that id's resource name.
 * Otherwise every field is filled once and never reassigned.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * No inflate or getRoot is defined; the root is reached through the public rootView field.
 */
public final class TimeCodeSettingsBinding {
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView d1;

  @androidx.annotation.NonNull
  public final android.widget.TextView d2;

  @androidx.annotation.NonNull
  public final android.widget.TextView d3;

  @androidx.annotation.NonNull
  public final android.widget.TextView d4;

  /**
   * The *Rl fields are RelativeLayouts looked up by ids of the same name; reset_Time_Code_rl keeps
   * its mixed-case id spelling.
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout frameRateRl;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout groupRl;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout resetTimeCodeRl;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout runModeRl;

  @androidx.annotation.NonNull
  public final android.widget.TextView setFrameRate;

  @androidx.annotation.NonNull
  public final android.widget.TextView setGroup;

  @androidx.annotation.NonNull
  public final android.widget.TextView setRunMode;

  @androidx.annotation.NonNull
  public final android.widget.TextView setTimeCode;

  @androidx.annotation.NonNull
  public final android.widget.TextView syncTv;

  /**
   * Parameter order matches the call in bind exactly. Nine of the parameters are TextViews, so a
   * swap would compile and misassign views without any error.
   */
  public TimeCodeSettingsBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView d1, @androidx.annotation.NonNull android.widget.TextView d2,
      @androidx.annotation.NonNull android.widget.TextView d3, @androidx.annotation.NonNull android.widget.TextView d4,
      @androidx.annotation.NonNull android.widget.RelativeLayout frameRateRl,
      @androidx.annotation.NonNull android.widget.RelativeLayout groupRl,
      @androidx.annotation.NonNull android.widget.RelativeLayout resetTimeCodeRl,
      @androidx.annotation.NonNull android.widget.RelativeLayout runModeRl,
      @androidx.annotation.NonNull android.widget.TextView setFrameRate,
      @androidx.annotation.NonNull android.widget.TextView setGroup,
      @androidx.annotation.NonNull android.widget.TextView setRunMode,
      @androidx.annotation.NonNull android.widget.TextView setTimeCode,
      @androidx.annotation.NonNull android.widget.TextView syncTv) {
    this.rootView = rootView;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.frameRateRl = frameRateRl;
    this.groupRl = groupRl;
    this.resetTimeCodeRl = resetTimeCodeRl;
    this.runModeRl = runModeRl;
    this.setFrameRate = setFrameRate;
    this.setGroup = setGroup;
    this.setRunMode = setRunMode;
    this.setTimeCode = setTimeCode;
    this.syncTv = syncTv;
  }

  @androidx.annotation.NonNull
  public static TimeCodeSettingsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Holds the id of the current lookup, so the failure path can report which one was missing.
    int id;
    // Breaking out of this labelled block on a null lookup skips the return and reaches the throw
    // below.
    missingId: {
      id = R.id.d1;
      // findChildViewById returns null when no view below rootView has the id. A view that has the
      // id but another type fails the cast instead.
      android.widget.TextView d1 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      android.widget.TextView d2 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      android.widget.TextView d3 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.d4;
      android.widget.TextView d4 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.frame_rate_rl;
      android.widget.RelativeLayout frameRateRl = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameRateRl == null) {
        break missingId;
      }

      id = R.id.group_rl;
      android.widget.RelativeLayout groupRl = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupRl == null) {
        break missingId;
      }

      // This id is spelled in mixed case, and the reference here must match the layout's spelling
      // exactly.
      id = R.id.reset_Time_Code_rl;
      android.widget.RelativeLayout resetTimeCodeRl = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (resetTimeCodeRl == null) {
        break missingId;
      }

      id = R.id.run_mode_rl;
      android.widget.RelativeLayout runModeRl = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (runModeRl == null) {
        break missingId;
      }

      id = R.id.set_frame_rate;
      android.widget.TextView setFrameRate = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (setFrameRate == null) {
        break missingId;
      }

      id = R.id.set_group;
      android.widget.TextView setGroup = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (setGroup == null) {
        break missingId;
      }

      id = R.id.set_run_mode;
      android.widget.TextView setRunMode = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (setRunMode == null) {
        break missingId;
      }

      // Also a mixed-case id, so it must match the layout's spelling exactly.
      id = R.id.set_Time_Code;
      android.widget.TextView setTimeCode = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTimeCode == null) {
        break missingId;
      }

      id = R.id.sync_tv;
      android.widget.TextView syncTv = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncTv == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new TimeCodeSettingsBinding((android.widget.RelativeLayout) rootView, d1, d2, d3, d4, frameRateRl,
          groupRl, resetTimeCodeRl, runModeRl, setFrameRate, setGroup, setRunMode, setTimeCode, syncTv);
    }
    // For example, if d1 to d4 resolve but frame_rate_rl does not, id still holds
    // R.id.frame_rate_rl and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
