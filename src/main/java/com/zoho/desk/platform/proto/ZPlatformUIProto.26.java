package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.InvalidMessageException;
import unnamed.MethodToInvoke;
import unnamed.Parser;
import unnamed.ProtoMessageParser;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {
    public static final class ZPItemStyle extends GeneratedMessageLite implements ZPItemStyleOrBuilder {
        private static volatile Parser PARSER;
        private static final ZPItemStyle DEFAULT_INSTANCE = new ZPItemStyle();
        private ZPBorderStyle borderStyle_;
        private ZPButtonStyle buttonStyle_;
        private ZPChartStyle chartStyle_;
        private ZPCheckBoxStyle checkBoxStyle_;
        private ZPItemCornerRadius cornerRadius_;
        private ZPGradientStyle gradientStyle_;
        private ZPImageStyle imageStyle_;
        private boolean isHide_;
        private ZPLineStyle lineStyle_;
        private ZPListStyle listStyle_;
        private ZPMapAccessoryStyle mapAccessoryStyle_;
        private ZPPickerStyle pickerStyle_;
        private ZPScrollStyle scrollStyle_;
        private ZPListSectionStyle sectionStyle_;
        private int separatorType_;
        private ZPShadowStyle shadowStyle_;
        private ZPTabViewStyle tabViewStyle_;
        private ZPTextStyle textStyle_;
        private String bgColorId_ = "";
        private String tintColorId_ = "";

        public static Builder newBuilder(ZPItemStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ZPItemStyle parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite2 registry) throws InvalidMessageException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
        }

        public static ZPItemStyle parseFrom(ByteStringValue byteString, ExtensionRegistryLite2 registry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, registry);
        }

        public static ZPItemStyle parseFrom(CodedInputStream2 input) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPItemStyle parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 registry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static ZPItemStyle parseFrom(InputStream inputStream) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ZPItemStyle parseFrom(InputStream inputStream, ExtensionRegistryLite2 registry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
        }

        public static ZPItemStyle parseFrom(ByteBuffer byteBuffer) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ZPItemStyle parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite2 registry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
        }

        public static ZPItemStyle parseFrom(byte[] bytes) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static ZPItemStyle parseFrom(byte[] bytes, ExtensionRegistryLite2 registry) throws InvalidMessageException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        private void setPickerStyle(ZPPickerStyle.Builder builder) {
            this.pickerStyle_ = (ZPPickerStyle) builder.build();
        }

        private void setScrollStyle(ZPScrollStyle.Builder builder) {
            this.scrollStyle_ = (ZPScrollStyle) builder.build();
        }

        private void setSectionStyle(ZPListSectionStyle.Builder builder) {
            this.sectionStyle_ = (ZPListSectionStyle) builder.build();
        }

        private void setShadowStyle(ZPShadowStyle.Builder builder) {
            this.shadowStyle_ = (ZPShadowStyle) builder.build();
        }

        private void setTabViewStyle(ZPTabViewStyle.Builder builder) {
            this.tabViewStyle_ = (ZPTabViewStyle) builder.build();
        }

        private void setTextStyle(ZPTextStyle.Builder builder) {
            this.textStyle_ = (ZPTextStyle) builder.build();
        }

        private void setTintColorIdBytes(ByteStringValue byteString) {
            this.tintColorId_ = ViewAndMathUtils.toStringUtf8(byteString, byteString);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ZPItemStyle();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\u0007\u0002Ȉ\u0003Ȉ\u0004\t\u0005\t\u0006\t\u0007\t\b\t\t\t\n\t\u000b\t\f\t\r\t\u000e\f\u000f\t\u0010\t\u0011\t\u0012\t\u0013\t\u0014\t", new Object[]{"isHide_", "bgColorId_", "tintColorId_", "imageStyle_", "gradientStyle_", "shadowStyle_", "borderStyle_", "listStyle_", "scrollStyle_", "textStyle_", "sectionStyle_", "tabViewStyle_", "checkBoxStyle_", "separatorType_", "mapAccessoryStyle_", "chartStyle_", "cornerRadius_", "pickerStyle_", "buttonStyle_", "lineStyle_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPItemStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new ProtoMessageParser();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    Errors.unreachable();
                    return null;
            }
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public ByteStringValue getBgColorIdBytes() {
            return ByteStringValue.fromString(this.bgColorId_);
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public ByteStringValue getTintColorIdBytes() {
            return ByteStringValue.fromString(this.tintColorId_);
        }

        private ZPItemStyle() {
        }

        private void clearBgColorId() {
            this.bgColorId_ = getDefaultInstance().getBgColorId();
        }

        private void clearBorderStyle() {
            this.borderStyle_ = null;
        }

        private void clearButtonStyle() {
            this.buttonStyle_ = null;
        }

        private void clearChartStyle() {
            this.chartStyle_ = null;
        }

        private void clearCheckBoxStyle() {
            this.checkBoxStyle_ = null;
        }

        private void clearCornerRadius() {
            this.cornerRadius_ = null;
        }

        private void clearGradientStyle() {
            this.gradientStyle_ = null;
        }

        private void clearImageStyle() {
            this.imageStyle_ = null;
        }

        private void clearIsHide() {
            this.isHide_ = false;
        }

        private void clearLineStyle() {
            this.lineStyle_ = null;
        }

        private void clearListStyle() {
            this.listStyle_ = null;
        }

        private void clearMapAccessoryStyle() {
            this.mapAccessoryStyle_ = null;
        }

        private void clearPickerStyle() {
            this.pickerStyle_ = null;
        }

        private void clearScrollStyle() {
            this.scrollStyle_ = null;
        }

        private void clearSectionStyle() {
            this.sectionStyle_ = null;
        }

        private void clearSeparatorType() {
            this.separatorType_ = 0;
        }

        private void clearShadowStyle() {
            this.shadowStyle_ = null;
        }

        private void clearTabViewStyle() {
            this.tabViewStyle_ = null;
        }

        private void clearTextStyle() {
            this.textStyle_ = null;
        }

        private void clearTintColorId() {
            this.tintColorId_ = getDefaultInstance().getTintColorId();
        }

        public static ZPItemStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeBorderStyle(ZPBorderStyle style) {
            style.getClass();
            ZPBorderStyle current = this.borderStyle_;
            if (current == null || current == ZPBorderStyle.getDefaultInstance()) {
                this.borderStyle_ = style;
            } else {
                this.borderStyle_ = (ZPBorderStyle) ((ZPBorderStyle.Builder) ZPBorderStyle.newBuilder(this.borderStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeButtonStyle(ZPButtonStyle style) {
            style.getClass();
            ZPButtonStyle current = this.buttonStyle_;
            if (current == null || current == ZPButtonStyle.getDefaultInstance()) {
                this.buttonStyle_ = style;
            } else {
                this.buttonStyle_ = (ZPButtonStyle) ((ZPButtonStyle.Builder) ZPButtonStyle.newBuilder(this.buttonStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeChartStyle(ZPChartStyle style) {
            style.getClass();
            ZPChartStyle current = this.chartStyle_;
            if (current == null || current == ZPChartStyle.getDefaultInstance()) {
                this.chartStyle_ = style;
            } else {
                this.chartStyle_ = (ZPChartStyle) ((ZPChartStyle.Builder) ZPChartStyle.newBuilder(this.chartStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeCheckBoxStyle(ZPCheckBoxStyle style) {
            style.getClass();
            ZPCheckBoxStyle current = this.checkBoxStyle_;
            if (current == null || current == ZPCheckBoxStyle.getDefaultInstance()) {
                this.checkBoxStyle_ = style;
            } else {
                this.checkBoxStyle_ = (ZPCheckBoxStyle) ((ZPCheckBoxStyle.Builder) ZPCheckBoxStyle.newBuilder(this.checkBoxStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeCornerRadius(ZPItemCornerRadius radius) {
            radius.getClass();
            ZPItemCornerRadius current = this.cornerRadius_;
            if (current == null || current == ZPItemCornerRadius.getDefaultInstance()) {
                this.cornerRadius_ = radius;
            } else {
                this.cornerRadius_ = (ZPItemCornerRadius) ((ZPItemCornerRadius.Builder) ZPItemCornerRadius.newBuilder(this.cornerRadius_).mergeFrom(radius)).buildPartial();
            }
        }

        private void mergeGradientStyle(ZPGradientStyle style) {
            style.getClass();
            ZPGradientStyle current = this.gradientStyle_;
            if (current == null || current == ZPGradientStyle.getDefaultInstance()) {
                this.gradientStyle_ = style;
            } else {
                this.gradientStyle_ = (ZPGradientStyle) ((ZPGradientStyle.Builder) ZPGradientStyle.newBuilder(this.gradientStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeImageStyle(ZPImageStyle style) {
            style.getClass();
            ZPImageStyle current = this.imageStyle_;
            if (current == null || current == ZPImageStyle.getDefaultInstance()) {
                this.imageStyle_ = style;
            } else {
                this.imageStyle_ = (ZPImageStyle) ((ZPImageStyle.Builder) ZPImageStyle.newBuilder(this.imageStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeLineStyle(ZPLineStyle style) {
            style.getClass();
            ZPLineStyle current = this.lineStyle_;
            if (current == null || current == ZPLineStyle.getDefaultInstance()) {
                this.lineStyle_ = style;
            } else {
                this.lineStyle_ = (ZPLineStyle) ((ZPLineStyle.Builder) ZPLineStyle.newBuilder(this.lineStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeListStyle(ZPListStyle style) {
            style.getClass();
            ZPListStyle current = this.listStyle_;
            if (current == null || current == ZPListStyle.getDefaultInstance()) {
                this.listStyle_ = style;
            } else {
                this.listStyle_ = (ZPListStyle) ((ZPListStyle.Builder) ZPListStyle.newBuilder(this.listStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeMapAccessoryStyle(ZPMapAccessoryStyle style) {
            style.getClass();
            ZPMapAccessoryStyle current = this.mapAccessoryStyle_;
            if (current == null || current == ZPMapAccessoryStyle.getDefaultInstance()) {
                this.mapAccessoryStyle_ = style;
            } else {
                this.mapAccessoryStyle_ = (ZPMapAccessoryStyle) ((ZPMapAccessoryStyle.Builder) ZPMapAccessoryStyle.newBuilder(this.mapAccessoryStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergePickerStyle(ZPPickerStyle style) {
            style.getClass();
            ZPPickerStyle current = this.pickerStyle_;
            if (current == null || current == ZPPickerStyle.getDefaultInstance()) {
                this.pickerStyle_ = style;
            } else {
                this.pickerStyle_ = (ZPPickerStyle) ((ZPPickerStyle.Builder) ZPPickerStyle.newBuilder(this.pickerStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeScrollStyle(ZPScrollStyle style) {
            style.getClass();
            ZPScrollStyle current = this.scrollStyle_;
            if (current == null || current == ZPScrollStyle.getDefaultInstance()) {
                this.scrollStyle_ = style;
            } else {
                this.scrollStyle_ = (ZPScrollStyle) ((ZPScrollStyle.Builder) ZPScrollStyle.newBuilder(this.scrollStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeSectionStyle(ZPListSectionStyle style) {
            style.getClass();
            ZPListSectionStyle current = this.sectionStyle_;
            if (current == null || current == ZPListSectionStyle.getDefaultInstance()) {
                this.sectionStyle_ = style;
            } else {
                this.sectionStyle_ = (ZPListSectionStyle) ((ZPListSectionStyle.Builder) ZPListSectionStyle.newBuilder(this.sectionStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeShadowStyle(ZPShadowStyle style) {
            style.getClass();
            ZPShadowStyle current = this.shadowStyle_;
            if (current == null || current == ZPShadowStyle.getDefaultInstance()) {
                this.shadowStyle_ = style;
            } else {
                this.shadowStyle_ = (ZPShadowStyle) ((ZPShadowStyle.Builder) ZPShadowStyle.newBuilder(this.shadowStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeTabViewStyle(ZPTabViewStyle style) {
            style.getClass();
            ZPTabViewStyle current = this.tabViewStyle_;
            if (current == null || current == ZPTabViewStyle.getDefaultInstance()) {
                this.tabViewStyle_ = style;
            } else {
                this.tabViewStyle_ = (ZPTabViewStyle) ((ZPTabViewStyle.Builder) ZPTabViewStyle.newBuilder(this.tabViewStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void mergeTextStyle(ZPTextStyle style) {
            style.getClass();
            ZPTextStyle current = this.textStyle_;
            if (current == null || current == ZPTextStyle.getDefaultInstance()) {
                this.textStyle_ = style;
            } else {
                this.textStyle_ = (ZPTextStyle) ((ZPTextStyle.Builder) ZPTextStyle.newBuilder(this.textStyle_).mergeFrom(style)).buildPartial();
            }
        }

        private void setBorderStyle(ZPBorderStyle style) {
            style.getClass();
            this.borderStyle_ = style;
        }

        private void setButtonStyle(ZPButtonStyle style) {
            style.getClass();
            this.buttonStyle_ = style;
        }

        private void setChartStyle(ZPChartStyle style) {
            style.getClass();
            this.chartStyle_ = style;
        }

        private void setCheckBoxStyle(ZPCheckBoxStyle style) {
            style.getClass();
            this.checkBoxStyle_ = style;
        }

        private void setCornerRadius(ZPItemCornerRadius radius) {
            radius.getClass();
            this.cornerRadius_ = radius;
        }

        private void setGradientStyle(ZPGradientStyle style) {
            style.getClass();
            this.gradientStyle_ = style;
        }

        private void setImageStyle(ZPImageStyle style) {
            style.getClass();
            this.imageStyle_ = style;
        }

        private void setLineStyle(ZPLineStyle style) {
            style.getClass();
            this.lineStyle_ = style;
        }

        private void setListStyle(ZPListStyle style) {
            style.getClass();
            this.listStyle_ = style;
        }

        private void setMapAccessoryStyle(ZPMapAccessoryStyle style) {
            style.getClass();
            this.mapAccessoryStyle_ = style;
        }

        private void setPickerStyle(ZPPickerStyle style) {
            style.getClass();
            this.pickerStyle_ = style;
        }

        private void setScrollStyle(ZPScrollStyle style) {
            style.getClass();
            this.scrollStyle_ = style;
        }

        private void setSectionStyle(ZPListSectionStyle style) {
            style.getClass();
            this.sectionStyle_ = style;
        }

        private void setShadowStyle(ZPShadowStyle style) {
            style.getClass();
            this.shadowStyle_ = style;
        }

        private void setTabViewStyle(ZPTabViewStyle style) {
            style.getClass();
            this.tabViewStyle_ = style;
        }

        private void setTextStyle(ZPTextStyle style) {
            style.getClass();
            this.textStyle_ = style;
        }

        private void setBgColorId(String colorId) {
            colorId.getClass();
            this.bgColorId_ = colorId;
        }

        private void setIsHide(boolean isHide) {
            this.isHide_ = isHide;
        }

        private void setSeparatorType(ZPSeparatorType separatorType) {
            separatorType.getClass();
            this.separatorType_ = separatorType.getNumber();
        }

        private void setSeparatorTypeValue(int value) {
            this.separatorType_ = value;
        }

        private void setTintColorId(String colorId) {
            colorId.getClass();
            this.tintColorId_ = colorId;
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public String getBgColorId() {
            return this.bgColorId_;
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public ZPBorderStyle getBorderStyle() {
            ZPBorderStyle style = this.borderStyle_;
            return style == null ? ZPBorderStyle.getDefaultInstance() : style;
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public ZPButtonStyle getButtonStyle() {
            ZPButtonStyle style = this.buttonStyle_;
            return style == null ? ZPButtonStyle.getDefaultInstance() : style;
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public ZPChartStyle getChartStyle() {
            ZPChartStyle style = this.chartStyle_;
            return style == null ? ZPChartStyle.getDefaultInstance() : style;
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public ZPCheckBoxStyle getCheckBoxStyle() {
            ZPCheckBoxStyle style = this.checkBoxStyle_;
            return style == null ? ZPCheckBoxStyle.getDefaultInstance() : style;
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public ZPItemCornerRadius getCornerRadius() {
            ZPItemCornerRadius radius = this.cornerRadius_;
            return radius == null ? ZPItemCornerRadius.getDefaultInstance() : radius;
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public ZPGradientStyle getGradientStyle() {
            ZPGradientStyle style = this.gradientStyle_;
            return style == null ? ZPGradientStyle.getDefaultInstance() : style;
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public ZPImageStyle getImageStyle() {
            ZPImageStyle style = this.imageStyle_;
            return style == null ? ZPImageStyle.getDefaultInstance() : style;
        }

        @Override // com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyleOrBuilder
        public boolean getIsHide() {
            return this.isHide_;
        }
    }
}
