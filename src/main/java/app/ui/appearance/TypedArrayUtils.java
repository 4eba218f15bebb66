/*
 * Static helpers that read colors, dimensions, drawables and text appearances from TypedArrays.
 * Resource references go through AppCompatResources first, with the typed array's own getter as
 * the fallback. Dimensions held as theme attributes are resolved against the context's theme.
 * TextAppearance uses getColorStateList and getIndexWithValue when it reads a style.
 */
package app.ui.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public class TypedArrayUtils {

    /**
     * Returns a color state list through AppCompatResources when the attribute holds a
     * resource reference. Otherwise, or when that lookup gives null, it falls back to the typed
     * array itself.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // On API 15 and older, a plain color is read with getColor, where -1 marks no value, and
        // any other result is wrapped as a single-color list.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Follows the same steps as getColorStateList, but for a TintTypedArray.
     */
    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return a.getColorStateList(index);
    }

    public static int getDimensionPixelSize(Context context, TypedArray a, int index, int fallbackValue) {
        TypedValue value = new TypedValue();
        // Values that are not theme attributes, and indexes with no value at all, use the array's
        // own getter with fallbackValue.
        if (!a.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return a.getDimensionPixelSize(index, fallbackValue);
        }
        // The value points to a theme attribute; resolve it against the current theme.
        TypedArray tempA = context.getTheme().obtainStyledAttributes(new int[]{value.data});
        // fallbackValue also applies when the theme lacks the attribute. Recycling after the read
        // releases the temporary array.
        int result = tempA.getDimensionPixelSize(0, fallbackValue);
        tempA.recycle();
        return result;
    }

    /**
     * AppCompatResources handles a resource reference first; otherwise, or when that lookup gives
     * null, the array's getDrawable is used.
     */
    public static Drawable getDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getDrawable(index);
    }

    /**
     * Returns id when that index has a value, and otherwise returns fallback without checking it.
     */
    static int getIndexWithValue(TypedArray a, int id, int fallback) {
        return a.hasValue(id) ? id : fallback;
    }

    /**
     * Returns null when the attribute is missing or is not a resource reference; otherwise returns
     * a TextAppearance built from that style resource.
     */
    public static TextAppearance getTextAppearance(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }
}
