/*
 * Clips a view's drawing to a shape. create picks a subclass for API 33 and newer or for older
 * platforms; the subclass decides through usesClipPath whether path clipping is used and how the
 * view is redrawn. Setting bounds or a shape rebuilds clipPath from both and invalidates the view.
 * draw then clips the canvas to that path around the caller's drawing, or draws unclipped when
 * clipping is off or the path is empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

public abstract class ViewClipHelper {

    public static ViewClipHelper create(View view) {

        // android 13系统（api 33）使用ClipPathHelperApi33进行初始化
        // 低于android 13系统 使用ClipPathHelperLegacy进行初始化
        if (Build.VERSION.SDK_INT >= 33) {
            return new ClipPathHelperApi33(view);
        } else {
            return new ClipPathHelperLegacy(view);
        }
    }

    public boolean shadowEnabled = false;

    public boolean edgeEnabled = false;

    //  裁剪路径的矩形范围
    public RectF bounds = new RectF();

    //  是否使用Path 用于裁剪
    public abstract boolean usesClipPath();

    //  属性变化后刷新视图
    public abstract void invalidateView(View view);


    //  ---------------- 方法 -----------------

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public final boolean hasValidBounds() {
        // Zero-size bounds such as a fresh RectF still count as valid; only inverted edges are
        // rejected.
        return bounds.left <= bounds.right && bounds.top <= bounds.bottom;
    }

    //  使用裁剪路径时先裁剪画布再绘制，否则直接绘制
    public void draw(Canvas canvas, CanvasDrawer.DrawCallback callback) {
        if (!usesClipPath() || clipPath.isEmpty()) {
            callback.draw(canvas);
            return;
        }
        // save and restore confine the clip to this one callback, so later drawing on the same
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        callback.draw(canvas);
        canvas.restore();
    }

    /**
     * 设置裁剪区域的范围
     *
     * @param bounds RectF用于表示裁剪区域的矩形范围
     */
    public void setBounds(View view, RectF bounds) {
        this.bounds = bounds;
        updateClipPath();
        invalidateView(view);
    }

    //  用于计算裁剪路径的形状
    public wu2Holder shapeAppearanceHolder;

    public ShapeAppearance shapeAppearance;

    /**
     * 设置用于裁剪的形状
     */
    public void setShapeAppearance(View view, ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        updateClipPath();
        invalidateView(view);
    }

    public void setShadowEnabled(View view, boolean shadowEnabled) {
        // Only a real change triggers a redraw, whereas setEdgeEnabled below always redraws.
        if (shadowEnabled != this.shadowEnabled) {
            this.shadowEnabled = shadowEnabled;
            invalidateView(view);
        }
    }

    public void setEdgeEnabled(View view, boolean edgeEnabled) {
        this.edgeEnabled = edgeEnabled;
        invalidateView(view);
    }


    // ------------ 裁剪相关属性 ---------

    // 裁剪路径，根据shapeAppearance和bounds计算得到
    public final Path clipPath = new Path();

    public final void updateClipPath() {
        // Leaves the previous path in place when the bounds are inverted or no shape is set, so
        // draw keeps using the old clip.
        if (!hasValidBounds() || shapeAppearance == null) {
            return;
        }
        ShapePathProvider.getInstance().calculatePath(shapeAppearance,
                1.0F,
                bounds,
                clipPath);
    }


}
