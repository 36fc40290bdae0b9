/*
 * Builds the comments screen as Jetpack Compose UI: a section bound to a view model, a paged list,
 * single comment items with a long-press menu, the text input with reply banner, send button and
 * mention suggestions, and a styled chip row. Every method except createTextStyle works the same
 * way. It opens a group under a fixed integer key and folds a change check for each parameter into
 * a dirty bitmask. It renders only when composerImpl.P agrees, otherwise calls S(), and finally,
 * if s() yields a scope, stores in its d field a lambda holding the same arguments so the call can
 * be run again. Calls nest in a fixed way: showCommentInput calls showReplyArea, showReplyArea
 * calls showSendButton, showCommentItem calls showDialog, and showSelectableChips uses
 * createTextStyle. Each layout node is opened with c0, created with k or reused with l0, filled
 * through the a54 setters and closed with p(true), so opens and closes must stay paired.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarDefaults;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarKt;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarMode;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.report.base.R;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Declared abstract and holding only static methods, so it cannot be instantiated directly and
 * serves only as a holder for the composable functions below.
 */
public abstract class CommentComposables {
    /**
     * Shows a two-option popup, passing onDismiss to p70.b and both option callbacks to a
     * CommentActionsLambda content. When visible is false nothing is drawn: a restart lambda is
     * recorded and the method returns at once, so a later call with visible true draws the popup
     * on that pass.
     */
    public static final void showDialog(boolean visible, a27 onDismiss, a27 onFirstOption, a27 onSecondOption, gk3 composer,
            int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1647093573);
        // Each parameter owns a three-bit field of the mask, and the checks set the upper value
        // when the composer reports a change. visible uses 4 or 2, onDismiss 32 or 16,
        // onFirstOption 256 or 128 and onSecondOption 2048 or 1024.
        int dirty = changed | (composerImpl.g(visible) ? 4 : 2) | (composerImpl.h(onDismiss) ? 32 : 16)
                | (composerImpl.h(onFirstOption) ? 256 : 128) | (composerImpl.h(onSecondOption) ? 2048 : 1024);
        f2d scope;
        ShowDialogLambda restart;
        // Worked case: with all four parameters unchanged the mask is 2|16|128|1024 = 1170, and
        // 1170 & 0x493 = 1170, so the second argument is false and the body may be skipped. If
        // visible alone changed, 4|16|128|1024 = 1172 and 1172 & 0x493 = 1168, which is not 1170,
        // so the popup is rebuilt.
        if (composerImpl.P(dirty & 1, (dirty & 0x493) != 1170)) {
            if (!visible) {
                scope = composerImpl.s();
                if (scope != null) {
                    // This lambda differs from the one stored at the end only in its final
                    // argument (2 here, 3 there). It is still needed so that a later change of
                    // visible can re-run this function.
                    restart = new ShowDialogLambda(visible, onDismiss, onFirstOption, onSecondOption, changed, 2);
                    scope.d = restart;
                    return;
                }
                return;
            }
            // Half of the smallest screen width, capped at 200.
            float halfWidth = ((Configuration) composerImpl.j(f40.a)).smallestScreenWidthDp / 2.0F;
            v65 halfWidthDp = new v65(halfWidth);
            v65 maxWidthDp = new v65(200.0F);
            v65 widthDp = halfWidthDp.compareTo(maxWidthDp) > 0 ? maxWidthDp : halfWidthDp;
            yqd shape = ard.b(2.0F);
            // The negated N(8.0F) result is packed into both the high and the low 32 bits, so both
            // halves carry the same value. If N returned 16, each half would hold -16, and the
            // popup would be shifted equally on both axes.
            long offset = -((iu4) composerImpl.j(pl3.h)).N(8.0F);
            // dirty << 3 & 0x380 moves onDismiss's bits (16/32, bits 4 to 6) into bits 7 to 9, the
            // third field, matching onDismiss's third position in this call. The constant 0x6c00
            // presets the fields for the fourth and fifth arguments.
            p70.b(null, offset & 0xffffffffL | offset << 32, onDismiss, new fec(true, 30),
                    gii.J(-1772726936, new CommentActionsLambda(widthDp.a, shape, onFirstOption, onSecondOption),
                            composerImpl), composerImpl, dirty << 3 & 0x380 | 0x6c00, 1);
        } else {
            // Skip path: the inputs are reported unchanged, so the earlier output is kept and only
            // the restart lambda below is refreshed.
            composerImpl.S();
        }
        scope = composerImpl.s();
        if (scope == null) {
            return;
        }
        restart = new ShowDialogLambda(visible, onDismiss, onFirstOption, onSecondOption, changed, 3);
        scope.d = restart;
    }

    /**
     * Renders the comment input column: mention suggestions above, then a tinted box holding a
     * loading bar, a divider and the reply area with text field and send button. Two state
     * holders, for the field value and the chosen mentions, are created once and shared by the
     * selection, send, reset and suggestion lambdas. Side effects keyed on the mention query and
     * on resetKey run through es1.n.
     */
    public static final void showCommentInput(CommentItem replyingTo, boolean isPosting, List mentions,
            boolean mentionsLoading, CommentColors colors, oo6 focusRequester, a27 onCancelReply, c27 onSend,
            c27 onMentionQuery, a27 onMentionDismiss, uga modifier, c27 onSizeChanged, int resetKey, boolean isLoading,
            gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1373692342);
        // Field order follows the parameter list: replyingTo 4/2, isPosting 32/16, mentions
        // 256/128, mentionsLoading 2048/1024, colors 16384/8192. Field five (focusRequester) is
        // left unchecked; after it come onCancelReply 1048576/524288, onSend 8388608/4194304,
        // onMentionQuery 67108864/33554432 and onMentionDismiss 536870912/268435456.
        int dirty = changed | (composerImpl.h(replyingTo) ? 4 : 2) | (composerImpl.g(isPosting) ? 32 : 16)
                | (composerImpl.f(mentions) ? 256 : 128) | (composerImpl.g(mentionsLoading) ? 2048 : 1024)
                | (composerImpl.f(colors) ? 16384 : 8192) | (composerImpl.h(onCancelReply) ? 1048576 : 524288)
                | (composerImpl.h(onSend) ? 8388608 : 4194304) | (composerImpl.h(onMentionQuery) ? 67108864 : 33554432)
                | (composerImpl.h(onMentionDismiss) ? 536870912 : 268435456);
        // A second mask covers the remaining parameters. modifier takes 4/2 and the onSizeChanged
        // field is preset to 0x30 without a check. resetKey takes 256/128 and isLoading takes
        // 2048/1024.
        int dirty1 = 0x30 | (composerImpl.f(modifier) ? 4 : 2) | (composerImpl.d(resetKey) ? 256 : 128)
                | (composerImpl.g(isLoading) ? 2048 : 1024);
        // The body runs when either mask shows a change, for example when only isLoading differs
        // and (dirty1 & 0x493) becomes 2|0x30|128|2048 masked, which is not 1170.
        if (composerImpl.P(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            // The field value starts as a ktf with null text and is kept across passes. It is only
            // created again when the slot read equals the marker fk3.a.
            Object textValue = composerImpl.M();
            d54 empty = fk3.a;
            if (textValue == empty) {
                textValue = xae.r(new ktf(null, 0L, 7));
                composerImpl.i0(textValue);
            }
            rsa textState = (rsa) textValue;
            // The mention list starts as tl5.a, the same object later used as the empty list for
            // suggestions, so the reset effect and the selection lambda share this holder.
            Object mentionsValue = composerImpl.M();
            tl5 emptyList = tl5.a;
            if (mentionsValue == empty) {
                mentionsValue = xae.r(emptyList);
                composerImpl.i0(mentionsValue);
            }
            rsa mentionsState = (rsa) mentionsValue;
            List noMentions = emptyList;
            long mentionColor = colors.mentionColor;
            String text = ((ktf) textState.getValue()).a.b;
            // Sending needs a7f.a0(text) to be false and no post in flight. Example: any text
            // while isPosting is true gives canSend false, which both greys out and disables the
            // send button further down.
            boolean canSend = !a7f.a0(text) && !isPosting;
            long selection = ((ktf) textState.getValue()).b;
            int emptyRange = jvf.c;
            boolean textChanged = composerImpl.f(text);
            // The mention query depends only on the text and on the high 32 bits of ktf.b, so it
            // is recomputed only when either of them changes. Moving that position alone, without
            // editing, still triggers a new lookup.
            boolean queryKeysChanged = composerImpl.d((int) (selection >> 32)) | textChanged;
            Object queryValue = composerImpl.M();
            if (queryKeysChanged || queryValue == empty) {
                queryValue = CommentUiKt.findMentionQuery((int) (((ktf) textState.getValue()).b >> 32), text);
                composerImpl.i0(queryValue);
            }
            String query = (String) queryValue;
            // onMentionDismiss's field is 0x70000000 and equals 536870912 only when changed;
            // onMentionQuery's field is 0xe000000 and equals 67108864 only when changed. So the
            // effect is rebuilt for a new query or for either new callback.
            boolean queryEffectChanged = (dirty & 0x70000000) == 536870912 | composerImpl.f(query)
                    | (dirty & 0xe000000) == 67108864;
            Object queryEffect = composerImpl.M();
            if (queryEffectChanged || queryEffect == empty) {
                queryEffect = new MentionQueryEffect(query, onMentionDismiss, onMentionQuery, null, 1);
                composerImpl.i0(queryEffect);
            }
            // The effect is keyed on query, so it is relaunched whenever the text and position
            // yield a different query string, including a change to or from null.
            es1.n(composerImpl, (q27) queryEffect, query);
            Integer resetKeyBoxed = resetKey;
            // 0x380 isolates resetKey's field in dirty1, and 256 is its changed value. For
            // example, bumping resetKey from 3 to 4 rebuilds ResetInputEffect with access to both
            // state holders.
            int resetKeyChanged = (dirty1 & 0x380) == 256 ? 1 : 0;
            Object resetEffect = composerImpl.M();
            if (resetKeyChanged != 0 || resetEffect == empty) {
                resetEffect = new ResetInputEffect(resetKey, textState, mentionsState, null, 1);
                composerImpl.i0(resetEffect);
            }
            // Keyed on the boxed resetKey, so this effect runs again only for a new resetKey
            // value, not for new text.
            es1.n(composerImpl, (q27) resetEffect, resetKeyBoxed);
            uga fillWidth = eqe.d(modifier, 1.0F);
            al1 start = s44.m;
            ox0 top = sx0.c;
            // Top-level column of the input: its policy, local map, key hash and modifier are
            // written into the node after it is created or reused, and the node is closed by the
            // first p(true) at the end.
            ka3 columnPolicy = ja3.a(top, start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga materialized = vvc.r0(composerImpl, fillWidth);
            vj3.A0.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setPolicy = a54.g;
            jyd.r(composerImpl, setPolicy, columnPolicy);
            uj3 setLocals = a54.f;
            jyd.r(composerImpl, setLocals, localMap);
            Integer keyHashBoxed = keyHash;
            uj3 setKeyHash = a54.h;
            jyd.r(composerImpl, setKeyHash, keyHashBoxed);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, materialized);
            // Suggestions receive the real list and loading flag only while a query exists. With
            // no query they get the empty list and false, so a pending lookup never shows a
            // spinner after the query is gone.
            boolean suggestionsLoading = query != null && mentionsLoading;
            CommentUiKt.renderSuggestions(query != null ? mentions : noMentions, suggestionsLoading, null,
                    gii.J(-1429308798, new CommentInputLambda(colors, query, text, mentionColor, onMentionDismiss,
                            mentionsState, textState, 1), composerImpl), composerImpl, 3072, 4);
            // The value-change lambda captures mentionColor and both holders, and it is rebuilt
            // only when that colour changes, so text edits keep the same lambda instance.
            boolean colorChanged = composerImpl.e(mentionColor);
            Object valueChangeValue = composerImpl.M();
            if (colorChanged || valueChangeValue == empty) {
                valueChangeValue = new SelectionLambda(mentionColor, mentionsState, textState, 1);
                composerImpl.i0(valueChangeValue);
            }
            c27 onValueChange = (c27) valueChangeValue;
            // onSend's field is 0x1c00000 and 8388608 is its changed value. Together with the text
            // check, SendCommentLambda always captures the current text and mention list holder.
            boolean onSendChanged = (dirty & 0x1c00000) == 8388608;
            boolean sendKeysChanged = composerImpl.f(text) | onSendChanged;
            Object sendValue = composerImpl.M();
            if (sendKeysChanged || sendValue == empty) {
                sendValue = new SendCommentLambda(onSend, text, mentionsState, 1);
                composerImpl.i0(sendValue);
            }
            a27 sendAction = (a27) sendValue;
            rga modifierCompanion = rga.a;
            uga inputWidth = eqe.d(modifierCompanion, 1.0F);
            // The size callback is built only on the first pass and is not keyed on onSizeChanged,
            // so it keeps the onSizeChanged it was first created with.
            Object sizeValue = composerImpl.M();
            if (sizeValue == empty) {
                sizeValue = new SizeChangedLambda(28, onSizeChanged);
                composerImpl.i0(sizeValue);
            }
            uga taggedInput = AutomationTestTagModifierKt.automationTestTag(mu9.Z(inputWidth, (c27) sizeValue),
                    TestTags.INSTANCE.tagFor(AutomationKey.COMMENT_INPUT_LAYOUT));
            long containerColor = colors.inputContainerColor;
            g23 rectangle = kmi.c;
            // The inner column carries the test tag, the size callback and the container colour;
            // everything from the progress bar down to the reply area sits inside it.
            uga inputBackground = am7.s(taggedInput, containerColor, rectangle);
            ka3 inputPolicy = ja3.a(top, start, composerImpl, 0);
            int inputKeyHash = Long.hashCode(composerImpl.T);
            w4c inputLocals = composerImpl.l();
            uga inputMaterialized = vvc.r0(composerImpl, inputBackground);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, inputPolicy);
            jyd.r(composerImpl, setLocals, inputLocals);
            yp2.w(inputKeyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, inputMaterialized);
            // dirty1 >> 9 & 0xe moves isLoading's bits (1024/2048) down to 2/4, the first field,
            // which matches isLoading as the first argument.
            CommentUiKt.renderInputProgress(isLoading, null, null, composerImpl, dirty1 >> 9 & 0xe, 6);
            os1.a(am7.s(eqe.e(eqe.d(modifierCompanion, 1.0F), 0.8F), colors.dividerColor, rectangle), composerImpl, 0);
            ktf value = (ktf) textState.getValue();
            int shifted = dirty << 3;
            // The flag value remaps fields to showReplyArea's order. dirty << 6 & 0x1f80 moves
            // replyingTo and isPosting into fields three and four. 0x70000 & (dirty << 3) moves
            // colors into field six, 0x180000 presets focusRequester's field, and the last term
            // moves onCancelReply into field eight.
            showReplyArea(value, onValueChange, replyingTo, isPosting, canSend, colors, focusRequester, onCancelReply,
                    sendAction, composerImpl, dirty << 6 & 0x1f80 | 0x70000 & shifted | 0x180000 | shifted & 0x1c00000);
            // Two closes are needed: first for the inner tinted column, then for the outer column.
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new CommentInputRestartLambda(replyingTo, isPosting, mentions, mentionsLoading, colors,
                    focusRequester, onCancelReply, onSend, onMentionQuery, onMentionDismiss, modifier, onSizeChanged,
                    resetKey, isLoading, changed);
        }
    }

    /**
     * Draws a full-width box in backgroundColor holding renderCommentItem with ten-unit padding, a
     * 2.0 value, chip colour b93.i and the text style from createTextStyle. spacing falls back to
     * 8 when bit 0x40 of defaults is set.
     */
    public static final void showSelectableChips(CommentItem commentItem, Set chips, CommentColors colors,
            q27 onItemClick, long backgroundColor, float spacing, gk3 composer, int changed, int defaults) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-117485526);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(commentItem) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 0x40 of changed chooses whether chips is compared with f or with h; colors uses
            // bit 0x200 in the same way.
            dirty |= ((changed & 0x40) == 0 ? composerImpl.f(chips) : composerImpl.h(chips)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.f(colors) : composerImpl.h(colors)) ? 256 : 128;
        }
        // Field four (0x6000) is preset without a check; backgroundColor takes field five
        // (131072/65536) and spacing takes field six (1048576/524288).
        int dirtyAll = ((changed & 0xc00) == 0 ? dirty | (composerImpl.h(onItemClick) ? 2048 : 1024) : dirty) | 0x6000;
        if ((0x30000 & changed) == 0) {
            dirtyAll |= composerImpl.e(backgroundColor) ? 131072 : 65536;
        }
        int spacingDefault = defaults & 0x40;
        if (spacingDefault != 0) {
            dirtyAll |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirtyAll |= composerImpl.c(spacing) ? 1048576 : 524288;
        }
        // 599186 is 0x92492, so the body is skipped only when every tested field holds its
        // unchanged value and bit 0 is clear.
        if (composerImpl.P(dirtyAll & 1, (0x92493 & dirtyAll) != 599186)) {
            // The default is applied inside the render branch, and the resolved spacing is what
            // the restart lambda stores, so a replay keeps 8 even with the same defaults bits.
            spacing = spacingDefault != 0 ? 8.0F : spacing;
            uga background = am7.s(eqe.d(rga.a, 1.0F), backgroundColor, kmi.c);
            e5a boxPolicy = os1.d(s44.a_2, false);
            int keyHash = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga materialized = vvc.r0(composerImpl, background);
            vj3.A0.getClass();
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, a54.g, boxPolicy);
            jyd.r(composerImpl, a54.f, localMap);
            Integer keyHashBoxed = keyHash;
            jyd.r(composerImpl, a54.h, keyHashBoxed);
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, materialized);
            oub padding = new oub(10.0F, 10.0F, 10.0F, 10.0F);
            long chipColor = b93.i;
            zvf textStyle = createTextStyle(composerImpl);
            // The flags keep each argument's field where it belongs. The first four fields pass
            // through, spacing's field moves down six bits into field five (dirtyAll >> 6 &
            // 0xe000), and the preset field four moves up fifteen bits into bits 28 to 30.
            CommentUiKt.renderCommentItem(commentItem, chips, colors, onItemClick, spacing, 2.0F, padding,
                    new ComposeLambda6(20), textStyle, false, false, chipColor, composerImpl,
                    dirtyAll & 0xe | 0x1b0000 | dirtyAll & 0x70 | dirtyAll & 0x380 | dirtyAll & 0x1c00
                    | 0xe000 & dirtyAll >> 6 | dirtyAll << 15 & 0x70000000, 54, 4096);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ChipsRestartLambda(commentItem, chips, colors, onItemClick, backgroundColor, spacing, changed,
                    defaults);
        }
    }

    /**
     * Draws one comment: a header with badge and name, the content with highlighted mentions, a
     * footer with the date and, for top-level items, a reply button, an optional divider and an
     * optional extra slot. A pointer handler shares state holders for menu visibility, press
     * offset, item position, height and reply-button bounds with the callbacks and with the
     * showDialog menu anchored at the press point.
     */
    public static final void showCommentItem(CommentItem comment, int level, boolean selected, boolean hideReply,
            boolean longPressEnabled, CommentColors colors, c27 onReplyClick, c27 onDelete, uga modifier,
            boolean showDivider, boolean highlighted, r27 content, c27 onMenuEvent, gk3 composer, int changed) {
        RecordItem author = comment.author;
        long selectedColor = colors.selectedColor;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1367712861);
        boolean commentChanged = composerImpl.h(comment);
        int highlightChangedBit = 4;
        // Only some parameters get checks here: comment 4/2, selected 256/128, hideReply
        // 2048/1024, longPressEnabled 16384/8192, colors 131072/65536, onReplyClick
        // 1048576/524288, onDelete 8388608/4194304, modifier 67108864/33554432. showDivider is
        // added below only when changed has no bits in its field.
        int dirty = changed | (commentChanged ? 4 : 2) | (composerImpl.g(selected) ? 256 : 128)
                | (composerImpl.g(hideReply) ? 2048 : 1024) | (composerImpl.g(longPressEnabled) ? 16384 : 8192)
                | (composerImpl.f(colors) ? 131072 : 65536) | (composerImpl.h(onReplyClick) ? 1048576 : 524288)
                | (composerImpl.h(onDelete) ? 8388608 : 4194304) | (composerImpl.f(modifier) ? 67108864 : 33554432);
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.g(showDivider) ? 536870912 : 268435456;
        }
        // The second mask holds highlighted (4/2) and content (32/16), and 0x180 presets the third
        // field.
        int dirty1 = (!composerImpl.g(highlighted) ? 2 : highlightChangedBit) | (composerImpl.h(content) ? 32 : 16)
                | 0x180;
        c27 menuCallback;
        if (composerImpl.P(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146)) {
            Object menuEventValue = composerImpl.M();
            d54 empty = fk3.a;
            // This default menu-event lambda is built once and then handed to the menu option,
            // delete option, pointer handler and dismiss lambdas, and it is also stored in the
            // restart lambda when this pass renders.
            if (menuEventValue == empty) {
                menuEventValue = new MenuEventLambda(12);
                composerImpl.i0(menuEventValue);
            }
            c27 defaultMenuEvent = (c27) menuEventValue;
            Context context = (Context) composerImpl.j(f40.b);
            iu4 density = (iu4) composerImpl.j(pl3.h);
            // The three confirmation texts and the delete label are all resolved up front and
            // passed to DeleteOptionLambda, so that lambda can choose among them without reading
            // resources itself.
            String deleteReplyMessage = x5e.u(R.string.recordsummary_comment_deletereply_confirmmsg, composerImpl);
            String deleteCommentAndReplyMessage = x5e.u(R.string.recordsummary_comment_deletecommentandreply_confirmmsg,
                    composerImpl);
            String deleteCommentMessage = x5e.u(R.string.recordsummary_comment_deletecomment_confirmmsg, composerImpl);
            String deleteLabel = x5e.u(R.string.ui_label_delete, composerImpl);
            Object menuVisibleValue = composerImpl.M();
            // The menu starts hidden, and the press offset starts at y65(0L) until a press writes
            // a real value.
            if (menuVisibleValue == empty) {
                menuVisibleValue = xae.r(Boolean.FALSE);
                composerImpl.i0(menuVisibleValue);
            }
            rsa menuVisible = (rsa) menuVisibleValue;
            Object pressOffsetValue = composerImpl.M();
            if (pressOffsetValue == empty) {
                pressOffsetValue = xae.r(new y65(0L));
                composerImpl.i0(pressOffsetValue);
            }
            rsa pressOffset = (rsa) pressOffsetValue;
            li7 haptics = (li7) composerImpl.j(pl3.l);
            vve keyboardController = (vve) composerImpl.j(pl3.q);
            int selectedBits = dirty & 0x380;
            // selectedBits == 256 means selected changed, so the option lambda is rebuilt when the
            // selection, context or comment changes.
            boolean optionChanged = selectedBits == 256 | composerImpl.h(context) | composerImpl.h(comment);
            Object optionValue = composerImpl.M();
            if (optionChanged || optionValue == empty) {
                optionValue = new MenuOptionLambda(defaultMenuEvent, selected, context, comment, menuVisible, 1);
                composerImpl.i0(optionValue);
            }
            a27 onMenuOption = (a27) optionValue;
            boolean deleteChanged = selectedBits == 256 | composerImpl.h(comment) | composerImpl.f(deleteReplyMessage)
                    | composerImpl.f(deleteCommentAndReplyMessage) | composerImpl.f(deleteCommentMessage)
                    | composerImpl.h(context) | composerImpl.f(deleteLabel) | (dirty & 0x1c00000) == 8388608;
            Object deleteValue = composerImpl.M();
            if (deleteChanged || deleteValue == empty) {
                deleteValue = new DeleteOptionLambda(defaultMenuEvent, selected, comment, deleteReplyMessage,
                        deleteCommentAndReplyMessage, deleteCommentMessage, context, deleteLabel, menuVisible, onDelete,
                        1);
                composerImpl.i0(deleteValue);
            }
            a27 onDeleteOption = (a27) deleteValue;
            // Replies (level above 0) are indented by 58 and top-level comments by 16. The same
            // value feeds the header, content and footer padding, so all three rows stay aligned.
            float startPadding = level > 0 ? 58.0F : 16.0F;
            Object scopeValue = composerImpl.M();
            if (scopeValue == empty) {
                // The coroutine scope is created once and kept, so ReplyClickLambda can launch
                // work tied to this item.
                scopeValue = es1.F(composerImpl);
                composerImpl.i0(scopeValue);
            }
            lx3 coroutineScope = (lx3) scopeValue;
            Object heightValue = composerImpl.M();
            if (heightValue == empty) {
                heightValue = new pzb(0.0F);
                composerImpl.i0(heightValue);
            }
            pzb itemHeight = (pzb) heightValue;
            Object positionValue = composerImpl.M();
            if (positionValue == empty) {
                positionValue = xae.r(new jjb(0L));
                composerImpl.i0(positionValue);
            }
            rsa itemPosition = (rsa) positionValue;
            Object boundsValue = composerImpl.M();
            if (boundsValue == empty) {
                // The reply-button bounds start as s4d.e and are filled in by the bounds callback
                // only when the reply button is actually drawn.
                boundsValue = xae.r(s4d.e);
                composerImpl.i0(boundsValue);
            }
            rsa replyButtonBounds = (rsa) boundsValue;
            cl1 topStart = s44.a_2;
            e5a boxPolicy = os1.d(topStart, false);
            int keyHash = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga materialized = vvc.r0(composerImpl, modifier);
            vj3.A0.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setPolicy = a54.g;
            jyd.r(composerImpl, setPolicy, boxPolicy);
            uj3 setLocals = a54.f;
            jyd.r(composerImpl, setLocals, localMap);
            Integer keyHashBoxed = keyHash;
            uj3 setKeyHash = a54.h;
            jyd.r(composerImpl, setKeyHash, keyHashBoxed);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, materialized);
            rga modifierCompanion = rga.a;
            uga fillWidth = eqe.d(modifierCompanion, 1.0F);
            TestTags tags = TestTags.INSTANCE;
            uga taggedLayout = AutomationTestTagModifierKt.automationTestTag(fillWidth,
                    tags.tagFor(AutomationKey.COMMENT_LAYOUT));
            Object positionCallback = composerImpl.M();
            if (positionCallback == empty) {
                // Records the item's height and position into the holders that the pointer handler
                // reads.
                positionCallback = new PositionCaptureLambda(itemHeight, itemPosition, 2);
                composerImpl.i0(positionCallback);
            }
            uga positioned = mu9.Z(taggedLayout, (c27) positionCallback);
            // These three values key the pointer input modifier, so a change in any of them gives
            // a new pointer input modifier built with the current handler.
            Object[] pointerKeys = {hideReply, longPressEnabled, comment};
            // The longPressEnabled field (0xe000 == 16384) and the hideReply field (0x1c00 ==
            // 2048) mark a change. Those flags, plus identity or equality changes of haptics,
            // comment, context, keyboard and density, rebuild the handler.
            boolean handlerChanged = (dirty & 0xe000) == 16384 | composerImpl.h(haptics) | (dirty & 0x1c00) == 2048
                    | composerImpl.h(comment) | composerImpl.h(context) | composerImpl.f(keyboardController)
                    | composerImpl.f(density);
            Object handlerValue = composerImpl.M();
            if (handlerChanged || handlerValue == empty) {
                handlerValue = new PointerHandlerLambda(longPressEnabled, haptics, hideReply, comment, context,
                        keyboardController, defaultMenuEvent, replyButtonBounds, itemPosition, itemHeight, density,
                        pressOffset, menuVisible, 1);
                composerImpl.i0(handlerValue);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) handlerValue;
            zbc pointerInputKey = mgf.a;
            uga pointerModifier = positioned.d(new lgf(null, null, pointerKeys, handler, 3));
            al1 start = s44.m;
            ox0 top = sx0.c;
            ka3 columnPolicy = ja3.a(top, start, composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.T);
            w4c columnLocals = composerImpl.l();
            uga columnMaterialized = vvc.r0(composerImpl, pointerModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, columnPolicy);
            jyd.r(composerImpl, setLocals, columnLocals);
            yp2.w(columnKeyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, columnMaterialized);
            long itemBackground;
            // Worked cases: while the menu is open the item always uses selectedColor. Otherwise a
            // highlighted item uses highlightColor, or selectedColor when that equals 16L. A
            // selected item uses selectedColor, and any other item uses b93.i.
            if (!(Boolean) menuVisible.getValue()) {
                if (highlighted) {
                    itemBackground = colors.highlightColor;
                    // 16L is the unspecified color.
                    if (itemBackground == 16L) {
                        itemBackground = selectedColor;
                    }
                } else if (selected) {
                    itemBackground = selectedColor;
                } else {
                    int transparentKey = b93.k;
                    itemBackground = b93.i;
                }
            } else {
                itemBackground = selectedColor;
            }
            uga backgroundWidth = eqe.d(modifierCompanion, 1.0F);
            g23 rectangle = kmi.c;
            uga backgroundModifier = am7.s(backgroundWidth, itemBackground, rectangle);
            ka3 innerPolicy = ja3.a(top, start, composerImpl, 0);
            int innerKeyHash = Long.hashCode(composerImpl.T);
            w4c innerLocals = composerImpl.l();
            uga innerMaterialized = vvc.r0(composerImpl, backgroundModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, innerPolicy);
            jyd.r(composerImpl, setLocals, innerLocals);
            yp2.w(innerKeyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, innerMaterialized);
            // Header row with the start padding chosen above, 16 at top and end and 0 at bottom,
            // holding the badge, a 12-wide spacer and the name.
            uga headerModifier = q7a.V(eqe.d(modifierCompanion, 1.0F), startPadding, 16.0F, 16.0F, 0.0F, 8);
            bl1 centerVertically = s44.k;
            nx0 rowArrangement = sx0.a;
            srd headerPolicy = rrd.a(rowArrangement, centerVertically, composerImpl, 48);
            int headerKeyHash = Long.hashCode(composerImpl.T);
            w4c headerLocals = composerImpl.l();
            uga headerMaterialized = vvc.r0(composerImpl, headerModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, headerPolicy);
            jyd.r(composerImpl, setLocals, headerLocals);
            yp2.w(headerKeyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, headerMaterialized);
            long authorId = author.userId;
            CommentUiKt.renderCommentBadge(AutomationTestTagModifierKt.automationTestTag(modifierCompanion,
                    tags.tagFor(AutomationKey.COMMENT_PROFILE_IMAGE)), authorId, composerImpl, 30, 48);
            kce.a(composerImpl, eqe.q(modifierCompanion, 12.0F));
            String displayName = author.displayName;
            long nameColor = colors.nameTextColor;
            long nameSize = cbe.l(14);
            // The name is limited to one line with an overflow setting of 2, so long names do not
            // push the row taller.
            puf.b(displayName, AutomationTestTagModifierKt.automationTestTag(modifierCompanion,
                    tags.tagFor(AutomationKey.COMMENT_DISPLAY_NAME)), nameColor, nameSize, null, null, 0L, null,
                    null, 0L, 2, false, 1, 0, null, null, composerImpl, 24576, 24960, 241640);
            composerImpl.p(true);
            // Mentions inside the text are coloured with mentionColor via buildCommentText before
            // the text is drawn at size 16.
            hd0 contentText = CommentUiKt.buildCommentText(comment.content, colors.mentionColor);
            long contentColor = colors.contentTextColor;
            long contentSize = cbe.l(16);
            puf.c(contentText, AutomationTestTagModifierKt.automationTestTag(q7a.V(modifierCompanion, startPadding, 8.0F,
                    16.0F, 0.0F, 8), tags.tagFor(AutomationKey.COMMENT_CONTENT)), contentColor, contentSize, 0L, null,
                    0L, 0, false, 0, 0, null, null, null, composerImpl, 24576, 0, 524264);
            uga footerModifier = q7a.V(eqe.d(modifierCompanion, 1.0F), startPadding, 0.0F, 6.0F, 0.0F, 10);
            srd footerPolicy = rrd.a(rowArrangement, centerVertically, composerImpl, 48);
            int footerKeyHash = Long.hashCode(composerImpl.T);
            w4c footerLocals = composerImpl.l();
            uga footerMaterialized = vvc.r0(composerImpl, footerModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, footerPolicy);
            jyd.r(composerImpl, setLocals, footerLocals);
            yp2.w(footerKeyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, footerMaterialized);
            String date = comment.date;
            long dateColor = colors.dateTextColor;
            long dateSize = cbe.l(14);
            puf.b(date, AutomationTestTagModifierKt.automationTestTag(q7a.T(new o59(1.0F, true), 0.0F, 14.0F, 1),
                    tags.tagFor(AutomationKey.COMMENT_DATE)), dateColor, dateSize, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, 24576, 0, 262120);
            // The reply button appears only on top-level comments that do not hide replies. Each
            // branch opens its own group key, so switching between them swaps groups instead of
            // mixing their slots.
            if (level == 0 && !hideReply) {
                composerImpl.Y(1148398214);
                uga replyShape = uf2.h(eqe.m(modifierCompanion, 40.0F), ard.a);
                Object boundsCallback = composerImpl.M();
                if (boundsCallback == empty) {
                    // Writes the button's bounds into replyButtonBounds, the same holder passed to
                    // PointerHandlerLambda.
                    boundsCallback = new BoundsCaptureLambda(replyButtonBounds, 19);
                    composerImpl.i0(boundsCallback);
                }
                uga replyTagged = AutomationTestTagModifierKt.automationTestTag(mu9.Z(replyShape, (c27) boundsCallback),
                        tags.tagFor(AutomationKey.COMMENT_REPLY_BTN));
                Object interactionValue = composerImpl.M();
                // The interaction source is taken from the slot when present, otherwise created by
                // yp2.f.
                hra interactionSource = (hra) (interactionValue == empty ? yp2.f(composerImpl) : interactionValue);
                nb9 ripple = CommentUiKt.rememberRippleIndication(2,
                        q7a.s(R.color.comment_default_ripple_color, composerImpl));
                // onReplyClick's field is 0x380000 and equals 1048576 when changed; the click
                // lambda is also rebuilt for a new coroutine scope or comment.
                boolean replyClickChanged = (dirty & 0x380000) == 1048576 | composerImpl.h(coroutineScope)
                        | composerImpl.h(comment);
                Object replyClickValue = composerImpl.M();
                if (replyClickChanged || replyClickValue == empty) {
                    replyClickValue = new ReplyClickLambda(coroutineScope, onReplyClick, comment, 1);
                    composerImpl.i0(replyClickValue);
                }
                uga replyModifier = q7a.V(dug.o(replyTagged, interactionSource, ripple, false, null,
                        (a27) replyClickValue, 28), 0.0F, 1.0F, 10.0F, 0.0F, 9);
                e5a replyPolicy = os1.d(s44.f, false);
                int replyKeyHash = Long.hashCode(composerImpl.T);
                w4c replyLocals = composerImpl.l();
                uga replyMaterialized = vvc.r0(composerImpl, replyModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                jyd.r(composerImpl, setPolicy, replyPolicy);
                jyd.r(composerImpl, setLocals, replyLocals);
                yp2.w(replyKeyHash, composerImpl, setKeyHash, composerImpl);
                jyd.r(composerImpl, setModifier, replyMaterialized);
                String replyIcon = x5e.u(R.string.icon_reply, composerImpl);
                TypographyManager typography = TypographyManager.INSTANCE;
                cq6 iconFont = TypographyManager.getIconFontFamily();
                puf.b(replyIcon, null, colors.replyButtonColor, cbe.l(16), null, iconFont, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerImpl, 24576, 0, 261994);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.Y(1149737848);
                composerImpl.p(false);
            }
            composerImpl.p(true);
            kce.a(composerImpl, eqe.e(modifierCompanion, 3.0F));
            // The divider is indented by 58 for replies and starts at 0 for top-level comments.
            // Its thickness comes from getDividerThickness and its colour from dividerColor.
            if (showDivider) {
                composerImpl.Y(-679496191);
                os1.a(am7.s(eqe.e(q7a.V(eqe.d(modifierCompanion, 1.0F), level > 0 ? 58.0F : 0.0F, 0.0F, 0.0F, 0.0F,
                        14), CommentUiKt.getDividerThickness(composerImpl)), colors.dividerColor, rectangle),
                        composerImpl, 0);
                composerImpl.p(false);
            } else {
                composerImpl.Y(410717875);
                composerImpl.p(false);
            }
            composerImpl.p(true);
            if (content == null) {
                composerImpl.Y(-1946326279);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1448258040);
                // The extra slot receives the computed background colour, so nested content can
                // match the item's highlight, and gets content's own change bits through dirty1 &
                // 0x70.
                content.invoke(new b93(itemBackground), composerImpl, dirty1 & 0x70);
                composerImpl.p(false);
            }
            composerImpl.p(true);
            Object pressCallback = composerImpl.M();
            if (pressCallback == empty) {
                pressCallback = new BoundsCaptureLambda(pressOffset, 20);
                composerImpl.i0(pressCallback);
            }
            // The anchor box takes its modifier from ug8.g with a callback that writes into
            // pressOffset, and the menu popup is placed inside this box.
            uga anchorModifier = ug8.g((c27) pressCallback);
            e5a anchorPolicy = os1.d(topStart, false);
            int anchorKeyHash = Long.hashCode(composerImpl.T);
            w4c anchorLocals = composerImpl.l();
            uga anchorMaterialized = vvc.r0(composerImpl, anchorModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, anchorPolicy);
            jyd.r(composerImpl, setLocals, anchorLocals);
            yp2.w(anchorKeyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, anchorMaterialized);
            boolean menuShown = (Boolean) menuVisible.getValue();
            boolean selectedChanged = selectedBits == 256;
            Object dismissValue = composerImpl.M();
            menuCallback = defaultMenuEvent;
            // The dismiss lambda is rebuilt only when selected changes; it captures the default
            // menu-event lambda and the visibility holder.
            if (selectedChanged || dismissValue == empty) {
                dismissValue = new DismissMenuLambda(defaultMenuEvent, selected, menuVisible, 2);
                composerImpl.i0(dismissValue);
            }
            // menuShown drives showDialog, so the popup appears only after something sets
            // menuVisible to true.
            showDialog(menuShown, (a27) dismissValue, onMenuOption, onDeleteOption, composerImpl, 0);
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.S();
            // On the skip path the caller's onMenuEvent is stored in the restart lambda, while a
            // rendered pass stores the internally built default lambda instead.
            menuCallback = onMenuEvent;
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new CommentItemRestartLambda(comment, level, selected, hideReply, longPressEnabled, colors,
                    onReplyClick, onDelete, modifier, showDivider, highlighted, content, menuCallback, changed);
        }
    }

    /**
     * Reads the comments state, job state, busy flag, refresh counter and page count from the view
     * model and returns early when the section is not visible. Otherwise it builds a full
     * CommentColors from resources and the current theme, keeps a focus requester and two integer
     * states (0 and Integer.MAX_VALUE), and runs a refresh effect. Finally it renders
     * CommentSectionContentLambda under a modified text style.
     */
    public static final void showCommentSection(CommentsViewModel viewModel, uga modifier, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1249430225);
        // 0x30 presets the modifier field, so the skip test (dirty & 0x13) != 18 depends only on
        // viewModel's field and bit 0. An unchanged viewModel gives 2|0x30, and (2|0x30) & 0x13 =
        // 18, which allows a skip.
        int dirty = (composerImpl.h(viewModel) ? 4 : 2) | changed | 0x30;
        uga usedModifier;
        if (composerImpl.P(dirty & 1, (dirty & 0x13) != 18)) {
            CommentsState state = CommentUiKt.collectCommentState(viewModel, composerImpl);
            rsa jobState = xae.c(viewModel.jobStateFlow, composerImpl);
            rsa busyState = xae.c(viewModel.isBusyFlow, composerImpl);
            // When the state is not visible, a different restart lambda (with 27) is stored and
            // nothing is drawn. A later pass then checks visibility again.
            if (!state.isVisible) {
                f2d scope = composerImpl.s();
                if (scope != null) {
                    scope.d = new HiddenSectionRestartLambda(viewModel, changed, 27);
                    return;
                }
                return;
            }
            Context context = (Context) composerImpl.j(f40.b);
            ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
            long themeTextColor = am7.c(ZCBaseUtilKt.getThemeTextColor(context));
            long themeColor = am7.c(ZCBaseUtil.getThemeColor(context));
            ZCAndroidTheme theme = ContextExtensionsKt.findTheme(context);
            // Without a theme found on the context, the on-theme colour falls back to b93.f; the
            // disabled variant is that colour through b93.b at 0.4.
            long onThemeColor = theme != null ? am7.c(theme.colorOnTheme) : b93.f;
            CommentColors colors = new CommentColors(q7a.s(R.color.comment_input_container_color, composerImpl),
                    q7a.s(R.color.comment_background_color, composerImpl), b93.j,
                    q7a.s(R.color.comment_extra_content_textcolor, composerImpl),
                    q7a.s(R.color.comment_content_textcolor, composerImpl),
                    q7a.s(R.color.comment_extra_content_textcolor, composerImpl),
                    q7a.s(R.color.comment_reply_selection_color, composerImpl),
                    ZCBaseUtilKt.isDarkTheme(context) ? am7.c(452984831) : b93.b(themeColor, 0.08F),
                    q7a.s(R.color.comment_default_ripple_color, composerImpl),
                    q7a.s(R.color.comment_divider_color, composerImpl),
                    q7a.s(R.color.comment_item_reply_button_color, composerImpl),
                    q7a.s(R.color.comment_item_reply_button_color, composerImpl), b93.i, themeTextColor,
                    b93.b(themeTextColor, 0.08F), q7a.s(R.color.comment_input_container_color, composerImpl),
                    q7a.s(R.color.comment_input_container_color, composerImpl), b93.i, b93.i, b93.i,
                    q7a.s(R.color.comment_input_textcolor, composerImpl),
                    q7a.s(R.color.comment_input_hint_textcolor, composerImpl), themeColor, themeTextColor, themeColor,
                    themeColor, onThemeColor, b93.b(onThemeColor, 0.4F),
                    q7a.s(R.color.comment_input_container_color, composerImpl),
                    q7a.s(R.color.comment_reply_info_textcolor, composerImpl),
                    q7a.s(R.color.comment_reply_close_iconcolor, composerImpl),
                    q7a.s(R.color.comment_suggestions_background_color, composerImpl),
                    q7a.s(R.color.comment_content_textcolor, composerImpl),
                    q7a.s(R.color.comment_suggestions_list_divider, composerImpl),
                    q7a.s(R.color.no_comments_textcolor, composerImpl));
            Object focusValue = composerImpl.M();
            d54 empty = fk3.a;
            if (focusValue == empty) {
                focusValue = new oo6();
                composerImpl.i0(focusValue);
            }
            oo6 focusRequester = (oo6) focusValue;
            vve keyboardController = (vve) composerImpl.j(pl3.q);
            rsa refreshCount = xae.c(viewModel.refreshCounterFlow, composerImpl);
            rsa pageCount = xae.c(viewModel.pageCountFlow, composerImpl);
            Integer refreshKey = ((Number) refreshCount.getValue()).intValue();
            // The refresh effect is rebuilt when the counter holder or the keyboard controller
            // changes, and it runs again whenever the counter's integer value changes, since that
            // value is its key.
            boolean refreshChanged = composerImpl.f(refreshCount) | composerImpl.f(keyboardController);
            Object refreshEffect = composerImpl.M();
            if (refreshChanged || refreshEffect == empty) {
                refreshEffect = new RefreshEffectLambda(focusRequester, keyboardController, refreshCount, null, 1);
                composerImpl.i0(refreshEffect);
            }
            es1.n(composerImpl, (q27) refreshEffect, refreshKey);
            iu4 density = (iu4) composerImpl.j(pl3.h);
            Object minValue = composerImpl.M();
            // These two integer states start at 0 and Integer.MAX_VALUE and are only handed on to
            // the content lambda.
            qzb minValueState = (qzb) (minValue == empty ? xw3.h(0, composerImpl) : minValue);
            Object maxValue = composerImpl.M();
            qzb maxValueState = (qzb) (maxValue == empty ? xw3.h(Integer.MAX_VALUE, composerImpl) : maxValue);
            vl3 textStyleLocal = puf.a;
            // The current local text style is copied with one field set to cbe.l(0) and provided
            // to everything inside the content lambda.
            twc.b(textStyleLocal.a(zvf.b((zvf) composerImpl.j(textStyleLocal), 0L, 0L, null, null, null, null,
                    cbe.l(0), 0, 0L, null, null, 16777087)),
                    gii.J(978046865, new CommentSectionContentLambda(colors, state, viewModel, density, focusRequester,
                            keyboardController, minValueState, maxValueState, jobState, busyState, pageCount),
                            composerImpl), composerImpl, 56);
            // A rendered pass stores rga.a in the restart lambda and a skipped pass stores the
            // caller's modifier, so the caller's modifier is not used when drawing.
            usedModifier = rga.a;
        } else {
            composerImpl.S();
            usedModifier = modifier;
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new SectionRestartLambda(viewModel, usedModifier, changed, 23);
        }
    }

    /**
     * Renders the paged comments list. Callbacks bound to the view model are built for reply,
     * delete, item click, mention click, load more, retry and refresh, and renderCommentsScreen
     * turns the state into a modifier and list state. tg8.h draws the list with bottom padding and
     * a builder lambda that receives every callback.
     */
    public static final void showCommentsList(CommentsState state, CommentsViewModel viewModel, CommentColors colors,
            float bottomPadding, a27 onAction, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1449555780);
        int dirty = changed | (composerImpl.h(state) ? 4 : 2) | (composerImpl.h(viewModel) ? 32 : 16)
                | (composerImpl.f(colors) ? 256 : 128) | (composerImpl.c(bottomPadding) ? 2048 : 1024);
        if (composerImpl.P(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Both flags feed the list builder's keys. hasError is true whenever errorMessage is
            // not null, even if it is empty.
            boolean commentsEnabled = viewModel.getZcReport().commentsEnabled;
            boolean hasError = state.errorMessage != null;
            Context context = (Context) composerImpl.j(f40.b);
            float dividerThickness = CommentUiKt.getDividerThickness(composerImpl);
            int viewModelBits = dirty & 0x70;
            // The viewModel field equals 32 when the caller reports a change; otherwise
            // h(viewModel) decides. Each view-model-bound callback below repeats this test, so all
            // of them are replaced together when the view model is swapped.
            int replyKeyChanged = viewModelBits != 32 && !composerImpl.h(viewModel) ? 0 : 1;
            Object replyValue = composerImpl.M();
            d54 empty = fk3.a;
            if (replyKeyChanged != 0 || replyValue == empty) {
                replyValue = new CommentActionLambda(viewModel, 6);
                composerImpl.i0(replyValue);
            }
            c27 onReplyClick = (c27) replyValue;
            int deleteKeyChanged = viewModelBits != 32 && !composerImpl.h(viewModel) ? 0 : 1;
            Object deleteValue = composerImpl.M();
            if (deleteKeyChanged != 0 || deleteValue == empty) {
                deleteValue = new CommentActionLambda(viewModel, 7);
                composerImpl.i0(deleteValue);
            }
            c27 onDeleteClick = (c27) deleteValue;
            int itemKeyChanged = viewModelBits != 32 && !composerImpl.h(viewModel) ? 0 : 1;
            Object itemValue = composerImpl.M();
            if (itemKeyChanged != 0 || itemValue == empty) {
                itemValue = new CommentActionLambda(viewModel, 8);
                composerImpl.i0(itemValue);
            }
            c27 onItemClick = (c27) itemValue;
            boolean contextChanged = composerImpl.h(context);
            boolean mentionKeysChanged = (viewModelBits == 32 || composerImpl.h(viewModel)) | contextChanged;
            Object mentionValue = composerImpl.M();
            if (mentionKeysChanged || mentionValue == empty) {
                mentionValue = new ContextActionLambda(1, viewModel, context);
                composerImpl.i0(mentionValue);
            }
            q27 onMentionClick = (q27) mentionValue;
            Object itemContentValue = composerImpl.M();
            if (itemContentValue == empty) {
                // The item content lambda captures nothing from this call, so it is created on the
                // first pass only.
                itemContentValue = new ItemBuilderLambda(22);
                composerImpl.i0(itemContentValue);
            }
            r27 itemContent = (r27) itemContentValue;
            int loadMoreKeyChanged = viewModelBits != 32 && !composerImpl.h(viewModel) ? 0 : 1;
            Object loadMoreValue = composerImpl.M();
            if (loadMoreKeyChanged != 0 || loadMoreValue == empty) {
                loadMoreValue = new ViewModelCallbackLambda(viewModel, 7);
                composerImpl.i0(loadMoreValue);
            }
            a27 onLoadMore = (a27) loadMoreValue;
            int retryKeyChanged = viewModelBits != 32 && !composerImpl.h(viewModel) ? 0 : 1;
            Object retryValue = composerImpl.M();
            if (retryKeyChanged != 0 || retryValue == empty) {
                retryValue = new ViewModelCallbackLambda(viewModel, 8);
                composerImpl.i0(retryValue);
            }
            a27 onRetry = (a27) retryValue;
            int refreshKeyChanged = viewModelBits != 32 && !composerImpl.h(viewModel) ? 0 : 1;
            Object refreshValue = composerImpl.M();
            if (refreshKeyChanged != 0 || refreshValue == empty) {
                refreshValue = new ViewModelCallbackLambda(viewModel, 9);
                composerImpl.i0(refreshValue);
            }
            a27 onRefresh = (a27) refreshValue;
            int stateBits = dirty & 0xe;
            // renderCommentsScreen gets state's own field (stateBits) plus the preset bits
            // 0x180038.
            PagerResult screen = CommentUiKt.renderCommentsScreen(state, itemContent, onMentionClick, onLoadMore,
                    onRetry, onRefresh, onAction, composerImpl, stateBits | 0x180038);
            uga listModifier = AutomationTestTagModifierKt.automationTestTag(eqe.c.d((uga) screen.modifier),
                    TestTags.INSTANCE.tagFor(AutomationKey.COMMENTS_LIST));
            ea9 listState = (ea9) screen.listState;
            // Only the bottom edge is padded, by bottomPadding, so the last items can scroll clear
            // of whatever overlaps the list's bottom.
            oub contentPadding = q7a.f(0.0F, 0.0F, 0.0F, bottomPadding, 7);
            boolean stateChanged = stateBits == 4 || composerImpl.h(state);
            // The builder is rebuilt if any captured value changes, including the screen result,
            // divider thickness, colors (0x380 == 256), each callback, both flags, the view model
            // and the context.
            boolean itemsChanged = composerImpl.h(screen) | stateChanged | composerImpl.c(dividerThickness)
                    | (dirty & 0x380) == 256 | composerImpl.f(onItemClick) | composerImpl.f(onMentionClick)
                    | composerImpl.g(commentsEnabled) | composerImpl.g(hasError) | composerImpl.f(onReplyClick)
                    | composerImpl.f(onDeleteClick) | (viewModelBits == 32 || composerImpl.h(viewModel))
                    | composerImpl.h(context);
            Object listContentValue = composerImpl.M();
            if (itemsChanged || listContentValue == empty) {
                ListBuilderLambda listBuilder = new ListBuilderLambda(state, screen, dividerThickness, colors,
                        onItemClick, commentsEnabled, hasError, onReplyClick, onDeleteClick, onMentionClick, viewModel,
                        context);
                composerImpl.i0(listBuilder);
                listContentValue = listBuilder;
            }
            tg8.h(listModifier, listState, contentPadding, null, null, null, false, null, (c27) listContentValue,
                    composerImpl, 0, 504);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new CommentsListRestartLambda(state, viewModel, colors, bottomPadding, onAction, changed);
        }
    }

    /**
     * Draws one full-width menu entry. The text is shown at size 16 in the given colour with
     * padding 16, 12, 16, 13, tagged for tests with the tag key and clickable with a ripple
     * coloured from list_popup_selector.
     */
    public static final void showMenuItem(String text, long color, AutomationKey tag, a27 onClick, gk3 composer,
            int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-718268908);
        // tag is not checked, so a change of tag alone reports no change here.
        int dirty = changed | (composerImpl.f(text) ? 4 : 2) | (composerImpl.e(color) ? 32 : 16)
                | (composerImpl.h(onClick) ? 2048 : 1024);
        if (composerImpl.P(dirty & 1, (dirty & 0x493) != 1170)) {
            long textSize = cbe.l(16);
            uga tagged = AutomationTestTagModifierKt.automationTestTag(eqe.d(rga.a, 1.0F),
                    TestTags.INSTANCE.tagFor(tag));
            Object interactionValue = composerImpl.M();
            // The interaction source is taken from the slot, or created by yp2.f when the slot
            // holds fk3.a.
            puf.b(text, q7a.U(dug.o(tagged, (hra) (interactionValue == fk3.a ? yp2.f(composerImpl) : interactionValue),
                    CommentUiKt.rememberRippleIndication(6, q7a.s(R.color.list_popup_selector, composerImpl)), false,
                    null, onClick, 28), 16.0F, 12.0F, 16.0F, 13.0F),
                    color, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    dirty & 0xe | 0x6000 | dirty << 3 & 0x380, 0, 262120);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new MenuItemRestartLambda(text, color, tag, onClick, changed);
        }
    }

    /**
     * Draws an optional "replying to" banner and then a row with the text field and the send
     * button. The banner appears only when replyingTo is not null and holds a close button wired
     * to onCancelReply, the reply label with the author's name and a divider. The field is
     * disabled while posting.
     */
    public static final void showReplyArea(ktf value, c27 onValueChange, CommentItem replyingTo, boolean isPosting,
            boolean canSend, CommentColors colors, oo6 focusRequester, a27 onCancelReply, a27 onSend, gk3 composer,
            int changed) {
        uj3 setModifier = a54.e;
        uj3 setKeyHash = a54.h;
        uj3 setLocals = a54.f;
        uj3 setPolicy = a54.g;
        bl1 centerVertically = s44.k;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-963788059);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(replyingTo) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(isPosting) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.g(canSend) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            // Bit 0x40000 of changed picks whether colors is compared with f or h.
            dirty |= ((0x40000 & changed) == 0 ? composerImpl.f(colors) : composerImpl.h(colors)) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.f(focusRequester) ? 1048576 : 524288;
        }
        int dirtyAll = (changed & 0xc00000) == 0 ? dirty | (composerImpl.h(onCancelReply) ? 8388608 : 4194304) : dirty;
        if ((changed & 0x6000000) == 0) {
            dirtyAll |= composerImpl.h(onSend) ? 67108864 : 33554432;
        }
        // 38347922 is 0x2492492, so every tested field must hold its unchanged value, with bit 0
        // clear, for the body to be skipped.
        if (composerImpl.P(dirtyAll & 1, (dirtyAll & 0x2492493) != 38347922)) {
            rga modifierCompanion = rga.a;
            nx0 rowArrangement = sx0.a;
            s98 nodeFactory = v49.T;
            if (replyingTo != null) {
                composerImpl.Y(-353328432);
                uga fillWidth = eqe.d(modifierCompanion, 1.0F);
                TestTags tags = TestTags.INSTANCE;
                uga taggedContainer = AutomationTestTagModifierKt.automationTestTag(fillWidth,
                        tags.tagFor(AutomationKey.COMMENT_REPLY_NOTIFICATION_CONTAINER));
                long containerColor = q7a.s(R.color.comment_input_container_color, composerImpl);
                g23 rectangle = kmi.c;
                uga containerBackground = am7.s(taggedContainer, containerColor, rectangle);
                ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
                int keyHash = Long.hashCode(composerImpl.T);
                w4c localMap = composerImpl.l();
                uga materialized = vvc.r0(composerImpl, containerBackground);
                vj3.A0.getClass();
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                jyd.r(composerImpl, setPolicy, columnPolicy);
                jyd.r(composerImpl, setLocals, localMap);
                yp2.w(keyHash, composerImpl, setKeyHash, composerImpl);
                jyd.r(composerImpl, setModifier, materialized);
                uga rowWidth = eqe.d(modifierCompanion, 1.0F);
                srd rowPolicy = rrd.a(rowArrangement, centerVertically, composerImpl, 48);
                int rowKeyHash = Long.hashCode(composerImpl.T);
                w4c rowLocals = composerImpl.l();
                uga rowMaterialized = vvc.r0(composerImpl, rowWidth);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                jyd.r(composerImpl, setPolicy, rowPolicy);
                jyd.r(composerImpl, setLocals, rowLocals);
                yp2.w(rowKeyHash, composerImpl, setKeyHash, composerImpl);
                jyd.r(composerImpl, setModifier, rowMaterialized);
                uga closeTag = AutomationTestTagModifierKt.automationTestTag(modifierCompanion,
                        tags.tagFor(AutomationKey.COMMENT_REPLY_NOTIFICATION_CLOSE));
                // onCancelReply's field is 0x1c00000 and 8388608 is its changed value, so the
                // close-click lambda is rebuilt only for a new callback.
                int cancelChanged = (dirtyAll & 0x1c00000) == 8388608 ? 1 : 0;
                Object cancelValue = composerImpl.M();
                if (cancelChanged != 0 || cancelValue == fk3.a) {
                    cancelValue = new CancelReplyClickLambda(14, onCancelReply);
                    composerImpl.i0(cancelValue);
                }
                uga closeModifier = q7a.U(dug.p(15, (a27) cancelValue, closeTag, null, false), 14.0F, 10.0F, 10.0F,
                        10.0F);
                e5a closePolicy = os1.d(s44.e, false);
                int closeKeyHash = Long.hashCode(composerImpl.T);
                w4c closeLocals = composerImpl.l();
                uga closeMaterialized = vvc.r0(composerImpl, closeModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                jyd.r(composerImpl, setPolicy, closePolicy);
                jyd.r(composerImpl, setLocals, closeLocals);
                yp2.w(closeKeyHash, composerImpl, setKeyHash, composerImpl);
                jyd.r(composerImpl, setModifier, closeMaterialized);
                String closeIcon = x5e.u(R.string.icon_close, composerImpl);
                TypographyManager typography = TypographyManager.INSTANCE;
                cq6 iconFont = TypographyManager.getIconFontFamily();
                puf.b(closeIcon, null, colors.replyCloseIconColor, cbe.l(12), null, iconFont, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 24576, 0, 261994);
                composerImpl.p(true);
                // The label is built by yp2.r from the resource text, a space and the author's
                // display name, and is shown on one line with an overflow setting of 2.
                String replyingText = yp2.r(x5e.u(R.string.recordsummary_comment_replyingto, composerImpl), " ",
                        replyingTo.author.displayName);
                long replyTextColor = colors.replyInfoTextColor;
                long replyTextSize = cbe.l(13);
                puf.b(replyingText,
                        AutomationTestTagModifierKt.automationTestTag(q7a.U(new o59(1.0F, true), 8.0F, 4.0F, 12.0F,
                                5.0F), tags.tagFor(AutomationKey.COMMENT_REPLY_NOTIFICATION)), replyTextColor,
                        replyTextSize, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 24576,
                        24960, 241640);
                composerImpl.p(true);
                os1.a(am7.s(eqe.e(eqe.d(modifierCompanion, 1.0F), 0.8F),
                        q7a.s(R.color.comment_input_divider_color, composerImpl), rectangle), composerImpl, 0);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-351440067);
                composerImpl.p(false);
            }
            uga rowWidth = eqe.d(modifierCompanion, 1.0F);
            srd rowPolicy = rrd.a(rowArrangement, centerVertically, composerImpl, 48);
            int rowKeyHash = Long.hashCode(composerImpl.T);
            w4c rowLocals = composerImpl.l();
            uga rowMaterialized = vvc.r0(composerImpl, rowWidth);
            vj3.A0.getClass();
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, rowPolicy);
            jyd.r(composerImpl, setLocals, rowLocals);
            yp2.w(rowKeyHash, composerImpl, setKeyHash, composerImpl);
            // xw3.f writes the row's modifier and builds the field box's modifier with 1.0F and
            // true. The result is then padded 16, 5, 4, 7 before the box is opened.
            uga fieldModifier = q7a.U(xw3.f(composerImpl, rowMaterialized, setModifier, 1.0F, true), 16.0F, 5.0F, 4.0F,
                    7.0F);
            cl1 topStart = s44.a_2;
            e5a fieldPolicy = os1.d(topStart, false);
            int fieldKeyHash = Long.hashCode(composerImpl.T);
            w4c fieldLocals = composerImpl.l();
            uga fieldMaterialized = vvc.r0(composerImpl, fieldModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, fieldPolicy);
            jyd.r(composerImpl, setLocals, fieldLocals);
            yp2.w(fieldKeyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, fieldMaterialized);
            uga fieldWidth = eqe.d(modifierCompanion, 1.0F);
            oub fieldPadding = q7a.f(0.0F, 8.0F, 8.0F, 8.0F, 1);
            int shifted = dirtyAll >> 9;
            // With shifted = dirtyAll >> 9, focusRequester's field moves into field four (shifted
            // & 0x1c00) and colors' field into field three (shifted & 0x380). value and
            // onValueChange pass through unchanged, and 0x36000 presets the fields for the fifth
            // and sixth arguments.
            CommentUiKt.renderStyledText(value, onValueChange, colors, focusRequester, fieldWidth, fieldPadding,
                    !isPosting, null, composerImpl,
                    shifted & 0x1c00 | (dirtyAll & 0xe | 0x36000 | dirtyAll & 0x70 | shifted & 0x380), 128);
            composerImpl.p(true);
            uga buttonPadding = q7a.U(modifierCompanion, 8.0F, 8.0F, 12.0F, 8.0F);
            e5a buttonPolicy = os1.d(topStart, false);
            int buttonKeyHash = Long.hashCode(composerImpl.T);
            w4c buttonLocals = composerImpl.l();
            uga buttonMaterialized = vvc.r0(composerImpl, buttonPadding);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, buttonPolicy);
            jyd.r(composerImpl, setLocals, buttonLocals);
            yp2.w(buttonKeyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, buttonMaterialized);
            // shifted & 0x3fe moves isPosting, canSend and colors into fields one to three.
            // dirtyAll >> 15 & 0x1c00 moves onSend's field from bits 25 to 27 into field four.
            showSendButton(isPosting, canSend, colors, onSend, composerImpl, shifted & 0x3fe | dirtyAll >> 15 & 0x1c00);
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ReplyAreaRestartLambda(value, onValueChange, replyingTo, isPosting, canSend, colors,
                    focusRequester, onCancelReply, onSend, changed, 1);
        }
    }

    /**
     * Draws the send button at size 37, using sendColor or sendDisabledColor as its background and
     * made clickable only when enabled. While posting, the icon is swapped for a size-20 progress
     * bar; otherwise the send glyph is drawn from the icon font at size 27.
     */
    public static final void showSendButton(boolean isPosting, boolean enabled, CommentColors colors, a27 onSend,
            gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1464082423);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(isPosting) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.f(colors) : composerImpl.h(colors)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onSend) ? 2048 : 1024;
        }
        // Skipped only when all four fields hold their unchanged values (2|16|128|1024 = 1170) and
        // bit 0 is clear.
        if (composerImpl.P(dirty & 1, (dirty & 0x493) != 1170)) {
            rga modifierCompanion = rga.a;
            uga buttonBackground = am7.s(uf2.h(eqe.m(modifierCompanion, 37.0F), ard.a),
                    enabled ? colors.sendColor : colors.sendDisabledColor, kmi.c);
            TestTags tags = TestTags.INSTANCE;
            uga clickable = dug.p(14, onSend, AutomationTestTagModifierKt.automationTestTag(buttonBackground,
                    tags.tagFor(AutomationKey.COMMENT_ADD_BTN)), null, enabled);
            e5a boxPolicy = os1.d(s44.e, false);
            int keyHash = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga materialized = vvc.r0(composerImpl, clickable);
            vj3.A0.getClass();
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, a54.g, boxPolicy);
            jyd.r(composerImpl, a54.f, localMap);
            Integer keyHashBoxed = keyHash;
            jyd.r(composerImpl, a54.h, keyHashBoxed);
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, materialized);
            // Each branch opens its own group key, so switching between posting and idle replaces
            // one group with the other.
            if (isPosting) {
                composerImpl.Y(1991189238);
                ZCProgressBarKt.ZCProgressBar(AutomationTestTagModifierKt.automationTestTag(eqe.m(modifierCompanion,
                        20.0F), tags.tagFor(AutomationKey.COMMENT_ADD_LOADER)), ZCProgressBarMode.DEFAULT,
                        ZCProgressBarDefaults.defaultColors(colors.actionIconColor, 0L, composerImpl, 6), 1.8F,
                        composerImpl, 24624, 4);
                composerImpl.p(false);
            } else {
                composerImpl.Y(1597692826);
                String sendIcon = x5e.u(R.string.icon_send, composerImpl);
                TypographyManager typography = TypographyManager.INSTANCE;
                cq6 iconFont = TypographyManager.getIconFontFamily();
                // The icon colour follows the same enabled flag as the background, so a disabled
                // button shows both disabled colours together.
                long iconColor = enabled ? colors.actionIconColor : colors.actionIconDisabledColor;
                long iconSize = cbe.l(27);
                long lineHeight = cbe.l(27);
                zvf iconStyle = new zvf(0L, 0L, null, null, 0L, 0L, 0, 0L, new q9c(false), 16252927);
                puf.b(sendIcon, null, iconColor, iconSize, null, iconFont, 0L, null, new spf(3), lineHeight, 0, false,
                        0, 0, null, iconStyle, composerImpl, 24576, 48, 127850);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new SendButtonRestartLambda(isPosting, enabled, colors, onSend, changed, 2);
        }
    }

    /**
     * Shows a rounded card of mention suggestions: a loader while loading with no users yet,
     * otherwise a list with a divider between entries. Each entry shows the user's badge and name
     * and, when clicked, calls onUserClick with that user.
     */
    public static final void showMentionSuggestions(CommentColors colors, boolean isLoading, List users,
            c27 onUserClick, uga modifier, gk3 composer, int changed) {
        uj3 setModifier = a54.e;
        uj3 setKeyHash = a54.h;
        uj3 setLocals = a54.f;
        uj3 setPolicy = a54.g;
        TestTags tags = TestTags.INSTANCE;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(976382977);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(colors) : composerImpl.h(colors)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(isLoading) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.f(users) : composerImpl.h(users)) ? 256 : 128;
        }
        // Field five is preset to 0x6000 without a check; the modifier parameter is not compared.
        int dirtyAll = ((changed & 0xc00) == 0 ? dirty | (composerImpl.h(onUserClick) ? 2048 : 1024) : dirty) | 0x6000;
        uga usedModifier;
        if (composerImpl.P(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            yqd shape = ard.b(10.0F);
            rga modifierCompanion = rga.a;
            uga fillWidth = eqe.d(modifierCompanion, 1.0F);
            Object layoutValue = composerImpl.M();
            d54 empty = fk3.a;
            if (layoutValue == empty) {
                layoutValue = new ItemBuilderLambda(23);
                composerImpl.i0(layoutValue);
            }
            // The outer box's modifier comes from e40.H with a lambda built once, then padded 9,
            // 4, 9, 0.
            uga outerModifier = q7a.V(e40.H(fillWidth, (r27) layoutValue), 9.0F, 4.0F, 9.0F, 0.0F, 8);
            e5a boxPolicy = os1.d(s44.a_2, false);
            int keyHash = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga materialized = vvc.r0(composerImpl, outerModifier);
            vj3.A0.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, boxPolicy);
            jyd.r(composerImpl, setLocals, localMap);
            yp2.w(keyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, materialized);
            // The card is tagged, raised by 3 with the rounded shape, filled with
            // suggestionsColor, clipped to the same shape and padded 10 at the bottom.
            uga cardModifier = q7a.V(uf2.h(am7.s(m1e.s(AutomationTestTagModifierKt.automationTestTag(eqe.d(
                    modifierCompanion, 1.0F), tags.tagFor(AutomationKey.MENTION_SUGGESTIONS_CONTAINER)), 3.0F, shape,
                    false, 0L, 0L, 28), colors.suggestionsColor, shape), shape), 0.0F, 0.0F, 0.0F, 10.0F, 7);
            al1 start = s44.m;
            ox0 top = sx0.c;
            ka3 cardPolicy = ja3.a(top, start, composerImpl, 0);
            int cardKeyHash = Long.hashCode(composerImpl.T);
            w4c cardLocals = composerImpl.l();
            uga cardMaterialized = vvc.r0(composerImpl, cardModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setPolicy, cardPolicy);
            jyd.r(composerImpl, setLocals, cardLocals);
            yp2.w(cardKeyHash, composerImpl, setKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, cardMaterialized);
            // The loader shows only when loading and the list is empty. Loading with users already
            // present keeps showing the list, so results do not flicker away during a refresh.
            if (isLoading && users.isEmpty()) {
                composerImpl.Y(-1270914782);
                uga loaderModifier = AutomationTestTagModifierKt.automationTestTag(eqe.e(eqe.d(modifierCompanion, 1.0F),
                        72.0F), tags.tagFor(AutomationKey.MENTION_SUGGESTIONS_LOADER));
                e5a loaderPolicy = os1.d(s44.e, false);
                int loaderKeyHash = Long.hashCode(composerImpl.T);
                w4c loaderLocals = composerImpl.l();
                uga loaderMaterialized = vvc.r0(composerImpl, loaderModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                jyd.r(composerImpl, setPolicy, loaderPolicy);
                jyd.r(composerImpl, setLocals, loaderLocals);
                yp2.w(loaderKeyHash, composerImpl, setKeyHash, composerImpl);
                jyd.r(composerImpl, setModifier, loaderMaterialized);
                ZCProgressBarKt.ZCProgressBar(eqe.m(modifierCompanion, 24.0F), null, null, 0.0F, composerImpl, 6, 30);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1010813382);
                uga listModifier = AutomationTestTagModifierKt.automationTestTag(modifierCompanion,
                        tags.tagFor(AutomationKey.MENTION_SUGGESTIONS_LIST));
                ka3 listPolicy = ja3.a(top, start, composerImpl, 0);
                int listKeyHash = Long.hashCode(composerImpl.T);
                w4c listLocals = composerImpl.l();
                uga listMaterialized = vvc.r0(composerImpl, listModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                jyd.r(composerImpl, setPolicy, listPolicy);
                jyd.r(composerImpl, setLocals, listLocals);
                yp2.w(listKeyHash, composerImpl, setKeyHash, composerImpl);
                jyd.r(composerImpl, setModifier, listMaterialized);
                composerImpl.Y(110078642);
                // Only the first five suggestions are shown.
                Iterator iterator = r83.S0(users, 5).iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        tg8.P();
                        throw null;
                    }
                    RecordItem user = (RecordItem) next;
                    // Dividers go before every entry except the first, so five users give four
                    // dividers.
                    if (index > 0) {
                        composerImpl.Y(867090621);
                        os1.a(am7.s(eqe.e(eqe.d(modifierCompanion, 1.0F), CommentUiKt.getDividerThickness(composerImpl)),
                                colors.mentionDividerColor, kmi.c), composerImpl, 0);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(867377960);
                        composerImpl.p(false);
                    }
                    uga itemTagged = AutomationTestTagModifierKt.automationTestTag(eqe.d(modifierCompanion, 1.0F),
                            tags.tagFor(AutomationKey.MENTION_USER_ITEM));
                    // onUserClick's field is 0x1c00 and 2048 means changed, so each entry's click
                    // lambda is rebuilt for a new callback or a different user.
                    boolean clickChanged = (dirtyAll & 0x1c00) == 2048 | composerImpl.h(user);
                    Object clickValue = composerImpl.M();
                    if (clickChanged || clickValue == empty) {
                        clickValue = new ClickLambda(onUserClick, user, 1);
                        composerImpl.i0(clickValue);
                    }
                    uga itemModifier = q7a.V(dug.p(15, (a27) clickValue, itemTagged, null, false), 0.0F, 10.0F, 0.0F,
                            10.0F, 5);
                    bl1 centerVertically = s44.k;
                    srd itemPolicy = rrd.a(sx0.a, centerVertically, composerImpl, 48);
                    int itemKeyHash = Long.hashCode(composerImpl.T);
                    w4c itemLocals = composerImpl.l();
                    uga itemMaterialized = vvc.r0(composerImpl, itemModifier);
                    vj3.A0.getClass();
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.l0();
                    }
                    jyd.r(composerImpl, setPolicy, itemPolicy);
                    jyd.r(composerImpl, setLocals, itemLocals);
                    yp2.w(itemKeyHash, composerImpl, setKeyHash, composerImpl);
                    jyd.r(composerImpl, setModifier, itemMaterialized);
                    kce.a(composerImpl, eqe.q(modifierCompanion, 20.0F));
                    long userId = user.userId;
                    CommentUiKt.renderCommentBadge(AutomationTestTagModifierKt.automationTestTag(modifierCompanion,
                            tags.tagFor(AutomationKey.MENTION_USER_PROFILE_IMAGE)), userId, composerImpl, 30, 48);
                    kce.a(composerImpl, eqe.q(modifierCompanion, 15.0F));
                    String displayName = user.displayName;
                    long nameColor = colors.mentionNameColor;
                    long nameSize = cbe.l(16);
                    puf.b(displayName,
                            AutomationTestTagModifierKt.automationTestTag(q7a.V(new o59(1.0F, true), 0.0F, 0.0F, 12.0F,
                                    0.0F, 11), tags.tagFor(AutomationKey.MENTION_USER_NAME)), nameColor, nameSize, null,
                            null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 24576, 24960, 241640);
                    composerImpl.p(true);
                    index = nextIndex;
                }
                tda.z(composerImpl, false, true, false);
            }
            composerImpl.p(true);
            composerImpl.p(true);
            // As in showCommentSection, a rendered pass stores rga.a in the restart lambda and a
            // skipped pass stores the caller's modifier.
            usedModifier = modifierCompanion;
        } else {
            composerImpl.S();
            usedModifier = modifier;
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new MentionSuggestionsRestartLambda(colors, isLoading, users, onUserClick, usedModifier, changed, 1);
        }
    }

    /**
     * Builds the size-14 text style for the chips. The font family is looked up by name through
     * TypographyManager when FontPreferences returns a name and left null otherwise, and each
     * branch opens its own group key.
     */
    public static final zvf createTextStyle(gk3 composer) {
        String fontName = FontPreferences.getFontName();
        cq6 fontFamily;
        if (fontName != null) {
            a67 composerImpl = (a67) composer;
            composerImpl.Y(-263077057);
            TypographyManager typography = TypographyManager.INSTANCE;
            fontFamily = TypographyManager.getFontFamily(fontName, composerImpl);
            composerImpl.p(false);
        } else {
            a67 composerImpl = (a67) composer;
            composerImpl.Y(434579771);
            composerImpl.p(false);
            fontFamily = null;
        }
        // A custom font family is paired with one weight, the default font with another.
        zr6 fontWeight = fontFamily != null ? zr6.j : zr6.k;
        long fontSize = cbe.l(14);
        // Only size, weight and family are set; the other fields are zero or null and the final
        // constant marks which fields are left at defaults.
        return new zvf(0L, fontSize, fontWeight, fontFamily, 0L, 0L, 0, 0L, null, 16777177);
    }
}
