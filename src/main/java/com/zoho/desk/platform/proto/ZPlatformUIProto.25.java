package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.EnumVerifier;
import unnamed.ExtensionRegistryLite2;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.LiteMessageParser;
import unnamed.ViewAndMathUtils;
import unnamed.InvalidProtocolException;
import unnamed.MessageParser;
import unnamed.CodedInputStream2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.ProtoUtil;
import unnamed.Numbered;
import unnamed.Logger8;
import unnamed.EnumValueResolver;
import unnamed.ProtobufList;
import unnamed.MutableProtobufList;

public final class ZPlatformUIProto {

  public static final class ZPGradientStyle extends
      GeneratedMessageLite<
          ZPGradientStyle, ZPGradientStyle.Builder> implements
      ZPGradientStyleOrBuilder {
    private ZPGradientStyle() {
      colorId_ = emptyProtobufList();
    }
    public static final int COLOR_ID_FIELD_NUMBER = 1;
    private ProtobufList<String> colorId_;
    /**
     * <code>repeated string color_id = 1;</code>
     * @return A list containing the colorId.
     */
    @Override
    public java.util.List<String>
        getColorIdList() {
      return colorId_;
    }
    /**
     * <code>repeated string color_id = 1;</code>
     * @return The count of colorId.
     */
    @Override
    public int getColorIdCount() {
      return colorId_.size();
    }
    /**
     * <code>repeated string color_id = 1;</code>
     * @param index The index of the element to return.
     * @return The colorId at the given index.
     */
    @Override
    public String getColorId(int index) {
      return colorId_.get(index);
    }
    /**
     * <code>repeated string color_id = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the colorId at the given index.
     */
    @Override
    public  ByteStringValue
        getColorIdBytes(int index) {
      return  ByteStringValue.copyFromUtf8(
          colorId_.get(index));
    }
    private void ensureColorIdIsMutable() {
      ProtobufList<String> tmp = colorId_;
      if (!((MutableProtobufList) tmp).isMutable) {
        colorId_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated string color_id = 1;</code>
     * @param index The index to set the value at.
     * @param value The colorId to set.
     */
    private void setColorId(
        int index, String value) {
      value.getClass();
  ensureColorIdIsMutable();
      colorId_.set(index, value);
    }
    /**
     * <code>repeated string color_id = 1;</code>
     * @param value The colorId to add.
     */
    private void addColorId(
        String value) {
      value.getClass();
  ensureColorIdIsMutable();
      colorId_.add(value);
    }
    /**
     * <code>repeated string color_id = 1;</code>
     * @param values The colorId to add.
     */
    private void addAllColorId(
        Iterable<String> values) {
      ensureColorIdIsMutable();
      ProtoUtil.addAll(
          values, colorId_);
    }
    /**
     * <code>repeated string color_id = 1;</code>
     */
    private void clearColorId() {
      colorId_ = emptyProtobufList();
    }
    /**
     * <code>repeated string color_id = 1;</code>
     * @param value The bytes of the colorId to add.
     */
    private void addColorIdBytes(
         ByteStringValue value) {
      value.getClass();
  ProtoUtil.checkByteStringIsUtf8(value);
      ensureColorIdIsMutable();
      colorId_.add(value.toStringUtf8());
    }

    public static final int DIRECTION_FIELD_NUMBER = 2;
    private int direction_;
    /**
     * <code>.ZPDirection direction = 2;</code>
     * @return The enum numeric value on the wire for direction.
     */
    @Override
    public int getDirectionValue() {
      return direction_;
    }
    /**
     * <code>.ZPDirection direction = 2;</code>
     * @return The direction.
     */
    @Override
    public ZPDirection getDirection() {
      ZPDirection result = ZPDirection.forNumber(direction_);
      return result == null ? ZPDirection.UNRECOGNIZED : result;
    }
    /**
     * <code>.ZPDirection direction = 2;</code>
     * @param value The enum numeric value on the wire for direction to set.
     */
    private void setDirectionValue(int value) {
        direction_ = value;
    }
    /**
     * <code>.ZPDirection direction = 2;</code>
     * @param value The direction to set.
     */
    private void setDirection(ZPDirection value) {
      value.getClass();
      direction_ = value.getNumber();

    }
    /**
     * <code>.ZPDirection direction = 2;</code>
     */
    private void clearDirection() {
      direction_ = 0;
    }

    public static ZPGradientStyle parseFrom(
        ByteStringValue data)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ZPGradientStyle parseFrom(
        ByteStringValue data,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ZPGradientStyle parseFrom(byte[] data)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ZPGradientStyle parseFrom(
        byte[] data,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ZPGradientStyle parseFrom(InputStream input)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ZPGradientStyle parseFrom(
        InputStream input,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ZPGradientStyle parseDelimitedFrom(InputStream input)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ZPGradientStyle parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ZPGradientStyle parseFrom(
        CodedInputStream2 input)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ZPGradientStyle parseFrom(
        CodedInputStream2 input,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ZPGradientStyle parseFrom(ByteBuffer data)
            throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static ZPGradientStyle parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite2 extensionRegistry)
            throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ZPGradientStyle prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ZPGradientStyle}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ZPGradientStyle, Builder> implements
        ZPGradientStyleOrBuilder {
      public Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated string color_id = 1;</code>
       * @return A list containing the colorId.
       */
      @Override
      public java.util.List<String>
          getColorIdList() {
        return java.util.Collections.unmodifiableList(
            ((ZPGradientStyle) instance).getColorIdList());
      }
      /**
       * <code>repeated string color_id = 1;</code>
       * @return The count of colorId.
       */
      @Override
      public int getColorIdCount() {
        return ((ZPGradientStyle) instance).getColorIdCount();
      }
      /**
       * <code>repeated string color_id = 1;</code>
       * @param index The index of the element to return.
       * @return The colorId at the given index.
       */
      @Override
      public String getColorId(int index) {
        return ((ZPGradientStyle) instance).getColorId(index);
      }
      /**
       * <code>repeated string color_id = 1;</code>
       * @param index The index of the value to return.
       * @return The bytes of the colorId at the given index.
       */
      @Override
      public  ByteStringValue
          getColorIdBytes(int index) {
        return ((ZPGradientStyle) instance).getColorIdBytes(index);
      }
      /**
       * <code>repeated string color_id = 1;</code>
       * @param index The index to set the value at.
       * @param value The colorId to set.
       * @return This builder for chaining.
       */
      public Builder setColorId(
          int index, String value) {
        copyOnWrite();
        ((ZPGradientStyle) instance)
            .setColorId(index, value);
        return this;
      }
      /**
       * <code>repeated string color_id = 1;</code>
       * @param value The colorId to add.
       * @return This builder for chaining.
       */
      public Builder addColorId(
          String value) {
        copyOnWrite();
        ((ZPGradientStyle) instance)
            .addColorId(value);
        return this;
      }
      /**
       * <code>repeated string color_id = 1;</code>
       * @param values The colorId to add.
       * @return This builder for chaining.
       */
      public Builder addAllColorId(
          Iterable<String> values) {
        copyOnWrite();
        ((ZPGradientStyle) instance)
            .addAllColorId(values);
        return this;
      }
      /**
       * <code>repeated string color_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearColorId() {
        copyOnWrite();
        ((ZPGradientStyle) instance)
            .clearColorId();
        return this;
      }
      /**
       * <code>repeated string color_id = 1;</code>
       * @param value The bytes of the colorId to add.
       * @return This builder for chaining.
       */
      public Builder addColorIdBytes(
          ByteStringValue value) {
        copyOnWrite();
        ((ZPGradientStyle) instance)
            .addColorIdBytes(value);
        return this;
      }

      /**
       * <code>.ZPDirection direction = 2;</code>
       * @return The enum numeric value on the wire for direction.
       */
      @Override
      public int getDirectionValue() {
        return ((ZPGradientStyle) instance)
            .getDirectionValue();
      }
      /**
       * <code>.ZPDirection direction = 2;</code>
       * @param value The directionValue to set.
       * @return This builder for chaining.
       */
      public Builder setDirectionValue(int value) {
        copyOnWrite();
        ((ZPGradientStyle) instance)
            .setDirectionValue(value);
        return this;
      }
      /**
       * <code>.ZPDirection direction = 2;</code>
       * @return The direction.
       */
      @Override
      public ZPDirection getDirection() {
        return ((ZPGradientStyle) instance).getDirection();
      }
      /**
       * <code>.ZPDirection direction = 2;</code>
       * @param value The direction to set.
       * @return This builder for chaining.
       */
      public Builder setDirection(ZPDirection value) {
        copyOnWrite();
        ((ZPGradientStyle) instance)
            .setDirection(value);
        return this;
      }
      /**
       * <code>.ZPDirection direction = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDirection() {
        copyOnWrite();
        ((ZPGradientStyle) instance)
            .clearDirection();
        return this;
      }
    }
    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ZPGradientStyle();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "colorId_",
            "direction_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u021a\u0002" +
              "\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          MessageParser parser = PARSER;
          if (parser == null) {
            synchronized (ZPGradientStyle.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new LiteMessageParser();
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
      default: {
        Errors.unsupportedOperation();
        return null;
      }
      }
    }


    private static final ZPGradientStyle DEFAULT_INSTANCE;
    static {
      ZPGradientStyle defaultInstance = new ZPGradientStyle();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ZPGradientStyle.class, defaultInstance);
    }

    public static ZPGradientStyle getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser PARSER;

    public static MessageParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

    
  

  public static final class ZPImageStyle extends
      GeneratedMessageLite<
          ZPImageStyle, ZPImageStyle.Builder> implements
      ZPImageStyleOrBuilder {
    private ZPImageStyle() {
    }
      /**
       * Protobuf enum {@code ZPImageStyle.ZPImageFetchType}
       */
      public enum ZPImageFetchType implements Numbered {
        /**
         * <code>urlType = 0;</code>
         */
        urlType(0),
          
        /**
         * <code>stream = 1;</code>
         */
        stream(1),
        UNRECOGNIZED(-1),
          ;

          /**
           * <code>urlType = 0;</code>
           */
            public static final int urlType_VALUE = 0;
          /**
           * <code>stream = 1;</code>
           */
            public static final int stream_VALUE = 1;
          

            @Override
        public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    Logger8.fail(
                            "Can't get the number of an unknown enum value.");
                    return 0;
                }
                return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ZPImageFetchType valueOf(int value) {
          return forNumber(value);
        }

        public static ZPImageFetchType forNumber(int value) {
            switch (value) {
              case 0: return urlType;
              case 1: return stream;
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
                public ZPImageFetchType findValueByNumber(int number) {
                  return ZPImageFetchType.forNumber(number);
                }
              };

          public static EnumVerifier 
              internalGetVerifier() {
            return ZPImageFetchTypeVerifier.INSTANCE;
          }

          public static final class ZPImageFetchTypeVerifier implements 
               EnumVerifier { 
            @Override
            public boolean isInRange(int number) {
              return ZPImageFetchType.forNumber(number) != null;
            }

            public static final EnumVerifier 
                INSTANCE = new ZPImageFetchTypeVerifier();
          }

            public final int value;

            ZPImageFetchType(int value) {
                this.value = value;
            }

        }


  /**
   * Protobuf enum {@code ZPImageStyle.ZPImageContentType}
   */
  public enum ZPImageContentType implements Numbered {
    /**
     * <code>fill = 0;</code>
     */
    fill(0),

    /**
     * <code>contain = 1;</code>
     */
    contain(1),

    /**
     * <code>cover = 2;</code>
     */
    cover(2),

    /**
     * <code>center = 3;</code>
     */
    center(3),
    UNRECOGNIZED(-1),
      ;

      /**
   * <code>fill = 0;</code>
   */
    public static final int fill_VALUE = 0;
      /**
   * <code>contain = 1;</code>
   */
    public static final int contain_VALUE = 1;
      /**
   * <code>cover = 2;</code>
   */
    public static final int cover_VALUE = 2;
      /**
   * <code>center = 3;</code>
   */
    public static final int center_VALUE = 3;
    

      @Override
    public final int getNumber() {
          if (this == UNRECOGNIZED) {
              Logger8.fail(
                      "Can't get the number of an unknown enum value.");
              return 0;
          }
          return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ZPImageContentType valueOf(int value) {
      return forNumber(value);
    }

    public static ZPImageContentType forNumber(int value) {
        switch (value) {
          case 0: return fill;
          case 1: return contain;
          case 2: return cover;
          case 3: return center;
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
            public ZPImageContentType findValueByNumber(int number) {
              return ZPImageContentType.forNumber(number);
            }
          };

      public static EnumVerifier 
          internalGetVerifier() {
        return ZPImageContentTypeVerifier.INSTANCE;
      }

      public static final class ZPImageContentTypeVerifier implements 
           EnumVerifier { 
        @Override
        public boolean isInRange(int number) {
          return ZPImageContentType.forNumber(number) != null;
        }

        public static final EnumVerifier 
            INSTANCE = new ZPImageContentTypeVerifier();
      }

        public final int value;

        ZPImageContentType(int value) {
            this.value = value;
        }

    }

    public static final int IMAGEPATH_FIELD_NUMBER = 1;
    private String imagePath_ = "";
    /**
     * <code>string imagePath = 1;</code>
     * @return The imagePath.
     */
    @Override
    public String getImagePath() {
      return imagePath_;
    }
    /**
     * <code>string imagePath = 1;</code>
     * @return The bytes for imagePath.
     */
    @Override
    public  ByteStringValue
        getImagePathBytes() {
      return  ByteStringValue.copyFromUtf8(
          imagePath_);
    }
    /**
     * <code>string imagePath = 1;</code>
     * @param value The imagePath to set.
     */
    private void setImagePath(
        String value) {
      value.getClass();
  
      imagePath_ = value;
    }
    /**
     * <code>string imagePath = 1;</code>
     */
    private void clearImagePath() {
      
      imagePath_ = getDefaultInstance().getImagePath();
    }
    /**
     * <code>string imagePath = 1;</code>
     * @param value The bytes for imagePath to set.
     */
    private void setImagePathBytes(
         ByteStringValue value) {
      imagePath_ = ViewAndMathUtils.toUtf8String(value, value);
    }

    public static final int FETCHTYPE_FIELD_NUMBER = 2;
    private int fetchType_;
    /**
     * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
     * @return The enum numeric value on the wire for fetchType.
     */
    @Override
    public int getFetchTypeValue() {
      return fetchType_;
    }
    /**
     * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
     * @return The fetchType.
     */
    @Override
    public ZPImageFetchType getFetchType() {
      ZPImageFetchType result = ZPImageFetchType.forNumber(fetchType_);
      return result == null ? ZPImageFetchType.UNRECOGNIZED : result;
    }
    /**
     * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
     * @param value The enum numeric value on the wire for fetchType to set.
     */
    private void setFetchTypeValue(int value) {
        fetchType_ = value;
    }
    /**
     * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
     * @param value The fetchType to set.
     */
    private void setFetchType(ZPImageFetchType value) {
      value.getClass();
      fetchType_ = value.getNumber();

    }
    /**
     * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
     */
    private void clearFetchType() {
      fetchType_ = 0;
    }

    public static final int CONTENTTYPE_FIELD_NUMBER = 3;
    private int contentType_;
    /**
     * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
     * @return The enum numeric value on the wire for contentType.
     */
    @Override
    public int getContentTypeValue() {
      return contentType_;
    }
    /**
     * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
     * @return The contentType.
     */
    @Override
    public ZPImageStyle.ZPImageContentType getContentType() {
      ZPImageStyle.ZPImageContentType result = ZPImageStyle.ZPImageContentType.forNumber(contentType_);
      return result == null ? ZPImageStyle.ZPImageContentType.UNRECOGNIZED : result;
    }
    /**
     * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
     * @param value The enum numeric value on the wire for contentType to set.
     */
    private void setContentTypeValue(int value) {
        contentType_ = value;
    }
    /**
     * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
     * @param value The contentType to set.
     */
    private void setContentType(ZPImageContentType value) {
      value.getClass();
      contentType_ = value.getNumber();

    }
    /**
     * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
     */
    private void clearContentType() {
      contentType_ = 0;
    }

    public static ZPImageStyle parseFrom(
        ByteStringValue data)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ZPImageStyle parseFrom(
        ByteStringValue data,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ZPImageStyle parseFrom(byte[] data)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ZPImageStyle parseFrom(
        byte[] data,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ZPImageStyle parseFrom(InputStream input)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ZPImageStyle parseFrom(
        InputStream input,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ZPImageStyle parseDelimitedFrom(InputStream input)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ZPImageStyle parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ZPImageStyle parseFrom(
        CodedInputStream2 input)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ZPImageStyle parseFrom(
        CodedInputStream2 input,
        ExtensionRegistryLite2 extensionRegistry)
        throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ZPImageStyle parseFrom(ByteBuffer data)
            throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static ZPImageStyle parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite2 extensionRegistry)
            throws InvalidProtocolException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ZPImageStyle prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ZPImageStyle}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ZPImageStyle, Builder> implements
        ZPImageStyleOrBuilder {
      public Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string imagePath = 1;</code>
       * @return The imagePath.
       */
      @Override
      public String getImagePath() {
        return ((ZPImageStyle) instance).getImagePath();
      }
      /**
       * <code>string imagePath = 1;</code>
       * @return The bytes for imagePath.
       */
      @Override
      public  ByteStringValue
          getImagePathBytes() {
        return ((ZPImageStyle) instance).getImagePathBytes();
      }
      /**
       * <code>string imagePath = 1;</code>
       * @param value The imagePath to set.
       * @return This builder for chaining.
       */
      public Builder setImagePath(
          String value) {
        copyOnWrite();
        ((ZPImageStyle) instance)
            .setImagePath(value);
        return this;
      }
      /**
       * <code>string imagePath = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearImagePath() {
        copyOnWrite();
        ((ZPImageStyle) instance)
            .clearImagePath();
        return this;
      }
      /**
       * <code>string imagePath = 1;</code>
       * @param value The bytes for imagePath to set.
       * @return This builder for chaining.
       */
      public Builder setImagePathBytes(
           ByteStringValue value) {
        copyOnWrite();
        ((ZPImageStyle) instance)
            .setImagePathBytes(value);
        return this;
      }

      /**
       * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
       * @return The enum numeric value on the wire for fetchType.
       */
      @Override
      public int getFetchTypeValue() {
        return ((ZPImageStyle) instance)
            .getFetchTypeValue();
      }
      /**
       * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
       * @param value The enum numeric value on the wire for fetchType to set.
       * @return This builder for chaining.
       */
      public Builder setFetchTypeValue(int value) {
        copyOnWrite();
        ((ZPImageStyle) instance)
            .setFetchTypeValue(value);
        return this;
      }
      /**
       * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
       * @return The fetchType.
       */
      @Override
      public ZPImageFetchType getFetchType() {
        return ((ZPImageStyle) instance).getFetchType();
      }
      /**
       * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
       * @param value The fetchType to set.
       * @return This builder for chaining.
       */
      public Builder setFetchType(ZPImageFetchType value) {
        copyOnWrite();
        ((ZPImageStyle) instance)
            .setFetchType(value);
        return this;
      }
      /**
       * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearFetchType() {
        copyOnWrite();
        ((ZPImageStyle) instance)
            .clearFetchType();
        return this;
      }

      /**
       * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
       * @return The enum numeric value on the wire for contentType.
       */
      @Override
      public int getContentTypeValue() {
        return ((ZPImageStyle) instance)
            .getContentTypeValue();
      }
      /**
       * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
       * @param value The enum numeric value on the wire for contentType to set.
       * @return This builder for chaining.
       */
      public Builder setContentTypeValue(int value) {
        copyOnWrite();
        ((ZPImageStyle) instance)
            .setContentTypeValue(value);
        return this;
      }
      /**
       * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
       * @return The contentType.
       */
      @Override
      public ZPImageContentType getContentType() {
        return ((ZPImageStyle) instance).getContentType();
      }
      /**
       * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
       * @param value The contentType to set.
       * @return This builder for chaining.
       */
      public Builder setContentType(ZPImageContentType value) {
        copyOnWrite();
        ((ZPImageStyle) instance)
            .setContentType(value);
        return this;
      }
      /**
       * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearContentType() {
        copyOnWrite();
        ((ZPImageStyle) instance)
            .clearContentType();
        return this;
      }
    }
    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ZPImageStyle();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "imagePath_",
            "fetchType_",
            "contentType_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\f\u0003\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          MessageParser parser = PARSER;
          if (parser == null) {
            synchronized (ZPImageStyle.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new LiteMessageParser();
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
      default: {
        Errors.unsupportedOperation();
        return null;
      }
      }
    }


    private static final ZPImageStyle DEFAULT_INSTANCE;
    static {
      ZPImageStyle defaultInstance = new ZPImageStyle();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ZPImageStyle.class, defaultInstance);
    }

    public static ZPImageStyle getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser PARSER;

    public static MessageParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  
  public interface ZPGradientStyleOrBuilder extends
      MessageStateOrBuilder {

    /**
     * <code>repeated string color_id = 1;</code>
     * @return A list containing the colorId.
     */
    java.util.List<String>
        getColorIdList();
    /**
     * <code>repeated string color_id = 1;</code>
     * @return The count of colorId.
     */
    int getColorIdCount();
    /**
     * <code>repeated string color_id = 1;</code>
     * @param index The index of the element to return.
     * @return The colorId at the given index.
     */
    String getColorId(int index);
    /**
     * <code>repeated string color_id = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the colorId at the given index.
     */
     ByteStringValue
        getColorIdBytes(int index);

    @Override
    MessageLite2 getDefaultInstanceForType();

    /**
     * <code>.ZPDirection direction = 2;</code>
     * @return The enum numeric value on the wire for direction.
     */
    int getDirectionValue();
    /**
     * <code>.ZPDirection direction = 2;</code>
     * @return The direction.
     */
    ZPDirection getDirection();

    @Override
    boolean isInitialized();
  }
  
  public interface ZPImageStyleOrBuilder extends
          MessageStateOrBuilder {

    /**
     * <code>string imagePath = 1;</code>
     * @return The imagePath.
     */
    String getImagePath();
    /**
     * <code>string imagePath = 1;</code>
     * @return The bytes for imagePath.
     */
     ByteStringValue
        getImagePathBytes();

    @Override
    MessageLite2 getDefaultInstanceForType();

    /**
     * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
     * @return The enum numeric value on the wire for fetchType.
     */
    int getFetchTypeValue();
    /**
     * <code>.ZPImageStyle.ZPImageFetchType fetchType = 2;</code>
     * @return The fetchType.
     */
    ZPImageStyle.ZPImageFetchType getFetchType();

    /**
     * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
     * @return The enum numeric value on the wire for contentType.
     */
    int getContentTypeValue();
    /**
     * <code>.ZPImageStyle.ZPImageContentType contentType = 3;</code>
     * @return The contentType.
     */
    ZPImageStyle.ZPImageContentType getContentType();

    @Override
    boolean isInitialized();
  }
}
