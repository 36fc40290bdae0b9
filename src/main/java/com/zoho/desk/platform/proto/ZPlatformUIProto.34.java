package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import unnamed.EnumVerifier;
import unnamed.ExtensionRegistryLite2;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.LiteParser;
import unnamed.ViewAndMathUtils;
import unnamed.ParseFailure;
import unnamed.MessageParser;
import unnamed.ProtobufList;
import unnamed.ProtobufArrayList;
import unnamed.CodedInputStream2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Lists;
import unnamed.Numbered;
import unnamed.EnumValueResolver;
import unnamed.Logger8;

public final class ZPlatformUIProto {

    public static final class ZPScreen extends GeneratedMessageLite implements ZPScreenOrBuilder {

        public enum ZPScrollAnimationType implements Numbered {
            none(0),
            collapse(1),
            nonCollapse(2),
            UNRECOGNIZED(-1),
            ;

            public static final int collapse_VALUE = 1;
            public static final int nonCollapse_VALUE = 2;
            public static final int none_VALUE = 0;
            public static final EnumValueResolver valueMap = new EnumValueResolver() {
                @Override
                public ZPScrollAnimationType findValueByNumber(int number) {
                    return ZPScrollAnimationType.forNumber(number);
                }
            };
            public final int number;

            public static EnumValueResolver internalGetValueMap() {
                return valueMap;
            }

            public static EnumVerifier internalGetVerifier() {
                return ZPScrollAnimationTypeVerifier.instance;
            }

            @Deprecated
            public static ZPScrollAnimationType valueOf(int value) {
                return forNumber(value);
            }

            private ZPScrollAnimationType(int value) {
                this.number = value;
            }

            public static ZPScrollAnimationType forNumber(int value) {
                if (value == 0) {
                    return none;
                }
                if (value == 1) {
                    return collapse;
                }
                if (value != 2) {
                    return null;
                }
                return nonCollapse;
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.number;
                }
                Logger8.r("Can't get the number of an unknown enum value.");
                return 0;
            }

            public static final class ZPScrollAnimationTypeVerifier implements EnumVerifier {
                public static final EnumVerifier instance = new ZPScrollAnimationTypeVerifier();

                @Override
                public boolean isInRange(int number) {
                    return ZPScrollAnimationType.forNumber(number) != null;
                }
            }
        }

        public enum ZPRenderType implements Numbered {
            dynamic(0),
            fixed(1),
            UNRECOGNIZED(-1),
            ;

            public static final int dynamic_VALUE = 0;
            public static final int fixed_VALUE = 1;
            public static final EnumValueResolver valueMap = new EnumValueResolver() {
                @Override
                public ZPRenderType findValueByNumber(int number) {
                    return ZPRenderType.forNumber(number);
                }
            };
            public final int number;

            public static EnumValueResolver internalGetValueMap() {
                return valueMap;
            }

            public static EnumVerifier internalGetVerifier() {
                return ZPRenderTypeVerifier.instance;
            }

            @Deprecated
            public static ZPRenderType valueOf(int value) {
                return forNumber(value);
            }

            private ZPRenderType(int value) {
                this.number = value;
            }

            public static ZPRenderType forNumber(int value) {
                if (value == 0) {
                    return dynamic;
                }
                if (value != 1) {
                    return null;
                }
                return fixed;
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.number;
                }
                Logger8.r("Can't get the number of an unknown enum value.");
                return 0;
            }

            public static final class ZPRenderTypeVerifier implements EnumVerifier {
                public static final EnumVerifier instance = new ZPRenderTypeVerifier();

