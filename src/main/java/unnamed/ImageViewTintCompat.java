/*
 * Gets and sets an ImageView's image tint list and tint mode by forwarding each call to the nested
 * Api21Impl class. Api21Impl calls the ImageView methods of the same name directly.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Helper for accessing the image tint of an {@link ImageView}.
 */
public abstract class ImageViewTintCompat {

    public static ColorStateList getImageTintList(ImageView view) {
        return Api21Impl.getImageTintList(view);
    }

    public static PorterDuff.Mode getImageTintMode(ImageView view) {
        return Api21Impl.getImageTintMode(view);
    }

    /**
     * A null tint is passed straight through to ImageView.setImageTintList, which removes the
     * tint.
     */
    public static void setImageTintList(ImageView view, ColorStateList tint) {
        Api21Impl.setImageTintList(view, tint);
    }

    public static void setImageTintMode(ImageView view, PorterDuff.Mode tintMode) {
        Api21Impl.setImageTintMode(view, tintMode);
    }

    /**
     * Holds the direct calls to the ImageView tint methods, which the platform provides from API
     * level 21.
     */
    public abstract static class Api21Impl {

        public static ColorStateList getImageTintList(ImageView view) {
            return view.getImageTintList();
        }

        public static PorterDuff.Mode getImageTintMode(ImageView view) {
            return view.getImageTintMode();
        }

        public static void setImageTintList(ImageView view, ColorStateList tintList) {
            view.setImageTintList(tintList);
        }

        public static void setImageTintMode(ImageView view, PorterDuff.Mode tintMode) {
            view.setImageTintMode(tintMode);
        }
    }
}
