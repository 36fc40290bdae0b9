/*
 * Stores sample bytes in a singly linked chain of fixed-size allocation nodes whose blocks are
 * borrowed from a shared pool, and copies those bytes back out into sample buffers. Each node
 * covers the half-open byte range from startPosition to endPosition. getWritableLength gives the
 * write node a block on demand and links a fresh empty successor. discardTo hands whole blocks
 * back to the pool once a position lies past them. The static read helpers walk the chain from a
 * given node, copy across node boundaries and return the node where reading stopped, so the next
 * read can start there. readSampleData first consumes a sample's leading crypto fields and an
 * optional length-prefixed split before copying the rest.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;

public final class SampleDataQueue {
    /**
     * Absolute byte position that getWritableLength uses to measure the room left in the write
     * node.
     */
    public long readPosition;
    public final ThemeWrapper allocator;
    /**
     * Size of every node's range, read once from the pool so that all nodes share the same span.
     */
    public final int allocationLength;
    public final ByteReader scratch;
    /**
     * Chain pointers: readAllocationNode is the oldest node still held, discardTo keeps
     * lastReadAllocationNode from lagging behind it, and writeAllocationNode is where new bytes
     * go.
     */
    public AllocationNode readAllocationNode;
    public AllocationNode lastReadAllocationNode;
    public AllocationNode writeAllocationNode;

    public SampleDataQueue(ThemeWrapper allocator) {
        this.allocator = allocator;
        int allocationLength;
        // The pool is reached through the allocator's target while holding the allocator lock, the
        // same lock that the allocate and discard paths take.
        synchronized (allocator) {
            allocationLength = ((AllocatorRegistry) allocator.target).pool.individualAllocationSize;
        }
        this.allocationLength = allocationLength;
        this.scratch = new ByteReader(32);
        AllocationNode initialNode = new AllocationNode(0L, allocationLength);
        // All three pointers start on one empty node at position 0; that node gets its backing
        // block only on the first getWritableLength call.
        this.readAllocationNode = this.lastReadAllocationNode = this.writeAllocationNode = initialNode;
    }

    /**
     * Copies length bytes from the given absolute position into target at its current position,
     * moving across nodes as needed. The chain from node must already cover position + length, and
     * every node touched must hold an allocation. Example with 100-byte nodes: position 150 and
     * length 80 skips the first node, copies 50 bytes from the second and 30 from the third, then
     * returns the third.
     */
    public static AllocationNode readToBuffer(AllocationNode node, long position, ByteBuffer target, int length) {
        AllocationNode currentReadingAllocation = node;

        // The loop body is empty; the loop header alone advances past every node that ends at or
        // before position.
        for (; position >= currentReadingAllocation.endPosition; currentReadingAllocation = (AllocationNode) currentReadingAllocation.next) {
        }

        while (length > 0) {
            int lengthRead = Math.min(length, (int) (currentReadingAllocation.endPosition - position));
            SizedBytes allocationBytes = (SizedBytes) currentReadingAllocation.allocation;
            // The block's length field is added as a base offset into its data array, followed by
            // the distance from the node's start.
            target.put(allocationBytes.data, (int) (allocationBytes.length + (position - currentReadingAllocation.startPosition)), lengthRead);
            length -= lengthRead;
            position += (long) lengthRead;
            // Advancing on an exact fit makes the returned node the one holding the next unread
            // byte, never an exhausted one.
            if (position == currentReadingAllocation.endPosition) {
                currentReadingAllocation = (AllocationNode) currentReadingAllocation.next;
            }
        }

        return currentReadingAllocation;
    }

    /**
     * Same walk as readToBuffer, but it fills target from index 0 and places each chunk at length
     * - remaining.
     */
    public static AllocationNode readToArray(AllocationNode node, long position, byte[] target, int length) {
        int remaining = length;

        AllocationNode currentReadingAllocation;
        for (currentReadingAllocation = node; position >= currentReadingAllocation.endPosition; currentReadingAllocation = (AllocationNode) currentReadingAllocation.next) {
        }

        while (remaining > 0) {
            int lengthRead = Math.min(remaining, (int) (currentReadingAllocation.endPosition - position));
            SizedBytes allocationBytes = (SizedBytes) currentReadingAllocation.allocation;
            System.arraycopy(allocationBytes.data, (int) (allocationBytes.length + (position - currentReadingAllocation.startPosition)), target, length - remaining, lengthRead);
            remaining -= lengthRead;
            position += (long) lengthRead;
            if (position == currentReadingAllocation.endPosition) {
                currentReadingAllocation = (AllocationNode) currentReadingAllocation.next;
            }
        }

        return currentReadingAllocation;
    }

    /**
     * Copies one sample from the chain into frameHolder, starting at frameInfo.offset and covering
     * frameInfo.size bytes. Along the way it advances offset and shrinks size past every header
     * field it consumes. It returns the node where reading stopped.
     */
    public static AllocationNode readSampleData(AllocationNode node, SampleBuffer frameHolder, SampleExtras frameInfo, ByteReader fileReader) {
        AllocationNode currentReadingAllocation = node;
        // When bit 1073741824 is set, the sample starts with crypto fields. First comes one signal
        // byte: its top bit flags a subsample table and its low seven bits give the IV length.
        // Then come the IV and, optionally, a two-byte count followed by the table.
        if (frameHolder.hasFlag(1073741824)) {
            long processedBytes = frameInfo.offset;
            // Stays 1 unless the signal byte's top bit brings a stored count.
            int subSampleCount = 1;
            fileReader.reset(1);
            currentReadingAllocation = readToArray(currentReadingAllocation, processedBytes, fileReader.data, 1);
            ++processedBytes;
            byte varToHandle = fileReader.data[0];
            boolean shouldIterateTwice = (varToHandle & 128) != 0;
            int dataLength = varToHandle & 127;
            SampleCryptoInfo internalFrameData = frameHolder.cryptoInfo;
            byte[] newFrameDataArray = (byte[]) internalFrameData.iv;
            // A new IV array is 16 bytes long, and an existing one is zeroed first, so any bytes
            // past a shorter IV read as zero.
            if (newFrameDataArray == null) {
                internalFrameData.iv = new byte[16];
            } else {
                Arrays.fill(newFrameDataArray, (byte) 0);
            }

            currentReadingAllocation = readToArray(currentReadingAllocation, processedBytes, (byte[]) internalFrameData.iv, dataLength);
            processedBytes += (long) dataLength;
            if (shouldIterateTwice) {
                fileReader.reset(2);
                currentReadingAllocation = readToArray(currentReadingAllocation, processedBytes, fileReader.data, 2);
                processedBytes += 2L;
                subSampleCount = fileReader.readUnsignedShort();
            }

            int[] clearDataBuffer = (int[]) internalFrameData.numBytesOfClearData;
            // Existing arrays are reused when they are long enough. Entries past subSampleCount
            // keep their old values, and only the count tells readers where the real data ends.
            if (clearDataBuffer == null || clearDataBuffer.length < subSampleCount) {
                clearDataBuffer = new int[subSampleCount];
            }

            int[] encryptedDataBuffer = (int[]) internalFrameData.numBytesOfEncryptedData;
            if (encryptedDataBuffer == null || encryptedDataBuffer.length < subSampleCount) {
                encryptedDataBuffer = new int[subSampleCount];
            }

            if (shouldIterateTwice) {
                // Each table entry is six bytes: an unsigned 16-bit clear count followed by a
                // 32-bit encrypted count.
                int subSampleDataLength = subSampleCount * 6;
                fileReader.reset(subSampleDataLength);
                currentReadingAllocation = readToArray(currentReadingAllocation, processedBytes, fileReader.data, subSampleDataLength);
                processedBytes += (long) subSampleDataLength;
                fileReader.setPosition(0);

                for (int index = 0; index < subSampleCount; ++index) {
                    clearDataBuffer[index] = fileReader.readUnsignedShort();
                    encryptedDataBuffer[index] = fileReader.readInt();
                }
            } else {
                clearDataBuffer[0] = 0;
                // With no table, the whole remainder is one encrypted run. Example: offset 1000,
                // size 500 and a signal byte with IV length 8 and no table give processedBytes
                // 1009 and an encrypted count of 500 - 9 = 491.
                encryptedDataBuffer[0] = frameInfo.size - (int) (processedBytes - frameInfo.offset);
            }

            // The key object's payload, type, offset and length fields become the key, the mode,
            // the encrypted-block count and the skipped-block count.
            PayloadKey mediaCodecKey = (PayloadKey) frameInfo.cryptoData;
            String tmpTag = LogTags.TAG;
            byte[] keyData = mediaCodecKey.payload;
            byte[] ivData = (byte[]) internalFrameData.iv;
            int blockLength = mediaCodecKey.type;
            int blocksPerUpdate = mediaCodecKey.offset;
            int updateRate = mediaCodecKey.length;
            internalFrameData.numSubSamples = subSampleCount;
            internalFrameData.numBytesOfClearData = clearDataBuffer;
            internalFrameData.numBytesOfEncryptedData = encryptedDataBuffer;
            internalFrameData.key = keyData;
            internalFrameData.iv = ivData;
            internalFrameData.mode = blockLength;
            internalFrameData.encryptedBlocks = blocksPerUpdate;
            internalFrameData.skippedBlocks = updateRate;
            // The same values are mirrored into the platform MediaCodec.CryptoInfo so that it
            // matches the internal copy.
            MediaCodec.CryptoInfo cryptoInfo = (MediaCodec.CryptoInfo) internalFrameData.platformInfo;
            cryptoInfo.numSubSamples = subSampleCount;
            cryptoInfo.numBytesOfClearData = clearDataBuffer;
            cryptoInfo.numBytesOfEncryptedData = encryptedDataBuffer;
            cryptoInfo.key = keyData;
            cryptoInfo.iv = ivData;
            cryptoInfo.mode = blockLength;
            FormatReader formatReader = (FormatReader) internalFrameData.patternHolder;
            MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) formatReader.pattern;
            // The pattern is set as encrypted blocks first and skipped blocks second, then
            // attached to the platform info.
            pattern.set(blocksPerUpdate, updateRate);
            ((MediaCodec.CryptoInfo) formatReader.cryptoInfo).setPattern(pattern);

            long sampleOffset = frameInfo.offset;
            // Moves offset past the header bytes and shrinks size by the same amount, so the
            // payload read below starts after them; continuing the example, this gives offset 1009
            // and size 491.
            int bytesRead = (int) (processedBytes - sampleOffset);
            frameInfo.offset = sampleOffset + bytesRead;
            frameInfo.size -= bytesRead;
        }

        // When bit 268435456 is set, the remaining bytes open with a 4-byte length. That many
        // bytes go to frameHolder.data, and everything after them goes to supplementalData.
        if (frameHolder.hasFlag(268435456)) {
            fileReader.reset(4);
            currentReadingAllocation = readToArray(currentReadingAllocation, frameInfo.offset, fileReader.data, 4);
            int byte32 = fileReader.readInt();
            frameInfo.offset += 4L;
            frameInfo.size -= 4;
            frameHolder.ensureSpaceForWrite(byte32);
            currentReadingAllocation = readToBuffer(currentReadingAllocation, frameInfo.offset, frameHolder.data, byte32);
            frameInfo.offset += (long) byte32;
            int remainingSize = frameInfo.size - byte32;
            frameInfo.size = remainingSize;
            Buffer buffer = frameHolder.supplementalData;
            // supplementalData is cleared and reused when its capacity is large enough; otherwise
            // it is replaced by a new heap buffer of exactly the remaining size.
            if (buffer != null && buffer.capacity() >= remainingSize) {
                ((Buffer) frameHolder.supplementalData).clear();
            } else {
                frameHolder.supplementalData = ByteBuffer.allocate(remainingSize);
            }

            return readToBuffer(currentReadingAllocation, frameInfo.offset, frameHolder.supplementalData, frameInfo.size);
        }

        // Plain case: the whole remaining sample goes into frameHolder.data, after room has been
        // made for it.
        frameHolder.ensureSpaceForWrite(frameInfo.size);
        return readToBuffer(currentReadingAllocation, frameInfo.offset, frameHolder.data, frameInfo.size);
    }

    /**
     * Returns to the pool every node that lies wholly before position, moving readAllocationNode
     * forward; a position of -1 discards nothing. Example with 100-byte nodes: discardTo(250)
     * frees the nodes for 0-100 and 100-200 and stops at the node that starts at 200.
     */
    public final void discardTo(long position) {
        if (position != -1L) {
            AllocationNode firstNode;
            while (position >= (firstNode = this.readAllocationNode).endPosition) {
                ThemeWrapper allocator = this.allocator;
                SizedBytes allocation = (SizedBytes) firstNode.allocation;

                // Locks are nested allocator first, then pool, and the pool's notifyAll wakes any
                // threads waiting on it.
                synchronized (allocator) {
                    AllocationPool pool = ((AllocatorRegistry) allocator.target).pool;
                    synchronized (pool) {
                        int slot = pool.availableCount++;
                        pool.availableAllocations[slot] = allocation;
                        --pool.allocatedCount;
                        pool.notifyAll();
                    }
                    allocator.release(allocation);
                }

                // Clearing allocation and next leaves the detached node with no block and no link
                // into the live chain.
                this.readAllocationNode.allocation = null;
                AllocationNode nextNode = (AllocationNode) this.readAllocationNode.next;
                this.readAllocationNode.next = null;
                this.readAllocationNode = nextNode;
            }

            // Keeps lastReadAllocationNode from pointing at a node that was just released.
            if (this.lastReadAllocationNode.startPosition < firstNode.startPosition) {
                this.lastReadAllocationNode = firstNode;
            }
        }
    }

    /**
     * Makes sure the write node has a backing block, borrowing one from the pool the first time.
     * It then returns how many of the requested bytes fit in that node, counted from readPosition.
     * Example: a write node spanning 200-300 with readPosition 260 and length 100 gives 40.
     */
    public final int getWritableLength(int length) {
        AllocationNode writeNode = this.writeAllocationNode;
        if ((SizedBytes) writeNode.allocation == null) {
            ThemeWrapper allocator = this.allocator;
            SizedBytes allocation;
            synchronized (allocator) {
                // Borrows a block from the pool and records it against the allocator's listener;
                // that owner's allocation count rises only when stats exist for it.
                allocation = ((AllocatorRegistry) allocator.target).pool.allocate();
                ((HashMap) allocator.allocationOwners).put(allocation, (AllocationOwner) allocator.listener);
                StateHolder9 ownerStats = (StateHolder9) ((AllocatorRegistry) allocator.target).ownerStats.get((AllocationOwner) allocator.listener);
                if (ownerStats != null) {
                    synchronized (ownerStats) {
                        ownerStats.allocationCount++;
                    }
                }
            }

            // A new empty successor is linked at once, starting where this node ends, so after
            // this call the write node always has a successor.
            AllocationNode nextNode = new AllocationNode(this.writeAllocationNode.endPosition, this.allocationLength);
            writeNode.allocation = allocation;
            writeNode.next = nextNode;
        }

        return Math.min(length, (int) (this.writeAllocationNode.endPosition - this.readPosition));
    }
}
