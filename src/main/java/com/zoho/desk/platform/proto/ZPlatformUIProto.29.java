package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import unnamed.ExtensionRegistryLite2;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.DefaultMessageParser;
import unnamed.ViewAndMathUtils;
import unnamed.InvalidMessageException;
import unnamed.MessageParser;
import unnamed.MessageList;
import unnamed.CodedInputStream2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.MessageLiteBase;

public final class ZPlatformUIProto {

    public static final class ZPSegment extends GeneratedMessageLite implements ZPSegmentOrBuilder {
        private static final ZPSegment DEFAULT_INSTANCE = new ZPSegment();
        private static volatile MessageParser PARSER;
        private int segmentType_;
        private ZPItemStyle style_;
        private ZPSizeAttribute segmentSizeAttribute_;
        private MessageList actions_ = GeneratedMessageLite.emptyProtobufList();
        private MessageList patterns_ = GeneratedMessageLite.emptyProtobufList();
        private ZPSegmentConfiguration configuration_;
        private String includePatternId_ = "";
        private String conditionalStyleUid_ = "";
        private MessageList segmentAnimation_ = GeneratedMessageLite.emptyProtobufList();

        public interface ZPSegmentAnimationOrBuilder extends
                MessageStateOrBuilder {

            /**
             * @return The key.
             */
            String getKey();
            /**
             * @return The bytes for key.
             */
            ByteStringValue
            getKeyBytes();

            List<ZPAnimation> 
                getAnimationsList();
            ZPAnimation getAnimations(int index);
            int getAnimationsCount();

            /**
             * @return A list containing the animationPatterns.
             */
            List<String>
                getAnimationPatternsList();
            /**
             * @return The count of animationPatterns.
             */
            int getAnimationPatternsCount();
            /**
             * @param index The index of the element to return.
             * @return The animationPatterns at the given index.
             */
            String getAnimationPatterns(int index);
            /**
             * @param index The index of the value to return.
             * @return The bytes of the animationPatterns at the given index.
             */
            ByteStringValue
            getAnimationPatternsBytes(int index);

            @Override
            MessageLite2 getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }

        private ZPSegment() {}

        @Override
        public int getSegmentTypeValue() {
            return segmentType_;
        }

        @Override
        public ZPlatformUIProtoConstants.ZPSegmentType getSegmentType() {
            ZPlatformUIProtoConstants.ZPSegmentType type = ZPlatformUIProtoConstants.ZPSegmentType.forNumber(segmentType_);
            return type == null ? ZPlatformUIProtoConstants.ZPSegmentType.UNRECOGNIZED : type;
        }

        @Override
        public boolean hasStyle() {
            return style_ != null;
        }

        @Override
        public ZPItemStyle getStyle() {
            ZPItemStyle style = this.style_;
            return style == null ? ZPItemStyle.getDefaultInstance() : style;
        }

        @Override
        public boolean hasSegmentSizeAttribute() {
            return segmentSizeAttribute_ != null;
        }

        @Override
        public ZPSizeAttribute getSegmentSizeAttribute() {
            ZPSizeAttribute sizeAttribute = this.segmentSizeAttribute_;
            return sizeAttribute == null ? ZPSizeAttribute.getDefaultInstance() : sizeAttribute;
        }

        @Override
        public List<ZPAction> getActionsList() {
            return actions_;
        }

