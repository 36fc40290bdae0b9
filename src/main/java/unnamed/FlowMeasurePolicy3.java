/*
 * Measures and arranges children in wrapping lines, with per-item grow, shrink, basis, stretch and
 * baseline rules read from parent data, and answers the four intrinsic-size queries. measure
 * builds an ItemInfo per child, breaks the items into lines by the main-axis limit and calls
 * arrangeLine to size each line. It then calls measureItem to measure each child, adds cross-axis
 * stretch and baseline passes, places lines on the cross axis, and returns a size plus a placement
 * lambda. The intrinsic queries either sum or take the maximum of intrinsicItemSize, or call
 * computeLinesSize for the cross extent of wrapped lines. Every call first refreshes the single
 * shared layoutParams from specState through resolveLayoutParams.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every measure and intrinsic call reads the spec from specState. When ButtonContent.isEnabled
 * reports true for isFixedWidth or isFixedHeight, that extent may grow past its constraint, and
 * the amount past it is passed to the matching collector.
 */
public final class FlowMeasurePolicy3 implements MeasurePolicy {
    /**
     * Its value is cast to FlowLayoutSpec on every measure and intrinsic call, so a change to the
     * state takes effect on the next pass.
     */
    public final MutableState specState;
    public final ScrollMode2 isFixedHeight;
    public final ScrollMode2 isFixedWidth;
    /**
     * Receives the height overflow through trimTo at the end of measure; it gets 0 when
     * isFixedHeight is not enabled or nothing overflows.
     */
    public final BufferedFlowCollector crossAxisSpacing;
    /**
     * Receives the width overflow through trimTo at the end of measure; it gets 0 when
     * isFixedWidth is not enabled or nothing overflows.
     */
    public final BufferedFlowCollector mainAxisSpacing;
    /**
     * One instance for the life of the policy: resolveLayoutParams rewrites it in place on every
     * call, and measure hands the same object to the placement lambda.
     */
    public final FlexBoxConfig layoutParams;

    public FlowMeasurePolicy3(MutableState specState, String aSpec, BufferedFlowCollector mainAxisSpacing, BufferedFlowCollector crossAxisSpacing, ScrollMode2 isFixedWidth, ScrollMode2 isFixedHeight) {
        super();
        this.specState = specState;
        this.mainAxisSpacing = mainAxisSpacing;
        this.crossAxisSpacing = crossAxisSpacing;
        this.isFixedWidth = isFixedWidth;
        this.isFixedHeight = isFixedHeight;
        // Starts from all-zero direction, wrap, alignment and gaps; resolveLayoutParams overwrites
        // every one of these before any measurement reads them.
        FlexBoxConfig config = new FlexBoxConfig();
        config.density = OverflowKt.EmptyInsets;
        SizeHelper.createDefault(0, 0, 0, 0, 15);
        config.direction = 0;
        config.wrap = 0;
        config.justifyContent = 0;
        config.alignItems = 0;
        config.alignContent = 0;
        config.rowGap = 0.0f;
        config.columnGap = 0.0f;
        this.layoutParams = config;
    }

