/*
 * Two preferred bitmap formats; DEFAULT picks the 32-bit ARGB one.
 */
package unnamed;

public enum BitmapConfigOption {

    PREFER_ARGB_8888,

    PREFER_RGB_565;

    public final static BitmapConfigOption DEFAULT = PREFER_ARGB_8888;
}
