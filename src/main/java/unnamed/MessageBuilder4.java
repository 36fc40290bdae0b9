/*
 * Mutable builder for BuiltMessage that records which fields are set in one int, bits. Values come
 * in through mergeFrom, either directly or through b (parsing) and c. buildPartial copies them
 * into a new BuiltMessage and translates the builder's bit layout into the message's narrower one;
 * a also checks isInitialized. List fields are copy-on-write: a list taken from another message is
 * shared until the first append copies it, and buildPartial hands out unmodifiable views. Start
 * from create, which fills every list and nested message with its empty default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder4 extends k77 {
        /**
         * Bit layout: 1 level, 2 offset, 4 length, 8 to 16384 mark names through aliases as
         * mutable, 32768 width, 65536 transform, 131072 depth, 262144 items, 524288 groups,
         * 1048576 blocks, 2097152 style, 4194304 ranges, 8388608 visibility. A set list bit means
         * that list is a private ArrayList this builder may append to.
         */
        public int bits;
        public int level;
        public int length;
        public int offset;
        public List names;
        public Visibility visibility;
        public List values;
        public List tags;
        public List labels;
        public List paths;
        public List keys;
        public List hosts;
        public List ports;
        public List urls;
        public List headers;
        public List cookies;
        public List aliases;
        public int width;
        public TransformProto transform;
        public int depth;
        public List items;
        public List groups;
        public List blocks;
        public Style2 style;
        public List ranges;

        public static MessageBuilder4 create() {
            MessageBuilder4 builder = new MessageBuilder4();
            // level starts at 6 without setting bit 1, so a built message carries 6 but reports
            // level as unset unless a merge sets it.
            builder.level = 6;
            // Every list starts as the shared immutable empty list with its bit clear, so nothing
            // is copied until a merge appends.
            List emptyList = Collections.EMPTY_LIST;
            builder.names = emptyList;
            builder.values = emptyList;
            builder.tags = emptyList;
            builder.labels = emptyList;
            builder.paths = emptyList;
            builder.keys = emptyList;
            builder.hosts = emptyList;
            builder.ports = emptyList;
            builder.urls = emptyList;
            builder.headers = emptyList;
            builder.cookies = emptyList;
            builder.aliases = emptyList;
            builder.transform = TransformProto.EMPTY;
            builder.items = emptyList;
            builder.groups = emptyList;
            builder.blocks = emptyList;
            builder.style = Style2.EMPTY;
            builder.ranges = emptyList;
            builder.visibility = Visibility.EMPTY;
            return builder;
        }

        @Override
        public final ViewState2 a() {
            // buildPartial runs before the check, so the builder's lists are frozen even when
            // ErrorCodeException(25) is thrown.
            BuiltMessage result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw new ErrorCodeException(25);
        }

        @Override
        public final MessageBuilderLite b(o73 input, e26 registry) throws jh8 {
            // message stays null on success, so the finally block merges only the partial message
            // taken from a failed parse. Other exceptions pass through without that partial merge.
            BuiltMessage message = null;
            try {
                try {
                    BuiltMessage parsedMessage = new BuiltMessage(input, registry);
                    mergeFrom(parsedMessage);
                    return this;
                } catch (jh8 parseException) {
                    // keep whatever was read before the failure
                    message = (BuiltMessage) parseException.a;
                    throw parseException;
                }
            } finally {
                if (message != null) {
                    mergeFrom(message);
                }
            }
        }

        @Override
        public final MessageBuilderLite c(MergeableMessage mergeableMessage) {
            // Accepts only BuiltMessage instances; anything else fails the cast with
            // ClassCastException.
            mergeFrom((BuiltMessage) mergeableMessage);
            return this;
        }

        @Override
        public final Object clone() {
            // buildPartial freezes this builder's lists first, so afterwards both builders share
            // the same unmodifiable lists and each copies them on its own next append.
            MessageBuilder4 builder = create();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        /**
         * Copies every field into a new BuiltMessage whether or not it is set; only the presence
         * bits are translated. Example: builder bits 1 | 32768 (level and width) become message
         * bits 1 | 8.
         */
        public final BuiltMessage buildPartial() {
            BuiltMessage result = new BuiltMessage(this);
            // Scalar and message presence bits are read from this snapshot. List bits are read
            // live from bits because they are cleared along the way. The snapshot stays valid
            // because only list bits change.
            int from_bitField0_ = this.bits;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ = 1;
            }
            result.level = this.level;
            if ((from_bitField0_ & 2) == 2) {
                to_bitField0_ |= 2;
            }
            result.offset = this.offset;
            if ((from_bitField0_ & 4) == 4) {
                to_bitField0_ |= 4;
            }
            result.length = this.length;
            // Freezing gives the built message an unmodifiable view and clears the bit. A later
            // merge into this builder then copies the list rather than changing the one the
            // message now holds.
            if ((this.bits & 8) == 8) {
                this.names = Collections.unmodifiableList(this.names);
                this.bits &= -9;
            }
            result.names = this.names;
            if ((this.bits & 16) == 16) {
                this.values = Collections.unmodifiableList(this.values);
                this.bits &= -17;
            }
            result.values = this.values;
            if ((this.bits & 32) == 32) {
                this.tags = Collections.unmodifiableList(this.tags);
                this.bits &= -33;
            }
            result.tags = this.tags;
            if ((this.bits & 64) == 64) {
                this.labels = Collections.unmodifiableList(this.labels);
                this.bits &= -65;
            }
            result.labels = this.labels;
            if ((this.bits & 128) == 128) {
                this.paths = Collections.unmodifiableList(this.paths);
                this.bits &= -129;
            }
            result.paths = this.paths;
            if ((this.bits & 256) == 256) {
                this.keys = Collections.unmodifiableList(this.keys);
                this.bits &= -257;
            }
            result.keys = this.keys;
            if ((this.bits & 512) == 512) {
                this.hosts = Collections.unmodifiableList(this.hosts);
                this.bits &= -513;
            }
            result.hosts = this.hosts;
            if ((this.bits & 1024) == 1024) {
                this.ports = Collections.unmodifiableList(this.ports);
                this.bits &= -1025;
            }
            result.ports = this.ports;
            if ((this.bits & 2048) == 2048) {
                this.urls = Collections.unmodifiableList(this.urls);
                this.bits &= -2049;
            }
            result.urls = this.urls;
            if ((this.bits & 4096) == 4096) {
                this.headers = Collections.unmodifiableList(this.headers);
                this.bits &= -4097;
            }
            result.headers = this.headers;
            if ((this.bits & 8192) == 8192) {
                this.cookies = Collections.unmodifiableList(this.cookies);
                this.bits &= -8193;
            }
            result.cookies = this.cookies;
            if ((this.bits & 16384) == 16384) {
                this.aliases = Collections.unmodifiableList(this.aliases);
                this.bits &= -16385;
            }
            result.aliases = this.aliases;
            // Builder bits 32768, 65536, 131072, 2097152 and 8388608 become message bits 8, 16,
            // 32, 64 and 128.
            if ((from_bitField0_ & 32768) == 32768) {
                to_bitField0_ |= 8;
            }
            result.width = this.width;
            if ((from_bitField0_ & 65536) == 65536) {
                to_bitField0_ |= 16;
            }
            result.transform = this.transform;
            if ((from_bitField0_ & 131072) == 131072) {
                to_bitField0_ |= 32;
            }
            result.depth = this.depth;
            if ((this.bits & 262144) == 262144) {
                this.items = Collections.unmodifiableList(this.items);
                this.bits &= -262145;
            }
            result.items = this.items;
            if ((this.bits & 524288) == 524288) {
                this.groups = Collections.unmodifiableList(this.groups);
                this.bits &= -524289;
            }
            result.groups = this.groups;
            if ((this.bits & 1048576) == 1048576) {
                this.blocks = Collections.unmodifiableList(this.blocks);
                this.bits &= -1048577;
            }
            result.blocks = this.blocks;
            if ((from_bitField0_ & 2097152) == 2097152) {
                to_bitField0_ |= 64;
            }
            result.style = this.style;
            if ((this.bits & 4194304) == 4194304) {
                this.ranges = Collections.unmodifiableList(this.ranges);
                this.bits &= -4194305;
            }
            result.ranges = this.ranges;
            if ((from_bitField0_ & 8388608) == 8388608) {
                to_bitField0_ |= 128;
            }
            result.visibility = this.visibility;
            result.bits = to_bitField0_;
            return result;
        }

        /**
         * Folds other into this builder: scalars whose message bit is set overwrite ours, lists
         * are appended, and nested messages replace or merge.
         */
        public final void mergeFrom(BuiltMessage other) {
            // The check is by reference. Merging the shared EMPTY instance skips everything,
            // including d and the trailing data step, while a distinct empty message still runs
            // through.
            if (other == BuiltMessage.EMPTY) {
                return;
            }
            if ((other.bits & 1) == 1) {
                int i = other.level;
                this.bits |= 1;
                this.level = i;
            }
            if ((other.bits & 2) == 2) {
                int i2 = other.offset;
                this.bits |= 2;
                this.offset = i2;
            }
            if ((other.bits & 4) == 4) {
                int i3 = other.length;
                this.bits |= 4;
                this.length = i3;
            }
            // Example: names is empty and other has [a], so names becomes other's list and bit 8
            // is cleared. A later merge of [b] sees the bit clear, copies [a] into a new
            // ArrayList, sets bit 8 and appends. Other's list is left untouched.
            if (!other.names.isEmpty()) {
                if (this.names.isEmpty()) {
                    this.names = other.names;
                    this.bits &= -9;
                } else {
                    // The bit keeps later merges from copying again while the list is still
                    // private.
                    if ((this.bits & 8) != 8) {
                        this.names = new ArrayList(this.names);
                        this.bits |= 8;
                    }
                    this.names.addAll(other.names);
                }
            }
            if (!other.values.isEmpty()) {
                if (this.values.isEmpty()) {
                    this.values = other.values;
                    this.bits &= -17;
                } else {
                    if ((this.bits & 16) != 16) {
                        this.values = new ArrayList(this.values);
                        this.bits |= 16;
                    }
                    this.values.addAll(other.values);
                }
            }
            if (!other.tags.isEmpty()) {
                if (this.tags.isEmpty()) {
                    this.tags = other.tags;
                    this.bits &= -33;
                } else {
                    if ((this.bits & 32) != 32) {
                        this.tags = new ArrayList(this.tags);
                        this.bits |= 32;
                    }
                    this.tags.addAll(other.tags);
                }
            }
            if (!other.labels.isEmpty()) {
                if (this.labels.isEmpty()) {
                    this.labels = other.labels;
                    this.bits &= -65;
                } else {
                    if ((this.bits & 64) != 64) {
                        this.labels = new ArrayList(this.labels);
                        this.bits |= 64;
                    }
                    this.labels.addAll(other.labels);
                }
            }
            if (!other.paths.isEmpty()) {
                if (this.paths.isEmpty()) {
                    this.paths = other.paths;
                    this.bits &= -129;
                } else {
                    if ((this.bits & 128) != 128) {
                        this.paths = new ArrayList(this.paths);
                        this.bits |= 128;
                    }
                    this.paths.addAll(other.paths);
                }
            }
            if (!other.keys.isEmpty()) {
                if (this.keys.isEmpty()) {
                    this.keys = other.keys;
                    this.bits &= -257;
                } else {
                    if ((this.bits & 256) != 256) {
                        this.keys = new ArrayList(this.keys);
                        this.bits |= 256;
                    }
                    this.keys.addAll(other.keys);
                }
            }
            if (!other.hosts.isEmpty()) {
                if (this.hosts.isEmpty()) {
                    this.hosts = other.hosts;
                    this.bits &= -513;
                } else {
                    if ((this.bits & 512) != 512) {
                        this.hosts = new ArrayList(this.hosts);
                        this.bits |= 512;
                    }
                    this.hosts.addAll(other.hosts);
                }
            }
            if (!other.ports.isEmpty()) {
                if (this.ports.isEmpty()) {
                    this.ports = other.ports;
                    this.bits &= -1025;
                } else {
                    if ((this.bits & 1024) != 1024) {
                        this.ports = new ArrayList(this.ports);
                        this.bits |= 1024;
                    }
                    this.ports.addAll(other.ports);
                }
            }
            if (!other.urls.isEmpty()) {
                if (this.urls.isEmpty()) {
                    this.urls = other.urls;
                    this.bits &= -2049;
                } else {
                    if ((this.bits & 2048) != 2048) {
                        this.urls = new ArrayList(this.urls);
                        this.bits |= 2048;
                    }
                    this.urls.addAll(other.urls);
                }
            }
            if (!other.headers.isEmpty()) {
                if (this.headers.isEmpty()) {
                    this.headers = other.headers;
                    this.bits &= -4097;
                } else {
                    if ((this.bits & 4096) != 4096) {
                        this.headers = new ArrayList(this.headers);
                        this.bits |= 4096;
                    }
                    this.headers.addAll(other.headers);
                }
            }
            if (!other.cookies.isEmpty()) {
                if (this.cookies.isEmpty()) {
                    this.cookies = other.cookies;
                    this.bits &= -8193;
                } else {
                    if ((this.bits & 8192) != 8192) {
                        this.cookies = new ArrayList(this.cookies);
                        this.bits |= 8192;
                    }
                    this.cookies.addAll(other.cookies);
                }
            }
            if (!other.aliases.isEmpty()) {
                if (this.aliases.isEmpty()) {
                    this.aliases = other.aliases;
                    this.bits &= -16385;
                } else {
                    if ((this.bits & 16384) != 16384) {
                        this.aliases = new ArrayList(this.aliases);
                        this.bits |= 16384;
                    }
                    this.aliases.addAll(other.aliases);
                }
            }
            // Message bit 8 marks width, which is stored under builder bit 32768.
            if ((other.bits & 8) == 8) {
                int i4 = other.width;
                this.bits |= 32768;
                this.width = i4;
            }
            if ((other.bits & 16) == 16) {
                TransformProto value = other.transform;
                // other's transform replaces ours when ours is unset or EMPTY. Otherwise ours
                // becomes a builder, other's is merged into it, and the partial build is stored.
                if ((this.bits & 65536) != 65536 || this.transform == TransformProto.EMPTY) {
                    this.transform = value;
                } else {
                    TransformProtoBuilder builder = TransformProto.builderFrom(this.transform);
                    builder.mergeFrom(value);
                    this.transform = builder.buildPartial();
                }
                this.bits |= 65536;
            }
            if ((other.bits & 32) == 32) {
                int i5 = other.depth;
                this.bits |= 131072;
                this.depth = i5;
            }
            if (!other.items.isEmpty()) {
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bits &= -262145;
                } else {
                    if ((this.bits & 262144) != 262144) {
                        this.items = new ArrayList(this.items);
                        this.bits |= 262144;
                    }
                    this.items.addAll(other.items);
                }
            }
            if (!other.groups.isEmpty()) {
                if (this.groups.isEmpty()) {
                    this.groups = other.groups;
                    this.bits &= -524289;
                } else {
                    if ((this.bits & 524288) != 524288) {
                        this.groups = new ArrayList(this.groups);
                        this.bits |= 524288;
                    }
                    this.groups.addAll(other.groups);
                }
            }
            if (!other.blocks.isEmpty()) {
                if (this.blocks.isEmpty()) {
                    this.blocks = other.blocks;
                    this.bits &= -1048577;
                } else {
                    if ((this.bits & 1048576) != 1048576) {
                        this.blocks = new ArrayList(this.blocks);
                        this.bits |= 1048576;
                    }
                    this.blocks.addAll(other.blocks);
                }
            }
            // Same replace-or-merge rule as transform, with style under message bit 64 and builder
            // bit 2097152.
            if ((other.bits & 64) == 64) {
                Style2 value2 = other.style;
                if ((this.bits & 2097152) != 2097152 || this.style == Style2.EMPTY) {
                    this.style = value2;
                } else {
                    StyleBuilder builder2 = Style2.builderFrom(this.style);
                    builder2.mergeFrom(value2);
                    this.style = builder2.buildPartial();
                }
                this.bits |= 2097152;
            }
            if (!other.ranges.isEmpty()) {
                if (this.ranges.isEmpty()) {
                    this.ranges = other.ranges;
                    this.bits &= -4194305;
                } else {
                    if ((this.bits & 4194304) != 4194304) {
                        this.ranges = new ArrayList(this.ranges);
                        this.bits |= 4194304;
                    }
                    this.ranges.addAll(other.ranges);
                }
            }
            if ((other.bits & 128) == 128) {
                Visibility value3 = other.visibility;
                if ((this.bits & 8388608) != 8388608 || this.visibility == Visibility.EMPTY) {
                    this.visibility = value3;
                } else {
                    // The ValueBuilder gets an empty entries list, then takes the current value
                    // and then other's, so other's merge applies on top.
                    ValueBuilder builder3 = new ValueBuilder(2);
                    builder3.entries = Collections.EMPTY_LIST;
                    builder3.mergeFrom(this.visibility);
                    builder3.mergeFrom(value3);
                    this.visibility = builder3.buildPartial();
                }
                this.bits |= 8388608;
            }
            // Runs after every field is merged: other goes to d, and other.trailingData is
            // combined into a through f.
            d(other);
            this.a = this.a.f(other.trailingData);
        }
    }
