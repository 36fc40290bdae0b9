/*
 * Implements a three-argument callback whose behaviour is fixed by an integer chosen at
 * construction, with the single invoke method switching on it. Cases 0 to 17 render a small
 * composable body behind the composer's skip check and return the unit value. Cases 18 and 19
 * classify a failure or a response into a Boolean. Cases 20, 23 and default measure one child and
 * report a layout size. Cases 21 and 22 flatten one comment and its children into a list of keys.
 * Each branch casts the untyped arguments to its own types, so callers must pass values that match
 * the case id or a ClassCastException is thrown.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ToolbarUtilDefaults;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressBarKt;

import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * One class serves many unrelated lambdas: the case id picks which body runs, so adding a
 * behaviour means adding a case rather than a class.
 */
public final class ComposableSwitchLambda implements TriArgCallback {
    /**
     * Values 0 through 23 select their own branch; any other value, including negative ones, falls
     * through to the default measuring branch.
     */
    public final int caseId;

    /**
     * The id is stored as given and never checked, so an out-of-range id silently selects the
     * default branch.
     */
    public ComposableSwitchLambda(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ComposeDefaults composeDefaults = ComposeDefaults.INSTANCE;
        UnitValue unitValue = UnitValue.INSTANCE;
        // i stays 0 and serves as the floor when a measured height minus its offset would go
        // negative; z starts true and is read by case 1 and case 18.
        int i = 0;
        boolean z = true;
        switch (this.caseId) {
            case 0:
                WeightModifier RetryableErrorHandler = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Runs the content unless the group can be skipped
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Passes the literal label "OK" with every other argument left at its zero or
                    // null value; the trailing integers are handed to the builder unchanged.
                    ToolbarButtonBuilder.build("OK", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            case 1:
                ContinuationHandle TranslateFAB = (ContinuationHandle) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                // If neither the 2 nor the 4 bit is set yet, the flags are filled in from
                // changedInstance: 4 when the receiver instance changed, 2 when it did not, so the
                // skip test below sees a known state.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((ComposerImpl) composer2).changedInstance(TranslateFAB) ? 4 : 2;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                // The group may be skipped only when the masked bits equal exactly 18; for example
                // flags 18 give false, while 22 (the 4 bit set because the instance changed) give
                // true and rebuild the chip.
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 19) == 18 ? false : z)) {
                    // Masking with 14 forwards only the flag bits that describe the receiver,
                    // which the chip builder receives as its first argument.
                    ActionChipBuilder.build(TranslateFAB, null, null, 0L, 0L, 0L, 0L, 0L, composerImpl2, intValue2 & 14, 510);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unitValue;
            case 2:
                BoxScopeReceiver VerticalGradientScrim = (BoxScopeReceiver) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    // Cases 2 and 3 differ only in the square size handed to the painter: 16 here,
                    // 20 in the next case.
                    IconPainterBuilder.paint(composerImpl3, DpSizeBuilder.sizeOf(modifierCompanion, 16.0f));
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unitValue;
            case 3:
                BoxScopeReceiver DefaultSheetContent = (BoxScopeReceiver) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = (Integer) obj3;
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                if (composerImpl4.shouldExecute(intValue4 & 1, (intValue4 & 17) != 16)) {
                    IconPainterBuilder.paint(composerImpl4, DpSizeBuilder.sizeOf(modifierCompanion, 20.0f));
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unitValue;
            case 4:
                BoxScopeReceiver ModalErrorHandler = (BoxScopeReceiver) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = (Integer) obj3;
                ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                if (composerImpl5.shouldExecute(intValue5 & 1, (intValue5 & 17) != 16)) {
                    // Padding is 10 on the left and right, 0 on top and 18 at the bottom; the
                    // final 2 is passed through unchanged to the padding helper.
                    DraftPreviewComposables.DraftDeletionInfo(5, 48, composerImpl5, DragCallback.padding(ModifierCompanion.INSTANCE, 10.0f, 0.0f, 10.0f, 18.0f, 2));
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return unitValue;
            case 5:
                BoxScopeReceiver RatingView = (BoxScopeReceiver) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = (Integer) obj3;
                ComposerImpl composerImpl6 = (ComposerImpl) composer6;
                if (composerImpl6.shouldExecute(intValue6 & 1, (intValue6 & 17) != 16)) {
                    // Cases 5 to 11 all make this same call with 0, so any change to one of them
                    // has to be repeated in the others to keep them in step.
                    PlaceholderIcons.drawPlaceholderIcon(0, composerImpl6);
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return unitValue;
            case 6:
                BoxScopeReceiver RatingView2 = (BoxScopeReceiver) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = (Integer) obj3;
                ComposerImpl composerImpl7 = (ComposerImpl) composer7;
                if (composerImpl7.shouldExecute(intValue7 & 1, (intValue7 & 17) != 16)) {
                    PlaceholderIcons.drawPlaceholderIcon(0, composerImpl7);
                } else {
                    composerImpl7.skipToGroupEnd();
                }
                return unitValue;
            case 7:
                BoxScopeReceiver RatingView3 = (BoxScopeReceiver) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = (Integer) obj3;
                ComposerImpl composerImpl8 = (ComposerImpl) composer8;
                if (composerImpl8.shouldExecute(intValue8 & 1, (intValue8 & 17) != 16)) {
                    PlaceholderIcons.drawPlaceholderIcon(0, composerImpl8);
                } else {
                    composerImpl8.skipToGroupEnd();
                }
                return unitValue;
            case 8:
                BoxScopeReceiver RatingView4 = (BoxScopeReceiver) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = (Integer) obj3;
                ComposerImpl composerImpl9 = (ComposerImpl) composer9;
                if (composerImpl9.shouldExecute(intValue9 & 1, (intValue9 & 17) != 16)) {
                    PlaceholderIcons.drawPlaceholderIcon(0, composerImpl9);
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return unitValue;
            case 9:
                BoxScopeReceiver FormFeedbackShimmer = (BoxScopeReceiver) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = (Integer) obj3;
                ComposerImpl composerImpl10 = (ComposerImpl) composer10;
                if (composerImpl10.shouldExecute(intValue10 & 1, (intValue10 & 17) != 16)) {
                    PlaceholderIcons.drawPlaceholderIcon(0, composerImpl10);
                } else {
                    composerImpl10.skipToGroupEnd();
                }
                return unitValue;
            case 10:
                BoxScopeReceiver FormFeedbackShimmer2 = (BoxScopeReceiver) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = (Integer) obj3;
                ComposerImpl composerImpl11 = (ComposerImpl) composer11;
                if (composerImpl11.shouldExecute(intValue11 & 1, (intValue11 & 17) != 16)) {
                    PlaceholderIcons.drawPlaceholderIcon(0, composerImpl11);
                } else {
                    composerImpl11.skipToGroupEnd();
                }
                return unitValue;
            case 11:
                BoxScopeReceiver FormFeedbackShimmer3 = (BoxScopeReceiver) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = (Integer) obj3;
                ComposerImpl composerImpl12 = (ComposerImpl) composer12;
                if (composerImpl12.shouldExecute(intValue12 & 1, (intValue12 & 17) != 16)) {
                    PlaceholderIcons.drawPlaceholderIcon(0, composerImpl12);
                } else {
                    composerImpl12.skipToGroupEnd();
                }
                return unitValue;
            case 12:
                WeightModifier RetryableErrorHandler2 = (WeightModifier) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = (Integer) obj3;
                ComposerImpl composerImpl13 = (ComposerImpl) composer13;
                if (composerImpl13.shouldExecute(intValue13 & 1, (intValue13 & 17) != 16)) {
                    // The label text is resolved from a string resource through the composer, so
                    // it follows the current locale on each recomposition.
                    TextBuilder.build(SectionContent.stringResource(R.string.subscription_screen_label_upgrade, composerImpl13), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composerImpl13, 0, 131070);
                } else {
                    composerImpl13.skipToGroupEnd();
                }
                return unitValue;
            case 13:
                WeightModifier RetryableErrorHandler3 = (WeightModifier) obj;
                Composer composer14 = (Composer) obj2;
                int intValue14 = (Integer) obj3;
                ComposerImpl composerImpl14 = (ComposerImpl) composer14;
                // Cases 13, 15 and 16 emit nothing when they run; the only work they do is
                // skipping the group when the check says it may be skipped.
                if (!composerImpl14.shouldExecute(intValue14 & 1, (intValue14 & 17) != 16)) {
                    composerImpl14.skipToGroupEnd();
                }
                return unitValue;
            case 14:
                WeightModifier RetryableErrorHandler4 = (WeightModifier) obj;
                Composer composer15 = (Composer) obj2;
                int intValue15 = (Integer) obj3;
                ComposerImpl composerImpl15 = (ComposerImpl) composer15;
                if (composerImpl15.shouldExecute(intValue15 & 1, (intValue15 & 17) != 16)) {
                    // The first composition finds the ComposerEmpty sentinel, so a
                    // LocalProviderFactory is created and stored; later recompositions reuse the
                    // stored instance rather than building a new callback each time.
                    Object rememberedValue = composerImpl15.rememberedValue();
                    if (rememberedValue == ComposerEmpty.INSTANCE) {
                        rememberedValue = new LocalProviderFactory(5);
                        composerImpl15.updateRemembered(rememberedValue);
                    }
                    ToolbarUtilDefaults.instance.ThemedIcon((NoArgCallback) rememberedValue, null, false, 0L, 0.0f, 0L, composerImpl15, 12582966);
                } else {
                    composerImpl15.skipToGroupEnd();
                }
                return unitValue;
            case 15:
                WeightModifier RetryableErrorHandler5 = (WeightModifier) obj;
                Composer composer16 = (Composer) obj2;
                int intValue16 = (Integer) obj3;
                ComposerImpl composerImpl16 = (ComposerImpl) composer16;
                if (!composerImpl16.shouldExecute(intValue16 & 1, (intValue16 & 17) != 16)) {
                    composerImpl16.skipToGroupEnd();
                }
                return unitValue;
            case 16:
                WeightModifier CenteredErrorHandler = (WeightModifier) obj;
                Composer composer17 = (Composer) obj2;
                int intValue17 = (Integer) obj3;
                ComposerImpl composerImpl17 = (ComposerImpl) composer17;
                if (!composerImpl17.shouldExecute(intValue17 & 1, (intValue17 & 17) != 16)) {
                    composerImpl17.skipToGroupEnd();
                }
                return unitValue;
            case 17:
                RowScopeReceiver RatingView5 = (RowScopeReceiver) obj;
                Composer composer18 = (Composer) obj2;
                int intValue18 = (Integer) obj3;
                // Uses the same flag fill-in as case 1, because the row receiver is read below to
                // align the progress bar and its change must therefore be tracked.
                if ((intValue18 & 6) == 0) {
                    intValue18 |= ((ComposerImpl) composer18).changedInstance(RatingView5) ? 4 : 2;
                }
                ComposerImpl composerImpl18 = (ComposerImpl) composer18;
                if (composerImpl18.shouldExecute(intValue18 & 1, (intValue18 & 19) != 18)) {
                    // The progress bar is centred within the row and its size is bounded by 30
                    // through sizeIn.
                    ZCProgressBarKt.ZCProgressBar(DpSizeBuilder.sizeIn(RatingView5.align(modifierCompanion, AlignmentValues.CENTER_ALIGN), 30.0f), null, null, 0.0f, composerImpl18, 0, 30);
                } else {
                    composerImpl18.skipToGroupEnd();
                }
                return unitValue;
            case 18:
                ErrorHandlerReceiver CenteredErrorHandler2 = (ErrorHandlerReceiver) obj;
                StateContainer resultContainer = (StateContainer) obj2;
                Throwable exception = (Throwable) obj3;
                ErrorClassifier errorClassifier = ErrorClassifierHolder.INSTANCE;
                // The cause is unwrapped before the type checks, but the CancellationException
                // test below looks at the original exception, so a cancellation wrapped inside
                // another throwable is not caught by that test.
                Throwable error = CursorUtil.unwrapCause(exception);
                // false for these failures and for cancellation, true otherwise
                if (!(error instanceof RetryableException) && !(error instanceof NetworkFailureException) && !(error instanceof SocketTimeoutException) && !(exception instanceof CancellationException)) {
                    // z is cleared only when none of the four checks match, so the result is true
                    // for any other error; for example an IllegalStateException gives true, while
                    // a SocketTimeoutException gives false.
                    z = false;
                }
                return Boolean.valueOf(!z);
            case 19:
                ErrorHandlerReceiver CenteredErrorHandler3 = (ErrorHandlerReceiver) obj;
                ResponseContext it = (ResponseContext) obj2;
                ResponseWrapper response = (ResponseWrapper) obj3;
                // For example a status of 503 gives true, while 404 and 600 give false.
                int i3 = response.getStatus().code;
                // true only for status codes 500..599
                return Boolean.valueOf(500 <= i3 && i3 < 600);
            case 20:
                ViewCreator viewCreator = (ViewCreator) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints2 constraints = (Constraints2) obj3;
                // The child is measured with the incoming constraints unchanged, and the reported
                // size is derived from that measurement afterwards.
                MeasuredBox measured = measurable.measure(constraints.value);
                int offset = viewCreator.roundToPx(4.0f);
                int width = measured.width;
                // The reported height is the child's height minus the rounded offset; for example
                // a height of 50 and an offset of 10 give 40.
                int height = measured.height - offset;
                // A negative difference is clamped to i, which is 0, so a child shorter than the
                // offset reports zero height rather than a negative size; the placement lambda
                // gets the offset and the measured child so that it can shift the child by that
                // amount.
                return viewCreator.createLayout(width, height >= 0 ? height : i, composeDefaults, new OffsetPlacementLambda(offset, 2, measured));
            case 21:
                List flattenCommentsWithEditingOptimized = (List) obj;
                CommentItem comment = (CommentItem) obj2;
                List<? extends CommentItem> children = (List) obj3;
                long j = comment.id;
                // Keys in the list are mixed: comment ids are added as Long values, and the
                // structural rows are added as Strings built from the parent id.
                flattenCommentsWithEditingOptimized.add(Long.valueOf(j));
                // When hasPrev is set, two extra rows follow the parent id, the divider key first
                // and then the reply key.
                if (comment.hasPrev) {
                    flattenCommentsWithEditingOptimized.add("divider_before_prev_" + j);
                    flattenCommentsWithEditingOptimized.add("reply_prev_" + j);
                }
                Iterator<? extends CommentItem> it2 = children.iterator();
                while (it2.hasNext()) {
                    flattenCommentsWithEditingOptimized.add(Long.valueOf(it2.next().id));
                }
                // For example id 7 with no earlier replies and children 8 and 9 yields 7, 8, 9,
                // "footer_7", "divider_7"; with no children the footer key is left out, but the
                // divider is always added last.
                if (!children.isEmpty()) {
                    flattenCommentsWithEditingOptimized.add("footer_" + j);
                }
                flattenCommentsWithEditingOptimized.add("divider_" + j);
                return unitValue;
            case 22:
                List flattenCommentsWithEditingOptimized2 = (List) obj;
                CommentItem comment2 = (CommentItem) obj2;
                List<? extends CommentItem> children2 = (List) obj3;
                long j2 = comment2.id;
                flattenCommentsWithEditingOptimized2.add(Long.valueOf(j2));
                // The parent divider is added when there are children or earlier replies; for
                // example id 7 with hasPrev set and no children yields 7, "parent_divider_7",
                // "reply_prev_7", "divider_7".
                if (!children2.isEmpty() || comment2.hasPrev) {
                    flattenCommentsWithEditingOptimized2.add("parent_divider_" + j2);
                }
                if (comment2.hasPrev) {
                    flattenCommentsWithEditingOptimized2.add("reply_prev_" + j2);
                }
                Iterator<? extends CommentItem> it3 = children2.iterator();
                while (it3.hasNext()) {
                    flattenCommentsWithEditingOptimized2.add(Long.valueOf(it3.next().id));
                }
                flattenCommentsWithEditingOptimized2.add("divider_" + j2);
                return unitValue;
            case 23:
                ViewCreator viewCreator2 = (ViewCreator) obj;
                Measurable measurable2 = (Measurable) obj2;
                Constraints2 constraints2 = (Constraints2) obj3;
                MeasuredBox measured2 = measurable2.measure(constraints2.value);
                // Works like case 20 but with an offset of 11, and the placement here receives
                // only the measured child and the value 13, not the offset.
                int offset2 = viewCreator2.roundToPx(11.0f);
                int width2 = measured2.width;
                int height2 = measured2.height - offset2;
                return viewCreator2.createLayout(width2, height2 >= 0 ? height2 : i, composeDefaults, new PlacementLambdaFactory(measured2, 13));
            default:
                ViewCreator viewCreator3 = (ViewCreator) obj;
                Measurable measurable3 = (Measurable) obj2;
                Constraints2 constraints3 = (Constraints2) obj3;
                // The child is still measured, as placement requires, but the layout reports a
                // size of 0 by 0 whatever that measurement returns.
                measurable3.measure(constraints3.value);
                return viewCreator3.createLayout(0, 0, composeDefaults, new CenterPlacementLambda(25));
        }
    }
}
