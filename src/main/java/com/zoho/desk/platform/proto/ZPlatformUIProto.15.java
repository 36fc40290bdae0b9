package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.Converter;
import unnamed.ConvertedList;
import unnamed.EnumValueResolver;
import unnamed.EnumVerifier;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.IntList;
import unnamed.Logger8;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Numbered;
import unnamed.PackedIntList;
import unnamed.ParseException;
import unnamed.ParserImpl;
import unnamed.Parser;
import unnamed.ProtobufList;
import unnamed.ViewAndMathUtils;

public final class ZPlatformUIProto {
  public interface ZPNativeActionOrBuilder extends
      MessageStateOrBuilder {

    @Override
    MessageLite2 getDefaultInstanceForType();

    /**
     * @return The enum numeric value on the wire for NativeActionType.
     */
    int getNativeActionTypeValue();
    /**
     * @return The NativeActionType.
     */
    ZPNativeAction.ZPNativeActionType getNativeActionType();

    /**
     * @return The nativeActionKey.
     */
    String getNativeActionKey();
    /**
     * @return The bytes for nativeActionKey.
     */
    ByteStringValue
        getNativeActionKeyBytes();

    @Override
    boolean isInitialized();
  }

  public  static final class ZPAction extends
      GeneratedMessageLite<
          ZPAction, ZPAction.Builder> implements
      ZPActionOrBuilder {
    // Maps wire numbers to ZPActionDataType, unknown numbers to UNRECOGNIZED.
    private static final Converter dataTypes_converter_ = new Converter() {
      public ZPActionDataType convert(Integer number) {
        ZPActionDataType type = ZPActionDataType.forNumber(number);
        return type == null ? ZPActionDataType.UNRECOGNIZED : type;
      }

      @Override
      public Object convert(Object value) {
        return convert((Integer) value);
      }
    };
    private static final ZPAction DEFAULT_INSTANCE = new ZPAction();
    private ZPAnimation animation_;
    private int definedAction_;
    private ZPActionMeta meta_;
    private int uiActionType_;
    private String actionKey_ = "";
    private ProtobufList navigationIDs_ = GeneratedMessageLite.emptyProtobufList();
    private ProtobufList nativeActions_ = GeneratedMessageLite.emptyProtobufList();
    private IntList dataTypes_ = GeneratedMessageLite.emptyIntList();

    private void setUiActionType(ZPActionType type) {
      type.getClass();
      uiActionType_ = type.getNumber();
    }

    private void setUiActionTypeValue(int uiActionType_) {
      this.uiActionType_ = uiActionType_;
    }

    @Override
    public String getActionKey() {
      return actionKey_;
    }

    @Override
    public ZPAnimation getAnimation() {
      ZPAnimation animation_ = this.animation_;
      return animation_ == null ? ZPAnimation.getDefaultInstance() : animation_;
    }

    @Override
    public ZPActionDataType getDataTypes(int index) {
      return (ZPActionDataType) dataTypes_converter_.convert(((PackedIntList) dataTypes_).getInt(index));
    }

    @Override
    public int getDataTypesCount() {
      return ((PackedIntList) dataTypes_).size();
    }

    @Override
    public List<ZPActionDataType> getDataTypesList() {
      return new ConvertedList(dataTypes_, dataTypes_converter_);
    }

    @Override
    public int getDataTypesValue(int index) {
      return ((PackedIntList) dataTypes_).getInt(index);
    }

    @Override
    public List<Integer> getDataTypesValueList() {
      return dataTypes_;
    }

    @Override
    public ZPDefinedAction getDefinedAction() {
      ZPDefinedAction action = ZPDefinedAction.forNumber(definedAction_);
      return action == null ? ZPDefinedAction.UNRECOGNIZED : action;
    }

    @Override
    public int getDefinedActionValue() {
      return definedAction_;
    }

    @Override
    public ZPActionMeta getMeta() {
      ZPActionMeta meta_ = this.meta_;
      return meta_ == null ? ZPActionMeta.getDefaultInstance() : meta_;
    }

    @Override
    public ZPNativeAction getNativeActions(int index) {
      return (ZPNativeAction) nativeActions_.get(index);
    }

    @Override
    public int getNativeActionsCount() {
      return nativeActions_.size();
    }

    @Override
    public List<ZPNativeAction> getNativeActionsList() {
      return nativeActions_;
    }

    public ZPNativeActionOrBuilder getNativeActionsOrBuilder(int index) {
      return (ZPNativeActionOrBuilder) nativeActions_.get(index);
    }

    public List<? extends ZPNativeActionOrBuilder> getNativeActionsOrBuilderList() {
      return nativeActions_;
    }

    @Override
    public String getNavigationIDs(int index) {
      return (String) navigationIDs_.get(index);
    }

    @Override
    public int getNavigationIDsCount() {
      return navigationIDs_.size();
    }

    @Override
    public List<String> getNavigationIDsList() {
      return navigationIDs_;
    }

    @Override
    public ZPActionType getUiActionType() {
      ZPActionType type = ZPActionType.forNumber(uiActionType_);
      return type == null ? ZPActionType.UNRECOGNIZED : type;
    }

    @Override
    public int getUiActionTypeValue() {
      return uiActionType_;
    }

    @Override
    public boolean hasAnimation() {
      return animation_ != null;
    }

    @Override
    public boolean hasMeta() {
      return meta_ != null;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            ZPAction, Builder> implements
        ZPActionOrBuilder {
      public Builder addNativeActions(int index, ZPNativeAction.Builder builder) {
        copyOnWrite();
        instance.addNativeActions(index, builder);
        return this;
      }

      public Builder addNavigationIDsBytes(ByteStringValue value) {
        copyOnWrite();
        instance.addNavigationIDsBytes(value);
        return this;
      }

      @Override
      public ByteStringValue getActionKeyBytes() {
        return instance.getActionKeyBytes();
      }

      @Override
      public ByteStringValue getNavigationIDsBytes(int index) {
        return instance.getNavigationIDsBytes(index);
      }

      public Builder setActionKeyBytes(ByteStringValue value) {
        copyOnWrite();
        instance.setActionKeyBytes(value);
        return this;
      }

      public Builder setAnimation(ZPAnimation.Builder builder) {
        copyOnWrite();
        instance.setAnimation(builder);
        return this;
      }

      public Builder setMeta(ZPActionMeta.Builder builder) {
        copyOnWrite();
        instance.setMeta(builder);
        return this;
      }

      public Builder setNativeActions(int index, ZPNativeAction.Builder builder) {
        copyOnWrite();
        instance.setNativeActions(index, builder);
        return this;
      }

      public Builder addNativeActions(int index, ZPNativeAction action) {
        copyOnWrite();
        instance.addNativeActions(index, action);
        return this;
      }

      public Builder setAnimation(ZPAnimation animation) {
        copyOnWrite();
        instance.setAnimation(animation);
        return this;
      }

      public Builder setMeta(ZPActionMeta meta) {
        copyOnWrite();
        instance.setMeta(meta);
        return this;
      }

      public Builder setNativeActions(int index, ZPNativeAction action) {
        copyOnWrite();
        instance.setNativeActions(index, action);
        return this;
      }

      public Builder addNativeActions(ZPNativeAction.Builder builder) {
        copyOnWrite();
        instance.addNativeActions(builder);
        return this;
      }

      public Builder addNativeActions(ZPNativeAction action) {
        copyOnWrite();
        instance.addNativeActions(action);
        return this;
      }

      public Builder() {
        super(ZPAction.DEFAULT_INSTANCE);
      }

      public Builder addAllDataTypes(Iterable<? extends ZPActionDataType> values) {
        copyOnWrite();
        instance.addAllDataTypes(values);
        return this;
      }

      public Builder addAllDataTypesValue(Iterable<Integer> values) {
        copyOnWrite();
        instance.addAllDataTypesValue(values);
        return this;
      }

      public Builder addAllNativeActions(Iterable<? extends ZPNativeAction> values) {
        copyOnWrite();
        instance.addAllNativeActions(values);
        return this;
      }

      public Builder addAllNavigationIDs(Iterable<String> values) {
        copyOnWrite();
        instance.addAllNavigationIDs(values);
        return this;
      }

      public Builder addDataTypes(ZPActionDataType type) {
        copyOnWrite();
        instance.addDataTypes(type);
        return this;
      }

      public Builder addDataTypesValue(int value) {
        copyOnWrite();
        instance.addDataTypesValue(value);
        return this;
      }

      public Builder addNavigationIDs(String value) {
        copyOnWrite();
        instance.addNavigationIDs(value);
        return this;
      }

      public Builder clearActionKey() {
        copyOnWrite();
        instance.clearActionKey();
        return this;
      }

      public Builder clearAnimation() {
        copyOnWrite();
        instance.clearAnimation();
        return this;
      }

      public Builder clearDataTypes() {
        copyOnWrite();
        instance.clearDataTypes();
        return this;
      }

      public Builder clearDefinedAction() {
        copyOnWrite();
        instance.clearDefinedAction();
        return this;
      }

      public Builder clearMeta() {
        copyOnWrite();
        instance.clearMeta();
        return this;
      }

      public Builder clearNativeActions() {
        copyOnWrite();
        instance.clearNativeActions();
        return this;
      }

      public Builder clearNavigationIDs() {
        copyOnWrite();
        instance.clearNavigationIDs();
        return this;
      }

      public Builder clearUiActionType() {
        copyOnWrite();
        instance.clearUiActionType();
        return this;
      }

      @Override
      public String getActionKey() {
        return instance.getActionKey();
      }

      @Override
      public ZPAnimation getAnimation() {
        return instance.getAnimation();
      }

      @Override
      public ZPActionDataType getDataTypes(int index) {
        return instance.getDataTypes(index);
      }

      @Override
      public int getDataTypesCount() {
        return instance.getDataTypesCount();
      }

      @Override
      public List<ZPActionDataType> getDataTypesList() {
        return instance.getDataTypesList();
      }

      @Override
      public int getDataTypesValue(int index) {
        return instance.getDataTypesValue(index);
      }

      @Override
      public List<Integer> getDataTypesValueList() {
        return Collections.unmodifiableList(instance.getDataTypesValueList());
      }

      @Override
      public ZPDefinedAction getDefinedAction() {
        return instance.getDefinedAction();
      }

      @Override
      public int getDefinedActionValue() {
        return instance.getDefinedActionValue();
      }

      @Override
      public ZPActionMeta getMeta() {
        return instance.getMeta();
      }

      @Override
      public ZPNativeAction getNativeActions(int index) {
        return instance.getNativeActions(index);
      }

      @Override
      public int getNativeActionsCount() {
        return instance.getNativeActionsCount();
      }

      @Override
      public List<ZPNativeAction> getNativeActionsList() {
        return Collections.unmodifiableList(instance.getNativeActionsList());
      }

      @Override
      public String getNavigationIDs(int index) {
        return instance.getNavigationIDs(index);
      }

      @Override
      public int getNavigationIDsCount() {
        return instance.getNavigationIDsCount();
      }

      @Override
      public List<String> getNavigationIDsList() {
        return Collections.unmodifiableList(instance.getNavigationIDsList());
      }

      @Override
      public ZPActionType getUiActionType() {
        return instance.getUiActionType();
      }

      @Override
      public int getUiActionTypeValue() {
        return instance.getUiActionTypeValue();
      }

      @Override
      public boolean hasAnimation() {
        return instance.hasAnimation();
      }

      @Override
      public boolean hasMeta() {
        return instance.hasMeta();
      }

      public Builder mergeAnimation(ZPAnimation animation) {
        copyOnWrite();
        instance.mergeAnimation(animation);
        return this;
      }

      public Builder mergeMeta(ZPActionMeta meta) {
        copyOnWrite();
        instance.mergeMeta(meta);
        return this;
      }

      public Builder removeNativeActions(int index) {
        copyOnWrite();
        instance.removeNativeActions(index);
        return this;
      }

      public Builder setActionKey(String value) {
        copyOnWrite();
        instance.setActionKey(value);
        return this;
      }

      public Builder setDataTypes(int index, ZPActionDataType type) {
        copyOnWrite();
        instance.setDataTypes(index, type);
        return this;
      }

      public Builder setDataTypesValue(int index, int value) {
        copyOnWrite();
        instance.setDataTypesValue(index, value);
        return this;
      }

      public Builder setDefinedAction(ZPDefinedAction action) {
        copyOnWrite();
        instance.setDefinedAction(action);
        return this;
      }

      public Builder setDefinedActionValue(int value) {
        copyOnWrite();
        instance.setDefinedActionValue(value);
        return this;
      }

      public Builder setNavigationIDs(int index, String value) {
        copyOnWrite();
        instance.setNavigationIDs(index, value);
        return this;
      }

      public Builder setUiActionType(ZPActionType type) {
        copyOnWrite();
        instance.setUiActionType(type);
        return this;
      }

      public Builder setUiActionTypeValue(int value) {
        copyOnWrite();
        instance.setUiActionTypeValue(value);
        return this;
      }
    }

    public enum ZPDefinedAction
        implements Numbered {
      /**
       * <code>none = 0;</code>
       */
      none(0),
      detentState(1),
      openDrawer(2),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>none = 0;</code>
       */
      public static final int none_VALUE = 0;
      public static final int detentState_VALUE = 1;
      public static final int openDrawer_VALUE = 2;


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
      public static ZPDefinedAction valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static ZPDefinedAction forNumber(int value) {
        switch (value) {
          case 0: return none;
          case 1: return detentState;
          case 2: return openDrawer;
          default: return null;
        }
      }

      public static EnumValueResolver<ZPDefinedAction>
          internalGetValueMap() {
        return internalValueMap;
      }
      public static final EnumValueResolver<
          ZPDefinedAction> internalValueMap =
            new EnumValueResolver<ZPDefinedAction>() {
              @Override
              public ZPDefinedAction findValueByNumber(int number) {
                return ZPDefinedAction.forNumber(number);
              }
            };

      public static EnumVerifier 
          internalGetVerifier() {
        return ZPDefinedActionVerifier.INSTANCE;
      }

      public static final class ZPDefinedActionVerifier implements 
               EnumVerifier {
        public static final EnumVerifier           INSTANCE = new ZPDefinedActionVerifier();
        @Override
        public boolean isInRange(int number) {
          return ZPDefinedAction.forNumber(number) != null;
        }
      };

      public final int value;

      private ZPDefinedAction(int value) {
        this.value = value;
      }
    }

    public  static final class ZPActionMeta extends
        GeneratedMessageLite<
            ZPActionMeta, ZPActionMeta.Builder> implements
        ZPActionMetaOrBuilder {
      public static final int BGCOLOR_ID_FIELD_NUMBER = 1;
      private String bgColorId_;

      private ZPActionMeta() {
        bgColorId_ = "";
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
              ZPActionMeta, Builder> implements
          ZPActionMetaOrBuilder {
        public Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * @return The bgColorId.
         */
        @Override
        public String getBgColorId() {
          return instance.getBgColorId();
        }
        /**
         * @return The bytes for bgColorId.
         */
        @Override
        public ByteStringValue
            getBgColorIdBytes() {
          return instance.getBgColorIdBytes();
        }
        /**
         * @param value The bgColorId to set.
         * @return This builder for chaining.
         */
        public Builder setBgColorId(
            String value) {
          copyOnWrite();
          instance.setBgColorId(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearBgColorId() {
          copyOnWrite();
          instance.clearBgColorId();
          return this;
        }
        /**
         * @param value The bytes for bgColorId to set.
         * @return This builder for chaining.
         */
        public Builder setBgColorIdBytes(
            ByteStringValue value) {
          copyOnWrite();
          instance.setBgColorIdBytes(value);
          return this;
        }
      }

      /**
       * @return The bgColorId.
       */
      @Override
      public String getBgColorId() {
        return bgColorId_;
      }
      /**
       * @return The bytes for bgColorId.
       */
      @Override
      public ByteStringValue
          getBgColorIdBytes() {
        return ByteStringValue.fromString(bgColorId_);
      }
      /**
       * @param bgColorId_ The bgColorId to set.
       */
      private void setBgColorId(String bgColorId_) {
        bgColorId_.getClass();
        this.bgColorId_ = bgColorId_;
      }
      private void clearBgColorId() {
        bgColorId_ = getDefaultInstance().getBgColorId();
      }
      /**
       * @param value The bytes for bgColorId to set.
       */
      private void setBgColorIdBytes(
          ByteStringValue value) {
        bgColorId_ = ViewAndMathUtils.toUtf8String(value, value);
      }

      public static ZPActionMeta parseFrom(
          ByteBuffer data)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ZPActionMeta parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPActionMeta parseFrom(
          ByteStringValue data)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ZPActionMeta parseFrom(
          ByteStringValue data,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPActionMeta parseFrom(byte[] data)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ZPActionMeta parseFrom(
          byte[] data,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPActionMeta parseFrom(InputStream input)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ZPActionMeta parseFrom(
          InputStream input,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPActionMeta parseDelimitedFrom(InputStream input)
          throws ParseException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static ZPActionMeta parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPActionMeta parseFrom(
          CodedInputStream2 input)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ZPActionMeta parseFrom(
          CodedInputStream2 input,
          ExtensionRegistryLite2 extensionRegistry)
          throws ParseException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(ZPActionMeta prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new ZPActionMeta();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
              "bgColorId_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            unnamed.Parser<ZPActionMeta> parser = PARSER;
            if (parser == null) {
              synchronized (ZPActionMeta.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new ParserImpl();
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
          break;
        }
        default: {
          Errors.unsupportedOperation();
          break;
        }
        }
        return null;
      }

      private static final ZPActionMeta DEFAULT_INSTANCE;
      static {
        ZPActionMeta defaultInstance = new ZPActionMeta();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          ZPActionMeta.class, defaultInstance);
      }

      public static ZPActionMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile unnamed.Parser<ZPActionMeta> PARSER;

      public static unnamed.Parser<ZPActionMeta> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface ZPActionMetaOrBuilder extends
        MessageStateOrBuilder {
      /**
       * @return The bgColorId.
       */
      String getBgColorId();

      /**
       * @return The bytes for bgColorId.
       */
      ByteStringValue getBgColorIdBytes();

      @Override
      MessageLite2 getDefaultInstanceForType();

      @Override
      boolean isInitialized();
    }

  }
}
