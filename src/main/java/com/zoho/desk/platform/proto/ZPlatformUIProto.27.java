package com.zoho.desk.platform.proto;
import com.google.protobuf.b;
import com.google.protobuf.d;
import unnamed.ByteStringValue;

public final class ZPlatformUIProto {

  /**
   * Style bundle for one item. Each sub-style is an optional message whose absence is a null
   * field. Alongside these sit a tint colour id string and a separator type kept as its raw
   * number. Values are assembled through Builder.
   */
  public static final class ZPItemStyle extends d implements ZPItemStyleOrBuilder {
    private ZPBorderStyle borderStyle_;
    @Override
    public boolean hasBorderStyle() {
      // Presence is tracked only by the reference. Null means not set, and any non-null value
      // counts as set, even one whose fields are all at their defaults.
      return borderStyle_ != null;
    }

    private ZPItemCornerRadius cornerRadius_;
    @Override
    public boolean hasCornerRadius() {
      return cornerRadius_ != null;
    }

    private ZPShadowStyle shadowStyle_;
    @Override
    public boolean hasShadowStyle() {
      return shadowStyle_ != null;
    }
    @Override
    public ZPShadowStyle getShadowStyle() {
      // Falls back to the shared default instance when unset, so callers never receive null. An
      // unset field and a field set to an all-default value read the same here; use hasShadowStyle
      // to tell them apart.
      return shadowStyle_ == null ? ZPShadowStyle.getDefaultInstance() : shadowStyle_;
    }

    /**
     * Starts as an empty string rather than null, so a freshly built message returns "" here
     * rather than null.
     */
    private String tintColorId_ = "";
    @Override
    public String getTintColorId() {
      return tintColorId_;
    }

    private ZPTextStyle textStyle_;
    @Override
    public boolean hasTextStyle() {
      return textStyle_ != null;
    }
    @Override
    public ZPTextStyle getTextStyle() {
      return textStyle_ == null ? ZPTextStyle.getDefaultInstance() : textStyle_;
    }

    private ZPButtonStyle buttonStyle_;
    @Override
    public boolean hasButtonStyle() {
      return buttonStyle_ != null;
    }

    private ZPListStyle listStyle_;
    @Override
    public boolean hasListStyle() {
      return listStyle_ != null;
    }
    @Override
    public ZPListStyle getListStyle() {
      return listStyle_ == null ? ZPListStyle.getDefaultInstance() : listStyle_;
    }

    private ZPListSectionStyle sectionStyle_;
    @Override
    public boolean hasSectionStyle() {
      return sectionStyle_ != null;
    }
    @Override
    public ZPListSectionStyle getSectionStyle() {
      return sectionStyle_ == null ? ZPListSectionStyle.getDefaultInstance() : sectionStyle_;
    }

    private ZPCheckBoxStyle checkBoxStyle_;
    @Override
    public boolean hasCheckBoxStyle() {
      return checkBoxStyle_ != null;
    }

    private ZPScrollStyle scrollStyle_;
    @Override
    public boolean hasScrollStyle() {
      return scrollStyle_ != null;
    }
    @Override
    public ZPScrollStyle getScrollStyle() {
      return scrollStyle_ == null ? ZPScrollStyle.getDefaultInstance() : scrollStyle_;
    }

    private ZPImageStyle imageStyle_;
    @Override
    public boolean hasImageStyle() {
      return imageStyle_ != null;
    }

    private ZPTabViewStyle tabViewStyle_;
    @Override
    public boolean hasTabViewStyle() {
      return tabViewStyle_ != null;
    }
    @Override
    public ZPTabViewStyle getTabViewStyle() {
      return tabViewStyle_ == null ? ZPTabViewStyle.getDefaultInstance() : tabViewStyle_;
    }

    private ZPChartStyle chartStyle_;
    @Override
    public boolean hasChartStyle() {
      return chartStyle_ != null;
    }

    private ZPLineStyle lineStyle_;
    @Override
    public boolean hasLineStyle() {
      return lineStyle_ != null;
    }
    @Override
    public ZPLineStyle getLineStyle() {
      return lineStyle_ == null ? ZPLineStyle.getDefaultInstance() : lineStyle_;
    }

