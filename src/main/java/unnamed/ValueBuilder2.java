/*
 * Protocol-buffer-lite style builder for ValueMessage. It holds field values plus a presence
 * bitmask, copies them into a message in buildPartial, and takes in another message's set fields
 * through mergeFrom. From bit 256 upward, builder and message bits differ: builder bit 256 marks
 * that items is a private mutable copy, so builder bits 512 and 1024 map to message bits 256 and
 * 512. build rejects uninitialized messages, and clone and mergeFromInput both go through
 * mergeFrom.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ValueBuilder2 extends MessageBuilderLite implements MessageLiteOrBuilder {
    /**
     * Presence mask: bits 1 to 128 cover type through settings, 256 means items is a private
     * ArrayList, 512 covers extra and 1024 covers extraFlags.
     */
    public int bitField;
    public long timestamp;
    public float ratio;
    public double score;
    public int count;
    public int size;
    public int flags;
    /**
     * May be shared with a source or built message until bit 256 is set; only then is it a list
     * this builder may change.
     */
    public List items;
    public AnnotationMessage settings;
    public ValueType type;
    public int extra;
    public int extraFlags;

    /**
     * Defaults are type BYTE, the default settings and an empty immutable list, with no presence
     * bits set.
     */
    public static ValueBuilder2 create() {
        final ValueBuilder2 result = new ValueBuilder2();
        result.type = ValueType.BYTE;
        result.settings = AnnotationMessage.defaultInstance;
        result.items = Collections.emptyList();
        return result;
    }

    @Override
    public final AbstractSpanItem build() {
        ValueMessage message = buildPartial();
        final boolean terminated = message.isInitialized();
        if (terminated) {
            return message;
        }
        // An uninitialized message is not returned; code 25 is raised instead.
        throw new ErrorCodeException(25);
    }

    /**
     * Parses a whole ValueMessage from the stream and merges it; if parsing fails, the partial
     * message is merged before the exception is rethrown.
     */
    @Override
    public final MessageBuilderLite mergeFromInput(CodedInputStream inputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        ValueMessage partial = null;

        try {
            try {
                // declares the checked exception for the catch below; parsing may throw it unchecked
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                // Throws NullPointerException if parser is null; the result is otherwise unused.
                ValueMessage.parser.getClass();
                ValueMessage message = new ValueMessage(inputStream, extensionRegistry);
                this.mergeFrom(message);
            } catch (InvalidProtocolBufferException exception) {
                // A parse error carries the fields read so far; the finally block merges them into
                // this builder before the exception propagates.
                partial = (ValueMessage) exception.unfinishedMessage;
                throw exception;
            }
        } finally {
            if (partial != null) {
                this.mergeFrom(partial);
            }

        }

        return this;
    }

    @Override
    public final MessageBuilderLite mergeFromMessage(MergeableMessage mergeableMessage) {
        this.mergeFrom((ValueMessage) mergeableMessage);
        return this;
    }

    @Override
    public final Object clone() {
        // The clone starts from defaults and merges a snapshot, so its presence bits come from the
        // message. The frozen items list ends up shared between the two builders, and each copies
        // it before adding to it.
        ValueBuilder2 clone = create();
        ValueMessage partialMessage = buildPartial();
        clone.mergeFrom(partialMessage);
        return clone;
    }

    /**
     * Copies every field into a new message whether or not it is set; only set fields get their
     * translated bit, and initialization is not checked.
     */
    public final ValueMessage buildPartial() {
        ValueMessage message = new ValueMessage(this);
        int builderBitField = this.bitField;
        int finalBitField = 1;
        // Message bit 1 mirrors builder bit 1, so a type left at its default is reported as
        // absent.
        if ((builderBitField & 1) != 1) {
            finalBitField = 0;
        }

        message.type = this.type;
        if ((builderBitField & 2) == 2) {
            finalBitField |= 2;
        }

        message.timestamp = this.timestamp;
        if ((builderBitField & 4) == 4) {
            finalBitField |= 4;
        }

        message.ratio = this.ratio;
        if ((builderBitField & 8) == 8) {
            finalBitField |= 8;
        }

        message.score = this.score;
        if ((builderBitField & 16) == 16) {
            finalBitField |= 16;
        }

        message.count = this.count;
        if ((builderBitField & 32) == 32) {
            finalBitField |= 32;
        }

        message.size = this.size;
        if ((builderBitField & 64) == 64) {
            finalBitField |= 64;
        }

        message.flags = this.flags;
        if ((builderBitField & 128) == 128) {
            finalBitField |= 128;
        }

        message.settings = this.settings;
        // Freezing the private list and clearing bit 256 lets the message share it; a later append
        // in this builder copies the list first instead of changing the built message.
        if ((this.bitField & 256) == 256) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -257;
        }

        message.items = this.items;
        // Here the mapping shifts: builder bit 512 becomes message bit 256, and builder bit 1024
        // becomes message bit 512.
        if ((builderBitField & 512) == 512) {
            finalBitField |= 256;
        }

        message.extra = this.extra;
        if ((builderBitField & 1024) == 1024) {
            finalBitField |= 512;
        }

        message.extraFlags = this.extraFlags;
        message.bitField = finalBitField;
        return message;
    }

    public final void mergeFrom(ValueMessage source) {
        // Merging the default instance changes nothing, unknown fields included.
        if (source != ValueMessage.defaultInstance) {
            if ((source.bitField & 1) == 1) {
                ValueType type = source.type;
                // Acts as a null check: a null type throws before anything is stored.
                type.getClass();
                this.bitField |= 1;
                this.type = type;
            }

            if ((source.bitField & 2) == 2) {
                long timestamp = source.timestamp;
                this.bitField |= 2;
                this.timestamp = timestamp;
            }

            if ((source.bitField & 4) == 4) {
                float ratio = source.ratio;
                this.bitField |= 4;
                this.ratio = ratio;
            }

            if ((source.bitField & 8) == 8) {
                double score = source.score;
                this.bitField |= 8;
                this.score = score;
            }

            if ((source.bitField & 16) == 16) {
                int count = source.count;
                this.bitField |= 16;
                this.count = count;
            }

            if ((source.bitField & 32) == 32) {
                int size = source.size;
                this.bitField |= 32;
                this.size = size;
            }

            if ((source.bitField & 64) == 64) {
                int flags = source.flags;
                this.bitField |= 64;
                this.flags = flags;
            }

            if ((source.bitField & 128) == 128) {
                AnnotationMessage settings = source.settings;
                // Incoming settings replace the held ones when none are set or only the default is
                // held; otherwise StyleBuilder merges the held settings first and the incoming
                // ones second.
                if (((this.bitField & 128) != 128) || this.settings == AnnotationMessage.defaultInstance) {
                    this.settings = settings;
                } else {
                    StyleBuilder builder = new StyleBuilder(0);
                    builder.value = Collections.emptyList();
                    builder.mergeAnnotation(this.settings);
                    builder.mergeAnnotation(settings);
                    this.settings = builder.buildAnnotation();
                }

                this.bitField |= 128;
            }

            // Lists are appended rather than replaced, and an empty source list changes nothing.
            if (!source.items.isEmpty()) {
                if (this.items.isEmpty()) {
                    // An empty builder list adopts the source list without copying; bit 256 is
                    // cleared so the next append copies it first.
                    this.items = source.items;
                    this.bitField &= -257;
                } else {
                    // Copies on the first append so a shared list is left untouched; for example,
                    // 2 held items plus 3 incoming give a new 5-item ArrayList.
                    if ((this.bitField & 256) != 256) {
                        this.items = new ArrayList(this.items);
                        this.bitField |= 256;
                    }

                    this.items.addAll(source.items);
                }
            }

            // Message bits 256 and 512 land in builder bits 512 and 1024, which leaves 256 free
            // for the list-ownership flag.
            if ((source.bitField & 256) == 256) {
                int extra = source.extra;
                this.bitField |= 512;
                this.extra = extra;
            }

            if ((source.bitField & 512) == 512) {
                int extraFlags = source.extraFlags;
                this.bitField |= 1024;
                this.extraFlags = extraFlags;
            }

            // Unknown fields add up: the source's are appended after those already held.
            this.unknownFields = this.unknownFields.concat(source.unknownFields);
        }
    }
}
