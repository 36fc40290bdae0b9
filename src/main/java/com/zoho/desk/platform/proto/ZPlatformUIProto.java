package com.zoho.desk.platform.proto;

import com.google.protobuf.FloatValue;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.InvalidProtoException;
import unnamed.MessageLite2;
import unnamed.MessageParser;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.ProtoParser;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {

    public static void registerAllExtensions(
            ExtensionRegistryLite2 registry) {
    }

    public interface ZPChartGridHLineStyleOrBuilder extends
            MessageStateOrBuilder {

        @Override
        MessageLite2 getDefaultInstanceForType();

        /**
         * <code>string gridLineColorId = 1;</code>
         * @return The gridLineColorId.
         */
        String getGridLineColorId();
        /**
         * <code>string gridLineColorId = 1;</code>
         * @return The bytes for gridLineColorId.
         */
        ByteStringValue
                getGridLineColorIdBytes();

        /**
         * <code>.ZPLinePathType pathType = 2;</code>
         * @return The enum numeric value on the wire for pathType.
         */
        int getPathTypeValue();
        /**
         * <code>.ZPLinePathType pathType = 2;</code>
         * @return The pathType.
         */
        ZPLinePathType getPathType();

        @Override
        boolean isInitialized();
    }

    public static final class ZPChartGridHLineStyle extends
            GeneratedMessageLite implements
            ZPChartGridHLineStyleOrBuilder {
        private ZPChartGridHLineStyle() {
            gridLineColorId_ = "";
        }
        public static final int GRIDLINECOLOR_ID_FIELD_NUMBER = 1;
        private String gridLineColorId_;
        /**
         * <code>string gridLineColorId = 1;</code>
         * @return The gridLineColorId.
         */
        @Override
        public String getGridLineColorId() {
            return gridLineColorId_;
        }
        /**
         * <code>string gridLineColorId = 1;</code>
         * @return The bytes for gridLineColorId.
         */
        @Override
        public ByteStringValue
                getGridLineColorIdBytes() {
            return ByteStringValue.copyFromUtf8(gridLineColorId_);
        }
        /**
         * <code>string gridLineColorId = 1;</code>
         * @param value The gridLineColorId to set.
         */
        private void setGridLineColorId(
                String value) {
            value.getClass();
            gridLineColorId_ = value;
        }
        /**
         * <code>string gridLineColorId = 1;</code>
         */
        private void clearGridLineColorId() {
            gridLineColorId_ = getDefaultInstance().getGridLineColorId();
        }
        /**
         * <code>string gridLineColorId = 1;</code>
         * @param value The bytes for gridLineColorId to set.
         */
        private void setGridLineColorIdBytes(
                ByteStringValue value) {
            gridLineColorId_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        public static final int PATHTYPE_FIELD_NUMBER = 2;
        private int pathType_;
        /**
         * <code>.ZPLinePathType pathType = 2;</code>
         * @return The enum numeric value on the wire for pathType.
         */
        @Override
        public int getPathTypeValue() {
            return pathType_;
        }
        /**
         * <code>.ZPLinePathType pathType = 2;</code>
         * @return The pathType.
         */
        @Override
        public ZPLinePathType getPathType() {
            ZPLinePathType result = ZPLinePathType.forNumber(pathType_);
            return result == null ? ZPLinePathType.UNRECOGNIZED : result;
        }
        /**
         * <code>.ZPLinePathType pathType = 2;</code>
         * @param value The enum numeric value on the wire for pathType to set.
         */
        private void setPathTypeValue(int value) {
            pathType_ = value;
        }
        /**
         * <code>.ZPLinePathType pathType = 2;</code>
         * @param value The pathType to set.
         */
        private void setPathType(
                ZPLinePathType value) {
            pathType_ = value.getNumber();

        }
        /**
         * <code>.ZPLinePathType pathType = 2;</code>
         */
        private void clearPathType() {
            pathType_ = 0;
        }

        public static ZPChartGridHLineStyle parseFrom(
                ByteStringValue data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ZPChartGridHLineStyle parseFrom(
                ByteStringValue data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPChartGridHLineStyle parseFrom(byte[] data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ZPChartGridHLineStyle parseFrom(
                byte[] data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPChartGridHLineStyle parseFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ZPChartGridHLineStyle parseFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPChartGridHLineStyle parseDelimitedFrom(InputStream input)
                throws InvalidProtoException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPChartGridHLineStyle parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPChartGridHLineStyle parseFrom(
                CodedInputStream2 input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ZPChartGridHLineStyle parseFrom(
                CodedInputStream2 input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPChartGridHLineStyle parseFrom(
                ByteBuffer data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ZPChartGridHLineStyle parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ZPChartGridHLineStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder implements
                ZPChartGridHLineStyleOrBuilder {
            public Builder() {
                super(ZPChartGridHLineStyle.DEFAULT_INSTANCE);
            }


            /**
             * <code>string gridLineColorId = 1;</code>
             * @return The gridLineColorId.
             */
            @Override
            public String getGridLineColorId() {
                return ((ZPChartGridHLineStyle) instance).getGridLineColorId();
            }
            /**
             * <code>string gridLineColorId = 1;</code>
             * @return The bytes for gridLineColorId.
             */
            @Override
            public ByteStringValue
                    getGridLineColorIdBytes() {
                return ((ZPChartGridHLineStyle) instance).getGridLineColorIdBytes();
            }
            /**
             * <code>string gridLineColorId = 1;</code>
             * @param value The gridLineColorId to set.
             * @return This builder for chaining.
             */
            public Builder setGridLineColorId(
                    String value) {
                copyOnWrite();
                ((ZPChartGridHLineStyle) instance).setGridLineColorId(value);
                return this;
            }
            /**
             * <code>string gridLineColorId = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearGridLineColorId() {
                copyOnWrite();
                ((ZPChartGridHLineStyle) instance).clearGridLineColorId();
                return this;
            }
            /**
             * <code>string gridLineColorId = 1;</code>
             * @param value The bytes for gridLineColorId to set.
             * @return This builder for chaining.
             */
            public Builder setGridLineColorIdBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPChartGridHLineStyle) instance).setGridLineColorIdBytes(value);
                return this;
            }

            /**
             * <code>.ZPLinePathType pathType = 2;</code>
             * @return The enum numeric value on the wire for pathType.
             */
            @Override
            public int getPathTypeValue() {
                return ((ZPChartGridHLineStyle) instance).getPathTypeValue();
            }
            /**
             * <code>.ZPLinePathType pathType = 2;</code>
             * @param value The enum numeric value on the wire for pathType to set.
             * @return This builder for chaining.
             */
            public Builder setPathTypeValue(int value) {
                copyOnWrite();
                ((ZPChartGridHLineStyle) instance).setPathTypeValue(value);
                return this;
            }
            /**
             * <code>.ZPLinePathType pathType = 2;</code>
             * @return The pathType.
             */
            @Override
            public ZPLinePathType getPathType() {
                return ((ZPChartGridHLineStyle) instance).getPathType();
            }
            /**
             * <code>.ZPLinePathType pathType = 2;</code>
             * @param value The pathType to set.
             * @return This builder for chaining.
             */
            public Builder setPathType(ZPLinePathType value) {
                copyOnWrite();
                ((ZPChartGridHLineStyle) instance).setPathType(value);
                return this;
            }
            /**
             * <code>.ZPLinePathType pathType = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearPathType() {
                copyOnWrite();
                ((ZPChartGridHLineStyle) instance).clearPathType();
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
                    return new ZPChartGridHLineStyle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "gridLineColorId_",
                            "pathType_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPChartGridHLineStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new ProtoParser();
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
                    return null;
                }
                default: {
                    Errors.unsupportedOperation();
                    break;
                }
            }
            return null;
        }


        private static final ZPChartGridHLineStyle DEFAULT_INSTANCE;
        static {
            ZPChartGridHLineStyle defaultInstance = new ZPChartGridHLineStyle();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ZPChartGridHLineStyle.class, defaultInstance);
        }

        public static ZPChartGridHLineStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile MessageParser PARSER;

        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ZPLinePointerStyleOrBuilder extends
            MessageStateOrBuilder {

        @Override
        MessageLite2 getDefaultInstanceForType();

        /**
         * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
         * @return Whether the outerRadius field is set.
         */
        boolean hasOuterRadius();
        /**
         * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
         * @return The outerRadius.
         */
        FloatValue getOuterRadius();

        /**
         * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
         * @return Whether the innerRadius field is set.
         */
        boolean hasInnerRadius();
        /**
         * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
         * @return The innerRadius.
         */
        FloatValue getInnerRadius();

        /**
         * <code>string pointerColor = 3;</code>
         * @return The pointerColor.
         */
        String getPointerColor();
        /**
         * <code>string pointerColor = 3;</code>
         * @return The bytes for pointerColor.
         */
        ByteStringValue
                getPointerColorBytes();

        /**
         * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
         * @return Whether the pointerBorderStyle field is set.
         */
        boolean hasPointerBorderStyle();
        /**
         * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
         * @return The pointerBorderStyle.
         */
        ZPBorderStyle getPointerBorderStyle();

        @Override
        boolean isInitialized();
    }

    public static final class ZPLinePointerStyle extends
            GeneratedMessageLite implements
            ZPLinePointerStyleOrBuilder {
        private ZPLinePointerStyle() {
            pointerColor_ = "";
        }
        public static final int OUTERRADIUS_FIELD_NUMBER = 1;
        private FloatValue outerRadius_;
        /**
         * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
         * @return Whether the outerRadius field is set.
         */
        @Override
        public boolean hasOuterRadius() {
            return outerRadius_ != null;
        }
        /**
         * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
         * @return The outerRadius.
         */
        @Override
        public FloatValue getOuterRadius() {
            return outerRadius_ == null ? FloatValue.getDefaultInstance() : outerRadius_;
        }
        /**
         * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
         */
        private void setOuterRadius(FloatValue value) {
            value.getClass();
            outerRadius_ = value;
        }
        /**
         * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergeOuterRadius(FloatValue value) {
            value.getClass();
            if (outerRadius_ != null &&
                    outerRadius_ != FloatValue.getDefaultInstance()) {
                outerRadius_ =
                        (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(outerRadius_).mergeFrom(value)).buildPartial();
            } else {
                outerRadius_ = value;
            }
        }
        /**
         * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
         */
        private void setOuterRadius(
                FloatValue.Builder builderForValue) {
            outerRadius_ = (FloatValue) builderForValue.build();
        }
        /**
         * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
         */
        private void clearOuterRadius() {  outerRadius_ = null;
        }

        public static final int INNERRADIUS_FIELD_NUMBER = 2;
        private FloatValue innerRadius_;
        /**
         * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
         * @return Whether the innerRadius field is set.
         */
        @Override
        public boolean hasInnerRadius() {
            return innerRadius_ != null;
        }
        /**
         * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
         * @return The innerRadius.
         */
        @Override
        public FloatValue getInnerRadius() {
            return innerRadius_ == null ? FloatValue.getDefaultInstance() : innerRadius_;
        }
        /**
         * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
         */
        private void setInnerRadius(FloatValue value) {
            value.getClass();
            innerRadius_ = value;
        }
        /**
         * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergeInnerRadius(FloatValue value) {
            value.getClass();
            if (innerRadius_ != null &&
                    innerRadius_ != FloatValue.getDefaultInstance()) {
                innerRadius_ =
                        (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(innerRadius_).mergeFrom(value)).buildPartial();
            } else {
                innerRadius_ = value;
            }
        }
        /**
         * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
         */
        private void setInnerRadius(
                FloatValue.Builder builderForValue) {
            innerRadius_ = (FloatValue) builderForValue.build();
        }
        /**
         * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
         */
        private void clearInnerRadius() {  innerRadius_ = null;
        }

        public static final int POINTERCOLOR_FIELD_NUMBER = 3;
        private String pointerColor_;
        /**
         * <code>string pointerColor = 3;</code>
         * @return The pointerColor.
         */
        @Override
        public String getPointerColor() {
            return pointerColor_;
        }
        /**
         * <code>string pointerColor = 3;</code>
         * @return The bytes for pointerColor.
         */
        @Override
        public ByteStringValue
                getPointerColorBytes() {
            return ByteStringValue.copyFromUtf8(pointerColor_);
        }
        /**
         * <code>string pointerColor = 3;</code>
         * @param value The pointerColor to set.
         */
        private void setPointerColor(
                String value) {
            value.getClass();
            pointerColor_ = value;
        }
        /**
         * <code>string pointerColor = 3;</code>
         */
        private void clearPointerColor() {
            pointerColor_ = getDefaultInstance().getPointerColor();
        }
        /**
         * <code>string pointerColor = 3;</code>
         * @param value The bytes for pointerColor to set.
         */
        private void setPointerColorBytes(
                ByteStringValue value) {
            pointerColor_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        public static final int POINTERBORDERSTYLE_FIELD_NUMBER = 4;
        private ZPBorderStyle pointerBorderStyle_;
        /**
         * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
         * @return Whether the pointerBorderStyle field is set.
         */
        @Override
        public boolean hasPointerBorderStyle() {
            return pointerBorderStyle_ != null;
        }
        /**
         * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
         * @return The pointerBorderStyle.
         */
        @Override
        public ZPBorderStyle getPointerBorderStyle() {
            return pointerBorderStyle_ == null ? ZPBorderStyle.getDefaultInstance() : pointerBorderStyle_;
        }
        /**
         * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
         */
        private void setPointerBorderStyle(ZPBorderStyle value) {
            value.getClass();
            pointerBorderStyle_ = value;
        }
        /**
         * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
         */
        @SuppressWarnings("ReferenceEquality")
        private void mergePointerBorderStyle(ZPBorderStyle value) {
            value.getClass();
            if (pointerBorderStyle_ != null &&
                    pointerBorderStyle_ != ZPBorderStyle.getDefaultInstance()) {
                pointerBorderStyle_ =
                        (ZPBorderStyle) ((ZPBorderStyle.Builder) ZPBorderStyle.newBuilder(pointerBorderStyle_).mergeFrom(value)).buildPartial();
            } else {
                pointerBorderStyle_ = value;
            }
        }
        /**
         * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
         */
        private void setPointerBorderStyle(
                ZPBorderStyle.Builder builderForValue) {
            pointerBorderStyle_ = (ZPBorderStyle) builderForValue.build();
        }
        /**
         * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
         */
        private void clearPointerBorderStyle() {  pointerBorderStyle_ = null;
        }

        public static ZPLinePointerStyle parseFrom(
                ByteStringValue data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ZPLinePointerStyle parseFrom(
                ByteStringValue data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPLinePointerStyle parseFrom(byte[] data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ZPLinePointerStyle parseFrom(
                byte[] data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPLinePointerStyle parseFrom(InputStream input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ZPLinePointerStyle parseFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPLinePointerStyle parseDelimitedFrom(InputStream input)
                throws InvalidProtoException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ZPLinePointerStyle parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPLinePointerStyle parseFrom(
                CodedInputStream2 input)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ZPLinePointerStyle parseFrom(
                CodedInputStream2 input,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPLinePointerStyle parseFrom(
                ByteBuffer data)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ZPLinePointerStyle parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ZPLinePointerStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder implements
                ZPLinePointerStyleOrBuilder {
            public Builder() {
                super(ZPLinePointerStyle.DEFAULT_INSTANCE);
            }


            /**
             * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
             * @return Whether the outerRadius field is set.
             */
            @Override
            public boolean hasOuterRadius() {
                return ((ZPLinePointerStyle) instance).hasOuterRadius();
            }
            /**
             * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
             * @return The outerRadius.
             */
            @Override
            public FloatValue getOuterRadius() {
                return ((ZPLinePointerStyle) instance).getOuterRadius();
            }
            /**
             * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
             */
            public Builder setOuterRadius(FloatValue value) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).setOuterRadius(value);
                return this;
            }
            /**
             * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
             */
            public Builder setOuterRadius(
                    FloatValue.Builder builderForValue) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).setOuterRadius(builderForValue);
                return this;
            }
            /**
             * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
             */
            public Builder mergeOuterRadius(FloatValue value) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).mergeOuterRadius(value);
                return this;
            }
            /**
             * <code>.google.protobuf.FloatValue outerRadius = 1;</code>
             */
            public Builder clearOuterRadius() {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).clearOuterRadius();
                return this;
            }

            /**
             * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
             * @return Whether the innerRadius field is set.
             */
            @Override
            public boolean hasInnerRadius() {
                return ((ZPLinePointerStyle) instance).hasInnerRadius();
            }
            /**
             * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
             * @return The innerRadius.
             */
            @Override
            public FloatValue getInnerRadius() {
                return ((ZPLinePointerStyle) instance).getInnerRadius();
            }
            /**
             * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
             */
            public Builder setInnerRadius(FloatValue value) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).setInnerRadius(value);
                return this;
            }
            /**
             * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
             */
            public Builder setInnerRadius(
                    FloatValue.Builder builderForValue) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).setInnerRadius(builderForValue);
                return this;
            }
            /**
             * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
             */
            public Builder mergeInnerRadius(FloatValue value) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).mergeInnerRadius(value);
                return this;
            }
            /**
             * <code>.google.protobuf.FloatValue innerRadius = 2;</code>
             */
            public Builder clearInnerRadius() {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).clearInnerRadius();
                return this;
            }

            /**
             * <code>string pointerColor = 3;</code>
             * @return The pointerColor.
             */
            @Override
            public String getPointerColor() {
                return ((ZPLinePointerStyle) instance).getPointerColor();
            }
            /**
             * <code>string pointerColor = 3;</code>
             * @return The bytes for pointerColor.
             */
            @Override
            public ByteStringValue
                    getPointerColorBytes() {
                return ((ZPLinePointerStyle) instance).getPointerColorBytes();
            }
            /**
             * <code>string pointerColor = 3;</code>
             * @param value The pointerColor to set.
             * @return This builder for chaining.
             */
            public Builder setPointerColor(
                    String value) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).setPointerColor(value);
                return this;
            }
            /**
             * <code>string pointerColor = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearPointerColor() {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).clearPointerColor();
                return this;
            }
            /**
             * <code>string pointerColor = 3;</code>
             * @param value The bytes for pointerColor to set.
             * @return This builder for chaining.
             */
            public Builder setPointerColorBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).setPointerColorBytes(value);
                return this;
            }

            /**
             * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
             * @return Whether the pointerBorderStyle field is set.
             */
            @Override
            public boolean hasPointerBorderStyle() {
                return ((ZPLinePointerStyle) instance).hasPointerBorderStyle();
            }
            /**
             * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
             * @return The pointerBorderStyle.
             */
            @Override
            public ZPBorderStyle getPointerBorderStyle() {
                return ((ZPLinePointerStyle) instance).getPointerBorderStyle();
            }
            /**
             * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
             */
            public Builder setPointerBorderStyle(ZPBorderStyle value) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).setPointerBorderStyle(value);
                return this;
            }
            /**
             * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
             */
            public Builder setPointerBorderStyle(
                    ZPBorderStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).setPointerBorderStyle(builderForValue);
                return this;
            }
            /**
             * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
             */
            public Builder mergePointerBorderStyle(ZPBorderStyle value) {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).mergePointerBorderStyle(value);
                return this;
            }
            /**
             * <code>.ZPBorderStyle pointerBorderStyle = 4;</code>
             */
            public Builder clearPointerBorderStyle() {
                copyOnWrite();
                ((ZPLinePointerStyle) instance).clearPointerBorderStyle();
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
                    return new ZPLinePointerStyle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "outerRadius_",
                            "innerRadius_",
                            "pointerColor_",
                            "pointerBorderStyle_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002" +
                                    "\t\u0003\u0208\u0004\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPLinePointerStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new ProtoParser();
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
                    return null;
                }
                default: {
                    Errors.unsupportedOperation();
                    break;
                }
            }
            return null;
        }


        private static final ZPLinePointerStyle DEFAULT_INSTANCE;
        static {
            ZPLinePointerStyle defaultInstance = new ZPLinePointerStyle();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ZPLinePointerStyle.class, defaultInstance);
        }

        public static ZPLinePointerStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile MessageParser PARSER;

        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
