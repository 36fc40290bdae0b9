/*
 * A two-argument callable holding a variant tag and eight untyped capture slots. Called with a
 * composer and boxed changed flags, it renders one of eight composable contents: an AI app
 * creation panel, a confirm dialog, audio recording content, a form media picker, map controls, a
 * language picker, a themed alert dialog, or payment gateway content. Each constructor fixes the
 * variant and writes its arguments into slots. invoke reads those slots back and casts them, so
 * the slot a constructor writes must match the slot its case reads.
 */
package unnamed;

import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtilKt;
import com.zoho.creator.ui.base.alertdialog.NewThemeAlertDialogComposeUIKt;
import com.zoho.creator.ui.base.alertdialog.NewThemeAlertDialogStyling;
import com.zoho.creator.ui.base.compose.theme.ThemesKt;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.connection.PaymentGatewayOldThemeComposeUIKt;
import com.zoho.creator.ui.base.views.ZCPopupWindow;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.report.map.MapComposables;

import java.util.List;

public final class ComposeContentLambda3 implements TwoArgFunction {
    // Selects which composable content invoke() renders.
    public final int variant;
    /**
     * What a slot holds depends on the variant. For example, sixthCapture holds onClose in variant
     * 0, onConfirm in variant 1 and the first map callback in variant 4.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    public final Object fourthCapture;
    public final Object fifthCapture;
    public final Object sixthCapture;
    public final Object seventhCapture;
    public final Object eighthCapture;

    /**
     * The general constructor takes any variant number and is the only one shown that can build
     * variants 3 and 5. Its parameter order differs from the field order: the sixth argument goes
     * to seventhCapture, the seventh to eighthCapture, and the eighth to sixthCapture.
     */
    public ComposeContentLambda3(Object first, Object second, Object third, Object fourth, Object fifth, Object seventh, Object eighth, Object sixth, int variant) {
        this.variant = variant;
        this.firstCapture = first;
        this.secondCapture = second;
        this.thirdCapture = third;
        this.fourthCapture = fourth;
        this.fifthCapture = fifth;
        this.seventhCapture = seventh;
        this.eighthCapture = eighth;
        this.sixthCapture = sixth;
    }

    /**
     * Builds variant 6, the themed dialog. The secondary button text goes to fifthCapture, its
     * callback to sixthCapture, the primary text to seventhCapture and the primary callback to
     * eighthCapture.
     */
    public ComposeContentLambda3(NewThemeAlertDialogStyling newThemeAlertDialogStyling, ThemeHolder themeHolder, String str, String str2, String str3, NoArgFunction function0, String str4, NoArgFunction function02) {
        this.variant = 6;
        this.firstCapture = newThemeAlertDialogStyling;
        this.secondCapture = themeHolder;
        this.thirdCapture = str;
        this.fourthCapture = str2;
        this.fifthCapture = str3;
        this.sixthCapture = function0;
        this.seventhCapture = str4;
        this.eighthCapture = function02;
    }

    /**
     * Builds variant 4. The trailing int is not stored. The first NoArgFunction goes to
     * sixthCapture, and invoke passes it as the second argument of MapControls.
     */
    public ComposeContentLambda3(MapControlsState mapControlsState, NoArgFunction function0, NoArgFunction function02, NoArgFunction function03, NoArgFunction function04, NoArgFunction function05, UnaryFunction unaryFunction, Modifier2 modifier2, int i) {
        this.variant = 4;
        this.firstCapture = mapControlsState;
        this.sixthCapture = function0;
        this.secondCapture = function02;
        this.thirdCapture = function03;
        this.fourthCapture = function04;
        this.fifthCapture = function05;
        this.seventhCapture = unaryFunction;
        this.eighthCapture = modifier2;
    }

    /**
     * Builds variant 2. The trailing int is not stored. The first callback goes to sixthCapture
     * and the second to fifthCapture, matching the reads in case 2.
     */
    public ComposeContentLambda3(String str, String str2, String str3, RecordingState recordingState, NoArgFunction function0, NoArgFunction function02, NoArgFunction function03, NoArgFunction function04, int i) {
        this.variant = 2;
        this.firstCapture = str;
        this.secondCapture = str2;
        this.thirdCapture = str3;
        this.fourthCapture = recordingState;
        this.sixthCapture = function0;
        this.fifthCapture = function02;
        this.seventhCapture = function03;
        this.eighthCapture = function04;
    }