    /**
     * Returns the summed cross size of all lines plus the line gap between them, for intrinsic
     * queries. Each child gets a basis and minimum, the items are split into lines by mainDimSize,
     * and each line is grown or shrunk to fit. Each line's cross size is the largest fixed cross
     * size or lineSizeFunc result for its items. intrinsicSizeFunc supplies the basis when none
     * can be resolved, and lineSizeFunc takes the child and its resolved main size.
     */
    public static int computeLinesSize(FlexBoxConfig config, List list, int mainDimSize, ViewFactory density, boolean isVerticalMode, UnaryFunction intrinsicSizeFunc, TwoArgFunction lineSizeFunc) {
        long layoutConstraints;
        int neededSize;
        // gap is the space put between neighbouring items on one line, and gap2 is the space put
        // between lines; only whole-line spacing uses gap2.
        int gap = config.crossSize();
        int gap2 = config.mainSize();
        // With an unbounded main size the children see InfiniteConstraints; otherwise the main
        // axis is pinned to exactly mainDimSize with an open cross axis, and fixedMainSize is
        // checked against that.
        if (mainDimSize == Integer.MAX_VALUE) {
            layoutConstraints = OverflowKt.InfiniteConstraints;
        } else {
            layoutConstraints = SizeHelper.create(mainDimSize, mainDimSize, 0, Integer.MAX_VALUE);
        }
        ArrayList measuredItems = new ArrayList(CollectionUtil2.collectionSizeOrDefault(list, 10));
        for (Measurable child : (List<Measurable>) list) {
            ItemInfo info = FlowMeasurePolicy3.createItemInfo(child, density);
            Integer lock = info.fixedMainSize(layoutConstraints, isVerticalMode);
            // The basis is either an absolute size, a fraction of the main size, or unspecified
            if (PackedSize.isDp(info.flexBasis)) {
                // The (int) cast keeps the low 32 bits of the packed basis, which hold the float
                // that roundToPx turns into pixels.
                neededSize = density.roundToPx(Float.intBitsToFloat((int) info.flexBasis));
            } else if (PackedSize.isFraction(info.flexBasis)) {
                // A fraction needs a bounded main size: for example 0.25 of 400 gives 100, with
                // the int cast truncating any remainder. An unbounded size or a NaN fraction falls
                // back to the child's intrinsic size.
                if (mainDimSize != Integer.MAX_VALUE && !Float.isNaN(Float.intBitsToFloat((int) info.flexBasis))) {
                    neededSize = (int) (Float.intBitsToFloat((int) info.flexBasis) * ((float) mainDimSize));
                } else {
                    neededSize = ((Number) intrinsicSizeFunc.invoke(child)).intValue();
                }
            } else if ((info.flexBasis >>> 32) == 0) {
                // With no basis set, a fixed main size from the item's own constraints wins over
                // asking the child for its intrinsic size.
                if (lock != null) {
                    neededSize = lock.intValue();
                } else {
                    neededSize = ((Number) intrinsicSizeFunc.invoke(child)).intValue();
                }
            } else {
                neededSize = ((Number) intrinsicSizeFunc.invoke(child)).intValue();
            }
            // The item records its minimum intrinsic size, its basis, and the larger of the two as
            // the starting size. It also records its fixed cross size, which is null when the item
            // has none.
            if (isVerticalMode) {
                int intrinsicSize = child.minIntrinsicWidth(Integer.MAX_VALUE);
                measuredItems.add(new ItemSize(child, info.flexGrow, info.flexShrink, intrinsicSize, neededSize, neededSize < intrinsicSize ? intrinsicSize : neededSize, info.fixedCrossSize(OverflowKt.InfiniteConstraints, isVerticalMode)));
            } else {
                int intrinsicSize2 = child.minIntrinsicHeight(Integer.MAX_VALUE);
                measuredItems.add(new ItemSize(child, info.flexGrow, info.flexShrink, intrinsicSize2, neededSize, neededSize < intrinsicSize2 ? intrinsicSize2 : neededSize, info.fixedCrossSize(OverflowKt.InfiniteConstraints, isVerticalMode)));
            }
        }
        int itemCount = measuredItems.size();
        for (int i = 0; i < itemCount; i++) {
            ItemSize item = (ItemSize) measuredItems.get(i);
        }
        // Parallel lists: entry k of each gives the half-open range [start, end) of items on line
        // k.
        ArrayList startIndices = new ArrayList(4);
        ArrayList endIndices = new ArrayList(4);
        int lineStart = 0;
        int mainDim = 0;
        int size = measuredItems.size();
        // For example, with mainDimSize 100 and gap 10, items of 40, 40 and 40 run 40, then 90,
        // then 140 > 100. The third item therefore starts a second line, giving ranges [0,2) and
        // [2,3).
        for (int index = 0; index < size; index++) {
            int itemSize = ((ItemSize) measuredItems.get(index)).hypotheticalSize;
            int spacing;
            if (index > lineStart) {
                spacing = gap;
            } else {
                spacing = 0;
            }
            int wrap = config.wrap;
            // Only wrap values 1 and 2 break lines, and never before the first item of a line, so
            // an item wider than mainDimSize still gets a line of its own.
            if ((wrap == 1 || wrap == 2) && index > lineStart && mainDim + spacing + itemSize > mainDimSize) {
                startIndices.add(Integer.valueOf(lineStart));
                endIndices.add(Integer.valueOf(index));
                lineStart = index;
                mainDim = itemSize;
            } else {
                mainDim = spacing + itemSize + mainDim;
            }
        }
        // Closes the last open line; an empty child list adds no line, so the result is 0.
        if (lineStart < measuredItems.size()) {
            startIndices.add(Integer.valueOf(lineStart));
            endIndices.add(Integer.valueOf(measuredItems.size()));
        }
        int totalMainExtent = 0;
        int numLines = startIndices.size();
        for (int lineGroupIndex = 0; lineGroupIndex < numLines; lineGroupIndex++) {
            Object start = startIndices.get(lineGroupIndex);
            start.getClass();
            int from = ((Number) start).intValue();
            Object end = endIndices.get(lineGroupIndex);
            end.getClass();
            List line = measuredItems.subList(from, ((Number) end).intValue());
            int lineCount = line.size();
            if (lineCount != 0) {
                // With no main-axis limit there is nothing to grow into or shrink from, so every
                // item keeps its starting size.
                if (mainDimSize == Integer.MAX_VALUE) {
                    int count = line.size();
                    for (int i = 0; i < count; i++) {
                        ItemSize ref2 = (ItemSize) line.get(i);
                        ref2.targetSize = ref2.hypotheticalSize;
                    }
                } else {
                    // A line of n items has n - 1 gaps; the clamp only matters for an empty line,
                    // which the lineCount check above already skips.
                    int totalGaps2 = lineCount - 1;
                    if (totalGaps2 < 0) {
                        totalGaps2 = 0;
                    }
                    int totalGapSize = totalGaps2 * gap;
                    int allowedSize = totalGapSize;
                    int count = line.size();
                    for (int i = 0; i < count; i++) {
                        allowedSize += ((ItemSize) line.get(i)).hypotheticalSize;
                    }
                    int preferredTotalSize = totalGapSize;
                    for (int i = 0; i < count; i++) {
                        preferredTotalSize += ((ItemSize) line.get(i)).baseSize;
                    }
                    // allowedSize sums starting sizes and preferredTotalSize sums bases, gaps
                    // included in both. Once the starting sizes fill or exceed the line, items
                    // shrink; otherwise they grow.
                    if (allowedSize >= mainDimSize) {
                        // Usually negative here; it is used only to cap the shrink amount when the
                        // shrink factors sum to less than 1.
                        float sumRequestedWeight = mainDimSize - preferredTotalSize;
                        float totalShrinkFactor = 0.0f;
                        for (int i = 0; i < count; i++) {
                            totalShrinkFactor += ((ItemSize) line.get(i)).shrink;
                        }
                        ArrayList unfrozen = new ArrayList(line);
                        // Shrink repeatedly, freezing items that reach their minimum size
                        int remainingPasses = lineCount + 1;
                        while (!unfrozen.isEmpty()) {
                            // remainingPasses starts at lineCount + 1 and drops by one per pass,
                            // so the loop ends after at most that many passes even if items keep
                            // freezing.
                            int maxFreeShares = remainingPasses - 1;
                            if (remainingPasses <= 0) {
                                break;
                            }
                            float sumMaxPref = 0.0f;
                            for (ItemSize itemSizeInfo3 : (ArrayList<ItemSize>) unfrozen) {
                                sumMaxPref += itemSizeInfo3.shrink * itemSizeInfo3.baseSize;
                            }
                            // No remaining item carries shrink weight, so nothing can be
                            // redistributed; the rest keep their starting size.
                            if (sumMaxPref <= 0.0f) {
                                int unfrozenCount = unfrozen.size();
                                for (int i = 0; i < unfrozenCount; i++) {
                                    ItemSize itemSizeInfo4 = (ItemSize) unfrozen.get(i);
                                    itemSizeInfo4.targetSize = itemSizeInfo4.hypotheticalSize;
                                }
                                break;
                            }
                            // The line length is measured as it would stand now: items still
                            // shrinking count with their base, and frozen ones with the minimum
                            // they were set to.
                            int simulatedSize = totalGapSize;
                            for (int i = 0; i < count; i++) {
                                ItemSize itemSizeInfo5 = (ItemSize) line.get(i);
                                simulatedSize += unfrozen.contains(itemSizeInfo5) ? itemSizeInfo5.baseSize : itemSizeInfo5.targetSize;
                            }
                            float excessSize2 = simulatedSize - mainDimSize;
                            if (excessSize2 < 0.0f) {
                                excessSize2 = 0.0f;
                            }
                            // With shrink factors summing below 1, only that fraction of the
                            // deficit is taken away. For example, a factor sum of 0.5 and a
                            // 40-pixel deficit remove at most 20.
                            if (totalShrinkFactor < 1.0f) {
                                float limitedExcess = Math.abs(sumRequestedWeight) * totalShrinkFactor;
                                if (limitedExcess < excessSize2) {
                                    excessSize2 = limitedExcess;
                                }
                            }
                            boolean removedAny = false;
                            Iterator it12 = unfrozen.iterator();
                            while (it12.hasNext()) {
                                ItemSize item2 = (ItemSize) it12.next();
                                float shrink = item2.shrink;
                                int baseSize = item2.baseSize;
                                // Each item's share of the excess is weighted by shrink × base.
                                // For example, bases 80 and 40 with shrink 1 and excess 20 give 80
                                // - round(13.33) = 67 and 40 - round(6.67) = 33, exactly 100.
                                int newSize = baseSize - Math.round(baseSize * shrink / sumMaxPref * excessSize2);
                                int minSize = item2.minSize;
                                // An item pushed below its minimum is pinned there and leaves the
                                // set, so the next pass spreads what it could not give up over the
                                // others.
                                if (newSize < minSize) {
                                    item2.targetSize = minSize;
                                    it12.remove();
                                    totalShrinkFactor -= item2.shrink;
                                    removedAny = true;
                                } else {
                                    item2.targetSize = newSize;
                                }
                            }
                            // With no new freeze, the sizes set in this pass are final; another
                            // pass would repeat the same result.
                            if (!removedAny) {
                                break;
                            }
                            remainingPasses = maxFreeShares;
                        }
                    } else {
                        // Growth path: free space is shared by grow weight; items with zero total
                        // weight just keep their starting size.
                        float sumFlexWeight = 0.0f;
                        for (int i = 0; i < count; i++) {
                            sumFlexWeight += ((ItemSize) line.get(i)).grow;
                        }
                        if (sumFlexWeight <= 0.0f) {
                            for (int i = 0; i < count; i++) {
                                ItemSize item4 = (ItemSize) line.get(i);
                                item4.targetSize = item4.hypotheticalSize;
                            }
                        } else {
                            float freeSpaceToDistribute = mainDimSize - preferredTotalSize;
                            // Grow weights summing below 1 hand out only that fraction of the free
                            // space, but never more than the full free space.
                            if (sumFlexWeight < 1.0f) {
                                float scaledFreeSpace = freeSpaceToDistribute * sumFlexWeight;
                                if (Math.abs(scaledFreeSpace) < Math.abs(freeSpaceToDistribute)) {
                                    freeSpaceToDistribute = scaledFreeSpace;
                                }
                            }
                            for (int i = 0; i < count; i++) {
                                ItemSize item5 = (ItemSize) line.get(i);
                                // Remaining space and weight shrink after each item, so rounding
                                // leftovers reach later items. For example, 10 free pixels over
                                // three weights of 1 give round(3.33) = 3, then round(3.5) = 4,
                                // then 3, totalling 10.
                                int grantedExtra = Math.round((sumFlexWeight > 0.0f ? item5.grow / sumFlexWeight : 0.0f) * freeSpaceToDistribute);
                                freeSpaceToDistribute -= (float) grantedExtra;
                                sumFlexWeight -= item5.grow;
                                int newSize = item5.baseSize + grantedExtra;
                                int minSize = item5.minSize;
                                // Growth can still fall under the minimum when the free space is
                                // negative, so the result is clamped up to the item's minimum.
                                if (newSize < minSize) {
                                    newSize = minSize;
                                }
                                item5.targetSize = newSize;
                            }
                        }
                    }
                }
            }
            // A line is as tall as its tallest item: a fixed cross size is used as is, otherwise
            // lineSizeFunc is asked with the item's resolved main size.
            int lineCrossSize = 0;
            for (ItemSize ref : (List<ItemSize>) line) {
                Integer fixedCrossSize = ref.fixedCrossSize;
                int crossSize;
                if (fixedCrossSize != null) {
                    crossSize = fixedCrossSize;
                } else {
                    crossSize = ((Number) lineSizeFunc.invoke(ref.measurable, Integer.valueOf(ref.targetSize))).intValue();
                }
                if (crossSize > lineCrossSize) {
                    lineCrossSize = crossSize;
                }
            }
            totalMainExtent += lineCrossSize;
            // The line gap goes between lines only, so one line adds none and three lines add two.
            if (lineGroupIndex < startIndices.size() - 1) {
                totalMainExtent += gap2;
            }
        }
        return totalMainExtent;
    }

