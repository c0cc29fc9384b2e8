/*
 * Glide decoder that turns a GifDecoder into a bitmap resource. decode takes the decoder's next
 * frame and wraps it with BitmapResource.obtain using the pool given at construction. handles
 * accepts every source.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class ImageDecoder implements ResourceDecoder {
    public ImageDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public final BitmapPool bitmapPool;

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        // Source must be a GifDecoder, or the cast throws. Width, height and options are not
        // used.
        return decodeResource((GifDecoder) source, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) {
        // The cast comes first, so a source that is not a GifDecoder throws ClassCastException
        // instead of returning false.
        return handlesResource((GifDecoder) source, options);
    }

    public Resource decodeResource(GifDecoder source, int width, int height, Options options) {
        // Each call takes the next frame, so every decode moves the GifDecoder on by one frame.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }

    public boolean handlesResource(GifDecoder source, Options options) {
        return true;
    }
}
