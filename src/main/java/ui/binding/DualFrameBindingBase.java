/*
 * Abstract data-binding base for a scanner layout with two frame containers; subclasses receive a
 * ScannerViewModel through setViewModel and bind it themselves.
 */
package ui.binding;

import scanner.ScannerViewModel;

public abstract class DualFrameBindingBase extends androidx.databinding.ViewDataBinding {

    public abstract void setViewModel(ScannerViewModel viewModel);

    protected DualFrameBindingBase(Object bindingComponent, android.view.View view, int localFieldCount, android.widget.FrameLayout scannerLayout, android.widget.FrameLayout screenLayout) {

        super(bindingComponent, view, localFieldCount);
    }

}