    private ZPMapAccessoryStyle mapAccessoryStyle_;
    @Override
    public boolean hasMapAccessoryStyle() {
      return mapAccessoryStyle_ != null;
    }
    @Override
    public ZPMapAccessoryStyle getMapAccessoryStyle() {
      return mapAccessoryStyle_ == null ? ZPMapAccessoryStyle.getDefaultInstance() : mapAccessoryStyle_;
    }

    private ZPPickerStyle pickerStyle_;
    @Override
    public boolean hasPickerStyle() {
      return pickerStyle_ != null;
    }
    @Override
    public ZPPickerStyle getPickerStyle() {
      return pickerStyle_ == null ? ZPPickerStyle.getDefaultInstance() : pickerStyle_;
    }

    private ZPGradientStyle gradientStyle_;
    @Override
    public boolean hasGradientStyle() {
      return gradientStyle_ != null;
    }

    /**
     * Holds the raw enum number rather than a ZPSeparatorType. A number unknown to this enum is
     * kept as is and can be read back unchanged through getSeparatorTypeValue.
     */
    private int separatorType_;
    @Override
    public int getSeparatorTypeValue() {
      return separatorType_;
    }
    @Override
    public ZPSeparatorType getSeparatorType() {
      // forNumber yields null for a number with no constant in ZPSeparatorType. Mapping that case
      // to UNRECOGNIZED means this getter never returns null, while getSeparatorTypeValue still
      // returns the raw number.
      ZPSeparatorType result = ZPSeparatorType.forNumber(separatorType_);
      return result == null ? ZPSeparatorType.UNRECOGNIZED : result;
    }

    /**
     * Mutable counterpart of ZPItemStyle. It implements the same read interface, so code that only
     * reads style values can accept either a message or a builder.
     */
    public static final class Builder extends b implements ZPItemStyleOrBuilder {
      public Builder() {
        // Passes DEFAULT_INSTANCE as the starting point. This relies on that static field being
        // set during class initialisation, before any Builder can be created.
        super(ZPItemStyle.DEFAULT_INSTANCE);
      }


      @Override
      public int getSeparatorTypeValue() {
        // Builder getters delegate to instance, so a read right after a set in the same builder
        // sees the new value.
        return ((ZPItemStyle) instance).getSeparatorTypeValue();
      }
      /**
       * Takes the raw number, so values outside the enum can be passed. getSeparatorType reports
       * any number without a constant as UNRECOGNIZED.
       */
      public Builder setSeparatorTypeValue(int value) {
        // Every mutator calls copyOnWrite() before it writes to instance. A new setter must keep
        // that order, since writing first would skip whatever that call prepares.
        copyOnWrite();
        ((ZPItemStyle) instance).setSeparatorTypeValue(value);
        // Returns the builder so calls can be chained.
        return this;
      }
      @Override
      public ZPSeparatorType getSeparatorType() {
        return ((ZPItemStyle) instance).getSeparatorType();
      }
      /**
       * Typed counterpart of setSeparatorTypeValue. It goes through the same
       * copyOnWrite-then-write order.
       */
      public Builder setSeparatorType(ZPSeparatorType value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setSeparatorType(value);
        return this;
      }
      public Builder clearSeparatorType() {
        copyOnWrite();
        ((ZPItemStyle) instance).clearSeparatorType();
        return this;
      }

      @Override
      public boolean hasBorderStyle() {
        return ((ZPItemStyle) instance).hasBorderStyle();
      }
      @Override
      public ZPBorderStyle getBorderStyle() {
        return ((ZPItemStyle) instance).getBorderStyle();
      }
      /**
       * Replaces the whole border style, whereas mergeBorderStyle combines the given value with
       * any existing one. Pick the one matching whether earlier settings should survive.
       */
      public Builder setBorderStyle(ZPBorderStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setBorderStyle(value);
        return this;
        }
      public Builder setBorderStyle(
          ZPBorderStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setBorderStyle(builderForValue);
        return this;
      }
      public Builder mergeBorderStyle(ZPBorderStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeBorderStyle(value);
        return this;
      }
      /**
       * Unsets the field, so hasBorderStyle on this builder afterwards reads the cleared state.
       */
      public Builder clearBorderStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearBorderStyle();
        return this;
      }

