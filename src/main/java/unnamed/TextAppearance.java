package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * TextAppearance defines text features such as font family, text size, and style.
 */
public class TextAppearance {
    /**
     * Once true, loadFont returns the stored typeface without loading again. It is also set after
     * a failed fetch, so failures are not retried.
     */
    public boolean fontResolved = false;
    public final int textStyle;
    public final int typefaceFamily;
    public final int fontId;
    public final String fontFamily;
    public final boolean allCaps;
    /**
     * Unlike most fields, textColor and textSize are not final and can be replaced through their
     * setters.
     */
    public ColorStateList textColor;
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    public float textSize;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    /**
     * Null until updateTypeface, loadFont or a fetch fills it. updateTypeface never overwrites a
     * typeface that is already set.
     */
    public Typeface typeface;

    public TextAppearance(@NonNull Context context, @StyleRes int id) {
        TypedArray a = context.obtainStyledAttributes(id, TextAppearanceAttrs.TextAppearance);
        // Falls back to 0 when the style sets no text size.
        this.setTextSize(a.getDimension(TextAppearanceAttrs.TextAppearance_android_textSize, 0f));
        this.setTextColor(
                AttrReader.getColorStateList(
                        context, a, TextAppearanceAttrs.TextAppearance_android_textColor));
        this.textColorHint =
                AttrReader.getColorStateList(
                        context, a, TextAppearanceAttrs.TextAppearance_android_textColorHint);
        this.textColorLink =
                AttrReader.getColorStateList(
                        context, a, TextAppearanceAttrs.TextAppearance_android_textColorLink);
        this.textStyle = a.getInt(TextAppearanceAttrs.TextAppearance_android_textStyle, Typeface.NORMAL);
        // The default of 1 maps to SANS_SERIF in updateTypeface.
        this.typefaceFamily =
                a.getInt(TextAppearanceAttrs.TextAppearance_android_typeface, 1);
        // Picks whichever of the two fontFamily attributes holds a value. fontId is 0 when it is
        // not a font resource. fontFamily may then still hold a family name for updateTypeface.
        final int fontFamilyResourceId =
                AttrReader.getIndexWithValue(
                        a,
                        TextAppearanceAttrs.TextAppearance_fontFamily,
                        TextAppearanceAttrs.TextAppearance_android_fontFamily);
        this.fontId = a.getResourceId(fontFamilyResourceId, 0);
        this.fontFamily = a.getString(fontFamilyResourceId);
        this.allCaps = a.getBoolean(TextAppearanceAttrs.TextAppearance_textAllCaps, false);
        this.shadowColor =
                AttrReader.getColorStateList(context, a, TextAppearanceAttrs.TextAppearance_android_shadowColor);
        this.shadowDx = a.getFloat(TextAppearanceAttrs.TextAppearance_android_shadowDx, 0);
        this.shadowDy = a.getFloat(TextAppearanceAttrs.TextAppearance_android_shadowDy, 0);
        this.shadowRadius = a.getFloat(TextAppearanceAttrs.TextAppearance_android_shadowRadius, 0);
        // All reads from the first array must happen before this recycle.
        a.recycle();

        TypedArray mtrl_a = context.obtainStyledAttributes(id, TextAppearanceAttrs.MaterialTextAppearance);
        // Kept apart from letterSpacing so that an absent attribute can be told from an explicit
        // 0. Only a present value is applied to the paint.
        this.hasLetterSpacing =
                mtrl_a.hasValue(TextAppearanceAttrs.MaterialTextAppearance_android_letterSpacing);
        this.letterSpacing =
                mtrl_a.getFloat(TextAppearanceAttrs.MaterialTextAppearance_android_letterSpacing, 0);
        mtrl_a.recycle();
    }

    /**
     * Fills typeface only when it is still null. It tries the family name first, then
     * typefaceFamily: 1 is sans serif, 2 serif, 3 monospace, and anything else the default.
     * textStyle is applied in both cases.
     */
    public final void updateTypeface() {
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }

