/*
 * Protocol-buffer-lite message whose parsing constructor reads wire tags into scalar fields, two
 * nested ComponentSpec messages and three repeated lists, and records in bitField0 which optional
 * fields arrived. getSerializedSize and writeTo walk the same fields in the same order and skip
 * any optional field whose bit is clear. writeTo calls getSerializedSize first so the sizes are
 * memoized, and isInitialized caches its verdict the same way. Unknown tags are copied into
 * unknownFields and written back last, so they survive a round trip. Parsed lists are made
 * unmodifiable before the message is frozen.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentLayout extends ProtoMessageBase {

    public static final ParserFactory REGISTRY = new ParserFactory(23);

    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 0 means a required part is
     * missing, 1 means complete.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs; after that the cached total is returned as is
     * on every later call.
     */
    public int memoizedSerializedSize = -1;
    public final UnknownFieldSet unknownFields;
    public int kind;
    public int level;
    public List items;
    public ComponentSpec header;
    public int weight;
    public ComponentSpec footer;
    public int order;
    public List extras;
    public List codes;
    /**
     * Presence bits for the optional fields: 1 kind, 2 level, 4 header, 8 weight, 16 footer, 32
     * order. Repeated fields have no bit; their list size alone decides what is written.
     */
    public int bitField0;

    @Override
    public final int getSerializedSize() {
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        // i3 collects only the payload bytes of the codes entries; their tags are added separately
        // below.
        int i3 = 0;
        if ((this.bitField0 & 1) == 1) {
            i2 = CodedOutputStream.computeInt32Size(1, this.kind);
        } else {
            i2 = 0;
        }
        int i4 = 0;
        if ((this.bitField0 & 2) == 2) {
            i4 = CodedOutputStream.computeInt32Size(2, this.level);
        }
        i2 = i2 + i4;
        for (int i5 = 0; i5 < this.items.size(); i5++) {
            i2 += CodedOutputStream.computeMessageSize(3, (AbstractSpanItem) this.items.get(i5));
        }
        if ((this.bitField0 & 4) == 4) {
            i2 += CodedOutputStream.computeMessageSize(4, this.header);
        }
        if ((this.bitField0 & 8) == 8) {
            i2 += CodedOutputStream.computeInt32Size(5, this.weight);
        }
        if ((this.bitField0 & 16) == 16) {
            i2 += CodedOutputStream.computeMessageSize(6, this.footer);
        }
        if ((this.bitField0 & 32) == 32) {
            i2 += CodedOutputStream.computeInt32Size(7, this.order);
        }
        for (int i6 = 0; i6 < this.extras.size(); i6++) {
            i2 += CodedOutputStream.computeMessageSize(8, (AbstractSpanItem) this.extras.get(i6));
        }
        for (int i7 = 0; i7 < this.codes.size(); i7++) {
            i3 += CodedOutputStream.computeInt32SizeNoTag(((Integer) this.codes.get(i7)).intValue());
        }
        // Field 31 with varint wire type has tag 31 << 3 = 248, which needs two varint bytes,
        // hence 2 per entry. For example, codes [1, 300] cost 1 + 2 payload bytes plus 2 * 2 tag
        // bytes = 7.
        i2 = i2 + i3 + this.codes.size() * 2;
        // Unknown fields and extensions are counted last, matching the point at which writeTo
        // emits them.
        i2 += this.unknownFields.size() + getExtensionsSerializedSize();
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final MessageBuilderLite newBuilderForType() {
        return ComponentLayoutBuilder.newBuilder();
    }

    @Override
    public final MessageBuilderLite toBuilder() {
        // Starts from an empty builder and copies this message's fields into it through mergeFrom.
        ComponentLayoutBuilder builder = ComponentLayoutBuilder.newBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) {
        // The result is discarded; the call fills the memoized sizes that the length-prefixed
        // writes of nested messages rely on.
        getSerializedSize();
        ServiceHelper newExtensionWriter = new ServiceHelper(this);
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeInt32(1, this.kind);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeInt32(2, this.level);
        }
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.writeMessage(3, (AbstractSpanItem) this.items.get(i));
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeMessage(4, this.header);
        }
        if ((this.bitField0 & 8) == 8) {
            codedOutputStream.writeInt32(5, this.weight);
        }
        if ((this.bitField0 & 16) == 16) {
            codedOutputStream.writeMessage(6, this.footer);
        }
        if ((this.bitField0 & 32) == 32) {
            codedOutputStream.writeInt32(7, this.order);
        }
        for (int i2 = 0; i2 < this.extras.size(); i2++) {
            codedOutputStream.writeMessage(8, (AbstractSpanItem) this.extras.get(i2));
        }
        // Each code is written unpacked with its own tag 31, the form that the 2-bytes-per-entry
        // size calculation assumes; the parser accepts both this form and the packed one.
        for (int i3 = 0; i3 < this.codes.size(); i3++) {
            codedOutputStream.writeInt32(31, ((Integer) this.codes.get(i3)).intValue());
        }
        // Extensions come after field 31 and before the unknown fields, the same order in which
        // getSerializedSize sums them.
        newExtensionWriter.writeFields(200, codedOutputStream);
        codedOutputStream.writeUnknownFields(this.unknownFields);
    }

    @Override
    public final AbstractSpanItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // level (bit 2) is the one required field: a message without it is never initialized,
        // whatever its other contents.
        if ((this.bitField0 & 2) != 2) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        // Every nested message must itself be initialized; the optional header and footer are
        // checked only when their presence bit is set.
        for (int i = 0; i < this.items.size(); i++) {
            if (!((FooterSpec) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if ((this.bitField0 & 4) == 4 && !this.header.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if ((this.bitField0 & 16) == 16 && !this.footer.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        for (int i2 = 0; i2 < this.extras.size(); i2++) {
            if (!((ComponentExtra) this.extras.get(i2)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public static final ComponentLayout DEFAULT_INSTANCE;

    static {
        // Default instance: kind defaults to 6 and every other scalar to 0, the lists are shared
        // immutable empty lists, and header and footer share ComponentSpec's default instance.
        // bitField0 stays 0, so none of its optional fields is written.
        ComponentLayout componentLayout = new ComponentLayout();
        DEFAULT_INSTANCE = componentLayout;
        componentLayout.kind = 6;
        componentLayout.level = 0;
        componentLayout.items = Collections.emptyList();
        ComponentSpec componentSpec = ComponentSpec.DEFAULT_INSTANCE;
        componentLayout.header = componentSpec;
        componentLayout.weight = 0;
        componentLayout.footer = componentSpec;
        componentLayout.order = 0;
        componentLayout.extras = Collections.emptyList();
        componentLayout.codes = Collections.emptyList();
    }

    public ComponentLayout(ComponentLayoutBuilder builder) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }

    public ComponentLayout() {
        this.unknownFields = UnknownFieldSet.EMPTY;
    }

    public ComponentLayout(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) {
        try {
            int i = 0;
            // Fields start from the same defaults as DEFAULT_INSTANCE; only tags present in the
            // input overwrite them.
            this.kind = 6;
            this.level = 0;
            List list = Collections.EMPTY_LIST;
            this.items = list;
            ComponentSpec componentSpec = ComponentSpec.DEFAULT_INSTANCE;
            this.header = componentSpec;
            this.weight = 0;
            this.footer = componentSpec;
            this.order = 0;
            this.extras = list;
            this.codes = list;
            // Unknown fields are buffered here as raw bytes through a CodedOutputStream with a
            // one-byte buffer, then turned into unknownFields in the finally block.
            ByteOutputBuffer newOutput = new ByteOutputBuffer();
            CodedOutputStream newInstance = CodedOutputStream.newInstance(newOutput, 1);
            // i2 records which repeated lists were replaced by a fresh ArrayList (4 items, 128
            // extras, 256 codes). It is kept separate from the presence bits in bitField0.
            int i2 = 0;
            try {
                // The loop ends on tag 0 (end of input) or when parseUnknownField returns false.
                while (i == 0) {
                    try {
                        int readTag = codedInputStream.readTag();
                        // Each tag is field number << 3 | wire type. For example, 8 is field 1 as
                        // a varint, 26 is field 3 length-delimited (3 << 3 | 2), 248 is field 31
                        // as a varint and 250 is field 31 packed.
                        switch (readTag) {
                            case 0:
                                i = 1;
                                break;
                            case 8:
                                this.bitField0 |= 1;
                                this.kind = codedInputStream.readInt32();
                                break;
                            case 16:
                                this.bitField0 |= 2;
                                this.level = codedInputStream.readInt32();
                                break;
                            case 26:
                                // The shared empty list is swapped for a mutable ArrayList only
                                // when the first element arrives.
                                if ((i2 & 4) != 4) {
                                    this.items = new ArrayList();
                                    i2 |= 4;
                                }
                                this.items.add(codedInputStream.readMessage(FooterSpec.PARSER, extensionRegistry));
                                break;
                            case 34: {
                                // The first header occurrence is stored directly. A later one is
                                // merged into the header already read through a builder rather
                                // than replacing it.
                                TparamsLiteBuilder tparamsLiteBuilder = (this.bitField0 & 4) == 4 ? ComponentSpec.newBuilder(this.header) : null;
                                ComponentSpec componentSpec2 = (ComponentSpec) codedInputStream.readMessage(ComponentSpec.PARSER, extensionRegistry);
                                this.header = componentSpec2;
                                if (tparamsLiteBuilder != null) {
                                    tparamsLiteBuilder.mergeFrom(componentSpec2);
                                    this.header = (ComponentSpec) tparamsLiteBuilder.buildPartial();
                                }
                                this.bitField0 |= 4;
                                break;
                            }
                            case 40:
                                this.bitField0 |= 8;
                                this.weight = codedInputStream.readInt32();
                                break;
                            case 50: {
                                // The footer follows the same merge rule as the header, under
                                // presence bit 16.
                                TparamsLiteBuilder tparamsLiteBuilder2 = (this.bitField0 & 16) == 16 ? ComponentSpec.newBuilder(this.footer) : null;
                                ComponentSpec componentSpec3 = (ComponentSpec) codedInputStream.readMessage(ComponentSpec.PARSER, extensionRegistry);
                                this.footer = componentSpec3;
                                if (tparamsLiteBuilder2 != null) {
                                    tparamsLiteBuilder2.mergeFrom(componentSpec3);
                                    this.footer = (ComponentSpec) tparamsLiteBuilder2.buildPartial();
                                }
                                this.bitField0 |= 16;
                                break;
                            }
                            case 56:
                                this.bitField0 |= 32;
                                this.order = codedInputStream.readInt32();
                                break;
                            case 66:
                                if ((i2 & 128) != 128) {
                                    this.extras = new ArrayList();
                                    i2 |= 128;
                                }
                                this.extras.add(codedInputStream.readMessage(ComponentExtra.PARSER, extensionRegistry));
                                break;
                            case 248:
                                if ((i2 & 256) != 256) {
                                    this.codes = new ArrayList();
                                    i2 |= 256;
                                }
                                this.codes.add(Integer.valueOf(codedInputStream.readInt32()));
                                break;
                            case 250: {
                                // packed encoding of the repeated codes field
                                int pushLimit = codedInputStream.pushLimit(codedInputStream.readInt32());
                                // An empty packed run allocates nothing, so codes can stay the
                                // shared empty list.
                                if ((i2 & 256) != 256 && codedInputStream.bytesUntilLimit() > 0) {
                                    this.codes = new ArrayList();
                                    i2 |= 256;
                                }
                                while (codedInputStream.bytesUntilLimit() > 0) {
                                    this.codes.add(Integer.valueOf(codedInputStream.readInt32()));
                                }
                                // Restores the outer limit so parsing continues after the packed
                                // bytes.
                                codedInputStream.popLimit(pushLimit);
                                break;
                            }
                            default:
                                if (!parseUnknownField(codedInputStream, newInstance, extensionRegistry, readTag)) {
                                    i = 1;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception so a caller can
                        // see what was read before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // Any other I/O error is converted into an InvalidProtocolBufferException
                        // that carries its message and the partial message.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                }
            } finally {
                // Runs on success and on failure alike, so lists built during parsing end up
                // wrapped as unmodifiable either way.
                if ((i2 & 4) == 4) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                if ((i2 & 128) == 128) {
                    this.extras = Collections.unmodifiableList(this.extras);
                }
                if ((i2 & 256) == 256) {
                    this.codes = Collections.unmodifiableList(this.codes);
                }
                try {
                    newInstance.flush();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = newOutput.toByteString();
                }
                makeImmutable();
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged through sneakyThrow,
            // which is why this constructor declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
