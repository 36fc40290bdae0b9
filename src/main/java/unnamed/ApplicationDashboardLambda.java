/*
 * Holds five callbacks for the dashboard activity, picked by kind; each takes one observed value
 * and returns UnitValue.INSTANCE, or null for an unknown status. Kind 0 handles a new section
 * source: it matches the toolbar to the app's platform layout, applies the app language, marks
 * approval menus, may add a Settings entry under an Others section, then hands the layout and
 * items to the section view or the layout constructor and renders. Kind 1 turns a Resource status
 * into a section reload, or into an error or loading post on sectionsLiveData. Kind 2 shows a
 * short tooltip popup for a component that can't be reached. Kind 3 stores a refreshed app or
 * shows an error, and any other kind updates notification counts.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.EnvironmentConfigureLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ApplicationDashboardLambda implements UnaryFunction {
    public final ApplicationDashboardActivityKt activity;
    /**
     * Selects which callback invoke runs: 0 to 3 are handled explicitly, and every other value
     * takes the notification-count branch.
     */
    public final int kind;

    public ApplicationDashboardLambda(ApplicationDashboardActivityKt activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        ApplicationDashboardActivityKt activity = this.activity;
        switch (kind) {
            case 0:
                AbstractConfig sourceWrapper = (AbstractConfig) obj;
                LazyValue logTag = ApplicationDashboardActivityKt.logTag;
                AppDetails app = activity.getViewModel().zcApp;
                app.getClass();
                int platform = app.platform;
                // whether the current section view already matches the app's layout type
                boolean matchesLayout;
                // Platforms 1 and 6 expect the environment host, 3 either bottom-bar type, 5 the
                // hamburger drawer and 7 the bottom-bar presenter; any other platform counts as a
                // mismatch. For example, platform 3 with a presenter view matches, so the toolbar
                // is not rebuilt.
                if (platform != 1) {
                    if (platform != 3) {
                        if (platform != 5) {
                            if (platform != 6) {
                                if (platform != 7) matchesLayout = false;
                                else
                                    matchesLayout = activity.sectionView instanceof DashboardBottomBarPresenter;
                            } else matchesLayout = activity.sectionView instanceof DashboardEnvironmentHost;
                        } else matchesLayout = activity.sectionView instanceof HamburgerDrawerController;
                    } else {
                        matchesLayout = activity.sectionView instanceof DashboardBottomBarController || activity.sectionView instanceof DashboardBottomBarPresenter;
                    }
                } else {
                    matchesLayout = activity.sectionView instanceof DashboardEnvironmentHost;
                }

                // On a mismatch the toolbar is set up again and the next load is flagged as
                // initial. Otherwise the section view gets the first chance to handle the toolbar,
                // and the layout constructor binds it only when the view declines or is absent,
                // reading FROM_APP_LISTING with false as the default.
                if (!matchesLayout) {
                    activity.setupToolbar();
                    activity.isInitialLoad = true;
                } else if (!(activity.sectionView != null && activity.sectionView.handleToolbar(activity.mToolbar))) {
                    activity.layoutConstructor.bindToolbar(activity.mToolbar, new AppListingConfig(activity.getIntent().getBooleanExtra("FROM_APP_LISTING", false)));
                }
                ApplicationUtil appUtil = ApplicationUtil.INSTANCE;
                // The language is applied on every call, even when the rest is skipped because a
                // refresh is pending.
                ApplicationUtil.applyLanguage(activity, activity.getViewModel().zcApp);

                // While a refresh is pending, no section data is changed or rendered.
                if (activity.isRefreshPending == false) {
                    // Menus are marked only for a non-null source whose items are not all offline;
                    // the list is changed in place, so later steps see these edits.
                    if (sourceWrapper != null && !activity.getViewModel().allItemsOffline) {
                        AppDetails app2 = activity.getViewModel().zcApp;
                        app2.getClass();
                        List dataList = sourceWrapper.getItems();
                        dataList.getClass();
                        // Only the first record flagged with approvals is used; any later ones are
                        // ignored.
                        Iterator iterator = dataList.iterator();
                        boolean found = false;
                        ParcelableRecord appMenus = null;
                        while (true) {
                            if (iterator.hasNext()) {
                                SectionEntry check = (SectionEntry) iterator.next();
                                if (check instanceof ParcelableRecord) {
                                    ParcelableRecord tmpMenu = (ParcelableRecord) check;
                                    if (tmpMenu.hasApprovals) {
                                        found = true;
                                        appMenus = tmpMenu;
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                        if (found) {
                            appMenus.getClass();
                            ArrayList items = (ArrayList) appMenus.components;
                            // Each view component in that record gets an icon: the pending icon
                            // for APPROVALS_PENDING and the completed icon for any other type.
                            // Entries that are not components are left alone.
                            for (Object menu : items) {
                                if (menu instanceof ViewComponent) {
                                    AccountInfo2 menuItem = (ViewComponent) menu;
                                    if (menuItem.componentType == ComponentType.APPROVALS_PENDING) {
                                        menuItem.setIcon(2, activity.getString(R.string.icon_pending));
                                    } else {
                                        menuItem.setIcon(2, activity.getString(R.string.icon_completed));
                                    }
                                }
                            }
                        }
                        // The Others section is added only when at least one section already
                        // exists and the app is in online mode.
                        if (dataList.size() > 0 && ZCBaseUtil.isOnlineMode(activity)) {
                            String others = activity.getString(R.string.sectionsettings_label_others);
                            others.getClass();
                            // Builds a synthetic record with a fixed id and the localized Others
                            // title; it joins the list only if the next condition holds, and is
                            // otherwise dropped.
                            ParcelableRecord appOthersMenuObj = new ParcelableRecord(app2, "-9876543210", "zc_mobile_-9876543210", others, -1, false, null);
                            ArrayList componentList = new ArrayList<>();
                            ItemListParcelable itemListParcelable = app2.icon;
                            // Settings is added when the app icon's title equals the string "3" or
                            // the app is shared; a null icon fails only the first test.
                            if ((itemListParcelable != null && MediaUtils2.areEqual(itemListParcelable.title, "3")) || app2.isShared) {
                                String settings = activity.getString(R.string.ui_label_settings);
                                settings.getClass();
                                componentList.add(new ViewComponent(app2, ComponentType.SETTINGS, settings, "Settings"));
                                appOthersMenuObj.addComponents(componentList);
                                dataList.add(appOthersMenuObj);
                            }
                        }
                    }
                    // A DataSourceWrapper supplies the layout and the section's items; any other
                    // source, null included, gets a null layout and no items.
                    if (sourceWrapper instanceof DataSourceWrapper) {
                        // Unless a section view with a custom layout exists, the layout
                        // constructor applies the theme; otherwise the section view shows the
                        // sections itself.
                        if (!(activity.sectionView != null && activity.sectionView.usesCustomLayout())) {
                            activity.layoutConstructor.applyTheme(((DataSourceWrapper) sourceWrapper).getLayout(), ((DataSourceWrapper) sourceWrapper).content.section.items);
                        } else if (activity.sectionView != null) {
                            DataSourceWrapper wrapper = (DataSourceWrapper) sourceWrapper;
                            SectionLayout sectionLayout = wrapper.getLayout();
                            List sectionItems = wrapper.content.section.items;
                            // The entry this lookup returns is discarded here.
                            wrapper.findEntry();
                            activity.sectionView.showSections(sectionLayout, sectionItems);
                        }
                    } else {
                        if (!(activity.sectionView != null && activity.sectionView.usesCustomLayout())) {
                            activity.layoutConstructor.applyTheme(null, null);
                        } else if (activity.sectionView != null)
                            activity.sectionView.showSections(null, EmptyList.INSTANCE);
                    }
                    // Rendering receives the same source, which may be null.
                    activity.renderSectionData(sourceWrapper);
                }
                return unitValue;
            case 1:
                Resource resource = (Resource) obj;
                LazyValue logTag1 = ApplicationDashboardActivityKt.logTag;
                resource.getClass();
                AsyncProperties properties = resource.properties;
                ResourceStatus status = resource.status;
                // Each known status leads to either a reload or a post on sectionsLiveData; an
                // unknown status is logged and null is returned instead of UnitValue.
                switch (status) {
                    case SUCCESS:
                        int mProgressBar = activity.progressBarId;
                        // The loader view is looked up only when a progress bar id is set; with id
                        // 0, null is passed.
                        ZCBaseUtil.hideLoader(mProgressBar != 0 ? activity.findViewById(mProgressBar) : null, properties, false);
                        // Request type 999 marks this reload's properties, and no task invoker is
                        // attached.
                        AsyncProperties process = new AsyncProperties((CoroutineTaskInvoker) null);
                        process.requestType = 999;
                        // The selected section is read before the pending selection is cleared, so
                        // the reload still targets it.
                        AccountInfo2 section = activity.getViewModel().getSelectedSection();
                        activity.getViewModel().pendingSelection = null;
                        SectionListViewModel viewModel = activity.getViewModel();
                        ResultChannel channel = activity.getViewModel().sectionsLiveData;
                        AbstractConfig sectionSource = activity.getViewModel().sectionSource;
                        String selectedLanguage = null;
                        // The language passed on is the value of the source's found entry, or null
                        // when the source is not a DataSourceWrapper or has no such entry.
                        if (sectionSource instanceof DataSourceWrapper) {
                            LocaleTag entry = ((DataSourceWrapper) sectionSource).findEntry();
                            if (entry != null) {
                                selectedLanguage = entry.value;
                            }
                        }
                        // The reload posts its results back through the same sectionsLiveData
                        // channel.
                        viewModel.reloadSections(false, process, channel, selectedLanguage, section);
                        return unitValue;
                    case ERROR:
                        ApiException error = resource.error;
                        // The error must be non-null here, or getClass throws.
                        error.getClass();
                        activity.getViewModel().sectionsLiveData.post(Resource.Companion.error(error, properties));
                        return unitValue;
                    case LOADING:
                        activity.getViewModel().sectionsLiveData.post(Resource.Companion.loading(properties));
                        return unitValue;
                    default:
                        ErrorLogger.unexpectedState();
                        return null;
                }


            case 2:
                AccountInfo2 singleRunIntent = (AccountInfo2) obj;
                LazyValue logTag2 = ApplicationDashboardActivityKt.logTag;
                singleRunIntent.getClass();
                String componentName = singleRunIntent.displayName;
                ApplicationDashboardActivityKt mActivity = activity;
                // The toast view is inflated with no parent, so its size comes from the measure
                // call below.
                View layout = LayoutInflater.from(mActivity).inflate(R.layout.layout_for_component_not_accessible_toast, null);
                ZCCustomTextView textView = layout.findViewById(R.id.component_not_accessible_toast_textview);
                CustomTooltipArrowView arrow = layout.findViewById(R.id.component_not_accessible_toast_dropdown_arrow);
                String message = mActivity.getString(R.string.sectionlist_component_not_available_toast_message, componentName);
                SpannableString spannableString = new SpannableString(message);
                StyleSpan span = new StyleSpan(1);
                // Style 1 is Typeface.BOLD and flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so the
                // first componentName.length() characters of the message are bolded.
                int endIndex = componentName.length();
                spannableString.setSpan(span, 0, endIndex, 17);

                String colour = "#616161";
                int tooltipColor = Color.parseColor(colour);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(tooltipColor);
                // The corner radius is 4 dp converted to pixels: at density 2.0 that is 8 px. The
                // arrow is filled with the same colour so it matches the bubble.
                float value = 4.0f * mActivity.getResources().getDisplayMetrics().density;
                drawable.setCornerRadius(value);
                textView.setBackground(drawable);
                textView.setText(spannableString);

                arrow.setFillColorArrow(tooltipColor);
                arrow.setStrokeWidth(0.0);
                arrow.setDisableArrowShadowLayer(true);

                // The popup is shown only when the section view, its environment layout and the
                // user name view all exist; otherwise the inflated layout is unused.
                if (activity.sectionView != null) {
                    EnvironmentConfigureLayout header = activity.sectionView.getEnvironmentLayout();
                    if (header != null) {

                        View userNameTextView = header.getUserNameTextView();
                        if (userNameTextView != null) {
                            int rootViewWidth = userNameTextView.getRootView().getWidth();
                            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the toast may take up
                            // to the root view's size. Measuring first makes getMeasuredHeight
                            // valid for placing the popup.
                            int widthSpec = View.MeasureSpec.makeMeasureSpec(rootViewWidth, Integer.MIN_VALUE);
                            int rootViewHeight = userNameTextView.getRootView().getHeight();
                            int heightSpec = View.MeasureSpec.makeMeasureSpec(rootViewHeight, Integer.MIN_VALUE);

                            layout.measure(widthSpec, heightSpec);

                            int[] location = new int[2];
                            userNameTextView.getLocationOnScreen(location);

                            // show the toast just above the user name view
                            PopupWindow popup = new PopupWindow(layout, -2, -2, true);
                            popup.setOutsideTouchable(true);
                            // The popup's top edge sits one popup height above the view: with the
                            // view at y 400 and a 60 px tall popup, it is placed at y 340.
                            popup.showAtLocation(userNameTextView, Gravity.NO_GRAVITY, location[0], location[1] - layout.getMeasuredHeight());

                            // Schedules a follow-up action for this popup 3000 ms later through
                            // the user name view.
                            userNameTextView.postDelayed(new PopupRunnable(popup, 0), 3000L);
                        }
                    }
                }
                return unitValue;

            case 3:
                Resource upgradeLicenseIntent = (Resource) obj;
                LazyValue logTag3 = ApplicationDashboardActivityKt.logTag;
                ResourceStatus status1 = upgradeLicenseIntent.status;
                // An error with errorCode 1, or a missing error object, is not shown.
                if (status1 == ResourceStatus.ERROR) {
                    ApiException response = upgradeLicenseIntent.error;
                    if (response != null && response.errorCode != 1) {
                        if (activity.sectionView != null) {
                            AsyncProperties asyncProperties = upgradeLicenseIntent.properties;
                            activity.sectionView.showError(new AsyncPropertiesHolder(response, asyncProperties));
                        }
                    }
                } else if (status1 == ResourceStatus.SUCCESS) {
                    // On success a non-null payload replaces the view model's app; a null payload
                    // leaves the app unchanged.
                    BookingsAppInfo response1 = (BookingsAppInfo) upgradeLicenseIntent.data;
                    if (response1 != null) {
                        activity.getViewModel().zcApp = response1.zcApplication;
                    }
                }
                return unitValue;

            default:
                Resource logoutAfterClearCache = (Resource) obj;
                LazyValue tag = ApplicationDashboardActivityKt.logTag;
                // The success payload must be a non-null Number, which becomes the section view's
                // count; any other status changes nothing.
                if (logoutAfterClearCache.status == ResourceStatus.SUCCESS) {
                    if (activity.sectionView != null) {
                        Object data = logoutAfterClearCache.data;
                        data.getClass();
                        activity.sectionView.setNotificationCount(((Number) data).intValue());
                    }
                    ZCCustomTextView notificationView = activity.findViewById(R.id.notificationCountView_in_profileview);
                    if (notificationView != null) {
                        // The profile badge takes its count from getSelectedIndex, not from the
                        // payload. A positive count is shown, 0 or less hides the badge, and null
                        // leaves it unchanged.
                        Number count = activity.getViewModel().getSelectedIndex();
                        if (count != null) {
                            if (count.intValue() > 0) {
                                int count2 = count.intValue();
                                notificationView.setText(String.valueOf(count2));
                                notificationView.setVisibility(View.VISIBLE);
                            } else notificationView.setVisibility(View.GONE);
                        }
                    }
                }
                return unitValue;
        }
    }
}
