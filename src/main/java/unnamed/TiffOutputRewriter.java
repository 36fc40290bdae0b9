/*
 * Writes a TIFF by reusing the byte layout of the old file rather than laying everything out
 * afresh. It parses the old bytes to find the spans that directories and field values occupy, and
 * merges nearby spans into ranges. Each new output item is then placed in a freed range or after
 * the data, always at an even offset. A TAG_INFO value whose bytes are unchanged keeps its old
 * offset and is not rewritten. The result is the old bytes with a new header, the old ranges
 * zeroed and the new items written at their offsets.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TiffOutputRewriter extends BaseFragmentProvider {
   public static final Comparator ENTRY_OFFSET_COMPARATOR = Comparator.comparingInt(new IntKeyExtractor(2));
   public static final Comparator ENTRY_SIZE_COMPARATOR = Comparator.comparingInt(new IntKeyExtractor(3));
   /**
    * Bytes of the TIFF being rewritten; they give both the layout to analyze and the base that is
    * copied into the result.
    */
   public final byte[] oldData;

   public TiffOutputRewriter(ByteOrder byteOrder, byte[] oldData) {
      super(byteOrder, 17);
      this.oldData = oldData;
   }

   @Override
   public final void writeData(ByteArrayOutputStream output, TiffOutputSet source) throws IOException, ImageWriteException {
      ByteOrder byteOrder = (ByteOrder) this.byteOrder;
      byte[] oldTiff = this.oldData;
      HashMap oldFieldValues = new HashMap<>();
      int tagNumber = TiffTags.TAG_INFO.tagNumber;
      Iterator directories = source.directories.iterator();

      ByteArrayValue structValue;
      // Stops at the first directory that holds the TAG_INFO field; later directories are not
      // searched.
      do {
         if (!directories.hasNext()) {
            structValue = null;
            break;
         }
         structValue = ((TiffDirectory) directories.next()).findField(tagNumber);
      } while (structValue == null);

      // Only a value that already has an output item can keep its old place; it is keyed by tag
      // number so that parsed fields can be matched by tagId.
      if (structValue != null && structValue.cache != null) {
         oldFieldValues.put(TiffTags.TAG_INFO.tagNumber, structValue);
      }

      ArrayList oldRanges;
      try {
         ByteArraySource byteSource = new ByteArraySource(oldTiff);
         new ParserOptions();
         AdapterMoveState contents = new TiffReader(0).read(byteSource, new DirectoryListener());
         ArrayList elements = new ArrayList<>();
         for (PageLocationIndex directory : (List<PageLocationIndex>) contents.secondary) {
            elements.add(directory);
            for (PageLocation field : new ArrayList<PageLocation>(directory.pageLocations)) {
               long count = field.count;
               long offset = field.offset;
               DataRange range;
               // values of up to four bytes are stored inline and need no separate range
               if (count * field.type.size <= 4L) {
                  range = null;
               } else {
                  // A larger value lives elsewhere in the file: the range starts at the field's
                  // offset and spans its data length.
                  range = new DataRange((int) offset, field.data.length);
               }

               if (range != null) {
                  ByteArrayValue oldValue = (ByteArrayValue) oldFieldValues.get(field.tagId);
                  if (oldValue != null) {
                     TiffOutputItem cache = oldValue.cache;
                     if (cache != null) {
                        byte[] bytes = field.getBytes();
                        // Unchanged bytes: the existing output item is pointed at the old offset
                        // and the span is left out of the elements, so it is not offered for
                        // reuse.
                        if (Arrays.equals(oldValue.data, bytes)) {
                           cache.offset = (int) offset;
                           continue;
                        }
                     }
                  }

                  elements.add(range);
               }
            }

            // The directory's offset index and column index items also go into the element list
            // when present.
            Item2 offsetIndex = directory.offsetIndex;
            if (offsetIndex != null) {
               elements.add(offsetIndex);
            }

            ColorSchemes columnIndex = directory.columnIndex;
            if (columnIndex != null) {
               Collections.addAll(elements, columnIndex.getItems());
            }
         }

         // The merge below reads timeMillis as each element's start and sequence as its length, in
         // TIME_ORDER.
         elements.sort(TimedItem.TIME_ORDER);
         oldRanges = new ArrayList<>();
         Iterator elementIterator = elements.iterator();
         TimedItem previous = null;
         long prevOffset = -1L;

         // merge elements separated by at most three bytes into one range
         while (elementIterator.hasNext()) {
            TimedItem element = (TimedItem) elementIterator.next();
            long elementStart = element.timeMillis;
            long elementEnd = element.sequence + elementStart;
            if (previous != null) {
               // A gap of more than three bytes closes the current range: spans [8,20) and [22,30)
               // merge into [8,30), while [8,20) and [30,40) stay separate.
               if (elementStart - prevOffset > 3L) {
                  long rangeStart = previous.timeMillis;
                  oldRanges.add(new DataRange(rangeStart, (int) (prevOffset - rangeStart)));
                  previous = element;
               }
            } else {
               previous = element;
            }

            prevOffset = elementEnd;
         }

         // Closes the last open range; with no elements none is added, which the empty check below
         // rejects.
         if (previous != null) {
            long rangeStart = previous.timeMillis;
            oldRanges.add(new DataRange(rangeStart, (int) (prevOffset - rangeStart)));
         }
      } catch (TiffParseException e) {
         throw new ImageWriteException(e.getMessage(), e);
      }

      int oldLength = oldTiff.length;
      if (oldRanges.isEmpty()) {
         throw new ImageWriteException("Couldn't analyze old tiff data.");
      }

      if (oldRanges.size() == 1) {
         TimedItem onlyRange = (TimedItem) oldRanges.get(0);
         long rangeStart = onlyRange.timeMillis;
         // One range starting at 8 that also passes this length test makes the whole set be
         // written fresh by AtomBodyWriter instead of being patched.
         if (rangeStart == 8L && rangeStart + onlyRange.sequence + 8L == oldLength) {
            new AtomBodyWriter(byteOrder, 17).writeData(output, source);
            return;
         }
      }

      // Offsets of kept values; output items that already sit at these offsets are left out of
      // newItems and so are not rewritten.
      HashMap frozenFieldOffsets = new HashMap<>();
      for (Map.Entry entry : (Set<Map.Entry>) oldFieldValues.entrySet()) {
         ByteArrayValue value = (ByteArrayValue) entry.getValue();
         long offset = value.cache.offset;
         if (offset != -1L) {
            frozenFieldOffsets.put(offset, value);
         }
      }

      SeiReader reader = createReader(source);
      ArrayList outputItems = source.collectItems(reader);
      ArrayList newItems = new ArrayList<>();
      for (TiffOutputItem item : (ArrayList<TiffOutputItem>) outputItems) {
         if (!frozenFieldOffsets.containsKey(item.offset)) {
            newItems.add(item);
         }
      }

      // Starts at the old length and marks where appended data goes; its final value becomes the
      // new data length.
      long overflowIndex = oldTiff.length;
      ArrayList unusedRanges = new ArrayList<>(oldRanges);
      unusedRanges.sort(TimedItem.TIME_ORDER);
      Collections.reverse(unusedRanges);

      // drop the ranges at the end of the old data; the new data is cut there
      while (!unusedRanges.isEmpty()) {
         TimedItem range = (TimedItem) unusedRanges.get(0);
         long rangeStart = range.timeMillis;
         long rangeLength = range.sequence;
         // Example: old length 100 with ranges [60,100) and [40,60) lowers overflowIndex to 60 and
         // then to 40; a range ending at 90 would stop the trim at once.
         if (rangeStart + rangeLength != overflowIndex) {
            break;
         }

         overflowIndex -= rangeLength;
         unusedRanges.remove(0);
      }

      // The fit search below stops at the first range shorter than the item, so it depends on the
      // order given by these comparators and reverses.
      Comparator offsetComparator = ENTRY_OFFSET_COMPARATOR;
      unusedRanges.sort(offsetComparator);
      Collections.reverse(unusedRanges);
      ArrayList unplacedItems = new ArrayList<>(newItems);
      unplacedItems.sort(ENTRY_SIZE_COMPARATOR);
      Collections.reverse(unplacedItems);

      while (!unplacedItems.isEmpty()) {
         TiffOutputItem item = (TiffOutputItem) unplacedItems.remove(0);
         int itemLength = item.getSize();
         TimedItem bestFit = null;
         for (TimedItem range : (ArrayList<TimedItem>) unusedRanges) {
            // bestFit is the last fitting range before that stop: for range lengths 50, 30 and 10
            // and an item of 20, it ends as the 30-byte range.
            if (range.sequence < itemLength) {
               break;
            }

            // An odd start costs one padding byte, so a 20-byte range at offset 41 holds only 19
            // bytes.
            if (range.sequence - (range.timeMillis & 1L) < itemLength) {
               continue;
            }

            bestFit = range;
         }

         if (bestFit == null) {
            // Appended items also start on even offsets: an overflowIndex of 41 becomes 42, and a
            // 10-byte item then moves it to 52.
            if ((overflowIndex & 1L) != 0L) {
               overflowIndex += 1L;
            }

            item.offset = overflowIndex;
            overflowIndex += (long) itemLength;
         } else {
            long offset = bestFit.timeMillis;
            long rangeStart = offset;
            if ((offset & 1L) != 0L) {
               offset += 1L;
            }

            item.offset = offset;
            unusedRanges.remove(bestFit);
            // The unused tail goes back into the list: a 30-byte range at 41 gives offset 42 and
            // 29 bytes, and a 20-byte item leaves 9 bytes at 62.
            int rangeLength = bestFit.sequence - (int) (offset - rangeStart);
            if (rangeLength > itemLength) {
               unusedRanges.add(new DataRange(offset + itemLength, rangeLength - itemLength));
               unusedRanges.sort(offsetComparator);
               Collections.reverse(unusedRanges);
            }
         }
      }

      reader.setByteOrder(byteOrder);
      TiffOutputItem headerItem = source.getItem(0);
      // newData is zero-filled to the final overflowIndex; the copy keeps the old bytes up to that
      // length and cuts any trimmed tail.
      int newLength = (int) overflowIndex;
      byte[] newData = new byte[newLength];
      System.arraycopy(oldTiff, 0, newData, 0, Math.min(oldTiff.length, newLength));
      OutputBuffer headerBuffer = new OutputBuffer(0, newData);
      // The header points at the offset given to the first item of the set.
      writeHeader(new PositionedOutput(headerBuffer, byteOrder), headerItem.offset);

      // Every old range is zeroed, clipped to the new length, before the new items are written
      // over them.
      for (TimedItem range : (ArrayList<TimedItem>) oldRanges) {
         long rangeStart = range.timeMillis;
         Arrays.fill(newData, (int) rangeStart, (int) Math.min(rangeStart + range.sequence, newLength), (byte) 0);
      }

      for (TiffOutputItem item : (ArrayList<TiffOutputItem>) newItems) {
         // Each item writes through its own buffer view that starts at the item's offset in
         // newData.
         try (PositionedOutput out = new PositionedOutput(new OutputBuffer((int) item.offset, newData), byteOrder)) {
            item.writeTo(out);
         }
      }

      output.write(newData);
   }
}
