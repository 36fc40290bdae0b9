package com.zoho.desk.platform.proto;

import unnamed.EnumVerifier;
import unnamed.Numbered;
import unnamed.Logger8;
import unnamed.EnumValueResolver;

/**
 * Holds no state of its own; it only groups the UI enums below, each pairing a named constant with
 * a fixed int.
 */
public final class ZPlatformUIProto {
  /**
   * Protobuf enum {@code ZPItemType}
   */
  public enum ZPItemType implements Numbered {
    /**
     * <code>hStack = 0;</code>
     */
    hStack(0),
    /**
     * <code>vStack = 1;</code>
     */
    vStack(1),
    /**
     * <code>zStack = 2;</code>
     */
    zStack(2),
    /**
     * <code>label = 3;</code>
     */
    label(3),
    /**
     * <code>button = 4;</code>
     */
    button(4),
    /**
     * <code>textInput = 5;</code>
     */
    textInput(5),
    /**
     * <code>materialTextInput = 6;</code>
     */
    materialTextInput(6),
    /**
     * <code>textView = 7;</code>
     */
    textView(7),
    /**
     * <code>iconView = 8;</code>
     */
    iconView(8),
    /**
     * <code>imageView = 9;</code>
     */
    imageView(9),
    /**
     * <code>separatorView = 10;</code>
     */
    separatorView(10),
    /**
     * <code>webView = 11;</code>
     */
    webView(11),
    /**
     * <code>scrollView = 12;</code>
     */
    scrollView(12),
    /**
     * <code>listView = 13;</code>
     */
    listView(13),
    /**
     * <code>popUpView = 14;</code>
     */
    popUpView(14),
    /**
     * <code>progressView = 15;</code>
     */
    progressView(15),
    /**
     * <code>checkBoxView = 16;</code>
     */
    checkBoxView(16),
    /**
     * <code>chartView = 17;</code>
     */
    chartView(17),
    /**
     * <code>tabLayoutViewPager = 18;</code>
     */
    tabLayoutViewPager(18),
    /**
     * <code>tabView = 19;</code>
     */
    tabView(19),
    /**
     * <code>tabViewIndicator = 20;</code>
     */
    tabViewIndicator(20),
    /**
     * <code>loader = 21;</code>
     */
    loader(21),
    /**
     * <code>rightBarButton = 22;</code>
     */
    rightBarButton(22),
    /**
     * <code>leftBarButton = 23;</code>
     */
    leftBarButton(23),
    /**
     * <code>mapView = 24;</code>
     */
    mapView(24),
    /**
     * <code>mapAccessoryView = 25;</code>
     */
    mapAccessoryView(25),
    /**
     * <code>pickerView = 26;</code>
     */
    pickerView(26),
    /**
     * <code>slider = 27;</code>
     */
    slider(27),
    /**
     * Stands for a number with no named constant. Its -1 is never returned by getNumber, and
     * forNumber never maps any number to it, -1 included.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>hStack = 0;</code>
     */
    public static final int hStack_VALUE = 0;
    /**
     * <code>vStack = 1;</code>
     */
    public static final int vStack_VALUE = 1;
    /**
     * <code>zStack = 2;</code>
     */
    public static final int zStack_VALUE = 2;
    /**
     * <code>label = 3;</code>
     */
    public static final int label_VALUE = 3;
    /**
     * <code>button = 4;</code>
     */
    public static final int button_VALUE = 4;
    /**
     * <code>textInput = 5;</code>
     */
    public static final int textInput_VALUE = 5;
    /**
     * <code>materialTextInput = 6;</code>
     */
    public static final int materialTextInput_VALUE = 6;
    /**
     * <code>textView = 7;</code>
     */
    public static final int textView_VALUE = 7;
    /**
     * <code>iconView = 8;</code>
     */
    public static final int iconView_VALUE = 8;
    /**
     * <code>imageView = 9;</code>
     */
    public static final int imageView_VALUE = 9;
    /**
     * <code>separatorView = 10;</code>
     */
    public static final int separatorView_VALUE = 10;
    /**
     * <code>webView = 11;</code>
     */
    public static final int webView_VALUE = 11;
    /**
     * <code>scrollView = 12;</code>
     */
    public static final int scrollView_VALUE = 12;
    /**
     * <code>listView = 13;</code>
     */
    public static final int listView_VALUE = 13;
    /**
     * <code>popUpView = 14;</code>
     */
    public static final int popUpView_VALUE = 14;
    /**
     * <code>progressView = 15;</code>
     */
    public static final int progressView_VALUE = 15;
    /**
     * <code>checkBoxView = 16;</code>
     */
    public static final int checkBoxView_VALUE = 16;
    /**
     * <code>chartView = 17;</code>
     */
    public static final int chartView_VALUE = 17;
    /**
     * <code>tabLayoutViewPager = 18;</code>
     */
    public static final int tabLayoutViewPager_VALUE = 18;
    /**
     * <code>tabView = 19;</code>
     */
    public static final int tabView_VALUE = 19;
    /**
     * <code>tabViewIndicator = 20;</code>
     */
    public static final int tabViewIndicator_VALUE = 20;
    /**
     * <code>loader = 21;</code>
     */
    public static final int loader_VALUE = 21;
    /**
     * <code>rightBarButton = 22;</code>
     */
    public static final int rightBarButton_VALUE = 22;
    /**
     * <code>leftBarButton = 23;</code>
     */
    public static final int leftBarButton_VALUE = 23;
    /**
     * <code>mapView = 24;</code>
     */
    public static final int mapView_VALUE = 24;
    /**
     * <code>mapAccessoryView = 25;</code>
     */
    public static final int mapAccessoryView_VALUE = 25;
    /**
     * <code>pickerView = 26;</code>
     */
    public static final int pickerView_VALUE = 26;
    /**
     * <code>slider = 27;</code>
     */
    public static final int slider_VALUE = 27;


