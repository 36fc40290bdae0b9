/*
 * A virtual linear layout that is not itself a View: it keeps an ordered list of child LayoutItems
 * (Views or nested LinearGroups), measures them into childSizes and measuredWidth/measuredHeight,
 * then positions them in a row (orientation 101, the default) or a column (orientation 100).
 * measureChildren has to run before layoutChildren, because layout reads childSizes and each
 * child's measured size. layoutChildren also needs setLayoutParams first, since it reads alignment
 * codes from those params and throws through MediaUtils2.throwUninitializedProperty when they are
 * null. Nested groups are measured and laid out by direct recursion, plain Views through
 * View.measure and View.layout, and attachParent records each child's parent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.zoho.creator.zml.android.R;

import java.util.ArrayList;

public final class LinearGroup implements LayoutContainer {
   /**
    * layoutChildren reads it for the current configuration's layout direction.
    */
   public final Context context;
   /**
    * Set by the containing group's attachParent; while it is non-null, later attach attempts by
    * other groups only log a warning.
    */
   public LayoutContainer parentGroup;
   /**
    * When false, layoutChildren lays out left-to-right even under an RTL configuration; starts
    * true.
    */
   public boolean resolveRtl;
   /**
    * In a row, makes measureChildren re-measure every child to the tallest child's height, not
    * just the match-height ones.
    */
   public boolean measureWithLargestChild;
   /**
    * Results of measureChildren: the spec size when its mode is EXACTLY, otherwise content size
    * plus padding.
    */
   public int measuredWidth;
   public int measuredHeight;
   /**
    * Subtracted, together with padding, from an exact width before percentage weights are applied,
    * so weighted children split what is left.
    */
   public int usedWidthInWeightedLayout;
   /**
    * 101 (the default) lays children out in a row, 100 stacks them in a column.
    */
   public int orientation = 101;
   /**
    * Children in insertion order; in a row under RTL, layoutChildren walks the list backwards so
    * the first child lands rightmost.
    */
   public final ArrayList<LayoutItem> children;
   /**
    * This group's own params; layoutChildren reads minHeight as the horizontal alignment code and
    * maxHeight as the vertical one.
    */
   public ExtendedLayoutParams layoutParams;
   /**
    * Content size from the last measureChildren, margins included: [0] width, [1] height. In a row
    * [0] is the sum of child widths and [1] the tallest child; in a column it is the other way
    * round.
    */
   public final int[] childSizes;
   /**
    * Padding set through setPadding; under RTL, layoutChildren applies left as the right inset and
    * right as the left inset.
    */
   public final Rect padding;

   /**
    * Starts with no children, zero padding, RTL resolution on and orientation 101; layoutParams
    * stays null until setLayoutParams.
    */
   public LinearGroup(Context context) {
      super();
      this.context = context;
      this.children = new ArrayList(0);
      this.childSizes = new int[2];
      this.padding = new Rect(0, 0, 0, 0);
      this.resolveRtl = true;
   }

   /**
    * Records the child and its parent link only; it does not add a View to any ViewGroup, and a
    * nested group that already has a parent is still added after the warning.
    */
   @Override
   public void addChild(LayoutItem child) {
      attachParent(child);
      this.children.add(child);
   }

   /**
    * Swaps oldChild for newChild at the same list index, matched through MediaUtils2.areEqual;
    * nothing changes when oldChild is absent. If both are Views, the real view hierarchy is
    * updated too, keeping the same position in oldChild's parent.
    */
   @Override
   public void replaceChild(LayoutItem newChild, LayoutItem oldChild) {
      ArrayList children = this.children;
      int indexOfChild = -1;
      int i = 0;
      int size;

      // Linear scan that stops at the first match, so with duplicates only the earliest entry is
      // replaced.
      for(size = children.size(); i < size; ++i) {
         if (MediaUtils2.areEqual(children.get(i), oldChild)) {
            indexOfChild = i;
            break;
         }
      }

      if (indexOfChild != -1) {
         this.attachParent(newChild);
         this.children.set(indexOfChild, newChild);
         if (newChild instanceof View && oldChild instanceof View) {
            View oldView = (View)oldChild;
            ViewParent parent = oldView.getParent();
            // When both are Views, oldChild must be attached to a parent; a detached old view
            // makes the method throw after the list has already been updated.
            if (parent == null) {
               throw new NullPointerException();
            }
            ViewGroup viewGroup = (ViewGroup)parent;
            // Removing then adding at the same index keeps sibling order in the real parent; the
            // cast assumes that parent is a ViewGroup.
            i = viewGroup.indexOfChild(oldView);
            viewGroup.removeViewAt(i);
            viewGroup.addView((View)newChild, i);
         }

      }
   }

   /**
    * Positions the children inside the box l,t,r,b using sizes from the last measureChildren. A
    * start position for the whole run of children comes from this group's alignment codes, then
    * each child is placed along the main axis, aligned on the cross axis, clipped to the content
    * box and either recursed into or passed to View.layout.
    */
   public void layoutChildren(int l, int t, int r, int b) {
      // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; mirroring needs both the flag and the
      // configuration.
      boolean mIsRtl = this.resolveRtl && this.context.getResources().getConfiguration().getLayoutDirection() == 1;
      // Content box after padding, with left and right padding swapped under RTL so they act as
      // start and end.
      int currentLeft = l + (mIsRtl ? this.padding.right : this.padding.left);
      int currentTop = t + this.padding.top;
      int currentRight = r - (mIsRtl ? this.padding.left : this.padding.right);
      int currentBottom = b - this.padding.bottom;
      int indexIncrement;
      int startIndex;
      // position of the next child; the current* values stay the content bounds
      int childLeft;
      int childTop;
      ExtendedLayoutParams groupParams;
      // Row: minHeight picks where the run of childSizes[0] pixels starts; 111 is start-aligned
      // and 112 end-aligned, both mirrored under RTL, and unknown codes fall back to the left
      // edge.
      if (this.orientation == 101) {
         startIndex = mIsRtl ? this.children.size() - 1 : 0;
         indexIncrement = mIsRtl ? -1 : 1;
         groupParams = this.layoutParams;
         if (groupParams == null) {
            MediaUtils2.throwUninitializedProperty("mParams");
            throw null;
         }

         // 110 delegates to AnalyticsTracker.alignedStart with the free width, the run width, 2
         // and the left edge.
         switch(groupParams.minHeight) {
         case 110:
            childLeft = AnalyticsTracker.alignedStart(currentRight - currentLeft, this.childSizes[0], 2, currentLeft);
            break;
         case 111:
            if (mIsRtl) {
               // Example: content 0..400 and run width 300 under RTL start at 100, so the run ends
               // flush with the right edge.
               childLeft = currentRight - this.childSizes[0];
            } else {
               childLeft = currentLeft;
            }
            break;
         case 112:
            if (mIsRtl) {
               childLeft = currentLeft;
            } else {
               childLeft = currentRight - this.childSizes[0];
            }
            break;
         default:
            childLeft = currentLeft;
         }
         // The row starts at the top edge; each child's vertical position is decided per child in
         // the loop.
         childTop = currentTop;
      } else {
         // Column: children are visited in list order even under RTL; maxHeight picks where the
         // stack of childSizes[1] pixels starts, 122 against the bottom edge and unknown codes at
         // the top.
         startIndex = 0;
         indexIncrement = 1;
         groupParams = this.layoutParams;
         if (groupParams == null) {
            MediaUtils2.throwUninitializedProperty("mParams");
            throw null;
         }

         switch(groupParams.maxHeight) {
         case 120:
            // 120 delegates to AnalyticsTracker.alignedStart with the free height, the stack
            // height, 2 and the top edge.
            childTop = AnalyticsTracker.alignedStart(currentBottom - currentTop, this.childSizes[1], 2, currentTop);
            break;
         case 122:
            childTop = currentBottom - this.childSizes[1];
            break;
         default:
            childTop = currentTop;
         }
         childLeft = currentLeft;
      }

      int i = 0;

      for(int count = this.children.size(); i < count; ++i) {
         // Maps loop step to list index: for 3 children under RTL, i = 0, 1, 2 gives 2, 1, 0.
         Object child0 = this.children.get(indexIncrement * i + startIndex);
         LayoutItem child = (LayoutItem)child0;
         ExtendedLayoutParams params = LayoutParamsHelper.getLayoutParams(child);
         // Children without params are skipped entirely and do not advance the position.
         if (params != null) {
            int marginStart = mIsRtl ? params.rightMargin : params.leftMargin;
            int marginEnd = mIsRtl ? params.leftMargin : params.rightMargin;
            int childWidth;
            int childHeight;
            // Nested groups are not Views, so their sizes come from their own measureChildren
            // fields and visibility is not checked.
            if (child instanceof LinearGroup) {
               childWidth = ((LinearGroup)child).measuredWidth;
               childHeight = ((LinearGroup)child).measuredHeight;
            } else {
               // Items that are neither a group nor a View, and Views that are GONE (8), take no
               // space.
               if (!(child instanceof View)) {
                  continue;
               }

               if (((View)child).getVisibility() == 8) {
                  continue;
               }

               childWidth = ((View)child).getMeasuredWidth();
               childHeight = ((View)child).getMeasuredHeight();
            }

            // isHidden is a one-shot request: it is cleared here, and a child larger than this
            // group's content area less its margins is scaled down keeping its aspect ratio, the
            // new size written back into its params for later measures.
            if (params.isHidden) {
               params.isHidden = false;
               boolean shouldSetValues = false;
               int availableWidth = this.measuredWidth - this.padding.right - this.padding.left - marginStart - marginEnd;
               int availableHeight = this.measuredHeight - this.padding.top - this.padding.bottom - params.topMargin - params.bottomMargin;
               // Width first: with 300 available and a 600x400 child, height becomes 300/600*400 =
               // 200 and width 300. A zero dimension skips its check, so there is no division by
               // zero.
               if (childWidth > 0 && childWidth > availableWidth) {
                  childHeight = (int)((float)availableWidth / (float)childWidth * (float)childHeight);
                  childWidth = availableWidth;
                  shouldSetValues = true;
               }

               // Then height: if only 150 is available, that 300x200 result becomes width
               // 150/200*300 = 225 and height 150.
               if (childHeight > 0 && childHeight > availableHeight) {
                  childWidth = (int)((float)availableHeight / (float)childHeight * (float)childWidth);
                  childHeight = availableHeight;
                  shouldSetValues = true;
               }

               // Params change only if scaling happened; otherwise width and height keep values
               // such as -1 or -2.
               if (shouldSetValues) {
                  params.height = childHeight;
                  params.width = childWidth;
               }
            }

            int newCurrentTop;
            int newCurrentLeft;
            // Row: the child sits at the running x plus its start margin, while its y comes from
            // the alignment code in maxHeight.
            if (this.orientation == 101) {
               newCurrentLeft = childLeft + marginStart;
               groupParams = this.layoutParams;
               if (groupParams == null) {
                  MediaUtils2.throwUninitializedProperty("mParams");
                  throw null;
               }

               switch(groupParams.maxHeight) {
               case 120:
                  // 120 centers the margin box: with content 0..100, zero margins and height 40,
                  // the top is 50 - 20 = 30.
                  newCurrentTop = params.topMargin + (currentTop + currentBottom) / 2 - (params.topMargin + childHeight + params.bottomMargin) / 2;
                  break;
               case 122:
                  // 122 puts the bottom margin against the content bottom; any other code puts the
                  // child at the top plus its top margin.
                  newCurrentTop = currentBottom - childHeight - params.bottomMargin;
                  break;
               default:
                  newCurrentTop = currentTop + params.topMargin;
               }
            } else {
               // Column: y is the running position plus the top margin, and x comes from
               // minHeight, where 111 and 112 are start and end, swapped under RTL.
               newCurrentTop = childTop + params.topMargin;
               groupParams = this.layoutParams;
               if (groupParams == null) {
                  MediaUtils2.throwUninitializedProperty("mParams");
                  throw null;
               }

               switch(groupParams.minHeight) {
               case 110:
                  // 110 centers the margin box horizontally: content 0..200, width 60 and zero
                  // margins give 100 - 30 = 70.
                  newCurrentLeft = (currentLeft + currentRight) / 2 + marginStart - (marginStart + childWidth + marginEnd) / 2;
                  break;
               case 111:
                  if (mIsRtl) {
                     newCurrentLeft = currentRight - childWidth - marginEnd;
                  } else {
                     newCurrentLeft = currentLeft + marginStart;
                  }
                  break;
               case 112:
                  if (mIsRtl) {
                     newCurrentLeft = currentLeft + marginStart;
                  } else {
                     newCurrentLeft = currentRight - childWidth - marginEnd;
                  }
                  break;
               default:
                  newCurrentLeft = currentLeft + marginStart;
               }
            }

            // Clamps the child into the content box: it can't start before the box and its right
            // and bottom edges are cut at the box's far edges, so an oversized child is laid out
            // smaller than measured. r and b are reused as the child's right and bottom.
            childLeft = Math.max(newCurrentLeft, currentLeft);
            childTop = Math.max(newCurrentTop, currentTop);
            r = Math.min(childLeft + childWidth, currentRight);
            b = Math.min(childTop + childHeight, currentBottom);
            // Nested groups receive their bounds and lay out recursively; Views get View.layout
            // with the same edges.
            if (child instanceof LinearGroup) {
               ((LinearGroup)child).layoutChildren(childLeft, childTop, r, b);
            } else if (child instanceof View) {
               ((View)child).layout(childLeft, childTop, r, b);
            }

            // Advances from the clamped position: in a column by height plus bottom margin,
            // otherwise by width plus end margin, so the gap between neighbours is one child's end
            // margin plus the next child's start margin.
            if (this.orientation == 100) {
               childTop += childHeight + params.bottomMargin;
            } else {
               childLeft += childWidth + marginEnd;
            }
         }
      }

   }

   /**
    * Measures the children against the parent's specs and stores the content size in childSizes
    * and this group's size in measuredWidth/measuredHeight. -3 sizes are rewritten to -1 (match
    * parent) or -2 (wrap content) before measuring. In a column, children whose height is -3 then
    * share the height left over; in a row, match-height children, or all of them with
    * measureWithLargestChild, are re-measured to the tallest child's height.
    */
   public void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
      if (this.orientation == 100) {
         // 1073741824 is View.MeasureSpec.EXACTLY; only that mode's size is read, other modes
         // leave the size at 0.
         boolean exactWidth = View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824;
         int widthSize = 0;
         if (exactWidth) {
            widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
         }

         boolean exactHeight = View.MeasureSpec.getMode(heightMeasureSpec) == 1073741824;
         int heightSize = 0;
         if (exactHeight) {
            heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
         }

         int horizontalPadding = this.padding.left + this.padding.right;
         int verticalPadding = this.padding.top + this.padding.bottom;
         // Reset so repeated measures don't accumulate; the MeasuredSize is reused as
         // measureChild's out-parameter for each child.
         this.childSizes[0] = 0;
         this.childSizes[1] = 0;
         MeasuredSize measuredChildSize = new MeasuredSize();
         measuredChildSize.width = 0;
         measuredChildSize.height = 0;
         // Counts children whose -3 height was turned into -2 for the first pass; they share the
         // leftover height afterwards.
         int matchVerticalChildCount = 0;
         int i = 0;

         for(int count = this.children.size(); i < count; ++i) {
            Object child = this.children.get(i);
            LayoutItem layoutItem = (LayoutItem)child;
            ExtendedLayoutParams layoutParams = LayoutParamsHelper.getLayoutParams(layoutItem);
            if (layoutParams != null) {
               // Negative weights are clamped to 0, which disables weighting.
               layoutParams.weight = Math.max(layoutParams.weight, 0.0F);
               // In a column a -3 width becomes -1 for good; it is not restored.
               if (layoutParams.width == -3) {
                  layoutParams.width = -1;
               }

               // A -3 height counts as match-height only when this group's height is exact. A sole
               // child simply becomes -1; with siblings it is measured as -2 first and later given
               // a share of the leftover.
               boolean matchHeight = exactHeight && layoutParams.height == -3;
               if (matchHeight) {
                  if (this.children.size() == 1) {
                     layoutParams.height = -1;
                  } else {
                     layoutParams.height = -2;
                     ++matchVerticalChildCount;
                  }
               }

               int childWidthMeasureSpec;
               // Weights are percentages applied only to zero-width children: exact width 1000,
               // used width 0, padding 0, weight 50 and 10+10 margins give exactly 1000*50/100 -
               // 20 = 480. Without an exact width the child wraps its content.
               if ((double)layoutParams.weight > (double)0.0F && layoutParams.width == 0) {
                  childWidthMeasureSpec = widthSize - this.usedWidthInWeightedLayout - horizontalPadding;
                  if (exactWidth) {
                     childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)Math.max((float)childWidthMeasureSpec * layoutParams.weight / (float)100, (float)0) - layoutParams.leftMargin - layoutParams.rightMargin, 1073741824);
                  } else {
                     childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, layoutParams.leftMargin + horizontalPadding + layoutParams.rightMargin, -2);
                  }
               } else {
                  childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, layoutParams.leftMargin + horizontalPadding + layoutParams.rightMargin, layoutParams.width);
               }

               // Heights of earlier children count as used space, so each child's spec only offers
               // what remains and later children can get less.
               int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, this.childSizes[1] + layoutParams.topMargin + layoutParams.bottomMargin + verticalPadding, layoutParams.height);
               measureChild(layoutItem, layoutParams, childWidthMeasureSpec, childHeightMeasureSpec, measuredChildSize);
               // Column content: width is the widest margin box, height the sum of all of them.
               this.childSizes[0] = Math.max(this.childSizes[0], measuredChildSize.width);
               this.childSizes[1] += measuredChildSize.height;
               // Restores -3 so the second pass and future measures can still find match-height
               // children.
               if (matchHeight) {
                  layoutParams.height = -3;
               }
            }
         }

         if (matchVerticalChildCount > 0) {
            // Leftover after padding and earlier children, split evenly by integer division: exact
            // height 600, no padding, 400 used and two such children give 100 each. A share of 0
            // or less leaves them at their wrap size.
            int heightShare = (heightSize - verticalPadding - this.childSizes[1]) / matchVerticalChildCount;
            if (heightShare > 0) {
               i = 0;

               for(int count = this.children.size(); i < count; ++i) {
                  Object child = this.children.get(i);
                  LayoutItem item = (LayoutItem)child;
                  ExtendedLayoutParams layoutParams = LayoutParamsHelper.getLayoutParams(item);
                  // Re-measures each -3 child at exactly its current height plus its share minus
                  // its own vertical margins; its width spec comes from params without weighting.
                  if (layoutParams != null && exactHeight && layoutParams.height == -3) {
                     if (item instanceof LinearGroup) {
                        measuredChildSize.width = ((LinearGroup)item).measuredWidth;
                        measuredChildSize.height = ((LinearGroup)item).measuredHeight;
                     } else if (item instanceof View) {
                        measuredChildSize.width = ((View)item).getMeasuredWidth();
                        measuredChildSize.height = ((View)item).getMeasuredHeight();
                     } else {
                        measuredChildSize.width = 0;
                        measuredChildSize.height = 0;
                     }

                     int extraHeight = heightShare - layoutParams.topMargin - layoutParams.bottomMargin;
                     int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, layoutParams.leftMargin + horizontalPadding + layoutParams.rightMargin, layoutParams.width);
                     int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(extraHeight + measuredChildSize.height, 1073741824);
                     measureChild(item, layoutParams, childWidthMeasureSpec, childHeightMeasureSpec, measuredChildSize);
                     this.childSizes[0] = Math.max(this.childSizes[0], measuredChildSize.width);
                     // Only the added height is counted, since the first pass already counted the
                     // child's previous height and margins.
                     this.childSizes[1] += extraHeight;
                  }
               }
            }
         }

         // Exact specs win; otherwise the group wraps its content plus padding. Content larger
         // than an exact size does not change these values.
         this.measuredWidth = exactWidth ? widthSize : this.childSizes[0] + horizontalPadding;
         this.measuredHeight = exactHeight ? heightSize : this.childSizes[1] + verticalPadding;
      } else if (this.orientation == 101) {
         boolean exactWidth = View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824;
         int widthSize = 0;
         if (exactWidth) {
            widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
         }

         boolean exactHeight = View.MeasureSpec.getMode(heightMeasureSpec) == 1073741824;
         int heightSize = 0;
         if (exactHeight) {
            heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
         }

         this.childSizes[1] = 0;
         this.childSizes[0] = 0;
         // Horizontal space already used (padding plus earlier children with margins); it reduces
         // the width offered to later children.
         int needWidthMeasure = this.padding.left + this.padding.right;
         int matchHorizontalChildCount = 0;
         int largestHeight = 0;
         int i = 0;

         for(int count = this.children.size(); i < count; ++i) {
            Object child0 = this.children.get(i);
            LayoutItem child = (LayoutItem)child0;
            ExtendedLayoutParams layoutParams = LayoutParamsHelper.getLayoutParams(child);
            if (layoutParams != null) {
               // In a row a -3 height becomes -1 for good; a -3 width becomes -1 for a sole child
               // or -2 with siblings, and is restored after measuring.
               if (layoutParams.height == -3) {
                  layoutParams.height = -1;
               }

               boolean matchWidth = layoutParams.width == -3;
               if (matchWidth) {
                  if (this.children.size() == 1) {
                     layoutParams.width = -1;
                  } else {
                     layoutParams.width = -2;
                  }
               }

               // Children with height -1, including former -3 heights, are counted for the stretch
               // pass below.
               int childHeightMeasureSpec = layoutParams.height;
               if (childHeightMeasureSpec == -1) {
                  ++matchHorizontalChildCount;
               }

               // Unlike the column case, earlier siblings don't consume height; each child sees
               // the full height less padding and its margins.
               childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, this.padding.top + this.padding.bottom + layoutParams.topMargin + layoutParams.bottomMargin, childHeightMeasureSpec);
               layoutParams.weight = Math.max(layoutParams.weight, 0.0F);
               float weight = layoutParams.weight;
               int childWidthMeasureSpec;
               // Same percentage weighting as the column: exact width 1000, used 200, padding 0
               // and weight 25 give 200 minus margins, as an EXACTLY spec.
               if ((double)layoutParams.weight > (double)0.0F && layoutParams.width == 0) {
                  if (exactWidth) {
                     childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)Math.max((float)(widthSize - this.usedWidthInWeightedLayout - this.padding.left - this.padding.right) * weight / (float)100, (float)0) - layoutParams.leftMargin - layoutParams.rightMargin, 1073741824);
                  } else {
                     childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, needWidthMeasure + layoutParams.leftMargin + layoutParams.rightMargin, -2);
                  }
               } else {
                  // Unweighted children, and weighted ones without an exact width, get the parent
                  // width minus padding and everything measured before them, so later children can
                  // be squeezed.
                  childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, needWidthMeasure + layoutParams.leftMargin + layoutParams.rightMargin, layoutParams.width);
               }

               int elementWidth;
               int elementHeight;
               // Measures inline rather than through measureChild but yields margin-inclusive
               // sizes the same way; other item types count as zero.
               if (child instanceof LinearGroup) {
                  LinearGroup group = (LinearGroup)child;
                  group.measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
                  elementWidth = group.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin;
                  elementHeight = group.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin;
               } else if (child instanceof View) {
                  View targetView = (View)child;
                  targetView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                  elementWidth = targetView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                  elementHeight = targetView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
               } else {
                  elementWidth = 0;
                  elementHeight = 0;
               }

               needWidthMeasure += elementWidth;
               this.childSizes[0] += elementWidth;
               // largestHeight mirrors childSizes[1], the tallest margin box so far.
               largestHeight = Math.max(this.childSizes[1], elementHeight);
               this.childSizes[1] = largestHeight;
               if (matchWidth) {
                  layoutParams.width = -3;
               }
            }
         }

         // Stretch pass: re-measures children to largestHeight when measureWithLargestChild is set
         // or some child has a -1 height.
         boolean measureWithLargestChild = this.measureWithLargestChild;
         if (measureWithLargestChild || matchHorizontalChildCount > 0) {
            // without largest-child measuring only the match-height children are stretched
            boolean onlyMatchHeight = !measureWithLargestChild && matchHorizontalChildCount > 0;
            i = 0;

            for(int count = this.children.size(); i < count; ++i) {
               Object child = this.children.get(i);
               LayoutItem layoutItem = (LayoutItem)child;
               // With measureWithLargestChild set, a child without params is still stretched,
               // using zero vertical margins.
               ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)LayoutParamsHelper.getLayoutParams(layoutItem);
               if (onlyMatchHeight) {
                  if (marginLayoutParams == null) {
                     continue;
                  }

                  int height = marginLayoutParams.height;
                  if (height != -3 && height != -1) {
                     continue;
                  }
               }

               int verticalMargins;
               if (marginLayoutParams != null) {
                  verticalMargins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
               } else {
                  verticalMargins = 0;
               }

               // A group keeps its width as an exact spec and gets largestHeight less its margins
               // as height, unless its measured height already equals largestHeight; GONE Views
               // are left alone.
               if (layoutItem instanceof LinearGroup) {
                  LinearGroup group = (LinearGroup)layoutItem;
                  int width = group.measuredWidth;
                  if (group.measuredHeight != largestHeight) {
                     group.measureChildren(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(largestHeight - verticalMargins, 1073741824));
                  }
               } else if (layoutItem instanceof View && ((View)layoutItem).getVisibility() != 8) {
                  int width = ((View)layoutItem).getMeasuredWidth();
                  if (((View)layoutItem).getMeasuredHeight() != largestHeight) {
                     ((View)layoutItem).measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(largestHeight - verticalMargins, 1073741824));
                  }
               }
            }
         }

         // The stretch pass leaves childSizes untouched, so the row's size comes from the first
         // pass.
         this.measuredWidth = exactWidth ? widthSize : this.childSizes[0] + this.padding.left + this.padding.right;
         this.measuredHeight = exactHeight ? heightSize : this.childSizes[1] + this.padding.top + this.padding.bottom;
      }

   }

   /**
    * Measures one child with the given specs and writes its size, including the params' margins,
    * into childOutSize; items that are neither a group nor a View report 0x0. params must be
    * non-null.
    */
   public static void measureChild(LayoutItem child, ExtendedLayoutParams params, int parentWIdthSpec, int parentHeightSpec, MeasuredSize childOutSize) {
      if (child instanceof LinearGroup) {
         ((LinearGroup)child).measureChildren(parentWIdthSpec, parentHeightSpec);
         childOutSize.width = ((LinearGroup)child).measuredWidth + params.leftMargin + params.rightMargin;
         childOutSize.height = ((LinearGroup)child).measuredHeight + params.topMargin + params.bottomMargin;
      } else if (child instanceof View) {
         ((View)child).measure(parentWIdthSpec, parentHeightSpec);
         childOutSize.width = ((View)child).getMeasuredWidth() + params.leftMargin + params.rightMargin;
         childOutSize.height = ((View)child).getMeasuredHeight() + params.topMargin + params.bottomMargin;
      } else {
         childOutSize.width = 0;
         childOutSize.height = 0;
      }

   }

   /**
    * Only stored; it is used by the next measureChildren and layoutChildren.
    */
   @Override
   public void setPadding(int left, int top, int right, int bottom) {
      this.padding.set(left, top, right, bottom);
   }

   /**
    * Both dimensions -2, ViewGroup.LayoutParams.WRAP_CONTENT.
    */
   @Override
   public ExtendedLayoutParams getDefaultLayoutParams() {
      return new ExtendedLayoutParams(-2, -2);
   }

   @Override
   public int getInternalChildCount() {
      return this.children.size();
   }

   @Override
   public void setMeasureWithLargestChild(boolean measureWithLargestChild) {
      this.measureWithLargestChild = measureWithLargestChild;
   }

   /**
    * Read by the next measureChildren when sizing weighted children.
    */
   @Override
   public void setUsedWidthInWeightedLayout(int usedWidthInWeightedLayout) {
      this.usedWidthInWeightedLayout = usedWidthInWeightedLayout;
   }

   @Override
   public void setLayoutParams(ExtendedLayoutParams layoutParams) {
      this.layoutParams = layoutParams;
   }

   /**
    * Links item to this group: a nested group gets parentGroup set unless it already has one, in
    * which case only a warning is logged and the old parent stays; a View gets this group as its
    * R.id.elementParent tag, replacing any earlier one.
    */
   public void attachParent(LayoutItem item) {
      if (item instanceof LinearGroup) {
         if (((LinearGroup)item).parentGroup != null) {
            TooltipLogger.warn("ZMLVirtualViewGroup have parent ...");
         } else {
            ((LinearGroup)item).parentGroup = (LayoutContainer)this;
         }
      } else if (item instanceof View) {
         ((View)item).setTag(R.id.elementParent, this);
      }

   }
}