    /**
     * Returns the larger of an item's basis and its minimum intrinsic size at mainDimSize. z
     * chooses width (true) or height (false) as the axis being measured. unaryFunction supplies
     * the basis when neither a dp basis nor a fixed main size applies.
     */
    public static int intrinsicItemSize(ViewFactory viewFactory, Measurable measurable, boolean z, int mainDimSize, UnaryFunction unaryFunction) {
        int sizeDriver;
        int intrinsicSize;
        ItemInfo info = FlowMeasurePolicy3.createItemInfo(measurable, viewFactory);
        Integer lock = info.fixedMainSize(OverflowKt.InfiniteConstraints, z);
        if (PackedSize.isDp(info.flexBasis)) {
            sizeDriver = viewFactory.roundToPx(Float.intBitsToFloat((int) info.flexBasis));
        } else if (PackedSize.isFraction(info.flexBasis)) {
            sizeDriver = ((Number) unaryFunction.invoke(measurable)).intValue();
        } else if ((info.flexBasis >>> 32) == 0) {
            if (lock != null) {
                sizeDriver = lock.intValue();
            } else {
                sizeDriver = ((Number) unaryFunction.invoke(measurable)).intValue();
            }
        } else {
            sizeDriver = ((Number) unaryFunction.invoke(measurable)).intValue();
        }
        if (z) {
            intrinsicSize = measurable.minIntrinsicWidth(mainDimSize);
        } else {
            intrinsicSize = measurable.minIntrinsicHeight(mainDimSize);
        }
        // The intrinsic minimum is a floor; for example, a basis of 30 with a minimum width of 50
        // reports 50.
        if (sizeDriver < intrinsicSize) {
            sizeDriver = intrinsicSize;
        }
        return sizeDriver;
    }

    /**
     * Measures one item and stores its placeable and cross size on the ItemInfo. The main axis is
     * always exactly targetSize. With remeasure and a positive mainDimSize, the cross axis is
     * fixed to the smaller of mainDimSize and crossDimSize. Otherwise the cross axis spans the
     * item's fixed cross size, or 0 up to crossDimSize.
     */
    public static int measureItem(ItemInfo measurer, FlexBoxConfig config, int mainDimSize, boolean remeasure, int crossDimSize, long layoutConstraints) {
        long newConstraints;
        int direction = config.direction;
        int crossSize = 0;
        // Direction values 0 and 2 lay items along the width; any other value lays them along the
        // height.
        boolean isHorizontal = direction == 0 || direction == 2;
        Integer lock = measurer.fixedCrossSize(layoutConstraints, isHorizontal);
        // Exact-size remeasure for stretched items: mainDimSize here carries the line's cross
        // size, capped by crossDimSize. For example, a line cross of 60 with 40 left yields 40.
        if (remeasure && mainDimSize > 0) {
            int width;
            if (isHorizontal) {
                width = measurer.targetSize;
            } else if (mainDimSize > crossDimSize) {
                width = crossDimSize;
            } else {
                width = mainDimSize;
            }
            int height;
            if (isHorizontal) {
                if (mainDimSize > crossDimSize) {
                    height = crossDimSize;
                } else {
                    height = mainDimSize;
                }
            } else {
                height = measurer.targetSize;
            }
            // Both sides come from targetSize and the cap; a negative value is handed to
            // Failures.failIllegalArgument before the constraints are built.
            if (!(width >= 0 & height >= 0)) {
                Failures.failIllegalArgument("width and height must be >= 0");
            }
            newConstraints = SizeHelper.createRaw(width, width, height, height);
        } else if (isHorizontal) {
            int itemSize = measurer.targetSize;
            newConstraints = CursorUtils.computeFixedWidthConstraints(itemSize, itemSize, lock != null ? lock.intValue() : 0, lock != null ? lock.intValue() : crossDimSize);
        } else {
            int minW = lock != null ? lock.intValue() : 0;
            int maxW = lock != null ? lock.intValue() : crossDimSize;
            int itemSize = measurer.targetSize;
            newConstraints = CursorUtils.computeLayoutConstraints(minW, maxW, itemSize, itemSize);
        }
        Measurable measurable = measurer.measurable;
        Dimensions2 item;
        // A null measurable produces no placeable, so its recorded cross size stays 0.
        if (measurable != null) {
            item = measurable.measure(newConstraints);
        } else {
            item = null;
        }
        measurer.placeable = item;
        // The cross size is the measured height for rows and the measured width for columns, and
        // it is also the return value.
        if (isHorizontal) {
            if (item != null) {
                crossSize = item.height;
            }
        } else if (item != null) {
            crossSize = item.width;
        }
        measurer.crossSize = crossSize;
        return crossSize;
    }

