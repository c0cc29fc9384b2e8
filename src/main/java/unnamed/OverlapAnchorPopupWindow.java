/*
 * Popup window that reads overlapAnchor and popupBackground from the AppCompat PopupWindow
 * styleable when it is constructed. OVERLAP_ANCHOR_SUPPORTED is false, so setOverlapAnchor always
 * hands the value to PopupWindowCompat and the y-offset adjustment in showAsDropDown and update
 * never applies. With the flag true, the value would instead be kept in the field and each
 * placement would move up by the anchor's height.
 */
package unnamed;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.PopupWindowCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A Subclass for Android's PopupWindow which set {@code android.widget.PopupWindow.overlapAnchor}
 */
public class OverlapAnchorPopupWindow extends PopupWindow {

  public static final boolean OVERLAP_ANCHOR_SUPPORTED;

  static {
    OVERLAP_ANCHOR_SUPPORTED = false;
  }

  public boolean overlapAnchor;

  public OverlapAnchorPopupWindow(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr, defStyleRes);
  }

  public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TintTypedArray a =
        TintTypedArray.obtainStyledAttributes(
            context, attrs, R.styleable.PopupWindow, defStyleAttr, defStyleRes);
    // Only an explicitly set attribute changes the setting; otherwise the window keeps its
    // existing overlap behavior.
    if (a.hasValue(R.styleable.PopupWindow_overlapAnchor)) {
      setOverlapAnchor(a.getBoolean(R.styleable.PopupWindow_overlapAnchor, false));
    }
    // Runs whether or not the attribute is present, so a missing popupBackground sets a null
    // background.
    setBackgroundDrawable(a.getDrawable(R.styleable.PopupWindow_android_popupBackground));

    // Recycled after the last read, as typed attribute arrays require.
    a.recycle();
  }

  public final void setOverlapAnchor(boolean overlapAnchor) {
    if (OVERLAP_ANCHOR_SUPPORTED) {
      this.overlapAnchor = overlapAnchor;
    } else {
      PopupWindowCompat.setOverlapAnchor(this, overlapAnchor);
    }
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff) {
    // Example with the flag and overlapAnchor both true: yoff 0 with an anchor 48 pixels high
    // becomes -48, which lines the popup's top up with the anchor's top.
    int finalYoff = OVERLAP_ANCHOR_SUPPORTED && overlapAnchor ? yoff - anchor.getHeight() : yoff;
    super.showAsDropDown(anchor, xoff, finalYoff);
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    int finalYoff = OVERLAP_ANCHOR_SUPPORTED && overlapAnchor ? yoff - anchor.getHeight() : yoff;
    super.showAsDropDown(anchor, xoff, finalYoff, gravity);
  }

  @Override
  public void update(View anchor, int xoff, int yoff, int width, int height) {
    int finalYoff = OVERLAP_ANCHOR_SUPPORTED && overlapAnchor ? yoff - anchor.getHeight() : yoff;
    super.update(anchor, xoff, finalYoff, width, height);
  }
}
