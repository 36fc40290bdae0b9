/*
 * One function object runs one of many small, unrelated actions, selected by caseIndex when invoke
 * is called. Each case casts the stored target to the type it expects. A case either performs a
 * side effect and returns the shared unit value, or builds and returns a value such as an app
 * configuration, a helper object, a color palette or a frame rate range. A target of the wrong
 * type for its index fails with ClassCastException only when invoke runs.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.staterestoration.ActivityStateRestorationSupportHandler;
import com.zoho.creator.ui.base.staterestoration.helper.FragmentStateSaveHelper;
import com.zoho.creator.ui.form.AdjustLocationForAddressActivity;
import com.zoho.creator.ui.form.AdjustLocationListener;
import com.zoho.creator.ui.report.calendarreport.CalendarBaseFragment;
import com.zoho.creator.ui.report.calendarreport.CalendarEventsListActivity;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class MultiLambda3 implements UnaryFunction {
    /**
     * Value handed to the selected case; its runtime type must match the cast that case performs,
     * or invoke throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch of invoke: 0 to 28 have their own cases, and any other value, negative
     * ones included, reaches the default.
     */
    public final int caseIndex;


    public MultiLambda3(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Fixes the case to the camera frame rate lookup (7) on the given reader; the quirk argument
     * is not stored.
     */
    public MultiLambda3(ConfigContract configContract, AeFpsRangeLegacyQuirk quirk) {
        this.caseIndex = 7;
        this.target = configContract;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        int index = 0;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                // The target is an adapter whose delegate is the chat fragment; listening stops
                // only when a speech controller is present.
                SpeechInputManager speechController = ((AiChatBaseFragment) ((CallbackAdapter) target).delegate).speechController;
                if (speechController != null) {
                    speechController.stopListening();
                }
                return unit;
            case 1:
                RenameBottomSheetFragment renameBottomSheetFragment = (RenameBottomSheetFragment) target;
                BottomSheetViewModel1 viewModel = renameBottomSheetFragment.getViewModel();
                // The title is trimmed before it is measured, so whitespace alone does not count
                // as content.
                int length = StringHelper.trim(((Event) renameBottomSheetFragment.titleState.getValue()).content.text).toString().length();
                // index is still 0 here, so save is enabled exactly when the trimmed length is
                // positive. A title of three spaces trims to length 0 and disables save.
                viewModel.setSaveEnabled(length > 0 ? true : index != 0);

                return unit;

            case 2:
                AiChatBaseFragment aiChatBaseFragment = (AiChatBaseFragment) target;
                ChatAgentViewModel chatViewModel = aiChatBaseFragment.getViewModel();
                String string = aiChatBaseFragment.getString(R.string.chat_agent_voice_permission_denied_error_message);
                string.getClass();
                // The permission-denied message reaches the view model only when the resource
                // string is not blank.
                if (!StringHelper.isBlank(string)) {
                    chatViewModel.setErrorMessage(string);
                }
                return unit;
            case 3:
                AppLaunchRequest object = (AppLaunchRequest) target;

                Environment3 environment3 = object.environment;
                String description = object.description;
                String appId = object.appId;

                AppDetails currentAppConfig;
                boolean isFlagTrue = CreatorApiClient.isFlagTrue();

                // With the flag set, the current app config is reused only when it exists and its
                // app id, description text and requested stage all match the request. Any
                // mismatch, or the flag being off, yields a fresh AppDetails that uses the
                // description for both text arguments and carries the requested stage.
                if (isFlagTrue) {
                    currentAppConfig = CreatorApiClient.getCurrentAppConfig();
                    if (currentAppConfig == null || !MediaUtils2.areEqual(currentAppConfig.appId, appId) || !MediaUtils2.areEqual(currentAppConfig.appDescriptionText, description) || currentAppConfig.requestedStage != environment3) {
                        currentAppConfig = new AppDetails(appId, description, description, false, null);
                        currentAppConfig.setRequestedStage(environment3);
                    }
                    return currentAppConfig;
                }
                currentAppConfig = new AppDetails(appId, description, description, false, null);
                currentAppConfig.setRequestedStage(environment3);
                return currentAppConfig;
            case 4:
                AppComponentHolder container = (AppComponentHolder) target;

                // The same label fills both name arguments, and requireNonNull makes a null label
                // fail here rather than later.
                ViewComponent contextProvider = new ViewComponent(
                        (AppDetails) container.appState.getValue(),
                        container.handler,
                        Objects.requireNonNull(container.label),
                        Objects.requireNonNull(container.label),
                        null
                );
                return contextProvider;
            case 5:
                ActivityStateRestorationSupportHandler supportHandler = (ActivityStateRestorationSupportHandler) target;
                return new FragmentStateSaveHelper(supportHandler);

            case 6:
                AdjustLocationForAddressActivity location = (AdjustLocationForAddressActivity) target;
                int i5 = AdjustLocationForAddressActivity.REQUEST_CODE;
                return new AdjustLocationListener(location);


            case 7:
                ConfigContract configContract = (ConfigContract) target;
                Range range2 = null;
                // Chooses, among the advertised auto-exposure target FPS ranges, the one with
                // upper bound 30 and the smallest lower bound. It returns null when the key is
                // absent, the array is empty or no range ends at exactly 30.
                CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES;
                key.getClass();
                Range[] rangeArr = (Range[]) ((CameraCharacteristicsReader) configContract).get(key);
                if (rangeArr != null && rangeArr.length != 0) {
                    int rangeCount = rangeArr.length;
                    while (index < rangeCount) {
                        Range range3 = rangeArr[index];
                        Integer num = (Integer) range3.getUpper();
                        Integer num2 = (Integer) range3.getLower();
                        // Each bound of 1000 or more is divided by 1000 independently, so [15000,
                        // 30000] becomes [15, 30], and [15, 30000] also becomes [15, 30].
                        if (((Number) range3.getUpper()).intValue() >= 1000) {
                            num = Integer.valueOf(((Number) range3.getUpper()).intValue() / 1000);
                        }
                        if (((Number) range3.getLower()).intValue() >= 1000) {
                            num2 = Integer.valueOf(((Number) range3.getLower()).intValue() / 1000);
                        }
                        Range range4 = new Range(num2, num);

                        if (((Number) range4.getUpper()).intValue() == 30) {
                            // Only a strictly smaller lower bound replaces the current choice, so
                            // ties keep the first range found; [15, 30] followed by [7, 30] yields
                            // [7, 30].
                            if (range2 == null || ((Number) range4.getLower()).intValue() < ((Number) range2.getLower()).intValue()) {
                                range2 = range4;
                            }
                        }
                        index++;
                    }
                }
                return range2;
            case 8:
                ((AlertDialogHolder) target).dismiss();
                return unit;
            case 9:

                ToggleItem toggleItem = (ToggleItem) target;
                // The callback receives the negation of the current checked value; the item itself
                // is not changed here.
                toggleItem.onCheckedChange.invoke(Boolean.valueOf(!toggleItem.checked));


                return unit;

            case 10:

                DropdownMenuPositionProvider model = (DropdownMenuPositionProvider) target;

                // Returns a new wrapper around the packed value currently held in the position
                // state.
                return new FractionUtils(((FractionUtils) model.positionState.getValue()).packedValue);
            case 11:
                ComposableModule1 composableModule1 = (ComposableModule1) target;

                // Cancels the module's scope with a null cause.
                AdapterFactory.cancel(composableModule1.scope, null);
                return unit;
            case 12:

                StatementsSource sourceStatementsAdapter = (StatementsSource) target;


                // Cases 12 and 13 close the target source or sink through helpers and return unit.
                CursorUtils.closeSource(sourceStatementsAdapter);
                return unit;
            case 13:

                CursorUtils.closeSink((StatementsSink) target);
                return unit;
            case 14:
                return ((ContextMenuPositionProvider) target).computePosition();
            case 15:

                // Does nothing and returns unit.
                return unit;
            case 16:
                androidx.fragment.app.o fragment = (RecentlyAccessedListFragment) target;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // Keys are inserted in order 1 to 4, and the LinkedHashMap keeps that order. Each
                // label formats the same string resource with its slot number.
                linkedHashMap.put("RECENTLY_ACCESSED_COMPONENT_1", fragment.getResources().getString(com.zoho.creator.chatagent.R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, new Object[]{"1"}));
                linkedHashMap.put("RECENTLY_ACCESSED_COMPONENT_2", fragment.getResources().getString(com.zoho.creator.chatagent.R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, new Object[]{"2"}));
                linkedHashMap.put("RECENTLY_ACCESSED_COMPONENT_3", fragment.getResources().getString(com.zoho.creator.chatagent.R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, new Object[]{"3"}));
                linkedHashMap.put("RECENTLY_ACCESSED_COMPONENT_4", fragment.getResources().getString(com.zoho.creator.chatagent.R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, new Object[]{"4"}));
                return linkedHashMap;

            case 17:
                FilterCriteriaFragment filterCriteriaFragment = (FilterCriteriaFragment) target;
                ReportViewModel2 reportViewModel = filterCriteriaFragment.viewModel;
                // Resets the filter, then reports result code -1 to the toolbar handler if one is
                // set. A null viewModel means it was read before being initialized, which throws.
                if (reportViewModel != null) {
                    reportViewModel.resetFilter();
                    FileChooserHost fileChooserHost = filterCriteriaFragment.toolbarHandler;
                    if (fileChooserHost != null) {
                        fileChooserHost.onFragmentResult(filterCriteriaFragment, null, -1);
                    }
                    return unit;
                }
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            case 18:

                SortGroupFragment sortGroupFragment = (SortGroupFragment) target;
                SortGroupViewModel sortGroupViewModel = sortGroupFragment.viewModel;
                // Same pattern as case 17, for sorting: reset, then notify the menu sheet with -1
                // if it is set.
                if (sortGroupViewModel != null) {
                    sortGroupViewModel.resetSort();
                    FileChooserHost fileChooserHost2 = sortGroupFragment.menuSheet;
                    if (fileChooserHost2 != null) {
                        fileChooserHost2.onFragmentResult(sortGroupFragment, null, -1);
                    }

                    return unit;
                }
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            case 19:

                SearchFragment searchFragment = (SearchFragment) target;
                ReportViewModel2 reportViewModel2 = searchFragment.viewModel;
                if (reportViewModel2 != null) {
                    // Same pattern again, for search: reset, then notify the listener with -1 if
                    // it is set.
                    reportViewModel2.resetSearch();
                    FileChooserHost fileChooserHost3 = searchFragment.listener;
                    if (fileChooserHost3 != null) {
                        fileChooserHost3.onFragmentResult(searchFragment, null, -1);
                    }
                    return unit;
                }
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            case 20:
                return DragCallback.toList((Object[]) target);
            case 21:
                AsyncImagePainter2 model1 = (AsyncImagePainter2) target;
                return (ImageRequest) model1.request.getValue();
            case 22:

                UnsupportedHolder object1 = (UnsupportedHolder) target;
                // A null held value throws NullPointerException; otherwise this case always ends
                // in ClassCastException.
                object1.value.getClass();
                throw new ClassCastException();
            case 23:
                // Cases 23 and 27 only cast and return the target, so a mismatched type fails
                // right here.
                return (AnnotatedString) target;
            case 24:
                AnnotatedString annotatedString = AnnotatedTextSource.toAnnotatedString((AnnotatedTextSource) target);

                return annotatedString;

            case 25:
                return DefaultSession.decodeBitmap((DefaultSession) target);
            case 26:


                CalendarBaseFragment calendarFragment = (BookingsCalendarFragment) target;
                Context context = calendarFragment.Q1();
                // Builds the collapsible calendar palette from the fragment's context. Text, event
                // count and separator colors come from resources, the surface color comes from a
                // helper, and the theme color is used for both title and border.
                int color = context.getColor(com.zoho.creator.ui.report.calendarreport.R.color.collapsible_calendar_date_textcolor);
                ColorPalette collapsibleCalendarColorPallete = new ColorPalette();
                collapsibleCalendarColorPallete.textColor = color;

                ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
                Context context2 = calendarFragment.Q1();
                collapsibleCalendarColorPallete.surfaceColor = ZCBaseUtilKt.getSurfaceColor(context2);

                Context context3 = calendarFragment.Q1();
                int themeColor = ZCBaseUtil.getThemeColor(context3);

                collapsibleCalendarColorPallete.titleColor = themeColor;
                collapsibleCalendarColorPallete.borderColor = themeColor;
                collapsibleCalendarColorPallete.eventCountTextColor = calendarFragment.Q1().getColor(com.zoho.creator.ui.report.calendarreport.R.color.collapsible_calendar_eventcount_textcolor);
                collapsibleCalendarColorPallete.separatorColor = calendarFragment.Q1().getColor(com.zoho.creator.ui.report.calendarreport.R.color.collapsible_calendar_cell_seperator_color);

                return collapsibleCalendarColorPallete;
            case 27:
                return (AnimationValue) target;

            case 28:
                ((BulkEditBottomSheetFragment) target).updateSelectionState();
                return unit;

            default:
                // Reached by every index not handled above; it builds a calendar events list
                // helper for the target activity.
                CalendarEventsListActivity calendarEventsListActivity = (CalendarEventsListActivity) target;

                int i6 = CalendarEventsListActivity.REQUEST_CODE;
                return new CalendarEventsListHelper(calendarEventsListActivity);
        }

    }
}
