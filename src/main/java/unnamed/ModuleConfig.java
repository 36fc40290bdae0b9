/*
 * Holds measured layout values and forwards every MeasuredLayout query to the wrapped placeable,
 * so it reports that placeable's size, alignment lines and content. applyScrollDelta tries to
 * absorb a scroll offset without building new layout data. It checks that the new index stays
 * inside the node and that the move fits within the room given by startIndex and endIndex. It then
 * shifts each scrollable child's offset, stored positions and animation positions in place, and
 * returns a copy with the new index. A null result means the shift was refused and nothing was
 * changed.
 */
package unnamed;

import java.util.List;
import java.util.Map;

    public final class ModuleConfig implements MeasuredLayout {
        public final LayoutRange layoutNode;
        public final int index;
        public final boolean isVertical;
        public final float spacing;
        public final MeasuredLayout placeable;
        public final float crossAxisSpacing;
        public final boolean reversed;
        public final CoroutineScope2 alignment;
        public final DensityConverter density;
        public final long packedSize;
        public final int span;
        public final List children;
        public final int startIndex;
        public final int endIndex;
        public final int mainAxisAlignment;
        public final Orientation4 layoutDirection;
        public final int lineIndex;
        public final int lineCount;

        public ModuleConfig(LayoutRange layoutNode, int index, boolean isVertical, float spacing, MeasuredLayout placeable, float crossAxisSpacing, boolean reversed, CoroutineScope2 alignment, DensityConverter density, long packedSize, int span, List children, int startIndex, int endIndex, int mainAxisAlignment, Orientation4 layoutDirection, int lineIndex, int lineCount) {
            this.layoutNode = layoutNode;
            this.index = index;
            this.isVertical = isVertical;
            this.spacing = spacing;
            this.placeable = placeable;
            this.crossAxisSpacing = crossAxisSpacing;
            this.reversed = reversed;
            this.alignment = alignment;
            this.density = density;
            this.packedSize = packedSize;
            this.span = span;
            this.children = children;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.mainAxisAlignment = mainAxisAlignment;
            this.layoutDirection = layoutDirection;
            this.lineIndex = lineIndex;
            this.lineCount = lineCount;
        }

        @Override // unnamed.MeasuredLayout
        public final Map getAlignmentLines() {
            return this.placeable.getAlignmentLines();
        }

        @Override // unnamed.MeasuredLayout
        public final void placeChildren() {
            this.placeable.placeChildren();
        }

        @Override // unnamed.MeasuredLayout
        public final UnaryFunction getRulers() {
            return this.placeable.getRulers();
        }

        @Override // unnamed.MeasuredLayout
        public final TwoArgFunction getContent() {
            return this.placeable.getContent();
        }

        @Override // unnamed.MeasuredLayout
        public final UnaryFunction getLayoutCallback() {
            return this.placeable.getLayoutCallback();
        }

        /**
         * The new index is index minus offset and must lie in 0 up to, but not including,
         * layoutNode's main-axis size. Returns null without changes when reversed, when there are
         * no children or no layoutNode, or when the first or last child is nonScrollable.
         */
        public final ModuleConfig applyScrollDelta(int offset, boolean updateAnimations) {
            LayoutRange layoutNode;
            if (reversed) {
                return null;
            }
            List list = children;
            if (list.isEmpty() || (layoutNode = this.layoutNode) == null) {
                return null;
            }
            int nodeSize = layoutNode.getMainAxisSize();
            int newIndex = index - offset;
            if (newIndex < 0 || newIndex >= nodeSize) {
                return null;
            }
            LayoutRange first = (LayoutRange) ListUtils3.first(list);
            LayoutRange last = (LayoutRange) ListUtils3.last(list);
            if (first.nonScrollable || last.nonScrollable) {
                return null;
            }
            int firstOffset = first.offset;
            int end = endIndex;
            int start = startIndex;
            // The move must be smaller than the room at both ends. For a negative offset, that
            // room runs from startIndex and endIndex to the first and last child's far edges. For
            // a positive offset, it runs from each child's offset to startIndex and endIndex.
            // Example: startIndex 30, first.offset 25 and offset 5 give room 5, which is not more
            // than 5, so null is returned.
            if (offset < 0) {
                if (Math.min((first.getMainAxisSize() + firstOffset) - start, (last.getMainAxisSize() + last.offset) - end) <= (-offset)) {
                    return null;
                }
            } else if (Math.min(start - firstOffset, end - last.offset) <= offset) {
                return null;
            }
            int size = list.size();
            // Children are changed in place and the same list goes into the returned copy, so
            // every refusal has to happen before this loop, as it does.
            for (int childIndex = 0; childIndex < size; childIndex++) {
                LayoutRange child = (LayoutRange) list.get(childIndex);
                boolean childVertical = child.isVertical;
                int[] offsets = child.placeableOffsets;
                if (!child.nonScrollable) {
                    child.offset += offset;
                    // Offsets are stored as x/y pairs; only the main-axis component moves
                    for (int offsetIndex = 0; offsetIndex < offsets.length; offsetIndex++) {
                        if ((childVertical && offsetIndex % 2 != 0) || (!childVertical && offsetIndex % 2 == 0)) {
                            offsets[offsetIndex] = offsets[offsetIndex] + offset;
                        }
                    }
                    // Animation offsets pack x in the high 32 bits and y in the low 32, and only
                    // the main-axis half is shifted. For example, a vertical child at (10, 40)
                    // moved by 5 becomes (10, 45).
                    if (updateAnimations) {
                        int placeableCount = child.placeables.size();
                        for (int placeableIndex = 0; placeableIndex < placeableCount; placeableIndex++) {
                            AnimatableState animatableState = child.animator.getAnimation(placeableIndex, child.key);
                            if (animatableState != null) {
                                long packed = animatableState.rawOffset;
                                int x;
                                int y;
                                if (childVertical) {
                                    x = (int) (packed >> 32);
                                    y = ((int) (packed & 4294967295L)) + offset;
                                } else {
                                    x = ((int) (packed >> 32)) + offset;
                                    y = (int) (packed & 4294967295L);
                                }
                                animatableState.rawOffset = (y & 4294967295L) | ((long) x << 32);
                            }
                        }
                    }
                }
            }
            // The copy shares the same children list and placeable, stores offset in the spacing
            // slot and keeps startIndex and endIndex unchanged.
            return new ModuleConfig(this.layoutNode, newIndex, this.isVertical || offset > 0, offset, this.placeable, this.crossAxisSpacing, this.reversed, this.alignment, this.density, this.packedSize, this.span, this.children, this.startIndex, this.endIndex, this.mainAxisAlignment, this.layoutDirection, this.lineIndex, this.lineCount);
        }

        /**
         * Packs the placeable's current width into the high 32 bits and height into the low 32, so
         * width 100 and height 50 give (100L << 32) | 50. The mask stops a negative height from
         * filling the high bits.
         */
        public final long getPackedSize() {
            return ((long) this.placeable.getWidth() << 32) | (this.placeable.getHeight() & 4294967295L);
        }

        @Override // unnamed.MeasuredLayout
        public final int getHeight() {
            return this.placeable.getHeight();
        }

        @Override // unnamed.MeasuredLayout
        public final int getWidth() {
            return this.placeable.getWidth();
        }
    }
