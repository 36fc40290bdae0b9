/*
 * Draws a comment thread with Compose. renderComments reads a CommentsUiState from the
 * CommentsViewModel and draws a divider. It then shows an empty-state view or renderCommentsList,
 * plus renderCommentInput aligned to the bottom unless the config hides it; the input's measured
 * height becomes the list's bottom padding. renderCommentInput turns view-model flows into state
 * and callbacks for renderCommentInputLayout, which owns the typed text, mentioned users and
 * mention query and nests renderCommentInputField and renderAddCommentButton. renderCommentRow
 * draws one comment with a copy/delete popup from showDuplicateDeleteMenu. Each composable packs
 * per-parameter bit fields into a dirty mask, runs its body only when P returns true, and stores a
 * recompose object in the scope's d field.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarDefaults;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarKt;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeGeneralUIUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.report.base.R;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds only static composables and one palette builder; the class declares no fields or
 * constructors of its own and is abstract, so every member here is called without an instance.
 */
public abstract class CommentsUi {
    /**
     * Shows a popup with copy and delete actions only while visible is true and emits nothing when
     * it is false. The dirty mask gives each of the four parameters a 3-bit field: visible at bits
     * 1–3 (4 or 2), onDismiss at bits 4–6 (32 or 16), onCopy at bits 7–9 (256 or 128) and onDelete
     * at bits 10–12 (2048 or 1024). The popup is shifted by the negated Density.N(8) on both axes,
     * and its content is a MenuPopupContent built over a remembered ActionMenuState. Whatever path
     * runs, a DuplicateDeleteMenuRecompose with the same four arguments and the caller's changed
     * value ends up in the scope.
     */
    public static final void showDuplicateDeleteMenu(boolean visible, Function0 onDismiss, Function0 onCopy, Function0 onDelete,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(93928851);
        // Each ternary fills one field with its higher or lower value. With changed equal to 0 and
        // every test false the mask is 2|16|128|1024 = 1170; with only g(visible) true it is
        // 4|16|128|1024 = 1172.
        int dirty = changed | (composerImpl.g(visible) ? 4 : 2) | (composerImpl.h(onDismiss) ? 32 : 16)
                | (composerImpl.h(onCopy) ? 256 : 128) | (composerImpl.h(onDelete) ? 2048 : 1024);
        RecomposeScopeImpl scope;
        DuplicateDeleteMenuRecompose recompose;
        // 0x493 keeps bit 0 and the lowest bit of each field (2, 16, 128, 1024), and 1170 is that
        // pattern with bit 0 clear. So 1170 & 0x493 = 1170 hands P false, while 1172 & 0x493 =
        // 1168 hands P true, because a field reading 4 has its 2-bit clear.
        if (composerImpl.P(dirty & 1, (dirty & 0x493) != 1170)) {
            // A hidden menu emits no nodes and returns before the shared tail, so it stores its
            // own recompose object here, built with a last argument of 0 where the tail uses 1.
            if (!visible) {
                scope = composerImpl.s();
                if (scope != null) {
                    recompose = new DuplicateDeleteMenuRecompose(visible, onDismiss, onCopy, onDelete, changed, 0);
                    scope.d = recompose;
                    return;
                }
                return;
            }
            // Theme, context and both labels are read on every visible pass; only the two labels
            // take part in the test that decides whether the menu state is rebuilt.
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            Context context = (Context) composerImpl.j(LocalContextHolder.LOCAL_CONTEXT);
            String copyLabel = StringResourceHelper.stringResource(R.string.ui_label_copy, composerImpl);
            String deleteLabel = StringResourceHelper.stringResource(R.string.ui_label_delete, composerImpl);
            // copyState and deleteState hold onCopy and onDelete; the selection handler receives
            // these holders rather than the lambdas themselves.
            MutableState copyState = StateFactory.rememberUpdatedState(onCopy, composerImpl);
            MutableState deleteState = StateFactory.rememberUpdatedState(onDelete, composerImpl);
            // The non-short-circuit | makes both f calls run on every pass, even when the first
            // one already returns true.
            boolean labelsChanged = composerImpl.f(copyLabel) | composerImpl.f(deleteLabel);
            Object menuSlot = composerImpl.M();
            // The menu state is rebuilt only when a label test returns true or the slot is still
            // EMPTY. A change to onCopy or onDelete alone keeps the old ActionMenuState, and the
            // handler reaches those callbacks only through copyState and deleteState.
            if (labelsChanged || menuSlot == ComposerSlots.EMPTY) {
                // The action list has two entries in a fixed order: DUPLICATE with the copy label
                // and id "0", then DELETE with the delete label and id "1".
                List actions = CollectionHelpers.listOf(new ActionInfo[]{new ActionInfo(ActionType.DUPLICATE, copyLabel, "0"),
                        new ActionInfo(ActionType.DELETE, deleteLabel, "1")});
                // ActionSelectionHandler receives both callback holders and the value 3; the
                // context and a null are the other ActionMenuState arguments.
                menuSlot = new ActionMenuState(context, null, actions, new ActionSelectionHandler(copyState, deleteState, 3));
                composerImpl.i0(menuSlot);
            }
            ActionMenuState menuState = (ActionMenuState) menuSlot;
            // The popup content uses a 16 rounded shape, passed to MenuPopupContent together with
            // the menu state and the theme.
            RoundedShape menuShape = Shapes.roundedCorner(16.0F);
            // offsetPx is the negated Density.N(8.0F) result, so a result of 20 gives -20.
            long offsetPx = -((Density) composerImpl.j(CompositionLocalKeys.LOCAL_DENSITY)).N(8.0F);
            // offsetPx & 0xffffffffL | offsetPx << 32 puts the same 32-bit value in both halves of
            // one long: for -20 each half is 0xFFFFFFEC, giving 0xFFFFFFECFFFFFFEC, an equal shift
            // on both axes. The flags move the onDismiss field from bits 4–6 to bits 7–9 (32 << 3
            // = 256) and OR in 0x6c00.
            PopupHost.popup(null, offsetPx & 0xffffffffL | offsetPx << 32, onDismiss, new PopupSettings(true, 30),
                    ComposableLambdas.rememberLambda(969075638, new MenuPopupContent(menuState, menuShape, theme, 26), composerImpl),
                    composerImpl, dirty << 3 & 0x380 | 0x6c00, 1);
        } else {
            // When P returns false only S is called and no popup, label or menu state is touched
            // on this pass.
            composerImpl.S();
        }
        // Shared tail for the visible and the skipped paths; here the recompose object gets a last
        // argument of 1.
        scope = composerImpl.s();
        if (scope == null) {
            return;
        }
        recompose = new DuplicateDeleteMenuRecompose(visible, onDismiss, onCopy, onDelete, changed, 1);
        scope.d = recompose;
    }

