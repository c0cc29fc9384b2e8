package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import android.graphics.drawable.Drawable;

/**
 * Destination for a load request. It receives the result or a placeholder, error or fallback
 * drawable, and reports its size through a SizeReadyCallback.
 */
public interface RequestTarget extends LifecycleListener2 {
  void onResourceReady(Object resource, Filter glideAnimation);

  void setRequest(Request request);

  Request getRequest();

  void setPlaceholder(Drawable placeholder);

  void setErrorDrawable(Drawable errorDrawable);

  void setFallbackDrawable(Drawable fallbackDrawable);

  void getSize(SizeReadyCallback cb);

  void removeCallback(SizeReadyCallback cb);
}
