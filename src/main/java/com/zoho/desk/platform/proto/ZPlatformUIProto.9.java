package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.DefaultParser;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.InvalidProtocolBufferException;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Parser;
import unnamed.ProtobufArrayList;
import unnamed.ProtobufList;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {

    public static final class ZPAnimationPattern extends GeneratedMessageLite implements ZPAnimationPatternOrBuilder {
        public static final int ANIMATION_FIELD_NUMBER = 2;
        public static final int ANIMATION_UID_FIELD_NUMBER = 1;
        private static volatile Parser PARSER;
        private static final ZPAnimationPattern DEFAULT_INSTANCE = new ZPAnimationPattern();
        private ZPAnimation animation_;
        private String animationUid_ = "";
    
        static {
            GeneratedMessageLite.registerDefaultInstance(ZPAnimationPattern.class, DEFAULT_INSTANCE);
        }

        private ZPAnimationPattern() {}

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZPAnimationPattern pattern) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(pattern);
        }

        public static ZPAnimationPattern parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPAnimationPattern parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ZPAnimationPattern parseFrom(ByteStringValue byteStringValue) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringValue);
        }

        public static ZPAnimationPattern parseFrom(ByteStringValue byteStringValue, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringValue, extensionRegistry);
        }

        public static ZPAnimationPattern parseFrom(CodedInputStream2 codedInputStream2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream2);
        }

        public static ZPAnimationPattern parseFrom(CodedInputStream2 codedInputStream2, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream2, extensionRegistry);
        }

        public static ZPAnimationPattern parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPAnimationPattern parseFrom(InputStream inputStream, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ZPAnimationPattern parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ZPAnimationPattern parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static ZPAnimationPattern parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPAnimationPattern parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
    
        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ZPAnimationPattern();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    {
                        Object[] objects = {"animationUid_", "animation_"};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\t", objects);
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    {
                        // Parser is created lazily, once, under the class lock
                        Parser parser = PARSER;
                        if (parser == null) {
                            Parser newParser;
                            synchronized (ZPAnimationPattern.class) {
                                newParser = PARSER;
                                if (newParser == null) {
                                    newParser = new DefaultParser();
                                    PARSER = newParser;
                                }
                            }
                            return newParser;
                        }
                        return parser;
                    }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    break;
                default:
                    Errors.unsupportedOperation();
                    break;
            }
            return null;
        }
    
        @Override
        public String getAnimationUid() {
            return this.animationUid_;
        }
    
        @Override
        public ByteStringValue getAnimationUidBytes() {
            return ByteStringValue.copyFromUtf8(this.animationUid_);
        }
    
        private void setAnimationUid(String value) {
            value.getClass();
            this.animationUid_ = value;
        }
    
        private void setAnimationUidBytes(ByteStringValue byteStringValue) {
            this.animationUid_ = ViewAndMathUtils.checkedUtf8String(byteStringValue, byteStringValue);
        }
    
        @Override
        public boolean hasAnimation() {
            return this.animation_ != null;
        }
    
        @Override
        public ZPAnimation getAnimation() {
            ZPAnimation animation = this.animation_;
            return animation == null ? ZPAnimation.getDefaultInstance() : animation;
        }
    
        private void setAnimation(ZPAnimation animation) {
            animation.getClass();
            this.animation_ = animation;
        }
    
        private void setAnimation(ZPAnimation.Builder builder) {
            this.animation_ = (ZPAnimation) builder.build();
        }

        private void mergeAnimation(ZPAnimation animation) {
            animation.getClass();
            ZPAnimation current = this.animation_;
            if (current != null && current != ZPAnimation.getDefaultInstance()) {
                this.animation_ = (ZPAnimation) ((ZPAnimation.Builder) ZPAnimation.newBuilder(this.animation_)
                        .mergeFrom(animation)).buildPartial();
                return;
            }
            this.animation_ = animation;
        }
    
        private void clearAnimation() {
            this.animation_ = null;
        }
    
        private void clearAnimationUid() {
            this.animationUid_ = getDefaultInstance().getAnimationUid();
        }
    
        public static ZPAnimationPattern getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    
        public static final class Builder extends GeneratedMessageLite.Builder implements ZPAnimationPatternOrBuilder {
            public Builder() {
                super(ZPAnimationPattern.DEFAULT_INSTANCE);
            }
    
            @Override
            public String getAnimationUid() {
                return ((ZPAnimationPattern) this.instance).getAnimationUid();
            }
    
            @Override
            public ByteStringValue getAnimationUidBytes() {
                return ((ZPAnimationPattern) this.instance).getAnimationUidBytes();
            }
    
            public Builder setAnimationUid(String value) {
                copyOnWrite();
                ((ZPAnimationPattern) this.instance).setAnimationUid(value);
                return this;
            }
    
            public Builder setAnimationUidBytes(ByteStringValue byteStringValue) {
                copyOnWrite();
                ((ZPAnimationPattern) this.instance).setAnimationUidBytes(byteStringValue);
                return this;
            }
    
            @Override
            public boolean hasAnimation() {
                return ((ZPAnimationPattern) this.instance).hasAnimation();
            }
    
            @Override
            public ZPAnimation getAnimation() {
                return ((ZPAnimationPattern) this.instance).getAnimation();
            }
    
            public Builder setAnimation(ZPAnimation animation) {
                copyOnWrite();
                ((ZPAnimationPattern) this.instance).setAnimation(animation);
                return this;
            }
    
            public Builder setAnimation(ZPAnimation.Builder builder) {
                copyOnWrite();
                ((ZPAnimationPattern) this.instance).setAnimation(builder);
                return this;
            }
    
            public Builder mergeAnimation(ZPAnimation animation) {
                copyOnWrite();
                ((ZPAnimationPattern) this.instance).mergeAnimation(animation);
                return this;
            }
    
            public Builder clearAnimation() {
                copyOnWrite();
                ((ZPAnimationPattern) this.instance).clearAnimation();
                return this;
            }
    
            public Builder clearAnimationUid() {
                copyOnWrite();
                ((ZPAnimationPattern) this.instance).clearAnimationUid();
                return this;
            }
        }
    }

    public interface ZPAnimationPatternOrBuilder extends MessageStateOrBuilder {
        ZPAnimation getAnimation();

        String getAnimationUid();

        ByteStringValue getAnimationUidBytes();

        @Override
        MessageLite2 getDefaultInstanceForType();

        boolean hasAnimation();

        @Override
        boolean isInitialized();
    }

    public static final class ZPItemInput extends GeneratedMessageLite implements ZPItemInputOrBuilder {
        public static final int INPUTTYPE_FIELD_NUMBER = 3;
        private static volatile Parser PARSER;
        public static final int PLACEHOLDER_FIELD_NUMBER = 1;
        public static final int RETURNTYPE_FIELD_NUMBER = 2;
        private static final ZPItemInput DEFAULT_INSTANCE = new ZPItemInput();
        private int inputType_;
        private String placeholder_ = "";
        private String returnType_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(ZPItemInput.class, DEFAULT_INSTANCE);
        }

        private ZPItemInput() {}
    
        public static ZPItemInput getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    
        @Override
        public String getPlaceholder() {
            return this.placeholder_;
        }
    
        @Override
        public ByteStringValue getPlaceholderBytes() {
            return ByteStringValue.copyFromUtf8(this.placeholder_);
        }
    
        @Override
        public String getReturnType() {
            return this.returnType_;
        }
    
        @Override
        public ByteStringValue getReturnTypeBytes() {
            return ByteStringValue.copyFromUtf8(this.returnType_);
        }
    
        @Override
        public int getInputTypeValue() {
            return this.inputType_;
        }
    
        @Override
        public ZPInputType getInputType() {
            ZPInputType forNumber = ZPInputType.forNumber(this.inputType_);
            return forNumber == null ? ZPInputType.UNRECOGNIZED : forNumber;
        }
    
        private void setPlaceholderBytes(ByteStringValue byteStringValue) {
            this.placeholder_ = ViewAndMathUtils.checkedUtf8String(byteStringValue, byteStringValue);
        }
    
        private void setReturnTypeBytes(ByteStringValue byteStringValue) {
            this.returnType_ = ViewAndMathUtils.checkedUtf8String(byteStringValue, byteStringValue);
        }
    
        private void clearInputType() {
            this.inputType_ = 0;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZPItemInput input) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(input);
        }

        public static ZPItemInput parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ZPItemInput parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPItemInput parseFrom(ByteStringValue byteStringValue, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringValue, extensionRegistry);
        }

        public static ZPItemInput parseFrom(ByteStringValue byteStringValue) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringValue);
        }

        public static ZPItemInput parseFrom(CodedInputStream2 codedInputStream2, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream2, extensionRegistry);
        }

        public static ZPItemInput parseFrom(CodedInputStream2 codedInputStream2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream2);
        }

        public static ZPItemInput parseFrom(InputStream inputStream, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ZPItemInput parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPItemInput parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPItemInput parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPItemInput parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static ZPItemInput parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ZPItemInput();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    {
                        Object[] objects = {"placeholder_", "returnType_", "inputType_"};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\f", objects);
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    {
                        // Parser is created lazily, once, under the class lock
                        Parser parser = PARSER;
                        if (parser == null) {
                            Parser newParser;
                            synchronized (ZPItemInput.class) {
                                newParser = PARSER;
                                if (newParser == null) {
                                    newParser = new DefaultParser();
                                    PARSER = newParser;
                                }
                            }
                            return newParser;
                        }
                        return parser;
                    }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    break;
                default:
                    Errors.unsupportedOperation();
                    break;
            }
            return null;
        }
    
        private void setPlaceholder(String value) {
            value.getClass();
            this.placeholder_ = value;
        }
    
        private void clearPlaceholder() {
            this.placeholder_ = getDefaultInstance().getPlaceholder();
        }
    
        private void setReturnType(String value) {
            value.getClass();
            this.returnType_ = value;
        }
    
        private void clearReturnType() {
            this.returnType_ = getDefaultInstance().getReturnType();
        }
    
        public static final class Builder extends GeneratedMessageLite.Builder implements ZPItemInputOrBuilder {
            public Builder() {
                super(ZPItemInput.DEFAULT_INSTANCE);
            }
    
            @Override 
            public String getPlaceholder() {
                return ((ZPItemInput) this.instance).getPlaceholder();
            }
    
            @Override 
            public ByteStringValue getPlaceholderBytes() {
                return ((ZPItemInput) this.instance).getPlaceholderBytes();
            }
    
            public Builder setPlaceholder(String value) {
                copyOnWrite();
                ((ZPItemInput) this.instance).setPlaceholder(value);
                return this;
            }

            public Builder setPlaceholderBytes(ByteStringValue byteStringValue) {
                copyOnWrite();
                ((ZPItemInput) this.instance).setPlaceholderBytes(byteStringValue);
                return this;
            }
    
            public Builder clearPlaceholder() {
                copyOnWrite();
                ((ZPItemInput) this.instance).clearPlaceholder();
                return this;
            }
    
            @Override 
            public String getReturnType() {
                return ((ZPItemInput) this.instance).getReturnType();
            }
    
            @Override 
            public ByteStringValue getReturnTypeBytes() {
                return ((ZPItemInput) this.instance).getReturnTypeBytes();
            }
    
            public Builder setReturnType(String value) {
                copyOnWrite();
                ((ZPItemInput) this.instance).setReturnType(value);
                return this;
            }
    
            public Builder setReturnTypeBytes(ByteStringValue byteStringValue) {
                copyOnWrite();
                ((ZPItemInput) this.instance).setReturnTypeBytes(byteStringValue);
                return this;
            }

            public Builder clearReturnType() {
                copyOnWrite();
                ((ZPItemInput) this.instance).clearReturnType();
                return this;
            }
    
            @Override 
            public ZPInputType getInputType() {
                return ((ZPItemInput) this.instance).getInputType();
            }
    
            public Builder setInputType(ZPInputType type) {
                copyOnWrite();
                ((ZPItemInput) this.instance).setInputType(type);
                return this;
            }
    
            @Override 
            public int getInputTypeValue() {
                return ((ZPItemInput) this.instance).getInputTypeValue();
            }
    
            public Builder setInputTypeValue(int value) {
                copyOnWrite();
                ((ZPItemInput) this.instance).setInputTypeValue(value);
                return this;
            }
    
            public Builder clearInputType() {
                copyOnWrite();
                ((ZPItemInput) this.instance).clearInputType();
                return this;
            }
        }
    
        private void setInputTypeValue(int value) {
            this.inputType_ = value;
        }
    
        private void setInputType(ZPInputType type) {
            type.getClass();
            this.inputType_ = type.getNumber();
        }
    }

    public interface ZPItemInputOrBuilder extends MessageStateOrBuilder {
        @Override
        MessageLite2 getDefaultInstanceForType();

        ZPInputType getInputType();

        int getInputTypeValue();

        String getPlaceholder();

        ByteStringValue getPlaceholderBytes();

        String getReturnType();

        ByteStringValue getReturnTypeBytes();

        @Override
        boolean isInitialized();
    }

    public static final class ZPItem extends GeneratedMessageLite implements ZPItemOrBuilder {
        public static final int ACTIONS_FIELD_NUMBER = 5;
        public static final int ANIMATION_FIELD_NUMBER = 8;
        public static final int CONDITIONALSTYLE_UID_FIELD_NUMBER = 10;
        public static final int INCLUDEPATTERN_ID_FIELD_NUMBER = 9;
        public static final int INPUT_FIELD_NUMBER = 7;
        public static final int ITEMSIZEATTRIBUTE_FIELD_NUMBER = 4;
        public static final int ITEMS_FIELD_NUMBER = 6;
        public static final int ITEMTYPE_FIELD_NUMBER = 2;
        public static final int KEY_FIELD_NUMBER = 1;
        private static volatile Parser PARSER;
        public static final int STYLE_FIELD_NUMBER = 3;
        public static final int SUBSCRIBEACTIONS_FIELD_NUMBER = 11;
        private static final ZPItem DEFAULT_INSTANCE = new ZPItem();
        private ZPAnimation animation_;
        private ZPItemInput input_;
        private ZPSizeAttribute itemSizeAttribute_;
        private int itemType_;
        private ZPItemStyle style_;
        private String key_ = "";
        private ProtobufList actions_ = GeneratedMessageLite.emptyProtobufList();
        private ProtobufList items_ = GeneratedMessageLite.emptyProtobufList();
        private String includePatternId_ = "";
        private String conditionalStyleUid_ = "";
        private ProtobufList subscribeActions_ = GeneratedMessageLite.emptyProtobufList();
    
        static {
            GeneratedMessageLite.registerDefaultInstance(ZPItem.class, DEFAULT_INSTANCE);
        }

        private void addActions(int index, ZPAction.Builder builder) {
            ensureActionsIsMutable();
            this.actions_.add(index, (ZPAction) builder.build());
        }

        private void addItems(int index, Builder builder) {
            ensureItemsIsMutable();
            this.items_.add(index, (ZPItem) builder.build());
        }

        private void addSubscribeActions(int index, ZPSubscribeAction.Builder builder) {
            ensureSubscribeActionsIsMutable();
            this.subscribeActions_.add(index, (ZPSubscribeAction) builder.build());
        }

        private void ensureActionsIsMutable() {
            ProtobufList actions = this.actions_;
            if (!((ProtobufArrayList) actions).isMutable) {
                this.actions_ = GeneratedMessageLite.mutableCopy(actions);
            }
        }

        private void ensureItemsIsMutable() {
            ProtobufList items = this.items_;
            if (!((ProtobufArrayList) items).isMutable) {
                this.items_ = GeneratedMessageLite.mutableCopy(items);
            }
        }

        private void ensureSubscribeActionsIsMutable() {
            ProtobufList subscribeActions = this.subscribeActions_;
            if (!((ProtobufArrayList) subscribeActions).isMutable) {
                this.subscribeActions_ = GeneratedMessageLite.mutableCopy(subscribeActions);
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ZPItem parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPItem parseFrom(ByteStringValue byteStringValue) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteStringValue);
        }
    
        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setActions(int index, ZPAction.Builder builder) {
            ensureActionsIsMutable();
            this.actions_.set(index, (ZPAction) builder.build());
        }
    
        private void setAnimation(ZPAnimation.Builder builder) {
            this.animation_ = (ZPAnimation) builder.build();
        }
    
        private void setConditionalStyleUidBytes(ByteStringValue byteStringValue) {
            this.conditionalStyleUid_ = ViewAndMathUtils.checkedUtf8String(byteStringValue, byteStringValue);
        }
    
        private void setIncludePatternIdBytes(ByteStringValue byteStringValue) {
            this.includePatternId_ = ViewAndMathUtils.checkedUtf8String(byteStringValue, byteStringValue);
        }
    
        private void setInput(ZPItemInput.Builder builder) {
            this.input_ = (ZPItemInput) builder.build();
        }
    
        private void setItemSizeAttribute(ZPSizeAttribute.Builder builder) {
            this.itemSizeAttribute_ = (ZPSizeAttribute) builder.build();
        }

        private void setItems(int index, Builder builder) {
            ensureItemsIsMutable();
            this.items_.set(index, (ZPItem) builder.build());
        }
    
        private void setKeyBytes(ByteStringValue byteStringValue) {
            this.key_ = ViewAndMathUtils.checkedUtf8String(byteStringValue, byteStringValue);
        }
    
        private void setStyle(ZPItemStyle.Builder builder) {
            this.style_ = (ZPItemStyle) builder.build();
        }

        private void setSubscribeActions(int index, ZPSubscribeAction.Builder builder) {
            ensureSubscribeActionsIsMutable();
            this.subscribeActions_.set(index, (ZPSubscribeAction) builder.build());
        }
    }
}
