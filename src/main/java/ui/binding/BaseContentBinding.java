/*
 * Abstract data-binding base for layouts driven by an EventViewModel; subclasses keep the model in
 * the shared viewModel field and bind it.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.EventViewModel;

public abstract class BaseContentBinding extends ViewDataBinding {

    protected EventViewModel viewModel;

    protected BaseContentBinding(Object bindingComponent, View view, int localFieldCount) {

        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setViewModel(EventViewModel eventViewModel);
}
