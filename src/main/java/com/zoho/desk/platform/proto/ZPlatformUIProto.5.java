package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import unnamed.ByteStringValue;
import unnamed.Checks;
import unnamed.CodedInputStream2;
import unnamed.EnumValueResolver;
import unnamed.EnumVerifier;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.InvalidProtocolBufferException;
import unnamed.Lists;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.Parser;
import unnamed.ProtoParser;
import unnamed.ProtoStrings;
import unnamed.ProtobufArrayList;
import unnamed.ProtobufList;

@SuppressWarnings("all")
public final class ZPlatformUIProto {

    public interface ZPConditionalOptionOrBuilder extends MessageStateOrBuilder {
        ZPConditionalOption.ZPCondition getCondition();

        int getConditionValue();

        @Override
        MessageLite2 getDefaultInstanceForType();

        ZPItemStyle getStyle();

        String getValue();

        ByteStringValue getValueBytes();

        boolean hasStyle();

        @Override
        boolean isInitialized();
    }

    public interface ZPConditionalStyleOrBuilder extends MessageStateOrBuilder {
        @Override
        MessageLite2 getDefaultInstanceForType();

        ZPConditionalOption getOptions(int index);

        int getOptionsCount();

        List<ZPConditionalOption> getOptionsList();

        String getUid();

        ByteStringValue getUidBytes();

        @Override
        boolean isInitialized();
    }

    public static final class ZPConditionalOption
            extends GeneratedMessageLite<ZPConditionalOption, ZPConditionalOption.Builder>
            implements ZPConditionalOptionOrBuilder {
        public static final int CONDITION_FIELD_NUMBER = 2;
        private static volatile Parser PARSER;
        public static final int STYLE_FIELD_NUMBER = 3;
        public static final int VALUE_FIELD_NUMBER = 1;
        private static final ZPConditionalOption DEFAULT_INSTANCE = new ZPConditionalOption();
        private int condition_;
        private ZPItemStyle style_;
        private String value_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(ZPConditionalOption.class, DEFAULT_INSTANCE);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ZPConditionalOption parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPConditionalOption parseFrom(final ByteStringValue data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setStyle(final ZPItemStyle.Builder builder) {
            this.style_ = (ZPItemStyle) builder.build();
        }

        private void setValueBytes(final ByteStringValue bytes) {
            this.value_ = ProtoStrings.toStringUtf8Checked(bytes, bytes);
        }

        @Override
        public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ZPConditionalOption();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    final Object[] objects = { "value_", "condition_", "style_" };
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\f\u0003\t", objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        Parser localParser;
                        synchronized (ZPConditionalOption.class) {
                            localParser = PARSER;
                            if (localParser == null) {
                                localParser = new ProtoParser();
                                PARSER = localParser;
                            }
                        }
                        return localParser;
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    break;
                default:
                    Errors.throwUnsupported();
                    break;
            }
            return null;
        }

        @Override
        public ByteStringValue getValueBytes() {
            return ByteStringValue.copyFromUtf8(this.value_);
        }

