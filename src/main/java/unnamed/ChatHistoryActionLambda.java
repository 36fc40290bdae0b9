/*
 * Composable content lambda for the chat history menu: kind picks one of three texts (rename,
 * delete or the search placeholder), each drawn through ToolbarButtonBuilder.build with a color
 * from chatState and a text style from hostState. It takes the composer and the changed-flags
 * integer and returns vlg.a in every branch.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

public final class ChatHistoryActionLambda implements TwoArgFunction {
    /**
     * 0 selects the rename text, 1 the delete text, and any other value the search placeholder.
     */
    public final int kind;
    public final HostState hostState;
    public final ChatAgentTheme chatState;

    public ChatHistoryActionLambda(HostState hostState, ChatAgentTheme chatState, int kind) {
        this.kind = kind;
        this.hostState = hostState;
        this.chatState = chatState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        vlg unit = vlg.a;
        boolean falseValue = false;
        ChatAgentTheme chatState = this.chatState;
        HostState hostState = this.hostState;
        switch (kind) {
            case 0: {
                gk3 composerFinal = (gk3) composer;
                int flags = (Integer) changed;
                // Low two bits equal to 2 make isNotSkipping false; e.g. flags 2 gives false,
                // while flags 0 or 3 give true. This and bit 0 go to composerImpl.P, whose result
                // decides whether the text is built.
                boolean isNotSkipping = (flags & 3) != 2 ? true : falseValue;
                int defaultBits = flags & 1;
                a67 composerImpl = (a67) composerFinal;
                if (composerImpl.P(defaultBits, isNotSkipping)) {
                    String title = SectionContent.getString(R.string.chat_agent_history_rename, composerImpl);
                    MentionOnboardingHolder colors = (MentionOnboardingHolder) hostState.menuTextStyle;
                    // Apart from the title, color, style and composer, every argument is zero,
                    // null or false; the trailing 131066 is a bitmask passed through as is.
                    ToolbarButtonBuilder.build(title, null, chatState.textColors.renameColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, colors, composerImpl, 0, 0, 131066);
                    break;
                }
                // When P returns false nothing is built, and composerImpl.S() is called in its
                // place.
                composerImpl.S();
                break;
            }
            case 1: {
                gk3 composerFinal = (gk3) composer;
                int flags = (Integer) changed;
                boolean isNotSkipping = (flags & 3) != 2 ? true : falseValue;
                int defaultBits = flags & 1;
                a67 composerImpl = (a67) composerFinal;
                if (composerImpl.P(defaultBits, isNotSkipping)) {
                    String title = SectionContent.getString(R.string.chat_agent_history_delete, composerImpl);
                    MentionOnboardingHolder colors = (MentionOnboardingHolder) hostState.menuTextStyle;
                    // Same as the rename branch except for the string resource and deleteColor.
                    ToolbarButtonBuilder.build(title, null, chatState.textColors.deleteColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, colors, composerImpl, 0, 0, 131066);
                    break;
                }
                composerImpl.S();
                break;
            }
            default: {
                gk3 composerFinal = (gk3) composer;
                int flags = (Integer) changed;
                boolean isNotSkipping = (flags & 3) != 2 ? true : falseValue;
                int defaultBits = flags & 1;
                a67 composerImpl = (a67) composerFinal;
                if (composerImpl.P(defaultBits, isNotSkipping)) {
                    String title = SectionContent.getString(R.string.chat_agent_history_search_placeholder, composerImpl);
                    // Unlike the other two branches, this one uses placeholderTextStyle and
                    // placeholderColor.
                    MentionOnboardingHolder searchColors = (MentionOnboardingHolder) hostState.placeholderTextStyle;
                    ToolbarButtonBuilder.build(title, null, chatState.textColors.placeholderColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, searchColors, composerImpl, 0, 0, 131066);
                    break;
                }
                composerImpl.S();
                break;
            }
        }
        return unit;
    }
}
