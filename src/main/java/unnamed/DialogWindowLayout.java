/*
 * Hosts dialog content in a window-backed layout that runs a replaceable composable lambda and
 * centres its single child within padding. Insets that reach the view are reduced by the gap
 * around the child unless insetsHandled is set. During measure, a wrap-content window height
 * changes how much height the child may take. A child taller than that bound can make the window
 * add a flag and, unless keepWindowLayout is set, switch to a full-size layout. The constructor
 * registers this view as its own insets listener.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.util.WeakHashMap;

public final class DialogWindowLayout extends SettingsStore implements ViewInsetsListener {
    public final Window window;
    /**
     * Holds the composable lambda that Content invokes, starting with a default content.
     */
    public final MutableState2 content;
    /**
     * When true, an AT_MOST height reaches the child unchanged and the final window resize is
     * skipped.
     */
    public boolean keepWindowLayout;
    /**
     * When true, insets pass through unchanged and no window change follows a measure. In a
     * wrap-content window it also makes the height bound come from a helper chosen by SDK version.
     */
    public boolean insetsHandled;
    public boolean layoutPending;
    public boolean shouldCreateCompositionOnAttachedToWindow;

    public DialogWindowLayout(Context context, Window window) {
        super(context, null);
        this.window = window;
        this.content = StateFactory.mutableStateOf(CoroutineLauncher.DEFAULT_CONTENT);
        WeakHashMap weakHashMap = f3h.a;
        ViewInsets.setListener(this, this);
        f3h.q(this, new DialogInsetsCallback(this, 1));
    }

    @Override
    public final wdh onApplyWindowInsets(View view, wdh insets) {
        // Example: a 400 by 600 layout whose child spans 20 to 380 across and 50 to 550 down
        // consumes 20, 50, 20 and 50 from the insets. A child that fills the layout leaves the
        // insets unchanged.
        if (this.insetsHandled) {
            return insets;
        }
        View childAt = getChildAt(0);
        int left = Math.max(0, childAt.getLeft());
        int top = Math.max(0, childAt.getTop());
        int right = Math.max(0, getWidth() - childAt.getRight());
        int bottom = Math.max(0, getHeight() - childAt.getBottom());
        return (left == 0 && top == 0 && right == 0 && bottom == 0) ? insets : insets.a.r(left, top, right, bottom);
    }

    @Override
    public final void Content(int i, gk3 composer) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1735448596);
        int changed = (composerImpl.h(this) ? 4 : 2) | i;
        if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
            ((TwoArgFunction) this.content.getValue()).invoke(composerImpl, 0);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            // Registers a restart lambda so this Content can be recomposed by itself with the same
            // flags.
            recomposeScope.d = new ComposeLambdaDispatcher2(this, i, 5);
        }
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateCompositionOnAttachedToWindow;
    }

    @Override
    public final void internalOnLayout(int left, int top, int right, int bottom, boolean changed) {
        View childAt = getChildAt(0);
        if (childAt == null) {
            return;
        }
        int horizontalPadding = getPaddingRight() + getPaddingLeft();
        int verticalPadding = getPaddingBottom() + getPaddingTop();
        int measuredWidth = childAt.getMeasuredWidth();
        int measuredHeight = childAt.getMeasuredHeight();
        // Example: width 400, child width 300 and 10 padding on each side give childLeft = 10 +
        // (400 - 300 - 20) / 2 = 50.
        int childLeft = getPaddingLeft() + (((right - left) - measuredWidth) - horizontalPadding) / 2;
        int childTop = getPaddingTop() + (((bottom - top) - measuredHeight) - verticalPadding) / 2;
        childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
    }

    @Override
    public final void internalOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View childAt = getChildAt(0);
        if (childAt == null) {
            super.internalOnMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        Window window = this.window;
        int availableHeight;
        // Integer.MIN_VALUE is the AT_MOST mode and -2 is WRAP_CONTENT. The bound is used as is
        // unless the spec is AT_MOST, keepWindowLayout is off and the window wraps its height.
        if (mode2 != Integer.MIN_VALUE || this.keepWindowLayout || window.getAttributes().height != -2) {
            availableHeight = size2;
        } else if (this.insetsHandled) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 30) {
                availableHeight = KeyboardHeightUtil.INSTANCE.getKeyboardHeight(window);
            } else if (sdkInt < 32) {
                availableHeight = InsetsHeightUtil.INSTANCE.getAvailableHeight(window);
            } else {
                availableHeight = size2;
            }
        } else {
            // Allowing one pixel over size2 lets the child measure taller than the bound, which
            // the overflow check at the end then detects.
            availableHeight = size2 + 1;
        }
        int horizontalPadding = getPaddingRight() + getPaddingLeft();
        int verticalPadding = getPaddingBottom() + getPaddingTop();
        int childMaxHeight = 0;
        int childMaxWidth = size - horizontalPadding;
        if (childMaxWidth < 0) {
            childMaxWidth = 0;
        }
        int heightLeft = availableHeight - verticalPadding;
        if (heightLeft >= 0) {
            childMaxHeight = heightLeft;
        }
        int mode3 = View.MeasureSpec.getMode(widthMeasureSpec);
        // Mode 0 is UNSPECIFIED and passes through unchanged, while other modes become AT_MOST of
        // the space left after padding, floored at 0.
        if (mode3 != 0) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childMaxWidth, Integer.MIN_VALUE);
        }
        if (mode2 != 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childMaxHeight, Integer.MIN_VALUE);
        }
        childAt.measure(widthMeasureSpec, heightMeasureSpec);
        // 1073741824 is EXACTLY and keeps the spec size. Otherwise the width is the child plus
        // padding, never above an AT_MOST bound.
        if (mode3 != Integer.MIN_VALUE) {
            size = mode3 != 1073741824 ? childAt.getMeasuredWidth() + horizontalPadding : size;
        } else {
            int measuredWidth = childAt.getMeasuredWidth();
            if (measuredWidth + horizontalPadding < size) {
                size = measuredWidth + horizontalPadding;
            }
        }
        int height;
        if (mode2 != Integer.MIN_VALUE) {
            height = mode2 != 1073741824 ? childAt.getMeasuredHeight() + verticalPadding : size2;
        } else {
            height = size2;
            int measuredHeight = childAt.getMeasuredHeight() + verticalPadding;
            if (measuredHeight < size2) {
                height = measuredHeight;
            }
        }
        setMeasuredDimension(size, height);
        // Goes on only when the child plus padding exceeded size2 in a wrap-content window whose
        // insets are not handled.
        if (this.insetsHandled || childAt.getMeasuredHeight() + verticalPadding <= size2 || window.getAttributes().height != -2) {
            return;
        }
        window.addFlags(Integer.MIN_VALUE);
        if (this.keepWindowLayout) {
            return;
        }
        // -1 is MATCH_PARENT, so the window is set to fill both dimensions.
        window.setLayout(-1, -1);
    }
}
