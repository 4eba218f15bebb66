/*
 * Binds a scanner screen whose root LinearLayout holds two FrameLayouts located by id. The frames
 * are handed to the base constructor. Dirty state is a long guarded by the instance lock:
 * markAllDirty marks it and requests a rebind, executeBindings clears it without touching any
 * view, and hasPendingBindings reports it. setVariable accepts only the viewModel variable.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

import ecosystem54.platform.clientV3.R;

import scanner.ScannerViewModel;

public class ScannerScreenBinding extends DualFrameBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    private final android.widget.LinearLayout contentLayout;

    private long dirtyFlags;

    static {
        includes = null;
        // Ids map to slots in the array mapBindings returns: the scanner frame goes to slot 1 and
        // the screen frame to slot 2, which the private constructor casts and reads.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.content_scanner, 1);
        viewsWithIds.put(R.id.content_screen, 2);
    }


    public ScannerScreenBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots are requested: the root layout at index 0 plus the two id-mapped frames.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private ScannerScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (android.widget.FrameLayout) bindings[1], (android.widget.FrameLayout) bindings[2]);
        // The -1 start value is replaced by markAllDirty at the end of this constructor.
        this.dirtyFlags = -1L;

        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);

        // The root is tagged before markAllDirty so the requested rebind runs on a registered
        // binding.
        setRootTag(view);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // A value of 2 is the only dirty bit this class ever sets; any nonzero value makes
            // hasPendingBindings return true.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ScannerViewModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {

            // Clearing under the lock means a markAllDirty racing with this call either lands
            // before and is consumed, or after and leaves a pending rebind.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.dirtyFlags != 0;
        }
        return pending;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows the variable was not handled; a value of
        // the wrong type throws ClassCastException here.
        if (variableId == BR.viewModel) {
            setViewModel((ScannerViewModel) variable);
            return true;
        }
        return false;
    }
}