        public List<? extends ZPActionOrBuilder> getActionsOrBuilderList() {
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

        public ZPActionOrBuilder getActionsOrBuilder(int index) {
            return (ZPActionOrBuilder) actions_.get(index);
        }

        private void setActions(int i, ZPAction action) {
            action.getClass();
            ensureActionsIsMutable();
            actions_.set(i, action);
        }

        private void addActions(ZPAction action) {
            action.getClass();
            ensureActionsIsMutable();
            actions_.add(action);
        }

        private void addActions(int i, ZPAction action) {
            action.getClass();
            ensureActionsIsMutable();
            actions_.add(i, action);
        }

        private void addActions(ZPAction.Builder builderForValue) {
            ensureActionsIsMutable();
            actions_.add((ZPAction) builderForValue.build());
        }

        private void addAllActions(Iterable<? extends ZPAction> iterable) {
            ensureActionsIsMutable();
            MessageLiteBase.addAll(iterable, actions_);
        }

        private void clearActions() {
            actions_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeActions(int i) {
            ensureActionsIsMutable();
            actions_.remove(i);
        }

        @Override
        public List<ZPItem> getPatternsList() {
            return patterns_;
        }

        public List<? extends ZPItemOrBuilder> getPatternsOrBuilderList() {
            return patterns_;
        }

        @Override
        public int getPatternsCount() {
            return patterns_.size();
        }

        @Override
        public ZPItem getPatterns(int index) {
            return (ZPItem) patterns_.get(index);
        }

        public ZPItemOrBuilder getPatternsOrBuilder(int index) {
            return (ZPItemOrBuilder) patterns_.get(index);
        }

        private void setPatterns(int i, ZPItem item) {
            item.getClass();
            ensurePatternsIsMutable();
            patterns_.set(i, item);
        }

        private void setPatterns(int i, ZPItem.Builder builderForValue) {
            ensurePatternsIsMutable();
            patterns_.set(i, (ZPItem) builderForValue.build());
        }

        private void addPatterns(ZPItem item) {
            item.getClass();
            ensurePatternsIsMutable();
            patterns_.add(item);
        }

        private void addPatterns(int i, ZPItem item) {
            item.getClass();
            ensurePatternsIsMutable();
            patterns_.add(i, item);
        }

        private void addPatterns(ZPItem.Builder builderForValue) {
            ensurePatternsIsMutable();
            patterns_.add((ZPItem) builderForValue.build());
        }

        private void addAllPatterns(Iterable<? extends ZPItem> iterable) {
            ensurePatternsIsMutable();
            MessageLiteBase.addAll(iterable, patterns_);
        }

        private void clearPatterns() {
            patterns_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removePatterns(int i) {
            ensurePatternsIsMutable();
            patterns_.remove(i);
        }

        @Override
        public boolean hasConfiguration() {
            return configuration_ != null;
        }

        @Override
        public ZPSegmentConfiguration getConfiguration() {
            ZPSegmentConfiguration configuration = this.configuration_;
            return configuration == null ? ZPSegmentConfiguration.getDefaultInstance() : configuration;
        }

        @Override
        public String getIncludePatternId() {
            return includePatternId_;
        }

        @Override
        public ByteStringValue getIncludePatternIdBytes() {
            return ByteStringValue.copyFromUtf8(includePatternId_);
        }

        @Override
        public String getConditionalStyleUid() {
            return conditionalStyleUid_;
        }

        @Override
        public ByteStringValue getConditionalStyleUidBytes() {
            return ByteStringValue.copyFromUtf8(conditionalStyleUid_);
        }

        @Override
        public List<ZPSegmentAnimation> getSegmentAnimationList() {
            return segmentAnimation_;
        }

        public List<? extends ZPSegmentAnimationOrBuilder> getSegmentAnimationOrBuilderList() {
            return segmentAnimation_;
        }

        @Override
        public int getSegmentAnimationCount() {
            return segmentAnimation_.size();
        }

        @Override
        public ZPSegmentAnimation getSegmentAnimation(int index) {
            return (ZPSegmentAnimation) segmentAnimation_.get(index);
        }

        public ZPSegmentAnimationOrBuilder getSegmentAnimationOrBuilder(int index) {
            return (ZPSegmentAnimationOrBuilder) segmentAnimation_.get(index);
        }

        private void setSegmentAnimation(int i, ZPSegmentAnimation segmentAnimation) {
            segmentAnimation.getClass();
            ensureSegmentAnimationIsMutable();
            segmentAnimation_.set(i, segmentAnimation);
        }

        private void setSegmentAnimation(int i, ZPSegmentAnimation.Builder builderForValue) {
            ensureSegmentAnimationIsMutable();
            segmentAnimation_.set(i, (ZPSegmentAnimation) builderForValue.build());
        }

        private void addSegmentAnimation(ZPSegmentAnimation segmentAnimation) {
            segmentAnimation.getClass();
            ensureSegmentAnimationIsMutable();
            segmentAnimation_.add(segmentAnimation);
        }

        private void addSegmentAnimation(int i, ZPSegmentAnimation segmentAnimation) {
            segmentAnimation.getClass();
            ensureSegmentAnimationIsMutable();
            segmentAnimation_.add(i, segmentAnimation);
        }

        private void addSegmentAnimation(ZPSegmentAnimation.Builder builderForValue) {
            ensureSegmentAnimationIsMutable();
            segmentAnimation_.add((ZPSegmentAnimation) builderForValue.build());
        }

        private void addAllSegmentAnimation(Iterable<? extends ZPSegmentAnimation> iterable) {
            ensureSegmentAnimationIsMutable();
            MessageLiteBase.addAll(iterable, segmentAnimation_);
        }

        private void clearSegmentAnimation() {
            segmentAnimation_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeSegmentAnimation(int i) {
            ensureSegmentAnimationIsMutable();
            segmentAnimation_.remove(i);
        }

        private void setSegmentTypeValue(int i) {
            this.segmentType_ = i;
        }

        private void setSegmentType(ZPlatformUIProtoConstants.ZPSegmentType zPSegmentType) {
            zPSegmentType.getClass();
            segmentType_ = zPSegmentType.getNumber();
        }

        private void clearSegmentType() {
            segmentType_ = 0;
        }

        private void setStyle(ZPItemStyle itemStyle) {
            itemStyle.getClass();
            this.style_ = itemStyle;
        }

        private void setStyle(ZPItemStyle.Builder builderForValue) {
            style_ = (ZPItemStyle) builderForValue.build();
        }

        private void mergeStyle(ZPItemStyle value) {
            value.getClass();
            ZPItemStyle current = this.style_;
            if (current != null && current != ZPItemStyle.getDefaultInstance()) {
                this.style_ = (ZPItemStyle) ((ZPItemStyle.Builder) ZPItemStyle.newBuilder(this.style_).mergeFrom(value))
                        .buildPartial();
                return;
            }
            this.style_ = value;
        }

        private void clearStyle() {
            style_ = null;
        }

        private void setSegmentSizeAttribute(ZPSizeAttribute sizeAttribute) {
            sizeAttribute.getClass();
            this.segmentSizeAttribute_ = sizeAttribute;
        }

        private void setSegmentSizeAttribute(ZPSizeAttribute.Builder builderForValue) {
            segmentSizeAttribute_ = (ZPSizeAttribute) builderForValue.build();
        }

        private void mergeSegmentSizeAttribute(ZPSizeAttribute value) {
            value.getClass();
            ZPSizeAttribute current = this.segmentSizeAttribute_;
            if (current != null && current != ZPSizeAttribute.getDefaultInstance()) {
                this.segmentSizeAttribute_ = (ZPSizeAttribute) ((ZPSizeAttribute.Builder) ZPSizeAttribute.newBuilder(this.segmentSizeAttribute_)
                        .mergeFrom(value)).buildPartial();
                return;
            }
            this.segmentSizeAttribute_ = value;
        }

        private void clearSegmentSizeAttribute() {
            segmentSizeAttribute_ = null;
        }

        private void setConfiguration(ZPSegmentConfiguration value) {
            value.getClass();
            this.configuration_ = value;
        }

        private void setConfiguration(ZPSegmentConfiguration.Builder builderForValue) {
            configuration_ = (ZPSegmentConfiguration) builderForValue.build();
        }

        private void mergeConfiguration(ZPSegmentConfiguration value) {
            value.getClass();
            ZPSegmentConfiguration current = this.configuration_;
            if (current != null && current != ZPSegmentConfiguration.getDefaultInstance()) {
                this.configuration_ = (ZPSegmentConfiguration) ((ZPSegmentConfiguration.Builder) ZPSegmentConfiguration.newBuilder(this.configuration_)
                        .mergeFrom(value)).buildPartial();
                return;
            }
            this.configuration_ = value;
        }

        private void clearConfiguration() {
            configuration_ = null;
        }

        private void setIncludePatternId(String includePatternId) {
            includePatternId.getClass();
            this.includePatternId_ = includePatternId;
        }

        private void clearIncludePatternId() {
            includePatternId_ = getDefaultInstance().getIncludePatternId();
        }

        private void setIncludePatternIdBytes(ByteStringValue value) {
            includePatternId_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        private void setConditionalStyleUid(String conditionalStyleUid) {
            conditionalStyleUid.getClass();
            this.conditionalStyleUid_ = conditionalStyleUid;
        }

        private void clearConditionalStyleUid() {
            conditionalStyleUid_ = getDefaultInstance().getConditionalStyleUid();
        }

        private void setConditionalStyleUidBytes(ByteStringValue value) {
            conditionalStyleUid_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        public static ZPSegment parseFrom(ByteBuffer data) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPSegment parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPSegment parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPSegment parseFrom(byte[] data) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPSegment parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPSegment parseFrom(InputStream input) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPSegment parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPSegment parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPSegment parseFrom(CodedInputStream2 input) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPSegment parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder(ZPSegment prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ZPSegment();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    {
                        Object[] objects = {"segmentType_", "style_", "segmentSizeAttribute_", "actions_", ZPAction.class,
                                "patterns_", ZPItem.class, "configuration_", "includePatternId_",
                                "conditionalStyleUid_", "segmentAnimation_", ZPSegmentAnimation.class};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                "\0\t\0\0\u0001\t\t\0\u0003\0\u0001\f\u0002\t\u0003\t\u0004\u001b\u0005\u001b\u0006\t\u0007\u0208\b\u0208\t\u001b",
                                objects);
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    {
                        // Lazily create the parser with double-checked locking
                        MessageParser parser = PARSER;
                        if (parser == null) {
                            MessageParser created;
                            synchronized (ZPSegment.class) {
                                created = PARSER;
                                if (created == null) {
                                    created = new DefaultMessageParser();
                                    PARSER = created;
                                }
                            }
                            return created;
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

        public static ZPSegment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }
}