    @Override
    public final int getNumber() {
      // UNRECOGNIZED has no wire number of its own, so this logs through Logger8 and falls back to
      // 0 instead of returning -1.
      if (this == UNRECOGNIZED) {
        Logger8.log(
            "Can't get the number of an unknown enum value.");
        // 0 is also hStack's number, so forNumber(UNRECOGNIZED.getNumber()) yields hStack, not
        // UNRECOGNIZED.
        return 0;
      }
      return number;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ZPItemType valueOf(int value) {
      // Sits beside the enum's built-in valueOf(String) as an int overload and behaves exactly
      // like forNumber, null result included.
      return forNumber(value);
    }

    /**
     * Maps a wire number to its constant; for example, 27 gives slider. The cases must stay in
     * step with the numbers passed to the constructors above.
     */
    public static ZPItemType forNumber(int value) {
      switch (value) {
        case 0: return hStack;
        case 1: return vStack;
        case 2: return zStack;
        case 3: return label;
        case 4: return button;
        case 5: return textInput;
        case 6: return materialTextInput;
        case 7: return textView;
        case 8: return iconView;
        case 9: return imageView;
        case 10: return separatorView;
        case 11: return webView;
        case 12: return scrollView;
        case 13: return listView;
        case 14: return popUpView;
        case 15: return progressView;
        case 16: return checkBoxView;
        case 17: return chartView;
        case 18: return tabLayoutViewPager;
        case 19: return tabView;
        case 20: return tabViewIndicator;
        case 21: return loader;
        case 22: return rightBarButton;
        case 23: return leftBarButton;
        case 24: return mapView;
        case 25: return mapAccessoryView;
        case 26: return pickerView;
        case 27: return slider;
        // Any number outside 0..27, negatives and -1 included, gives null rather than
        // UNRECOGNIZED, so callers must handle null.
        default: return null;
      }
    }

    /**
     * Returns the same shared resolver instance on every call.
     */
    public static EnumValueResolver
        internalGetValueMap() {
      return valueMap;
    }
    /**
     * Created once with the enum class. Lookups go straight to forNumber, so unknown numbers
     * resolve to null.
     */
    public static final EnumValueResolver
        valueMap = new EnumValueResolver() {
          @Override
          public ZPItemType findValueByNumber(int number) {
            return ZPItemType.forNumber(number);
          }
        };

    public static EnumVerifier internalGetVerifier() {
      return ZPItemTypeVerifier.INSTANCE;
    }

    /**
     * Stateless, so the single INSTANCE is shared by every caller of internalGetVerifier.
     */
    public static final class ZPItemTypeVerifier implements
         EnumVerifier {
      public static final EnumVerifier INSTANCE = new ZPItemTypeVerifier();
      @Override
      public boolean isInRange(int number) {
        // A number is in range exactly when forNumber knows it, so 0..27 pass and 28 or -1 fail. A
        // new constant needs a new case in forNumber before it can pass here.
        return ZPItemType.forNumber(number) != null;
      }
    };

    /**
     * Public and final. Read it through getNumber instead when the receiver may be UNRECOGNIZED,
     * because this field then holds -1.
     */
    public final int number;

    /**
     * Each constant keeps the number given in its declaration; only UNRECOGNIZED is given -1.
     */
    private ZPItemType(int value) {
      this.number = value;
    }
  }

