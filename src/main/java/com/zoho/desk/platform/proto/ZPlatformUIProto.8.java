package com.zoho.desk.platform.proto;

import com.google.protobuf.b;
import com.google.protobuf.d;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.EnumValueResolver;
import unnamed.EnumVerifier;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.InvalidProtocolException;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.Logger8;
import unnamed.Parser;
import unnamed.ParserImpl;

public final class ZPlatformUIProto {

    public static final class ZPAnimation extends d implements ZPAnimationOrBuilder {

        public enum ZPAnimationType implements Numbered {
            vector(0),
            zoom(1),
            rotate(2),
            random(3),
            collapse(4),
            fadeIn(5),
            fadeOut(6),
            translate(7),
            drag(8),
            UNRECOGNIZED(-1);

            public static final int collapse_VALUE = 4;
            public static final int drag_VALUE = 8;
            public static final int fadeIn_VALUE = 5;
            public static final int fadeOut_VALUE = 6;
            public static final int random_VALUE = 3;
            public static final int rotate_VALUE = 2;
            public static final int translate_VALUE = 7;
            public static final int vector_VALUE = 0;
            public static final int zoom_VALUE = 1;
            public static final EnumValueResolver valueMap;
            public final int number;

            public static final class ZPAnimationTypeVerifier implements EnumVerifier {
                public static final EnumVerifier verifier = new ZPAnimationTypeVerifier();

                @Override
                public boolean isInRange(int number) {
                    return ZPAnimationType.forNumber(number) != null;
                }
            }

            static {
                valueMap = new EnumValueResolver() {
                    @Override
                    public ZPAnimationType findValueByNumber(int number) {
                        return ZPAnimationType.forNumber(number);
                    }
                };
            }

            public static EnumValueResolver internalGetValueMap() {
                return valueMap;
            }

            public static EnumVerifier internalGetVerifier() {
                return ZPAnimationTypeVerifier.verifier;
            }

            @Deprecated
            public static ZPAnimationType valueOf(int value) {
                return forNumber(value);
            }

            ZPAnimationType(int value) {
                this.number = value;
            }

            public static ZPAnimationType forNumber(int value) {
                switch (value) {
                    case 0:
                        return vector;
                    case 1:
                        return zoom;
                    case 2:
                        return rotate;
                    case 3:
                        return random;
                    case 4:
                        return collapse;
                    case 5:
                        return fadeIn;
                    case 6:
                        return fadeOut;
                    case 7:
                        return translate;
                    case 8:
                        return drag;
                    default:
                        return null;
                }
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.number;
                }
                Logger8.error("Can't get the number of an unknown enum value.");
                return 0;
            }
        }

        public static final class ZPAnimationConfiguration extends d implements ZPAnimationConfigurationOrBuilder {

            public static final class ZPPosition extends d implements ZPPositionOrBuilder {
                private static final ZPPosition DEFAULT_INSTANCE = new ZPPosition();
                public static final int ENDX_FIELD_NUMBER = 2;
                public static final int ENDY_FIELD_NUMBER = 4;
                private static volatile Parser PARSER;
                public static final int STARTX_FIELD_NUMBER = 1;
                public static final int STARTY_FIELD_NUMBER = 3;
                private ZPSize endX_;
                private ZPSize endY_;
                private ZPSize startX_;
                private ZPSize startY_;

                static {
                    d.registerDefaultInstance(ZPPosition.class, DEFAULT_INSTANCE);
                }

                public static final class Builder extends b implements ZPPositionOrBuilder {
                    public Builder setEndX(ZPSize.Builder builder) {
                        copyOnWrite();
                        ((ZPPosition) instance).setEndX(builder);
                        return this;
                    }

                    public Builder setEndY(ZPSize.Builder builder) {
                        copyOnWrite();
                        ((ZPPosition) instance).setEndY(builder);
                        return this;
                    }

                    public Builder setStartX(ZPSize.Builder builder) {
                        copyOnWrite();
                        ((ZPPosition) instance).setStartX(builder);
                        return this;
                    }

                    public Builder setStartY(ZPSize.Builder builder) {
                        copyOnWrite();
                        ((ZPPosition) instance).setStartY(builder);
                        return this;
                    }

                    public Builder setEndX(ZPSize size) {
                        copyOnWrite();
                        ((ZPPosition) instance).setEndX(size);
                        return this;
                    }

                    public Builder setEndY(ZPSize size) {
                        copyOnWrite();
                        ((ZPPosition) instance).setEndY(size);
                        return this;
                    }

                    public Builder setStartX(ZPSize size) {
                        copyOnWrite();
                        ((ZPPosition) instance).setStartX(size);
                        return this;
                    }

                    public Builder setStartY(ZPSize size) {
                        copyOnWrite();
                        ((ZPPosition) instance).setStartY(size);
                        return this;
                    }

                    public Builder() {
                        super(ZPPosition.DEFAULT_INSTANCE);
                    }

