/*
 * Maps the scanner layout to its binding class. The layout id is checked first, then the root
 * view's tag, and only a matching pair yields a binding. It also turns the layout tag back into
 * its id and binding variable ids into their names.
 */
package core.tech.android.scanner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scan.ui.ScannerViewBindingImpl;

/**
 * The scanner module's mapper: its one layout is bound by ScannerViewBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SCANNERFRAGCODESCANNER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scanner_frag_code_scanner, LAYOUT_SCANNERFRAGCODESCANNER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for an id it lacks, which never equals 1, so other layouts fall
    // through to null.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_SCANNERFRAGCODESCANNER) {
      final Object tag = view.getTag();
      if ("layout/scanner_frag_code_scanner_0".equals(tag)) {
        return new ScannerViewBindingImpl(component, view);
      }
      // The layout matched but the root's tag did not, so this throws instead of returning null.
      throw new IllegalArgumentException("The tag for scanner_frag_code_scanner is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are never bound here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/scanner_frag_code_scanner_0".equals(tag) ? R.layout.scanner_frag_code_scanner : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case 0: return "_all";
      case 1: return "viewModel";
    }
    return null;
  }
}
