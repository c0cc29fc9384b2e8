package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helper methods for translating views into a desired position on the screen.
 * <li>Translation for any two descendants, not just direct parent-child. For example given the
 * following hierarchy: grandparent->parent->child->myView, you can translate myView into child,
 * grandparent, or any other desired position.</li>
 */

public abstract class ViewRectUtils {
    /**
     * One matrix and rect per thread, reused across calls to avoid allocating on each call without
     * sharing objects between threads.
     */
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    /**
     * Calculate the transformation matrix from descendant to ancestor
     *
     * @param ancestor   The to-parent.
     * @param descendant The from-child
     * @param out        The place to save the matrix
     */
    public static void transformMatrixToAncestor(final ViewParent ancestor, final View descendant,
                                                 final Matrix out) {
        final ViewParent parent = descendant.getParent();
        // Recursion stops at the ancestor or at a parent that is not a View, so an ancestor not in
        // the chain makes this map up to the hierarchy's root.
        if (parent instanceof View && parent != ancestor) {
            View p = (View) parent;
            // The parents' transforms are built first; each later pre-multiplication applies
            // closer to the child, so points map from child to ancestor.
            transformMatrixToAncestor(ancestor, p, out);
            // Children are laid out in the parent's scrolled content, so the parent's scroll
            // offset is removed.
            out.preTranslate(-p.getScrollX(), -p.getScrollY());
        }
        // The view's position within its parent, followed by its own matrix for translation, scale
        // and rotation.
        out.preTranslate(descendant.getLeft(), descendant.getTop());
        if (!descendant.getMatrix().isIdentity()) {
            out.preConcat(descendant.getMatrix());
        }
    }

    /**
     * Map rect coordinates in the descendant's coordinate system to the ancestor's coordinate system.
     * The descendant must actually be a descendant of the ancestor for the operation to make sense.
     *
     * @param ancestor   the parent in the view hierarchy
     * @param descendant the child in the view hierarchy
     * @param rect       the bounds to be transformed (in-place)
     */
    public static void mapRectInGroup(final ViewGroup ancestor, final View descendant, final Rect rect) {
        Matrix m = matrixCache.get();
        if (m == null) {
            m = new Matrix();
            matrixCache.set(m);
        } else {
            // A reused matrix still holds the last result and must start again from identity.
            m.reset();
        }
        transformMatrixToAncestor(ancestor, descendant, m);
        RectF rectF = rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }
        rectF.set(rect);
        m.mapRect(rectF);
        // Adding 0.5 before truncating rounds non-negative values to the nearest integer: 10.6
        // gives 11 and 10.4 gives 10; negative values move toward zero, so -1.7 gives -1.
        rect.set(
                (int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f)
        );
    }

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        // Starts from the descendant's own bounds in its local coordinates.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        mapRectInGroup(parent, descendant, out);
    }
}