                    public Builder clearEndX() {
                        copyOnWrite();
                        ((ZPPosition) instance).clearEndX();
                        return this;
                    }

                    public Builder clearEndY() {
                        copyOnWrite();
                        ((ZPPosition) instance).clearEndY();
                        return this;
                    }

                    public Builder clearStartX() {
                        copyOnWrite();
                        ((ZPPosition) instance).clearStartX();
                        return this;
                    }

                    public Builder clearStartY() {
                        copyOnWrite();
                        ((ZPPosition) instance).clearStartY();
                        return this;
                    }

                    @Override
                    public ZPSize getEndX() {
                        return ((ZPPosition) instance).getEndX();
                    }

                    @Override
                    public ZPSize getEndY() {
                        return ((ZPPosition) instance).getEndY();
                    }

                    @Override
                    public ZPSize getStartX() {
                        return ((ZPPosition) instance).getStartX();
                    }

                    @Override
                    public ZPSize getStartY() {
                        return ((ZPPosition) instance).getStartY();
                    }

                    @Override
                    public boolean hasEndX() {
                        return ((ZPPosition) instance).hasEndX();
                    }

                    @Override
                    public boolean hasEndY() {
                        return ((ZPPosition) instance).hasEndY();
                    }

                    @Override
                    public boolean hasStartX() {
                        return ((ZPPosition) instance).hasStartX();
                    }

                    @Override
                    public boolean hasStartY() {
                        return ((ZPPosition) instance).hasStartY();
                    }

                    public Builder mergeEndX(ZPSize size) {
                        copyOnWrite();
                        ((ZPPosition) instance).mergeEndX(size);
                        return this;
                    }

                    public Builder mergeEndY(ZPSize size) {
                        copyOnWrite();
                        ((ZPPosition) instance).mergeEndY(size);
                        return this;
                    }

                    public Builder mergeStartX(ZPSize size) {
                        copyOnWrite();
                        ((ZPPosition) instance).mergeStartX(size);
                        return this;
                    }

                    public Builder mergeStartY(ZPSize size) {
                        copyOnWrite();
                        ((ZPPosition) instance).mergeStartY(size);
                        return this;
                    }
                }

                private ZPPosition() {
                }

                @Override
                public boolean hasStartX() {
                    if (this.startX_ == null) {
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean hasEndX() {
                    if (this.endX_ == null) {
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean hasStartY() {
                    if (this.startY_ == null) {
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean hasEndY() {
                    if (this.endY_ == null) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new ZPPosition();
                        case NEW_BUILDER:
                            return new Builder();
                        case BUILD_MESSAGE_INFO:
                            return d.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t", new Object[]{"startX_", "endX_", "startY_", "endY_"});
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            // The shared parser is created once, on first request.
                            Parser parser = PARSER;
                            if (parser == null) {
                                synchronized (ZPPosition.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        Parser newParser = new ParserImpl();
                                        PARSER = newParser;
                                        parser = newParser;
                                    }
                                }
                            }
                            return parser;
                        case GET_MEMOIZED_IS_INITIALIZED:
                            return Byte.valueOf((byte) 1);
                        case SET_MEMOIZED_IS_INITIALIZED:
                            return null;
                        default:
                            Errors.unsupported();
                            return null;
                    }
                }

                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                }

                public static ZPPosition parseDelimitedFrom(InputStream stream) throws InvalidProtocolException {
                    return d.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
                }

                public static ZPPosition parseFrom(ByteStringValue data) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static Parser parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }

                private void setEndX(ZPSize.Builder builder) {
                    endX_ = (ZPSize) builder.build();
                }

                private void setEndY(ZPSize.Builder builder) {
                    endY_ = (ZPSize) builder.build();
                }

                private void setStartX(ZPSize.Builder builder) {
                    startX_ = (ZPSize) builder.build();
                }

                private void setStartY(ZPSize.Builder builder) {
                    startY_ = (ZPSize) builder.build();
                }

                public static Builder newBuilder(ZPPosition position) {
                    return (Builder) DEFAULT_INSTANCE.createBuilder(position);
                }

                public static ZPPosition parseDelimitedFrom(InputStream stream, ExtensionRegistryLite2 registry) throws InvalidProtocolException {
                    return d.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
                }

                private void setEndX(ZPSize endX_) {
                    endX_.getClass();
                    this.endX_ = endX_;
                }

                private void setEndY(ZPSize endY_) {
                    endY_.getClass();
                    this.endY_ = endY_;
                }

                private void setStartX(ZPSize startX_) {
                    startX_.getClass();
                    this.startX_ = startX_;
                }

                private void setStartY(ZPSize startY_) {
                    startY_.getClass();
                    this.startY_ = startY_;
                }

                public static ZPPosition parseFrom(ByteStringValue data, ExtensionRegistryLite2 registry) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, data, registry);
                }

                public static ZPPosition parseFrom(CodedInputStream2 input) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, input);
                }

