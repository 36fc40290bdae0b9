/*
 * Two-argument function that holds one of ten composable render calls, chosen by kind, with the
 * captured values kept in receiver, first, second, third and flag. invoke receives a Composer and
 * an Integer of change flags. Kinds 3 and 4 use those flags to decide whether to emit content; the
 * others only null-check the Integer and pass a fixed value from ComposeUtils.updateChangedFlags.
 * Each constructor sets kind and puts its arguments in the slots that the matching case casts
 * back, so a slot assignment and its case must change together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SwitchLambda implements TwoArgFunction {

    /**
     * Values 0 to 8 select a named case; any other value reaches default, which expects the
     * argument layout of the kind 9 constructor.
     */
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;
    /**
     * What this flag means depends on kind, and each case passes it to its render call.
     */
    public final boolean flag;
    public final Object third;

    /**
     * Kind 0 keeps the title in first, the modifier in second and the click callback in third.
     */
    public SwitchLambda(AiAppCreationComposables this_, String str, boolean z, Modifier2 modifier, NullaryFunction sendClick_1, int i) {
        this.kind = 0;
        this.receiver = this_;
        this.first = str;
        this.flag = z;
        this.second = modifier;
        this.third = sendClick_1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                AiAppCreationComposables this_ = (AiAppCreationComposables) this.receiver;
                String title = (String) this.first;
                Modifier2 modifier = (Modifier2) this.second;
                NullaryFunction sendClick = (NullaryFunction) this.third;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                this_.renderChooserTitle(ComposeUtils.updateChangedFlags(24961), composer, sendClick, modifier, title, this.flag);
                UnitValue unit = UnitValue.INSTANCE;
                return unit;
            case 1:
                ((Integer) obj2).getClass();
                ActionOwner actionOwner = (ActionOwner) this.receiver;
                String title2 = (String) this.first;
                boolean isAiLive2 = this.flag;
                NullaryFunction sendClick2 = (NullaryFunction) this.third;
                Modifier2 modifier2 = (Modifier2) this.second;
                Composer composer2 = (Composer) obj;
                actionOwner.renderActionButton(ComposeUtils.updateChangedFlags(27649), composer2, sendClick2, modifier2, title2, isAiLive2);
                UnitValue unit2 = UnitValue.INSTANCE;
                return unit2;
            case 2:
                ((Integer) obj2).getClass();
                ChatAgentComponents this_2 = (ChatAgentComponents) this.receiver;
                String chatId = (String) this.first;
                boolean isAiLive3 = this.flag;
                UnaryFunction sendClick3 = (UnaryFunction) this.second;
                InputMode mode = (InputMode) this.third;
                Composer composer3 = (Composer) obj;
                this_2.textInput(chatId, sendClick3, mode, isAiLive3, composer3, ComposeUtils.updateChangedFlags(200065));
                UnitValue unit3 = UnitValue.INSTANCE;
                return unit3;
            case 3:
                String str = (String) this.first;
                ChatInputHelper textAppearance = (ChatInputHelper) this.receiver;
                MutableState sendEnabled = (MutableState) this.second;
                ValueHolder3 isTyping = (MutableState) this.third;
                Composer composer4 = (Composer) obj;
                int a2 = ((Integer) obj2).intValue();
                boolean chatInputValue = this.flag;
                ComposerImpl composerImpl = (ComposerImpl) composer4;
                // The incoming flags decide through shouldExecute whether to emit content; when it
                // returns false, skipToGroupEnd skips the group so the composer stays in step.
                if (composerImpl.shouldExecute(a2 & 1, (a2 & 3) != 2)) {
                    boolean changedChatInputHelper = composerImpl.changed(textAppearance);
                    Object chatInputHelper = composerImpl.rememberedValue();
                    // The remembered callback is reused across recompositions and rebuilt only
                    // when textAppearance has changed or nothing has been remembered yet.
                    if (changedChatInputHelper || chatInputHelper == ComposerEmpty.EMPTY) {
                        chatInputHelper = new LambdaDispatcher3(12, textAppearance, sendEnabled);
                        composerImpl.updateRememberedValue(chatInputHelper);
                    }
                    UnaryFunction onSend = (UnaryFunction) chatInputHelper;
                    InputMode mode2 = InputMode.NORMAL;
                    // Input is enabled only when isTyping holds true and flag is set; isTyping
                    // true with flag false gives a disabled input.
                    boolean enabled = ((Boolean) isTyping.getValue()).booleanValue() && chatInputValue;
                    // This call goes to the shared ChatAgentComponents.instance instead of a
                    // captured receiver, and the mode is fixed to NORMAL.
                    ChatAgentComponents.instance.textInput(str, onSend, mode2, enabled, composerImpl, 200064);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                UnitValue unit4 = UnitValue.INSTANCE;
                return unit4;
            case 4:
                UiElement item = (UiElement) this.receiver;
                FormField formField = (FormField) this.first;
                com.zoho.creator.ui.form.FormFragment fragment = (com.zoho.creator.ui.form.FormFragment) this.second;
                ComposeModifier composeModifier = (ComposeModifier) this.third;
                Composer composer5 = (Composer) obj;
                int index = ((Integer) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer5;
                if (composerImpl2.shouldExecute(index & 1, (index & 3) != 2)) {
                    // The width modifier is computed from the fragment and the captured modifier
                    // before the toggle is drawn.
                    Modifier2 modifier4 = com.zoho.creator.ui.form.FormFragment.computeWidthModifier(fragment, composeModifier, composerImpl2, ComposeModifier.STABILITY);
                    TabItemStyleSerializers companion = UiElement.Companion;
                    // The flag is negated before it is passed, so false arrives as true.
                    CompatUtils.renderPanelToggle(item, formField, modifier4, !this.flag, composerImpl2, 8);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                UnitValue unit5 = UnitValue.INSTANCE;
                return unit5;
            case 5:
                ((Integer) obj2).getClass();
                ArrayList languages = (ArrayList) this.receiver;
                List data = (List) this.first;
                UnaryFunction language = (UnaryFunction) this.third;
                Modifier2 modifier5 = (Modifier2) this.second;
                Composer composer6 = (Composer) obj;
                // The language list, the data and the selection callback go to the shared list
                // renderer.
                ComposableLambdaFactory.renderList(languages, data, language, this.flag, modifier5, composer6, ComposeUtils.updateChangedFlags(1));
                UnitValue unit6 = UnitValue.INSTANCE;
                return unit6;
            case 6:
                ((Integer) obj2).getClass();
                PrimaryNavigationRow primaryRow = (PrimaryNavigationRow) this.receiver;
                String str2 = (String) this.first;
                boolean isTopLevel = this.flag;
                Modifier2 modifier6 = (Modifier2) this.second;
                NullaryFunction onNavigateToTheme = (NullaryFunction) this.third;
                Composer composer7 = (Composer) obj;
                // Kinds 6 and 7 use the same slot layout and differ only in which row type draws.
                primaryRow.render(ComposeUtils.updateChangedFlags(24577), composer7, onNavigateToTheme, modifier6, str2, isTopLevel);
                UnitValue unit7 = UnitValue.INSTANCE;
                return unit7;
            case 7:
                ((Integer) obj2).getClass();
                SecondaryNavigationRow secondaryRow = (SecondaryNavigationRow) this.receiver;
                String str3 = (String) this.first;
                boolean isTopLevel2 = this.flag;
                Modifier2 modifier7 = (Modifier2) this.second;
                NullaryFunction onNavigateToTheme2 = (NullaryFunction) this.third;
                Composer composer8 = (Composer) obj;
                secondaryRow.render(ComposeUtils.updateChangedFlags(24577), composer8, onNavigateToTheme2, modifier7, str3, isTopLevel2);
                UnitValue unit8 = UnitValue.INSTANCE;
                return unit8;
            case 8:
                ((Integer) obj2).getClass();
                SectionListComposables this_3 = (SectionListComposables) this.receiver;
                ToolbarOptions onNavigateToSpace2 = (ToolbarOptions) this.first;
                LocaleTag isTopLevel3 = (LocaleTag) this.second;
                UnaryFunction space = (UnaryFunction) this.third;
                Composer composer9 = (Composer) obj;
                // Space list item drawn from first, second, flag and the callback held in third.
                this_3.SpaceListItem(onNavigateToSpace2, isTopLevel3, this.flag, space, composer9, ComposeUtils.updateChangedFlags(24577));
                UnitValue unit9 = UnitValue.INSTANCE;
                return unit9;
            default:
                ((Integer) obj2).getClass();
                // Default serves kind 9, whose values are placed by the constructor that sets kind
                // to 9.
                ApiResponseParser parser = (ApiResponseParser) this.receiver;
                RequestRouter errorMessage = (RequestRouter) this.first;
                ScreenState authManager = (ScreenState) this.second;
                Shape2 shape = (Shape2) this.third;
                Composer composer10 = (Composer) obj;
                parser.renderContent(this.flag, errorMessage, authManager, shape, composer10, ComposeUtils.updateChangedFlags(114822145));
                UnitValue unit10 = UnitValue.INSTANCE;
                return unit10;
        }
    }

    /**
     * Kind 9: receiver holds the parser, first the router, second the screen state and third the
     * shape.
     */
    public SwitchLambda(ApiResponseParser authManager_1, boolean isCastInProgressState_1, RequestRouter onExit_1, ScreenState isEmailEntryState_1, Shape2 progressDialogHelper_1, int i) {
        this.kind = 9;
        this.receiver = authManager_1;
        this.flag = isCastInProgressState_1;
        this.first = onExit_1;
        this.second = isEmailEntryState_1;
        this.third = progressDialogHelper_1;
    }

    /**
     * Kind 1 puts the click callback in third and the modifier in second, the same slots as kind 0
     * even though its parameters come in another order.
     */
    public SwitchLambda(ActionOwner this_, String title_1, boolean isAiLive_1, NullaryFunction sendClick_1, Modifier2 modifier_1, int i) {
        this.kind = 1;
        this.receiver = this_;
        this.first = title_1;
        this.flag = isAiLive_1;
        this.third = sendClick_1;
        this.second = modifier_1;
    }

    /**
     * Kind 2 puts a UnaryFunction in second and the input mode in third.
     */
    public SwitchLambda(ChatAgentComponents this_, String chatId_1, UnaryFunction onSend_1, InputMode mode_1, boolean isAiLoading_1, int i) {
        this.kind = 2;
        this.receiver = this_;
        this.first = chatId_1;
        this.second = onSend_1;
        this.third = mode_1;
        this.flag = isAiLoading_1;
    }

    /**
     * type_1 becomes kind directly, and sendClick_1 always goes into third. receiver, first and
     * second are untyped, so they must match what the chosen case casts them to.
     */
    public SwitchLambda(int index, int type_1, BaseFunction sendClick_1, Object isHighlighted_1, Object item_1, Object isTablet_1, boolean isLastItem_1) {
        this.kind = type_1;
        this.receiver = isHighlighted_1;
        this.first = item_1;
        this.second = isTablet_1;
        this.flag = isLastItem_1;
        this.third = sendClick_1;
    }

    /**
     * Kind 4: item, field, fragment and modifier fill the four slots in order.
     */
    public SwitchLambda(UiElement item, FormField field, com.zoho.creator.ui.form.FormFragment this_, ComposeModifier composeModifier, boolean isTablet_1) {
        this.kind = 4;
        this.receiver = item;
        this.first = field;
        this.second = this_;
        this.third = composeModifier;
        this.flag = isTablet_1;
    }

    /**
     * Kind 3 keeps the helper in receiver and the chat id in first.
     */
    public SwitchLambda(String chatId_1, ChatInputHelper textAppearance_1, boolean chatInputValue_1, MutableState sendEnabled_1, MutableState isTyping_1) {
        this.kind = 3;
        this.first = chatId_1;
        this.receiver = textAppearance_1;
        this.flag = chatInputValue_1;
        this.second = sendEnabled_1;
        this.third = isTyping_1;
    }

    /**
     * Kind 5 puts the selection callback in third and the modifier in second.
     */
    public SwitchLambda(ArrayList languages_1, List data_1, UnaryFunction language_1, boolean isCurrentZorm_1, Modifier2 modifier_1, int i) {
        this.kind = 5;
        this.receiver = languages_1;
        this.first = data_1;
        this.third = language_1;
        this.flag = isCurrentZorm_1;
        this.second = modifier_1;
    }
}
