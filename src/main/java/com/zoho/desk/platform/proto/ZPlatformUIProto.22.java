package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;
import java.io.InputStream;
import java.nio.ByteBuffer;
import unnamed.Errors;
import unnamed.d26;
import unnamed.i02;
import unnamed.i77;
import unnamed.ih8;
import unnamed.j0c;
import unnamed.n73;
import unnamed.pba;
import unnamed.qba;
import unnamed.r77;

public final class ZPlatformUIProto {

    /**
     * Shared by the message and its Builder, so code that only reads fields can accept either.
     */
    public interface ZPListStyleOrBuilder extends
            qba {

        /**
         * @return The enum numeric value on the wire for alignment.
         */
        int getAlignmentValue();

        /**
         * @return The alignment.
         */
        ZPAlignment getAlignment();

        /**
         * @return The enum numeric value on the wire for layoutType.
         */
        int getLayoutTypeValue();

        /**
         * @return The layoutType.
         */
        ZPListStyle.ZPListLayoutType getLayoutType();

        /**
         * @return The isDraggable.
         */
        boolean getIsDraggable();

        /**
         * @return The gridColumnCount.
         */
        float getGridColumnCount();

        /**
         * @return Whether the listInset field is set.
         */
        boolean hasListInset();

        /**
         * @return The listInset.
         */
        ZPListStyle.ZPListInset getListInset();

        /**
         * @return Whether the itemSpacing field is set.
         */
        boolean hasItemSpacing();

        /**
         * @return The itemSpacing.
         */
        ZPListStyle.ZPListItemSpacing getItemSpacing();

        /**
         * @return Whether the sheetStyle field is set.
         */
        boolean hasSheetStyle();

        /**
         * @return The sheetStyle.
         */
        ZPListStyle.ZPListSheetStyle getSheetStyle();

        /**
         * Returns the default instance of the message.
         *
         * @return The default instance of the message.
         */
        @Override
        pba getDefaultInstanceForType();

        /**
         * Returns whether all required fields are set.
         */
        @Override
        boolean isInitialized();
    }

