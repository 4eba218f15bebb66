/*
 * Reads one text appearance style into font, size, color and shadow values and applies them to a
 * TextPaint. The typeface is resolved lazily. updateTypeface builds a fallback from the family
 * name or the typeface index, while loadFont and requestFont try the font resource first, either
 * synchronously or through a ResourcesCompat callback. These paths share the typeface and
 * fontLoaded fields; once fontLoaded is set, loading stops and callers get the cached typeface.
 * updateDrawState and updateMeasureState are the entry points, and they choose the sync or async
 * path from TextAppearanceConfig.
 */
package app.ui.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceConfig;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * An object to hold the text and shadow attributes in a text appearance style.
 */
public class TextAppearance {
    private static final String TAG = "TextAppearance";

    public final String fontFamily;
    public final int textStyle;
    public final int typefaceIndex;
    public final float textSize;
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * Resource id of the font, or 0 when the chosen attribute holds no resource reference. A value
     * of 0 makes requestFont skip the resource load.
     */
    private final int fontId;
    /**
     * Null until a load or update method sets it; getTypeface fills it in before returning it.
     */
    private Typeface typeface;
    /**
     * Set after every load attempt, whether it succeeds or fails, so a font that failed is not
     * fetched again.
     */
    private boolean fontLoaded = false;

    public TextAppearance(Context context, int id) {
        TypedArray a =
                context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        this.textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        this.textColor = TypedArrayUtils.getColorStateList(context, a, R.styleable.TextAppearance_android_textColor);
        TypedArrayUtils.getColorStateList(context, a, R.styleable.TextAppearance_android_textColorHint);
        TypedArrayUtils.getColorStateList(context, a, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        this.typefaceIndex = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // Uses the app fontFamily attribute when it is present and otherwise android:fontFamily,
        // so the app attribute wins when both are set.
        int fontFamilyId =
                TypedArrayUtils.getIndexWithValue(a, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        this.fontId = a.getResourceId(fontFamilyId, 0);
        this.fontFamily = a.getString(fontFamilyId);
        a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = TypedArrayUtils.getColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        this.shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        this.shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
        // Recycled only after the last read, because a recycled TypedArray must not be read again.
        a.recycle();
    }

    private void updateTypeface() {
        // The family name gets the first try. The index switch below runs only when neither that
        // nor an earlier load produced a typeface.
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }

        if (typeface == null) {
            // Typeface index: 1 sans serif, 2 serif, 3 monospace.
            switch (typefaceIndex) {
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
            // Applies textStyle to the chosen base. With the defaults, style 0 and index 1, this
            // gives plain sans serif.
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public Typeface getTypeface() {
        updateTypeface();
        return typeface;
    }

    /**
     * Loads the font resource, blocking until done. In a restricted context the resource step is
     * skipped and only the fallback is used.
     */
    public Typeface loadFont(Context context) {
        if (fontLoaded) {
            return typeface;
        }

        if (!context.isRestricted()) {
            try {
                Typeface font = ResourcesCompat.getFont(context, fontId);
                typeface = font;
                // getFont can return null, which leaves typeface null for updateTypeface to fill
                // in below.
                if (font != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (
                    UnsupportedOperationException
                            | Resources.NotFoundException ignore) {
            } catch (Exception e) {
                Log.d(TAG, "Error loading font " + fontFamily, e);
            }
        }
        // Supplies the fallback when no resource font was found or the load threw.
        updateTypeface();
        fontLoaded = true;
        return typeface;
    }

    public void fetchFont(
            Context context,
            final TextPaint textPaint,
            final TextAppearanceFontCallback callback) {
        // The fallback typeface goes on the paint at once so text can be measured before the real
        // font arrives. The wrapper below swaps in the real font when it comes.
        applyFont(textPaint, getTypeface());
        requestFont(
                context,
                new TextAppearanceFontCallback() {
                    @Override
                    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
                        applyFont(textPaint, typeface);
                        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
                    }

                    @Override
                    public void onFontRetrievalFailed(int reason) {
                        // On failure the paint keeps the fallback applied above.
                        callback.onFontRetrievalFailed(reason);
                    }
                });
    }

    /**
     * The callback may run before this method returns (fontResolvedSynchronously true) or later
     * from ResourcesCompat. Every path ends with fontLoaded set, so later calls report at
     * once.
     */
    public void requestFont(Context context, final TextAppearanceFontCallback callback) {
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            loadFont(context);
        } else {
            updateTypeface();
        }
        // Without a font resource there is nothing to wait for, so the font is marked loaded and
        // the callback fires at once with the fallback.
        if (fontId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            callback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            ResourcesCompat.getFont(
                    context,
                    fontId,
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onFontRetrieved(Typeface typeface) {
                            // textStyle is applied to the retrieved font before it is cached, the
                            // same way loadFont does it.
                            TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                            fontLoaded = true;
                            callback.onFontRetrieved(
                                    TextAppearance.this.typeface, false);
                        }
                    },
                    null);
        } catch (Resources.NotFoundException e) {
            // Every failure path still sets fontLoaded, so later requests report the fallback at
            // once instead of retrying.
            fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * Applies the font, text color and shadow of this appearance to the given paint.
     */
    public void updateDrawState(Context context, TextPaint tp, final TextAppearanceFontCallback callback) {
        updateMeasureState(context, tp, callback);
        // The color is picked for the paint's current drawable state, falling back to the list's
        // default color, or to black when no color was set.
        tp.setColor(textColor != null
                ? textColor.getColorForState(tp.drawableState, textColor.getDefaultColor())
                : Color.BLACK);
        // Without a shadow color the shadow is transparent, so the radius and offsets have no
        // visible effect.
        tp.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(tp.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    /**
     * Applies the font of this appearance to the given paint, loading it synchronously or asynchronously.
     */
    public void updateMeasureState(Context context, TextPaint textPaint, final TextAppearanceFontCallback callback) {
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            applyFont(textPaint, loadFont(context));
        } else {
            fetchFont(context, textPaint, callback);
        }
    }

    public void applyFont(TextPaint tp, Typeface typeface) {
        tp.setTypeface(typeface);
        // fake holds the requested style bits that the typeface does not provide. For example,
        // textStyle BOLD|ITALIC with a bold typeface leaves only ITALIC, so the paint skews by
        // -0.25 with no fake bold.
        int fake = textStyle & ~typeface.getStyle();
        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        tp.setTextSize(this.textSize);
    }
}