  /**
   * Protobuf enum {@code ZPActionDataType}
   */
  public enum ZPActionDataType implements Numbered {
    /**
     * <code>index = 0;</code>
     */
    index(0),
    /**
     * <code>offset = 1;</code>
     */
    offset(1),
    /**
     * As in ZPItemType, -1 marks a value with no named constant and is never produced by
     * forNumber.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>index = 0;</code>
     */
    public static final int index_VALUE = 0;
    /**
     * <code>offset = 1;</code>
     */
    public static final int offset_VALUE = 1;


    @Override
    public final int getNumber() {
      // Same rule as in ZPItemType: UNRECOGNIZED logs and reports 0, which is also index's number.
      if (this == UNRECOGNIZED) {
        Logger8.log(
            "Can't get the number of an unknown enum value.");
        return 0;
      }
      return number;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ZPActionDataType valueOf(int value) {
      return forNumber(value);
    }

    public static ZPActionDataType forNumber(int value) {
      switch (value) {
        case 0: return index;
        case 1: return offset;
        // Only 0 and 1 are known; anything else, -1 included, yields null.
        default: return null;
      }
    }

    public static EnumValueResolver
        internalGetValueMap() {
      return valueMap;
    }
    public static final EnumValueResolver
        valueMap = new EnumValueResolver() {
          @Override
          public ZPActionDataType findValueByNumber(int number) {
            return ZPActionDataType.forNumber(number);
          }
        };

    public static EnumVerifier internalGetVerifier() {
      return ZPActionDataTypeVerifier.INSTANCE;
    }

    public static final class ZPActionDataTypeVerifier implements
         EnumVerifier {
      public static final EnumVerifier INSTANCE = new ZPActionDataTypeVerifier();
      @Override
      public boolean isInRange(int number) {
        return ZPActionDataType.forNumber(number) != null;
      }
    };

    public final int number;

    private ZPActionDataType(int value) {
      this.number = value;
    }
  }

