package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Used to notify changes to view state values. */
public interface ViewStateListener {

  /**
   * Notifies that the view was created.
   *
   * @param view the view.
   */
  void onViewCreated(@NonNull View view);

  /**
   * Notifies that the view was bound.
   *
   * @param view the view.
   */
  void onViewBound(@NonNull View view);

  /**
   * Notifies that the view was destroyed.
   *
   * @param view the view.
   */
  void onViewDestroyed(@NonNull View view);
}
