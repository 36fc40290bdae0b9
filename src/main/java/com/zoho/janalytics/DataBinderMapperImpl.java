/*
 * Resolves a view's binding in two steps: the layout id is mapped to a small internal constant,
 * then the view's root tag is checked against the tag that layout must carry before its binding is
 * built. getLayoutId maps such a tag back to its layout id, and convertBrIdToString maps a binding
 * variable id to its name. Layouts and tags not listed here give null or 0.
 */
package com.zoho.janalytics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.janalytics.databinding.ShakeDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the JAnalytics data-binding layouts to their binding classes (the data-binding compiler
 * normally generates this): shake_dialog to ShakeDialogBinding and shake_for_feedback_activity to
 * ShakeBinding. DataBindingUtil reaches it through the app-level mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as not one of these layouts.
   */
  private static final int LAYOUT_SHAKEDIALOG = 1;
  private static final int LAYOUT_SHAKEFORFEEDBACKACTIVITY = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shake_dialog, LAYOUT_SHAKEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shake_for_feedback_activity, LAYOUT_SHAKEFORFEEDBACKACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id not in the table gives 0, fails the test below and falls through to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the view can't be matched to a layout, so binding fails at once.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_SHAKEDIALOG: {
          // The tag must name this same layout; a view whose tag names another layout is rejected
          // instead of being bound to the wrong class.
          if ("layout/shake_dialog_0".equals(tag)) {
            return new ShakeDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shake_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_SHAKEFORFEEDBACKACTIVITY: {
          if ("layout/shake_for_feedback_activity_0".equals(tag)) {
            return new ShakeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shake_for_feedback_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Binding from several root views is not mapped here; the result is always null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag has no layout; 0 means none here, as in getDataBinder.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/shake_dialog_0" gives R.layout.shake_dialog, and an unknown tag gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id missing from InnerBrLookup gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is this mapper's one dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0, "_all", is the data-binding id that stands for every variable at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "defaultImpl");
      sKeys.put(2, "shakedialog");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/shake_dialog_0", R.layout.shake_dialog);
      sKeys.put("layout/shake_for_feedback_activity_0", R.layout.shake_for_feedback_activity);
    }
  }
}
