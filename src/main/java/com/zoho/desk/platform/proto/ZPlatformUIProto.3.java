package com.zoho.desk.platform.proto;

import com.google.protobuf.FloatValue;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.DefaultParser;
import unnamed.EnumVerifier;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.EnumValueResolver;
import unnamed.ExtensionRegistryLite2;
import unnamed.InvalidProtocolException;
import unnamed.Logger8;
import unnamed.MessageLite2;
import unnamed.MessageParser;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {

    public interface ZPChartStyleOrBuilder extends MessageStateOrBuilder {
        ZPAngle getAngle();

        ZPChartGridHLineStyle getBgGridHLineStyle();

        ZPChartSpacing getChartSpacing();

        ZPChartStyle.ZPChartType getChartType();

        int getChartTypeValue();

        String getConditionalChartState();

        ByteStringValue getConditionalChartStateBytes();

        @Override
        MessageLite2 getDefaultInstanceForType();

        FloatValue getElementWidth();

        ZPChartStyle.ZPLabelOrientation getLabelOrientation();

        int getLabelOrientationValue();

        boolean getShowHAxis();

        boolean getShowIndicator();

        boolean getShowVAxis();

        boolean hasAngle();

        boolean hasBgGridHLineStyle();

        boolean hasChartSpacing();

        boolean hasElementWidth();

        @Override
        boolean isInitialized();
    }

    public static final class ZPLineStyle extends GeneratedMessageLite implements ZPLineStyleOrBuilder {

        public enum ZPLineType implements Numbered {
            straight(0),
            curved(1),
            UNRECOGNIZED(-1);

            public static final int straight_VALUE = 0;
            public static final int curved_VALUE = 1;
            public static final EnumValueResolver valueMap = new EnumValueResolver() {
                @Override
                public ZPLineType findValueByNumber(int number) {
                    return ZPLineType.forNumber(number);
                }
            };

            public static EnumValueResolver internalGetValueMap() {
                return valueMap;
            }

            public static EnumVerifier internalGetVerifier() {
                return ZPLineTypeVerifier.verifier;
            }

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    Logger8.fail(
                            "Can't get the number of an unknown enum value.");
                    return 0;
                }
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ZPLineType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return
             *         The enum associated with the given numeric wire value.
             */
            public static ZPLineType forNumber(int value) {
                switch (value) {
                    case 0:
                        return straight;
                    case 1:
                        return curved;
                }
                return null;
            }

            ZPLineType(int value) {
                this.value = value;
            }

            public final int value;

            public static final class ZPLineTypeVerifier implements EnumVerifier {
                public static final EnumVerifier verifier = new ZPLineTypeVerifier();

                @Override
                public boolean isInRange(int num) {
                    return ZPLineType.forNumber(num) != null;
                }
            }
        }

        private ZPLineStyle() {
        }

        private int lineType_;
        private int pathType_;
        private ZPLinePointerStyle linePointerStyle_;
        private FloatValue lineWidth_;

        public static final int LINETYPE_FIELD_NUMBER = 1;
        public static final int PATHTYPE_FIELD_NUMBER = 2;
        public static final int LINEPOINTERSTYLE_FIELD_NUMBER = 3;
        public static final int LINEWIDTH_FIELD_NUMBER = 4;
        private static volatile MessageParser PARSER;
        private static final ZPLineStyle DEFAULT_INSTANCE = new ZPLineStyle();

        static {
            GeneratedMessageLite.registerDefaultInstance(ZPLineStyle.class, DEFAULT_INSTANCE);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ZPLineStyle parseDelimitedFrom(InputStream input) throws InvalidProtocolException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPLineStyle parseFrom(ByteStringValue data) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setLinePointerStyle(ZPLinePointerStyle.Builder builderForValue) {
            linePointerStyle_ = (ZPLinePointerStyle) builderForValue.build();
        }

        private void setLineWidth(FloatValue.Builder builderForValue) {
            lineWidth_ = (FloatValue) builderForValue.build();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPLineStyle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "lineType_",
                            "pathType_",
                            "linePointerStyle_",
                            "lineWidth_",
                    };
                    String info =
                            "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\f\u0002\f\u0003\t\u0004\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPLineStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultParser();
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
                    Errors.unsupported();
                    break;
                }
            }
            return null;
        }

        public static Builder newBuilder(ZPLineStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ZPLineStyle parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtocolException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void setLinePointerStyle(ZPLinePointerStyle value) {
            value.getClass();
            linePointerStyle_ = value;
        }

        private void setLineWidth(FloatValue value) {
            value.getClass();
            lineWidth_ = value;
        }

        public static ZPLineStyle parseFrom(
                ByteStringValue data, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPLineStyle parseFrom(CodedInputStream2 input) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPLineStyle parseFrom(
                CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPLineStyle parseFrom(InputStream input) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPLineStyle parseFrom(
                InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPLineStyle parseFrom(ByteBuffer data) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPLineStyle parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPLineStyle parseFrom(byte[] data) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPLineStyle parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void clearLinePointerStyle() {
            linePointerStyle_ = null;
        }

        private void clearLineType() {
            lineType_ = 0;
        }

        private void clearLineWidth() {
            lineWidth_ = null;
        }

        private void clearPathType() {
            pathType_ = 0;
        }

        public static ZPLineStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeLinePointerStyle(ZPLinePointerStyle value) {
            value.getClass();
            if (linePointerStyle_ != null && linePointerStyle_
                    != ZPLinePointerStyle.getDefaultInstance()) {
                linePointerStyle_ = (ZPLinePointerStyle) ((ZPLinePointerStyle.Builder) ZPLinePointerStyle.newBuilder(linePointerStyle_)
                        .mergeFrom(value)).buildPartial();
            } else {
                linePointerStyle_ = value;
            }
        }

        private void mergeLineWidth(FloatValue value) {
            value.getClass();
            if (lineWidth_ != null && lineWidth_
                    != FloatValue.getDefaultInstance()) {
                lineWidth_ = (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(lineWidth_)
                        .mergeFrom(value)).buildPartial();
            } else {
                lineWidth_ = value;
            }
        }

        private void setLineType(ZPLineType value) {
            value.getClass();
            lineType_ = value.getNumber();
        }

        private void setLineTypeValue(int value) {
            lineType_ = value;
        }

        private void setPathType(ZPLinePathType value) {
            value.getClass();
            pathType_ = value.getNumber();
        }

        private void setPathTypeValue(int value) {
            pathType_ = value;
        }

        @Override
        public ZPLinePointerStyle getLinePointerStyle() {
            return linePointerStyle_ == null ? ZPLinePointerStyle.getDefaultInstance() : linePointerStyle_;
        }

        @Override
        public ZPLineType getLineType() {
            ZPLineType result = ZPLineType.forNumber(lineType_);
            return result == null ? ZPLineType.UNRECOGNIZED : result;
        }

        @Override
        public int getLineTypeValue() {
            return lineType_;
        }

        @Override
        public FloatValue getLineWidth() {
            return lineWidth_ == null ? FloatValue.getDefaultInstance() : lineWidth_;
        }

        @Override
        public ZPLinePathType getPathType() {
            ZPLinePathType result = ZPLinePathType.forNumber(pathType_);
            return result == null ? ZPLinePathType.UNRECOGNIZED : result;
        }

        @Override
        public int getPathTypeValue() {
            return pathType_;
        }

        @Override
        public boolean hasLinePointerStyle() {
            return linePointerStyle_ != null;
        }

        @Override
        public boolean hasLineWidth() {
            return lineWidth_ != null;
        }

        public static final class Builder extends GeneratedMessageLite.Builder implements ZPLineStyleOrBuilder {
            public Builder setLinePointerStyle(ZPLinePointerStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPLineStyle) instance).setLinePointerStyle(builderForValue);
                return this;
            }

            public Builder setLineWidth(FloatValue.Builder builderForValue) {
                copyOnWrite();
                ((ZPLineStyle) instance).setLineWidth(builderForValue);
                return this;
            }

            public Builder setLinePointerStyle(ZPLinePointerStyle value) {
                copyOnWrite();
                ((ZPLineStyle) instance).setLinePointerStyle(value);
                return this;
            }

            public Builder setLineWidth(FloatValue value) {
                copyOnWrite();
                ((ZPLineStyle) instance).setLineWidth(value);
                return this;
            }

            public Builder() {
                super(ZPLineStyle.DEFAULT_INSTANCE);
            }

            public Builder clearLinePointerStyle() {
                copyOnWrite();
                ((ZPLineStyle) instance).clearLinePointerStyle();
                return this;
            }

            public Builder clearLineType() {
                copyOnWrite();
                ((ZPLineStyle) instance).clearLineType();
                return this;
            }

            public Builder clearLineWidth() {
                copyOnWrite();
                ((ZPLineStyle) instance).clearLineWidth();
                return this;
            }

            public Builder clearPathType() {
                copyOnWrite();
                ((ZPLineStyle) instance).clearPathType();
                return this;
            }

            @Override
            public ZPLinePointerStyle getLinePointerStyle() {
                return ((ZPLineStyle) instance).getLinePointerStyle();
            }

            @Override
            public ZPLineType getLineType() {
                return ((ZPLineStyle) instance).getLineType();
            }

            @Override
            public int getLineTypeValue() {
                return ((ZPLineStyle) instance).getLineTypeValue();
            }

            @Override
            public FloatValue getLineWidth() {
                return ((ZPLineStyle) instance).getLineWidth();
            }

            @Override
            public ZPLinePathType getPathType() {
                return ((ZPLineStyle) instance).getPathType();
            }

            @Override
            public int getPathTypeValue() {
                return ((ZPLineStyle) instance).getPathTypeValue();
            }

            @Override
            public boolean hasLinePointerStyle() {
                return ((ZPLineStyle) instance).hasLinePointerStyle();
            }

            @Override
            public boolean hasLineWidth() {
                return ((ZPLineStyle) instance).hasLineWidth();
            }

            public Builder mergeLinePointerStyle(ZPLinePointerStyle value) {
                copyOnWrite();
                ((ZPLineStyle) instance).mergeLinePointerStyle(value);
                return this;
            }

            public Builder mergeLineWidth(FloatValue value) {
                copyOnWrite();
                ((ZPLineStyle) instance).mergeLineWidth(value);
                return this;
            }

            public Builder setLineType(ZPLineType value) {
                copyOnWrite();
                ((ZPLineStyle) instance).setLineType(value);
                return this;
            }

            public Builder setLineTypeValue(int value) {
                copyOnWrite();
                ((ZPLineStyle) instance).setLineTypeValue(value);
                return this;
            }

            public Builder setPathType(ZPLinePathType value) {
                copyOnWrite();
                ((ZPLineStyle) instance).setPathType(value);
                return this;
            }

            public Builder setPathTypeValue(int value) {
                copyOnWrite();
                ((ZPLineStyle) instance).setPathTypeValue(value);
                return this;
            }
        }
    }

    public interface ZPLineStyleOrBuilder extends MessageStateOrBuilder {
        @Override
        MessageLite2 getDefaultInstanceForType();

        ZPLinePointerStyle getLinePointerStyle();

        ZPLineStyle.ZPLineType getLineType();

        int getLineTypeValue();

        FloatValue getLineWidth();

        ZPLinePathType getPathType();

        int getPathTypeValue();

        boolean hasLinePointerStyle();

        boolean hasLineWidth();

        @Override
        boolean isInitialized();
    }

    public static final class ZPChartStyle extends GeneratedMessageLite implements ZPChartStyleOrBuilder {

        /**
         * <code>string conditionalChartState = 10;</code>
         */
        private String conditionalChartState_ = "";

        public static final int CHARTTYPE_FIELD_NUMBER = 1;
        public static final int ELEMENTWIDTH_FIELD_NUMBER = 2;
        public static final int SHOWHAXIS_FIELD_NUMBER = 3;
        public static final int SHOWVAXIS_FIELD_NUMBER = 4;
        public static final int SHOWINDICATOR_FIELD_NUMBER = 5;
        public static final int ANGLE_FIELD_NUMBER = 6;
        public static final int BGGRIDHLINESTYLE_FIELD_NUMBER = 7;
        public static final int LABELORIENTATION_FIELD_NUMBER = 8;
        public static final int CHARTSPACING_FIELD_NUMBER = 9;
        public static final int CONDITIONALCHARTSTATE_FIELD_NUMBER = 10;
        private static final ZPChartStyle DEFAULT_INSTANCE = new ZPChartStyle();
        private static volatile MessageParser PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(ZPChartStyle.class, DEFAULT_INSTANCE);
        }

         /**
         * <code>string conditionalChartState = 10;</code>
         * @return The bytes for conditionalChartState.
         */
        @Override
        public ByteStringValue getConditionalChartStateBytes() {
            return ByteStringValue.copyFromUtf8(conditionalChartState_);
        }

        public static ZPChartStyle parseFrom(ByteBuffer data) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        private int chartType_;
        private FloatValue elementWidth_;
        private boolean showHAxis_;
        private boolean showVAxis_;
        private boolean showIndicator_;
        private ZPAngle angle_;
        private ZPChartGridHLineStyle bgGridHLineStyle_;
        private int labelOrientation_;
        private ZPChartSpacing chartSpacing_;


        private ZPChartStyle() {
        }

        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPChartStyle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "chartType_",
                            "elementWidth_",
                            "showHAxis_",
                            "showVAxis_",
                            "showIndicator_",
                            "angle_",
                            "bgGridHLineStyle_",
                            "labelOrientation_",
                            "chartSpacing_",
                            "conditionalChartState_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\f\u0002\t"
                                    + "\u0003\u0007\u0004\u0007\u0005\u0007\u0006\t\u0007\t\b\f"
                                    + "\t\t\n\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPChartStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultParser();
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
                    Errors.unsupported();
                    break;
                }
            }
            return null;
        }

        private void setAngle(
                ZPAngle.Builder builderForValue) {
            angle_ = (ZPAngle) builderForValue.build();
        }

        private void setAngle(ZPAngle value) {
            value.getClass();
            angle_ = value;
        }

        private void setBgGridHLineStyle(ZPChartGridHLineStyle.Builder builderForValue) {
            bgGridHLineStyle_ = (ZPChartGridHLineStyle) builderForValue.build();
        }

        private void setBgGridHLineStyle(ZPChartGridHLineStyle value) {
            value.getClass();
            bgGridHLineStyle_ = value;
        }

        private void setElementWidth(FloatValue.Builder builderForValue) {
            elementWidth_ = (FloatValue) builderForValue.build();
        }

        private void setElementWidth(FloatValue value) {
            value.getClass();
            elementWidth_ = value;
        }

        public static ZPChartStyle parseFrom(ByteStringValue data) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPChartStyle parseFrom(
                ByteStringValue data, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ZPChartStyle parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPChartStyle parseFrom(byte[] data) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ZPChartStyle parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPChartStyle parseFrom(InputStream input) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPChartStyle parseFrom(
                InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPChartStyle parseDelimitedFrom(InputStream input) throws InvalidProtocolException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPChartStyle parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtocolException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ZPChartStyle parseFrom(CodedInputStream2 input) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPChartStyle parseFrom(
                CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void clearChartType() {

            chartType_ = 0;
        }

        private void clearElementWidth() {
            elementWidth_ = null;
        }

        /**
         * <code>bool showHAxis = 3;</code>
         */
        private void clearShowHAxis() {

            showHAxis_ = false;
        }

        private void clearShowIndicator() {
            showIndicator_ = false;
        }

        private void clearShowVAxis() {
            showVAxis_ = false;
        }

        public static Builder newBuilder(ZPChartStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private void mergeAngle(ZPAngle value) {
            value.getClass();
            if (angle_ != null && angle_
                    != ZPAngle.getDefaultInstance()) {
                angle_ = (ZPAngle) ((ZPAngle.Builder) ZPAngle.newBuilder(angle_).mergeFrom(value)).buildPartial();
            } else {
                angle_ = value;
            }
        }

        private void clearAngle() {
            angle_ = null;
        }

        private void clearBgGridHLineStyle() {
            bgGridHLineStyle_ = null;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
    
        private void clearLabelOrientation() {
            labelOrientation_ = 0;
        }

        private void setChartSpacing(
                ZPChartSpacing.Builder builderForValue) {
            chartSpacing_ = (ZPChartSpacing) builderForValue.build();
        }

        private void setChartSpacing(ZPChartSpacing value) {
            value.getClass();
            chartSpacing_ = value;
        }

        private void clearChartSpacing() {
            chartSpacing_ = null;
        }

        private void clearConditionalChartState() {
            conditionalChartState_ = getDefaultInstance().getConditionalChartState();
        }

        /**
         * <code>string conditionalChartState = 10;</code>
         */
        private void setConditionalChartStateBytes(
                ByteStringValue value) {
            conditionalChartState_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        public static ZPChartStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }
}
