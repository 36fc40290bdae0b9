/*
 * ViewGroup that places visible children one after another along a row and starts a new row when
 * the next child would pass the end padding, unless singleLine is set. onMeasure walks the
 * children to find the farthest right edge and the last bottom, then applies the width and height
 * measure modes. onLayout repeats the walk to place the children, mirroring x positions in
 * right-to-left layouts. itemSpacing separates children in a row and lineSpacing separates rows.
 * rowCount and each child's zero-based row_index_key tag are written during layout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

public abstract class FlowLayout extends ViewGroup {
   public int itemSpacing;
   public int lineSpacing;
   public int rowCount;
   public boolean singleLine;

   public int getItemSpacing() {
      return this.itemSpacing;
   }

   public int getLineSpacing() {
      return this.lineSpacing;
   }

   public int getRowCount() {
      return this.rowCount;
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // With no children the row count is 0; otherwise it starts at 1 and grows by one at each
      // wrap.
      if (this.getChildCount() == 0) {
         this.rowCount = 0;
         return;
      }
      this.rowCount = 1;
      boolean isRtl;
      // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. In RTL the right padding acts as the
      // start padding, and positions are counted from the right edge.
      if (this.getLayoutDirection() == 1) {
         isRtl = true;
      } else {
         isRtl = false;
      }

      int paddingStart;
      if (isRtl) {
         paddingStart = this.getPaddingRight();
      } else {
         paddingStart = this.getPaddingLeft();
      }

      int paddingEnd;
      if (isRtl) {
         paddingEnd = this.getPaddingLeft();
      } else {
         paddingEnd = this.getPaddingRight();
      }

      // bottom edge of the last laid-out child, starting at the top padding
      int childBottom = this.getPaddingTop();
      // childStart is the start-relative offset where the next child's margin begins.
      int childStart = paddingStart;
      int childTop = childBottom;

      for (int index = 0; index < this.getChildCount(); ++index) {
         View child = this.getChildAt(index);
         // Visibility 8 is View.GONE. Such children take no space and are tagged with row -1.
         if (child.getVisibility() == 8) {
            child.setTag(R.id.row_index_key, -1);
         } else {
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            int marginStart;
            int marginEnd;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
               marginStart = params.getMarginStart();
               marginEnd = params.getMarginEnd();
            } else {
               marginEnd = 0;
               marginStart = 0;
            }

            // childEnd is the start-relative position of this child's end edge, including its
            // start margin.
            int childEnd = child.getMeasuredWidth() + (childStart + marginStart);
            int width = right - left;
            // Example: with width 300, paddingEnd 16, childStart 250, marginStart 4 and a measured
            // width of 40, childEnd is 294, which is more than 284. The child therefore moves to a
            // new row at paddingStart. The new row's top is the bottom of the child placed just
            // before it, plus lineSpacing.
            if (!this.singleLine && childEnd > width - paddingEnd) {
               childEnd = child.getMeasuredWidth() + (paddingStart + marginStart);
               childTop = childBottom + this.lineSpacing;
               ++this.rowCount;
               childStart = paddingStart;
            }

            child.setTag(R.id.row_index_key, this.rowCount - 1);
            childBottom = child.getMeasuredHeight() + childTop;
            // In RTL the left edge is width − childEnd and the right edge is width − (childStart +
            // marginStart). This places the child as far from the right edge as it would sit from
            // the left edge in LTR.
            if (isRtl) {
               child.layout(width - childEnd, childTop, width - childStart - marginStart, childBottom);
            } else {
               child.layout(childStart + marginStart, childTop, childEnd, childBottom);
            }

            // Moves past this child, both of its margins and itemSpacing.
            childStart += child.getMeasuredWidth() + (marginStart + marginEnd) + this.itemSpacing;
         }
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
      int height = View.MeasureSpec.getSize(heightMeasureSpec);
      int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
      // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY. Under either mode the
      // given width limits each row; under UNSPECIFIED rows are effectively unbounded.
      int maxWidth = widthMode != Integer.MIN_VALUE && widthMode != 1073741824 ? Integer.MAX_VALUE : width;

      int childLeft = this.getPaddingLeft();
      // bottom edge of the last measured child, starting at the top padding
      int childBottom = this.getPaddingTop();
      int maxRight = maxWidth - this.getPaddingRight();
      int childTop = childBottom;
      int maxChildRight = 0;

      for (int index = 0; index < this.getChildCount(); ++index) {
         View child = this.getChildAt(index);
         if (child.getVisibility() != 8) {
            // Each child is measured with the parent's own specs before its width is tested for a
            // wrap.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            int leftMargin;
            int rightMargin;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
               ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
               leftMargin = params.leftMargin;
               rightMargin = params.rightMargin;
            } else {
               rightMargin = 0;
               leftMargin = 0;
            }

            int startWithMargin = childLeft + leftMargin;
            // The wrap test matches the one in onLayout: the child's right edge, including its
            // left margin, is checked against the width minus the right padding.
            if (child.getMeasuredWidth() + startWithMargin > maxRight && !((ChipFlowGroup) this).singleLine) {
               childLeft = this.getPaddingLeft();
               childTop = childBottom + this.lineSpacing;
            }

            int childRight = child.getMeasuredWidth() + (childLeft + leftMargin);
            childBottom = child.getMeasuredHeight() + childTop;
            // maxChildRight tracks the farthest right edge on any row. Right margins are left out,
            // except that the last child's right margin is added afterwards.
            if (childRight > maxChildRight) {
               maxChildRight = childRight;
            }

            childLeft = child.getMeasuredWidth() + (leftMargin + rightMargin) + this.itemSpacing + childLeft;
            if (index == this.getChildCount() - 1) {
               maxChildRight += rightMargin;
            }
         }
      }

      // The desired size adds only the right and bottom padding, because the left and top padding
      // are already part of the child positions.
      int contentWidth = this.getPaddingRight() + maxChildRight;
      int contentHeight = this.getPaddingBottom() + childBottom;
      // AT_MOST caps the content size at the given size, EXACTLY keeps the given size, and
      // UNSPECIFIED takes the content size. For example, AT_MOST 400 with content width 250
      // measures 250, and with content width 500 it measures 400.
      if (widthMode != Integer.MIN_VALUE) {
         if (widthMode != 1073741824) {
            width = contentWidth;
         }
      } else {
         width = Math.min(contentWidth, width);
      }

      // Height is resolved with the same three cases as width.
      if (heightMode != Integer.MIN_VALUE) {
         if (heightMode != 1073741824) {
            height = contentHeight;
         }
      } else {
         height = Math.min(contentHeight, height);
      }

      this.setMeasuredDimension(width, height);
   }

   /**
    * Only stores the value; it is read on the next measure and layout pass.
    */
   public void setItemSpacing(int itemSpacing) {
      this.itemSpacing = itemSpacing;
   }

   public void setLineSpacing(int lineSpacing) {
      this.lineSpacing = lineSpacing;
   }

   public void setSingleLine(boolean singleLine) {
      this.singleLine = singleLine;
   }

   public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
