package com.zoho.desk.platform.proto;
import com.google.protobuf.b;
import com.google.protobuf.d;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.EnumVerifier;
import unnamed.ExtensionRegistryLite2;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.MessageParserImpl;
import unnamed.ViewAndMathUtils;
import unnamed.InvalidProtocolException;
import unnamed.MessageParser;
import unnamed.CodedInputStream2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.Logger8;
import unnamed.EnumValueResolver;

public final class ZPlatformUIProto {

    public interface ZPScreenOrBuilder extends
            MessageStateOrBuilder {

        int getTypeOfrenderValue();

        ZPScreen.ZPRenderType getTypeOfrender();

        String getUid();

        ByteStringValue
                getUidBytes();

        List<ZPSegment>
        getSegmentsList();

        ZPSegment getSegments(int index);

        int getSegmentsCount();

        boolean hasPassOnAction();

        ZPAction getPassOnAction();

        int getScreenTypeValue();

        ZPlatformUIProtoConstants.ZPScreenType getScreenType();

        String getRUid();

        ByteStringValue
                getRUidBytes();

        boolean hasConfiguration();

        ZPScreen.ZPScreenConfiguration getConfiguration();

        String getModule();

        ByteStringValue
                getModuleBytes();

        int getScrollAnimationTypeValue();

        ZPScreen.ZPScrollAnimationType getScrollAnimationType();

        @Override
        MessageLite2 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public  static final class ZPScreen extends d implements
            ZPScreenOrBuilder {

        public  static final class ZPScreenConfiguration extends d implements
                ZPScreenConfigurationOrBuilder {

            public static final int DETENTSTATE_FIELD_NUMBER = 2;
            public static final int DRAWER_FIELD_NUMBER = 1;
            public static final int GRAVITY_FIELD_NUMBER = 5;
            public static final int INITIALLOADERPATTERN_FIELD_NUMBER = 3;
            public static final int ISINTERACTIVEDISMISSDISABLED_FIELD_NUMBER = 4;

            public  static final class ZPDrawer extends d implements
                    ZPDrawerOrBuilder {

                public static final int DESTINATION_ID_FIELD_NUMBER = 2;

                public static ZPDrawer parseFrom(
                        ByteStringValue data)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, data);
                }
                public static ZPDrawer parseFrom(
                        ByteStringValue data, ExtensionRegistryLite2 registry)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, data, registry);
                }
                public static ZPDrawer parseFrom(
                        CodedInputStream2 input)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, input);
                }
                public static ZPDrawer parseFrom(
                        CodedInputStream2 input, ExtensionRegistryLite2 registry)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, input, registry);
                }
                public static ZPDrawer parseFrom(
                        InputStream input)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, input);
                }
                public static ZPDrawer parseFrom(
                        InputStream input, ExtensionRegistryLite2 registry)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, input, registry);
                }
                public static ZPDrawer parseFrom(
                        ByteBuffer data)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, data);
                }
                public static ZPDrawer parseFrom(
                        ByteBuffer data, ExtensionRegistryLite2 registry)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, data, registry);
                }
                public static ZPDrawer parseFrom(
                        byte[] data)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, data);
                }
                public static ZPDrawer parseFrom(
                        byte[] data, ExtensionRegistryLite2 registry)
                        throws InvalidProtocolException {
                    return d.parseFrom(DEFAULT_INSTANCE, data, registry);
                }
                public static ZPDrawer parseDelimitedFrom(
                        InputStream input)
                        throws InvalidProtocolException {
                    return d.parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }
                public static ZPDrawer parseDelimitedFrom(
                        InputStream input, ExtensionRegistryLite2 registry)
                        throws InvalidProtocolException {
                    return d.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
                }
                public static Builder newBuilder() {
                    return (Builder) ZPDrawer.DEFAULT_INSTANCE.createBuilder();
                }
                public static Builder newBuilder(ZPDrawer prototype) {
                    return (Builder) ZPDrawer.DEFAULT_INSTANCE.createBuilder(prototype);
                }

                @Override

                public String getDestinationId() {
                    return destinationId_;
                }

                @Override
                public ByteStringValue
                        getDestinationIdBytes() {
                    return ByteStringValue.fromString(destinationId_);
                }

                public static ZPDrawer getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static MessageParser parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }

                public  static final class Builder extends
                        b implements
                        ZPDrawerOrBuilder {
                    public Builder() {
                        super(ZPDrawer.DEFAULT_INSTANCE);
                    }


                    @Override
                    public String getDestinationId() {
                        return ((ZPDrawer) instance).getDestinationId();
                    }

                    @Override
                    public ByteStringValue
                            getDestinationIdBytes() {
                        return ((ZPDrawer) instance).getDestinationIdBytes();
                    }

                    public Builder setDestinationId(
                            String value) {
                        copyOnWrite();
                        ((ZPDrawer) instance).setDestinationId(value);
                        return this;
                    }

                    public Builder clearDestinationId() {
                        copyOnWrite();
                        ((ZPDrawer) instance).clearDestinationId();
                        return this;
                    }

                    public Builder setDestinationIdBytes(
                            ByteStringValue value) {
                        copyOnWrite();
                        ((ZPDrawer) instance).setDestinationIdBytes(value);
                        return this;
                    }
                }

                @Override
                public final Object dynamicMethod(
                        MethodToInvoke method,
                        Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE: {
                            return new ZPDrawer();
                        }
                        case NEW_BUILDER: {
                            return new Builder();
                        }
                        case BUILD_MESSAGE_INFO: {
                            Object[] objects = new Object[] {
                                    "destinationId_",
                            };
                            // Encoded field layout for the message schema
                            String info =
                                    "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0000\u0000\u0002\u0208";
                            return d.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                        }
                        case GET_DEFAULT_INSTANCE: {
                            return DEFAULT_INSTANCE;
                        }
                        case GET_PARSER: {
                            // Lazily creates the shared parser
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                synchronized (ZPDrawer.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        PARSER =
                                                parser = new MessageParserImpl();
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
                            Errors.throwUnsupported();
                            return null;
                        }
                    }
                }


                private static final ZPDrawer DEFAULT_INSTANCE = new ZPDrawer();
                static {
                    d.registerDefaultInstance(
                            ZPDrawer.class, DEFAULT_INSTANCE);
                }

                private static volatile MessageParser PARSER;

                private String destinationId_ = "";

                private ZPDrawer() {
                }
                private void clearDestinationId() {
                    destinationId_ = getDefaultInstance().getDestinationId();
                }

                private void setDestinationId(
                        String value) {
                    value.getClass();
                    destinationId_ = value;

                }

                private void setDestinationIdBytes(
                        ByteStringValue value) {
                    destinationId_ = ViewAndMathUtils.toUtf8String(value, value);
                }
            }

            public interface ZPDrawerOrBuilder extends
                    MessageStateOrBuilder {

                @Override
                MessageLite2 getDefaultInstanceForType();

                String getDestinationId();

                ByteStringValue
                        getDestinationIdBytes();

                @Override
                boolean isInitialized();
            }

            public enum ZPDetentState
                    implements Numbered {

                auto(0),
                full(1),
                halfExpandable(2),
                autoExpandable(3),
                UNRECOGNIZED(-1),
                ;

                public static final int auto_VALUE = 0;
                public static final int full_VALUE = 1;
                public static final int halfExpandable_VALUE = 2;
                public static final int autoExpandable_VALUE = 3;

                // Resolves wire numbers back to constants
                public static final EnumValueResolver valueMap = new EnumValueResolver() {
                    @Override
                    public ZPDetentState findValueByNumber(int number) {
                        return ZPDetentState.forNumber(number);
                    }
                };


                @Override
                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        Logger8
                                .warn("Can't get the number of an unknown enum value.");
                        return 0;
                    }
                    return this.number;
                }

                /**
                 * @param value The number of the enum to look for.
                 * @return The enum associated with the given number.
                 * @deprecated Use {@link #forNumber(int)} instead.
                 */
                @Deprecated
                public static ZPDetentState valueOf(int value) {
                    return forNumber(value);
                }

                /**
                 * @param value The number of the enum to look for.
                 * @return The enum associated with the given number, or null if no such value exists.
                 */
                public static ZPDetentState forNumber(int value) {
                    switch (value) {
                        case 0:
                            return auto;
                        case 1:
                            return full;
                        case 2:
                            return halfExpandable;
                        case 3:
                            return autoExpandable;
                        default:
                            return null;
                    }
                }

                public static EnumValueResolver internalGetValueMap() {
                    return valueMap;
                }


                public static EnumVerifier internalGetVerifier() {
                    return ZPDetentStateVerifier.INSTANCE;
                }

                public static final class  ZPDetentStateVerifier implements
                        EnumVerifier {
                    public static final EnumVerifier
                            INSTANCE = new ZPDetentStateVerifier();
                    @Override
                    public boolean isInRange(int number) {
                        return ZPDetentState.forNumber(number) != null;
                    }
                }

                public final int number;

                private ZPDetentState(int value) {
                    this.number = value;
                }
            }

            public static ZPScreenConfiguration parseFrom(
                    ByteStringValue data)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static ZPScreenConfiguration parseFrom(
                    ByteStringValue data, ExtensionRegistryLite2 registry)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, data, registry);
            }
            public static ZPScreenConfiguration parseFrom(
                    CodedInputStream2 input)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, input);
            }
            public static ZPScreenConfiguration parseFrom(
                    CodedInputStream2 input, ExtensionRegistryLite2 registry)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, input, registry);
            }
            public static ZPScreenConfiguration parseFrom(
                    InputStream input)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, input);
            }
            public static ZPScreenConfiguration parseFrom(
                    InputStream input, ExtensionRegistryLite2 registry)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, input, registry);
            }
            public static ZPScreenConfiguration parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static ZPScreenConfiguration parseFrom(
                    ByteBuffer data, ExtensionRegistryLite2 registry)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, data, registry);
            }
            public static ZPScreenConfiguration parseFrom(
                    byte[] data)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, data);
            }
            public static ZPScreenConfiguration parseFrom(
                    byte[] data, ExtensionRegistryLite2 registry)
                    throws InvalidProtocolException {
                return d.parseFrom(DEFAULT_INSTANCE, data, registry);
            }
            public static ZPScreenConfiguration parseDelimitedFrom(
                    InputStream input)
                    throws InvalidProtocolException {
                return d.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static ZPScreenConfiguration parseDelimitedFrom(
                    InputStream input, ExtensionRegistryLite2 registry)
                    throws InvalidProtocolException {
                return d.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
            }
            public static Builder newBuilder() {
                return (Builder) ZPScreenConfiguration.DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(ZPScreenConfiguration prototype) {
                return (Builder) ZPScreenConfiguration.DEFAULT_INSTANCE.createBuilder(prototype);
            }

            @Override

            public boolean hasDrawer() {
                return drawer_ != null;
            }

            @Override

            public ZPDrawer getDrawer() {
                return drawer_ == null ? ZPDrawer.getDefaultInstance() : drawer_;
            }

            @Override
            public int getDetentStateValue() {
                return detentState_;
            }

            @Override
            public ZPDetentState getDetentState() {
                ZPDetentState result = ZPDetentState.forNumber(detentState_);
                return result == null ? ZPDetentState.UNRECOGNIZED : result;
            }

            @Override

            public String getInitialLoaderPattern() {
                return initialLoaderPattern_;
            }

            @Override
            public ByteStringValue
            getInitialLoaderPatternBytes() {
                return ByteStringValue.fromString(initialLoaderPattern_);
            }

            @Override
            public boolean getIsInteractiveDismissDisabled() {
                return isInteractiveDismissDisabled_;
            }

            @Override
            public int getGravityValue() {
                return gravity_;
            }

            @Override
            public ZPAlignment getGravity() {
                ZPAlignment result = ZPAlignment.forNumber(gravity_);
                return result == null ? ZPAlignment.UNRECOGNIZED : result;
            }

            public static ZPScreenConfiguration getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static MessageParser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public  static final class Builder extends
                    b implements
                    ZPScreenConfigurationOrBuilder {
                public Builder() {
                    super(ZPScreenConfiguration.DEFAULT_INSTANCE);
                }

                @Override

                public boolean hasDrawer() {
                    return ((ZPScreenConfiguration) instance).hasDrawer();
                }

                @Override

                public ZPDrawer getDrawer() {
                    return ((ZPScreenConfiguration) instance).getDrawer();
                }

                public Builder setDrawer(ZPDrawer value) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).setDrawer(value);
                    return this;
                }

                public Builder setDrawer(
                        ZPDrawer.Builder builderForValue) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).setDrawer(builderForValue);
                    return this;
                }

                public Builder mergeDrawer(ZPDrawer value) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).mergeDrawer(value);
                    return this;
                }

                @Override
                public int getDetentStateValue() {
                    return ((ZPScreenConfiguration) instance).getDetentStateValue();
                }

                public Builder setDetentStateValue(int value) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).setDetentStateValue(value);
                    return this;
                }

                @Override
                public ZPDetentState getDetentState() {
                    return ((ZPScreenConfiguration) instance).getDetentState();
                }

                public Builder setDetentState(ZPDetentState value) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).setDetentState(value);
                    return this;
                }

                public Builder clearDetentState() {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).clearDetentState();
                    return this;
                }

                @Override

                public String getInitialLoaderPattern() {
                    return ((ZPScreenConfiguration) instance).getInitialLoaderPattern();
                }

                @Override
                public ByteStringValue
                getInitialLoaderPatternBytes() {
                    return ((ZPScreenConfiguration) instance).getInitialLoaderPatternBytes();
                }

                public Builder setInitialLoaderPattern(
                        String value) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).setInitialLoaderPattern(value);
                    return this;
                }

                public Builder clearInitialLoaderPattern() {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).clearInitialLoaderPattern();
                    return this;
                }

                public Builder setInitialLoaderPatternBytes(
                        ByteStringValue value) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).setInitialLoaderPatternBytes(value);
                    return this;
                }

                @Override
                public boolean getIsInteractiveDismissDisabled() {
                    return ((ZPScreenConfiguration) instance).getIsInteractiveDismissDisabled();
                }

                public Builder setIsInteractiveDismissDisabled(boolean value) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).setIsInteractiveDismissDisabled(value);
                    return this;
                }

                public Builder clearIsInteractiveDismissDisabled() {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).clearIsInteractiveDismissDisabled();
                    return this;
                }

                @Override
                public int getGravityValue() {
                    return ((ZPScreenConfiguration) instance).getGravityValue();
                }

                public Builder setGravityValue(int value) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).setGravityValue(value);
                    return this;
                }

                @Override
                public ZPAlignment getGravity() {
                    return ((ZPScreenConfiguration) instance).getGravity();
                }

                public Builder setGravity(ZPAlignment value) {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).setGravity(value);
                    return this;
                }

                public Builder clearGravity() {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).clearGravity();
                    return this;
                }

                public Builder clearDrawer() {
                    copyOnWrite();
                    ((ZPScreenConfiguration) instance).clearDrawer();
                    return this;
                }
            }
            @Override
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new ZPScreenConfiguration();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[] {
                                "drawer_",
                                "detentState_",
                                "initialLoaderPattern_",
                                "isInteractiveDismissDisabled_",
                                "gravity_",
                        };
                        // Encoded field layout for the message schema
                        String info =
                                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000"
                                        + "\u0001\t\u0002\f\u0003\u0208\u0004\u0007\u0005\f";
                        return d.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        // Lazily creates the shared parser
                        MessageParser parser = PARSER;
                        if (parser == null) {
                            synchronized (ZPScreenConfiguration.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    PARSER =
                                            parser = new MessageParserImpl();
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
                        Errors.throwUnsupported();
                        return null;
                    }
                }
            }


            private static final ZPScreenConfiguration DEFAULT_INSTANCE = new ZPScreenConfiguration();
            static {
                d.registerDefaultInstance(
                        ZPScreenConfiguration.class, DEFAULT_INSTANCE);
            }

            private static volatile MessageParser PARSER;

            private ZPDrawer drawer_;
            private int detentState_;
            private String initialLoaderPattern_ = "";
            private boolean isInteractiveDismissDisabled_;
            private int gravity_;

            private ZPScreenConfiguration() {
            }
            private void clearDrawer() {
                drawer_ = null;
            }

            private void setDrawer(ZPDrawer.Builder builder) {
                drawer_ = (ZPDrawer) builder.build();
            }

            private void setDrawer(ZPDrawer value) {
                value.getClass();
                drawer_ = value;
            }


            private void mergeDrawer(ZPDrawer value) {
                value.getClass();
                if (drawer_ != null &&
                        drawer_ != ZPDrawer.getDefaultInstance()) {
                    drawer_ =
                            (ZPDrawer) ((ZPDrawer.Builder) ZPDrawer.newBuilder(drawer_).mergeFrom(value)).buildPartial();
                } else {
                    drawer_ = value;
                }
            }



            private void clearDetentState() {
                detentState_ = 0;
            }

            private void setDetentState(ZPDetentState value) {
                value.getClass();
                detentState_ = value.getNumber();

            }

            private void setDetentStateValue(int value) {
                detentState_ = value;
            }

            private void clearInitialLoaderPattern() {
                initialLoaderPattern_ = getDefaultInstance().getInitialLoaderPattern();
            }

            private void setInitialLoaderPattern(
                    String value) {
                value.getClass();
                initialLoaderPattern_ = value;

            }

            private void setInitialLoaderPatternBytes(
                    ByteStringValue value) {
                initialLoaderPattern_ = ViewAndMathUtils.toUtf8String(value, value);
            }

            private void clearIsInteractiveDismissDisabled() {
                isInteractiveDismissDisabled_ = false;
            }

            private void setIsInteractiveDismissDisabled(boolean value) {

                isInteractiveDismissDisabled_ = value;
            }

            private void clearGravity() {
                gravity_ = 0;
            }

            private void setGravity(ZPAlignment value) {
                value.getClass();
                gravity_ = value.getNumber();

            }

            private void setGravityValue(int value) {
                gravity_ = value;
            }
        }

        public interface ZPScreenConfigurationOrBuilder extends
                MessageStateOrBuilder {

            @Override
            MessageLite2 getDefaultInstanceForType();

            boolean hasDrawer();

            ZPScreenConfiguration.ZPDrawer getDrawer();

            int getDetentStateValue();

            ZPScreenConfiguration.ZPDetentState getDetentState();

            String getInitialLoaderPattern();

            ByteStringValue
                    getInitialLoaderPatternBytes();

            boolean getIsInteractiveDismissDisabled();

            int getGravityValue();

            ZPAlignment getGravity();

            @Override
            boolean isInitialized();
        }

    }

}
