/*
 * Reads text metadata from a PNG stream. readMetadata verifies the signature, then readChunks
 * walks the chunk sequence until IEND, reading the data of requested chunk types, skipping all
 * others, and checking and wrapping requested chunks by type. readMetadata asks only for tEXt and
 * zTXt and turns each into a keyword and text item of a NodeListRenderer, returning null when none
 * is found.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.InflaterInputStream;

public final class PngImageParser extends MetadataParser {
    /**
     * Chunk details are logged only when this logger is enabled at FINEST.
     */
    public static final Logger logger = Logger.getLogger(PngImageParser.class.getName());
    /**
     * Filled once by the static block from the PNG format type.
     */
    public static final String[] extensions;

    static {
        ImageFormatType format = ImageFormatType.PNG;
        format.initialize();
        extensions = format.getExtensions();
    }

    /**
     * Returns a copy of the shared extensions array, so callers cannot change it for later calls.
     */
    @Override
    public final String[] getMimeTypes() {
        return (String[]) extensions.clone();
    }

    @Override
    public final ImageFormatType[] getImageTypes() {
        // A new one-element array on each call.
        return new ImageFormatType[]{ImageFormatType.PNG};
    }

    @Override
    public final ImageMetadata readMetadata(ByteSource byteSource, ParserParams params) throws IOException, ImageReadException {
        // Only these two types are requested, so only their branches in readChunks build chunks on
        // this path.
        ChunkType[] chunkTypes = new ChunkType[]{ChunkType.tEXt, ChunkType.zTXt};
        InputStream stream = byteSource.openStream();
        ArrayList chunks;
        try {
            // The signature is verified before any chunk is read; a mismatch fails with the given
            // message.
            BinaryReader.readAndVerifyBytes(stream, PngSignature.pngSignature, "Not a Valid PNG Segment: Incorrect Signature");
            chunks = this.readChunks(stream, chunkTypes);
        } catch (Throwable error) {
            try {
                stream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }

            throw error;
        }

        stream.close();
        // No text chunks gives null rather than empty metadata.
        if (chunks.isEmpty()) return null;

        NodeListRenderer metadata = new NodeListRenderer();
        for (PngChunk chunk : (ArrayList<PngChunk>) chunks) {
            // Each kept chunk came from the tEXt or zTXt branch and is read through PngTextChunk
            // for its keyword and text.
            PngTextChunk textChunk = (PngTextChunk) chunk;
            String keyword = textChunk.getKeyword();
            String text = textChunk.getText();
            LabeledMessage item = new LabeledMessage(keyword, text);
            metadata.children.add(item);
        }

        return metadata;
    }

    /**
     * Each chunk is a 4-byte length, a 4-byte type, length data bytes and a 4-byte CRC, per the
     * PNG format; an IHDR with length 13 consumes 4 + 4 + 13 + 4 = 25 bytes. Requested chunks are
     * kept in stream order and the loop stops after IEND.
     */
    public final ArrayList readChunks(InputStream stream, ChunkType[] chunkTypes) throws IOException, ImageReadException {
        ArrayList chunks = new ArrayList<>();

        int chunkType;
        do {
            int length = BinaryReader.read4Bytes(stream, "Not a Valid PNG File", byteOrder);
            // A length with the top bit set reads as negative and is rejected before any data is
            // read.
            if (length < 0) {
                throw new ImageReadException(StringFormatter.format(length, "Invalid PNG chunk length: "));
            }

            chunkType = BinaryReader.read4Bytes(stream, "Not a Valid PNG File", byteOrder);
            Level level = Level.FINEST;
            Logger log = PngImageParser.logger;
            if (log.isLoggable(level)) {
                BinaryReader.logCharQuad(chunkType, "ChunkType");
                BinaryParserBase.logInt(length, "Length");
            }

            // Linear scan of the requested types; an empty array keeps nothing, yet the loop still
            // runs to IEND.
            boolean wanted = false;
            int count = chunkTypes.length;
            for (int index = 0; index < count; index++) {
                if (chunkTypes[index].value == chunkType) {
                    wanted = true;
                    break;
                }
            }

            byte[] bytes;
            if (wanted) {
                bytes = BinaryReader.readBytes(stream, length, "Not a Valid PNG File: Couldn't read Chunk Data.");
            } else {
                // Unrequested data is skipped and bytes stays null.
                BinaryReader.skipBytes(stream, length, "Not a Valid PNG File");
                bytes = null;
            }

            Level finest = Level.FINEST;
            if (log.isLoggable(finest) && bytes != null) {
                BinaryParserBase.logInt(bytes.length, "bytes");
            }

            // Chunk CRC
            BinaryReader.read4Bytes(stream, "Not a Valid PNG File", byteOrder);
            // The CRC bytes above are read to keep the stream aligned on the next chunk; chunks
            // are built only for requested types.
            if (wanted) {
                // iCCP data holds a null-terminated profile name, one compression-method byte and
                // the compressed profile; with the null at index 3 the method byte is at 4 and, in
                // a 20-byte chunk, the last 15 bytes form the compressed profile.
                if (chunkType == ChunkType.iCCP.value) {
                    PngChunkIccp iccpChunk = new PngChunkIccp(chunkType, bytes);
                    int nameEnd = BinaryReader.findNull(0, bytes);
                    if (nameEnd < 0) {
                        Exceptions.throwChecked("PngChunkIccp: No Profile Name");
                        return null;
                    }
                    // Requires room for the null and the method byte after the name.
                    if (nameEnd + 2 > bytes.length) {
                        throw new ImageReadException("PngChunkIccp: Missing Compression Method");
                    }

                    byte[] nameBytes = new byte[nameEnd];
                    System.arraycopy(bytes, 0, nameBytes, 0, nameEnd);
                    String profileName = new String(nameBytes, StandardCharsets.ISO_8859_1);
                    byte compressionMethod = bytes[nameEnd + 1];
                    int totalLength = bytes.length;
                    nameEnd += 2;
                    int compressedLength = totalLength - nameEnd;
                    byte[] compressedProfile = new byte[compressedLength];
                    System.arraycopy(bytes, nameEnd, compressedProfile, 0, compressedLength);
                    Logger iccpLogger = PngChunkIccp.logger;
                    if (iccpLogger.isLoggable(finest)) {
                        iccpLogger.finest("ProfileName: ".concat(profileName));
                        iccpLogger.finest("ProfileName.length(): " + profileName.length());
                        iccpLogger.finest("CompressionMethod: " + (int) compressionMethod);
                        iccpLogger.finest("CompressedProfileLength: " + compressedLength);
                        iccpLogger.finest("bytes.length: " + bytes.length);
                    }

                    // Inflating the whole profile makes a corrupt compressed profile fail here,
                    // during chunk reading.
                    BinaryReader.readAll(new InflaterInputStream(new ByteArrayInputStream(compressedProfile)));
                    if (iccpLogger.isLoggable(finest)) {
                        iccpLogger.finest("UncompressedProfile: " + bytes.length);
                    }

                    chunks.add(iccpChunk);
                } else if (chunkType == ChunkType.tEXt.value) {
                    chunks.add(new PngChunkText(chunkType, bytes));
                } else if (chunkType == ChunkType.zTXt.value) {
                    chunks.add(new PngChunkExtendedText(bytes, chunkType, 1));
                } else if (chunkType == ChunkType.IHDR.value) {
                    // IHDR holds width, height, bit depth, color type, compression, filter and
                    // interlace method in that order; only color type and interlace method are
                    // checked, and each read fails if the chunk is too short.
                    PngDataChunk headerChunk = new PngDataChunk(chunkType, bytes);
                    ByteArrayInputStream input = new ByteArrayInputStream(bytes);
                    BinaryReader.read4Bytes(input, "Not a Valid Png File: IHDR Corrupt", headerChunk.byteOrder);
                    BinaryReader.read4Bytes(input, "Not a Valid Png File: IHDR Corrupt", headerChunk.byteOrder);
                    BinaryReader.readByte(input, "Not a Valid Png File: IHDR Corrupt");
                    byte colorType = BinaryReader.readByte(input, "Not a Valid Png File: IHDR Corrupt");
                    if (PngColorType.fromValue(colorType) == null) {
                        throw new ImageReadException(StringFormatter.format(colorType, "PNG: unknown color type: "));
                    }

                    BinaryReader.readByte(input, "Not a Valid Png File: IHDR Corrupt");
                    BinaryReader.readByte(input, "Not a Valid Png File: IHDR Corrupt");
                    byte interlaceMethod = BinaryReader.readByte(input, "Not a Valid Png File: IHDR Corrupt");
                    // The signed byte must be a valid InterlaceMode ordinal, so negative values
                    // and values from the mode count upward are rejected.
                    if (interlaceMethod < 0 || interlaceMethod >= InterlaceMode.values().length) {
                        throw new ImageReadException(StringFormatter.format(interlaceMethod, "PNG: unknown interlace method: "));
                    }
                    InterlaceMode interlaceMode = InterlaceMode.values()[interlaceMethod];
                    chunks.add(headerChunk);
                } else if (chunkType == ChunkType.PLTE.value) {
                    // PLTE also receives the declared length.
                    chunks.add(new PngChunkPlte(bytes, length, chunkType));
                } else if (chunkType == ChunkType.pHYs.value) {
                    // pHYs needs two 4-byte values and one unit byte; reading them fails on a
                    // shorter chunk.
                    PngDataChunk physChunk = new PngDataChunk(chunkType, bytes);
                    ByteArrayInputStream input = new ByteArrayInputStream(bytes);
                    BinaryReader.read4Bytes(input, "Not a Valid Png File: pHYs Corrupt", physChunk.byteOrder);
                    BinaryReader.read4Bytes(input, "Not a Valid Png File: pHYs Corrupt", physChunk.byteOrder);
                    BinaryReader.readByte(input, "Not a Valid Png File: pHYs Corrupt");
                    chunks.add(physChunk);
                } else if (chunkType == ChunkType.sCAL.value) {
                    // sCAL holds a unit byte of 1 or 2, the x value, a null separator and the y
                    // value as text; for the 8 bytes 1, "1.5", 0, "2.0" the separator is at 4, x
                    // is "1.5" from index 1, and y is "2.0" from index 5 to the end.
                    PngDataChunk scaleChunk = new PngDataChunk(chunkType, bytes);
                    if (bytes.length == 0) {
                        throw new ImageReadException("PNG sCAL chunk missing the unit specifier.");
                    }
                    byte unit = bytes[0];
                    if (unit != 1 && unit != 2) {
                        throw new ImageReadException(StringFormatter.format(unit, "PNG sCAL invalid unit specifier: "));
                    }

                    int separator = BinaryReader.findNull(0, bytes);
                    if (separator < 0) {
                        Exceptions.throwChecked("PNG sCAL x and y axis value separator not found.");
                        return null;
                    }

                    Charset charset;
                    String xValue = new String(bytes, 1, separator - 1, charset = StandardCharsets.ISO_8859_1);
                    try {
                        // Each value must parse as a double or the chunk is rejected.
                        Double.parseDouble(xValue);
                    } catch (NumberFormatException e) {
                        throw new ImageReadException("PNG sCAL error reading axis value - ".concat(xValue));
                    }
                    // A separator in the last position leaves no y value.
                    if (++separator >= length) {
                        Exceptions.throwChecked("PNG sCAL chunk missing the y axis value.");
                        return null;
                    }

                    String yValue = new String(bytes, separator, length - separator, charset);
                    try {
                        Double.parseDouble(yValue);
                    } catch (NumberFormatException e) {
                        throw new ImageReadException("PNG sCAL error reading axis value - ".concat(yValue));
                    }
                    chunks.add(scaleChunk);
                } else if (chunkType == ChunkType.IDAT.value) {
                    // IDAT data is kept as is.
                    chunks.add(new PngDataChunk(chunkType, bytes));
                } else if (chunkType == ChunkType.gAMA.value) {
                    PngDataChunk gammaChunk = new PngDataChunk(chunkType, bytes);
                    // gAMA must hold at least one 4-byte value.
                    BinaryReader.read4Bytes(new ByteArrayInputStream(bytes), "Not a Valid Png File: gAMA Corrupt", gammaChunk.byteOrder);
                    chunks.add(gammaChunk);
                } else if (chunkType == ChunkType.iTXt.value) {
                    // iTXt shares the extended-text class with zTXt, differing only in the last
                    // argument.
                    chunks.add(new PngChunkExtendedText(bytes, chunkType, 0));
                } else {
                    // Any other requested type is kept as a generic chunk with its raw bytes.
                    chunks.add(new PngChunk(chunkType, bytes));
                }
            }
        } while (chunkType != ChunkType.IEND.value);

        // IEND ends the loop after its CRC is read, whether or not it was requested.
        return chunks;
    }
}
