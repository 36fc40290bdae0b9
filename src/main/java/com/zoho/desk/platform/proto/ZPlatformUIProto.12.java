package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.EnumVerifier;
import unnamed.ExtensionRegistryLite2;
import unnamed.Errors;
import unnamed.ByteStringValue;
import unnamed.GeneratedParser;
import unnamed.ViewAndMathUtils;
import unnamed.ParseException;
import unnamed.MessageParser;
import unnamed.CodedInputStream2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.Logger8;
import unnamed.EnumValueResolver;

public final class ZPlatformUIProto {

  public interface ZPNavigationOrBuilder extends
      MessageStateOrBuilder {

    
    ZPNavigation.ZPPresentationStyle getPresentationStyle();
    int getPresentationStyleValue();

    
    java.lang.String getNavigationUid();
    
    ByteStringValue getNavigationUidBytes();

    
    ZPNavigation.ZPTransitionStyle getTransitionStyle();
    int getTransitionStyleValue();

    
    ZPNavigation.ZPTransitionType getTransitionType();
    int getTransitionTypeValue();

    
    boolean hasConfiguration();
    
    ZPNavigation.ZPNavigationConfiguration getConfiguration();

    
    java.lang.String getNavigationKey();
    
    ByteStringValue getNavigationKeyBytes();

    
    java.lang.String getDestinationId();
    
    ByteStringValue getDestinationIdBytes();

    @Override
    MessageLite2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  
  public  static final class ZPNavigation extends
      GeneratedMessageLite<
      ZPNavigation, ZPNavigation.Builder> implements
      ZPNavigationOrBuilder {
    private static final ZPNavigation DEFAULT_INSTANCE = new ZPNavigation();
    
    public enum ZPPresentationStyle
        implements Numbered {
      fullscreen(0),
      form(1),
      page(2),
      currentContext(3),
      overfullscreen(4),
      overCurrentContext(5),
      popOver(6),
      UNRECOGNIZED(-1),
      ;

      public static final int fullscreen_VALUE = 0;
      public static final int form_VALUE = 1;
      public static final int page_VALUE = 2;
      public static final int currentContext_VALUE = 3;
      public static final int overfullscreen_VALUE = 4;
      public static final int overCurrentContext_VALUE = 5;
      public static final int popOver_VALUE = 6;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          Logger8.fail(
              "Can't get the number of an unknown enum value.");
          return 0;
        }
        return value;
      }

      @Deprecated
      public static ZPPresentationStyle valueOf(int value) {
        return forNumber(value);
      }

      public static ZPPresentationStyle forNumber(int value) {
        switch (value) {
          case 0: return fullscreen;
          case 1: return form;
          case 2: return page;
          case 3: return currentContext;
          case 4: return overfullscreen;
          case 5: return overCurrentContext;
          case 6: return popOver;
          default: return null;
        }
      }

      public static EnumValueResolver
          internalGetValueMap() {
        return internalValueMap;
      }
      public static final EnumValueResolver internalValueMap =
            new EnumValueResolver() {
              @Override
              public ZPPresentationStyle findValueByNumber(int number) {
                return ZPPresentationStyle.forNumber(number);
              }
            };

      public static EnumVerifier internalGetVerifier() {
        return ZPPresentationStyleVerifier.INSTANCE;
      }

      public final int value;

      ZPPresentationStyle(int value) {
        this.value = value;
      }

      public static final class ZPPresentationStyleVerifier implements EnumVerifier {
        public static final EnumVerifier INSTANCE = new ZPPresentationStyleVerifier();

        @Override
        public boolean isInRange(int number) {
          return ZPPresentationStyle.forNumber(number) != null;
        }
      }
    }

