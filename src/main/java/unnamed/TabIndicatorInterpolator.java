/*
 * Moves a tab indicator from one tab title to another, with its left and right edges on different
 * easing curves, so the edge moving forward leads and the other edge follows. The start and end
 * rectangles come from the static helper a for each title view. Only the drawable's left and right
 * bounds change; its top and bottom are kept.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorInterpolator extends com.google.android.material.tabs.a {
    @Override
    public void d(TabLayout tabLayout, View startTitle,
                  View endTitle, float offset, Drawable indicator) {
        RectF startIndicator = com.google.android.material.tabs.a.a(tabLayout, startTitle);
        RectF endIndicator = com.google.android.material.tabs.a.a(tabLayout, endTitle);
        final float left, right;
        // Example at offset 0.5: easeIn gives about 0.293 and easeOut about 0.707. When moving
        // right, the right edge has covered about 71% of its distance while the left edge has
        // covered about 29%.
        if (startIndicator.left < endIndicator.left) {
            // Moving towards the right
            left = easeIn(offset);
            right = easeOut(offset);
        } else {
            // Moving towards the left
            left = easeOut(offset);
            right = easeIn(offset);
        }
        // The RectF edges are truncated to int before interpolation, so fractional edge positions
        // are dropped.
        indicator.setBounds(MathUtils.lerp((int) startIndicator.left, (int) endIndicator.left, left),
                indicator.getBounds().top,
                MathUtils.lerp((int) startIndicator.right, (int) endIndicator
                        .right, right),
                indicator.getBounds().bottom);
    }

    public static float easeIn(float t) {
        // Maps 0 to 0 and 1 to 1, changing slowly at first and faster near the end.
        return (float) (1.0 - Math.cos((t * Math.PI) / 2.0));
    }

    public static float easeOut(float t) {
        // Maps 0 to 0 and 1 to 1, changing quickly at first and slowing near the end.
        return (float) Math.sin((t * Math.PI) / 2.0);
    }
}
