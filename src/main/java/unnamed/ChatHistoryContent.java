/*
 * Builds the Compose content of a rename sheet for a RenameBottomSheetFragment, with two variants
 * chosen by type. Variant 0 wraps a remembered variant-1 instance in ThemeDefaults.provideTheme.
 * Variant 1 reads the history colours and text style from composition locals, registers effects
 * tied to the owner, the focus helper and keyboard visibility, and emits a padded column holding a
 * title, a spacer and a text field bound to the owner's titleState. Cached values all follow one
 * pattern: read with M, rebuild when the slot equals ComposerEmpty.EMPTY or a key changed, then
 * hand the new value to i0.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

import java.util.WeakHashMap;

/**
 * Two-argument composable body; invoke expects its first argument to be a ComposerImpl and its
 * second an Integer of flags.
 */
public final class ChatHistoryContent implements TwoArgFunction {

    /**
     * Selects the branch in invoke: 0 applies the theme, and any other value builds the sheet
     * itself.
     */
    public final int type;

    /**
     * Fragment whose titleState feeds the text field and which keys the cached callbacks and
     * effects.
     */
    public final RenameBottomSheetFragment owner;

    public ChatHistoryContent(RenameBottomSheetFragment renameBottomSheetFragment, int i) {
        this.type = i;
        this.owner = renameBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Integer) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        switch (this.type) {
            case 0:
                // Only the low two flag bits reach P. For flags 2, P gets 0 and false. When P
                // returns false, S runs and nothing is emitted.
                if (!composerImpl.P(flags & 1, (flags & 3) != 2)) {
                    composerImpl.S();
                } else {
                    // The nested lambda is a new ChatHistoryContent with type 1 for the same
                    // owner, so the sheet body renders inside the provided theme.
                    ThemeDefaults.provideTheme(false, ComposableLambdaFactory.remember(-1796565596, new ChatHistoryContent(this.owner, 1), composerImpl), composerImpl, 48);
                }
                return UnitValue.INSTANCE;
            default:
                if (!composerImpl.P(flags & 1, (flags & 3) != 2)) {
                    composerImpl.S();
                } else {
                    // Colours for the title, field fill, border and text all come from
                    // historyColors in the theme read from LOCAL_THEME.
                    final ChatColors colors = ((ChatAgentTheme) composerImpl.j(ThemeDefaults.LOCAL_THEME)).scheme.historyColors;
                    ThemeHolder themeHolder = (ThemeHolder) composerImpl.j(ThemeDefaults.LOCAL_TYPOGRAPHY);
                    ThemeWrapper themeWrapper = (ThemeWrapper) themeHolder.typography.state;
                    // Base text style for the title; the field uses a copy of it with only the
                    // text colour replaced.
                    final MentionOnboardingHolder mentionOnboardingHolder = (MentionOnboardingHolder) themeWrapper.value;
                    Object focusValue = composerImpl.M();
                    AppHelper appHelper = ComposerEmpty.EMPTY;
                    // A new helper is created only when M returns the EMPTY sentinel; otherwise
                    // the helper M returned is reused, so the same focus helper is attached to the
                    // field modifier on each pass.
                    if (focusValue == appHelper) {
                        focusValue = new ReportListFragmentHelper();
                        composerImpl.i0(focusValue);
                    }
                    final ReportListFragmentHelper reportListFragmentHelper = (ReportListFragmentHelper) focusValue;
                    final DisposableCallbackHolder disposableCallbackHolder = (DisposableCallbackHolder) composerImpl.j(DensityLocal.LOCAL_CALLBACK_HOLDER);
                    WeakHashMap weakMap = InsetsRegistry.INSTANCES;
                    // This is unboxed into keyboardVisibleValue on the next line, so a null value
                    // would throw there.
                    Boolean keyboardVisible = (Boolean) AppDatabase2.currentInsets(composerImpl).keyboard.visible.getValue();
                    boolean keyboardVisibleValue = keyboardVisible;
                    Object stateValue = composerImpl.M();
                    // A mutable Boolean starting at false, passed only to the keyboard visibility
                    // effect below.
                    if (stateValue == appHelper) {
                        stateValue = StateFactory.mutableOf(Boolean.FALSE);
                        composerImpl.i0(stateValue);
                    }
                    final MutableState mutableState = (MutableState) stateValue;
                    boolean ownerChanged = composerImpl.h(this.owner);
                    Object ownerCallback = composerImpl.M();
                    // The callback is rebuilt when h reports the owner changed, so it follows the
                    // current fragment.
                    if (ownerChanged || ownerCallback == appHelper) {
                        ownerCallback = new FragmentCallback(this.owner, 1);
                        composerImpl.i0(ownerCallback);
                    }
                    ErrorDataHolder.applyChartStyle((Function0) ownerCallback, composerImpl);
                    boolean holderChanged = composerImpl.f(disposableCallbackHolder);
                    Object focusEffect = composerImpl.M();
                    // The ContinuationTask pairs the focus helper with the callback holder from
                    // DensityLocal, and is rebuilt only when f reports the holder changed.
                    if (holderChanged || focusEffect == appHelper) {
                        focusEffect = new ContinuationTask(reportListFragmentHelper, disposableCallbackHolder, null, 7);
                        composerImpl.i0(focusEffect);
                    }
                    // Keyed on the constant UnitValue.INSTANCE, so this key itself does not change
                    // between passes.
                    ErrorDataHolder.rememberAnimatedKey(composerImpl, (TwoArgFunction) focusEffect, UnitValue.INSTANCE);
                    // The non-short-circuit | makes both g and h run on every pass, whatever the
                    // first one returns.
                    boolean visibilityChanged = composerImpl.g(keyboardVisibleValue) | composerImpl.h(this.owner);
                    Object visibilityEffect = composerImpl.M();
                    if (visibilityChanged || visibilityEffect == appHelper) {
                        visibilityEffect = new VisibilityEffect(keyboardVisibleValue, this.owner, mutableState, null);
                        composerImpl.i0(visibilityEffect);
                    }
                    // Keyed on the boxed visibility, so a change in keyboard visibility gives this
                    // effect a new key; the effect also receives the owner and mutableState.
                    ErrorDataHolder.rememberAnimatedKey(composerImpl, (TwoArgFunction) visibilityEffect, keyboardVisible);
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // Full width first, then padding of 16 and 24, then decorate.
                    Modifier2 columnModifier = MiscHelpers.decorate(SizeModifiers.padding(DpSizeBuilder.fillWidth(modifierCompanion, 1.0f), 16.0f, 24.0f));
                    ColumnLayoutMeasurePolicy columnMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangement.c, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                    // The hash of composerImpl.T is set on the node below as its composite key.
                    int compoundHash = Long.hashCode(composerImpl.T);
                    PersistentMap localMap = composerImpl.l();
                    Modifier2 materializedModifier = DurationFactory.materialize(composerImpl, columnModifier);
                    ApplierProps.Companion.getClass();
                    composerImpl.c0();
                    // Creates the column node while inserting, otherwise reuses the existing one.
                    if (composerImpl.S) {
                        composerImpl.k(LayoutNode.T);
                    } else {
                        composerImpl.l0();
                    }
                    // Measure policy, locals map and composite key are applied before emitUnit,
                    // and the modifier after it, each through emitIfChanged.
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, columnMeasurePolicy);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_LOCAL_MAP, localMap);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_COMPOSITE_KEY, Integer.valueOf(compoundHash));
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.SET_MODIFIER, materializedModifier);
                    // Column title from the chat_agent_history_rename string, drawn in the
                    // fileName colour with the base text style.
                    ToolbarButtonBuilder.StyledText(SectionContent.getStringResource(R.string.chat_agent_history_rename, composerImpl), null, colors.fileName, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, mentionOnboardingHolder, composerImpl, 0, 0, 131066);
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(modifierCompanion, 6.0f));
                    // The field shows whatever titleState holds on this pass.
                    Event titleValue = (Event) this.owner.titleState.getValue();
                    // Field modifier chain: full width, then the focus helper, then a
                    // placeholderView fill with a 12 corner radius, then a 1-wide border in the
                    // report colour with the same radius.
                    Modifier2 backgroundModifier = OptionIcon.background(ComposeUtils.withFocusRequester(DpSizeBuilder.fillWidth(modifierCompanion, 1.0f), reportListFragmentHelper), colors.placeholderView, CornerRadius.rounded(12.0f));
                    Modifier2 fieldModifier = PackedSize.border(1.0f, colors.report, backgroundModifier, CornerRadius.rounded(12.0f));
                    KeyboardSettings keyboardSettings = new KeyboardSettings(0, 0, 7, 119);
                    boolean ownerChanged2 = composerImpl.h(this.owner);
                    Object doneHandler = composerImpl.M();
                    // Variant 0 of RenameTextHandler goes into TableSpec, and variant 1 below
                    // becomes the field's change callback; both are rebuilt when the owner
                    // changes.
                    if (ownerChanged2 || doneHandler == appHelper) {
                        doneHandler = new RenameTextHandler(this.owner, 0);
                        composerImpl.i0(doneHandler);
                    }
                    UnaryFunction unaryFunction = (UnaryFunction) doneHandler;
                    TableSpec tableSpec = new TableSpec(unaryFunction, null, null, null, 62);
                    FieldColors fieldColors = LoadingComposables.fieldColors(composerImpl);
                    MentionOnboardingHolder fieldTextStyle = MentionOnboardingHolder.copyWith(mentionOnboardingHolder, colors.textColor, 0L, null, null, null, null, 0L, 0, 0L, null, null, 16777214);
                    FloatPaddingValues floatPaddingValues = new FloatPaddingValues(16.0f, 4.0f, 16.0f, 4.0f);
                    boolean ownerChanged3 = composerImpl.h(this.owner);
                    Object changeHandler = composerImpl.M();
                    if (ownerChanged3 || changeHandler == appHelper) {
                        changeHandler = new RenameTextHandler(this.owner, 1);
                        composerImpl.i0(changeHandler);
                    }
                    FormUtils.textField(titleValue, (UnaryFunction) changeHandler, fieldModifier, false, false, fieldTextStyle, null, null, null, keyboardSettings, tableSpec, true, 0, 0, null, fieldColors, floatPaddingValues, 0.0f, 48.0f, composerImpl, 0, 12779520, 224256, 3964888);
                    composerImpl.p(true);
                }
                return UnitValue.INSTANCE;
        }
    }
}