    /**
     * Protobuf type {@code ZPListStyle}
     */
    public static final class ZPListStyle extends
            GeneratedMessageLite implements ZPListStyleOrBuilder {

        /**
         * Shared by ZPListSheetStyle and its Builder so that read-only callers can take either
         * one.
         */
        public interface ZPListSheetStyleOrBuilder extends
                qba {

            /**
             * <code>int32 freezeColumnCount = 1;</code>
             *
             * @return The freezeColumnCount.
             */
            int getFreezeColumnCount();

            /**
             * <code>int32 freezeRowCount = 2;</code>
             *
             * @return The freezeRowCount.
             */
            int getFreezeRowCount();

            /**
             * Returns the default instance of the message.
             *
             * @return The default instance of the message.
             */
            @Override
            pba getDefaultInstanceForType();

            /**
             * Returns whether all required fields are set.
             */
            @Override
            boolean isInitialized();
        }

        public static final class ZPListSheetStyle extends
                GeneratedMessageLite implements
                ZPListSheetStyleOrBuilder {
            /**
             * Private, so instances come only from the default instance, builders or the parser.
             */
            private ZPListSheetStyle() {
            }

            /**
             * Protobuf type {@code ZPListSheetStyle}
             */
            public static final class Builder extends
                    GeneratedMessageLite.Builder implements
                    ZPListSheetStyleOrBuilder {
                // Construct using ZPListSheetStyle.newBuilder()
                public Builder() {
                    // Starts from the shared default instance. The first setter copies it before
                    // writing, so the default is never altered.
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * <code>int32 freezeColumnCount = 1;</code>
                 *
                 * @return The freezeColumnCount.
                 */
                @Override
                public int getFreezeColumnCount() {
                    return ((ZPListSheetStyle) instance).getFreezeColumnCount();
                }

                /**
                 * <code>int32 freezeColumnCount = 1;</code>
                 *
                 * @param freezeColumnCount The freezeColumnCount to set.
                 * @return This builder for chaining.
                 */
                public Builder setFreezeColumnCount(int freezeColumnCount) {
                    // Copies the shared instance first, so a message already built from this
                    // builder keeps its old values.
                    copyOnWrite();
                    ((ZPListSheetStyle) instance).setFreezeColumnCount(freezeColumnCount);
                    return this;
                }

                /**
                 * <code>int32 freezeColumnCount = 1;</code>
                 *
                 * @return This builder for chaining.
                 */
                public Builder clearFreezeColumnCount() {
                    copyOnWrite();
                    ((ZPListSheetStyle) instance).clearFreezeColumnCount();
                    return this;
                }

                /**
                 * <code>int32 freezeRowCount = 2;</code>
                 *
                 * @return The freezeRowCount.
                 */
                @Override
                public int getFreezeRowCount() {
                    return ((ZPListSheetStyle) instance).getFreezeRowCount();
                }

                /**
                 * <code>int32 freezeRowCount = 2;</code>
                 *
                 * @param freezeRowCount The freezeRowCount to set.
                 * @return This builder for chaining.
                 */
                public Builder setFreezeRowCount(int freezeRowCount) {
                    copyOnWrite();
                    ((ZPListSheetStyle) instance).setFreezeRowCount(freezeRowCount);
                    return this;
                }

                /**
                 * <code>int32 freezeRowCount = 2;</code>
                 *
                 * @return This builder for chaining.
                 */
                public Builder clearFreezeRowCount() {
                    copyOnWrite();
                    ((ZPListSheetStyle) instance).clearFreezeRowCount();
                    return this;
                }
            }

            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            public final Object dynamicMethod(
                    r77 method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        // A fresh instance with every field at 0, which copyOnWrite and parsing
                        // then fill in.
                        return new ZPListSheetStyle();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        // Entries must match the private field names below exactly and stay in the
                        // order the info string refers to them. Renaming freezeColumnCount_ or
                        // freezeRowCount_, or reordering this array, breaks the schema built from
                        // it.
                        Object[] objects = new Object[]{
                                "freezeColumnCount_",
                                "freezeRowCount_",
                        };
                        // Encoded schema for this message, read together with the objects array.
                        // Edit it only together with that array and the field declarations.
                        String info =
                                "\0\002\0\0\001\002\002\0\0\0\001\004\002\004";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        j0c parser = PARSER;
                        // Double-checked locking: PARSER is read once without the lock and again
                        // inside it, so threads racing here end up sharing one parser. PARSER must
                        // stay volatile for this to be safe.
                        if (parser == null) {
                            synchronized (ZPListSheetStyle.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    PARSER =
                                            parser = new i77();
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        // Always reports initialized: this message declares no required fields, so
                        // there is nothing to check.
                        return (byte) 1;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        // Nothing to memoize because the check above never changes, so the setter
                        // is a no-op.
                        return null;
                    }
                }
                // Any method constant not handled above ends here. Null is returned only if
                // Errors.unsupportedOperation returns normally.
                Errors.unsupportedOperation();
                return null;
            }

            /**
             * Must be initialized before the static block below runs, because that block registers
             * this instance. Builders, parsers and getDefaultInstance all share it, so it must
             * never be mutated.
             */
            private static final ZPListSheetStyle DEFAULT_INSTANCE = new ZPListSheetStyle();
            /**
             * Volatile because GET_PARSER fills it lazily under a lock and reads it without one.
             * It stays null until the first GET_PARSER or parser() call.
             */
            private static volatile j0c PARSER;

            static {
                // Registers the default instance for this class before any parse or builder call
                // can ask for it.
                GeneratedMessageLite.registerDefaultInstance(
                        ZPListSheetStyle.class, DEFAULT_INSTANCE);
            }

            /**
             * <code>int32 freezeColumnCount = 1;</code>
             *
             * @return The freezeColumnCount.
             */
            @Override
            public int getFreezeColumnCount() {
                return freezeColumnCount_;
            }

            /**
             * <code>int32 freezeColumnCount = 1;</code>
             *
             * @param freezeColumnCount The freezeColumnCount to set.
             */
            private void setFreezeColumnCount(int freezeColumnCount) {

                this.freezeColumnCount_ = freezeColumnCount;
            }

            /**
             * <code>int32 freezeColumnCount = 1;</code>
             */
            private void clearFreezeColumnCount() {

                // Resets to 0, the proto3 default. Because the field has no presence bit, a
                // cleared field and one set to 0 read the same and neither is written to the wire.
                freezeColumnCount_ = 0;
            }

            /**
             * Wire tag of freezeColumnCount. Changing it makes data serialized before the change
             * decode into the wrong field or be skipped.
             */
            public static final int FREEZECOLUMNCOUNT_FIELD_NUMBER = 1;
            private int freezeColumnCount_;
            /**
             * Wire tag of freezeRowCount. It must stay distinct from 1 and stable across releases.
             */
            public static final int FREEZEROWCOUNT_FIELD_NUMBER = 2;
            private int freezeRowCount_;

            /**
             * <code>int32 freezeRowCount = 2;</code>
             *
             * @return The freezeRowCount.
             */
            @Override
            public int getFreezeRowCount() {
                return freezeRowCount_;
            }

            /**
             * <code>int32 freezeRowCount = 2;</code>
             *
             * @param freezeRowCount The freezeRowCount to set.
             */
            private void setFreezeRowCount(int freezeRowCount) {

                this.freezeRowCount_ = freezeRowCount;
            }

            /**
             * <code>int32 freezeRowCount = 2;</code>
             */
            private void clearFreezeRowCount() {

                // Same rule as freezeColumnCount: 0 means both unset and explicitly zero.
                freezeRowCount_ = 0;
            }

            public static ZPListSheetStyle getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Every parseFrom overload parses against DEFAULT_INSTANCE, so the fields it accepts
             * are those described by BUILD_MESSAGE_INFO.
             */
            public static ZPListSheetStyle parseFrom(
                    i02 data)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static ZPListSheetStyle parseFrom(
                    i02 data,
                    d26 extensionRegistry)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ZPListSheetStyle parseFrom(byte[] data)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static ZPListSheetStyle parseFrom(
                    byte[] data,
                    d26 extensionRegistry)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ZPListSheetStyle parseFrom(InputStream input)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static ZPListSheetStyle parseFrom(
                    InputStream input,
                    d26 extensionRegistry)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Expects a length prefix before the message bytes, as written by a delimited write.
             * Use parseFrom for input that has no prefix.
             */
            public static ZPListSheetStyle parseDelimitedFrom(InputStream input)
                    throws ih8 {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static ZPListSheetStyle parseDelimitedFrom(
                    InputStream input,
                    d26 extensionRegistry)
                    throws ih8 {
                return GeneratedMessageLite.parseDelimitedFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ZPListSheetStyle parseFrom(
                    n73 input)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static ZPListSheetStyle parseFrom(
                    n73 input,
                    d26 extensionRegistry)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ZPListSheetStyle parseFrom(ByteBuffer data)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ZPListSheetStyle parseFrom(ByteBuffer data, d26 extensionRegistry)
                    throws ih8 {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            /**
             * Builder starts with all fields at their defaults: 0 for both counts.
             */
            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            /**
             * Builder starts with the prototype's field values. Later setters change only the
             * builder's copy, never the prototype.
             */
            public static Builder newBuilder(ZPListSheetStyle prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            /**
             * Returns the same lazily created PARSER that GET_PARSER hands out.
             */
            public static j0c parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Holds the raw wire number, not the enum, so numbers this enum does not define survive a
         * parse and re-serialize.
         */
        private int alignment_;
        private int layoutType_;
        private boolean isDraggable_;
        /**
         * A float, so fractional values are kept as given. It defaults to 0 when unset.
         */
        private float gridColumnCount_;
        /**
         * For message fields, null means unset. The has* methods test for null, and the getters
         * substitute the default instance instead of returning null.
         */
        private ZPListInset listInset_;
        private ZPListItemSpacing itemSpacing_;
        private ZPListSheetStyle sheetStyle_;

        /**
         * @return The enum numeric value on the wire for alignment.
         */
        @Override
        public int getAlignmentValue() {
            return alignment_;
        }

        /**
         * @param value The enum numeric value on the wire for alignment to set.
         */
        private void setAlignmentValue(int value) {
            // Stores any int unchecked. Numbers outside the enum are kept and read back as
            // UNRECOGNIZED through getAlignment.
            alignment_ = value;
        }

        /**
         * @return The alignment.
         */
        @Override
        public ZPAlignment getAlignment() {
            // forNumber yields null for a wire number this enum does not define, for example one
            // written by a newer schema. Mapping that to UNRECOGNIZED means the getter never
            // returns null, while getAlignmentValue still returns the raw number.
            ZPAlignment result = ZPAlignment.forNumber(alignment_);
            return result == null ? ZPAlignment.UNRECOGNIZED : result;
        }

        /**
         * @param value The alignment to set.
         */
        private void setAlignment(ZPAlignment value) {
            // A null value throws NullPointerException here, before alignment_ changes. Use
            // setAlignmentValue to store a number the enum does not define.
            alignment_ = value.getNumber();

        }

        /**
         * @return The enum numeric value on the wire for layoutType.
         */
        @Override
        public int getLayoutTypeValue() {
            return layoutType_;
        }

        /**
         * @param value The enum numeric value on the wire for layoutType to set.
         */
        private void setLayoutTypeValue(int value) {
            layoutType_ = value;
        }

        /**
         * @return The layoutType.
         */
        @Override
        public ZPListLayoutType getLayoutType() {
            // Same mapping as alignment: an unknown number reads back as UNRECOGNIZED here but
            // stays unchanged in getLayoutTypeValue.
            ZPListLayoutType result = ZPListLayoutType.forNumber(layoutType_);
            return result == null ? ZPListLayoutType.UNRECOGNIZED : result;
        }

        /**
         * @param value The layoutType to set.
         */
        private void setLayoutType(ZPListLayoutType value) {
            // A null value throws NullPointerException before layoutType_ changes.
            layoutType_ = value.getNumber();

        }

        /**
         * @return The isDraggable.
         */
        @Override
        public boolean getIsDraggable() {
            return isDraggable_;
        }

        /**
         * @param value The isDraggable to set.
         */
        private void setIsDraggable(boolean value) {

            // Defaults to false. Like other proto3 scalars, false is indistinguishable from unset.
            isDraggable_ = value;
        }

        /**
         * @return The gridColumnCount.
         */
        @Override
        public float getGridColumnCount() {
            return gridColumnCount_;
        }

        /**
         * @param value The gridColumnCount to set.
         */
        private void setGridColumnCount(float value) {

            gridColumnCount_ = value;
        }

        /**
         * @return Whether the listInset field is set.
         */
        @Override
        public boolean hasListInset() {
            // This is the only way to tell an unset listInset from one set to an all-default
            // value, because getListInset returns a default instance in both cases.
            return listInset_ != null;
        }

        /**
         * @return The listInset.
         */
        @Override
        public ZPListInset getListInset() {
            // Never returns null. An unset field yields the shared default instance, which must
            // not be modified.
            return listInset_ == null ? ZPListInset.getDefaultInstance() : listInset_;
        }

        /**
         * @return Whether the itemSpacing field is set.
         */
        @Override
        public boolean hasItemSpacing() {
            return itemSpacing_ != null;
        }

        /**
         * @return The itemSpacing.
         */
        @Override
        public ZPListItemSpacing getItemSpacing() {
            // Never null. Unset returns the shared default ZPListItemSpacing.
            return itemSpacing_ == null ? ZPListItemSpacing.getDefaultInstance() : itemSpacing_;
        }

        /**
         * @return Whether the sheetStyle field is set.
         */
        @Override
        public boolean hasSheetStyle() {
            return sheetStyle_ != null;
        }

        /**
         * @return The sheetStyle.
         */
        @Override
        public ZPListSheetStyle getSheetStyle() {
            // Never null. Unset returns ZPListSheetStyle.DEFAULT_INSTANCE.
            return sheetStyle_ == null ? ZPListSheetStyle.getDefaultInstance() : sheetStyle_;
        }

        /**
         * Protobuf type {@code ZPListStyle}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements
                ZPListStyleOrBuilder {
            public Builder() {
                // Same as the nested builder: the shared default is copied on the first write,
                // never changed in place.
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The enum numeric value on the wire for alignment.
             */
            @Override
            public int getAlignmentValue() {
                // Reads the builder's current instance, so it reflects every setter called so far,
                // not only built messages.
                return ((ZPListStyle) instance).getAlignmentValue();
            }

            /**
             * @param value The enum numeric value on the wire for alignment to set.
             * @return This builder for chaining.
             */
            public Builder setAlignmentValue(int value) {
                copyOnWrite();
                ((ZPListStyle) instance).setAlignmentValue(value);
                return this;
            }

            /**
             * @return The alignment.
             */
            @Override
            public ZPAlignment getAlignment() {
                return ((ZPListStyle) instance).getAlignment();
            }

            /**
             * @param value The alignment to set.
             * @return This builder for chaining.
             */
            public Builder setAlignment(ZPAlignment value) {
                copyOnWrite();
                ((ZPListStyle) instance).setAlignment(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearAlignment() {
                copyOnWrite();
                ((ZPListStyle) instance).clearAlignment();
                return this;
            }

            /**
             * @return The enum numeric value on the wire for layoutType.
             */
            @Override
            public int getLayoutTypeValue() {
                return ((ZPListStyle) instance).getLayoutTypeValue();
            }

            /**
             * @param value The enum numeric value on the wire for layoutType to set.
             * @return This builder for chaining.
             */
            public Builder setLayoutTypeValue(int value) {
                copyOnWrite();
                ((ZPListStyle) instance).setLayoutTypeValue(value);
                return this;
            }

            /**
             * @return The layoutType.
             */
            @Override
            public ZPListLayoutType getLayoutType() {
                return ((ZPListStyle) instance).getLayoutType();
            }

            /**
             * @param value The layoutType to set.
             * @return This builder for chaining.
             */
            public Builder setLayoutType(ZPListLayoutType value) {
                copyOnWrite();
                ((ZPListStyle) instance).setLayoutType(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearLayoutType() {
                copyOnWrite();
                ((ZPListStyle) instance).clearLayoutType();
                return this;
            }

            /**
             * @return The isDraggable.
             */
            @Override
            public boolean getIsDraggable() {
                return ((ZPListStyle) instance).getIsDraggable();
            }

            /**
             * @param value The isDraggable to set.
             * @return This builder for chaining.
             */
            public Builder setIsDraggable(boolean value) {
                copyOnWrite();
                ((ZPListStyle) instance).setIsDraggable(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearIsDraggable() {
                copyOnWrite();
                ((ZPListStyle) instance).clearIsDraggable();
                return this;
            }

            /**
             * @return The gridColumnCount.
             */
            @Override
            public float getGridColumnCount() {
                return ((ZPListStyle) instance).getGridColumnCount();
            }

            /**
             * @param value The gridColumnCount to set.
             * @return This builder for chaining.
             */
            public Builder setGridColumnCount(float value) {
                copyOnWrite();
                ((ZPListStyle) instance).setGridColumnCount(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearGridColumnCount() {
                copyOnWrite();
                ((ZPListStyle) instance).clearGridColumnCount();
                return this;
            }

            /**
             * @return Whether the listInset field is set.
             */
            @Override
            public boolean hasListInset() {
                return ((ZPListStyle) instance).hasListInset();
            }

            /**
             * @return The listInset.
             */
            @Override
            public ZPListInset getListInset() {
                return ((ZPListStyle) instance).getListInset();
            }

            /**
             * @param value The listInset to set.
             * @return This builder for chaining.
             */
            public Builder setListInset(ZPListInset value) {
                copyOnWrite();
                ((ZPListStyle) instance).setListInset(value);
                return this;
            }

            /**
             * @param builderForValue The builder to set.
             * @return This builder for chaining.
             */
            public Builder setListInset(
                    ZPListInset.Builder builderForValue) {
                copyOnWrite();
                ((ZPListStyle) instance).setListInset(builderForValue);
                return this;
            }

            /**
             * @param value The listInset to merge.
             * @return This builder for chaining.
             */
            public Builder mergeListInset(ZPListInset value) {
                copyOnWrite();
                ((ZPListStyle) instance).mergeListInset(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearListInset() {
                copyOnWrite();
                ((ZPListStyle) instance).clearListInset();
                return this;
            }

            /**
             * @return Whether the itemSpacing field is set.
             */
            @Override
            public boolean hasItemSpacing() {
                return ((ZPListStyle) instance).hasItemSpacing();
            }

            /**
             * @return The itemSpacing.
             */
            @Override
            public ZPListItemSpacing getItemSpacing() {
                return ((ZPListStyle) instance).getItemSpacing();
            }

            /**
             * @param value The itemSpacing to set.
             * @return This builder for chaining.
             */
            public Builder setItemSpacing(ZPListItemSpacing value) {
                copyOnWrite();
                ((ZPListStyle) instance).setItemSpacing(value);
                return this;
            }

            /**
             * @param builderForValue The builder to set.
             * @return This builder for chaining.
             */
            public Builder setItemSpacing(
                    ZPListItemSpacing.Builder builderForValue) {
                copyOnWrite();
                ((ZPListStyle) instance).setItemSpacing(builderForValue);
                return this;
            }

            /**
             * @param value The itemSpacing to merge.
             * @return This builder for chaining.
             */
            public Builder mergeItemSpacing(ZPListItemSpacing value) {
                copyOnWrite();
                ((ZPListStyle) instance).mergeItemSpacing(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearItemSpacing() {
                copyOnWrite();
                ((ZPListStyle) instance).clearItemSpacing();
                return this;
            }

            /**
             * @return Whether the sheetStyle field is set.
             */
            @Override
            public boolean hasSheetStyle() {
                return ((ZPListStyle) instance).hasSheetStyle();
            }

            /**
             * @return The sheetStyle.
             */
            @Override
            public ZPListSheetStyle getSheetStyle() {
                return ((ZPListStyle) instance).getSheetStyle();
            }

            /**
             * @param value The sheetStyle to set.
             * @return This builder for chaining.
             */
            public Builder setSheetStyle(ZPListSheetStyle value) {
                copyOnWrite();
                ((ZPListStyle) instance).setSheetStyle(value);
                return this;
            }

            /**
             * @param builderForValue The builder to set.
             * @return This builder for chaining.
             */
            public Builder setSheetStyle(
                    ZPListSheetStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPListStyle) instance).setSheetStyle(builderForValue);
                return this;
            }

            /**
             * @param value The sheetStyle to merge.
             * @return This builder for chaining.
             */
            public Builder mergeSheetStyle(ZPListSheetStyle value) {
                copyOnWrite();
                ((ZPListStyle) instance).mergeSheetStyle(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearSheetStyle() {
                copyOnWrite();
                ((ZPListStyle) instance).clearSheetStyle();
                return this;
            }
        }

        private static final ZPListStyle DEFAULT_INSTANCE = new ZPListStyle();
    }

}
