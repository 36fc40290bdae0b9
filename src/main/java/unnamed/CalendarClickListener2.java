/*
 * Click handler for a calendar month screen whose behaviour is picked by kind. Kind 0 sends the
 * fragment back. Kind 1 shifts the month with true, and any other kind shifts it with false. Both
 * shift cases then ask the fragment's view model to refresh, passing request properties and
 * whether the activity is in online mode.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.calendarreport.CalendarMonthFragment;
import com.zoho.creator.ui.report.calendarreport.R;

public final class CalendarClickListener2 implements android.view.View.OnClickListener {
   /**
    * 0 means go back, 1 shifts with true, and every other value shifts with false.
    */
   public final int kind;
   public final CalendarMonthFragment fragment;
   
   public CalendarClickListener2(CalendarMonthFragment fragment, int kind) {
          this.kind = kind;
          this.fragment = fragment;
   }
   
   public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The break leaves the switch to reach goBack below; both other branches return
                // early, so only kind 0 gets there.
                break;
            case 1: {
                  fragment.shiftMonth(true);
                     // viewModel is a late-set field; while it is still null the click throws
                     // instead of refreshing.
                     DatePickerViewModel viewModel2 = fragment.viewModel;
                     if (viewModel2 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                   }
 
                    // The request carries the fixed code 999 plus the ids of the progress and
                    // network-error layouts.
                    AsyncProperties props_2 = new AsyncProperties(viewModel2);
                    props_2.requestCode = 999;
                    props_2.progressLayoutId = R.id.relativelayout_progressbar;
                    props_2.errorLayoutId = R.id.networkerrorlayout;
                    // The field is read and null-checked again before the refresh call.
                    viewModel2 = fragment.viewModel;
                    if (viewModel2 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                    }
               
                    // Refresh runs after the shift, so it loads data for the month now shown.
                    viewModel2.refreshData(props_2, ZCBaseUtil.isOnlineMode(fragment.getActivity()));
                    return;
            }
               default: {
                  // Same as case 1 but shifts with false.
                  fragment.shiftMonth(false);
                     DatePickerViewModel viewModel2 = fragment.viewModel;
                     if (viewModel2 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                   }
 
                    AsyncProperties props_2 = new AsyncProperties(viewModel2);
                    props_2.requestCode = 999;
                    props_2.progressLayoutId = R.id.relativelayout_progressbar;
                    props_2.errorLayoutId = R.id.networkerrorlayout;
                    viewModel2 = fragment.viewModel;
                    if (viewModel2 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                    }
               
                    viewModel2.refreshData(props_2, ZCBaseUtil.isOnlineMode(fragment.getActivity()));
                    return;
               }
        }
        
        fragment.goBack();
        return;
   }
}
