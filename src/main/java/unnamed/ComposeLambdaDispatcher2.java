/*
 * One class stands for many two-argument functions. Each instance stores a case number and a
 * captured target, and invoke casts the target and both arguments to the types that case expects.
 * Most cases are composable bodies: they take a composer and a changed-flags integer, skip the
 * group when shouldExecute declines, and otherwise remember callbacks and call a screen, toolbar
 * or layout node. The other cases do one of these jobs: compute a four-column grid, format a
 * month-year choice, scroll a list, forward drag amounts, store animation values, resume waiters
 * under a snapshot lock, or start a multipart upload. Instances share no state, and switchId and
 * target never change after construction.
 */
package unnamed;

import android.content.Context;
import com.zoho.creator.ui.form.util.ImageDetails;

import androidx.compose.material3.R;

import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.ui.base.DateTimePickerFormatConfig;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.BottomSheetBaseUIKt;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.MonthYearPickerBottomSheetFragment;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewNewThemeActivity;
import com.zoho.creator.ui.report.kanban.KanbanConstants;
import com.zoho.creator.ui.report.kanban.NewThemeKanbanColumnFragment;
import com.zoho.creator.ui.report.listreport.BaseListReportFragment;
import com.zoho.creator.ui.report.listreport.ListReportFragment;
import com.zoho.creator.ui.report.map.ReportMapBottomSheetFragment;
import com.zoho.creator.ui.report.map.ReportMapComposables;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;

import okhttp3.MultipartBody;

/**
 * Two-argument lambda whose body is selected by {@link #switchId}.
 */
public final class ComposeLambdaDispatcher2 implements TwoArgFunction {
    /**
     * Selects the branch of invoke. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, falls through to the payment gateway screen.
     */
    public final int switchId;
    /**
     * The captured object for the selected case. invoke casts it to that case's type, so pairing a
     * switchId with a target of the wrong type fails with ClassCastException only when invoke
     * runs.
     */
    public final Object target;

    /**
     * Grid-layout form. The source argument is not stored, switchId is fixed at 13 and the
     * arrangement becomes the target, so invoke computes four column widths and their positions.
     */
    public ComposeLambdaDispatcher2(ComposeLambdaDispatcher2Source composeLambdaDispatcher2Source, HorizontalArrangement arrangement) {
        this.switchId = 13;
        this.target = arrangement;
    }

