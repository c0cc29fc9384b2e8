package unnamed;

public final class ImageDecoder implements ResourceDecoder {
    public ImageDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public final BitmapPool bitmapPool;

    @Override
    public Resource decode(Object source, int width, int height, EncodeOptions options) {
        // Source must be a FrameDecoder, or the cast throws. Width, height and options are not
        // used.
        return decodeResource((FrameDecoder) source, width, height, options);
    }

    @Override
    public boolean handles(Object source, EncodeOptions options) {
        return handlesResource((FrameDecoder) source, options);
    }

    public Resource decodeResource(FrameDecoder source, int width, int height, EncodeOptions options) {
        return BitmapDrawableResource.obtain(source.getNextFrame(), bitmapPool);
    }

    /**
     * Accepts every source without inspecting it.
     */
    public boolean handlesResource(FrameDecoder source, EncodeOptions options) {
        return true;
    }
}