      @Override
      public boolean hasCornerRadius() {
        return ((ZPItemStyle) instance).hasCornerRadius();
      }
      @Override
      public ZPItemCornerRadius getCornerRadius() {
        return ((ZPItemStyle) instance).getCornerRadius();
      }
      public Builder setCornerRadius(ZPItemCornerRadius value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setCornerRadius(value);
        return this;
        }
      public Builder setCornerRadius(
          ZPItemCornerRadius.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setCornerRadius(builderForValue);
        return this;
      }
      public Builder mergeCornerRadius(ZPItemCornerRadius value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeCornerRadius(value);
        return this;
      }
      public Builder clearCornerRadius() {  copyOnWrite();
        ((ZPItemStyle) instance).clearCornerRadius();
        return this;
      }

      @Override
      public boolean hasShadowStyle() {
        return ((ZPItemStyle) instance).hasShadowStyle();
      }
      @Override
      public ZPShadowStyle getShadowStyle() {
        return ((ZPItemStyle) instance).getShadowStyle();
      }
      public Builder setShadowStyle(ZPShadowStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setShadowStyle(value);
        return this;
        }
      public Builder setShadowStyle(
          ZPShadowStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setShadowStyle(builderForValue);
        return this;
      }
      public Builder mergeShadowStyle(ZPShadowStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeShadowStyle(value);
        return this;
      }
      public Builder clearShadowStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearShadowStyle();
        return this;
      }

      @Override
      public boolean getIsHide() {
        return ((ZPItemStyle) instance).getIsHide();
      }
      public Builder setIsHide(boolean value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setIsHide(value);
        // Like every other setter here, this changes only the builder's own message, never
        // DEFAULT_INSTANCE.
        return this;
      }
      public Builder clearIsHide() {
        copyOnWrite();
        ((ZPItemStyle) instance).clearIsHide();
        return this;
      }

      @Override
      public String getBgColorId() {
        return ((ZPItemStyle) instance).getBgColorId();
      }
      @Override
      public ByteStringValue
          getBgColorIdBytes() {
        return ((ZPItemStyle) instance).getBgColorIdBytes();
      }
      public Builder setBgColorId(
          String value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setBgColorId(value);
        return this;
      }
      public Builder clearBgColorId() {
        copyOnWrite();
        ((ZPItemStyle) instance).clearBgColorId();
        return this;
      }
      public Builder setBgColorIdBytes(
          ByteStringValue value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setBgColorIdBytes(value);
        return this;
      }

      @Override
      public String getTintColorId() {
        return ((ZPItemStyle) instance).getTintColorId();
      }
      @Override
      public ByteStringValue
          getTintColorIdBytes() {
        return ((ZPItemStyle) instance).getTintColorIdBytes();
      }
      public Builder setTintColorId(
          String value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setTintColorId(value);
        return this;
      }
      public Builder clearTintColorId() {
        copyOnWrite();
        ((ZPItemStyle) instance).clearTintColorId();
        return this;
      }
      public Builder setTintColorIdBytes(
          ByteStringValue value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setTintColorIdBytes(value);
        return this;
      }

