/*
 * Bundles twenty-three small callbacks behind one three-argument invoke. The classId chosen at
 * construction picks the switch branch, and captured supplies the single object that branch reads.
 * Most branches receive a composer in p2. Some of them check a changed mask in p3 and either build
 * text, icons, rows or columns or skip to the group end, while others return a modifier. The
 * remaining branches update a calendar report view model, a text selection, a form delete dialog,
 * a lock or a URL template. Branch 19 builds an instance of this same class with classId 20 to
 * make its animated indicator, and branch 1 hands its arguments to ComposeContentLambda2.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetContentUI;
import com.zoho.creator.ui.base.Group;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.compose.util.ComposeUtil;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.camera.ComposeVideoActivity;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Each instance acts as one fixed callback: both fields are final, so a given object runs the same
 * branch on the same captured value every time it is invoked, and a different capture needs a new
 * instance.
 */
public final class ComposeContentLambda9 implements Callback3 {
    /**
     * Selects the switch branch in invoke. Values 0 to 21 have their own case, and any other value
     * falls to the default branch, which treats captured as a nested Callback3.
     */
    public final int classId;
    /**
     * The one value each branch casts to its own type. If classId and the captured type do not
     * match, the cast in that branch throws a ClassCastException on the first invoke.
     */
    public final Object captured;

    /**
     * Always selects the lock-release branch 11. The owner token is accepted but not stored, so
     * only the lock itself ends up in captured.
     */
    public ComposeContentLambda9(LockImpl captured, LockOwnerToken owner) {
        classId = 11;
        this.captured = captured;
    }