    /**
     * Builds variant 0. onClose is stored in sixthCapture and the coroutine scope in
     * seventhCapture. The trailing int is not stored.
     */
    public ComposeContentLambda3(AiAppCreationComposables composables, MeasureProvider sheetState, AiAppCreationViewModel viewModel, ComposeContentHolder actionHolder, HostState snackbarHostState, DdgProvider coroutineScope, Modifier2 modifier, NoArgFunction onClose, int i) {
        this.variant = 0;
        this.firstCapture = composables;
        this.secondCapture = sheetState;
        this.thirdCapture = viewModel;
        this.fourthCapture = actionHolder;
        this.fifthCapture = snackbarHostState;
        this.seventhCapture = coroutineScope;
        this.eighthCapture = modifier;
        this.sixthCapture = onClose;
    }

    /**
     * Builds variant 1. onConfirm goes to sixthCapture and onCancel to fifthCapture, so case 1
     * reads them back crosswise from their declared order.
     */
    public ComposeContentLambda3(String title, String message, String confirmText, String cancelText, NoArgFunction onConfirm, NoArgFunction onCancel, NoArgFunction onDismiss, Modifier2 modifier) {
        this.variant = 1;
        this.firstCapture = title;
        this.secondCapture = message;
        this.thirdCapture = confirmText;
        this.fourthCapture = cancelText;
        this.sixthCapture = onConfirm;
        this.fifthCapture = onCancel;
        this.seventhCapture = onDismiss;
        this.eighthCapture = modifier;
    }

