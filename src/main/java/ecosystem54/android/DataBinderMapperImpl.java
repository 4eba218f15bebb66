/*
 * Maps this module's two data-binding layouts to their generated binding classes, checking the
 * root view's tag before it builds one, and lists two other mappers as dependencies. Layout
 * resource ids are first translated to small internal ids, and getDataBinder switches on those
 * ids.
 */
package ecosystem54.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.ScannerScreenBinding;
import ui.binding.ScrollButtonBinding;

import ecosystem54.platform.clientV3.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_APPFRAGERRORINTERNET = 1;

  private static final int LAYOUT_APPFRAGSCANNER = 2;

  /**
   * SparseIntArray.get returns 0 for an absent key, so internal ids start at 1 and 0 means this
   * mapper does not handle the layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_frag_error_internet, LAYOUT_APPFRAGERRORINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_frag_scanner, LAYOUT_APPFRAGSCANNER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new core.tech.android.scanner.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag holds the layout name plus a suffix, for example "layout/app_frag_scanner_0"; a
      // missing tag, or a tag that names another layout, throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPFRAGERRORINTERNET: {
          if("layout/app_frag_error_internet_0".equals(tag)) {
            return new ScrollButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_frag_error_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_APPFRAGSCANNER: {
          if("layout/app_frag_scanner_0".equals(tag)) {
            return new ScannerScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_frag_scanner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the presence of the tag is checked; every path through this overload ends in null,
      // even for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/app_frag_error_internet_0".equals(tag)) {
      return R.layout.app_frag_error_internet;
    }
    if ("layout/app_frag_scanner_0".equals(tag)) {
      return R.layout.app_frag_scanner;
    }
    return 0;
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
