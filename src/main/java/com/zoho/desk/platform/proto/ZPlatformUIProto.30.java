package com.zoho.desk.platform.proto;

import com.google.protobuf.GeneratedMessageLite;
import java.util.Collections;
import java.util.List;
import unnamed.ByteStringValue;

/**
 * Holder for the generated UI message types. It has no state of its own.
 */
public final class ZPlatformUIProto {

    /**
     * Message type for one segment. Instances are changed only through Builder, which edits its
     * own copy, so a built ZPSegment is never mutated by later builder calls.
     */
    public static final class ZPSegment extends GeneratedMessageLite implements ZPSegmentOrBuilder {
        private static final ZPSegment DEFAULT_INSTANCE = new ZPSegment();
        // Mutators copy the message on write, then delegate to its private setters.
        public static final class Builder extends GeneratedMessageLite.Builder implements ZPSegmentOrBuilder {
            public Builder() {
                // The builder starts out pointing at the shared default instance. Nothing may
                // write to it until copyOnWrite has swapped in a private copy, or every empty
                // ZPSegment would change with it.
                super(ZPSegment.DEFAULT_INSTANCE);
            }

            @Override
            public ZPSegmentAnimation getSegmentAnimation(int index) {
                // Getters read the current instance without copyOnWrite, so they allocate nothing
                // and reflect every mutation made so far.
                return ((ZPSegment)instance).getSegmentAnimation(index);
            }

            @Override
            public int getSegmentAnimationCount() {
                return ((ZPSegment)instance).getSegmentAnimationCount();
            }

            @Override
            public List<ZPSegmentAnimation> getSegmentAnimationList() {
                // The list is wrapped read-only because it belongs to the current instance, which
                // a built message may still share. Adding to it directly would skip copyOnWrite
                // and alter that message.
                return Collections.unmodifiableList(
                ((ZPSegment)instance).getSegmentAnimationList());
            }

            @Override
            public String getConditionalStyleUid() {
                return ((ZPSegment)instance).getConditionalStyleUid();
            }

            @Override
            public ByteStringValue getConditionalStyleUidBytes() {
                return ((ZPSegment)instance).getConditionalStyleUidBytes();
            }

            @Override
            public ZPAction getActions(int index) {
                return ((ZPSegment)instance).getActions(index);
            }

            @Override
            public int getActionsCount() {
                return ((ZPSegment)instance).getActionsCount();
            }

            @Override
            public List<ZPAction> getActionsList() {
                // Read-only for the same reason as the animation list: writes must go through the
                // builder methods.
                return Collections.unmodifiableList(
                ((ZPSegment)instance).getActionsList());
            }

            @Override
            public String getIncludePatternId() {
                return ((ZPSegment)instance).getIncludePatternId();
            }

            @Override
            public ByteStringValue getIncludePatternIdBytes() {
                return ((ZPSegment)instance).getIncludePatternIdBytes();
            }

            @Override
            public ZPlatformUIProtoConstants.ZPSegmentType getSegmentType() {
                return ((ZPSegment)instance).getSegmentType();
            }

            /**
             * Raw number behind getSegmentType. It stays readable even when no ZPSegmentType
             * constant matches it.
             */
            @Override
            public int getSegmentTypeValue() {
                return ((ZPSegment)instance).getSegmentTypeValue();
            }

            /**
             * Use this to tell an unset configuration apart from one that is set, since
             * getConfiguration alone does not show which.
             */
            @Override
            public boolean hasConfiguration() {
                return ((ZPSegment)instance).hasConfiguration();
            }

            @Override
            public ZPSegmentConfiguration getConfiguration() {
                return ((ZPSegment)instance).getConfiguration();
            }

            @Override
            public ZPItem getPatterns(int index) {
                return ((ZPSegment)instance).getPatterns(index);
            }

            @Override
            public int getPatternsCount() {
                return ((ZPSegment)instance).getPatternsCount();
            }

            @Override
            public List<ZPItem> getPatternsList() {
                // Read-only like the other list views, so pattern changes always pass through
                // copyOnWrite.
                return Collections.unmodifiableList(
                ((ZPSegment)instance).getPatternsList());
            }

            /**
             * Use this to tell an unset size attribute apart from a set one before relying on
             * getSegmentSizeAttribute.
             */
            @Override
            public boolean hasSegmentSizeAttribute() {
                return ((ZPSegment)instance).hasSegmentSizeAttribute();
            }

            @Override
            public ZPSizeAttribute getSegmentSizeAttribute() {
                return ((ZPSegment)instance).getSegmentSizeAttribute();
            }

