/*
 * Data-binding mapper that turns an inflated root view into the matching generated binding class
 * for this library's layouts. A layout resource id is first mapped to a small local id, and then
 * the root view's tag string picks the concrete binding, with landscape variants for two layouts.
 * Reverse lookups map tags back to layout ids and binding-field ids back to property names. The
 * base adapters mapper is reported as a dependency.
 */
package com.zoho.zanalytics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.databinding.ActivityZanalyticsSettingsBindingImpl;
import com.zoho.zanalytics.databinding.EmailPromptDialogForSendBindingImpl;
import com.zoho.zanalytics.databinding.EmailPromptDialogForSwitchBindingImpl;
import com.zoho.zanalytics.databinding.FeedbackLayoutBindingImpl;
import com.zoho.zanalytics.databinding.FeedbackLayoutBindingLandImpl;
import com.zoho.zanalytics.databinding.JanalyticsFeedbackDialogBindingImpl;
import com.zoho.zanalytics.databinding.OtherDetailsLayoutBindingImpl;
import com.zoho.zanalytics.databinding.ReportBugLayoutBindingImpl;
import com.zoho.zanalytics.databinding.ReportBugLayoutBindingLandImpl;
import com.zoho.zanalytics.databinding.ReportDialogBindingImpl;
import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBindingImpl;
import com.zoho.zanalytics.databinding.SupportDialogBindingImpl;
import com.zoho.zanalytics.databinding.SupportLayoutBindingImpl;
import com.zoho.zanalytics.databinding.ZanalyticsUserConsentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout id to a local id from 1 to 13 for the switches below; SparseIntArray.get
   * returns 0 for absent keys, so 0 means the layout is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // These numbers are the switch's case labels; changing one here needs the matching case
    // changed too.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zanalytics_settings, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_prompt_dialog_for_send, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_prompt_dialog_for_switch, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_layout, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.janalytics_feedback_dialog, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_details_layout, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_bug_layout, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_dialog, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_attachment, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_diagnostic_info, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_dialog, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zanalytics_user_consent, 13);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids yield 0 and skip to the null return, which signals that this layout is
    // not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Generated roots carry a tag naming the layout folder and file; without one the binding
      // class cannot be chosen, so this is a hard error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_zanalytics_settings_0".equals(tag)) {
            return new ActivityZanalyticsSettingsBindingImpl(component, view);
          }
          // A tag naming a different layout means the view and the id disagree, so an exception is
          // raised rather than returning a binding for the wrong layout.
          throw new IllegalArgumentException("The tag for activity_zanalytics_settings is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/email_prompt_dialog_for_send_0".equals(tag)) {
            return new EmailPromptDialogForSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_prompt_dialog_for_send is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/email_prompt_dialog_for_switch_0".equals(tag)) {
            return new EmailPromptDialogForSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_prompt_dialog_for_switch is invalid. Received: " + tag);
        }
        // feedback_layout has a portrait and a landscape file; the layout-land prefix in the tag
        // selects the Land binding, so one layout id serves both orientations.
        case  4: {
          if ("layout-land/feedback_layout_0".equals(tag)) {
            return new FeedbackLayoutBindingLandImpl(component, view);
          }
          if ("layout/feedback_layout_0".equals(tag)) {
            return new FeedbackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_layout is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/janalytics_feedback_dialog_0".equals(tag)) {
            return new JanalyticsFeedbackDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for janalytics_feedback_dialog is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/other_details_layout_0".equals(tag)) {
            return new OtherDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for other_details_layout is invalid. Received: " + tag);
        }
        // Same portrait/landscape split as feedback_layout; the check order does not matter, since
        // the two tags are distinct strings.
        case  7: {
          if ("layout/report_bug_layout_0".equals(tag)) {
            return new ReportBugLayoutBindingImpl(component, view);
          }
          if ("layout-land/report_bug_layout_0".equals(tag)) {
            return new ReportBugLayoutBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_bug_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/report_dialog_0".equals(tag)) {
            return new ReportDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_dialog is invalid. Received: " + tag);
        }
        // SingleAttachmentBindingImpl is used without an import, unlike the other bindings, so it
        // resolves in this package.
        case  9: {
          if ("layout/single_attachment_0".equals(tag)) {
            return new SingleAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_attachment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/single_diagnostic_info_0".equals(tag)) {
            return new SingleDiagnosticInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_diagnostic_info is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/support_dialog_0".equals(tag)) {
            return new SupportDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_dialog is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/support_layout_0".equals(tag)) {
            return new SupportLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/zanalytics_user_consent_0".equals(tag)) {
            return new ZanalyticsUserConsentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zanalytics_user_consent is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, since every local id from 1 to
    // 13 has a case that returns or throws.
    return null;
  }

  /**
   * Variant for roots made of several views, with the tag read from the first view. The switch has
   * no cases, so this returns null for every input, except that a known layout whose first view
   * has no tag throws. A null or empty array returns null at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: maps a root tag to its R.layout id, and both orientation tags of a
   * layout give the same id; null or unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is built on first use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-field id from InnerBrLookup into its property name; ids outside 0 to 16 give
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Reports the androidx base adapters mapper as the only dependency, so the data-binding runtime
   * consults it as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is the catch-all _all entry; the others name the bindable properties, including the
     * fileSize, title and url that Attachment's setters notify.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "arrowIcon");
      sKeys.put(2, "attachVar");
      sKeys.put(3, "attachmentsTitle");
      sKeys.put(4, "backgroundRes");
      sKeys.put(5, "blurIcon");
      sKeys.put(6, "buttonColor");
      sKeys.put(7, "defaultImpl");
      sKeys.put(8, "diagnosisVar");
      sKeys.put(9, "dialogVar");
      sKeys.put(10, "fileSize");
      sKeys.put(11, "maskIcon");
      sKeys.put(12, "scribbleIcon");
      sKeys.put(13, "separatorColor");
      sKeys.put(14, "textColor");
      sKeys.put(15, "title");
      sKeys.put(16, "url");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Fifteen tags map to thirteen layout ids, because feedback_layout and report_bug_layout each
     * appear under both layout and layout-land.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_zanalytics_settings_0", R.layout.activity_zanalytics_settings);
      sKeys.put("layout/email_prompt_dialog_for_send_0", R.layout.email_prompt_dialog_for_send);
      sKeys.put("layout/email_prompt_dialog_for_switch_0", R.layout.email_prompt_dialog_for_switch);
      sKeys.put("layout-land/feedback_layout_0", R.layout.feedback_layout);
      sKeys.put("layout/feedback_layout_0", R.layout.feedback_layout);
      sKeys.put("layout/janalytics_feedback_dialog_0", R.layout.janalytics_feedback_dialog);
      sKeys.put("layout/other_details_layout_0", R.layout.other_details_layout);
      sKeys.put("layout/report_bug_layout_0", R.layout.report_bug_layout);
      sKeys.put("layout-land/report_bug_layout_0", R.layout.report_bug_layout);
      sKeys.put("layout/report_dialog_0", R.layout.report_dialog);
      sKeys.put("layout/single_attachment_0", R.layout.single_attachment);
      sKeys.put("layout/single_diagnostic_info_0", R.layout.single_diagnostic_info);
      sKeys.put("layout/support_dialog_0", R.layout.support_dialog);
      sKeys.put("layout/support_layout_0", R.layout.support_layout);
      sKeys.put("layout/zanalytics_user_consent_0", R.layout.zanalytics_user_consent);
    }
  }
}
