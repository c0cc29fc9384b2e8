/*
 * Adapts a Drawable into a Glide Resource that reports an estimated byte size and the drawable's
 * own class.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import android.graphics.drawable.Drawable;

public final class DrawableResourceWrapper extends DrawableResource {
    public DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }

    /**
     * A null drawable yields null instead of a wrapper.
     */
    public static Resource create(Drawable drawable) {
        if (drawable != null) {
            return new DrawableResourceWrapper(drawable);
        }
        return null;
    }

    @Override
    public int getSize() {
        // Estimates four bytes per pixel. A 10×10 drawable reports 400, while width -1 with height
        // 50 gives -200, which is clamped to 1.
        return Math.max(1, drawable.getIntrinsicWidth()
                * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public Class getResourceClass() {
        return drawable.getClass();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void recycle() {
        // The drawable is not owned here, so there is nothing to release.
    }
}
