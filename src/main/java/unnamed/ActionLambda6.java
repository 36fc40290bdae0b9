/*
 * A single deferred action whose behaviour is picked by kind when invoke() runs, using up to three
 * stored objects and one boolean. Kind 0 re-fetches the dashboard's sections, kinds 1 and 2 report
 * a picked day, kind 3 saves an image stream, and kind 4 opens a search-operator bottom sheet. Any
 * other kind updates a progress icon's shown state, sweep and end target. The constructors only
 * fill fields; all the work happens when invoke() is called, and every branch returns the shared
 * UnitValue instance.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.NewThemeSearchBottomSheetFragment;
import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.CalendarDay;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.CalendarState;
import com.zoho.creator.ui.base.storage.ExternalPublicStorageHelper;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;

public final class ActionLambda6 implements a27 {
    /**
     * Selects the branch in invoke(); 0 to 4 have their own cases and every other value falls to
     * the progress-icon branch.
     */
    public final int kind;
    /**
     * The meaning of third, second and fourth depends on kind, and invoke() casts them to the
     * types that branch expects, so a mismatched constructor call fails with ClassCastException
     * only when invoked.
     */
    public final Object third;
    public final Object second;
    public final boolean first;
    public final Object fourth;

    /**
     * General form: the caller supplies kind and must order the objects the way the chosen branch
     * casts them.
     */
    public ActionLambda6(Object third, boolean first, Object second, Object fourth, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    public ActionLambda6(boolean first, UnaryFunction unaryFunction, Object second, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = unaryFunction;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Fixes kind at 3, so invoke() hands these four values straight to the media-store save in
     * that order.
     */
    public ActionLambda6(HostActivity hostActivity, String str, FileInputStream fileInputStream, boolean first) {
        this.kind = 3;
        this.third = hostActivity;
        this.second = str;
        this.fourth = fileInputStream;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object fourth = this.fourth;
        Object second = this.second;
        boolean first = this.first;
        Object third = this.third;
        switch (i) {
            case 0:
                ApplicationDashboardActivityKt activity = (ApplicationDashboardActivityKt) third;
                l6d resetSearch = (l6d) second;
                AsyncProperties asyncProperties = (AsyncProperties) fourth;
                LazyValue lazyValue = ApplicationDashboardActivityKt.logTag;
                SectionListViewModel viewModel = activity.getViewModel();
                // The search flag is inverted before being passed on, so a reset request becomes
                // false in the call below.
                boolean notReset = !resetSearch.a;
                asyncProperties.getClass();
                // Online mode is read from the view model's application at invoke time, not when
                // the action is built, and the stored boolean is also passed inverted.
                viewModel.fetchSections(ZCBaseUtil.isOnlineMode(viewModel.getApplication()), !first, notReset, viewModel.currentSectionName, viewModel.selectedSection, viewModel.sectionsLiveData, asyncProperties);
                return unitValue;
            case 1:
                UnaryFunction onDaySelected = (UnaryFunction) third;
                CalendarState it = (CalendarState) second;
                CalendarDay calendarDay = (CalendarDay) fourth;
                // Nothing is reported unless the stored flag is set.
                if (first) {
                    // Starts from the current time, so hour, minute and second keep today's values
                    // and only year, month and day are replaced; Calendar.MONTH is zero-based, so
                    // it.month is used as such.
                    Calendar instance = Calendar.getInstance();
                    instance.set(1, it.year);
                    instance.set(2, it.month);
                    instance.set(5, calendarDay.day);
                    onDaySelected.invoke(instance);
                }
                return unitValue;
            case 2:
                UnaryFunction onDaySelected2 = (UnaryFunction) third;
                YearItem yearSection = (YearItem) second;
                DateHolder it2 = (DateHolder) fourth;
                // Same guard as kind 1, but the day is passed as a plain holder of year, month and
                // value instead of a Calendar.
                if (first) {
                    onDaySelected2.invoke(new ListHolder(yearSection.year, yearSection.month, it2.value));
                }
                return unitValue;
            case 3:
                ExternalPublicStorageHelper.saveImageToMediaStore((HostActivity) third, (String) second, (FileInputStream) fourth, first);
                return unitValue;
            case 4:
                NewThemeSearchFragment fragment = (NewThemeSearchFragment) third;
                NewThemeSearchCriteriaModel newThemeSearchCriteriaModel = (NewThemeSearchCriteriaModel) second;
                DisposableCallbackHolder disposableCallbackHolder = (DisposableCallbackHolder) fourth;
                // The field's selected value becomes the fragment's pending search text only when
                // the flag is set; the sheet is built either way.
                if (first) {
                    fragment.pendingSearchText = newThemeSearchCriteriaModel.selectedValue;
                }
                NewThemeSearchBottomSheetFragment newThemeSearchBottomSheetFragment = new NewThemeSearchBottomSheetFragment();
                Bundle bundle = new Bundle();
                // The sheet is configured entirely through its arguments Bundle: screen type 2,
                // the app, the current operator from searchText, a copy of the values list as the
                // operator choices, and the field name.
                bundle.putInt("SCREEN_TYPE", 2);
                bundle.putParcelable("ZC_APP", fragment.zcApp);
                bundle.putString("SELECTED_OPERATOR", (String) newThemeSearchCriteriaModel.searchText.getValue());
                bundle.putStringArrayList("OPERATORS_LIST", new ArrayList<>(newThemeSearchCriteriaModel.values));
                bundle.putString("SELECTED_FIELD_NAME", newThemeSearchCriteriaModel.fieldName);
                newThemeSearchBottomSheetFragment.setArguments(bundle);
                // Any earlier callback is disposed before the new sheet is shown, and a null
                // holder is simply skipped.
                if (disposableCallbackHolder != null) {
                    ((DefaultDisposableCallbackHolder) disposableCallbackHolder).dispose();
                }
                // Shown on the main thread after a 200 ms delay through a SwitchRunnable that
                // holds both the sheet and the fragment.
                new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(29, newThemeSearchBottomSheetFragment, fragment), 200L);
                return unitValue;
            default:
                ProgressIcon progressIcon = (ProgressIcon) third;
                EventSink sweep = (EventSink) second;
                EventSink color = (EventSink) fourth;
                boolean shown = progressIcon.isShown();
                CoroutineScope2 coroutineScope2 = progressIcon.scope;
                pzb endProgressTarget = progressIcon.endProgressTarget;
                // Runs only when the requested shown state differs from the current one: it stores
                // the new state, puts progress back at 0 and animates toward the end target when
                // showing or toward 0 when hiding.
                if (shown != first) {
                    progressIcon.shownState.setValue(first);
                    progressIcon.progress.n(0.0f);
                    float target = first ? endProgressTarget.m() : 0.0f;
                    CoroutineLauncher.S(coroutineScope2, null, null, new FloatValueCoroutine(progressIcon, target, null, 2), 3);
                }
                // The sweep target is written on every call, whether or not visibility changed.
                pzb sweepState = progressIcon.sweepTarget;
                float sweepValue = sweep.value;
                sweepState.n(sweepValue);
                float end = color.value;
                // A changed end value is always stored, but a new animation toward it is started
                // only if the icon is shown after the update above.
                if (endProgressTarget.m() != end) {
                    endProgressTarget.n(end);
                    if (progressIcon.isShown()) {
                        CoroutineLauncher.S(coroutineScope2, null, null, new FloatValueCoroutine(progressIcon, end, null, 2), 3);
                    }
                }
                return unitValue;
        }
    }

    /**
     * Fixes kind at 0, storing the activity, the search-reset holder, the flag and the async
     * properties for the section fetch.
     */
    public ActionLambda6(ApplicationDashboardActivityKt applicationDashboardActivityKt, l6d resetSearch, boolean first, AsyncProperties asyncProperties) {
        this.kind = 0;
        this.third = applicationDashboardActivityKt;
        this.second = resetSearch;
        this.first = first;
        this.fourth = asyncProperties;
    }
}
