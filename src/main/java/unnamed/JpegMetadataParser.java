/*
 * Extracts JPEG metadata from two kinds of segment. APP1 segments starting with the EXIF
 * identifier have their first 6 bytes skipped, and the rest is parsed as TIFF. APP13 segments
 * starting with the Photoshop identifier are split into image resource blocks, and blocks of type
 * 1028 are decoded as IPTC text records. readSegments collects the segments of each requested
 * marker by running a JpegSegmentReader with a visitor that fills a list. More than one EXIF
 * segment, or more than one usable Photoshop APP13 segment, is passed to throwChecked. The result
 * is null when neither kind of metadata is found.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class JpegMetadataParser extends ImageParserBase {
    public static final String[] EXTENSIONS;
    public static final Logger LOGGER = Logger.getLogger(JpegMetadataParser.class.getName());

    static {
        ImageFormatType jpeg = ImageFormatType.JPEG;
        jpeg.getDefaultExtension();
        // The extension list comes from the JPEG format type, and getExtensions returns the same
        // array on every call.
        EXTENSIONS = jpeg.getExtensions();
    }

    @Override
    public final String[] getExtensions() {
        return EXTENSIONS;
    }

    @Override
    public final ImageFormatType[] getSupportedFormats() {
        return new ImageFormatType[]{ImageFormatType.JPEG};
    }

    @Override
    public final ParsedMetadata readMetadata(BaseFragmentProvider byteSource, FloatRounding params) throws IOException, ImageParseException {
        PhotoshopMetadata iptc;
        ViewFilterResolver exifTiff = null;
        TiffReadOptions exifMetadata = new TiffReadOptions();
        // 65505 is 0xFFE1, the APP1 marker. Every APP1 segment is copied, and only those whose
        // data starts with the EXIF identifier are kept.
        ArrayList segments = readSegments(byteSource, new int[]{65505});
        byte[] exifBytes = null;
        if (!segments.isEmpty()) {
            List exifSegments = new ArrayList();
            Iterator it = segments.iterator();
            while (it.hasNext()) {
                DataSegment segment = (DataSegment) ((JpegSegment) it.next());
                byte[] bytes = segment.copyData();
                if (BinaryUtils.startsWith(bytes, JpegMarkers.EXIF_IDENTIFIER)) {
                    exifSegments.add(segment);
                }
            }
            Level level = Level.FINEST;
            Logger logger = LOGGER;
            // The size message is built only when FINEST logging is enabled.
            if (logger.isLoggable(level)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("exif_segments.size: ");
                stringBuilder.append(exifSegments.size());
                logger.finest(stringBuilder.toString());
            }
            if (exifSegments.isEmpty()) {
                exifBytes = null;
            } else if (exifSegments.size() > 1) {
                TransportQueryHelper.throwChecked("Imaging currently can't parse EXIF metadata split across multiple APP1 segments.  Please send this image to the Imaging project.");
                return null;
            } else {
                // Skips the first 6 bytes of the single EXIF segment: a 106-byte segment yields a
                // 100-byte TIFF payload.
                byte[] reducedSegment = ((DataSegment) exifSegments.get(0)).copyData();
                int length = reducedSegment.length - 6;
                // reading the field makes sure BinaryUtils is initialized
                Logger binaryLogger = BinaryUtils.LOGGER;
                exifBytes = new byte[length];
                System.arraycopy(reducedSegment, 6, exifBytes, 0, length);
            }
        }
        if (exifBytes != null) {
            // The TIFF reader parses the payload with default read options; exifTiff stays null
            // when there was no EXIF segment.
            exifTiff = (ViewFilterResolver) new TiffMetadataReader().readMetadata(new ByteArraySource(exifBytes), exifMetadata);
        }
        // 65517 is 0xFFED, the APP13 marker. The source is traversed a second time to collect only
        // these segments.
        ArrayList app13Segments = readSegments(byteSource, new int[]{65517});
        if (app13Segments.isEmpty()) {
            iptc = null;
        } else {
            PhotoshopBlockData photoshopApp13Data = null;
            for (JpegSegment next : (ArrayList<JpegSegment>) app13Segments) {
                DataSegment segment2 = (App13Segment) next;
                segment2.getClass();
                new IptcDataParser();
                byte[] segmentBytes = segment2.copyData();
                ByteSignature photoshopIdentifier = JpegMarkers.PHOTOSHOP_IDENTIFIER;
                PhotoshopBlockData result;
                if (BinaryUtils.startsWith(segmentBytes, photoshopIdentifier)) {
                    byte[] identifier = photoshopIdentifier.bytes;
                    int identifierLength = identifier.length;
                    // Requires the identifier plus 4 more bytes before reading the block
                    // signature, so a short segment yields no result instead of an out-of-range
                    // read.
                    if (identifierLength + 4 <= segmentBytes.length
                            && ByteConversions.toInt(segmentBytes, identifierLength, IptcDataParser.BYTE_ORDER) == JpegMarkers.BLOCK_SIGNATURE) {
                        BinaryParserBase parser = new IptcDataParser();
                        byte[] app13Bytes = segment2.copyData();
                        ArrayList records = new ArrayList<>();
                        ArrayList blocks = new ArrayList<>();
                        // After the identifier, the data is a run of blocks. Each block has a
                        // 4-byte signature, a 2-byte type, a name (length byte plus bytes, padded
                        // to an even total), a 4-byte size and data padded to even length.
                        try (InputStream stream = new ByteArrayInputStream(app13Bytes)) {
                            if (!Arrays.equals(identifier,
                                    BinaryUtils.readBytes(stream, identifier.length, "App13 Segment missing identification string"))) {
                                throw new ImageParseException("Not a Photoshop App13 Segment");
                            }
                            blockLoop:
                            while (true) {
                                ByteOrder byteOrder;
                                int signature;
                                // Failing to read a further signature is treated as the normal end
                                // of the block list, not as an error.
                                try {
                                    byteOrder = IptcDataParser.BYTE_ORDER;
                                    signature = BinaryUtils.readInt(stream, "Image Resource Block missing identification string", byteOrder);
                                } catch (IOException ex) {
                                    break;
                                }
                                int blockSignature = JpegMarkers.BLOCK_SIGNATURE;
                                // Anything other than the block signature between blocks makes the
                                // whole segment fail.
                                if (signature != blockSignature) {
                                    throw new ImageParseException("Invalid Image Resource Block Signature");
                                }
                                int blockType = BinaryUtils.readShort(stream, "Image Resource Block missing type", byteOrder);
                                DebugLogger.log("blockType: " + blockType + " (0x" + Integer.toHexString(blockType) + ")");
                                // Ignored block types are not decoded: the stream is scanned byte
                                // by byte until the four signature bytes appear in a row, or until
                                // the data ends, and control then returns to the top of the block
                                // loop.
                                if (IptcDataParser.IGNORED_BLOCK_TYPES.contains(blockType)) {
                                    DebugLogger.log("Skipping blockType: " + blockType + " (0x" + Integer.toHexString(blockType) + ")");
                                    byte[] signatureBytes = {(byte) (blockSignature >> 24), (byte) (blockSignature >> 16),
                                            (byte) (blockSignature >> 8), (byte) blockSignature};
                                    // skip ahead until the next block signature or the end of the data
                                    while (true) {
                                        int matched = 0;
                                        while (true) {
                                            int read = stream.read();
                                            if (read == -1) {
                                                continue blockLoop;
                                            }
                                            // A mismatch restarts the match count at zero from the
                                            // next byte.
                                            if (signatureBytes[matched] != read) {
                                                break;
                                            }
                                            if (++matched == 4) {
                                                continue blockLoop;
                                            }
                                        }
                                    }
                                }
                                byte nameLength = BinaryUtils.readByte(stream, "Image Resource Block missing name length");
                                if (nameLength > 0) {
                                    DebugLogger.log("blockNameLength: " + (int) nameLength + " (0x" + Integer.toHexString(nameLength) + ")");
                                }
                                byte[] blockName;
                                // An empty name still takes one padding byte, so the name field is
                                // 2 bytes in all.
                                if (nameLength == 0) {
                                    BinaryUtils.readByte(stream, "Image Resource Block has invalid name");
                                    blockName = EmptyArrays.BYTES;
                                } else {
                                    try {
                                        blockName = BinaryUtils.readBytes(stream, nameLength, "Invalid Image Resource Block name");
                                    } catch (IOException ex) {
                                        break;
                                    }
                                    // Length byte plus name must total an even count: a 3-byte
                                    // name needs no pad (1+3), a 4-byte name gets one (1+4+1).
                                    if (nameLength % 2 == 0) {
                                        BinaryUtils.readByte(stream, "Image Resource Block missing padding byte");
                                    }
                                }
                                int blockSize = BinaryUtils.readInt(stream, "Image Resource Block missing size", byteOrder);
                                DebugLogger.log("blockSize: " + blockSize + " (0x" + Integer.toHexString(blockSize) + ")");
                                // Rejects a size larger than the whole segment before allocating
                                // its buffer.
                                if (blockSize > app13Bytes.length) {
                                    throw new ImageParseException("Invalid Block Size : " + blockSize + " > " + app13Bytes.length);
                                }
                                byte[] blockData;
                                try {
                                    // A block cut short by the end of the data ends parsing;
                                    // blocks read so far are kept.
                                    blockData = BinaryUtils.readBytes(stream, blockSize, "Invalid Image Resource Block data");
                                } catch (IOException ex) {
                                    break;
                                }
                                blocks.add(new IptcBlock(blockType, blockName, blockData));
                                // Odd-sized data is followed by a pad byte, so the next block
                                // starts at an even offset.
                                if (blockSize % 2 != 0) {
                                    BinaryUtils.readByte(stream, "Image Resource Block missing padding byte");
                                }
                            }
                        }
                        for (IptcBlock block : (ArrayList<IptcBlock>) blocks) {
                            // Only type 1028 blocks are decoded as IPTC datasets. Each dataset is
                            // the marker 28, a record number, a dataset number, a 2-byte length
                            // and that many data bytes.
                            if (block.blockType == 1028) {
                                byte[] blockData = (byte[]) block.data.clone();
                                Logger iptcLogger = IptcDataParser.LOGGER;
                                Charset defaultCharset = IptcDataParser.DEFAULT_CHARSET;
                                ArrayList blockRecords = new ArrayList<>();
                                Charset charset = defaultCharset;
                                int index = 0;
                                while (true) {
                                    int next1 = index + 1;
                                    // The loop runs while at least two bytes remain. Parsing stops
                                    // at the first bad marker, at a header that does not fit in 5
                                    // bytes, at an extended dataset, or at a length beyond the
                                    // remaining bytes. Records read before the stop are kept.
                                    if (next1 < blockData.length) {
                                        int tagMarker = blockData[index] & 0xff;
                                        DebugLogger.log(StringBuilderHelper.startWith(tagMarker, "tagMarker: ", " (0x")
                                                .append(Integer.toHexString(tagMarker)).append(")").toString());
                                        if (tagMarker != 28) {
                                            if (iptcLogger.isLoggable(Level.FINE)) {
                                                iptcLogger.fine("Unexpected record tag marker in IPTC data.");
                                            }
                                        } else if (index + 5 <= blockData.length) {
                                            int recordNumber = blockData[next1] & 0xff;
                                            DebugLogger.log(StringBuilderHelper.startWith(recordNumber, "recordNumber: ", " (0x")
                                                    .append(Integer.toHexString(recordNumber)).append(")").toString());
                                            int recordType = blockData[index + 2] & 0xff;
                                            DebugLogger.log(StringBuilderHelper.startWith(recordType, "recordType: ", " (0x")
                                                    .append(Integer.toHexString(recordType)).append(")").toString());
                                            // The length is read with the parser's byte order,
                                            // starting just after the three one-byte fields.
                                            int fieldLength = ByteConversions.toUnsignedShort(blockData, index + 3, parser.byteOrder);
                                            index += 5;
                                            // A set high bit marks an extended dataset whose low
                                            // 15 bits count the length bytes that follow. For
                                            // example, 0x8004 gives 4. Those bytes are not read
                                            // here, so parsing stops at such a dataset.
                                            boolean extendedDataset = fieldLength > 32767;
                                            int dataFieldCountLength = fieldLength & 0x7fff;
                                            if (extendedDataset) {
                                                DebugLogger.log("extendedDataset. dataFieldCountLength: " + dataFieldCountLength);
                                            }
                                            if (!extendedDataset && fieldLength <= blockData.length - index) {
                                                byte[] recordData = new byte[fieldLength];
                                                System.arraycopy(blockData, index, recordData, 0, fieldLength);
                                                index += fieldLength;
                                                // Record 1, dataset 90 sets the charset used to
                                                // decode later record 2 values. A name the JVM
                                                // supports is used directly. Otherwise spaces are
                                                // removed and the bytes are compared with the UTF-8
                                                // escape sequence, with the default charset as the
                                                // fallback.
                                                if (recordNumber == 1 && recordType == 90) {
                                                    String charsetName = new String(recordData, StandardCharsets.ISO_8859_1);
                                                    try {
                                                        if (Charset.isSupported(charsetName)) {
                                                            charset = Charset.forName(charsetName);
                                                            // Skips the escape-sequence check and moves on to
                                                            // the next dataset.
                                                            continue;
                                                        }
                                                    } catch (IllegalArgumentException ex) {}
                                                    // drop spaces before comparing with the UTF-8 escape sequence
                                                    byte[] stripped = new byte[fieldLength];
                                                    int strippedLength = 0;
                                                    for (int k = 0; k < fieldLength; k++) {
                                                        byte b = recordData[k];
                                                        if (b != 32) {
                                                            stripped[strippedLength] = b;
                                                            strippedLength++;
                                                        }
                                                    }
                                                    // The comparison covers the whole stripped array,
                                                    // including any zero bytes left after the removed
                                                    // spaces.
                                                    charset = Objects.deepEquals(stripped, IptcDataParser.UTF8_ESCAPE_SEQUENCE) ? StandardCharsets.UTF_8
                                                            : defaultCharset;
                                                } else if (recordNumber == 2) {
                                                    // The record version dataset is logged and dropped.
                                                    // Datasets in records other than 1 and 2 are
                                                    // consumed and dropped without logging.
                                                    if (recordType == 0) {
                                                        if (iptcLogger.isLoggable(Level.FINE)) {
                                                            iptcLogger.fine("ignore record version record! " + blockRecords.size());
                                                        }
                                                    } else {
                                                        String value = new String(recordData, charset);
                                                        HashMap types = IptcTypeLookup.TYPES;
                                                        // Dataset numbers missing from the lookup table get
                                                        // a GenericIptcType carrying the raw number.
                                                        HiTypeRegistry type = !types.containsKey(Integer.valueOf(recordType)) ? new GenericIptcType(recordType)
                                                                : (HiTypeRegistry) types.get(Integer.valueOf(recordType));
                                                        blockRecords.add(new IptcRecord(type, value));
                                                    }
                                                }
                                                // Moves on to the next dataset; only the stop cases
                                                // above reach the code below.
                                                continue;
                                            }
                                        }
                                    }
                                    // The records from this block are added to the segment's list
                                    // only once its loop ends.
                                    records.addAll(blockRecords);
                                    break;
                                }
                            }
                        }
                        // A segment that passes the identifier and signature check gives a result
                        // even when it holds no blocks or records.
                        result = new PhotoshopBlockData(records, blocks);
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
                if (result != null) {
                    // Only one APP13 segment may produce a result; a second one is passed to
                    // throwChecked.
                    if (photoshopApp13Data != null) {
                        TransportQueryHelper.throwChecked("Jpeg contains more than one Photoshop App13 segment.");
                        return null;
                    }
                    photoshopApp13Data = result;
                }
            }
            if (photoshopApp13Data == null) {
                iptc = null;
            } else {
                iptc = new PhotoshopMetadata();
                // Records are copied and sorted by IptcRecord.COMPARATOR. Each record except
                // RECORD_VERSION becomes a name/value item.
                List<IptcRecord> items = new ArrayList(photoshopApp13Data.records);
                items.sort(IptcRecord.COMPARATOR);
                for (IptcRecord item : items) {
                    HiTypeRegistry type = item.type;
                    if (type != IptcRecordTypes.RECORD_VERSION) {
                        iptc.items.add(new LabeledMessage(type.getName(), item.value));
                    }
                }
            }
        }
        // Either part may be null in the result, but not both.
        return (exifTiff == null && iptc == null) ? null : new JpegMetadata(iptc, exifTiff);
    }

    public final ArrayList readSegments(BaseFragmentProvider byteSource, int[] segmentTypes) throws IOException, ImageParseException {
        ArrayList segments = new ArrayList();
        // Passes the requested marker types, the output list and a fixed list of thirteen marker
        // values to the visitor; traversal fills segments.
        MultiTypeHolder visitor = new MultiTypeHolder(this, segmentTypes, segments, new int[]{65472, 65473, 65474, 65475, 65477, 65478, 65479, 65481, 65482, 65483, 65485, 65486, 65487});
        new JpegSegmentReader().traverse(byteSource, visitor);
        return segments;
    }
}
