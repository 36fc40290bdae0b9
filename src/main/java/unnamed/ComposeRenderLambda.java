/*
 * Holds up to five captured objects and an int, and later runs one of many composable calls
 * through the two-argument invoke, which takes a composer and a changed value. The constructor
 * used fixes caseIndex. invoke switches on it, casts the captures to the types that call expects
 * and forwards them. Most branches ignore the incoming changed value and instead pass the stored
 * flags, with bit 0 set, through updateChangedFlags. Case 13 uses the constant 9 instead, and case
 * 12 builds its own content from the incoming value. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingActions;
import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil;
import com.zoho.creator.ui.base.compose.util.ZCBaseComposeUtil;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.CalendarScreenKt;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.CalendarState;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;

import java.util.ArrayList;

public final class ComposeRenderLambda implements TwoArgFunction {
    /**
     * Selects the branch in invoke. The typed constructors set it to 9, 4, 13 or 12, and the two
     * generic constructors take it from the caller. Any value not matched by cases 0 to 18 falls
     * to the default branch.
     */
    public final int caseIndex;
    /**
     * Capture field names record the constructor slot, not the call position. For example, case 4
     * passes thirdCapture first and case 6 passes it last, so check the branch before reordering
     * constructor arguments.
     */
    public final Object thirdCapture;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object fourthCapture;
    public final Object fifthCapture;
    /**
     * Source of the changed mask for most branches. Case 12 instead checks it for changes before
     * remembering its click task, and case 13 hands it over as an ordinary argument.
     */
    public final int flags;

    /**
     * Binds case 9. The Function0 is stored as thirdCapture even though renderAttachmentGrid takes
     * it as its third argument after the list, so the list lives in fourthCapture.
     */
    public ComposeRenderLambda(FeedbackFormComposables firstCapture, ThemeHolder secondCapture, ArrayList fourthCapture, Function0 thirdCapture, String fifthCapture, int flags) {
        caseIndex = 9;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.fourthCapture = fourthCapture;
        this.thirdCapture = thirdCapture;
        this.fifthCapture = fifthCapture;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int caseIndex = this.caseIndex;
        int flags = this.flags;
        Object fourthCapture = this.fourthCapture;
        Object thirdCapture = this.thirdCapture;
        Unit unit = Unit.INSTANCE;
        Object fifthCapture = this.fifthCapture;
        Object secondCapture = this.secondCapture;
        Object firstCapture = this.firstCapture;
        // A capture whose runtime type does not match the casts of the selected branch fails here
        // with ClassCastException, so the caseIndex and capture types must be chosen together.
        switch (caseIndex) {
            case 0:
                ((AiCreationComponents) firstCapture).ScreenHeader((HeaderModel) secondCapture, (Function0) thirdCapture, (Function0) fourthCapture, (HeaderOptions) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 1:
                ((ChatAgentUi) firstCapture).MessageBubbleContent((ChatAgentViewModel) secondCapture, (CallbackAdapter) thirdCapture, (ConversationState) fourthCapture, (Modifier) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 2:
                ((ChatMessageRenderer) firstCapture).showErrorRetry((ChatAgentViewModel) secondCapture, (MessageItem) thirdCapture, (ErrorMessage2) fourthCapture, (Modifier) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 3:
                ComposeUtils.renderDimension((DimensionResolver) firstCapture, (ComposableLambda3) secondCapture, (DimensionSpec) thirdCapture, (Modifier) fourthCapture, (ComposableLambda3) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 4:
                // Arguments are reordered: the leading Function0 kept in thirdCapture goes first,
                // ahead of the view model and calendar state.
                CalendarScreenKt.CalendarHeader((Function0) thirdCapture, (DateTimePickerViewModel) firstCapture, (CalendarState) secondCapture, (Function0) fourthCapture, (Function0) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 5:
                ((ClassingThemeErrorUIUtil) firstCapture).showErrorText((Modifier) secondCapture, (String) thirdCapture, (ClassingThemeErrorUIUtil.ZCErrorDisplayColors) fourthCapture, (ClassingThemeErrorUIUtil.ZCErrorDisplayTextStyles) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 6:
                ((RecordSummaryRenderer) firstCapture).renderSummaryBar((RecordScreenController) secondCapture, (XmlElementInfo) fourthCapture, (Modifier) fifthCapture, (Function0) thirdCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 7:
                ((ResultRenderer) firstCapture).render((RecordScreenController) secondCapture, (XmlElementInfo) fourthCapture, (Modifier) fifthCapture, (Function0) thirdCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 8:
                ((CallbackWrapper) firstCapture).render((SessionBinding) secondCapture, (RelatedTarget) thirdCapture, (XmlElementInfo) fourthCapture, (Modifier) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 9:
                ((FeedbackFormComposables) firstCapture).renderAttachmentGrid((ThemeHolder) secondCapture, (ArrayList) fourthCapture, (Function0) thirdCapture, (String) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 10:
                CoroutineLauncher.launch((Modifier) firstCapture, (ArrangementHorizontal) secondCapture, (ArrangementVertical) thirdCapture, (ItemsProvider) fourthCapture, (ComposableLambda3) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 11:
                TransitionRenderer.render((TransitionScope) firstCapture, (TransitionSpecs) secondCapture, (TransitionOwner) thirdCapture, (TransitionOptions) fourthCapture, (ComposableLambda3) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 12: {
                final UiElement uiElement = (UiElement) firstCapture;
                final String label = (String) secondCapture;
                final UnaryFunction firstCallback = (UnaryFunction) thirdCapture;
                final FormField formField = (FormField) fourthCapture;
                final UnaryFunction secondCallback = (UnaryFunction) fifthCapture;
                // Only this branch unboxes changedObj; every other branch derives its mask from
                // the stored fields.
                final int changed = (Integer) changedObj;
                // parametersChanged is false only when the low two bits equal 2. For example,
                // changed 2 gives false, while 0, 1 or 3 give true. forceFlag keeps bit 0 alone.
                final boolean parametersChanged = (changed & 0x3) != 0x2;
                final int forceFlag = changed & 0x1;
                final ComposerImpl composerImpl = (ComposerImpl) composerObj;
                // When composerImpl.P returns false the branch emits nothing and calls
                // skipToGroupEnd instead.
                if (composerImpl.P(forceFlag, parametersChanged)) {
                    // The non-short-circuit | makes all four change checks run every time, in the
                    // same order, whatever the earlier ones returned.
                    final boolean invalid = composerImpl.changed(flags) | composerImpl.changed(firstCallback) | composerImpl.changedInstance(formField) | composerImpl.changed(secondCallback);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // The click CallbackTask is rebuilt only when flags, either callback or the
                    // form field changed, or when nothing has been remembered yet. Otherwise the
                    // stored task is reused as the click handler.
                    if (invalid || rememberedValue == Composer.Companion.Empty) {
                        final CallbackTask task = new CallbackTask(flags, firstCallback, formField, secondCallback, 5);
                        composerImpl.updateRememberedValue(task);
                        rememberedValue = task;
                    }
                    final Function0 onClick = (Function0) rememberedValue;
                    final UiElementCompanion companion = UiElement.Companion;
                    // Shows the upload button with the fixed text "Select File" next to the
                    // captured label, wired to the remembered click handler.
                    UploadButtons.UploadButton(uiElement, "Select File", label, onClick, null, composerImpl, 56);
                }
                else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 13:
                // Unlike the other branches, flags goes in as a plain argument, and the changed
                // mask is always built from the constant 9.
                CreatorUtils.renderFileChooser((UiElement) firstCapture, (FormField) secondCapture, (Modifier) thirdCapture, flags, (UnaryFunction) fourthCapture, (UnaryFunction) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(9));
                return unit;
            case 14:
                ((NewThemeErrorUIUtil) firstCapture).showConnectionsError((Modifier) secondCapture, (Integer) thirdCapture, (ApiException) fourthCapture, (TwoArgFunction) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 15:
                ((PasscodeSettingsFragment) firstCapture).drawBrandedToggleRow((ThemeHolder)secondCapture, (String)fourthCapture, (RowTextStyle)fifthCapture, (Function0)thirdCapture, (Composer)composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 16:
                ((PasscodeSettingsFragment) firstCapture).drawToggleRow((String)secondCapture, (String)fourthCapture, (RowTextStyle)fifthCapture, (Function0)thirdCapture, (Composer)composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 17:
                ((ToolbarUtil) firstCapture).showToolbarWithActions((ComposableLambda3) secondCapture, (ToolbarUtil.ToolbarWithActionsConfig) thirdCapture, (ToolbarUtil.ToolbarWithActionsState) fourthCapture, (ToolbarUtil.ToolbarWithActionsListener) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            case 18:
                // thirdCapture and fourthCapture reach renderAnimatedVisibility uncast, as plain
                // objects.
                CreatorUtils.renderAnimatedVisibility((Animatable3)firstCapture, (VisibilityConfig)secondCapture, thirdCapture, fourthCapture, (SizeState)fifthCapture, (Composer)composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
            default:
                ((ZCBaseComposeUtil) firstCapture).resourceContent((Modifier) secondCapture, (Resource) thirdCapture, (ErrorHandlingActions) fourthCapture, (ComposableLambda3) fifthCapture, (Composer) composerObj, ComposeUtils.updateChangedFlags(flags | 0x1));
                return unit;
        }
    }

    /**
     * Binds case 4, storing the leading Function0 in thirdCapture to match the order that branch
     * passes to CalendarHeader.
     */
    public ComposeRenderLambda(Function0 thirdCapture, DateTimePickerViewModel firstCapture, CalendarState secondCapture, Function0 fourthCapture, Function0 fifthCapture, int flags) {
        caseIndex = 4;
        this.thirdCapture = thirdCapture;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.fourthCapture = fourthCapture;
        this.fifthCapture = fifthCapture;
        this.flags = flags;
    }

    /**
     * Binds case 13 with the file chooser's element, field, modifier, the int it passes on as
     * flags, and two callbacks.
     */
    public ComposeRenderLambda(UiElement firstCapture, FormField secondCapture, Modifier thirdCapture, int flags, UnaryFunction fourthCapture, UnaryFunction fifthCapture, int unusedFlags) {
        caseIndex = 13;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.flags = flags;
        this.fourthCapture = fourthCapture;
        this.fifthCapture = fifthCapture;
    }

    /**
     * Binds case 12, where flags is one of the inputs that decides when the remembered
     * CallbackTask is rebuilt.
     */
    public ComposeRenderLambda(UiElement firstCapture, String secondCapture, int flags, UnaryFunction thirdCapture, FormField fourthCapture, UnaryFunction fifthCapture) {
        caseIndex = 12;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.flags = flags;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
        this.fifthCapture = fifthCapture;
    }

    /**
     * Generic constructor for branches that treat thirdCapture as a Function0, such as 6, 7, 15
     * and 16. The Function0 is the fifth argument here but is stored in thirdCapture.
     */
    public ComposeRenderLambda(Object firstCapture, Object secondCapture, Object fourthCapture, Object fifthCapture, Function0 thirdCapture, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.fourthCapture = fourthCapture;
        this.fifthCapture = fifthCapture;
        this.thirdCapture = thirdCapture;
        this.flags = flags;
    }

    /**
     * Fully generic constructor that stores the captures in argument order. The caller must supply
     * a caseIndex whose branch casts fit these objects.
     */
    public ComposeRenderLambda(Object firstCapture, Object secondCapture, Object thirdCapture, Object fourthCapture, Object fifthCapture, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
        this.fifthCapture = fifthCapture;
        this.flags = flags;
    }
}