    /**
     * Casts the target and both arguments for the chosen case. It returns UnitValue.INSTANCE, or
     * that case's own result: a string, a clamped long, a DialogHelper holding sizes and
     * positions, or the upload result. A null boxed argument fails on unboxing or getClass before
     * any work is done.
     */
    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // Zero serves two roles: the false value in the integer shouldRun flags, and the starting
        // index of the loop that resumes waiters in case 23.
        int i = 0;
        switch (this.switchId) {
            case 0:
                {
                    EmojiCompatHelper holder = (EmojiCompatHelper) this.target;
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    // The body runs only when the low two bits of changed are not 2. For example,
                    // changed 2 gives shouldRun false and flags 0, while changed 3 gives shouldRun
                    // true and flags 1; shouldExecute receives both values.
                    boolean shouldRun = (changed & 3) != 2;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun)) {
                        // The dialog label is read through ResourceStrings so the remembered
                        // semantics lambda below can be keyed on its text.
                        String label = ResourceStrings.stringResource(R.string.m3c_dialog, active);
                        UiModifier modifier = (UiModifier) holder.modifier;
                        ArrangementValue arrangement = Arrangements.standard;
                        // Applies sizeIn with 280, 0 and 560 to the holder's modifier before the
                        // semantics modifier is chained onto it.
                        UiModifier sized = SizeModifiers.sizeIn(modifier, 280.0F, 0.0F, 560.0F, 10);
                        ModifierCompanion companion = ModifierCompanion.INSTANCE;
                        boolean labelChanged = active.changed(label);
                        Object remembered = active.rememberedValue();
                        // Rebuilds the StringLambda only when the label text changed or nothing is
                        // stored yet, so recompositions with the same label reuse one lambda.
                        if (labelChanged || remembered == ComposerSentinels.EMPTY) {
                            remembered = new StringLambda(label, 29);
                            active.updateRememberedValue(remembered);
                        }
                        UiModifier semanticModifier = sized.then(SemanticsModifiers.semantics(companion, false, (OneArgFunction) remembered));
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.defaultBoxAlignment, true);
                        int keyHash = Long.hashCode(active.compoundKeyHash);
                        LocalValueMap localMap = active.currentLocalMap();
                        UiModifier materialized = ModifierMaterializer.materialize(active, semanticModifier);
                        UiNodeFactory.COMPANION.getClass();
                        NodeFactory factory = NodeConstructors.layoutNode;
                        // Opens a reusable node: a new layout node is created while inserting, and
                        // otherwise the existing one is reused. The setters that follow then push
                        // the policy, locals, key hash and modifier into that node.
                        active.startReusableNode();
                        if (active.inserting) {
                            active.createNode(factory);
                        } else {
                            active.useNode();
                        }
                        NodeUpdater.set(active, NodeSetters.setMeasurePolicy, policy);
                        NodeUpdater.set(active, NodeSetters.setLocalMap, localMap);
                        Integer hash = keyHash;
                        NodeUpdater.set(active, NodeSetters.setKeyHash, hash);
                        NodeUpdater.applyKeyHash(active);
                        NodeUpdater.set(active, NodeSetters.setModifier, materialized);
                        // The holder's content lambda runs only after every node property has been
                        // set.
                        ContentInvoker.invokeContent(0, (ThreeArgFunction) holder.content, active, true);
                    } else {
                        // When shouldExecute returns false, the rest of the group is skipped, so
                        // no node, remembered lambda or content call is touched on this pass.
                        active.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    RowContentHolder holder = (RowContentHolder) this.target;
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Same rule as case 0, with 1 and i (still 0) standing for true and false.
                    int shouldRun = (changed & 3) != 2 ? 1 : i;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun != 0)) {
                        RowArrangementSpec arrangement = RowArrangements.standard;
                        VerticalAlignment alignment = Alignments.centerVertically;
                        ThreeArgFunction content = holder.content;
                        ModifierCompanion companion = ModifierCompanion.INSTANCE;
                        // Builds a row policy from the standard horizontal arrangement and
                        // vertical centring.
                        RowLayoutPolicy policy = RowLayouts.rowPolicy(arrangement, alignment, active, 54);
                        int keyHash = Long.hashCode(active.compoundKeyHash);
                        LocalValueMap localMap = active.currentLocalMap();
                        UiModifier materialized = ModifierMaterializer.materialize(active, companion);
                        UiNodeFactory.COMPANION.getClass();
                        NodeFactory factory = NodeConstructors.layoutNode;
                        active.startReusableNode();
                        if (active.inserting) {
                            active.createNode(factory);
                        } else {
                            active.useNode();
                        }
                        NodeUpdater.set(active, NodeSetters.setMeasurePolicy, policy);
                        NodeUpdater.set(active, NodeSetters.setLocalMap, localMap);
                        Integer hash = keyHash;
                        NodeUpdater.set(active, NodeSetters.setKeyHash, hash);
                        NodeUpdater.applyKeyHash(active);
                        NodeUpdater.set(active, NodeSetters.setModifier, materialized);
                        // The row content receives the shared RowScopeInstance, and the node group
                        // is closed right afterwards with end(true).
                        content.invoke(RowScopeInstance.INSTANCE, active, Integer.valueOf(6));
                        active.end(true);
                    } else {
                        active.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 2:
                {
                    TextLabel label = (TextLabel) this.target;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    ActiveComposer active = (ActiveComposer) composerParam;
                    // Reads the text inside a replace group, closes the group with end(false), and
                    // returns the string itself rather than Unit.
                    active.startReplaceGroup(666084174);
                    String text = label.text;
                    active.end(false);
                    return text;
                }
            case 3:
                {
                    TestingComposables composables = (TestingComposables) this.target;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The incoming changed value is only null-checked; TestingOptions instead
                    // receives flags computed by updateChangedFlags.
                    composables.TestingOptions(ComposeUtils.updateChangedFlags(7), composerParam);
                    return UnitValue.INSTANCE;
                }
            case 4:
                {
                    DialogNavigator navigator = (DialogNavigator) this.target;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Renders the navigator's content with flags from updateChangedFlags; obj2 is
                    // only null-checked.
                    ColorUtils.NavigatorContent(navigator, composerParam, ComposeUtils.updateChangedFlags(1));
                    return UnitValue.INSTANCE;
                }
            case 5:
                {
                    DialogHost host = (DialogHost) this.target;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Draws the dialog host's content using the same pattern of computed flags.
                    host.Content(ComposeUtils.updateChangedFlags(1), composerParam);
                    return UnitValue.INSTANCE;
                }
            case 6:
                {
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    int shouldRun = (changed & 3) != 2 ? 1 : i;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun != 0)) {
                        throw null;
                    }
                    active.skipToGroupEnd();
                    return UnitValue.INSTANCE;
                }
            case 7:
                {
                    IndexedValueFunction function = (IndexedValueFunction) this.target;
                    ItemScope scope = (ItemScope) obj;
                    Integer index = (Integer) obj2;
                    // The index and scope are null-checked before the captured function is called.
                    index.getClass();
                    scope.getClass();
                    // Clamps the function's result at zero: -5 becomes 0, and 12 stays 12.
                    return Math.max(((Number) function.invoke(scope, index)).longValue(), 0L);
                }
            case 8:
                {
                    ImageCropFragment fragment = (ImageCropFragment) this.target;
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    EmptyMarker empty = ComposerSentinels.EMPTY;
                    boolean shouldRun = (changed & 3) != 2;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun)) {
                        // The crop state is read from uiState on every executing pass and passed
                        // straight to CropScreen.
                        CropUiState state = (CropUiState) fragment.uiState.getValue();
                        // Both crop callbacks are remembered, and each is rebuilt only when the
                        // fragment instance changes or its slot is still empty. They are created
                        // with the numbers 0 and 1.
                        boolean fragmentChanged = active.changedInstance(fragment);
                        Object first = active.rememberedValue();
                        if (fragmentChanged || first == empty) {
                            first = new CropFragmentAction(fragment, 0);
                            active.updateRememberedValue(first);
                        }
                        NoArgFunction firstAction = (NoArgFunction) first;
                        boolean fragmentChanged1 = active.changedInstance(fragment);
                        Object second = active.rememberedValue();
                        if (fragmentChanged1 || second == empty) {
                            second = new CropFragmentAction(fragment, 1);
                            active.updateRememberedValue(second);
                        }
                        CropComposables.CropScreen(state, firstAction, (NoArgFunction) second, null, active, 8);
                    } else {
                        active.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 9:
                {
                    ExpandableContent content = (ExpandableContent) this.target;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Draws the expandable content with flags from updateChangedFlags; obj2 is
                    // only null-checked.
                    content.Content(ComposeUtils.updateChangedFlags(1), composerParam);
                    return UnitValue.INSTANCE;
                }
            case 10:
                {
                    Map map = (Map) this.target;
                    Integer num = (Integer) obj;
                    // Unboxing the key fails fast on null before anything is stored.
                    num.intValue();
                    AnimationValue value = (AnimationValue) obj2;
                    value.getClass();
                    // Map.put stores the animation value under the integer key and replaces any
                    // earlier value for that key.
                    map.put(num, value);
                    return UnitValue.INSTANCE;
                }
            case 11:
                {
                    RecordingState2 state = (RecordingState2) this.target;
                    CallbackItem callbackItem = (CallbackItem) obj;
                    ColorScheme colorScheme = (ColorScheme) obj2;
                    callbackItem.getClass();
                    // Consumes the callback item first. Then the packed value from obj2 is added
                    // through ColorScheme.plus to the current offsetState value, and the sum is
                    // written back with StringFormatter.setValue.
                    callbackItem.consume();
                    MutableState2 mutableState2 = state.offsetState;
                    StringFormatter.setValue(ColorScheme.plus(((ColorScheme) mutableState2.getValue()).packedValue, colorScheme.packedValue), mutableState2);
                    return UnitValue.INSTANCE;
                }
            case 12:
                {
                    ReportFragmentBase fragment = (NewThemeKanbanColumnFragment) this.target;
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    int shouldRun = (changed & 3) != 2 ? 1 : i;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun != 0)) {
                        // Wraps the kanban column content in the theme taken from the report view
                        // model's current theme state.
                        ZCThemeUtil.INSTANCE.ApplyTheme(fragment.getReportViewModel().getThemeState().theme, KanbanConstants.themedContent, active, 432);
                    } else {
                        active.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 13:
                {
                    HorizontalArrangement arrangement = (HorizontalArrangement) this.target;
                    DensityConverter density = (DensityConverter) obj;
                    Constraints2 constraints = (Constraints2) obj2;
                    // An unbounded width of Integer.MAX_VALUE is reported through
                    // ErrorUtil.reportError. If that call returns, the computation below still
                    // uses that width.
                    if (Constraints2.maxWidth(constraints.value) == Integer.MAX_VALUE) {
                        ErrorUtil.reportError("LazyVerticalGrid's width should be bound by parent.");
                    }
                    int width = Constraints2.maxWidth(constraints.value);
                    // Four columns separated by three gaps; the remainder goes to the first columns.
                    int available = width - density.roundToPx(arrangement.spacing()) * 3;
                    // Example: a width of 1001 and spacing that rounds to 10 px give available
                    // 971, cellWidth 242 and remainder 3, so the sizes are 243, 243, 243 and 242.
                    int cellWidth = available / 4;
                    int remainder = available % 4;
                    ArrayList arrayList = new ArrayList<>(4);
                    for (int column = 0; column < 4; column++) {
                        arrayList.add(Integer.valueOf((column < remainder ? 1 : 0) + cellWidth));
                    }
                    int[] sizes = ListUtils3.toIntArray(arrayList);
                    int[] positions = new int[sizes.length];
                    // arrange fills positions from the sizes, the full width and left-to-right
                    // direction. The sizes and positions arrays are then returned together in one
                    // DialogHelper.
                    arrangement.arrange(density, width, sizes, TextDirection.Ltr, positions);
                    return new DialogHelper(29, sizes, positions);
                }
            case 14:
                {
                    BaseListReportFragment fragment = (ListReportFragment) this.target;
                    ((Float) obj).getClass();
                    float delta = (Float) obj2;
                    // The float is truncated before negation, so a delta of 12.7 scrolls the
                    // RecyclerView by -12 vertically, and -3.9 scrolls it by 3.
                    fragment.getRecyclerView().scrollBy(0, -(int) delta);
                    return UnitValue.INSTANCE;
                }
            case 15:
                {
                    ReportMapBottomSheetFragment fragment = (ReportMapBottomSheetFragment) this.target;
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    EmptyMarker empty = ComposerSentinels.EMPTY;
                    boolean shouldRun = (changed & 3) != 2;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun)) {
                        MapReportViewModel viewModel = fragment.mapReportViewModel;
                        // Fails through throwUninitializedProperty when mapReportViewModel was
                        // never assigned. This check happens before any callback is remembered.
                        if (viewModel == null) {
                            NullChecks.throwUninitializedProperty("mapReportViewModel");
                            throw null;
                        }
                        // Three fragment callbacks are remembered in a fixed order, and each is
                        // rebuilt only when the fragment instance changes or its slot is empty.
                        // The first is an IndexedLambda created with 23; the other two are
                        // MapFragmentAction instances created with 0 and 1.
                        boolean fragmentChanged = active.changedInstance(fragment);
                        Object first = active.rememberedValue();
                        if (fragmentChanged || first == empty) {
                            first = new IndexedLambda(fragment, 23);
                            active.updateRememberedValue(first);
                        }
                        OneArgFunction firstAction = (OneArgFunction) first;
                        boolean fragmentChanged1 = active.changedInstance(fragment);
                        Object second = active.rememberedValue();
                        if (fragmentChanged1 || second == empty) {
                            second = new MapFragmentAction(fragment, 0);
                            active.updateRememberedValue(second);
                        }
                        NoArgFunction secondAction = (NoArgFunction) second;
                        boolean fragmentChanged2 = active.changedInstance(fragment);
                        Object third = active.rememberedValue();
                        if (fragmentChanged2 || third == empty) {
                            third = new MapFragmentAction(fragment, 1);
                            active.updateRememberedValue(third);
                        }
                        ReportMapComposables.MapScreen(viewModel, firstAction, secondAction, (NoArgFunction) third, active, 56);
                    } else {
                        active.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 16:
                {
                    ObserverCallback callback = (ObserverCallback) this.target;
                    CallbackItem callbackItem2 = (CallbackItem) obj;
                    // Forwards the packed value from obj2 to onDrag. Unlike case 11, the callback
                    // item in obj is not consumed here.
                    callback.onDrag(((ColorScheme) obj2).packedValue);
                    return UnitValue.INSTANCE;
                }
            case 17:
                {
                    ToolbarUtil.ToolbarWithActionsListener listener = (ToolbarUtil.ToolbarWithActionsListener) this.target;
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    int shouldRun = (changed & 3) != 2 ? 1 : i;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun != 0)) {
                        // Shows a toolbar titled with the filter label, plus a config built from
                        // the two apply labels. The captured listener receives its actions.
                        ToolbarUtil.INSTANCE.ToolbarWithActions(LocalizedStrings.stringResource(com.zoho.creator.app.R.string.manageusers_screen_label_filter_by, active),
                                new ToolbarUtil.ToolbarWithActionsConfig(LocalizedStrings.stringResource(com.zoho.creator.app.R.string.gallery_filter_apply_label,
                                active), LocalizedStrings.stringResource(com.zoho.creator.app.R.string.ui_label_apply, active)), null, listener, active, 1572912, 40);
                    } else {
                        active.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 18:
                {
                    ContentPane pane = (ContentPane) this.target;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Draws the pane's content with flags from updateChangedFlags; obj2 is only
                    // null-checked.
                    pane.Content(ComposeUtils.updateChangedFlags(1), composerParam);
                    return UnitValue.INSTANCE;
                }
            case 19:
                {
                    MonthYearPickerBottomSheetFragment monthYearPickerBottomSheetFragment = (MonthYearPickerBottomSheetFragment) this.target;
                    int month = (Integer) obj;
                    int year = (Integer) obj2;
                    Calendar calendar = Calendar.getInstance();
                    // DAY_OF_MONTH is set to 1 alongside MONTH (field 2, zero-based) and YEAR
                    // (field 1), so the current day cannot push a short month into the next one.
                    // For example, month 1 with year 2023 formats as February 2023 in an English
                    // locale, even on the 31st.
                    calendar.set(5, 1);
                    calendar.set(2, month);
                    calendar.set(1, year);
                    // Formats with the picker's configured locale; the pattern yields the full
                    // month name followed by a four-digit year.
                    String str = new SimpleDateFormat("MMMM yyyy", DateTimePickerFormatConfig.locale)
                            .format(calendar.getTime());
                    OneArgFunction function1 = monthYearPickerBottomSheetFragment.onMonthYearSelected;
                    // The formatted text reaches onMonthYearSelected only when a listener is set,
                    // but the sheet is dismissed either way.
                    if (function1 != null) {
                        str.getClass();
                        function1.invoke(str);
                    }
                    monthYearPickerBottomSheetFragment.dismiss();
                    return UnitValue.INSTANCE;
                }
            case 20:
                {
                    MultiImagePreviewBottomSheetFragment fragment = (MultiImagePreviewBottomSheetFragment) this.target;
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    EmptyMarker empty = ComposerSentinels.EMPTY;
                    int shouldRun = (changed & 3) != 2 ? 1 : i;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun != 0)) {
                        // Falls back to an empty title when there is no selected image, no details
                        // or no file name.
                        ImageEntry entry = fragment.getViewModel().selectedImage;
                        String fileName;
                        ImageDetails details;
                        if (entry == null || (details = entry.details) == null || (fileName = details.fileName) == null) {
                            fileName = "";
                        }
                        // Two BottomSheetAction callbacks, created with 1 and 2, are remembered
                        // for each fragment instance. They are passed as the sheet's two actions
                        // alongside the BottomSheetSlots content.
                        boolean fragmentChanged = active.changedInstance(fragment);
                        Object first = active.rememberedValue();
                        if (fragmentChanged || first == empty) {
                            first = new BottomSheetAction(fragment, 1);
                            active.updateRememberedValue(first);
                        }
                        NoArgFunction firstAction = (NoArgFunction) first;
                        boolean fragmentChanged1 = active.changedInstance(fragment);
                        Object second = active.rememberedValue();
                        if (fragmentChanged1 || second == empty) {
                            second = new BottomSheetAction(fragment, 2);
                            active.updateRememberedValue(second);
                        }
                        BottomSheetBaseUIKt.BottomSheetBaseUI(null, fileName, null, false, firstAction, (NoArgFunction) second, BottomSheetSlots.content, active, 1572864, 13);
                    } else {
                        active.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 21:
                {
                    MultiImagePreviewNewThemeActivity activity = (MultiImagePreviewNewThemeActivity) this.target;
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    int stable = MultiImagePreviewNewThemeActivity.stableFlag;
                    EmptyMarker empty = ComposerSentinels.EMPTY;
                    int shouldRun = (changed & 3) != 2 ? 1 : i;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun != 0)) {
                        // The view model is fetched on every executing pass. Only the three
                        // PreviewActivityAction callbacks, created with 2, 3 and 4, are
                        // remembered, and each is rebuilt when the activity instance changes.
                        MultiImageViewModel viewModel = activity.getViewModel();
                        boolean activityChanged = active.changedInstance(activity);
                        Object first = active.rememberedValue();
                        if (activityChanged || first == empty) {
                            first = new PreviewActivityAction(activity, 2);
                            active.updateRememberedValue(first);
                        }
                        OneArgFunction firstAction = (OneArgFunction) first;
                        boolean activityChanged1 = active.changedInstance(activity);
                        Object second = active.rememberedValue();
                        if (activityChanged1 || second == empty) {
                            second = new PreviewActivityAction(activity, 3);
                            active.updateRememberedValue(second);
                        }
                        OneArgFunction secondAction = (OneArgFunction) second;
                        boolean activityChanged2 = active.changedInstance(activity);
                        Object third = active.rememberedValue();
                        if (activityChanged2 || third == empty) {
                            third = new PreviewActivityAction(activity, 4);
                            active.updateRememberedValue(third);
                        }
                        MultiImageComposables.MultiImageContent(viewModel, firstAction, secondAction, (OneArgFunction) third, null, active, 8);
                    } else {
                        active.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 22:
                {
                    MultiImageItem item = (MultiImageItem) this.target;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Shows the item's image preview with flags from updateChangedFlags; obj2 is
                    // only null-checked.
                    MultiImageComposables.ImagePreview(item, composerParam, ComposeUtils.updateChangedFlags(9));
                    return UnitValue.INSTANCE;
                }
            case 23:
                {
                    SnapshotObserverRegistry registry = (SnapshotObserverRegistry) this.target;
                    Set set = (Set) obj;
                    SnapshotHandle state = (SnapshotHandle) obj2;
                    Counter counter = new Counter(0);
                    // Every read of the observed set and every resume below happen while
                    // registry.lock is held.
                    synchronized (registry.lock) {
                        HashedObjectSet observed = registry.observedSet;
                        // The action receives each occupied element and also captures the incoming
                        // set, the registry and the counter. Afterwards, counter.value is read
                        // back as a list.
                        TaggedLambda action = new TaggedLambda(set, registry, counter, 22);
                        FunctionArity.check(1, action);
                        Object[] elements = observed.elements;
                        long[] metadata = observed.metadata;
                        // Walk the metadata groups and visit every occupied slot.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // A group is skipped only when every byte in the word has its top
                                // bit set and its lowest bit clear. The negative literal is the
                                // 0x8080808080808080L mask written in decimal.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Visits 8 slots in each group before lastGroup and 7 in
                                    // lastGroup. With lastGroup 1, group 0 gives ~(-1) >>> 31 = 0,
                                    // and group 1 gives ~0 >>> 31 = 1.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A low byte below 128 (top bit clear) marks an occupied
                                        // slot, whose element sits at group * 8 + slot; for
                                        // example, group 1 slot 2 is elements[10].
                                        if ((0xffL & word) < 128L) {
                                            action.invoke(elements[(group << 3) + slot]);
                                        }
                                        word >>= 8;
                                    }
                                    // Only lastGroup yields fewer than 8 slots, so the walk stops
                                    // once that group has been visited.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        // When counter.value is non-null, each PendingResume in it is resumed with
                        // Unit in index order, still inside the lock.
                        List list = (List) counter.value;
                        if (list != null) {
                            int size = list.size();
                            for (; i < size; i++) {
                                ((PendingResume) list.get(i)).resume(UnitValue.INSTANCE);
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 24:
                {
                    StreamHandler handler = (StreamHandler) this.target;
                    InputStream inputStream = (InputStream) obj;
                    DecodeOptions options = (DecodeOptions) obj2;
                    // Both arguments are null-checked before the stream is wrapped in a
                    // StreamSource and handed to the handler.
                    inputStream.getClass();
                    options.getClass();
                    handler.invoke(new StreamSource(inputStream), options);
                    return UnitValue.INSTANCE;
                }
            case 25:
                {
                    TestingScreenComponents components = (TestingScreenComponents) this.target;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    components.TestingScreen(ComposeUtils.updateChangedFlags(7), composerParam);
                    return UnitValue.INSTANCE;
                }
            case 26:
                {
                    OfflineFormActivity activity = (OfflineFormActivity) this.target;
                    Composer composerParam = (Composer) obj;
                    int changed = (Integer) obj2;
                    int stable = OfflineFormActivity.stableFlag;
                    int shouldRun = (changed & 3) != 2 ? 1 : i;
                    int flags = changed & 1;
                    ActiveComposer active = (ActiveComposer) composerParam;
                    if (active.shouldExecute(flags, shouldRun != 0)) {
                        // Shows a Back-mode toolbar titled with the current titleState value, with
                        // OfflineFormBackAction as the back handler and a remembered
                        // ActivityLambda as extra content.
                        ToolbarUtil.INSTANCE.Toolbar((String) activity.titleState.getValue(), ToolbarUtil.ToolbarMode.Back, null, null, null, null,
                                null, new OfflineFormBackAction(activity), null, null, ComposableLambdas.rememberLambda(1068523263, new ActivityLambda(activity, 13), active), true, active, 48, 438,
                                892);
                    } else {
                        active.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 27:
                {
                    CommentsViewModel viewModel = (CommentsViewModel) this.target;
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Renders the image file-name content for the comments view model with the
                    // plain companion modifier and computed flags.
                    CommentComposables.ImageFileNameContent(viewModel, companion, composerParam, ComposeUtils.updateChangedFlags(9));
                    return UnitValue.INSTANCE;
                }
            case 28:
                {
                    MultipartBody body = (MultipartBody) this.target;
                    Context context = (Context) obj;
                    UploadRequest request = (UploadRequest) obj2;
                    // The context, request and body are each null-checked before the upload runs.
                    // Because the body comes from the final target, one instance always uploads
                    // the same body.
                    context.getClass();
                    request.getClass();
                    Semaphore permits = MultipartUploader.permits;
                    body.getClass();
                    return MultipartUploader.execute(context, request, null, body);
                }
            default:
                {
                    // Reached for every switchId outside 0 to 28; renders the payment gateway
                    // screen for the captured state.
                    PaymentGatewayState state = (PaymentGatewayState) this.target;
                    Composer composerParam = (Composer) obj;
                    ((Integer) obj2).getClass();
                    PaymentGatewayNewThemeComposeUIKt.PaymentGatewayScreen(state, composerParam, ComposeUtils.updateChangedFlags(1));
                    return UnitValue.INSTANCE;
                }
        }
    }

    /**
     * General form: target must be the object that the chosen switchId's case casts it to.
     */
    public ComposeLambdaDispatcher2(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    /**
     * Behaves like the two-argument constructor; the middle int is not stored.
     */
    public ComposeLambdaDispatcher2(Object target, int unused, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }
}