    public enum ZPTransitionStyle
        implements Numbered {
      coverVertical(0),
      flipHorizontal(1),
      crossDissolve(2),
      UNRECOGNIZED(-1),
      ;

      public static final int coverVertical_VALUE = 0;
      public static final int flipHorizontal_VALUE = 1;
      public static final int crossDissolve_VALUE = 2;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          Logger8.fail(
              "Can't get the number of an unknown enum value.");
          return 0;
        }
        return value;
      }

      @Deprecated
      public static ZPTransitionStyle valueOf(int value) {
        return forNumber(value);
      }

      public static ZPTransitionStyle forNumber(int value) {
        switch (value) {
          case 0: return coverVertical;
          case 1: return flipHorizontal;
          case 2: return crossDissolve;
          default: return null;
        }
      }

      public static EnumValueResolver
          internalGetValueMap() {
        return internalValueMap;
      }
      public static final EnumValueResolver internalValueMap =
            new EnumValueResolver() {
              @Override
              public ZPTransitionStyle findValueByNumber(int number) {
                return ZPTransitionStyle.forNumber(number);
              }
            };

      public static EnumVerifier internalGetVerifier() {
        return ZPTransitionStyleVerifier.INSTANCE;
      }

      public final int value;

      ZPTransitionStyle(int value) {
        this.value = value;
      }

      public static final class ZPTransitionStyleVerifier implements EnumVerifier {
        public static final EnumVerifier INSTANCE = new ZPTransitionStyleVerifier();

        @Override
        public boolean isInRange(int number) {
          return ZPTransitionStyle.forNumber(number) != null;
        }
      }
    }

    public enum ZPTransitionType
        implements Numbered {
      push(0),
      present(1),
      left(2),
      right(3),
      backward(4),
      root(5),
      UNRECOGNIZED(-1),
      ;

      public static final int push_VALUE = 0;
      public static final int present_VALUE = 1;
      public static final int left_VALUE = 2;
      public static final int right_VALUE = 3;
      public static final int backward_VALUE = 4;
      public static final int root_VALUE = 5;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          Logger8.fail(
              "Can't get the number of an unknown enum value.");
          return 0;
        }
        return value;
      }

      @Deprecated
      public static ZPTransitionType valueOf(int value) {
        return forNumber(value);
      }

      public static ZPTransitionType forNumber(int value) {
        switch (value) {
          case 0: return push;
          case 1: return present;
          case 2: return left;
          case 3: return right;
          case 4: return backward;
          case 5: return root;
          default: return null;
        }
      }

      public static EnumValueResolver
          internalGetValueMap() {
        return internalValueMap;
      }
      public static final EnumValueResolver internalValueMap =
            new EnumValueResolver() {
              @Override
              public ZPTransitionType findValueByNumber(int number) {
                return ZPTransitionType.forNumber(number);
              }
            };

      public static EnumVerifier internalGetVerifier() {
        return ZPTransitionTypeVerifier.INSTANCE;
      }

      public final int value;

      ZPTransitionType(int value) {
        this.value = value;
      }

      public static final class ZPTransitionTypeVerifier implements EnumVerifier {
        public static final EnumVerifier INSTANCE = new ZPTransitionTypeVerifier();

        @Override
        public boolean isInRange(int number) {
          return ZPTransitionType.forNumber(number) != null;
        }
      }
    }

    public interface ZPNavigationConfigurationOrBuilder extends
        MessageStateOrBuilder {

      
      java.lang.String getAddToBackStack();
      
      ByteStringValue getAddToBackStackBytes();

      @Override
      MessageLite2 getDefaultInstanceForType();

      
      boolean getIsInsideDrawer();

      @Override
      boolean isInitialized();
    }
    
    public  static final class ZPNavigationConfiguration extends
        GeneratedMessageLite<
        ZPNavigationConfiguration, ZPNavigationConfiguration.Builder> implements
        ZPNavigationConfigurationOrBuilder {
      private static final ZPNavigationConfiguration DEFAULT_INSTANCE = new ZPNavigationConfiguration();

      private ZPNavigationConfiguration() {
        addToBackStack_ = "";
      }
      public static final int ADDTOBACKSTACK_FIELD_NUMBER = 1;
      private java.lang.String addToBackStack_;
      
      @Override
      public java.lang.String getAddToBackStack() {
        return addToBackStack_;
      }
      
      @Override
      public ByteStringValue
          getAddToBackStackBytes() {
        return ByteStringValue.copyFromUtf8(addToBackStack_);
      }
      
      private void setAddToBackStack(
          java.lang.String value) {
        if (value == null) {
        throw new NullPointerException();
  }
  
        addToBackStack_ = value;
      }
      
      private void clearAddToBackStack() {
        addToBackStack_ = getDefaultInstance().getAddToBackStack();
      }
      
      private void setAddToBackStackBytes(
          ByteStringValue value) {
        addToBackStack_ = ViewAndMathUtils.validUtf8String(value, value);
      }

      public static final int ISINSIDEDRAWER_FIELD_NUMBER = 2;
      private boolean isInsideDrawer_;
      
      @Override
      public boolean getIsInsideDrawer() {
        return isInsideDrawer_;
      }
      
      private void setIsInsideDrawer(boolean value) {
        
        isInsideDrawer_ = value;
      }
      
      private void clearIsInsideDrawer() {
        isInsideDrawer_ = false;
      }

      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(ByteBuffer data)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(ByteStringValue data)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(
          ByteStringValue data,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(byte[] data)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(
          byte[] data,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(InputStream input)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(
          InputStream input,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseDelimitedFrom(InputStream input)
          throws ParseException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(
          CodedInputStream2 input)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration parseFrom(
          CodedInputStream2 input,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration, Builder> implements
          com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfigurationOrBuilder {
        
        
        public Builder() {
          super(DEFAULT_INSTANCE);
        }


        
        @Override
        public java.lang.String getAddToBackStack() {
          return instance.getAddToBackStack();
        }
        
        @Override
        public ByteStringValue
            getAddToBackStackBytes() {
          return instance.getAddToBackStackBytes();
        }
        
        public Builder setAddToBackStack(
            java.lang.String value) {
          copyOnWrite();
          instance.setAddToBackStack(value);
          return this;
        }
        
        public Builder clearAddToBackStack() {
          copyOnWrite();
          instance.clearAddToBackStack();
          return this;
        }
        
        public Builder setAddToBackStackBytes(
            ByteStringValue value) {
          copyOnWrite();
          instance.setAddToBackStackBytes(value);
          return this;
        }

        
        @Override
        public boolean getIsInsideDrawer() {
          return instance.getIsInsideDrawer();
        }
        
        public Builder setIsInsideDrawer(boolean value) {
          copyOnWrite();
          instance.setIsInsideDrawer(value);
          return this;
        }
        
        public Builder clearIsInsideDrawer() {
          copyOnWrite();
          instance.clearIsInsideDrawer();
          return this;
        }
      }
      @java.lang.Override
      public final java.lang.Object dynamicMethod(
          MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "addToBackStack_",
                "isInsideDrawer_",
              };
              java.lang.String info =
                  "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                  "\u0007";
              return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            MessageParser parser = PARSER;
            if (parser == null) {
              synchronized (com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new GeneratedParser();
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
            Errors.unsupported();
            return null;
          }
        }
      }

      static {
        GeneratedMessageLite.registerDefaultInstance(ZPNavigationConfiguration.class, DEFAULT_INSTANCE);
      }
      public static com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      private static volatile MessageParser PARSER;
    }

    private int transitionStyle_;
    
    @Override
    public int getTransitionStyleValue() {
      return transitionStyle_;
    }
    
    @Override
    public ZPNavigation.ZPTransitionStyle getTransitionStyle() {
      ZPNavigation.ZPTransitionStyle result = ZPNavigation.ZPTransitionStyle.forNumber(transitionStyle_);
      return result == null ? ZPNavigation.ZPTransitionStyle.UNRECOGNIZED : result;
    }

    private int transitionType_;
    
    @Override
    public int getTransitionTypeValue() {
      return transitionType_;
    }
    
    @Override
    public ZPNavigation.ZPTransitionType getTransitionType() {
      ZPNavigation.ZPTransitionType result = ZPNavigation.ZPTransitionType.forNumber(transitionType_);
      return result == null ? ZPNavigation.ZPTransitionType.UNRECOGNIZED : result;
    }

    private com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration configuration_;
    
    @Override
    public boolean hasConfiguration() {
      return configuration_ != null;
    }

    
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation, Builder> implements
        com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigationOrBuilder {
      
      
      public Builder() {
        super(DEFAULT_INSTANCE);
      }


      
      @Override
      public int getPresentationStyleValue() {
        return instance.getPresentationStyleValue();
      }
      
      public Builder setPresentationStyleValue(int value) {
        copyOnWrite();
        instance.setPresentationStyleValue(value);
        return this;
      }

      
      @Override
      public ZPNavigation.ZPPresentationStyle getPresentationStyle() {
        return instance.getPresentationStyle();
      }
      
      public Builder setPresentationStyle(ZPNavigation.ZPPresentationStyle value) {
        copyOnWrite();
        instance.setPresentationStyle(value);
        return this;
      }
      
      public Builder clearPresentationStyle() {
        copyOnWrite();
        instance.clearPresentationStyle();
        return this;
      }

      
      @Override
      public java.lang.String getNavigationUid() {
        return instance.getNavigationUid();
      }
      
      @Override
      public ByteStringValue
          getNavigationUidBytes() {
        return instance.getNavigationUidBytes();
      }
      
      public Builder setNavigationUid(
          java.lang.String value) {
        copyOnWrite();
        instance.setNavigationUid(value);
        return this;
      }
      
      public Builder clearNavigationUid() {
        copyOnWrite();
        instance.clearNavigationUid();
        return this;
      }
      
      public Builder setNavigationUidBytes(
          ByteStringValue value) {
        copyOnWrite();
        instance.setNavigationUidBytes(value);
        return this;
      }

      
      @Override
      public int getTransitionStyleValue() {
        return instance.getTransitionStyleValue();
      }
      
      public Builder setTransitionStyleValue(int value) {
        copyOnWrite();
        instance.setTransitionStyleValue(value);
        return this;
      }

      
      @Override
      public ZPNavigation.ZPTransitionStyle getTransitionStyle() {
        return instance.getTransitionStyle();
      }
      
      public Builder setTransitionStyle(ZPNavigation.ZPTransitionStyle value) {
        copyOnWrite();
        instance.setTransitionStyle(value);
        return this;
      }
      
      public Builder clearTransitionStyle() {
        copyOnWrite();
        instance.clearTransitionStyle();
        return this;
      }

      
      @Override
      public int getTransitionTypeValue() {
        return instance.getTransitionTypeValue();
      }
      
      public Builder setTransitionTypeValue(int value) {
        copyOnWrite();
        instance.setTransitionTypeValue(value);
        return this;
      }

      
      @Override
      public ZPNavigation.ZPTransitionType getTransitionType() {
        return instance.getTransitionType();
      }
      
      public Builder setTransitionType(ZPNavigation.ZPTransitionType value) {
        copyOnWrite();
        instance.setTransitionType(value);
        return this;
      }
      
      public Builder clearTransitionType() {
        copyOnWrite();
        instance.clearTransitionType();
        return this;
      }

      
      @Override
      public boolean hasConfiguration() {
        return instance.hasConfiguration();
      }
      
      @Override
      public com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration getConfiguration() {
        return instance.getConfiguration();
      }
      
      public Builder setConfiguration(com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration value) {
        copyOnWrite();
        instance.setConfiguration(value);
        return this;
        }
      
      public Builder setConfiguration(
          com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration.Builder builderForValue) {
        copyOnWrite();
        instance.setConfiguration(builderForValue);
        return this;
      }
      
      public Builder mergeConfiguration(com.zoho.desk.platform.proto.ZPlatformUIProto.ZPNavigation.ZPNavigationConfiguration value) {
        copyOnWrite();
        instance.mergeConfiguration(value);
        return this;
      }
      
      public Builder clearConfiguration() {  copyOnWrite();
        instance.clearConfiguration();
        return this;
      }

      
      @Override
      public java.lang.String getNavigationKey() {
        return instance.getNavigationKey();
      }
      
      @Override
      public ByteStringValue
          getNavigationKeyBytes() {
        return instance.getNavigationKeyBytes();
      }
      
      public Builder setNavigationKey(
          java.lang.String value) {
        copyOnWrite();
        instance.setNavigationKey(value);
        return this;
      }
      
      public Builder clearNavigationKey() {
        copyOnWrite();
        instance.clearNavigationKey();
        return this;
      }
      
      public Builder setNavigationKeyBytes(
          ByteStringValue value) {
        copyOnWrite();
        instance.setNavigationKeyBytes(value);
        return this;
      }

      
      @Override
      public java.lang.String getDestinationId() {
        return instance.getDestinationId();
      }
      
      @Override
      public ByteStringValue
          getDestinationIdBytes() {
        return instance.getDestinationIdBytes();
      }
      
      public Builder setDestinationId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDestinationId(value);
        return this;
      }
      
      public Builder clearDestinationId() {
        copyOnWrite();
        instance.clearDestinationId();
        return this;
      }
      
      public Builder setDestinationIdBytes(
          ByteStringValue value) {
        copyOnWrite();
        instance.setDestinationIdBytes(value);
        return this;
      }
    }
  }

}
