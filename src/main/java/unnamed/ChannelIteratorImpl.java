/*
 * Iterates a buffered channel with a hasNext/next protocol. hasNext claims a receive cell, caches
 * any element in state and reports whether one exists, suspending the caller when none is ready
 * yet; next hands out the cached element and resets state. state holds either a received element
 * or a channel marker: NO_RECEIVE_RESULT when nothing is cached, CHANNEL_CLOSED once closure has
 * been seen. While hasNext is parked, continuation holds the suspended caller, the iterator itself
 * is passed to the channel as the waiter, and onAction forwards the cell registration to that
 * continuation. Calls must alternate, because next without a preceding hasNext fails.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelIteratorImpl implements ActionListener2 {
   /**
    * Set only while hasNext is suspended and cleared once it is resumed or closure is seen;
    * onAction does nothing while it is null.
    */
   public Continuation3 continuation;
   public final BufferedChannelBase channel;
   /**
    * Starts as NO_RECEIVE_RESULT so that the first hasNext goes to the channel instead of
    * returning a cached value.
    */
   public Object state;

   public ChannelIteratorImpl(BufferedChannelBase channel) {
      this.channel = channel;
      this.state = ChannelSymbols.NO_RECEIVE_RESULT;
   }

   public final Object hasNext(ContinuationImpl2 completion) {
      try {
         Object state = this.state;
         LabelledOption noResult = ChannelSymbols.NO_RECEIVE_RESULT;
         boolean hasElement = true;
         // When an element is already cached, this test fails and true is returned at once without
         // claiming another cell, so repeated hasNext calls before next consume nothing extra.
         if (state == noResult || state == ChannelSymbols.CHANNEL_CLOSED) {
            AtomicReferenceFieldUpdater segmentUpdater = BufferedChannelBase.receiveSegmentUpdater;
            BufferedChannelBase channel = this.channel;
            ChannelSegment segment = (ChannelSegment)segmentUpdater.get(channel);
            while (true) {
               // Closure is checked before each cell is claimed: a close with a cause rethrows
               // that cause, and a close without one makes hasNext return false.
               if (channel.isClosedForReceive()) {
                  this.state = ChannelSymbols.CHANNEL_CLOSED;
                  Throwable cause = channel.getCloseCause();
                  if (cause != null) {
                     int recoveryFlag = StackRecovery.flag;
                     throw cause;
                  }
                  hasElement = false;
                  break;
               }
               // Each attempt atomically claims a new receive index, which splits into a segment
               // id and a cell within it; if the segment size were 32, index 70 would map to
               // segment 2, cell 6.
               long receiverIndex = BufferedChannelBase.receiversUpdater.getAndIncrement(channel);
               long segmentSize = ChannelSymbols.SEGMENT_SIZE;
               long segmentId = receiverIndex / segmentSize;
               int cellIndex = (int)(receiverIndex % segmentSize);
               ChannelSegment currentSegment;
               if (segment.id != segmentId) {
                  currentSegment = channel.findSegmentReceive(segmentId, segment);
                  // A null result means the wanted segment could not be reached, so the loop
                  // claims a fresh index instead.
                  if (currentSegment == null) {
                     continue;
                  }
               } else {
                  currentSegment = segment;
               }
               Object result = channel.updateCellReceive(currentSegment, cellIndex, receiverIndex, null);
               LabelledOption suspend = ChannelSymbols.SUSPEND;
               ComposableLambdaImpl2 onCancellation = null;
               if (result != suspend) {
                  LabelledOption failed = ChannelSymbols.FAILED;
                  // FAILED means this cell yields no element. The cell is marked cleaned only when
                  // its index lies below the buffer end, and the loop retries from this segment
                  // with a new index.
                  if (result == failed) {
                     if (receiverIndex < channel.bufferEndCounter()) {
                        currentSegment.onCellCleaned();
                     }
                     segment = currentSegment;
                     continue;
                  }
                  if (result == ChannelSymbols.SUSPEND_NO_WAITER) {
                     // no element yet: suspend until one is delivered or the channel closes
                     BufferedChannelBase suspendChannel = this.channel;
                     // The intercepted caller is wrapped in a cancellable continuation and stored
                     // before the cell update, so a sender that fills the cell can find and resume
                     // it through this iterator.
                     Continuation3 cancellable = AnimatorListener.getOrCreateCancellable(ViewMetadataBuilder.intercepted(completion));
                     resume: {
                        try {
                           this.continuation = cancellable;
                           // The cell is retried with this iterator as the waiter, whereas the
                           // first attempt passed null.
                           Object cellResult = suspendChannel.updateCellReceive(currentSegment, cellIndex, receiverIndex, this);
                           UnaryFunction onUndelivered = suspendChannel.onUndeliveredElement;
                           // SUSPEND means the iterator is now parked in the cell; onAction
                           // registers the cell with the continuation, and the element arrives
                           // later through the channel.
                           if (cellResult == suspend) {
                              this.onAction(currentSegment, cellIndex);
                           } else {
                              Boolean hasNextValue;
                              if (cellResult == failed) {
                                 if (receiverIndex < suspendChannel.bufferEndCounter()) {
                                    currentSegment.onCellCleaned();
                                 }
                                 // This retry loop mirrors the outer one but passes this iterator
                                 // as the waiter every time. On closure it resumes the parked
                                 // continuation with false or with the close cause instead of
                                 // throwing.
                                 ChannelSegment retrySegment = (ChannelSegment)BufferedChannelBase.receiveSegmentUpdater.get(suspendChannel);
                                 while (true) {
                                    if (suspendChannel.isClosedForReceive()) {
                                       Continuation3 waiting = this.continuation;
                                       waiting.getClass();
                                       this.continuation = null;
                                       this.state = ChannelSymbols.CHANNEL_CLOSED;
                                       Throwable cause = channel.getCloseCause();
                                       if (cause == null) {
                                          waiting.resumeWith(Boolean.FALSE);
                                          break resume;
                                       }
                                       waiting.resumeWith(new ResultFailure(cause));
                                       break resume;
                                    }
                                    long retryIndex = BufferedChannelBase.receiversUpdater.getAndIncrement(suspendChannel);
                                    long retrySegmentSize = ChannelSymbols.SEGMENT_SIZE;
                                    long retrySegmentId = retryIndex / retrySegmentSize;
                                    int retryCellIndex = (int)(retryIndex % retrySegmentSize);
                                    if (retrySegment.id != retrySegmentId) {
                                       ChannelSegment foundSegment = suspendChannel.findSegmentReceive(retrySegmentId, retrySegment);
                                       if (foundSegment == null) {
                                          continue;
                                       }
                                       retrySegment = foundSegment;
                                    }
                                    Object retryResult = suspendChannel.updateCellReceive(retrySegment, retryCellIndex, retryIndex, this);
                                    if (retryResult == ChannelSymbols.SUSPEND) {
                                       this.onAction(retrySegment, retryCellIndex);
                                       break resume;
                                    }
                                    if (retryResult == ChannelSymbols.FAILED) {
                                       if (retryIndex < suspendChannel.bufferEndCounter()) {
                                          retrySegment.onCellCleaned();
                                       }
                                       continue;
                                    }
                                    // With a waiter supplied, the channel is not expected to
                                    // answer SUSPEND_NO_WAITER, so that answer is treated as an
                                    // error.
                                    if (retryResult == ChannelSymbols.SUSPEND_NO_WAITER) {
                                       throw new IllegalStateException("unexpected");
                                    }
                                    // Any other answer is the element itself: the cell is cleaned,
                                    // the element is cached for next, and the continuation will be
                                    // resumed with true.
                                    retrySegment.onCellCleaned();
                                    this.state = retryResult;
                                    this.continuation = null;
                                    hasNextValue = Boolean.TRUE;
                                    if (onUndelivered != null) {
                                       // When the channel has an undelivered-element handler, it
                                       // is bundled with this element and passed to resume as the
                                       // cancellation action.
                                       onCancellation = new ComposableLambdaImpl2(7, onUndelivered, retryResult);
                                    }
                                    break;
                                 }
                              } else {
                                 currentSegment.onCellCleaned();
                                 this.state = cellResult;
                                 this.continuation = null;
                                 hasNextValue = Boolean.TRUE;
                                 if (onUndelivered != null) {
                                    onCancellation = new ComposableLambdaImpl2(7, onUndelivered, cellResult);
                                 }
                              }
                              cancellable.resume(hasNextValue, onCancellation);
                           }
                        } catch (Throwable e) {
                           // On any exception the claimed continuation is released before the
                           // exception is rethrown.
                           cancellable.releaseClaimed();
                           throw e;
                        }
                     }
                     // Returns either the suspension marker while the caller stays parked, or the
                     // Boolean already delivered by the resume above.
                     return cancellable.getResult();
                  }
                  // The element was obtained on the first attempt: the cell is cleaned, the
                  // element is cached, and the method returns true.
                  currentSegment.onCellCleaned();
                  this.state = result;
                  break;
               }
               Logger8.fail("unreachable");
               return null;
            }
         }
         return hasElement;
      } catch (Throwable thrown) {
         // Any Throwable, including a checked close cause, leaves unchanged through
         // rethrowUnchecked.
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public final void onAction(Segment3 segment, int index) {
      Continuation3 continuation = this.continuation;
      if (continuation != null) {
         continuation.onAction(segment, index);
      }
   }

   public final Object next() {
      try {
         Object state = this.state;
         LabelledOption noResult = ChannelSymbols.NO_RECEIVE_RESULT;
         // Resetting state consumes the cached value, so each element is returned once.
         if (state != noResult) {
            this.state = noResult;
            // A CHANNEL_CLOSED marker cached by hasNext makes next throw the channel's receive
            // exception.
            if (state == ChannelSymbols.CHANNEL_CLOSED) {
               Throwable exception = this.channel.getReceiveException();
               int recoveryFlag = StackRecovery.flag;
               throw exception;
            }
            return state;
         }
         // With no cached value, hasNext was not called since the last next, and that is reported
         // as a failure.
         Logger8.fail("`hasNext()` has not been invoked");
         return null;
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * The unchecked generic cast lets any Throwable, checked or not, be thrown without wrapping;
    * the return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
