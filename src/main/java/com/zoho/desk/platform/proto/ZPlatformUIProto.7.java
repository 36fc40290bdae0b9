package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.DefaultParser;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.InvalidProtocolException;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Parser;

public final class ZPlatformUIProto {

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

    public static final class ZPAnimation extends GeneratedMessageLite
            implements ZPAnimationOrBuilder {

        private static volatile Parser PARSER;
        private static final ZPAnimation DEFAULT_INSTANCE = new ZPAnimation();
        private int animationType_;
        private ZPAnimationConfiguration configuration_;

        private ZPAnimation() {
        }

        public static ZPAnimation parseFrom(ByteStringValue byteString, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
            return (ZPAnimation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static ZPAnimation parseFrom(CodedInputStream2 input) throws InvalidProtocolException {
            return (ZPAnimation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPAnimation parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
            return (ZPAnimation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPAnimation parseFrom(InputStream input) throws InvalidProtocolException {
            return (ZPAnimation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPAnimation parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
            return (ZPAnimation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPAnimation parseFrom(ByteBuffer data) throws InvalidProtocolException {
            return (ZPAnimation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPAnimation parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
            return (ZPAnimation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPAnimation parseFrom(byte[] data) throws InvalidProtocolException {
            return (ZPAnimation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPAnimation parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
            return (ZPAnimation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void clearAnimationType() {
            this.animationType_ = 0;
        }

        private void clearConfiguration() {
            this.configuration_ = null;
        }

        public static ZPAnimation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeConfiguration(ZPAnimationConfiguration value) {
            value.getClass();
            ZPAnimationConfiguration zPAnimationConfiguration = this.configuration_;
            if (zPAnimationConfiguration != null && zPAnimationConfiguration != ZPAnimationConfiguration.getDefaultInstance()) {
                this.configuration_ = (ZPAnimationConfiguration) ((ZPAnimationConfiguration.Builder) ZPAnimationConfiguration.newBuilder(this.configuration_).mergeFrom(value)).buildPartial();
            } else {
                this.configuration_ = value;
            }
        }

        private void setAnimationType(ZPAnimationType value) {
            value.getClass();
            this.animationType_ = value.getNumber();
        }

        private void setAnimationTypeValue(int value) {
            this.animationType_ = value;
        }

        @Override
        public ZPAnimationType getAnimationType() {
            ZPAnimationType result = ZPAnimationType.forNumber(this.animationType_);
            return result == null ? ZPAnimationType.UNRECOGNIZED : result;
        }

        @Override
        public int getAnimationTypeValue() {
            return this.animationType_;
        }

        @Override
        public ZPAnimationConfiguration getConfiguration() {
            ZPAnimationConfiguration zPAnimationConfiguration = this.configuration_;
            return zPAnimationConfiguration == null ? ZPAnimationConfiguration.getDefaultInstance() : zPAnimationConfiguration;
        }

        @Override
        public boolean hasConfiguration() {
            return this.configuration_ != null;
        }

        public static final class Builder extends GeneratedMessageLite.Builder
                implements ZPAnimationOrBuilder {

            @Override
            public ZPAnimationType getAnimationType() {
                return ((ZPAnimation) instance).getAnimationType();
            }

            @Override
            public int getAnimationTypeValue() {
                return ((ZPAnimation) instance).getAnimationTypeValue();
            }

            @Override
            public ZPAnimationConfiguration getConfiguration() {
                return ((ZPAnimation) instance).getConfiguration();
            }

            @Override
            public boolean hasConfiguration() {
                return ((ZPAnimation) instance).hasConfiguration();
            }

            public Builder() {
                super(ZPAnimation.DEFAULT_INSTANCE);
            }

            public Builder clearAnimationType() {
                copyOnWrite();
                ((ZPAnimation) this.instance).clearAnimationType();
                return this;
            }

            public Builder clearConfiguration() {
                copyOnWrite();
                ((ZPAnimation) this.instance).clearConfiguration();
                return this;
            }

            public Builder mergeConfiguration(ZPAnimationConfiguration value) {
                copyOnWrite();
                ((ZPAnimation) this.instance).mergeConfiguration(value);
                return this;
            }

            public Builder setAnimationType(ZPAnimationType value) {
                copyOnWrite();
                ((ZPAnimation) this.instance).setAnimationType(value);
                return this;
            }

            public Builder setAnimationTypeValue(int value) {
                copyOnWrite();
                ((ZPAnimation) this.instance).setAnimationTypeValue(value);
                return this;
            }

            public Builder setConfiguration(ZPAnimationConfiguration value) {
                copyOnWrite();
                ((ZPAnimation) this.instance).setConfiguration(value);
                return this;
            }

            public Builder setConfiguration(ZPAnimationConfiguration.Builder builderForValue) {
                copyOnWrite();
                ((ZPAnimation) this.instance).setConfiguration(builderForValue);
                return this;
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

        public static final class ZPAnimationConfiguration extends GeneratedMessageLite
                implements ZPAnimationConfigurationOrBuilder {

            public static final int ALPHA_FIELD_NUMBER = 6;
            public static final int ANGLE_FIELD_NUMBER = 5;
            private static volatile Parser PARSER = null;
            public static final int DELAY_FIELD_NUMBER = 8;
            public static final int DESTINATIONSEGMENT_FIELD_NUMBER = 10;
            private static final ZPAnimationConfiguration DEFAULT_INSTANCE = new ZPAnimationConfiguration();
            public static final int DISTANCE_FIELD_NUMBER = 7;
            public static final int DURATION_FIELD_NUMBER = 1;
            public static final int REVERSE_FIELD_NUMBER = 9;
            public static final int SCALE_FIELD_NUMBER = 4;
            public static final int TRANSLATIONVALUE_FIELD_NUMBER = 11;
            public static final int XPOS_FIELD_NUMBER = 2;
            public static final int YPOS_FIELD_NUMBER = 3;
            private float alpha_;
            private int angle_;
            private float delay_;
            private int destinationSegment_;
            private float distance_;
            private float duration_;
            private boolean reverse_;
            private float scale_;
            private ZPPosition translationValue_;
            private float xPos_;
            private float yPos_;

            static {
                GeneratedMessageLite.registerDefaultInstance(ZPAnimationConfiguration.class, DEFAULT_INSTANCE);
            }

            public static final class Builder extends GeneratedMessageLite.Builder
                    implements ZPAnimationConfigurationOrBuilder {

                @Override
                public float getAlpha() {
                    return ((ZPAnimationConfiguration) this.instance).getAlpha();
                }

                @Override
                public int getAngle() {
                    return ((ZPAnimationConfiguration) this.instance).getAngle();
                }

                @Override
                public float getDelay() {
                    return ((ZPAnimationConfiguration) this.instance).getDelay();
                }

                @Override
                public ZPlatformUIProtoConstants.ZPSegmentType getDestinationSegment() {
                    return ((ZPAnimationConfiguration) this.instance).getDestinationSegment();
                }

                @Override
                public int getDestinationSegmentValue() {
                    return ((ZPAnimationConfiguration) this.instance).getDestinationSegmentValue();
                }

                @Override
                public float getDistance() {
                    return ((ZPAnimationConfiguration) this.instance).getDistance();
                }

                @Override
                public float getDuration() {
                    return ((ZPAnimationConfiguration) this.instance).getDuration();
                }

                @Override
                public boolean getReverse() {
                    return ((ZPAnimationConfiguration) this.instance).getReverse();
                }

                @Override
                public float getScale() {
                    return ((ZPAnimationConfiguration) this.instance).getScale();
                }

                @Override
                public ZPPosition getTranslationValue() {
                    return ((ZPAnimationConfiguration) this.instance).getTranslationValue();
                }

                @Override
                public float getXPos() {
                    return ((ZPAnimationConfiguration) this.instance).getXPos();
                }

                @Override
                public float getYPos() {
                    return ((ZPAnimationConfiguration) this.instance).getYPos();
                }

                @Override
                public boolean hasTranslationValue() {
                    return ((ZPAnimationConfiguration) this.instance).hasTranslationValue();
                }

                public Builder() {
                    super(ZPAnimationConfiguration.DEFAULT_INSTANCE);
                }

                public Builder clearAlpha() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearAlpha();
                    return this;
                }

                public Builder clearAngle() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearAngle();
                    return this;
                }

                public Builder clearDelay() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearDelay();
                    return this;
                }

                public Builder clearDestinationSegment() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearDestinationSegment();
                    return this;
                }

                public Builder clearDistance() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearDistance();
                    return this;
                }

                public Builder clearDuration() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearDuration();
                    return this;
                }

                public Builder clearReverse() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearReverse();
                    return this;
                }

                public Builder clearScale() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearScale();
                    return this;
                }

                public Builder clearTranslationValue() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearTranslationValue();
                    return this;
                }

                public Builder clearXPos() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearXPos();
                    return this;
                }

                public Builder clearYPos() {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).clearYPos();
                    return this;
                }

                public Builder mergeTranslationValue(ZPPosition value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).mergeTranslationValue(value);
                    return this;
                }

                public Builder setAlpha(float value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setAlpha(value);
                    return this;
                }

                public Builder setAngle(int value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setAngle(value);
                    return this;
                }

                public Builder setDelay(float value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setDelay(value);
                    return this;
                }

                public Builder setDestinationSegment(ZPlatformUIProtoConstants.ZPSegmentType value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setDestinationSegment(value);
                    return this;
                }

                public Builder setDestinationSegmentValue(int value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setDestinationSegmentValue(value);
                    return this;
                }

                public Builder setDistance(float value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setDistance(value);
                    return this;
                }

                public Builder setDuration(float value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setDuration(value);
                    return this;
                }

                public Builder setReverse(boolean value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setReverse(value);
                    return this;
                }

                public Builder setScale(float value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setScale(value);
                    return this;
                }

                public Builder setTranslationValue(ZPPosition value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setTranslationValue(value);
                    return this;
                }

                public Builder setTranslationValue(ZPPosition.Builder builderForValue) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setTranslationValue(builderForValue);
                    return this;
                }

                public Builder setXPos(float value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setXPos(value);
                    return this;
                }

                public Builder setYPos(float value) {
                    copyOnWrite();
                    ((ZPAnimationConfiguration) this.instance).setYPos(value);
                    return this;
                }
            }

            private ZPAnimationConfiguration() {
            }

            private void clearAlpha() {
                this.alpha_ = 0.0f;
            }

            private void clearAngle() {
                this.angle_ = 0;
            }

            private void clearDelay() {
                this.delay_ = 0.0f;
            }

            private void clearDestinationSegment() {
                this.destinationSegment_ = 0;
            }

            private void clearDistance() {
                this.distance_ = 0.0f;
            }

            private void clearDuration() {
                this.duration_ = 0.0f;
            }

            private void clearReverse() {
                this.reverse_ = false;
            }

            private void clearScale() {
                this.scale_ = 0.0f;
            }

            private void clearTranslationValue() {
                this.translationValue_ = null;
            }

            private void clearXPos() {
                this.xPos_ = 0.0f;
            }

            private void clearYPos() {
                this.yPos_ = 0.0f;
            }

            public static ZPAnimationConfiguration getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private void mergeTranslationValue(ZPPosition value) {
                value.getClass();
                ZPPosition zPPosition = this.translationValue_;
                if (zPPosition != null && zPPosition != ZPPosition.getDefaultInstance()) {
                    this.translationValue_ = (ZPPosition) ((ZPPosition.Builder) ZPPosition.newBuilder(this.translationValue_).mergeFrom(value)).buildPartial();
                } else {
                    this.translationValue_ = value;
                }
            }

            private void setAlpha(float value) {
                this.alpha_ = value;
            }

            private void setAngle(int value) {
                this.angle_ = value;
            }

            private void setDelay(float value) {
                this.delay_ = value;
            }

            private void setDestinationSegment(ZPlatformUIProtoConstants.ZPSegmentType value) {
                value.getClass();
                this.destinationSegment_ = value.getNumber();
            }

            private void setDestinationSegmentValue(int value) {
                this.destinationSegment_ = value;
            }

            private void setDistance(float value) {
                this.distance_ = value;
            }

            private void setDuration(float value) {
                this.duration_ = value;
            }

            private void setReverse(boolean value) {
                this.reverse_ = value;
            }

            private void setScale(float value) {
                this.scale_ = value;
            }

            private void setTranslationValue(ZPPosition value) {
                value.getClass();
                this.translationValue_ = value;
            }

            private void setTranslationValue(ZPPosition.Builder builderForValue) {
                this.translationValue_ = (ZPPosition) builderForValue.build();
            }

            private void setXPos(float value) {
                this.xPos_ = value;
            }

            private void setYPos(float value) {
                this.yPos_ = value;
            }

            @Override
            public float getAlpha() {
                return this.alpha_;
            }

            @Override
            public int getAngle() {
                return this.angle_;
            }

            @Override
            public float getDelay() {
                return this.delay_;
            }

            @Override
            public ZPlatformUIProtoConstants.ZPSegmentType getDestinationSegment() {
                ZPlatformUIProtoConstants.ZPSegmentType result = ZPlatformUIProtoConstants.ZPSegmentType.forNumber(this.destinationSegment_);
                return result == null ? ZPlatformUIProtoConstants.ZPSegmentType.UNRECOGNIZED : result;
            }

            @Override
            public int getDestinationSegmentValue() {
                return this.destinationSegment_;
            }

            @Override
            public float getDistance() {
                return this.distance_;
            }

            @Override
            public float getDuration() {
                return this.duration_;
            }

            @Override
            public boolean getReverse() {
                return this.reverse_;
            }

            @Override
            public float getScale() {
                return this.scale_;
            }

            @Override
            public ZPPosition getTranslationValue() {
                ZPPosition zPPosition = this.translationValue_;
                return zPPosition == null ? ZPPosition.getDefaultInstance() : zPPosition;
            }

            @Override
            public float getXPos() {
                return this.xPos_;
            }

            @Override
            public float getYPos() {
                return this.yPos_;
            }

            @Override
            public boolean hasTranslationValue() {
                return this.translationValue_ != null;
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(ZPAnimationConfiguration prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static ZPAnimationConfiguration parseDelimitedFrom(InputStream input) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static ZPAnimationConfiguration parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ZPAnimationConfiguration parseFrom(ByteStringValue data) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ZPAnimationConfiguration parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ZPAnimationConfiguration parseFrom(CodedInputStream2 input) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ZPAnimationConfiguration parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ZPAnimationConfiguration parseFrom(InputStream input) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ZPAnimationConfiguration parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ZPAnimationConfiguration parseFrom(ByteBuffer data) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ZPAnimationConfiguration parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ZPAnimationConfiguration parseFrom(byte[] data) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ZPAnimationConfiguration parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolException {
                return (ZPAnimationConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Parser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            @Override
            public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        // Encoded field layout for the lite runtime, paired with the field names below
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0004\u0006\u0001\u0007\u0001\b\u0001\t\u0007\n\f\u000b\t", new Object[]{"duration_", "xPos_", "yPos_", "scale_", "angle_", "alpha_", "distance_", "delay_", "reverse_", "destinationSegment_", "translationValue_"});
                    case NEW_MUTABLE_INSTANCE:
                        return new ZPAnimationConfiguration();
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser parser = PARSER;
                        if (parser == null) {
                            synchronized (ZPAnimationConfiguration.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultParser();
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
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
        }
    }

}
