package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.InvalidMessageException;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.ProtoParser;
import unnamed.ProtoParserImpl;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {

    public interface ZPNavigationOrBuilder extends MessageStateOrBuilder {

        boolean hasConfiguration();

        ZPNavigation.ZPNavigationConfiguration getConfiguration();

        @Override
        MessageLite2 getDefaultInstanceForType();

        String getNavigationUid();

        ByteStringValue getNavigationUidBytes();

        String getDestinationId();

        ByteStringValue getDestinationIdBytes();

        String getNavigationKey();

        ByteStringValue getNavigationKeyBytes();

        int getTransitionTypeValue();

        ZPNavigation.ZPTransitionType getTransitionType();

        int getPresentationStyleValue();

        ZPNavigation.ZPPresentationStyle getPresentationStyle();

        int getTransitionStyleValue();

        ZPNavigation.ZPTransitionStyle getTransitionStyle();

        @Override
        boolean isInitialized();
    }

    public interface ZPItemOrBuilder extends MessageStateOrBuilder {

        String getKey();

        ByteStringValue getKeyBytes();

        @Override
        MessageLite2 getDefaultInstanceForType();

        List<ZPAction> getActionsList();

        ZPAction getActions(int i);

        int getActionsCount();

        int getItemTypeValue();

        ZPItemType getItemType();

        boolean hasInput();

        ZPItemInput getInput();

        boolean hasStyle();

        ZPItemStyle getStyle();

        ZPAnimation getAnimation();

        boolean hasAnimation();

        String getIncludePatternId();

        ByteStringValue getIncludePatternIdBytes();

        List<ZPItem> getItemsList();

        ZPItem getItems(int i);

        int getItemsCount();

        String getConditionalStyleUid();

        ByteStringValue getConditionalStyleUidBytes();

        List<ZPSubscribeAction> getSubscribeActionsList();

        ZPSubscribeAction getSubscribeActions(int i);

        int getSubscribeActionsCount();

        boolean hasItemSizeAttribute();

        ZPSizeAttribute getItemSizeAttribute();

        @Override
        boolean isInitialized();
    }

    public static final class ZPNavigation extends GeneratedMessageLite implements ZPNavigationOrBuilder {

        public static final int CONFIGURATION_FIELD_NUMBER = 7;
        public static final int DESTINATION_ID_FIELD_NUMBER = 2;
        public static final int NAVIGATIONKEY_FIELD_NUMBER = 3;
        public static final int NAVIGATION_UID_FIELD_NUMBER = 1;
        public static final int PRESENTATIONSTYLE_FIELD_NUMBER = 5;
        public static final int TRANSITIONSTYLE_FIELD_NUMBER = 6;
        public static final int TRANSITIONTYPE_FIELD_NUMBER = 4;

        private static final ZPNavigation DEFAULT_INSTANCE;
        private static volatile ProtoParser PARSER;

        private ZPNavigationConfiguration configuration_;
        private String navigationUid_ = "";
        private String destinationId_ = "";
        private String navigationKey_ = "";
        private int transitionType_;
        private int presentationStyle_;
        private int transitionStyle_;

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ZPNavigation();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout followed by the backing field names, in field-number order.
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\f\u0005\f\u0006\f\u0007\t",
                            new Object[]{
                                    "navigationUid_",
                                    "destinationId_",
                                    "navigationKey_",
                                    "transitionType_",
                                    "presentationStyle_",
                                    "transitionStyle_",
                                    "configuration_"
                            });
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    ProtoParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPNavigation.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new ProtoParserImpl();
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
                    Errors.unsupportedOperation();
                    break;
            }
            return null;
        }

        @Override
        public ZPNavigationConfiguration getConfiguration() {
            ZPNavigationConfiguration result = configuration_;
            return result == null ? ZPNavigationConfiguration.getDefaultInstance() : result;
        }

        @Override
        public String getNavigationUid() {
            return navigationUid_;
        }

        @Override
        public ByteStringValue getNavigationUidBytes() {
            return ByteStringValue.copyFromUtf8(navigationUid_);
        }

        @Override
        public String getDestinationId() {
            return destinationId_;
        }

        @Override
        public ByteStringValue getDestinationIdBytes() {
            return ByteStringValue.copyFromUtf8(destinationId_);
        }

        @Override
        public String getNavigationKey() {
            return navigationKey_;
        }

        @Override
        public ByteStringValue getNavigationKeyBytes() {
            return ByteStringValue.copyFromUtf8(navigationKey_);
        }

        @Override
        public int getPresentationStyleValue() {
            return presentationStyle_;
        }

        @Override
        public ZPPresentationStyle getPresentationStyle() {
            ZPPresentationStyle result = ZPPresentationStyle.forNumber(presentationStyle_);
            return result == null ? ZPPresentationStyle.UNRECOGNIZED : result;
        }

        private void setConfiguration(ZPNavigationConfiguration value) {
            value.getClass();
            this.configuration_ = value;
        }

        private void setConfiguration(ZPNavigationConfiguration.Builder builderForValue) {
            configuration_ = (ZPNavigationConfiguration) builderForValue.build();
        }

        private void mergeConfiguration(ZPNavigationConfiguration value) {
            value.getClass();
            ZPNavigationConfiguration current = this.configuration_;
            if (current != null && current != ZPNavigationConfiguration.getDefaultInstance()) {
                this.configuration_ = (ZPNavigationConfiguration) ((ZPNavigationConfiguration.Builder) ZPNavigationConfiguration.newBuilder(this.configuration_)
                        .mergeFrom(value)).buildPartial();
                return;
            }
            this.configuration_ = value;
        }

        private void clearConfiguration() {
            configuration_ = null;
        }

        private void setNavigationUid(String value) {
            value.getClass();
            this.navigationUid_ = value;
        }

        private void clearNavigationUid() {
            navigationUid_ = getDefaultInstance().getNavigationUid();
        }

        private void setNavigationUidBytes(ByteStringValue value) {
            navigationUid_ = ViewAndMathUtils.utf8String(value, value);
        }

        private void setDestinationId(String value) {
            value.getClass();
            this.destinationId_ = value;
        }

        private void clearDestinationId() {
            destinationId_ = getDefaultInstance().getDestinationId();
        }

        private void setDestinationIdBytes(ByteStringValue value) {
            destinationId_ = ViewAndMathUtils.utf8String(value, value);
        }

        private void setNavigationKey(String value) {
            value.getClass();
            this.navigationKey_ = value;
        }

        private void clearNavigationKey() {
            navigationKey_ = getDefaultInstance().getNavigationKey();
        }

        private void setNavigationKeyBytes(ByteStringValue value) {
            navigationKey_ = ViewAndMathUtils.utf8String(value, value);
        }

        private void setTransitionTypeValue(int value) {
            this.transitionType_ = value;
        }

        private void setTransitionType(ZPTransitionType value) {
            value.getClass();
            transitionType_ = value.getNumber();
        }

        private void clearTransitionType() {
            transitionType_ = 0;
        }

        private void setPresentationStyleValue(int value) {
            this.presentationStyle_ = value;
        }

        private void setPresentationStyle(ZPPresentationStyle value) {
            value.getClass();
            presentationStyle_ = value.getNumber();
        }

        private void clearPresentationStyle() {
            presentationStyle_ = 0;
        }

        private void setTransitionStyleValue(int value) {
            this.transitionStyle_ = value;
        }

        private void setTransitionStyle(ZPTransitionStyle value) {
            value.getClass();
            transitionStyle_ = value.getNumber();
        }

        private void clearTransitionStyle() {
            transitionStyle_ = 0;
        }

        public static ZPNavigation parseFrom(ByteBuffer data) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPNavigation parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPNavigation parseFrom(ByteStringValue data) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPNavigation parseFrom(
                ByteStringValue data,
                ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPNavigation parseFrom(byte[] data) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPNavigation parseFrom(
                byte[] data,
                ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPNavigation parseFrom(InputStream inputStream) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPNavigation parseFrom(
                InputStream inputStream,
                ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ZPNavigation parseDelimitedFrom(InputStream inputStream) throws InvalidMessageException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPNavigation parseDelimitedFrom(
                InputStream inputStream,
                ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ZPNavigation parseFrom(CodedInputStream2 inputStream) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPNavigation parseFrom(
                CodedInputStream2 inputStream,
                ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZPNavigation prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ProtoParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static ZPNavigation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private ZPNavigation() {
        }

        static {
            DEFAULT_INSTANCE = new ZPNavigation();
            GeneratedMessageLite.registerDefaultInstance(ZPNavigation.class, DEFAULT_INSTANCE);
        }
    }

    public static final class ZPItem extends GeneratedMessageLite implements ZPItemOrBuilder {

        private static final ZPItem DEFAULT_INSTANCE = new ZPItem();

        public static final class Builder extends GeneratedMessageLite.Builder
                implements ZPItemOrBuilder {

            public Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getKey() {
                return ((ZPItem) instance).getKey();
            }

            @Override
            public ByteStringValue getKeyBytes() {
                return ((ZPItem) instance).getKeyBytes();
            }

            public Builder setKey(String value) {
                copyOnWrite();
                ((ZPItem) instance).setKey(value);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                ((ZPItem) instance).clearKey();
                return this;
            }

            public Builder setKeyBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPItem) instance).setKeyBytes(value);
                return this;
            }

            @Override
            public List<ZPAction> getActionsList() {
                return Collections.unmodifiableList(((ZPItem) instance).getActionsList());
            }

            @Override
            public int getActionsCount() {
                return ((ZPItem) instance).getActionsCount();
            }

            @Override
            public ZPAction getActions(int index) {
                return ((ZPItem) instance).getActions(index);
            }

            public Builder setActions(
                    int index, ZPAction value) {
                copyOnWrite();
                ((ZPItem) instance).setActions(index, value);
                return this;
            }

            public Builder setActions(
                    int index, ZPAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).setActions(index, builderForValue);
                return this;
            }

            public Builder addActions(ZPAction value) {
                copyOnWrite();
                ((ZPItem) instance).addActions(value);
                return this;
            }

            public Builder addActions(
                    int index, ZPAction value) {
                copyOnWrite();
                ((ZPItem) instance).addActions(index, value);
                return this;
            }

            public Builder addActions(
                    ZPAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).addActions(builderForValue);
                return this;
            }

            public Builder addActions(
                    int index, ZPAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).addActions(index, builderForValue);
                return this;
            }

            public Builder addAllActions(
                    Iterable<? extends ZPAction> values) {
                copyOnWrite();
                ((ZPItem) instance).addAllActions(values);
                return this;
            }

            public Builder clearActions() {
                copyOnWrite();
                ((ZPItem) instance).clearActions();
                return this;
            }

            public Builder removeActions(int index) {
                copyOnWrite();
                ((ZPItem) instance).removeActions(index);
                return this;
            }

            @Override
            public int getItemTypeValue() {
                return ((ZPItem) instance).getItemTypeValue();
            }

            public Builder setItemTypeValue(int value) {
                copyOnWrite();
                ((ZPItem) instance).setItemTypeValue(value);
                return this;
            }

            @Override
            public ZPItemType getItemType() {
                return ((ZPItem) instance).getItemType();
            }

            public Builder setItemType(ZPItemType value) {
                copyOnWrite();
                ((ZPItem) instance).setItemType(value);
                return this;
            }

            public Builder clearItemType() {
                copyOnWrite();
                ((ZPItem) instance).clearItemType();
                return this;
            }

            @Override
            public boolean hasInput() {
                return ((ZPItem) instance).hasInput();
            }

            @Override
            public ZPItemInput getInput() {
                return ((ZPItem) instance).getInput();
            }

            public Builder setInput(ZPItemInput value) {
                copyOnWrite();
                ((ZPItem) instance).setInput(value);
                return this;
            }

            public Builder setInput(
                    ZPItemInput.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).setInput(builderForValue);
                return this;
            }

            public Builder mergeInput(ZPItemInput value) {
                copyOnWrite();
                ((ZPItem) instance).mergeInput(value);
                return this;
            }

            public Builder clearInput() {
                copyOnWrite();
                ((ZPItem) instance).clearInput();
                return this;
            }

            @Override
            public boolean hasStyle() {
                return ((ZPItem) instance).hasStyle();
            }

            @Override
            public ZPItemStyle getStyle() {
                return ((ZPItem) instance).getStyle();
            }

            public Builder setStyle(
                    ZPItemStyle value) {
                copyOnWrite();
                ((ZPItem) instance).setStyle(value);
                return this;
            }

            public Builder setStyle(
                    ZPItemStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).setStyle(builderForValue);
                return this;
            }

            public Builder mergeStyle(
                    ZPItemStyle value) {
                copyOnWrite();
                ((ZPItem) instance).mergeStyle(value);
                return this;
            }

            public Builder clearStyle() {
                copyOnWrite();
                ((ZPItem) instance).clearStyle();
                return this;
            }

            @Override
            public ZPAnimation getAnimation() {
                return ((ZPItem) instance).getAnimation();
            }

            public Builder setAnimation(
                    ZPAnimation value) {
                copyOnWrite();
                ((ZPItem) instance).setAnimation(value);
                return this;
            }

            public Builder setAnimation(
                    ZPAnimation.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).setAnimation(builderForValue);
                return this;
            }

            public Builder mergeAnimation(
                    ZPAnimation value) {
                copyOnWrite();
                ((ZPItem) instance).mergeAnimation(value);
                return this;
            }

            public Builder clearAnimation() {
                copyOnWrite();
                ((ZPItem) instance).clearAnimation();
                return this;
            }

            @Override
            public boolean hasAnimation() {
                return ((ZPItem) instance).hasAnimation();
            }

            @Override
            public String getIncludePatternId() {
                return ((ZPItem) instance).getIncludePatternId();
            }

            @Override
            public ByteStringValue getIncludePatternIdBytes() {
                return ((ZPItem) instance).getIncludePatternIdBytes();
            }

            public Builder setIncludePatternId(String value) {
                copyOnWrite();
                ((ZPItem) instance).setIncludePatternId(value);
                return this;
            }

            public Builder clearIncludePatternId() {
                copyOnWrite();
                ((ZPItem) instance).clearIncludePatternId();
                return this;
            }

            public Builder setIncludePatternIdBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPItem) instance).setIncludePatternIdBytes(value);
                return this;
            }

            @Override
            public List<ZPItem> getItemsList() {
                return Collections.unmodifiableList(((ZPItem) instance).getItemsList());
            }

            @Override
            public int getItemsCount() {
                return ((ZPItem) instance).getItemsCount();
            }

            @Override
            public ZPItem getItems(int index) {
                return ((ZPItem) instance).getItems(index);
            }

            public Builder setItems(int index, ZPItem value) {
                copyOnWrite();
                ((ZPItem) instance).setItems(index, value);
                return this;
            }

            public Builder setItems(
                    int index, ZPItem.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).setItems(index, builderForValue);
                return this;
            }

            public Builder addItems(ZPItem value) {
                copyOnWrite();
                ((ZPItem) instance).addItems(value);
                return this;
            }

            public Builder addItems(int index, ZPItem value) {
                copyOnWrite();
                ((ZPItem) instance).addItems(index, value);
                return this;
            }

            public Builder addItems(
                    ZPItem.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).addItems(builderForValue);
                return this;
            }

            public Builder addItems(
                    int index, ZPItem.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).addItems(index, builderForValue);
                return this;
            }

            public Builder addAllItems(
                    Iterable<? extends ZPItem> values) {
                copyOnWrite();
                ((ZPItem) instance).addAllItems(values);
                return this;
            }

            public Builder clearItems() {
                copyOnWrite();
                ((ZPItem) instance).clearItems();
                return this;
            }

            public Builder removeItems(int index) {
                copyOnWrite();
                ((ZPItem) instance).removeItems(index);
                return this;
            }

            @Override
            public String getConditionalStyleUid() {
                return ((ZPItem) instance).getConditionalStyleUid();
            }

            @Override
            public ByteStringValue getConditionalStyleUidBytes() {
                return ((ZPItem) instance).getConditionalStyleUidBytes();
            }

            public Builder setConditionalStyleUid(String value) {
                copyOnWrite();
                ((ZPItem) instance).setConditionalStyleUid(value);
                return this;
            }

            public Builder clearConditionalStyleUid() {
                copyOnWrite();
                ((ZPItem) instance).clearConditionalStyleUid();
                return this;
            }

            public Builder setConditionalStyleUidBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPItem) instance).setConditionalStyleUidBytes(value);
                return this;
            }

            @Override
            public List<ZPSubscribeAction> getSubscribeActionsList() {
                return Collections.unmodifiableList(((ZPItem) instance).getSubscribeActionsList());
            }

            @Override
            public int getSubscribeActionsCount() {
                return ((ZPItem) instance).getSubscribeActionsCount();
            }

            @Override
            public ZPSubscribeAction getSubscribeActions(int index) {
                return ((ZPItem) instance).getSubscribeActions(index);
            }

            public Builder setSubscribeActions(
                    int index, ZPSubscribeAction value) {
                copyOnWrite();
                ((ZPItem) instance).setSubscribeActions(index, value);
                return this;
            }

            public Builder setSubscribeActions(
                    int index, ZPSubscribeAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).setSubscribeActions(index, builderForValue);
                return this;
            }

            public Builder addSubscribeActions(ZPSubscribeAction value) {
                copyOnWrite();
                ((ZPItem) instance).addSubscribeActions(value);
                return this;
            }

            public Builder addSubscribeActions(
                    int index, ZPSubscribeAction value) {
                copyOnWrite();
                ((ZPItem) instance).addSubscribeActions(index, value);
                return this;
            }

            public Builder addSubscribeActions(
                    ZPSubscribeAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).addSubscribeActions(builderForValue);
                return this;
            }

            public Builder addSubscribeActions(
                    int index, ZPSubscribeAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).addSubscribeActions(index, builderForValue);
                return this;
            }

            public Builder addAllSubscribeActions(
                    Iterable<? extends ZPSubscribeAction> values) {
                copyOnWrite();
                ((ZPItem) instance).addAllSubscribeActions(values);
                return this;
            }

            public Builder clearSubscribeActions() {
                copyOnWrite();
                ((ZPItem) instance).clearSubscribeActions();
                return this;
            }

            public Builder removeSubscribeActions(int index) {
                copyOnWrite();
                ((ZPItem) instance).removeSubscribeActions(index);
                return this;
            }

            @Override
            public boolean hasItemSizeAttribute() {
                return ((ZPItem) instance).hasItemSizeAttribute();
            }

            @Override
            public ZPSizeAttribute getItemSizeAttribute() {
                return ((ZPItem) instance).getItemSizeAttribute();
            }

            public Builder setItemSizeAttribute(
                    ZPSizeAttribute value) {
                copyOnWrite();
                ((ZPItem) instance).setItemSizeAttribute(value);
                return this;
            }

            public Builder setItemSizeAttribute(
                    ZPSizeAttribute.Builder builderForValue) {
                copyOnWrite();
                ((ZPItem) instance).setItemSizeAttribute(builderForValue);
                return this;
            }

            public Builder mergeItemSizeAttribute(
                    ZPSizeAttribute value) {
                copyOnWrite();
                ((ZPItem) instance).mergeItemSizeAttribute(value);
                return this;
            }

            public Builder clearItemSizeAttribute() {
                copyOnWrite();
                ((ZPItem) instance).clearItemSizeAttribute();
                return this;
            }
        }
    }
}
