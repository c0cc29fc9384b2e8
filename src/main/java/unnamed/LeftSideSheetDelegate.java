/*
 * Supplies left-edge geometry for a Material SideSheetBehavior. It gives the sheet's expanded,
 * collapsed and hidden positions and how far it has opened. It also decides whether a drag or
 * fling should settle toward the start or the end. Positions are measured from the left with a
 * positive orientation sign, using the behaviour's k0, d0, m0, i0, j0, n0 and o0 values.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftSideSheetDelegate extends SideSheetEdgeDelegate {
    public final SideSheetBehavior<?> sheet;

    public LeftSideSheetDelegate(SideSheetBehavior<?> sideSheetBehavior) {
        this.sheet = sideSheetBehavior;
    }

    @Override
    public int getChildEndMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override
    public int getChildStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override
    public float calculateProgress(int i) {
        // Maps a position linearly so the collapsed offset gives 0 and the expanded offset gives
        // 1. For example, collapsed -300, expanded 0 and position -150 give 0.5. Equal offsets
        // divide by zero and yield a float infinity or NaN.
        float collapsedOffset = getCollapsedOffset();
        return (i - collapsedOffset) / (getExpandedOffset() - collapsedOffset);
    }

    @Override
    public int getCollapsedOffset() {
        // The collapsed position lies left of the parent by d0 plus k0.
        return -this.sheet.d0() - this.sheet.k0();
    }

    @Override
    public int getExpandedOffset() {
        // Clamped at 0, so the expanded position is never left of the parent's left edge.
        return Math.max(0, this.sheet.m0() + this.sheet.k0());
    }

    @Override
    public int getHiddenPosition() {
        // The hidden position is offset by d0 only, unlike the collapsed position, which also
        // subtracts k0.
        return -this.sheet.d0();
    }

    @Override
    public int getInnerMargin() {
        return this.sheet.k0();
    }

    @Override
    public int getOrientationSign() {
        return 1;
    }

    @Override
    public int getParentStartEdge(CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getLeft();
    }

    @Override
    public int getViewEndPosition(View view) {
        return view.getRight() + this.sheet.k0();
    }

    @Override
    public boolean isCloserToStart(View view) {
        // Compares the sheet's right edge with half the span between the offsets. With expanded 0
        // and collapsed -300, that threshold is 150.
        return view.getRight() < (getExpandedOffset() - getCollapsedOffset()) / 2;
    }

    @Override
    public boolean isReleasedTowardEnd(float f) {
        // A positive x velocity is a move to the right, toward the end for a left sheet.
        return f > 0.0f;
    }

    @Override
    public boolean shouldSettleByDistance(View view, float f) {
        // Projects the left edge forward by velocity times i0, and settles by distance once the
        // absolute result exceeds j0.
        return Math.abs(view.getLeft() + (this.sheet.i0() * f)) > this.sheet.j0();
    }

    @Override
    public boolean shouldSettleBySwipe(float f, float f2) {
        // Only a mostly horizontal swipe whose x speed exceeds o0 counts.
        return SwipeUtils.isMostlyHorizontal(f, f2) && Math.abs(f) > this.sheet.o0();
    }

    @Override
    public void setChildMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        marginLayoutParams.leftMargin = i;
    }

    @Override
    public void setChildMarginConditionally(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2) {
        // Writes the margin only when i is at most n0; otherwise leftMargin is left unchanged.
        if (i <= this.sheet.n0()) {
            marginLayoutParams.leftMargin = i2;
        }
    }
}