        public static Builder newBuilder(final ZPConditionalOption prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ZPConditionalOption parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void setStyle(final ZPItemStyle style) {
            style.getClass();
            this.style_ = style;
        }

        public static ZPConditionalOption parseFrom(final ByteStringValue data, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPConditionalOption parseFrom(final CodedInputStream2 input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPConditionalOption parseFrom(final CodedInputStream2 input, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPConditionalOption parseFrom(final InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPConditionalOption parseFrom(final InputStream input, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPConditionalOption parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPConditionalOption parseFrom(final ByteBuffer data, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPConditionalOption parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPConditionalOption parseFrom(final byte[] data, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private ZPConditionalOption() {}

        private void clearCondition() {
            this.condition_ = 0;
        }

        private void clearStyle() {
            this.style_ = null;
        }

        private void clearValue() {
            this.value_ = getDefaultInstance().getValue();
        }

        public static ZPConditionalOption getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeStyle(final ZPItemStyle style) {
            style.getClass();
            final ZPItemStyle current = this.style_;
            if (current != null && current != ZPItemStyle.getDefaultInstance()) {
                this.style_ = (ZPItemStyle) ((ZPItemStyle.Builder) ZPItemStyle.newBuilder(this.style_).mergeFrom(style))
                        .buildPartial();
                return;
            }
            this.style_ = style;
        }

        private void setCondition(final ZPCondition condition) {
            condition.getClass();
            this.condition_ = condition.getNumber();
        }

        private void setConditionValue(final int value) {
            this.condition_ = value;
        }

        private void setValue(final String value) {
            value.getClass();
            this.value_ = value;
        }

        @Override
        public ZPCondition getCondition() {
            final ZPCondition condition = ZPCondition.forNumber(this.condition_);
            return condition == null ? ZPCondition.UNRECOGNIZED : condition;
        }

        @Override
        public int getConditionValue() {
            return this.condition_;
        }

        @Override
        public ZPItemStyle getStyle() {
            final ZPItemStyle style = this.style_;
            return style == null ? ZPItemStyle.getDefaultInstance() : style;
        }

        @Override
        public String getValue() {
            return this.value_;
        }

        @Override
        public boolean hasStyle() {
            return this.style_ != null;
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<ZPConditionalOption, Builder>
                implements ZPConditionalOptionOrBuilder {
            @Override
            public ByteStringValue getValueBytes() {
                return ((ZPConditionalOption) this.instance).getValueBytes();
            }

            public Builder setStyle(final ZPItemStyle.Builder builder) {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).setStyle(builder);
                return this;
            }

            public Builder setValueBytes(final ByteStringValue bytes) {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).setValueBytes(bytes);
                return this;
            }

            public Builder setStyle(final ZPItemStyle style) {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).setStyle(style);
                return this;
            }

            public Builder() {
                super(ZPConditionalOption.DEFAULT_INSTANCE);
            }

            public Builder clearCondition() {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).clearCondition();
                return this;
            }

            public Builder clearStyle() {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).clearStyle();
                return this;
            }

            public Builder clearValue() {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).clearValue();
                return this;
            }

            @Override
            public ZPCondition getCondition() {
                return ((ZPConditionalOption) this.instance).getCondition();
            }

            @Override
            public int getConditionValue() {
                return ((ZPConditionalOption) this.instance).getConditionValue();
            }

            @Override
            public ZPItemStyle getStyle() {
                return ((ZPConditionalOption) this.instance).getStyle();
            }

            @Override
            public String getValue() {
                return ((ZPConditionalOption) this.instance).getValue();
            }

            @Override
            public boolean hasStyle() {
                return ((ZPConditionalOption) this.instance).hasStyle();
            }

            public Builder mergeStyle(final ZPItemStyle style) {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).mergeStyle(style);
                return this;
            }

            public Builder setCondition(final ZPCondition condition) {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).setCondition(condition);
                return this;
            }

            public Builder setConditionValue(final int value) {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).setConditionValue(value);
                return this;
            }

            public Builder setValue(final String value) {
                this.copyOnWrite();
                ((ZPConditionalOption) this.instance).setValue(value);
                return this;
            }
        }

        public enum ZPCondition implements Numbered {
            is(0),
            isNot(1),
            contains(2),
            notContains(3),
            empty(4),
            notEmpty(5),
            startsWith(6),
            endsWith(7),
            UNRECOGNIZED(-1);

            public static final int contains_VALUE = 2;
            public static final int empty_VALUE = 4;
            public static final int endsWith_VALUE = 7;
            public static final int isNot_VALUE = 1;
            public static final int is_VALUE = 0;
            public static final int notContains_VALUE = 3;
            public static final int notEmpty_VALUE = 5;
            public static final int startsWith_VALUE = 6;
            public static final EnumValueResolver internalValueMap = new EnumValueResolver() {
                @Override
                public ZPCondition findValueByNumber(final int number) {
                    return ZPCondition.forNumber(number);
                }
            };
            public final int value;

