package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import unnamed.ExtensionRegistryLite2;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.ProtoParser;
import unnamed.InvalidProtoException;
import unnamed.MessageParser;
import unnamed.ProtoList;
import unnamed.CodedInputStream2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.ProtoLists;

public final class ZPlatformUIProto {

    public interface ZPSubscribeActionOrBuilder extends
            MessageStateOrBuilder {

        String getActionKey();

        ByteStringValue
        getActionKeyBytes();

        boolean hasAnimation();

        ZPAnimation getAnimation();

        List<ZPActionDataType> getDataTypesList();

        int getDataTypesCount();

        ZPActionDataType getDataTypes(int index);

        List<Integer>
        getDataTypesValueList();

        int getDataTypesValue(int index);

        @Override
        MessageLite2 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class ZPItem extends
            GeneratedMessageLite implements ZPItemOrBuilder {
        private static volatile MessageParser PARSER;
        private static final ZPItem DEFAULT_INSTANCE = new ZPItem();

        private String key_;

        @Override
        public String getKey() {
            return key_;
        }

        private void setKey(String value) {
            value.getClass();
            key_ = value;
        }

        private void clearKey() {
            key_ = getDefaultInstance().getKey();
        }

        @Override
        public ByteStringValue
        getKeyBytes() {
            return ByteStringValue.h(key_);
        }

        private int itemType_;

        @Override
        public int getItemTypeValue() {
            return itemType_;
        }

        @Override
        public ZPItemType getItemType() {
            ZPItemType type = ZPItemType.forNumber(itemType_);
            return type == null ? ZPItemType.UNRECOGNIZED : type;
        }

        private void setItemTypeValue(int value) {
            itemType_ = value;
        }

        private void setItemType(ZPItemType value) {
            value.getClass();
            itemType_ = value.getNumber();
        }

        private void clearItemType() {
            itemType_ = 0;
        }

        private ZPItemStyle style_;

        @Override
        public boolean hasStyle() {
            return style_ != null;
        }

        @Override
        public ZPItemStyle getStyle() {
            ZPItemStyle style = style_;
            return style == null ? ZPItemStyle.getDefaultInstance() : style;
        }

        private void setStyle(ZPItemStyle value) {
            value.getClass();
            style_ = value;
        }

        // Merges into the current value unless it is unset or the default instance.
        private void mergeStyle(ZPItemStyle value) {
            value.getClass();
            ZPItemStyle current = style_;
            if (current != null && current != ZPItemStyle.getDefaultInstance()) {
                style_ = (ZPItemStyle) ((ZPItemStyle.Builder) ZPItemStyle.newBuilder(style_).mergeFrom(value))
                        .buildPartial();
                return;
            }
            style_ = value;
        }

        private void clearStyle() {
            style_ = null;
        }

        private ZPSizeAttribute itemSizeAttribute_;

        @Override
        public boolean hasItemSizeAttribute() {
            return itemSizeAttribute_ != null;
        }

        @Override
        public ZPSizeAttribute getItemSizeAttribute() {
            ZPSizeAttribute itemSizeAttribute = itemSizeAttribute_;
            return itemSizeAttribute == null ? ZPSizeAttribute.getDefaultInstance() : itemSizeAttribute;
        }

        private void setItemSizeAttribute(ZPSizeAttribute value) {
            value.getClass();
            itemSizeAttribute_ = value;
        }

        private void mergeItemSizeAttribute(ZPSizeAttribute value) {
            value.getClass();
            ZPSizeAttribute current = itemSizeAttribute_;
            if (current != null && current != ZPSizeAttribute.getDefaultInstance()) {
                itemSizeAttribute_ = (ZPSizeAttribute) ((ZPSizeAttribute.Builder) ZPSizeAttribute.newBuilder(itemSizeAttribute_)
                        .mergeFrom(value)).buildPartial();
                return;
            }
            itemSizeAttribute_ = value;
        }

        private void clearItemSizeAttribute() {
            itemSizeAttribute_ = null;
        }

        private ProtoList actions_;

        @Override
        public List<ZPAction> getActionsList() {
            return actions_;
        }

        public List<? extends ZPActionOrBuilder>
        getActionsOrBuilderList() {
            return actions_;
        }

        @Override
        public int getActionsCount() {
            return actions_.size();
        }

        @Override
        public ZPAction getActions(int index) {
            return (ZPAction) actions_.get(index);
        }

        public ZPActionOrBuilder getActionsOrBuilder(
                int index) {
            return (ZPActionOrBuilder) actions_.get(index);
        }

        private void setActions(
                int index, ZPAction value) {
            value.getClass();
            ensureActionsIsMutable();
            actions_.set(index, value);
        }

        private void addActions(ZPAction value) {
            value.getClass();
            ensureActionsIsMutable();
            actions_.add(value);
        }

        private void addActions(
                int index, ZPAction value) {
            value.getClass();
            ensureActionsIsMutable();
            actions_.add(index, value);
        }

        private void addActions(ZPAction.Builder builder) {
            ensureActionsIsMutable();
            actions_.add((ZPAction) builder.build());
        }

        private void addAllActions(
                Iterable<? extends ZPAction> values) {
            ensureActionsIsMutable();
            ProtoLists.addAll(
                    values, actions_);
        }

        private void clearActions() {
            actions_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeActions(int index) {
            ensureActionsIsMutable();
            actions_.remove(index);
        }

        private ProtoList items_;

        @Override
        public List<ZPItem> getItemsList() {
            return items_;
        }

        public List<? extends ZPItemOrBuilder>
        getItemsOrBuilderList() {
            return items_;
        }

        @Override
        public int getItemsCount() {
            return items_.size();
        }

        @Override
        public ZPItem getItems(int index) {
            return (ZPItem) items_.get(index);
        }

        public ZPItemOrBuilder getItemsOrBuilder(
                int index) {
            return (ZPItemOrBuilder) items_.get(index);
        }

        private void setItems(
                int index, ZPItem value) {
            value.getClass();
            ensureItemsIsMutable();
            items_.set(index, value);
        }

        private void addItems(ZPItem value) {
            value.getClass();
            ensureItemsIsMutable();
            items_.add(value);
        }

        private void addItems(
                int index, ZPItem value) {
            value.getClass();
            ensureItemsIsMutable();
            items_.add(index, value);
        }

        private void addItems(Builder builder) {
            ensureItemsIsMutable();
            items_.add((ZPItem) builder.build());
        }

        private void addAllItems(
                Iterable<? extends ZPItem> values) {
            ensureItemsIsMutable();
            ProtoLists.addAll(
                    values, items_);
        }

        private void clearItems() {
            items_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeItems(int index) {
            ensureItemsIsMutable();
            items_.remove(index);
        }

        private ZPItemInput input_;

        @Override
        public boolean hasInput() {
            return input_ != null;
        }

        @Override
        public ZPItemInput getInput() {
            ZPItemInput input = input_;
            return input == null ? ZPItemInput.getDefaultInstance() : input;
        }

        private void setInput(ZPItemInput value) {
            value.getClass();
            input_ = value;
        }

        private void mergeInput(ZPItemInput value) {
            value.getClass();
            ZPItemInput current = input_;
            if (current != null && current != ZPItemInput.getDefaultInstance()) {
                input_ = (ZPItemInput) ((ZPItemInput.Builder) ZPItemInput.newBuilder(input_).mergeFrom(value))
                        .buildPartial();
                return;
            }
            input_ = value;
        }

        private void clearInput() {
            input_ = null;
        }

        private ZPAnimation animation_;

        @Override
        public boolean hasAnimation() {
            return animation_ != null;
        }

        @Override
        public ZPAnimation getAnimation() {
            ZPAnimation animation = animation_;
            return animation == null ? ZPAnimation.getDefaultInstance() : animation;
        }

        private void setAnimation(ZPAnimation value) {
            value.getClass();
            animation_ = value;
        }

        private void mergeAnimation(ZPAnimation value) {
            value.getClass();
            ZPAnimation current = animation_;
            if (current != null && current != ZPAnimation.getDefaultInstance()) {
                animation_ = (ZPAnimation) ((ZPAnimation.Builder) ZPAnimation.newBuilder(animation_)
                        .mergeFrom(value)).buildPartial();
                return;
            }
            animation_ = value;
        }

        private void clearAnimation() {
            animation_ = null;
        }

        private String includePatternId_;

        @Override
        public String getIncludePatternId() {
            return includePatternId_;
        }

        @Override
        public ByteStringValue
        getIncludePatternIdBytes() {
            return ByteStringValue.h(includePatternId_);
        }

        private void setIncludePatternId(
                String value) {
            value.getClass();
            includePatternId_ = value;
        }

        private void clearIncludePatternId() {
            includePatternId_ = getDefaultInstance().getIncludePatternId();
        }

        private String conditionalStyleUid_;

        @Override
        public String getConditionalStyleUid() {
            return conditionalStyleUid_;
        }

        private void setConditionalStyleUid(
                String value) {
            value.getClass();
            conditionalStyleUid_ = value;
        }

        private void clearConditionalStyleUid() {
            conditionalStyleUid_ = getDefaultInstance().getConditionalStyleUid();
        }

        private ProtoList subscribeActions_;

        @Override
        public List<ZPSubscribeAction> getSubscribeActionsList() {
            return subscribeActions_;
        }

        public List<? extends ZPSubscribeActionOrBuilder>
        getSubscribeActionsOrBuilderList() {
            return subscribeActions_;
        }

        @Override
        public int getSubscribeActionsCount() {
            return subscribeActions_.size();
        }

        @Override
        public ZPSubscribeAction getSubscribeActions(int index) {
            return (ZPSubscribeAction) subscribeActions_.get(index);
        }

        public ZPSubscribeActionOrBuilder getSubscribeActionsOrBuilder(
                int index) {
            return (ZPSubscribeActionOrBuilder) subscribeActions_.get(index);
        }

        // Creates instances, builders, the message schema and the shared parser on request.
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPItem();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "key_",
                            "itemType_",
                            "style_",
                            "itemSizeAttribute_",
                            "actions_",
                            ZPAction.class,
                            "items_",
                            ZPItem.class,
                            "input_",
                            "animation_",
                            "includePatternId_",
                            "conditionalStyleUid_",
                            "subscribeActions_",
                            ZPSubscribeAction.class,
                    };
                    String info =
                            "\0\u000b\0\0\u0001\u000b\u000b\0\u0003\0\u0001\u0208\u0002\f\u0003\t\u0004\t\u0005\u001b"
                                    + "\u0006\u001b\u0007\t\b\t\t\u0208\n\u0208\u000b\u001b";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPItem.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new ProtoParser();
                                PARSER = parser;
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
            }
            Errors.h();
            return null;
        }

        @Override
        public ByteStringValue
        getConditionalStyleUidBytes() {
            return ByteStringValue.h(conditionalStyleUid_);
        }

        private ZPItem() {
            key_ = "";
            includePatternId_ = "";
            conditionalStyleUid_ = "";

            actions_ = GeneratedMessageLite.emptyProtobufList();

            items_ = GeneratedMessageLite.emptyProtobufList();

            subscribeActions_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void setSubscribeActions(
                int index, ZPSubscribeAction value) {
            value.getClass();
            ensureSubscribeActionsIsMutable();
            subscribeActions_.set(index, value);
        }

        private void addSubscribeActions(ZPSubscribeAction value) {
            value.getClass();
            ensureSubscribeActionsIsMutable();
            subscribeActions_.add(value);
        }

        private void addSubscribeActions(
                int index, ZPSubscribeAction value) {
            value.getClass();
            ensureSubscribeActionsIsMutable();
            subscribeActions_.add(index, value);
        }

        private void addSubscribeActions(ZPSubscribeAction.Builder builder) {
            ensureSubscribeActionsIsMutable();
            subscribeActions_.add((ZPSubscribeAction) builder.build());
        }

        private void addAllSubscribeActions(
                Iterable<? extends ZPSubscribeAction> values) {
            ensureSubscribeActionsIsMutable();
            ProtoLists.addAll(
                    values, subscribeActions_);
        }

        private void clearSubscribeActions() {
            subscribeActions_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeSubscribeActions(int index) {
            ensureSubscribeActionsIsMutable();
            subscribeActions_.remove(index);
        }

        public static ZPItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder(ZPItem prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ZPItem parseDelimitedFrom(InputStream stream, ExtensionRegistryLite2 registry) throws InvalidProtoException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static ZPItem parseFrom(ByteStringValue data, ExtensionRegistryLite2 registry) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static ZPItem parseFrom(CodedInputStream2 input) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPItem parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 registry) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static ZPItem parseFrom(InputStream stream) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static ZPItem parseFrom(InputStream stream, ExtensionRegistryLite2 registry) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static ZPItem parseFrom(ByteBuffer buffer) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static ZPItem parseFrom(ByteBuffer buffer, ExtensionRegistryLite2 registry) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
        }

        public static ZPItem parseFrom(byte[] data) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPItem parseFrom(byte[] data, ExtensionRegistryLite2 registry) throws InvalidProtoException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }
    }
}