                @Override
                public boolean isInRange(int number) {
                    return ZPRenderType.forNumber(number) != null;
                }
            }
        }
    }

    public interface ZPScreenOrBuilder extends MessageStateOrBuilder {
        ZPScreen.ZPScreenConfiguration getConfiguration();

        @Override
        MessageLite2 getDefaultInstanceForType();

        String getModule();

        ByteStringValue getModuleBytes();

        ZPAction getPassOnAction();

        String getRUid();

        ByteStringValue getRUidBytes();

        ZPlatformUIProtoConstants.ZPScreenType getScreenType();

        int getScreenTypeValue();

        ZPScreen.ZPScrollAnimationType getScrollAnimationType();

        int getScrollAnimationTypeValue();

        ZPSegment getSegments(int i);

        int getSegmentsCount();

        List<ZPSegment> getSegmentsList();

        ZPScreen.ZPRenderType getTypeOfrender();

        int getTypeOfrenderValue();

        String getUid();

        ByteStringValue getUidBytes();

        boolean hasConfiguration();

        boolean hasPassOnAction();

        @Override
        boolean isInitialized();
    }

    public static final class ZPScreenState extends GeneratedMessageLite implements ZPScreenStateOrBuilder {
        public static final int CONTAINERSEGMENT_FIELD_NUMBER = 2;
        private static final ZPScreenState DEFAULT_INSTANCE;
        private static volatile MessageParser PARSER = null;
        public static final int UISTATE_FIELD_NUMBER = 1;
        private ZPSegment containerSegment_;
        private int uiState_;

        public static final class Builder extends GeneratedMessageLite.Builder implements ZPScreenStateOrBuilder {
            public Builder() {
                super(ZPScreenState.DEFAULT_INSTANCE);
            }

            public Builder clearContainerSegment() {
                copyOnWrite();
                ((ZPScreenState) this.instance).clearContainerSegment();
                return this;
            }

            public Builder clearUiState() {
                copyOnWrite();
                ((ZPScreenState) this.instance).clearUiState();
                return this;
            }

            @Override
            public ZPSegment getContainerSegment() {
                return ((ZPScreenState) this.instance).getContainerSegment();
            }

            @Override
            public ZPlatformUIProtoConstants.ZPUIStateType getUiState() {
                return ((ZPScreenState) this.instance).getUiState();
            }

            @Override
            public int getUiStateValue() {
                return ((ZPScreenState) this.instance).getUiStateValue();
            }

            @Override
            public boolean hasContainerSegment() {
                return ((ZPScreenState) this.instance).hasContainerSegment();
            }

            public Builder mergeContainerSegment(ZPSegment value) {
                copyOnWrite();
                ((ZPScreenState) this.instance).mergeContainerSegment(value);
                return this;
            }

            public Builder setContainerSegment(ZPSegment value) {
                copyOnWrite();
                ((ZPScreenState) this.instance).setContainerSegment(value);
                return this;
            }

            public Builder setContainerSegment(ZPSegment.Builder builderForValue) {
                copyOnWrite();
                ((ZPScreenState) this.instance).setContainerSegment(builderForValue);
                return this;
            }

            public Builder setUiState(ZPlatformUIProtoConstants.ZPUIStateType value) {
                copyOnWrite();
                ((ZPScreenState) this.instance).setUiState(value);
                return this;
            }

            public Builder setUiStateValue(int value) {
                copyOnWrite();
                ((ZPScreenState) this.instance).setUiStateValue(value);
                return this;
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ZPScreenState parseDelimitedFrom(InputStream input) throws ParseFailure {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPScreenState parseFrom(ByteStringValue data) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setContainerSegment(ZPSegment.Builder builderForValue) {
            this.containerSegment_ = (ZPSegment) builderForValue.build();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"uiState_", "containerSegment_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\f\u0002\t", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Parser is created lazily with double-checked locking.
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPScreenState.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new LiteParser();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case NEW_BUILDER:
                    return new Builder();
                case NEW_MUTABLE_INSTANCE:
                    return new ZPScreenState();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    Errors.h();
                    return null;
            }
        }

        public static Builder newBuilder(ZPScreenState prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ZPScreenState parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void setContainerSegment(ZPSegment value) {
            value.getClass();
            this.containerSegment_ = value;
        }

        public static ZPScreenState parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPScreenState parseFrom(CodedInputStream2 input) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPScreenState parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPScreenState parseFrom(InputStream input) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPScreenState parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPScreenState parseFrom(ByteBuffer data) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPScreenState parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPScreenState parseFrom(byte[] data) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPScreenState parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private ZPScreenState() {
        }

        private void clearContainerSegment() {
            this.containerSegment_ = null;
        }

        private void clearUiState() {
            this.uiState_ = 0;
        }

        public static ZPScreenState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeContainerSegment(ZPSegment value) {
            value.getClass();
            ZPSegment current = this.containerSegment_;
            if (current == null || current == ZPSegment.getDefaultInstance()) {
                this.containerSegment_ = value;
            } else {
                this.containerSegment_ = (ZPSegment) ((ZPSegment.Builder) ZPSegment.newBuilder(this.containerSegment_).mergeFrom(value)).buildPartial();
            }
        }

        private void setUiState(ZPlatformUIProtoConstants.ZPUIStateType value) {
            value.getClass();
            this.uiState_ = value.getNumber();
        }

        private void setUiStateValue(int value) {
            this.uiState_ = value;
        }

        @Override
        public ZPSegment getContainerSegment() {
            ZPSegment zPSegment = this.containerSegment_;
            return zPSegment == null ? ZPSegment.getDefaultInstance() : zPSegment;
        }

        @Override
        public ZPlatformUIProtoConstants.ZPUIStateType getUiState() {
            ZPlatformUIProtoConstants.ZPUIStateType result = ZPlatformUIProtoConstants.ZPUIStateType.forNumber(this.uiState_);
            return result == null ? ZPlatformUIProtoConstants.ZPUIStateType.UNRECOGNIZED : result;
        }

        @Override
        public int getUiStateValue() {
            return this.uiState_;
        }

        @Override
        public boolean hasContainerSegment() {
            return this.containerSegment_ != null;
        }

        static {
            ZPScreenState defaultInstance = new ZPScreenState();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(ZPScreenState.class, defaultInstance);
        }
    }

    public interface ZPScreenStateOrBuilder extends MessageStateOrBuilder {
        ZPSegment getContainerSegment();

        @Override
        MessageLite2 getDefaultInstanceForType();

        ZPlatformUIProtoConstants.ZPUIStateType getUiState();

        int getUiStateValue();

        boolean hasContainerSegment();

        @Override
        boolean isInitialized();
    }

    public static final class ZPPattern extends GeneratedMessageLite implements ZPPatternOrBuilder {
        private static final ZPPattern DEFAULT_INSTANCE;
        public static final int PATTERNS_FIELD_NUMBER = 2;
        public static final int PATTERN_UID_FIELD_NUMBER = 1;
        private static volatile MessageParser PARSER;
        private String patternUid_ = "";
        private ProtobufList patterns_ = GeneratedMessageLite.emptyProtobufList();

        public static final class Builder extends GeneratedMessageLite.Builder implements ZPPatternOrBuilder {
            public Builder() {
                super(ZPPattern.DEFAULT_INSTANCE);
            }

            public Builder addAllPatterns(Iterable<? extends ZPItem> values) {
                copyOnWrite();
                ((ZPPattern) this.instance).addAllPatterns(values);
                return this;
            }

            public Builder addPatterns(ZPItem value) {
                copyOnWrite();
                ((ZPPattern) this.instance).addPatterns(value);
                return this;
            }

            public Builder clearPatternUid() {
                copyOnWrite();
                ((ZPPattern) this.instance).clearPatternUid();
                return this;
            }

            public Builder clearPatterns() {
                copyOnWrite();
                ((ZPPattern) this.instance).clearPatterns();
                return this;
            }

            @Override
            public String getPatternUid() {
                return ((ZPPattern) this.instance).getPatternUid();
            }

            @Override
            public ByteStringValue getPatternUidBytes() {
                return ((ZPPattern) this.instance).getPatternUidBytes();
            }

            @Override
            public ZPItem getPatterns(int index) {
                return ((ZPPattern) this.instance).getPatterns(index);
            }

            @Override
            public int getPatternsCount() {
                return ((ZPPattern) this.instance).getPatternsCount();
            }

            @Override
            public List<ZPItem> getPatternsList() {
                return Collections.unmodifiableList(((ZPPattern) this.instance).getPatternsList());
            }

            public Builder removePatterns(int index) {
                copyOnWrite();
                ((ZPPattern) this.instance).removePatterns(index);
                return this;
            }

            public Builder setPatternUid(String value) {
                copyOnWrite();
                ((ZPPattern) this.instance).setPatternUid(value);
                return this;
            }

            public Builder setPatternUidBytes(ByteStringValue value) {
                copyOnWrite();
                ((ZPPattern) this.instance).setPatternUidBytes(value);
                return this;
            }

            public Builder setPatterns(int index, ZPItem value) {
                copyOnWrite();
                ((ZPPattern) this.instance).setPatterns(index, value);
                return this;
            }

            public Builder addPatterns(int index, ZPItem value) {
                copyOnWrite();
                ((ZPPattern) this.instance).addPatterns(index, value);
                return this;
            }

            public Builder setPatterns(int index, ZPItem.Builder builderForValue) {
                copyOnWrite();
                ((ZPPattern) this.instance).setPatterns(index, builderForValue);
                return this;
            }

            public Builder addPatterns(int index, ZPItem.Builder builderForValue) {
                copyOnWrite();
                ((ZPPattern) this.instance).addPatterns(index, builderForValue);
                return this;
            }

            public Builder addPatterns(ZPItem.Builder builderForValue) {
                copyOnWrite();
                ((ZPPattern) this.instance).addPatterns(builderForValue);
                return this;
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ZPPattern parseDelimitedFrom(InputStream input) throws ParseFailure {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPPattern parseFrom(ByteStringValue data) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setPatternUidBytes(ByteStringValue value) {
            this.patternUid_ = ViewAndMathUtils.m(value, value);
        }

        private void setPatterns(int index, ZPItem.Builder builderForValue) {
            ensurePatternsIsMutable();
            this.patterns_.set(index, (ZPItem) builderForValue.build());
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"patternUid_", "patterns_", ZPItem.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0208\u0002\u001b", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Parser is created lazily with double-checked locking.
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPPattern.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new LiteParser();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case NEW_BUILDER:
                    return new Builder();
                case NEW_MUTABLE_INSTANCE:
                    return new ZPPattern();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    Errors.h();
                    return null;
            }
        }

        private void addPatterns(int index, ZPItem value) {
            value.getClass();
            ensurePatternsIsMutable();
            this.patterns_.add(index, value);
        }

        private void addPatterns(int index, ZPItem.Builder builderForValue) {
            ensurePatternsIsMutable();
            this.patterns_.add(index, (ZPItem) builderForValue.build());
        }

        private void addPatterns(ZPItem.Builder builderForValue) {
            ensurePatternsIsMutable();
            this.patterns_.add((ZPItem) builderForValue.build());
        }

        public static Builder newBuilder(ZPPattern prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ZPPattern parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void setPatterns(int index, ZPItem value) {
            value.getClass();
            ensurePatternsIsMutable();
            this.patterns_.set(index, value);
        }

        private void addPatterns(ZPItem value) {
            value.getClass();
            ensurePatternsIsMutable();
            this.patterns_.add(value);
        }

        public static ZPPattern parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPPattern parseFrom(CodedInputStream2 input) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPPattern parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPPattern parseFrom(InputStream input) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPPattern parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPPattern parseFrom(ByteBuffer data) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPPattern parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPPattern parseFrom(byte[] data) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPPattern parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws ParseFailure {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private ZPPattern() {
        }

        private void addAllPatterns(Iterable<? extends ZPItem> values) {
            ensurePatternsIsMutable();
            Lists.addAll(values, this.patterns_);
        }

        private void clearPatternUid() {
            this.patternUid_ = getDefaultInstance().getPatternUid();
        }

        private void clearPatterns() {
            this.patterns_ = GeneratedMessageLite.emptyProtobufList();
        }

        // Replaces a frozen list with a mutable copy before it is changed.
        private void ensurePatternsIsMutable() {
            ProtobufList patterns = this.patterns_;
            if (!((ProtobufArrayList) patterns).isMutable) {
                this.patterns_ = GeneratedMessageLite.mutableCopy(patterns);
            }
        }

        public static ZPPattern getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void removePatterns(int index) {
            ensurePatternsIsMutable();
            this.patterns_.remove(index);
        }

        private void setPatternUid(String value) {
            value.getClass();
            this.patternUid_ = value;
        }

        @Override
        public String getPatternUid() {
            return this.patternUid_;
        }

        @Override
        public ByteStringValue getPatternUidBytes() {
            return ByteStringValue.h(this.patternUid_);
        }

        @Override
        public ZPItem getPatterns(int i) {
            return (ZPItem) this.patterns_.get(i);
        }

        @Override
        public int getPatternsCount() {
            return this.patterns_.size();
        }

        @Override
        public List<ZPItem> getPatternsList() {
            return this.patterns_;
        }

        public ZPItemOrBuilder getPatternsOrBuilder(int i) {
            return (ZPItemOrBuilder) this.patterns_.get(i);
        }

        public List<? extends ZPItemOrBuilder> getPatternsOrBuilderList() {
            return this.patterns_;
        }

        static {
            ZPPattern defaultInstance = new ZPPattern();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(ZPPattern.class, defaultInstance);
        }
    }

    public interface ZPPatternOrBuilder extends MessageStateOrBuilder {
        @Override
        MessageLite2 getDefaultInstanceForType();

        String getPatternUid();

        ByteStringValue getPatternUidBytes();

        ZPItem getPatterns(int i);

        int getPatternsCount();

        List<ZPItem> getPatternsList();

        @Override
        boolean isInitialized();
    }

    public static final class ZPApp extends GeneratedMessageLite implements ZPAppOrBuilder {
        public static final int ANIMATIONS_FIELD_NUMBER = 9;
        public static final int CONDITIONALSTYLES_FIELD_NUMBER = 8;
        public static final int DARKCOLORS_FIELD_NUMBER = 2;
        public static final int FONTSTYLES_FIELD_NUMBER = 4;
        public static final int LIGHTCOLORS_FIELD_NUMBER = 3;
        public static final int NAVIGATIONS_FIELD_NUMBER = 6;
    }
}
