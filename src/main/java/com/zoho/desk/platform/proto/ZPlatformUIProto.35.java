package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.ListHelper;
import unnamed.ManagedList;
import unnamed.MessageLite2;
import unnamed.MessageParser;
import unnamed.MessageParserImpl;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.ProtoParseException;
import unnamed.ProtobufList;

public final class ZPlatformUIProto {
  public interface ZPConditionalStyleOrBuilder extends MessageStateOrBuilder {
    @Override
    MessageLite2 getDefaultInstanceForType();

    ZPConditionalOption getOptions(int index);

    int getOptionsCount();

    List<ZPConditionalOption> getOptionsList();

    String getUid();

    ByteStringValue getUidBytes();

    @Override
    boolean isInitialized();
  }

  public interface ZPAnimationPatternOrBuilder extends MessageStateOrBuilder {
    ZPAnimation getAnimation();

    String getAnimationUid();

    ByteStringValue getAnimationUidBytes();

    @Override
    MessageLite2 getDefaultInstanceForType();

    boolean hasAnimation();

    @Override
    boolean isInitialized();
  }

  public static final class ZPApp
      extends GeneratedMessageLite
      implements ZPAppOrBuilder {
    private static volatile MessageParser PARSER;

    public static final int SCREENS_FIELD_NUMBER = 1;

    public static final int UIPATTERNS_FIELD_NUMBER = 5;

    public static final int UISTATES_FIELD_NUMBER = 7;

    private static final ZPApp DEFAULT_INSTANCE = new ZPApp();

    static {
      GeneratedMessageLite.registerDefaultInstance(ZPApp.class, DEFAULT_INSTANCE);
    }

    public static ZPApp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static ZPApp parseFrom(byte[] data) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPApp parseFrom(ByteBuffer data) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPApp parseFrom(ByteStringValue data) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ZPApp parseFrom(InputStream input) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPApp parseFrom(CodedInputStream2 input) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPApp parseFrom(byte[] data,
        ExtensionRegistryLite2 extensionRegistry) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPApp parseFrom(ByteBuffer data,
        ExtensionRegistryLite2 extensionRegistry) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPApp parseFrom(ByteStringValue data,
        ExtensionRegistryLite2 extensionRegistry) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ZPApp parseFrom(InputStream input,
        ExtensionRegistryLite2 extensionRegistry) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPApp parseDelimitedFrom(InputStream input) throws ProtoParseException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ZPApp parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite2 extensionRegistry) throws ProtoParseException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ZPApp parseFrom(CodedInputStream2 input,
        ExtensionRegistryLite2 extensionRegistry) throws ProtoParseException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ZPApp prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private ZPApp() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);

        case SET_MEMOIZED_IS_INITIALIZED:
        return null;

        case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
            "screens_",
            ZPScreen.class,
            "darkColors_",
            ZPColorRGB.class,
            "lightColors_",
            ZPColorRGB.class,
            "fontStyles_",
            ZPFontStyle.class,
            "uiPatterns_",
            ZPPattern.class,
            "navigations_",
            ZPNavigation.class,
            "uiStates_",
            ZPScreenState.class,
            "conditionalStyles_",
            ZPConditionalStyle.class,
            "animations_",
            ZPAnimationPattern.class,
        };
        return GeneratedMessageLite.newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\t\u0000\u0000\u0001\t\t\u0000\t\u0000\u0001\u001b\u0002\u001b\u0003\u001b\u0004\u001b\u0005\u001b\u0006\u001b\u0007\u001b\b\u001b\t\u001b",
            objects);

        case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;

        case GET_PARSER:
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ZPApp.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new MessageParserImpl();
              PARSER = parser;
            }
          }
        }
        return parser;

        case NEW_MUTABLE_INSTANCE:
        return new ZPApp();

        case NEW_BUILDER:
        return new Builder();

        default:
        Errors.unsupportedOperation();
      }
      return null;
    }

    private ProtobufList screens_ =
        GeneratedMessageLite.emptyProtobufList();

    // Replaces the shared immutable list with a mutable copy before the first change.
    @SuppressWarnings("unused")
    private void ensureScreensIsMutable() {
      ProtobufList tmp = screens_;
      if (!((ManagedList) tmp).isMutable) {
        screens_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    @SuppressWarnings("unused")
    private void setScreens(
        int index, ZPScreen value) {
      value.getClass();
      ensureScreensIsMutable();
      screens_.set(index, value);
    }

    @SuppressWarnings("unused")
    private void setScreens(
        int index, ZPScreen.Builder builderForValue) {
      ensureScreensIsMutable();
      screens_.set(index, (ZPScreen) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addScreens(ZPScreen value) {
      value.getClass();
      ensureScreensIsMutable();
      screens_.add(value);
    }

    @SuppressWarnings("unused")
    private void addScreens(
        int index, ZPScreen value) {
      value.getClass();
      ensureScreensIsMutable();
      screens_.add(index, value);
    }

    @SuppressWarnings("unused")
    private void addScreens(
        ZPScreen.Builder builderForValue) {
      ensureScreensIsMutable();
      screens_.add((ZPScreen) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addScreens(
        int index, ZPScreen.Builder builderForValue) {
      ensureScreensIsMutable();
      screens_.add(index, (ZPScreen) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAllScreens(
        Iterable<? extends ZPScreen> values) {
      ensureScreensIsMutable();
      ListHelper.addAll(values, screens_);
    }

    @SuppressWarnings("unused")
    private void clearScreens() {
      screens_ = GeneratedMessageLite.emptyProtobufList();
    }

    @SuppressWarnings("unused")
    private void removeScreens(int index) {
      ensureScreensIsMutable();
      screens_.remove(index);
    }

    private ProtobufList darkColors_ =
        GeneratedMessageLite.emptyProtobufList();

    @Override
    public List<ZPColorRGB> getDarkColorsList() {
      return darkColors_;
    }

    @Override
    public int getDarkColorsCount() {
      return darkColors_.size();
    }

    @Override
    public ZPColorRGB getDarkColors(int index) {
      return (ZPColorRGB) darkColors_.get(index);
    }

    @SuppressWarnings("unused")
    private void ensureDarkColorsIsMutable() {
      ProtobufList tmp = darkColors_;
      if (!((ManagedList) tmp).isMutable) {
        darkColors_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    @SuppressWarnings("unused")
    private void setDarkColors(
        int index, ZPColorRGB value) {
      value.getClass();
      ensureDarkColorsIsMutable();
      darkColors_.set(index, value);
    }

    @SuppressWarnings("unused")
    private void setDarkColors(
        int index, ZPColorRGB.Builder builderForValue) {
      ensureDarkColorsIsMutable();
      darkColors_.set(index, (ZPColorRGB) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addDarkColors(ZPColorRGB value) {
      value.getClass();
      ensureDarkColorsIsMutable();
      darkColors_.add(value);
    }

    @SuppressWarnings("unused")
    private void addDarkColors(
        int index, ZPColorRGB value) {
      value.getClass();
      ensureDarkColorsIsMutable();
      darkColors_.add(index, value);
    }

    @SuppressWarnings("unused")
    private void addDarkColors(
        ZPColorRGB.Builder builderForValue) {
      ensureDarkColorsIsMutable();
      darkColors_.add((ZPColorRGB) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addDarkColors(
        int index, ZPColorRGB.Builder builderForValue) {
      ensureDarkColorsIsMutable();
      darkColors_.add(index, (ZPColorRGB) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAllDarkColors(
        Iterable<? extends ZPColorRGB> values) {
      ensureDarkColorsIsMutable();
      ListHelper.addAll(values, darkColors_);
    }

    @SuppressWarnings("unused")
    private void clearDarkColors() {
      darkColors_ = GeneratedMessageLite.emptyProtobufList();
    }

    @SuppressWarnings("unused")
    private void removeDarkColors(int index) {
      ensureDarkColorsIsMutable();
      darkColors_.remove(index);
    }

    private ProtobufList lightColors_ =
        GeneratedMessageLite.emptyProtobufList();

    @SuppressWarnings("unused")
    private void ensureLightColorsIsMutable() {
      ProtobufList tmp = lightColors_;
      if (!((ManagedList) tmp).isMutable) {
        lightColors_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    @SuppressWarnings("unused")
    private void setLightColors(
        int index, ZPColorRGB value) {
      value.getClass();
      ensureLightColorsIsMutable();
      lightColors_.set(index, value);
    }

    @SuppressWarnings("unused")
    private void setLightColors(
        int index, ZPColorRGB.Builder builderForValue) {
      ensureLightColorsIsMutable();
      lightColors_.set(index, (ZPColorRGB) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addLightColors(ZPColorRGB value) {
      value.getClass();
      ensureLightColorsIsMutable();
      lightColors_.add(value);
    }

    @SuppressWarnings("unused")
    private void addLightColors(
        int index, ZPColorRGB value) {
      value.getClass();
      ensureLightColorsIsMutable();
      lightColors_.add(index, value);
    }

    @SuppressWarnings("unused")
    private void addLightColors(
        ZPColorRGB.Builder builderForValue) {
      ensureLightColorsIsMutable();
      lightColors_.add((ZPColorRGB) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addLightColors(
        int index, ZPColorRGB.Builder builderForValue) {
      ensureLightColorsIsMutable();
      lightColors_.add(index, (ZPColorRGB) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAllLightColors(
        Iterable<? extends ZPColorRGB> values) {
      ensureLightColorsIsMutable();
      ListHelper.addAll(values, lightColors_);
    }

    @SuppressWarnings("unused")
    private void clearLightColors() {
      lightColors_ = GeneratedMessageLite.emptyProtobufList();
    }

    @SuppressWarnings("unused")
    private void removeLightColors(int index) {
      ensureLightColorsIsMutable();
      lightColors_.remove(index);
    }

    private ProtobufList fontStyles_ =
        GeneratedMessageLite.emptyProtobufList();

    @SuppressWarnings("unused")
    private void ensureFontStylesIsMutable() {
      ProtobufList tmp = fontStyles_;
      if (!((ManagedList) tmp).isMutable) {
        fontStyles_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    @SuppressWarnings("unused")
    private void setFontStyles(
        int index, ZPFontStyle value) {
      value.getClass();
      ensureFontStylesIsMutable();
      fontStyles_.set(index, value);
    }

    @SuppressWarnings("unused")
    private void setFontStyles(
        int index, ZPFontStyle.Builder builderForValue) {
      ensureFontStylesIsMutable();
      fontStyles_.set(index, (ZPFontStyle) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addFontStyles(ZPFontStyle value) {
      value.getClass();
      ensureFontStylesIsMutable();
      fontStyles_.add(value);
    }

    @SuppressWarnings("unused")
    private void addFontStyles(
        int index, ZPFontStyle value) {
      value.getClass();
      ensureFontStylesIsMutable();
      fontStyles_.add(index, value);
    }

    @SuppressWarnings("unused")
    private void addFontStyles(
        ZPFontStyle.Builder builderForValue) {
      ensureFontStylesIsMutable();
      fontStyles_.add((ZPFontStyle) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addFontStyles(
        int index, ZPFontStyle.Builder builderForValue) {
      ensureFontStylesIsMutable();
      fontStyles_.add(index, (ZPFontStyle) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAllFontStyles(
        Iterable<? extends ZPFontStyle> values) {
      ensureFontStylesIsMutable();
      ListHelper.addAll(values, fontStyles_);
    }

    @SuppressWarnings("unused")
    private void clearFontStyles() {
      fontStyles_ = GeneratedMessageLite.emptyProtobufList();
    }

    @SuppressWarnings("unused")
    private void removeFontStyles(int index) {
      ensureFontStylesIsMutable();
      fontStyles_.remove(index);
    }

    private ProtobufList uiPatterns_ =
        GeneratedMessageLite.emptyProtobufList();

    @SuppressWarnings("unused")
    private void ensureUiPatternsIsMutable() {
      ProtobufList tmp = uiPatterns_;
      if (!((ManagedList) tmp).isMutable) {
        uiPatterns_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    @SuppressWarnings("unused")
    private void setUiPatterns(
        int index, ZPPattern value) {
      value.getClass();
      ensureUiPatternsIsMutable();
      uiPatterns_.set(index, value);
    }

    @SuppressWarnings("unused")
    private void setUiPatterns(
        int index, ZPPattern.Builder builderForValue) {
      ensureUiPatternsIsMutable();
      uiPatterns_.set(index, (ZPPattern) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addUiPatterns(ZPPattern value) {
      value.getClass();
      ensureUiPatternsIsMutable();
      uiPatterns_.add(value);
    }

    @SuppressWarnings("unused")
    private void addUiPatterns(
        int index, ZPPattern value) {
      value.getClass();
      ensureUiPatternsIsMutable();
      uiPatterns_.add(index, value);
    }

    @SuppressWarnings("unused")
    private void addUiPatterns(
        ZPPattern.Builder builderForValue) {
      ensureUiPatternsIsMutable();
      uiPatterns_.add((ZPPattern) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addUiPatterns(
        int index, ZPPattern.Builder builderForValue) {
      ensureUiPatternsIsMutable();
      uiPatterns_.add(index, (ZPPattern) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAllUiPatterns(
        Iterable<? extends ZPPattern> values) {
      ensureUiPatternsIsMutable();
      ListHelper.addAll(values, uiPatterns_);
    }

    @SuppressWarnings("unused")
    private void clearUiPatterns() {
      uiPatterns_ = GeneratedMessageLite.emptyProtobufList();
    }

    @SuppressWarnings("unused")
    private void removeUiPatterns(int index) {
      ensureUiPatternsIsMutable();
      uiPatterns_.remove(index);
    }

    private ProtobufList navigations_ =
        GeneratedMessageLite.emptyProtobufList();

    @SuppressWarnings("unused")
    private void ensureNavigationsIsMutable() {
      ProtobufList tmp = navigations_;
      if (!((ManagedList) tmp).isMutable) {
        navigations_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    @SuppressWarnings("unused")
    private void setNavigations(
        int index, ZPNavigation value) {
      value.getClass();
      ensureNavigationsIsMutable();
      navigations_.set(index, value);
    }

    @SuppressWarnings("unused")
    private void setNavigations(
        int index, ZPNavigation.Builder builderForValue) {
      ensureNavigationsIsMutable();
      navigations_.set(index, (ZPNavigation) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addNavigations(ZPNavigation value) {
      value.getClass();
      ensureNavigationsIsMutable();
      navigations_.add(value);
    }

    @SuppressWarnings("unused")
    private void addNavigations(
        int index, ZPNavigation value) {
      value.getClass();
      ensureNavigationsIsMutable();
      navigations_.add(index, value);
    }

    @SuppressWarnings("unused")
    private void addNavigations(
        ZPNavigation.Builder builderForValue) {
      ensureNavigationsIsMutable();
      navigations_.add((ZPNavigation) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addNavigations(
        int index, ZPNavigation.Builder builderForValue) {
      ensureNavigationsIsMutable();
      navigations_.add(index, (ZPNavigation) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAllNavigations(
        Iterable<? extends ZPNavigation> values) {
      ensureNavigationsIsMutable();
      ListHelper.addAll(values, navigations_);
    }

    @SuppressWarnings("unused")
    private void clearNavigations() {
      navigations_ = GeneratedMessageLite.emptyProtobufList();
    }

    @SuppressWarnings("unused")
    private void removeNavigations(int index) {
      ensureNavigationsIsMutable();
      navigations_.remove(index);
    }

    private ProtobufList uiStates_ =
        GeneratedMessageLite.emptyProtobufList();

    @SuppressWarnings("unused")
    private void ensureUiStatesIsMutable() {
      ProtobufList tmp = uiStates_;
      if (!((ManagedList) tmp).isMutable) {
        uiStates_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    @SuppressWarnings("unused")
    private void setUiStates(
        int index, ZPScreenState value) {
      value.getClass();
      ensureUiStatesIsMutable();
      uiStates_.set(index, value);
    }

    @SuppressWarnings("unused")
    private void setUiStates(
        int index, ZPScreenState.Builder builderForValue) {
      ensureUiStatesIsMutable();
      uiStates_.set(index, (ZPScreenState) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addUiStates(ZPScreenState value) {
      value.getClass();
      ensureUiStatesIsMutable();
      uiStates_.add(value);
    }

    @SuppressWarnings("unused")
    private void addUiStates(
        int index, ZPScreenState value) {
      value.getClass();
      ensureUiStatesIsMutable();
      uiStates_.add(index, value);
    }

    @SuppressWarnings("unused")
    private void addUiStates(
        ZPScreenState.Builder builderForValue) {
      ensureUiStatesIsMutable();
      uiStates_.add((ZPScreenState) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addUiStates(
        int index, ZPScreenState.Builder builderForValue) {
      ensureUiStatesIsMutable();
      uiStates_.add(index, (ZPScreenState) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAllUiStates(
        Iterable<? extends ZPScreenState> values) {
      ensureUiStatesIsMutable();
      ListHelper.addAll(values, uiStates_);
    }

    @SuppressWarnings("unused")
    private void clearUiStates() {
      uiStates_ = GeneratedMessageLite.emptyProtobufList();
    }

    @SuppressWarnings("unused")
    private void removeUiStates(int index) {
      ensureUiStatesIsMutable();
      uiStates_.remove(index);
    }

    private ProtobufList conditionalStyles_ =
        GeneratedMessageLite.emptyProtobufList();

    @Override
    public List<ZPConditionalStyle> getConditionalStylesList() {
      return conditionalStyles_;
    }

    public List<? extends ZPConditionalStyleOrBuilder> getConditionalStylesOrBuilderList() {
      return conditionalStyles_;
    }

    @Override
    public int getConditionalStylesCount() {
      return conditionalStyles_.size();
    }

    @Override
    public ZPConditionalStyle getConditionalStyles(int index) {
      return (ZPConditionalStyle) conditionalStyles_.get(index);
    }

    public ZPConditionalStyleOrBuilder getConditionalStylesOrBuilder(int index) {
      return (ZPConditionalStyleOrBuilder) conditionalStyles_.get(index);
    }

    @SuppressWarnings("unused")
    private void ensureConditionalStylesIsMutable() {
      ProtobufList tmp = conditionalStyles_;
      if (!((ManagedList) tmp).isMutable) {
        conditionalStyles_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    @SuppressWarnings("unused")
    private void setConditionalStyles(
        int index, ZPConditionalStyle value) {
      value.getClass();
      ensureConditionalStylesIsMutable();
      conditionalStyles_.set(index, value);
    }

    @SuppressWarnings("unused")
    private void setConditionalStyles(
        int index, ZPConditionalStyle.Builder builderForValue) {
      ensureConditionalStylesIsMutable();
      conditionalStyles_.set(index, (ZPConditionalStyle) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addConditionalStyles(ZPConditionalStyle value) {
      value.getClass();
      ensureConditionalStylesIsMutable();
      conditionalStyles_.add(value);
    }

    @SuppressWarnings("unused")
    private void addConditionalStyles(
        int index, ZPConditionalStyle value) {
      value.getClass();
      ensureConditionalStylesIsMutable();
      conditionalStyles_.add(index, value);
    }

    @SuppressWarnings("unused")
    private void addConditionalStyles(
        ZPConditionalStyle.Builder builderForValue) {
      ensureConditionalStylesIsMutable();
      conditionalStyles_.add((ZPConditionalStyle) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addConditionalStyles(
        int index, ZPConditionalStyle.Builder builderForValue) {
      ensureConditionalStylesIsMutable();
      conditionalStyles_.add(index, (ZPConditionalStyle) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAllConditionalStyles(
        Iterable<? extends ZPConditionalStyle> values) {
      ensureConditionalStylesIsMutable();
      ListHelper.addAll(values, conditionalStyles_);
    }

    @SuppressWarnings("unused")
    private void clearConditionalStyles() {
      conditionalStyles_ = GeneratedMessageLite.emptyProtobufList();
    }

    @SuppressWarnings("unused")
    private void removeConditionalStyles(int index) {
      ensureConditionalStylesIsMutable();
      conditionalStyles_.remove(index);
    }

    private ProtobufList animations_ =
        GeneratedMessageLite.emptyProtobufList();

    @Override
    public List<ZPAnimationPattern> getAnimationsList() {
      return animations_;
    }

    public List<? extends ZPAnimationPatternOrBuilder> getAnimationsOrBuilderList() {
      return animations_;
    }

    @Override
    public int getAnimationsCount() {
      return animations_.size();
    }

    @Override
    public ZPAnimationPattern getAnimations(int index) {
      return (ZPAnimationPattern) animations_.get(index);
    }

    public ZPAnimationPatternOrBuilder getAnimationsOrBuilder(int index) {
      return (ZPAnimationPatternOrBuilder) animations_.get(index);
    }

    @SuppressWarnings("unused")
    private void ensureAnimationsIsMutable() {
      ProtobufList tmp = animations_;
      if (!((ManagedList) tmp).isMutable) {
        animations_ =
            GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    @SuppressWarnings("unused")
    private void setAnimations(
        int index, ZPAnimationPattern value) {
      value.getClass();
      ensureAnimationsIsMutable();
      animations_.set(index, value);
    }

    @SuppressWarnings("unused")
    private void setAnimations(
        int index, ZPAnimationPattern.Builder builderForValue) {
      ensureAnimationsIsMutable();
      animations_.set(index, (ZPAnimationPattern) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAnimations(ZPAnimationPattern value) {
      value.getClass();
      ensureAnimationsIsMutable();
      animations_.add(value);
    }

    @SuppressWarnings("unused")
    private void addAnimations(
        int index, ZPAnimationPattern value) {
      value.getClass();
      ensureAnimationsIsMutable();
      animations_.add(index, value);
    }

    @SuppressWarnings("unused")
    private void addAnimations(
        ZPAnimationPattern.Builder builderForValue) {
      ensureAnimationsIsMutable();
      animations_.add((ZPAnimationPattern) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAnimations(
        int index, ZPAnimationPattern.Builder builderForValue) {
      ensureAnimationsIsMutable();
      animations_.add(index, (ZPAnimationPattern) builderForValue.build());
    }

    @SuppressWarnings("unused")
    private void addAllAnimations(
        Iterable<? extends ZPAnimationPattern> values) {
      ensureAnimationsIsMutable();
      ListHelper.addAll(values, animations_);
    }

    @SuppressWarnings("unused")
    private void clearAnimations() {
      animations_ = GeneratedMessageLite.emptyProtobufList();
    }

    @SuppressWarnings("unused")
    private void removeAnimations(int index) {
      ensureAnimationsIsMutable();
      animations_.remove(index);
    }
  }
}
