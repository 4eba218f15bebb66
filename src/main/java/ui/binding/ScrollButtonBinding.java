/*
 * Binds a ScrollView layout containing an ImageView and a MaterialButton, routing clicks on both
 * to the bound EventViewModel. Each view gets a ViewClickListener with its own source id, and
 * those listeners call back into onClick, which reads viewModel at click time. Dirty bits in a
 * long, guarded by the instance lock, decide what executeBindings reapplies. Bit 2, set by
 * markAllDirty, attaches the listeners; bit 1, set by setViewModel, marks a model change.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

import callback.ViewClickListener;

public class ScrollButtonBinding extends BaseContentBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final android.widget.ImageView imageView;
    private final android.widget.ScrollView scrollView;
    private final com.google.android.material.button.MaterialButton button;

    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    private long dirtyFlags;


    public ScrollButtonBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private ScrollButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;

        // Slots 0–2 come from mapBindings in the order the root, image and button appear; the
        // casts assume that layout structure.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);

        this.button = (com.google.android.material.button.MaterialButton) bindings[2];
        this.button.setTag(null);

        setRootTag(view);
        // Source ids 1 and 2 are passed back to onClick, which uses them to tell the image click
        // from the button click.
        this.firstClickListener = new ViewClickListener(this, 1);
        this.secondClickListener = new ViewClickListener(this, 2);
        // The listeners are created before markAllDirty so the rebind it requests has non-null
        // listeners to attach.
        markAllDirty();
    }

    @Override
    public void setViewModel(ui.EventViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is ORed in so it does not erase a pending bit 2. For example, starting from 0,
            // flags become 1; executeBindings then sees (1 & 2) == 0 and reattaches nothing. The
            // new model still takes effect because onClick reads viewModel on each click.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigning 2 overwrites any pending bit 1; executeBindings only inspects bit 2, so no
            // work is lost.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both source ids call fire on the same model. A click before a model is set, or after it
        // is set to null, is ignored.
        switch (sourceId) {
            case 1:
                ui.EventViewModel eventViewModel = this.viewModel;
                if (eventViewModel != null) {
                    eventViewModel.fire();
                    return;
                }
                return;
            case 2:
                ui.EventViewModel eventViewModel2 = this.viewModel;
                if (eventViewModel2 != null) {
                    eventViewModel2.fire();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared inside the lock, then used outside it, so bits set
            // while the views are updated survive for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only when bit 2 is set, which happens on construction and on
        // invalidateAll; a model change alone skips this block.
        if ((flags & 2) != 0) {

            this.imageView.setOnClickListener(this.firstClickListener);
            this.button.setOnClickListener(this.secondClickListener);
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
        // Only the viewModel variable is handled; other ids return false, and a non-EventViewModel
        // value throws ClassCastException at the cast.
        if (variableId == BR.viewModel) {
            setViewModel((ui.EventViewModel) variable);
            return true;
        }
        return false;
    }
}
