/*
 * Tints surface-colored values with the theme's elevation overlay color, more strongly as
 * elevation grows. The constructor reads the overlay switch, overlay color, surface color and
 * screen density once, and adjustColor uses them to decide whether to blend and by how much.
 */
package app.color;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ColorAdjuster {

    private final boolean enabled;
    private final int overlayColor;
    private final float density;
    private final int surfaceColor;

    public ColorAdjuster(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    private boolean isSurfaceColor(int color) {
        // Alpha is forced to opaque before comparing, so a translucent variant of the surface
        // color still counts as a match.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    @SuppressWarnings("WeakerAccess")
    public float computeElevationAlpha(float elevationDp) {
        // Non-positive density or elevation gives 0. Otherwise, with density 2 and elevation 2,
        // log1p(1) is about 0.693, times 4.5 plus 2 is about 5.12, and divided by 100 gives an
        // alpha of about 0.051. The result is capped at 1.
        return (density <= 0 || elevationDp <= 0) ?
            0f :
            Math.min(((float) Math.log1p(elevationDp / density) * 4.5F + 2F) / 100F, 1f);
    }

    @SuppressWarnings("WeakerAccess")
    public int blendColor(int colorValue, float elevationDp) {
        float alpha = computeElevationAlpha(elevationDp);
        int originalAlpha = Color.alpha(colorValue);
        // Blending is done on the opaque color and the original alpha is put back afterwards, so
        // the input's transparency is kept.
        int noAlphaValue = ColorUtils.setAlphaComponent(colorValue, 255);
        int blendedValue = MaterialColors.layer(noAlphaValue, overlayColor, alpha);
        return ColorUtils.setAlphaComponent(blendedValue, originalAlpha);
    }

    public int adjustColor(int color, float elevationInDp) {
        if (enabled && isSurfaceColor(color)) {
            return blendColor(color, elevationInDp);
        }
        return color;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