            /**
             * Use this to tell an unset style apart from a set one before relying on getStyle.
             */
            @Override
            public boolean hasStyle() {
                return ((ZPSegment)instance).hasStyle();
            }

            @Override
            public ZPItemStyle getStyle() {
                return ((ZPSegment)instance).getStyle();
            }

            /**
             * This overload takes a builder instead of a message. The conversion happens in
             * ZPSegment after copyOnWrite, and it returns this so calls can be chained.
             */
            public Builder setSegmentAnimation(
                int index, ZPSegmentAnimation.Builder builderForValue) {
                // copyOnWrite must run before the delegate call in every mutator. Without it, the
                // change would land on the default instance or on a message already returned by
                // build().
                copyOnWrite();
                ((ZPSegment)instance).setSegmentAnimation(index, builderForValue);
                return this;
            }

            public Builder addSegmentAnimation(ZPSegmentAnimation.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).addSegmentAnimation(builderForValue);
                return this;
            }

            public Builder addSegmentAnimation(
                int index, ZPSegmentAnimation.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).addSegmentAnimation(index, builderForValue);
                return this;
            }

            /**
             * Byte-form setter for the conditional style uid. It goes through the same
             * copy-then-delegate path as setConditionalStyleUid.
             */
            public Builder setConditionalStyleUidBytes(ByteStringValue value) {
                copyOnWrite();
                ((ZPSegment)instance).setConditionalStyleUidBytes(value);
                return this;
            }

