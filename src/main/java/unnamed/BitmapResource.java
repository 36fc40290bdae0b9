/*
 * Decodes one GIF-style frame at a time from a shared ByteBuffer into an ARGB int buffer and hands
 * it out as a pooled Bitmap. The constructor fixes a power-of-two sample size and the output size,
 * and takes its pixel arrays from the reader's array pool when there is one. getNextFrame picks
 * the palette for currentFrame and applies the frame's transparent index. renderFrame then applies
 * the previous frame's disposal to framePixels, LZW-decodes the frame into mainPixels, maps or
 * averages the indices into framePixels and copies the result into a bitmap from the bitmap pool.
 * framePixels and previousBitmap carry the composed image from one call to the next.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public final class BitmapResource {

    /**
     * Supplies the optional array pool for the byte and int buffers, and the bitmap pool for both
     * the output bitmaps and the saved previous bitmap.
     */
    public final FormatReader bitmapProvider;
    public byte[] blockBuffer;
    /**
     * Snapshot of framePixels taken after a frame with disposal 0 or 1, only when
     * needsPreviousFrame is set; a frame whose predecessor has disposal 3 is drawn on top of it.
     */
    public Bitmap previousBitmap;
    public MeasureState header;
    /**
     * Scratch 256-entry palette holding a copy of the active color table with the transparent
     * entry set to 0, so the source table keeps its real color.
     */
    public final int[] palette;
    public int[] activePixels;
    /**
     * Color indices of the decoded frame, row by row at the frame's own unsampled width; it is
     * replaced when a frame needs more room.
     */
    public byte[] mainPixels;
    public final int sampleSize;
    /**
     * Null until decided. Once true, or while still null, obtainBitmap uses ARGB_8888. It is set
     * from frame 0's disposal or from zero colors met while drawing.
     */
    public Boolean hasTransparency;
    public byte[] pixelStack;
    /**
     * LZW dictionary: code n stands for the string of code prefix[n] followed by byte suffix[n].
     * 4096 entries cover every 12-bit code.
     */
    public short[] prefixTable;
    public byte[] suffixTable;
    /**
     * getNextFrame returns null while this is 1 or 2 and otherwise resets it to 0; renderFrame
     * sets 3 when a zero-length block ends the image data early.
     */
    public int status;
    public Bitmap.Config bitmapConfig;
    /**
     * Composed output at the sampled size, kept between frames so that disposal and frames smaller
     * than the image build on the earlier result.
     */
    public final int[] framePixels;
    public final int frameWidth;
    public final int frameHeight;
    /**
     * Index into header.children of the frame getNextFrame renders; it starts at -1, and
     * getNextFrame returns null for any negative value.
     */
    public int currentFrame;
    public ByteBuffer dataBuffer;
    /**
     * True when at least one frame uses disposal method 3; it is the only case in which
     * renderFrame saves frames into previousBitmap.
     */
    public boolean needsPreviousFrame;

    public BitmapResource(FormatReader formatReader, MeasureState header, ByteBuffer data, int sampleSize) {
        this.palette = new int[256];
        this.bitmapConfig = Bitmap.Config.ARGB_8888;
        this.bitmapProvider = formatReader;
        this.header = new MeasureState();
        synchronized (this) {
            if (sampleSize <= 0) {
                throw new IllegalArgumentException("Sample size must be >=0, not: " + sampleSize);
            }
            // Rounds down to a power of two, e.g. 6 becomes 4 and 8 stays 8.
            sampleSize = Integer.highestOneBit(sampleSize);
            this.status = 0;
            this.header = header;
            this.currentFrame = -1;
            // A read-only view has its own position, so the seeks done while decoding do not move
            // the caller's buffer.
            dataBuffer = data.asReadOnlyBuffer();
            ((Buffer) dataBuffer).position(0);
            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
            this.needsPreviousFrame = false;
            // One disposal-3 frame is enough to require saving snapshots.
            for (GifFrame frame : (ArrayList<GifFrame>) header.children) {
                if (frame.disposalMethod == 3) {
                    this.needsPreviousFrame = true;
                    break;
                }
            }
            this.sampleSize = sampleSize;
            // Output size is the header size divided by the sample, e.g. 100x60 at sample 4 gives
            // 25x15; integer division drops any remainder.
            int w = header.wrapWidth;
            this.frameWidth = w / sampleSize;
            int h = header.wrapHeight;
            this.frameHeight = h / sampleSize;
            w *= h;
            BitmapPool2 provider = (BitmapPool2) bitmapProvider.arrayPool;
            // mainPixels gets the full unsampled area because frames are decoded before sampling,
            // while framePixels only needs the sampled area.
            this.mainPixels = provider == null ? new byte[w] : (byte[]) ((ArrayStore) provider).get(w, byte[].class);
            w = frameWidth * frameHeight;
            BitmapPool2 provider2 = (BitmapPool2) bitmapProvider.arrayPool;
            this.framePixels = provider2 == null ? new int[w] : (int[]) ((ArrayStore) provider2).get(w, int[].class);
        }
    }

    /**
     * Takes an output-sized bitmap from the pool. ARGB_8888 is used unless hasTransparency is
     * known to be false, in which case bitmapConfig is used. Alpha is flagged on in both cases.
     */
    public final Bitmap obtainBitmap() {
        Bitmap.Config config;
        Boolean bool = hasTransparency;
        if (bool == null || bool.booleanValue()) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = bitmapConfig;
        }
        Bitmap result = ((BitmapPool) bitmapProvider.bitmapPool).get3(frameWidth, frameHeight, config);
        result.setHasAlpha(true);
        return result;

    }

    /**
     * Returns null without decoding when there are no frames, currentFrame is negative or status
     * is 1 or 2. Otherwise it chooses the color table, applies transparency and passes the frame
     * and its predecessor to renderFrame.
     */
    public final synchronized Bitmap getNextFrame() {
        if (header.count <= 0 || currentFrame < 0) {
            if (Log.isLoggable("r0f", 3)) {
                int frameCount = header.count;
            }
            status = 1;
        }
        int i = status;
        if (i != 1 && i != 2) {
            status = 0;
            // 255 bytes is the largest size a one-byte sub-block length can state.
            if (blockBuffer == null) {
                BitmapPool2 provider = (BitmapPool2) bitmapProvider.arrayPool;
                blockBuffer = provider == null ? new byte[255] : (byte[]) ((ArrayStore) provider).get(255, byte[].class);
            }
            GifFrame current = (GifFrame) header.children.get(currentFrame);
            int lastIndex = currentFrame - 1;
            // previous is null for frame 0, which tells renderFrame to start from a cleared image.
            GifFrame previous = lastIndex >= 0 ? (GifFrame) header.children.get(lastIndex) : null;
            int[] c = header.widths;

            if (current.localColorTable != null) {
                c = current.localColorTable;
            }
            activePixels = c;
            if (activePixels == null) {
                status = 1;
                return null;
            } else {
                // The copy is made first so that only palette, never the frame's or header's
                // table, gets 0 at transparentIndex.
                if (current.transparentFlag) {
                    System.arraycopy(activePixels, 0, palette, 0, c.length);
                    activePixels = palette;
                    activePixels[current.transparentIndex] = 0;
                    // A first frame with disposal method 2 marks the result as transparent before
                    // any pixel is drawn.
                    if (current.disposalMethod == 2 && currentFrame == 0) {
                        hasTransparency = Boolean.TRUE;
                    }
                }
                return renderFrame(current, previous);
            }
        } else {
            return null;
        }

    }

    /**
     * Composes current onto framePixels and returns a new bitmap holding the result; previous must
     * be the preceding frame, or null for frame 0. The steps run in order: dispose the
     * predecessor's area, decode, draw, optionally save a snapshot, then copy out.
     */
    public final Bitmap renderFrame(GifFrame current, GifFrame previous) {
        FormatReader provider = bitmapProvider;
        int[] dest = framePixels;
        // clear all pixels when meet first frame and drop prev image from last loop
        if (previous == null) {
            // Starting over returns the old snapshot to the pool so a new loop does not restore
            // pixels from the last one.
            Bitmap last = previousBitmap;
            if (last != null) {
                ((BitmapPool) provider.bitmapPool).put(last);
            }
            previousBitmap = null;
            Arrays.fill(dest, 0);
        }
        // When the predecessor asks for an earlier image to be restored but none was saved, the
        // base is cleared instead.
        if (previous != null && previous.disposalMethod == 3 && previousBitmap == null) {
            Arrays.fill(dest, 0);
        }

        int width = frameWidth;
        int sample = sampleSize;
        // dispose the area of the previous frame as it requests
        if (previous != null) {
            int dispose = previous.disposalMethod;
            if (dispose > 0) {
                // Fills the predecessor's rectangle with 0 when the current frame has
                // transparency. Otherwise it uses header.lineIndex, which also becomes 0 when the
                // frame has a local table and header.lineCount equals its transparentIndex.
                if (dispose == 2) {
                    int color;
                    if (!current.transparentFlag) {
                        MeasureState state = header;
                        color = state.lineIndex;
                        if (current.localColorTable != null && state.lineCount == current.transparentIndex) {
                            color = 0;
                        }
                    } else {
                        color = 0;
                    }
                    // E.g. sample 2, predecessor at left 4, top 10, size 8x6, output width 50: a
                    // 4x3 area, topLeft 5*50+2=252, bottomLeft 402, so rows start at 252, 302 and
                    // 352.
                    int height = previous.height / sample;
                    int top = previous.top / sample;
                    int areaWidth = previous.width / sample;
                    int topLeft = top * width + previous.left / sample;
                    int bottomLeft = height * width + topLeft;
                    for (int left = topLeft; left < bottomLeft; left += width) {
                        int right = left + areaWidth;
                        for (int pointer = left; pointer < right; pointer++) {
                            dest[pointer] = color;
                        }
                    }
                } else if (dispose == 3) {
                    // Restores the snapshot saved after an earlier frame with disposal 0 or 1.
                    Bitmap last = previousBitmap;
                    if (last != null) {
                        int height = frameHeight;
                        int stride = frameWidth;
                        last.getPixels(dest, 0, stride, 0, 0, stride, height);
                    }
                }
            }
        }

        // LZW-decode the frame's image data into mainPixels
        ((Buffer) dataBuffer).position(current.blockOffset);
        // Image data starts at blockOffset with one byte of minimum code size, followed by
        // length-prefixed sub-blocks.
        int frameSize = current.width * current.height;
        byte[] pixels = mainPixels;
        // Reallocates only when this frame's unsampled area is larger than the existing buffer.
        if (pixels == null || pixels.length < frameSize) {
            BitmapPool2 arrayPool = (BitmapPool2) provider.arrayPool;
            mainPixels = arrayPool == null ? new byte[frameSize] : (byte[]) ((ArrayStore) arrayPool).get(frameSize, byte[].class);
        }
        byte[] main = mainPixels;
        if (prefixTable == null) {
            prefixTable = new short[4096];
        }
        short[] prefix = prefixTable;
        if (suffixTable == null) {
            suffixTable = new byte[4096];
        }
        byte[] suffix = suffixTable;
        if (pixelStack == null) {
            pixelStack = new byte[4097];
        }
        byte[] stack = pixelStack;
        // With dataSize 8, clear is 256, end-of-information is 257, the first free code is 258,
        // and codes start 9 bits wide with mask 511.
        int dataSize = dataBuffer.get() & 0xff;
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int initialCodeSize = dataSize + 1;
        int initialCodeMask = (1 << initialCodeSize) - 1;
        // Codes below clear stand for single bytes with no prefix.
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }
        byte[] block = blockBuffer;
        int decoded = 0;
        int blockSize = 0;
        int blockIndex = 0;
        int bits = 0;
        int datum = 0;
        int pixelsIndex = 0;
        int first = 0;
        int top = 0;
        int codeSize = initialCodeSize;
        int nextAvailable = available;
        int codeMask = initialCodeMask;
        // -1 means no code has been read since the start or the last clear.
        int oldCode = -1;
        while (decoded < frameSize) {
            // Refills block from the next sub-block. A zero length before frameSize pixels are
            // decoded sets status 3 and stops decoding.
            if (blockSize == 0) {
                blockSize = dataBuffer.get() & 0xff;
                if (blockSize > 0) {
                    dataBuffer.get(blockBuffer, 0, Math.min(blockSize, dataBuffer.remaining()));
                }
                if (blockSize <= 0) {
                    status = 3;
                    break;
                }
                blockIndex = 0;
            }
            // Each byte is added above the bits already held, so codes are read least-significant
            // bit first and may span byte boundaries.
            datum += (block[blockIndex] & 0xff) << bits;
            bits += 8;
            blockIndex++;
            blockSize--;
            while (bits >= codeSize) {
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A clear code restarts the dictionary at its first free code and at the initial
                // width.
                if (code == clear) {
                    codeSize = initialCodeSize;
                    nextAvailable = available;
                    codeMask = initialCodeMask;
                    oldCode = -1;
                    continue;
                }
                if (code == endOfInformation) {
                    break;
                }
                // The first code after a reset is written as the single byte suffix[code] and
                // becomes the previous code.
                if (oldCode == -1) {
                    main[pixelsIndex] = suffix[code];
                    pixelsIndex++;
                    decoded++;
                    oldCode = code;
                    first = oldCode;
                    continue;
                }
                int inCode;
                // A code not yet in the table is decoded as the previous code's string plus that
                // string's first byte, which is pushed first so that it comes out last.
                if (code >= nextAvailable) {
                    stack[top] = (byte) first;
                    top++;
                    inCode = oldCode;
                } else {
                    inCode = code;
                }
                // Walking the prefix chain pushes the bytes in reverse until a root code is
                // reached; popping the stack then writes them forward.
                for (; inCode >= clear; inCode = prefix[inCode]) {
                    stack[top] = suffix[inCode];
                    top++;
                }
                first = suffix[inCode] & 0xff;
                byte firstByte = main[pixelsIndex] = (byte) first;
                while (true) {
                    pixelsIndex++;
                    decoded++;
                    if (top <= 0) {
                        break;
                    }
                    top--;
                    main[pixelsIndex] = stack[top];
                }
                // The new entry is the previous string plus this string's first byte. The width
                // grows when nextAvailable reaches the next power of two, e.g. at 512 codeSize
                // goes from 9 to 10 and the mask from 511 to 1023. Growth stops at 12 bits, which
                // is the table's 4096 limit.
                if (nextAvailable < 4096) {
                    prefix[nextAvailable] = (short) oldCode;
                    suffix[nextAvailable] = firstByte;
                    nextAvailable++;
                    if ((nextAvailable & codeMask) == 0 && nextAvailable < 4096) {
                        codeSize++;
                        codeMask += nextAvailable;
                    }
                }
                oldCode = code;
            }
        }

        // Pixels the data did not reach become index 0.
        Arrays.fill(main, pixelsIndex, frameSize, (byte) 0);
        // copy each source line to the appropriate place in the destination
        if (!current.interlace && sample == 1) {
            // Fast path for non-interlaced frames at sample 1: each source row maps to one output
            // row, clipped only at the output's right edge.
            int height = current.height;
            int frameTop = current.top;
            int lineWidth = current.width;
            int frameLeft = current.left;
            boolean isFirstFrame = currentFrame == 0;
            byte[] source = mainPixels;
            int[] colors = activePixels;
            // Set to the index of a pixel whose palette color is 0; while it stays -1, no such
            // pixel was met, which decides hasTransparency for frame 0.
            byte transparentColorIndex = -1;
            for (int y = 0; y < height; y++) {
                int line = (y + frameTop) * width;
                int dx = line + frameLeft;
                int dlim = dx + lineWidth;
                int lineEnd = line + width;
                // A frame that reaches past the right edge is cut at lineEnd.
                if (lineEnd < dlim) {
                    dlim = lineEnd;
                }
                int sx = current.width * y;
                for (; dx < dlim; dx++) {
                    byte byteIndex = source[sx];
                    int colorIndex = byteIndex & 0xff;
                    if (colorIndex != transparentColorIndex) {
                        int color = colors[colorIndex];
                        // A 0 color leaves the pixel underneath, so the earlier image shows
                        // through.
                        if (color != 0) {
                            dest[dx] = color;
                        } else {
                            transparentColorIndex = byteIndex;
                        }
                    }
                    sx++;
                }
            }
            Boolean transparent = hasTransparency;
            // Stays true once true. Otherwise it becomes true only if it was still undecided, this
            // is frame 0 and a zero color was met; every other case fixes it at false.
            hasTransparency = transparent != null && transparent || hasTransparency == null && isFirstFrame && transparentColorIndex != -1;
        } else {
            // Handles interlaced frames and any sample above 1, with all frame coordinates divided
            // by the sample.
            int sampledHeight = current.height / sample;
            int sampledTop = current.top / sample;
            int sampledWidth = current.width / sample;
            int sampledLeft = current.left / sample;
            boolean isFirstFrame = currentFrame == 0;
            byte[] source = mainPixels;
            int[] colors = activePixels;
            Boolean transparent = hasTransparency;
            // Decoded rows arrive in interlaced order, so source row i goes to output line iline.
            // The passes start at rows 0, 4, 2 and 1 with steps 8, 8, 4 and 2.
            int inc = 8;
            int iline = 0;
            int pass = 1;
            for (int i = 0; i < sampledHeight; i++) {
                int line = i;
                if (current.interlace) {
                    // E.g. for 10 rows the order is 0, 8, then 4, then 2, 6, then 1, 3, 5, 7, 9.
                    if (iline >= sampledHeight) {
                        pass++;
                        if (pass == 2) {
                            iline = 4;
                        } else if (pass == 3) {
                            inc = 4;
                            iline = 2;
                        } else if (pass == 4) {
                            iline = 1;
                            inc = 2;
                        }
                    }
                    line = iline;
                    iline += inc;
                }
                line += sampledTop;
                boolean isTightlyPacked = sample == 1;
                // Rows that would land below the output are skipped.
                if (line < frameHeight) {
                    int lineStart = line * width;
                    int dx = lineStart + sampledLeft;
                    int dlim = dx + sampledWidth;
                    int lineEnd = lineStart + width;
                    if (lineEnd < dlim) {
                        dlim = lineEnd;
                    }
                    // The source row is i*sample because each output row takes every sample-th
                    // decoded row; sx then steps sample columns for each output pixel.
                    int sx = i * sample * current.width;
                    // Only interlaced frames at sample 1 reach this branch.
                    if (isTightlyPacked) {
                        for (; dx < dlim; dx++) {
                            int color = colors[source[sx] & 0xff];
                            if (color != 0) {
                                dest[dx] = color;
                            } else if (isFirstFrame && transparent == null) {
                                transparent = Boolean.TRUE;
                            }
                            sx += sample;
                        }
                    } else {
                        // Both averaging loops stop at this bound or at the end of mainPixels.
                        int maxPositionInSource = (dlim - dx) * sample + sx;
                        for (; dx < dlim; dx++) {
                            int currentWidth = current.width;
                            // Averages each channel over the non-zero colors among sample pixels
                            // on this row and sample pixels on the next. E.g. 0xFF200000 and
                            // 0xFF400000 with the rest transparent give 0xFF300000.
                            int alphaSum = 0;
                            int redSum = 0;
                            int greenSum = 0;
                            int blueSum = 0;
                            int totalAdded = 0;
                            for (int position = sx; position < sx + sample; position++) {
                                byte[] decodedPixels = mainPixels;
                                if (position >= decodedPixels.length || position >= maxPositionInSource) {
                                    break;
                                }
                                int colorIndex = decodedPixels[position] & 0xff;
                                int color = activePixels[colorIndex];
                                if (color != 0) {
                                    alphaSum += color >> 24 & 0xff;
                                    redSum += color >> 16 & 0xff;
                                    greenSum += color >> 8 & 0xff;
                                    blueSum += color & 0xff;
                                    totalAdded++;
                                }
                            }
                            int nextRow = sx + currentWidth;
                            for (int position = nextRow; position < nextRow + sample; position++) {
                                byte[] decodedPixels = mainPixels;
                                if (position >= decodedPixels.length || position >= maxPositionInSource) {
                                    break;
                                }
                                int colorIndex = decodedPixels[position] & 0xff;
                                int color = activePixels[colorIndex];
                                if (color != 0) {
                                    alphaSum += color >> 24 & 0xff;
                                    redSum += color >> 16 & 0xff;
                                    greenSum += color >> 8 & 0xff;
                                    blueSum += color & 0xff;
                                    totalAdded++;
                                }
                            }
                            int averageColor;
                            // If every sampled pixel is transparent the average is 0, which leaves
                            // the destination pixel unchanged.
                            if (totalAdded == 0) {
                                averageColor = 0;
                            } else {
                                averageColor = alphaSum / totalAdded << 24 | redSum / totalAdded << 16 | greenSum / totalAdded << 8 | blueSum / totalAdded;
                            }
                            if (averageColor != 0) {
                                dest[dx] = averageColor;
                            } else if (isFirstFrame && transparent == null) {
                                transparent = Boolean.TRUE;
                            }
                            sx += sample;
                        }
                    }
                }
            }
            // Only the first decision is kept; if no zero color was seen it becomes false.
            if (this.hasTransparency == null) {
                this.hasTransparency = transparent == null ? false : transparent.booleanValue();
            }
        }

        // Saves the composed image after a frame with disposal 0 or 1 so that a later frame whose
        // predecessor has disposal 3 can restore it.
        if (this.needsPreviousFrame) {
            int dispose = current.disposalMethod;
            if (dispose == 0 || dispose == 1) {
                if (previousBitmap == null) {
                    previousBitmap = obtainBitmap();
                }
                Bitmap last = previousBitmap;
                int height = frameHeight;
                int stride = frameWidth;
                last.setPixels(dest, 0, stride, 0, 0, stride, height);
            }
        }

        // The output is a fresh pooled bitmap, separate from the previousBitmap snapshot.
        Bitmap result = obtainBitmap();
        int height = frameHeight;
        int stride = frameWidth;
        result.setPixels(dest, 0, stride, 0, 0, stride, height);

        return result;
    }
}
