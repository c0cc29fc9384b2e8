/*
 * Writes a BitmapDrawable resource to a file by taking its Bitmap, wrapping that in a
 * BitmapResource bound to the pool, and passing it to the wrapped Bitmap encoder, whose encode
 * strategy is also reported as this encoder's own.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * An {@link ResourceEncoder} that writes {@link android.graphics.drawable.BitmapDrawable}s using a
 * wrapped {@link ResourceEncoder} for {@link android.graphics.Bitmap}s.
 *
 * <p>Note - For transformed or animated {@link android.graphics.drawable.Drawable} other than
 * {@link android.graphics.drawable.BitmapDrawable}s this encoder will fail.
 */
public class BitmapDrawableEncoder implements ResourceEncoder {
    public final ResourceEncoder bitmapEncoder;
    public final BitmapPool bitmapPool;

    public BitmapDrawableEncoder(
            BitmapPool bitmapPool,
            ResourceEncoder bitmapEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // The untyped data must be a Resource, or the cast throws ClassCastException.
        return this.encodeBitmap((Resource) data, file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return bitmapEncoder.getEncodeStrategy(options);
    }

    public boolean encodeBitmap(Resource data, File file, Options options) {
        // The drawable held by the resource must be a BitmapDrawable, or this cast throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) data.get()).getBitmap();
        // The success flag comes entirely from bitmapEncoder; this class adds only the unwrapping
        // and the pool binding.
        return bitmapEncoder.encode(new BitmapResource(bitmap, bitmapPool), file, options);
    }
}
