package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;
import java.util.Collections;
import java.util.List;

import unnamed.EnumValueResolver;
import unnamed.EnumVerifier;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.Numbered;
import unnamed.Logger8;

public final class ZPlatformUIProto {

    /**
     * A message made only of nine repeated fields. Changes are made through Builder, and reads
     * through ZPAppOrBuilder.
     */
    public static final class ZPApp extends
            GeneratedMessageLite implements ZPAppOrBuilder {

        // Every mutator copies the shared message before changing it and delegates to it.
        public static final class Builder extends
                GeneratedMessageLite.Builder implements ZPAppOrBuilder {
            public Builder() {
                // Every Builder starts from the single shared DEFAULT_INSTANCE. That is why no
                // mutator may touch instance before calling copyOnWrite.
                super(ZPApp.DEFAULT_INSTANCE);
            }

            @Override
            public List<ZPPattern> getUiPatternsList() {
                // Returned read-only, so callers cannot change the list without going through the
                // add, set, remove and clear methods, which call copyOnWrite first. Getters skip
                // copyOnWrite because they only read.
                return Collections.unmodifiableList(
                        ((ZPApp)instance).getUiPatternsList());
            }
            @Override
            public int getUiPatternsCount() {
                return ((ZPApp)instance).getUiPatternsCount();
            }
            @Override
            public ZPPattern getUiPatterns(int index) {
                // Reads the current message directly, with no copy and no index check in this
                // class.
                return ((ZPApp)instance).getUiPatterns(index);
            }
            public Builder setUiPatterns(
                    int index, ZPPattern value) {
                // instance is read only after copyOnWrite. The change therefore lands on the
                // builder's own message and not on DEFAULT_INSTANCE, which every new Builder
                // starts from. Keep this order in every mutator below.
                copyOnWrite();
                ((ZPApp) instance).setUiPatterns(index, value);
                return this;
            }
            public Builder setUiPatterns(
                    int index, ZPPattern.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).setUiPatterns(index,
                        builderForValue);
                return this;
            }
            public Builder addUiPatterns(ZPPattern value) {
                copyOnWrite();
                ((ZPApp) instance).addUiPatterns(value);
                return this;
            }
            public Builder addUiPatterns(
                    int index, ZPPattern value) {
                copyOnWrite();
                ((ZPApp) instance).addUiPatterns(index, value);
                return this;
            }
            public Builder addUiPatterns(
                    ZPPattern.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addUiPatterns(builderForValue);
                return this;
            }
            public Builder addUiPatterns(
                    int index, ZPPattern.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addUiPatterns(index,
                        builderForValue);
                return this;
            }
            public Builder addAllUiPatterns(
                    Iterable<? extends ZPPattern> values) {
                copyOnWrite();
                ((ZPApp) instance).addAllUiPatterns(values);
                return this;
            }
            public Builder clearUiPatterns() {
                copyOnWrite();
                ((ZPApp) instance).clearUiPatterns();
                return this;
            }
            public Builder removeUiPatterns(int index) {
                copyOnWrite();
                ((ZPApp) instance).removeUiPatterns(index);
                return this;
            }

            @Override
            public List<ZPScreenState> getUiStatesList() {
                return Collections.unmodifiableList(
                        ((ZPApp)instance).getUiStatesList());
            }
            @Override
            public int getUiStatesCount() {
                return ((ZPApp)instance).getUiStatesCount();
            }
            @Override
            public ZPScreenState getUiStates(int index) {
                return ((ZPApp)instance).getUiStates(index);
            }
            public Builder setUiStates(
                    int index, ZPScreenState value) {
                copyOnWrite();
                ((ZPApp) instance).setUiStates(index, value);
                return this;
            }
            public Builder setUiStates(
                    int index, ZPScreenState.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).setUiStates(index,
                        builderForValue);
                return this;
            }
            public Builder addUiStates(ZPScreenState value) {
                copyOnWrite();
                ((ZPApp) instance).addUiStates(value);
                return this;
            }
            public Builder addUiStates(
                    int index, ZPScreenState value) {
                copyOnWrite();
                ((ZPApp) instance).addUiStates(index, value);
                return this;
            }
            public Builder addUiStates(
                    ZPScreenState.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addUiStates(builderForValue);
                return this;
            }
            public Builder addUiStates(
                    int index, ZPScreenState.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addUiStates(index,
                        builderForValue);
                return this;
            }
            public Builder addAllUiStates(
                    Iterable<? extends ZPScreenState> values) {
                copyOnWrite();
                ((ZPApp) instance).addAllUiStates(values);
                return this;
            }
            public Builder clearUiStates() {
                copyOnWrite();
                ((ZPApp) instance).clearUiStates();
                return this;
            }
            public Builder removeUiStates(int index) {
                copyOnWrite();
                ((ZPApp) instance).removeUiStates(index);
                return this;
            }

