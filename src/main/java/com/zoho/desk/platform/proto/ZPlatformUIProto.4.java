package com.zoho.desk.platform.proto;

import com.google.protobuf.FloatValue;
import com.google.protobuf.GeneratedMessageLite;

import unnamed.ByteStringValue;
import unnamed.EnumValueResolver;
import unnamed.EnumVerifier;
import unnamed.Logger8;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.Numbered;

public final class ZPlatformUIProto {

  public static final class ZPChartStyle extends
      GeneratedMessageLite<
          ZPChartStyle, ZPChartStyle.Builder> implements
      ZPChartStyleOrBuilder {
    private static final ZPChartStyle DEFAULT_INSTANCE = new ZPChartStyle();

    private ZPChartGridHLineStyle bgGridHLineStyle_;

    @Override
    public boolean hasBgGridHLineStyle() {
      return bgGridHLineStyle_ != null;
    }

    @Override
    public ZPChartGridHLineStyle getBgGridHLineStyle() {
      // Never returns null. An unset field reads as the default instance, so callers must use
      // hasBgGridHLineStyle() to distinguish unset from set-to-default.
      return bgGridHLineStyle_ == null ? ZPChartGridHLineStyle.getDefaultInstance() : bgGridHLineStyle_;
    }

    private void mergeBgGridHLineStyle(ZPChartGridHLineStyle value) {
      // getClass() serves as the null check: a null value throws NullPointerException before any
      // field changes.
      value.getClass();
      // A field that is unset or identical to the shared default instance is simply replaced by
      // value, with no copy. Otherwise the two are combined through a builder, so fields set in
      // value override those already held. buildPartial skips the initialization check.
      if (bgGridHLineStyle_ != null &&
          bgGridHLineStyle_ != ZPChartGridHLineStyle.getDefaultInstance()) {
        // The result is a new object; the previously held message is not modified.
        bgGridHLineStyle_ = ZPChartGridHLineStyle.newBuilder(bgGridHLineStyle_).mergeFrom(value).buildPartial();
      } else {
        bgGridHLineStyle_ = value;
      }
    }

    private ZPChartSpacing chartSpacing_;

    @Override
    public boolean hasChartSpacing() {
      return chartSpacing_ != null;
    }

    @Override
    public ZPChartSpacing getChartSpacing() {
      return chartSpacing_ == null ? ZPChartSpacing.getDefaultInstance() : chartSpacing_;
    }

    private void mergeChartSpacing(ZPChartSpacing value) {
      value.getClass();
      if (chartSpacing_ != null &&
          chartSpacing_ != ZPChartSpacing.getDefaultInstance()) {
        chartSpacing_ = ZPChartSpacing.newBuilder(chartSpacing_).mergeFrom(value).buildPartial();
      } else {
        chartSpacing_ = value;
      }
    }

    private ZPAngle angle_;

    @Override
    public boolean hasAngle() {
      return angle_ != null;
    }

    @Override
    public ZPAngle getAngle() {
      return angle_ == null ? ZPAngle.getDefaultInstance() : angle_;
    }

    /**
     * Holds the raw wire number, not the enum, so numbers unknown to ZPChartType are kept intact.
     * The default is 0, which is lineChart.
     */
    private int chartType_;

    @Override
    public int getChartTypeValue() {
      return chartType_;
    }

    @Override
    public ZPChartType getChartType() {
      ZPChartType result = ZPChartType.forNumber(chartType_);
      // Numbers that forNumber does not know (for example 7 or -3) are reported as UNRECOGNIZED
      // rather than null. getChartTypeValue() still returns the raw number.
      return result == null ? ZPChartType.UNRECOGNIZED : result;
    }

    /**
     * There is no range check: any int is stored and later reads back as UNRECOGNIZED if it is
     * unknown.
     */
    private void setChartTypeValue(int value) {
        chartType_ = value;
    }

    /**
     * Passing UNRECOGNIZED leads to getNumber() calling Logger8.fail. If that call returns, the
     * stored number is 0.
     */
    private void setChartType(ZPChartType value) {
      value.getClass();
      chartType_ = value.getNumber();

    }

    /**
     * The wrapper type lets hasElementWidth() tell "unset" apart from an explicit 0.0f, which a
     * plain float field could not.
     */
    private FloatValue elementWidth_;
    @Override
    public boolean hasElementWidth() {
      return elementWidth_ != null;
    }
    @Override
    public FloatValue getElementWidth() {
      return elementWidth_ == null ? FloatValue.getDefaultInstance() : elementWidth_;
    }
    private void mergeElementWidth(FloatValue value) {
      value.getClass();
      // Same merge rule as for the message fields. When elementWidth_ is unset or is the default
      // instance, value is stored as given.
      if (elementWidth_ != null &&
          elementWidth_ != FloatValue.getDefaultInstance()) {
        elementWidth_ =
            FloatValue.newBuilder(elementWidth_).mergeFrom(value).buildPartial();
      } else {
        elementWidth_ = value;
      }

    }

    /**
     * Plain booleans have no presence; an unset flag and an explicit false read the same.
     */
    private boolean showVAxis_;
    @Override
    public boolean getShowVAxis() {
      return showVAxis_;
    }
    private void setShowVAxis(boolean value) {
      showVAxis_ = value;

    }

    private boolean showHAxis_;
    @Override
    public boolean getShowHAxis() {
      return showHAxis_;
    }
    private void setShowHAxis(boolean value) {
      showHAxis_ = value;

    }

    private boolean showIndicator_;
    @Override
    public boolean getShowIndicator() {
      return showIndicator_;
    }
    private void setShowIndicator(boolean value) {
      showIndicator_ = value;

    }

    /**
     * Starts as "" and the setter rejects null, so the getter never returns null.
     */
    private String conditionalChartState_ = "";
    @Override
    public String getConditionalChartState() {
      return conditionalChartState_;
    }
    private void setConditionalChartState(
        String value) {
      value.getClass();
      conditionalChartState_ = value;

    }

    /**
     * Raw number with the same rules as chartType_. The default 0 is straight.
     */
    private int labelOrientation_;

    @Override
    public int getLabelOrientationValue() {
      return labelOrientation_;
    }

    @Override
    public ZPLabelOrientation getLabelOrientation() {
      ZPLabelOrientation result = ZPLabelOrientation.forNumber(labelOrientation_);
      return result == null ? ZPLabelOrientation.UNRECOGNIZED : result;
    }

    private void setLabelOrientationValue(int value) {
        labelOrientation_ = value;
    }

    private void setLabelOrientation(ZPLabelOrientation value) {
      value.getClass();
      labelOrientation_ = value.getNumber();

    }

    /**
     * Each mutator calls copyOnWrite() first, so the instance being built never shares state with
     * DEFAULT_INSTANCE or with a message already returned from a build.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            ZPChartStyle, Builder> implements
        ZPChartStyleOrBuilder {
      public Builder() {
        // A new builder starts from the shared default instance. Nothing is mutated until the
        // first copyOnWrite().
        super(DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasBgGridHLineStyle() {
        return instance.hasBgGridHLineStyle();
      }

      @Override
      public ZPChartGridHLineStyle getBgGridHLineStyle() {
        return instance.getBgGridHLineStyle();
      }

      public Builder setBgGridHLineStyle(ZPChartGridHLineStyle value) {
        copyOnWrite();
        instance.setBgGridHLineStyle(value);
        return this;
      }

      public Builder setBgGridHLineStyle(
          ZPChartGridHLineStyle.Builder builderForValue) {
        copyOnWrite();
        instance.setBgGridHLineStyle(builderForValue);
        return this;
      }

      public Builder mergeBgGridHLineStyle(ZPChartGridHLineStyle value) {
        copyOnWrite();
        instance.mergeBgGridHLineStyle(value);
        return this;
      }

      public Builder clearBgGridHLineStyle() {  copyOnWrite();
        instance.clearBgGridHLineStyle();
        return this;
      }

      @Override
      public boolean hasChartSpacing() {
        return instance.hasChartSpacing();
      }

      @Override
      public ZPChartSpacing getChartSpacing() {
        return instance.getChartSpacing();
      }

      public Builder setChartSpacing(ZPChartSpacing value) {
        copyOnWrite();
        instance.setChartSpacing(value);
        return this;
      }

      public Builder setChartSpacing(
          ZPChartSpacing.Builder builderForValue) {
        copyOnWrite();
        instance.setChartSpacing(builderForValue);
        return this;
      }

      public Builder mergeChartSpacing(ZPChartSpacing value) {
        copyOnWrite();
        instance.mergeChartSpacing(value);
        return this;
      }

      public Builder clearChartSpacing() {  copyOnWrite();
        instance.clearChartSpacing();
        return this;
      }

      @Override
      public boolean hasAngle() {
        return instance.hasAngle();
      }

      @Override
      public ZPAngle getAngle() {
        return instance.getAngle();
      }

      public Builder setAngle(ZPAngle value) {
        copyOnWrite();
        instance.setAngle(value);
        return this;
      }

      public Builder setAngle(
          ZPAngle.Builder builderForValue) {
        copyOnWrite();
        instance.setAngle(builderForValue);
        return this;
      }

      public Builder mergeAngle(ZPAngle value) {
        copyOnWrite();
        instance.mergeAngle(value);
        return this;
      }

      public Builder clearAngle() {  copyOnWrite();
        instance.clearAngle();
        return this;
      }

      @Override
      public int getChartTypeValue() {
        return instance.getChartTypeValue();
      }
      /**
       * Forwards any int unchecked; see setChartTypeValue in the message.
       */
      public Builder setChartTypeValue(int value) {
        copyOnWrite();
        instance.setChartTypeValue(value);
        return this;
      }

      @Override
      public ZPChartType getChartType() {
        return instance.getChartType();
      }
      public Builder setChartType(ZPChartType value) {
        copyOnWrite();
        instance.setChartType(value);
        return this;
      }
      public Builder clearChartType() {
        copyOnWrite();
        instance.clearChartType();
        return this;
      }

      @Override
      public boolean hasElementWidth() {
        return instance.hasElementWidth();
      }
      @Override
      public FloatValue getElementWidth() {
        return instance.getElementWidth();
      }
      public Builder setElementWidth(FloatValue value) {
        copyOnWrite();
        instance.setElementWidth(value);
        return this;
      }
      public Builder setElementWidth(
          FloatValue.Builder builderForValue) {
        copyOnWrite();
        instance.setElementWidth(builderForValue);
        return this;
      }
      public Builder mergeElementWidth(FloatValue value) {
        copyOnWrite();
        instance.mergeElementWidth(value);
        return this;
      }
      public Builder clearElementWidth() {  copyOnWrite();
        instance.clearElementWidth();
        return this;
      }

      @Override
      public boolean getShowVAxis() {
        return instance.getShowVAxis();
      }
      public Builder setShowVAxis(boolean value) {
        copyOnWrite();
        instance.setShowVAxis(value);
        return this;
      }
      public Builder clearShowVAxis() {
        copyOnWrite();
        instance.clearShowVAxis();
        return this;
      }

      @Override
      public boolean getShowHAxis() {
        return instance.getShowHAxis();
      }
      public Builder setShowHAxis(boolean value) {
        copyOnWrite();
        instance.setShowHAxis(value);
        return this;
      }
      public Builder clearShowHAxis() {
        copyOnWrite();
        instance.clearShowHAxis();
        return this;
      }

      @Override
      public boolean getShowIndicator() {
        return instance.getShowIndicator();
      }
      public Builder setShowIndicator(boolean value) {
        copyOnWrite();
        instance.setShowIndicator(value);
        return this;
      }
      public Builder clearShowIndicator() {
        copyOnWrite();
        instance.clearShowIndicator();
        return this;
      }

      @Override
      public String getConditionalChartState() {
        return instance.getConditionalChartState();
      }
      @Override
      public ByteStringValue
          getConditionalChartStateBytes() {
        return instance.getConditionalChartStateBytes();
      }
      public Builder setConditionalChartState(
          String value) {
        copyOnWrite();
        instance.setConditionalChartState(value);
        return this;
      }
      public Builder clearConditionalChartState() {
        copyOnWrite();
        instance.clearConditionalChartState();
        return this;
      }
      /**
       * Sets the string from its byte form; the string and bytes accessors describe one field.
       */
      public Builder setConditionalChartStateBytes(
          ByteStringValue value) {
        copyOnWrite();
        instance.setConditionalChartStateBytes(value);
        return this;
      }

      @Override
      public int getLabelOrientationValue() {
        return instance.getLabelOrientationValue();
      }
      public Builder setLabelOrientationValue(int value) {
        copyOnWrite();
        instance.setLabelOrientationValue(value);
        return this;
      }

      @Override
      public ZPLabelOrientation getLabelOrientation() {
        return instance.getLabelOrientation();
      }
      public Builder setLabelOrientation(ZPLabelOrientation value) {
        copyOnWrite();
        instance.setLabelOrientation(value);
        return this;
      }
      public Builder clearLabelOrientation() {
        copyOnWrite();
        instance.clearLabelOrientation();
        return this;
      }
    }

