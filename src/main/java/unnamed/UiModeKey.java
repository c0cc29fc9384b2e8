/*
 * Glide cache key that combines the app's resource signature with the night-mode bits of the
 * current configuration, so resources loaded in light and dark mode are cached separately. create
 * builds the key from a Context. The disk cache key digests the wrapped key followed by the four
 * bytes of uiMode, and equals and hashCode compare both parts.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.util.Util;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeKey implements Key {
  public final Key key;
  public final int uiMode;

  public UiModeKey(int uiMode, Key key) {
    this.uiMode = uiMode;
    this.key = key;
  }

  public static Key create(Context context) {
    Key key = AndroidResourceSignature.obtain(context);
    // Masking keeps only the night bits, so other uiMode changes, such as the device type, leave
    // the key unchanged.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeKey(uiMode, key);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // ByteBuffer writes big-endian by default, so a uiMode of 32 adds the bytes 00 00 00 20 to the
    // digest.
    messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UiModeKey) {
      UiModeKey other = (UiModeKey) o;
      return uiMode == other.uiMode && key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(key, uiMode);
  }
}
