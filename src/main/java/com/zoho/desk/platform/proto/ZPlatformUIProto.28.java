package com.zoho.desk.platform.proto;

import com.google.protobuf.FloatValue;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.EnumValueResolver;
import unnamed.EnumVerifier;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.InvalidProtocolException;
import unnamed.Logger8;
import unnamed.MessageLite2;
import unnamed.MessageParser;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.ParserImpl;
import unnamed.ProtobufArrayList;
import unnamed.ProtobufList;

public final class ZPlatformUIProto {

    public static final class ZPItemStyle extends GeneratedMessageLite implements ZPItemStyleOrBuilder {

        public static final class ZPItemCornerRadius extends GeneratedMessageLite implements ZPItemCornerRadiusOrBuilder {
            public static final int ALL_FIELD_NUMBER = 1;
            public static final int BOTTOMLEFT_FIELD_NUMBER = 4;
            public static final int BOTTOMRIGHT_FIELD_NUMBER = 5;
            private static volatile MessageParser PARSER;
            public static final int TOPLEFT_FIELD_NUMBER = 2;
            public static final int TOPRIGHT_FIELD_NUMBER = 3;
            private static final ZPItemCornerRadius DEFAULT_INSTANCE = new ZPItemCornerRadius();
            private FloatValue all_;
            private FloatValue bottomLeft_;
            private FloatValue bottomRight_;
            private FloatValue topLeft_;
            private FloatValue topRight_;

            static {
                GeneratedMessageLite.registerDefaultInstance(ZPItemCornerRadius.class, DEFAULT_INSTANCE);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static ZPItemCornerRadius parseDelimitedFrom(InputStream stream) throws InvalidProtocolException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
            }

            public static ZPItemCornerRadius parseFrom(ByteStringValue data) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static MessageParser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            private void setAll(FloatValue.Builder builder) {
                all_ = (FloatValue) builder.build();
            }

            private void setBottomLeft(FloatValue.Builder builder) {
                bottomLeft_ = (FloatValue) builder.build();
            }

            private void setBottomRight(FloatValue.Builder builder) {
                bottomRight_ = (FloatValue) builder.build();
            }

            private void setTopLeft(FloatValue.Builder builder) {
                topLeft_ = (FloatValue) builder.build();
            }

            private void setTopRight(FloatValue.Builder builder) {
                topRight_ = (FloatValue) builder.build();
            }

            @Override
            public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new ZPItemCornerRadius();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        {
                            Object[] objects = {"all_", "topLeft_", "topRight_", "bottomLeft_", "bottomRight_"};
                            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                    "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t", objects);
                        }
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        {
                            // Lazily created, double-checked parser instance
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                MessageParser created;
                                synchronized (ZPItemCornerRadius.class) {
                                    created = PARSER;
                                    if (created == null) {
                                        created = new ParserImpl();
                                        PARSER = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        break;
                    default:
                        Errors.unsupported();
                        break;
                }
                return null;
            }

            public static Builder newBuilder(ZPItemCornerRadius radius) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(radius);
            }

            public static ZPItemCornerRadius parseDelimitedFrom(InputStream stream, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
            }

            private void setAll(FloatValue value) {
                value.getClass();
                this.all_ = value;
            }

            private void setBottomLeft(FloatValue value) {
                value.getClass();
                this.bottomLeft_ = value;
            }

            private void setBottomRight(FloatValue value) {
                value.getClass();
                this.bottomRight_ = value;
            }

            private void setTopLeft(FloatValue value) {
                value.getClass();
                this.topLeft_ = value;
            }

            private void setTopRight(FloatValue value) {
                value.getClass();
                this.topRight_ = value;
            }

            public static ZPItemCornerRadius parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ZPItemCornerRadius parseFrom(CodedInputStream2 input) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ZPItemCornerRadius parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ZPItemCornerRadius parseFrom(InputStream stream) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
            }

            public static ZPItemCornerRadius parseFrom(InputStream stream, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
            }