    /**
     * Enum numbers must stay in step with the constructor arguments, the _VALUE constants and the
     * cases in forNumber. Changing one without the others corrupts decoding.
     */
    public enum ZPChartType implements Numbered {
      lineChart(0),
      barChart(1),
      pieChart(2),
      dialChart(3),
      progressChart(4),
      verticalProgressChart(5),
      percentageBarChart(6),
      /**
       * Placeholder for numbers with no constant. forNumber never returns it, and it has no valid
       * wire number.
       */
      UNRECOGNIZED(-1),
      ;
      public static final int lineChart_VALUE = 0;
      public static final int barChart_VALUE = 1;
      public static final int pieChart_VALUE = 2;
      public static final int dialChart_VALUE = 3;
      public static final int progressChart_VALUE = 4;
      public static final int verticalProgressChart_VALUE = 5;
      public static final int percentageBarChart_VALUE = 6;
      @Override
      public final int getNumber() {
        // UNRECOGNIZED has no number of its own; its -1 is never handed out from here.
        if (this == UNRECOGNIZED) {
          Logger8.fail(
              "Can't get the number of an unknown enum value.");
          return 0;
        }
        return number;
      }

      /**
       * Same as forNumber, including the null result for unknown numbers.
       */
      @Deprecated
      public static ZPChartType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Returns null, not UNRECOGNIZED, for unknown numbers. Callers such as getChartType() do the
       * mapping.
       */
      public static ZPChartType forNumber(int value) {
        switch (value) {
          case 0: return lineChart;
          case 1: return barChart;
          case 2: return pieChart;
          case 3: return dialChart;
          case 4: return progressChart;
          case 5: return verticalProgressChart;
          case 6: return percentageBarChart;
          default: return null;
        }
      }

