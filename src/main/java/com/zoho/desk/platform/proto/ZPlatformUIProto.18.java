package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.EnumVerifier;
import unnamed.ExtensionRegistryLite;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.LiteParser;
import unnamed.ProtoParseException;
import unnamed.ProtoParser;
import unnamed.CodedInputStream2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.Logger8;
import unnamed.EnumValueResolver;

public final class ZPlatformUIProto {
  public interface ZPCheckBoxStyleOrBuilder extends MessageStateOrBuilder {
    ZPCheckBoxStyle.ZPCheckBoxType getCheckBoxType();

    int getCheckBoxTypeValue();

    @Override
    MessageLite2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  public interface ZPMapAccessoryStyleOrBuilder extends MessageStateOrBuilder {
    @Override
    MessageLite2 getDefaultInstanceForType();

    ZPMapAccessoryStyle.ZPMapAccessoryType getMapAccessoryType();

    int getMapAccessoryTypeValue();

    ZPMapAccessoryStyle.ZPMapLineType getMapLineType();

    int getMapLineTypeValue();

    @Override
    boolean isInitialized();
  }

  public static final class ZPCheckBoxStyle extends GeneratedMessageLite implements ZPCheckBoxStyleOrBuilder {
    public static final int CHECKBOXTYPE_FIELD_NUMBER = 1;

    private static final ZPCheckBoxStyle DEFAULT_INSTANCE = new ZPCheckBoxStyle();

    private static volatile ProtoParser PARSER;

    private int checkBoxType_;

    static {
      GeneratedMessageLite.registerDefaultInstance(ZPCheckBoxStyle.class, DEFAULT_INSTANCE);
    }

    private ZPCheckBoxStyle() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ZPCheckBoxStyleOrBuilder {
      public Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder clearCheckBoxType() {
        copyOnWrite();
        ((ZPCheckBoxStyle) instance).clearCheckBoxType();
        return this;
      }

      @Override
      public ZPCheckBoxStyle.ZPCheckBoxType getCheckBoxType() {
        return ((ZPCheckBoxStyle) instance).getCheckBoxType();
      }

      @Override
      public int getCheckBoxTypeValue() {
        return ((ZPCheckBoxStyle) instance).getCheckBoxTypeValue();
      }

      public Builder setCheckBoxType(ZPCheckBoxStyle.ZPCheckBoxType value) {
        copyOnWrite();
        ((ZPCheckBoxStyle) instance).setCheckBoxType(value);
        return this;
      }

      public Builder setCheckBoxTypeValue(int value) {
        copyOnWrite();
        ((ZPCheckBoxStyle) instance).setCheckBoxTypeValue(value);
        return this;
      }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
      dispatch: {
        switch (method) {
          case NEW_MUTABLE_INSTANCE:
            return new ZPCheckBoxStyle();
          case BUILD_MESSAGE_INFO:
            // Encoded field layout; the array lists the fields it refers to.
            Object[] objects = {"checkBoxType_"};
            String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          case NEW_BUILDER:
            return new Builder();
          case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
          case GET_PARSER:
            ProtoParser parser = PARSER;
            if (parser == null) {
              synchronized (ZPCheckBoxStyle.class) {
                parser = PARSER;
                if (parser == null) {
                  PARSER = parser = new LiteParser();
                }
              }
            }
            return parser;
          case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf(((byte) 1));
          case SET_MEMOIZED_IS_INITIALIZED:
            break dispatch;
        }
        Errors.unreachable();
      }
      return null;
    }

