package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;
import unnamed.ByteStringValue;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;

public final class ZPlatformUIProto {

    /**
     * Read-only view shared by ZPScreen and its Builder, so readers can take either without caring
     * which one they hold.
     */
    public interface ZPScreenOrBuilder extends
            MessageStateOrBuilder {

        @Override
        MessageLite2 getDefaultInstanceForType();

        String getRUid();
        /**
         * The String and ByteStringValue accessors read and write the same field. Setting one
         * replaces what the other returns.
         */
        ByteStringValue
                getRUidBytes();

        String getUid();
        ByteStringValue
                getUidBytes();

        java.util.List<ZPSegment> getSegmentsList();
        ZPSegment getSegments(int index);
        int getSegmentsCount();

        /**
         * For message fields, has* is the only way to tell an unset field from one set to an empty
         * message. The getter alone cannot show the difference.
         */
        boolean hasPassOnAction();
        ZPAction getPassOnAction();

        int getTypeOfrenderValue();
        ZPScreen.ZPRenderType getTypeOfrender();

        int getScreenTypeValue();
        ZPlatformUIProtoConstants.ZPScreenType getScreenType();

        int getScrollAnimationTypeValue();
        ZPScreen.ZPScrollAnimationType getScrollAnimationType();

        String getModule();
        ByteStringValue
                getModuleBytes();

        boolean hasConfiguration();
        ZPScreen.ZPScreenConfiguration getConfiguration();

        @Override
        boolean isInitialized();
    }

