/*
 * Holds up to three object references, a boolean and an integer selector, and acts as a
 * two-argument callback that renders one of many composable UI pieces. Each constructor either
 * takes the selector from its last parameter or fixes it, and decides which of target, arg and
 * extra receives each argument. invoke(p1, p2) switches on kind, casts the three references to the
 * types that branch expects, and calls one composable with p1 as the composer. Most branches only
 * forward to another composable with a fixed changed-flags value. Branches 11, 14, 15, 17 and 18
 * read p2 as changed flags and either build content inline or skip to the group end.
 */
package unnamed;

import android.content.res.Configuration;

import com.zoho.creator.ui.base.EnvironmentUserSwitchBottomSheetContentUI;
import com.zoho.creator.ui.base.compose.util.ComposeUtil;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.MonthYearScreenKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.page.FilterScreenComposables;
import com.zoho.creator.ui.report.map.MapComposables;

import java.util.List;

public final class ComposeLambda9 implements TwoArgFunction {
    /**
     * Chooses the branch in invoke; values 0 to 22 have their own case and any other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * First stored reference; in most branches this is the receiver whose composable method is
     * called, but in branches 11 and 18 it holds a state holder or a callback.
     */
    public final Object target;
    /**
     * Second stored reference; each constructor fills it differently, so a branch reads arg
     * correctly only when the object was built by the matching constructor.
     */
    public final Object arg;
    /**
     * Third stored reference, cast in each branch to a modifier, callback, theme, view model or
     * state depending on kind.
     */
    public final Object extra;
    /**
     * Boolean passed unchanged to whichever composable the branch calls; in branches 14 and 17 it
     * also picks between two rendering paths.
     */
    public final boolean flag;

    /**
     * Takes kind from set and fills the fields in the order target, arg, flag, extra.
     */
    public ComposeLambda9(Object obj, Object obj2, boolean z, Object obj3, int flags, int set) {
        this.kind = set;
        this.target = obj;
        this.arg = obj2;
        this.flag = z;
        this.extra = obj3;
    }

    /**
     * Same as the first constructor except that the boolean comes second, so a call must match
     * this parameter order to land the same values in arg and extra.
     */
    public ComposeLambda9(Object obj, boolean z, Object obj2, Object obj3, int flags, int set) {
        this.kind = set;
        this.target = obj;
        this.flag = z;
        this.arg = obj2;
        this.extra = obj3;
    }

    /**
     * The third reference is typed Modifier2 and goes to extra, which branches 0, 3 and 8 cast
     * back to Modifier2.
     */
    public ComposeLambda9(Object obj, Object obj2, Modifier2 modifier2, boolean z, int flags, int set) {
        this.kind = set;
        this.target = obj;
        this.arg = obj2;
        this.extra = modifier2;
        this.flag = z;
    }

    /**
     * Fixes kind 5, the filter action row, storing the theme in target and the two callbacks in
     * arg and extra in the order branch 5 reads them.
     */
    public ComposeLambda9(boolean z, ThemeHolder themeHolder, NoArgFunction function0, NoArgFunction function02, int flags) {
        this.kind = 5;
        this.flag = z;
        this.target = themeHolder;
        this.arg = function0;
        this.extra = function02;
    }

    /**
     * Fixes kind 6; the string goes to arg, where branch 6 reads it as the title.
     */
    public ComposeLambda9(String str, boolean z, ThemeHolder themeHolder, NoArgFunction function0, int flags) {
        this.kind = 6;
        this.arg = str;
        this.flag = z;
        this.target = themeHolder;
        this.extra = function0;
    }

    /**
     * Fixes kind 11; the state goes to target and the second string to extra, which branch 11
     * treats as the optional URL shown in a second field.
     */
    public ComposeLambda9(String str, StateHolder mutableState, String subtitle, boolean z) {
        this.kind = 11;
        this.arg = str;
        this.target = mutableState;
        this.extra = subtitle;
        this.flag = z;
    }

