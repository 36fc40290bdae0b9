/*
 * Holds stateless static helpers for text selection and a few unrelated UI and declaration tasks.
 * The selection helpers turn packed 64-bit ranges from a measurer or layout into anchors and
 * choose which anchor a row reports from its text direction and handle crossing. They also
 * hit-test a line against a rectangle: they precompute each character's left and right edge, split
 * the line into bidi runs, and scan runs and segments until a caller-supplied predicate accepts
 * one. Other helpers pair type arguments with nested declarations, collect inherited parameters,
 * search a node tree for a single match, toggle system bars by API level, and read resources and
 * cached values.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.view.View;
import android.view.Window;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SelectionLayoutKt {

    /**
     * Both handles are read from the same row: the first is measured at the row's end offset and
     * the second at its start offset. The crossed flag picks which 32-bit half of each packed
     * measurement is used and is also stored on the result.
     */
    public static final SelectionHandles pdfSelectionHandles(FontInfo fontInfo, TextMeasurer pdfTextMeasurer) {
        boolean z = fontInfo.getCrossingState() == CrossingState.CROSSED;
        RowAccessor row = (RowAccessor) fontInfo.rowAccessor;
        return new SelectionHandles(getHandlePosition(row, z, true, pdfTextMeasurer), getHandlePosition(row, z, false, pdfTextMeasurer), z);
    }

    /**
     * Takes the row's leading offset (end offset when RTL, otherwise start offset) as the
     * candidate. It then returns the anchor at that candidate, keeps the incoming anchor, or falls
     * back to the range-based anchor. The candidate's line and the fallback are lazy, so each is
     * computed only on paths that read it. Example, LTR, start 5, end 12, caret 8: 12 > 5 so the
     * row counts as crossed and 5 < 8 holds; an anchor offset strictly inside its bounding range
     * then yields the anchor at 5.
     */
    public static final AnchorInfo adjustOffsetForDirection(FontInfo fontInfo, RowAccessor row, AnchorInfo anchorInfo) {
        int startOffset = row.startOffset;
        int endOffset = row.endOffset;
        boolean z = fontInfo.isRtl;
        int i = z ? endOffset : startOffset;
        TextLayoutInfo layout = (TextLayoutInfo) row.layoutInfo;
        int i2 = row.caretOffset;
        LazyMode lazyMode = LazyMode.NONE;
        OnDemandValue startLine = DragCallback.lazy(lazyMode, new RowOffsetLambda(row, i, 6));
        OnDemandValue anchorInfo2 = DragCallback.lazy(lazyMode, new RangeSelectionLambda(row, i, z ? startOffset : endOffset, fontInfo, startLine));
        // Anchors whose selectableId is not 1 take the fallback without consulting the caret.
        if (1 != anchorInfo.selectableId) {
            return (AnchorInfo) anchorInfo2.getValue();
        }
        // When the candidate already equals the caret offset the incoming anchor is returned
        // unchanged.
        if (i == i2) {
            return anchorInfo;
        }
        int caretLine = layout.lineLayout.getLineForOffset(i2);
        // A candidate on a different line from the caret also takes the fallback; this is the
        // first read that forces the lazy line value.
        if (((Number) startLine.getValue()).intValue() != caretLine) {
            return (AnchorInfo) anchorInfo2.getValue();
        }
        int offset = anchorInfo.offset;
        // The bounding range comes back packed into one long, one end in the upper 32 bits and the
        // other in the lower 32 bits, unpacked below.
        long bounds = layout.getBoundingOffset(offset);
        // This test holds when the caret is -1 or lies on the candidate's far side. Which side
        // counts as far flips when exactly one of crossed (end offset greater than start offset)
        // and RTL is true. Only then does an anchor offset sitting exactly on an end of its
        // bounding range take the fallback. Every other case that reaches here returns the anchor
        // at the candidate.
        if (i2 == -1 || i != i2 && (((endOffset < startOffset ? CrossingState.NOT_CROSSED : endOffset > startOffset ? CrossingState.CROSSED : CrossingState.COLLAPSED) == CrossingState.CROSSED) ^ z ? i < i2 : i > i2)) {
            int i3 = PackedTextRange.classMarker;
            if (offset != (int) (bounds >> 32) && offset != ((int) (bounds & 4294967295L))) {
                return row.anchorAt(i);
            }
            return (AnchorInfo) anchorInfo2.getValue();
        }
        return row.anchorAt(i);
    }

    /**
     * Measures the row at its end offset when z2 is set, otherwise at its start offset, and
     * returns the anchor at one 32-bit half of the packed result. It uses the upper half when
     * exactly one of z and z2 is set, the lower half when both or neither are. Example: z false
     * and z2 true take bits 32 to 63; z true and z2 true take bits 0 to 31.
     */
    public static final AnchorInfo getHandlePosition(RowAccessor row, boolean z, boolean z2, TextMeasurer pdfTextMeasurer) {
        long range = pdfTextMeasurer.measureRowOffset(row, z2 ? row.endOffset : row.startOffset);
        long j = z ^ z2 ? range >> 32 : 4294967295L & range;
        int i = PackedTextRange.classMarker;
        return row.anchorAt((int) j);
    }

    /**
     * Pairs a flat argument list with a chain of nested declarations, innermost first; i counts
     * the arguments already taken by inner levels. Each inner level takes as many arguments as it
     * has parameters and recurses into its container with the advanced offset. The first non-inner
     * level takes every remaining argument and ends the chain. Example: arguments [A, B, C], an
     * inner declaration with one parameter inside one with two: level one takes [A] from 0, level
     * two starts at 1, expects 3 in total and takes [B, C].
     */
    public static final MultiRoleTask buildTypeArgumentTree(AbstractSimpleType abstractSimpleType, NestedDeclaration nestedDeclaration, int i) {
        // A missing or error declaration ends recursion with null, which becomes the parent link
        // of the level above.
        if (nestedDeclaration == null || ErrorTypes.isError(nestedDeclaration)) {
            return null;
        }
        int size = nestedDeclaration.getParameters().size() + i;
        if (!nestedDeclaration.isInner()) {
            // A count mismatch is reported but does not stop the method; the sublist still runs
            // from i to the end of the arguments.
            if (size != abstractSimpleType.getArguments().size()) {
                ClassMapper.reportMismatch(nestedDeclaration);
            }
            return new MultiRoleTask(nestedDeclaration, abstractSimpleType.getArguments().subList(i, abstractSimpleType.getArguments().size()), null);
        }
        // subList throws IndexOutOfBoundsException if the inner levels need more arguments than
        // the type supplies.
        List subList = abstractSimpleType.getArguments().subList(i, size);
        DeclarationNode containingDeclaration = nestedDeclaration.getContainingDeclaration();
        // Only a container that is itself a NestedDeclaration continues the chain; anything else
        // is passed as null and stops at the next call.
        return new MultiRoleTask(nestedDeclaration, subList, buildTypeArgumentTree(abstractSimpleType, containingDeclaration instanceof NestedDeclaration ? (NestedDeclaration) containingDeclaration : null, size));
    }

    /**
     * Keeps the anchor's selectableId and builds the rest from the layout's line for index i and i
     * itself.
     */
    public static final AnchorInfo copyWithLine(AnchorInfo anchorInfo, RowAccessor row, int i) {
        TextLine line = ((TextLayoutInfo) row.layoutInfo).getLine(i);
        long j = anchorInfo.selectableId;
        return new AnchorInfo(line, i, j);
    }

    /**
     * Returns the declaration's own parameters, followed by parameters taken from enclosing
     * declarations when it is inner or sits in a parameterized container.
     */
    public static final List getFlattenedParameters(NestedDeclaration constructorDescriptor) {
        List parameters = constructorDescriptor.getParameters();
        // getClass() acts as a null check, so a null parameter list fails here with
        // NullPointerException.
        parameters.getClass();
        // A declaration that is neither inner nor directly inside a ParameterizedContainer gets
        // nothing added, so its own list is returned as is.
        if (!constructorDescriptor.isInner() && !(constructorDescriptor.getContainingDeclaration() instanceof ParameterizedContainer)) {
            return parameters;
        }
        int defaultFlags = DescriptorConstants.DEFAULT_FLAGS;
        ScopeFactory scopeFactory = ScopeFactory.INSTANCE;
        // The parent walk skips the first element of the supertypes sequence. It then lazily keeps
        // the leading elements accepted by TAKE_WHILE, drops those rejected by FILTER, and
        // flattens each survivor's TYPE_PARAMETERS into one list.
        ElementSequence parents = SequenceUtils.drop(SequenceUtils.supertypes(scopeFactory, constructorDescriptor), 1);
        ParentSelectors takeWhile = ParentSelectors.TAKE_WHILE;
        TakeWhileElements leadingParents = new TakeWhileElements(parents, takeWhile);
        ParentSelectors filter = ParentSelectors.FILTER;
        FilterElements filteredParents = new FilterElements(leadingParents, true, filter);
        ParentSelectors typeParameters = ParentSelectors.TYPE_PARAMETERS;
        List fromParents = SequenceUtils.toList(new FlatMapElements(filteredParents, typeParameters, IteratorSelector.INSTANCE));
        ValueParameterHolder holder;
        // A second, independent walk of the same sequence finds the first ValueParameterHolder,
        // whose state supplies the container's parameters; a missing holder or state yields an
        // empty list.
        Iterator it = SequenceUtils.drop(SequenceUtils.supertypes(scopeFactory, constructorDescriptor), 1).iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (next instanceof ValueParameterHolder) {
                    holder = (ValueParameterHolder) next;
                    break;
                }
            } else {
                holder = null;
                break;
            }
        }
        ModifierNode2 modifierNode2 = holder;
        List containerParameters = null;
        if (modifierNode2 != null) {
            ParameterSource state = modifierNode2.getState();
            if (state != null) {
                containerParameters = state.getParameters();
            }
        }
        if (containerParameters == null) {
            containerParameters = EmptyCollections.EMPTY_LIST;
        }
        // With nothing inherited, the getter is called again and that list is returned, as in the
        // early return above.
        if (fromParents.isEmpty() && containerParameters.isEmpty()) {
            List parameters3 = constructorDescriptor.getParameters();
            parameters3.getClass();
            return parameters3;
        }
        // Container parameters are placed before those gathered from parents.
        ArrayList plus2 = ListUtils3.plus(containerParameters, fromParents);
        ArrayList arrayList = new ArrayList(CollectionUtil2.collectionSizeOrDefault(plus2, 10));
        Iterator it2 = plus2.iterator();
        while (it2.hasNext()) {
            // Each inherited parameter is rebound to this declaration along with the own-parameter
            // count, which is the index where inherited entries begin in the returned list.
            arrayList.add(new TypeParameterBinding((FlexibleTypeMarker2) it2.next(), constructorDescriptor, parameters.size()));
        }
        // The declaration's own parameters come first, followed by the inherited ones.
        return ListUtils3.plus(parameters, arrayList);
    }

    /**
     * Reads the second float of character i's pair in an edge array whose pairs start at offset
     * i2, so the value sits at index (i - i2) * 2 + 1. Example: i 7, i2 5 reads index 5.
     */
    public static final float getRightEdge(int i, int i2, float[] fArr) {
        return fArr[((i - i2) * 2) + 1];
    }

    /**
     * Depth-first search that adds a node whose kind is not 1 and whose parent exists with kind 2,
     * without descending below a match. Non-matching containers are searched child by child. The
     * search stops once two matches exist, because the caller only tells none, one and several
     * apart.
     */
    public static final void collectMatchingNodes(TextStateHolder textStateHolder, ArrayList arrayList) {
        TextStateHolder textStateHolder2;
        if ((textStateHolder.kind == 1 || (textStateHolder2 = textStateHolder.parent) == null || textStateHolder2.kind != 2) ? false : true) {
            arrayList.add(textStateHolder);
            return;
        }
        if (textStateHolder instanceof ContainerElement) {
            Iterator children = ((ContainerElement) textStateHolder).getChildren();
            while (children.hasNext()) {
                collectMatchingNodes((TextStateHolder) children.next(), arrayList);
                if (arrayList.size() > 1) {
                    return;
                }
            }
        }
    }

    /**
     * Searches each top-level node in order and returns the match only when exactly one was found
     * across all of them; none or several yield null. The break mirrors the early exit inside the
     * recursion, so no further top-level nodes are searched once a second match appears.
     */
    public static final TextStateHolder findSingleMatchingNode(RenderConfig2 renderConfig2) {
        ArrayList matches = new ArrayList();
        Iterator iterator = renderConfig2.nodes.iterator();
        while (iterator.hasNext()) {
            collectMatchingNodes((TextStateNode) iterator.next(), matches);
            if (matches.size() > 1) {
                break;
            }
        }
        if (matches.size() == 1) {
            return (TextStateHolder) matches.get(0);
        }
        return null;
    }

    /**
     * Hit-tests line i against rectF and returns a text offset, or -1 when nothing matches. With z
     * set it scans bidi runs first to last and returns the start of the first segment that
     * composeLambdaDispatcher accepts. Otherwise it scans last to first and returns the end of the
     * last accepted segment. Segment boundaries come from offsetMapper, and each candidate is
     * offered as a rectangle spanning the line's full height.
     */
    public static final int findOffsetInRect(TextLayoutWrapper pdfTextLayout, Layout layout, BidiCache bidiCache, int i, RectF rectF, OffsetMapper offsetMapper, ComposeLambdaDispatcher composeLambdaDispatcher, boolean z) {
        boolean z2;
        float f;
        float f2;
        float lineTopPx = (float) layout.getLineTop(i);
        float lineBottomPx = (float) layout.getLineBottom(i);
        int lineStart = layout.getLineStart(i);
        int lineEnd = layout.getLineEnd(i);
        // An empty line has no characters to measure and matches nothing.
        if (lineStart == lineEnd) {
            return -1;
        }
        // Two floats per character: index 2k is later used as the left edge and 2k + 1 as the
        // right edge of the character at lineStart + k.
        float[] fArr = new float[(lineEnd - lineStart) * 2];
        Layout layout2 = pdfTextLayout.textLayout;
        int lineStart2 = layout2.getLineStart(i);
        int lineEndOffset = pdfTextLayout.getLineEndOffset(i);
        // The fill reads line i of pdfTextLayout, whose end offset may differ from layout's, so
        // the array must hold at least that many character pairs.
        if (fArr.length < (lineEndOffset - lineStart2) * 2) {
            ArgumentChecks.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
        }
        HorizontalOffsetCache horizontalOffsetCache = new HorizontalOffsetCache(pdfTextLayout);
        // Layout.DIR_LEFT_TO_RIGHT is 1, so z2 marks a left-to-right paragraph.
        if (layout2.getParagraphDirection(i) == 1) {
            z2 = true;
        } else {
            z2 = false;
        }
        int i2 = 0;
        while (lineStart2 < lineEndOffset) {
            // A left-to-right character is measured with its left edge at its own offset and its
            // right edge at the next offset; a right-to-left character swaps them. The last flag
            // passed is true exactly when the character's direction matches the paragraph's.
            boolean isRtlCharAt = layout2.isRtlCharAt(lineStart2);
            if (z2 && !isRtlCharAt) {
                f = horizontalOffsetCache.measureOffset(lineStart2, false, false, true);
                f2 = horizontalOffsetCache.measureOffset(lineStart2 + 1, true, true, true);
            } else if (z2 && isRtlCharAt) {
                f2 = horizontalOffsetCache.measureOffset(lineStart2, false, false, false);
                f = horizontalOffsetCache.measureOffset(lineStart2 + 1, true, true, false);
            } else if (isRtlCharAt) {
                f2 = horizontalOffsetCache.measureOffset(lineStart2, false, false, true);
                f = horizontalOffsetCache.measureOffset(lineStart2 + 1, true, true, true);
            } else {
                f = horizontalOffsetCache.measureOffset(lineStart2, false, false, false);
                f2 = horizontalOffsetCache.measureOffset(lineStart2 + 1, true, true, false);
            }
            fArr[i2] = f;
            fArr[i2 + 1] = f2;
            lineStart2++;
            i2 += 2;
        }
        Layout layout3 = (Layout) bidiCache.layout;
        int lineStart3 = layout3.getLineStart(i);
        int lineEnd2 = layout3.getLineEnd(i);
        // Runs come from the paragraph containing the line's start. The line Bidi is made relative
        // to that paragraph, so run starts and limits are turned back into absolute offsets by
        // adding lineStart3. An odd embedding level marks a run as right-to-left.
        int paragraphIndex = bidiCache.findRunIndex(lineStart3, false);
        int paragraphStart = bidiCache.getParagraphStart(paragraphIndex);
        Bidi bidi = bidiCache.getParagraphBidi(paragraphIndex);
        Bidi lineBidi;
        BidiRun[] runs;
        if (bidi != null && (lineBidi = bidi.createLineBidi(lineStart3 - paragraphStart, lineEnd2 - paragraphStart)) != null) {
            int runCount = lineBidi.getRunCount();
            runs = new BidiRun[runCount];
            for (int k = 0; k < runCount; k++) {
                runs[k] = new BidiRun(lineBidi.getRunStart(k) + lineStart3, lineBidi.getRunLimit(k) + lineStart3,
                        lineBidi.getRunLevel(k) % 2 == 1);
            }
        } else {
            // Without a Bidi object the whole line is one run whose direction is taken from its
            // first character.
            runs = new BidiRun[]{new BidiRun(lineStart3, lineEnd2, layout3.isRtlCharAt(lineStart3))};
        }
        // Runs are visited first to last when z is set, otherwise last to first.
        IndexProgression progression;
        if (z) {
            progression = new IndexRange(0, runs.length - 1, 1);
        } else {
            int lastRun = runs.length - 1;
            progression = new IndexProgression(lastRun, 0, -1);
        }
        int runIndex = progression.first;
        int last = progression.last;
        int step = progression.step;
        if (step > 0 && runIndex <= last || step < 0 && last <= runIndex) {
            while (true) {
                BidiRun run = runs[runIndex];
                boolean isRtl = run.isRtl;
                int start = run.start;
                int end = run.end;
                float leftEdge;
                // A right-to-left run's leftmost point belongs to its last character and its
                // rightmost to its first; a left-to-right run is the reverse.
                if (isRtl) {
                    leftEdge = fArr[(end - 1 - lineStart) * 2];
                } else {
                    leftEdge = fArr[(start - lineStart) * 2];
                }
                float rightEdge;
                if (isRtl) {
                    rightEdge = getRightEdge(start, lineStart, fArr);
                } else {
                    rightEdge = getRightEdge(end - 1, lineStart, fArr);
                }
                float left = rectF.left;
                forward: {
                    // A run is examined only if it overlaps the rectangle horizontally; otherwise
                    // start becomes -1 and the next run is tried.
                    if (z) {
                        if (rightEdge >= left) {
                            float right = rectF.right;
                            if (leftEdge <= right) {
                                int startIndex;
                                // If the rectangle begins before the run's visually leading
                                // character, scanning starts at the run's first offset; otherwise
                                // a binary search finds the character under the rectangle's
                                // leading edge.
                                if (!isRtl && left <= leftEdge || isRtl && right >= rightEdge) {
                                    startIndex = start;
                                } else {
                                    // Binary search for the first character inside the rectangle.
                                    int high = end;
                                    // Example, left-to-right run 10 to 20 with rectF.left between
                                    // the left edges of characters 14 and 15: mids 15, 12, 13 and
                                    // 14 narrow low to 14, the character containing rectF.left.
                                    // Right-to-left runs keep high instead, since their left edges
                                    // fall as offsets rise.
                                    int low = start;
                                    while (high - low > 1) {
                                        int mid = (high + low) / 2;
                                        float midLeft = fArr[(mid - lineStart) * 2];
                                        if (!isRtl && midLeft > rectF.left || isRtl && midLeft < rectF.right) {
                                            high = mid;
                                            continue;
                                        }
                                        low = mid;
                                    }
                                    startIndex = isRtl ? high : low;
                                }
                                // Snaps the start to the segment that contains startIndex by
                                // finding the end after it, then the start before that end. An end
                                // of -1 means no segment follows, so this run yields nothing.
                                int segmentEnd = offsetMapper.nextEndBoundary(startIndex);
                                if (segmentEnd != -1) {
                                    int segmentStart = offsetMapper.previousStartBoundary(segmentEnd);
                                    // Segment bounds are clamped to the run so edges are read only
                                    // from characters inside it.
                                    if (segmentStart < end) {
                                        if (segmentStart >= start) {
                                            start = segmentStart;
                                        }
                                        if (segmentEnd > end) {
                                            segmentEnd = end;
                                        }
                                        RectF segmentRect = new RectF(0.0F, lineTopPx, 0.0F, lineBottomPx);
                                        // Each segment rectangle spans its characters' outer
                                        // edges. The predicate's first acceptance exits with start
                                        // holding that segment's start, which becomes the return
                                        // value.
                                        while (true) {
                                            segmentRect.left = isRtl ? fArr[(segmentEnd - 1 - lineStart) * 2] : fArr[(start - lineStart) * 2];
                                            float segmentRight;
                                            if (isRtl) {
                                                segmentRight = getRightEdge(start, lineStart, fArr);
                                            } else {
                                                // Decrementing segmentEnd in place does no harm
                                                // because it is reassigned before the next
                                                // iteration.
                                                segmentEnd--;
                                                segmentRight = getRightEdge(segmentEnd, lineStart, fArr);
                                            }
                                            segmentRect.right = segmentRight;
                                            if ((Boolean) composeLambdaDispatcher.invoke(segmentRect, rectF)) {
                                                break forward;
                                            }
                                            // Otherwise move on to the next segment start,
                                            // stopping at -1 or once past the run.
                                            start = offsetMapper.nextStartBoundary(start);
                                            if (start == -1 || start >= end) {
                                                break;
                                            }
                                            segmentEnd = offsetMapper.nextEndBoundary(start);
                                            if (segmentEnd > end) {
                                                segmentEnd = end;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // No accepted segment in this run.
                        start = -1;
                    } else {
                        backward: {
                            if (rightEdge >= left) {
                                float right = rectF.right;
                                if (leftEdge <= right) {
                                    int endIndex;
                                    // Mirror of the forward case: if the rectangle reaches past
                                    // the run's visually trailing character, scanning ends at the
                                    // run's last offset; otherwise a binary search finds the
                                    // character under the trailing edge.
                                    if (!isRtl && right >= rightEdge || isRtl && left <= leftEdge) {
                                        endIndex = end - 1;
                                    } else {
                                        // Binary search for the last character inside the rectangle.
                                        int high = end;
                                        int low = start;
                                        while (high - low > 1) {
                                            int mid = (high + low) / 2;
                                            float midLeft = fArr[(mid - lineStart) * 2];
                                            if (!isRtl && midLeft > rectF.right || isRtl && midLeft < rectF.left) {
                                                high = mid;
                                                continue;
                                            }
                                            low = mid;
                                        }
                                        endIndex = isRtl ? high : low;
                                    }
                                    // Snaps to the segment containing endIndex by taking the start
                                    // before endIndex + 1 and the end after that start; segments
                                    // ending at or before the run's start are ignored.
                                    int segmentStart = offsetMapper.previousStartBoundary(endIndex + 1);
                                    if (segmentStart != -1) {
                                        int segmentEnd = offsetMapper.nextEndBoundary(segmentStart);
                                        if (segmentEnd > start) {
                                            if (segmentStart < start) {
                                                segmentStart = start;
                                            }
                                            if (segmentEnd <= end) {
                                                end = segmentEnd;
                                            }
                                            RectF segmentRect = new RectF(0.0F, lineTopPx, 0.0F, lineBottomPx);
                                            // Walks segments backward through previousEndBoundary;
                                            // an acceptance exits with end holding that segment's
                                            // end, so the backward scan returns an end offset.
                                            while (true) {
                                                segmentRect.left = isRtl ? fArr[(end - 1 - lineStart) * 2]
                                                        : fArr[(segmentStart - lineStart) * 2];
                                                segmentRect.right = isRtl ? getRightEdge(segmentStart, lineStart, fArr) : getRightEdge(end - 1, lineStart, fArr);
                                                if ((Boolean) composeLambdaDispatcher.invoke(segmentRect, rectF)) {
                                                    break backward;
                                                }
                                                end = offsetMapper.previousEndBoundary(end);
                                                if (end == -1 || end <= start) {
                                                    break;
                                                }
                                                segmentStart = offsetMapper.previousStartBoundary(end);
                                                if (segmentStart < start) {
                                                    segmentStart = start;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // No accepted segment; -1 flows into start below.
                            end = -1;
                        }
                        // start carries the result of either direction into the shared check that
                        // follows.
                        start = end;
                    }
                }
                // The first run with a non-negative result wins; after the last run in scan order,
                // -1 is returned.
                if (start >= 0) {
                    return start;
                }
                if (runIndex == last) {
                    return -1;
                }
                runIndex += step;
            }
        }
        return -1;
    }

    /**
     * Reads observedLocal first, discarding its value. It then resolves id i through the Resources
     * held in resourcesLocal; an unknown id makes Resources.getString throw NotFoundException.
     */
    public static final String getStringResource(int i, Composer composer) {
        DelegatingProvider value = CompositionLocals.observedLocal;
        ComposerState composerState = (ComposerState) composer;
        composerState.readLocal(value);
        return ((Resources) composerState.readLocal(CompositionLocals.resourcesLocal)).getString(i);
    }

    /**
     * A null config is never a card.
     */
    public static final boolean isCard(RenderConfig2 renderConfig2) {
        if (renderConfig2 == null) {
            return false;
        }
        return renderConfig2.type == SelectionType.CARD;
    }

    /**
     * API 35 and above and API 30 to 34 each use their own helper; below 30 the legacy system UI
     * visibility flags on the decor view are edited directly.
     */
    public static void setSystemBarsHidden(Window window, boolean hidden) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 35) {
            SystemBarsCompat.setSystemBarsHiddenApi35(window, hidden);
        } else if (sdkInt >= 30) {
            SystemBarsCompat.setSystemBarsHiddenApi30(window, hidden);
        } else {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // 0x700: LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN.
            if (hidden) {
                // -1793 is the bitwise complement of 1792, so hiding clears exactly those three
                // bits and showing sets them, leaving every other flag as it was.
                systemUiVisibility &= -1793;
            } else {
                systemUiVisibility |= 1792;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * When bit 0x10 of i is set, f is replaced by -1 before building; other bits of i are ignored.
     * Example: i 16 passes -1, i 0 passes f unchanged.
     */
    public static Object evaluateWithDefaults(PathBuilder3 pathBuilder3, MediaUtils context, RectF viewFrame, RectF rectF, PointF touchXY, float f, int i) {
        if ((i & 16) != 0) {
            f = -1.0f;
        }
        return pathBuilder3.build(context, viewFrame, rectF, touchXY, f);
    }

    /**
     * getClass() makes a null key fail with NullPointerException. On a miss the factory's value is
     * returned; this method itself never puts it into the cache.
     */
    public static final CachedValue getCachedValue(ComponentKey key) {
        key.getClass();
        CachedValue config = (CachedValue) CacheHolder.cache.get(key);
        return config == null ? CacheFactory.createCachedValue(key) : config;
    }
}