    /**
     * Every accessor on Builder is implemented by casting its instance to this class, so that
     * instance must always be a ZPScreen.
     */
    public  static final class ZPScreen extends
            GeneratedMessageLite implements
            ZPScreenOrBuilder {
        /**
         * Shared empty message that backs every new Builder. No code should write to it.
         */
        private static final ZPScreen DEFAULT_INSTANCE = new ZPScreen();

        /**
         * Mutators copy the wrapped message on write, then delegate to it.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements
                ZPScreenOrBuilder {
            public Builder() {
                // Every new Builder starts from the one shared default, so that default must never
                // be mutated directly. The copy step in each mutator protects it.
                super(ZPScreen.DEFAULT_INSTANCE);
            }


            @Override
            public String getRUid() {
                return ((ZPScreen) instance).getRUid();
            }
            @Override
            public ByteStringValue
            getRUidBytes() {
                return ((ZPScreen) instance).getRUidBytes();
            }
            public Builder setRUid(
                    String value) {
                // copyOnWrite must run before the delegate call on every mutator. Otherwise a
                // message already returned by build() would be changed in place, along with
                // everyone holding it.
                copyOnWrite();
                ((ZPScreen) instance).setRUid(value);
                return this;
            }
            public Builder setRUidBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPScreen) instance).setRUidBytes(value);
                return this;
            }

            @Override
            public String getUid() {
                return ((ZPScreen) instance).getUid();
            }
            @Override
            public ByteStringValue
            getUidBytes() {
                return ((ZPScreen) instance).getUidBytes();
            }
            public Builder setUid(
                    String value) {
                copyOnWrite();
                ((ZPScreen) instance).setUid(value);
                return this;
            }
            public Builder setUidBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPScreen) instance).setUidBytes(value);
                return this;
            }

            @Override
            public java.util.List<ZPSegment> getSegmentsList() {
                // The instance's list is wrapped read-only so callers cannot change segments
                // without going through copyOnWrite, which would let a change reach a message that
                // build() already returned.
                return java.util.Collections.unmodifiableList(
                        ((ZPScreen) instance).getSegmentsList());
            }
            @Override
            public int getSegmentsCount() {
                return ((ZPScreen) instance).getSegmentsCount();
            }
            @Override
            public ZPSegment getSegments(int index) {
                return ((ZPScreen) instance).getSegments(index);
            }
            public Builder setSegments(
                    int index, ZPSegment value) {
                copyOnWrite();
                ((ZPScreen) instance).setSegments(index, value);
                return this;
            }
            public Builder setSegments(
                    int index, ZPSegment.Builder builderForValue) {
                copyOnWrite();
                ((ZPScreen) instance).setSegments(index, builderForValue);
                return this;
            }
            public Builder addSegments(ZPSegment value) {
                copyOnWrite();
                ((ZPScreen) instance).addSegments(value);
                return this;
            }
            public Builder addSegments(
                    int index, ZPSegment value) {
                copyOnWrite();
                ((ZPScreen) instance).addSegments(index, value);
                return this;
            }
            public Builder addSegments(
                    ZPSegment.Builder builderForValue) {
                copyOnWrite();
                ((ZPScreen) instance).addSegments(builderForValue);
                return this;
            }
            public Builder addSegments(
                    int index, ZPSegment.Builder builderForValue) {
                copyOnWrite();
                ((ZPScreen) instance).addSegments(index, builderForValue);
                return this;
            }
            public Builder addAllSegments(
                    Iterable<? extends ZPSegment> values) {
                copyOnWrite();
                ((ZPScreen) instance).addAllSegments(values);
                return this;
            }
            /**
             * Leaves the list empty, so getSegmentsCount() returns 0 afterwards.
             */
            public Builder clearSegments() {
                copyOnWrite();
                ((ZPScreen) instance).clearSegments();
                return this;
            }
            public Builder removeSegments(int index) {
                copyOnWrite();
                ((ZPScreen) instance).removeSegments(index);
                return this;
            }

            @Override
            public boolean hasPassOnAction() {
                return ((ZPScreen) instance).hasPassOnAction();
            }
            @Override
            public ZPAction getPassOnAction() {
                return ((ZPScreen) instance).getPassOnAction();
            }
            public Builder setPassOnAction(ZPAction value) {
                copyOnWrite();
                ((ZPScreen) instance).setPassOnAction(value);
                return this;
            }
            public Builder setPassOnAction(
                    ZPAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPScreen) instance).setPassOnAction(builderForValue);
                return this;
            }
            /**
             * Merging combines the given action with any action already set. Use setPassOnAction
             * to replace it outright.
             */
            public Builder mergePassOnAction(ZPAction value) {
                copyOnWrite();
                ((ZPScreen) instance).mergePassOnAction(value);
                return this;
            }
            public Builder clearPassOnAction() {  copyOnWrite();
                ((ZPScreen) instance).clearPassOnAction();
                return this;
            }

            @Override
            public int getTypeOfrenderValue() {
                return ((ZPScreen) instance).getTypeOfrenderValue();
            }
            /**
             * The int form stores the number as given, without going through ZPRenderType. The
             * enum getter and the Value getter can then describe the same field differently.
             */
            public Builder setTypeOfrenderValue(int value) {
                copyOnWrite();
                ((ZPScreen) instance).setTypeOfrenderValue(value);
                return this;
            }
            @Override
            public ZPRenderType getTypeOfrender() {
                return ((ZPScreen) instance).getTypeOfrender();
            }
            public Builder setTypeOfrender(ZPRenderType value) {
                copyOnWrite();
                ((ZPScreen) instance).setTypeOfrender(value);
                return this;
            }
            /**
             * Clearing returns the enum field to its zero number, the same state as a Builder that
             * never set it.
             */
            public Builder clearTypeOfrender() {
                copyOnWrite();
                ((ZPScreen) instance).clearTypeOfrender();
                return this;
            }

            @Override
            public int getScreenTypeValue() {
                return ((ZPScreen) instance).getScreenTypeValue();
            }
            public Builder setScreenTypeValue(int value) {
                copyOnWrite();
                ((ZPScreen) instance).setScreenTypeValue(value);
                return this;
            }
            @Override
            public ZPlatformUIProtoConstants.ZPScreenType getScreenType() {
                return ((ZPScreen) instance).getScreenType();
            }
            public Builder setScreenType(ZPlatformUIProtoConstants.ZPScreenType value) {
                copyOnWrite();
                ((ZPScreen) instance).setScreenType(value);
                return this;
            }
            public Builder clearScreenType() {
                copyOnWrite();
                ((ZPScreen) instance).clearScreenType();
                return this;
            }

            @Override
            public int getScrollAnimationTypeValue() {
                return ((ZPScreen) instance).getScrollAnimationTypeValue();
            }
            public Builder setScrollAnimationTypeValue(int value) {
                copyOnWrite();
                ((ZPScreen) instance).setScrollAnimationTypeValue(value);
                return this;
            }
            @Override
            public ZPScrollAnimationType getScrollAnimationType() {
                return ((ZPScreen) instance).getScrollAnimationType();
            }
            public Builder setScrollAnimationType(ZPScrollAnimationType value) {
                copyOnWrite();
                ((ZPScreen) instance).setScrollAnimationType(value);
                return this;
            }
            public Builder clearScrollAnimationType() {
                copyOnWrite();
                ((ZPScreen) instance).clearScrollAnimationType();
                return this;
            }

            @Override
            public String getModule() {
                return ((ZPScreen) instance).getModule();
            }
            @Override
            public ByteStringValue
            getModuleBytes() {
                return ((ZPScreen) instance).getModuleBytes();
            }
            public Builder setModule(
                    String value) {
                copyOnWrite();
                ((ZPScreen) instance).setModule(value);
                return this;
            }
            public Builder setModuleBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPScreen) instance).setModuleBytes(value);
                return this;
            }

            @Override
            public boolean hasConfiguration() {
                return ((ZPScreen) instance).hasConfiguration();
            }
            @Override
            public ZPScreenConfiguration getConfiguration() {
                return ((ZPScreen) instance).getConfiguration();
            }
            public Builder setConfiguration(ZPScreenConfiguration value) {
                copyOnWrite();
                ((ZPScreen) instance).setConfiguration(value);
                return this;
            }
            public Builder setConfiguration(
                    ZPScreenConfiguration.Builder builderForValue) {
                copyOnWrite();
                ((ZPScreen) instance).setConfiguration(builderForValue);
                return this;
            }
            public Builder mergeConfiguration(ZPScreenConfiguration value) {
                copyOnWrite();
                ((ZPScreen) instance).mergeConfiguration(value);
                return this;
            }
            public Builder clearConfiguration() {  copyOnWrite();
                ((ZPScreen) instance).clearConfiguration();
                return this;
            }
        }
    }

}