        if (typeface == null) {
            switch (typefaceFamily) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Returns the {@link Typeface} instance built from the font family and style attributes, without
     * loading a font resource.
     */
    @NonNull
    public Typeface resolveTypeface() {
        updateTypeface();
        return typeface;
    }

    /**
     * Returns a {@link Typeface} instance associated with the text appearance and loads it if
     * necessary.
     */

    @Nullable
    public Typeface loadFont(@NonNull Context context) {
        if (fontResolved) {
            return typeface;
        }

        // Restricted contexts skip the font resource and go straight to the family fallback.
        if (!context.isRestricted()) {
            try {
                // Any exception is swallowed, so a failed load falls through to the updateTypeface
                // fallback.
                typeface = FontLoader.getFont(context, fontId);

                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (Exception e) {
                // Do nothing.
            }
        }

        updateTypeface();
        // Set even when the font resource failed to load, so later calls reuse the fallback
        // typeface.
        fontResolved = true;
        return typeface;
    }

    /**
     * Loads the font asynchronously. If this call is successful then the callback's onFontRetrieved
     * will be called with the resolved Typeface. Otherwise if fontId is invalid or loading fails
     * then onFontRetrievalFailed will be called.
     */

    public void fetchFont(@NonNull Context context, @NonNull final FontCallback callback) {
        // When the font is cached or synchronous loading is forced, it is loaded now. Otherwise a
        // fallback typeface is set, so callers have one while the fetch runs.
        if (isFontAvailable(context)) {
            loadFont(context);
        } else {
            updateTypeface();
        }

        // With no font resource there is nothing to fetch, so the current typeface is final.
        if (fontId == 0) {
            fontResolved = true;
        }

        if (fontResolved) {
            // The true flag tells the callback the font was resolved synchronously, without a
            // fetch.
            callback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            FontLoader.fetchFont(
                    context,
                    fontId,
                    new FontLoader.FontRequestCallback() {
                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            // Marks the font resolved on failure too, so later fetchFont calls
                            // report the current typeface instead of fetching again.
                            fontResolved = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onFontRetrieved(@NonNull Typeface typeface) {
                            TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                            fontResolved = true;
                            callback.onFontRetrieved(TextAppearance.this.typeface, false);
                        }
                    },
                    null);
        } catch (Resources.NotFoundException e) {
            // A missing resource is reported with reason 1 and any other exception with -3. Both
            // also stop later retries.
            fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Updates the paint and textPaint based on text appearance values and tries asynchronous font
     * loading if needed.
     *
     * @param context
     * @param textPaint Needed font properties, style and text size for updating text paint.
     * @param callback  Callback handling the font loading.
     */

    public void updateDrawStateAsync(
            @NonNull Context context, @NonNull TextPaint textPaint, @NonNull FontCallback callback) {
        // Applies the fallback typeface at once, so text can be measured before the fetched font
        // arrives. On success the paint is updated again. On failure it keeps the fallback.
        updateTextPaintMeasureState(context, textPaint, this.resolveTypeface());

        fetchFont(
                context,
                new FontCallback() {
                    @Override
                    public void onFontRetrieved(@NonNull Typeface font, boolean fontResolvedSynchronous) {
                        updateTextPaintMeasureState(context, textPaint, font);
                        callback.onFontRetrieved(font, fontResolvedSynchronous);
                    }

                    @Override
                    public void onFontRetrievalFailed(int reason) {
                        callback.onFontRetrievalFailed(reason);
                    }
                });
    }

    /**
     * Returns a {@link ColorStateList} object corresponding to the color of the text used by the
     * {@link TextView}.
     *
     * @see TextView#getTextColors()
     */
    @Nullable
    public ColorStateList getTextColor() {
        return textColor;
    }

    /**
     * Returns the text size, the default value is 0.
     *
     * @see TextView#getTextSize()
     */
    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(@Nullable ColorStateList textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * True when FontPreloader forces synchronous loading or the font is already cached. A fontId
     * of 0 is never looked up in the cache.
     */
    public final boolean isFontAvailable(@NonNull Context context) {
        if (FontPreloader.shouldLoadFontSynchronously()) {
            return true;
        }
        Typeface fontFromCache = fontId != 0 ? FontLoader.getCachedFont(context, fontId) : null;
        return fontFromCache != null;
    }

    /**
     * Updates the paint and textPaint based on text appearance values.
     *
     * @param context
     * @param textPaint
     * @param callback  If the requested font is not available in the cache and asynchronous font
     *                  loading is needed, callback handles the result.
     */
    public void updateDrawState(
            @NonNull Context context, @NonNull TextPaint textPaint, @NonNull FontCallback callback) {
        updateMeasureState(context, textPaint, callback);

        // Uses the color for the paint's drawable state, or the list's default if that state is
        // not listed. Uses black when no text color is set.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        // Without a shadow color the shadow layer is still set, but transparent.
        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    /**
     * Updates the textPaint metric values based on text appearance values.
     *
     * @param context
     * @param textPaint
     * @param callback  If the requested font is not available in the cache and asynchronous font
     *                  loading is needed, callback handles the result.
     */
    public void updateMeasureState(
            @NonNull Context context, @NonNull TextPaint textPaint, @NonNull FontCallback callback) {
        // The cached or forced path applies the font synchronously and never calls the callback.
        if (isFontAvailable(context)) {
            updateTextPaintMeasureState(context, textPaint, loadFont(context));
        } else {
            updateDrawStateAsync(context, textPaint, callback);
        }
    }

    public void updateTextPaintMeasureState(
            @NonNull Context context, @NonNull TextPaint textPaint, @NonNull Typeface typeface) {
        // A null result from adjustFontWeight keeps the typeface that was passed in.
        Typeface typefaceToUse = TypefaceCompat.adjustFontWeight(context, typeface);
        if (typefaceToUse != null) {
            typeface = typefaceToUse;
        }
        textPaint.setTypeface(typeface);
        // fake holds the styles requested but not provided by the typeface. For example, textStyle
        // BOLD_ITALIC (3) with a bold-only typeface (1) gives 2. That means an italic skew of
        // -0.25 and no fake bold.
        int fake = textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        textPaint.setTextSize(textSize);
        // When the style has no letter spacing, the paint keeps its current value.
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