    /**
     * Fixes kind 18; the callback sits in target, the month state in arg and the year state in
     * extra.
     */
    public ComposeLambda9(boolean z, NoArgFunction function0, StateHolder mutableState, StateHolder mutableState2) {
        this.kind = 18;
        this.flag = z;
        this.target = function0;
        this.arg = mutableState;
        this.extra = mutableState2;
    }

    /**
     * Fixes kind 14; note the state goes to extra and the label to arg, the reverse of several
     * other constructors.
     */
    public ComposeLambda9(boolean z, ComposableLambda3 composableLambda3, StateHolder mutableState, String str) {
        this.kind = 14;
        this.flag = z;
        this.target = composableLambda3;
        this.extra = mutableState;
        this.arg = str;
    }

    /**
     * Fixes kind 17; the colour set in target supplies both the active and inactive values that
     * branch 17 picks by flag.
     */
    public ComposeLambda9(ActiveStateColors colors, boolean z, TwoArgFunction twoArgFunction, ComposableLambda3 composableLambda3) {
        this.kind = 17;
        this.target = colors;
        this.flag = z;
        this.arg = twoArgFunction;
        this.extra = composableLambda3;
    }

    /**
     * Fixes kind 15, the form field row; the fragment in extra is the key for all four remembered
     * callbacks in that branch.
     */
    public ComposeLambda9(ComposeModifier composeModifier, FormField formField, boolean z, FormFragment formFragment) {
        this.kind = 15;
        this.target = composeModifier;
        this.arg = formField;
        this.flag = z;
        this.extra = formFragment;
    }

    /**
     * Fixes kind 16; the callback is stored in arg and the modifier in extra, matching the casts
     * in branch 16.
     */
    public ComposeLambda9(SearchViewModel2 searchViewModel2, boolean z, Modifier2 modifier2, NoArgFunction function0, int flags) {
        this.kind = 16;
        this.target = searchViewModel2;
        this.flag = z;
        this.extra = modifier2;
        this.arg = function0;
    }