    /**
     * Every branch returns UnitValue.INSTANCE. composerObj must be a UiComposer and changedObj a
     * boxed Integer, and the casts throw if either is another type. Any variant outside 0 to 6
     * falls to the default branch.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        // The composer returns this sentinel when a remembered slot has nothing stored yet, so
        // comparing against it creates each callback on first composition.
        AppHelper empty = ComposerCompanion.EMPTY;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object eighth = this.eighthCapture;
        Object seventh = this.seventhCapture;
        Object fifth = this.fifthCapture;
        Object fourth = this.fourthCapture;
        Object third = this.thirdCapture;
        Object sixth = this.sixthCapture;
        Object second = this.secondCapture;
        Object first = this.firstCapture;
        switch (variant) {
            case 0: {
                AiAppCreationComposables composables = (AiAppCreationComposables) first;
                MeasureProvider sheetState = (MeasureProvider) second;
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) third;
                ComposeContentHolder actionHolder = (ComposeContentHolder) fourth;
                HostState snackbarHostState = (HostState) fifth;
                DdgProvider coroutineScope = (DdgProvider) seventh;
                Modifier2 modifier = (Modifier2) eighth;
                NoArgFunction onClose = (NoArgFunction) sixth;
                UiComposer composer = (UiComposer) composerObj;
                ((Integer) changedObj).getClass();
                // The getClass() call above only unboxes-checks changedObj. The incoming flags are
                // not forwarded; a fixed constant goes through updateFlags instead.
                composables.renderVoiceInputPanel(sheetState, viewModel, actionHolder, snackbarHostState, coroutineScope, modifier, onClose, composer, ComposeUtils.updateFlags(12779585));
                return unitValue;
            }
            case 1: {
                String title = (String) first;
                String message = (String) second;
                String confirmText = (String) third;
                String cancelText = (String) fourth;
                NoArgFunction onConfirm = (NoArgFunction) sixth;
                NoArgFunction onCancel = (NoArgFunction) fifth;
                NoArgFunction onDismiss = (NoArgFunction) seventh;
                Modifier2 modifier2 = (Modifier2) eighth;
                UiComposer composer = (UiComposer) composerObj;
                int changedFlags = (Integer) changedObj;
                AlertDialogComposeUtil dialogUtil = AlertDialogComposeUtil.instance;
                // Worked flags: 2 gives 2 & 3 = 2, so shouldRender is false and the force bit 2 &
                // 1 is 0. 3 gives shouldRender true. When shouldExecute returns false, the body is
                // skipped with skipToGroupEnd.
                boolean shouldRender = (changedFlags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changedFlags & 1, shouldRender)) {
                    // An empty title is passed to the dialog as null, not as "".
                    String str = title.length() == 0 ? null : title;
                    // The non-short-circuit | makes both changed() calls run on every pass. The
                    // PairedAction is rebuilt only when onConfirm or onCancel changed or nothing
                    // was remembered yet.
                    boolean confirmChanged = composerImpl.changed(onConfirm) | composerImpl.changed(onCancel);
                    Object rememberedConfirm = composerImpl.rememberedValue();
                    if (confirmChanged || rememberedConfirm == empty) {
                        rememberedConfirm = new PairedAction(onConfirm, onCancel, 1);
                        composerImpl.updateRememberedValue(rememberedConfirm);
                    }
                    NoArgFunction confirmAction = (NoArgFunction) rememberedConfirm;
                    // A second remember block follows the same read, compare and update pattern.
                    // Each rememberedValue() read is paired with the update that follows it, so
                    // swapping these blocks would hand one block's stored action to the other.
                    boolean dismissChanged = composerImpl.changed(onDismiss) | composerImpl.changed(onCancel);
                    Object rememberedDismiss = composerImpl.rememberedValue();
                    if (dismissChanged || rememberedDismiss == empty) {
                        rememberedDismiss = new PairedAction(onDismiss, onCancel, 2);
                        composerImpl.updateRememberedValue(rememberedDismiss);
                    }
                    // showAlertDialog takes 0 first, then the composer, the two remembered
                    // actions, the modifier, the possibly null title, the message and the two
                    // button texts.
                    AlertDialogComposeUtilKt.showAlertDialog(0, composerImpl, confirmAction, (NoArgFunction) rememberedDismiss, modifier2, str, message, confirmText, cancelText);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 2: {
                String title2 = (String) first;
                String description = (String) second;
                String confirmText2 = (String) third;
                RecordingState recordingState = (RecordingState) fourth;
                NoArgFunction permanentlyDenied = (NoArgFunction) sixth;
                NoArgFunction permissionDenied = (NoArgFunction) fifth;
                NoArgFunction onStartRecording = (NoArgFunction) seventh;
                NoArgFunction onStopRecording = (NoArgFunction) eighth;
                UiComposer composer = (UiComposer) composerObj;
                ((Integer) changedObj).getClass();
                // Passes sixthCapture as the first callback and fifthCapture as the second,
                // matching how constructor 174 stored them.
                com.zoho.creator.ui.audio.AudioRecordingComposables.RecordingContent(title2, description, confirmText2, recordingState, permanentlyDenied, permissionDenied, onStartRecording, onStopRecording, composer, ComposeUtils.updateFlags(1));
                return unitValue;
            }
            case 3: {
                UiElement element = (UiElement) first;
                FormField field = (FormField) second;
                FormFragment fragment = (FormFragment) third;
                ComposeModifier composeModifier = (ComposeModifier) fourth;
                ValueState selectedImageUris = (ValueState) fifth;
                ValueState currentRecordingPath = (ValueState) seventh;
                ValueState recordingState2 = (ValueState) eighth;
                FourArgFunction onFileSelectWithMedia = (FourArgFunction) sixth;
                UiComposer composer = (UiComposer) composerObj;
                int changedFlags = (Integer) changedObj;
                boolean shouldRender = (changedFlags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changedFlags & 1, shouldRender)) {
                    // The width modifier is derived from the fragment and the captured
                    // ComposeModifier before any callbacks are remembered.
                    Modifier2 widthModifier = FormFragment.computeWidthModifier(fragment, composeModifier, composerImpl, ComposeModifier.DEFAULT);
                    // The media and file callbacks share one fragment and one handler, told apart
                    // only by the trailing 0 or 1. The fragment is compared by instance and the
                    // handler with changed().
                    boolean mediaChanged = composerImpl.changedInstance(fragment) | composerImpl.changed(onFileSelectWithMedia);
                    Object rememberedMedia = composerImpl.rememberedValue();
                    if (mediaChanged || rememberedMedia == empty) {
                        rememberedMedia = new FormMediaCallback(fragment, onFileSelectWithMedia, 0);
                        composerImpl.updateRememberedValue(rememberedMedia);
                    }
                    UnaryFunction mediaCallback = (UnaryFunction) rememberedMedia;
                    boolean filesChanged = composerImpl.changedInstance(fragment) | composerImpl.changed(onFileSelectWithMedia);
                    Object rememberedFiles = composerImpl.rememberedValue();
                    if (filesChanged || rememberedFiles == empty) {
                        rememberedFiles = new FormMediaCallback(fragment, onFileSelectWithMedia, 1);
                        composerImpl.updateRememberedValue(rememberedFiles);
                    }
                    UnaryFunction fileCallback = (UnaryFunction) rememberedFiles;
                    // This callback is keyed only on the fragment, so new selectedImageUris or
                    // currentRecordingPath holders alone do not rebuild it. The remembered
                    // instance keeps the holders it first captured.
                    boolean stateChanged = composerImpl.changedInstance(fragment);
                    Object rememberedState = composerImpl.rememberedValue();
                    if (stateChanged || rememberedState == empty) {
                        rememberedState = new FormStateCallback(fragment, selectedImageUris, currentRecordingPath, 4);
                        composerImpl.updateRememberedValue(rememberedState);
                    }
                    UnaryFunction stateCallback = (UnaryFunction) rememberedState;
                    boolean fragmentChanged = composerImpl.changedInstance(fragment);
                    Object rememberedFragment = composerImpl.rememberedValue();
                    if (fragmentChanged || rememberedFragment == empty) {
                        rememberedFragment = new FormFragmentCallback(fragment, 9);
                        composerImpl.updateRememberedValue(rememberedFragment);
                    }
                    UnaryFunction fragmentCallback = (UnaryFunction) rememberedFragment;
                    UiElementCompanion companion = UiElement.Companion;
                    // recordingState2 is passed straight to the picker and is not captured by any
                    // remembered callback.
                    VideoPickerComponents.renderPicker(element, field, widthModifier, selectedImageUris, currentRecordingPath, recordingState2, mediaCallback, fileCallback, stateCallback, fragmentCallback, composerImpl, 224264);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 4: {
                UiComposer composer = (UiComposer) composerObj;
                ((Integer) changedObj).getClass();
                // The slot order follows constructor 162: sixthCapture becomes the second
                // argument, then secondCapture through fifthCapture, then the UnaryFunction and
                // the modifier.
                MapComposables.MapControls((MapControlsState) first, (NoArgFunction) sixth, (NoArgFunction) second, (NoArgFunction) third, (NoArgFunction) fourth, (NoArgFunction) fifth, (UnaryFunction) seventh, (Modifier2) eighth, composer, ComposeUtils.updateFlags(9));
                return unitValue;
            }
            case 5: {
                FieldFormatter field2 = (FieldFormatter) first;
                List languages = (List) second;
                StateHolder5 viewModel2 = (StateHolder5) third;
                SearchQueryState searchQuery = (SearchQueryState) fourth;
                PickerStyle pickerStyle = (PickerStyle) seventh;
                ExportRequest onLanguageSelect = (ExportRequest) eighth;
                ZCPopupWindow popupWindow = (ZCPopupWindow) sixth;
                UiComposer composer = (UiComposer) composerObj;
                int changedFlags = (Integer) changedObj;
                boolean shouldRender = (changedFlags & 3) != 2;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(changedFlags & 1, shouldRender)) {
                    ComposeHelpers helpers = ComposeHelpers.INSTANCE;
                    // fifthCapture is never cast. The picker receives only whether it is present,
                    // and the selection callback captures it as is.
                    boolean hasCallback = fifth != null;
                    // The selection callback is rebuilt when any one of the three captured
                    // instances changes identity.
                    boolean changed = composerImpl.changedInstance(onLanguageSelect) | composerImpl.changedInstance(popupWindow) | composerImpl.changedInstance(fifth);
                    Object rememberedSelection = composerImpl.rememberedValue();
                    if (changed || rememberedSelection == empty) {
                        rememberedSelection = new PopupSelectionCallback(onLanguageSelect, popupWindow, fifth, 25);
                        composerImpl.updateRememberedValue(rememberedSelection);
                    }
                    TwoArgFunction twoArgFunction = (TwoArgFunction) rememberedSelection;
                    boolean popupChanged = composerImpl.changedInstance(popupWindow);
                    Object rememberedDismiss = composerImpl.rememberedValue();
                    if (popupChanged || rememberedDismiss == empty) {
                        // The dismiss callback depends only on the popup window, so it is kept
                        // across changes to the selection handler.
                        rememberedDismiss = new PopupDismissCallback(popupWindow, 7);
                        composerImpl.updateRememberedValue(rememberedDismiss);
                    }
                    helpers.renderContent(field2, languages, viewModel2, searchQuery, hasCallback, pickerStyle, twoArgFunction, (NoArgFunction) rememberedDismiss, composerImpl, 100663296);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 6: {
                NewThemeAlertDialogStyling newThemeAlertDialogStyling = (NewThemeAlertDialogStyling) first;
                ThemeHolder themeHolder = (ThemeHolder) second;
                String title = (String) third;
                String message = (String) fourth;
                String secondaryText = (String) fifth;
                NoArgFunction onSecondary = (NoArgFunction) sixth;
                String primaryText = (String) seventh;
                NoArgFunction onPrimary = (NoArgFunction) eighth;
                UiComposer composer = (UiComposer) composerObj;
                int changedFlags = (Integer) changedObj;
                // Uses the same skip rule as cases 1, 3 and 5. The force bit is kept separately
                // because it is passed to shouldExecute.
                boolean shouldRender = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    // The column gets the padding values 0, 20, 0 and 0, then fills the full width
                    // (fraction 1.0).
                    Modifier2 columnModifier = DpSizeBuilder.fillWidth(DragCallback.paddingEdges(companion, 0.0F, 20.0F, 0.0F, 0.0F, 13), 1.0F);
                    HorizontalAlignment columnAlignment = ComposeHelpers.columnAlignment;
                    ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(ArrangementValues.columnArrangement, columnAlignment, composerImpl, 48);
                    // Long.hashCode folds the 64-bit key to an int as high XOR low. For example,
                    // 0x1_0000_0002 becomes 1 ^ 2 = 3.
                    int currentCompositeKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                    LocalValueMap compositionLocalMap = composerImpl.currentLocalMap();
                    Modifier2 columnMaterialized = DurationFactory.materializeModifier(composerImpl, columnModifier);
                    ApplierProps.COMPANION.getClass();
                    // A node is created from the factory while the composer is inserting, and
                    // reused otherwise. The setters below must run between startNode and the
                    // matching endGroup(true) at the end of this case.
                    composerImpl.startNode();
                    boolean inserting = composerImpl.inserting;
                    NodeFactory nodeFactory = UiNode.FACTORY;
                    if (inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    // Measure policy, local map and key hash are set before finishUpdates, and the
                    // modifier is set after it.
                    Utils.update(composerImpl, setMeasurePolicy, columnPolicy);
                    NodeSetter setLocalMap = NodeSetters.setLocalMap;
                    Utils.update(composerImpl, setLocalMap, compositionLocalMap);
                    Integer keyHash = currentCompositeKeyHash;
                    NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                    Utils.update(composerImpl, setCompositeKeyHash, keyHash);
                    Utils.finishUpdates(composerImpl);
                    NodeSetter setModifier = NodeSetters.setModifier;
                    Utils.update(composerImpl, setModifier, columnMaterialized);
                    // Groups opened with startReplaceGroup here and below are each closed by an
                    // endGroup(false). An unmatched pair would unbalance the composer's group
                    // stack.
                    composerImpl.startReplaceGroup(-547859945);
                    int iconResId = newThemeAlertDialogStyling.iconResId;
                    Color2 iconColorValue;
                    // The themeHolder parameter may be null. In that case every themed colour
                    // falls back to a Color2 constant; here the icon tint uses iconFallback.
                    if (themeHolder != null) {
                        long colorValue = ColorUtils.toColorValue(((AccentColors) themeHolder.accentPalette.primary).content);
                        iconColorValue = new Color2(colorValue);
                    } else {
                        iconColorValue = null;
                    }
                    long iconColor = iconColorValue != null ? iconColorValue.value : Color2.iconFallback;
                    Color2 iconBackgroundValue;
                    if (themeHolder != null) {
                        long colorValue = ColorUtils.toColorValue(((AccentColors) themeHolder.accentPalette.primary).background);
                        iconBackgroundValue = new Color2(colorValue);
                    } else {
                        iconBackgroundValue = null;
                    }
                    NewThemeAlertDialogComposeUIKt.DialogIcon(iconResId, iconColor, iconBackgroundValue != null ? iconBackgroundValue.value : Color2.fallback, composerImpl, 0);
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(companion, 12.0F));
                    composerImpl.endGroup(false);
                    composerImpl.startReplaceGroup(536541357);
                    ThemeLocal localTheme = ThemesKt.localTheme;
                    // The title style comes from the theme in the composition local, not from the
                    // themeHolder parameter. The two can differ, or one can be null while the
                    // other is not.
                    ThemeHolder currentTheme = (ThemeHolder) composerImpl.consume(localTheme);
                    TextStyleSpec titleSpec;
                    if (currentTheme != null) {
                        titleSpec = ((TextStyleSet) currentTheme.typography.styles).titleStyle();
                    } else {
                        titleSpec = null;
                    }
                    MentionOnboardingHolder textStyle;
                    // Both branches open and close a group, with different keys. The branch taken
                    // therefore changes the group structure, not just the value.
                    if (titleSpec == null) {
                        composerImpl.startReplaceGroup(-2105141859);
                        composerImpl.endGroup(false);
                        textStyle = null;
                    } else {
                        composerImpl.startReplaceGroup(2010302180);
                        textStyle = ComposeExtensionsM3Kt.toTextStyle(titleSpec, composerImpl);
                        composerImpl.endGroup(false);
                    }
                    if (textStyle == null) {
                        // Without a themed title style, a 16 sp style with the title weight is
                        // built.
                        textStyle = new MentionOnboardingHolder(0L, ComposeHelpers2.sp(16), FontWeights.titleWeight, null, 0L, 0L, 0, 0L, null, 16777209);
                    }
                    composerImpl.endGroup(false);
                    MentionOnboardingHolder textStyle2;
                    // The body style is looked up only when the title is non-null. With a null
                    // title, the message reuses the title style, and below it also reuses the
                    // title colour.
                    if (title != null) {
                        composerImpl.startReplaceGroup(-546991077);
                        composerImpl.startReplaceGroup(536545199);
                        ThemeHolder messageTheme = (ThemeHolder) composerImpl.consume(localTheme);
                        TextStyleSpec messageSpec;
                        if (messageTheme != null) {
                            messageSpec = ((TextStyleSet) messageTheme.typography.styles).bodyStyle();
                        } else {
                            messageSpec = null;
                        }
                        if (messageSpec == null) {
                            composerImpl.startReplaceGroup(516474542);
                            composerImpl.endGroup(false);
                            textStyle2 = null;
                        } else {
                            composerImpl.startReplaceGroup(2094870451);
                            textStyle2 = ComposeExtensionsM3Kt.toTextStyle(messageSpec, composerImpl);
                            composerImpl.endGroup(false);
                        }
                        if (textStyle2 == null) {
                            // Without a themed body style, the message falls back to 14 sp with
                            // the body weight.
                            textStyle2 = new MentionOnboardingHolder(0L, ComposeHelpers2.sp(14), FontWeights.bodyWeight, null, 0L, 0L, 0, 0L, null, 16777209);
                        }
                        composerImpl.endGroup(false);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-546919002);
                        composerImpl.endGroup(false);
                        textStyle2 = textStyle;
                    }
                    Color2 titleColorValue;
                    if (themeHolder != null) {
                        long colorValue = ColorUtils.toColorValue(((NeutralColors) themeHolder.neutralPalette.text).primaryText);
                        titleColorValue = new Color2(colorValue);
                    } else {
                        titleColorValue = null;
                    }
                    // The title colour is the theme's primary text colour, or Color2.fallback
                    // without a theme.
                    long titleColor = titleColorValue != null ? titleColorValue.value : Color2.fallback;
                    long messageColor;
                    if (title != null) {
                        Color2 messageColorValue;
                        if (themeHolder != null) {
                            long colorValue = ColorUtils.toColorValue(((NeutralColors) themeHolder.neutralPalette.text).secondaryText);
                            messageColorValue = new Color2(colorValue);
                        } else {
                            messageColorValue = null;
                        }
                        messageColor = messageColorValue != null ? messageColorValue.value : Color2.fallback;
                    } else {
                        messageColor = titleColor;
                    }
                    // The title row is drawn only for non-empty text. Example: title "" still
                    // gives the message the body style and secondary colour at 462 and 500, but no
                    // title row appears.
                    if (title != null && title.length() != 0) {
                        composerImpl.startReplaceGroup(-546406448);
                        ToolbarButtonBuilder.text(title, DragCallback.paddingSymmetric(DpSizeBuilder.fillWidth(companion, 1.0F), 20.0F, 0.0F), titleColor, 0L, null, null, 0L, null, new TextStyleProvider(3), 0L,
                                0, false, 0, 0, null, textStyle, composerImpl, 48, 0, 130040);
                        ToastUtil.spacerAndClose(companion, 3.0F, composerImpl, false);
                    } else {
                        composerImpl.startReplaceGroup(-546006672);
                        composerImpl.endGroup(false);
                    }
                    ToolbarButtonBuilder.text(message, DragCallback.paddingSymmetricDefaults(DpSizeBuilder.fillWidth(companion, 1.0F), 20.0F, 0.0F, 2), messageColor, 0L, null, null, 0L, null, new TextStyleProvider(3), 0L,
                            0, false, 0, 0, null, textStyle2, composerImpl, 48, 0, 130040);
                    // The divider sits after a 12 spacer, has height 1 and horizontal padding 20,
                    // and is filled with the theme border colour or dividerFallback on a rectangle
                    // shape.
                    Modifier2 dividerModifier = DpSizeBuilder.height(DragCallback.paddingSymmetricDefaults(ToastUtil.spacerThenFill(companion, 12.0F, composerImpl, companion, 1.0F), 20.0F, 0.0F, 2), 1.0F);
                    Color2 dividerColorValue;
                    if (themeHolder != null) {
                        long colorValue = ColorUtils.toColorValue(((NeutralColors) themeHolder.neutralPalette.divider).border);
                        dividerColorValue = new Color2(colorValue);
                    } else {
                        dividerColorValue = null;
                    }
                    SpreadConstraintAction.box(ColorUtils.background(dividerModifier, dividerColorValue != null ? dividerColorValue.value : Color2.dividerFallback, CreatorUtils.rectangle), composerImpl, 0);
                    // The button row pads 8 on all sides and fills the width. Its node is opened
                    // the same way as the column.
                    Modifier2 rowModifier = DragCallback.paddingAll(DpSizeBuilder.fillWidth(companion, 1.0F), 8.0F);
                    VerticalAlignment rowAlignment = ComposeHelpers.rowAlignment;
                    RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberRowPolicy(ArrangementValues.rowArrangement, rowAlignment, composerImpl, 54);
                    int currentCompositeKeyHash2 = Long.hashCode(composerImpl.compositeKeyHash);
                    LocalValueMap compositionLocalMap2 = composerImpl.currentLocalMap();
                    Modifier2 rowMaterialized = DurationFactory.materializeModifier(composerImpl, rowModifier);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.update(composerImpl, setMeasurePolicy, rowPolicy);
                    Utils.update(composerImpl, setLocalMap, compositionLocalMap2);
                    // The key hash setter is applied through this helper here, instead of the
                    // direct Utils.update used for the column.
                    LayoutPolicies.updateCompositeKeyHash(currentCompositeKeyHash2, composerImpl, setCompositeKeyHash, composerImpl);
                    Utils.update(composerImpl, setModifier, rowMaterialized);
                    // The secondary button is shown only when both its text and its callback are
                    // non-null. Otherwise the primary button is the only weighted child and takes
                    // the row's remaining width.
                    if (secondaryText != null && onSecondary != null) {
                        composerImpl.startReplaceGroup(-1446636054);
                        Color2 secondaryColorValue;
                        if (themeHolder != null) {
                            long colorValue = ColorUtils.toColorValue(((NeutralColors) themeHolder.neutralPalette.text).secondaryText);
                            secondaryColorValue = new Color2(colorValue);
                        } else {
                            secondaryColorValue = null;
                        }
                        long secondaryColor = secondaryColorValue != null ? secondaryColorValue.value : Color2.fallback;
                        composerImpl.startReplaceGroup(-877938934);
                        MentionOnboardingHolder secondaryStyle = NewThemeAlertDialogComposeUIKt.buttonTextStyle(composerImpl);
                        composerImpl.endGroup(false);
                        DpValue secondaryDp;
                        if (themeHolder != null) {
                            // The corner value is 12 either way: the themed branch wraps 12.0 and
                            // the fallback is also 12.0.
                            secondaryDp = new DpValue(12.0F);
                        } else {
                            secondaryDp = null;
                        }
                        NewThemeAlertDialogComposeUIKt.DialogButton(secondaryText, secondaryColor, secondaryStyle, secondaryDp != null ? secondaryDp.value : 12.0F, onSecondary, RowLayoutHelper.weight(companion, 1.0F),
                                composerImpl, 0);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-1445949900);
                        composerImpl.endGroup(false);
                    }
                    Color2 primaryColorValue;
                    if (themeHolder != null) {
                        long colorValue = ColorUtils.toColorValue(((AccentColors) themeHolder.accentPalette.secondary).background);
                        primaryColorValue = new Color2(colorValue);
                    } else {
                        primaryColorValue = null;
                    }
                    // Without a theme, the primary button colour falls back to a fixed literal
                    // built by ColorUtils.colorOf.
                    long primaryColor = primaryColorValue != null ? primaryColorValue.value : ColorUtils.colorOf(4279858898L);
                    composerImpl.startReplaceGroup(-877916662);
                    MentionOnboardingHolder primaryStyle = NewThemeAlertDialogComposeUIKt.buttonTextStyle(composerImpl);
                    composerImpl.endGroup(false);
                    float defaultDp;
                    DpValue primaryDp;
                    if (themeHolder != null) {
                        defaultDp = 12.0F;
                        primaryDp = new DpValue(12.0F);
                    } else {
                        defaultDp = 12.0F;
                        primaryDp = null;
                    }
                    NewThemeAlertDialogComposeUIKt.DialogButton(primaryText, primaryColor, primaryStyle, primaryDp != null ? primaryDp.value : defaultDp, onPrimary, RowLayoutHelper.weight(companion, 1.0F), composerImpl, 0);
                    // The first endGroup(true) closes the row node opened at 538, and the second
                    // closes the column node opened at 400.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            // Handles variant 7, from constructor 619, and any unknown variant number. The casts
            // throw if the slots hold other types.
            default: {
                CheckoutSettings gateways = (CheckoutSettings) first;
                List error = (List) second;
                NoArgFunction onFallback = (NoArgFunction) sixth;
                UnaryFunction onSuccess = (UnaryFunction) third;
                UnaryFunction onFailure = (UnaryFunction) fourth;
                NoArgFunction onStatus = (NoArgFunction) fifth;
                NoArgFunction onHtmlMessage = (NoArgFunction) seventh;
                NoArgFunction onRedirect = (NoArgFunction) eighth;
                UiComposer composer = (UiComposer) composerObj;
                ((Integer) changedObj).getClass();
                // onFallback is read from sixthCapture, matching where constructor 619 stored its
                // first NoArgFunction.
                PaymentGatewayOldThemeComposeUIKt.showPaymentGatewayContent(gateways, error, onFallback, onSuccess, onFailure, onStatus, onHtmlMessage, onRedirect, composer, ComposeUtils.updateFlags(1));
                return unitValue;
            }
        }
    }

    /**
     * Builds variant 7. The trailing int is not stored. The first NoArgFunction goes to
     * sixthCapture and the two UnaryFunctions to thirdCapture and fourthCapture.
     */
    public ComposeContentLambda3(CheckoutSettings settings2, List list, NoArgFunction function0, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, NoArgFunction function02, NoArgFunction function03, NoArgFunction function04, int i) {
        this.variant = 7;
        this.firstCapture = settings2;
        this.secondCapture = list;
        this.sixthCapture = function0;
        this.thirdCapture = unaryFunction;
        this.fourthCapture = unaryFunction2;
        this.fifthCapture = function02;
        this.seventhCapture = function03;
        this.eighthCapture = function04;
    }
}
