package com.zoho.desk.platform.proto;

import com.google.protobuf.FloatValue;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.EnumVerifier;
import unnamed.ExtensionRegistryLite2;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.LiteMessageParser;
import unnamed.InvalidProtocolException;
import unnamed.MessageParser;
import unnamed.CodedInputStream2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.Logger8;
import unnamed.EnumValueResolver;

/*
 * Protobuf message types for list styling: the list item spacing and inset
 * messages, the list layout enum, and the list style accessor interface.
 */
public final class ZPlatformUIProto {

  public static final class ZPListStyle extends
      GeneratedMessageLite<
          ZPListStyle, ZPListStyle.Builder> implements
      ZPListStyleOrBuilder {

    public static final class ZPListInset extends
        GeneratedMessageLite<
          ZPListInset, ZPListInset.Builder> implements
        ZPListInsetOrBuilder {
      private ZPListInset() {
      }
      public static final int ALL_FIELD_NUMBER = 1;
      private FloatValue all_;
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      @Override
      public boolean hasAll() {
        return all_ != null;
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      @Override
      public FloatValue getAll() {
        return all_ == null ? FloatValue.getDefaultInstance() : all_;
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      private void setAll(FloatValue value) {
        value.getClass();
        all_ = value;
        
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      private void setAll(FloatValue.Builder builderForValue) {
        all_ = builderForValue.build();
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      @SuppressWarnings("ReferenceEquality")
      private void mergeAll(FloatValue value) {
        value.getClass();
        if (all_ != null &&
            all_ != FloatValue.getDefaultInstance()) {
          all_ =
            FloatValue.newBuilder(all_).mergeFrom(value).buildPartial();
        } else {
          all_ = value;
        }
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      private void clearAll() { all_ = null;}
  
      public static final int LEFT_FIELD_NUMBER = 2;
      private float left_;
      /**
       * <code>float left = 2;</code>
       */
      @Override
      public float getLeft() {
        return left_;
      }
      /**
       * <code>float left = 2;</code>
       */
      private void setLeft(float value) {
        
        left_ = value;
      }
      /**
       * <code>float left = 2;</code>
       */
      private void clearLeft() {
        
        left_ = 0F;
      }
  
      public static final int RIGHT_FIELD_NUMBER = 3;
      private float right_;
      /**
       * <code>float right = 3;</code>
       */
      @Override
      public float getRight() {
        return right_;
      }
      /**
       * <code>float right = 3;</code>
       */
      private void setRight(float value) {
        
        right_ = value;
      }
      /**
       * <code>float right = 3;</code>
       */
      private void clearRight() {
        
        right_ = 0F;
      }
  
      public static final int TOP_FIELD_NUMBER = 4;
      private float top_;
      /**
       * <code>float top = 4;</code>
       */
      @Override
      public float getTop() {
        return top_;
      }
      /**
       * <code>float top = 4;</code>
       */
      private void setTop(float value) {
        
        top_ = value;
      }
      /**
       * <code>float top = 4;</code>
       */
      private void clearTop() {
        
        top_ = 0F;
      }
  
      public static final int BOTTOM_FIELD_NUMBER = 5;
      private float bottom_;
      /**
       * <code>float bottom = 5;</code>
       */
      @Override
      public float getBottom() {
        return bottom_;
      }
      /**
       * <code>float bottom = 5;</code>
       */
      private void setBottom(float value) {
        
        bottom_ = value;
      }
      /**
       * <code>float bottom = 5;</code>
       */
      private void clearBottom() {
        
        bottom_ = 0F;
      }
  
      public static ZPListInset parseFrom(
          ByteBuffer data)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static ZPListInset parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPListInset parseFrom(
          ByteStringValue data)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static ZPListInset parseFrom(
          ByteStringValue data,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPListInset parseFrom(byte[] data)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static ZPListInset parseFrom(
          byte[] data,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPListInset parseFrom(InputStream input)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static ZPListInset parseFrom(
          InputStream input,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPListInset parseDelimitedFrom(InputStream input)
          throws InvalidProtocolException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static ZPListInset parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPListInset parseFrom(
          CodedInputStream2 input)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static ZPListInset parseFrom(
          CodedInputStream2 input,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
  
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(ZPListInset prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }
  
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            ZPListInset, Builder> implements
          ZPListInsetOrBuilder {
        public Builder() {
          super(DEFAULT_INSTANCE);
        }
  
  
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        @Override
        public boolean hasAll() {
          return instance.hasAll();
        }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        @Override
        public FloatValue getAll() {
          return instance.getAll();
        }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        public Builder setAll(FloatValue value) {
          copyOnWrite();
          instance.setAll(value);
          return this;
          }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        public Builder setAll(
            FloatValue.Builder builderForValue) {
          copyOnWrite();
          instance.setAll(builderForValue);
          return this;
        }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        public Builder mergeAll(FloatValue value) {
          copyOnWrite();
          instance.mergeAll(value);
          return this;
        }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        public Builder clearAll() {  copyOnWrite();
          instance.clearAll();
          return this;
        }
  
        /**
         * <code>float left = 2;</code>
         */
        @Override
        public float getLeft() {
          return instance.getLeft();
        }
        /**
         * <code>float left = 2;</code>
         */
        public Builder setLeft(float value) {
          copyOnWrite();
          instance.setLeft(value);
          return this;
        }
        /**
         * <code>float left = 2;</code>
         */
        public Builder clearLeft() {  copyOnWrite();
          instance.clearLeft();
          return this;
        }
  
        /**
         * <code>float right = 3;</code>
         */
        @Override
        public float getRight() {
          return instance.getRight();
        }
        /**
         * <code>float right = 3;</code>
         */
        public Builder setRight(float value) {
          copyOnWrite();
          instance.setRight(value);
          return this;
        }
        /**
         * <code>float right = 3;</code>
         */
        public Builder clearRight() {  copyOnWrite();
          instance.clearRight();
          return this;
        }
  
        /**
         * <code>float top = 4;</code>
         */
        @Override
        public float getTop() {
          return instance.getTop();
        }
        /**
         * <code>float top = 4;</code>
         */
        public Builder setTop(float value) {
          copyOnWrite();
          instance.setTop(value);
          return this;
        }
        /**
         * <code>float top = 4;</code>
         */
        public Builder clearTop() {  copyOnWrite();
          instance.clearTop();
          return this;
        }
  
        /**
         * <code>float bottom = 5;</code>
         */
        @Override
        public float getBottom() {
          return instance.getBottom();
        }
        /**
         * <code>float bottom = 5;</code>
         */
        public Builder setBottom(float value) {
          copyOnWrite();
          instance.setBottom(value);
          return this;
        }
        /**
         * <code>float bottom = 5;</code>
         */
        public Builder clearBottom() {  copyOnWrite();
          instance.clearBottom();
          return this;
        }
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new ZPListInset();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "all_",
                "left_",
                "right_",
                "top_",
                "bottom_",
              };
              String info =
                  "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002" +
                  "\u0001\u0003\u0001\u0004\u0001\u0005\u0001";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            MessageParser parser = PARSER;
            if (parser == null) {
              synchronized (ZPListInset.class) {
                parser = PARSER;
                if (parser == null) {
                  PARSER =
                  parser = new LiteMessageParser();
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          break;
        }
        default: {
          Errors.unsupported();
          break;
        }
      }
      return null;
      }
  
  
      private static final ZPListInset DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new ZPListInset();
        GeneratedMessageLite.registerDefaultInstance(
          ZPListInset.class, DEFAULT_INSTANCE);
      }
  
      public static ZPListInset getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }
  
      private static volatile MessageParser PARSER;
  
      public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface ZPListInsetOrBuilder extends
        MessageStateOrBuilder {

      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      boolean hasAll();
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      FloatValue getAll();

      /**
       * <code>float left = 2;</code>
       */
      float getLeft();

      /**
       * <code>float right = 3;</code>
       */
      float getRight();

      /**
       * <code>float top = 4;</code>
       */
      float getTop();

      /**
       * <code>float bottom = 5;</code>
       */
      float getBottom();

      @Override
      MessageLite2 getDefaultInstanceForType();

      @Override
      boolean isInitialized();
    }

    public static final class ZPListItemSpacing extends
        GeneratedMessageLite<
          ZPListItemSpacing, ZPListItemSpacing.Builder> implements
        ZPListItemSpacingOrBuilder {
      private ZPListItemSpacing() {
      }
      public static final int ALL_FIELD_NUMBER = 1;
      private FloatValue all_;
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      @Override
      public boolean hasAll() {
        return all_ != null;
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      @Override
      public FloatValue getAll() {
        return all_ == null ? FloatValue.getDefaultInstance() : all_;
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      private void setAll(FloatValue value) {
        value.getClass();
        all_ = value;
        
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      private void setAll(FloatValue.Builder builderForValue) {
        all_ = builderForValue.build();
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      @SuppressWarnings("ReferenceEquality")
      private void mergeAll(FloatValue value) {
        value.getClass();
        if (all_ != null &&
            all_ != FloatValue.getDefaultInstance()) {
          all_ =
            FloatValue.newBuilder(all_).mergeFrom(value).buildPartial();
        } else {
          all_ = value;
        }
      }
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      private void clearAll() { all_ = null;}
  
      public static final int HSPACING_FIELD_NUMBER = 2;
      private float hSpacing_;
      /**
       * <code>float hSpacing = 2;</code>
       */
      @Override
      public float getHSpacing() {
        return hSpacing_;
      }
      /**
       * <code>float hSpacing = 2;</code>
       */
      private void setHSpacing(float value) {
        
        hSpacing_ = value;
      }
      /**
       * <code>float hSpacing = 2;</code>
       */
      private void clearHSpacing() {
        
        hSpacing_ = 0F;
      }
  
      public static final int VSPACING_FIELD_NUMBER = 3;
      private float vSpacing_;
      /**
       * <code>float vSpacing = 3;</code>
       */
      @Override
      public float getVSpacing() {
        return vSpacing_;
      }
      /**
       * <code>float vSpacing = 3;</code>
       */
      private void setVSpacing(float value) {
        
        vSpacing_ = value;
      }
      /**
       * <code>float vSpacing = 3;</code>
       */
      private void clearVSpacing() {
        
        vSpacing_ = 0F;
      }
  
      public static ZPListItemSpacing parseFrom(
          ByteBuffer data)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static ZPListItemSpacing parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPListItemSpacing parseFrom(
          ByteStringValue data)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static ZPListItemSpacing parseFrom(
          ByteStringValue data,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPListItemSpacing parseFrom(byte[] data)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static ZPListItemSpacing parseFrom(
          byte[] data,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPListItemSpacing parseFrom(InputStream input)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static ZPListItemSpacing parseFrom(
          InputStream input,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPListItemSpacing parseDelimitedFrom(InputStream input)
          throws InvalidProtocolException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static ZPListItemSpacing parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPListItemSpacing parseFrom(
          CodedInputStream2 input)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static ZPListItemSpacing parseFrom(
          CodedInputStream2 input,
          ExtensionRegistryLite2 extensionRegistry)
          throws InvalidProtocolException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
  
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(ZPListItemSpacing prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }
  
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            ZPListItemSpacing, Builder> implements
          ZPListItemSpacingOrBuilder {
        public Builder() {
          super(DEFAULT_INSTANCE);
        }
  
  
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        @Override
        public boolean hasAll() {
          return instance.hasAll();
        }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        @Override
        public FloatValue getAll() {
          return instance.getAll();
        }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        public Builder setAll(FloatValue value) {
          copyOnWrite();
          instance.setAll(value);
          return this;
          }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        public Builder setAll(
            FloatValue.Builder builderForValue) {
          copyOnWrite();
          instance.setAll(builderForValue);
          return this;
        }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        public Builder mergeAll(FloatValue value) {
          copyOnWrite();
          instance.mergeAll(value);
          return this;
        }
        /**
         * <code>.google.protobuf.FloatValue all = 1;</code>
         */
        public Builder clearAll() {  copyOnWrite();
          instance.clearAll();
          return this;
        }
  
        /**
         * <code>float hSpacing = 2;</code>
         */
        @Override
        public float getHSpacing() {
          return instance.getHSpacing();
        }
        /**
         * <code>float hSpacing = 2;</code>
         */
        public Builder setHSpacing(float value) {
          copyOnWrite();
          instance.setHSpacing(value);
          return this;
        }
        /**
         * <code>float hSpacing = 2;</code>
         */
        public Builder clearHSpacing() {  copyOnWrite();
          instance.clearHSpacing();
          return this;
        }
  
        /**
         * <code>float vSpacing = 3;</code>
         */
        @Override
        public float getVSpacing() {
          return instance.getVSpacing();
        }
        /**
         * <code>float vSpacing = 3;</code>
         */
        public Builder setVSpacing(float value) {
          copyOnWrite();
          instance.setVSpacing(value);
          return this;
        }
        /**
         * <code>float vSpacing = 3;</code>
         */
        public Builder clearVSpacing() {  copyOnWrite();
          instance.clearVSpacing();
          return this;
        }
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new ZPListItemSpacing();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "all_",
                "hSpacing_",
                "vSpacing_",
              };
              String info =
                  "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002" +
                  "\u0001\u0003\u0001";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            MessageParser parser = PARSER;
            if (parser == null) {
              synchronized (ZPListItemSpacing.class) {
                parser = PARSER;
                if (parser == null) {
                  PARSER =
                  parser = new LiteMessageParser();
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          break;
        }
        default: {
          Errors.unsupported();
          break;
        }
      }
      return null;
      }
  
  
      private static final ZPListItemSpacing DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new ZPListItemSpacing();
        GeneratedMessageLite.registerDefaultInstance(
          ZPListItemSpacing.class, DEFAULT_INSTANCE);
      }
  
      public static ZPListItemSpacing getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }
  
      private static volatile MessageParser PARSER;
  
      public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface ZPListItemSpacingOrBuilder extends
        MessageStateOrBuilder {

      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      boolean hasAll();
      /**
       * <code>.google.protobuf.FloatValue all = 1;</code>
       */
      FloatValue getAll();

      /**
       * <code>float hSpacing = 2;</code>
       */
      float getHSpacing();

      /**
       * <code>float vSpacing = 3;</code>
       */
      float getVSpacing();

      @Override
      MessageLite2 getDefaultInstanceForType();

      @Override
      boolean isInitialized();
    }
    public enum ZPListLayoutType
        implements Numbered {
      list(0),
      grid(1),
      chip(2),
      overlap(3),
      fitIn(4),
      fixed(5),
      sheet(6),
      UNRECOGNIZED(-1),
      ;

      public static final int list_VALUE = 0;
      public static final int grid_VALUE = 1;
      public static final int chip_VALUE = 2;
      public static final int overlap_VALUE = 3;
      public static final int fitIn_VALUE = 4;
      public static final int fixed_VALUE = 5;
      public static final int sheet_VALUE = 6;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
            Logger8.fail(
                "Can't get the number of an unknown enum value.");
            return 0;
        }
        return number;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ZPListLayoutType valueOf(int value) {
        return forNumber(value);
      }

      public static ZPListLayoutType forNumber(int value) {
        switch (value) {
          case 0: return list;
          case 1: return grid;
          case 2: return chip;
          case 3: return overlap;
          case 4: return fitIn;
          case 5: return fixed;
          case 6: return sheet;
          default: return null;
        }
      }

      public static EnumValueResolver
          internalGetValueMap() {
        return valueMap;
      }
      public static final EnumValueResolver valueMap = new EnumValueResolver() {
                @Override
                public ZPListLayoutType findValueByNumber(int number) {
                  return ZPListLayoutType.forNumber(number);
                }
              };

      public static EnumVerifier 
          internalGetVerifier() {
        return ZPListLayoutTypeVerifier.verifier;
      }

      public static final class ZPListLayoutTypeVerifier implements 
               EnumVerifier { 
                  public static final EnumVerifier verifier = new ZPListLayoutTypeVerifier();

                  @Override
                  public boolean isInRange(int number) {
                    return ZPListLayoutType.forNumber(number) != null;
                  }
                }

      public final int number;

      private ZPListLayoutType(int value) {
        this.number = value;
      }
     }

  }
  public interface ZPListStyleOrBuilder extends
      MessageStateOrBuilder {

    boolean hasSheetStyle();

    ZPListStyle.ZPListSheetStyle getSheetStyle();

    boolean hasListInset();

    ZPListStyle.ZPListInset getListInset();

    boolean getIsDraggable();

    int getAlignmentValue();

    ZPAlignment getAlignment();

    float getGridColumnCount();

    boolean hasItemSpacing();

    ZPListStyle.ZPListItemSpacing getItemSpacing();

    int getLayoutTypeValue();

    ZPListStyle.ZPListLayoutType getLayoutType();

    @Override
    MessageLite2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

}
