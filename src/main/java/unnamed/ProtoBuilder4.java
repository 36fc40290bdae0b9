/*
 * Accumulates the fields of a ProtoMessage4 and produces it through build or buildPartial.
 * bitField records which scalars were set (bits 1, 2, 4, 8, 16) and whether the items and extras
 * lists are private mutable copies (bits 32 and 64). mergeFrom, reached directly, through the
 * generic overload, from a parsed stream or from clone, overwrites set scalars, merges options and
 * appends lists copy-on-write, while buildPartial freezes the lists and hands them to the message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoBuilder4 extends MessageBuilderLite implements MessageLiteOrBuilder {

    public int bitField;
    public int firstValue;
    public int secondValue;
    public TriStateBoolean mode;
    public NestedMessage options;
    public int thirdValue;
    public List items;
    public List extras;

    /**
     * Both lists start as the same shared empty list with their ownership bits clear, so nothing
     * is ever added to it in place.
     */
    public static ProtoBuilder4 create() {
        ProtoBuilder4 builder = new ProtoBuilder4();
        builder.mode = TriStateBoolean.TRUE;
        builder.options = NestedMessage.defaultInstance;
        builder.extras = builder.items = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final MessageBase build() {
        ProtoMessage4 result = buildPartial();
        if(!result.isInitialized()) {
            // A result that fails isInitialized is never returned from build; buildPartial skips
            // this check.
            throw new ErrorCodeException(25);
        }
        return result;
    }

    public final ProtoMessage4 buildPartial() {
        ProtoMessage4 result = new ProtoMessage4(this);
        int from = this.bitField;
        // to collects only the five scalar presence bits; the list bits describe builder ownership
        // and are not copied. Example: bitField 0x45 gives to = 0x05.
        int to = 0;

        int value = from & 0x00000001;
        if(value == 0x00000001) {
            to |= 0x00000001;
        }

        // Values are copied whether or not their bit is set, so unset fields carry the builder's
        // defaults.
        result.firstValue = this.firstValue;

        value = from & 0x00000002;
        if(value == 0x00000002) {
            to |= 0x00000002;
        }
        result.secondValue = this.secondValue;

        value = from & 0x00000004;
        if(value == 0x00000004) {
            to |= 0x00000004;
        }
        result.mode = this.mode;

        value = from & 0x00000008;
        if(value == 0x00000008) {
            to |= 0x00000008;
        }
        result.options = this.options;

        value = from & 0x00000010;
        if(value == 0x00000010) {
            to |= 0x00000010;
        }
        result.thirdValue = this.thirdValue;

        value = this.bitField;

        value = value & 0x00000020;
        int value1 = 0x00000020;
        if(value == value1) {
            // The owned list is frozen and its bit cleared, so builder and message share one
            // unmodifiable list and a later merge copies it before adding instead of changing the
            // built message.
            this.items = Collections.unmodifiableList(this.items);
            int value2 = ~0x00000020;
            this.bitField &= value2;
        }
        result.items = this.items;

        value = this.bitField;

        value = value & 0x00000040;
        if(value == 0x00000040) {
            this.extras = Collections.unmodifiableList(this.extras);
            int value2 = ~0x00000040;
            this.bitField &= value2;
        }
        result.extras = this.extras;
        result.bitField = to;
        return result;
    }

    public final void mergeFrom(ProtoMessage4 other) {
        // Merging the shared default instance changes nothing.
        if (other == ProtoMessage4.defaultInstance) {
            return;
        } else {
            int otherValue;
            if ((other.bitField & 1) == 1) {
                otherValue = other.firstValue;
                this.bitField |= 1;
                this.firstValue = otherValue;
            }

            if ((other.bitField & 2) == 2) {
                otherValue = other.secondValue;
                this.bitField |= 2;
                this.secondValue = otherValue;
            }

            if ((other.bitField & 4) == 4) {
                TriStateBoolean otherMode = other.mode;
                // A set mode must be non-null; the exception is thrown before mode or its bit
                // changes.
                if (otherMode == null) {
                    throw new NullPointerException();
                }

                this.bitField |= 4;
                this.mode = otherMode;
            }

            if ((other.bitField & 8) == 8) {
                NestedMessage otherOptions = other.options;
                // Options are merged field by field only when this builder already holds
                // non-default options; otherwise the incoming options replace them outright.
                if ((this.bitField & 8) == 8 && this.options != NestedMessage.defaultInstance) {
                    NestedMessageBuilder merged = NestedMessage.newBuilder(this.options);
                    merged.mergeFrom(otherOptions);
                    this.options = merged.buildPartial();
                } else {
                    this.options = otherOptions;
                }

                this.bitField |= 8;
            }

            if ((other.bitField & 16) == 16) {
                otherValue = other.thirdValue;
                this.bitField |= 16;
                this.thirdValue = otherValue;
            }

            if (!other.items.isEmpty()) {
                // An empty list is replaced by the other's list itself, and clearing bit 32 (mask
                // 0xFFFFFFDF) marks it as not owned, so the next non-empty merge copies it into a
                // new ArrayList before addAll.
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    otherValue = this.bitField;
                    this.bitField = otherValue & 0xFFFFFFDF;
                } else {
                    if ((this.bitField & 32) != 32) {
                        this.items = (List)(new ArrayList(this.items));
                        this.bitField |= 32;
                    }

                    this.items.addAll(other.items);
                }
            }

            if (!other.extras.isEmpty()) {
                if (this.extras.isEmpty()) {
                    // Same adopt-or-copy rule as items, using bit 64.
                    this.extras = other.extras;
                    otherValue = this.bitField;
                    this.bitField = otherValue & 0xFFFFFFBF;
                } else {
                    if ((this.bitField & 64) != 64) {
                        this.extras = (List)(new ArrayList(this.extras));
                        this.bitField |= 64;
                    }

                    this.extras.addAll(other.extras);
                }
            }

            this.unknownFields = this.unknownFields.concat(other.unknownFields);
        }
    }

    @Override
    public final MessageBuilderLite mergeFromStream(CodedInputStream input, ExtensionRegistry registry) throws InvalidProtocolBufferException {
        ProtoMessage4 parsed = null;

        try {
            ProtoMessage4.parser.getClass();
            parsed = new ProtoMessage4(input, registry);
        } catch (InvalidProtocolBufferException e) {
            // A null partial message leaves parsed null, so finally merges nothing; the exception
            // is rethrown either way.
            parsed = (ProtoMessage4)e.partialMessage;
            throw e;
        } finally {
            // whatever was parsed is merged, also when parsing failed part way
            if (parsed != null) {
                this.mergeFrom(parsed);
            }
        }

        return this;
    }

    @Override
    public final MessageBuilderLite mergeFrom(MergeableMessage msg) {
        this.mergeFrom((ProtoMessage4)msg);
        return this;
    }

    @Override
    public final Object clone() {
        ProtoBuilder4 builder = create();
        // buildPartial also freezes this builder's owned lists, so afterwards the original and the
        // clone share those list objects until either copies them on its next merge.
        ProtoMessage4 message = this.buildPartial();
        builder.mergeFrom(message);
        return builder;
    }
}