      public static EnumValueResolver
          internalGetValueMap() {
        return valueMap;
      }
      public static final EnumValueResolver
          valueMap = new EnumValueResolver() {
              public ZPChartType findValueByNumber(int number) {
                return ZPChartType.forNumber(number);
              }
            };

      public static EnumVerifier 
          internalGetVerifier() {
        return ZPChartTypeVerifier.verifier;
      }

      public static final class ZPChartTypeVerifier implements 
          EnumVerifier {
        public static final EnumVerifier verifier = new ZPChartTypeVerifier();

        /**
         * True exactly for 0 through 6. -1, the UNRECOGNIZED number, is out of range.
         */
        public boolean isInRange(int number) {
          return ZPChartType.forNumber(number) != null;
        }
      };

      public final int number;

      ZPChartType(int value) {
        number = value;
      }

    }

    /**
     * Same scheme as ZPChartType: numbers 0 to 2 plus an UNRECOGNIZED placeholder that forNumber
     * never returns.
     */
    public enum ZPLabelOrientation implements Numbered {
      straight(0),
      leftSlanted(1),
      rightSlanted(2),
      UNRECOGNIZED(-1),
      ;
      public static final int straight_VALUE = 0;
      public static final int leftSlanted_VALUE = 1;
      public static final int rightSlanted_VALUE = 2;
      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          Logger8.fail(
              "Can't get the number of an unknown enum value.");
          return 0;
        }
        return number;
      }

      @Deprecated
      public static ZPLabelOrientation valueOf(int value) {
        return forNumber(value);
      }

      public static ZPLabelOrientation forNumber(int value) {
        switch (value) {
          case 0: return straight;
          case 1: return leftSlanted;
          case 2: return rightSlanted;
          // Unknown numbers yield null; getLabelOrientation() turns that into UNRECOGNIZED.
          default: return null;
        }
      }

      public static EnumValueResolver
          internalGetValueMap() {
        return valueMap;
      }
      public static final EnumValueResolver
          valueMap = new EnumValueResolver() {
              public ZPLabelOrientation findValueByNumber(int number) {
                return ZPLabelOrientation.forNumber(number);
              }
            };

      public static EnumVerifier 
          internalGetVerifier() {
        return ZPLabelOrientationVerifier.verifier;
      }

      public static final class ZPLabelOrientationVerifier implements 
          EnumVerifier {
        public static final EnumVerifier verifier = new ZPLabelOrientationVerifier();

        /**
         * True only for 0, 1 and 2.
         */
        public boolean isInRange(int number) {
          return ZPLabelOrientation.forNumber(number) != null;
        }
      };

      public final int number;

      ZPLabelOrientation(int value) {
        number = value;
      }

    }
  }

  /**
   * Shared read API of the message and its Builder. Builder getters read the instance currently
   * being built.
   */
  public interface ZPChartStyleOrBuilder extends
      MessageStateOrBuilder {

    boolean hasBgGridHLineStyle();

    ZPChartGridHLineStyle getBgGridHLineStyle();

    boolean hasChartSpacing();

    ZPChartSpacing getChartSpacing();

    boolean hasAngle();

    ZPAngle getAngle();

    /**
     * Raw stored number, which may fall outside the enum; getChartType() maps such values to
     * UNRECOGNIZED.
     */
    int getChartTypeValue();

    ZPChartStyle.ZPChartType getChartType();

    boolean hasElementWidth();
    FloatValue getElementWidth();

    boolean getShowVAxis();

    boolean getShowHAxis();

    boolean getShowIndicator();

    String getConditionalChartState();

    ByteStringValue
        getConditionalChartStateBytes();

    /**
     * Raw stored number; getLabelOrientation() maps unknown values to UNRECOGNIZED.
     */
    int getLabelOrientationValue();

    ZPChartStyle.ZPLabelOrientation getLabelOrientation();

    @Override
    MessageLite2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

}