    /**
     * Fixes kind 10; the view model goes to extra and the display string to arg.
     */
    public ComposeLambda9(DateTimeBottomSheetFragment dateTimeBottomSheetFragment, DateTimePickerViewModel dateTimePickerViewModel, boolean z, String str, int flags) {
        this.kind = 10;
        this.target = dateTimeBottomSheetFragment;
        this.extra = dateTimePickerViewModel;
        this.flag = z;
        this.arg = str;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch casts p1 to a composer and p2 to Integer, so a wrong type for either
        // argument throws ClassCastException before anything is drawn; every branch returns the
        // unit value.
        switch (this.kind) {
            case 0: {
                AiCreationComponents components = (AiCreationComponents) this.target;
                String value = (String) this.arg;
                Modifier2 modifier2 = (Modifier2) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                // The incoming p2 value is not used here; the callee gets
                // ComposeUtils.updateChangedFlags applied to a fixed constant instead.
                components.Content(this.flag, value, modifier2, composer, ComposeUtils.updateChangedFlags(3457));
                return UnitValue.INSTANCE;
            }
            case 1: {
                ChatInputComposables c = (ChatInputComposables) this.target;
                NoArgFunction onClick = (NoArgFunction) this.arg;
                ChatAgentTheme theme = (ChatAgentTheme) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                c.ActionContent(onClick, this.flag, theme, composer, ComposeUtils.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 2: {
                ChatInputComposables a = (ChatInputComposables) this.target;
                String label = (String) this.arg;
                NoArgFunction onClick = (NoArgFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                a.LabeledAction(label, this.flag, onClick, composer, ComposeUtils.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 3: {
                LoadingComposables d = (LoadingComposables) this.target;
                String value2 = (String) this.arg;
                Modifier2 mod = (Modifier2) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                d.Content(this.flag, value2, mod, composer, ComposeUtils.updateChangedFlags(3457));
                return UnitValue.INSTANCE;
            }
            case 4: {
                ThemeModeChooser b = (ThemeModeChooser) this.target;
                String label = (String) this.arg;
                NoArgFunction onClick = (NoArgFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                b.Option(label, this.flag, onClick, composer, ComposeUtils.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 5: {
                ThemeHolder th = (ThemeHolder) this.target;
                NoArgFunction onConfirm = (NoArgFunction) this.arg;
                NoArgFunction onDismiss = (NoArgFunction) this.extra;
                UiComposer c2 = (UiComposer) p1;
                ((Integer) p2).intValue();
                // Calls the static action row with both callbacks in the order confirm, dismiss as
                // stored by the kind 5 constructor.
                FilterScreenComposables.ActionRow(this.flag, th, onConfirm, onDismiss, c2, ComposeUtils.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 6: {
                String title = (String) this.arg;
                ThemeHolder th = (ThemeHolder) this.target;
                NoArgFunction onReset = (NoArgFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                // This static function takes its arguments in a different order, flags and
                // composer first and the boolean last, so the values are passed in reverse
                // relative to the other branches.
                FilterScreenComposables.TitleRow(ComposeUtils.updateChangedFlags(1), composer, onReset, th, title, this.flag);
                return UnitValue.INSTANCE;
            }
            case 7: {
                ComposeUtil composeUtil = (ComposeUtil) this.target;
                String label = (String) this.arg;
                NoArgFunction onClick = (NoArgFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                composeUtil.labeledContent(label, this.flag, onClick, composer, ComposeUtils.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 8: {
                EventEmitterFour r = (EventEmitterFour) this.target;
                List list = (List) this.arg;
                Modifier2 options = (Modifier2) this.extra;
                UiComposer co = (UiComposer) p1;
                ((Integer) p2).intValue();
                // The list and modifier come from arg and extra, with the boolean placed third,
                // after the modifier, unlike most branches where it comes second.
                r.ListContent(list, options, this.flag, co, ComposeUtils.updateChangedFlags(28033));
                return UnitValue.INSTANCE;
            }
            case 9: {
                EventEmitterFour value0 = (EventEmitterFour) this.target;
                DpValueElement element = (DpValueElement) this.arg;
                NoArgFunction onClick = (NoArgFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                value0.ItemContent(element, this.flag, onClick, composer, ComposeUtils.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 10: {
                DateTimeBottomSheetFragment dateTimeBottomSheetFragment = (DateTimeBottomSheetFragment) this.target;
                DateTimePickerViewModel value3 = (DateTimePickerViewModel) this.extra;
                String displayDate = (String) this.arg;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                // The view model is read from extra and the string from arg, as the kind 10
                // constructor stored them.
                dateTimeBottomSheetFragment.TimePickerContent(value3, this.flag, displayDate, composer, ComposeUtils.updateChangedFlags(9));
                return UnitValue.INSTANCE;
            }
            case 11: {
                String domainUrl = (String) this.arg;
                StateHolder selectedTheme = (StateHolder) this.target;
                String currentUrl = (String) this.extra;
                UiComposer composer = (UiComposer) p1;
                int changedFlags = (Integer) p2;
                // Only the low two bits decide shouldRender: a value of 2 (binary 10) gives false,
                // while 0, 1 or 3 give true; for example changedFlags 6 has low bits 10 and also
                // gives false.
                boolean shouldRender = (changedFlags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // When the composer declines execution, the else branch skips the whole group so
                // the previously emitted content stays as it is.
                if (composerImpl.shouldExecute(changedFlags & 1, shouldRender)) {
                    // Column node holding the domain label and the input fields
                    LayoutPolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0);
                    // The composer's long compound key is folded to an int with Long.hashCode so
                    // it can be stored on the node.
                    int compoundKey = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalsMap locals = composerImpl.currentLocals();
                    Modifier2 materialized = ModifierMaterializer.materialize(composerImpl, EmptyModifier.INSTANCE);
                    // A node is created with the layout constructor only while the composer is
                    // inserting new content; otherwise the existing node at this position is
                    // reused.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(LayoutNodeFactory.CONSTRUCTOR);
                    } else {
                        composerImpl.useNode();
                    }
                    // Measure policy, locals, key hash and materialized modifier are written to
                    // the node in that order before any child is emitted.
                    NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    NodeUpdater.set(composerImpl, NodeSetters.SET_LOCALS, locals);
                    Integer keyHash = compoundKey;
                    NodeUpdater.set(composerImpl, NodeSetters.SET_KEY_HASH, keyHash);
                    NodeUpdater.applyKeyHash(composerImpl);
                    NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
                    TextComposables.Text("Current domain: " + domainUrl, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composerImpl, 0, 0, 262142);
                    // Reading the state value during composition ties this field's text to the
                    // current state.
                    String value = (String) selectedTheme.getValue();
                    Modifier2 fieldModifier = SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f);
                    boolean changed = composerImpl.changed(selectedTheme);
                    Object onValueChange = composerImpl.rememberedValue();
                    // The setter lambda is rebuilt only when the state object itself changed or
                    // the slot is still empty, so ordinary recompositions reuse the same callback
                    // instance.
                    if (changed || onValueChange == ComposerDefaults.EMPTY) {
                        onValueChange = new ReportLayoutFactory(selectedTheme, 19);
                        composerImpl.updateRememberedValue(onValueChange);
                    }
                    // The label slot content is remembered under a fixed key and captures the
                    // boolean and the state, so it rebuilds with them.
                    AbstractSuspendTask.textField(value, (UnaryFunction) onValueChange, fieldModifier, false, null, ButtonContent.fieldLabel,
                            ComposableLambdaFactory.remember(-849173120, new StateFlagLambda(this.flag, selectedTheme, 2), composerImpl),
                            null, null, null, true, 0, 0, null, null, composerImpl, 1573248, 12583296, 8253368);
                    // The second field appears only for a non-empty string; for "" the else branch
                    // opens and closes an empty replace group so both paths keep a matching group
                    // structure.
                    if (currentUrl.length() > 0) {
                        composerImpl.startReplaceGroup(1728017857);
                        Modifier2 urlModifier = SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f);
                        Object onUrlChange = composerImpl.rememberedValue();
                        // This callback captures nothing, so it is created once when the slot is
                        // empty and never rebuilt.
                        if (onUrlChange == ComposerDefaults.EMPTY) {
                            onUrlChange = new StatelessLambda(17);
                            composerImpl.updateRememberedValue(onUrlChange);
                        }
                        AbstractSuspendTask.textField(currentUrl, (UnaryFunction) onUrlChange, urlModifier, false, null, ButtonContent.secondaryLabel, null, null, null, null, true, 0, 0, null,
                                null, composerImpl, 1576368, 12582912, 8257456);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(1728385641);
                        composerImpl.endGroup(false);
                    }
                    // Closes the node group opened by startReusableNode, after all children have
                    // been emitted.
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 12: {
                EnvironmentUserSwitchBottomSheetContentUI t = (EnvironmentUserSwitchBottomSheetContentUI) this.target;
                UserInfo user = (UserInfo) this.arg;
                NoArgFunction onClick = (NoArgFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                t.UserItem(user, this.flag, onClick, composer, ComposeUtils.updateChangedFlags(24961));
                return UnitValue.INSTANCE;
            }
            case 13: {
                ChecklistItemUi checklistItemUi = (ChecklistItemUi) this.target;
                AutofilterOption item = (AutofilterOption) this.arg;
                NoArgFunction onClick = (NoArgFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                checklistItemUi.ChecklistRow(item, this.flag, onClick, composer, ComposeUtils.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 14: {
                ComposableLambda3 background = (ComposableLambda3) this.target;
                StateHolder errorBinding = (StateHolder) this.extra;
                String label = (String) this.arg;
                UiComposer composer = (UiComposer) p1;
                int changedFlags = (Integer) p2;
                boolean shouldRender = (changedFlags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changedFlags & 1, shouldRender)) {
                    // The boolean chooses between an editable text field followed by a spacer and
                    // a single divider line.
                    if (this.flag) {
                        composerImpl.startReplaceGroup(-1720192087);
                        String value = (String) errorBinding.getValue();
                        Object onValueChange = composerImpl.rememberedValue();
                        // The setter is created only when its slot is empty, with no check of
                        // whether the state object changed.
                        if (onValueChange == ComposerDefaults.EMPTY) {
                            onValueChange = new ReportLayoutFactory(errorBinding, 27);
                            composerImpl.updateRememberedValue(onValueChange);
                        }
                        long textColor;
                        // The field width fills the parent and is padded by 16, given a background
                        // colour with a rounded shape of radius 10, then padded by 14; the same
                        // colour value is used both for the text style and for the brush.
                        BasicFields.textField(value, (UnaryFunction) onValueChange,
                                DragCallback.paddingSymmetric(ColorUtils.background(DragCallback.paddingSymmetric(SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), 16.0f, 0.0f, 2), ColorUtils.color(4294572795L),
                                CornerRadius.rounded(10.0f)), 14.0f, 0.0f, 2), false,
                                new MentionOnboardingHolder(textColor = DialogColors.PRIMARY, SyncUtils.sp(15), null, null, 0L, 0L, 0, 0L, null, 16777212), null,
                                null, true, 0, 0, null, null, null, new SolidBrush(textColor),
                                ComposableLambdaFactory.remember(1221958126, new StringStateLambda(label, errorBinding, 1), composerImpl), composerImpl, 100859952, 221184, 16088);
                        AnalyticsTracker.spacer(EmptyModifier.INSTANCE, 12.0f, composerImpl, false);
                    } else {
                        composerImpl.startReplaceGroup(-1718306946);
                        ListUtils.divider(1.0f, 432, 1, DialogColors.SECONDARY, composerImpl, null);
                        composerImpl.endGroup(false);
                    }
                    // Runs after either path and receives the state's current string, so the
                    // caller's content always reflects the latest value.
                    background.invoke((String) errorBinding.getValue(), composerImpl, Integer.valueOf(0));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 15: {
                ComposeModifier modifier3 = (ComposeModifier) this.target;
                FormField formField = (FormField) this.arg;
                FormFragment formFragment = (FormFragment) this.extra;
                UiComposer composer = (UiComposer) p1;
                int changedFlags = (Integer) p2;
                boolean shouldRender = (changedFlags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changedFlags & 1, shouldRender)) {
                    // Limits the field width to the screen width in dp read from the current
                    // configuration.
                    Modifier2 modifier4 = SizeModifiers.widthIn(EmptyModifier.INSTANCE, 0.0f, ((Configuration) composerImpl.consume(CompositionLocals.localConfiguration)).screenWidthDp, 1);
                    // The row is marked enabled only when the fragment's action handler collection
                    // contains this field's name.
                    boolean enabled = formFragment.actionHandler2.contains(formField.fieldName);
                    // The non-short-circuit | evaluates both change checks every time, rather than
                    // skipping the second when the first is true.
                    boolean fieldChanged = composerImpl.changedInstance(formFragment) | composerImpl.changedInstance(formField);
                    Object selectValue = composerImpl.rememberedValue();
                    if (fieldChanged || selectValue == ComposerDefaults.EMPTY) {
                        selectValue = new FormActionHandler2(1, formField, formFragment);
                        composerImpl.updateRememberedValue(selectValue);
                    }
                    UnaryFunction onSelect = (UnaryFunction) selectValue;
                    // Each rememberedValue call reads the next remembered slot in order, so these
                    // four blocks must keep their sequence; moving or removing one would hand a
                    // following block another block's stored callback.
                    boolean fragmentChanged = composerImpl.changedInstance(formFragment);
                    Object actionValue = composerImpl.rememberedValue();
                    if (fragmentChanged || actionValue == ComposerDefaults.EMPTY) {
                        actionValue = new FormFragmentHandler(formFragment, 24);
                        composerImpl.updateRememberedValue(actionValue);
                    }
                    UnaryFunction onAction = (UnaryFunction) actionValue;
                    // This callback and the next are keyed only on the fragment, so a new form
                    // field alone does not rebuild them.
                    boolean lookupChanged = composerImpl.changedInstance(formFragment);
                    Object lookupValue = composerImpl.rememberedValue();
                    if (lookupChanged || lookupValue == ComposerDefaults.EMPTY) {
                        lookupValue = new LookupActionHandler(formFragment, 13);
                        composerImpl.updateRememberedValue(lookupValue);
                    }
                    TwoArgFunction onLookup = (TwoArgFunction) lookupValue;
                    boolean contentChanged = composerImpl.changedInstance(formFragment);
                    Object contentValue = composerImpl.rememberedValue();
                    if (contentChanged || contentValue == ComposerDefaults.EMPTY) {
                        contentValue = new ComposeContentLambda9(formFragment, 10);
                        composerImpl.updateRememberedValue(contentValue);
                    }
                    TriArgCallback onContent = (TriArgCallback) contentValue;
                    int stableFlags = ComposeModifier.STABLE;
                    // Passes the bounded-width modifier, the stored boolean, the enabled result
                    // and all four remembered callbacks to the field row renderer.
                    FormFieldRenderer.FieldRow(modifier3, formField, modifier4, this.flag, enabled, onSelect, onAction, onLookup, onContent, composerImpl, stableFlags);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 16: {
                SearchViewModel2 mapComposables = (SearchViewModel2) this.target;
                Modifier2 modifier = (Modifier2) this.extra;
                NoArgFunction onClick = (NoArgFunction) this.arg;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                // The view model, boolean, modifier and callback are forwarded with the callback
                // taken from arg, as the kind 16 constructor stored it.
                MapComposables.SearchBar(mapComposables, this.flag, modifier, onClick, composer, ComposeUtils.updateChangedFlags(9));
                return UnitValue.INSTANCE;
            }
            case 17: {
                ActiveStateColors colors = (ActiveStateColors) this.target;
                TwoArgFunction onCloseClick = (TwoArgFunction) this.arg;
                ComposableLambda3 content = (ComposableLambda3) this.extra;
                UiComposer composer = (UiComposer) p1;
                int changedFlags = (Integer) p2;
                boolean shouldRender = (changedFlags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changedFlags & 1, shouldRender)) {
                    // An empty replace group is opened and closed before the providers, keeping
                    // the group layout at this position fixed.
                    composerImpl.startReplaceGroup(-864297175);
                    composerImpl.endGroup(false);
                    CompositionLocalKey contentLocal = ContentLocals.LOCAL_CONTENT;
                    // The boolean picks the active or inactive first colour, which is provided as
                    // the content local around the main content.
                    ProviderScope.Provide(LocalValues.provide(this.flag ? colors.firstActive : colors.firstInactive, contentLocal),
                            ComposableLambdaFactory.remember(-893579015, new ProvidedContentLambda(onCloseClick, content), composerImpl), composerImpl, 56);
                    // The close control and its second colour are emitted only when a close
                    // callback was given; with null the else branch emits an empty group instead.
                    if (onCloseClick != null) {
                        composerImpl.startReplaceGroup(-863399043);
                        ProviderScope.Provide(LocalValues.provide(this.flag ? colors.secondActive : colors.secondInactive, contentLocal),
                                ComposableLambdaFactory.remember(-782441013, new IndexedContentLambda(3, onCloseClick), composerImpl), composerImpl, 56);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-863079991);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 18: {
                NoArgFunction function0 = (NoArgFunction) this.target;
                StateHolder selectedMonth = (StateHolder) this.arg;
                StateHolder selectedYear = (StateHolder) this.extra;
                UiComposer composer = (UiComposer) p1;
                int changedFlags = (Integer) p2;
                boolean shouldRender = (changedFlags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changedFlags & 1, shouldRender)) {
                    // Both state values are read as Number and narrowed to int, so any numeric
                    // type stored in them is accepted.
                    int month = ((Number) selectedMonth.getValue()).intValue();
                    int year = ((Number) selectedYear.getValue()).intValue();
                    Object monthSetter = composerImpl.rememberedValue();
                    // The month and year setters are each created once, when their slots are
                    // empty, and reused afterwards.
                    if (monthSetter == ComposerDefaults.EMPTY) {
                        monthSetter = new ValueSetter(selectedMonth, 7);
                        composerImpl.updateRememberedValue(monthSetter);
                    }
                    UnaryFunction onMonthChange = (UnaryFunction) monthSetter;
                    Object yearSetter = composerImpl.rememberedValue();
                    if (yearSetter == ComposerDefaults.EMPTY) {
                        yearSetter = new ValueSetter(selectedYear, 8);
                        composerImpl.updateRememberedValue(yearSetter);
                    }
                    UnaryFunction onYearChange = (UnaryFunction) yearSetter;
                    // The stored callback from target is passed as the final action after the two
                    // setters.
                    MonthYearScreenKt.MonthYearScreen(month, year, this.flag, onMonthChange, onYearChange, function0, composerImpl, 27648);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 19: {
                MultiImageItem image = (MultiImageItem) this.target;
                NoArgFunction onFirstClick = (NoArgFunction) this.arg;
                NoArgFunction onSecondClick = (NoArgFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                // Both callbacks and the image item are forwarded unchanged with a fixed flags
                // value.
                MultiImageComposables.ImageUploadItem(image, this.flag, onFirstClick, onSecondClick, composer, ComposeUtils.updateChangedFlags(9));
                return UnitValue.INSTANCE;
            }
            case 20: {
                NotificationPreferencesUi self = (NotificationPreferencesUi) this.target;
                ThemeHolder theme = (ThemeHolder) this.arg;
                UnaryFunction onChange = (UnaryFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                // The theme comes from arg and the change callback from extra.
                self.ActivitiesSection(theme, this.flag, onChange, composer, ComposeUtils.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 21: {
                NotificationPreferencesUi notificationPreferencesUi = (NotificationPreferencesUi) this.target;
                String str2 = (String) this.arg;
                UnaryFunction function1 = (UnaryFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                // The string in arg is the row label and the callback in extra receives the row's
                // changes.
                notificationPreferencesUi.PreferenceRow(str2, this.flag, function1, composer, ComposeUtils.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
            case 22: {
                UiElement element = (UiElement) this.target;
                FormField formField = (FormField) this.arg;
                Modifier2 modifier5 = (Modifier2) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                // Forwards the element, form field and modifier with the boolean placed after the
                // modifier.
                CompatUtils.ElementContent(element, formField, modifier5, this.flag, composer, ComposeUtils.updateChangedFlags(9));
                return UnitValue.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 22 reaches this branch, which casts target to the settings
                // dialog; a differently built instance would fail the cast here.
                StateRestoreSettingsUI dialog = (StateRestoreSettingsUI) this.target;
                String label = (String) this.arg;
                NoArgFunction onClick = (NoArgFunction) this.extra;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).intValue();
                dialog.SettingRow(label, this.flag, onClick, composer, ComposeUtils.updateChangedFlags(3073));
                return UnitValue.INSTANCE;
            }
        }
    }
}