      @Override
      public boolean hasTextStyle() {
        return ((ZPItemStyle) instance).hasTextStyle();
      }
      @Override
      public ZPTextStyle getTextStyle() {
        return ((ZPItemStyle) instance).getTextStyle();
      }
      public Builder setTextStyle(ZPTextStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setTextStyle(value);
        return this;
        }
      public Builder setTextStyle(
          ZPTextStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setTextStyle(builderForValue);
        return this;
      }
      public Builder mergeTextStyle(ZPTextStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeTextStyle(value);
        return this;
      }
      public Builder clearTextStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearTextStyle();
        return this;
      }

      @Override
      public boolean hasButtonStyle() {
        return ((ZPItemStyle) instance).hasButtonStyle();
      }
      @Override
      public ZPButtonStyle getButtonStyle() {
        return ((ZPItemStyle) instance).getButtonStyle();
      }
      public Builder setButtonStyle(ZPButtonStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setButtonStyle(value);
        return this;
        }
      public Builder setButtonStyle(
          ZPButtonStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setButtonStyle(builderForValue);
        return this;
      }
      public Builder mergeButtonStyle(ZPButtonStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeButtonStyle(value);
        return this;
      }
      public Builder clearButtonStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearButtonStyle();
        return this;
      }

      @Override
      public boolean hasListStyle() {
        return ((ZPItemStyle) instance).hasListStyle();
      }
      @Override
      public ZPListStyle getListStyle() {
        return ((ZPItemStyle) instance).getListStyle();
      }
      public Builder setListStyle(ZPListStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setListStyle(value);
        return this;
        }
      public Builder setListStyle(
          ZPListStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setListStyle(builderForValue);
        return this;
      }
      public Builder mergeListStyle(ZPListStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeListStyle(value);
        return this;
      }
      public Builder clearListStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearListStyle();
        return this;
      }

      @Override
      public boolean hasSectionStyle() {
        return ((ZPItemStyle) instance).hasSectionStyle();
      }
      @Override
      public ZPListSectionStyle getSectionStyle() {
        return ((ZPItemStyle) instance).getSectionStyle();
      }
      public Builder setSectionStyle(ZPListSectionStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setSectionStyle(value);
        return this;
        }
      public Builder setSectionStyle(
          ZPListSectionStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setSectionStyle(builderForValue);
        return this;
      }
      public Builder mergeSectionStyle(ZPListSectionStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeSectionStyle(value);
        return this;
      }
      public Builder clearSectionStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearSectionStyle();
        return this;
      }

      @Override
      public boolean hasCheckBoxStyle() {
        return ((ZPItemStyle) instance).hasCheckBoxStyle();
      }
      @Override
      public ZPCheckBoxStyle getCheckBoxStyle() {
        return ((ZPItemStyle) instance).getCheckBoxStyle();
      }
      public Builder setCheckBoxStyle(ZPCheckBoxStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setCheckBoxStyle(value);
        return this;
        }
      public Builder setCheckBoxStyle(
          ZPCheckBoxStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setCheckBoxStyle(builderForValue);
        return this;
      }
      public Builder mergeCheckBoxStyle(ZPCheckBoxStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeCheckBoxStyle(value);
        return this;
      }
      public Builder clearCheckBoxStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearCheckBoxStyle();
        return this;
      }

      @Override
      public boolean hasScrollStyle() {
        return ((ZPItemStyle) instance).hasScrollStyle();
      }
      @Override
      public ZPScrollStyle getScrollStyle() {
        return ((ZPItemStyle) instance).getScrollStyle();
      }
      public Builder setScrollStyle(ZPScrollStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setScrollStyle(value);
        return this;
        }
      public Builder setScrollStyle(
          ZPScrollStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setScrollStyle(builderForValue);
        return this;
      }
      public Builder mergeScrollStyle(ZPScrollStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeScrollStyle(value);
        return this;
      }
      public Builder clearScrollStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearScrollStyle();
        return this;
      }

      @Override
      public boolean hasImageStyle() {
        return ((ZPItemStyle) instance).hasImageStyle();
      }
      @Override
      public ZPImageStyle getImageStyle() {
        return ((ZPItemStyle) instance).getImageStyle();
      }
      public Builder setImageStyle(ZPImageStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setImageStyle(value);
        return this;
        }
      public Builder setImageStyle(
          ZPImageStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setImageStyle(builderForValue);
        return this;
      }
      public Builder mergeImageStyle(ZPImageStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeImageStyle(value);
        return this;
      }
      public Builder clearImageStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearImageStyle();
        return this;
      }

      @Override
      public boolean hasTabViewStyle() {
        return ((ZPItemStyle) instance).hasTabViewStyle();
      }
      @Override
      public ZPTabViewStyle getTabViewStyle() {
        return ((ZPItemStyle) instance).getTabViewStyle();
      }
      public Builder setTabViewStyle(ZPTabViewStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setTabViewStyle(value);
        return this;
        }
      public Builder setTabViewStyle(
          ZPTabViewStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setTabViewStyle(builderForValue);
        return this;
      }
      public Builder mergeTabViewStyle(ZPTabViewStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeTabViewStyle(value);
        return this;
      }
      public Builder clearTabViewStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearTabViewStyle();
        return this;
      }

      @Override
      public boolean hasChartStyle() {
        return ((ZPItemStyle) instance).hasChartStyle();
      }
      @Override
      public ZPChartStyle getChartStyle() {
        return ((ZPItemStyle) instance).getChartStyle();
      }
      public Builder setChartStyle(ZPChartStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setChartStyle(value);
        return this;
        }
      public Builder setChartStyle(
          ZPChartStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setChartStyle(builderForValue);
        return this;
      }
      public Builder mergeChartStyle(ZPChartStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeChartStyle(value);
        return this;
      }
      public Builder clearChartStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearChartStyle();
        return this;
      }

      @Override
      public boolean hasLineStyle() {
        return ((ZPItemStyle) instance).hasLineStyle();
      }
      @Override
      public ZPLineStyle getLineStyle() {
        return ((ZPItemStyle) instance).getLineStyle();
      }
      public Builder setLineStyle(ZPLineStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setLineStyle(value);
        return this;
        }
      public Builder setLineStyle(
          ZPLineStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setLineStyle(builderForValue);
        return this;
      }
      public Builder mergeLineStyle(ZPLineStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeLineStyle(value);
        return this;
      }
      public Builder clearLineStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearLineStyle();
        return this;
      }

      @Override
      public boolean hasMapAccessoryStyle() {
        return ((ZPItemStyle) instance).hasMapAccessoryStyle();
      }
      @Override
      public ZPMapAccessoryStyle getMapAccessoryStyle() {
        return ((ZPItemStyle) instance).getMapAccessoryStyle();
      }
      public Builder setMapAccessoryStyle(ZPMapAccessoryStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setMapAccessoryStyle(value);
        return this;
        }
      public Builder setMapAccessoryStyle(
          ZPMapAccessoryStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setMapAccessoryStyle(builderForValue);
        return this;
      }
      public Builder mergeMapAccessoryStyle(ZPMapAccessoryStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeMapAccessoryStyle(value);
        return this;
      }
      public Builder clearMapAccessoryStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearMapAccessoryStyle();
        return this;
      }

      @Override
      public boolean hasPickerStyle() {
        return ((ZPItemStyle) instance).hasPickerStyle();
      }
      @Override
      public ZPPickerStyle getPickerStyle() {
        return ((ZPItemStyle) instance).getPickerStyle();
      }
      public Builder setPickerStyle(ZPPickerStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setPickerStyle(value);
        return this;
        }
      public Builder setPickerStyle(
          ZPPickerStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setPickerStyle(builderForValue);
        return this;
      }
      public Builder mergePickerStyle(ZPPickerStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergePickerStyle(value);
        return this;
      }
      public Builder clearPickerStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearPickerStyle();
        return this;
      }

      @Override
      public boolean hasGradientStyle() {
        return ((ZPItemStyle) instance).hasGradientStyle();
      }
      @Override
      public ZPGradientStyle getGradientStyle() {
        return ((ZPItemStyle) instance).getGradientStyle();
      }
      public Builder setGradientStyle(ZPGradientStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).setGradientStyle(value);
        return this;
        }
      public Builder setGradientStyle(
          ZPGradientStyle.Builder builderForValue) {
        copyOnWrite();
        ((ZPItemStyle) instance).setGradientStyle(builderForValue);
        return this;
      }
      public Builder mergeGradientStyle(ZPGradientStyle value) {
        copyOnWrite();
        ((ZPItemStyle) instance).mergeGradientStyle(value);
        return this;
      }
      public Builder clearGradientStyle() {  copyOnWrite();
        ((ZPItemStyle) instance).clearGradientStyle();
        return this;
      }
    }

    /**
     * Single shared empty message. Builder starts from this instance. Because it is shared, it
     * must never be changed in place, or every new builder would start from the changed state.
     */
    private static final ZPItemStyle DEFAULT_INSTANCE = new ZPItemStyle();

  }
}
