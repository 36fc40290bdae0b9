/*
 * Draws a data-preview chat card and its parts with a composer. renderChatCard lays out an
 * optional description, then a bordered card with a title header, the action text, key/value rows,
 * change tables, either a result message or an action button, and a trailing note. The other
 * methods each draw one of these pieces and are reached through the shared INSTANCE. Every method
 * opens a restart group, folds per-argument change bits into a dirty mask, then either builds
 * nodes or skips to the group's end, and finally hands the restart scope a lambda that holds its
 * own arguments. Colors, and text styles where text is drawn, come from the theme locals read at
 * the start of each body.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds only rendering methods and the INSTANCE field. All inputs arrive as arguments, theme
 * locals read through the composer, or values remembered in the composer's slots.
 */
public final class ActionOwner {
    /**
     * Shared instance. renderChatCard and renderChangeSummary call their helpers through it rather
     * than through this.
     */
    public static final ActionOwner INSTANCE = new ActionOwner();

    /**
     * Draws the action button with 4-unit rounded corners, the theme's button container and
     * content colors, and a content lambda that receives label, typography, colors and loading.
     * The changed argument carries bits the caller already knows; renderChatCard passes 27648.
     */
    public final void renderActionButton(int changed, Composer composer, Function0 onClick, Modifier modifier, String label, boolean loading) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1315093283);
        // Builds the dirty mask with two bits per tracked argument, where the higher bit means
        // changed: label uses 4 or 2, loading 32 or 16, onClick 256 or 128. The modifier is never
        // compared here, so its bits come only from the caller's changed value.
        int dirty = changed | (composerImpl.changed(label) ? 4 : 2) | (composerImpl.changed(loading) ? 32 : 16) | (composerImpl.changedInstance(onClick) ? 256 : 128);
        // 0x493 keeps the low bit, the "unchanged" bits of label, loading and onClick, and the
        // 1024 bit from the caller. The masked value equals 1170 only when nothing differs.
        // Example: 27648 with no change gives 1024|2|16|128 = 1170, so the second argument is
        // false. If only label changed, 4 replaces 2, the masked value becomes 1168, and the
        // second argument is true.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colors);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typography)).typography;
            Modifier buttonModifier = SizeModifiers.sizeIn(modifier, 70.0F, 0.0F, 0.0F, 14);
            CornerShape shape = CornerShapes.rounded(4.0F);
            ButtonDefaultValues buttonDefaults = ButtonDefaults.instance;
            ChatAgentColors colors = colorScheme.colors;
            long container = colors.buttonContainer;
            long content = colors.buttonContent;
            // The button is disabled while the action is running.
            AnimationSpecFactory.Button(onClick, buttonModifier, !loading, shape, ButtonDefaults.colors(container, content, container, content, composerImpl, 0), null, null, null,
                    ComposableLambdas.composableLambda(-1654426899, new ActionContentLambda(label, typography, colorScheme, loading, 0), composerImpl), composerImpl, dirty >> 6 & 0xe | 0x30000000, 480);
        } else {
            // No tracked input changed, so the button already in the composition is kept as it is.
            composerImpl.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = composerImpl.endRestartGroup();
        // When a restart scope comes back, it receives a lambda holding this call's label,
        // loading, onClick, modifier and changed, so the button can be drawn again on its own.
        if (endRestartGroup != null) {
            endRestartGroup.block = new SwitchLambda(this, label, loading, onClick, modifier, changed);
        }
    }

    /**
     * Draws the outcome of an action as a rounded row: a 16-unit circular badge holding a tick or
     * failure icon, a 6-unit gap, then the message as markdown. Only a status of exactly 1 counts
     * as success. Any other value, including 0 or a negative number, takes the failure colors and
     * icon.
     */
    public final void renderResultMessage(ResultModel result, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-791615826);
        // Only result is tracked: 4 if its instance changed, 2 if not. The test on the next line
        // masks bits 0 and 1, so a value of 2 means nothing changed.
        int dirty = changed | (composerImpl.changedInstance(result) ? 4 : 2);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colors);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typography)).typography;
            boolean success = result.status == 1;
            long background;
            if (success) {
                background = colorScheme.colors.successBackground;
            } else {
                background = colorScheme.colors.failureBackground;
            }
            // Every color and the icon below is picked by the same success flag, so the
            // background, text, badge and icon always agree on one outcome.
            long textColor = success ? colorScheme.colors.successText : colorScheme.colors.failureText;
            long iconBackground = success ? colorScheme.colors.successIconBackground : colorScheme.colors.failureBackground;
            long iconTint;
            if (success) {
                iconTint = colorScheme.colors.successIcon;
            } else {
                iconTint = colorScheme.colors.failureIcon;
            }
            // The drawable id is chosen per outcome here and turned into an icon inside the badge.
            int iconRes = success ? R.drawable.ic_chat_agent_action_success_tick_icon : R.drawable.ic_chat_agent_action_failure_icon;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Order of the chain matters. The 16-unit padding is applied before the rounded
            // background, so it stays outside the colored area. The 14/10 padding is applied after
            // it, so the content sits inset inside the color.
            Modifier rowModifier = ColorResources.padding(ClipModifier.background(ColorResources.paddingWithDefaults(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 16.0F, 0.0F, 2), background, CornerShapes.rounded(12.0F)), 14.0F, 10.0F);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            // Row children are packed from the start and centered vertically, so the badge lines
            // up with the middle of the message.
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rememberValue(Arrangement.start, centerVertically, composerImpl, 48);
            // The key hash is read before the node starts, and it is stored on the node a few
            // steps below.
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider = composerImpl.compositionContext();
            Modifier materialized = ComposeUtils.materialize(composerImpl, rowModifier);
            // Opens a reusable node. A new node is created when the composer is inserting;
            // otherwise the existing node is reused during recomposition.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = ComposeConstants.nodeConstructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeKey setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            // Sets the measure policy, composition locals and key hash, runs initNode, then
            // applies the materialized modifier. Each node in this class goes through this order.
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, rowPolicy);
            ComposeKey setCompositionLocals = ComposeNodeFactories.setCompositionLocals;
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider);
            Integer num = hashCode;
            ComposeKey setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
            ComposeNodeSetter.set(composerImpl, setCompositeKeyHash, num);
            ComposeNodeSetter.initNode(composerImpl);
            ComposeKey setModifier = ComposeNodeFactories.setModifier;
            ComposeNodeSetter.set(composerImpl, setModifier, materialized);
            // Badge container: a 16-unit circle filled with iconBackground, with its content
            // centered by the box policy below.
            Modifier iconBoxModifier = ClipModifier.background(SizeModifiers.size(modifierCompanion, 16.0F), iconBackground, CornerShapes.circle);
            MeasurePolicy measurePolicy = BoxLayout.measurePolicy(AlignmentCompanion.center, false);
            int hashCode2 = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider2 = composerImpl.compositionContext();
            Modifier materialized2 = ComposeUtils.materialize(composerImpl, iconBoxModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, measurePolicy);
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider2);
            // For this nested node, the key hash goes through ComposerUpdate.updateHash instead of
            // the separate set and initNode steps used for the outer row.
            ComposerUpdate.updateHash(hashCode2, composerImpl, setCompositeKeyHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, materialized2);
            // Draws the chosen drawable inside the badge, tinted with iconTint through a
            // blend-mode color filter.
            ImageComposables.image(IconComposableHelper.iconOf(iconRes, 6, composerImpl), modifierCompanion, new BlendModeColorFilter(iconTint, 9), composerImpl, 432, 56);
            // The body itself ends only one node, the row at its end. The badge node is therefore
            // closed by this call, which also receives the 6-unit width used as the gap before the
            // message.
            AnalyticsTracker.endNodeWithWidthSpacer(composerImpl, true, modifierCompanion, 6.0F, composerImpl);
            // The message is rendered as markdown in the outcome's text color and the theme's
            // message style, with no extra modifier.
            MarkdownParser.instance.render(result.message, (ChartColors) typography.messageStyle, textColor, null, 0L, 0, 0, composerImpl, 100663296, 248);
            // Closes the row node opened at the start of the body.
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda holds the same result and changed, so the message can be drawn
            // again by itself.
            endRestartGroup.block = new ComposeLambda2(this, result, changed, 10);
        }
    }

    /**
     * Builds the whole card. Outside the card: an optional markdown description. Inside a
     * 16-rounded, bordered column: header, divider, optional action text, key/value rows, change
     * tables, then either the result or the action button, and finally an optional note. The model
     * supplies the content, and the nullable nodeWalker enables the open icon and the button.
     */
    public final void renderChatCard(ChatCardModel model, Modifier modifier, NodeWalker nodeWalker, Composer composer, int changed) {
        // Note, description and items are read once here. showAction, result and actionRunning are
        // instead read through the remembered states below.
        String note = model.note;
        String description = model.description;
        ArrayList items = model.items;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1089482241);
        int dirty;
        // Bits 1–2 of changed hold model's status when the caller already knows it. Only when both
        // are 0 is the composer asked. The same rule applies to modifier in bits 4–5 (0x30) and
        // nodeWalker in bits 7–8 (0x180).
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(model) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // When the caller sets 0x200, nodeWalker is compared by identity with changedInstance;
            // otherwise changed is used.
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(nodeWalker) : composerImpl.changedInstance(nodeWalker)) ? 256 : 128;
        }
        // 0x93 keeps the low bit plus the low "unchanged" bit of model, modifier and nodeWalker.
        // 146 = 2+16+128, so the second argument is false only when all three are unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colors);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typography)).typography;
            // Without a walker, the header gets no open icon and the action button is never shown,
            // even when the model has an action.
            boolean hasWalker = nodeWalker != null;
            // The action's text is shown under the header and its contentDescription labels the
            // button. When it is null, both are left out.
            FeedbackEntityDao feedbackEntityDao = model.action;
            // Wraps showAction, result and actionRunning in states created by
            // StateFactory.rememberState. runningState is the mutable one, and it is passed to the
            // button's task and read for its loading flag.
            State showActionState = StateFactory.rememberState(model.showAction, composerImpl);
            State resultState = StateFactory.rememberState(model.result, composerImpl);
            MutableState runningState = StateFactory.rememberState(model.actionRunning, composerImpl);
            HorizontalAlignment start = AlignmentCompanion.start;
            VerticalArrangement top = Arrangement.top;
            // The outer column stacks the description and the card from the top, aligned to the
            // start, using the caller's modifier.
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.rememberPair(top, start, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider = composerImpl.compositionContext();
            Modifier materialized = ComposeUtils.materialize(composerImpl, modifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = ComposeConstants.nodeConstructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeKey setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, columnPolicy);
            ComposeKey setCompositionLocals = ComposeNodeFactories.setCompositionLocals;
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider);
            Integer num = hashCode;
            ComposeKey setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
            ComposeNodeSetter.set(composerImpl, setCompositeKeyHash, num);
            ComposeNodeSetter.initNode(composerImpl);
            ComposeKey setModifier = ComposeNodeFactories.setModifier;
            ComposeNodeSetter.set(composerImpl, setModifier, materialized);
            // The description goes above the card and outside its border, with 8 units of bottom
            // spacing, and only when it is not blank.
            boolean descriptionBlank = StringUtils.isBlank(description);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (!descriptionBlank) {
                // Each branch opens a group with its own key, and the empty branch still opens and
                // closes one. This keeps the group structure consistent when the description
                // switches between blank and non-blank. The same pattern is used for every
                // optional part below.
                composerImpl.startReplaceableGroup(-338486317);
                MarkdownParser.instance.render(description, (ChartColors) typography.descriptionStyle, colorScheme.colors.primaryText, ColorResources.paddingSidesWithDefaults(modifierCompanion, 0.0F, 0.0F, 0.0F, 8.0F, 7), 0L, 0, 0, composerImpl, 100666368, 240);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-338246067);
                composerImpl.endGroup(false);
            }
            Modifier fillMaxWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F);
            ChatAgentColors chatAgentColors = colorScheme.colors;
            // The card fills the width with cardBackground under 16-unit rounded corners.
            Modifier background = ClipModifier.background(fillMaxWidth, chatAgentColors.cardBackground, CornerShapes.rounded(16.0F));
            // A 1-unit cardBorder border uses the same 16-unit shape, so it follows the
            // background's corners.
            Modifier cardBorderModifier = BorderModifier.border(1.0F, chatAgentColors.cardBorder, background, CornerShapes.rounded(16.0F));
            ColumnLayoutMeasurePolicy cardPolicy = ColumnLayout.rememberPair(top, start, composerImpl, 0);
            int hashCode2 = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider2 = composerImpl.compositionContext();
            Modifier cardBorderModifier2 = ComposeUtils.materialize(composerImpl, cardBorderModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, cardPolicy);
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider2);
            ComposerUpdate.updateHash(hashCode2, composerImpl, setCompositeKeyHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, cardBorderModifier2);
            // The title goes to the header, which is drawn whether or not it is blank.
            String title = model.title;
            ComposerEmpty empty = ComposerCompanion.empty;
            Function0 onOpen;
            // The open callback exists only when a walker was given; a null callback makes the
            // header draw no icon.
            if (hasWalker) {
                composerImpl.startReplaceableGroup(-317033222);
                // The callback is rebuilt when nodeWalker counts as changed, either through the
                // caller's bit pattern ((dirty & 0x380) == 256) or through an identity check when
                // 0x200 is set, or when the model instance changed. DispatchTask holds both
                // values, so reusing it after either changes would keep the old ones.
                boolean invalid = ((dirty & 0x380) == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(nodeWalker)) | composerImpl.changedInstance(model);
                Object rememberedValue = composerImpl.rememberedValue();
                // The empty marker means nothing has been stored in this slot yet, as on the first
                // composition.
                if (invalid || rememberedValue == empty) {
                    rememberedValue = new DispatchTask(10, nodeWalker, model);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                onOpen = (Function0) rememberedValue;
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-316937774);
                composerImpl.endGroup(false);
                // A null onOpen tells renderDataPreviewHeader to leave out the icon and its click
                // handling.
                onOpen = null;
            }
            ActionOwner actionOwner = ActionOwner.INSTANCE;
            actionOwner.renderDataPreviewHeader(title, onOpen, composerImpl, 384);
            // A divider always separates the header from the card body.
            actionOwner.renderPlaceholderBlock(6, composerImpl);
            // The action text is drawn in secondaryText with 16/12 padding, but only when an
            // action exists.
            if (feedbackEntityDao != null) {
                composerImpl.startReplaceableGroup(-316812843);
                MarkdownParser.instance.render((String) feedbackEntityDao.text, (ChartColors) typography.subtitleStyle, chatAgentColors.secondaryText, ColorResources.padding(modifierCompanion, 16.0F, 12.0F), 0L, 0, 0, composerImpl, 100666368, 240);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-316441897);
                composerImpl.endGroup(false);
            }
            // Items without a change set are shown as key/value rows, the others as change tables.
            boolean modelChanged = composerImpl.changed(model);
            // Keeps the items without a change set, in their original order, and recomputes the
            // list only when the model changes. Example: items [A (no set), B (set), C (no set)]
            // give rows [A, C] here and changes [B] below.
            Object rememberedRows = composerImpl.rememberedValue();
            if (modelChanged || rememberedRows == empty) {
                ArrayList arrayList3 = new ArrayList<>();
                rememberedRows = arrayList3;
                for (Object next : items) {
                    if (((ChatAgentItem) next).changeSet == null) {
                        arrayList3.add(next);
                    }
                }
                composerImpl.updateRememberedValue(rememberedRows);
            }
            // Reads the remembered object back as the list stored above.
            Iterable rows = (List) rememberedRows;
            // The second filtered list lives in its own remembered slot, so it needs its own
            // changed(model) check.
            boolean modelChanged2 = composerImpl.changed(model);
            Object rememberedChanges = composerImpl.rememberedValue();
            if (modelChanged2 || rememberedChanges == empty) {
                ArrayList arrayList4 = new ArrayList<>();
                rememberedChanges = arrayList4;
                for (Object next2 : items) {
                    if (((ChatAgentItem) next2).changeSet != null) {
                        arrayList4.add(next2);
                    }
                }
                composerImpl.updateRememberedValue(rememberedChanges);
            }
            List list = (List) rememberedChanges;
            // A group wraps the whole row loop, so a different number of rows changes only what is
            // inside it.
            composerImpl.startReplaceableGroup(-1949860597);
            int index = 0;
            for (Object next : rows) {
                int nextIndex = index + 1;
                // The index only counts up from 0. This check trips only if the counter wraps past
                // Integer.MAX_VALUE, and then the overflow helper is called.
                if (index < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                ChatAgentItem chatAgentItem = (ChatAgentItem) next;
                // A divider goes before every row except the first row when there is no action
                // text, because the header's divider is already directly above it. Example: no
                // action and three rows gives dividers before rows 2 and 3 only. With an action,
                // all three rows get one.
                if (index <= 0 && feedbackEntityDao == null) {
                    composerImpl.startReplaceableGroup(-863447080);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceableGroup(-863501857);
                    actionOwner.renderPlaceholderBlock(6, composerImpl);
                    composerImpl.endGroup(false);
                }
                if (chatAgentItem.changeSet == null) {
                    composerImpl.startReplaceableGroup(-863393295);
                    actionOwner.renderKeyValueRow(chatAgentItem, composerImpl, 48);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceableGroup(-863325064);
                    composerImpl.endGroup(false);
                }
                index = nextIndex;
            }
            composerImpl.endGroup(false);
            // One divider separates the key/value rows from the change tables, drawn only when at
            // least one change-set item exists.
            if (!list.isEmpty()) {
                composerImpl.startReplaceableGroup(-315804506);
                actionOwner.renderPlaceholderBlock(6, composerImpl);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-315757417);
                composerImpl.endGroup(false);
            }
            // A group wraps the loop over change-set items. Each item draws its optional label
            // followed by its table.
            composerImpl.startReplaceableGroup(-1949846429);
            Iterator it4 = list.iterator();
            int changeIndex = 0;
            while (it4.hasNext()) {
                Object next = it4.next();
                int nextChangeIndex = changeIndex + 1;
                if (changeIndex < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                ChatAgentItem chatAgentItem2 = (ChatAgentItem) next;
                ChatAgentChangeSet changeSet = chatAgentItem2.changeSet;
                String str4 = chatAgentItem2.label;
                // Every entry of this list was filtered to have a change set, so this branch draws
                // the section; the else branch keeps an empty group.
                if (changeSet != null) {
                    composerImpl.startReplaceableGroup(-1094338065);
                    // The item label becomes the section title above its table, padded 16 on the
                    // sides and 12 on top, and only when it is not blank.
                    if (!StringUtils.isBlank(str4)) {
                        composerImpl.startReplaceableGroup(-1094198937);
                        MarkdownParser.instance.render(str4, (ChartColors) typography.sectionStyle, chatAgentColors.primaryText, ColorResources.paddingSides(modifierCompanion, 16.0F, 12.0F, 16.0F, 0.0F), 0L, 0, 0, composerImpl, 100663296, 240);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(-1093774175);
                        composerImpl.endGroup(false);
                    }
                    ChatAgentChangeSet changeSet2 = chatAgentItem2.changeSet;
                    // Hands the change set to renderChangeSummary, which draws nothing at all when
                    // no row has any column.
                    actionOwner.renderChangeSummary(changeSet2, composerImpl, 48);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceableGroup(-1093674975);
                    composerImpl.endGroup(false);
                }
                changeIndex = nextChangeIndex;
            }
            composerImpl.endGroup(false);
            // A stored result takes priority over the button. When resultState holds one, the
            // result message is drawn after a divider and between 16-unit spacers, and the button
            // is not drawn.
            ResultModel resultModel = (ResultModel) resultState.getValue();
            if (resultModel != null) {
                composerImpl.startReplaceableGroup(-314781258);
                actionOwner.renderPlaceholderBlock(6, composerImpl);
                Spacers.spacer(composerImpl, SizeModifiers.height(modifierCompanion, 16.0F));
                actionOwner.renderResultMessage(resultModel, composerImpl, 48);
                AnalyticsTracker.heightSpacerThenEndGroup(modifierCompanion, 16.0F, composerImpl, false);
            } else if ((Boolean) showActionState.getValue() && feedbackEntityDao != null && hasWalker) {
                composerImpl.startReplaceableGroup(-314446210);
                actionOwner.renderPlaceholderBlock(6, composerImpl);
                Spacers.spacer(composerImpl, SizeModifiers.height(modifierCompanion, 16.0F));
                // The button's label is the action's contentDescription text, and its loading flag
                // is the current value of runningState.
                String contentDescription = (String) feedbackEntityDao.contentDescription;
                boolean booleanValue = (Boolean) runningState.getValue();
                // The task is rebuilt when runningState, nodeWalker, model or the action changes,
                // because TaskLambda holds all four; nodeWalker's test follows the same bit rules
                // as the open callback.
                boolean invalid = composerImpl.changed(runningState) | ((dirty & 0x380) == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(nodeWalker)) | composerImpl.changedInstance(model) | composerImpl.changedInstance(feedbackEntityDao);
                Object rememberedValue2 = composerImpl.rememberedValue();
                if (invalid || rememberedValue2 == empty) {
                    rememberedValue2 = new TaskLambda(nodeWalker, model, feedbackEntityDao, runningState);
                    composerImpl.updateRememberedValue(rememberedValue2);
                }
                // Passes 27648 as the button's caller-known bits and pads the button 16/5 inside
                // the card.
                actionOwner.renderActionButton(27648, composerImpl, (Function0) rememberedValue2, ColorResources.padding(modifierCompanion, 16.0F, 5.0F), contentDescription, booleanValue);
                AnalyticsTracker.heightSpacerThenEndGroup(modifierCompanion, 16.0F, composerImpl, false);
            } else {
                composerImpl.startReplaceableGroup(-313684137);
                composerImpl.endGroup(false);
            }
            // The note comes last inside the card, after a divider, at full width with 16/10
            // padding, and only when it is not blank.
            if (!StringUtils.isBlank(note)) {
                composerImpl.startReplaceableGroup(-313537042);
                actionOwner.renderPlaceholderBlock(6, composerImpl);
                actionOwner.renderInfoNote(432, composerImpl, ColorResources.padding(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 16.0F, 10.0F), note);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-313220873);
                composerImpl.endGroup(false);
            }
            // The first endGroup closes the card's column node; the second closes the outer column
            // that also holds the description.
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda holds model, modifier, nodeWalker and changed, so the card can be
            // rebuilt by itself.
            endRestartGroup.block = new CardRestartLambda(this, model, modifier, nodeWalker, changed, 10);
        }
    }

    /**
     * Draws a note as a top-aligned row on the note accent color with 12-unit rounded corners: a
     * 16-unit circular badge holding a 10-unit info icon, an 8-unit gap, then the message as
     * markdown. The icon is tinted with the same accent color as the row background.
     */
    public final void renderInfoNote(int changed, Composer composer, Modifier modifier, String message) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1648349468);
        // Only message is compared. The 16 bit tested by the 0x13 mask comes from the caller's
        // changed value: renderChatCard passes 432, which includes it. Example: 432 with an
        // unchanged message masks to 16|2 = 18, so the second argument is false.
        int dirty = changed | (composerImpl.changed(message) ? 4 : 2);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colors);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typography)).typography;
            NoteStyle noteStyle = colorScheme.colors.note;
            long accent = noteStyle.accentColor;
            // The accent background and its rounded shape go on the caller's modifier, and the
            // 14/10 padding sits inside the colored area.
            Modifier rowModifier = ColorResources.padding(ClipModifier.background(modifier, accent, CornerShapes.rounded(12.0F)), 14.0F, 10.0F);
            // Top alignment keeps the badge level with the start of the text even when the message
            // wraps onto several lines.
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rememberValue(Arrangement.start, AlignmentCompanion.top, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider = composerImpl.compositionContext();
            Modifier modifier2 = ComposeUtils.materialize(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = ComposeConstants.nodeConstructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeKey setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, rowPolicy);
            ComposeKey setCompositionLocals = ComposeNodeFactories.setCompositionLocals;
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider);
            Integer num = hashCode;
            ComposeKey setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
            ComposeNodeSetter.set(composerImpl, setCompositeKeyHash, num);
            ComposeNodeSetter.initNode(composerImpl);
            ComposeKey setModifier = ComposeNodeFactories.setModifier;
            ComposeNodeSetter.set(composerImpl, setModifier, modifier2);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // The badge is pushed 3 units down from the top and filled with iconBackgroundColor;
            // the box policy below centers the icon inside it.
            Modifier iconBoxModifier = ClipModifier.background(SizeModifiers.size(ColorResources.paddingSidesWithDefaults(modifierCompanion, 0.0F, 3.0F, 0.0F, 0.0F, 13), 16.0F), noteStyle.iconBackgroundColor, CornerShapes.circle);
            MeasurePolicy measurePolicy = BoxLayout.measurePolicy(AlignmentCompanion.center, false);
            int hashCode2 = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider2 = composerImpl.compositionContext();
            Modifier modifier3 = ComposeUtils.materialize(composerImpl, iconBoxModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, measurePolicy);
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider2);
            ComposerUpdate.updateHash(hashCode2, composerImpl, setCompositeKeyHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, modifier3);
            // The info drawable is turned into an icon here and then drawn at 10 units, tinted
            // with the accent color.
            VectorIcon infoIcon = IconComposableHelper.iconOf(R.drawable.ic_chat_agent_rounded_info_icon, 6, composerImpl);
            BlendModeColorFilter tint = new BlendModeColorFilter(accent, 9);
            ImageComposables.image(infoIcon, SizeModifiers.size(modifierCompanion, 10.0F), tint, composerImpl, 432, 56);
            // Only the row's endGroup(true) follows in this body, so this call is where the badge
            // node closes. It also receives the 8-unit width for the gap before the text.
            AnalyticsTracker.endNodeWithWidthSpacer(composerImpl, true, modifierCompanion, 8.0F, composerImpl);
            // dirty & 0xe passes message's own changed bits (2 or 4) on to the renderer.
            MarkdownParser.instance.render(message, (ChartColors) typography.messageStyle, noteStyle.textColor, null, 0L, 0, 0, composerImpl, dirty & 0xe | 0x6000000, 248);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeContentLambda4(this, message, modifier, changed, 25);
        }
    }

    /**
     * Draws a 0.62-unit-high, full-width strip in tableBorder color. Inside change tables it
     * separates the header, each change-type row and each data row.
     */
    public final void renderPlaceholderBar(int changed, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2020319999);
        // There are no arguments other than changed, so its low bit is the only input to the skip
        // test. Every caller here passes 6, whose low bit is 0.
        int force = changed & 1;
        if (composerImpl.shouldExecute(force, force != 0)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colors);
            BoxLayout.box(ClipModifier.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 0.62F), colorScheme.colors.tableBorder, RectangleShapes.rectangle), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new IconSpacerLambda(this, changed, 1);
        }
    }

    /**
     * Draws one change set as a table. The column order is the union of all row keys, and a header
     * row shows those names in uppercase. Then, for each change type with at least one row, a
     * tinted row shows the type's icon and "Name (count)", followed by one row per change whose
     * cells follow the column order.
     */
    public final void renderChangeSummary(ChatAgentChangeSet change, Composer composer, int changed) {
        // The node keys and the top alignment are read once because the header, type rows and data
        // rows all reuse them.
        ComposeKey setModifier = ComposeNodeFactories.setModifier;
        ComposeKey setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
        ComposeKey setCompositionLocals = ComposeNodeFactories.setCompositionLocals;
        ComposeKey setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
        VerticalAlignment top = AlignmentCompanion.top;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-643942096);
        // Only change is compared: 4 if it is a different instance, 2 if not.
        int dirty = (composerImpl.changedInstance(change) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colors);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typography)).typography;
            // Collect the union of all column names, in first-seen order.
            AbstractCollection columnSet = new LinkedHashSet<>();
            // change.changes maps a change type name to a list of rows, and each row is a
            // LinkedHashMap from column name to cell text.
            Collection values = change.changes.values();
            Iterator it2 = ((Iterable) values).iterator();
            while (it2.hasNext()) {
                Iterable rows = (List) it2.next();
                for (LinkedHashMap row : (Iterable<LinkedHashMap>) rows) {
                    columnSet.addAll((Collection) row.keySet());
                }
            }
            // Example: rows {name, qty} and {name, price} give columns [name, qty, price]. Because
            // a LinkedHashSet keeps first-seen order, a repeated name keeps its first position.
            List orderedColumns = CollectionsKt.toList(columnSet);
            // Empty columns mean no row has any key, for example when every list is empty. Nothing
            // is drawn, but the restart group is still ended and its lambda set before returning,
            // so the group stays balanced.
            if (orderedColumns.isEmpty()) {
                ComposerScope endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new Function2Adapter(this, change, changed, 0);
                    return;
                }
                return;
            }
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // The table fills the width after 16/12 padding, and the border is added outside that
            // padding.
            Modifier paddedWidth = ColorResources.padding(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 16.0F, 12.0F);
            ChatAgentColors chatAgentColors = colorScheme.colors;
            // The outer border is 0.62 units wide in tableBorder color, with 12-unit rounded
            // corners.
            Modifier border = BorderModifier.border(0.62F, chatAgentColors.tableBorder, paddedWidth, CornerShapes.rounded(12.0F));
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.rememberPair(Arrangement.top, AlignmentCompanion.start, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider = composerImpl.compositionContext();
            Modifier modifier = ComposeUtils.materialize(composerImpl, border);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = ComposeConstants.nodeConstructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, columnPolicy);
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider);
            ComposerUpdate.updateHash(hashCode, composerImpl, setCompositeKeyHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, modifier);
            // The header row uses minimum intrinsic height so its cells share one height. Only its
            // two top corners are rounded (12, 12, 0, 0), which matches the table border's top
            // edge.
            Modifier headerModifier = ColorResources.padding(ClipModifier.background(BuildersKt.intrinsicHeight(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), IntrinsicSize.Min), chatAgentColors.tableHeaderBackground, CornerShapes.roundedWithDefaults(12.0F, 12.0F, 0.0F, 0.0F, 12)),
                    16.0F, 8.0F);
            HorizontalArrangement horizontalArrangement = Arrangement.start;
            // The start arrangement is also reused by the type rows and the data rows below.
            RowLayoutMeasurePolicy headerPolicy = RowLayoutHelper.rememberValue(horizontalArrangement, top, composerImpl, 0);
            int hashCode2 = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider2 = composerImpl.compositionContext();
            Modifier modifier2 = ComposeUtils.materialize(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, headerPolicy);
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider2);
            ComposerUpdate.updateHash(hashCode2, composerImpl, setCompositeKeyHash, composerImpl);
            // The header's modifier goes to iterateItems together with the columns instead of
            // being set directly. After the loop, endGroup(false) closes the group around the
            // cells and endGroup(true) closes the header row.
            Iterator it4 = ListUtilsLayout.iterateItems(composerImpl, modifier2, setModifier, -1201052373, orderedColumns);
            while (it4.hasNext()) {
                String str2 = (String) it4.next();
                MarkdownParser markdownParser = MarkdownParser.instance;
                // Locale.ROOT makes the uppercasing independent of the device locale. For example,
                // "id" becomes "ID" even under a Turkish default locale, which would otherwise
                // give a dotted capital I.
                String upperCase = str2.toUpperCase(Locale.ROOT);
                // Header cells get the same ComposeHelperSpacing(1.0F, true) argument as the data
                // cells below, so every column is laid out alike in both.
                markdownParser.render(upperCase, (ChartColors) typography.tableHeaderStyle, chatAgentColors.tableHeaderText, new ComposeHelperSpacing(1.0F, true), 0L, 0, 0, composerImpl, 100663296, 240);
            }
            composerImpl.endGroup(false);
            composerImpl.endGroup(true);
            composerImpl.startReplaceableGroup(648155122);
            // Change types are visited in the map's own order. A type whose list is empty gets no
            // divider, no type row and no data rows.
            for (Map.Entry entry : (Set<Map.Entry>) change.changes.entrySet()) {
                String key = (String) entry.getKey();
                List value = (List) entry.getValue();
                // The style is chosen from the lowercased key, so "ADD" and "Add" both match
                // "add". The displayed title still uses the original key.
                if (!value.isEmpty()) {
                    // The hash tests only narrow the choice, and equals confirms it. A different
                    // string with one of these hashes falls through to the fallback style.
                    String lowerCase = key.toLowerCase(Locale.ROOT);
                    int typeHash = lowerCase.hashCode();
                    ChangeTypeStyle style;
                    resolveStyle: {
                        // Each recognized type opens its own replaceable group and builds its
                        // style from the matching theme colors and drawable.
                        if (typeHash != -1335458389) {
                            if (typeHash != -838846263) {
                                if (typeHash == 96417 && lowerCase.equals("add")) {
                                    composerImpl.startReplaceableGroup(-2109947215);
                                    long addBackground = chatAgentColors.addBackground;
                                    long addText = chatAgentColors.addText;
                                    long addIcon = chatAgentColors.addIcon;
                                    VectorIcon icon = IconComposableHelper.iconOf(R.drawable.ic_chat_agent_add_icon, 6, composerImpl);
                                    style = new ChangeTypeStyle(addBackground, addText, addIcon, icon);
                                    composerImpl.endGroup(false);
                                    break resolveStyle;
                                }
                            } else if (lowerCase.equals("update")) {
                                composerImpl.startReplaceableGroup(-2109935941);
                                long updateBackground = chatAgentColors.updateBackground;
                                long updateText = chatAgentColors.updateText;
                                long updateIcon = chatAgentColors.updateIcon;
                                VectorIcon icon = IconComposableHelper.iconOf(R.drawable.ic_chat_agent_edit_icon, 6, composerImpl);
                                style = new ChangeTypeStyle(updateBackground, updateText, updateIcon, icon);
                                composerImpl.endGroup(false);
                                break resolveStyle;
                            }
                        } else if (lowerCase.equals("delete")) {
                            composerImpl.startReplaceableGroup(-2109924356);
                            long deleteBackground = chatAgentColors.deleteBackground;
                            long deleteText = chatAgentColors.deleteText;
                            long deleteIcon = chatAgentColors.deleteIcon;
                            VectorIcon icon = IconComposableHelper.iconOf(R.drawable.ic_chat_agent_delete_icon, 6, composerImpl);
                            style = new ChangeTypeStyle(deleteBackground, deleteText, deleteIcon, icon);
                            composerImpl.endGroup(false);
                            break resolveStyle;
                        }
                        // Unknown change types fall back to the update colors and a built-in edit icon.
                        composerImpl.startReplaceableGroup(-2109912914);
                        composerImpl.endGroup(false);
                        long fallbackBackground = chatAgentColors.updateBackground;
                        long fallbackText = chatAgentColors.updateText;
                        long fallbackIcon = chatAgentColors.updateIcon;
                        VectorIcon editIcon = ImageComposables.filledEditIcon;
                        // The fallback vector is built once and stored in the static
                        // ImageComposables.filledEditIcon; later fallbacks reuse the stored
                        // vector.
                        if (editIcon == null) {
                            // Both the default size and the viewport are 24 by 24, so the path
                            // coordinates below are in a 24-unit square.
                            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Edit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = PathDefaults.fillType;
                            long black = ColorValue.black;
                            SolidBrush brush = new SolidBrush(black);
                            PathBuilder2 pathBuilder = new PathBuilder2(1);
                            // The first closed subpath runs through (3, 17.25), (3, 21), (6.75,
                            // 21), (17.81, 9.94) and (14.06, 6.19), then back to (3, 17.25).
                            pathBuilder.moveTo(3.0F, 17.25F);
                            pathBuilder.verticalLineTo(21.0F);
                            pathBuilder.horizontalLineToRelative(3.75F);
                            pathBuilder.lineTo(17.81F, 9.94F);
                            pathBuilder.lineToRelative(-3.75F, -3.75F);
                            pathBuilder.lineTo(3.0F, 17.25F);
                            pathBuilder.close();
                            // The second subpath starts at (20.71, 7.04). The relative steps pass
                            // through (20.71, 5.63), (18.37, 3.29), (16.96, 3.29), (15.13, 5.12)
                            // and (18.88, 8.87), and the last step lands exactly back at (20.71,
                            // 7.04) before close.
                            pathBuilder.moveTo(20.71F, 7.04F);
                            pathBuilder.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                            pathBuilder.lineToRelative(-2.34F, -2.34F);
                            pathBuilder.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                            pathBuilder.lineToRelative(-1.83F, 1.83F);
                            pathBuilder.lineToRelative(3.75F, 3.75F);
                            pathBuilder.lineToRelative(1.83F, -1.83F);
                            pathBuilder.close();
                            // Both subpaths are filled with a solid black brush at full alpha; the
                            // icon's real color comes later from iconTint.
                            ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, brush, 1.0F, 2, 1.0F);
                            editIcon = imageVectorBuilder.build();
                            ImageComposables.filledEditIcon = editIcon;
                        }
                        // The fallback combines the update colors with the built edit vector.
                        style = new ChangeTypeStyle(fallbackBackground, fallbackText, fallbackIcon, editIcon);
                    }
                    // Capitalizes only the first character, and an empty key skips this step.
                    // Example: "update" with 2 rows becomes "Update (2)"; an empty key with 1 row
                    // becomes " (1)".
                    if (key.length() > 0) {
                        key = Character.toUpperCase(key.charAt(0)) + key.substring(1);
                    }
                    // The count is the number of rows for this change type, which is never 0 here
                    // because empty lists were skipped.
                    String str4 = key + " (" + value.size() + ")";
                    ActionOwner actionOwner = ActionOwner.INSTANCE;
                    // A bar separates this type row from the header or from the previous type's
                    // last data row.
                    actionOwner.renderPlaceholderBar(6, composerImpl);
                    Modifier fillMaxWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F);
                    RectShape rectangle = RectangleShapes.rectangle;
                    // The type row fills the width with the style's background color and 16/7
                    // padding, and its children are centered vertically.
                    Modifier typeRowModifier = ColorResources.padding(ClipModifier.background(fillMaxWidth, style.backgroundColor, rectangle), 16.0F, 7.0F);
                    RowLayoutMeasurePolicy typeRowPolicy = RowLayoutHelper.rememberValue(horizontalArrangement, AlignmentCompanion.centerVertically, composerImpl, 48);
                    int hashCode3 = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionContext compositionLocalProvider3 = composerImpl.compositionContext();
                    Modifier modifier3 = ComposeUtils.materialize(composerImpl, typeRowModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodeSetter.set(composerImpl, setMeasurePolicy, typeRowPolicy);
                    ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider3);
                    ComposerUpdate.updateHash(hashCode3, composerImpl, setCompositeKeyHash, composerImpl);
                    ComposeNodeSetter.set(composerImpl, setModifier, modifier3);
                    Modifier iconModifier = SizeModifiers.size(modifierCompanion, 12.0F);
                    // A 12-unit icon tinted with the style's icon color and with no content
                    // description, followed by an 8-unit gap and the title.
                    IconComposable2.icon(style.icon, null, iconModifier, style.iconTint, composerImpl, 432, 0);
                    Spacers.spacer(composerImpl, SizeModifiers.width(modifierCompanion, 8.0F));
                    MarkdownParser.instance.render(str4, (ChartColors) typography.changeTypeStyle, style.textColor, null, 0L, 0, 0, composerImpl, 100663296, 248);
                    composerImpl.endGroup(true);
                    composerImpl.startReplaceableGroup(648197888);
                    // Each data row has a bar above it and one cell per column, in column order,
                    // so every row lines up with the header even when its map lacks some keys.
                    for (LinkedHashMap row : (List<LinkedHashMap>) value) {
                        actionOwner.renderPlaceholderBar(6, composerImpl);
                        Modifier rowModifier = ColorResources.padding(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 16.0F, 10.0F);
                        RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rememberValue(horizontalArrangement, top, composerImpl, 0);
                        int hashCode4 = Long.hashCode(composerImpl.compositeKeyHash);
                        CompositionContext compositionLocalProvider4 = composerImpl.compositionContext();
                        Modifier modifier4 = ComposeUtils.materialize(composerImpl, rowModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeNodeSetter.set(composerImpl, setMeasurePolicy, rowPolicy);
                        ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider4);
                        ComposerUpdate.updateHash(hashCode4, composerImpl, setCompositeKeyHash, composerImpl);
                        // Like the header, the row's modifier goes to iterateItems along with the
                        // columns, and the group it opens is closed after the loop.
                        Iterator it6 = ListUtilsLayout.iterateItems(composerImpl, modifier4, setModifier, -408110294, orderedColumns);
                        while (it6.hasNext()) {
                            String str5 = (String) it6.next();
                            MarkdownParser markdownParser2 = MarkdownParser.instance;
                            // get returns null when this row has no value for a column that came
                            // from another row.
                            String str6 = (String) row.get(str5);
                            // Missing or blank cells are shown as an em dash.
                            String str7 = "\u2014";
                            // Example: a row {name: "A"} under columns [name, price] shows "A" and
                            // then an em dash. A value made only of spaces also becomes an em
                            // dash.
                            if (str6 != null) {
                                if (StringUtils.isBlank(str6)) {
                                    str6 = "\u2014";
                                }
                                str7 = str6;
                            }
                            markdownParser2.render(str7, (ChartColors) typography.tableCellStyle, chatAgentColors.tableCellText, new ComposeHelperSpacing(1.0F, true), 0L, 0, 0, composerImpl, 100663296, 240);
                        }
                        // Closes the cell group, then the data row node.
                        composerImpl.endGroup(false);
                        composerImpl.endGroup(true);
                    }
                    // Closes the group that wraps this type's data rows.
                    composerImpl.endGroup(false);
                }
            }
            // Closes the group around all change types, then the table's column node.
            composerImpl.endGroup(false);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope endRestartGroup2 = composerImpl.endRestartGroup();
        if (endRestartGroup2 != null) {
            // The restart lambda holds the same change set and changed value.
            endRestartGroup2.block = new Function2Adapter(this, change, changed, 1);
        }
    }

    /**
     * Draws the same 0.62-unit, full-width strip as renderPlaceholderBar, but in divider color;
     * renderChatCard uses it between card sections. Every call here passes 6, so the low bit it
     * tests is 0.
     */
    public final void renderPlaceholderBlock(int changed, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1347151554);
        int force = changed & 1;
        if (composerImpl.shouldExecute(force, force != 0)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colors);
            BoxLayout.box(ClipModifier.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 0.62F), colorScheme.colors.divider, RectangleShapes.rectangle), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new IconSpacerLambda(this, changed, 0);
        }
    }

    /**
     * Draws one item as two equal halves: the label on a keyBackground cell, a vertical divider,
     * and the value cell. Minimum intrinsic height plus fillMaxHeight makes both cells and the
     * divider as tall as the taller text.
     */
    public final void renderKeyValueRow(ChatAgentItem item, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1864725395);
        int dirty = changed | (composerImpl.changedInstance(item) ? 4 : 2);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colors);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typography)).typography;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Without the intrinsic height, fillMaxHeight in the cells would have no bounded row
            // height to fill.
            Modifier intrinsicHeight = BuildersKt.intrinsicHeight(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), IntrinsicSize.Min);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            HorizontalArrangement horizontalArrangement = Arrangement.start;
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rememberValue(horizontalArrangement, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider = composerImpl.compositionContext();
            Modifier modifier = ComposeUtils.materialize(composerImpl, intrinsicHeight);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = ComposeConstants.nodeConstructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeKey setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, rowPolicy);
            ComposeKey setCompositionLocals = ComposeNodeFactories.setCompositionLocals;
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider);
            Integer num = hashCode;
            ComposeKey setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
            ComposeNodeSetter.set(composerImpl, setCompositeKeyHash, num);
            ComposeNodeSetter.initNode(composerImpl);
            ComposeKey setModifier = ComposeNodeFactories.setModifier;
            ComposeNodeSetter.set(composerImpl, setModifier, modifier);
            // The key cell has weight 1 and full height, keyBackground color and 16/12 padding. It
            // is its own row node, so its label is centered vertically within the shared height.
            Modifier keyCellModifier = SizeModifiers.fillMaxHeight(RowWeight.weight(modifierCompanion, 1.0F), 1.0F);
            ChatAgentColors chatAgentColors = colorScheme.colors;
            Modifier keyCellModifier2 = ColorResources.padding(ClipModifier.background(keyCellModifier, chatAgentColors.keyBackground, RectangleShapes.rectangle), 16.0F, 12.0F);
            RowLayoutMeasurePolicy keyPolicy = RowLayoutHelper.rememberValue(horizontalArrangement, centerVertically, composerImpl, 48);
            int hashCode2 = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider2 = composerImpl.compositionContext();
            Modifier modifier2 = ComposeUtils.materialize(composerImpl, keyCellModifier2);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, setMeasurePolicy, keyPolicy);
            ComposeNodeSetter.set(composerImpl, setCompositionLocals, compositionLocalProvider2);
            ComposerUpdate.updateHash(hashCode2, composerImpl, setCompositeKeyHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, setModifier, modifier2);
            MarkdownParser markdownParser = MarkdownParser.instance;
            markdownParser.render(item.label, (ChartColors) typography.keyStyle, chatAgentColors.keyText, null, 0L, 0, 0, composerImpl, 100663296, 248);
            // Closes the key cell node; the divider and the value are then added straight into the
            // outer row.
            composerImpl.endGroup(true);
            Modifier valueDividerModifier = SizeModifiers.fillMaxHeight(modifierCompanion, 1.0F);
            // The vertical divider is 1 unit wide, drawn in divider color, and fills the row's
            // height.
            DividerHelper.verticalDivider(1.0F, 54, 0, chatAgentColors.divider, composerImpl, valueDividerModifier);
            // The value cell also has weight 1, full height and 16/12 padding, but no background.
            // With both weights at 1, each half gets the same width.
            markdownParser.render(item.value, (ChartColors) typography.valueStyle, chatAgentColors.valueText, ColorResources.padding(SizeModifiers.fillMaxHeight(RowWeight.weight(modifierCompanion, 1.0F), 1.0F), 16.0F, 12.0F), 0L, 0, 0, composerImpl, 100663296, 240);
            // Closes the outer row node.
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambda2(this, item, changed, 9);
        }
    }

    /**
     * Draws the card header as a full-width row with 16/12 padding, using space-between
     * arrangement: the title on the left and, only when onIconClick is not null, a clickable
     * 14-unit open icon on the right.
     */
    public final void renderDataPreviewHeader(String title, Function0 onIconClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-847806261);
        // title uses 4 or 2 and onIconClick uses 32 or 16. The 0x13 mask below checks the low bit,
        // title's bits and onIconClick's low bit, and the value 18 means both are unchanged.
        int dirty = changed | (composerImpl.changed(title) ? 4 : 2) | (composerImpl.changedInstance(onIconClick) ? 32 : 16);
        // Example: renderChatCard passes 384, whose bits fall outside the 0x13 mask. With both
        // arguments unchanged, 2|16 = 18 and the second argument is false.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colors);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typography)).typography;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier rowModifier = ColorResources.padding(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 16.0F, 12.0F);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rememberValue(Arrangement.spaceBetween, centerVertically, composerImpl, 54);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext compositionLocalProvider = composerImpl.compositionContext();
            Modifier modifier = ComposeUtils.materialize(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, rowPolicy);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setCompositionLocals, compositionLocalProvider);
            Integer num = hashCode;
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setCompositeKeyHash, num);
            ComposeNodeSetter.initNode(composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setModifier, modifier);
            // The title is drawn in primaryText with the title style, and dirty & 0xe passes
            // title's own change bits on to the renderer.
            MarkdownParser.instance.render(title, (ChartColors) typography.titleStyle, colorScheme.colors.primaryText, null, 0L, 0, 0, composerImpl, dirty & 0xe | 0x6000000, 248);
            // The icon's group exists only when a callback was given, and the else branch keeps an
            // empty group in its place.
            if (onIconClick != null) {
                composerImpl.startReplaceableGroup(534312535);
                Painter painter = DividerHelper.painterResource(R.drawable.ic_open_in_new, 0, composerImpl);
                String contentDescription = StringResources.stringResource(R.string.chat_agent_data_preview_open_content_description, composerImpl);
                Modifier iconModifier = SizeModifiers.size(modifierCompanion, 14.0F);
                // (dirty & 0x70) == 32 means onIconClick's changed bit is set. The
                // ClickForwardLambda is then rebuilt so it holds the new callback; otherwise the
                // remembered one is reused.
                boolean onIconClickChanged = (dirty & 0x70) == 32;
                Object rememberedValue = composerImpl.rememberedValue();
                if (onIconClickChanged || rememberedValue == ComposerCompanion.empty) {
                    rememberedValue = new ClickForwardLambda(6, onIconClick);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                // The clickable wrapper is applied to the 14-unit icon modifier. The icon is
                // tinted with iconTint and carries the localized content description read above.
                IconComposable2.iconPainter(painter, contentDescription, ClickableModifiers.clickable(15, (Function0) rememberedValue, iconModifier, null, false), colorScheme.colors.iconTint, composerImpl, 8);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(534746907);
                composerImpl.endGroup(false);
            }
            // Closes the header row node.
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ComposerScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda holds title, onIconClick and changed, so the header can be
            // redrawn by itself.
            endRestartGroup.block = new ComposeContentLambda4(this, title, onIconClick, changed, 26);
        }
    }
}
