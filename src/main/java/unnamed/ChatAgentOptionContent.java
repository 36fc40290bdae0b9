/*
 * Renders one of four text labels for a chat-agent option, chosen by index: take photo, the input
 * hint, gallery, or choose from files. Each case reads the changed flags and asks the composer
 * whether to draw. It then either builds the text through ToolbarButtonBuilder.createButton with a
 * theme color and a typography style, or calls S. The result is always UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

public final class ChatAgentOptionContent implements TwoArgFunction {
    /**
     * Selects the branch in invoke. Values 0, 1 and 2 have their own cases, and every other value,
     * negative ones included, falls to the choose-from-files label.
     */
    public final int index;
    /**
     * Supplies optionLabelStyle for the three option labels and hintStyle for the input hint.
     */
    public final ChatAgentTypography state;
    /**
     * Supplies optionTextColor for the option labels and hintTextColor for the hint.
     */
    public final ChatAgentTheme config;

    public ChatAgentOptionContent(ChatAgentTypography quoteState, ChatAgentTheme theme, int i) {
        this.index = i;
        this.state = quoteState;
        this.config = theme;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.index;
        UnitValue unitValue = UnitValue.INSTANCE;
        ChatAgentTheme theme = this.config;
        ChatAgentTypography typography = this.state;
        switch (i) {
            case 0:
                {
                    gk3 composerRef = (gk3) composer;
                    int changedFlags = (Integer) changed;
                    // The low two bits decide whether drawing is needed. For changed 2, (2 & 3) ==
                    // 2, so shouldCompose is false and forceFlag is 0. For changed 3,
                    // shouldCompose is true and forceFlag is 1.
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    a67 composerImpl = (a67) composerRef;
                    // Both values go to P, and its answer picks drawing over the S branch.
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        String label = SectionContent.stringResource(R.string.chat_agent_label_take_photo, composerImpl);
                        // The cast requires optionLabelStyle to hold a MentionOnboardingHolder;
                        // otherwise a ClassCastException is thrown while drawing.
                        MentionOnboardingHolder style = (MentionOnboardingHolder) typography.optionLabelStyle;
                        ToolbarButtonBuilder.createButton(label, null, theme.colors.optionTextColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 131066);
                    } else {
                        composerImpl.S();
                    }
                    return unitValue;
                }
            case 1:
                {
                    gk3 composerRef = (gk3) composer;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    a67 composerImpl = (a67) composerRef;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        // Unlike the option labels, the hint passes the result of
                        // DragCallback.withPadding with 3.0f as its second argument, and it passes
                        // 48 and 131064 where the others pass 0 and 131066.
                        String hint = SectionContent.stringResource(R.string.chat_agent_input_screen_input_hint, composerImpl);
                        MentionOnboardingHolder style = (MentionOnboardingHolder) typography.hintStyle;
                        long hintColor = theme.colors.hintTextColor;
                        ToolbarButtonBuilder.createButton(hint, DragCallback.withPadding(ModifierCompanion.INSTANCE, 3.0f, 0.0f, 0.0f, 0.0f, 14), hintColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 48, 0, 131064);
                    } else {
                        composerImpl.S();
                    }
                    return unitValue;
                }
            case 2:
                {
                    gk3 composerRef = (gk3) composer;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    a67 composerImpl = (a67) composerRef;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        // Identical to case 0 except for the gallery string resource.
                        String label = SectionContent.stringResource(R.string.chat_agent_label_gallery, composerImpl);
                        MentionOnboardingHolder style = (MentionOnboardingHolder) typography.optionLabelStyle;
                        ToolbarButtonBuilder.createButton(label, null, theme.colors.optionTextColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 131066);
                    } else {
                        composerImpl.S();
                    }
                    return unitValue;
                }
            default:
                {
                    gk3 composerRef = (gk3) composer;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    a67 composerImpl = (a67) composerRef;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        // Reached for index 3 and for any other index outside 0 to 2.
                        String label = SectionContent.stringResource(R.string.chat_agent_label_choose_from_files, composerImpl);
                        MentionOnboardingHolder style = (MentionOnboardingHolder) typography.optionLabelStyle;
                        ToolbarButtonBuilder.createButton(label, null, theme.colors.optionTextColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 131066);
                    } else {
                        composerImpl.S();
                    }
                    return unitValue;
                }
        }
    }
}
