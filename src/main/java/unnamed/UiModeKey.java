package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cache key that combines the signature key with the night-mode bits, so light and dark resources
 * are cached apart.
 */
public final class UiModeKey implements CacheKey {
  public final CacheKey key;
  public final int uiMode;

  public UiModeKey(int uiMode, CacheKey key) {
    this.uiMode = uiMode;
    this.key = key;
  }

  public static CacheKey create(Context context) {
    CacheKey key = SignatureUtils.create(context);
    // The mask keeps only the night bits, so changes in UI mode type leave the key unchanged.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeKey(uiMode, key);
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    key.updateDigest(messageDigest);
    // Digest order is the wrapped key first, then uiMode as 4 big-endian bytes.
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
    return Util.hashOf(key, uiMode);
  }
}
