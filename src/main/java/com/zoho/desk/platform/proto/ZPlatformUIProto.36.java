package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;
import java.util.List;
import unnamed.ByteStringValue;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.RepeatedFieldList;

public final class ZPlatformUIProto {

    public interface ZPFontStyleOrBuilder extends MessageStateOrBuilder {
        @Override
        MessageLite2 getDefaultInstanceForType();

        String getFontName();

        /**
         * The Bytes form returns the same field as getFontName, as raw bytes instead of a String.
         */
        ByteStringValue getFontNameBytes();

        int getFontSize();

        String getFontStyleUid();

        ByteStringValue getFontStyleUidBytes();

        ZPlatformUIProtoConstants.ZPFontWeightType getFontWeight();

        /**
         * The Value form returns the raw enum number, so a number with no matching constant can
         * still be read here. getFontWeight maps that same number to a constant.
         */
        int getFontWeightValue();

        @Override
        boolean isInitialized();
    }

    public interface ZPColorRGBOrBuilder extends MessageStateOrBuilder {
        /**
         * Alpha is a float, while the red, green and blue channels are ints, so the two scales
         * must be converted separately.
         */
        float getA();

        int getB();

        String getColorUid();

        ByteStringValue getColorUidBytes();

        @Override
        MessageLite2 getDefaultInstanceForType();

        int getG();

        int getR();

        String getRUid();

        ByteStringValue getRUidBytes();

        @Override
        boolean isInitialized();
    }

    public interface ZPNavigationOrBuilder extends MessageStateOrBuilder {
        ZPNavigation.ZPNavigationConfiguration getConfiguration();

        @Override
        MessageLite2 getDefaultInstanceForType();

        String getDestinationId();

        ByteStringValue getDestinationIdBytes();

        String getNavigationKey();

        ByteStringValue getNavigationKeyBytes();

        String getNavigationUid();

        ByteStringValue getNavigationUidBytes();

        ZPNavigation.ZPPresentationStyle getPresentationStyle();

        int getPresentationStyleValue();

        ZPNavigation.ZPTransitionStyle getTransitionStyle();

        int getTransitionStyleValue();

        ZPNavigation.ZPTransitionType getTransitionType();

        int getTransitionTypeValue();

        /**
         * Configuration is a message field: check hasConfiguration to tell an unset field from one
         * that was set to its default.
         */
        boolean hasConfiguration();

        @Override
        boolean isInitialized();
    }

    public interface ZPScreenOrBuilder extends MessageStateOrBuilder {
        ZPScreen.ZPScreenConfiguration getConfiguration();

        @Override
        MessageLite2 getDefaultInstanceForType();

        String getModule();

        ByteStringValue getModuleBytes();

        ZPAction getPassOnAction();

        String getRUid();

        ByteStringValue getRUidBytes();

        ZPlatformUIProtoConstants.ZPScreenType getScreenType();

        int getScreenTypeValue();

        ZPScreen.ZPScrollAnimationType getScrollAnimationType();

        int getScrollAnimationTypeValue();

        /**
         * The index must lie between 0 and getSegmentsCount() - 1.
         */
        ZPSegment getSegments(int index);

        int getSegmentsCount();

        List<ZPSegment> getSegmentsList();

        ZPScreen.ZPRenderType getTypeOfrender();

        int getTypeOfrenderValue();

        String getUid();

        ByteStringValue getUidBytes();

        boolean hasConfiguration();

        boolean hasPassOnAction();

        @Override
        boolean isInitialized();
    }

    public interface ZPScreenStateOrBuilder extends MessageStateOrBuilder {
        /**
         * Read the container segment only after hasContainerSegment tells you whether it was set.
         */
        ZPSegment getContainerSegment();

        @Override
        MessageLite2 getDefaultInstanceForType();

        ZPlatformUIProtoConstants.ZPUIStateType getUiState();

        int getUiStateValue();

        boolean hasContainerSegment();

        @Override
        boolean isInitialized();
    }

    public interface ZPPatternOrBuilder extends MessageStateOrBuilder {
        @Override
        MessageLite2 getDefaultInstanceForType();

        String getPatternUid();

        ByteStringValue getPatternUidBytes();

        ZPItem getPatterns(int index);

        int getPatternsCount();

        List<ZPItem> getPatternsList();

        @Override
        boolean isInitialized();
    }

