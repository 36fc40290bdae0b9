/*
 * Expands and collapses a field's text inside a container that has a show more / show less button.
 * toggleRichTextExpansion reads the field's collapsed state, taken from a per-index map after an
 * orientation change and from a single flag otherwise. It writes the opposite state, measures the
 * full text height, and positions the button either inline after the last line or below the text.
 * It then animates the container between minLinesY and the measured height. The inline case uses
 * slideHeight, which reveals the button only at the target height. The other case uses
 * slideHeightSimple.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.ShowMoreTextView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class ExpandTextHelper {
    /**
     * Animates the height of the container from prevvious to targetH. The button
     * is shown only once the animated height reaches targetH and hidden otherwise.
     *
     * @param prevvious     starting height in pixels
     * @param targetH      ending height in pixels
     * @param listener      animation listener
     * @param container     ViewGroup whose height is animated
     * @param button        text view for show more / show less
     */
    public static void slideHeight(int prevvious,
                                   int targetH,
                                   Animator.AnimatorListener listener,
                                   ViewGroup container,
                                   @NotNull ZCCustomTextView button) {
        ValueAnimator animator = ValueAnimator.ofInt(prevvious, targetH);
        // Both slide helpers use the same 300 ms duration.
        animator.setDuration(300);

        // Kind 2 reaches AnimatorUpdateAdapter's default branch, with targetH as the height at
        // which the button becomes visible.
        animator.addUpdateListener(new AnimatorUpdateAdapter(container, targetH, button, 2));

        animator.addListener(listener);
        animator.start();
    }

    /**
     * Runs the same 300 ms animation as slideHeight, but hands each frame to
     * MultiAnimatorUpdateListener kind 2, which receives no target height.
     */
    public static void slideHeightSimple(int prevvious,
                                         int targetH,
                                         Animator.AnimatorListener listener,
                                         ViewGroup container,
                                         @NotNull ZCCustomTextView button) {
        ValueAnimator animator = ValueAnimator.ofInt(prevvious, targetH);
        animator.setDuration(300);

        animator.addUpdateListener(new MultiAnimatorUpdateListener(2, container, button));

        animator.addListener(listener);
        animator.start();
    }

    /**
     * Returns the x offset where the last line ends and that line's bottom, both in layout pixels.
     * Before the text is laid out it returns (0, 0), which makes the inline-placement check below
     * fail.
     */
    public static Pair3 lastLinePosition(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout == null) return new Pair3(0, 0);

        int lastLine = layout.getLineCount() - 1;
        int endX = (int) layout.getPrimaryHorizontal(layout.getLineEnd(lastLine));
        int bottom = layout.getLineBottom(lastLine);
        return new Pair3(endX, bottom);
    }

    /**
     * Reserves 23 dp past the last line's end, and the button must be strictly narrower than what
     * remains. For width 600, end 400 and density 2, 600 - 400 - 46 = 154, so a 150-px button
     * fits.
     */
    public static boolean canFitOnLastLine(Context context, ZCCustomTextView textView,
                                           Pair3 point, int buttonWidth) {
        int availableWidth = textView.getWidth()
                - ((Number) point.first).intValue()
                - ZCBaseUtil.dpToPxInt(context, 23);
        return availableWidth > buttonWidth;
    }

    public static void toggleRichTextExpansion(@NotNull Context context,
                                               ViewGroup expandableLayout,
                                               @NotNull ZCCustomTextView textView,
                                               @NotNull ZCCustomTextView actionButton,
                                               @NotNull FormField2 formField,
                                               boolean isOrientationChanged,
                                               int minLinesY,
                                               XmlElementInfo xmlElementInfo,
                                               @NotNull FieldFormatter fieldFormatter,
                                               HashMap itemStates) {
        // An index of -1 aborts the method only on the orientation-change path. Otherwise the
        // index is unused.
        int index = ListUtils3.indexOf(fieldFormatter.elements, xmlElementInfo);

        boolean isCollapsed;
        if (isOrientationChanged) {
            if (index <= -1) {
                return;
            }
            isCollapsed = (Boolean) StringFormatter.getValue(index, formField.getCollapsedStates());
        } else {
            isCollapsed = formField.isCollapsed();
        }

        // Reset an expanded ShowMoreTextView before animating
        if (textView instanceof ShowMoreTextView) {
            ShowMoreTextView showMoreTextView = (ShowMoreTextView) textView;
            if (showMoreTextView.expanded) {
                showMoreTextView.expanded = !showMoreTextView.expanded;
                showMoreTextView.refreshText();
            }
        }

        // expandableParams fixes the container at minLinesY for collapsing. fullParams lets it
        // wrap its content when expanding.
        FrameLayout.LayoutParams expandableParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minLinesY);

        ViewGroup.LayoutParams fullParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Get last line info
        Pair3 lastLinePosition = lastLinePosition(textView);
        Number lastLineEndX = (Number) lastLinePosition.first;

        // Measure view to find the full height
        textView.measure(
                View.MeasureSpec.makeMeasureSpec(textView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
        );
        int expandedHeight = textView.getMeasuredHeight();

        // Rich text never gets the inline button placement.
        boolean isRichText = formField.getField().type == FieldType3.RICH_TEXT;
        boolean canFitOnLine = canFitOnLastLine(context, textView, lastLinePosition, actionButton.getWidth());

        // A collapsed field is being expanded here. The else branch collapses an expanded one.
        if (isCollapsed) {
            // Expand
            expandableLayout.setLayoutParams(fullParams);
            actionButton.setText(context.getString(R.string.report_rtf_multiline_showless_label));

            if (isOrientationChanged) {
                formField.getCollapsedStates().put(index, Boolean.FALSE);
            } else {
                formField.setCollapsed(false);
                // Only the non-rotation path caches the measured height, last-line position and
                // fit result per field.
                itemStates.put(formField, new ExpandedTextInfo(expandedHeight, lastLinePosition, canFitOnLine));
            }

            // Inline placement puts the button 6 dp after the last line's end, at the bottom. With
            // end 400 and density 2, the left margin is 412.
            if (canFitOnLine && lastLineEndX.intValue() > 0 && !isRichText) {
                ViewGroup.LayoutParams layoutParams = actionButton.getLayoutParams();
                Intrinsics.checkNotNull(layoutParams, "null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams");
                FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) layoutParams;
                buttonParams.topMargin = 0;
                buttonParams.leftMargin = lastLineEndX.intValue() + ZCBaseUtil.dpToPxInt(context, 6);
                buttonParams.bottomMargin = 0;
                buttonParams.gravity = Gravity.BOTTOM;
            } else {
                ViewGroup.LayoutParams layoutParams = actionButton.getLayoutParams();
                Intrinsics.checkNotNull(layoutParams, "null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams");
                FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) layoutParams;
                buttonParams.leftMargin = 0;
                buttonParams.bottomMargin = 0;
                buttonParams.gravity = Gravity.BOTTOM;
            }

            actionButton.requestLayout();

            // The listener is created with 0 for expanding and 1 for collapsing.
            ExpandAnimationListener listener = new ExpandAnimationListener(textView, 0);
            // This is the same condition as the placement above, so inline placement is always
            // paired with slideHeight.
            if (canFitOnLine && lastLineEndX.intValue() > 0 && !isRichText) {
                slideHeight(minLinesY, expandedHeight, listener, expandableLayout, actionButton);
            } else {
                slideHeightSimple(minLinesY, expandedHeight, listener, expandableLayout, actionButton);
            }

        } else {
            // Collapse
            expandableLayout.setLayoutParams(expandableParams);
            actionButton.setText(context.getString(R.string.report_rtf_multiline_showmore_label));

            // On a rotation collapse, the selection is moved to 0 and selection is turned off.
            // This requires the text to be a Spannable.
            if (isOrientationChanged) {
                CharSequence currentText = textView.getText();
                Intrinsics.checkNotNull(currentText, "null cannot be cast to non-null type android.text.Spannable");
                Selection.setSelection((Spannable) currentText, 0);
                textView.setTextIsSelectable(false);
            }

            if (isOrientationChanged) {
                formField.getCollapsedStates().put(index, Boolean.TRUE);
            } else {
                formField.setCollapsed(true);
            }

            ExpandAnimationListener listener = new ExpandAnimationListener(textView, 1);
            // Animates from the measured full height down to minLinesY, choosing the helper by the
            // same rule as expanding.
            if (canFitOnLine && lastLineEndX.intValue() > 0 && !isRichText) {
                slideHeight(expandedHeight, minLinesY, listener, expandableLayout, actionButton);
            } else {
                slideHeightSimple(expandedHeight, minLinesY, listener, expandableLayout, actionButton);
            }

            ViewGroup.LayoutParams layoutParams = actionButton.getLayoutParams();
            Intrinsics.checkNotNull(layoutParams, "null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams");
            FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) layoutParams;
            // The top margin of minLinesY pushes the button below the collapsed text area.
            buttonParams.topMargin = minLinesY;
            buttonParams.leftMargin = 0;
            buttonParams.bottomMargin = 0;
            buttonParams.gravity = Gravity.BOTTOM;
            actionButton.requestLayout();
        }
    }

}
