package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.EnumValueResolver;
import unnamed.EnumVerifier;
import unnamed.Errors;
import unnamed.Exceptions;
import unnamed.ExtensionRegistryLite2;
import unnamed.GeneratedParser;
import unnamed.InvalidProtoException;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.ProtoParser;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {

    public interface ZPSizeAttributeOrBuilder extends MessageStateOrBuilder {
        @Override
        MessageLite2 getDefaultInstanceForType();

        ZPSize getHeight();

        String getHuggingPriority();

        ByteStringValue getHuggingPriorityBytes();

        ZPSize getMaxHeight();

        ZPSize getMaxWidth();

        ZPSize getMinHeight();

        ZPSize getMinWidth();

        ZPPadding getPadding();

        ZPSizeAttribute.ZPZStackPosition getPosition();

        int getPositionValue();

        String getResistentPriority();

        ByteStringValue getResistentPriorityBytes();

        ZPSize getWidth();

        boolean hasHeight();

        boolean hasMaxHeight();

        boolean hasMaxWidth();

        boolean hasMinHeight();

        boolean hasMinWidth();

        boolean hasPadding();

        boolean hasWidth();

        @Override
        boolean isInitialized();
    }

    public static final class ZPSizeAttribute extends
            GeneratedMessageLite<
            ZPSizeAttribute, ZPSizeAttribute.Builder> implements
            ZPSizeAttributeOrBuilder {
        private ZPSizeAttribute() {
            huggingPriority_ = "";
            resistentPriority_ = "";
        }

        public static final int WIDTH_FIELD_NUMBER = 1;
        private ZPSize width_;
        @Override
        public boolean hasWidth() {
            return width_ != null;
        }
        @Override
        public ZPSize getWidth() {
            return width_ == null ? ZPSize.getDefaultInstance() : width_;
        }
        private void setWidth(ZPSize value) {
            value.getClass();
            width_ = value;
        }
        private void setWidth(ZPSize.Builder builder) {
            width_ = (ZPSize) builder.build();
        }
        private void mergeWidth(ZPSize value) {
            value.getClass();
            if (width_ != null &&
                    width_ != ZPSize.getDefaultInstance()) {
                width_ =
                        ZPSize.newBuilder(width_).mergeFrom(value).buildPartial();
            } else {
                width_ = value;
            }
        }
        private void clearWidth() { width_ = null; }

        public static final int HEIGHT_FIELD_NUMBER = 2;
        private ZPSize height_;
        @Override
        public boolean hasHeight() {
            return height_ != null;
        }
        @Override
        public ZPSize getHeight() {
            return height_ == null ? ZPSize.getDefaultInstance() : height_;
        }
        private void setHeight(ZPSize value) {
            value.getClass();
            height_ = value;
        }
        private void setHeight(ZPSize.Builder builder) {
            height_ = (ZPSize) builder.build();
        }
        private void mergeHeight(ZPSize value) {
            value.getClass();
            if (height_ != null &&
                    height_ != ZPSize.getDefaultInstance()) {
                height_ =
                        ZPSize.newBuilder(height_).mergeFrom(value).buildPartial();
            } else {
                height_ = value;
            }
        }
        private void clearHeight() { height_ = null; }

        public static final int MINWIDTH_FIELD_NUMBER = 3;
        private ZPSize minWidth_;
        @Override
        public boolean hasMinWidth() {
            return minWidth_ != null;
        }
        @Override
        public ZPSize getMinWidth() {
            return minWidth_ == null ? ZPSize.getDefaultInstance() : minWidth_;
        }
        private void setMinWidth(ZPSize value) {
            value.getClass();
            minWidth_ = value;
        }
        private void setMinWidth(ZPSize.Builder builder) {
            minWidth_ = (ZPSize) builder.build();
        }
        private void mergeMinWidth(ZPSize value) {
            value.getClass();
            if (minWidth_ != null &&
                    minWidth_ != ZPSize.getDefaultInstance()) {
                minWidth_ =
                        ZPSize.newBuilder(minWidth_).mergeFrom(value).buildPartial();
            } else {
                minWidth_ = value;
            }
        }
        private void clearMinWidth() { minWidth_ = null; }

        public static final int MAXWIDTH_FIELD_NUMBER = 4;
        private ZPSize maxWidth_;
        @Override
        public boolean hasMaxWidth() {
            return maxWidth_ != null;
        }
        @Override
        public ZPSize getMaxWidth() {
            return maxWidth_ == null ? ZPSize.getDefaultInstance() : maxWidth_;
        }
        private void setMaxWidth(ZPSize value) {
            value.getClass();
            maxWidth_ = value;
        }
        private void setMaxWidth(ZPSize.Builder builder) {
            maxWidth_ = (ZPSize) builder.build();
        }
        private void mergeMaxWidth(ZPSize value) {
            value.getClass();
            if (maxWidth_ != null &&
                    maxWidth_ != ZPSize.getDefaultInstance()) {
                maxWidth_ =
                        ZPSize.newBuilder(maxWidth_).mergeFrom(value).buildPartial();
            } else {
                maxWidth_ = value;
            }
        }
        private void clearMaxWidth() { maxWidth_ = null; }

        public static final int MINHEIGHT_FIELD_NUMBER = 5;
        private ZPSize minHeight_;
        @Override
        public boolean hasMinHeight() {
            return minHeight_ != null;
        }
        @Override
        public ZPSize getMinHeight() {
            return minHeight_ == null ? ZPSize.getDefaultInstance() : minHeight_;
        }
        private void setMinHeight(ZPSize value) {
            value.getClass();
            minHeight_ = value;
        }
        private void setMinHeight(ZPSize.Builder builder) {
            minHeight_ = (ZPSize) builder.build();
        }
        private void mergeMinHeight(ZPSize value) {
            value.getClass();
            if (minHeight_ != null &&
                    minHeight_ != ZPSize.getDefaultInstance()) {
                minHeight_ =
                        ZPSize.newBuilder(minHeight_).mergeFrom(value).buildPartial();
            } else {
                minHeight_ = value;
            }
        }
        private void clearMinHeight() { minHeight_ = null; }

        public static final int MAXHEIGHT_FIELD_NUMBER = 6;
        private ZPSize maxHeight_;
        @Override
        public boolean hasMaxHeight() {
            return maxHeight_ != null;
        }
        @Override
        public ZPSize getMaxHeight() {
            return maxHeight_ == null ? ZPSize.getDefaultInstance() : maxHeight_;
        }
        private void setMaxHeight(ZPSize value) {
            value.getClass();
            maxHeight_ = value;
        }
        private void setMaxHeight(ZPSize.Builder builder) {
            maxHeight_ = (ZPSize) builder.build();
        }
        private void mergeMaxHeight(ZPSize value) {
            value.getClass();
            if (maxHeight_ != null &&
                    maxHeight_ != ZPSize.getDefaultInstance()) {
                maxHeight_ =
                        ZPSize.newBuilder(maxHeight_).mergeFrom(value).buildPartial();
            } else {
                maxHeight_ = value;
            }
        }
        private void clearMaxHeight() { maxHeight_ = null; }

        public static final int HUGGINGPRIORITY_FIELD_NUMBER = 7;
        private String huggingPriority_;
        @Override
        public String getHuggingPriority() {
            return huggingPriority_;
        }
        @Override
        public ByteStringValue
        getHuggingPriorityBytes() {
            return ByteStringValue.copyFromUtf8(huggingPriority_);
        }
        private void setHuggingPriority(
                String value) {
            value.getClass();
            huggingPriority_ = value;
        }
        private void clearHuggingPriority() {

            huggingPriority_ = getDefaultInstance().getHuggingPriority();
        }
        private void setHuggingPriorityBytes(
                ByteStringValue value) {
            huggingPriority_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        public static final int RESISTENTPRIORITY_FIELD_NUMBER = 8;
        private String resistentPriority_;
        @Override
        public String getResistentPriority() {
            return resistentPriority_;
        }
        @Override
        public ByteStringValue
        getResistentPriorityBytes() {
            return ByteStringValue.copyFromUtf8(resistentPriority_);
        }
        private void setResistentPriority(
                String value) {
            value.getClass();
            resistentPriority_ = value;
        }
        private void clearResistentPriority() {

            resistentPriority_ = getDefaultInstance().getResistentPriority();
        }
        private void setResistentPriorityBytes(
                ByteStringValue value) {
            resistentPriority_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        public static final int PADDING_FIELD_NUMBER = 9;
        private ZPPadding padding_;
        @Override
        public boolean hasPadding() {
            return padding_ != null;
        }
        @Override
        public ZPPadding getPadding() {
            return padding_ == null ? ZPPadding.getDefaultInstance() : padding_;
        }
        private void setPadding(ZPPadding value) {
            value.getClass();
            padding_ = value;
        }
        private void setPadding(ZPPadding.Builder builder) {
            padding_ = (ZPPadding) builder.build();
        }
        private void mergePadding(ZPPadding value) {
            value.getClass();
            if (padding_ != null &&
                    padding_ != ZPPadding.getDefaultInstance()) {
                padding_ =
                        ZPPadding.newBuilder(padding_).mergeFrom(value).buildPartial();
            } else {
                padding_ = value;
            }
        }
        private void clearPadding() { padding_ = null; }

        public static final int POSITION_FIELD_NUMBER = 10;
        private int position_;
        /**
         * @return The enum numeric value on the wire for position.
         */
        @Override
        public int getPositionValue() {
            return position_;
        }
        /**
         * @return The position.
         */
        @Override
        public ZPZStackPosition getPosition() {
            ZPZStackPosition result = ZPZStackPosition.forNumber(position_);
            return result == null ? ZPZStackPosition.UNRECOGNIZED : result;
        }
        /**
         * @param value The enum numeric value on the wire for position to set.
         */
        private void setPositionValue(int value) {
            position_ = value;
        }
        /**
         * @param value The position to set.
         */
        private void setPosition(ZPZStackPosition value) {
            value.getClass();
            position_ = value.getNumber();

        }
        private void clearPosition() {

            position_ = 0;
        }

        public static ZPSizeAttribute parseFrom(
                ByteStringValue data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPSizeAttribute parseFrom(
                ByteStringValue data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPSizeAttribute parseFrom(ByteBuffer data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPSizeAttribute parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPSizeAttribute parseFrom(byte[] data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPSizeAttribute parseFrom(
                byte[] data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPSizeAttribute parseFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPSizeAttribute parseFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPSizeAttribute parseDelimitedFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPSizeAttribute parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPSizeAttribute parseFrom(CodedInputStream2 input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPSizeAttribute parseFrom(
                CodedInputStream2 input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ZPSizeAttribute prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(
        MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPSizeAttribute();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "width_",
                            "height_",
                            "minWidth_",
                            "maxWidth_",
                            "minHeight_",
                            "maxHeight_",
                            "huggingPriority_",
                            "resistentPriority_",
                            "padding_",
                            "position_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\t\u0002" +
                                    "\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\u0208\b\u0208\t\t\n" +
                                    "\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    ProtoParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPSizeAttribute.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new GeneratedParser();
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                default: {
                    Errors.unsupported();
                    break;
                }
            }
            return null;
        }


        private static final ZPSizeAttribute DEFAULT_INSTANCE = new ZPSizeAttribute();
        static {
            GeneratedMessageLite.registerDefaultInstance(
                    ZPSizeAttribute.class, DEFAULT_INSTANCE);
        }

        public static ZPSizeAttribute getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile ProtoParser PARSER;

        public static ProtoParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }


    public interface ZPSizeOrBuilder extends MessageStateOrBuilder {
        @Override
        MessageLite2 getDefaultInstanceForType();

        float getValue();

        ZPSize.ZPSizeValueType getValueType();

        int getValueTypeValue();

        @Override
        boolean isInitialized();
    }

    public static final class ZPSize extends
            GeneratedMessageLite<
            ZPSize, ZPSize.Builder> implements
            ZPSizeOrBuilder {
        private ZPSize() {
        }
        public enum ZPSizeValueType
                implements Numbered {
            none(0),
            stretchToParent(1),
            wrapContent(2),
            staticValue(3),
            UNRECOGNIZED(-1),
            ;

            /**
             * <code>none = 0;</code>
             */
            public static final int none_VALUE = 0;
            /**
             * <code>stretchToParent = 1;</code>
             */
            public static final int stretchToParent_VALUE = 1;
            /**
             * <code>wrapContent = 2;</code>
             */
            public static final int wrapContent_VALUE = 2;
            /**
             * <code>staticValue = 3;</code>
             */
            public static final int staticValue_VALUE = 3;


            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    Exceptions.illegalArgument(
                            "Can't get the number of an unknown enum value.");
                    return 0;
                }
                return value;
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ZPSizeValueType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             */
            public static ZPSizeValueType forNumber(int value) {
                switch (value) {
                    case 0: return none;
                    case 1: return stretchToParent;
                    case 2: return wrapContent;
                    case 3: return staticValue;
                    default: return null;
                }
            }

            public static EnumValueResolver
            internalGetValueMap() {
                return internalValueMap;
            }
            public static final EnumValueResolver internalValueMap =
                    new EnumValueResolver() {
                        @Override
                        public ZPSizeValueType findValueByNumber(int number) {
                            return ZPSizeValueType.forNumber(number);
                        }
                    };

            public static EnumVerifier internalGetVerifier() {
                return ZPSizeValueTypeVerifier.INSTANCE;
            }

            public final int value;

            ZPSizeValueType(int value) {
                this.value = value;
            }

            public static final class ZPSizeValueTypeVerifier implements EnumVerifier {
                public static final EnumVerifier INSTANCE = new ZPSizeValueTypeVerifier();

                @Override
                public boolean isInRange(int number) {
                    return ZPSizeValueType.forNumber(number) != null;
                }
            }
        }

        public static final int VALUETYPE_FIELD_NUMBER = 1;
        private int valueType_;
        /**
         * @return The enum numeric value on the wire for valueType.
         */
        @Override public int getValueTypeValue() {
            return valueType_;
        }
        /**
         * @return The valueType.
         */
        @Override public ZPSizeValueType getValueType() {
            ZPSizeValueType result = ZPSizeValueType.forNumber(valueType_);
            return result == null ? ZPSizeValueType.UNRECOGNIZED : result;
        }
        /**
         * @param value The enum numeric value on the wire for valueType to set.
         */
        private void setValueTypeValue(int value) {
            valueType_ = value;
        }
        /**
         * @param value The valueType to set.
         */
        private void setValueType(ZPSizeValueType value) {
            value.getClass();
            valueType_ = value.getNumber();

        }
        private void clearValueType() {

            valueType_ = 0;
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private float value_;
        @Override
        public float getValue() {
            return value_;
        }
        private void setValue(float value) {

            value_ = value;
        }
        private void clearValue() {

            value_ = 0F;
        }

        public static ZPSize parseFrom(
                ByteStringValue data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPSize parseFrom(
                ByteStringValue data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPSize parseFrom(ByteBuffer data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPSize parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPSize parseFrom(byte[] data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPSize parseFrom(
                byte[] data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPSize parseFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPSize parseFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPSize parseDelimitedFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPSize parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPSize parseFrom(CodedInputStream2 input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPSize parseFrom(
                CodedInputStream2 input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ZPSize prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(
        MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPSize();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "valueType_",
                            "value_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001" +
                                    "\f\u0002\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    ProtoParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPSize.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new GeneratedParser();
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                default: {
                    Errors.unsupported();
                    break;
                }
            }
            return null;
        }


        private static final ZPSize DEFAULT_INSTANCE = new ZPSize();
        static {
            GeneratedMessageLite.registerDefaultInstance(
                    ZPSize.class, DEFAULT_INSTANCE);
        }

        public static ZPSize getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile ProtoParser PARSER;

        public static ProtoParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ZPSize, Builder> implements
                ZPSizeOrBuilder {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The enum numeric value on the wire for valueType.
             */
            @Override
            public int getValueTypeValue() {
                return ((ZPSize)instance).getValueTypeValue();
            }
            /**
             * @param value The enum numeric value on the wire for valueType to set.
             * @return This builder for chaining.
             */
            public Builder setValueTypeValue(int value) {
                copyOnWrite();
                ((ZPSize)instance).setValueTypeValue(value);
                return this;
            }
            /**
             * @return The valueType.
             */
            @Override
            public ZPSizeValueType getValueType() {
                return ((ZPSize)instance).getValueType();
            }
            /**
             * @param value The valueType to set.
             * @return This builder for chaining.
             */
            public Builder setValueType(ZPSizeValueType value) {
                copyOnWrite();
                ((ZPSize)instance)
                        .setValueType(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearValueType() {
                copyOnWrite();
                ((ZPSize)instance)
                        .clearValueType();
                return this;
            }

            @Override
            public float getValue() {
                return ((ZPSize)instance).getValue();
            }
            public Builder setValue(float value) {
                copyOnWrite();
                ((ZPSize)instance).setValue(value);
                return this;
            }
            public Builder clearValue() {
                copyOnWrite();
                ((ZPSize)instance).clearValue();
                return this;
            }
        }

    }


}
