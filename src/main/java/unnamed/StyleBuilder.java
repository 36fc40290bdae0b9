/*
 * Builds one of three lite protocol-buffer messages, chosen by kind. Merges from streams or from
 * other messages build up number, value and bits, and the build methods copy them into a new
 * message. The list kinds copy on write: a built message gets an unmodifiable list, and the
 * builder clears its ownership bit so the next append copies the list first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StyleBuilder extends MessageBuilderLite implements MessageLiteOrBuilder {
    public final int kind; // 0 = span list, 1 = update list, otherwise numbered value
    /**
     * For kinds 0 and 2, bit 1 marks number as set. Bit 2 marks the list as a private mutable copy
     * for kind 0, and marks the value as set for kind 2. Kind 1 swaps these: bit 1 is list
     * ownership and bit 2 marks number as set.
     */
    public int bits;

    /**
     * Holds a List for the list kinds and a ValueMessage for the numbered-value kind. It must be
     * set before any merge or build, because they cast it and read it.
     */
    public Object value;
    public int number;


    public StyleBuilder(int kind) {
        this.kind = kind;
    }

    public static StyleBuilder createEmpty() {
        // The update-list builder starts with an empty list and number -1. bits stays 0, so number
        // is not marked as set.
        StyleBuilder builder = new StyleBuilder(1);
        builder.value = Collections.emptyList();
        builder.number = -1;
        return builder;
    }

    @Override
    public AbstractSpanItem build() {
        switch (kind) {
            case 0:
                SpanListMessage spanList = buildSpanList();
                // An uninitialized message is rejected with ErrorCodeException instead of being
                // returned.
                if (!spanList.isInitialized()) throw new ErrorCodeException(25);
                return spanList;
            case 1:
                UpdateListMessage updateList = buildUpdateList();
                if (!updateList.isInitialized()) throw new ErrorCodeException(25);
                return updateList;
            default:
                NumberedValueMessage numberedValue = buildNumberedValue();
                if (!numberedValue.isInitialized()) throw new ErrorCodeException(25);
                return numberedValue;
        }
    }

    @Override
    public MessageBuilderLite mergeFromStream(CodedInputStream input, ExtensionRegistry config) throws InvalidProtocolBufferException {
        switch (kind) {
            case 0:
                SpanListMessage parsedSpanList = null;
                try {
                    // When parsing fails, the finally block still merges the partial message
                    // carried by the exception, so fields already read are kept before the
                    // exception propagates.
                    parsedSpanList = (SpanListMessage) SpanListMessage.PARSER.parse(input, config);
                } catch (InvalidProtocolBufferException exception) {
                    parsedSpanList = (SpanListMessage) exception.partial;
                    throw exception;
                } finally {
                    if (parsedSpanList != null) mergeSpanList(parsedSpanList);
                }
                return this;
            case 1:
                UpdateListMessage parsedUpdateList = null;
                try {
                    parsedUpdateList = new UpdateListMessage(input, config);
                } catch (InvalidProtocolBufferException exception) {
                    parsedUpdateList = (UpdateListMessage) exception.partial;
                    throw exception;
                } finally {
                    if (parsedUpdateList != null) mergeUpdateList(parsedUpdateList);
                }
                return this;
            default:
                NumberedValueMessage parsedNumberedValue = null;
                try {
                    parsedNumberedValue = new NumberedValueMessage(input, config);
                } catch (InvalidProtocolBufferException exception) {
                    parsedNumberedValue = (NumberedValueMessage) exception.partial;
                    throw exception;
                } finally {
                    if (parsedNumberedValue != null) mergeNumberedValue(parsedNumberedValue);
                }
                return this;
        }
    }

    @Override
    public MessageBuilderLite mergeFrom(MergeableMessage message) {
        switch (kind) {
            case 0: mergeSpanList((SpanListMessage) message); return this;
            case 1: mergeUpdateList((UpdateListMessage) message); return this;
            default: mergeNumberedValue((NumberedValueMessage) message); return this;
        }
    }

    @Override
    public Object clone() {
        switch (kind) {
            case 0:
                StyleBuilder spanListClone = new StyleBuilder(0);
                spanListClone.value = Collections.emptyList();
                // The built list is unmodifiable, and the clone adopts it without a copy. The
                // clone's ownership bit stays clear, so its first append copies the list and the
                // original builder is untouched.
                spanListClone.mergeSpanList(buildSpanList());
                return spanListClone;
            case 1:
                StyleBuilder updateListClone = StyleBuilder.createEmpty();
                updateListClone.mergeUpdateList(buildUpdateList());
                return updateListClone;
            default:
                StyleBuilder numberedValueClone = new StyleBuilder(2);
                numberedValueClone.value = ValueMessage.DEFAULT_INSTANCE;
                numberedValueClone.mergeNumberedValue(buildNumberedValue());
                return numberedValueClone;
        }
    }

    /**
     * Build the message
     */
    public NumberedValueMessage buildNumberedValue() {
        // Copies number and value unchanged, and maps bits 1 and 2 straight into the message's
        // bitField. Unlike the list builds, it clears nothing in the builder.
        NumberedValueMessage result = new NumberedValueMessage(this);
        int b = bits;
        int localBits = 0;
        if ((b & 1) == 1) localBits = 1;

        result.number = number;
        if ((b & 2) == 2) localBits |= 2;

        result.value = (ValueMessage) value;
        result.bitField = localBits;
        return result;
    }

    public SpanListMessage buildSpanList() {
        SpanListMessage result = new SpanListMessage(this);
        int b = bits;
        int localBits = 0;
        if ((b & 1) == 1) localBits = 1;

        result.number = number;
        // When the builder owns a mutable list, the list is frozen and bit 2 is cleared. A later
        // merge then copies the list instead of changing the one the message now holds.
        if ((b & 2) == 2) {
            value = Collections.unmodifiableList((List<?>) value);
            bits = bits & -3;
        }

        result.items = (List) value;
        result.bitField = localBits;
        return result;
    }

    public UpdateListMessage buildUpdateList() {
        UpdateListMessage result = new UpdateListMessage(this);
        int b = bits;
        // Same freeze as in buildSpanList, but ownership is bit 1 here. The builder's bit 2, the
        // number flag, becomes bit 1 of the message.
        if ((b & 1) == 1) {
            value = Collections.unmodifiableList((List<?>) value);
            bits = bits & -2;
        }

        result.items = (List) value;
        int localBits = 0;
        if ((b & 2) == 2) localBits = 1;

        result.number = number;
        result.bitField = localBits;
        return result;
    }

    public void mergeNumberedValue(NumberedValueMessage other) {
        // Merging the shared default instance is a no-op and skips even the unknown fields.
        if (other == NumberedValueMessage.DEFAULT_INSTANCE) return;

        if ((other.bitField & 1) == 1) {
            int num = other.number;
            bits = bits | 1;
            this.number = num;
        }
        if ((other.bitField & 2) == 2) {
            ValueMessage otherValue = other.value;
            // A value that is set and not the default is merged field by field through a nested
            // ValueBuilder2. Otherwise the incoming value replaces it.
            if ((bits & 2) == 2 && (ValueMessage) value != ValueMessage.DEFAULT_INSTANCE) {
                ValueBuilder2 nested = ValueBuilder2.create();
                nested.mergeFrom((ValueMessage) value);
                nested.mergeFrom(otherValue);
                value = nested.buildPartial();
            } else {
                value = otherValue;
            }
            bits = bits | 2;
        }
        unknownFields = unknownFields.mergeFrom(other.unknownFields);
    }

    public void mergeSpanList(SpanListMessage other) {
        if (other == SpanListMessage.DEFAULT_INSTANCE) return;
        if ((other.bitField & 1) == 1) {
            int num = other.number;
            bits = bits | 1;
            this.number = num;
        }
        // Suppose the own list is [a], not owned, and the other list is [b]. The own list is
        // copied to an ArrayList, bit 2 is set, and addAll gives [a, b]. If the own list is empty,
        // the other list is adopted without a copy and bit 2 is cleared.
        if (!other.items.isEmpty()) {
            if (((List<?>) value).isEmpty()) {
                value = other.items;
                bits = bits & -3;
            } else {
                if ((bits & 2) != 2) {
                    value = new ArrayList((List<?>) value);
                    bits = bits | 2;
                }
                ((List) value).addAll(other.items);
            }
        }
        unknownFields = unknownFields.mergeFrom(other.unknownFields);
    }

    public void mergeUpdateList(UpdateListMessage other) {
        if (other == UpdateListMessage.DEFAULT_INSTANCE) return;
        if (!other.items.isEmpty()) {
            if (((List<?>) value).isEmpty()) {
                value = other.items;
                bits = bits & -2;
            } else {
                if ((bits & 1) != 1) {
                    value = new ArrayList((List<?>) value);
                    bits = bits | 1;
                }
                ((List) value).addAll(other.items);
            }
        }
        // This kind keeps its number flag in bit 2, and an incoming number overwrites the current
        // one.
        if ((other.bitField & 1) == 1) {
            int num = other.number;
            bits = bits | 2;
            this.number = num;
        }
        unknownFields = unknownFields.mergeFrom(other.unknownFields);
    }
}
