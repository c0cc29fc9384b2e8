package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Destination for a load request. It receives the result or a placeholder, error or fallback
 * drawable, and reports its size through a SizeCallback.
 */
public interface RequestTarget extends LifecycleListener2 {
  void onResourceReady(Object resource, Filter glideAnimation);

  void setRequest(Request request);

  Request getRequest();

  void setPlaceholder(Drawable placeholder);

  void setErrorDrawable(Drawable errorDrawable);

  void setFallbackDrawable(Drawable fallbackDrawable);

  void getSize(SizeCallback cb);

  void removeCallback(SizeCallback cb);
}
