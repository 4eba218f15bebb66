/*
 * Data binding for a scanner layout that shows or hides four views according to the byte state
 * held in the view model's LiveData. Setting the view model, a change in that LiveData or a full
 * invalidation marks dirty bits and requests a rebind. executeBindings then reads the state once,
 * derives each view's visibility and applies it. A click on the image view is routed through
 * ViewClickListener to onClick, which asks the view model to scan again.
 */
package app.scan.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import core.tech.android.scanner.ui.ScannerView;
import core.tech.android.scanner.ui.ScannerViewModel;

import app.BR;

import app.callback.ViewClickListener;

public class ScannerViewBindingImpl extends ScannerViewBinding implements ViewClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout constraintLayout;
  private final ContentLoadingProgressBar progressBar;
  private final MaterialButton button;
  private final ImageView imageView;
  private final View.OnClickListener clickListener;

  /**
   * Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation; starting at
   * -1 makes hasPendingBindings true before the first bind.
   */
  private long dirtyFlags = -1L;

  public ScannerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ScannerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings holds the five views found in the layout; index 1 is the scanner view handed to the
    // base class, and the 1 reserves one observed field slot for the state LiveData.
    super(bindingComponent, root, 1, (ScannerView) bindings[1]);

    constraintLayout = (ConstraintLayout) bindings[0];
    constraintLayout.setTag(null);
    progressBar = (ContentLoadingProgressBar) bindings[2];
    progressBar.setTag(null);
    button = (MaterialButton) bindings[3];
    button.setTag(null);
    imageView = (ImageView) bindings[4];
    imageView.setTag(null);
    scannerView.setTag(null);

    setRootTag(root);
    clickListener = new ViewClickListener(this, 1);

    // Starts from a full invalidation, so the first executeBindings attaches the click listener
    // and computes every visibility.
    invalidateBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    switch (index) {
      case 0:
        return onChangeLiveData((LiveData<Byte>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLiveData(LiveData<Byte> liveData, int fieldId) {
    if (fieldId == BR.liveData) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ScannerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // The view model is stored before the flag is raised, so a rebind triggered here reads the
      // new model.
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public void invalidateBindings() {
    synchronized (this) {
      // Assigns rather than ORs; this is enough because executeBindings treats 0x4 as covering
      // every view.
      dirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    final ScannerViewModel viewModel = this.viewModel;
    final boolean viewModelNullCheck = viewModel != null;
    // A click before any view model is set does nothing.
    if (viewModelNullCheck) {
      viewModel.onScanAgainClick();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing the flags under the lock means changes that arrive during this pass
      // schedule another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ScannerViewModel viewModel = this.viewModel;

    boolean showButton = true;
    int buttonVisibility = 0;
    boolean handling = false;
    boolean scanning = false;
    int scannerViewVisibility = 0;
    int imageViewVisibility = 0;
    int progressBarVisibility = 0;

    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Byte> liveData = null;

      if (viewModel != null) {
        liveData = viewModel.getState();
      }
      // Registering again on each pass moves the observer to the current view model's LiveData, or
      // clears it when liveData is null.
      updateLiveDataRegistration(0, liveData);

      // a missing value unboxes to 0
      byte state = safeUnbox(liveData != null ? liveData.getValue() : null);

      boolean notStopped = state != ScannerViewModel.STOPPED;
      boolean waiting = state == ScannerViewModel.WAITING;
      handling = state == ScannerViewModel.HANDLING;
      scanning = state == ScannerViewModel.SCANNING;
      if((dirtyFlags & 0x7L) != 0) {
        if(notStopped) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(waiting) {
          dirtyFlags |= 0x1000L;
        }
        else {
          dirtyFlags |= 0x800L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(handling) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(scanning) {
          dirtyFlags |= 0x400L;
        }
        else {
          dirtyFlags |= 0x200L;
        }
      }
      // The scanner view stays visible in every state except STOPPED; the image view shows only
      // while WAITING, and the progress bar only while HANDLING.
      scannerViewVisibility = ((notStopped) ? (View.VISIBLE) : (View.GONE));
      imageViewVisibility = ((waiting) ? (View.VISIBLE) : (View.GONE));
      progressBarVisibility = ((handling) ? (View.VISIBLE) : (View.GONE));
    }

    if ((dirtyFlags & 0x7L) != 0) {
      // the button shows for states 1 and 2
      if (!scanning) {
        // Example: in SCANNING showButton stays true; in HANDLING it becomes true; in WAITING or
        // STOPPED it becomes false.
        showButton = handling;
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(showButton) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }
      buttonVisibility = ((showButton) ? (View.VISIBLE) : (View.GONE));
    }

    if ((dirtyFlags & 0x7L) != 0) {
      this.progressBar.setVisibility(progressBarVisibility);
      this.button.setVisibility(buttonVisibility);
      this.imageView.setVisibility(imageViewVisibility);
      this.scannerView.setVisibility(scannerViewVisibility);
    }
    // The click listener is attached only on a full invalidation, because it never changes after
    // construction.
    if ((dirtyFlags & 0x4L) != 0) {
      this.imageView.setOnClickListener(clickListener);
    }
  }

  @Override
  public void invalidateAll() {
    invalidateBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == BR.viewModel) {
      setViewModel((ScannerViewModel) variable);
      return true;
    }
    return false;
  }
}
