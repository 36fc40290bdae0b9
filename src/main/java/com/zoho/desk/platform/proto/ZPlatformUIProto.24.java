package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.DefaultProtoParser;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.InvalidProtoException;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.ProtoParser;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {
    public static final class ZPBorderStyle extends
            GeneratedMessageLite<ZPBorderStyle, ZPBorderStyle.Builder> implements
            ZPBorderStyleOrBuilder {
        private ZPBorderStyle() {
            borderColorId_ = "";
        }
        public static final int BORDERCOLOR_ID_FIELD_NUMBER = 1;
        private String borderColorId_;
        /**
         * @return The borderColorId.
         */
        @Override
        public String getBorderColorId() {
            return borderColorId_;
        }
        /**
         * @return The bytes for borderColorId.
         */
        @Override
        public ByteStringValue
        getBorderColorIdBytes() {
            return ByteStringValue.fromString(borderColorId_);
        }
        /**
         * @param value The borderColorId to set.
         */
        private void setBorderColorId(
                String value) {
            value.getClass();

            borderColorId_ = value;
        }
        private void clearBorderColorId() {

            borderColorId_ = getDefaultInstance().getBorderColorId();
        }
        /**
         * @param value The bytes for borderColorId to set.
         */
        private void setBorderColorIdBytes(
                ByteStringValue value) {
            borderColorId_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        public static final int BORDERWIDTH_FIELD_NUMBER = 2;
        private float borderWidth_;
        /**
         * @return The borderWidth.
         */
        @Override
        public float getBorderWidth() {
            return borderWidth_;
        }
        /**
         * @param value The borderWidth to set.
         */
        private void setBorderWidth(float value) {

            borderWidth_ = value;
        }
        private void clearBorderWidth() {

            borderWidth_ = 0F;
        }

        public static ZPBorderStyle parseFrom(
                ByteBuffer data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPBorderStyle parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPBorderStyle parseFrom(ByteStringValue data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPBorderStyle parseFrom(
                ByteStringValue data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPBorderStyle parseFrom(byte[] data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPBorderStyle parseFrom(
                byte[] data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPBorderStyle parseFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPBorderStyle parseFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPBorderStyle parseDelimitedFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPBorderStyle parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPBorderStyle parseFrom(CodedInputStream2 input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPBorderStyle parseFrom(
                CodedInputStream2 input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ZPBorderStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ZPBorderStyle, Builder> implements
                ZPBorderStyleOrBuilder {
            // Construct using com.zoho.desk.platform.proto.ZPlatformUIProto.ZPBorderStyle.newBuilder()
            public Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The borderColorId.
             */
            @Override
            public String getBorderColorId() {
                return instance.getBorderColorId();
            }
            /**
             * @return The bytes for borderColorId.
             */
            @Override
            public ByteStringValue
            getBorderColorIdBytes() {
                return instance.getBorderColorIdBytes();
            }
            /**
             * @param value The borderColorId to set.
             * @return This builder for chaining.
             */
            public Builder setBorderColorId(
                    String value) {
                copyOnWrite();
                instance.setBorderColorId(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearBorderColorId() {
                copyOnWrite();
                instance.clearBorderColorId();
                return this;
            }
            /**
             * @param value The bytes for borderColorId to set.
             * @return This builder for chaining.
             */
            public Builder setBorderColorIdBytes(
                    ByteStringValue value) {
                copyOnWrite();
                instance.setBorderColorIdBytes(value);
                return this;
            }

            /**
             * @return The borderWidth.
             */
            @Override
            public float getBorderWidth() {
                return instance.getBorderWidth();
            }
            /**
             * @param value The borderWidth to set.
             * @return This builder for chaining.
             */
            public Builder setBorderWidth(float value) {
                copyOnWrite();
                instance.setBorderWidth(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearBorderWidth() {
                copyOnWrite();
                instance.clearBorderWidth();
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPBorderStyle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "borderColorId_",
                            "borderWidth_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0001";
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    ProtoParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPBorderStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultProtoParser();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    break;
                }
                default: {
                    Errors.unhandledMethod();
                    break;
                }
            }
            return null;
        }

        private static final ZPBorderStyle DEFAULT_INSTANCE;
        static {
            ZPBorderStyle defaultInstance = new ZPBorderStyle();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.
                    registerDefaultInstance(ZPBorderStyle.class, defaultInstance);
        }

        public static ZPBorderStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile ProtoParser PARSER;

        public static ProtoParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
    public interface ZPBorderStyleOrBuilder extends
            MessageStateOrBuilder {

        /**
         * @return The borderColorId.
         */
        String getBorderColorId();
        /**
         * @return The bytes for borderColorId.
         */
        ByteStringValue
        getBorderColorIdBytes();

        /**
         * @return The borderWidth.
         */
        float getBorderWidth();

        @Override
        MessageLite2 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class ZPShadowStyle extends
            GeneratedMessageLite<ZPShadowStyle, ZPShadowStyle.Builder> implements
            ZPShadowStyleOrBuilder {
        private ZPShadowStyle() {
            shadowColorId_ = "";
        }
        public interface ZPShadowOffsetOrBuilder extends
                MessageStateOrBuilder {

            /**
             * @return The width.
             */
            int getWidth();

            /**
             * @return The height.
             */
            int getHeight();

            @Override
            MessageLite2 getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }
        public static final class ZPShadowOffset extends
                GeneratedMessageLite<ZPShadowOffset, ZPShadowOffset.Builder> implements
                ZPShadowOffsetOrBuilder {
            private ZPShadowOffset() {
            }
            public static final int WIDTH_FIELD_NUMBER = 1;
            private int width_;
            /**
             * @return The width.
             */
            @Override
            public int getWidth() {
                return width_;
            }
            /**
             * @param value The width to set.
             */
            private void setWidth(int value) {

                width_ = value;
            }
            private void clearWidth() {

                width_ = 0;
            }

            public static final int HEIGHT_FIELD_NUMBER = 2;
            private int height_;
            /**
             * @return The height.
             */
            @Override
            public int getHeight() {
                return height_;
            }
            /**
             * @param value The height to set.
             */
            private void setHeight(int value) {

                height_ = value;
            }
            private void clearHeight() {

                height_ = 0;
            }

            public static ZPShadowOffset parseFrom(
                    ByteBuffer data)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static ZPShadowOffset parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite2 extensionRegistry)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static ZPShadowOffset parseFrom(ByteStringValue data)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static ZPShadowOffset parseFrom(
                    ByteStringValue data,
                    ExtensionRegistryLite2 extensionRegistry)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static ZPShadowOffset parseFrom(byte[] data)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static ZPShadowOffset parseFrom(
                    byte[] data,
                    ExtensionRegistryLite2 extensionRegistry)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static ZPShadowOffset parseFrom(InputStream input)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }
            public static ZPShadowOffset parseFrom(
                    InputStream input,
                    ExtensionRegistryLite2 extensionRegistry)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static ZPShadowOffset parseDelimitedFrom(InputStream input)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static ZPShadowOffset parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite2 extensionRegistry)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseDelimitedFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static ZPShadowOffset parseFrom(CodedInputStream2 input)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }
            public static ZPShadowOffset parseFrom(
                    CodedInputStream2 input,
                    ExtensionRegistryLite2 extensionRegistry)
                    throws InvalidProtoException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(ZPShadowOffset prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            ZPShadowOffset, Builder> implements
                    ZPShadowOffsetOrBuilder {
                // Construct using com.zoho.desk.platform.proto.ZPlatformUIProto.ZPShadowStyle.ZPShadowOffset.newBuilder()
                public Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * @return The width.
                 */
                @Override
                public int getWidth() {
                    return instance.getWidth();
                }
                /**
                 * @param value The width to set.
                 * @return This builder for chaining.
                 */
                public Builder setWidth(int value) {
                    copyOnWrite();
                    instance.setWidth(value);
                    return this;
                }
                /**
                 * @return This builder for chaining.
                 */
                public Builder clearWidth() {
                    copyOnWrite();
                    instance.clearWidth();
                    return this;
                }

                /**
                 * @return The height.
                 */
                @Override
                public int getHeight() {
                    return instance.getHeight();
                }
                /**
                 * @param value The height to set.
                 * @return This builder for chaining.
                 */
                public Builder setHeight(int value) {
                    copyOnWrite();
                    instance.setHeight(value);
                    return this;
                }
                /**
                 * @return This builder for chaining.
                 */
                public Builder clearHeight() {
                    copyOnWrite();
                    instance.clearHeight();
                    return this;
                }

            }
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new ZPShadowOffset();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "width_",
                                "height_",
                        };
                        String info =
                                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002" +
                                        "\u0004";
                        return GeneratedMessageLite.newMessageInfo(
                                DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        ProtoParser parser = PARSER;
                        if (parser == null) {
                            synchronized (ZPShadowOffset.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultProtoParser();
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        break;
                    }
                    default: {
                        Errors.unhandledMethod();
                        break;
                    }
                }
                return null;
            }


            private static final ZPShadowOffset DEFAULT_INSTANCE;
            static {
                ZPShadowOffset defaultInstance = new ZPShadowOffset();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.
                        registerDefaultInstance(ZPShadowOffset.class, defaultInstance);
            }

            public static ZPShadowOffset getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile ProtoParser PARSER;

            public static ProtoParser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

        }

        public static final int SHADOWCOLOR_ID_FIELD_NUMBER = 1;
        private String shadowColorId_;
        /**
         * @return The shadowColorId.
         */
        @Override
        public String getShadowColorId() {
            return shadowColorId_;
        }
        /**
         * @return The bytes for shadowColorId.
         */
        @Override
        public ByteStringValue
        getShadowColorIdBytes() {
            return ByteStringValue.fromString(shadowColorId_);
        }
        /**
         * @param value The shadowColorId to set.
         */
        private void setShadowColorId(
                String value) {
            value.getClass();

            shadowColorId_ = value;
        }
        private void clearShadowColorId() {

            shadowColorId_ = getDefaultInstance().getShadowColorId();
        }
        /**
         * @param value The bytes for shadowColorId to set.
         */
        private void setShadowColorIdBytes(
                ByteStringValue value) {
            shadowColorId_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        public static final int SHADOWRADIUS_FIELD_NUMBER = 2;
        private int shadowRadius_;
        /**
         * @return The shadowRadius.
         */
        @Override
        public int getShadowRadius() {
            return shadowRadius_;
        }
        /**
         * @param value The shadowRadius to set.
         */
        private void setShadowRadius(int value) {

            shadowRadius_ = value;
        }
        private void clearShadowRadius() {

            shadowRadius_ = 0;
        }

        public static final int SHADOWOPACITY_FIELD_NUMBER = 3;
        private float shadowOpacity_;
        /**
         * @return The shadowOpacity.
         */
        @Override
        public float getShadowOpacity() {
            return shadowOpacity_;
        }
        /**
         * @param value The shadowOpacity to set.
         */
        private void setShadowOpacity(float value) {

            shadowOpacity_ = value;
        }
        private void clearShadowOpacity() {

            shadowOpacity_ = 0F;
        }

        public static final int OFFSET_FIELD_NUMBER = 4;
        private ZPShadowOffset offset_;
        @Override
        public boolean hasOffset() {
            return offset_ != null;
        }
        /**
         * @return The offset.
         */
        @Override
        public ZPShadowOffset getOffset() {
            return offset_ == null ? ZPShadowOffset.getDefaultInstance() : offset_;
        }
        private void setOffset(ZPShadowOffset value) {
            value.getClass();
            offset_ = value;

        }
        @SuppressWarnings("ReferenceEquality")
        private void mergeOffset(ZPShadowOffset value) {
            value.getClass();
            if (offset_ != null &&
                    offset_ != ZPShadowOffset.getDefaultInstance()) {
                offset_ =
                        ZPShadowOffset.newBuilder(offset_).mergeFrom(value).buildPartial();
            } else {
                offset_ = value;
            }

        }
        private void setOffset(
                ZPShadowOffset.Builder builderForValue) {
            offset_ = builderForValue.build();

        }
        private void clearOffset() {  offset_ = null;

        }

        public static ZPShadowStyle parseFrom(
                ByteBuffer data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPShadowStyle parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPShadowStyle parseFrom(ByteStringValue data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPShadowStyle parseFrom(
                ByteStringValue data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPShadowStyle parseFrom(byte[] data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPShadowStyle parseFrom(
                byte[] data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPShadowStyle parseFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPShadowStyle parseFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPShadowStyle parseDelimitedFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPShadowStyle parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPShadowStyle parseFrom(CodedInputStream2 input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPShadowStyle parseFrom(
                CodedInputStream2 input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ZPShadowStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ZPShadowStyle, Builder> implements
                ZPShadowStyleOrBuilder {
            // Construct using com.zoho.desk.platform.proto.ZPlatformUIProto.ZPShadowStyle.newBuilder()
            public Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The shadowColorId.
             */
            @Override
            public String getShadowColorId() {
                return instance.getShadowColorId();
            }
            /**
             * @return The bytes for shadowColorId.
             */
            @Override
            public ByteStringValue
            getShadowColorIdBytes() {
                return instance.getShadowColorIdBytes();
            }
            /**
             * @param value The shadowColorId to set.
             * @return This builder for chaining.
             */
            public Builder setShadowColorId(
                    String value) {
                copyOnWrite();
                instance.setShadowColorId(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearShadowColorId() {
                copyOnWrite();
                instance.clearShadowColorId();
                return this;
            }
            /**
             * @param value The bytes for shadowColorId to set.
             * @return This builder for chaining.
             */
            public Builder setShadowColorIdBytes(
                    ByteStringValue value) {
                copyOnWrite();
                instance.setShadowColorIdBytes(value);
                return this;
            }

            /**
             * @return The shadowRadius.
             */
            @Override
            public int getShadowRadius() {
                return instance.getShadowRadius();
            }
            /**
             * @param value The shadowRadius to set.
             * @return This builder for chaining.
             */
            public Builder setShadowRadius(int value) {
                copyOnWrite();
                instance.setShadowRadius(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearShadowRadius() {
                copyOnWrite();
                instance.clearShadowRadius();
                return this;
            }

            /**
             * @return The shadowOpacity.
             */
            @Override
            public float getShadowOpacity() {
                return instance.getShadowOpacity();
            }
            /**
             * @param value The shadowOpacity to set.
             * @return This builder for chaining.
             */
            public Builder setShadowOpacity(float value) {
                copyOnWrite();
                instance.setShadowOpacity(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearShadowOpacity() {
                copyOnWrite();
                instance.clearShadowOpacity();
                return this;
            }

            @Override
            public boolean hasOffset() {
                return instance.hasOffset();
            }
            /**
             * @return The offset.
             */
            @Override
            public ZPShadowOffset getOffset() {
                return instance.getOffset();
            }
            public Builder setOffset(ZPShadowOffset value) {
                copyOnWrite();
                instance.setOffset(value);
                return this;
            }
            public Builder setOffset(
                    ZPShadowOffset.Builder builderForValue) {
                copyOnWrite();
                instance.setOffset(builderForValue);
                return this;
            }
            public Builder mergeOffset(ZPShadowOffset value) {
                copyOnWrite();
                instance.mergeOffset(value);
                return this;
            }
            public Builder clearOffset() {  copyOnWrite();
                instance.clearOffset();
                return this;
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPShadowStyle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "shadowColorId_",
                            "shadowRadius_",
                            "shadowOpacity_",
                            "offset_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0004\u0003\u0001\u0004\t";
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    ProtoParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPShadowStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultProtoParser();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    break;
                }
                default: {
                    Errors.unhandledMethod();
                    break;
                }
            }
            return null;
        }

        private static final ZPShadowStyle DEFAULT_INSTANCE;
        static {
            ZPShadowStyle defaultInstance = new ZPShadowStyle();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.
                    registerDefaultInstance(ZPShadowStyle.class, defaultInstance);
        }

        public static ZPShadowStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile ProtoParser PARSER;

        public static ProtoParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
    public interface ZPShadowStyleOrBuilder extends
            MessageStateOrBuilder {

        /**
         * @return The shadowColorId.
         */
        String getShadowColorId();
        /**
         * @return The bytes for shadowColorId.
         */
        ByteStringValue
        getShadowColorIdBytes();

        /**
         * @return The shadowRadius.
         */
        int getShadowRadius();

        /**
         * @return The shadowOpacity.
         */
        float getShadowOpacity();

        boolean hasOffset();
        /**
         * @return The offset.
         */
        ZPShadowStyle.ZPShadowOffset getOffset();

        @Override
        MessageLite2 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
