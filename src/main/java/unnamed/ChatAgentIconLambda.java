/*
 * Composable content lambda that draws one chat agent icon, tinted from the theme and chosen by
 * type. Types 0 to 3 draw the more, rename, delete and search icons through IconComposable.Icon,
 * each with its own color from theme.iconColors. Types 4 and 5 draw the camera and gallery images
 * at size 22 with attachmentColors.tint, and any other type draws the folder image the same way.
 * Every branch returns the unit value.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

public final class ChatAgentIconLambda implements TwoArgFunction {
    public final ChatAgentTheme theme;
    /**
     * Selects the branch in invoke; every value other than 0 to 5 falls to the folder image.
     */
    public final int type;

    public ChatAgentIconLambda(ChatAgentTheme theme, int i) {
        this.theme = theme;
        type = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        ChatAgentTheme theme = this.theme;
        switch (type) {
            case 0: {
                Composer composerArg = (Composer) composer;
                int flags = (Integer) changed;
                ComposerImpl compose = (ComposerImpl) composerArg;
                // shouldExecute receives flags & 1 and whether flags & 3 differs from 2; for
                // example, flags 2 pass 0 and false, and flags 3 pass 1 and true. When it returns
                // false, skipToGroupEnd skips the drawing.
                if (compose.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    IconImage drawable = SerializerLookup.loadIcon(R.drawable.ic_chat_agent_history_item_more_icon, 6, compose);
                    long tint = theme.iconColors.moreColor;
                    // The four icon branches share this call shape; only the drawable and the tint
                    // field vary.
                    IconComposable.Icon(drawable, null, new BlendModeColorFilter(tint, 9), compose, 48, 60);
                } else {
                    compose.skipToGroupEnd();
                }
                // Unit is returned whether the icon was drawn or skipped.
                return unit;
            }

            case 1: {
                Composer composerArg = (Composer) composer;
                int flags = (Integer) changed;
                ComposerImpl compose = (ComposerImpl) composerArg;
                if (compose.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    IconImage drawable = SerializerLookup.loadIcon(R.drawable.ic_chat_agent_rename_icon, 6, compose);
                    long tint = theme.iconColors.renameColor;
                    IconComposable.Icon(drawable, null, new BlendModeColorFilter(tint, 9), compose, 48, 60);
                } else {
                    compose.skipToGroupEnd();
                }
                return unit;
            }

            case 2: {
                Composer composerArg = (Composer) composer;
                int flags = (Integer) changed;
                ComposerImpl compose = (ComposerImpl) composerArg;
                if (compose.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    IconImage drawable = SerializerLookup.loadIcon(R.drawable.ic_chat_agent_delete_icon, 6, compose);
                    long tint = theme.iconColors.deleteColor;
                    IconComposable.Icon(drawable, null, new BlendModeColorFilter(tint, 9), compose, 48, 60);
                } else {
                    compose.skipToGroupEnd();
                }
                return unit;
            }

            case 3: {
                Composer composerArg = (Composer) composer;
                int flags = (Integer) changed;
                ComposerImpl compose = (ComposerImpl) composerArg;
                if (compose.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    IconImage drawable = SerializerLookup.loadIcon(R.drawable.ic_chat_agent_search_icon, 6, compose);
                    long tint = theme.iconColors.searchColor;
                    IconComposable.Icon(drawable, null, new BlendModeColorFilter(tint, 9), compose, 48, 60);
                } else {
                    compose.skipToGroupEnd();
                }
                return unit;
            }

            case 4: {
                Composer composerArg = (Composer) composer;
                int flags = (Integer) changed;
                ComposerImpl compose = (ComposerImpl) composerArg;
                if (compose.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // The image branches load a Painter through painterResource instead of
                    // loadIcon and size it with a 22 modifier.
                    Painter drawable = ListUtils.painterResource(R.drawable.ic_chat_agent_camera_icon, 0, compose);
                    Modifier modifier = DpSizeBuilder.size(modifierCompanion, 22.0F);
                    long tint = theme.attachmentColors.tint;
                    IconComposable.Image(drawable, null, modifier, null, null, 0.0F, new BlendModeColorFilter(tint, 9), compose, 440, 56);
                } else {
                    compose.skipToGroupEnd();
                }
                return unit;
            }

            case 5: {
                Composer composerArg = (Composer) composer;
                int flags = (Integer) changed;
                ComposerImpl compose = (ComposerImpl) composerArg;
                if (compose.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Painter drawable = ListUtils.painterResource(R.drawable.ic_chat_agent_gallery_icon, 0, compose);
                    Modifier modifier = DpSizeBuilder.size(modifierCompanion, 22.0F);
                    // Camera, gallery and folder share the single attachment tint, unlike the icon
                    // branches, which each have their own color.
                    long tint = theme.attachmentColors.tint;
                    IconComposable.Image(drawable, null, modifier, null, null, 0.0F, new BlendModeColorFilter(tint, 9), compose, 440, 56);
                } else {
                    compose.skipToGroupEnd();
                }
                return unit;
            }

            // Catches every type outside 0 to 5.
            default: {
                Composer composerArg = (Composer) composer;
                int flags = (Integer) changed;
                ComposerImpl compose = (ComposerImpl) composerArg;
                if (compose.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Painter drawable = ListUtils.painterResource(R.drawable.ic_chat_agent_folder_icon, 0, compose);
                    Modifier modifier = DpSizeBuilder.size(modifierCompanion, 22.0F);
                    long tint = theme.attachmentColors.tint;
                    IconComposable.Image(drawable, null, modifier, null, null, 0.0F, new BlendModeColorFilter(tint, 9), compose, 440, 56);
                } else {
                    compose.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
