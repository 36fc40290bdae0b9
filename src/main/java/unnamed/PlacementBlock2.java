/*
 * A function object with two behaviours chosen by kind. Kind 0 places flex layout items: for each
 * line it computes main-axis positions from the justify mode and gap, and cross positions from the
 * alignment. It then places each item's placeable, shifted by the negated scroll values. Kind 1
 * fills a grid: it adds a header, up to six entries, and then a footer or a show-more item. Kind 1
 * always returns Unit; kind 0 returns Unit unless a line's item range fails the bounds check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PlacementBlock2 implements UnaryFunction {
  /**
   * Selects the behaviour in invoke. The four Object fields hold different types per kind and are
   * cast back there.
   */
  public final int kind;
  public final Object primary;
  public final Object secondary;
  public final Object tertiary;
  public final Object extra;
  /**
   * In kind 0, startIndex and endIndex are the two candidate main sizes picked by reverse. In kind
   * 1, startIndex decides the footer, and endIndex, spacing and reverse go to the header.
   */
  public final int startIndex;
  public final int endIndex;
  public final int spacing;
  public final boolean reverse;

  public PlacementBlock2(FlowMeasurePolicy3 policy, ArrayList lines, ArrayList items, FlexBoxConfig config, int startIndex, int endIndex, int spacing, boolean reverse) {
    this.kind = 0;
    this.primary = policy;
    this.secondary = lines;
    this.tertiary = items;
    this.extra = config;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.spacing = spacing;
    this.reverse = reverse;
  }

  public PlacementBlock2(List entries, int startIndex, int endIndex, int spacing, UnaryFunction header, boolean reverse, UnaryFunction onItem, Map extras) {
    this.kind = 1;
    this.primary = entries;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.spacing = spacing;
    this.secondary = header;
    this.reverse = reverse;
    this.tertiary = onItem;
    this.extra = extras;
  }

  @Override
  public final Object invoke(Object arg) {
    Object result = Unit.INSTANCE;
    switch (this.kind) {
      case 0:
        {
          FlowMeasurePolicy3 policy = (FlowMeasurePolicy3) this.primary;
          ArrayList lines = (ArrayList) this.secondary;
          ArrayList items = (ArrayList) this.tertiary;
          FlexBoxConfig config = (FlexBoxConfig) this.extra;
          PlacementScope scope = (PlacementScope) arg;
          scope.getClass();
          // Scroll values are negated so content shifts opposite to the scroll.
          int offsetX = -policy.scrollX.state.getIntValue();
          int offsetY = -policy.scrollY.state.getIntValue();
          int lineCount = lines.size();
          int lineIndex = 0;
          while (lineIndex < lineCount) {
            FlexLine line = (FlexLine) lines.get(lineIndex);
            // reverse picks startIndex as the main-axis size, otherwise endIndex.
            int mainSize = reverse ? startIndex : endIndex;
            int direction = config.direction;
            int reversed;
            // Directions 2 and 3 position a line's items starting from its last item.
            if (direction == 2 || direction == 3) {
              reversed = 1;
            } else {
              reversed = 0;
            }
            int end = line.endIndex;
            int start = line.startIndex;
            int count = end - start;
            if (count != 0) {
              // Free space on the main axis, then split by the justify mode.
              int position = mainSize - line.usedSize;
              int justify = config.justify;
              int gap;
              // Example with 100 free and 4 items: mode 4 gives gap 25 and start 12, mode 3 gives
              // gap 33 and start 0, and mode 5 gives gap 20 and start 20.
              if (justify == 4) {
                gap = position / count;
              } else if (justify == 3) {
                if (count > 1) {
                  gap = position / (count - 1);
                } else {
                  gap = 0;
                }
              } else if (justify == 5) {
                gap = position / (count + 1);
              } else {
                gap = 0;
              }
              // Picks the starting offset. Mode 1 keeps the full free space unless reversed, where
              // it starts at 0. Mode 2 centres. Mode 3 starts at 0 except a single reversed item,
              // which keeps the free space. Unlisted modes keep the free space only when reversed.
              if (justify == 1) {
                if (reversed != 0) {
                  position = 0;
                }
              } else if (justify == 2) {
                position /= 2;
              } else if (justify == 4) {
                position = gap / 2;
              } else if (justify == 5) {
                position = gap;
              } else if (justify == 3 ? count != 1 || reversed == 0 : reversed == 0) {
                position = 0;
              }
              // Reversed lines walk from endIndex - 1 down to startIndex. Forward lines walk from
              // startIndex up to, but not including, endIndex.
              IntProgression range;
              if (reversed != 0) {
                end--;
                range = new IntProgression(end, start, -1);
              } else {
                range = RangeUtils.until(start, end);
              }
              int index = range.first;
              int last = range.last;
              int step = range.step;
              // Skips the loop when the progression is empty, since the loop body runs before
              // checking for the last index.
              if (step > 0 && index <= last || step < 0 && last <= index) {
                while (true) {
                  Object element = items.get(index);
                  element.getClass();
                  FlexItem item = (FlexItem) element;
                  item.mainPosition = position;
                  // The next item starts after this item's size, the justify gap and the fixed
                  // spacing.
                  position += item.mainSize + gap + spacing;
                  int itemCross = item.crossSize;
                  int lineCrossOffset = line.crossOffset;
                  int itemBaseline = item.baseline;
                  int lineBaseline = line.baseline;
                  int lineCross = line.crossSize;
                  int align = config.align;
                  int alignSelf = item.alignSelf;
                  // An unset item alignment falls back to the container's.
                  if (alignSelf == 0) {
                    // Container align values 1 to 4 map to item modes 2 to 5. Zero and any other
                    // value map to mode 1.
                    if (align != 0) {
                      if (align == 1) {
                        alignSelf = 2;
                      } else if (align == 2) {
                        alignSelf = 3;
                      } else if (align == 3) {
                        alignSelf = 4;
                      } else if (align == 4) {
                        alignSelf = 5;
                      } else {
                        alignSelf = 1;
                      }
                    } else {
                      alignSelf = 1;
                    }
                  }
                  item.crossPosition = lineCrossOffset + (alignSelf == 1 ? 0
                      : alignSelf == 2 ? lineCross - itemCross
                      : alignSelf == 3 ? (lineCross - itemCross) / 2
                      : alignSelf == 4 ? 0 : alignSelf == 5 && itemBaseline != Integer.MIN_VALUE ? lineBaseline - itemBaseline : 0);
                  if (index == last) {
                    break;
                  }
                  index += step;
                }
              }
            }
            int from = line.startIndex;
            int to = line.endIndex;
            // Both line indices must lie in 0..items.size(). Otherwise indexOutOfBounds is called
            // and, if that returns, the loop stops with a null result.
            if (from >= 0 && from <= items.size()) {
              if (to >= 0 && to <= items.size()) {
                for (; from < to; from++) {
                  FlexItem item = (FlexItem) items.get(from);
                  // reverse swaps the axes, putting the main position on x. Items with no
                  // placeable are skipped.
                  int x = reverse ? item.mainPosition : item.crossPosition;
                  int y = reverse ? item.crossPosition : item.mainPosition;
                  Placeable placeable = item.placeable;
                  if (placeable != null) {
                    // Scroll offsets are added only here, so the stored item positions stay
                    // unscrolled.
                    PlacementScope.place(scope, placeable, x + offsetX, y + offsetY);
                  }
                }
                lineIndex++;
                continue;
              }
              IndexChecks.indexOutOfBounds(TextHelpers.format(to, items.size(), "toIndex (", ") is out of bounds [0, ", "]"));
            } else {
              IndexChecks.indexOutOfBounds(TextHelpers.format(from, items.size(), "fromIndex (", ") is out of bounds [0, ", "]"));
            }
            result = null;
            break;
          }
          return result;
        }
      default:
        {
          List entries = (List) this.primary;
          UnaryFunction header = (UnaryFunction) this.secondary;
          UnaryFunction onItem = (UnaryFunction) this.tertiary;
          Map extras = (Map) this.extra;
          GridScope scope = (GridScope) arg;
          scope.getClass();
          // The header item goes first, built from endIndex, spacing, the header callback and
          // reverse.
          GridHeader headerContent = new GridHeader(endIndex, spacing, header, reverse);
          GridScope.item(scope, new ComposableLambda3(-755831701, true, headerContent));
          // Only the first six entries are added, as one interval whose keys and content types
          // come from the shown sublist.
          List shown = ListHelpers.take(entries, 6);
          IndexLambda indexLambda = new IndexLambda(23);
          int size = shown.size();
          KeyMapper keys = new KeyMapper(21, indexLambda, shown);
          ContentTypeMapper types = new ContentTypeMapper(7, shown);
          GridItemContent itemContent = new GridItemContent(shown, entries, onItem, extras, 2);
          ComposableLambda3 itemLambda = new ComposableLambda3(-1117249557, true, itemContent);
          scope.intervals.addInterval(size, new GridInterval(keys, GridScope.defaultSpan, types, itemLambda));
          // A positive startIndex adds a footer. Otherwise a show-more item is added when the full
          // list has 7 or more entries. Example: 10 entries with startIndex 0 give six items and
          // then show-more.
          if (startIndex > 0) {
            GridFooter footer = new GridFooter(entries, startIndex, onItem, 1);
            GridScope.item(scope, new ComposableLambda3(1243846768, true, footer));
          } else if (entries.size() >= 7) {
            ShowMoreItem more = new ShowMoreItem(entries, onItem, extras, 9);
            GridScope.item(scope, new ComposableLambda3(1758930279, true, more));
          }
          return result;
        }
    }
  }
}
