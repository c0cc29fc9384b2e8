/*
 * Keeps a list of value animators, each tied to a set of view states, and tracks which one is
 * running. Every added animator gets the same end listener, which clears runningAnimator when that
 * animator finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class StateListAnimatorHelper {

  public final ArrayList<StateAnimatorEntry> animatorEntries =
      new ArrayList<>();

  @Nullable public StateAnimatorEntry activeEntry = null;

  /** Cleared once its animation ends. */
  @Nullable public ValueAnimator runningAnimator = null;

  public final Animator.AnimatorListener animatorListener =
      new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
          // Compares identity, so an older animator that ends late does not clear a newer one that
          // has since become the running animator.
          if (runningAnimator == animator) {
            runningAnimator = null;
          }
        }
      };

  public void addAnimator(int[] stateSet, ValueAnimator animator) {
    StateAnimatorEntry entry = new StateAnimatorEntry(stateSet, animator);
    // The shared listener is attached here, so only animators added through this method reset
    // runningAnimator when they end.
    animator.addListener(animatorListener);
    animatorEntries.add(entry);
  }

  /** Entry for an animator associated with a set of view states. */
  public static class StateAnimatorEntry {
    public final int[] states;
    public final ValueAnimator animator;

    public StateAnimatorEntry(int[] states, ValueAnimator animator) {
      this.states = states;
      this.animator = animator;
    }
  }
}