    /**
     * General constructor for every branch, including the classId 20 instance that branch 19
     * creates around the current IndicatorBounds.
     */
    public ComposeContentLambda9(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    /**
     * p1, p2 and p3 mean different things per branch. In the composable branches p2 is the
     * composer and p3 is the boxed changed mask. Branch 2 takes a list, a count and a date, branch
     * 7 takes two offsets and a flag, and branch 15 takes an index, a name and a parameter type.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int id = this.classId;
        // These locals are shared by the branches below. nodeFactory creates a layout node when
        // the composer is inserting, emptyModifier is the base for the modifiers built here, and
        // empty is the sentinel that rememberedValue returns for a slot that was never written.
        NodeFactory nodeFactory = NodeFactories.DEFAULT;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        EmptySlot empty = SlotMarkers.EMPTY;
        // unchanged is ORed into a changed mask when a compared parameter is equal. result starts
        // true and is what branch 7 returns unless it turns false. flag starts false and becomes
        // true only in branch 8.
        int unchanged = 2;
        boolean result = true;
        UnitValue unit = UnitValue.INSTANCE;
        boolean flag = false;
        Object obj = this.captured;
        switch (id) {
            case 0: {
                StyleHolder styleHolder = (StyleHolder) obj;
                RowContent rowContent = (RowContent) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                // Renders unless the mask ANDed with 0x11 equals exactly 16. For example, changed
                // 16 gives 16 and lets the body be skipped, while changed 0, 1 or 17 asks to
                // render. The low bit goes to shouldExecute alongside this decision.
                boolean shouldRender = (changed & 0x11) != 16 ? true : flag;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    // Shows the localized retry label using the text style from the captured
                    // holder. The remaining arguments are zeros, nulls and false, followed by the
                    // trailing mask.
                    TextLabel.render(ResourceStrings.stringResource(R.string.chat_agent_retry, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, (TextStyleSpec) styleHolder.textStyle, composer, 0, 0, 131070);
                } else {
                    // Skipping keeps the previously composed label, so no work is done when
                    // nothing changed.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                CapturedValue capturedValue = (CapturedValue) obj;
                ScopeArgument scope = (ScopeArgument) p1;
                // Does no work itself. It wraps p3, the captured value and the scope in a new
                // ComposeContentLambda2 with id 2 and returns that object. p2 is not read.
                return new ComposeContentLambda2(p3, capturedValue, scope, 2);
            }
            case 2: {
                com.zoho.creator.ui.report.calendarreport.CalendarReportDelegate delegate = (com.zoho.creator.ui.report.calendarreport.CalendarReportDelegate) obj;
                List eventList = (List) p1;
                int count = (Integer) p2;
                Date fromDate = (Date) p3;
                eventList.subList(eventList.size() - count, eventList.size() - 1);
                // The same fromDate is passed as both date arguments of the new list state that
                // holds the incoming events.
                ListState listComponents = new ListState(eventList, fromDate, fromDate);
                ReportViewModel reportViewModel = delegate.viewModel;
                if (reportViewModel == null) {
                    // A missing view model ends this branch here, before anything is stored. The
                    // same check guards each of the three reads of delegate.viewModel below.
                    SharedHelpers.throwUninitialized("viewModel");
                    throw null;
                }
                // Stores the new events on the view model before the report refresh and the bottom
                // sheet below.
                reportViewModel.listState = listComponents;
                Date time = reportViewModel.selectedDate.getTime();
                BaseReportViewModel baseViewModel = delegate.viewModel;
                if (baseViewModel == null) {
                    SharedHelpers.throwUninitialized("viewModel");
                    throw null;
                }
                // Refreshes the calendar report for the view model's selected date, not for
                // fromDate, using the report held by the view model cast to CalendarReport.
                com.zoho.creator.ui.report.calendarreport.CalendarReportDelegate.refreshForDate(time, (CalendarReport) baseViewModel.getReport());
                ReportViewModel reportViewModel2 = delegate.viewModel;
                if (reportViewModel2 == null) {
                    SharedHelpers.throwUninitialized("viewModel");
                    throw null;
                }
                // Formats the selected date as day, full month name and four-digit year, and uses
                // the result as the label of the sheet.
                CharSequence formatted = DateFormat.format("d MMMM, yyyy", reportViewModel2.selectedDate);
                String dateLabel = (String) formatted;
                CalendarReportListBottomSheetFragment calendarReportListBottomSheetFragment = new CalendarReportListBottomSheetFragment();
                calendarReportListBottomSheetFragment.dateLabel = dateLabel;
                androidx.fragment.app.Fragment fragment = delegate.calendarReportFragment;
                if (fragment == null) {
                    SharedHelpers.throwUninitialized("calendarReportFragment");
                    throw null;
                }
                // Shows the sheet in the child fragment manager of the calendar report fragment
                // under a fixed tag. If that fragment is missing, this branch throws before show
                // runs, but the list state stored above remains on the view model.
                calendarReportListBottomSheetFragment.show(fragment.getChildFragmentManager(), "CalendarReportListBottomSheetFragment");
                return unit;
            }
            case 3: {
                ModifierHolder modifierHolder = (ModifierHolder) obj;
                UiModifier modifier = (UiModifier) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                // Opens a replace group that the end(false) below closes on every path. This keeps
                // the group structure the same whether or not the modifier gets wrapped.
                composer.startReplaceGroup(2046964787);
                // Walks two levels up from the hosting view. If there is no parent, or the
                // grandparent is not a ViewGroup, no pointer handling is added and the incoming
                // modifier is returned unchanged.
                ViewParent parent = ((View) composer.consume(AndroidLocals.LOCAL_VIEW)).getParent();
                ViewParent parent2 = parent != null ? parent.getParent() : null;
                ViewGroup viewGroup = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                if (viewGroup != null) {
                    Integer layerKey = modifierHolder.config.getLayerKey();
                    // The non-short-circuit | makes both changed calls run on every composition,
                    // so both comparisons are always recorded.
                    boolean invalid = composer.changed(modifierHolder) | composer.changedInstance(viewGroup);
                    Object handler = composer.rememberedValue();
                    // The handler is rebuilt on first use, when the slot still holds the empty
                    // sentinel, or when either the holder or the view group changes. Otherwise the
                    // same handler object is reused across recompositions.
                    if (invalid || handler == empty) {
                        handler = new PointerHandler(0, modifierHolder, viewGroup);
                        composer.updateRememberedValue(handler);
                    }
                    // Passes the layer key and the view group, together with the remembered
                    // handler, to pointerInput on the incoming modifier.
                    modifier = PointerModifiers.pointerInput(modifier, layerKey, viewGroup, (PointerInputEventHandler) handler);
                }
                composer.end(false);
                return modifier;
            }
            case 4: {
                ResultHandler resultHandler = (ResultHandler) obj;
                Throwable th = (Throwable) p1;
                InterceptContext context = (InterceptContext) p3;
                // Forwards only the throwable to the captured handler and returns unit. The value
                // in p2 is not read.
                resultHandler.invoke(th);
                return unit;
            }
            case 5: {
                TextStyleSpec textStyle = (TextStyleSpec) obj;
                TooltipScope tooltipScope = (TooltipScope) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                // When neither bit in mask 6 is set yet, the scope is compared now. If bit 8 is
                // clear the comparison is by equality, otherwise by instance. A change ORs in 4
                // and an equal scope ORs in 2.
                if ((changed & 6) == 0) {
                    changed |= ((changed & 8) == 0 ? ((SlotComposerImpl) slotComposer).changed(tooltipScope)
                            : ((SlotComposerImpl) slotComposer).changedInstance(tooltipScope)) ? 4 : unchanged;
                }
                // The body may be skipped only when the mask ANDed with 0x13 is exactly 18. For
                // example, an incoming 16 with an unchanged scope becomes 18 and may skip, while
                // an incoming 0 with an unchanged scope becomes 2 and renders.
                boolean shouldRender = (changed & 0x13) == 18 ? false : result;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    float tooltipSpacing = TooltipMetrics.spacing;
                    // Packs the 19 and 10 caret dimensions into one long for CaretSize.
                    long caretDimensions = SizePacking.pack(19.0F, 10.0F);
                    CaretSize caretSize = new CaretSize(caretDimensions);
                    CornerShape shape = CornerShapes.rounded(5.0F);
                    // The tooltip fill comes from the report module's onboarding color resource,
                    // and the other color passed is transparent. The shape is rounded with 5.0,
                    // and the modifier is the empty modifier carrying the mention onboarding test
                    // tag.
                    long containerColor = ResourceValues.colorResource(com.zoho.creator.ui.report.base.R.color.comment_onboarding_tooltip_color, composer);
                    long transparent = ColorValue.TRANSPARENT;
                    // The tooltip body is a composable lambda around ShowHeaderFactory with the
                    // captured text style. The mask keeps only the scope's bits (changed & 0xe)
                    // and ORs in the constant 0x36030000.
                    ElevatedTooltip.render(tooltipScope, AutomationTestTagModifierKt.testTag(emptyModifier, TestTags.INSTANCE.tagFor(TestTagId.MENTION_ONBOARDING_TOOLTIP)), caretSize,
                            0.0F, shape, transparent, containerColor, 2.0F, LambdaFactory.composableLambda(1002635772, new ShowHeaderFactory(textStyle, 20), composer), composer,
                            changed & 0xe | 0x36030000, 68);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Bitmap bitmap = (Bitmap) obj;
                UiModifier modifier = (UiModifier) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                int requestCode = ComposeVideoActivity.requestCode;
                if ((changed & 6) == 0) {
                    // Only the modifier is compared here. A change adds 4 and an equal modifier
                    // adds 2, so an incoming 0 with the same modifier becomes 2.
                    changed |= ((SlotComposerImpl) slotComposer).changed(modifier) ? 4 : unchanged;
                }
                boolean shouldRender = (changed & 0x13) == 18 ? false : result;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    // A null bitmap still opens and closes a replace group with its own key, so
                    // the group structure stays consistent whether or not an image is drawn.
                    if (bitmap == null) {
                        composer.startReplaceGroup(-852538802);
                    } else {
                        composer.startReplaceGroup(-852538801);
                        // Moves the modifier bits six places left. With changed 4, 4 << 6 is 256,
                        // masking with 0x380 keeps 256, and ORing 0x6030 gives 0x6130.
                        ImageComposables.image(new LoadedBitmap(bitmap), null, modifier, ScaleModes.FIT, composer, changed << 6 & 0x380 | 0x6030, 232);
                    }
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                NwSelection nwSelection = (NwSelection) obj;
                int start = (Integer) p1;
                int end = (Integer) p2;
                boolean booleanValue = (Boolean) p3;
                // With the flag false, both offsets are first mapped back to the original text
                // through offsetMapping. With the flag true, they are used as given.
                if (!booleanValue) {
                    start = nwSelection.offsetMapping.toOriginal(start);
                }
                if (!booleanValue) {
                    end = nwSelection.offsetMapping.toOriginal(end);
                }
                // When selection is disabled, nothing changes and the branch returns false.
                if (nwSelection.enabled) {
                    // The current selection is packed into one long, with the start in the upper
                    // 32 bits and the end in the lower 32. For example, (3L << 32) | 7 decodes to
                    // start 3 and end 7, and a request for exactly that range returns false
                    // without side effects.
                    long selection = nwSelection.textValue.selection;
                    int zeroRange = TextRanges.ZERO;
                    if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                        // Both offsets must lie between 0 and the text length inclusive. With a
                        // text of length 5, start 2 and end 6 fail this test, so the toolbar and
                        // handles are hidden and the branch returns false.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= nwSelection.textValue.annotated.text.length()) {
                            // A non-collapsed range built from mapped offsets enters selection
                            // mode. A collapsed range, or offsets passed with the flag true, hides
                            // the toolbar and sets the handle state to None instead.
                            if (!booleanValue && start != end) {
                                nwSelection.manager.enterSelectionMode(true);
                            } else {
                                SelectionManagerState manager = nwSelection.manager;
                                manager.setToolbarShown(false);
                                manager.setHandleState(HandleMode.None);
                            }
                            // Reports the new range through onValueChange with the same annotated
                            // text, so only the selection changes. result stays true on this path.
                            nwSelection.callbacks.onValueChange.invoke(new EditValue(nwSelection.textValue.annotated, RangePacking.pack(start, end), null));
                        } else {
                            SelectionManagerState manager = nwSelection.manager;
                            manager.setToolbarShown(false);
                            manager.setHandleState(HandleMode.None);
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
                return result;
            }
            case 8: {
                Group group = (Group) obj;
                ColumnContent columnScope = (ColumnContent) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                boolean shouldRender = (changed & 0x11) != 16;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    // Builds a column node step by step. The measure policy, locals, compound key
                    // hash and materialized modifier are set on a node that is created when
                    // inserting and reused otherwise, and end(true) closes that node after the
                    // header.
                    ColumnPolicy measurePolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMapSnapshot locals = composer.currentLocalMap();
                    UiModifier composeModifier = ModifierUtils.materialize(composer, emptyModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdater.set(composer, NodeSetters.SET_KEY_HASH, boxedKeyHash);
                    NodeUpdater.updateKeyHash(composer);
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, composeModifier);
                    // flag becomes true only when the group has a non-empty title. An empty title
                    // leaves flag false for the conditional call below.
                    if (group.title.length() > 0) {
                        flag = true;
                    }
                    // The IndexedLambda is remembered with no keys, so it is created on the first
                    // composition and reused after that.
                    Object visibilityLambda = composer.rememberedValue();
                    if (visibilityLambda == empty) {
                        visibilityLambda = new IndexedLambda(24);
                        composer.updateRememberedValue(visibilityLambda);
                    }
                    // Derives the header modifier by passing the empty modifier, the title flag
                    // and the remembered lambda to conditional.
                    UiModifier headerModifier = ComposeExtensionsKt.conditional(emptyModifier, flag, (Callback1) visibilityLambda);
                    // Renders the group header inside the column node opened above, with 384 as
                    // its mask.
                    EnvironmentUserSwitchBottomSheetContentUI.instance.renderGroupHeader(group, headerModifier, composer, 384);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                ThemeSheetFragment sheetFragment = (ThemeSheetFragment) obj;
                ColumnContent columnScope = (ColumnContent) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                boolean shouldRender = (changed & 0x11) != 16;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    // The sheet background color is taken from the surface color of the current UI
                    // state.
                    long background = ColorUtils.toColor(((ColorToken) sheetFragment.getUiState().colors.surface).value);
                    sheetFragment.getUiState();
                    Context context = sheetFragment.mContext;
                    // A missing context throws here, before any node is opened, so no partly built
                    // column is left behind.
                    if (context == null) {
                        SharedHelpers.throwUninitialized("mContext");
                        throw null;
                    }
                    // Converts 12 dp to pixels for this context and uses that size for all four
                    // corners of the background shape.
                    float radius = ZCBaseUtil.dpToPx(context, 12);
                    CornerSizeDp cornerSize = new CornerSizeDp(radius);
                    CornerShape defaultShape = CornerShapes.DEFAULT;
                    UiModifier backgroundModifier = ColorUtils.background(emptyModifier, background, new CornerShape(cornerSize, cornerSize, cornerSize, cornerSize));
                    ColumnPolicy measurePolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMapSnapshot locals = composer.currentLocalMap();
                    UiModifier composeModifier = ModifierUtils.materialize(composer, backgroundModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdater.set(composer, NodeSetters.SET_KEY_HASH, boxedKeyHash);
                    NodeUpdater.updateKeyHash(composer);
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, composeModifier);
                    // The header is emitted before the content inside the same column node, so it
                    // comes first in the column.
                    sheetFragment.renderHeader(0, composer);
                    sheetFragment.renderContent(0, composer);
                    composer.end(true);
                    // The spacer of height 30 is emitted after end(true) has closed the column, so
                    // it follows the column as a sibling instead of sitting inside it.
                    Spacers.spacer(composer, SizeModifiers.height(emptyModifier, 30.0F));
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                com.zoho.creator.ui.form.FormBaseFragment formFragment = (com.zoho.creator.ui.form.FormBaseFragment) obj;
                FormField field = (FormField) p1;
                KeyedValueList optionList = (KeyedValueList) p2;
                Callback0 onConfirm = (Callback0) p3;
                // Dismisses an earlier delete popup, if one exists, before the confirmation dialog
                // is built.
                FormPopup popup = formFragment.deletePopup;
                if (popup != null) {
                    FormPopup.dismiss(popup);
                }
                // Bundles the field, its option list and the fragment for the positive button's
                // listener, which also receives the dialog.
                FieldSelection fieldSelection = new FieldSelection(field, optionList, formFragment, 28);
                ZCBaseActivity aActivity = formFragment.getBaseActivity();
                String string = formFragment.getString(com.zoho.creator.ui.form.R.string.form_subform_deleteconformation);
                String string2 = formFragment.getString(com.zoho.creator.ui.form.R.string.ui_label_delete);
                // Builds a warning-style two-button dialog with an empty title, the subform delete
                // confirmation as its message and the delete label as its button text.
                CustomAlertDialog dialog = AlertDialogUtil.createTwoButtonDialog(aActivity, "", string, string2,
                        TwoButtonAlertDialogInfo.Companion.create(formFragment.getBaseActivity(), DefaultAlertDialogType.WARNING));
                // Touching outside the dialog does not cancel it. Any cancel that does happen runs
                // the listener built from the p3 callback.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(new CancelListener(onConfirm, 1));
                LazyValue baseUtilHolder = ZCBaseUtil.lazyHolder;
                // Button -1 gets the listener that carries the field selection and the dialog.
                // Button -2 gets one that carries the p3 callback and the dialog.
                AlertDialogUtil.getButton(dialog, -1).setOnClickListener(new ClickActionListener2(9, fieldSelection, dialog));
                AlertDialogUtil.getButton(dialog, -2).setOnClickListener(new DialogButtonClickListener(onConfirm, dialog, 1));
                return unit;
            }
            case 11: {
                LockImpl lock = (LockImpl) obj;
                Throwable th = (Throwable) p1;
                UnitValue value = (UnitValue) p2;
                InterceptContext context = (InterceptContext) p3;
                // Clears the recorded owner through the shared OWNER updater before unlock is
                // called with a null owner.
                LockImpl.OWNER.set(lock, null);
                lock.unlock(null);
                return unit;
            }
            case 12: {
                NewThemeSearchFragment newThemeSearchFragment = (NewThemeSearchFragment) obj;
                FieldFormatter fieldFormatter = (FieldFormatter) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                boolean shouldRender = (changed & 0x11) != 16 ? true : flag;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    // Lays out a row on the padded modifier with its children centered vertically,
                    // using the same node steps as the column branches above.
                    UiModifier padded = ResourceValues.padding(EmptyModifier.INSTANCE, 20.0F, 0.0F, 0.0F, 8.0F, 6);
                    VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                    RowPolicy measurePolicy = RowPolicies.measurePolicy(Arrangements.START, centerVertically, composer, 48);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMapSnapshot locals = composer.currentLocalMap();
                    UiModifier composeModifier = ModifierUtils.materialize(composer, padded);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdater.set(composer, NodeSetters.SET_KEY_HASH, boxedKeyHash);
                    NodeUpdater.updateKeyHash(composer);
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, composeModifier);
                    // Shows the duplicate-values label in the theme palette's error color, using
                    // the theme's body-small style converted to a compose text style.
                    TextLabel.render(ResourceStrings.stringResource(com.zoho.creator.ui.base.R.string.new_theme_label_duplicate_values, composer), null,
                            ColorUtils.toColor(((PaletteColors) newThemeSearchFragment.getThemeUiState().colors.palette).errorColor), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, ComposeExtensionsM3Kt.toComposeTextStyle(((TextStyleSet) newThemeSearchFragment.getThemeUiState().typography.styles).bodySmall(), composer), composer, 0, 0, 131066);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                OfflineFormActivity offlineFormActivity = (OfflineFormActivity) obj;
                RowContent rowContent = (RowContent) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                int requestCode = OfflineFormActivity.requestCode;
                boolean shouldRender = (changed & 0x11) != 16;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    // When deleteVisible is false, an empty replace group with its own key takes
                    // the place of the icon, so the group structure does not depend on visibility.
                    if ((Boolean) offlineFormActivity.deleteVisible.getValue()) {
                        composer.startReplaceGroup(-1920956674);
                        String deleteIcon = ResourceStrings.stringResource(com.zoho.creator.a.R.string.icon_delete, composer);
                        TypographyManager typographyManager = TypographyManager.instance;
                        IconFontFamily iconFont = TypographyManager.getIconFontFamily();
                        // The delete icon is a glyph from the icon font at 17 sp, drawn in the
                        // current content color.
                        long fontSize = TextUnits.sp(17);
                        long color = ((ColorValue) composer.consume(ContentColorLocals.LOCAL_CONTENT_COLOR)).value;
                        boolean changedActivity = composer.changedInstance(offlineFormActivity);
                        Object onDelete = composer.rememberedValue();
                        // The click callback is rebuilt only on first use or when the activity
                        // instance changes, so recompositions with the same activity keep it.
                        if (changedActivity || onDelete == empty) {
                            onDelete = new ActivityCallback(offlineFormActivity, 0);
                            composer.updateRememberedValue(onDelete);
                        }
                        // The glyph's clickable area is padded by 16 and 10 around it.
                        TextLabel.render(deleteIcon, ResourceValues.paddingXY(ClickModifiers.clickable(15, (Callback0) onDelete, emptyModifier, null, false), 16.0F, 10.0F), color, fontSize, null, iconFont, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 261992);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1920399325);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                ClickTarget listener = (ClickTarget) obj;
                UiModifier composed = (UiModifier) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                composer.startReplaceGroup(374375707);
                // The listener node is remembered without keys, so one node is kept for this call
                // site and only its fields are updated on each composition.
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    remembered = new ListenerNode();
                    composer.updateRememberedValue(remembered);
                }
                ListenerNode listenerNode = (ListenerNode) remembered;
                // Points the kept node at the current listener. Any previous attachment is
                // detached by clearing its owner, and then the reference to it is dropped.
                listenerNode.target = listener;
                AttachedNode attachedNode = listenerNode.attached;
                if (attachedNode != null) {
                    attachedNode.owner = null;
                }
                listenerNode.attached = null;
                composer.end(false);
                return listenerNode;
            }
            case 15: {
                UrlTemplateBuilder builder = (UrlTemplateBuilder) obj;
                int index = (Integer) p1;
                String name = (String) p2;
                ParamType location = (ParamType) p3;
                // parameters that are optional or have a default value go into the query, the rest into the path
                ParamLocation paramLocation = !(location instanceof OptionalParamType) && !((CallableInfo) builder.function).getSignature().hasDefault(index)
                        ? ParamLocation.PATH : ParamLocation.QUERY;
                // For a required parameter named id, the path gains a slash and the placeholder
                // built from the name. For an optional parameter named page, the query parameter
                // page gets the value {page}.
                switch (paramLocation) {
                    case PATH: {
                        String placeholder = StringJoins.surround('}', "{", name);
                        // Appends one segment for each path parameter in the order this callback
                        // runs, so that call order fixes the order of placeholders in the path.
                        builder.path = (String) builder.path + "/" + placeholder;
                        break;
                    }
                    case QUERY:
                        builder.addQueryParameter(name, "{" + name + "}");
                        break;
                    default:
                        WhenErrors.noBranch();
                        unit = null;
                        break;
                }
                return unit;
            }
            case 16: {
                RecoveryTarget recoveryTarget = (RecoveryTarget) obj;
                Throwable th = (Throwable) p1;
                UnitValue value = (UnitValue) p2;
                InterceptContext context = (InterceptContext) p3;
                // Ignores the throwable, value and context, and only resets the captured target.
                recoveryTarget.reset();
                return unit;
            }
            case 17: {
                ScrollIndicatorConfig chain = (ScrollIndicatorConfig) obj;
                MeasureContext measureContext = (MeasureContext) p1;
                // Measures the child once with the incoming packed constraints, and the layout
                // below takes the child's exact width and height.
                PlacedItem placed = ((MeasurableItem) p2).measure(((ConstraintsValue) p3).packed);
                // When the NaN comparison holds, the baseline is half the child's width for a
                // vertical axis and half its height otherwise. For a vertical child 40 wide and 10
                // high, that gives 20.
                int baseline = DpValue.areEqual(Float.NaN, Float.NaN) ? chain.orientation == Axis.Vertical ? placed.width / 2 : placed.height / 2
                        : measureContext.roundToPx(Float.NaN);
                int width = placed.width;
                int height = placed.height;
                // Reports that value as this layout's first baseline alignment line, and the
                // FunctionProviderHolder wrapping the measured child is passed along for
                // placement.
                Map singletonMap = Collections.singletonMap(AlignmentLines.FIRST_BASELINE, baseline);
                return measureContext.layout(width, height, singletonMap, new FunctionProviderHolder(placed, 20));
            }
            case 18: {
                ObservableValue observableValue = (ObservableValue) obj;
                RowContent rowContent = (RowContent) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                boolean shouldRender = (changed & 0x11) != 16 ? true : flag;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    String infoIcon = ResourceStrings.stringResource(com.zoho.creator.a.R.string.icon_info, composer);
                    boolean changedValue = composer.changed(observableValue);
                    Object onClick = composer.rememberedValue();
                    // The info click action is rebuilt on first use or when the observable value
                    // changes, and is reused otherwise.
                    if (changedValue || onClick == empty) {
                        onClick = new ToggleAction(observableValue, 9);
                        composer.updateRememberedValue(onClick);
                    }
                    Callback0 onInfoClick = (Callback0) onClick;
                    // Shows the info glyph as a caption that receives the remembered action, with
                    // 384 as its mask.
                    ComposeUtil.instance.caption(infoIcon, onInfoClick, composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                ChatState chatState = (ChatState) obj;
                List sections = (List) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                // Compares the sections list in the same way as branch 5 compares its scope:
                // equality when bit 8 is clear, instance otherwise, adding 4 for a change and 2
                // for none.
                if ((changed & 6) == 0) {
                    changed |= ((changed & 8) == 0 ? ((SlotComposerImpl) slotComposer).changed(sections)
                            : ((SlotComposerImpl) slotComposer).changedInstance(sections)) ? 4 : unchanged;
                }
                boolean shouldRender = (changed & 0x13) != 18 ? true : flag;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    Dividers dividers = Dividers.INSTANCE;
                    // Picks the bounds of the chat state's current page. A page index outside the
                    // sections list makes List.get throw.
                    IndicatorBounds bounds = (IndicatorBounds) sections.get(chatState.currentPage());
                    // Wraps those bounds in a new instance of this class with classId 20, whose
                    // branch animates the indicator from them.
                    UiModifier indicatorModifier = ModifierUtils.composed(emptyModifier, new ComposeContentLambda9(bounds, 20));
                    // Draws the divider in the theme's primary color with that composed indicator
                    // modifier.
                    dividers.draw(0.0F, 3072, 2, ((ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS)).primary(), composer, indicatorModifier);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                IndicatorBounds bounds = (IndicatorBounds) obj;
                UiModifier composed = (UiModifier) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                composer.startReplaceGroup(-398757863);
                float width = bounds.width;
                EasingFunction easing = Easings.DEFAULT;
                // Width and offset use the same tween spec, so the indicator moves and resizes
                // together when the bounds of the current page change.
                StateValue animatedWidth = DpAnimations.animate(width, AnimationSpecs.tween(250, 2, easing), composer, 0, 12);
                StateValue animatedOffset = DpAnimations.animate(bounds.offset, AnimationSpecs.tween(250, 2, easing), composer, 0, 12);
                // The modifier first fills the width and then centers the content, and offset and
                // width are applied on top of that.
                UiModifier base = SizeModifiers.wrapContentSize(SizeModifiers.fillMaxWidth(composed, 1.0F), Alignments.CENTER, 2);
                boolean changedOffset = composer.changed(animatedOffset);
                Object offsetLambda = composer.rememberedValue();
                // The offset lambda holds the animated offset state and is rebuilt only when that
                // state object changes.
                if (changedOffset || offsetLambda == empty) {
                    offsetLambda = new OffsetLambda(animatedOffset, 2);
                    composer.updateRememberedValue(offsetLambda);
                }
                // The indicator width is read from the current dp value of the animated width.
                UiModifier indicator = SizeModifiers.width(SharedHelpers.offset(base, (Callback1) offsetLambda), ((DpValue) animatedWidth.getValue()).value);
                composer.end(false);
                return indicator;
            }
            case 21: {
                SelectionManagerState manager = (SelectionManagerState) obj;
                UiModifier composed = (UiModifier) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                composer.startReplaceGroup(1980580247);
                DensityInfo density = (DensityInfo) composer.consume(UiLocals.LOCAL_DENSITY);
                Object sizeState = composer.rememberedValue();
                if (sizeState == empty) {
                    // Remembers a mutable size that starts at packed zero. It is created once and
                    // shared by both lambdas below.
                    sizeState = StateFactory.mutableState(new PackedSize(0L));
                    composer.updateRememberedValue(sizeState);
                }
                ObservableValue size = (ObservableValue) sizeState;
                boolean changedManager = composer.changedInstance(manager);
                Object positionLambda = composer.rememberedValue();
                // The position lambda uses the manager and the shared size, and is rebuilt when
                // the manager instance changes.
                if (changedManager || positionLambda == empty) {
                    positionLambda = new SelectionLambda(27, manager, size);
                    composer.updateRememberedValue(positionLambda);
                }
                Callback0 position = (Callback0) positionLambda;
                boolean changedDensity = composer.changed(density);
                Object sizeLambda = composer.rememberedValue();
                // The size lambda converts with the current density and is rebuilt when the
                // density changes, writing into the same shared size state.
                if (changedDensity || sizeLambda == empty) {
                    sizeLambda = new MeasureCallback(density, size, 6);
                    composer.updateRememberedValue(sizeLambda);
                }
                Callback1 onSizeChanged = (Callback1) sizeLambda;
                SelectionKeys selectionKey = SelectionDefaults.KEY;
                // Combines the position and size callbacks into a composed modifier layered on the
                // incoming one.
                UiModifier selectionModifier = ModifierUtils.composed(composed, new ComposedFactory(20, position, onSizeChanged));
                composer.end(false);
                return selectionModifier;
            }
            default: {
                Callback3 content = (Callback3) obj;
                RowContent rowContent = (RowContent) p1;
                SlotComposer slotComposer = (SlotComposer) p2;
                int changed = (Integer) p3;
                if ((changed & 6) == 0) {
                    // Only the row scope is compared here: 4 when it changed and 2 when it did
                    // not.
                    changed |= ((SlotComposerImpl) slotComposer).changed(rowContent) ? 4 : unchanged;
                }
                boolean shouldRender = (changed & 0x13) == 18 ? false : result;
                int forceBit = changed & 1;
                SlotComposerImpl composer = (SlotComposerImpl) slotComposer;
                if (composer.shouldExecute(forceBit, shouldRender)) {
                    // A null content still opens and closes a group, with a key different from the
                    // content path, so the structure stays consistent.
                    if (content == null) {
                        composer.startReplaceGroup(196254369);
                    } else {
                        composer.startReplaceGroup(2084540768);
                        // Passes only the scope's bits (changed & 0xe), so the nested content
                        // receives the change state of the row scope and nothing else.
                        content.invoke(rowContent, composer, changed & 0xe);
                    }
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
