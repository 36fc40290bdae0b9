package com.zoho.desk.platform.proto;

import com.google.protobuf.FloatValue;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.ExtensionRegistryLite2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.DefaultInstanceParser;
import unnamed.InvalidProtoException;
import unnamed.MessageParser;

public final class ZPlatformUIProto {

    public interface ZPAngleOrBuilder extends
            MessageStateOrBuilder {

        @Override
        MessageLite2 getDefaultInstanceForType();

        /**
         * @return Whether the start field is set.
         */
        boolean hasStart();
        /**
         * @return The start.
         */
        FloatValue getStart();

        /**
         * @return Whether the end field is set.
         */
        boolean hasEnd();
        /**
         * @return The end.
         */
        FloatValue getEnd();

        @Override
        boolean isInitialized();
    }

    public  static final class ZPAngle extends
            GeneratedMessageLite implements
            ZPAngleOrBuilder {
        private ZPAngle() {
        }
        public static final int START_FIELD_NUMBER = 5;
        private FloatValue start_;
        /**
         * @return Whether the start field is set.
         */
        @Override
        public boolean hasStart() {
            return start_ != null;
        }
        /**
         * @return The start.
         */
        @Override
        public FloatValue getStart() {
            return start_ == null ? FloatValue.getDefaultInstance() : start_;
        }
        private void setStart(FloatValue value) {
            value.getClass();
            start_ = value;

        }
        private void mergeStart(FloatValue value) {
            value.getClass();
            if (start_ != null &&
                    start_ != FloatValue.getDefaultInstance()) {
                start_ =
                        (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(start_).mergeFrom(value)).buildPartial();
            } else {
                start_ = value;
            }

        }
        private void setStart(
                FloatValue.Builder builderForValue) {
            start_ = (FloatValue) builderForValue.build();
        }
        private void clearStart() {
            start_ = null;

        }

        public static final int END_FIELD_NUMBER = 6;
        private FloatValue end_;
        /**
         * @return Whether the end field is set.
         */
        @Override
        public boolean hasEnd() {
            return end_ != null;
        }
        /**
         * @return The end.
         */
        @Override
        public FloatValue getEnd() {
            return end_ == null ? FloatValue.getDefaultInstance() : end_;
        }
        private void setEnd(FloatValue value) {
            value.getClass();
            end_ = value;

        }
        private void mergeEnd(FloatValue value) {
            value.getClass();
            if (end_ != null &&
                    end_ != FloatValue.getDefaultInstance()) {
                end_ =
                        (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(end_).mergeFrom(value)).buildPartial();
            } else {
                end_ = value;
            }

        }
        private void setEnd(
                FloatValue.Builder builderForValue) {
            end_ = (FloatValue) builderForValue.build();
        }
        private void clearEnd() {
            end_ = null;

        }

        public static ZPAngle parseFrom(ByteBuffer data) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPAngle parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPAngle parseFrom(ByteStringValue data) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPAngle parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPAngle parseFrom(byte[] data) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPAngle parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPAngle parseFrom(InputStream input) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPAngle parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPAngle parseDelimitedFrom(InputStream input) throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPAngle parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPAngle parseFrom(CodedInputStream2 input) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPAngle parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZPAngle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public  final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPAngle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                        "start_",
                        "end_",
                    };
                    String info =
                        "\u0000\u0002\u0000\u0000\u0005\u0006\u0002\u0000\u0000\u0000\u0005\t\u0006\t";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPAngle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser = new DefaultInstanceParser();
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
                    Errors.unreachable();
                    break;
                }
            }
            return null;
        }


        private static final ZPAngle DEFAULT_INSTANCE;
        static {
            ZPAngle defaultInstance = new ZPAngle();
            DEFAULT_INSTANCE
                    = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ZPAngle.class, defaultInstance);
        }

        public static ZPAngle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile MessageParser PARSER;

        public static final class Builder extends
                GeneratedMessageLite.Builder
                 implements
                ZPAngleOrBuilder {
            // Construct using ZPAngle.newBuilder()
            public Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return Whether the start field is set.
             */
            @Override
            public boolean hasStart() {
                return ((ZPAngle) instance).hasStart();
            }
            /**
             * @return The start.
             */
            @Override
            public FloatValue getStart() {
                return ((ZPAngle) instance).getStart();
            }
            public Builder setStart(FloatValue value) {
                copyOnWrite();
                ((ZPAngle) instance).setStart(value);
                return this;
                }
            public Builder setStart(
                FloatValue.Builder builderForValue) {
                copyOnWrite();
                ((ZPAngle) instance).setStart(builderForValue);
                return this;
            }
            public Builder mergeStart(FloatValue value) {
                copyOnWrite();
                ((ZPAngle) instance).mergeStart(value);
                return this;
            }
            public Builder clearStart() {
                copyOnWrite();
                ((ZPAngle) instance).clearStart();
                return this;
            }

            /**
             * @return Whether the end field is set.
             */
            @Override
            public boolean hasEnd() {
                return ((ZPAngle) instance).hasEnd();
            }
            /**
             * @return The end.
             */
            @Override
            public FloatValue getEnd() {
                return ((ZPAngle) instance).getEnd();
            }
            public Builder setEnd(FloatValue value) {
                copyOnWrite();
                ((ZPAngle) instance).setEnd(value);
                return this;
                }
            public Builder setEnd(
                FloatValue.Builder builderForValue) {
                copyOnWrite();
                ((ZPAngle) instance).setEnd(builderForValue);
                return this;
            }
            public Builder mergeEnd(FloatValue value) {
                copyOnWrite();
                ((ZPAngle) instance).mergeEnd(value);
                return this;
            }
            public Builder clearEnd() {
                copyOnWrite();
                ((ZPAngle) instance).clearEnd();
                return this;
            }

        }
    }

    public interface ZPChartSpacingOrBuilder extends
            MessageStateOrBuilder {

        @Override
        MessageLite2 getDefaultInstanceForType();

        /**
         * @return Whether the spanGap field is set.
         */
        boolean hasSpanGap();
        /**
         * @return The spanGap.
         */
        FloatValue getSpanGap();

        /**
         * @return Whether the stackSpacing field is set.
         */
        boolean hasStackSpacing();
        /**
         * @return The stackSpacing.
         */
        FloatValue getStackSpacing();

        /**
         * @return Whether the groupSpacing field is set.
         */
        boolean hasGroupSpacing();
        /**
         * @return The groupSpacing.
         */
        FloatValue getGroupSpacing();

        @Override
        boolean isInitialized();
    }

    public  static final class ZPChartSpacing extends
            GeneratedMessageLite implements
            ZPChartSpacingOrBuilder {
        private ZPChartSpacing() {
        }
        public static final int SPANGAP_FIELD_NUMBER = 1;
        private FloatValue spanGap_;
        /**
         * @return Whether the spanGap field is set.
         */
        @Override
        public boolean hasSpanGap() {
            return spanGap_ != null;
        }
        /**
         * @return The spanGap.
         */
        @Override
        public FloatValue getSpanGap() {
            return spanGap_ == null ? FloatValue.getDefaultInstance() : spanGap_;
        }
        private void setSpanGap(FloatValue value) {
            value.getClass();
            spanGap_ = value;

        }
        private void mergeSpanGap(FloatValue value) {
            value.getClass();
            if (spanGap_ != null &&
                    spanGap_ != FloatValue.getDefaultInstance()) {
                spanGap_ =
                        (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(spanGap_).mergeFrom(value)).buildPartial();
            } else {
                spanGap_ = value;
            }

        }
        private void setSpanGap(
                FloatValue.Builder builderForValue) {
            spanGap_ = (FloatValue) builderForValue.build();
        }
        private void clearSpanGap() {
            spanGap_ = null;

        }

        public static final int STACKSPACING_FIELD_NUMBER = 2;
        private FloatValue stackSpacing_;
        /**
         * @return Whether the stackSpacing field is set.
         */
        @Override
        public boolean hasStackSpacing() {
            return stackSpacing_ != null;
        }
        /**
         * @return The stackSpacing.
         */
        @Override
        public FloatValue getStackSpacing() {
            return stackSpacing_ == null ? FloatValue.getDefaultInstance() : stackSpacing_;
        }
        private void setStackSpacing(FloatValue value) {
            value.getClass();
            stackSpacing_ = value;

        }
        private void mergeStackSpacing(FloatValue value) {
            value.getClass();
            if (stackSpacing_ != null &&
                    stackSpacing_ != FloatValue.getDefaultInstance()) {
                stackSpacing_ =
                        (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(stackSpacing_).mergeFrom(value)).buildPartial();
            } else {
                stackSpacing_ = value;
            }

        }
        private void setStackSpacing(
                FloatValue.Builder builderForValue) {
            stackSpacing_ = (FloatValue) builderForValue.build();
        }
        private void clearStackSpacing() {
            stackSpacing_ = null;

        }

        public static final int GROUPSPACING_FIELD_NUMBER = 3;
        private FloatValue groupSpacing_;
        /**
         * @return Whether the groupSpacing field is set.
         */
        @Override
        public boolean hasGroupSpacing() {
            return groupSpacing_ != null;
        }
        /**
         * @return The groupSpacing.
         */
        @Override
        public FloatValue getGroupSpacing() {
            return groupSpacing_ == null ? FloatValue.getDefaultInstance() : groupSpacing_;
        }
        private void setGroupSpacing(FloatValue value) {
            value.getClass();
            groupSpacing_ = value;

        }
        private void mergeGroupSpacing(FloatValue value) {
            value.getClass();
            if (groupSpacing_ != null &&
                    groupSpacing_ != FloatValue.getDefaultInstance()) {
                groupSpacing_ =
                        (FloatValue) ((FloatValue.Builder) FloatValue.newBuilder(groupSpacing_).mergeFrom(value)).buildPartial();
            } else {
                groupSpacing_ = value;
            }

        }
        private void setGroupSpacing(
                FloatValue.Builder builderForValue) {
            groupSpacing_ = (FloatValue) builderForValue.build();
        }
        private void clearGroupSpacing() {
            groupSpacing_ = null;

        }

        public static ZPChartSpacing parseFrom(ByteBuffer data) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPChartSpacing parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPChartSpacing parseFrom(ByteStringValue data) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPChartSpacing parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPChartSpacing parseFrom(byte[] data) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPChartSpacing parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPChartSpacing parseFrom(InputStream input) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPChartSpacing parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPChartSpacing parseDelimitedFrom(InputStream input) throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPChartSpacing parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPChartSpacing parseFrom(CodedInputStream2 input) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPChartSpacing parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry)
                throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZPChartSpacing prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public  final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPChartSpacing();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                        "spanGap_",
                        "stackSpacing_",
                        "groupSpacing_",
                    };
                    String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t" +
                        "\u0003\t";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPChartSpacing.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser = new DefaultInstanceParser();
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
                    Errors.unreachable();
                    break;
                }
            }
            return null;
        }


        private static final ZPChartSpacing DEFAULT_INSTANCE;
        static {
            ZPChartSpacing defaultInstance = new ZPChartSpacing();
            DEFAULT_INSTANCE
                    = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ZPChartSpacing.class, defaultInstance);
        }

        public static ZPChartSpacing getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile MessageParser PARSER;

        public static final class Builder extends
                GeneratedMessageLite.Builder
                 implements
                ZPChartSpacingOrBuilder {
            // Construct using ZPChartSpacing.newBuilder()
            public Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return Whether the spanGap field is set.
             */
            @Override
            public boolean hasSpanGap() {
                return ((ZPChartSpacing) instance).hasSpanGap();
            }
            /**
             * @return The spanGap.
             */
            @Override
            public FloatValue getSpanGap() {
                return ((ZPChartSpacing) instance).getSpanGap();
            }
            public Builder setSpanGap(FloatValue value) {
                copyOnWrite();
                ((ZPChartSpacing) instance).setSpanGap(value);
                return this;
                }
            public Builder setSpanGap(
                FloatValue.Builder builderForValue) {
                copyOnWrite();
                ((ZPChartSpacing) instance).setSpanGap(builderForValue);
                return this;
            }
            public Builder mergeSpanGap(FloatValue value) {
                copyOnWrite();
                ((ZPChartSpacing) instance).mergeSpanGap(value);
                return this;
            }
            public Builder clearSpanGap() {
                copyOnWrite();
                ((ZPChartSpacing) instance).clearSpanGap();
                return this;
            }

            /**
             * @return Whether the stackSpacing field is set.
             */
            @Override
            public boolean hasStackSpacing() {
                return ((ZPChartSpacing) instance).hasStackSpacing();
            }
            /**
             * @return The stackSpacing.
             */
            @Override
            public FloatValue getStackSpacing() {
                return ((ZPChartSpacing) instance).getStackSpacing();
            }
            public Builder setStackSpacing(FloatValue value) {
                copyOnWrite();
                ((ZPChartSpacing) instance).setStackSpacing(value);
                return this;
                }
            public Builder setStackSpacing(
                FloatValue.Builder builderForValue) {
                copyOnWrite();
                ((ZPChartSpacing) instance).setStackSpacing(builderForValue);
                return this;
            }
            public Builder mergeStackSpacing(FloatValue value) {
                copyOnWrite();
                ((ZPChartSpacing) instance).mergeStackSpacing(value);
                return this;
            }
            public Builder clearStackSpacing() {
                copyOnWrite();
                ((ZPChartSpacing) instance).clearStackSpacing();
                return this;
            }

            /**
             * @return Whether the groupSpacing field is set.
             */
            @Override
            public boolean hasGroupSpacing() {
                return ((ZPChartSpacing) instance).hasGroupSpacing();
            }
            /**
             * @return The groupSpacing.
             */
            @Override
            public FloatValue getGroupSpacing() {
                return ((ZPChartSpacing) instance).getGroupSpacing();
            }
            public Builder setGroupSpacing(FloatValue value) {
                copyOnWrite();
                ((ZPChartSpacing) instance).setGroupSpacing(value);
                return this;
                }
            public Builder setGroupSpacing(
                FloatValue.Builder builderForValue) {
                copyOnWrite();
                ((ZPChartSpacing) instance).setGroupSpacing(builderForValue);
                return this;
            }
            public Builder mergeGroupSpacing(FloatValue value) {
                copyOnWrite();
                ((ZPChartSpacing) instance).mergeGroupSpacing(value);
                return this;
            }
            public Builder clearGroupSpacing() {
                copyOnWrite();
                ((ZPChartSpacing) instance).clearGroupSpacing();
                return this;
            }

        }
    }


}
