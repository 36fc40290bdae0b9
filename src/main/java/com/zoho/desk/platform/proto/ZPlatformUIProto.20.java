package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import unnamed.CodedInputStream2;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.ExtensionRegistryLite2;
import unnamed.MessageLite2;
import unnamed.MessageParser;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Parser;
import unnamed.ProtoParseException;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {

    public interface ZPScrollStyleOrBuilder extends MessageStateOrBuilder {
        ZPDirection getDirection();

        int getDirectionValue();

        boolean getIsPagingEnabled();

        boolean getIsPullToRefreshEnabled();

        boolean getIsScrollEnabled();

        boolean getIsShowHorizontalScrollIndicator();

        boolean getIsShowVerticalScrollIndicator();

        boolean getIsZoomEnabled();

        ZPScrollStyle.ZPParentScroll getParentScroll();

        boolean hasParentScroll();

        @Override
        MessageLite2 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public interface ZPTextStyleOrBuilder extends MessageStateOrBuilder {
        ZPAlignment getAlignment();

        int getAlignmentValue();

        boolean getEnableSuggestions();

        String getFontStyleId();

        ByteStringValue getFontStyleIdBytes();

        boolean getIsEditable();

        float getLineSpacing();

        int getMaxLines();

        String getTextColorId();

        ByteStringValue getTextColorIdBytes();

        @Override
        MessageLite2 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class ZPTextStyle extends GeneratedMessageLite implements ZPTextStyleOrBuilder {
        public static final int ALIGNMENT_FIELD_NUMBER = 4;
        public static final int ENABLESUGGESTIONS_FIELD_NUMBER = 6;
        public static final int FONTSTYLE_ID_FIELD_NUMBER = 1;
        public static final int ISEDITABLE_FIELD_NUMBER = 2;
        public static final int LINESPACING_FIELD_NUMBER = 7;
        public static final int MAXLINES_FIELD_NUMBER = 3;
        private static volatile Parser PARSER;
        public static final int TEXTCOLOR_ID_FIELD_NUMBER = 5;
        private static final ZPTextStyle DEFAULT_INSTANCE;
        private int alignment_;
        private boolean enableSuggestions_;
        private boolean isEditable_;
        private float lineSpacing_;
        private int maxLines_;
        private String fontStyleId_ = "";
        private String textColorId_ = "";

        private ZPTextStyle() {
        }

        @Override
        public String getFontStyleId() {
            return this.fontStyleId_;
        }

        @Override
        public ByteStringValue getFontStyleIdBytes() {
            return ByteStringValue.fromUtf8(this.fontStyleId_);
        }

        private void setFontStyleId(String value) {
            value.getClass();
            this.fontStyleId_ = value;
        }

        private void clearFontStyleId() {
            this.fontStyleId_ = getDefaultInstance().getFontStyleId();
        }

        private void setFontStyleIdBytes(ByteStringValue value) {
            this.fontStyleId_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        @Override
        public boolean getIsEditable() {
            return this.isEditable_;
        }

        private void setIsEditable(boolean value) {
            this.isEditable_ = value;
        }

        private void clearIsEditable() {
            this.isEditable_ = false;
        }

        @Override
        public int getMaxLines() {
            return this.maxLines_;
        }

        private void setMaxLines(int value) {
            this.maxLines_ = value;
        }

        private void clearMaxLines() {
            this.maxLines_ = 0;
        }

        @Override
        public int getAlignmentValue() {
            return this.alignment_;
        }

        @Override
        public ZPAlignment getAlignment() {
            ZPAlignment result = ZPAlignment.forNumber(this.alignment_);
            return result == null ? ZPAlignment.UNRECOGNIZED : result;
        }

        private void setAlignmentValue(int value) {
            this.alignment_ = value;
        }

        private void setAlignment(ZPAlignment value) {
            value.getClass();
            this.alignment_ = value.getNumber();
        }

        private void clearAlignment() {
            this.alignment_ = 0;
        }

        @Override
        public String getTextColorId() {
            return this.textColorId_;
        }

        @Override
        public ByteStringValue getTextColorIdBytes() {
            return ByteStringValue.fromUtf8(this.textColorId_);
        }

        private void setTextColorId(String value) {
            value.getClass();
            this.textColorId_ = value;
        }

        private void clearTextColorId() {
            this.textColorId_ = getDefaultInstance().getTextColorId();
        }

        private void setTextColorIdBytes(ByteStringValue value) {
            this.textColorId_ = ViewAndMathUtils.toUtf8String(value, value);
        }

        @Override
        public boolean getEnableSuggestions() {
            return this.enableSuggestions_;
        }

        private void setEnableSuggestions(boolean value) {
            this.enableSuggestions_ = value;
        }

        private void clearEnableSuggestions() {
            this.enableSuggestions_ = false;
        }

        @Override
        public float getLineSpacing() {
            return this.lineSpacing_;
        }

        private void setLineSpacing(float value) {
            this.lineSpacing_ = value;
        }

        private void clearLineSpacing() {
            this.lineSpacing_ = 0.0f;
        }

        public static ZPTextStyle parseFrom(
                ByteBuffer data)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPTextStyle parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPTextStyle parseFrom(ByteStringValue data)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPTextStyle parseFrom(
                ByteStringValue data,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPTextStyle parseFrom(byte[] data)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPTextStyle parseFrom(
                byte[] data,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPTextStyle parseFrom(InputStream input)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPTextStyle parseFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPTextStyle parseDelimitedFrom(InputStream input)
                throws ProtoParseException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPTextStyle parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPTextStyle parseFrom(
                CodedInputStream2 input)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPTextStyle parseFrom(
                CodedInputStream2 input,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZPTextStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder implements ZPTextStyleOrBuilder {
            public Builder() {
                super(ZPTextStyle.DEFAULT_INSTANCE);
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public String getFontStyleId() {
                return ((ZPTextStyle) this.instance).getFontStyleId();
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public ByteStringValue getFontStyleIdBytes() {
                return ((ZPTextStyle) this.instance).getFontStyleIdBytes();
            }

            public Builder setFontStyleId(String value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setFontStyleId(value);
                return this;
            }

            public Builder clearFontStyleId() {
                copyOnWrite();
                ((ZPTextStyle) this.instance).clearFontStyleId();
                return this;
            }

            public Builder setFontStyleIdBytes(ByteStringValue value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setFontStyleIdBytes(value);
                return this;
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public boolean getIsEditable() {
                return ((ZPTextStyle) this.instance).getIsEditable();
            }

            public Builder setIsEditable(boolean value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setIsEditable(value);
                return this;
            }

            public Builder clearIsEditable() {
                copyOnWrite();
                ((ZPTextStyle) this.instance).clearIsEditable();
                return this;
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public int getMaxLines() {
                return ((ZPTextStyle) this.instance).getMaxLines();
            }

            public Builder setMaxLines(int value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setMaxLines(value);
                return this;
            }

            public Builder clearMaxLines() {
                copyOnWrite();
                ((ZPTextStyle) this.instance).clearMaxLines();
                return this;
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public int getAlignmentValue() {
                return ((ZPTextStyle) this.instance).getAlignmentValue();
            }

            public Builder setAlignmentValue(int value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setAlignmentValue(value);
                return this;
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public ZPAlignment getAlignment() {
                return ((ZPTextStyle) this.instance).getAlignment();
            }

            public Builder setAlignment(ZPAlignment value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setAlignment(value);
                return this;
            }

            public Builder clearAlignment() {
                copyOnWrite();
                ((ZPTextStyle) this.instance).clearAlignment();
                return this;
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public String getTextColorId() {
                return ((ZPTextStyle) this.instance).getTextColorId();
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public ByteStringValue getTextColorIdBytes() {
                return ((ZPTextStyle) this.instance).getTextColorIdBytes();
            }

            public Builder setTextColorId(String value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setTextColorId(value);
                return this;
            }

            public Builder clearTextColorId() {
                copyOnWrite();
                ((ZPTextStyle) this.instance).clearTextColorId();
                return this;
            }

            public Builder setTextColorIdBytes(ByteStringValue value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setTextColorIdBytes(value);
                return this;
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public boolean getEnableSuggestions() {
                return ((ZPTextStyle) this.instance).getEnableSuggestions();
            }

            public Builder setEnableSuggestions(boolean value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setEnableSuggestions(value);
                return this;
            }

            public Builder clearEnableSuggestions() {
                copyOnWrite();
                ((ZPTextStyle) this.instance).clearEnableSuggestions();
                return this;
            }

            @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyleOrBuilder
            public float getLineSpacing() {
                return ((ZPTextStyle) this.instance).getLineSpacing();
            }

            public Builder setLineSpacing(float value) {
                copyOnWrite();
                ((ZPTextStyle) this.instance).setLineSpacing(value);
                return this;
            }

            public Builder clearLineSpacing() {
                copyOnWrite();
                ((ZPTextStyle) this.instance).clearLineSpacing();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPTextStyle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0007\u0003\u0004\u0004\f\u0005\u0208\u0006\u0007\u0007\u0001",
                            new Object[]{
                                    "fontStyleId_",
                                    "isEditable_",
                                    "maxLines_",
                                    "alignment_",
                                    "textColorId_",
                                    "enableSuggestions_",
                                    "lineSpacing_"
                            });
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily created once, shared by all threads
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPTextStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new MessageParser();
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
            Errors.throwUnsupported();
            return null;
        }

        public static ZPTextStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            ZPTextStyle result = new ZPTextStyle();
            DEFAULT_INSTANCE = result;
            GeneratedMessageLite.registerDefaultInstance(ZPTextStyle.class, result);
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class ZPScrollStyle extends GeneratedMessageLite implements ZPScrollStyleOrBuilder {
        public static final int DIRECTION_FIELD_NUMBER = 5;
        public static final int ISPAGINGENABLED_FIELD_NUMBER = 8;
        public static final int ISPULLTOREFRESHENABLED_FIELD_NUMBER = 6;
        public static final int ISSCROLLENABLED_FIELD_NUMBER = 3;
        public static final int ISSHOWHORIZONTALSCROLLINDICATOR_FIELD_NUMBER = 1;
        public static final int ISSHOWVERTICALSCROLLINDICATOR_FIELD_NUMBER = 2;
        public static final int ISZOOMENABLED_FIELD_NUMBER = 4;
        public static final int PARENTSCROLL_FIELD_NUMBER = 7;
        private static volatile Parser PARSER;
        private static final ZPScrollStyle DEFAULT_INSTANCE;
        private int direction_;
        private boolean isPagingEnabled_;
        private boolean isPullToRefreshEnabled_;
        private boolean isScrollEnabled_;
        private boolean isShowHorizontalScrollIndicator_;
        private boolean isShowVerticalScrollIndicator_;
        private boolean isZoomEnabled_;
        private ZPParentScroll parentScroll_;

        private ZPScrollStyle() {
        }

        @Override
        public boolean getIsShowHorizontalScrollIndicator() {
            return this.isShowHorizontalScrollIndicator_;
        }

        private void setIsShowHorizontalScrollIndicator(boolean value) {
            this.isShowHorizontalScrollIndicator_ = value;
        }

        private void clearIsShowHorizontalScrollIndicator() {
            this.isShowHorizontalScrollIndicator_ = false;
        }

        @Override
        public boolean getIsShowVerticalScrollIndicator() {
            return this.isShowVerticalScrollIndicator_;
        }

        private void setIsShowVerticalScrollIndicator(boolean value) {
            this.isShowVerticalScrollIndicator_ = value;
        }

        private void clearIsShowVerticalScrollIndicator() {
            this.isShowVerticalScrollIndicator_ = false;
        }

        @Override
        public boolean getIsScrollEnabled() {
            return this.isScrollEnabled_;
        }

        private void setIsScrollEnabled(boolean value) {
            this.isScrollEnabled_ = value;
        }

        private void clearIsScrollEnabled() {
            this.isScrollEnabled_ = false;
        }

        @Override
        public boolean getIsZoomEnabled() {
            return this.isZoomEnabled_;
        }

        private void setIsZoomEnabled(boolean value) {
            this.isZoomEnabled_ = value;
        }

        private void clearIsZoomEnabled() {
            this.isZoomEnabled_ = false;
        }

        @Override
        public int getDirectionValue() {
            return this.direction_;
        }

        @Override
        public ZPDirection getDirection() {
            ZPDirection result = ZPDirection.forNumber(this.direction_);
            return result == null ? ZPDirection.UNRECOGNIZED : result;
        }

        private void setDirectionValue(int value) {
            this.direction_ = value;
        }

        private void setDirection(ZPDirection value) {
            value.getClass();
            this.direction_ = value.getNumber();
        }

        private void clearDirection() {
            this.direction_ = 0;
        }

        @Override
        public boolean getIsPullToRefreshEnabled() {
            return this.isPullToRefreshEnabled_;
        }

        private void setIsPullToRefreshEnabled(boolean value) {
            this.isPullToRefreshEnabled_ = value;
        }

        private void clearIsPullToRefreshEnabled() {
            this.isPullToRefreshEnabled_ = false;
        }

        @Override
        public boolean hasParentScroll() {
            return this.parentScroll_ != null;
        }

        @Override
        public ZPParentScroll getParentScroll() {
            ZPParentScroll zPParentScroll = this.parentScroll_;
            return zPParentScroll == null ? ZPParentScroll.getDefaultInstance() : zPParentScroll;
        }

        private void setParentScroll(ZPParentScroll value) {
            value.getClass();
            this.parentScroll_ = value;
        }

        private void setParentScroll(ZPParentScroll.Builder builderForValue) {
            this.parentScroll_ = (ZPParentScroll) builderForValue.build();
        }

        private void mergeParentScroll(ZPParentScroll value) {
            value.getClass();
            ZPParentScroll zPParentScroll = this.parentScroll_;
            if (zPParentScroll != null && zPParentScroll != ZPParentScroll.getDefaultInstance()) {
                this.parentScroll_ = (ZPParentScroll) ((ZPParentScroll.Builder) ZPParentScroll.newBuilder(this.parentScroll_).mergeFrom(
                        value)).buildPartial();
            } else {
                this.parentScroll_ = value;
            }
        }

        private void clearParentScroll() {
            this.parentScroll_ = null;
        }

        @Override
        public boolean getIsPagingEnabled() {
            return this.isPagingEnabled_;
        }

        private void setIsPagingEnabled(boolean value) {
            this.isPagingEnabled_ = value;
        }

        private void clearIsPagingEnabled() {
            this.isPagingEnabled_ = false;
        }

        public static ZPScrollStyle parseFrom(
                ByteBuffer data)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPScrollStyle parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPScrollStyle parseFrom(ByteStringValue data)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPScrollStyle parseFrom(
                ByteStringValue data,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPScrollStyle parseFrom(byte[] data)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPScrollStyle parseFrom(
                byte[] data,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPScrollStyle parseFrom(InputStream input)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPScrollStyle parseFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPScrollStyle parseDelimitedFrom(InputStream input)
                throws ProtoParseException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPScrollStyle parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPScrollStyle parseFrom(
                CodedInputStream2 input)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPScrollStyle parseFrom(
                CodedInputStream2 input,
                ExtensionRegistryLite2 extensionRegistry)
                throws ProtoParseException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZPScrollStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ZPScrollStyle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0007\u0005\f\u0006\u0007\u0007\t\b\u0007", new Object[]{
                                    "isShowHorizontalScrollIndicator_",
                                    "isShowVerticalScrollIndicator_",
                                    "isScrollEnabled_",
                                    "isZoomEnabled_",
                                    "direction_",
                                    "isPullToRefreshEnabled_",
                                    "parentScroll_",
                                    "isPagingEnabled_"
                            });
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily created once, shared by all threads
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPScrollStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new MessageParser();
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
            Errors.throwUnsupported();
            return null;
        }

        public static ZPScrollStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            ZPScrollStyle result = new ZPScrollStyle();
            DEFAULT_INSTANCE = result;
            GeneratedMessageLite.registerDefaultInstance(ZPScrollStyle.class, result);
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
