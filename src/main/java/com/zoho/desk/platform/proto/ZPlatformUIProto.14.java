package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.EnumVerifier;
import unnamed.ExtensionRegistryLite2;
import unnamed.Errors;
import unnamed.IntList;
import unnamed.Converter;
import unnamed.ByteStringValue;
import unnamed.MessageParser;
import unnamed.Utf8Strings;
import unnamed.InvalidProtocolBufferException;
import unnamed.Parser;
import unnamed.MutableIntList;
import unnamed.ProtobufList;
import unnamed.MutableCheck;
import unnamed.CodedInputStream2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.Internal;
import unnamed.Numbered;
import unnamed.ArgumentChecks;
import unnamed.EnumValueResolver;

public final class ZPlatformUIProto {

  public static final class ZPAction extends GeneratedMessageLite implements ZPActionOrBuilder {
    public static final int ACTIONKEY_FIELD_NUMBER = 1;
    public static final int ANIMATION_FIELD_NUMBER = 5;
    public static final int DATATYPES_FIELD_NUMBER = 8;
    public static final int DEFINEDACTION_FIELD_NUMBER = 7;
    public static final int META_FIELD_NUMBER = 6;
    public static final int NATIVEACTIONS_FIELD_NUMBER = 4;
    public static final int NAVIGATIONIDS_FIELD_NUMBER = 3;
    public static final int UIACTIONTYPE_FIELD_NUMBER = 2;
    private static final ZPAction DEFAULT_INSTANCE = new ZPAction();
    private static final Converter dataTypes_converter_ = new Converter<Integer, ZPActionDataType>() {
      @Override
      public ZPActionDataType convert(Integer number) {
        ZPActionDataType type = ZPActionDataType.forNumber(number);
        if (type == null) {
          type = ZPActionDataType.UNRECOGNIZED;
        }

        return type;
      }
    };
    private static volatile Parser PARSER;
    private int dataTypesMemoizedSerializedSize;
    private ZPAnimation animation_;
    private ZPActionMeta meta_;
    private int definedAction_;
    private String actionKey_;
    private ProtobufList navigationIDs_ = emptyProtobufList();
    private ProtobufList nativeActions_ = emptyProtobufList();
    private int uiActionType_;
    private IntList dataTypes_;

    static {
      GeneratedMessageLite.registerDefaultInstance(ZPAction.class, DEFAULT_INSTANCE);
    }

    private ZPAction() {
      this.actionKey_ = "";
      this.dataTypes_ = emptyIntList();
    }

    public static ZPAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static ZPAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPAction parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPAction parseFrom(ByteStringValue data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPAction parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPAction parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPAction parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPAction parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPAction parseFrom(CodedInputStream2 input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPAction parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ZPAction action) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(action);
    }

    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new ZPAction();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          Object[] objects = {"actionKey_", "uiActionType_", "navigationIDs_", "nativeActions_",
              ZPNativeAction.class, "animation_", "meta_", "definedAction_", "dataTypes_"};
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\0\b\0\0\u0001\b\b\0\u0003\0\u0001\u0208\u0002\f\u0003\u021a\u0004\u001b\u0005\t\u0006\t\u0007\f\b,",
              objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser parser = PARSER;
          if (parser == null) {
            synchronized (ZPAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new MessageParser();
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          break;
        default:
          Errors.unsupported();
          break;
      }
      return null;
    }

    @Override
    public ByteStringValue getActionKeyBytes() {
      return ByteStringValue.copyFromUtf8(actionKey_);
    }

    @Override
    public ByteStringValue getNavigationIDsBytes(int index) {
      return ByteStringValue.copyFromUtf8((String) navigationIDs_.get(index));
    }

    private void ensureDataTypesIsMutable() {
      IntList current = this.dataTypes_;
      if (!((MutableCheck) current).isMutable) {
        this.dataTypes_ = GeneratedMessageLite.mutableCopy(current);
      }
    }

    private void ensureNativeActionsIsMutable() {
      ProtobufList current = this.nativeActions_;
      if (!((MutableCheck) current).isMutable) {
        this.nativeActions_ = GeneratedMessageLite.mutableCopy(current);
      }
    }

    private void ensureNavigationIDsIsMutable() {
      ProtobufList current = this.navigationIDs_;
      if (!((MutableCheck) current).isMutable) {
        this.navigationIDs_ = GeneratedMessageLite.mutableCopy(current);
      }
    }