            @Override
            public List<ZPScreen> getScreensList() {
                return Collections.unmodifiableList(
                        ((ZPApp)instance).getScreensList());
            }
            @Override
            public int getScreensCount() {
                return ((ZPApp)instance).getScreensCount();
            }
            @Override
            public ZPScreen getScreens(int index) {
                return ((ZPApp)instance).getScreens(index);
            }
            public Builder setScreens(
                    int index, ZPScreen value) {
                copyOnWrite();
                ((ZPApp) instance).setScreens(index, value);
                return this;
            }
            public Builder setScreens(
                    int index, ZPScreen.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).setScreens(index,
                        builderForValue);
                return this;
            }
            public Builder addScreens(ZPScreen value) {
                copyOnWrite();
                ((ZPApp) instance).addScreens(value);
                return this;
            }
            public Builder addScreens(
                    int index, ZPScreen value) {
                copyOnWrite();
                ((ZPApp) instance).addScreens(index, value);
                return this;
            }
            public Builder addScreens(
                    ZPScreen.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addScreens(builderForValue);
                return this;
            }
            public Builder addScreens(
                    int index, ZPScreen.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addScreens(index,
                        builderForValue);
                return this;
            }
            public Builder addAllScreens(
                    Iterable<? extends ZPScreen> values) {
                copyOnWrite();
                ((ZPApp) instance).addAllScreens(values);
                return this;
            }
            public Builder clearScreens() {
                copyOnWrite();
                ((ZPApp) instance).clearScreens();
                return this;
            }
            public Builder removeScreens(int index) {
                copyOnWrite();
                ((ZPApp) instance).removeScreens(index);
                return this;
            }

            @Override
            public List<ZPNavigation> getNavigationsList() {
                return Collections.unmodifiableList(
                        ((ZPApp)instance).getNavigationsList());
            }
            @Override
            public int getNavigationsCount() {
                return ((ZPApp)instance).getNavigationsCount();
            }
            @Override
            public ZPNavigation getNavigations(int index) {
                return ((ZPApp)instance).getNavigations(index);
            }
            public Builder setNavigations(
                    int index, ZPNavigation value) {
                copyOnWrite();
                ((ZPApp) instance).setNavigations(index, value);
                return this;
            }
            public Builder setNavigations(
                    int index, ZPNavigation.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).setNavigations(index,
                        builderForValue);
                return this;
            }
            public Builder addNavigations(ZPNavigation value) {
                copyOnWrite();
                ((ZPApp) instance).addNavigations(value);
                return this;
            }
            public Builder addNavigations(
                    int index, ZPNavigation value) {
                copyOnWrite();
                ((ZPApp) instance).addNavigations(index, value);
                return this;
            }
            public Builder addNavigations(
                    ZPNavigation.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addNavigations(builderForValue);
                return this;
            }
            public Builder addNavigations(
                    int index, ZPNavigation.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addNavigations(index,
                        builderForValue);
                return this;
            }
            public Builder addAllNavigations(
                    Iterable<? extends ZPNavigation> values) {
                copyOnWrite();
                ((ZPApp) instance).addAllNavigations(values);
                return this;
            }
            public Builder clearNavigations() {
                copyOnWrite();
                ((ZPApp) instance).clearNavigations();
                return this;
            }
            public Builder removeNavigations(int index) {
                copyOnWrite();
                ((ZPApp) instance).removeNavigations(index);
                return this;
            }

            @Override
            public List<ZPFontStyle> getFontStylesList() {
                return Collections.unmodifiableList(
                        ((ZPApp)instance).getFontStylesList());
            }
            @Override
            public int getFontStylesCount() {
                return ((ZPApp)instance).getFontStylesCount();
            }
            @Override
            public ZPFontStyle getFontStyles(int index) {
                return ((ZPApp)instance).getFontStyles(index);
            }
            public Builder setFontStyles(
                    int index, ZPFontStyle value) {
                copyOnWrite();
                ((ZPApp) instance).setFontStyles(index, value);
                return this;
            }
            public Builder setFontStyles(
                    int index, ZPFontStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).setFontStyles(index,
                        builderForValue);
                return this;
            }
            public Builder addFontStyles(ZPFontStyle value) {
                copyOnWrite();
                ((ZPApp) instance).addFontStyles(value);
                return this;
            }
            public Builder addFontStyles(
                    int index, ZPFontStyle value) {
                copyOnWrite();
                ((ZPApp) instance).addFontStyles(index, value);
                return this;
            }
            public Builder addFontStyles(
                    ZPFontStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addFontStyles(builderForValue);
                return this;
            }
            public Builder addFontStyles(
                    int index, ZPFontStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addFontStyles(index,
                        builderForValue);
                return this;
            }
            public Builder addAllFontStyles(
                    Iterable<? extends ZPFontStyle> values) {
                copyOnWrite();
                ((ZPApp) instance).addAllFontStyles(values);
                return this;
            }
            public Builder clearFontStyles() {
                copyOnWrite();
                ((ZPApp) instance).clearFontStyles();
                return this;
            }
            public Builder removeFontStyles(int index) {
                copyOnWrite();
                ((ZPApp) instance).removeFontStyles(index);
                return this;
            }

            @Override
            public List<ZPAnimationPattern> getAnimationsList() {
                return Collections.unmodifiableList(
                        ((ZPApp)instance).getAnimationsList());
            }
            @Override
            public int getAnimationsCount() {
                return ((ZPApp)instance).getAnimationsCount();
            }
            @Override
            public ZPAnimationPattern getAnimations(int index) {
                return ((ZPApp)instance).getAnimations(index);
            }
            public Builder setAnimations(
                    int index, ZPAnimationPattern value) {
                copyOnWrite();
                ((ZPApp) instance).setAnimations(index, value);
                return this;
            }
            public Builder setAnimations(
                    int index, ZPAnimationPattern.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).setAnimations(index,
                        builderForValue);
                return this;
            }
            public Builder addAnimations(ZPAnimationPattern value) {
                copyOnWrite();
                ((ZPApp) instance).addAnimations(value);
                return this;
            }
            public Builder addAnimations(
                    int index, ZPAnimationPattern value) {
                copyOnWrite();
                ((ZPApp) instance).addAnimations(index, value);
                return this;
            }
            public Builder addAnimations(
                    ZPAnimationPattern.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addAnimations(builderForValue);
                return this;
            }
            public Builder addAnimations(
                    int index, ZPAnimationPattern.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addAnimations(index,
                        builderForValue);
                return this;
            }
            public Builder addAllAnimations(
                    Iterable<? extends ZPAnimationPattern> values) {
                copyOnWrite();
                ((ZPApp) instance).addAllAnimations(values);
                return this;
            }
            public Builder clearAnimations() {
                copyOnWrite();
                ((ZPApp) instance).clearAnimations();
                return this;
            }
            public Builder removeAnimations(int index) {
                copyOnWrite();
                ((ZPApp) instance).removeAnimations(index);
                return this;
            }

            /**
             * Light and dark colors are separate lists of the same type. Each mutator touches only
             * its own list, so if entries must match by index across the two, the caller has to
             * keep them paired.
             */
            @Override
            public List<ZPColorRGB> getLightColorsList() {
                return Collections.unmodifiableList(
                        ((ZPApp)instance).getLightColorsList());
            }
            @Override
            public int getLightColorsCount() {
                return ((ZPApp)instance).getLightColorsCount();
            }
            @Override
            public ZPColorRGB getLightColors(int index) {
                return ((ZPApp)instance).getLightColors(index);
            }
            public Builder setLightColors(
                    int index, ZPColorRGB value) {
                copyOnWrite();
                ((ZPApp) instance).setLightColors(index, value);
                return this;
            }
            public Builder setLightColors(
                    int index, ZPColorRGB.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).setLightColors(index,
                        builderForValue);
                return this;
            }
            public Builder addLightColors(ZPColorRGB value) {
                copyOnWrite();
                ((ZPApp) instance).addLightColors(value);
                return this;
            }
            public Builder addLightColors(
                    int index, ZPColorRGB value) {
                copyOnWrite();
                ((ZPApp) instance).addLightColors(index, value);
                return this;
            }
            public Builder addLightColors(
                    ZPColorRGB.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addLightColors(builderForValue);
                return this;
            }
            public Builder addLightColors(
                    int index, ZPColorRGB.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addLightColors(index,
                        builderForValue);
                return this;
            }
            public Builder addAllLightColors(
                    Iterable<? extends ZPColorRGB> values) {
                copyOnWrite();
                ((ZPApp) instance).addAllLightColors(values);
                return this;
            }
            public Builder clearLightColors() {
                copyOnWrite();
                ((ZPApp) instance).clearLightColors();
                return this;
            }
            public Builder removeLightColors(int index) {
                copyOnWrite();
                ((ZPApp) instance).removeLightColors(index);
                return this;
            }

            @Override
            public List<ZPColorRGB> getDarkColorsList() {
                return Collections.unmodifiableList(
                        ((ZPApp)instance).getDarkColorsList());
            }
            @Override
            public int getDarkColorsCount() {
                return ((ZPApp)instance).getDarkColorsCount();
            }
            @Override
            public ZPColorRGB getDarkColors(int index) {
                return ((ZPApp)instance).getDarkColors(index);
            }
            public Builder setDarkColors(
                    int index, ZPColorRGB value) {
                copyOnWrite();
                ((ZPApp) instance).setDarkColors(index, value);
                return this;
            }
            public Builder setDarkColors(
                    int index, ZPColorRGB.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).setDarkColors(index,
                        builderForValue);
                return this;
            }
            public Builder addDarkColors(ZPColorRGB value) {
                copyOnWrite();
                ((ZPApp) instance).addDarkColors(value);
                return this;
            }
            public Builder addDarkColors(
                    int index, ZPColorRGB value) {
                copyOnWrite();
                ((ZPApp) instance).addDarkColors(index, value);
                return this;
            }
            public Builder addDarkColors(
                    ZPColorRGB.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addDarkColors(builderForValue);
                return this;
            }
            public Builder addDarkColors(
                    int index, ZPColorRGB.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addDarkColors(index,
                        builderForValue);
                return this;
            }
            public Builder addAllDarkColors(
                    Iterable<? extends ZPColorRGB> values) {
                copyOnWrite();
                ((ZPApp) instance).addAllDarkColors(values);
                return this;
            }
            public Builder clearDarkColors() {
                copyOnWrite();
                ((ZPApp) instance).clearDarkColors();
                return this;
            }
            public Builder removeDarkColors(int index) {
                copyOnWrite();
                ((ZPApp) instance).removeDarkColors(index);
                return this;
            }

            @Override
            public List<ZPConditionalStyle> getConditionalStylesList() {
                return Collections.unmodifiableList(
                        ((ZPApp)instance).getConditionalStylesList());
            }
            @Override
            public int getConditionalStylesCount() {
                return ((ZPApp)instance).getConditionalStylesCount();
            }
            @Override
            public ZPConditionalStyle getConditionalStyles(int index) {
                return ((ZPApp)instance).getConditionalStyles(index);
            }
            public Builder setConditionalStyles(
                    int index, ZPConditionalStyle value) {
                copyOnWrite();
                ((ZPApp) instance).setConditionalStyles(index, value);
                return this;
            }
            public Builder setConditionalStyles(
                    int index, ZPConditionalStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).setConditionalStyles(index,
                        builderForValue);
                return this;
            }
            public Builder addConditionalStyles(ZPConditionalStyle value) {
                copyOnWrite();
                ((ZPApp) instance).addConditionalStyles(value);
                return this;
            }
            public Builder addConditionalStyles(
                    int index, ZPConditionalStyle value) {
                copyOnWrite();
                ((ZPApp) instance).addConditionalStyles(index, value);
                return this;
            }
            public Builder addConditionalStyles(
                    ZPConditionalStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addConditionalStyles(builderForValue);
                return this;
            }
            public Builder addConditionalStyles(
                    int index, ZPConditionalStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPApp) instance).addConditionalStyles(index,
                        builderForValue);
                return this;
            }
            public Builder addAllConditionalStyles(
                    Iterable<? extends ZPConditionalStyle> values) {
                copyOnWrite();
                ((ZPApp) instance).addAllConditionalStyles(values);
                return this;
            }
            public Builder clearConditionalStyles() {
                copyOnWrite();
                ((ZPApp) instance).clearConditionalStyles();
                return this;
            }
            public Builder removeConditionalStyles(int index) {
                copyOnWrite();
                ((ZPApp) instance).removeConditionalStyles(index);
                return this;
            }
        }

        /**
         * Assigned once, in the static block, when ZPApp is initialized. The Builder constructor
         * reads this field, which triggers that initialization, so the field is set before any
         * Builder uses it.
         */
        private static final ZPApp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ZPApp();
        }

    }
    /**
     * Read-only view shared by ZPApp and its Builder. Code written against this interface works on
     * a built message or on one still being built.
     */
    public interface ZPAppOrBuilder extends
            MessageStateOrBuilder {

        List<ZPPattern>
        getUiPatternsList();
        ZPPattern getUiPatterns(int index);
        int getUiPatternsCount();

        List<ZPScreenState>
        getUiStatesList();
        ZPScreenState getUiStates(int index);
        int getUiStatesCount();

        List<ZPScreen>
        getScreensList();
        ZPScreen getScreens(int index);
        int getScreensCount();

        List<ZPNavigation>
        getNavigationsList();
        ZPNavigation getNavigations(int index);
        int getNavigationsCount();

        List<ZPFontStyle>
        getFontStylesList();
        ZPFontStyle getFontStyles(int index);
        int getFontStylesCount();

        List<ZPAnimationPattern>
        getAnimationsList();
        ZPAnimationPattern getAnimations(int index);
        int getAnimationsCount();

        List<ZPColorRGB>
        getLightColorsList();
        ZPColorRGB getLightColors(int index);
        int getLightColorsCount();

        List<ZPColorRGB>
        getDarkColorsList();
        ZPColorRGB getDarkColors(int index);
        int getDarkColorsCount();

        List<ZPConditionalStyle>
        getConditionalStylesList();
        ZPConditionalStyle getConditionalStyles(int index);
        int getConditionalStylesCount();

        @Override
        MessageLite2 getDefaultInstanceForType();

        @Override
        boolean isInitialized();

    }
    /**
     * Line path kinds with numbers 0..3. Only forNumber turns a number back into a constant.
     */
    public enum ZPLinePathType implements Numbered {
        noPath(0),
        linePath(1),
        dashPath(2),
        dotPath(3),
        /**
         * -1 only marks a number this enum does not list. forNumber never maps -1 back to it, and
         * getNumber reports 0 for it.
         */
        UNRECOGNIZED(-1);

        /**
         * Each constant equals the number passed to the matching enum constructor. Renumbering one
         * side without the other makes getNumber and these constants disagree.
         */
        public static final int noPath_VALUE = 0;
        public static final int linePath_VALUE = 1;
        public static final int dashPath_VALUE = 2;
        public static final int dotPath_VALUE = 3;


        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number of its own
            if (this == UNRECOGNIZED) {
                Logger8.error("Can't get the number of an unknown enum value.");
                // Returning 0 makes UNRECOGNIZED look like noPath: UNRECOGNIZED.getNumber() gives
                // 0, and forNumber(0) gives noPath. So the unknown value comes back as noPath
                // after a round trip. The error is only logged and nothing is thrown, so the
                // caller keeps running with 0.
                return 0;
            }
            return number;
        }
        /**
         * Deprecated alias with the same result as forNumber, including null for unknown numbers.
         * It takes an int, so it does not clash with the enum's own valueOf(String).
         */
        @Deprecated
        public static ZPLinePathType valueOf(int value) {
            return forNumber(value);
        }

        public static ZPLinePathType forNumber(int value) {
            // The cases, the constructor arguments and the _VALUE constants are three separate
            // copies of the same numbers. They have to be changed together.
            switch (value) {
                case 0: return noPath;
                case 1: return linePath;
                case 2: return dashPath;
                case 3: return dotPath;
                // UNRECOGNIZED is never returned, not even for -1. Any number outside 0..3 gives
                // null, so callers of forNumber, valueOf and valueMap must handle null.
                default: return null;
            }
        }

        /**
         * Returns the shared resolver. findValueByNumber gives null, not UNRECOGNIZED, for numbers
         * this enum does not list.
         */
        public static EnumValueResolver internalGetValueMap() {
            return valueMap;
        }
        public static final EnumValueResolver valueMap =
                new EnumValueResolver() {
                    @Override
                    public ZPLinePathType findValueByNumber(int number) {
                        return ZPLinePathType.forNumber(number);
                    }
                };

        public static EnumVerifier internalGetVerifier() {
            return ZPLinePathTypeVerifier.verifier;
        }

        public static final class ZPLinePathTypeVerifier implements
                EnumVerifier {
            public static final EnumVerifier verifier = new ZPLinePathTypeVerifier();
            @Override
            public boolean isInRange(int number) {
                // valueMap and this verifier both go through forNumber. A new constant therefore
                // needs a case there as well; without one, isInRange reports false for it and
                // valueMap resolves it to null.
                return ZPLinePathType.forNumber(number) != null;
            }
        }


        public final int number;

        private ZPLinePathType(int value) {
            // For UNRECOGNIZED this stores -1, which getNumber never returns.
            this.number = value;
        }
    }
    /**
     * Input kinds with numbers 0..10. The constant number also names a field, which is why the
     * stored number is kept in value.
     */
    public enum ZPInputType implements Numbered {
        text(0),
        number(1),
        email(2),
        web(3),
        datePicker(4),
        dateTimePicker(5),
        picker(6),
        phone(7),
        percent(8),
        decimal(9),
        currency(10),
        /**
         * Marks numbers outside 0..10. Its -1 is never returned by getNumber, and forNumber(-1)
         * gives null.
         */
        UNRECOGNIZED(-1);

        /**
         * Each constant equals the constructor argument of the enum constant with the same prefix.
         * It has to be kept in step with the switch in forNumber.
         */
        public static final int text_VALUE = 0;
        public static final int number_VALUE = 1;
        public static final int email_VALUE = 2;
        public static final int web_VALUE = 3;
        public static final int datePicker_VALUE = 4;
        public static final int dateTimePicker_VALUE = 5;
        public static final int picker_VALUE = 6;
        public static final int phone_VALUE = 7;
        public static final int percent_VALUE = 8;
        public static final int decimal_VALUE = 9;
        public static final int currency_VALUE = 10;


        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number of its own
            if (this == UNRECOGNIZED) {
                Logger8.error("Can't get the number of an unknown enum value.");
                // Same as in ZPLinePathType: UNRECOGNIZED.getNumber() gives 0, and forNumber(0)
                // gives text. The unknown value therefore comes back as text after a round trip
                // through its number.
                return 0;
            }
            return value;
        }
        /**
         * Same as forNumber, null included. This int overload sits beside the enum's built-in
         * valueOf(String).
         */
        @Deprecated
        public static ZPInputType valueOf(int value) {
            return forNumber(value);
        }

        public static ZPInputType forNumber(int value) {
            switch (value) {
                case 0: return text;
                case 1: return number;
                case 2: return email;
                case 3: return web;
                case 4: return datePicker;
                case 5: return dateTimePicker;
                case 6: return picker;
                case 7: return phone;
                case 8: return percent;
                case 9: return decimal;
                case 10: return currency;
                // Any number outside 0..10, -1 included, gives null rather than UNRECOGNIZED.
                default: return null;
            }
        }

        public static EnumValueResolver internalGetValueMap() {
            return valueMap;
        }
        public static final EnumValueResolver valueMap =
                new EnumValueResolver() {
                    @Override
                    public ZPInputType findValueByNumber(int number) {
                        // The int parameter number hides the enum constant number here, so the
                        // lookup uses the argument.
                        return ZPInputType.forNumber(number);
                    }
                };

        public static EnumVerifier internalGetVerifier() {
            return ZPInputTypeVerifier.verifier;
        }

        public static final class ZPInputTypeVerifier implements
                EnumVerifier {
            public static final EnumVerifier verifier = new ZPInputTypeVerifier();
            @Override
            public boolean isInRange(int number) {
                // The parameter number hides the constant number here too, so this checks the
                // argument and not ZPInputType.number.
                return ZPInputType.forNumber(number) != null;
            }
        }


        /**
         * Named value, not number, because enum constants are fields too and the constant number
         * already takes that name in this enum.
         */
        public final int value;

        private ZPInputType(int value) {
            this.value = value;
        }
    }
}