    /**
     * Sizes the items of one line along the main axis and writes the used main size, gaps
     * included, into paddingRight. The line's items are the range [paddingLeft, paddingTop) of
     * items. startMainDim is the line's length at starting sizes, and its comparison with the
     * main-axis maximum from layoutConstraints picks growing or shrinking.
     */
    public static void arrangeLine(Spacing currentSpacing, ArrayList items, FlexBoxConfig config, int startMainDim, long layoutConstraints, int availableLastDim) {
        int direction = config.direction;
        boolean isHorizontal = direction == 0 || direction == 2;
        int lineSlot = currentSpacing.paddingLeft;
        int lineEnd = currentSpacing.paddingTop;
        int reserveSpace = Constraints2.maxWidth(layoutConstraints);
        // itemCount is the number of items on the line, so the gap total is crossSize() ×
        // (itemCount - 1); for example, 3 items with a gap of 8 reserve 16.
        int itemCount = lineEnd - lineSlot;
        int usedSpace;
        if (itemCount > 0) {
            usedSpace = config.crossSize() * (itemCount - 1);
        } else {
            usedSpace = 0;
        }
        // An unbounded main axis leaves every item at its starting size, and the line length is
        // just those sizes plus gaps.
        if (reserveSpace == Integer.MAX_VALUE) {
            // The range is checked against the item list before it is walked; an out-of-range
            // index goes to Logger8.throwIndexOutOfBounds and the method returns.
            if (lineSlot < 0 || lineSlot > items.size()) {
                Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(lineSlot, items.size(), "fromIndex (", ") is out of bounds [0, ", "]"));
                return;
            }
            if (lineEnd < 0 || lineEnd > items.size()) {
                Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(lineEnd, items.size(), "toIndex (", ") is out of bounds [0, ", "]"));
                return;
            }
            for (; lineSlot < lineEnd; lineSlot++) {
                ItemInfo info = (ItemInfo) items.get(lineSlot);
                usedSpace += info.targetSize = info.hypotheticalSize;
            }
        } else {
            // A line shorter than the limit grows into the free space; one that meets or exceeds
            // it shrinks.
            boolean fillRemainingSpace = startMainDim < reserveSpace;
            if (lineSlot < 0 || lineSlot > items.size()) {
                Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(lineSlot, items.size(), "fromIndex (", ") is out of bounds [0, ", "]"));
                return;
            }
            if (lineEnd < 0 || lineEnd > items.size()) {
                Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(lineEnd, items.size(), "toIndex (", ") is out of bounds [0, ", "]"));
                return;
            }
            int itemsFixedPreferred = 0;
            int unfrozenBaseSize = 0;
            float totalFixedFactor = 0.0f;
            float spaceStartParamSum = 0.0f;
            int indexParam = 0;
            float scaledShrinkSum = 0.0f;
            for (int checkParam = lineSlot; checkParam < lineEnd; checkParam++) {
                ItemInfo info = (ItemInfo) items.get(checkParam);
                float factor;
                if (fillRemainingSpace) {
                    factor = info.flexGrow;
                } else {
                    factor = info.flexShrink;
                }
                // An item flexes only with a nonzero factor. When shrinking, it must also have a
                // base of at least its starting size; an item already raised to its minimum is
                // left out. Flexing items add their base, factor, and grow weight or shrink ×
                // base.
                if (factor != 0.0f && (fillRemainingSpace || info.baseSize >= info.hypotheticalSize)) {
                    info.frozen = false;
                    indexParam++;
                    int baseSize = info.baseSize;
                    unfrozenBaseSize += baseSize;
                    totalFixedFactor += factor;
                    if (fillRemainingSpace) {
                        spaceStartParamSum += info.flexGrow;
                        continue;
                    }
                    scaledShrinkSum = info.flexShrink * baseSize + scaledShrinkSum;
                    continue;
                }
                // Items that do not flex are frozen at their starting size and counted as fixed
                // length.
                int fixedSize = info.targetSize = info.hypotheticalSize;
                info.frozen = true;
                itemsFixedPreferred += fixedSize;
            }
            // currentLength is the signed space left after gaps, fixed items and flexing bases,
            // and it stays at its first value across passes. For example, a limit of 200 with 16
            // of gaps, 50 fixed and 170 of bases gives -36.
            float currentLength = reserveSpace - usedSpace - itemsFixedPreferred - unfrozenBaseSize;
            int distributed;
            if (!fillRemainingSpace) {
                // Shrink in passes, freezing items that reach their minimum size
                int initIndex = 0;
                distributed = 0;
                boolean recalculateParam = true;
                // At most one pass per item on the line; a pass repeats only while some item froze
                // at its minimum in the previous one.
                while (recalculateParam && initIndex < itemCount) {
                    initIndex++;
                    // indexParam counts items still flexing; once it reaches zero no shrink is
                    // left to share and distributed is reset to 0.
                    if (indexParam != 0) {
                        float spaceRemaining = reserveSpace - (usedSpace + itemsFixedPreferred + unfrozenBaseSize);
                        // A shrink-factor total below 1 limits the shrink to that fraction of
                        // currentLength, matching the cap on the growth side.
                        if (totalFixedFactor < 1.0f) {
                            float scaledLength = currentLength * totalFixedFactor;
                            if (Math.abs(scaledLength) < Math.abs(spaceRemaining)) {
                                spaceRemaining = scaledLength;
                            }
                        }
                        float sizeGrantedParam = Math.abs(spaceRemaining);
                        if (lineSlot < 0 || lineSlot > items.size()) {
                            Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(lineSlot, items.size(), "fromIndex (", ") is out of bounds [0, ", "]"));
                            return;
                        }
                        if (lineEnd < 0 || lineEnd > items.size()) {
                            Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(lineEnd, items.size(), "toIndex (", ") is out of bounds [0, ", "]"));
                            return;
                        }
                        float remainingScaled = scaledShrinkSum;
                        recalculateParam = false;
                        distributed = 0;
                        for (int j3 = lineSlot; j3 < lineEnd; j3++) {
                            ItemInfo info = (ItemInfo) items.get(j3);
                            if (!info.frozen) {
                                float shrink = info.flexShrink;
                                float sumRequestParam = info.baseSize * shrink;
                                // The share is weighted by base × shrink. For example, a deficit
                                // of 30 with weights 100 and 50 gives round(100/150 × 30) = 20 for
                                // the first item, leaving 10 for the second.
                                int extraHParam = Math.round((remainingScaled > 0.0f ? sumRequestParam / remainingScaled : 0.0f) * sizeGrantedParam);
                                int spaceDeficitParam = info.baseSize - extraHParam;
                                // The floor is the item's minimum main size with an unbounded
                                // cross and no fixed size.
                                int itemVParam = info.minMainSize(Integer.MAX_VALUE, null, isHorizontal);
                                // An item that would drop below its floor is frozen there. Its
                                // base, weight and factor move out of the flexing totals, and the
                                // next pass reshares what remains.
                                if (spaceDeficitParam < itemVParam) {
                                    info.frozen = true;
                                    int actualViewParam = info.baseSize;
                                    remainingScaled -= sumRequestParam;
                                    info.targetSize = itemVParam;
                                    indexParam--;
                                    itemsFixedPreferred += itemVParam;
                                    unfrozenBaseSize -= actualViewParam;
                                    scaledShrinkSum -= sumRequestParam;
                                    totalFixedFactor -= info.flexShrink;
                                    sizeGrantedParam -= (float) (actualViewParam - itemVParam);
                                    recalculateParam = true;
                                } else {
                                    sizeGrantedParam -= (float) extraHParam;
                                    remainingScaled -= sumRequestParam;
                                    info.targetSize = spaceDeficitParam;
                                    distributed += spaceDeficitParam;
                                }
                            }
                        }
                        continue;
                    }
                    distributed = 0;
                    break;
                }
            } else {
                // Growth is done in a single pass with no minimum check, since adding free space
                // cannot push an item below its base unless the space is negative.
                float spaceRemaining = reserveSpace - (usedSpace + itemsFixedPreferred + unfrozenBaseSize);
                if (totalFixedFactor < 1.0f) {
                    float scaledLength = currentLength * totalFixedFactor;
                    if (Math.abs(scaledLength) < Math.abs(spaceRemaining)) {
                        spaceRemaining = scaledLength;
                    }
                }
                if (lineSlot < 0 || lineSlot > items.size()) {
                    Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(lineSlot, items.size(), "fromIndex (", ") is out of bounds [0, ", "]"));
                    return;
                }
                if (lineEnd < 0 || lineEnd > items.size()) {
                    Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(lineEnd, items.size(), "toIndex (", ") is out of bounds [0, ", "]"));
                    return;
                }
                distributed = 0;
                for (; lineSlot < lineEnd; lineSlot++) {
                    ItemInfo info = (ItemInfo) items.get(lineSlot);
                    if (!info.frozen) {
                        // Rounding leftovers move to later items as the remaining space and weight
                        // drop. For example, 7 free pixels over weights 1 and 1 give round(3.5) =
                        // 4, then round(3.0) = 3.
                        int grantedSpace = Math.round((spaceStartParamSum > 0.0f ? info.flexGrow / spaceStartParamSum : 0.0f) * spaceRemaining);
                        spaceRemaining -= (float) grantedSpace;
                        spaceStartParamSum -= info.flexGrow;
                        distributed += info.targetSize = info.baseSize + grantedSpace;
                    }
                }
            }
            // The line length becomes gaps + frozen sizes + sizes set by the last distribution
            // pass.
            usedSpace = usedSpace + itemsFixedPreferred + distributed;
        }
        currentSpacing.paddingRight = usedSpace;
    }

    /**
     * Builds an ItemInfo for intrinsic queries. It holds the given density, and when the child's
     * parent data is a SelfReturningStep, that step's state is also applied to it. The measurable
     * is not attached here.
     */
    public static ItemInfo createItemInfo(Measurable measurable, DensityConverter density) {
        Object parentData = measurable.getParentData();
        SelfReturningStep itemData = parentData instanceof SelfReturningStep ? (SelfReturningStep) parentData : null;
        ItemInfo measurer = new ItemInfo();
        DefaultDensity defaultDensity = OverflowKt.EmptyInsets;
        density.getClass();
        measurer.density = density;

        if (itemData != null) {
            itemData.state.applyTo(measurer);
        }

        return measurer;
    }

    /**
     * Rows report the sum of every item's intrinsic width plus the gaps between them. Columns
     * report computeLinesSize's total across lines, with the height i as the main-axis limit. An
     * empty list reports 0.
     */
    @Override
    public final int minIntrinsicWidth(ViewFactory viewFactory, List list, int i) {
        viewFactory.getClass();
        if (list.isEmpty()) {
            return 0;
        }
        FlowLayoutSpec spec = (FlowLayoutSpec) this.specState.getValue();
        SizeHelper.createDefault(0, 0, 0, i, 7);
        FlexBoxConfig config = this.resolveLayoutParams(spec, viewFactory);
        int result = 0;
        if (config.direction == 0 || config.direction == 2) {
            int gapSize = config.crossSize();
            int childIndex = 0;
            int compositeResult = list.size();
            while (childIndex < compositeResult) {
                result += FlowMeasurePolicy3.intrinsicItemSize(viewFactory, (Measurable) list.get(childIndex), true, i, new IntrinsicSizeFn(i, 9));
                childIndex += 1;
            }
            // n items have n - 1 gaps; the clamp keeps a negative count from subtracting space.
            return result + gapSize * ((list.size() + -1) >= 0 ? (list.size() + -1) : 0);
        }
        return FlowMeasurePolicy3.computeLinesSize(config, list, i, viewFactory, false, new SwitchFunction3(1), new ComposeKey(17));
    }

    @Override
    public final MeasureResult measure(ViewCreator Id, List list, long j) {
        Id.getClass();
        list.getClass();
        if (list.isEmpty()) {
            return Id.create(Constraints2.minWidth(j), Constraints2.minHeight(j), ComposeDefaults.EMPTY, new SwitchFunction3(0));
        }
        FlowLayoutSpec spec = (FlowLayoutSpec) this.specState.getValue();
        FlexBoxConfig config = this.resolveLayoutParams(spec, Id);
        ScrollDirection2 orientation = config.direction == 0 || config.direction == 2 ? ScrollDirection2.Horizontal : ScrollDirection2.Vertical;
        orientation.getClass();
        // Constraints expressed along the main and cross axis
        long axisConstraints = SizeHelper.create(orientation == ScrollDirection2.Horizontal ? Constraints2.minWidth(j) : Constraints2.minHeight(j), orientation == ScrollDirection2.Horizontal ? Constraints2.maxWidth(j) : Constraints2.maxHeight(j), orientation == ScrollDirection2.Horizontal ? Constraints2.minHeight(j) : Constraints2.minWidth(j), orientation == ScrollDirection2.Horizontal ? Constraints2.maxHeight(j) : Constraints2.maxWidth(j));
        // From here on, min/maxWidth of axisConstraints are the main-axis limits and min/maxHeight
        // are the cross-axis limits, whichever way the items run.
        boolean isHorizontal = config.direction == 0 || config.direction == 2;
        boolean fillW = ButtonContent.isEnabled(this.isFixedWidth);
        boolean fillH = ButtonContent.isEnabled(this.isFixedHeight);
        // The width and height flags are mapped onto main and cross axes; for a column,
        // isFixedHeight governs the main axis.
        boolean fillMajor = isHorizontal ? fillW : fillH;
        boolean fillMinor = isHorizontal ? fillH : fillW;
        ArrayList measureResults = new ArrayList(list.size());
        int childCount = list.size();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            Measurable measurable = (Measurable) list.get(childIndex);
            Object parentData = measurable.getParentData();
            SelfReturningStep itemData = parentData instanceof SelfReturningStep ? (SelfReturningStep) parentData : null;
            ItemInfo infoMeasure = new ItemInfo();
            // Parent data, when present, supplies density, flex factors, basis and alignment; an
            // item without it keeps the ItemInfo defaults.
            if (itemData != null) {
                infoMeasure.density = Id;
                itemData.state.applyTo(infoMeasure);
            }
            infoMeasure.measurable = measurable;
            Integer lock = infoMeasure.fixedMainSize(axisConstraints, isHorizontal);
            // The minimum main size takes the cross-axis maximum and the fixed main size into
            // account, and it floors the starting size below.
            int minSize = infoMeasure.minMainSize(Constraints2.maxHeight(axisConstraints), lock, isHorizontal);
            int optimalUnboundedExtent;
            if (PackedSize.isDp(infoMeasure.flexBasis)) {
                optimalUnboundedExtent = Id.roundToPx(Float.intBitsToFloat((int) infoMeasure.flexBasis));
            } else if (PackedSize.isFraction(infoMeasure.flexBasis)) {
                // A fractional basis resolves against the main-axis maximum. For example, 0.5 of
                // 300 gives 150; an unbounded maximum or NaN falls back to the content size.
                if (Constraints2.maxWidth(axisConstraints) != Integer.MAX_VALUE && !Float.isNaN(Float.intBitsToFloat((int) infoMeasure.flexBasis))) {
                    float available = Constraints2.maxWidth(axisConstraints);
                    optimalUnboundedExtent = (int) (Float.intBitsToFloat((int) infoMeasure.flexBasis) * available);
                } else {
                    optimalUnboundedExtent = infoMeasure.contentMainSize(Constraints2.maxHeight(axisConstraints), isHorizontal);
                }
            } else if ((infoMeasure.flexBasis >>> 32) == 0) {
                if (lock != null) {
                    optimalUnboundedExtent = lock;
                } else {
                    optimalUnboundedExtent = infoMeasure.contentMainSize(Constraints2.maxHeight(axisConstraints), isHorizontal);
                }
            } else {
                optimalUnboundedExtent = infoMeasure.contentMainSize(Constraints2.maxHeight(axisConstraints), isHorizontal);
            }
            // baseSize keeps the raw basis for flex sharing; hypotheticalSize and targetSize both
            // start as the basis raised to the minimum.
            infoMeasure.baseSize = optimalUnboundedExtent;
            if (optimalUnboundedExtent >= minSize) {
                minSize = optimalUnboundedExtent;
            }
            infoMeasure.hypotheticalSize = minSize;
            infoMeasure.targetSize = minSize;
            measureResults.add(infoMeasure);
        }
        // crossDimSize is the spacing between items on a line and mainDimSize the spacing between
        // lines, both taken from the config's crossSize() and mainSize().
        int crossDimSize = config.crossSize();
        int mainDimSize = config.mainSize();
        // Each Spacing describes one line. paddingLeft and paddingTop hold its item range,
        // paddingRight its used main size, paddingBottom its cross size, marginStart its cross
        // offset, and marginEnd its largest baseline.
        ArrayList spacingInfoList = new ArrayList(8);
        Spacing currentSpacing = new Spacing();
        int remainingSpace = Constraints2.maxHeight(axisConstraints);
        int totalItems = measureResults.size();
        int linePosition = 0;
        int startIndex = 0;
        int lineMainDim = 0;
        int totalMainDim = 0;

        // lineMainDim carries a trailing gap after every item. For example, with a limit of 100
        // and gap 10, items of 40 run 50, then 100; a third 40 makes 140 > 100 and starts a new
        // line.
        for (int index = 0; index < totalItems; index++) {
            ItemInfo info = (ItemInfo) measureResults.get(index);
            int wrap = config.wrap;
            if ((wrap == 1 || wrap == 2) && index > startIndex && lineMainDim + info.hypotheticalSize > Constraints2.maxWidth(axisConstraints)) {
                currentSpacing.paddingLeft = startIndex;
                currentSpacing.paddingTop = index;
                // The trailing gap is removed before the line length is compared with the limit
                // inside arrangeLine.
                FlowMeasurePolicy3.arrangeLine(currentSpacing, measureResults, config, lineMainDim - crossDimSize, axisConstraints, remainingSpace);
                int lineCross = currentSpacing.paddingBottom;
                totalMainDim += lineCross;
                currentSpacing.marginStart = linePosition;
                int lineExtent = lineCross + mainDimSize;
                linePosition += lineExtent;
                if (remainingSpace == Integer.MAX_VALUE) {
                    remainingSpace = Integer.MAX_VALUE;
                } else {
                    remainingSpace = remainingSpace - lineExtent;
                    if (remainingSpace < 0) {
                        remainingSpace = 0;
                    }
                }

                spacingInfoList.add(currentSpacing);
                currentSpacing = new Spacing();
                // The item that did not fit opens the new line, so its size plus one gap becomes
                // the running length.
                lineMainDim = info.hypotheticalSize + crossDimSize;
                startIndex = index;
            } else {
                lineMainDim = info.hypotheticalSize + crossDimSize + lineMainDim;
            }
        }

        // Closes the last line; an empty list never reaches here, so at least one line always
        // exists.
        if (startIndex < measureResults.size()) {
            currentSpacing.paddingLeft = startIndex;
            currentSpacing.paddingTop = measureResults.size();
            FlowMeasurePolicy3.arrangeLine(currentSpacing, measureResults, config, lineMainDim - crossDimSize, axisConstraints, remainingSpace);
            totalMainDim += currentSpacing.paddingBottom;
            currentSpacing.marginStart = linePosition;
            spacingInfoList.add(currentSpacing);
        }

        int inMainAxis = 0;
        int lineCount = spacingInfoList.size();
        // Second pass: measures every item at its resolved main size and records each line's cross
        // size and largest baseline.
        for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
            Spacing line = (Spacing) spacingInfoList.get(lineIndex);
            int fromIndex = line.paddingLeft;
            int toIndex = line.paddingTop;
            if (fromIndex < 0 || fromIndex > measureResults.size()) {
                Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(fromIndex, measureResults.size(), "fromIndex (", ") is out of bounds [0, ", "]"));
                return null;
            }
            if (toIndex < 0 || toIndex > measureResults.size()) {
                Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(toIndex, measureResults.size(), "toIndex (", ") is out of bounds [0, ", "]"));
                return null;
            }
            int maxBaseline = 0;
            int lineCross = 0;
            int maxDescent = 0;
            for (int k = fromIndex; k < toIndex; k++) {
                ItemInfo info = (ItemInfo) measureResults.get(k);
                int previousSize = info.targetSize;
                // Not a remeasure, so the main axis is fixed at targetSize and the cross axis
                // spans the fixed cross size, or 0 up to the cross maximum.
                int n = FlowMeasurePolicy3.measureItem(info, config, 0, false, Constraints2.maxHeight(axisConstraints), axisConstraints);
                line.paddingRight = info.targetSize - previousSize + line.paddingRight;
                int alignSelf = info.alignSelf;
                // Items not on the baseline path just widen the line to their cross size. Those
                // with alignSelf 5, or alignSelf 0 under alignItems 4, are aligned by their
                // baselines instead.
                if (alignSelf != 5 && (config.alignItems != 4 || alignSelf != 0)) {
                    lineCross = Math.max(lineCross, n);
                } else {
                    Dimensions2 placeable = info.placeable;
                    placeable.getClass();
                    // The line must hold the deepest ascent plus the deepest descent. For example,
                    // an item of cross 30 with baseline 20 and one of cross 20 with baseline 5
                    // give 20 + max(10, 15) = 35.
                    int baseline = info.computeBaseline(placeable, config);
                    info.baseline = baseline;
                    maxBaseline = Math.max(maxBaseline, baseline);
                    maxDescent = Math.max(maxDescent, info.crossSize - baseline);
                    lineCross = Math.max(lineCross, maxBaseline + maxDescent);
                }
            }
            line.marginEnd = maxBaseline;
            line.paddingBottom = lineCross;
            inMainAxis += lineCross;
        }

        // When the measured lines report any cross size, their sum replaces the earlier running
        // total.
        if (inMainAxis != 0) {
            totalMainDim = inMainAxis;
        }

        // A single line fills at least the cross-axis minimum.
        if (spacingInfoList.size() == 1) {
            ((Spacing) spacingInfoList.get(0)).paddingBottom = Math.max(((Spacing) spacingInfoList.get(0)).paddingBottom, Constraints2.minHeight(axisConstraints));
        }

        // Stretched content spreads the missing cross size evenly over the lines
        if (config.alignContent == 3 && Constraints2.minHeight(axisConstraints) != Integer.MAX_VALUE && !spacingInfoList.isEmpty() && spacingInfoList.size() != 1) {
            int totalGaps = (spacingInfoList.size() - 1) * mainDimSize;
            int minCross = Constraints2.minHeight(axisConstraints);
            if (totalMainDim + totalGaps < minCross) {
                int extra = minCross - totalMainDim - totalGaps;
                int perLine = (extra < 0 ? 0 : extra) / spacingInfoList.size();
                int size = spacingInfoList.size();
                int position = 0;
                for (int lineIndex = 0; lineIndex < size; lineIndex++) {
                    Spacing line = (Spacing) spacingInfoList.get(lineIndex);
                    line.marginStart = position;
                    position += (line.paddingBottom += perLine) + mainDimSize;
                    totalMainDim += perLine;
                }
            }
        }

        // Third pass: stretched items are remeasured to their line's cross size. remainingCross
        // tracks how much cross space is left below each line, so a later line is capped by what
        // remains.
        int remainingCross = Constraints2.maxHeight(axisConstraints);
        int size = spacingInfoList.size();
        for (int lineIndex = 0; lineIndex < size; lineIndex++) {
            Spacing line = (Spacing) spacingInfoList.get(lineIndex);
            int maxBaseline = line.marginEnd;
            int fromIndex = line.paddingLeft;
            int toIndex = line.paddingTop;
            if (fromIndex < 0 || fromIndex > measureResults.size()) {
                Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(fromIndex, measureResults.size(), "fromIndex (", ") is out of bounds [0, ", "]"));
                return null;
            }

            if (toIndex < 0 || toIndex > measureResults.size()) {
                Logger8.throwIndexOutOfBounds(ViewAndMathUtils.buildFiveParts(toIndex, measureResults.size(), "toIndex (", ") is out of bounds [0, ", "]"));
                return null;
            }

            for (int k = fromIndex; k < toIndex; k++) {
                ItemInfo info = (ItemInfo) measureResults.get(k);
                int direction = config.direction;
                // Items with a fixed cross size are never stretched.
                if (info.fixedCrossSize(axisConstraints, direction == 0 || direction == 2) == null) {
                    int alignSelf = info.alignSelf;
                    // An item stretches when its own alignSelf is 4, or when it has alignSelf 0
                    // and the container's alignItems or alignContent is 3.
                    if (alignSelf == 4 || alignSelf == 0 && (config.alignItems == 3 || config.alignContent == 3)) {
                        int lineCross = line.paddingBottom;
                        if (lineCross > 0) {
                            // The exact remeasure may move a baseline-aligned item's baseline, so
                            // the line's largest baseline is recomputed from the new placeable
                            // below.
                            FlowMeasurePolicy3.measureItem(info, config, lineCross, true, remainingCross, axisConstraints);
                            int alignSelf2 = info.alignSelf;
                            if (alignSelf2 != 5 && (config.alignItems != 4 || alignSelf2 != 0)) {
                                continue;
                            }
                            Dimensions2 placeable = info.placeable;
                            placeable.getClass();
                            maxBaseline = Math.max(maxBaseline, info.baseline = info.computeBaseline(placeable, config));
                        }
                    }
                }
            }
            line.marginEnd = maxBaseline;

            if (remainingCross == Integer.MAX_VALUE) {
                remainingCross = Integer.MAX_VALUE;
            } else {
                // Each line consumes its cross size plus one line gap, clamped at 0; an unbounded
                // maximum stays unbounded.
                remainingCross -= config.mainSize() + line.paddingBottom;
                if (remainingCross < 0) {
                    remainingCross = 0;
                }
            }
        }

        int mainLimit = Integer.MAX_VALUE;
        // The cross total is at least the cross minimum, and any surplus becomes the free space
        // that alignContent shares out among several lines.
        int crossTotal = Math.max(totalMainDim, Constraints2.minHeight(axisConstraints));
        if (!spacingInfoList.isEmpty() && spacingInfoList.size() != 1) {
            int freeSpace = crossTotal - totalMainDim - (spacingInfoList.size() - 1) * mainDimSize;
            if (freeSpace < 0) {
                freeSpace = 0;
            }
            int alignContent = config.alignContent;
            int between;
            // Value 5 puts an equal share beside each line, value 4 puts the free space only
            // between lines, and other values add no spacing.
            if (alignContent == 5) {
                between = freeSpace / spacingInfoList.size();
            } else if (alignContent == 4) {
                between = freeSpace / (spacingInfoList.size() - 1);
            } else {
                between = 0;
            }
            int alignContent2 = config.alignContent;
            // The starting offset takes all the free space for 1, half for 2, and half a share for
            // 5. Otherwise it is 0, except that under wrap 2 the lines are packed toward the far
            // end.
            if (alignContent2 == 1) {
                if (config.wrap == 2) {
                    freeSpace = 0;
                }
            } else if (alignContent2 == 2) {
                freeSpace /= 2;
            } else if (alignContent2 == 5) {
                freeSpace = between / 2;
            } else if (config.wrap != 2) {
                freeSpace = 0;
            }
            IndexProgression range;
            // Under wrap 2 lines are offset in reverse order, so the last line in the list sits at
            // the lowest offset.
            if (config.wrap == 2) {
                range = ButtonContent.reversed(CollectionIndices.indices(spacingInfoList));
            } else {
                range = CollectionIndices.indices(spacingInfoList);
            }
            int position = range.first;
            int endPos = range.last;
            int step = range.step;
            // Offsets accumulate line cross + spacing + gap. For example, free space 190 with two
            // lines of 50, gap 10 and value 4 place them at 0 and 250.
            if (step > 0 && position <= endPos || step < 0 && endPos <= position) {
                while (true) {
                    Object entry = spacingInfoList.get(position);
                    entry.getClass();
                    Spacing line = (Spacing) entry;
                    line.marginStart = freeSpace;
                    freeSpace += line.paddingBottom + between + mainDimSize;
                    if (position == endPos) {
                        break;
                    }
                    position += step;
                }
            }
        }

        // The content's cross extent ends at the line placed last: the first list entry under wrap
        // 2, otherwise the last entry.
        boolean reverseLines = config.wrap == 2;
        int contentCross;
        if (spacingInfoList.isEmpty()) {
            contentCross = 0;
        } else {
            int edgeIndex;
            if (reverseLines) {
                edgeIndex = 0;
            } else {
                edgeIndex = spacingInfoList.size() - 1;
            }
            int edgeStart = ((Spacing) spacingInfoList.get(edgeIndex)).marginStart;
            contentCross = ((Spacing) spacingInfoList.get(edgeIndex)).paddingBottom + edgeStart;
        }
        int crossExtent = Math.max(contentCross, Constraints2.minHeight(axisConstraints));
        int crossLimit;
        // A fill-enabled cross axis may report more than the constraint's maximum; otherwise the
        // result is clamped to it.
        if (fillMinor) {
            crossLimit = Integer.MAX_VALUE;
        } else {
            crossLimit = Constraints2.maxHeight(axisConstraints);
        }
        int minCross = Constraints2.minHeight(axisConstraints);
        if (crossExtent < minCross) {
            crossExtent = minCross;
        }
        if (crossExtent <= crossLimit) {
            crossLimit = crossExtent;
        }

        // The main extent is the longest line's used main size; on ties the earliest line wins.
        Object widest = null;
        if (!spacingInfoList.isEmpty()) {
            widest = spacingInfoList.get(0);
            int best = ((Spacing) widest).paddingRight;
            int lastIndex = spacingInfoList.size() - 1;
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Object candidate = spacingInfoList.get(index);
                    int candidateSize = ((Spacing) candidate).paddingRight;
                    if (best < candidateSize) {
                        widest = candidate;
                        best = candidateSize;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        Spacing widestLine = (Spacing) widest;
        // With no lines the main extent falls back to the minimum width.
        int mainContent = widestLine != null ? widestLine.paddingRight : Constraints2.minWidth(axisConstraints);
        if (!fillMajor) {
            mainLimit = Constraints2.maxWidth(axisConstraints);
        }
        int mainExtent = Math.max(mainContent, Constraints2.minWidth(axisConstraints));
        int minMain = Constraints2.minWidth(axisConstraints);
        if (mainExtent < minMain) {
            mainExtent = minMain;
        }
        if (mainExtent <= mainLimit) {
            mainLimit = mainExtent;
        }

        // Back from main/cross axis to width/height
        int width = isHorizontal ? mainLimit : crossLimit;
        // width and height are mapped back from main and cross axis to screen axes.
        int height = isHorizontal ? crossLimit : mainLimit;

        // The reported size is clamped to the incoming constraint's maximum width and height,
        // while width and height keep the unclamped values for the overflow.
        ScrollDirection2 layoutOrientation = isHorizontal ? ScrollDirection2.Horizontal : ScrollDirection2.Vertical;
        layoutOrientation.getClass();
        int layoutWidth;
        if (layoutOrientation == ScrollDirection2.Horizontal) {
            layoutWidth = Constraints2.maxWidth(axisConstraints);
        } else {
            layoutWidth = Constraints2.maxHeight(axisConstraints);
        }
        if (width <= layoutWidth) {
            layoutWidth = width;
        }
        int layoutHeight;
        if (layoutOrientation == ScrollDirection2.Horizontal) {
            layoutHeight = Constraints2.maxHeight(axisConstraints);
        } else {
            layoutHeight = Constraints2.maxWidth(axisConstraints);
        }
        if (height <= layoutHeight) {
            layoutHeight = height;
        }

        int widthOverflow;
        // Overflow is counted only when width may exceed its constraint; for example, content 500
        // wide against a maximum of 400 reports 100.
        if (!fillW || (widthOverflow = width - layoutWidth) < 0) {
            widthOverflow = 0;
        }
        this.mainAxisSpacing.trimTo(widthOverflow);
        int heightOverflow = 0;
        if (fillH) {
            int overflow = height - layoutHeight;
            if (overflow >= 0) {
                heightOverflow = overflow;
            }
        }
        this.crossAxisSpacing.trimTo(heightOverflow);
        // The placement lambda receives the lines, the items, the shared config, the final size,
        // the item spacing and the orientation, and it runs after this method returns.
        return Id.create(layoutWidth, layoutHeight, ComposeDefaults.EMPTY,
                new LayoutPlacementLambda(this, spacingInfoList, measureResults, config, layoutWidth, layoutHeight, crossDimSize, isHorizontal));
    }

    /**
     * Wrapping rows report their widest single item, since each item could sit on its own line.
     * Non-wrapping rows report all items side by side plus gaps. Columns report computeLinesSize's
     * cross total.
     */
    @Override
    public final int maxIntrinsicWidth(ViewFactory viewFactory, List list, int i) {
        viewFactory.getClass();
        if (list.isEmpty()) {
            return 0;
        }
        FlowLayoutSpec spec = (FlowLayoutSpec) this.specState.getValue();
        SizeHelper.createDefault(0, 0, 0, i, 7);
        FlexBoxConfig config = this.resolveLayoutParams(spec, viewFactory);
        if (config.direction == 0 || config.direction == 2) {
            int gapSize = config.crossSize();
            if (config.wrap == 1 || config.wrap == 2) {
                int result = 0;
                for (int childIndex = 0; childIndex < list.size(); childIndex++) {
                    result = Math.max(result, FlowMeasurePolicy3.intrinsicItemSize(viewFactory, (Measurable) list.get(childIndex), true, i, new IntrinsicSizeFn(i, 7)));
                }
                return result;
            } else {
                int result = 0;

                for (int compositeResult = 0; compositeResult < list.size(); compositeResult++) {
                    result += FlowMeasurePolicy3.intrinsicItemSize(viewFactory, (Measurable) list.get(compositeResult), true, i, new IntrinsicSizeFn(i, 10));
                }

                return result + gapSize * ((list.size() + -1) >= 0 ? (list.size() + -1) : 0);
            }
        } else {
            return FlowMeasurePolicy3.computeLinesSize(config, list, i, viewFactory, false, new SwitchFunction3(2), new ComposeKey(18));
        }
    }

    /**
     * Rows report computeLinesSize's total height, with the width i as the main-axis limit.
     * Columns report the sum of item heights plus gaps.
     */
    @Override
    public final int minIntrinsicHeight(ViewFactory viewFactory, List list, int i) {
        viewFactory.getClass();
        if (list.isEmpty()) {
            return 0;
        }
        FlowLayoutSpec spec = (FlowLayoutSpec) this.specState.getValue();
        SizeHelper.createDefault(0, i, 0, 0, 13);
        FlexBoxConfig config = this.resolveLayoutParams(spec, viewFactory);
        if (config.direction == 0 || config.direction == 2) {
            return FlowMeasurePolicy3.computeLinesSize(config, list, i, viewFactory, true, new SwitchFunction3(4), new ComposeKey(20));
        } else {
            int gapSize = config.crossSize();
            int compositeResult = 0;

            for (int childIndex = 0; childIndex < list.size(); childIndex++) {
                compositeResult += FlowMeasurePolicy3.intrinsicItemSize(viewFactory, (Measurable) list.get(childIndex), false, i, new IntrinsicSizeFn(i, 8));
            }

            return compositeResult + gapSize * ((list.size() + -1) >= 0 ? (list.size() + -1) : 0);
        }
    }

    /**
     * Rows report computeLinesSize's total height. Wrapping columns report their tallest single
     * item, and non-wrapping columns the sum plus gaps.
     */
    @Override
    public final int maxIntrinsicHeight(ViewFactory viewFactory, List list, int i) {
        viewFactory.getClass();
        if (list.isEmpty()) {
            return 0;
        }
        FlowLayoutSpec spec = (FlowLayoutSpec) this.specState.getValue();
        SizeHelper.createDefault(0, i, 0, 0, 13);
        FlexBoxConfig config = this.resolveLayoutParams(spec, viewFactory);
        if (config.direction == 0 || config.direction == 2) {
            return FlowMeasurePolicy3.computeLinesSize(config, list, i, viewFactory, true, new SwitchFunction3(3), new ComposeKey(19));
        } else {
            int gapSize = config.crossSize();
            int compositeResult;
            if (config.wrap != 1 && config.wrap != 2) {
                compositeResult = 0;
                for (int childIndex = 0; childIndex < list.size(); childIndex++) {
                    compositeResult += FlowMeasurePolicy3.intrinsicItemSize(viewFactory, (Measurable) list.get(childIndex), false, i, new IntrinsicSizeFn(i, 12));
                }
                return compositeResult + gapSize * ((list.size() + -1) >= 0 ? (list.size() + -1) : 0);
            } else {
                int result = 0;
                for (int childIndex = 0; childIndex < list.size(); childIndex++) {
                    result = Math.max(result, FlowMeasurePolicy3.intrinsicItemSize(viewFactory, (Measurable) list.get(childIndex), false, i, new IntrinsicSizeFn(i, 11)));
                }
                return result;
            }
        }
    }

    /**
     * Refreshes the shared layoutParams from spec and the given density and returns that same
     * object. A config obtained earlier is therefore overwritten by the next measure or intrinsic
     * call.
     */
    public final FlexBoxConfig resolveLayoutParams(FlowLayoutSpec spec, ViewFactory density) {
        FlexBoxConfig params = this.layoutParams;
        params.getClass();
        density.getClass();
        params.density = density;
        // Every field is reset to zero first, so no value from an earlier spec can survive the
        // copy below.
        params.direction = 0;
        params.wrap = 0;
        params.justifyContent = 0;
        params.alignItems = 0;
        params.alignContent = 0;
        params.rowGap = 0.0F;
        params.columnGap = 0.0F;
        params.direction = spec.direction;
        params.wrap = spec.wrap;
        params.justifyContent = spec.justifyContent;
        params.alignItems = spec.alignItems;
        params.alignContent = spec.alignContent;
        // One spec gap is used for both row and column gaps, so items and lines are spaced alike.
        float gapInPixels = spec.gap;
        params.rowGap = gapInPixels;
        params.columnGap = gapInPixels;
        return params;
    }

}
