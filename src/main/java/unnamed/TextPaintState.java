/*
 * Keeps a TextPaint with a font and caches the width and height of text measured with it,
 * recomputing them only when the dirty flag is set. Setting a font, and asynchronous font results,
 * mark the cache dirty and notify a view callback that is held weakly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextPaintState {
    public boolean textDirty;
    public float textHeight;
    public final TextPaint textPaint;
    public float textWidth;
    public FontResource font;
    /**
     * A synchronous result is ignored, since setFont already marks the cache dirty and notifies
     * the view after applying the font.
     */
    public final FontLoadCallback fontCallback = new FontLoadCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
            TextPaintState.this.textDirty = true;
            DrawableStateCallback view = TextPaintState.this.viewRef.get();
            if (view != null) {
                view.onFontUpdated();
            }
        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean synchronous) {
            if (synchronous) {
                return;
            }
            TextPaintState.this.textDirty = true;
            DrawableStateCallback view = TextPaintState.this.viewRef.get();
            if (view != null) {
                view.onFontUpdated();
            }
        }
    };
    /**
     * Weak so that this state does not keep the view alive; every use checks get() for null.
     */
    public WeakReference<DrawableStateCallback> viewRef = new WeakReference<>(null);

    public TextPaintState(DrawableStateCallback cb) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        TextPaint textPaint = new TextPaint(1);
        this.textPaint = textPaint;
        this.textDirty = true;
        attachCallback(cb);
    }

    public final float measureHeight(String str) {
        if (str == null) {
            return 0.0f;
        }
        // Height is the size of the ascent, which is negative above the baseline; any non-null
        // string gives the same value, so "a" and "Tg" measure alike.
        return Math.abs(this.textPaint.getFontMetrics().ascent);
    }

    public final float measureWidth(CharSequence charSequence) {
        if (charSequence == null) {
            return 0.0f;
        }
        // Measures the whole sequence, from index 0 to its length.
        return this.textPaint.measureText(charSequence, 0, charSequence.length());
    }

    public final void updateMeasurements(String str) {
        this.textWidth = measureWidth(str);
        this.textHeight = measureHeight(str);
        this.textDirty = false;
    }

    public void attachCallback(DrawableStateCallback cb) {
        this.viewRef = new WeakReference<>(cb);
    }

    public FontResource getFont() {
        return this.font;
    }

    /**
     * The cache is not keyed by string: while clean, it returns the value for the last measured
     * text, so callers must set the dirty flag when the text changes.
     */
    public float getTextHeight(String str) {
        if (!this.textDirty) {
            return this.textHeight;
        }
        updateMeasurements(str);
        return this.textHeight;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    public float getTextWidth(String str) {
        if (!this.textDirty) {
            return this.textWidth;
        }
        updateMeasurements(str);
        return this.textWidth;
    }

    public void setDirty(boolean dirty) {
        this.textDirty = dirty;
    }

    public void setFont(FontResource font, Context context) {
        // Compared by reference, so passing the current font again does nothing.
        if (this.font != font) {
            this.font = font;
            if (font != null) {
                font.updateMeasureState(context, this.textPaint, this.fontCallback);
                DrawableStateCallback view = this.viewRef.get();
                if (view != null) {
                    // The view's state is copied into the paint first, so that updateDrawState
                    // sees it.
                    this.textPaint.drawableState = view.getState();
                }
                font.updateDrawState(context, this.textPaint, this.fontCallback);
                this.textDirty = true;
            }
            // Also runs for a null font, so the view is told when the font is cleared.
            DrawableStateCallback view2 = this.viewRef.get();
            if (view2 != null) {
                view2.onFontUpdated();
                view2.onStateChange(view2.getState());
            }
        }
    }

    public void setDirtyValue(boolean value) {
        this.textDirty = value;
    }

    public void updateDrawState(Context context) {
        // font must already be set, or this throws NullPointerException.
        this.font.updateDrawState(context, this.textPaint, this.fontCallback);
    }

    public interface DrawableStateCallback {
        int[] getState();

        void onFontUpdated();

        boolean onStateChange(int[] newState);
    }
}