                public static ZPPosition parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 registry) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, input, registry);
                }

                public static ZPPosition parseFrom(InputStream stream) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, stream);
                }

                public static ZPPosition parseFrom(InputStream stream, ExtensionRegistryLite2 registry) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, stream, registry);
                }

                public static ZPPosition parseFrom(ByteBuffer buffer) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, buffer);
                }

                public static ZPPosition parseFrom(ByteBuffer buffer, ExtensionRegistryLite2 registry) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, buffer, registry);
                }

                public static ZPPosition parseFrom(byte[] bytes) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, bytes);
                }

                public static ZPPosition parseFrom(byte[] bytes, ExtensionRegistryLite2 registry) throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, bytes, registry);
                }

                private void clearEndX() {
                    endX_ = null;
                }

                private void clearEndY() {
                    endY_ = null;
                }

                private void clearStartX() {
                    startX_ = null;
                }

                private void clearStartY() {
                    startY_ = null;
                }

                public static ZPPosition getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                private void mergeEndX(ZPSize endX_) {
                    endX_.getClass();
                    ZPSize currentEndX = this.endX_;
                    if (currentEndX != null && currentEndX != ZPSize.getDefaultInstance()) {
                        this.endX_ = (ZPSize) ((ZPSize.Builder) ZPSize.newBuilder(this.endX_).mergeFrom(endX_))
                                .buildPartial();
                        return;
                    }
                    this.endX_ = endX_;
                }

                private void mergeEndY(ZPSize endY_) {
                    endY_.getClass();
                    ZPSize currentEndY = this.endY_;
                    if (currentEndY != null && currentEndY != ZPSize.getDefaultInstance()) {
                        this.endY_ = (ZPSize) ((ZPSize.Builder) ZPSize.newBuilder(this.endY_).mergeFrom(endY_))
                                .buildPartial();
                        return;
                    }
                    this.endY_ = endY_;
                }

                private void mergeStartX(ZPSize startX_) {
                    startX_.getClass();
                    ZPSize currentStartX = this.startX_;
                    if (currentStartX != null && currentStartX != ZPSize.getDefaultInstance()) {
                        this.startX_ = (ZPSize) ((ZPSize.Builder) ZPSize.newBuilder(this.startX_).mergeFrom(startX_))
                                .buildPartial();
                        return;
                    }
                    this.startX_ = startX_;
                }

                private void mergeStartY(ZPSize startY_) {
                    startY_.getClass();
                    ZPSize currentStartY = this.startY_;
                    if (currentStartY != null && currentStartY != ZPSize.getDefaultInstance()) {
                        this.startY_ = (ZPSize) ((ZPSize.Builder) ZPSize.newBuilder(this.startY_).mergeFrom(startY_))
                                .buildPartial();
                        return;
                    }
                    this.startY_ = startY_;
                }

                @Override
                public ZPSize getEndX() {
                    ZPSize endX_ = this.endX_;
                    return endX_ == null ? ZPSize.getDefaultInstance() : endX_;
                }

                @Override
                public ZPSize getEndY() {
                    ZPSize endY_ = this.endY_;
                    return endY_ == null ? ZPSize.getDefaultInstance() : endY_;
                }

                @Override
                public ZPSize getStartX() {
                    ZPSize startX_ = this.startX_;
                    return startX_ == null ? ZPSize.getDefaultInstance() : startX_;
                }

                @Override
                public ZPSize getStartY() {
                    ZPSize startY_ = this.startY_;
                    return startY_ == null ? ZPSize.getDefaultInstance() : startY_;
                }
            }

            public interface ZPPositionOrBuilder extends MessageStateOrBuilder {
                @Override
                MessageLite2 getDefaultInstanceForType();

                ZPSize getEndX();

                ZPSize getEndY();

                ZPSize getStartX();

                ZPSize getStartY();

                boolean hasEndX();

                boolean hasEndY();

                boolean hasStartX();

                boolean hasStartY();

                @Override
                boolean isInitialized();
            }
        }

        public interface ZPAnimationConfigurationOrBuilder extends MessageStateOrBuilder {
            float getAlpha();

            int getAngle();

            @Override
            MessageLite2 getDefaultInstanceForType();

            float getDelay();

            ZPlatformUIProtoConstants.ZPSegmentType getDestinationSegment();

            int getDestinationSegmentValue();

            float getDistance();

            float getDuration();

            boolean getReverse();

            float getScale();

            ZPAnimationConfiguration.ZPPosition getTranslationValue();

            float getXPos();

            float getYPos();

            boolean hasTranslationValue();

            @Override
            boolean isInitialized();
        }
    }

    public interface ZPAnimationOrBuilder extends MessageStateOrBuilder {
        ZPAnimation.ZPAnimationType getAnimationType();

        int getAnimationTypeValue();

        ZPAnimation.ZPAnimationConfiguration getConfiguration();

        @Override
        MessageLite2 getDefaultInstanceForType();

        boolean hasConfiguration();

        @Override
        boolean isInitialized();
    }
}
