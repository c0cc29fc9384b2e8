/*
 * Renders a view into a bitmap, wraps it in an ImageView laid out where the view appears inside
 * the scene root, and merges animators. createViewSnapshot builds a matrix from the shown view's
 * scroll offset and two sb3 calls, then maps the snapshotted view's bounds through it. It then
 * asks createViewBitmap for the pixels. createViewBitmap can draw a detached view by moving it
 * into the scene root's overlay for the draw, then putting it back at its old index.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class TransitionViewUtils {

  public static final boolean IS_ATTACHED_CHECK_SUPPORTED = true;

  public static final boolean OVERLAY_SUPPORTED = true;

  /**
   * True from API 28, where a recorded Picture can be turned into a Bitmap.
   */
  public static final boolean PICTURE_RECORDING_SUPPORTED =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

  public static View createViewSnapshot(
      ViewGroup sceneRoot, final View snapshottedView, final View shownView) {
    final Matrix localMatrix = new Matrix();
    localMatrix.setTranslate(-shownView.getScrollX(), -shownView.getScrollY());
    sb3.i(snapshottedView, localMatrix);
    sb3.j(sceneRoot, localMatrix);
    final RectF bounds = new RectF(0, 0, snapshottedView.getWidth(), snapshottedView.getHeight());
    // The bounds become the axis-aligned rectangle covering the transformed view.
    localMatrix.mapRect(bounds);

    int left = Math.round(bounds.left);
    int top = Math.round(bounds.top);
    int right = Math.round(bounds.right);
    int bottom = Math.round(bounds.bottom);
    ImageView view = new ImageView(snapshottedView.getContext());
    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    Bitmap bitmap = createViewBitmap(snapshottedView, localMatrix, bounds, sceneRoot);
    if (bitmap != null) {
      view.setImageBitmap(bitmap);
    }
    // The ImageView is not in any hierarchy yet, so it is measured and laid out by hand at the
    // mapped rectangle. This happens even when no bitmap was produced.
    view.measure(
        View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
    view.layout(left, top, right, bottom);
    return view;
  }

  public static Bitmap createViewBitmap(
      View view, Matrix matrix, RectF bounds, ViewGroup sceneRoot) {
    boolean addToOverlay = false;
    ViewGroup parent = null;
    int index = 0;
    if (IS_ATTACHED_CHECK_SUPPORTED) {
      addToOverlay = !view.isAttachedToWindow();
      if (addToOverlay) {
        if (sceneRoot == null) {
          // View was removed before the transition started so we don't have a host to
          // draw our view.
          return null;
        } else if (!sceneRoot.isAttachedToWindow()) {
          // sceneRoot isn't attached either, so there is no overlay to draw the view in.
          return null;
        } else {
          // View isn't attached but host is, add to host overlay.
          parent = (ViewGroup) view.getParent();
          index = parent.indexOfChild(view);
          // Adding to the overlay detaches the view from its parent, which is why the parent and
          // index are saved first.
          sceneRoot.getOverlay().add(view);
        }
      }
    }
    Bitmap bitmap = null;
    int width = Math.round(bounds.width());
    int height = Math.round(bounds.height());
    if (width > 0 && height > 0) {
      // Limit bitmap size to prevent excessive memory use
      float scale = Math.min(1, 1048576f / (width * height));
      width = Math.round(width * scale);
      height = Math.round(height * scale);
      // Shifts the bounds' top-left corner to the origin, then applies the same scale, so the
      // drawing fills the smaller bitmap.
      matrix.postTranslate(-bounds.left, -bounds.top);
      matrix.postScale(scale, scale);
      if (PICTURE_RECORDING_SUPPORTED) {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(width, height);
        canvas.concat(matrix);
        view.draw(canvas);
        picture.endRecording();
        bitmap = Bitmap.createBitmap(picture);
      } else {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(matrix);
        view.draw(canvas);
      }
    }
    if (OVERLAY_SUPPORTED) {
      if (addToOverlay) {
        // Restores the view to its original parent and to its position among its siblings.
        sceneRoot.getOverlay().remove(view);
        parent.addView(view, index);
      }
    }
    return bitmap;
  }

  /**
   * Either argument may be null; two non-null animators are run together in a new AnimatorSet.
   */
  public static Animator mergeAnimators(Animator animator1, Animator animator2) {
    if (animator1 == null) {
      return animator2;
    } else if (animator2 == null) {
      return animator1;
    } else {
      AnimatorSet set = new AnimatorSet();
      set.playTogether(animator1, animator2);
      return set;
    }
  }
}
