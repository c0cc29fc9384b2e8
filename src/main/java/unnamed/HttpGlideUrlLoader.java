package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** A model loader for fetching {@link GlideUrl}s over http/https. */
public class HttpGlideUrlLoader implements ModelLoader {

  /**
   * An integer option holding the timeout that is handed to each {@link UrlFetcher}.
   */
  public static final Option TIMEOUT =
      Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

  /**
   * May be null, and then each model is used as given with no sharing.
   */
  public final SizedLruCache modelCache;

  public HttpGlideUrlLoader(SizedLruCache modelCache) {
    this.modelCache = modelCache;
  }

  @Override
  public boolean handles(Object url) {
    return isValidUrl((GlideUrl) url);
  }

  @Override
  public LoadData buildLoadData(
      Object model,
      int width,
      int height,
      Options encodeOptions) {
    return loadData((GlideUrl) model, width, height, encodeOptions);
  }

  public boolean isValidUrl(GlideUrl url) {
    // Every GlideUrl is accepted.
    return true;
  }

  public LoadData loadData(GlideUrl model, int width, int height,
      Options encodeOptions) {
    GlideUrl url = model;

    // Reuse an equal model already held in the cache, otherwise remember this one.
    if(modelCache != null) {
      // Sizes are fixed at 0, 0, so one entry serves every requested width and height.
      GlideUrl cached = (GlideUrl) modelCache.get(model, 0, 0);
      if(cached == null) {
        modelCache.put(model, 0, 0, model);
      } else {
        url = cached;
      }
    }

    // Unboxing assumes the option yields an Integer.
    int timeout = (Integer) encodeOptions.get(TIMEOUT);
    return new LoadData(url, new HttpUrlFetcher(url, timeout));
  }

  /** The factory for {@link HttpGlideUrlLoader}s. */
  public static class Factory implements ModelLoaderFactory {
    /**
     * One cache of size 500 per factory, shared by every loader that factory builds.
     */
    public final SizedLruCache modelCache = new SizedLruCache(500L);

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new HttpGlideUrlLoader(modelCache);
    }

    @Override
    public void teardown() {
      // Nothing to release.
    }
  }
}
