/*
 * Bundles many small, unrelated actions behind one no-argument callable: invoke reads the integer
 * kind fixed at construction and runs the matching branch. Each branch casts target and payload to
 * the types it needs, so the pair passed in must fit that kind, or the cast fails with a
 * ClassCastException. The branches cover several areas: form and page screens, app-list loading,
 * map report setup, HTTP/2 helper calls, alternative-name validation, semantics collection, video
 * muxing and encoder quality lookup, stack truncation, retries and an error message. The instance
 * keeps no state beyond its three final fields, so invoking it again repeats the same action on
 * the same objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaFormat;
import android.os.BaseBundle;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zoho.creator.app.compose.activities.ManageUsersFilterActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.page.HtmlPageFragment;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.creator.ui.report.map.AddressAutoCompleteAdapter;
import com.zoho.creator.ui.report.map.MapSearchAdapter;
import com.zoho.creator.ui.report.map.SearchTextWatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

public final class SwitchFunction4 implements a27 {
    /**
     * Selects the branch in invoke; any value without its own case falls through to the
     * digit-count message in the default branch.
     */
    public final int kind;
    /**
     * The object the branch acts on, such as a fragment, holder or function; its expected type
     * depends on kind.
     */
    public final Object target;
    /**
     * The argument handed to the branch, such as a view model, view, properties object or entry;
     * may be null only where that branch checks for null, as kind 0 does.
     */
    public final Object payload;

    /**
     * Fixes kind to 24, the branch that truncates the holder's entry list in front of the given
     * entry; the boolean is not read.
     */
    public SwitchFunction4(EntryStackHolder target, StackEntry payload, boolean flag) {
        kind = 24;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs the branch for kind and returns its result: most branches return UnitValue.INSTANCE,
     * while others return a computed value such as a map, an int step, a provider, a track index
     * or a message.
     */
    @Override
    public final Object invoke() {
        int kind1 = kind;
        // Stays null so that kind 21 can return it when adding the track fails.
        Integer integer = null;
        // Default result for kind 11 when the pointer is not near an edge or the bounds are not
        // usable.
        int i = 0;
        switch (kind1) {
            case 0: {
                FormFragment formFragment = (FormFragment) target;
                ChoiceParent choiceParent = (ChoiceParent) payload;
                FormFragment instance = FormFragment.instance;
                // Passes the choice parent's display mode when there is one and null otherwise, so
                // a missing parent still reports the error.
                formFragment.showLocationError(new LocationResult2(105), choiceParent != null ? choiceParent.displayMode : null);
                return UnitValue.INSTANCE;
            }
            case 1: {
                FormViewModel formViewModel = (FormViewModel) payload;
                FormFragment formFragment = (FormFragment) target;
                View fragmentView = formFragment.fragmentView;
                // An unset lateinit field ends the branch in an exception named after that field,
                // so the fragment view must exist before this runs; the same pattern repeats in
                // the branches below.
                if (fragmentView == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentView");
                    throw null;
                }
                FormViewModel formVm = formFragment.formViewModel;
                if (formVm == null) {
                    MediaUtils2.throwUninitializedProperty("formVM");
                    throw null;
                }
                // Hides the loader view (visibility 8 is View.GONE) that the fragment's own view
                // model names, before the payload model resets its state.
                fragmentView.findViewById(formVm.loaderViewId).setVisibility(8);
                // Resets the payload model's state and clears the processing flag before reload,
                // so the reload does not start while the model still marks itself busy.
                formViewModel.formState = 100;
                formViewModel.isProcessing = false;
                // Writes a static field shared by all callers, so this value carries over to any
                // later code that reads the default display mode.
                ZCBaseUtil.defaultDisplayMode = 998;
                formViewModel.reload(formFragment);
                return UnitValue.INSTANCE;
            }
            case 2: {
                OfflineSetupAppListFragment fragment = (OfflineSetupAppListFragment) target;
                AsyncProperties properties = (AsyncProperties) payload;
                AppListingViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Loads the app list with the given properties and the flag set to false; kind 3
                // makes the same call with true.
                viewModel.loadApps(properties, false);
                return UnitValue.INSTANCE;
            }
            case 3: {
                ViewModelHost host = (ViewModelHost) target;
                AsyncProperties properties = (AsyncProperties) payload;
                AppListingViewModel viewModel = host.viewModel;
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Same load as kind 2 but through a ViewModelHost and with the flag set to true.
                viewModel.loadApps(properties, true);
                return UnitValue.INSTANCE;
            }
            case 4: {
                ThemeHolder themeHolder = (ThemeHolder) target;
                ((rsa) payload).setValue(MediaUtils2.fromBitmap(LocationPickerUi.createMarkerBitmap(ColorUtils.toArgb(((ColorScheme2) themeHolder.theme.colors).primary))));
                return UnitValue.INSTANCE;
            }
            case 5: {
                HtmlPageFragment fragment = (HtmlPageFragment) target;
                AsyncProperties properties = (AsyncProperties) payload;
                MobilePageContext viewModel4 = fragment.viewModel4;
                if (viewModel4 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Fails with a NullPointerException when properties is null, before any work is
                // launched.
                properties.getClass();
                // Starts the page's load in the view model's coroutine scope, so the work is
                // cancelled together with that view model.
                CoroutineLauncher.launch(ViewModelScope.of(viewModel4), null, null, new ViewModelSuspendBlock(viewModel4, properties, null, 6), 3);
                return UnitValue.INSTANCE;
            }
            case 6: {
                ((NodeVisitor) target).visit((ModifierNode) payload);
                return UnitValue.INSTANCE;
            }
            case 7: {
                // Forwards to a static helper on the HTTP/2 reader for the given connection and
                // stream and returns its result as is.
                return Http2Connection.ReaderRunnable.e((Http2Connection) target, (Http2Stream) payload);
            }
            case 8: {
                // Same as kind 7 but with a ResultHolder2 as the second argument.
                return Http2Connection.ReaderRunnable.a((Http2Connection) target, (ResultHolder2) payload);
            }
            case 9: {
                View fragmentView = (FormContext) target;
                View imageView = (View) payload;
                // Swaps the placeholder for the image-link layout (visibility 8 is GONE, 0 is
                // VISIBLE).
                fragmentView.findViewById(R.id.fieldValueBeforeSelect).setVisibility(8);
                fragmentView.findViewById(R.id.imageLinkLayout).setVisibility(0);
                ((ZCCustomEditText) fragmentView.findViewById(R.id.linkValueEditText)).requestFocus();
                imageView.setVisibility(0);
                return UnitValue.INSTANCE;
            }
            case 10: {
                tce descriptor = (tce) target;
                ParserConfig config = (ParserConfig) payload;
                // LinkedHashMap keeps names in the order they were found, which sets the order of
                // the returned map.
                Map map = new LinkedHashMap<>();
                ParserSettings settings = config.settings;
                // Runs the naming checks on the descriptor before the names are collected.
                NamingChecks.check(config, descriptor);
                int count = descriptor.d();
                // maps every alternative name to its element index and rejects duplicates
                for (int index = 0; index < count; index++) {
                    // Reads the annotations of element index; only AlternativeNames annotations
                    // are kept.
                    Iterable iterable = descriptor.f(index);
                    ArrayList list = new ArrayList<>();
                    for (Object annotation : iterable) {
                        if (annotation instanceof AlternativeNames) {
                            list.add(annotation);
                        }
                    }
                    // singleOrNull yields null when there is no AlternativeNames annotation, and
                    // also for more than one if it works as its name suggests; either way the
                    // element adds no names.
                    AlternativeNames alternativeNames = (AlternativeNames) ListUtils3.singleOrNull(list);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String kindLabel;
                                // Chooses the word used in the error message: enum descriptors
                                // speak of an enum value, all others of a property.
                                if (MediaUtils2.areEqual(descriptor.getKind(), EnumKind.INSTANCE)) {
                                    kindLabel = "enum value";
                                } else {
                                    kindLabel = "property";
                                }
                                // A name already claimed by any element, including an earlier name
                                // of the same element, raises the error. For example, if element 0
                                // lists "id" and element 2 also lists "id", the message names both
                                // elements and the descriptor.
                                if (map.containsKey(name)) {
                                    String message = PermissionRequester.formatMessage(-1, "The suggested name '" + name + "' for " + kindLabel + " " + descriptor.e(index) + " is already one of the names for " + kindLabel + " " + descriptor.e(((Number) ListUtils2.getValue(map, name)).intValue()) + " in " + descriptor, null, null, null);
                                    throw new JsonFormatException(message);
                                }
                                map.put(name, index);
                            }
                        }
                    }
                }
                // Returns the shared ComposeDefaults.INSTANCE instead of a new map when no element
                // has alternative names.
                return map.isEmpty() ? ComposeDefaults.INSTANCE : map;
            }
            case 11: {
                RecordingState2 state = (RecordingState2) target;
                ValueHolder3 holder = (rsa) payload;
                // scroll step when the pointer is within 80 px of either edge
                if (state.isSpecified()) {
                    // Takes the high 32 bits of the packed value and reads them as a float, which
                    // is the coordinate compared with the bounds below.
                    float intBitsToFloat = Float.intBitsToFloat((int) (state.packedValue() >> 32));
                    float left = ((AnimationValue) holder.getValue()).left;
                    float right = ((AnimationValue) holder.getValue()).right;
                    // Bounds with right at or below left give no scrolling, so the step stays 0.
                    if (!(right <= left)) {
                        // For example, with left 0 and right 500, a coordinate of 50 gives -15,
                        // 450 gives 15 (since 450 is above 420) and 200 gives 0.
                        if (intBitsToFloat < left + 80.0F) {
                            i = -15;
                        } else if (intBitsToFloat > right - 80.0F) {
                            i = 15;
                        }
                    }
                }
                return i;
            }
            case 12: {
                ElementRenderer renderer = (ElementRenderer) target;
                SettingsState settings = (SettingsState) payload;
                // An override stored for the setting's key wins; without one the setting's default
                // value is returned.
                Integer override = (Integer) renderer.overrides.get(settings.key);
                return override != null ? override.intValue() : settings.defaultValue;
            }
            case 13: {
                v49 layoutNode = (v49) target;
                ResultHolder2 holder = (ResultHolder2) payload;
                EngagementStatsRepository chain = layoutNode.G;
                // Bit 8 of the head's aggregate child kinds shows whether any node in the chain
                // has that kind; if none does, the walk is skipped.
                if ((((ModifierNode) chain.head).aggregateChildKindSet & 8) == 0) return UnitValue.INSTANCE;
                // walks the nodes from the tail and lets each semantics node write into the shared configuration
                for (ModifierNode current = (TailNode) chain.tail; current != null; current = current.parent) {
                    // Only nodes with bit 8 in their own kind set are visited; the rest of the
                    // walk goes on through their parents.
                    if ((current.kindSet & 8) != 0) {
                        ModifierNode node = current;
                        // The stack is created only when a delegator has more than one matching
                        // delegate, so the common single-delegate case allocates nothing.
                        PrimitiveArrayList stack = null;
                        while (node != null) {
                            if (node instanceof SemanticsSource) {
                                SemanticsSource semantics = (SemanticsSource) node;
                                // A merging node starts a fresh configuration, stores it in the
                                // holder and marks it; later nodes on the walk write into this new
                                // object.
                                if (semantics.mergesDescendants()) {
                                    wae configuration = new wae();
                                    holder.value = configuration;
                                    configuration.d = true;
                                }
                                // Marks the current configuration in the holder; this assumes the
                                // holder already holds a wae, either set by the caller or by an
                                // earlier merging node.
                                if (semantics.clearsDescendants()) {
                                    ((wae) holder.value).c = true;
                                }
                                semantics.applySemantics((Emitter) holder.value);
                            } else if ((node.kindSet & 8) != 0 && node instanceof NodeDelegator) {
                                ModifierNode p = ((NodeDelegator) node).firstDelegate;
                                int matches = 0;
                                while (p != null) {
                                    if ((p.kindSet & 8) != 0) {
                                        // The first matching delegate becomes the next node to
                                        // visit; once a second one appears, both it and any later
                                        // ones go onto the stack.
                                        if (++matches == 1) {
                                            node = p;
                                        } else {
                                            if (stack == null) {
                                                ModifierNode[] nodes = new ModifierNode[16];
                                                stack = new PrimitiveArrayList(nodes);
                                            }
                                            // Moves the first match onto the stack when the second
                                            // appears, so all matches from this delegator wait on
                                            // the stack together.
                                            if (node != null) {
                                                stack.add(node);
                                                node = null;
                                            }
                                            stack.add(p);
                                        }
                                    }
                                    p = p.child;
                                }
                                // With exactly one match, the loop goes straight on to that
                                // delegate without touching the stack.
                                if (matches == 1) continue;
                            }
                            // With no match, or with several, the next node comes off the stack;
                            // the inner loop ends when node becomes null.
                            node = CurrencyContent.pop(stack);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                DerivedValueState state = (DerivedValueState) target;
                IntRangeBounds bounds = (IntRangeBounds) payload;
                // Reads the current values of the derived state and the nearest range, then pairs
                // them so the provider gets both.
                SuspendWrapper value = (SuspendWrapper) state.getValue();
                wd8 value1 = (wd8) bounds.state.nearestRange.getValue();
                ConfigurableHolder holder = new ConfigurableHolder(value1, value);
                return new ListItemProvider(bounds, value, holder);
            }
            case 15: {
                DerivedValueState state = (DerivedValueState) target;
                DelayUtils controller = (DelayUtils) payload;
                GridContent value = (GridContent) state.getValue();
                // Grid version of kind 14: the range comes from the controller's range state
                // instead of the bounds' nearest range.
                wd8 value1 = (wd8) ((ValueState) controller.state.rangeState).getValue();
                ConfigurableHolder holder = new ConfigurableHolder(value1, value);
                return new GridItemProvider(controller, value, holder);
            }
            case 16: {
                ScriptBindings bindings = (ScriptBindings) target;
                ComposeRenderer renderer = (ComposeRenderer) payload;
                ComposeDefaults empty = ComposeDefaults.INSTANCE;
                // Builds a ka9 from the bindings and renderer, with the shared
                // ComposeDefaults.INSTANCE as its middle argument.
                return new ka9(bindings, empty, renderer);
            }
            case 17: {
                ((UnaryFunction) target).invoke((Address2) payload);
                return UnitValue.INSTANCE;
            }
            case 18: {
                ((UnaryFunction) target).invoke(payload);
                return UnitValue.INSTANCE;
            }
            case 19: {
                Activity activity = (Activity) target;
                ValueHolder3 holder = (ValueHolder3) payload;
                Intent intent = new Intent(activity, ManageUsersFilterActivity.class);
                // Hands the current filter held in the payload to the filter screen so it opens
                // with that selection.
                intent.putExtra("SELECTED_FILTER_INFO", (ZcAccountUserFilter) holder.getValue());
                activity.getClass();
                // Request code 1 lets the activity pick out this screen's result when it returns.
                activity.startActivityForResult(intent, 1);
                return UnitValue.INSTANCE;
            }
            case 20: {
                AbstractMapReportFragment fragment = (AbstractMapReportFragment) target;
                View rootView = (View) payload;
                // A split layout hides the sliding panel and header and shows the actions in a
                // Compose container; otherwise the full search and panel UI is wired below.
                if (fragment.isSplitLayout()) {
                    // Touch, shadow, height and enabled are all turned off so the panel can
                    // neither be dragged nor seen.
                    fragment.getSlidingLayout().setTouchEnabled(false);
                    fragment.getSlidingLayout().setShadowHeight(0);
                    fragment.getSlidingLayout().setPanelHeight(0);
                    fragment.getSlidingLayout().setEnabled(false);
                    View slidingAnimLayout = fragment.slidingAnimLayout;
                    if (slidingAnimLayout == null) {
                        MediaUtils2.throwUninitializedProperty("slidingAnimLayout");
                        throw null;
                    }
                    slidingAnimLayout.setVisibility(8);
                    View mapHeaderLayout = fragment.mapHeaderLayout;
                    if (mapHeaderLayout == null) {
                        MediaUtils2.throwUninitializedProperty("mapHeaderLayout");
                        throw null;
                    }
                    mapHeaderLayout.setVisibility(8);
                    fragment.getAutoCompleteListLayout().setVisibility(8);
                    ComposeView view = fragment.newThemeComposeContainer;
                    if (view == null) {
                        MediaUtils2.throwUninitializedProperty("newThemeActionsComposeContainerView");
                        throw null;
                    }
                    MapScreenContent content = new MapScreenContent(fragment, 1);
                    // The Compose content reads the fragment to build its actions.
                    view.setContent(new ComposableLambda3(-812622198, true, content));
                } else {
                    View historyView = rootView.findViewById(com.zoho.creator.ui.report.map.R.id.history_and_search_layout);
                    // Each getClass call throws a NullPointerException when the view is missing
                    // from the layout, so a missing id fails here and not in a later cast.
                    historyView.getClass();
                    LinearLayout historyLayout = (LinearLayout) historyView;
                    View locationListView = rootView.findViewById(com.zoho.creator.ui.report.map.R.id.lstview_location);
                    locationListView.getClass();
                    ListView locationList = (ListView) locationListView;
                    View recentListView = rootView.findViewById(com.zoho.creator.ui.report.map.R.id.lstview_recent_searches);
                    recentListView.getClass();
                    ListView recentList = (ListView) recentListView;
                    View recentTitleView = rootView.findViewById(com.zoho.creator.ui.report.map.R.id.recent_searches);
                    recentTitleView.getClass();
                    ZCCustomTextView recentTitle = (ZCCustomTextView) recentTitleView;
                    View summaryView = rootView.findViewById(com.zoho.creator.ui.report.map.R.id.summary_fragment_layout);
                    summaryView.getClass();
                    LinearLayout summaryLayout = (LinearLayout) summaryView;
                    View currentLocationView = rootView.findViewById(com.zoho.creator.ui.report.map.R.id.currentLocation);
                    currentLocationView.getClass();
                    TextView currentLocationText = (TextView) currentLocationView;
                    View headerView = rootView.findViewById(com.zoho.creator.ui.report.map.R.id.headerLayout);
                    headerView.getClass();
                    View headerLayout = (RelativeLayout) headerView;
                    View mapTypeIconView = rootView.findViewById(com.zoho.creator.ui.report.map.R.id.maptype_icon);
                    mapTypeIconView.getClass();
                    ZCCustomTextView mapTypeIcon = (ZCCustomTextView) mapTypeIconView;
                    int themeColor = ZCBaseUtilKt.INSTANCE.getThemeColor(fragment.getFragmentContext());
                    Context context = fragment.getFragmentContext();
                    ZCCustomEditText text = fragment.getLocationText();
                    AddressAutoCompleteAdapter autoCompleteAdapter = new AddressAutoCompleteAdapter(context, text);
                    locationList.setAdapter(autoCompleteAdapter);
                    Context context1 = fragment.getFragmentContext();
                    List list = fragment.getViewModel().getRecentSearches();
                    MapSearchAdapter searchAdapter = new MapSearchAdapter(context1, list);
                    recentList.setAdapter(searchAdapter);
                    TextView searchIcon = fragment.searchIconImage;
                    if (searchIcon == null) {
                        MediaUtils2.throwUninitializedProperty("searchIconImg");
                        throw null;
                    }
                    searchIcon.setTextColor(themeColor);
                    currentLocationText.setTextColor(themeColor);
                    // Brings the header above sibling views so the map and panel do not cover it.
                    headerLayout.bringToFront();
                    fragment.getSlidingLayout().setTouchEnabled(true);
                    // The panel starts hidden but stays touch enabled, so code elsewhere can
                    // reveal it.
                    fragment.getSlidingLayout().setPanelState(PanelSlideState.HIDDEN);
                    fragment.getLocationText().setEnabled(true);
                    fragment.getLocationText().setFocusable(false);
                    fragment.getLocationText().setImeOptions(3);
                    View mapHeaderLayout = fragment.mapHeaderLayout;
                    if (mapHeaderLayout == null) {
                        MediaUtils2.throwUninitializedProperty("mapHeaderLayout");
                        throw null;
                    }
                    // Stores the header width read at this moment; before the header is laid out
                    // it reads as 0.
                    fragment.headerWidth = mapHeaderLayout.getWidth();
                    View recordsFoundLayout = fragment.recordsFoundLayout;
                    if (recordsFoundLayout == null) {
                        MediaUtils2.throwUninitializedProperty("recordsFoundLay");
                        throw null;
                    }
                    recordsFoundLayout.setBackground(ZCBaseUtilKt.INSTANCE.getThemedBackground(fragment.getFragmentContext(), com.zoho.creator.ui.report.map.R.color.map_report_bottom_records_found_container_bg, com.zoho.creator.ui.report.map.R.color.nine_percent_white));
                    View divider = fragment.recordListHeaderDivider;
                    if (divider == null) {
                        MediaUtils2.throwUninitializedProperty("recordListHeaderDividerView");
                        throw null;
                    }
                    // The divider is hidden and then given its themed background, so the color is
                    // ready if it is shown again later.
                    divider.setVisibility(8);
                    View divider1 = fragment.recordListHeaderDivider;
                    if (divider1 == null) {
                        MediaUtils2.throwUninitializedProperty("recordListHeaderDividerView");
                        throw null;
                    }
                    divider1.setBackground(ZCBaseUtilKt.INSTANCE.getThemedBackground(fragment.getFragmentContext(), com.zoho.creator.ui.report.map.R.color.map_report_bottom_records_header_divider_color, com.zoho.creator.ui.report.map.R.color.twelve_percent_white));
                    View recordsFoundLayout1 = fragment.recordsFoundLayout;
                    if (recordsFoundLayout1 == null) {
                        MediaUtils2.throwUninitializedProperty("recordsFoundLay");
                        throw null;
                    }
                    recordsFoundLayout1.setOnClickListener(new PanelClickListener(fragment, 0));
                    SlidingUpPanelLayout slidingLayout = fragment.getSlidingLayout();
                    SlidingPanelCallback panelCallback = new SlidingPanelCallback(fragment, summaryLayout);
                    // Adds the callback while holding the listener set's own lock, so it does not
                    // clash with other code that touches the same set under that lock.
                    synchronized (slidingLayout.J) {
                        slidingLayout.J.add(panelCallback);
                    }
                    View searchThisAreaText = fragment.searchThisAreaText;
                    if (searchThisAreaText == null) {
                        MediaUtils2.throwUninitializedProperty("searchThisAreaTextView");
                        throw null;
                    }
                    searchThisAreaText.setOnClickListener(new PanelClickListener(fragment, 1));
                    View currentLocationLayout = fragment.currentLocationLayout;
                    if (currentLocationLayout == null) {
                        MediaUtils2.throwUninitializedProperty("currentLocationLay");
                        throw null;
                    }
                    currentLocationLayout.setOnClickListener(new PanelClickListener(fragment, 2));
                    fragment.getLocationText().setOnClickListener(new PanelClickListener(fragment, 3));
                    fragment.getLocationText().setOnFocusChangeListener(new FocusListener(fragment, 8));
                    // The watcher switches between the auto-complete list, the history layout and
                    // the recent list as the query text changes.
                    fragment.getLocationText().addTextChangedListener(new SearchTextWatcher(fragment, locationList, historyLayout, recentList, recentTitle, searchAdapter, autoCompleteAdapter));
                    fragment.getSearchCancelLayout().setOnClickListener(new PanelClickListener(fragment, 4));
                    // One listener is shared by the location and recent lists, so a pick from
                    // either list takes the same path.
                    OptionItemClickListener itemClickListener = new OptionItemClickListener(fragment, 1);
                    locationList.setOnItemClickListener(itemClickListener);
                    recentList.setOnItemClickListener(itemClickListener);
                    fragment.getAutoCompleteListLayout().setOnClickListener(new PanelClickListener(fragment, 5));
                    View searchIconLayout = fragment.searchIconLayout;
                    if (searchIconLayout == null) {
                        MediaUtils2.throwUninitializedProperty("searchIconLay");
                        throw null;
                    }
                    searchIconLayout.setOnClickListener(new ClickListenerDispatcher(recentTitle, locationList, searchAdapter, fragment, recentList, historyLayout, 3));
                    mapTypeIcon.setTextColor(themeColor);
                    // Wraps the icon's current background in a ripple with the map actions' corner
                    // radius.
                    mapTypeIcon.setBackground(ReportUtils.createRippleDrawable(fragment.getFragmentContext().getResources().getColor(com.zoho.creator.ui.report.base.R.color.black_ripple_color), (int) fragment.getFragmentContext().getResources().getDimension(com.zoho.creator.ui.report.map.R.dimen.map_actions_btncorner), mapTypeIcon.getBackground()));
                    View mapTypeLayout = fragment.mapTypeLayout;
                    if (mapTypeLayout == null) {
                        MediaUtils2.throwUninitializedProperty("mapTypeLayout");
                        throw null;
                    }
                    View optionsView = mapTypeLayout.findViewById(com.zoho.creator.ui.report.map.R.id.maptype_options_container);
                    optionsView.getClass();
                    ViewGroup optionsContainer = (ViewGroup) optionsView;
                    ClickActionListener2 optionClickListener = new ClickActionListener2(21, fragment, optionsContainer);
                    int intValue = ((Number) fragment.getViewModel().mapType.getValue()).intValue();
                    // map type 100 is basic, 101 satellite and 103 terrain
                    int selectedId = intValue != 100 ? intValue != 101 ? intValue != 103 ? -1 : com.zoho.creator.ui.report.map.R.id.maptype_option_terrainview : com.zoho.creator.ui.report.map.R.id.maptype_option_satelliteview : com.zoho.creator.ui.report.map.R.id.maptype_option_basicview;
                    int childCount = optionsContainer.getChildCount();
                    for (int i3 = 0; i3 < childCount; i3++) {
                        View childAt = optionsContainer.getChildAt(i3);
                        childAt.setOnClickListener(optionClickListener);
                        GradientDrawable selectedDrawable = ReportUtils.createRoundedDrawable(ZCBaseUtilKt.INSTANCE.getThemeColor(fragment.getFragmentContext()), 0, 0);
                        // Alpha 30 out of 255 gives a faint theme-color fill that shows only in
                        // the selected state of the list drawable.
                        selectedDrawable.setAlpha(30);
                        StateListDrawable stateDrawable = new StateListDrawable();
                        stateDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                        childAt.setBackground(ReportUtils.createRippleDrawable(fragment.getFragmentContext().getResources().getColor(com.zoho.creator.ui.report.base.R.color.black_ripple_color), 0, stateDrawable));
                        // Exactly the child whose id matches the current map type is selected; all
                        // others are cleared.
                        childAt.setSelected(childAt.getId() == selectedId);
                    }
                    // Registers a callback with the host activity that gets the options container
                    // and the fragment.
                    fragment.getHostActivity().registerCallback(new MapTypeOptionsCallback(optionsContainer, fragment));
                }
                jd9 viewLifecycleOwner = fragment.getViewLifecycleOwner();
                viewLifecycleOwner.getClass();
                // Starts the report load task in the view lifecycle scope, so it ends when the
                // fragment's view is destroyed; this and the observers below run in both layouts.
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(viewLifecycleOwner.getLifecycle()), null, null, new MapReportLoadTask(fragment, null, 0), 3);
                rj9 reportData = fragment.getViewModel().reportData;
                jd9 viewLifecycleOwner1 = fragment.getViewLifecycleOwner();
                MapReportObserver observer = new MapReportObserver(fragment, rootView, 0);
                // The report data, location events and search events are observed under the view
                // lifecycle owner, so their callbacks stop with the view.
                reportData.e(viewLifecycleOwner1, new ObserverAdapter2(21, observer));
                ResultChannel locationEvents = fragment.getViewModel().locationEvents;
                jd9 viewLifecycleOwner2 = fragment.getViewLifecycleOwner();
                viewLifecycleOwner2.getClass();
                LiveDataExtensionKt.observeEvent(locationEvents, viewLifecycleOwner2, new MapReportObserver(fragment, rootView, 1));
                ResultChannel searchEvents = fragment.getViewModel().searchEvents;
                jd9 viewLifecycleOwner3 = fragment.getViewLifecycleOwner();
                viewLifecycleOwner3.getClass();
                LiveDataExtensionKt.observeEvent(searchEvents, viewLifecycleOwner3, new MapReportObserver(fragment, rootView, 2));
                BaseBundle arguments = fragment.getArguments();
                // Without arguments no fetch is started here, and the report is left to the task
                // and observers above.
                if (arguments != null) {
                    boolean fromCache = arguments.getBoolean("IS_FETCHED_VIEW_FROM_CACHE", false);
                    boolean locationConfigured = arguments.getBoolean("IS_CURRENT_LOCATION_CONFIGURED_FOR_MAP_REPORT", false);
                    SearchViewModel2 viewModel = fragment.getViewModel();
                    AsyncProperties properties = new AsyncProperties(viewModel);
                    // The loader is not shown, and a view fetched from cache uses loader type
                    // 1003.
                    properties.showLoader = false;
                    if (fromCache) {
                        properties.loaderType = 1003;
                    }
                    // Uses the fragment's report first and falls back to the view model's report
                    // state; it stays null if neither has one.
                    ReportModel report = fragment.report;
                    if (report == null) {
                        ReportState reportState = fragment.getViewModel().getReportState();
                        if (reportState != null) {
                            report = reportState.report;
                        } else {
                            report = null;
                        }
                    }
                    // A cached map report is posted straight to the report data as a success, with
                    // no fetch.
                    if (fromCache && report instanceof MapReportModel) {
                        fragment.getViewModel().reportData.l(Resource.Companion.success(new Action(report, false, false), properties));
                    } else if (locationConfigured) {
                        fragment.showSearchLoader();
                        fragment.requestCurrentLocation(true);
                    } else {
                        SearchViewModel2 viewModel1 = fragment.getViewModel();
                        ViewComponent component = fragment.getViewModel().viewComponent;
                        component.getClass();
                        // Otherwise the report is fetched, online or offline according to the
                        // context's current mode.
                        ReportViewModel.fetch(viewModel1, component, ZCBaseUtil.isOnlineMode(fragment.getFragmentContext()), properties, true, null, 48);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 21: {
                ConfigurableHolder holder = (ConfigurableHolder) target;
                MediaFormat format = (MediaFormat) payload;
                RecordingTimer timer = (RecordingTimer) holder.value;
                timer.getClass();
                TrackMuxer muxer = (TrackMuxer) timer.muxer;
                // Adding a track to a released timer fails this state check.
                ColorUtils3.checkState(!timer.released);
                try {
                    // The branch is never taken; it only lets the catch below name MuxerFailure.
                    if (false) {
                        throw (MuxerFailure) null;
                    }
                    // -3.4028235E38F (that is, -Float.MAX_VALUE) is the fallback used when the
                    // format has no capture rate, so a metadata entry is added only when a rate is
                    // set.
                    float captureRate = NetworkInfoUtil.getFloat(format, "capture-rate", -3.4028235E38F);
                    if (captureRate != -3.4028235E38F) {
                        String tag = LogTags.TAG;
                        // the capture rate is stored as a big-endian float
                        int floatToIntBits = Float.floatToIntBits(captureRate);
                        // Splits the float's bits from the high byte to the low byte. For example,
                        // 30.0f has bits 0x41F00000 and gives the bytes 0x41, 0xF0, 0x00, 0x00.
                        byte[] bytes = {(byte) (floatToIntBits >> 24), (byte) (floatToIntBits >> 16), (byte) (floatToIntBits >> 8), (byte) floatToIntBits};
                        muxer.addMetadataEntry(new MetadataEntry("com.android.capture.fps", bytes, 0, 23));
                    }
                    // Returns the track index reported by the muxer for the converted format.
                    return muxer.addTrack(NetworkInfoUtil.createFormat(format));
                } catch (MuxerFailure failure) {
                    // A muxer failure is reported and null is returned, so callers must handle a
                    // missing track index.
                    MultiTaskDispatcher.report(failure);
                    return integer;
                }
            }
            case 22: {
                ((UnaryFunction) target).invoke((ItemEvent) payload);
                return UnitValue.INSTANCE;
            }
            case 23: {
                VideoEncoderInfoFactory factory = (VideoEncoderInfoFactory) target;
                EncoderQuery request = (EncoderQuery) payload;
                String mimeType = request.mimeType;
                CameraCapabilities capabilities = request.cameraInfo;
                factory.getClass();
                EncoderInfo encoderInfo = VideoEncoderInfoFactory.create(mimeType);
                QualityResult result;
                // An empty QualityResult is returned when no encoder info exists for the mime
                // type, when the camera reports no dynamic ranges, when no range fits the encoder,
                // or when no quality finds a size.
                if (encoderInfo == null) {
                    result = new QualityResult();
                } else {
                    Set set = capabilities.getDynamicRanges();
                    set.getClass();
                    if (set.isEmpty()) {
                        result = new QualityResult();
                    } else {
                        LinkedHashMap tables = QualityTables.entries;
                        mimeType.getClass();
                        String tag = RangeProfileTable.TAG;
                        Set set1 = new LinkedHashSet<>();
                        // Collects each range key whose profile group has at least one profile for
                        // this mime type across any codec.
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) RangeProfileTable.profiles.getValue()).entrySet()) {
                            ef5 key = (ef5) entry.getKey();
                            ProfileGroup value = (ProfileGroup) entry.getValue();
                            value.getClass();
                            ArrayList list = new ArrayList<>();
                            for (Map map : (Collection<Map>) value.byCodec.values()) {
                                Set set2 = (Set) map.get(mimeType);
                                if (set2 != null) {
                                    list.addAll((Collection) set2);
                                }
                            }
                            if (!list.isEmpty()) {
                                set1.add(key);
                            }
                        }
                        // Keeps only the ranges the camera reports that also have profiles for the
                        // mime type.
                        Set set2 = ListUtils3.intersect((Iterable) set, set1);
                        if (set2.isEmpty()) {
                            result = new QualityResult();
                        } else {
                            // Sizes the camera supports for format 34 (ImageFormat.PRIVATE) are
                            // put in a hash set for fast lookups.
                            List list = capabilities.getSupportedSizes(34);
                            list.getClass();
                            HashSet set3 = ListUtils3.toHashSet(list);
                            VideoQuality defaultQuality = VideoQuality.DEFAULT;
                            List all = VideoQuality.ALL;
                            ArrayList list1 = new ArrayList<>(all);
                            ArrayList list2 = new ArrayList<>();
                            // Copies the list of all qualities and keeps only VideoQuality items,
                            // dropping any other entries.
                            for (Object item : list1) {
                                if (item instanceof VideoQuality) {
                                    list2.add(item);
                                }
                            }
                            ArrayList list3 = new ArrayList<>();
                            // pairs each quality with its first size that the camera and the encoder both support
                            for (VideoQuality quality : (ArrayList<VideoQuality>) list2) {
                                Iterable sizes = quality.sizes;
                                sizes.getClass();
                                Iterator iterator = sizes.iterator();
                                Object candidate;
                                Size size;
                                // Stops at the first size in the quality's list that is in the
                                // camera set and that the encoder accepts; candidate is null when
                                // none is.
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    size = (Size) candidate;
                                } while (!set3.contains(size) || !encoderInfo.isSizeSupported(size.getWidth(), size.getHeight()));
                                Size size1 = (Size) candidate;
                                Pair3 pair;
                                if (size1 != null) {
                                    pair = new Pair3(quality, size1);
                                } else {
                                    pair = null;
                                }
                                // Qualities with no usable size are left out of the map.
                                if (pair != null) {
                                    list3.add(pair);
                                }
                            }
                            Map map = ListUtils2.toMap(list3);
                            result = map.isEmpty() ? new QualityResult() : new QualityResult(set2, map);
                        }
                    }
                }
                return result;
            }
            case 24: {
                EntryStackHolder holder = (EntryStackHolder) target;
                StackEntry item = (StackEntry) payload;
                item.getClass();
                // Reading the entries and writing back the shorter list happen under the holder's
                // lock, so another caller holding the same lock cannot change the list between the
                // two steps.
                synchronized (holder.lock) {
                    y1f state = holder.entries;
                    Iterable value = (Iterable) state.getValue();
                    ArrayList list = new ArrayList<>();
                    // keeps only the entries in front of the given one
                    for (Object entry : value) {
                        Object current;
                        Object kept = current = entry;
                        // Stops at the first entry equal to the given one, so it and all later
                        // entries are dropped. For example, [A, B, C] with B gives [A]; when the
                        // entry is absent, all entries are kept.
                        if (MediaUtils2.areEqual((StackEntry) current, item)) {
                            break;
                        }
                        list.add(kept);
                    }
                    // Writes the new list to the state.
                    state.n(null, list);
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                Context context = (Context) target;
                AsyncProperties properties = (AsyncProperties) payload;
                // A retry runs only in online mode and only when the properties carry a retry
                // action.
                if (ZCBaseUtil.isOnlineMode(context)) {
                    a27 retry = properties.retryAction;
                    if (retry != null) {
                        retry.invoke();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 26: {
                NewThemeSearchFragment fragment = (NewThemeSearchFragment) target;
                rsa state = (rsa) payload;
                // Clears the query state, then filters with the value read back from that state,
                // so the filter matches what the state holds.
                state.setValue("");
                fragment.filterFields((String) state.getValue());
                return UnitValue.INSTANCE;
            }
            case 27: {
                ((UnaryFunction) target).invoke((LocaleTag) payload);
                return UnitValue.INSTANCE;
            }
            case 28: {
                MultiRoleTask task = (MultiRoleTask) target;
                CompletionCallback callback = (CompletionCallback) payload;
                // The callback runs only when the task's counter reads zero at this moment;
                // otherwise nothing happens.
                if (((AtomicCounter) task.counter).get() == 0) {
                    callback.invoke();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                CounterHolder holder = (CounterHolder) target;
                DigitsParser parser = (DigitsParser) payload;
                // Builds the message for too few digits; for example, a count of 3 with 4 expected
                // gives "Only found 3 digits in a row, but need to parse 4".
                return "Only found " + holder.count + " digits in a row, but need to parse " + parser.expectedDigits();
            }
        }
    }

    /**
     * Fixes kind to 1, the form reload branch; the arguments come in the order payload, then
     * target.
     */
    public SwitchFunction4(FormViewModel payload, FormFragment target) {
        kind = 1;
        this.payload = payload;
        this.target = target;
    }

    /**
     * General constructor: the caller picks the kind and must pass the target and payload types
     * that branch casts to.
     */
    public SwitchFunction4(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
