/*
 * Draws an emoji glyph, first filling a rectangle behind it in EmojiCompat's indicator colour when
 * the span indicator is turned on. The fill paint is created lazily and shared by every instance.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiBackgroundSpan extends BaseEmojiSpan {

  public static Paint sPaint;

  public EmojiBackgroundSpan(EmojiGlyph spanInfo) {
    super(spanInfo);
  }

  /**
   * The colour is read only when the paint is first created, so later changes to the indicator
   * colour do not reach the shared paint.
   */
  public static Paint getPaint() {
    if (sPaint == null) {
      sPaint = new TextPaint();
      sPaint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
      sPaint.setStyle(Paint.Style.FILL);
    }
    return sPaint;
  }

  @Override
  public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float x,
      int top, int y, int bottom, Paint paint) {
    if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
      canvas.drawRect(x, (float) top, x + getWidth(), (float) bottom, getPaint());
    }
    getGlyph().draw(canvas, x, y, paint);
  }
}
