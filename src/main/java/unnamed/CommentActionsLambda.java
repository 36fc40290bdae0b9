/*
 * One composable lambda class serves three pieces of UI, chosen by the mode its constructor sets.
 * Mode 0 renders the chat agent suggestion panel for a conversation. Mode 1 renders the
 * view-previous-replies text of a comment. Mode 2 renders a popup column with copy and delete
 * actions. The shared fields parent, onCopyTooltip and onDeleteTooltip hold different types per
 * mode and are cast back in invoke, so their names fit only mode 2. invoke receives the composer
 * as its first argument and, in modes 1 and 2, the changed bit flags as its second.
 */
package unnamed;

import com.zoho.creator.ui.report.base.R;

public final class CommentActionsLambda implements BaseFunction {

    public final int mode;

    /**
     * Mode 2: parent is the shape used for border, background and clip, and paddingValue becomes
     * the popup width.
     */
    public CommentActionsLambda(float paddingValue, CornerShape parentField, Function0 onCopyTooltip, Function0 onDeleteTooltip) {
        this.mode = 2;
        this.paddingValue = paddingValue;
        this.parent = parentField;
        this.onCopyTooltip = onCopyTooltip;
        this.onDeleteTooltip = onDeleteTooltip;
    }
    public final Object parent;
    public final Object onDeleteTooltip;
    public final Object onCopyTooltip;

    /**
     * Mode 0: the trailing int is ignored, and cornerRadiusPx is the float handed to
     * SuggestionPanel.
     */
    public CommentActionsLambda(ChatAgentUi conversationOwner, ConversationState$ChatAgentHome conversation, float cornerRadiusPx, UnaryFunction onActionsClick, int number) {
        this.mode = 0;
        this.parent = conversationOwner;
        this.onCopyTooltip = conversation;
        this.paddingValue = cornerRadiusPx;
        this.onDeleteTooltip = onActionsClick;
    }

    /**
     * Mode 1: paddingValue is the first padding value applied to the text, and onMentionClick is
     * passed to the text call.
     */
    public CommentActionsLambda(CommentColors onViewPreviousRepliesClick, float previousRepliesPadding, MeasureProvider textColorHex, MentionOnboardingHolder onMentionClick) {
        this.mode = 1;
        this.parent = onViewPreviousRepliesClick;
        this.paddingValue = previousRepliesPadding;
        this.onCopyTooltip = textColorHex;
        this.onDeleteTooltip = onMentionClick;
    }
    public final float paddingValue;

    @Override
    public final Object invoke(Object p1, Object p2) {
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        switch (this.mode) {
            case 0: {
                ChatAgentUi owner = (ChatAgentUi) this.parent;
                ConversationState$ChatAgentHome conversation = (ConversationState$ChatAgentHome) this.onCopyTooltip;
                UnaryFunction onActionsClick = (UnaryFunction) this.onDeleteTooltip;
                Composer composer = (Composer) p1;

                // Mode 0 ignores p2 and computes its own changed flags.
                int changedFlags = RecomposeFlags.updateChanged(3073);
                owner.SuggestionPanel(conversation, this.paddingValue, onActionsClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                CommentColors onViewPreviousRepliesClick = (CommentColors) this.parent;
                MeasureProvider textColorHex = (MeasureProvider) this.onCopyTooltip;
                MentionOnboardingHolder onMentionClick = (MentionOnboardingHolder) this.onDeleteTooltip;
                int changed = (Integer) p2;
                // bits 0-1 equal to 2 mean nothing changed
                boolean shouldRender = (changed & 3) != 2;
                ComposerImpl composer = (ComposerImpl) p1;
                // When the composer reports nothing to render, the group is skipped rather than
                // recomposed.
                if (composer.shouldRender(changed & 1, shouldRender)) {
                    String text = SectionContent.stringResource(R.string.recordsummary_comment_viewpreviousreplies, composer);
                    long color = onViewPreviousRepliesClick.actionTextColor;
                    // The modifier chain applies the padding first, then wrap-content sizing, then
                    // the extra modifier from textColorHex.
                    ToolbarButtonBuilder.text(text, DragCallback.padding(DpSizeBuilder.wrapContent(DpSizeBuilder.padding(modifier, this.paddingValue, 0.0F, 2), 2), textColorHex), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, onMentionClick, composer, 0, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                CornerShape parent = (CornerShape) this.parent;
                Function0 onCopyClick = (Function0) this.onCopyTooltip;
                Function0 onDeleteClick = (Function0) this.onDeleteTooltip;
                int changed = (Integer) p2;
                boolean shouldRender = (changed & 3) != 2;
                ComposerImpl composer = (ComposerImpl) p1;
                if (composer.shouldRender(changed & 1, shouldRender)) {
                    // Chain order: padding of 8 on all sides, width paddingValue, a border of 6 in
                    // the given shape, the popup background colour, then a clip to the same shape.
                    Modifier finalModifier = MiscHelpers.clip(ColorUtils.background(DiagnosticLogs.applyBorder(DpSizeBuilder.width(DragCallback.paddingAll(modifier, 8.0F), this.paddingValue), 6.0F, parent, false, 0L, 0L, 28), DragCallback.colorResource(R.color.comment_action_popup_background_color, composer), parent), parent);

                    // The steps below emit a column layout node by hand: start the node, set its
                    // measure policy, locals, key hash and modifier, then emit the children.
                    MeasurePolicy columnMeasurePolicy = ColumnLayoutMeasurePolicy.columnMeasurePolicy(Arrangement.TOP, Alignments.VERTICAL_TOP, composer, 0);
                    int hashcode = Long.hashCode(composer.compoundKeyHash);
                    PersistentMap localSnapshot = composer.currentLocals();
                    Modifier materializedModifier = DurationFactory.materializeModifier(composer, finalModifier);
                    composer.startNode();
                    // A fresh node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(LayoutNodeFactory.DEFAULT);
                    } else {
                        composer.useNode();
                    }

                    Utils.set(composer, ComposeNodeFactories.SET_MEASURE_POLICY, columnMeasurePolicy);
                    Utils.set(composer, ComposeNodeFactories.SET_RESOLVED_LOCALS, localSnapshot);
                    Integer keyHash = hashcode;
                    Utils.set(composer, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, keyHash);
                    Utils.applyPending(composer);
                    Utils.set(composer, ComposeNodeFactories.SET_MODIFIER, materializedModifier);

                    // The copy and delete rows differ only in label, text colour, action type and
                    // click handler.
                    CommentComposables.actionItem(SectionContent.stringResource(R.string.ui_label_copy, composer), DragCallback.colorResource(R.color.action_popup_item_textcolor, composer), CommentActionType.COMMENT_COPY, onCopyClick, composer, 384);
                    CommentComposables.actionItem(SectionContent.stringResource(R.string.ui_label_delete, composer), DragCallback.colorResource(R.color.comment_delete_redcolor, composer), CommentActionType.COMMENT_DELETE, onDeleteClick, composer, 384);
                    // Closes the node opened by startNode, and the two calls must stay paired.
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

}