    private void setActionKeyBytes(ByteStringValue value) {
      actionKey_ = Utf8Strings.checkedUtf8(value, value);
    }

    private void setActionKey(String value) {
      value.getClass();
      this.actionKey_ = value;
    }

    private void clearActionKey() {
      actionKey_ = getDefaultInstance().getActionKey();
    }

    private void clearUiActionType() {
      uiActionType_ = 0;
    }

    private void addNavigationIDs(String value) {
      value.getClass();
      ensureNavigationIDsIsMutable();
      navigationIDs_.add(value);
    }

    private void addNavigationIDsBytes(ByteStringValue value) {
      value.getClass();
      Internal.checkByteStringIsUtf8(value);
      ensureNavigationIDsIsMutable();
      navigationIDs_.add(value.toStringUtf8());
    }

    private void addAllNavigationIDs(Iterable<String> values) {
      ensureNavigationIDsIsMutable();
      Internal.addAll(values, navigationIDs_);
    }

    private void setNavigationIDs(int index, String value) {
      value.getClass();
      ensureNavigationIDsIsMutable();
      navigationIDs_.set(index, value);
    }

    private void clearNavigationIDs() {
      navigationIDs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addNativeActions(ZPNativeAction action) {
      action.getClass();
      ensureNativeActionsIsMutable();
      nativeActions_.add(action);
    }

    private void addNativeActions(ZPNativeAction.Builder builder) {
      ensureNativeActionsIsMutable();
      nativeActions_.add((ZPNativeAction) builder.build());
    }

    private void addNativeActions(int index, ZPNativeAction action) {
      action.getClass();
      ensureNativeActionsIsMutable();
      nativeActions_.add(index, action);
    }

    private void addNativeActions(int index, ZPNativeAction.Builder builder) {
      ensureNativeActionsIsMutable();
      nativeActions_.add(index, (ZPNativeAction) builder.build());
    }

    private void addAllNativeActions(Iterable<? extends ZPNativeAction> values) {
      ensureNativeActionsIsMutable();
      Internal.addAll(values, nativeActions_);
    }

    private void setNativeActions(int index, ZPNativeAction action) {
      action.getClass();
      ensureNativeActionsIsMutable();
      nativeActions_.set(index, action);
    }

    private void setNativeActions(int index, ZPNativeAction.Builder builder) {
      ensureNativeActionsIsMutable();
      nativeActions_.set(index, (ZPNativeAction) builder.build());
    }

    private void removeNativeActions(int index) {
      ensureNativeActionsIsMutable();
      nativeActions_.remove(index);
    }

    private void clearNativeActions() {
      nativeActions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void setAnimation(ZPAnimation value) {
      value.getClass();
      this.animation_ = value;
    }

    private void setAnimation(ZPAnimation.Builder builder) {
      animation_ = (ZPAnimation) builder.build();
    }

    private void mergeAnimation(ZPAnimation value) {
      value.getClass();
      ZPAnimation current = this.animation_;
      if (current != null && current != ZPAnimation.getDefaultInstance()) {
        this.animation_ = (ZPAnimation) ((ZPAnimation.Builder) ZPAnimation.newBuilder(this.animation_)
            .mergeFrom(value)).buildPartial();
        return;
      }
      this.animation_ = value;
    }

    private void clearAnimation() {
      animation_ = null;
    }

    private void setMeta(ZPActionMeta value) {
      value.getClass();
      this.meta_ = value;
    }

    private void setMeta(ZPActionMeta.Builder builder) {
      meta_ = (ZPActionMeta) builder.build();
    }

    private void mergeMeta(ZPActionMeta value) {
      value.getClass();
      ZPActionMeta current = this.meta_;
      if (current != null && current != ZPActionMeta.getDefaultInstance()) {
        this.meta_ = (ZPActionMeta) ((ZPActionMeta.Builder) ZPActionMeta.newBuilder(this.meta_).mergeFrom(value))
            .buildPartial();
        return;
      }
      this.meta_ = value;
    }

    private void clearMeta() {
      meta_ = null;
    }

    private void setDefinedAction(ZPDefinedAction action) {
      action.getClass();
      definedAction_ = action.getNumber();
    }

    private void setDefinedActionValue(int value) {
      this.definedAction_ = value;
    }

    private void clearDefinedAction() {
      definedAction_ = 0;
    }

    private void addDataTypes(ZPActionDataType type) {
      type.getClass();
      ensureDataTypesIsMutable();
      ((MutableIntList) dataTypes_).addInt(type.getNumber());
    }

    private void addDataTypesValue(int value) {
      ensureDataTypesIsMutable();
      ((MutableIntList) dataTypes_).addInt(value);
    }

    private void addAllDataTypes(Iterable<? extends ZPActionDataType> values) {
      ensureDataTypesIsMutable();
      for (ZPActionDataType type : values) {
        ((MutableIntList) dataTypes_).addInt(type.getNumber());
      }
    }

    private void addAllDataTypesValue(Iterable<Integer> values) {
      ensureDataTypesIsMutable();
      for (Integer value : values) {
        int intValue = value;
        ((MutableIntList) dataTypes_).addInt(intValue);
      }
    }

    private void setDataTypes(int index, ZPActionDataType type) {
      type.getClass();
      ensureDataTypesIsMutable();
      ((MutableIntList) dataTypes_).setInt(index, type.getNumber());
    }

    private void setDataTypesValue(int index, int value) {
      ensureDataTypesIsMutable();
      ((MutableIntList) dataTypes_).setInt(index, value);
    }

    private void clearDataTypes() {
      dataTypes_ = GeneratedMessageLite.emptyIntList();
    }
  }

  public interface ZPNativeActionOrBuilder extends MessageStateOrBuilder {
    @Override
    MessageLite2 getDefaultInstanceForType();

    String getNativeActionKey();

    ZPNativeAction.ZPNativeActionType getNativeActionType();

    int getNativeActionTypeValue();

    ByteStringValue getNativeActionKeyBytes();

    @Override
    boolean isInitialized();
  }

  public static final class ZPNativeAction extends GeneratedMessageLite implements ZPNativeActionOrBuilder {
    public static final int NATIVEACTIONKEY_FIELD_NUMBER = 1;
    public static final int NATIVEACTIONTYPE_FIELD_NUMBER = 2;
    private static final ZPNativeAction DEFAULT_INSTANCE = new ZPNativeAction();
    private static volatile Parser PARSER;
    private int nativeActionType_;
    private String nativeActionKey_;

    static {
      GeneratedMessageLite.registerDefaultInstance(ZPNativeAction.class, DEFAULT_INSTANCE);
    }

    private ZPNativeAction() {
      this.nativeActionKey_ = "";
    }

    public static ZPNativeAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static ZPNativeAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPNativeAction parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPNativeAction parseFrom(ByteStringValue data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPNativeAction parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPNativeAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPNativeAction parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPNativeAction parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPNativeAction parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPNativeAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPNativeAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPNativeAction parseFrom(CodedInputStream2 input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPNativeAction parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ZPNativeAction action) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(action);
    }

    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new ZPNativeAction();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          Object[] objects = {"nativeActionKey_", "nativeActionType_"};
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\f", objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser parser = PARSER;
          if (parser == null) {
            synchronized (ZPNativeAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new MessageParser();
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          break;
        default:
          Errors.unsupported();
          break;
      }
      return null;
    }

    @Override
    public String getNativeActionKey() {
      return nativeActionKey_;
    }

    @Override
    public ByteStringValue getNativeActionKeyBytes() {
      return ByteStringValue.copyFromUtf8(nativeActionKey_);
    }

    private void setNativeActionKey(String value) {
      value.getClass();
      this.nativeActionKey_ = value;
    }

    private void setNativeActionKeyBytes(ByteStringValue value) {
      nativeActionKey_ = Utf8Strings.checkedUtf8(value, value);
    }

    private void clearNativeActionKey() {
      nativeActionKey_ = getDefaultInstance().getNativeActionKey();
    }

    @Override
    public ZPNativeActionType getNativeActionType() {
      ZPNativeActionType type = ZPNativeActionType.forNumber(nativeActionType_);
      return type == null ? ZPNativeActionType.UNRECOGNIZED : type;
    }

    @Override
    public int getNativeActionTypeValue() {
      return nativeActionType_;
    }

    private void setNativeActionType(ZPNativeActionType type) {
      type.getClass();
      nativeActionType_ = type.getNumber();
    }

    private void setNativeActionTypeValue(int value) {
      this.nativeActionType_ = value;
    }

    private void clearNativeActionType() {
      nativeActionType_ = 0;
    }

    public enum ZPNativeActionType implements Numbered {
      imagePicker(0),
      documentPicker(1),
      cameraPicker(2),
      videoPicker(3),
      share(4),
      documentPreview(5),
      documentWriter(6),
      appSetting(7),
      gpsSetting(8),
      speechRecognizer(9),
      UNRECOGNIZED(-1);

      public static final int appSetting_VALUE = 7;
      public static final int cameraPicker_VALUE = 2;
      public static final int documentPicker_VALUE = 1;
      public static final int documentPreview_VALUE = 5;
      public static final int documentWriter_VALUE = 6;
      public static final int gpsSetting_VALUE = 8;
      public static final int imagePicker_VALUE = 0;
      public static final int share_VALUE = 4;
      public static final int speechRecognizer_VALUE = 9;
      public static final int videoPicker_VALUE = 3;
      public static final EnumValueResolver valueMap = new EnumValueResolver() {
        @Override
        public ZPNativeActionType findValueByNumber(int number) {
          return ZPNativeActionType.forNumber(number);
        }
      };
      public final int number;

      ZPNativeActionType(int number) {
        this.number = number;
      }

      public static EnumValueResolver internalGetValueMap() {
        return valueMap;
      }

      public static EnumVerifier internalGetVerifier() {
        return ZPNativeActionTypeVerifier.verifier;
      }

      @Deprecated
      public static ZPNativeActionType valueOf(int number) {
        return forNumber(number);
      }

      public static ZPNativeActionType forNumber(int number) {
        switch(number) {
        case 0:
          return imagePicker;
        case 1:
          return documentPicker;
        case 2:
          return cameraPicker;
        case 3:
          return videoPicker;
        case 4:
          return share;
        case 5:
          return documentPreview;
        case 6:
          return documentWriter;
        case 7:
          return appSetting;
        case 8:
          return gpsSetting;
        case 9:
          return speechRecognizer;
        default:
          return null;
        }
      }

      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          ArgumentChecks.fail("Can't get the number of an unknown enum value.");
          return 0;
        } else {
          return this.number;
        }
      }

      public static final class ZPNativeActionTypeVerifier implements EnumVerifier {
        public static final EnumVerifier verifier = new ZPNativeActionTypeVerifier();

        @Override
        public boolean isInRange(int number) {
          return ZPNativeActionType.forNumber(number) != null;
        }
      }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ZPNativeActionOrBuilder {
      public Builder() {
        super(ZPNativeAction.DEFAULT_INSTANCE);
      }

      @Override
      public String getNativeActionKey() {
        return ((ZPNativeAction)this.instance).getNativeActionKey();
      }

      public Builder setNativeActionKey(String value) {
        this.copyOnWrite();
        ((ZPNativeAction)this.instance).setNativeActionKey(value);
        return this;
      }

      @Override
      public ByteStringValue getNativeActionKeyBytes() {
        return ((ZPNativeAction)this.instance).getNativeActionKeyBytes();
      }

      public Builder setNativeActionKeyBytes(ByteStringValue value) {
        this.copyOnWrite();
        ((ZPNativeAction)this.instance).setNativeActionKeyBytes(value);
        return this;
      }

      public Builder clearNativeActionKey() {
        this.copyOnWrite();
        ((ZPNativeAction)this.instance).clearNativeActionKey();
        return this;
      }

      public Builder clearNativeActionType() {
        this.copyOnWrite();
        ((ZPNativeAction)this.instance).clearNativeActionType();
        return this;
      }

      @Override
      public ZPNativeActionType getNativeActionType() {
        return ((ZPNativeAction)this.instance).getNativeActionType();
      }

      @Override
      public int getNativeActionTypeValue() {
        return ((ZPNativeAction)this.instance).getNativeActionTypeValue();
      }

      public Builder setNativeActionType(ZPNativeActionType type) {
        this.copyOnWrite();
        ((ZPNativeAction)this.instance).setNativeActionType(type);
        return this;
      }

      public Builder setNativeActionTypeValue(int value) {
        this.copyOnWrite();
        ((ZPNativeAction)this.instance).setNativeActionTypeValue(value);
        return this;
      }
    }
  }
}