            public static EnumValueResolver internalGetValueMap() {
                return internalValueMap;
            }

            public static EnumVerifier internalGetVerifier() {
                return ZPConditionVerifier.INSTANCE;
            }

            @Deprecated
            public static ZPCondition valueOf(final int number) {
                return forNumber(number);
            }

            ZPCondition(final int value) {
                this.value = value;
            }

            public static ZPCondition forNumber(final int number) {
                switch (number) {
                    case 0:
                        return is;
                    case 1:
                        return isNot;
                    case 2:
                        return contains;
                    case 3:
                        return notContains;
                    case 4:
                        return empty;
                    case 5:
                        return notEmpty;
                    case 6:
                        return startsWith;
                    case 7:
                        return endsWith;
                    default:
                        return null;
                }
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                Checks.illegalArgument("Can't get the number of an unknown enum value.");
                return 0;
            }

            public static final class ZPConditionVerifier implements EnumVerifier {
                public static final EnumVerifier INSTANCE = new ZPConditionVerifier();

                @Override
                public boolean isInRange(final int number) {
                    return ZPCondition.forNumber(number) != null;
                }
            }
        }
    }

    public static final class ZPConditionalStyle
            extends GeneratedMessageLite<ZPConditionalStyle, ZPConditionalStyle.Builder>
            implements ZPConditionalStyleOrBuilder {
        public static final int OPTIONS_FIELD_NUMBER = 2;
        private static volatile Parser PARSER;
        public static final int UID_FIELD_NUMBER = 1;
        private static final ZPConditionalStyle DEFAULT_INSTANCE = new ZPConditionalStyle();
        private String uid_ = "";
        private ProtobufList options_ = GeneratedMessageLite.emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(ZPConditionalStyle.class, DEFAULT_INSTANCE);
        }

        private void addOptions(final int index, final ZPConditionalOption.Builder builder) {
            this.ensureOptionsIsMutable();
            this.options_.add(index, (ZPConditionalOption) builder.build());
        }

        private void ensureOptionsIsMutable() {
            final ProtobufList options = this.options_;
            if (!((ProtobufArrayList) options).isMutable) {
                this.options_ = GeneratedMessageLite.mutableCopy(options);
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ZPConditionalStyle parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPConditionalStyle parseFrom(final ByteStringValue data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setOptions(final int index, final ZPConditionalOption.Builder builder) {
            this.ensureOptionsIsMutable();
            this.options_.set(index, (ZPConditionalOption) builder.build());
        }

        private void setUidBytes(final ByteStringValue bytes) {
            this.uid_ = ProtoStrings.toStringUtf8Checked(bytes, bytes);
        }

        @Override
        public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ZPConditionalStyle();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    final Object[] objects = { "uid_", "options_", ZPConditionalOption.class };
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0208\u0002\u001b", objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        Parser localParser;
                        synchronized (ZPConditionalStyle.class) {
                            localParser = PARSER;
                            if (localParser == null) {
                                localParser = new ProtoParser();
                                PARSER = localParser;
                            }
                        }
                        return localParser;
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    break;
                default:
                    Errors.throwUnsupported();
                    break;
            }
            return null;
        }

        @Override
        public ByteStringValue getUidBytes() {
            return ByteStringValue.copyFromUtf8(this.uid_);
        }

        private void addOptions(final int index, final ZPConditionalOption option) {
            option.getClass();
            this.ensureOptionsIsMutable();
            this.options_.add(index, option);
        }

        public static Builder newBuilder(final ZPConditionalStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ZPConditionalStyle parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void setOptions(final int index, final ZPConditionalOption option) {
            option.getClass();
            this.ensureOptionsIsMutable();
            this.options_.set(index, option);
        }

        private void addOptions(final ZPConditionalOption.Builder builder) {
            this.ensureOptionsIsMutable();
            this.options_.add((ZPConditionalOption) builder.build());
        }

        private void addOptions(final ZPConditionalOption option) {
            option.getClass();
            this.ensureOptionsIsMutable();
            this.options_.add(option);
        }

        public static ZPConditionalStyle parseFrom(final ByteStringValue data, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPConditionalStyle parseFrom(final CodedInputStream2 input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPConditionalStyle parseFrom(final CodedInputStream2 input, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPConditionalStyle parseFrom(final InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPConditionalStyle parseFrom(final InputStream input, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPConditionalStyle parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPConditionalStyle parseFrom(final ByteBuffer data, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPConditionalStyle parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPConditionalStyle parseFrom(final byte[] data, final ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private ZPConditionalStyle() {}

        private void addAllOptions(final Iterable<? extends ZPConditionalOption> values) {
            this.ensureOptionsIsMutable();
            Lists.addAll(values, this.options_);
        }

        private void clearOptions() {
            this.options_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearUid() {
            this.uid_ = getDefaultInstance().getUid();
        }

        public static ZPConditionalStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void removeOptions(final int index) {
            this.ensureOptionsIsMutable();
            this.options_.remove(index);
        }

        private void setUid(final String uid) {
            uid.getClass();
            this.uid_ = uid;
        }

        @Override
        public ZPConditionalOption getOptions(final int index) {
            return (ZPConditionalOption) this.options_.get(index);
        }

        @Override
        public int getOptionsCount() {
            return this.options_.size();
        }

        @Override
        public List<ZPConditionalOption> getOptionsList() {
            return this.options_;
        }

        public ZPConditionalOptionOrBuilder getOptionsOrBuilder(final int index) {
            return (ZPConditionalOptionOrBuilder) this.options_.get(index);
        }

        public List<? extends ZPConditionalOptionOrBuilder> getOptionsOrBuilderList() {
            return this.options_;
        }

        @Override
        public String getUid() {
            return this.uid_;
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<ZPConditionalStyle, Builder>
                implements ZPConditionalStyleOrBuilder {
            public Builder addOptions(final int index, final ZPConditionalOption.Builder builder) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).addOptions(index, builder);
                return this;
            }

            @Override
            public ByteStringValue getUidBytes() {
                return ((ZPConditionalStyle) this.instance).getUidBytes();
            }

            public Builder setOptions(final int index, final ZPConditionalOption.Builder builder) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).setOptions(index, builder);
                return this;
            }

            public Builder setUidBytes(final ByteStringValue bytes) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).setUidBytes(bytes);
                return this;
            }

            public Builder addOptions(final int index, final ZPConditionalOption option) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).addOptions(index, option);
                return this;
            }

            public Builder setOptions(final int index, final ZPConditionalOption option) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).setOptions(index, option);
                return this;
            }

            public Builder addOptions(final ZPConditionalOption.Builder builder) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).addOptions(builder);
                return this;
            }

            public Builder addOptions(final ZPConditionalOption option) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).addOptions(option);
                return this;
            }

            public Builder() {
                super(ZPConditionalStyle.DEFAULT_INSTANCE);
            }

            public Builder addAllOptions(final Iterable<? extends ZPConditionalOption> values) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).addAllOptions(values);
                return this;
            }

            public Builder clearOptions() {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).clearOptions();
                return this;
            }

            public Builder clearUid() {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).clearUid();
                return this;
            }

            @Override
            public ZPConditionalOption getOptions(final int index) {
                return ((ZPConditionalStyle) this.instance).getOptions(index);
            }

            @Override
            public int getOptionsCount() {
                return ((ZPConditionalStyle) this.instance).getOptionsCount();
            }

            @Override
            public List<ZPConditionalOption> getOptionsList() {
                return Collections.unmodifiableList(((ZPConditionalStyle) this.instance).getOptionsList());
            }

            @Override
            public String getUid() {
                return ((ZPConditionalStyle) this.instance).getUid();
            }

            public Builder removeOptions(final int index) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).removeOptions(index);
                return this;
            }

            public Builder setUid(final String uid) {
                this.copyOnWrite();
                ((ZPConditionalStyle) this.instance).setUid(uid);
                return this;
            }
        }
    }
}