    /**
     * The top-level message. It groups the screens, navigations, UI states, patterns, both color
     * palettes and the font styles, each kept as its own repeated list.
     */
    public static final class ZPApp extends
            GeneratedMessageLite implements
            ZPAppOrBuilder {

        /**
         * Every repeated field starts as an empty list, so an unset field reads as a zero-length
         * list and a count of 0, never as null.
         */
        private RepeatedFieldList<ZPColorRGB> darkColors_ = emptyProtobufList();
        private RepeatedFieldList<ZPNavigation> navigations_ = emptyProtobufList();
        private RepeatedFieldList<ZPScreenState> uiStates_ = emptyProtobufList();
        private RepeatedFieldList<ZPPattern> uiPatterns_ = emptyProtobufList();
        /**
         * The light and dark palettes hold the same element type, so a color entry has the same
         * shape in either list.
         */
        private RepeatedFieldList<ZPColorRGB> lightColors_ = emptyProtobufList();
        private RepeatedFieldList<ZPFontStyle> fontStyles_ = emptyProtobufList();

        private RepeatedFieldList<ZPScreen> screens_ = emptyProtobufList();

        @Override
        public List<ZPScreen> getScreensList() {
            return screens_;
        }

        /**
         * The OrBuilder view hands back the same list object as getScreensList, only typed more
         * loosely; no copy is made, so both views always show the same elements.
         */
        public List<? extends ZPScreenOrBuilder> getScreensOrBuilderList() {
            return screens_;
        }

        @Override
        public int getScreensCount() {
            return screens_.size();
        }

        @Override
        public ZPScreen getScreens(int index) {
            // The index must lie between 0 and getScreensCount() - 1; every indexed getter in this
            // class passes it straight to the list with no check of its own.
            return screens_.get(index);
        }

        public ZPScreenOrBuilder getScreensOrBuilder(
                int index) {
            return screens_.get(index);
        }

        /**
         * The dark palette is read only through these OrBuilder accessors, while the light palette
         * below also has list, count and indexed getters.
         */
        public List<? extends ZPColorRGBOrBuilder>
        getDarkColorsOrBuilderList() {
            return darkColors_;
        }

        public ZPColorRGBOrBuilder getDarkColorsOrBuilder(
                int index) {
            return darkColors_.get(index);
        }

        @Override
        public List<ZPNavigation> getNavigationsList() {
            return navigations_;
        }

        public List<? extends ZPNavigationOrBuilder>
        getNavigationsOrBuilderList() {
            return navigations_;
        }

        @Override
        public int getNavigationsCount() {
            return navigations_.size();
        }

        @Override
        public ZPNavigation getNavigations(int index) {
            return navigations_.get(index);
        }

        public ZPNavigationOrBuilder getNavigationsOrBuilder(
                int index) {
            return navigations_.get(index);
        }

        @Override
        public List<ZPScreenState> getUiStatesList() {
            return uiStates_;
        }

        public List<? extends ZPScreenStateOrBuilder>
        getUiStatesOrBuilderList() {
            return uiStates_;
        }

        @Override
        public int getUiStatesCount() {
            return uiStates_.size();
        }

        @Override
        public ZPScreenState getUiStates(int index) {
            return uiStates_.get(index);
        }

        public ZPScreenStateOrBuilder getUiStatesOrBuilder(
                int index) {
            return uiStates_.get(index);
        }

        @Override
        public List<ZPPattern> getUiPatternsList() {
            return uiPatterns_;
        }

        public List<? extends ZPPatternOrBuilder>
        getUiPatternsOrBuilderList() {
            return uiPatterns_;
        }

        @Override
        public int getUiPatternsCount() {
            return uiPatterns_.size();
        }

        @Override
        public ZPPattern getUiPatterns(int index) {
            return uiPatterns_.get(index);
        }

        public ZPPatternOrBuilder getUiPatternsOrBuilder(
                int index) {
            return uiPatterns_.get(index);
        }

        @Override
        public List<ZPColorRGB> getLightColorsList() {
            return lightColors_;
        }

        public List<? extends ZPColorRGBOrBuilder>
        getLightColorsOrBuilderList() {
            return lightColors_;
        }

        @Override
        public int getLightColorsCount() {
            return lightColors_.size();
        }

        @Override
        public ZPColorRGB getLightColors(int index) {
            return lightColors_.get(index);
        }

        public ZPColorRGBOrBuilder getLightColorsOrBuilder(
                int index) {
            return lightColors_.get(index);
        }

        @Override
        public List<ZPFontStyle> getFontStylesList() {
            return fontStyles_;
        }

        public List<? extends ZPFontStyleOrBuilder>
        getFontStylesOrBuilderList() {
            return fontStyles_;
        }

        @Override
        public int getFontStylesCount() {
            return fontStyles_.size();
        }

        @Override
        public ZPFontStyle getFontStyles(int index) {
            return fontStyles_.get(index);
        }

        public ZPFontStyleOrBuilder getFontStylesOrBuilder(
                int index) {
            return fontStyles_.get(index);
        }

    }
}