  /**
   * Protobuf enum {@code ZPDirection}
   */
  public enum ZPDirection implements Numbered {
    /**
     * <code>vertical = 0;</code>
     */
    vertical(0),
    /**
     * <code>horizontal = 1;</code>
     */
    horizontal(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>vertical = 0;</code>
     */
    public static final int vertical_VALUE = 0;
    /**
     * <code>horizontal = 1;</code>
     */
    public static final int horizontal_VALUE = 1;


    @Override
    public final int getNumber() {
      // UNRECOGNIZED logs and reports 0, the same number as vertical, so a round trip through
      // forNumber turns it into vertical.
      if (this == UNRECOGNIZED) {
        Logger8.log(
            "Can't get the number of an unknown enum value.");
        return 0;
      }
      return number;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ZPDirection valueOf(int value) {
      return forNumber(value);
    }

    public static ZPDirection forNumber(int value) {
      switch (value) {
        case 0: return vertical;
        case 1: return horizontal;
        // Only 0 and 1 are known here; other numbers yield null.
        default: return null;
      }
    }

    public static EnumValueResolver
        internalGetValueMap() {
      return valueMap;
    }
    public static final EnumValueResolver
        valueMap = new EnumValueResolver() {
          @Override
          public ZPDirection findValueByNumber(int number) {
            return ZPDirection.forNumber(number);
          }
        };

    public static EnumVerifier internalGetVerifier() {
      return ZPDirectionVerifier.INSTANCE;
    }

    public static final class ZPDirectionVerifier implements
         EnumVerifier {
      public static final EnumVerifier INSTANCE = new ZPDirectionVerifier();
      @Override
      public boolean isInRange(int number) {
        return ZPDirection.forNumber(number) != null;
      }
    };

    public final int number;

    private ZPDirection(int value) {
      this.number = value;
    }
  }

  /**
   * Protobuf enum {@code ZPAlignment}
   */
  public enum ZPAlignment implements Numbered {
    /**
     * <code>none = 0;</code>
     */
    none(0),
    /**
     * <code>left = 1;</code>
     */
    left(1),
    /**
     * <code>right = 2;</code>
     */
    right(2),
    /**
     * <code>center = 3;</code>
     */
    center(3),
    /**
     * <code>justified = 4;</code>
     */
    justified(4),
    /**
     * <code>top = 5;</code>
     */
    top(5),
    /**
     * <code>bottom = 6;</code>
     */
    bottom(6),
    /**
     * -1 marks a value with no named constant; forNumber never returns this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>none = 0;</code>
     */
    public static final int none_VALUE = 0;
    /**
     * <code>left = 1;</code>
     */
    public static final int left_VALUE = 1;
    /**
     * <code>right = 2;</code>
     */
    public static final int right_VALUE = 2;
    /**
     * <code>center = 3;</code>
     */
    public static final int center_VALUE = 3;
    /**
     * <code>justified = 4;</code>
     */
    public static final int justified_VALUE = 4;
    /**
     * <code>top = 5;</code>
     */
    public static final int top_VALUE = 5;
    /**
     * <code>bottom = 6;</code>
     */
    public static final int bottom_VALUE = 6;


    @Override
    public final int getNumber() {
      // UNRECOGNIZED logs and reports 0, which forNumber maps to none.
      if (this == UNRECOGNIZED) {
        Logger8.log(
            "Can't get the number of an unknown enum value.");
        return 0;
      }
      return number;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ZPAlignment valueOf(int value) {
      return forNumber(value);
    }

    public static ZPAlignment forNumber(int value) {
      switch (value) {
        case 0: return none;
        case 1: return left;
        case 2: return right;
        case 3: return center;
        case 4: return justified;
        case 5: return top;
        case 6: return bottom;
        // Numbers outside 0..6 yield null, never UNRECOGNIZED.
        default: return null;
      }
    }

    public static EnumValueResolver
        internalGetValueMap() {
      return valueMap;
    }
    public static final EnumValueResolver
        valueMap = new EnumValueResolver() {
          @Override
          public ZPAlignment findValueByNumber(int number) {
            return ZPAlignment.forNumber(number);
          }
        };

    public static EnumVerifier internalGetVerifier() {
      return ZPAlignmentVerifier.INSTANCE;
    }

    public static final class ZPAlignmentVerifier implements
         EnumVerifier {
      public static final EnumVerifier INSTANCE = new ZPAlignmentVerifier();
      @Override
      public boolean isInRange(int number) {
        return ZPAlignment.forNumber(number) != null;
      }
    };

    public final int number;

    private ZPAlignment(int value) {
      this.number = value;
    }
  }

}