    public static ZPCheckBoxStyle getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ZPCheckBoxStyle prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ZPCheckBoxStyle parseFrom(ByteStringValue data) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPCheckBoxStyle parseFrom(ByteStringValue data, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPCheckBoxStyle parseFrom(CodedInputStream2 input) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPCheckBoxStyle parseFrom(CodedInputStream2 input, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPCheckBoxStyle parseFrom(InputStream input) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPCheckBoxStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPCheckBoxStyle parseFrom(ByteBuffer data) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPCheckBoxStyle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPCheckBoxStyle parseFrom(byte[] data) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPCheckBoxStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPCheckBoxStyle parseDelimitedFrom(InputStream input) throws ProtoParseException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPCheckBoxStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public ZPCheckBoxStyle.ZPCheckBoxType getCheckBoxType() {
      ZPCheckBoxStyle.ZPCheckBoxType typeFromRaw = ZPCheckBoxStyle.ZPCheckBoxType.forNumber(checkBoxType_);
      return typeFromRaw == null ? ZPCheckBoxStyle.ZPCheckBoxType.UNRECOGNIZED : typeFromRaw;
    }

    @Override
    public int getCheckBoxTypeValue() {
      return checkBoxType_;
    }

    private void setCheckBoxTypeValue(int value) {
      checkBoxType_ = value;
    }

    private void setCheckBoxType(ZPCheckBoxStyle.ZPCheckBoxType value) {
      value.getClass();
      checkBoxType_ = value.getNumber();
    }

    private void clearCheckBoxType() {
      checkBoxType_ = 0;
    }

    public enum ZPCheckBoxType implements Numbered {
      checkBox(0),
      radioButton(1),
      switchButton(2),
      UNRECOGNIZED(-1);

      public static final int checkBox_VALUE = 0;
      public static final int radioButton_VALUE = 1;
      public static final int switchButton_VALUE = 2;

      public static final EnumValueResolver valueMap = new EnumValueResolver() {
        @Override
        public ZPCheckBoxType findValueByNumber(int number) {
          return ZPCheckBoxType.forNumber(number);
        }
      };

      public final int number;

      ZPCheckBoxType(int number) {
        this.number = number;
      }

      @Deprecated
      public static ZPCheckBoxStyle.ZPCheckBoxType valueOf(int value) {
        return forNumber(value);
      }

      public static ZPCheckBoxStyle.ZPCheckBoxType forNumber(int value) {
        switch (value) {
          case 0:
            return checkBox;
          case 1:
            return radioButton;
          case 2:
            return switchButton;
          default:
            return null;
        }
      }

      public static EnumValueResolver internalGetValueMap() {
        return valueMap;
      }

      @Override
      public final int getNumber() {
        if (this != UNRECOGNIZED) {
          return this.number;
        }
        Logger8.logError("Can't get the number of an unknown enum value.");
        return 0;
      }

      public static final class ZPCheckBoxTypeVerifier implements EnumVerifier {
        public static final EnumVerifier verifier = new ZPCheckBoxTypeVerifier();

        @Override
        public boolean isInRange(int number) {
          return ZPCheckBoxType.forNumber(number) != null;
        }
      }

      public static EnumVerifier internalGetVerifier() {
        return ZPCheckBoxTypeVerifier.verifier;
      }
    }
  }

  public static final class ZPMapAccessoryStyle extends GeneratedMessageLite implements ZPMapAccessoryStyleOrBuilder {
    public static final int MAPACCESSORYTYPE_FIELD_NUMBER = 1;

    public static final int MAPLINETYPE_FIELD_NUMBER = 2;

    private static final ZPMapAccessoryStyle DEFAULT_INSTANCE = new ZPMapAccessoryStyle();

    private static volatile ProtoParser PARSER;

    private int mapAccessoryType_;

    private int mapLineType_;

    static {
      GeneratedMessageLite.registerDefaultInstance(ZPMapAccessoryStyle.class, DEFAULT_INSTANCE);
    }

    private ZPMapAccessoryStyle() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ZPMapAccessoryStyleOrBuilder {
      public Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder clearMapAccessoryType() {
        copyOnWrite();
        ((ZPMapAccessoryStyle) instance).clearMapAccessoryType();
        return this;
      }

      public Builder clearMapLineType() {
        copyOnWrite();
        ((ZPMapAccessoryStyle) instance).clearMapLineType();
        return this;
      }

      @Override
      public ZPMapAccessoryStyle.ZPMapAccessoryType getMapAccessoryType() {
        return ((ZPMapAccessoryStyle) instance).getMapAccessoryType();
      }

      @Override
      public int getMapAccessoryTypeValue() {
        return ((ZPMapAccessoryStyle) instance).getMapAccessoryTypeValue();
      }

      @Override
      public ZPMapAccessoryStyle.ZPMapLineType getMapLineType() {
        return ((ZPMapAccessoryStyle) instance).getMapLineType();
      }

      @Override
      public int getMapLineTypeValue() {
        return ((ZPMapAccessoryStyle) instance).getMapLineTypeValue();
      }

      public Builder setMapAccessoryType(ZPMapAccessoryStyle.ZPMapAccessoryType value) {
        copyOnWrite();
        ((ZPMapAccessoryStyle) instance).setMapAccessoryType(value);
        return this;
      }

      public Builder setMapAccessoryTypeValue(int value) {
        copyOnWrite();
        ((ZPMapAccessoryStyle) instance).setMapAccessoryTypeValue(value);
        return this;
      }

      public Builder setMapLineType(ZPMapAccessoryStyle.ZPMapLineType value) {
        copyOnWrite();
        ((ZPMapAccessoryStyle) instance).setMapLineType(value);
        return this;
      }

      public Builder setMapLineTypeValue(int value) {
        copyOnWrite();
        ((ZPMapAccessoryStyle) instance).setMapLineTypeValue(value);
        return this;
      }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
      dispatch: {
        switch (method) {
          case NEW_MUTABLE_INSTANCE:
            return new ZPMapAccessoryStyle();
          case BUILD_MESSAGE_INFO:
            // Encoded field layout; the array lists the fields it refers to.
            Object[] objects = {"mapAccessoryType_", "mapLineType_"};
            String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          case NEW_BUILDER:
            return new Builder();
          case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
          case GET_PARSER:
            ProtoParser parser = PARSER;
            if (parser == null) {
              synchronized (ZPMapAccessoryStyle.class) {
                parser = PARSER;
                if (parser == null) {
                  PARSER = parser = new LiteParser();
                }
              }
            }
            return parser;
          case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf(((byte) 1));
          case SET_MEMOIZED_IS_INITIALIZED:
            break dispatch;
        }
        Errors.unreachable();
      }
      return null;
    }

    public static ZPMapAccessoryStyle getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ZPMapAccessoryStyle prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ZPMapAccessoryStyle parseFrom(ByteStringValue data) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPMapAccessoryStyle parseFrom(ByteStringValue data, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPMapAccessoryStyle parseFrom(CodedInputStream2 input) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPMapAccessoryStyle parseFrom(CodedInputStream2 input, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPMapAccessoryStyle parseFrom(InputStream input) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPMapAccessoryStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPMapAccessoryStyle parseFrom(ByteBuffer data) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPMapAccessoryStyle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPMapAccessoryStyle parseFrom(byte[] data) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPMapAccessoryStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPMapAccessoryStyle parseDelimitedFrom(InputStream input) throws ProtoParseException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPMapAccessoryStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public ZPMapAccessoryStyle.ZPMapAccessoryType getMapAccessoryType() {
      ZPMapAccessoryStyle.ZPMapAccessoryType typeFromRaw = ZPMapAccessoryStyle.ZPMapAccessoryType.forNumber(mapAccessoryType_);
      return typeFromRaw == null ? ZPMapAccessoryStyle.ZPMapAccessoryType.UNRECOGNIZED : typeFromRaw;
    }

    @Override
    public int getMapAccessoryTypeValue() {
      return mapAccessoryType_;
    }

    @Override
    public ZPMapAccessoryStyle.ZPMapLineType getMapLineType() {
      ZPMapAccessoryStyle.ZPMapLineType typeFromRaw = ZPMapAccessoryStyle.ZPMapLineType.forNumber(mapLineType_);
      return typeFromRaw == null ? ZPMapAccessoryStyle.ZPMapLineType.UNRECOGNIZED : typeFromRaw;
    }

    @Override
    public int getMapLineTypeValue() {
      return mapLineType_;
    }

    private void setMapAccessoryTypeValue(int value) {
      mapAccessoryType_ = value;
    }

    private void setMapAccessoryType(ZPMapAccessoryStyle.ZPMapAccessoryType value) {
      value.getClass();
      mapAccessoryType_ = value.getNumber();
    }

    private void clearMapAccessoryType() {
      mapAccessoryType_ = 0;
    }

    private void setMapLineTypeValue(int value) {
      mapLineType_ = value;
    }

    private void setMapLineType(ZPMapAccessoryStyle.ZPMapLineType value) {
      value.getClass();
      mapLineType_ = value.getNumber();
    }

    private void clearMapLineType() {
      mapLineType_ = 0;
    }

    public enum ZPMapAccessoryType implements Numbered {
      marker(0),
      line(1),
      UNRECOGNIZED(-1);

      public static final int line_VALUE = 1;
      public static final int marker_VALUE = 0;

      public static final EnumValueResolver valueMap = new EnumValueResolver() {
        @Override
        public ZPMapAccessoryType findValueByNumber(int number) {
          return ZPMapAccessoryType.forNumber(number);
        }
      };

      public final int number;

      ZPMapAccessoryType(int number) {
        this.number = number;
      }

      @Deprecated
      public static ZPMapAccessoryStyle.ZPMapAccessoryType valueOf(int value) {
        return forNumber(value);
      }

      public static ZPMapAccessoryStyle.ZPMapAccessoryType forNumber(int value) {
        switch (value) {
          case 0:
            return marker;
          case 1:
            return line;
          default:
            return null;
        }
      }

      public static EnumValueResolver internalGetValueMap() {
        return valueMap;
      }

      @Override
      public final int getNumber() {
        if (this != UNRECOGNIZED) {
          return this.number;
        }
        Logger8.logError("Can't get the number of an unknown enum value.");
        return 0;
      }

      public static final class ZPMapAccessoryTypeVerifier implements EnumVerifier {
        public static final EnumVerifier verifier = new ZPMapAccessoryTypeVerifier();

        @Override
        public boolean isInRange(int number) {
          return ZPMapAccessoryType.forNumber(number) != null;
        }
      }

      public static EnumVerifier internalGetVerifier() {
        return ZPMapAccessoryTypeVerifier.verifier;
      }
    }

    public enum ZPMapLineType implements Numbered {
      solid(0),
      dot(1),
      dash(2),
      UNRECOGNIZED(-1);

      public static final int dash_VALUE = 2;
      public static final int dot_VALUE = 1;
      public static final int solid_VALUE = 0;

      public static final EnumValueResolver valueMap = new EnumValueResolver() {
        @Override
        public ZPMapLineType findValueByNumber(int number) {
          return ZPMapLineType.forNumber(number);
        }
      };

      public final int number;

      ZPMapLineType(int number) {
        this.number = number;
      }

      @Deprecated
      public static ZPMapAccessoryStyle.ZPMapLineType valueOf(int value) {
        return forNumber(value);
      }

      public static ZPMapAccessoryStyle.ZPMapLineType forNumber(int value) {
        switch (value) {
          case 0:
            return solid;
          case 1:
            return dot;
          case 2:
            return dash;
          default:
            return null;
        }
      }

      public static EnumValueResolver internalGetValueMap() {
        return valueMap;
      }

      @Override
      public final int getNumber() {
        if (this != UNRECOGNIZED) {
          return this.number;
        }
        Logger8.logError("Can't get the number of an unknown enum value.");
        return 0;
      }

      public static final class ZPMapLineTypeVerifier implements EnumVerifier {
        public static final EnumVerifier verifier = new ZPMapLineTypeVerifier();

        @Override
        public boolean isInRange(int number) {
          return ZPMapLineType.forNumber(number) != null;
        }
      }

      public static EnumVerifier internalGetVerifier() {
        return ZPMapLineTypeVerifier.verifier;
      }
    }
  }
}
