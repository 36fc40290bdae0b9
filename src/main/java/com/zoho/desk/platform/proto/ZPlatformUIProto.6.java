package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.nio.ByteBuffer;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.DefaultMessageParser;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.MessageLite2;
import unnamed.MessageParser;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.ProtoParseException;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {

  public interface ZPFontStyleOrBuilder extends MessageStateOrBuilder {

    @java.lang.Override
    MessageLite2 getDefaultInstanceForType();

    /**
     * @return The fontStyleUid.
     */
    java.lang.String getFontStyleUid();
    /**
     * @return The bytes for fontStyleUid.
     */
    unnamed.ByteStringValue
        getFontStyleUidBytes();

    /**
     * @return The fontName.
     */
    java.lang.String getFontName();
    /**
     * @return The bytes for fontName.
     */
    unnamed.ByteStringValue
        getFontNameBytes();

    /**
     * @return The fontSize.
     */
    int getFontSize();

    /**
     * @return The enum numeric value on the wire for fontWeight.
     */
    int getFontWeightValue();
    /**
     * @return The fontWeight.
     */
    com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType getFontWeight();

    @java.lang.Override
    boolean isInitialized();
  }

  public static final class ZPFontStyle extends
      com.google.protobuf.GeneratedMessageLite<
          ZPFontStyle, ZPFontStyle.Builder> implements
      ZPFontStyleOrBuilder {
    private ZPFontStyle() {
      fontStyleUid_ = "";
      fontName_ = "";
    }
    public static final int FONTSTYLE_UID_FIELD_NUMBER = 1;
    private java.lang.String fontStyleUid_;
    /**
     * @return The fontStyleUid.
     */
    @java.lang.Override
    public java.lang.String getFontStyleUid() {
      return fontStyleUid_;
    }
    /**
     * @return The bytes for fontStyleUid.
     */
    @java.lang.Override
    public unnamed.ByteStringValue
        getFontStyleUidBytes() {
      return unnamed.ByteStringValue.copyFromUtf8(fontStyleUid_);
    }
    /**
     * @param value The fontStyleUid to set.
     */
    private void setFontStyleUid(
        java.lang.String value) {
      value.getClass();
  
      fontStyleUid_ = value;
    }
    private void clearFontStyleUid() {

      fontStyleUid_ = getDefaultInstance().getFontStyleUid();
    }
    /**
     * @param value The bytes for fontStyleUid to set.
     */
    private void setFontStyleUidBytes(
        unnamed.ByteStringValue value) {
      fontStyleUid_ = ViewAndMathUtils.toUtf8String(value, value);
      
    }

    public static final int FONT_NAME_FIELD_NUMBER = 2;
    private java.lang.String fontName_;
    /**
     * @return The fontName.
     */
    @java.lang.Override
    public java.lang.String getFontName() {
      return fontName_;
    }
    /**
     * @return The bytes for fontName.
     */
    @java.lang.Override
    public unnamed.ByteStringValue
        getFontNameBytes() {
      return unnamed.ByteStringValue.copyFromUtf8(fontName_);
    }
    /**
     * @param value The fontName to set.
     */
    private void setFontName(
        java.lang.String value) {
      value.getClass();
  
      fontName_ = value;
    }
    private void clearFontName() {

      fontName_ = getDefaultInstance().getFontName();
    }
    /**
     * @param value The bytes for fontName to set.
     */
    private void setFontNameBytes(
        unnamed.ByteStringValue value) {
      fontName_ = ViewAndMathUtils.toUtf8String(value, value);
      
    }

    public static final int FONT_SIZE_FIELD_NUMBER = 3;
    private int fontSize_;
    /**
     * @return The fontSize.
     */
    @java.lang.Override
    public int getFontSize() {
      return fontSize_;
    }
    /**
     * @param value The fontSize to set.
     */
    private void setFontSize(int value) {
      
      fontSize_ = value;
    }
    private void clearFontSize() {
      
      fontSize_ = 0;
    }

    public static final int FONT_WEIGHT_FIELD_NUMBER = 4;
    private int fontWeight_;
    /**
     * @return The enum numeric value on the wire for fontWeight.
     */
    @java.lang.Override
    public int getFontWeightValue() {
      return fontWeight_;
    }
    /**
     * @return The fontWeight.
     */
    @java.lang.Override
    public com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType getFontWeight() {
      com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType result = com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType.forNumber(fontWeight_);
      return result == null ? com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType.UNRECOGNIZED : result;
    }
    /**
     * @param value The enum numeric value on the wire for fontWeight to set.
     */
    private void setFontWeightValue(int value) {
        fontWeight_ = value;
    }
    /**
     * @param value The fontWeight to set.
     */
    private void setFontWeight(com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType value) {
      fontWeight_ = value.getNumber();
      
    }
    private void clearFontWeight() {
      fontWeight_ = 0;
    }

    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(
        unnamed.ByteStringValue data)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(
        unnamed.ByteStringValue data,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(byte[] data)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(
        byte[] data,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(ByteBuffer data)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(
        ByteBuffer data,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(java.io.InputStream input)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(
        java.io.InputStream input,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseDelimitedFrom(java.io.InputStream input)
        throws ProtoParseException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseDelimitedFrom(
        java.io.InputStream input,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(
        unnamed.CodedInputStream2 input)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle parseFrom(
        unnamed.CodedInputStream2 input,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle, Builder> implements
        com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyleOrBuilder {
      // Construct using com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle.newBuilder()
      public Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The fontStyleUid.
       */
      @java.lang.Override
      public java.lang.String getFontStyleUid() {
        return instance.getFontStyleUid();
      }
      /**
       * @return The bytes for fontStyleUid.
       */
      @java.lang.Override
      public unnamed.ByteStringValue
          getFontStyleUidBytes() {
        return instance.getFontStyleUidBytes();
      }
      /**
       * @param value The fontStyleUid to set.
       * @return This builder for chaining.
       */
      public Builder setFontStyleUid(
          java.lang.String value) {
        copyOnWrite();
        instance.setFontStyleUid(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearFontStyleUid() {
        copyOnWrite();
        instance.clearFontStyleUid();
        return this;
      }
      /**
       * @param value The bytes for fontStyleUid to set.
       * @return This builder for chaining.
       */
      public Builder setFontStyleUidBytes(
          unnamed.ByteStringValue value) {
        copyOnWrite();
        instance.setFontStyleUidBytes(value);
        return this;
      }

      /**
       * @return The fontName.
       */
      @java.lang.Override
      public java.lang.String getFontName() {
        return instance.getFontName();
      }
      /**
       * @return The bytes for fontName.
       */
      @java.lang.Override
      public unnamed.ByteStringValue
          getFontNameBytes() {
        return instance.getFontNameBytes();
      }
      /**
       * @param value The fontName to set.
       * @return This builder for chaining.
       */
      public Builder setFontName(
          java.lang.String value) {
        copyOnWrite();
        instance.setFontName(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearFontName() {
        copyOnWrite();
        instance.clearFontName();
        return this;
      }
      /**
       * @param value The bytes for fontName to set.
       * @return This builder for chaining.
       */
      public Builder setFontNameBytes(
          unnamed.ByteStringValue value) {
        copyOnWrite();
        instance.setFontNameBytes(value);
        return this;
      }

      /**
       * @return The fontSize.
       */
      @java.lang.Override
      public int getFontSize() {
        return instance.getFontSize();
      }
      /**
       * @param value The fontSize to set.
       * @return This builder for chaining.
       */
      public Builder setFontSize(int value) {
        copyOnWrite();
        instance.setFontSize(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearFontSize() {
        copyOnWrite();
        instance.clearFontSize();
        return this;
      }

      /**
       * @return The enum numeric value on the wire for fontWeight.
       */
      @java.lang.Override
      public int getFontWeightValue() {
        return instance.getFontWeightValue();
      }
      /**
       * @param value The enum numeric value on the wire for fontWeight to set.
       * @return This builder for chaining.
       */
      public Builder setFontWeightValue(int value) {
        copyOnWrite();
        instance.setFontWeightValue(value);
        return this;
      }
      /**
       * @return The fontWeight.
       */
      @java.lang.Override
      public com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType getFontWeight() {
        return instance.getFontWeight();
      }
      /**
       * @param value The fontWeight to set.
       * @return This builder for chaining.
       */
      public Builder setFontWeight(com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType value) {
        copyOnWrite();
        instance.setFontWeight(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearFontWeight() {
        copyOnWrite();
        instance.clearFontWeight();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "fontStyleUid_",
              "fontName_",
              "fontSize_",
              "fontWeight_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0004\u0004\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          MessageParser parser = PARSER;
          if (parser == null) {
            synchronized (com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultMessageParser();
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
        default:
          Errors.unsupportedMethod();
          break;
      }
      return null;
    }

    private static final com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle DEFAULT_INSTANCE;
    static {
      ZPFontStyle defaultInstance = new ZPFontStyle();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.
        registerDefaultInstance(ZPFontStyle.class, defaultInstance);
    }

    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser PARSER;

    public static MessageParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface ZPColorRGBOrBuilder extends
      MessageStateOrBuilder {

    @java.lang.Override
    MessageLite2 getDefaultInstanceForType();

    /**
     * @return The colorUid.
     */
    java.lang.String getColorUid();
    /**
     * @return The bytes for colorUid.
     */
    unnamed.ByteStringValue
        getColorUidBytes();

    /**
     * @return The rUid.
     */
    java.lang.String getRUid();
    /**
     * @return The bytes for rUid.
     */
    unnamed.ByteStringValue
        getRUidBytes();

    /**
     * @return The r.
     */
    int getR();

    /**
     * @return The g.
     */
    int getG();

    /**
     * @return The b.
     */
    int getB();

    /**
     * @return The a.
     */
    float getA();

    @java.lang.Override
    boolean isInitialized();
  }

  public static final class ZPColorRGB extends
      com.google.protobuf.GeneratedMessageLite<
          ZPColorRGB, ZPColorRGB.Builder> implements
      ZPColorRGBOrBuilder {
    private ZPColorRGB() {
      colorUid_ = "";
      rUid_ = "";
    }
    public static final int COLOR_UID_FIELD_NUMBER = 1;
    private java.lang.String colorUid_;
    /**
     * @return The colorUid.
     */
    @java.lang.Override
    public java.lang.String getColorUid() {
      return colorUid_;
    }
    /**
     * @return The bytes for colorUid.
     */
    @java.lang.Override
    public unnamed.ByteStringValue
        getColorUidBytes() {
      return unnamed.ByteStringValue.copyFromUtf8(colorUid_);
    }
    /**
     * @param value The colorUid to set.
     */
    private void setColorUid(
        java.lang.String value) {
      value.getClass();
  
      colorUid_ = value;
    }
    private void clearColorUid() {

      colorUid_ = getDefaultInstance().getColorUid();
    }
    /**
     * @param value The bytes for colorUid to set.
     */
    private void setColorUidBytes(
        unnamed.ByteStringValue value) {
      colorUid_ = ViewAndMathUtils.toUtf8String(value, value);
      
    }

    public static final int R_UID_FIELD_NUMBER = 2;
    private java.lang.String rUid_;
    /**
     * @return The rUid.
     */
    @java.lang.Override
    public java.lang.String getRUid() {
      return rUid_;
    }
    /**
     * @return The bytes for rUid.
     */
    @java.lang.Override
    public unnamed.ByteStringValue
        getRUidBytes() {
      return unnamed.ByteStringValue.copyFromUtf8(rUid_);
    }
    /**
     * @param value The rUid to set.
     */
    private void setRUid(
        java.lang.String value) {
      value.getClass();
  
      rUid_ = value;
    }
    private void clearRUid() {

      rUid_ = getDefaultInstance().getRUid();
    }
    /**
     * @param value The bytes for rUid to set.
     */
    private void setRUidBytes(
        unnamed.ByteStringValue value) {
      rUid_ = ViewAndMathUtils.toUtf8String(value, value);
      
    }

    public static final int R_FIELD_NUMBER = 3;
    private int r_;
    /**
     * @return The r.
     */
    @java.lang.Override
    public int getR() {
      return r_;
    }
    /**
     * @param value The r to set.
     */
    private void setR(int value) {
      
      r_ = value;
    }
    private void clearR() {
      
      r_ = 0;
    }

    public static final int G_FIELD_NUMBER = 4;
    private int g_;
    /**
     * @return The g.
     */
    @java.lang.Override
    public int getG() {
      return g_;
    }
    /**
     * @param value The g to set.
     */
    private void setG(int value) {
      
      g_ = value;
    }
    private void clearG() {
      
      g_ = 0;
    }

    public static final int B_FIELD_NUMBER = 5;
    private int b_;
    /**
     * @return The b.
     */
    @java.lang.Override
    public int getB() {
      return b_;
    }
    /**
     * @param value The b to set.
     */
    private void setB(int value) {
      
      b_ = value;
    }
    private void clearB() {
      
      b_ = 0;
    }

    public static final int A_FIELD_NUMBER = 6;
    private float a_;
    /**
     * @return The a.
     */
    @java.lang.Override
    public float getA() {
      return a_;
    }
    /**
     * @param value The a to set.
     */
    private void setA(float value) {
      
      a_ = value;
    }
    private void clearA() {
      
      a_ = 0F;
    }

    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(
        unnamed.ByteStringValue data)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(
        unnamed.ByteStringValue data,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(byte[] data)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(
        byte[] data,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(ByteBuffer data)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(
        ByteBuffer data,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(java.io.InputStream input)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(
        java.io.InputStream input,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseDelimitedFrom(java.io.InputStream input)
        throws ProtoParseException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseDelimitedFrom(
        java.io.InputStream input,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(
        unnamed.CodedInputStream2 input)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB parseFrom(
        unnamed.CodedInputStream2 input,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB, Builder> implements
        com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGBOrBuilder {
      // Construct using com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB.newBuilder()
      public Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The colorUid.
       */
      @java.lang.Override
      public java.lang.String getColorUid() {
        return instance.getColorUid();
      }
      /**
       * @return The bytes for colorUid.
       */
      @java.lang.Override
      public unnamed.ByteStringValue
          getColorUidBytes() {
        return instance.getColorUidBytes();
      }
      /**
       * @param value The colorUid to set.
       * @return This builder for chaining.
       */
      public Builder setColorUid(
          java.lang.String value) {
        copyOnWrite();
        instance.setColorUid(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearColorUid() {
        copyOnWrite();
        instance.clearColorUid();
        return this;
      }
      /**
       * @param value The bytes for colorUid to set.
       * @return This builder for chaining.
       */
      public Builder setColorUidBytes(
          unnamed.ByteStringValue value) {
        copyOnWrite();
        instance.setColorUidBytes(value);
        return this;
      }

      /**
       * @return The rUid.
       */
      @java.lang.Override
      public java.lang.String getRUid() {
        return instance.getRUid();
      }
      /**
       * @return The bytes for rUid.
       */
      @java.lang.Override
      public unnamed.ByteStringValue
          getRUidBytes() {
        return instance.getRUidBytes();
      }
      /**
       * @param value The rUid to set.
       * @return This builder for chaining.
       */
      public Builder setRUid(
          java.lang.String value) {
        copyOnWrite();
        instance.setRUid(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearRUid() {
        copyOnWrite();
        instance.clearRUid();
        return this;
      }
      /**
       * @param value The bytes for rUid to set.
       * @return This builder for chaining.
       */
      public Builder setRUidBytes(
          unnamed.ByteStringValue value) {
        copyOnWrite();
        instance.setRUidBytes(value);
        return this;
      }

      /**
       * @return The r.
       */
      @java.lang.Override
      public int getR() {
        return instance.getR();
      }
      /**
       * @param value The r to set.
       * @return This builder for chaining.
       */
      public Builder setR(int value) {
        copyOnWrite();
        instance.setR(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearR() {
        copyOnWrite();
        instance.clearR();
        return this;
      }

      /**
       * @return The g.
       */
      @java.lang.Override
      public int getG() {
        return instance.getG();
      }
      /**
       * @param value The g to set.
       * @return This builder for chaining.
       */
      public Builder setG(int value) {
        copyOnWrite();
        instance.setG(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearG() {
        copyOnWrite();
        instance.clearG();
        return this;
      }

      /**
       * @return The b.
       */
      @java.lang.Override
      public int getB() {
        return instance.getB();
      }
      /**
       * @param value The b to set.
       * @return This builder for chaining.
       */
      public Builder setB(int value) {
        copyOnWrite();
        instance.setB(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearB() {
        copyOnWrite();
        instance.clearB();
        return this;
      }

      /**
       * @return The a.
       */
      @java.lang.Override
      public float getA() {
        return instance.getA();
      }
      /**
       * @param value The a to set.
       * @return This builder for chaining.
       */
      public Builder setA(float value) {
        copyOnWrite();
        instance.setA(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearA() {
        copyOnWrite();
        instance.clearA();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "colorUid_",
              "rUid_",
              "r_",
              "g_",
              "b_",
              "a_",
            };
            java.lang.String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          MessageParser parser = PARSER;
          if (parser == null) {
            synchronized (com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultMessageParser();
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
        default:
          Errors.unsupportedMethod();
          break;
      }
      return null;
    }

    private static final com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB DEFAULT_INSTANCE;
    static {
      ZPColorRGB defaultInstance = new ZPColorRGB();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.
        registerDefaultInstance(ZPColorRGB.class, defaultInstance);
    }

    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPColorRGB getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser PARSER;

    public static MessageParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface ZPAnimationOrBuilder extends
      MessageStateOrBuilder {

    /**
     * @return The enum numeric value on the wire for animationType.
     */
    int getAnimationTypeValue();
    /**
     * @return The animationType.
     */
    com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation.ZPAnimationType getAnimationType();

    /**
     * @return Whether the configuration field is set.
     */
    boolean hasConfiguration();
    /**
     * @return The configuration.
     */
    com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation.ZPAnimationConfiguration getConfiguration();

    @java.lang.Override
    MessageLite2 getDefaultInstanceForType();

    @java.lang.Override
    boolean isInitialized();
  }

  public static final class ZPAnimation extends
      com.google.protobuf.GeneratedMessageLite<
          ZPAnimation, ZPAnimation.Builder> implements
      ZPAnimationOrBuilder {

    public static final int ANIMATIONTYPE_FIELD_NUMBER = 1;
    private int animationType_;

    public static final int CONFIGURATION_FIELD_NUMBER = 2;
    private com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation.ZPAnimationConfiguration configuration_;
    private void setConfiguration(com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation.ZPAnimationConfiguration value) {
      value.getClass();
  configuration_ = value;
      
    }
    private void setConfiguration(
        com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation.ZPAnimationConfiguration.Builder builderForValue) {
      configuration_ = (com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation.ZPAnimationConfiguration) builderForValue.build();
    }

    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation parseFrom(
        unnamed.ByteStringValue data)
        throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation parseDelimitedFrom(java.io.InputStream input)
        throws ProtoParseException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation parseDelimitedFrom(
        java.io.InputStream input,
        unnamed.ExtensionRegistryLite2 extensionRegistry)
        throws ProtoParseException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "animationType_",
              "configuration_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          MessageParser parser = PARSER;
          if (parser == null) {
            synchronized (com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultMessageParser();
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
        default:
          Errors.unsupportedMethod();
          break;
      }
      return null;
    }

    private static final com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation DEFAULT_INSTANCE;
    static {
      ZPAnimation defaultInstance = new ZPAnimation();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.
        registerDefaultInstance(ZPAnimation.class, defaultInstance);
    }

    private static volatile MessageParser PARSER;

    public static MessageParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
