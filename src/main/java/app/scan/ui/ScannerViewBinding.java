/*
 * Base binding that exposes the scanner view from its layout and keeps the view model; subclasses
 * decide how setting the model updates the views.
 */
package app.scan.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.tech.android.scanner.ui.ScannerView;
import core.tech.android.scanner.ui.ScannerViewModel;

public abstract class ScannerViewBinding extends ViewDataBinding {

  public final ScannerView scannerView;
  protected ScannerViewModel viewModel;

  protected ScannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ScannerView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scannerView = scannerView;
  }

  public abstract void setViewModel(ScannerViewModel viewModel);
}
