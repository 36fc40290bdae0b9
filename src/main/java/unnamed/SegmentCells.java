/*
 * One fixed-size segment of a channel's cell storage, linked to its predecessor through Segment3.
 * Each cell takes two neighbouring entries of one AtomicReferenceArray, the element at the even
 * position and its state right after it. onCancellation uses casState, setElement and finishCell
 * to move a waiting cell into an interrupted state, drop its element and hand it to the channel's
 * undelivered-element callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SegmentCells extends Segment3 {

   public final ChannelImpl channel;
   public final AtomicReferenceArray cells;

   public SegmentCells(long segmentId, SegmentCells prevSegment, ChannelImpl channel, int pointers) {
      super(segmentId, prevSegment, pointers);
      this.channel = channel;
      // each slot holds an element followed by its state
      this.cells = new AtomicReferenceArray(ChannelConstants.SEGMENT_SIZE * 2);
   }

   @Override
   public int getNumberOfSlots() {
      return ChannelConstants.SEGMENT_SIZE;
   }

   @Override
   public void onCancellation(int index, Pipeline context) {
      int segmentSize = ChannelConstants.SEGMENT_SIZE;
      boolean isSender;
      // Indices at or above the segment size mark the sender side of a cell; with a segment size
      // of 32, index 35 means a sender cancelled in cell 3, so the element is read from entry 6
      // and the state from entry 7.
      if (index >= segmentSize) {
         isSender = true;
      } else {
         isSender = false;
      }

      int checkedIndex = index;
      if (isSender) {
         checkedIndex -= segmentSize;
      }

      // The element is captured before the loop because both interrupting paths clear it before it
      // is delivered.
      Object element = this.cells.get(checkedIndex * 2);

      while (true) {
         Object state = this.getState(checkedIndex);
         ChannelImpl channel = this.channel;
         if (!(state instanceof ActionListener2) && !(state instanceof ExpandBufferWaiter)) {
            if (state != ChannelConstants.INTERRUPTED_SEND && state != ChannelConstants.INTERRUPTED_RCV) {
               // A cell still being resumed is re-read until it settles; done, buffered and closed
               // cells need no work, and any other state is reported as unexpected.
               if (state == ChannelConstants.RESUMING_BY_EB || state == ChannelConstants.RESUMING_BY_RCV) {
                  continue;
               }
               if (state != ChannelConstants.DONE_RCV && state != ChannelConstants.BUFFERED && state != ChannelConstants.CHANNEL_CLOSED) {
                  StateErrors.unexpected(state, "unexpected state: ");
                  return;
               }
            } else {
               this.setElement(checkedIndex, null);
               if (isSender) {
                  channel.getClass();
                  UnaryFunction onUndeliveredElement = channel.onUndeliveredElement;
                  if (onUndeliveredElement != null) {
                     CreatorUtils.deliverUndeliveredElement(onUndeliveredElement, element, context);
                     return;
                  }
               }
            }
         } else {
            // A waiter is swapped for the interrupted marker of its side; if another thread
            // changed the state first, the loop starts over with the new state.
            if (!this.casState(checkedIndex, state, isSender ? ChannelConstants.INTERRUPTED_SEND : ChannelConstants.INTERRUPTED_RCV)) {
               continue;
            }

            this.setElement(checkedIndex, null);
            this.finishCell(checkedIndex, !isSender);
            if (isSender) {
               channel.getClass();
               UnaryFunction onUndeliveredElement = channel.onUndeliveredElement;
               if (onUndeliveredElement != null) {
                  CreatorUtils.deliverUndeliveredElement(onUndeliveredElement, element, context);
               }
            }
         }
         return;
      }
   }

   /**
    * Retries compareAndSet while the state entry still equals expected, so false means the state
    * had moved on to another value.
    */
   public final boolean casState(int index, Object expected, Object update) {
      int stateIndex = index * 2 + 1;
      AtomicReferenceArray cells;
      do {
         cells = this.cells;
         if (cells.compareAndSet(stateIndex, expected, update)) {
            return true;
         }
      } while (cells.get(stateIndex) == expected);

      return false;
   }

   public final Object getState(int index) {
      return this.cells.get(index * 2 + 1);
   }

   public final void finishCell(int index, boolean completed) {
      if (completed) {
         ChannelImpl channel = this.channel;
         channel.getClass();
         long segmentSize = ChannelConstants.SEGMENT_SIZE;
         // The cell's global position is the segment id times the segment size plus the index; for
         // example segment 2, size 32 and index 5 give 69.
         channel.waitExpandBufferCompletion(this.id * segmentSize + index);
      }

      this.onSlotCleaned();
   }

   public final void setElement(int index, Object element) {
      this.cells.set(index * 2, element);
   }

   public final void setState(int index, Object state) {
      this.cells.set(index * 2 + 1, state);
   }
}