            public static ZPItemCornerRadius parseFrom(ByteBuffer buffer) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
            }

            public static ZPItemCornerRadius parseFrom(ByteBuffer buffer, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
            }

            public static ZPItemCornerRadius parseFrom(byte[] data) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ZPItemCornerRadius parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            private ZPItemCornerRadius() {}

            private void clearAll() {
                all_ = null;
            }

            private void clearBottomLeft() {
                bottomLeft_ = null;
            }

            private void clearBottomRight() {
                bottomRight_ = null;
            }

            private void clearTopLeft() {
                topLeft_ = null;
            }

            private void clearTopRight() {
                topRight_ = null;
            }

            public static ZPItemCornerRadius getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private void mergeAll(FloatValue value) {
                value.getClass();
                FloatValue current = this.all_;
                if (current != null && current != FloatValue.getDefaultInstance()) {
                    this.all_ = (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(this.all_).mergeFrom(value))
                            .buildPartial();
                    return;
                }
                this.all_ = value;
            }

            private void mergeBottomLeft(FloatValue value) {
                value.getClass();
                FloatValue current = this.bottomLeft_;
                if (current != null && current != FloatValue.getDefaultInstance()) {
                    this.bottomLeft_ = (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(this.bottomLeft_)
                            .mergeFrom(value)).buildPartial();
                    return;
                }
                this.bottomLeft_ = value;
            }

            private void mergeBottomRight(FloatValue value) {
                value.getClass();
                FloatValue current = this.bottomRight_;
                if (current != null && current != FloatValue.getDefaultInstance()) {
                    this.bottomRight_ = (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(this.bottomRight_)
                            .mergeFrom(value)).buildPartial();
                    return;
                }
                this.bottomRight_ = value;
            }

            private void mergeTopLeft(FloatValue value) {
                value.getClass();
                FloatValue current = this.topLeft_;
                if (current != null && current != FloatValue.getDefaultInstance()) {
                    this.topLeft_ = (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(this.topLeft_)
                            .mergeFrom(value)).buildPartial();
                    return;
                }
                this.topLeft_ = value;
            }

            private void mergeTopRight(FloatValue value) {
                value.getClass();
                FloatValue current = this.topRight_;
                if (current != null && current != FloatValue.getDefaultInstance()) {
                    this.topRight_ = (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(this.topRight_)
                            .mergeFrom(value)).buildPartial();
                    return;
                }
                this.topRight_ = value;
            }

            @Override
            public FloatValue getAll() {
                FloatValue all_ = this.all_;
                return all_ == null ? FloatValue.getDefaultInstance() : all_;
            }

            @Override
            public FloatValue getBottomLeft() {
                FloatValue bottomLeft_ = this.bottomLeft_;
                return bottomLeft_ == null ? FloatValue.getDefaultInstance() : bottomLeft_;
            }

            @Override
            public FloatValue getBottomRight() {
                FloatValue bottomRight_ = this.bottomRight_;
                return bottomRight_ == null ? FloatValue.getDefaultInstance() : bottomRight_;
            }

            @Override
            public FloatValue getTopLeft() {
                FloatValue topLeft_ = this.topLeft_;
                return topLeft_ == null ? FloatValue.getDefaultInstance() : topLeft_;
            }

            @Override
            public FloatValue getTopRight() {
                FloatValue topRight_ = this.topRight_;
                return topRight_ == null ? FloatValue.getDefaultInstance() : topRight_;
            }

            @Override
            public boolean hasAll() {
                return all_ != null;
            }

            @Override
            public boolean hasBottomLeft() {
                return bottomLeft_ != null;
            }

            @Override
            public boolean hasBottomRight() {
                return bottomRight_ != null;
            }

            @Override
            public boolean hasTopLeft() {
                return topLeft_ != null;
            }

            @Override
            public boolean hasTopRight() {
                return topRight_ != null;
            }

            public static final class Builder extends GeneratedMessageLite.Builder implements ZPItemCornerRadiusOrBuilder {
                public Builder setAll(FloatValue.Builder builder) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setAll(builder);
                    return this;
                }

                public Builder setBottomLeft(FloatValue.Builder builder) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setBottomLeft(builder);
                    return this;
                }

                public Builder setBottomRight(FloatValue.Builder builder) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setBottomRight(builder);
                    return this;
                }

                public Builder setTopLeft(FloatValue.Builder builder) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setTopLeft(builder);
                    return this;
                }

                public Builder setTopRight(FloatValue.Builder builder) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setTopRight(builder);
                    return this;
                }

                public Builder setAll(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setAll(value);
                    return this;
                }

                public Builder setBottomLeft(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setBottomLeft(value);
                    return this;
                }

                public Builder setBottomRight(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setBottomRight(value);
                    return this;
                }

                public Builder setTopLeft(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setTopLeft(value);
                    return this;
                }

                public Builder setTopRight(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).setTopRight(value);
                    return this;
                }

                public Builder() {
                    super(ZPItemCornerRadius.DEFAULT_INSTANCE);
                }

                public Builder clearAll() {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).clearAll();
                    return this;
                }

                public Builder clearBottomLeft() {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).clearBottomLeft();
                    return this;
                }

                public Builder clearBottomRight() {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).clearBottomRight();
                    return this;
                }

                public Builder clearTopLeft() {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).clearTopLeft();
                    return this;
                }

                public Builder clearTopRight() {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).clearTopRight();
                    return this;
                }

                @Override
                public FloatValue getAll() {
                    return ((ZPItemCornerRadius) instance).getAll();
                }

                @Override
                public FloatValue getBottomLeft() {
                    return ((ZPItemCornerRadius) instance).getBottomLeft();
                }

                @Override
                public FloatValue getBottomRight() {
                    return ((ZPItemCornerRadius) instance).getBottomRight();
                }

                @Override
                public FloatValue getTopLeft() {
                    return ((ZPItemCornerRadius) instance).getTopLeft();
                }

                @Override
                public FloatValue getTopRight() {
                    return ((ZPItemCornerRadius) instance).getTopRight();
                }

                @Override
                public boolean hasAll() {
                    return ((ZPItemCornerRadius) instance).hasAll();
                }

                @Override
                public boolean hasBottomLeft() {
                    return ((ZPItemCornerRadius) instance).hasBottomLeft();
                }

                @Override
                public boolean hasBottomRight() {
                    return ((ZPItemCornerRadius) instance).hasBottomRight();
                }

                @Override
                public boolean hasTopLeft() {
                    return ((ZPItemCornerRadius) instance).hasTopLeft();
                }

                @Override
                public boolean hasTopRight() {
                    return ((ZPItemCornerRadius) instance).hasTopRight();
                }

                public Builder mergeAll(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).mergeAll(value);
                    return this;
                }

                public Builder mergeBottomLeft(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).mergeBottomLeft(value);
                    return this;
                }

                public Builder mergeBottomRight(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).mergeBottomRight(value);
                    return this;
                }

                public Builder mergeTopLeft(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).mergeTopLeft(value);
                    return this;
                }

                public Builder mergeTopRight(FloatValue value) {
                    copyOnWrite();
                    ((ZPItemCornerRadius) instance).mergeTopRight(value);
                    return this;
                }
            }
        }

        public interface ZPItemCornerRadiusOrBuilder extends MessageStateOrBuilder {
            FloatValue getAll();

            FloatValue getBottomLeft();

            FloatValue getBottomRight();

            @Override
            MessageLite2 getDefaultInstanceForType();

            FloatValue getTopLeft();

            FloatValue getTopRight();

            boolean hasAll();

            boolean hasBottomLeft();

            boolean hasBottomRight();

            boolean hasTopLeft();

            boolean hasTopRight();

            @Override
            boolean isInitialized();
        }

        public enum ZPSeparatorType implements Numbered {
            line(0),
            dot(1),
            space(2),
            dashed(3),
            UNRECOGNIZED(-1);

            public static final int dashed_VALUE = 3;
            public static final int dot_VALUE = 1;
            public static final int line_VALUE = 0;
            public static final int space_VALUE = 2;
            public static final EnumValueResolver valueMap = new EnumValueResolver() {
                @Override
                public ZPSeparatorType findValueByNumber(int i) {
                    return ZPSeparatorType.forNumber(i);
                }
            };
            public final int number;

            public static final class ZPSeparatorTypeVerifier implements EnumVerifier {
                public static final EnumVerifier verifier = new ZPSeparatorTypeVerifier();

                @Override
                public boolean isInRange(int i) {
                    return ZPSeparatorType.forNumber(i) != null;
                }
            }

            ZPSeparatorType(int i) {
                this.number = i;
            }

            @Deprecated
            public static ZPSeparatorType valueOf(int i) {
                return forNumber(i);
            }

            public static ZPSeparatorType forNumber(int i) {
                if (i == 0) {
                    return line;
                }
                if (i == 1) {
                    return dot;
                }
                if (i == 2) {
                    return space;
                }
                if (i != 3) {
                    return null;
                }
                return dashed;
            }

            public static EnumValueResolver internalGetValueMap() {
                return valueMap;
            }

            public static EnumVerifier internalGetVerifier() {
                return ZPSeparatorTypeVerifier.verifier;
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.number;
                }
                Logger8.warn("Can't get the number of an unknown enum value.");
                return 0;
            }
        }
    }

    public interface ZPItemStyleOrBuilder extends MessageStateOrBuilder {
        String getBgColorId();

        ByteStringValue getBgColorIdBytes();

        ZPBorderStyle getBorderStyle();

        ZPButtonStyle getButtonStyle();

        ZPChartStyle getChartStyle();

        ZPCheckBoxStyle getCheckBoxStyle();

        ZPItemStyle.ZPItemCornerRadius getCornerRadius();

        @Override
        MessageLite2 getDefaultInstanceForType();

        ZPGradientStyle getGradientStyle();

        ZPImageStyle getImageStyle();

        boolean getIsHide();

        ZPLineStyle getLineStyle();

        ZPListStyle getListStyle();

        ZPMapAccessoryStyle getMapAccessoryStyle();

        ZPPickerStyle getPickerStyle();

        ZPScrollStyle getScrollStyle();

        ZPListSectionStyle getSectionStyle();

        ZPItemStyle.ZPSeparatorType getSeparatorType();

        int getSeparatorTypeValue();

        ZPShadowStyle getShadowStyle();

        ZPTabViewStyle getTabViewStyle();

        ZPTextStyle getTextStyle();

        String getTintColorId();

        ByteStringValue getTintColorIdBytes();

        boolean hasBorderStyle();

        boolean hasButtonStyle();

        boolean hasChartStyle();

        boolean hasCheckBoxStyle();

        boolean hasCornerRadius();

        boolean hasGradientStyle();

        boolean hasImageStyle();

        boolean hasLineStyle();

        boolean hasListStyle();

        boolean hasMapAccessoryStyle();

        boolean hasPickerStyle();

        boolean hasScrollStyle();

        boolean hasSectionStyle();

        boolean hasShadowStyle();

        boolean hasTabViewStyle();

        boolean hasTextStyle();

        @Override
        boolean isInitialized();
    }

    public static final class ZPSegment extends GeneratedMessageLite implements ZPSegmentOrBuilder {
        public static final int ACTIONS_FIELD_NUMBER = 4;
        public static final int CONDITIONALSTYLE_UID_FIELD_NUMBER = 8;
        public static final int CONFIGURATION_FIELD_NUMBER = 6;
        public static final int INCLUDEPATTERN_ID_FIELD_NUMBER = 7;
        private static volatile MessageParser PARSER;
        public static final int PATTERNS_FIELD_NUMBER = 5;
        public static final int SEGMENTANIMATION_FIELD_NUMBER = 9;
        public static final int SEGMENTSIZEATTRIBUTE_FIELD_NUMBER = 3;
        public static final int SEGMENTTYPE_FIELD_NUMBER = 1;
        public static final int STYLE_FIELD_NUMBER = 2;
        private static final ZPSegment DEFAULT_INSTANCE = new ZPSegment();
        private ZPSegmentConfiguration configuration_;
        private ZPSizeAttribute segmentSizeAttribute_;
        private int segmentType_;
        private ZPItemStyle style_;
        private ProtobufList actions_ = emptyProtobufList();
        private ProtobufList patterns_ = emptyProtobufList();
        private String includePatternId_ = "";
        private String conditionalStyleUid_ = "";
        private ProtobufList segmentAnimation_ = emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(ZPSegment.class, DEFAULT_INSTANCE);
        }

        private void addActions(int i, ZPAction.Builder builder) {
            ensureActionsIsMutable();
            actions_.add(i, (ZPAction) builder.build());
        }

        private void addPatterns(int i, ZPItem.Builder builder) {
            ensurePatternsIsMutable();
            patterns_.add(i, (ZPItem) builder.build());
        }

        private void addSegmentAnimation(int i, ZPSegmentAnimation.Builder builder) {
            ensureSegmentAnimationIsMutable();
            segmentAnimation_.add(i, (ZPSegmentAnimation) builder.build());
        }

        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void ensureActionsIsMutable() {
            ProtobufList protobufList = this.actions_;
            if (!((ProtobufArrayList) protobufList).mutable) {
                this.actions_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void ensurePatternsIsMutable() {
            ProtobufList protobufList = this.patterns_;
            if (!((ProtobufArrayList) protobufList).mutable) {
                this.patterns_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void ensureSegmentAnimationIsMutable() {
            ProtobufList protobufList = this.segmentAnimation_;
            if (!((ProtobufArrayList) protobufList).mutable) {
                this.segmentAnimation_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ZPSegment parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPSegment parseFrom(ByteStringValue byteStringValue) throws InvalidProtocolException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringValue);
        }

        private void setActions(int i, ZPAction.Builder builder) {
            ensureActionsIsMutable();
            actions_.set(i, (ZPAction) builder.build());
        }
    }

}