            public Builder setActions(int index, ZPAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).setActions(index, builderForValue);
                return this;
            }

            public Builder addActions(ZPAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).addActions(builderForValue);
                return this;
            }

            public Builder addActions(
                int index, ZPAction.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).addActions(index, builderForValue);
                return this;
            }

            /**
             * Byte-form setter for the include pattern id. It follows the same copy-then-delegate
             * order as setIncludePatternId.
             */
            public Builder setIncludePatternIdBytes(ByteStringValue value) {
                copyOnWrite();
                ((ZPSegment)instance).setIncludePatternIdBytes(value);
                return this;
            }

            public Builder setConfiguration(ZPSegmentConfiguration.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).setConfiguration(builderForValue);
                return this;
            }

            public Builder setPatterns(int index, ZPItem.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).setPatterns(index, builderForValue);
                return this;
            }

            public Builder addPatterns(ZPItem.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).addPatterns(builderForValue);
                return this;
            }

            public Builder addPatterns(
                int index, ZPItem.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).addPatterns(index, builderForValue);
                return this;
            }

            public Builder setSegmentSizeAttribute(
                ZPSizeAttribute.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).setSegmentSizeAttribute(builderForValue);
                return this;
            }

            public Builder setStyle(ZPItemStyle.Builder builderForValue) {
                copyOnWrite();
                ((ZPSegment)instance).setStyle(builderForValue);
                return this;
            }

            public Builder setSegmentAnimation(
                int index, ZPSegmentAnimation value) {
                copyOnWrite();
                ((ZPSegment)instance).setSegmentAnimation(index, value);
                return this;
            }

            public Builder addSegmentAnimation(
                int index, ZPSegmentAnimation value) {
                copyOnWrite();
                ((ZPSegment)instance).addSegmentAnimation(index, value);
                return this;
            }

            public Builder addSegmentAnimation(ZPSegmentAnimation value) {
                copyOnWrite();
                ((ZPSegment)instance).addSegmentAnimation(value);
                return this;
            }

            /**
             * The whole batch goes in after a single copyOnWrite, so prefer this over a loop of
             * addSegmentAnimation calls.
             */
            public Builder addAllSegmentAnimation(
                Iterable<? extends ZPSegmentAnimation> values) {
                copyOnWrite();
                ((ZPSegment)instance).addAllSegmentAnimation(values);
                return this;
            }

            /**
             * This still copies even when the list is already empty, because copyOnWrite runs
             * unconditionally.
             */
            public Builder clearSegmentAnimation() {
                copyOnWrite();
                ((ZPSegment)instance).clearSegmentAnimation();
                return this;
            }

            public Builder removeSegmentAnimation(int index) {
                copyOnWrite();
                ((ZPSegment)instance).removeSegmentAnimation(index);
                return this;
            }

            public Builder setConditionalStyleUid(String value) {
                copyOnWrite();
                ((ZPSegment)instance).setConditionalStyleUid(value);
                return this;
            }

            public Builder clearConditionalStyleUid() {
                copyOnWrite();
                ((ZPSegment)instance).clearConditionalStyleUid();
                return this;
            }

            public Builder setActions(int index, ZPAction value) {
                copyOnWrite();
                ((ZPSegment)instance).setActions(index, value);
                return this;
            }

            public Builder addActions(int index, ZPAction value) {
                copyOnWrite();
                ((ZPSegment)instance).addActions(index, value);
                return this;
            }

            public Builder addActions(ZPAction value) {
                copyOnWrite();
                ((ZPSegment)instance).addActions(value);
                return this;
            }

            /**
             * One copyOnWrite covers all the values, unlike a loop of addActions calls.
             */
            public Builder addAllActions(
                Iterable<? extends ZPAction> values) {
                copyOnWrite();
                ((ZPSegment)instance).addAllActions(values);
                return this;
            }

            public Builder clearActions() {
                copyOnWrite();
                ((ZPSegment)instance).clearActions();
                return this;
            }

            public Builder removeActions(int index) {
                copyOnWrite();
                ((ZPSegment)instance).removeActions(index);
                return this;
            }

            public Builder setIncludePatternId(String value) {
                copyOnWrite();
                ((ZPSegment)instance).setIncludePatternId(value);
                return this;
            }

            public Builder clearIncludePatternId() {
                copyOnWrite();
                ((ZPSegment)instance).clearIncludePatternId();
                return this;
            }

            public Builder setSegmentType(ZPlatformUIProtoConstants.ZPSegmentType value) {
                copyOnWrite();
                ((ZPSegment)instance).setSegmentType(value);
                return this;
            }

            /**
             * Stores the raw enum number as given. This builder does not check it against the
             * ZPSegmentType constants.
             */
            public Builder setSegmentTypeValue(int value) {
                copyOnWrite();
                ((ZPSegment)instance).setSegmentTypeValue(value);
                return this;
            }

            public Builder clearSegmentType() {
                copyOnWrite();
                ((ZPSegment)instance).clearSegmentType();
                return this;
            }

            public Builder setConfiguration(ZPSegmentConfiguration value) {
                copyOnWrite();
                ((ZPSegment)instance).setConfiguration(value);
                return this;
            }

            public Builder mergeConfiguration(ZPSegmentConfiguration value) {
                copyOnWrite();
                ((ZPSegment)instance).mergeConfiguration(value);
                return this;
            }

            public Builder clearConfiguration() {
                copyOnWrite();
                ((ZPSegment)instance).clearConfiguration();
                return this;
            }

            public Builder setPatterns(int index, ZPItem value) {
                copyOnWrite();
                ((ZPSegment)instance).setPatterns(index, value);
                return this;
            }

            public Builder addPatterns(ZPItem value) {
                copyOnWrite();
                ((ZPSegment)instance).addPatterns(value);
                return this;
            }

            public Builder addPatterns(int index, ZPItem value) {
                copyOnWrite();
                ((ZPSegment)instance).addPatterns(index, value);
                return this;
            }

            /**
             * One copyOnWrite covers all the values, unlike a loop of addPatterns calls.
             */
            public Builder addAllPatterns(
                Iterable<? extends ZPItem> values) {
                copyOnWrite();
                ((ZPSegment)instance).addAllPatterns(values);
                return this;
            }

            public Builder clearPatterns() {
                copyOnWrite();
                ((ZPSegment)instance).clearPatterns();
                return this;
            }

            public Builder removePatterns(int index) {
                copyOnWrite();
                ((ZPSegment)instance).removePatterns(index);
                return this;
            }

            public Builder setSegmentSizeAttribute(ZPSizeAttribute value) {
                copyOnWrite();
                ((ZPSegment)instance).setSegmentSizeAttribute(value);
                return this;
            }

            public Builder mergeSegmentSizeAttribute(ZPSizeAttribute value) {
                copyOnWrite();
                ((ZPSegment)instance).mergeSegmentSizeAttribute(value);
                return this;
            }

            public Builder clearSegmentSizeAttribute() {
                copyOnWrite();
                ((ZPSegment)instance).clearSegmentSizeAttribute();
                return this;
            }

            public Builder setStyle(ZPItemStyle value) {
                copyOnWrite();
                ((ZPSegment)instance).setStyle(value);
                return this;
            }

            public Builder mergeStyle(ZPItemStyle value) {
                copyOnWrite();
                ((ZPSegment)instance).mergeStyle(value);
                return this;
            }

            public Builder clearStyle() {
                copyOnWrite();
                ((ZPSegment)instance).clearStyle();
                return this;
            }
        }

    }

}
