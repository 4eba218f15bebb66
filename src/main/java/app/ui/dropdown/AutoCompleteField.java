/*
 * Autocomplete text field that also owns a separate modal ListPopupWindow anchored to itself and
 * fed the field's adapter. The constructor wraps the context with the Material theme overlay, then
 * sets up the popup, whose item clicks write the chosen item's text into the field, forward the
 * click to any registered listener and close the popup. setAdapter keeps the popup's adapter in
 * step with the field's, getHint defers to an enclosing TextInputLayout, and showDropDown switches
 * to the popup when a non-editable field is used under touch exploration.
 */
package app.ui.dropdown;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import androidx.appcompat.R;

public class AutoCompleteField extends AppCompatAutoCompleteTextView {
    private final AccessibilityManager accessibilityManager;
    private final ListPopupWindow dropdownHelper;

    public AutoCompleteField(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoCompleteTextViewStyle);
    }

    public AutoCompleteField(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context goes to super, so getContext() below returns the themed one used for
        // the popup and the accessibility service.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        Context ctx = this.getContext();

        this.accessibilityManager = (AccessibilityManager) ctx.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.dropdownHelper = new ListPopupWindow(ctx);
        this.dropdownHelper.setModal(true);
        this.dropdownHelper.setAnchorView(this);
        this.dropdownHelper.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        // setAdapter repeats this step, since an adapter attached after construction would
        // otherwise never reach the popup.
        this.dropdownHelper.setAdapter(this.getAdapter());

        this.dropdownHelper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A negative position carries no row, so the popup's current selection is used
                // instead of an adapter item.
                Object item = position < 0 ? dropdownHelper.getSelectedItem() : getAdapter().getItem(position);
                replaceText(item);

                AdapterView.OnItemClickListener listener = getOnItemClickListener();
                if (listener != null) {
                    // When the click came without a view or a valid position, the listener gets
                    // the popup's selected view, position and id instead.
                    if (view == null || position < 0) {
                        view = dropdownHelper.getSelectedView();
                        position = dropdownHelper.getSelectedItemPosition();
                        id = dropdownHelper.getSelectedItemId();
                    }
                    listener.onItemClick(dropdownHelper.getListView(), view, position, id);
                }

                dropdownHelper.dismiss();
            }
        });
    }

    private TextInputLayout findTextInputLayout() {
        ViewParent parent = this.getParent();
        // Walks up every ancestor, returning the nearest TextInputLayout, or null when none
        // encloses the field.
        while (parent != null) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private <T extends ListAdapter & Filterable> void replaceText(Object item) {
        // From API 17 setText can skip filtering directly; before that the adapter is detached
        // during setText so no filtering runs, then reattached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.setText(this.convertSelectionToString(item), false);
        } else {
            ListAdapter adapter = this.getAdapter();
            this.setAdapter(null);
            this.setText(this.convertSelectionToString(item));
            this.setAdapter((T) adapter);
        }
    }

    @Override
    public CharSequence getHint() {
        TextInputLayout layout = this.findTextInputLayout();
        // The layout's hint is used only while layout.isProvidingHint() is true; otherwise the field's own hint.
        if (layout != null && layout.isProvidingHint()) {
            return layout.getHint();
        }
        return super.getHint();
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        this.dropdownHelper.setAdapter(this.getAdapter());
    }

    @Override
    public void showDropDown() {
        boolean shouldShow = true;
        // Only a non-editable field (input type 0) under touch exploration skips the standard
        // dropdown and calls dropdownHelper.show() instead.
        if (this.getInputType() == InputType.TYPE_NULL) {
            AccessibilityManager manager = this.accessibilityManager;
            if (manager != null && manager.isTouchExplorationEnabled()) {
                shouldShow = false;
            }
        }
        if (shouldShow) {
            super.showDropDown();
        } else {
            this.dropdownHelper.show();
        }
    }
}
