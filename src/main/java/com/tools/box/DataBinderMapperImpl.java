/*
 * Links the six layouts of this package to their data binding classes in both directions.
 * getDataBinder turns a layout resource id into a local constant from 1 to 6 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the expected "layout/<name>_0"
 * string, and then builds the matching binding. getLayoutId goes the other way, from a tag to a
 * resource id, through InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup, and
 * collectDependencies adds the base adapters mapper.
 */
package com.tools.box;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tools.box.databinding.ActivityCalculatorBindingImpl;
import com.tools.box.databinding.ActivityMagnifyingBindingImpl;
import com.tools.box.databinding.ActivityMainToolsBindingImpl;
import com.tools.box.databinding.ActivityMuYuLayoutBindingImpl;
import com.tools.box.databinding.ActivityToolsWebViewBindingImpl;
import com.tools.box.databinding.TitleBarToolBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * has to mean "layout not handled here".
   */
  public static final int LAYOUT_ACTIVITYCALCULATOR = 1;

  public static final int LAYOUT_ACTIVITYMAGNIFYING = 2;

  public static final int LAYOUT_ACTIVITYMAINTOOLS = 3;

  public static final int LAYOUT_ACTIVITYMUYULAYOUT = 4;

  public static final int LAYOUT_ACTIVITYTOOLSWEBVIEW = 5;

  public static final int LAYOUT_TITLEBARTOOL = 6;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // Keys are R.layout resource ids and values are the local constants above, which the switch
    // statements below use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calculator, LAYOUT_ACTIVITYCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_magnifying, LAYOUT_ACTIVITYMAGNIFYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tools, LAYOUT_ACTIVITYMAINTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mu_yu_layout, LAYOUT_ACTIVITYMUYULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools_web_view, LAYOUT_ACTIVITYTOOLSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_tool, LAYOUT_TITLEBARTOOL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_magnifying gives 2. An id missing from the table gives 0,
    // which skips the tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALCULATOR: {
          // Only the exact "_0" tag for this layout is accepted. Any other tag, even one naming
          // the same layout with another suffix, throws IllegalArgumentException.
          if ("layout/activity_calculator_0".equals(tag)) {
            return new ActivityCalculatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calculator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAGNIFYING: {
          if ("layout/activity_magnifying_0".equals(tag)) {
            return new ActivityMagnifyingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_magnifying is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTOOLS: {
          if ("layout/activity_main_tools_0".equals(tag)) {
            return new ActivityMainToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUYULAYOUT: {
          if ("layout/activity_mu_yu_layout_0".equals(tag)) {
            return new ActivityMuYuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mu_yu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLSWEBVIEW: {
          if ("layout/activity_tools_web_view_0".equals(tag)) {
            return new ActivityToolsWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tools_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBARTOOL: {
          if ("layout/title_bar_tool_0".equals(tag)) {
            return new TitleBarToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_tool is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout with a tagged first view still falls through
      // to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag. The ternary turns that into 0, because unboxing
    // a null Integer would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id except 0, the only key stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the data binding library's baseAdapters package to the dependency list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all".
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      // Each key must equal the tag string that getDataBinder compares for that layout. If one is
      // changed without the other, tag and id lookups stop matching.
      sKeys.put("layout/activity_calculator_0", R.layout.activity_calculator);
      sKeys.put("layout/activity_magnifying_0", R.layout.activity_magnifying);
      sKeys.put("layout/activity_main_tools_0", R.layout.activity_main_tools);
      sKeys.put("layout/activity_mu_yu_layout_0", R.layout.activity_mu_yu_layout);
      sKeys.put("layout/activity_tools_web_view_0", R.layout.activity_tools_web_view);
      sKeys.put("layout/title_bar_tool_0", R.layout.title_bar_tool);
    }
  }
}
