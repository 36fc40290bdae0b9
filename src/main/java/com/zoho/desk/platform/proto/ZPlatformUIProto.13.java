package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import unnamed.Converter;
import unnamed.ConvertedList;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.ExtensionRegistryLite2;
import unnamed.Errors;
import unnamed.SecondaryListener;
import unnamed.MutableIntList;
import unnamed.MutableList;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.ParserImpl;
import unnamed.ProtoParseException;
import unnamed.ProtoParser;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {

    public static final class ZPSubscribeAction extends GeneratedMessageLite implements
            ZPSubscribeActionOrBuilder {
        public static final int ACTIONKEY_FIELD_NUMBER = 1;
        public static final int ANIMATION_FIELD_NUMBER = 3;
        public static final int DATATYPES_FIELD_NUMBER = 2;
        private static final ZPSubscribeAction DEFAULT_INSTANCE;
        private static volatile ProtoParser PARSER;
        private static final Converter dataTypes_converter_;
        private ZPAnimation animation_;
        private int dataTypesMemoizedSerializedSize;
        private String actionKey_;
        private SecondaryListener dataTypes_;

        static {
            dataTypes_converter_ = new Converter() {

                public ZPActionDataType convert(Integer number) {
                    ZPActionDataType dataType = ZPActionDataType.forNumber(number);
                    if (dataType == null) {
                        dataType = ZPActionDataType.UNRECOGNIZED;
                    }
                    return dataType;
                }

                @Override
                public Object convert(Object i) {
                    return this.convert(((Integer) i));
                }
            };
            ZPSubscribeAction zPSubscribeAction = new ZPSubscribeAction();
            DEFAULT_INSTANCE = zPSubscribeAction;
            GeneratedMessageLite.registerDefaultInstance(ZPSubscribeAction.class, zPSubscribeAction);
        }

        private ZPSubscribeAction() {
            super();
            this.actionKey_ = "";
            this.dataTypes_ = GeneratedMessageLite.emptyIntList();
        }

        private void ensureDataTypesIsMutable() {
            SecondaryListener dataTypes = this.dataTypes_;
            if (!((MutableList) dataTypes).isMutable) {
                this.dataTypes_ = GeneratedMessageLite.mutableCopy(dataTypes);
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZPSubscribeAction action) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(action);
        }

        public static ZPSubscribeAction parseDelimitedFrom(InputStream stream) throws ProtoParseException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static ZPSubscribeAction parseDelimitedFrom(InputStream stream, ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static ZPSubscribeAction parseFrom(ByteStringValue data) throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPSubscribeAction parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPSubscribeAction parseFrom(CodedInputStream2 input) throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPSubscribeAction parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPSubscribeAction parseFrom(InputStream stream) throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static ZPSubscribeAction parseFrom(InputStream stream, ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static ZPSubscribeAction parseFrom(ByteBuffer buffer) throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static ZPSubscribeAction parseFrom(ByteBuffer buffer, ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static ZPSubscribeAction parseFrom(byte[] bytes) throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static ZPSubscribeAction parseFrom(byte[] bytes, ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static ProtoParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static ZPSubscribeAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setActionKeyBytes(ByteStringValue bytes) {
            actionKey_ = ViewAndMathUtils.toUtf8String(bytes, bytes);
        }

        private void setActionKey(String actionKey_) {
            actionKey_.getClass();
            this.actionKey_ = actionKey_;
        }

        private void clearActionKey() {
            actionKey_ = getDefaultInstance().getActionKey();
        }

        private void setAnimation(ZPAnimation.Builder builder) {
            animation_ = (ZPAnimation) builder.build();
        }

        private void setAnimation(ZPAnimation animation_) {
            animation_.getClass();
            this.animation_ = animation_;
        }

        private void mergeAnimation(ZPAnimation animation_) {
            animation_.getClass();
            ZPAnimation current = this.animation_;
            if (current != null && current != ZPAnimation.getDefaultInstance()) {
                this.animation_ = (ZPAnimation) ((ZPAnimation.Builder) ZPAnimation.newBuilder(this.animation_)
                        .mergeFrom(animation_)).buildPartial();
                return;
            }
            this.animation_ = animation_;
        }

        private void clearAnimation() {
            animation_ = null;
        }

        private void addAllDataTypes(Iterable<? extends ZPActionDataType> iterable) {
            ensureDataTypesIsMutable();
            for (ZPActionDataType type : iterable) {
                ((MutableIntList) dataTypes_).addInt(type.getNumber());
            }
        }

        private void addAllDataTypesValue(Iterable<Integer> iterable) {
            ensureDataTypesIsMutable();
            for (Integer value : iterable) {
                ((MutableIntList) dataTypes_).addInt(value);
            }
        }

        private void addDataTypes(ZPActionDataType type) {
            type.getClass();
            ensureDataTypesIsMutable();
            ((MutableIntList) dataTypes_).addInt(type.getNumber());
        }

        private void addDataTypesValue(int value) {
            ensureDataTypesIsMutable();
            ((MutableIntList) dataTypes_).addInt(value);
        }

        private void setDataTypes(int index, ZPActionDataType type) {
            type.getClass();
            ensureDataTypesIsMutable();
            ((MutableIntList) dataTypes_).setInt(index, type.getNumber());
        }

        private void setDataTypesValue(int index, int value) {
            ensureDataTypesIsMutable();
            ((MutableIntList) dataTypes_).setInt(index, value);
        }

        private void clearDataTypes() {
            dataTypes_ = GeneratedMessageLite.emptyIntList();
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke methodToInvoke,
                Object obj,
                Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ZPSubscribeAction();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(
                            ZPSubscribeAction.DEFAULT_INSTANCE,
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002,\u0003\t",
                            new Object[] {"actionKey_", "dataTypes_", "animation_"});
                case GET_DEFAULT_INSTANCE:
                    return ZPSubscribeAction.DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ZPSubscribeAction.class) {
                            if (PARSER == null) {
                                PARSER = new ParserImpl();
                            }
                        }
                    }
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    Errors.throwUnsupported();
                    return null;
            }
        }

        @Override
        public String getActionKey() {
            return this.actionKey_;
        }

        @Override
        public ByteStringValue getActionKeyBytes() {
            return ByteStringValue.fromUtf8(this.actionKey_);
        }

        @Override
        public ZPAnimation getAnimation() {
            return this.animation_ == null ? ZPAnimation.getDefaultInstance() : this.animation_;
        }

        @Override
        public ZPActionDataType getDataTypes(int index) {
            return (ZPActionDataType) ZPSubscribeAction.dataTypes_converter_.convert(
                    ((MutableIntList) dataTypes_).getInt(index));
        }

        @Override
        public int getDataTypesCount() {
            return ((MutableIntList) this.dataTypes_).size();
        }

        @Override
        public List<ZPActionDataType> getDataTypesList() {
            return new ConvertedList(this.dataTypes_, ZPSubscribeAction.dataTypes_converter_);
        }

        @Override  // com.zoho.desk.platform.proto.ZPlatformUIProto$ZPSubscribeActionOrBuilder
        public int getDataTypesValue(int index) {
            return ((MutableIntList) this.dataTypes_).getInt(index);
        }

        @Override  // com.zoho.desk.platform.proto.ZPlatformUIProto$ZPSubscribeActionOrBuilder
        public List<Integer> getDataTypesValueList() {
            return this.dataTypes_;
        }

        @Override
        public boolean hasAnimation() {
            return this.animation_ != null;
        }

        public static final class Builder extends GeneratedMessageLite.Builder implements ZPSubscribeActionOrBuilder {

            public Builder() {
                super(ZPSubscribeAction.DEFAULT_INSTANCE);
            }

            @Override
            public ByteStringValue getActionKeyBytes() {
                return ((ZPSubscribeAction) instance).getActionKeyBytes();
            }

            public Builder setActionKeyBytes(ByteStringValue bytes) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).setActionKeyBytes(bytes);
                return this;
            }

            public Builder setAnimation(ZPAnimation.Builder builder) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).setAnimation(builder);
                return this;
            }

            public Builder setAnimation(ZPAnimation animation) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).setAnimation(animation);
                return this;
            }

            public Builder addAllDataTypes(Iterable<? extends ZPActionDataType> iterable) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).addAllDataTypes(iterable);
                return this;
            }

            public Builder addAllDataTypesValue(Iterable<Integer> iterable) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).addAllDataTypesValue(iterable);
                return this;
            }

            public Builder addDataTypes(ZPActionDataType type) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).addDataTypes(type);
                return this;
            }

            public Builder addDataTypesValue(int value) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).addDataTypesValue(value);
                return this;
            }

            public Builder clearActionKey() {
                copyOnWrite();
                ((ZPSubscribeAction) instance).clearActionKey();
                return this;
            }

            public Builder clearAnimation() {
                copyOnWrite();
                ((ZPSubscribeAction) instance).clearAnimation();
                return this;
            }

            public Builder clearDataTypes() {
                copyOnWrite();
                ((ZPSubscribeAction) instance).clearDataTypes();
                return this;
            }

            @Override
            public String getActionKey() {
                return ((ZPSubscribeAction) instance).getActionKey();
            }

            @Override
            public ZPAnimation getAnimation() {
                return ((ZPSubscribeAction) instance).getAnimation();
            }

            @Override
            public ZPActionDataType getDataTypes(int index) {
                return ((ZPSubscribeAction) instance).getDataTypes(index);
            }

            @Override
            public int getDataTypesCount() {
                return ((ZPSubscribeAction) instance).getDataTypesCount();
            }

            @Override
            public List<ZPActionDataType> getDataTypesList() {
                return ((ZPSubscribeAction) instance).getDataTypesList();
            }

            @Override
            public int getDataTypesValue(int index) {
                return ((ZPSubscribeAction) instance).getDataTypesValue(index);
            }

            @Override
            public List<Integer> getDataTypesValueList() {
                return Collections.unmodifiableList(((ZPSubscribeAction) instance).getDataTypesValueList());
            }

            @Override
            public boolean hasAnimation() {
                return ((ZPSubscribeAction) instance).hasAnimation();
            }

            public Builder mergeAnimation(ZPAnimation animation) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).mergeAnimation(animation);
                return this;
            }

            public Builder setActionKey(String actionKey) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).setActionKey(actionKey);
                return this;
            }

            public Builder setDataTypes(int index, ZPActionDataType type) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).setDataTypes(index, type);
                return this;
            }

            public Builder setDataTypesValue(int index, int value) {
                copyOnWrite();
                ((ZPSubscribeAction) instance).setDataTypesValue(index, value);
                return this;
            }
        }
    }

    public interface ZPSubscribeActionOrBuilder extends MessageStateOrBuilder {
        String getActionKey();

        ByteStringValue getActionKeyBytes();

        ZPAnimation getAnimation();

        ZPActionDataType getDataTypes(int index);

        int getDataTypesCount();

        List<ZPActionDataType> getDataTypesList();

        int getDataTypesValue(int index);

        List<Integer> getDataTypesValueList();

        @Override
        MessageLite2 getDefaultInstanceForType();

        boolean hasAnimation();

        @Override
        boolean isInitialized();
    }
}
