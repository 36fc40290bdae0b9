/*
 * A single composable callback whose kind, set by the constructor used, picks one of three bodies.
 * Kind 0 shows form content for a resource. Kind 1 shows one comment item inside a box scope. Kind
 * 2 renders a labeled text field. The constructors pack different captures into the same generic
 * fields, and invoke casts them back per kind, so a field's meaning depends on kind. Each body
 * follows the composer's changed-mask protocol: it may fill in the mask, then either runs or skips
 * to the group end.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.List;
import java.util.Set;

public final class UiContentLambda implements TriArgCallback {
    /**
     * Only 0 and 1 have their own branches; any other value takes the text-field branch.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Object tertiary;
    public final Object quaternary;
    public final TwoArgFunction action;
    public final Object callback;
    public final BaseFunction state;

    /**
     * Kind 0: when primaryFlag is true, an empty list draws nothing instead of the empty-state
     * content.
     */
    public UiContentLambda(Resource resource, List list, boolean z, ThemeHolder themeHolder, boolean z2, Set set, TwoArgFunction lambda, UnaryFunction callback, TwoArgFunction settingCallback) {
        this.kind = 0;
        this.primary = resource;
        this.secondary = list;
        this.primaryFlag = z;
        this.tertiary = themeHolder;
        this.secondaryFlag = z2;
        this.quaternary = set;
        this.action = lambda;
        this.callback = callback;
        this.state = settingCallback;
    }

    /**
     * Kind 1 uses different slots from kind 0; for example, the first UnaryFunction lands in
     * callback and the final lambda in action, which goes to the content renderer.
     */
    public UiContentLambda(OwnerHost ownerHost, CommentItem commentItem, UnaryFunction callback, boolean z, boolean z2, CommentActions commentActions, UnaryFunction callback2, UnaryFunction callback3, TwoArgFunction lambda) {
        this.kind = 1;
        this.primary = ownerHost;
        this.secondary = commentItem;
        this.callback = callback;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.tertiary = commentActions;
        this.quaternary = callback2;
        this.state = callback3;
        this.action = lambda;
    }

    /**
     * Kind 2 keeps the shape in callback and the second TwoArgFunction in state, which invoke
     * reads back as onFocus.
     */
    public UiContentLambda(String str, boolean z, boolean z2, TextSpec textSpec, RequestRouter requestRouter, TwoArgFunction twoArgFunction, TwoArgFunction factory, FieldStyle fieldStyle, Shape2 shape2) {
        this.kind = 2;
        this.primary = str;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.secondary = textSpec;
        this.tertiary = requestRouter;
        this.action = twoArgFunction;
        this.state = factory;
        this.quaternary = fieldStyle;
        this.callback = shape2;
    }

    @Override
    public final Object invoke(Object arg, Object composerArg, Object changedArg) {
        int i2 = this.kind;

        switch (i2) {
            case 0: {
                Resource resource = (Resource) this.primary;
                List list = (List) this.secondary;
                ThemeHolder themeHolder = (ThemeHolder) this.tertiary;
                Set set = (Set) this.quaternary;
                UnaryFunction callback = (UnaryFunction) this.callback;
                TwoArgFunction lambda = (TwoArgFunction) this.state;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // changed is false only when the masked bits equal 16; for example, a mask of 16
                // gives false, while 17 or 0 gives true, and shouldExecute then decides whether to
                // run or skip.
                boolean changed = (intValue & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    // A null resource yields a null status and a null error code, which leads to
                    // the content branch below.
                    ResourceStatus status = resource != null ? resource.status : null;
                    Integer err = null;
                    if (resource != null) {
                        AsyncProperties properties = resource.properties;
                        if (properties != null) {
                            err = properties.code;
                        }
                    }
                    // Nothing is shown on error, or while loading unless the code is 999
                    if (status == ResourceStatus.ERROR
                            || status == ResourceStatus.LOADING && (err == null || err.intValue() != 999)) {
                        // Each branch opens its own keyed group, even an empty one, so the
                        // composer can tell the branches apart on recomposition.
                        composerImpl.startGroup(-448382905);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startGroup(-449240117);
                        // An empty list shows the empty-state content unless primaryFlag is set; a
                        // non-empty list always goes to showFormContent.
                        if (list.isEmpty()) {
                            composerImpl.startGroup(-449200344);
                            if (!this.primaryFlag) {
                                composerImpl.startGroup(-448978911);
                                FormContentKt.showEmptyContent(0, composerImpl);
                                composerImpl.endGroup(false);
                            } else {
                                composerImpl.startGroup(-448911641);
                                composerImpl.endGroup(false);
                            }
                            composerImpl.endGroup(false);
                        } else {
                            composerImpl.startGroup(-448854539);
                            FormContentKt.showFormContent(list, themeHolder, this.secondaryFlag, set, this.action, callback, lambda, composerImpl, 0);
                            composerImpl.endGroup(false);
                        }
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }

            case 1: {
                OwnerHost ownerHost = (OwnerHost) this.primary;
                CommentItem item = (CommentItem) this.secondary;
                long id = item.id;
                UnaryFunction onDelete = (UnaryFunction) this.callback;
                CommentActions actions = (CommentActions) this.tertiary;
                UnaryFunction onEdit = (UnaryFunction) this.quaternary;
                UnaryFunction onReply = (UnaryFunction) this.state;
                BoxScopeReceiver scope = (BoxScopeReceiver) arg;
                Composer composer = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                // If bits 1 and 2 of the mask are clear, the scope's state is not yet known, so it
                // is checked now: 4 marks it changed and 2 unchanged.
                if ((6 & intValue2) == 0) {
                    intValue2 |= ((ComposerImpl) composer).changed(scope)
                            ? 4
                            : 2;
                }

                ComposerImpl composerImpl = (ComposerImpl) composer;
                // changed is false only when the bits under 0x13 equal 18, that is, scope
                // unchanged (2) plus 16; for example, a mask of 18 gives false, while 20 gives
                // true and runs.
                if (!composerImpl.shouldExecute(intValue2 & 1, (0x13 & intValue2) != 18)) {
                    composerImpl.skipToGroupEnd();
                    return UnitValue.INSTANCE;
                }

                // Focus and highlight are matched against this comment's id; a null id on the host
                // matches no comment.
                boolean expanded = ownerHost.isExpanded(id);
                Long focusedIdValue = ownerHost.focusedId;
                boolean focusedId = focusedIdValue != null && id == focusedIdValue.longValue();

                Long highlightedId = ownerHost.highlightedId;
                boolean targetId = highlightedId != null && id == highlightedId.longValue();

                // The fade alpha depends on whether this comment is the highlighted one, and it
                // also receives onDelete.
                Modifier m = BoxScopeReceiver.alphaModifier(
                        scope,
                        CommentUiKt.rememberFadeAlpha(id, targetId, onDelete, composerImpl),
                        7
                );

                ComposableLambda3 composableLambda = null;
                // The content lambda is built only for a comment without replies; otherwise
                // showCommentItem receives null for it.
                if (!item.replies.isEmpty()) {
                    composerImpl.startGroup(-189819819);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startGroup(-190202606);
                    composableLambda = ComposableLambdaFactory.composableLambda(
                            135421313,
                            new ContentRenderer(item, ownerHost, actions, this.action, 0),
                            composerImpl
                    );
                    composerImpl.endGroup(false);
                }

                CommentComposables.showCommentItem(item, 0, expanded, this.primaryFlag, this.secondaryFlag, actions,
                        onEdit, onReply, m, false, focusedId, composableLambda, null, composerImpl, 805306416);
                return UnitValue.INSTANCE;
            }

            default: {
                String text = (String) this.primary;
                TextSpec textSpec = (TextSpec) this.secondary;
                RequestRouter requestRouter = (RequestRouter) this.tertiary;
                TwoArgFunction onFocus = (TwoArgFunction) this.state;
                FieldStyle fieldStyle = (FieldStyle) this.quaternary;
                Shape2 shape = (Shape2) this.callback;
                // Here arg is the text-change callback from the caller, not a scope as in kind 1.
                TwoArgFunction onTextChanged = (TwoArgFunction) arg;
                Composer composer = (Composer) composerArg;
                int intValue3 = (Integer) changedArg;
                // Same mask-filling step as in kind 1, but the callback is compared by instance.
                if ((6 & intValue3) == 0) {
                    intValue3 |= ((ComposerImpl) composer).changedInstance(onTextChanged)
                            ? 4
                            : 2;
                }

                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.shouldExecute(1 & intValue3, (0x13 & intValue3) != 18)) {
                    composerImpl.skipToGroupEnd();
                    return UnitValue.INSTANCE;
                }

                FormLookupHelper helper = FormLookupHelper.INSTANCE;
                boolean flag = this.primaryFlag;
                // Label content is wrapped under a fixed key and captures primaryFlag, the router,
                // the field style and the shape.
                ComposableLambda3 labelContent = ComposableLambdaFactory.composableLambda(
                        -656940872,
                        new TextFieldLambda(flag, requestRouter, fieldStyle, shape, 0),
                        composerImpl
                );

                // The last argument moves the mask's bits 1 to 3 into bits 4 to 6, placing the
                // callback's changed state in the slot for its second parameter; for example, a
                // mask of 4 becomes 32.
                helper.renderLabeledTextField(
                        text,
                        onTextChanged,
                        flag,
                        this.secondaryFlag,
                        textSpec,
                        requestRouter,
                        this.action,
                        onFocus,
                        fieldStyle,
                        null,
                        labelContent,
                        composerImpl,
                        (intValue3 << 3) & 0x70
                );

                return UnitValue.INSTANCE;
            }
        }
    }
}