    /**
     * Bridges CommentsViewModel to renderCommentInputLayout. It collects seven view-model flows as
     * state, keeps one FocusRequester, launches a FocusRequestEffect keyed by the focus-request
     * number, and builds four callbacks: cancel reply, submit, mention query and mention
     * dismissal. The view-model-only callbacks are rebuilt only when the viewModel field is
     * flagged; submit is also rebuilt when the keyboard controller or the replyingTo holder tests
     * true. Fields the caller already filled in changed are copied instead of recomputed.
     */
    public static final void renderCommentInput(CommentsViewModel viewModel, Modifier modifier,
            DeviceCapabilities deviceCapabilities, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-306888624);
        int dirty;
        // The viewModel field (bits 1–2) is computed only when the caller left it zero: bit 3 (8)
        // set chooses h, clear chooses f, and the result sets 4 or 2.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(viewModel) : composerImpl.h(viewModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The modifier field (bits 4–5) and, below, the deviceCapabilities field (bits 7–8) are
        // filled only when zero. renderComments passes 0x188, so deviceCapabilities is taken as
        // given while modifier is computed here.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(deviceCapabilities) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the 2-bit of each of the three fields (2, 16, 128), and 146 = 0x92
        // is all three set with bit 0 clear. Dirty 2|16|128 = 146 hands P false; a flagged
        // viewModel gives 4|16|128 = 148, masked to 144, which hands P true.
        if (composerImpl.P(dirty & 1, (dirty & 0x93) != 146)) {
            // focusRequest stays a MutableState because its holder, not just its value, is passed
            // to f and to FocusRequestEffect; the other six flows are only read for their values.
            MutableState focusRequest = StateFactory.collectAsState(viewModel.focusRequestFlow, composerImpl);
            State inputReset = StateFactory.collectAsState(viewModel.inputResetFlow, composerImpl);
            State inputIndicator = StateFactory.collectAsState(viewModel.inputIndicatorFlow, composerImpl);
            State replyingTo = StateFactory.collectAsState(viewModel.replyingToFlow, composerImpl);
            State addingComment = StateFactory.collectAsState(viewModel.addingCommentFlow, composerImpl);
            State mentionSuggestions = StateFactory.collectAsState(viewModel.mentionSuggestionsFlow, composerImpl);
            State mentionsLoading = StateFactory.collectAsState(viewModel.mentionsLoadingFlow, composerImpl);
            ColorPalette palette = getColorPalette(composerImpl);
            // The FocusRequester is created only while the slot is EMPTY and is never replaced in
            // this method, so the same instance reaches the focus effect and
            // renderCommentInputLayout on every pass.
            Object focusRequesterSlot = composerImpl.M();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (focusRequesterSlot == empty) {
                focusRequesterSlot = new FocusRequester();
                composerImpl.i0(focusRequesterSlot);
            }
            FocusRequester focusRequester = (FocusRequester) focusRequesterSlot;
            SoftwareKeyboardController keyboard = (SoftwareKeyboardController) composerImpl.j(CompositionLocalKeys.LOCAL_KEYBOARD);
            // The current integer from focusRequest is the key of the launched effect, so each new
            // number arriving on focusRequestFlow gives launchedEffect a different key.
            Integer focusKey = ((Number) focusRequest.getValue()).intValue();
            boolean focusChanged = composerImpl.f(focusRequest) | composerImpl.f(keyboard);
            Object focusEffectSlot = composerImpl.M();
            Object focusEffect;
            SoftwareKeyboardController keyboardController;
            // The effect object is reused unless f returns true for focusRequest or the keyboard,
            // or the slot is EMPTY. keyboardController is set on both branches, so the submit
            // action below receives the same controller the effect holds.
            if (!focusChanged && focusEffectSlot != empty) {
                focusEffect = focusEffectSlot;
                keyboardController = keyboard;
            } else {
                // FocusRequestEffect receives the requester, the keyboard controller and the
                // focusRequest holder; the null and 0 are passed as they stand.
                focusEffect = new FocusRequestEffect(focusRequester, keyboardController = keyboard, focusRequest, null, 0);
                composerImpl.i0(focusEffect);
            }
            EffectHelper.launchedEffect(composerImpl, (Function2) focusEffect, focusKey);
            // These four values go straight to renderCommentInputLayout; only replyingTo's holder,
            // not its value, is also captured by SubmitCommentAction.
            CommentItem replyingToComment = (CommentItem) replyingTo.getValue();
            boolean isAdding = (Boolean) addingComment.getValue();
            List suggestions = (List) mentionSuggestions.getValue();
            boolean suggestionsLoading = (Boolean) mentionsLoading.getValue();
            // viewModelBits isolates the viewModel field and equals 4 only when that field was
            // flagged.
            int viewModelBits = dirty & 0xe;
            // cancelChanged is 1 when the field reads 4, or when bit 8 is set and h(viewModel)
            // returns true; with a field of 2 and bit 8 clear it is 0 and the stored cancel action
            // is reused.
            int cancelChanged = viewModelBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
            Object cancelSlot = composerImpl.M();
            if (cancelChanged != 0 || cancelSlot == empty) {
                // CommentsViewModelAction with tag 4 serves as onCancelReply and, further down,
                // tag 5 as onMentionsDismissed; renderCommentsList builds tags 1 to 3 for its
                // paging callbacks.
                cancelSlot = new CommentsViewModelAction(viewModel, 4);
                composerImpl.i0(cancelSlot);
            }
            Function0 onCancelReply = (Function0) cancelSlot;
            // Submit is rebuilt when f returns true for the keyboard controller or the replyingTo
            // holder, or when the viewModel test passes, because SubmitCommentAction captures all
            // three; the | operators evaluate every test.
            boolean submitChanged = composerImpl.f(keyboardController)
                    | (viewModelBits == 4 || (dirty & 8) != 0 && composerImpl.h(viewModel)) | composerImpl.f(replyingTo);
            Object submitSlot = composerImpl.M();
            if (submitChanged || submitSlot == empty) {
                // SubmitCommentAction holds the replyingTo State object rather than the
                // CommentItem, so a new reply target inside the same holder does not force a
                // rebuild.
                submitSlot = new SubmitCommentAction(keyboardController, viewModel, replyingTo, 25);
                composerImpl.i0(submitSlot);
            }
            Function1 onSubmit = (Function1) submitSlot;
            // The mention-query callback uses the same viewModel test as cancel and is built as
            // CommentsViewModelCallback with tag 1.
            int queryChanged = viewModelBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
            Object querySlot = composerImpl.M();
            int changedFlag;
            if (queryChanged == 0 && querySlot != empty) {
                changedFlag = 1;
            } else {
                // changedFlag is 1 on both branches, so dismissChanged below is 1 exactly when the
                // viewModel test passes.
                changedFlag = 1;
                querySlot = new CommentsViewModelCallback(viewModel, 1);
                composerImpl.i0(querySlot);
            }
            Function1 onMentionQuery = (Function1) querySlot;
            int dismissChanged = viewModelBits != 4 && ((dirty & 8) == 0 || !composerImpl.h(viewModel)) ? 0 : changedFlag;
            Object dismissSlot = composerImpl.M();
            if (dismissChanged != 0 || dismissSlot == empty) {
                dismissSlot = new CommentsViewModelAction(viewModel, 5);
                composerImpl.i0(dismissSlot);
            }
            // changed is 196608 (0x30000), which fills the focusRequester field at bits 16–17 that
            // renderCommentInputLayout never computes itself. dirty >> 3 & 0x7e moves the modifier
            // field from bits 4–6 to 1–3 and deviceCapabilities from 7–9 to 4–6, matching that
            // method's changed1 layout: 32 >> 3 = 4 and 256 >> 3 = 32.
            renderCommentInputLayout(replyingToComment, isAdding, suggestions, suggestionsLoading, palette, focusRequester,
                    onCancelReply, onSubmit, onMentionQuery, (Function0) dismissSlot, modifier, deviceCapabilities,
                    ((Number) inputReset.getValue()).intValue(), (Boolean) inputIndicator.getValue(), composerImpl, 196608,
                    dirty >> 3 & 0x7e);
        } else {
            composerImpl.S();
        }
        // Stored after both the full and the skipped pass; the third constructor argument is
        // always false here.
        RecomposeScopeImpl scope = composerImpl.s();
        if (scope != null) {
            scope.d = new CommentInputRecompose(viewModel, modifier, false, deviceCapabilities, changed, 1);
        }
    }

    /**
     * Owns the editable text, an Event in textState, and the mentioned-user list, both created
     * once while their slots are EMPTY. From the text and the cursor it derives the mention query,
     * runs MentionQueryEffect keyed by that query and InputResetEffect keyed by resetKey. It then
     * lays out a full-width column: the suggestions host, the input area with the indicator and
     * renderCommentInputField, and a bottom spacer. canSend is true only for non-blank text while
     * no add is running.
     */
    public static final void renderCommentInputLayout(CommentItem replyingTo, boolean isAdding, List suggestions,
            boolean suggestionsLoading, ColorPalette palette, FocusRequester focusRequester, Function0 onCancelReply,
            Function1 onSubmit, Function1 onMentionQuery, Function0 onMentionsDismissed, Modifier modifier,
            DeviceCapabilities deviceCapabilities, int resetKey, boolean showIndicator, Composer composer, int changed,
            int changed1) {
        RectShape rectangle = ShapeValues.RECTANGLE;
        long inputAreaBackground = palette.inputAreaBackground;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(88420801);
        // The first word holds fields for replyingTo (4/2), isAdding (32/16), suggestions
        // (256/128), suggestionsLoading (2048/1024), palette (bits 13–15), onCancelReply (19–21),
        // onSubmit (22–24), onMentionQuery (25–27) and onMentionsDismissed (28–30); bits 16–18 for
        // focusRequester come only from changed.
        int dirtyReply = changed | (composerImpl.h(replyingTo) ? 4 : 2);
        boolean addingChanged = composerImpl.g(isAdding);
        // bit16, bit128 and bit1024 keep the lower field values, which are reused when dirtyExtra
        // is filled below.
        int bit16 = 16;
        int dirtyAdding = dirtyReply | (addingChanged ? 32 : 16);
        List suggestionList = suggestions;
        boolean suggestionsChanged = composerImpl.f(suggestions);
        int bit128 = 128;
        int dirtySuggestions = dirtyAdding | (suggestionsChanged ? 256 : 128);
        boolean loadingChanged = composerImpl.g(suggestionsLoading);
        int bit1024 = 1024;
        int dirty = dirtySuggestions | (loadingChanged ? 2048 : 1024) | (composerImpl.f(palette) ? 16384 : 8192)
                | (composerImpl.h(onCancelReply) ? 1048576 : 524288) | (composerImpl.h(onSubmit) ? 8388608 : 4194304)
                | (composerImpl.h(onMentionQuery) ? 67108864 : 33554432)
                | (composerImpl.h(onMentionsDismissed) ? 536870912 : 268435456);
        int dirtyExtra;
        // dirtyExtra is the second word: modifier (4/2), deviceCapabilities (32/16), resetKey
        // (256/128 via d) and showIndicator (2048/1024), each computed only where changed1 has
        // zeros.
        if ((changed1 & 6) == 0) {
            dirtyExtra = changed1 | (composerImpl.f(modifier) ? 4 : 2);
        } else {
            dirtyExtra = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirtyExtra |= composerImpl.f(deviceCapabilities) ? 32 : bit16;
        }
        if ((changed1 & 0x180) == 0) {
            dirtyExtra |= composerImpl.d(resetKey) ? 256 : bit128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirtyExtra |= composerImpl.g(showIndicator) ? 2048 : bit1024;
        }
        // 0x12492493 keeps bit 0 and the 2-bit of all ten fields of the first word; 306783378 is
        // 0x12492492, every 2-bit set and bit 0 clear. P gets true if either word leaves its all-2
        // pattern: a new resetKey makes dirtyExtra 2|16|256|1024 = 1298, masked by 0x493 to 1042,
        // not 1170.
        if (composerImpl.P(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyExtra & 0x493) != 1170)) {
            WeakHashMap viewMap = InsetsHolder.VIEW_MAP;
            // Extra bottom space only while the keyboard is hidden
            float bottomSpacing;
            // The ime inset's bottom padding is compared with 0. A positive value sets
            // bottomSpacing to 0; otherwise the navigation-bar inset's bottom padding is used. The
            // spacer at the end of the column is drawn only when bottomSpacing is above 0.
            if (DpMath.compare(InsetsPaddingHelper.paddingValues(UiLookup.windowInsets(composerImpl).ime, composerImpl).getBottom(),
                    0.0F) > 0) {
                // Each branch calls Y with its own key and then p(false), so both paths make the
                // same pair of calls before the remaining layout.
                composerImpl.Y(-926936637);
                composerImpl.p(false);
                bottomSpacing = 0.0F;
            } else {
                composerImpl.Y(-926934599);
                bottomSpacing = InsetsPaddingHelper.paddingValues(UiLookup.windowInsets(composerImpl).navigationBars,
                        composerImpl).getBottom();
                composerImpl.p(false);
            }
            // textState starts as Event(null, 0L, 7) and is never recreated here. Within this
            // method it is handed to MentionPopupContent, InputValueChangeHandler and
            // InputResetEffect, and read for the text, the selection and the field's value.
            Object textSlot = composerImpl.M();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (textSlot == empty) {
                textSlot = StateFactory.mutableStateOf(new Event(null, 0L, 7));
                composerImpl.i0(textSlot);
            }
            MutableState textState = (MutableState) textSlot;
            Object mentionedSlot = composerImpl.M();
            EmptyItemList emptyList = EmptyItemList.INSTANCE;
            // mentionedUsers starts as EmptyItemList and is shared by the popup content, the
            // value-change handler, the send action and the reset effect.
            if (mentionedSlot == empty) {
                mentionedSlot = StateFactory.mutableStateOf(emptyList);
                composerImpl.i0(mentionedSlot);
            }
            MutableState mentionedUsers = (MutableState) mentionedSlot;
            long mentionColor = palette.mentionColor;
            // text is the b field of the current Event's annotatedString; it drives canSend, the
            // query search and the string captured by SubmitInputAction.
            String text = ((Event) textState.getValue()).annotatedString.b;
            boolean canSend;
            // canSend needs both conditions. "hi" with isAdding false gives true; "   " gives
            // false because TextChecks.isBlank rejects it; any text while isAdding is true gives
            // false.
            if (!TextChecks.isBlank(text) && !isAdding) {
                canSend = true;
            } else {
                canSend = false;
            }
            long selection = ((Event) textState.getValue()).selection;
            int defaultOffset = TextRangeDefaults.DEFAULT_OFFSET;
            boolean textChanged = composerImpl.f(text);
            // The cursor value is the top 32 bits of selection: 0x0000000700000003 yields 7. A
            // true result from either d on that number or f on the text marks the query for
            // recomputation, and | runs both tests.
            boolean queryInputsChanged = composerImpl.d((int) (selection >> 32)) | textChanged;
            Object querySlot = composerImpl.M();
            if (queryInputsChanged || querySlot == empty) {
                // findMentionQuery gets the cursor value and the text. Its result is stored in the
                // slot and may be null, which the checks below treat as no active query.
                querySlot = CommentUiKt.findMentionQuery((int) (((Event) textState.getValue()).selection >> 32), text);
                composerImpl.i0(querySlot);
            }
            String mentionQuery = (String) querySlot;
            // (dirty & 0x70000000) == 536870912 tests whether the onMentionsDismissed field (bits
            // 28–30) reads 4, and (dirty & 0xe000000) == 67108864 does the same for onMentionQuery
            // (bits 25–27). Either test, or f returning true for the query, rebuilds
            // MentionQueryEffect.
            boolean queryEffectChanged = (dirty & 0x70000000) == 536870912 | composerImpl.f(mentionQuery)
                    | (dirty & 0xe000000) == 67108864;
            Object queryEffectSlot = composerImpl.M();
            if (queryEffectChanged || queryEffectSlot == empty) {
                queryEffectSlot = new MentionQueryEffect(mentionQuery, onMentionsDismissed, onMentionQuery, null, 0);
                composerImpl.i0(queryEffectSlot);
            }
            // The effect is keyed by the query string itself, so edits that leave the same query
            // keep the same key.
            EffectHelper.launchedEffect(composerImpl, (Function2) queryEffectSlot, mentionQuery);
            Integer resetEffectKey = resetKey;
            // resetChanged is 1 when the resetKey field of dirtyExtra (mask 0x380) reads 256,
            // which happens when d(resetKey) returned true or the caller put 256 there.
            int resetChanged = (dirtyExtra & 0x380) == 256 ? 1 : 0;
            Object resetSlot = composerImpl.M();
            if (resetChanged != 0 || resetSlot == empty) {
                // InputResetEffect captures resetKey, textState and mentionedUsers; since it is
                // keyed by resetKey, each new number from inputResetFlow gives the effect a new
                // key.
                resetSlot = new InputResetEffect(resetKey, textState, mentionedUsers, null, 0);
                composerImpl.i0(resetSlot);
            }
            EffectHelper.launchedEffect(composerImpl, (Function2) resetSlot, resetEffectKey);
            // The outer column stretches the caller's modifier to full width. The key hash, local
            // map and materialized modifier are read before c0, and then set on the node in a
            // fixed order: measure policy, local map, key hash, init, modifier.
            Modifier outerModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            HorizontalAlign start = ComposeHelpers.START;
            VerticalArrangement top = Arrangements.TOP;
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = ComposeUtils.materializeModifier(composerImpl, outerModifier);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            NodeFactory factory = LayoutNodeType.CONSTRUCTOR;
            // When the inserting flag is true a node is made from LayoutNodeType.CONSTRUCTOR
            // through k; otherwise l0 is called. Every nested layout below repeats this pattern.
            if (inserting) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_COMPOSITION_LOCAL_MAP;
            NodeUpdater.set(composerImpl, setLocalMap, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            NodeUpdater.set(composerImpl, setKeyHash, keyHash);
            NodeUpdater.init(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, materialized);
            // The second host argument is true only while a query is active and suggestions are
            // loading; with no query the loading flag is ignored.
            boolean showSuggestions = mentionQuery != null && suggestionsLoading;
            // With no active query the host gets the empty list, so suggestions fetched for an
            // earlier query are not passed on.
            List visibleSuggestions = mentionQuery != null ? suggestionList : emptyList;
            ModifierRoot root = ModifierRoot.INSTANCE;
            long mentionColorValue;
            String inputText;
            // The popup content receives the palette, query, current text, mention colour, dismiss
            // callback, mentionedUsers and textState. inputText and mentionColorValue are assigned
            // inline here and reused by the value-change and send objects below.
            CommentUiKt.mentionSuggestionsHost(visibleSuggestions, showSuggestions, WidthModifiers.fillWidth(root, 1.0F),
                    ComposableLambdas.rememberLambda(-1312007307, new MentionPopupContent(palette, mentionQuery,
                            inputText = text, mentionColorValue = mentionColor, onMentionsDismissed, mentionedUsers, textState, 0),
                            composerImpl),
                    composerImpl, 3456, 0);
            // The value-change handler is rebuilt only when e(mentionColorValue) returns true or
            // the slot is EMPTY; it captures that colour together with the two state holders.
            boolean colorChanged = composerImpl.e(mentionColorValue);
            Object changeSlot = composerImpl.M();
            if (colorChanged || changeSlot == empty) {
                MutableState currentText;
                changeSlot = new InputValueChangeHandler(mentionColorValue, mentionedUsers, currentText = textState, 0);
                textState = currentText;
                composerImpl.i0(changeSlot);
            }
            Function1 onValueChange = (Function1) changeSlot;
            // (dirty & 0x1c00000) == 8388608 tests whether the onSubmit field (bits 22–24) reads
            // 4. The send action is also rebuilt whenever f(inputText) returns true, because
            // SubmitInputAction holds the text string captured on this pass.
            boolean sendChanged = (dirty & 0x1c00000) == 8388608 | composerImpl.f(inputText);
            Object sendSlot = composerImpl.M();
            if (sendChanged || sendSlot == empty) {
                sendSlot = new SubmitInputAction(onSubmit, inputText, mentionedUsers, 0);
                composerImpl.i0(sendSlot);
            }
            Function0 onSend = (Function0) sendSlot;
            // COMMENT_INPUT_LAYOUT is the test tag on a full-width modifier, which is later joined
            // with the background modifier through d.
            Modifier inputLayoutModifier = AutomationTestTagModifierKt.automationTestTag(SizeModifiers.fillMaxWidth(root, 1.0F),
                    UiLookup.INSTANCE.testTag(TestTagElement.COMMENT_INPUT_LAYOUT));
            Modifier backgroundModifier;
            // With deviceCapabilities, the background comes from insetsBackground with an
            // InsetsColorProvider over the palette, rebuilt when the palette field (bits 13–15)
            // reads 16384. Without it, a plain inputAreaBackground rectangle is used.
            if (deviceCapabilities != null) {
                composerImpl.Y(915300337);
                int paletteChanged = (dirty & 0xe000) != 16384 ? 0 : 1;
                Object colorSlot = composerImpl.M();
                if (paletteChanged != 0 || colorSlot == empty) {
                    colorSlot = new InsetsColorProvider(palette, 0);
                    composerImpl.i0(colorSlot);
                }
                backgroundModifier = ColorResources.insetsBackground(deviceCapabilities, (Function1) colorSlot);
                composerImpl.p(false);
            } else {
                composerImpl.Y(915308596);
                composerImpl.p(false);
                backgroundModifier = ColorUtils.background(root, inputAreaBackground, rectangle);
            }
            Modifier combinedModifier = inputLayoutModifier.d(backgroundModifier);
            ColumnPolicy innerPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
            int innerHash = Long.hashCode(composerImpl.T);
            LocalMap innerLocalMap = composerImpl.l();
            Modifier innerMaterialized = ComposeUtils.materializeModifier(composerImpl, combinedModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, innerPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, innerLocalMap);
            LayoutShortcuts.setCompositeKeyHash(innerHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, innerMaterialized);
            Modifier fieldModifier = SizeModifiers.fillMaxWidth(root, 1.0F);
            long fieldBackground;
            // With deviceCapabilities the field column is TRANSPARENT, leaving the insets
            // background from the parent visible; without it the column repeats
            // inputAreaBackground.
            if (deviceCapabilities != null) {
                fieldBackground = ColorValue.TRANSPARENT;
            } else {
                fieldBackground = inputAreaBackground;
            }
            Modifier fieldBackgroundModifier = ColorUtils.background(fieldModifier, fieldBackground, rectangle);
            ColumnPolicy fieldPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
            int fieldHash = Long.hashCode(composerImpl.T);
            LocalMap fieldLocalMap = composerImpl.l();
            Modifier fieldMaterialized = ComposeUtils.materializeModifier(composerImpl, fieldBackgroundModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, fieldPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, fieldLocalMap);
            LayoutShortcuts.setCompositeKeyHash(fieldHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, fieldMaterialized);
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            // dirtyExtra >> 9 & 0xe moves the showIndicator field from bits 10–12 to 1–3: 2048 >>
            // 9 = 4 and 1024 >> 9 = 2.
            CommentUiKt.inputIndicator(showIndicator, null,
                    ComposeExtensionsM3Kt.toTextStyle(((TypographyGroup) theme.typography.title).emphasized(), composerImpl),
                    composerImpl, dirtyExtra >> 9 & 0xe, 2);
            Event value = (Event) textState.getValue();
            int shifted = dirty << 3;
            // The flags remap fields to renderCommentInputField's layout. dirty << 6 & 0x1f80
            // moves replyingTo from bits 1–3 to 7–9 and isAdding from 4–6 to 10–12 (4 becomes 256,
            // 32 becomes 2048). shifted & 0x70000 moves palette from 13–15 to 16–18, 0x180000
            // fills the focusRequester field, and shifted & 0x1c00000 moves onCancelReply from
            // 19–21 to 22–24. The fields for value, onValueChange, canSend and onSend stay zero,
            // so the callee computes them.
            renderCommentInputField(value, onValueChange, replyingTo, isAdding, canSend, palette, focusRequester, onCancelReply,
                    onSend, composerImpl, dirty << 6 & 0x1f80 | 0x70000 & shifted | 0x180000 | shifted & 0x1c00000);
            composerImpl.p(true);
            composerImpl.p(true);
            // The spacer is bottomSpacing high in inputAreaBackground. A navigation-bar inset of
            // 24 gives a 24-high strip below the field; while the ime inset is positive, only the
            // empty Y/p branch runs.
            if (DpMath.compare(bottomSpacing, 0.0F) > 0) {
                composerImpl.Y(915335503);
                ComposeStateDefaults.box(ColorUtils.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(root, 1.0F),
                        bottomSpacing), inputAreaBackground, rectangle), composerImpl, 0);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1689224405);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        // The recompose object receives every argument plus both changed words, so a later run
        // starts from the same inputs.
        RecomposeScopeImpl scope = composerImpl.s();
        if (scope != null) {
            scope.d = new CommentInputLayoutRecompose(replyingTo, isAdding, suggestions, suggestionsLoading, palette,
                    focusRequester, onCancelReply, onSubmit, onMentionQuery, onMentionsDismissed, modifier,
                    deviceCapabilities, resetKey, showIndicator, changed, changed1);
        }
    }

    /**
     * Wraps selectableComment with fixed values: 48 and 12, padding 8/6/8/6, a CommentLambdas(19)
     * object, the caption regular style and a false flag. The comment, expanded set, palette, link
     * handler and enabled flag are forwarded. No parameter owns bits 13–15, so 0x6000 is ORed into
     * that field.
     */
    public static final void renderCommentContent(CommentItem comment, Set expandedItems, ColorPalette palette,
            Function2 onLinkClick, boolean enabled, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(1717336919);
        int dirty;
        // comment uses h and sets 4 or 2. expandedItems and palette use h instead of f when bit 6
        // (0x40) or bit 9 (0x200) of changed is set.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(comment) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composerImpl.f(expandedItems) : composerImpl.h(expandedItems)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.f(palette) : composerImpl.h(palette)) ? 256 : 128;
        }
        // onLinkClick takes bits 10–12 (2048/1024); enabled takes bits 16–18 (131072/65536) just
        // below.
        int dirtyAll = ((changed & 0xc00) == 0 ? dirty | (composerImpl.h(onLinkClick) ? 2048 : 1024) : dirty) | 0x6000;
        if ((0x30000 & changed) == 0) {
            dirtyAll |= composerImpl.g(enabled) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the 2-bits at 1, 4, 7, 10, 13 and 16; 74898 = 0x12492. The
        // forced 0x6000 always sets bit 13, so that field never breaks the all-2 match.
        if (composerImpl.P(dirtyAll & 1, (0x12493 & dirtyAll) != 74898)) {
            PaddingSpec contentPadding = new PaddingSpec(8.0F, 6.0F, 8.0F, 6.0F);
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            TextStyle captionStyle = ComposeExtensionsM3Kt.toTextStyle(((TypographyGroup) theme.typography.caption).regular(),
                    composerImpl);
            // The first flag word keeps fields 1–12, adds 0x1b6000, and dirtyAll << 15 &
            // 0x70000000 lifts bits 13–15 into 28–30, turning the forced 0x6000 into 0x30000000.
            // The enabled field goes to the second word through dirtyAll >> 15 & 0xe, where 131072
            // >> 15 = 4.
            CommentUiKt.selectableComment(comment, expandedItems, palette, onLinkClick, 48.0F, 12.0F, contentPadding,
                    new CommentLambdas(19), captionStyle, false, enabled, 0L, composerImpl,
                    dirtyAll & 0xe | 0x1b6000 | dirtyAll & 0x70 | dirtyAll & 0x380 | dirtyAll & 0x1c00
                            | dirtyAll << 15 & 0x70000000,
                    dirtyAll >> 15 & 0xe, 6144);
        } else {
            composerImpl.S();
        }
        RecomposeScopeImpl scope = composerImpl.s();
        if (scope != null) {
            scope.d = new CommentContentRecompose(comment, expandedItems, palette, onLinkClick, enabled, changed);
        }
    }

    /**
     * Draws one comment. An outer box holds a gesture column with a card: avatar and name row,
     * mention-styled body, and a footer with the date plus, for top-level comments with replies
     * enabled, a reply button. An optional overlay follows, then a position-tracked box anchoring
     * showDuplicateDeleteMenu. Menu visibility lives in menuVisible, shared by the gesture handler
     * and the copy, delete and dismiss actions. Bits 9, 10 and 11 of defaults mark overlay,
     * hasFollowingContent and onMenuVisibilityChange as omitted; they then become null, false and
     * a DefaultCallbacks instance.
     */
    public static final void renderCommentRow(CommentItem comment, int depth, boolean isHighlighted, boolean isReplyDisabled,
            boolean isMenuEnabled, ColorPalette palette, Function1 onReply, Function1 onDelete, Modifier modifier,
            Function3 overlay, boolean hasFollowingContent, Function1 onMenuVisibilityChange, Composer composer, int changed,
            int defaults) {
        RecordItem author = comment.author;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(375447265);
        // The first word has fields for comment (bits 1–3), isHighlighted (7–9), isReplyDisabled
        // (10–12), isMenuEnabled (13–15), palette (16–18), onReply (19–21), onDelete (22–24) and
        // modifier (25–27). depth's field at bits 4–6 is never computed and keeps whatever changed
        // holds.
        int dirtyBase = changed | (composerImpl.h(comment) ? 4 : 2) | (composerImpl.g(isHighlighted) ? 256 : 128)
                | (composerImpl.g(isReplyDisabled) ? 2048 : 1024) | (composerImpl.g(isMenuEnabled) ? 16384 : 8192)
                | (composerImpl.f(palette) ? 131072 : 65536) | (composerImpl.h(onReply) ? 1048576 : 524288)
                | (composerImpl.h(onDelete) ? 8388608 : 4194304) | (composerImpl.f(modifier) ? 67108864 : 33554432);
        int overlayDefault = defaults & 0x200;
        int dirty;
        Function3 overlayContent;
        // An omitted overlay fills its field at bits 28–30 with 0x30000000 instead of comparing
        // the argument with h.
        if (overlayDefault != 0) {
            dirty = dirtyBase | 0x30000000;
            overlayContent = overlay;
        } else {
            overlayContent = overlay;
            dirty = dirtyBase | (composerImpl.h(overlay) ? 536870912 : 268435456);
        }
        // The second word begins with hasFollowingContent: 6 when omitted, otherwise 4 or 2 from
        // g.
        int followingDefault = defaults & 0x400;
        int dirtyFollowing;
        if (followingDefault != 0) {
            dirtyFollowing = 6;
        } else if (composerImpl.g(hasFollowingContent)) {
            dirtyFollowing = 4;
        } else {
            dirtyFollowing = 2;
        }
        int callbackDefault = defaults & 0x800;
        int dirtyExtra;
        // onMenuVisibilityChange has bits 4–6 of the second word: 0x30 when omitted, otherwise 32
        // or 16 from h.
        if (callbackDefault != 0) {
            dirtyExtra = dirtyFollowing | 0x30;
        } else {
            dirtyExtra = dirtyFollowing | (composerImpl.h(onMenuVisibilityChange) ? 32 : 16);
        }
        Function1 finalCallback;
        // P gets true when the first word departs from 0x12492492 under its mask, or when
        // dirtyExtra & 0x13 is not 18. With both trailing arguments omitted, 6|0x30 = 0x36 masks
        // to 0x12, so the second word alone does not trigger it.
        if (composerImpl.P(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyExtra & 0x13) != 18)) {
            // Defaults are applied only on the body path; a skipped pass keeps the raw arguments,
            // and the recompose object records whatever values were last chosen.
            if (overlayDefault != 0) {
                overlayContent = null;
            }
            if (followingDefault != 0) {
                hasFollowingContent = false;
            }
            EmptyMarker empty = ComposerSlots.EMPTY;
            Function1 menuCallback;
            // The default callback is created once, while its slot is EMPTY, and then reused on
            // every pass that omits the argument.
            if (callbackDefault != 0) {
                Object callbackSlot = composerImpl.M();
                if (callbackSlot == empty) {
                    callbackSlot = new DefaultCallbacks(12);
                    composerImpl.i0(callbackSlot);
                }
                menuCallback = (Function1) callbackSlot;
            } else {
                menuCallback = onMenuVisibilityChange;
            }
            Context context = (Context) composerImpl.j(LocalContextHolder.LOCAL_CONTEXT);
            Density density = (Density) composerImpl.j(CompositionLocalKeys.LOCAL_DENSITY);
            // All three delete-confirmation messages and the delete label are loaded on each pass;
            // DeleteCommentAction captures them along with the comment and isHighlighted.
            String deleteReplyMessage = StringResourceHelper.stringResource(R.string.recordsummary_comment_deletereply_confirmmsg,
                    composerImpl);
            String deleteWithRepliesMessage = StringResourceHelper.stringResource(
                    R.string.recordsummary_comment_deletecommentandreply_confirmmsg, composerImpl);
            String deleteCommentMessage = StringResourceHelper.stringResource(
                    R.string.recordsummary_comment_deletecomment_confirmmsg, composerImpl);
            String deleteLabel = StringResourceHelper.stringResource(R.string.ui_label_delete, composerImpl);
            Object menuSlot = composerImpl.M();
            // menuVisible starts false and pressOffset starts as PressOffset(0L); both are created
            // once and shared by the objects built below.
            if (menuSlot == empty) {
                menuSlot = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.i0(menuSlot);
            }
            MutableState menuVisible = (MutableState) menuSlot;
            Object pressSlot = composerImpl.M();
            if (pressSlot == empty) {
                pressSlot = StateFactory.mutableStateOf(new PressOffset(0L));
                composerImpl.i0(pressSlot);
            }
            MutableState pressOffset = (MutableState) pressSlot;
            FocusManager focusManager = (FocusManager) composerImpl.j(CompositionLocalKeys.LOCAL_FOCUS_MANAGER);
            SoftwareKeyboardController keyboard = (SoftwareKeyboardController) composerImpl.j(CompositionLocalKeys.LOCAL_KEYBOARD);
            // callbackBits == 32 means the callback field reads 4; highlightBits == 256 means the
            // isHighlighted field reads 4. These two tests recur in the copy, delete and dismiss
            // rebuild checks.
            int callbackBits = dirtyExtra & 0x70;
            int highlightBits = dirty & 0x380;
            // CopyCommentAction is rebuilt when either flagged field, h(context) or h(comment) is
            // true; | runs all four tests.
            boolean copyChanged = highlightBits == 256 | callbackBits == 32 | composerImpl.h(context) | composerImpl.h(comment);
            Object copySlot = composerImpl.M();
            Object copyAction;
            MutableState menuState;
            Context currentContext;
            Function1 currentCallback;
            if (!copyChanged && copySlot != empty) {
                copyAction = copySlot;
                menuState = menuVisible;
                currentCallback = menuCallback;
                currentContext = context;
            } else {
                // The copy action captures the menu callback, isHighlighted, context, comment and
                // menuVisible. currentCallback, currentContext and menuState are set on both
                // branches, so the delete and gesture objects below receive the same values.
                copyAction = new CopyCommentAction(currentCallback = menuCallback, isHighlighted, currentContext = context, comment,
                        menuState = menuVisible, 0);
                composerImpl.i0(copyAction);
            }
            Function0 onCopy = (Function0) copyAction;
            // (dirty & 0x1c00000) == 8388608 tests the onDelete field (bits 22–24). f returning
            // true for any of the four strings also rebuilds the action, since it captures their
            // text.
            boolean deleteChanged = (dirty & 0x1c00000) == 8388608
                    | (callbackBits == 32 | highlightBits == 256 | composerImpl.h(comment) | composerImpl.f(deleteReplyMessage)
                            | composerImpl.f(deleteWithRepliesMessage) | composerImpl.f(deleteCommentMessage)
                            | composerImpl.h(currentContext) | composerImpl.f(deleteLabel));
            Object deleteSlot = composerImpl.M();
            if (deleteChanged || deleteSlot == empty) {
                Context dialogContext;
                MutableState dialogMenuState;
                // dialogContext and dialogMenuState are assigned inline and copied back to
                // currentContext and menuState, which keeps the same values they already held.
                DeleteCommentAction deleteAction = new DeleteCommentAction(currentCallback, isHighlighted, comment,
                        deleteReplyMessage, deleteWithRepliesMessage, deleteCommentMessage, dialogContext = currentContext,
                        deleteLabel, dialogMenuState = menuState, onDelete, 0);
                currentContext = dialogContext;
                menuState = dialogMenuState;
                composerImpl.i0(deleteAction);
                deleteSlot = deleteAction;
            }
            Function0 onDeleteClick = (Function0) deleteSlot;
            // Replies (depth above 0) get 36 and top-level comments 16. The card later passes
            // startPadding - 4 as its first padding value, 32 or 12, beside the card's own padding
            // of 4.
            float startPadding = depth > 0 ? 36.0F : 16.0F;
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            TypographySet typography = theme.typography;
            TypographyGroup titleStyles = (TypographyGroup) typography.title;
            Object coroutineScopeSlot = composerImpl.M();
            if (coroutineScopeSlot == empty) {
                // The coroutine scope is created once and is captured only by ReplyClickAction.
                coroutineScopeSlot = EffectHelper.createCoroutineScope(composerImpl);
                composerImpl.i0(coroutineScopeSlot);
            }
            CompositionCoroutineScope coroutineScope = (CompositionCoroutineScope) coroutineScopeSlot;
            boolean highlighted;
            // highlighted is true if the caller highlights the row or the menu is open:
            // isHighlighted false with menuVisible true still gives true. It picks the card
            // background and is passed to the overlay.
            if (!isHighlighted && !(Boolean) menuState.getValue()) {
                highlighted = false;
            } else {
                highlighted = true;
            }
            Object rowTopSlot = composerImpl.M();
            if (rowTopSlot == empty) {
                // rowTop starts at 0.0F, rowPosition at PointerOffset(0L) and replyBounds at
                // BoundsRect.ZERO. They are handed to PositionRecorder, the reply button's
                // StateRecorder and CommentGestureHandler.
                rowTopSlot = new FloatStateHolder(0.0F);
                composerImpl.i0(rowTopSlot);
            }
            FloatStateHolder rowTop = (FloatStateHolder) rowTopSlot;
            Object rowPositionSlot = composerImpl.M();
            if (rowPositionSlot == empty) {
                rowPositionSlot = StateFactory.mutableStateOf(new PointerOffset(0L));
                composerImpl.i0(rowPositionSlot);
            }
            MutableState rowPosition = (MutableState) rowPositionSlot;
            Object replyBoundsSlot = composerImpl.M();
            if (replyBoundsSlot == empty) {
                replyBoundsSlot = StateFactory.mutableStateOf(BoundsRect.ZERO);
                composerImpl.i0(replyBoundsSlot);
            }
            MutableState replyBounds = (MutableState) replyBoundsSlot;
            BoxAlignment topStart = ComposeHelpers.TOP_START;
            // The outer box applies the caller's modifier, and every other layout of the row nests
            // inside it.
            BoxPolicy boxPolicy = ComposeStateDefaults.boxMeasurePolicy(topStart, false);
            int hashCode = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = ComposeUtils.materializeModifier(composerImpl, modifier);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            NodeFactory factory = LayoutNodeType.CONSTRUCTOR;
            if (inserting) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_COMPOSITION_LOCAL_MAP;
            NodeUpdater.set(composerImpl, setLocalMap, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            NodeUpdater.set(composerImpl, setKeyHash, keyHash);
            NodeUpdater.init(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, materialized);
            ModifierRoot root = ModifierRoot.INSTANCE;
            Modifier fullWidth = SizeModifiers.fillMaxWidth(root, 1.0F);
            UiLookup tags = UiLookup.INSTANCE;
            Modifier layoutModifier = AutomationTestTagModifierKt.automationTestTag(fullWidth,
                    tags.testTag(TestTagElement.COMMENT_LAYOUT));
            Object positionRecorderSlot = composerImpl.M();
            if (positionRecorderSlot == empty) {
                // PositionRecorder is created once with rowTop and rowPosition and is attached
                // through onGloballyPositioned to the tagged full-width column.
                positionRecorderSlot = new PositionRecorder(rowTop, rowPosition, 1);
                composerImpl.i0(positionRecorderSlot);
            }
            Modifier positionedModifier = PositionModifiers.onGloballyPositioned(layoutModifier,
                    (Function1) positionRecorderSlot);
            // pointerKeys holds isReplyDisabled, isMenuEnabled and comment, and is passed to
            // PointerInputElement together with the handler.
            Object[] pointerKeys = {isReplyDisabled, isMenuEnabled, comment};
            // The gesture handler is rebuilt when the isMenuEnabled field (bits 13–15) reads
            // 16384, the isReplyDisabled field (bits 10–12) reads 2048, or the callback field is
            // flagged. It is also rebuilt when h or f returns true for focusManager, comment,
            // context, keyboard or density.
            boolean gestureChanged = (dirty & 0xe000) == 16384 | composerImpl.h(focusManager) | (dirty & 0x1c00) == 2048
                    | composerImpl.h(comment) | composerImpl.h(currentContext) | composerImpl.f(keyboard)
                    | composerImpl.f(density) | callbackBits == 32;
            Object gestureSlot = composerImpl.M();
            Object gestureHandler;
            Function1 gestureCallback;
            MutableState gestureMenuState;
            MutableState gesturePressOffset;
            if (!gestureChanged && gestureSlot != empty) {
                gestureMenuState = menuState;
                gestureHandler = gestureSlot;
                gestureCallback = currentCallback;
                gesturePressOffset = pressOffset;
            } else {
                // CommentGestureHandler receives both flags, the focus manager, comment, context,
                // keyboard, callback, the three position holders, density, pressOffset and
                // menuState; gestureCallback, gesturePressOffset and gestureMenuState are set on
                // both branches.
                gestureHandler = new CommentGestureHandler(isMenuEnabled, focusManager, isReplyDisabled, comment, currentContext,
                        keyboard, gestureCallback = currentCallback, replyBounds, rowPosition, rowTop, density,
                        gesturePressOffset = pressOffset, gestureMenuState = menuState, 0);
                composerImpl.i0(gestureHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) gestureHandler;
            PointerKeyHolder noKey = PointerInputModifiers.NO_KEY;
            // PointerInputElement gets two nulls, the keys array, the handler and 3; the result is
            // joined through d onto the positioned modifier.
            Modifier gestureModifier = positionedModifier.d(new PointerInputElement(null, null, pointerKeys, handler, 3));
            HorizontalAlign start = ComposeHelpers.START;
            VerticalArrangement top = Arrangements.TOP;
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
            int columnHash = Long.hashCode(composerImpl.T);
            LocalMap columnLocalMap = composerImpl.l();
            Modifier columnMaterialized = ComposeUtils.materializeModifier(composerImpl, gestureModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, columnLocalMap);
            LayoutShortcuts.setCompositeKeyHash(columnHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, columnMaterialized);
            // The card is full width, padded by 4 and clipped to an 8 rounded shape before its
            // background is applied.
            Modifier cardModifier = MiscHelpers.clip(ColorResources.padding(SizeModifiers.fillMaxWidth(root, 1.0F), 4.0F),
                    Shapes.roundedCorner(8.0F));
            long background;
            // Highlighted rows use palette.highlightBackground; all others use TRANSPARENT.
            if (highlighted) {
                background = palette.highlightBackground;
            } else {
                int defaultId = ColorValue.DEFAULT_ID;
                background = ColorValue.TRANSPARENT;
            }
            // The fourth padding value is 8 only when overlay is null and hasFollowingContent is
            // false; with either present it is 0.
            Modifier cardContentModifier = ColorResources.paddingSides(
                    ColorUtils.background(cardModifier, background, ShapeValues.RECTANGLE), startPadding - 4.0F, 12.0F, 0.0F,
                    overlayContent == null && !hasFollowingContent ? 8.0F : 0.0F, 4);
            ColumnPolicy cardPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
            int cardHash = Long.hashCode(composerImpl.T);
            LocalMap cardLocalMap = composerImpl.l();
            Modifier cardMaterialized = ComposeUtils.materializeModifier(composerImpl, cardContentModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, cardPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, cardLocalMap);
            LayoutShortcuts.setCompositeKeyHash(cardHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, cardMaterialized);
            // The header row centres its children vertically and holds the profile image, an
            // 8-wide spacer and the author's name.
            Modifier headerModifier = ColorResources.paddingSides(root, 0.0F, 0.0F, 12.0F, 0.0F, 11);
            VerticalAlign centerVertically = ComposeHelpers.CENTER_VERTICALLY;
            HorizontalArrangement startArrangement = Arrangements.START;
            RowPolicy headerPolicy = RowLayoutHelper.rowMeasurePolicy(startArrangement, centerVertically, composerImpl, 48);
            int headerHash = Long.hashCode(composerImpl.T);
            LocalMap headerLocalMap = composerImpl.l();
            Modifier headerMaterialized = ComposeUtils.materializeModifier(composerImpl, headerModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, headerPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, headerLocalMap);
            LayoutShortcuts.setCompositeKeyHash(headerHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, headerMaterialized);
            long profileId = author.profileId;
            // The avatar comes from author.profileId and carries the COMMENT_PROFILE_IMAGE tag.
            CommentUiKt.profileImage(AutomationTestTagModifierKt.automationTestTag(root,
                    tags.testTag(TestTagElement.COMMENT_PROFILE_IMAGE)), profileId, composerImpl, 32, 48);
            ButtonUtils.spacer(composerImpl, SizeModifiers.width(root, 8.0F));
            String displayName = author.displayName;
            long nameColor = palette.nameColor;
            TextStyle nameStyle = ComposeExtensionsM3Kt.toTextStyle(titleStyles.emphasized(), composerImpl);
            // The author's name uses palette.nameColor with the emphasized title style.
            PuffComposable.text(displayName, AutomationTestTagModifierKt.automationTestTag(root,
                    tags.testTag(TestTagElement.COMMENT_DISPLAY_NAME)), nameColor, 0L, null, null, 0L, null,
                    null, 0L, 2, false, 1, 0, null, nameStyle, composerImpl, 0, 24960, 110584);
            composerImpl.p(true);
            ButtonUtils.spacer(composerImpl, SizeModifiers.height(root, 2.0F));
            // mentionText builds the body from comment.content with palette.mentionColor.
            AnnotatedString content = CommentUiKt.mentionText(comment.content, palette.mentionColor);
            long contentColor = palette.contentColor;
            TextStyle contentStyle = ComposeExtensionsM3Kt.toTextStyle(titleStyles.regular(), composerImpl);
            // Body text uses 40 as its first padding value, contentColor and the regular title
            // style.
            PuffComposable.annotatedText(content, AutomationTestTagModifierKt.automationTestTag(
                    ColorResources.paddingSides(root, 40.0F, 0.0F, 12.0F, 0.0F, 10), tags.testTag(TestTagElement.COMMENT_CONTENT)),
                    contentColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, contentStyle, composerImpl, 0, 0, 262136);
            // The footer row is full width after a spacer of 4 and holds the date and, when
            // allowed, the reply button.
            Modifier footerModifier = ColorResources.paddingSides(StateShortcuts.spacerThenFillWidth(root, 4.0F, composerImpl,
                    root, 1.0F), 40.0F, 0.0F, 4.0F, 0.0F, 10);
            RowPolicy footerPolicy = RowLayoutHelper.rowMeasurePolicy(startArrangement, centerVertically, composerImpl, 48);
            int footerHash = Long.hashCode(composerImpl.T);
            LocalMap footerLocalMap = composerImpl.l();
            Modifier footerMaterialized = ComposeUtils.materializeModifier(composerImpl, footerModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, footerPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, footerLocalMap);
            LayoutShortcuts.setCompositeKeyHash(footerHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, footerMaterialized);
            String displayDate = comment.displayDate;
            long dateColor = palette.dateColor;
            TextStyle dateStyle = ComposeExtensionsM3Kt.toTextStyle(((TypographyGroup) typography.caption).regular(),
                    composerImpl);
            // The date gets weight 1 in the footer row and uses dateColor with the regular caption
            // style.
            PuffComposable.text(displayDate,
                    AutomationTestTagModifierKt.automationTestTag(LayoutShortcuts.weight(1.0F,
                            ColorResources.paddingSides(root, 0.0F, 4.0F, 0.0F, 4.0F, 5), true),
                    tags.testTag(TestTagElement.COMMENT_DATE)), dateColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, dateStyle, composerImpl, 0, 0, 131064);
            // The reply button appears only when depth is 0 and isReplyDisabled is false; a reply
            // at depth 1, or any comment with replies disabled, shows just the date.
            if (depth == 0 && !isReplyDisabled) {
                composerImpl.Y(2137171431);
                // (dirty & 0x380000) == 1048576 tests the onReply field (bits 19–21);
                // h(coroutineScope) and h(comment) also trigger a rebuild.
                boolean replyChanged = composerImpl.h(coroutineScope) | (dirty & 0x380000) == 1048576 | composerImpl.h(comment);
                Object replySlot = composerImpl.M();
                if (replyChanged || replySlot == empty) {
                    // ReplyClickAction captures the composition coroutine scope, onReply and the
                    // comment.
                    replySlot = new ReplyClickAction(coroutineScope, onReply, comment, 0);
                    composerImpl.i0(replySlot);
                }
                Function0 replyClick = (Function0) replySlot;
                long actionColor = palette.actionColor;
                RoundedShape buttonShape = Shapes.roundedCorner(12.0F);
                Object boundsRecorderSlot = composerImpl.M();
                if (boundsRecorderSlot == empty) {
                    // StateRecorder(replyBounds, 14) is attached to the reply button through
                    // onGloballyPositioned; replyBounds is the holder the gesture handler
                    // received.
                    boundsRecorderSlot = new StateRecorder(replyBounds, 14);
                    composerImpl.i0(boundsRecorderSlot);
                }
                CommentUiKt.textButton(replyClick, actionColor, buttonShape, AutomationTestTagModifierKt.automationTestTag(
                        PositionModifiers.onGloballyPositioned(root, (Function1) boundsRecorderSlot),
                        tags.testTag(TestTagElement.COMMENT_REPLY_BTN)),
                        false, 0L, ComposableLambdas.rememberLambda(-32855514, new ButtonContent(17, palette, typography),
                                composerImpl),
                        composerImpl, 1572864, 48);
                composerImpl.p(false);
            } else {
                composerImpl.Y(2138752276);
                composerImpl.p(false);
            }
            composerImpl.p(true);
            composerImpl.p(true);
            // A non-null overlay is drawn in its own box after the card, under a graphicsLayer
            // with LayoutLambdas(20), and invoked with highlighted.
            if (overlayContent == null) {
                composerImpl.Y(-554900669);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-554900668);
                Modifier overlayModifier = AlignmentBase.graphicsLayer(root, new LayoutLambdas(20));
                BoxPolicy overlayPolicy = ComposeStateDefaults.boxMeasurePolicy(topStart, false);
                int overlayHash = Long.hashCode(composerImpl.T);
                LocalMap overlayLocalMap = composerImpl.l();
                Modifier overlayMaterialized = ComposeUtils.materializeModifier(composerImpl, overlayModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(factory);
                } else {
                    composerImpl.l0();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, overlayPolicy);
                NodeUpdater.set(composerImpl, setLocalMap, overlayLocalMap);
                LayoutShortcuts.setCompositeKeyHash(overlayHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdater.set(composerImpl, setModifier, overlayMaterialized);
                overlayContent.invoke(highlighted, composerImpl, 0);
                composerImpl.p(true);
                composerImpl.p(false);
            }
            composerImpl.p(true);
            // The menu anchor box uses trackPosition with StateRecorder(pressOffset, 15); the
            // gesture handler holds the same pressOffset.
            Object pressRecorderSlot = composerImpl.M();
            if (pressRecorderSlot == empty) {
                pressRecorderSlot = new StateRecorder(gesturePressOffset, 15);
                composerImpl.i0(pressRecorderSlot);
            }
            Modifier menuAnchorModifier = LayoutModifiers.trackPosition((Function1) pressRecorderSlot);
            BoxPolicy menuAnchorPolicy = ComposeStateDefaults.boxMeasurePolicy(topStart, false);
            int menuAnchorHash = Long.hashCode(composerImpl.T);
            LocalMap menuAnchorLocalMap = composerImpl.l();
            Modifier menuAnchorMaterialized = ComposeUtils.materializeModifier(composerImpl, menuAnchorModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, menuAnchorPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, menuAnchorLocalMap);
            LayoutShortcuts.setCompositeKeyHash(menuAnchorHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, menuAnchorMaterialized);
            // showMenu is the current value of the menu state shared with the copy, delete and
            // gesture objects.
            boolean showMenu = (Boolean) gestureMenuState.getValue();
            // Dismiss is rebuilt when the callback or isHighlighted field is flagged, since
            // MenuDismissAction captures both along with the menu state.
            int dismissChanged = (callbackBits == 32 ? 1 : 0) | (highlightBits == 256 ? 1 : 0);
            Object dismissSlot = composerImpl.M();
            if (dismissChanged == 0 && dismissSlot != empty) {
                finalCallback = gestureCallback;
            } else {
                dismissSlot = new MenuDismissAction(finalCallback = gestureCallback, isHighlighted, gestureMenuState, 1);
                composerImpl.i0(dismissSlot);
            }
            // Passing changed 0 makes showDuplicateDeleteMenu compute all four of its fields
            // itself.
            showDuplicateDeleteMenu(showMenu, (Function0) dismissSlot, onCopy, onDeleteClick, composerImpl, 0);
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            // On the skip path finalCallback is the raw parameter, and overlayContent still holds
            // the raw overlay.
            composerImpl.S();
            finalCallback = onMenuVisibilityChange;
        }
        RecomposeScopeImpl scope = composerImpl.s();
        if (scope != null) {
            // The recompose object receives the same defaults mask, so an omitted argument is
            // replaced again the next time the body runs.
            scope.d = new CommentRowRecompose(comment, depth, isHighlighted, isReplyDisabled, isMenuEnabled, palette, onReply,
                    onDelete, modifier, overlayContent, hasFollowingContent, finalCallback, changed, defaults);
        }
    }

    /**
     * Top-level comment screen. Nothing is drawn until uiState.isLoaded. Once loaded, a full-size
     * column gets a 1-high divider and, when isReady, a weighted list area: the empty-state view
     * or renderCommentsList, plus a bottom-aligned renderCommentInput unless
     * config.hideCommentInput. inputHeight (starting at 0) and maxHeight (starting at
     * Integer.MAX_VALUE) are shared state: HeightRecorder gets both, inputHeight sets the list's
     * bottom padding, and maxHeight reaches the list through IntStateReader.
     */
    public static final void renderComments(CommentsViewModel viewModel, Modifier modifier, DeviceCapabilities deviceCapabilities,
            Function0 onInputResized, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1854007426);
        // The modifier field is fixed at 0x30 and deviceCapabilities gets no field; only viewModel
        // (4/2) and onInputResized (2048/1024) are compared.
        int dirty = changed | (composerImpl.h(viewModel) ? 4 : 2) | 0x30 | (composerImpl.h(onInputResized) ? 2048 : 1024);
        RecomposeScopeImpl scope;
        CommentsScreenRecompose recompose;
        Modifier finalModifier;
        // The same 0x493 against 1170 test as in showDuplicateDeleteMenu; the forced 0x30 always
        // sets the modifier field's 2-bit (16).
        if (composerImpl.P(dirty & 1, (dirty & 0x493) != 1170)) {
            int viewModelBits = dirty & 0xe;
            CommentsUiState uiState = CommentUiKt.collectUiState(viewModel, composerImpl);
            boolean loaded = uiState.isLoaded;
            ModifierRoot root = ModifierRoot.INSTANCE;
            // Before loading finishes nothing is emitted. The recompose object gets
            // ModifierRoot.INSTANCE instead of the caller's modifier, and a last argument of 0.
            if (!loaded) {
                scope = composerImpl.s();
                if (scope != null) {
                    recompose = new CommentsScreenRecompose(viewModel, root, deviceCapabilities, onInputResized, changed, 0);
                    scope.d = recompose;
                    return;
                }
                return;
            }
            ColorPalette palette = getColorPalette(composerImpl);
            long listBackground = palette.listBackground;
            Density density = (Density) composerImpl.j(CompositionLocalKeys.LOCAL_DENSITY);
            // When the slot is not EMPTY the stored object is cast directly; otherwise
            // rememberIntState supplies a holder, starting at 0 here and at Integer.MAX_VALUE for
            // maxHeight.
            Object inputHeightSlot = composerImpl.M();
            EmptyMarker empty = ComposerSlots.EMPTY;
            IntStateHolder inputHeight = (IntStateHolder) (inputHeightSlot == empty
                    ? StateShortcuts.rememberIntState(0, composerImpl) : inputHeightSlot);
            Object maxHeightSlot = composerImpl.M();
            IntStateHolder maxHeight = (IntStateHolder) (maxHeightSlot == empty
                    ? StateShortcuts.rememberIntState(Integer.MAX_VALUE, composerImpl) : maxHeightSlot);
            Modifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            long screenBackground = palette.screenBackground;
            RectShape rectangle = ShapeValues.RECTANGLE;
            // The whole screen fills max size with screenBackground.
            Modifier screenModifier = ColorUtils.background(fillMaxSize, screenBackground, rectangle);
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, ComposeHelpers.START, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = ComposeUtils.materializeModifier(composerImpl, screenModifier);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            NodeFactory factory = LayoutNodeType.CONSTRUCTOR;
            if (inserting) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_COMPOSITION_LOCAL_MAP;
            NodeUpdater.set(composerImpl, setLocalMap, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            NodeUpdater.set(composerImpl, setKeyHash, keyHash);
            NodeUpdater.init(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, materialized);
            composerImpl.Y(850248676);
            // A 1-high divider in dividerColor, full width with 16 horizontal padding, is drawn on
            // every loaded pass, including when isReady is false.
            ComposeStateDefaults.box(ColorUtils.background(SizeModifiers.height(ColorResources.paddingHorizontal(
                    SizeModifiers.fillMaxWidth(root, 1.0F), 16.0F, 0.0F, 2), 1.0F), palette.dividerColor, rectangle),
                    composerImpl, 0);
            // When isReady is false the column holds only the divider; p(false) pairs with the Y
            // call above.
            if (!uiState.isReady) {
                composerImpl.p(false);
            } else {
                // The list area gets weight 1 and fills the width with listBackground.
                Modifier listAreaModifier = ColorUtils.background(SizeModifiers.fillMaxWidth(new WeightElement(1.0F, true), 1.0F),
                        listBackground, rectangle);
                BoxAlignment topStart = ComposeHelpers.TOP_START;
                BoxPolicy listAreaPolicy = ComposeStateDefaults.boxMeasurePolicy(topStart, false);
                int listAreaHash = Long.hashCode(composerImpl.T);
                LocalMap listAreaLocalMap = composerImpl.l();
                Modifier listAreaMaterialized = ComposeUtils.materializeModifier(composerImpl, listAreaModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(factory);
                } else {
                    composerImpl.l0();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, listAreaPolicy);
                NodeUpdater.set(composerImpl, setLocalMap, listAreaLocalMap);
                LayoutShortcuts.setCompositeKeyHash(listAreaHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdater.set(composerImpl, setModifier, listAreaMaterialized);
                // With deviceCapabilities an InsetsPaddingElement is joined onto the fill-size
                // modifier; otherwise ModifierRoot.INSTANCE is joined.
                Modifier insetModifier = ColorUtils.background(
                        fillMaxSize.d(deviceCapabilities != null ? new InsetsPaddingElement(deviceCapabilities) : root),
                        listBackground, rectangle);
                BoxPolicy insetPolicy = ComposeStateDefaults.boxMeasurePolicy(topStart, false);
                int insetHash = Long.hashCode(composerImpl.T);
                LocalMap insetLocalMap = composerImpl.l();
                Modifier insetMaterialized = ComposeUtils.materializeModifier(composerImpl, insetModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(factory);
                } else {
                    composerImpl.l0();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, insetPolicy);
                NodeUpdater.set(composerImpl, setLocalMap, insetLocalMap);
                LayoutShortcuts.setCompositeKeyHash(insetHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdater.set(composerImpl, setModifier, insetMaterialized);
                IntStateHolder maxHeightState;
                // An empty items list on the current page replaces the list with a tagged
                // full-size view showing the no-comments message and its icons.
                if (uiState.page.items.isEmpty()) {
                    composerImpl.Y(-1011567303);
                    Modifier emptyViewModifier = AutomationTestTagModifierKt.automationTestTag(fillMaxSize,
                            UiLookup.INSTANCE.testTag(TestTagElement.COMMENTS_EMPTY_VIEW));
                    String noCommentsMessage = StringResourceHelper.stringResource(R.string.recordsummary_comment_nocommentsmsg,
                            composerImpl);
                    int no_comments_icon = R.drawable.no_comments_icon;
                    int ic_new_theme_triangle_with_warning_icon = R.drawable.ic_new_theme_triangle_with_warning_icon;
                    int ic_new_theme_triangle_with_icon_clip_bg = R.drawable.ic_new_theme_triangle_with_icon_clip_bg;
                    NewThemeGeneralUIUtil.instance.drawLabeledIcon(emptyViewModifier, noCommentsMessage, no_comments_icon,
                            ic_new_theme_triangle_with_warning_icon, ic_new_theme_triangle_with_icon_clip_bg, composerImpl, 196608,
                            0);
                    composerImpl.p(false);
                    maxHeightState = maxHeight;
                } else {
                    composerImpl.Y(-1010886760);
                    // bottomPadding is derived from inputHeight.m() through density.n0 and becomes
                    // the list's bottom content padding.
                    float bottomPadding = density.n0(inputHeight.m());
                    Object readerSlot = composerImpl.M();
                    if (readerSlot == empty) {
                        // IntStateReader(maxHeight, 2) is created once and is the
                        // maxHeightProvider handed to the list.
                        readerSlot = new IntStateReader(maxHeightState = maxHeight, 2);
                        composerImpl.i0(readerSlot);
                    } else {
                        maxHeightState = maxHeight;
                    }
                    // dirty << 3 & 0x70 moves the viewModel field from bits 1–3 to the list's
                    // viewModel field at 4–6, so 4 becomes 32. 0x6048 sets bits 3 and 6, making
                    // the list use h rather than f for uiState and viewModel, and fills the
                    // maxHeightProvider field at bits 13–14.
                    renderCommentsList(uiState, viewModel, palette, bottomPadding, (Function0) readerSlot, composerImpl,
                            dirty << 3 & 0x70 | 0x6048);
                    composerImpl.p(false);
                }
                composerImpl.p(true);
                // The input is left out entirely when config.hideCommentInput is true; only the
                // empty Y/p pair runs then.
                if (!viewModel.getConfig().hideCommentInput) {
                    composerImpl.Y(43871333);
                    BoxAlignment bottomCenter = ComposeHelpers.BOTTOM_CENTER;
                    // The input is aligned to BOTTOM_CENTER of the list-area box, after the list
                    // or empty view.
                    Modifier alignedModifier = BoxScopeHelper.INSTANCE.align(root, bottomCenter);
                    // (dirty & 0x1c00) == 2048 tests the onInputResized field; CallbackAdapter(19,
                    // onInputResized) is attached through onSizeChanged.
                    int callbackChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
                    Object adapterSlot = composerImpl.M();
                    if (callbackChanged != 0 || adapterSlot == empty) {
                        adapterSlot = new CallbackAdapter(19, onInputResized);
                        composerImpl.i0(adapterSlot);
                    }
                    Modifier sizeObserved = LayoutModifiers.onSizeChanged(alignedModifier, (Function1) adapterSlot);
                    Object heightRecorderSlot = composerImpl.M();
                    if (heightRecorderSlot == empty) {
                        // HeightRecorder(16, inputHeight, maxHeightState) is created once and
                        // attached through onGloballyPositioned after the size observer.
                        heightRecorderSlot = new HeightRecorder(16, inputHeight, maxHeightState);
                        composerImpl.i0(heightRecorderSlot);
                    }
                    // viewModelBits passes the viewModel field through. 0x188 sets bit 3, so
                    // renderCommentInput compares viewModel with h, and fills its
                    // deviceCapabilities field so that field is not recomputed.
                    renderCommentInput(viewModel, PositionModifiers.onGloballyPositioned(sizeObserved,
                            (Function1) heightRecorderSlot), deviceCapabilities, composerImpl, viewModelBits | 0x188);
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(44388785);
                    composerImpl.p(false);
                }
                composerImpl.p(true);
                composerImpl.p(false);
            }
            composerImpl.p(true);
            // After a full pass the recompose object receives ModifierRoot.INSTANCE; after a
            // skipped pass it receives the caller's modifier.
            finalModifier = root;
        } else {
            composerImpl.S();
            finalModifier = modifier;
        }
        scope = composerImpl.s();
        if (scope == null) {
            return;
        }
        recompose = new CommentsScreenRecompose(viewModel, finalModifier, deviceCapabilities, onInputResized, changed, 1);
        scope.d = recompose;
    }

    /**
     * Builds the lazy comment list. It binds view-model callbacks for reply, delete, menu
     * visibility, link clicks, load next, retry and load previous. It gets the list state and a
     * modifier from rememberPaginatedList, and rebuilds the CommentsListContent item builder when
     * any tested input returns true. The content's bottom padding is bottomPadding.
     */
    public static final void renderCommentsList(CommentsUiState uiState, CommentsViewModel viewModel, ColorPalette palette,
            float bottomPadding, Function0 maxHeightProvider, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1863881078);
        int dirty;
        // uiState (bits 1–3), viewModel (4–6) and palette (7–9) use h or f depending on bits 3, 6
        // and 9 of changed; bottomPadding (10–12) uses c and maxHeightProvider (13–15) uses h.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(uiState) : composerImpl.h(uiState)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composerImpl.f(viewModel) : composerImpl.h(viewModel)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.f(palette) : composerImpl.h(palette)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.c(bottomPadding) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.h(maxHeightProvider) ? 16384 : 8192;
        }
        // 0x2493 keeps bit 0 and the 2-bits of the five fields; 9362 = 0x2492. Coming from
        // renderComments, the forced 0x6000 always sets the maxHeightProvider 2-bit.
        if (composerImpl.P(dirty & 1, (dirty & 0x2493) != 9362)) {
            boolean inputHidden = viewModel.getConfig().hideCommentInput;
            // hasFocusedComment is true when uiState.focusedComment is non-null; both flags are
            // captured by CommentsListContent.
            boolean hasFocusedComment = uiState.focusedComment != null;
            Context context = (Context) composerImpl.j(LocalContextHolder.LOCAL_CONTEXT);
            int viewModelBits = dirty & 0x70;
            // Every view-model callback below uses this test: the viewModel field reads 32, or bit
            // 6 is set and h(viewModel) is true.
            int replyChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
            Object replySlot = composerImpl.M();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (replyChanged != 0 || replySlot == empty) {
                // The reply, delete and menu callbacks are CommentsViewModelCallback with tags 2,
                // 3 and 4; renderCommentInput's mention-query callback uses tag 1.
                replySlot = new CommentsViewModelCallback(viewModel, 2);
                composerImpl.i0(replySlot);
            }
            Function1 onReply = (Function1) replySlot;
            // dividerColor comes from the comment_divider_color resource and commentBoxHeight from
            // getCommentBoxHeight; the item builder captures both.
            long dividerColor = ColorResources.colorResource(R.color.comment_divider_color, composerImpl);
            float commentBoxHeight = CommentUiKt.getCommentBoxHeight(composerImpl);
            int deleteChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
            Object deleteSlot = composerImpl.M();
            if (deleteChanged != 0 || deleteSlot == empty) {
                deleteSlot = new CommentsViewModelCallback(viewModel, 3);
                composerImpl.i0(deleteSlot);
            }
            Function1 onDelete = (Function1) deleteSlot;
            int menuChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
            Object menuSlot = composerImpl.M();
            if (menuChanged != 0 || menuSlot == empty) {
                menuSlot = new CommentsViewModelCallback(viewModel, 4);
                composerImpl.i0(menuSlot);
            }
            Function1 onMenuVisibilityChange = (Function1) menuSlot;
            boolean contextChanged = composerImpl.h(context);
            // The link handler is rebuilt when the viewModel test passes or h(context) is true.
            boolean linkChanged = (viewModelBits == 32 || (dirty & 0x40) != 0 && composerImpl.h(viewModel)) | contextChanged;
            Object linkSlot = composerImpl.M();
            if (linkChanged || linkSlot == empty) {
                linkSlot = new CommentLinkHandler(0, viewModel, context);
                composerImpl.i0(linkSlot);
            }
            Function2 onLinkClick = (Function2) linkSlot;
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            TextStyle captionStyle = ComposeExtensionsM3Kt.toTextStyle(((TypographyGroup) theme.typography.caption).regular(),
                    composerImpl);
            Object cacheSlot = composerImpl.M();
            if (cacheSlot == empty) {
                // keyCache and loadingFooter are created once and never rebuilt; keyCache is the
                // one captured input the content test below does not check.
                cacheSlot = new ValueCache();
                composerImpl.i0(cacheSlot);
            }
            ValueCache keyCache = (ValueCache) cacheSlot;
            Object footerSlot = composerImpl.M();
            if (footerSlot == empty) {
                footerSlot = new LayoutLambdas(21);
                composerImpl.i0(footerSlot);
            }
            Function3 loadingFooter = (Function3) footerSlot;
            int loadNextChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
            Object loadNextSlot = composerImpl.M();
            if (loadNextChanged != 0 || loadNextSlot == empty) {
                // CommentsViewModelAction with tags 1, 2 and 3 supplies the load-next, retry and
                // load-previous callbacks for rememberPaginatedList.
                loadNextSlot = new CommentsViewModelAction(viewModel, 1);
                composerImpl.i0(loadNextSlot);
            }
            Function0 onLoadNext = (Function0) loadNextSlot;
            int retryChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
            Object retrySlot = composerImpl.M();
            if (retryChanged != 0 || retrySlot == empty) {
                retrySlot = new CommentsViewModelAction(viewModel, 2);
                composerImpl.i0(retrySlot);
            }
            Function0 onRetry = (Function0) retrySlot;
            int loadPreviousChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composerImpl.h(viewModel)) ? 0 : 1;
            Object loadPreviousSlot = composerImpl.M();
            if (loadPreviousChanged != 0 || loadPreviousSlot == empty) {
                loadPreviousSlot = new CommentsViewModelAction(viewModel, 3);
                composerImpl.i0(loadPreviousSlot);
            }
            Function0 onLoadPrevious = (Function0) loadPreviousSlot;
            int stateBits = dirty & 0xe;
            // Flags: 0x38 is ORed in, stateBits passes the uiState field, and dirty << 6 &
            // 0x380000 moves maxHeightProvider from bits 13–15 to 19–21 (16384 << 6 = 1048576).
            PaginationResult pagination = CommentUiKt.rememberPaginatedList(uiState, loadingFooter, onLinkClick, onLoadNext,
                    onRetry, onLoadPrevious, maxHeightProvider, composerImpl, 0x38 | stateBits | dirty << 6 & 0x380000);
            // The list fills max size, is joined through d with pagination.modifier, and carries
            // the COMMENTS_LIST tag.
            Modifier listModifier = AutomationTestTagModifierKt.automationTestTag(
                    SizeModifiers.FILL_MAX_SIZE.d((Modifier) pagination.modifier),
                    UiLookup.INSTANCE.testTag(TestTagElement.COMMENTS_LIST));
            ListScrollState listState = (ListScrollState) pagination.listState;
            // Only the fourth padding value, bottomPadding, is non-zero.
            PaddingSpec contentPadding = ColorResources.paddingValues(0.0F, 0.0F, 0.0F, bottomPadding, 7);
            // Fourteen tests cover every captured input except keyCache, and | evaluates each one;
            // uiState, palette and viewModel accept either the flagged field value or the h check
            // selected by their high bit.
            boolean contentChanged = (stateBits == 4 || (dirty & 8) != 0 && composerImpl.h(uiState)) | composerImpl.h(pagination)
                    | composerImpl.c(commentBoxHeight) | composerImpl.e(dividerColor) | composerImpl.g(inputHidden)
                    | composerImpl.g(hasFocusedComment)
                    | ((dirty & 0x380) == 256 || (dirty & 0x200) != 0 && composerImpl.h(palette)) | composerImpl.f(onReply)
                    | composerImpl.f(onDelete) | composerImpl.f(onMenuVisibilityChange) | composerImpl.f(onLinkClick)
                    | composerImpl.f(captionStyle) | (viewModelBits == 32 || (dirty & 0x40) != 0 && composerImpl.h(viewModel))
                    | composerImpl.h(context);
            Object contentSlot = composerImpl.M();
            if (contentChanged || contentSlot == empty) {
                CommentsListContent listContent = new CommentsListContent(uiState, pagination, commentBoxHeight, dividerColor,
                        inputHidden, hasFocusedComment, palette, onReply, onDelete, onMenuVisibilityChange, onLinkClick,
                        captionStyle, keyCache, viewModel, context);
                composerImpl.i0(listContent);
                contentSlot = listContent;
            }
            // lazyColumn receives the list state, the content padding and the item builder as its
            // content function.
            CollectionHelpers.lazyColumn(listModifier, listState, contentPadding, null, null, null, false, null,
                    (Function1) contentSlot, composerImpl, 0, 504);
        } else {
            composerImpl.S();
        }
        RecomposeScopeImpl scope = composerImpl.s();
        if (scope != null) {
            scope.d = new CommentsListRecompose(uiState, viewModel, palette, bottomPadding, maxHeightProvider, changed);
        }
    }

    /**
     * Draws the rounded input box: an optional banner naming the comment being replied to, with a
     * close button, then the text field, and the send button aligned to CENTER_END. Replying
     * switches the field background to replyInputBackground. A CONSUME_ALL pointer handler keyed
     * by isReplying sits on the field column. commentTextField receives !isAdding as one argument.
     */
    public static final void renderCommentInputField(Event value, Function1 onValueChange, CommentItem replyingTo,
            boolean isAdding, boolean canSend, ColorPalette palette, FocusRequester focusRequester, Function0 onCancelReply,
            Function0 onSend, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1890065485);
        int dirty;
        // Nine 3-bit fields run from value (bits 1–3) to onSend (25–27); palette alone chooses h
        // or f by bit 18 (0x40000) of changed.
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
            dirty |= composerImpl.g(isAdding) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.g(canSend) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= ((0x40000 & changed) == 0 ? composerImpl.f(palette) : composerImpl.h(palette)) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.f(focusRequester) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.h(onCancelReply) ? 8388608 : 4194304;
        }
        int dirtyAll = (0x6000000 & changed) == 0 ? dirty | (composerImpl.h(onSend) ? 67108864 : 33554432) : dirty;
        // Compared with 38347922 = 0x2492492, P gets false only when every field's 2-bit is set
        // and bit 0 is clear. From renderCommentInputLayout the 0x180000 constant fills the
        // focusRequester field, so it is not recomputed.
        if (composerImpl.P(dirtyAll & 1, (dirtyAll & 0x2492493) != 38347922)) {
            boolean isReplying = replyingTo != null;
            ModifierRoot root = ModifierRoot.INSTANCE;
            // The outer box is full width with padding values 16, 7, 16 and 8.
            Modifier outerModifier = ColorResources.paddingEach(SizeModifiers.fillMaxWidth(root, 1.0F), 16.0F, 7.0F, 16.0F, 8.0F);
            BoxAlignment topStart = ComposeHelpers.TOP_START;
            BoxPolicy boxPolicy = ComposeStateDefaults.boxMeasurePolicy(topStart, false);
            int hashCode = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = ComposeUtils.materializeModifier(composerImpl, outerModifier);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            NodeFactory factory = LayoutNodeType.CONSTRUCTOR;
            if (inserting) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_COMPOSITION_LOCAL_MAP;
            NodeUpdater.set(composerImpl, setLocalMap, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            NodeUpdater.set(composerImpl, setKeyHash, keyHash);
            NodeUpdater.init(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, materialized);
            // The field column is full width with 48 as its third padding value, passes 40 to
            // heightIn, and is clipped to a 20 rounded shape.
            Modifier fieldShape = MiscHelpers.clip(SizeModifiers.heightIn(ColorResources.paddingSides(
                    SizeModifiers.fillMaxWidth(root, 1.0F), 0.0F, 0.0F, 48.0F, 0.0F, 11), 40.0F, 0.0F, 2),
                    Shapes.roundedCorner(20.0F));
            // Replying picks palette.replyInputBackground; otherwise palette.inputBackground is
            // used.
            long fieldBackground = isReplying ? palette.replyInputBackground : palette.inputBackground;
            RectShape rectangle = ShapeValues.RECTANGLE;
            Modifier withBackground = ColorUtils.background(fieldShape, fieldBackground, rectangle);
            // A 1-wide border in inputBorder follows the same 20 rounded corners as the clip.
            Modifier bordered = BorderModifiers.border(1.0F, palette.inputBorder, withBackground, Shapes.roundedCorner(20.0F));
            Boolean pointerKey = isReplying;
            Object handlerSlot = composerImpl.M();
            EmptyMarker empty = ComposerSlots.EMPTY;
            // CONSUME_ALL is stored once; the pointerInput key isReplying changes when a reply
            // target appears or goes away.
            if (handlerSlot == empty) {
                handlerSlot = PointerHandlers.CONSUME_ALL;
                composerImpl.i0(handlerSlot);
            }
            Modifier consumedModifier = PointerInputModifiers.pointerInput(bordered, pointerKey,
                    (PointerInputEventHandler) handlerSlot);
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, ComposeHelpers.START, composerImpl, 0);
            int columnHash = Long.hashCode(composerImpl.T);
            LocalMap columnLocalMap = composerImpl.l();
            Modifier columnMaterialized = ComposeUtils.materializeModifier(composerImpl, consumedModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, columnLocalMap);
            LayoutShortcuts.setCompositeKeyHash(columnHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, columnMaterialized);
            // The banner exists only while replyingTo is non-null; its close button calls
            // onCancelReply through ClickAdapter(11, …).
            if (replyingTo != null) {
                composerImpl.Y(-642234548);
                Modifier bannerPadding = ColorResources.paddingSides(root, 8.0F, 8.0F, 8.0F, 0.0F, 8);
                UiLookup tags = UiLookup.INSTANCE;
                Modifier bannerModifier = ColorUtils.background(MiscHelpers.clip(AutomationTestTagModifierKt.automationTestTag(
                        bannerPadding, tags.testTag(TestTagElement.COMMENT_REPLY_NOTIFICATION_CONTAINER)),
                        Shapes.roundedCornerPercent(50)), palette.replyBannerBackground, rectangle);
                BoxPolicy bannerPolicy = ComposeStateDefaults.boxMeasurePolicy(topStart, false);
                int bannerHash = Long.hashCode(composerImpl.T);
                LocalMap bannerLocalMap = composerImpl.l();
                Modifier bannerMaterialized = ComposeUtils.materializeModifier(composerImpl, bannerModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(factory);
                } else {
                    composerImpl.l0();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, bannerPolicy);
                NodeUpdater.set(composerImpl, setLocalMap, bannerLocalMap);
                LayoutShortcuts.setCompositeKeyHash(bannerHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdater.set(composerImpl, setModifier, bannerMaterialized);
                VerticalAlign centerVertically = ComposeHelpers.CENTER_VERTICALLY;
                RowPolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangements.START, centerVertically, composerImpl, 48);
                int rowHash = Long.hashCode(composerImpl.T);
                LocalMap rowLocalMap = composerImpl.l();
                Modifier rowMaterialized = ComposeUtils.materializeModifier(composerImpl, root);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(factory);
                } else {
                    composerImpl.l0();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, rowPolicy);
                NodeUpdater.set(composerImpl, setLocalMap, rowLocalMap);
                LayoutShortcuts.setCompositeKeyHash(rowHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdater.set(composerImpl, setModifier, rowMaterialized);
                // The banner text joins the recordsummary_comment_replyingto string, a space, and
                // replyingTo.author.displayName.
                String replyingToText = LayoutShortcuts.concat(StringResourceHelper.stringResource(
                        R.string.recordsummary_comment_replyingto, composerImpl), " ", replyingTo.author.displayName);
                long bannerTextColor = palette.replyBannerText;
                ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
                TextStyle bannerStyle = ComposeExtensionsM3Kt.toTextStyle(((TypographyGroup) theme.typography.title).emphasized(),
                        composerImpl);
                // The banner text takes weight 1, uses replyBannerText and the emphasized title
                // style, and carries the COMMENT_REPLY_NOTIFICATION tag.
                PuffComposable.text(replyingToText,
                        AutomationTestTagModifierKt.automationTestTag(ColorResources.paddingEach(new WeightElement(1.0F, true),
                                10.0F, 4.0F, 8.0F, 5.0F), tags.testTag(TestTagElement.COMMENT_REPLY_NOTIFICATION)),
                        bannerTextColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, bannerStyle, composerImpl, 0,
                        24960, 110584);
                Modifier closeModifier = AutomationTestTagModifierKt.automationTestTag(MiscHelpers.clip(
                        ColorResources.paddingSides(root, 0.0F, 0.0F, 4.0F, 0.0F, 11), Shapes.CIRCLE),
                        tags.testTag(TestTagElement.COMMENT_REPLY_NOTIFICATION_CLOSE));
                // (dirtyAll & 0x1c00000) == 8388608 tests the onCancelReply field (bits 22–24).
                int cancelChanged = (dirtyAll & 0x1c00000) == 8388608 ? 1 : 0;
                Object clickSlot = composerImpl.M();
                if (cancelChanged != 0 || clickSlot == empty) {
                    clickSlot = new ClickAdapter(11, onCancelReply);
                    composerImpl.i0(clickSlot);
                }
                // The clickable close modifier is padded by 6 and hosts a 16-size ic_new_close
                // icon tinted replyCloseTint.
                Modifier closeButtonModifier = ColorResources.padding(ClickModifiers.clickable(15, (Function0) clickSlot,
                        closeModifier, null, false), 6.0F);
                BoxPolicy closePolicy = ComposeStateDefaults.boxMeasurePolicy(ComposeHelpers.CENTER, false);
                int closeHash = Long.hashCode(composerImpl.T);
                LocalMap closeLocalMap = composerImpl.l();
                Modifier closeMaterialized = ComposeUtils.materializeModifier(composerImpl, closeButtonModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(factory);
                } else {
                    composerImpl.l0();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, closePolicy);
                NodeUpdater.set(composerImpl, setLocalMap, closeLocalMap);
                LayoutShortcuts.setCompositeKeyHash(closeHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdater.set(composerImpl, setModifier, closeMaterialized);
                Painter closeIcon = IconResources.painterResource(R.drawable.ic_new_close, 0, composerImpl);
                long closeTint = palette.replyCloseTint;
                IconComposable2.icon(closeIcon, null, SizeModifiers.size(root, 16.0F), closeTint, composerImpl, 440);
                NodeEnds.endNodes(composerImpl, true, true, true, false);
            } else {
                composerImpl.Y(-640236629);
                composerImpl.p(false);
            }
            // The text field gets padding values 16, 8, 12 and 8.
            Modifier fieldPadding = ColorResources.paddingEach(root, 16.0F, 8.0F, 12.0F, 8.0F);
            ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
            TextStyle inputStyle = ComposeExtensionsM3Kt.toTextStyle(((TypographyGroup) theme.typography.input).emphasized(),
                    composerImpl);
            int shifted = dirtyAll >> 9;
            // value and onValueChange pass through in bits 1–6 and 0x6000 is ORed in. dirtyAll >>
            // 9 moves palette from bits 16–18 to 7–9 and focusRequester from 19–21 to 10–12
            // (131072 >> 9 = 256).
            CommentUiKt.commentTextField(value, onValueChange, palette, focusRequester, fieldPadding, null, !isAdding, inputStyle,
                    composerImpl, dirtyAll & 0xe | 0x6000 | dirtyAll & 0x70 | shifted & 0x380 | shifted & 0x1c00, 32);
            composerImpl.p(true);
            BoxAlignment centerEnd = ComposeHelpers.CENTER_END;
            // shifted & 0x3fe carries isAdding, canSend and palette into bits 1–9 (2048 >> 9 = 4).
            // dirtyAll >> 15 & 0x1c00 moves onSend from bits 25–27 to 10–12 (67108864 >> 15 =
            // 2048). The modifier field stays zero, so the button compares it itself.
            renderAddCommentButton(isAdding, canSend, palette, onSend, BoxScopeHelper.INSTANCE.align(root, centerEnd),
                    composerImpl, shifted & 0x3fe | dirtyAll >> 15 & 0x1c00);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        RecomposeScopeImpl scope = composerImpl.s();
        if (scope != null) {
            scope.d = new CommentInputFieldRecompose(value, onValueChange, replyingTo, isAdding, canSend, palette, focusRequester,
                    onCancelReply, onSend, changed, 0);
        }
    }

    /**
     * Draws a 40-size circular send button. While isAdding it shows a 20-size progress bar;
     * otherwise a 16-size send icon rotated 45 degrees, or 225 in right-to-left layouts. The click
     * handler is attached with enabled as its enabled flag.
     */
    public static final void renderAddCommentButton(boolean isAdding, boolean enabled, ColorPalette palette, Function0 onClick,
            Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-999284112);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(isAdding) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.f(palette) : composerImpl.h(palette)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.f(modifier) ? 16384 : 8192;
        }
        if (composerImpl.P(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The disabled background applies only when enabled and isAdding are both false.
            // During an add, when canSend is false, the button keeps sendEnabledBackground behind
            // the progress bar.
            long background = !enabled && !isAdding ? palette.sendDisabledBackground : palette.sendEnabledBackground;
            // isRtl is 1 when LOCAL_LAYOUT_DIRECTION equals LayoutDirection.Rtl and chooses the
            // icon's rotation below.
            int isRtl = composerImpl.j(CompositionLocalKeys.LOCAL_LAYOUT_DIRECTION) == LayoutDirection.Rtl ? 1 : 0;
            Modifier buttonModifier = ColorUtils.background(MiscHelpers.clip(SizeModifiers.size(modifier, 40.0F), Shapes.CIRCLE),
                    background, ShapeValues.RECTANGLE);
            UiLookup tags = UiLookup.INSTANCE;
            Modifier clickableModifier = ClickModifiers.clickable(14, onClick, AutomationTestTagModifierKt.automationTestTag(
                    buttonModifier, tags.testTag(TestTagElement.COMMENT_ADD_BTN)), null, enabled);
            BoxPolicy centerPolicy = ComposeStateDefaults.boxMeasurePolicy(ComposeHelpers.CENTER, false);
            int hashCode = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = ComposeUtils.materializeModifier(composerImpl, clickableModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(LayoutNodeType.CONSTRUCTOR);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, centerPolicy);
            NodeUpdater.set(composerImpl, NodeSetters.SET_COMPOSITION_LOCAL_MAP, localMap);
            Integer keyHash = hashCode;
            NodeUpdater.set(composerImpl, NodeSetters.SET_COMPOSITE_KEY_HASH, keyHash);
            NodeUpdater.init(composerImpl);
            NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            ModifierRoot root = ModifierRoot.INSTANCE;
            if (isAdding) {
                composerImpl.Y(-745289638);
                ThemeHolder theme = ZCComposeTheme.getTheme(composerImpl);
                // The loader uses accent.secondary, and its second colour is that same colour at
                // alpha 0.4.
                long loaderColor = ColorUtils.toColor(((ColorGroup) theme.colors.accent).secondary);
                ZCProgressBarKt.ZCProgressBar(AutomationTestTagModifierKt.automationTestTag(SizeModifiers.size(root, 20.0F),
                        tags.testTag(TestTagElement.COMMENT_ADD_LOADER)), null,
                        ZCProgressBarDefaults.defaultColors(loaderColor, ColorValue.withAlpha(loaderColor, 0.4F), composerImpl, 4),
                        0.0F, composerImpl, 0, 22);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-744764281);
                Painter sendIcon = IconResources.painterResource(R.drawable.ic_new_send, 0, composerImpl);
                // The icon is tinted sendEnabledTint when enabled and sendDisabledTint otherwise;
                // this branch runs only while isAdding is false.
                long tint = enabled ? palette.sendEnabledTint : palette.sendDisabledTint;
                // The icon is offset by -1 on its first axis, sized 16 and rotated 45, or 225 (45
                // + 180) when isRtl is 1.
                IconComposable2.icon(sendIcon, null, ColorResources.rotate(SizeModifiers.size(LayoutModifiers.offset(root, -1.0F,
                        0.0F, 2), 16.0F), isRtl != 0 ? 225.0F : 45.0F), tint, composerImpl, 56);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        RecomposeScopeImpl scope = composerImpl.s();
        if (scope != null) {
            scope.d = new AddCommentButtonRecompose(isAdding, enabled, palette, onClick, modifier, changed, 1);
        }
    }

    /**
     * Shows up to five mention suggestions in a shadowed, bordered card, or a centred 24-size
     * progress bar in a 72-high box while loading with no users yet. Each item after the first
     * gets a 1-high divider in the border colour. Each item is a full-width text button that calls
     * onUserClick with its user through MentionClickAction.
     */
    public static final void renderMentionSuggestions(ColorPalette palette, boolean loading, List users, Function1 onUserClick,
            Modifier modifier, Composer composer, int changed) {
        RectShape rectangle = ShapeValues.RECTANGLE;
        long borderColor = palette.suggestionsBorder;
        UiLookup tags = UiLookup.INSTANCE;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-404964255);
        int dirty;
        if ((changed & 6) == 0) {
            // palette uses h when bit 3 of changed is set and users uses h when bit 9 is set;
            // loading is compared with g.
            dirty = (((changed & 8) == 0 ? composerImpl.f(palette) : composerImpl.h(palette)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(loading) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.f(users) : composerImpl.h(users)) ? 256 : 128;
        }
        // onUserClick takes bits 10–12, and 0x6000 fills the modifier field at bits 13–14 without
        // any comparison.
        int dirtyAll = ((changed & 0xc00) == 0 ? dirty | (composerImpl.h(onUserClick) ? 2048 : 1024) : dirty) | 0x6000;
        Modifier finalModifier;
        // The same five-field test as renderCommentsList: 0x2493 against 9362.
        if (composerImpl.P(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            ModifierRoot root = ModifierRoot.INSTANCE;
            // The outer box is full width with padding values 32, 8, 84 and 0.
            Modifier outerModifier = ColorResources.paddingSides(SizeModifiers.fillMaxWidth(root, 1.0F), 32.0F, 8.0F, 84.0F, 0.0F,
                    8);
            BoxAlignment topStart = ComposeHelpers.TOP_START;
            BoxPolicy boxPolicy = ComposeStateDefaults.boxMeasurePolicy(topStart, false);
            int hashCode = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = ComposeUtils.materializeModifier(composerImpl, outerModifier);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            NodeFactory factory = LayoutNodeType.CONSTRUCTOR;
            if (inserting) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_COMPOSITION_LOCAL_MAP;
            NodeUpdater.set(composerImpl, setLocalMap, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            NodeUpdater.set(composerImpl, setKeyHash, keyHash);
            NodeUpdater.init(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, materialized);
            // A shadow of 3 with a 16 rounded shape surrounds the card.
            Modifier shadowModifier = ShadowModifiers.shadow(SizeModifiers.fillMaxWidth(root, 1.0F), 3.0F,
                    Shapes.roundedCorner(16.0F), false, 0L, 0L, 24);
            BoxPolicy shadowPolicy = ComposeStateDefaults.boxMeasurePolicy(topStart, false);
            int shadowHash = Long.hashCode(composerImpl.T);
            LocalMap shadowLocalMap = composerImpl.l();
            Modifier shadowMaterialized = ComposeUtils.materializeModifier(composerImpl, shadowModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, shadowPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, shadowLocalMap);
            LayoutShortcuts.setCompositeKeyHash(shadowHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, shadowMaterialized);
            // The container is bordered in suggestionsBorder, clipped to 16 corners, filled with
            // suggestionsBackground, and padded 8 and 6 in its second and fourth values.
            Modifier containerModifier = ColorResources.paddingSides(ColorUtils.background(MiscHelpers.clip(
                    BorderModifiers.border(1.0F, borderColor,
                            AutomationTestTagModifierKt.automationTestTag(SizeModifiers.fillMaxWidth(root, 1.0F),
                                    tags.testTag(TestTagElement.MENTION_SUGGESTIONS_CONTAINER)),
                            Shapes.roundedCorner(16.0F)),
                    Shapes.roundedCorner(16.0F)), palette.suggestionsBackground, rectangle), 0.0F, 8.0F, 0.0F, 6.0F, 5);
            HorizontalAlign start = ComposeHelpers.START;
            VerticalArrangement top = Arrangements.TOP;
            ColumnPolicy containerPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
            int containerHash = Long.hashCode(composerImpl.T);
            LocalMap containerLocalMap = composerImpl.l();
            Modifier containerMaterialized = ComposeUtils.materializeModifier(composerImpl, containerModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, containerPolicy);
            NodeUpdater.set(composerImpl, setLocalMap, containerLocalMap);
            LayoutShortcuts.setCompositeKeyHash(containerHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, setModifier, containerMaterialized);
            // The loader replaces the list only when loading is true and users is empty; loading
            // with users present shows the current users, and no users without loading leaves an
            // empty column.
            if (loading && users.isEmpty()) {
                composerImpl.Y(1328060524);
                Modifier loaderModifier = AutomationTestTagModifierKt.automationTestTag(SizeModifiers.height(
                        SizeModifiers.fillMaxWidth(root, 1.0F), 72.0F), tags.testTag(TestTagElement.MENTION_SUGGESTIONS_LOADER));
                BoxPolicy loaderPolicy = ComposeStateDefaults.boxMeasurePolicy(ComposeHelpers.CENTER, false);
                int loaderHash = Long.hashCode(composerImpl.T);
                LocalMap loaderLocalMap = composerImpl.l();
                Modifier loaderMaterialized = ComposeUtils.materializeModifier(composerImpl, loaderModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(factory);
                } else {
                    composerImpl.l0();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, loaderPolicy);
                NodeUpdater.set(composerImpl, setLocalMap, loaderLocalMap);
                LayoutShortcuts.setCompositeKeyHash(loaderHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdater.set(composerImpl, setModifier, loaderMaterialized);
                ZCProgressBarKt.ZCProgressBar(SizeModifiers.size(root, 24.0F), null, null, 0.0F, composerImpl, 6, 30);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.Y(42856949);
                Modifier listModifier = AutomationTestTagModifierKt.automationTestTag(root,
                        tags.testTag(TestTagElement.MENTION_SUGGESTIONS_LIST));
                ColumnPolicy listPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
                int listHash = Long.hashCode(composerImpl.T);
                LocalMap listLocalMap = composerImpl.l();
                Modifier listMaterialized = ComposeUtils.materializeModifier(composerImpl, listModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(factory);
                } else {
                    composerImpl.l0();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, listPolicy);
                NodeUpdater.set(composerImpl, setLocalMap, listLocalMap);
                LayoutShortcuts.setCompositeKeyHash(listHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdater.set(composerImpl, setModifier, listMaterialized);
                composerImpl.Y(761169637);
                // At most five suggestions are shown
                Iterator iterator = ListOperations.take(users, 5).iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // index counts from 0; the negative check trips only if the counter wrapped
                    // past Integer.MAX_VALUE, which five items cannot reach.
                    if (index < 0) {
                        CollectionHelpers.throwIndexOverflow();
                        throw null;
                    }
                    RecordItem user = (RecordItem) item;
                    // A divider precedes every item except the first, so five users give four
                    // dividers.
                    if (index > 0) {
                        composerImpl.Y(1170094355);
                        ComposeStateDefaults.box(ColorUtils.background(SizeModifiers.height(ColorResources.paddingSides(
                                SizeModifiers.fillMaxWidth(root, 1.0F), 16.0F, 0.0F, 0.0F, 0.0F, 14), 1.0F), borderColor,
                                rectangle), composerImpl, 0);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(1170447042);
                        composerImpl.p(false);
                    }
                    // Each item's MentionClickAction is rebuilt when h(user) is true or the
                    // onUserClick field reads 2048.
                    boolean callbackChanged = (dirtyAll & 0x1c00) == 2048;
                    boolean itemChanged = composerImpl.h(user) | callbackChanged;
                    Object clickSlot = composerImpl.M();
                    if (itemChanged || clickSlot == ComposerSlots.EMPTY) {
                        clickSlot = new MentionClickAction(onUserClick, user, 0);
                        composerImpl.i0(clickSlot);
                    }
                    // The item button uses actionColor and a rectangle, carries the
                    // MENTION_USER_ITEM tag, and renders ButtonContent(16, user, palette).
                    CommentUiKt.textButton((Function0) clickSlot, palette.actionColor, rectangle,
                            AutomationTestTagModifierKt.automationTestTag(SizeModifiers.fillMaxWidth(root, 1.0F),
                                    tags.testTag(TestTagElement.MENTION_USER_ITEM)), false, 0L,
                            ComposableLambdas.rememberLambda(1961679357, new ButtonContent(16, user, palette), composerImpl),
                            composerImpl, 1573248, 48);
                    index = nextIndex;
                }
                GroupEnds.endGroups(composerImpl, false, true, false);
            }
            GroupEnds.endGroups(composerImpl, true, true, true);
            // After a full pass the recompose object receives ModifierRoot.INSTANCE; a skipped
            // pass passes the caller's modifier.
            finalModifier = root;
        } else {
            composerImpl.S();
            finalModifier = modifier;
        }
        RecomposeScopeImpl scope = composerImpl.s();
        if (scope != null) {
            scope.d = new MentionSuggestionsRecompose(palette, loading, users, onUserClick, finalModifier, changed, 0);
        }
    }

    // Builds the comment screen colours from the current theme
    public static final ColorPalette getColorPalette(Composer composer) {
        ThemeHolder theme = ZCComposeTheme.getTheme(composer);
        ColorSchemeSet colors = theme.colors;
        ColorGroup surface = (ColorGroup) colors.surface;
        // Screen, list, input-area and reply-input backgrounds all come from surface.primary, so
        // they always match.
        long screenBackground = ColorUtils.toColor(surface.primary);
        long listBackground = ColorUtils.toColor(surface.primary);
        ColorGroup content = (ColorGroup) colors.content;
        long headerTextColor = ColorUtils.toColor(content.strong);
        // nameColor, inputTextColor, replyCloseTint and suggestionTextColor all share
        // content.faint.
        long nameColor = ColorUtils.toColor(content.faint);
        long contentColor = ColorUtils.toColor(content.medium);
        long dateColor = ColorUtils.toColor(content.subtle);
        long highlightBackground = ColorUtils.toColor(surface.secondary);
        StrokeColorSet strokes = theme.strokeColors;
        StrokeColorGroup strokePrimary = (StrokeColorGroup) strokes.primary;
        // actionColor, linkColor and accentColor all come from strokePrimary.main; changing that
        // token changes all three.
        long actionColor = ColorUtils.toColor(strokePrimary.main);
        ColorGroup accent = (ColorGroup) colors.accent;
        long dividerColor = ColorUtils.toColor(accent.tertiary);
        StrokeColorGroup strokeTertiary = (StrokeColorGroup) strokes.tertiary;
        long iconTint = ColorUtils.toColor(strokeTertiary.faint);
        StrokeColorGroup strokeSecondary = (StrokeColorGroup) strokes.secondary;
        // secondaryIconTint, hintColor and mentionColor all come from strokeSecondary.faint.
        long secondaryIconTint = ColorUtils.toColor(strokeSecondary.faint);
        long linkColor = ColorUtils.toColor(strokePrimary.main);
        long hintColor = ColorUtils.toColor(strokeSecondary.faint);
        long accentColor = ColorUtils.toColor(strokePrimary.main);
        long inputAreaBackground = ColorUtils.toColor(surface.primary);
        // pressedOverlay is surface.primary at alpha 0.25.
        long pressedOverlay = ColorValue.withAlpha(ColorUtils.toColor(surface.primary), 0.25F);
        long inputBackground = ColorUtils.toColor(surface.secondary);
        long replyInputBackground = ColorUtils.toColor(surface.primary);
        long inputBorder = ColorUtils.toColor(accent.tertiary);
        long inputTextColor = ColorUtils.toColor(content.faint);
        long inputHintColor = ColorUtils.toColor(content.muted);
        long cursorColor = ColorUtils.toColor(strokePrimary.faint);
        long mentionColor = ColorUtils.toColor(strokeSecondary.faint);
        // The active send background comes from strokePrimary.faint and the inactive one from
        // strokePrimary.main.
        long sendEnabledBackground = ColorUtils.toColor(strokePrimary.faint);
        long sendDisabledBackground = ColorUtils.toColor(strokePrimary.main);
        long sendEnabledTint = ColorUtils.toColor(accent.secondary);
        long sendDisabledTint = ColorUtils.toColor(strokeTertiary.light);
        long replyBannerBackground = ColorUtils.toColor(surface.secondary);
        long replyBannerText = ColorUtils.toColor(content.subtle);
        long replyCloseTint = ColorUtils.toColor(content.faint);
        // suggestionsBackground is the only colour taken from the status group.
        long suggestionsBackground = ColorUtils.toColor(((ColorGroup) colors.status).primary);
        long suggestionTextColor = ColorUtils.toColor(content.faint);
        long suggestionsBorder = ColorUtils.toColor(accent.tertiary);
        long suggestionSecondaryText = ColorUtils.toColor(content.subtle);
        // UNSPECIFIED is passed as the eighth constructor argument.
        long unspecifiedColor = ColorValue.UNSPECIFIED;
        // The 35 values are passed by position, so their order decides which palette field each
        // colour fills; since all are long, swapping two arguments swaps those colours without a
        // compile error.
        return new ColorPalette(screenBackground, listBackground, headerTextColor, nameColor, contentColor, dateColor,
                highlightBackground, unspecifiedColor, actionColor, dividerColor, iconTint, secondaryIconTint, linkColor,
                hintColor, accentColor, inputAreaBackground, pressedOverlay, inputBackground, replyInputBackground, inputBorder,
                inputTextColor, inputHintColor, cursorColor, mentionColor, sendEnabledBackground, sendDisabledBackground,
                sendEnabledTint, sendDisabledTint, replyBannerBackground, replyBannerText, replyCloseTint,
                suggestionsBackground, suggestionTextColor, suggestionsBorder, suggestionSecondaryText);
    }
}
