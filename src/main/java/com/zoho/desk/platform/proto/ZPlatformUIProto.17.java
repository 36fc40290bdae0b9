package com.zoho.desk.platform.proto;
import com.google.protobuf.b;
import com.google.protobuf.d;

import unnamed.EnumVerifier;
import unnamed.ByteStringValue;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.Numbered;
import unnamed.Logger8;
import unnamed.EnumValueResolver;

public final class ZPlatformUIProto {
    /**
     * Size constraints for a UI element: width and height with their min and max bounds, padding,
     * a position in a stack, and two priority strings.
     */
    public static final class ZPSizeAttribute extends
            d
            implements
            ZPSizeAttributeOrBuilder {
        /**
         * One shared empty message, passed to every new Builder as its starting point.
         */
        private static final ZPSizeAttribute DEFAULT_INSTANCE = new ZPSizeAttribute();
        private ZPSize height_;
        private ZPSize maxHeight_;
        private ZPSize maxWidth_;
        private ZPSize minHeight_;
        private ZPSize minWidth_;
        private ZPPadding padding_;
        private ZPSize width_;

        /**
         * Reads go straight to the current instance, so they reflect every setter already applied
         * on this builder. Each setter returns this so calls can be chained.
         */
        public static final class Builder extends
                b
                implements
                ZPSizeAttributeOrBuilder {
            /**
             * Every builder starts from the shared DEFAULT_INSTANCE. Each mutator below calls
             * copyOnWrite() before writing through instance, and new mutators should keep that
             * order.
             */
            public Builder() {
                super(ZPSizeAttribute.DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasWidth() {
                return ((ZPSizeAttribute) instance).hasWidth();
            }

            @Override
            public ZPSize getWidth() {
                return ((ZPSizeAttribute) instance).getWidth();
            }

            public Builder setWidth(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setWidth(value);
                return this;
            }

            public Builder setWidth(ZPSize.Builder builderForValue) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setWidth(builderForValue);
                return this;
            }

            public Builder mergeWidth(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).mergeWidth(value);
                return this;
            }

            public Builder clearWidth() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearWidth();
                return this;
            }


            @Override
            public boolean hasMaxWidth() {
                return ((ZPSizeAttribute) instance).hasMaxWidth();
            }

            @Override
            public ZPSize getMaxWidth() {
                return ((ZPSizeAttribute) instance).getMaxWidth();
            }

            public Builder setMaxWidth(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setMaxWidth(value);
                return this;
            }

            public Builder setMaxWidth(ZPSize.Builder builderForValue) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setMaxWidth(builderForValue);
                return this;
            }

            public Builder mergeMaxWidth(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).mergeMaxWidth(value);
                return this;
            }

            public Builder clearMaxWidth() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearMaxWidth();
                return this;
            }


            @Override
            public boolean hasMinWidth() {
                return ((ZPSizeAttribute) instance).hasMinWidth();
            }

            @Override
            public ZPSize getMinWidth() {
                return ((ZPSizeAttribute) instance).getMinWidth();
            }

            public Builder setMinWidth(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setMinWidth(value);
                return this;
            }

            public Builder setMinWidth(ZPSize.Builder builderForValue) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setMinWidth(builderForValue);
                return this;
            }

            public Builder mergeMinWidth(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).mergeMinWidth(value);
                return this;
            }

            public Builder clearMinWidth() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearMinWidth();
                return this;
            }


            @Override
            public boolean hasHeight() {
                return ((ZPSizeAttribute) instance).hasHeight();
            }

            @Override
            public ZPSize getHeight() {
                return ((ZPSizeAttribute) instance).getHeight();
            }

            public Builder setHeight(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setHeight(value);
                return this;
            }

            public Builder setHeight(ZPSize.Builder builderForValue) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setHeight(builderForValue);
                return this;
            }

            public Builder mergeHeight(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).mergeHeight(value);
                return this;
            }

            public Builder clearHeight() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearHeight();
                return this;
            }


            @Override
            public boolean hasMaxHeight() {
                return ((ZPSizeAttribute) instance).hasMaxHeight();
            }

            @Override
            public ZPSize getMaxHeight() {
                return ((ZPSizeAttribute) instance).getMaxHeight();
            }

            public Builder setMaxHeight(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setMaxHeight(value);
                return this;
            }

            public Builder setMaxHeight(ZPSize.Builder builderForValue) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setMaxHeight(builderForValue);
                return this;
            }

            public Builder mergeMaxHeight(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).mergeMaxHeight(value);
                return this;
            }

            public Builder clearMaxHeight() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearMaxHeight();
                return this;
            }


            @Override
            public boolean hasMinHeight() {
                return ((ZPSizeAttribute) instance).hasMinHeight();
            }

            @Override
            public ZPSize getMinHeight() {
                return ((ZPSizeAttribute) instance).getMinHeight();
            }

            public Builder setMinHeight(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setMinHeight(value);
                return this;
            }

            public Builder setMinHeight(ZPSize.Builder builderForValue) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setMinHeight(builderForValue);
                return this;
            }

            public Builder mergeMinHeight(ZPSize value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).mergeMinHeight(value);
                return this;
            }

            public Builder clearMinHeight() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearMinHeight();
                return this;
            }


            @Override
            public boolean hasPadding() {
                return ((ZPSizeAttribute) instance).hasPadding();
            }

            @Override
            public ZPPadding getPadding() {
                return ((ZPSizeAttribute) instance).getPadding();
            }

            public Builder setPadding(ZPPadding value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setPadding(value);
                return this;
            }

            public Builder setPadding(ZPPadding.Builder builderForValue) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setPadding(builderForValue);
                return this;
            }

            public Builder mergePadding(ZPPadding value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).mergePadding(value);
                return this;
            }

            public Builder clearPadding() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearPadding();
                return this;
            }


            /**
             * Raw stored number, which may lie outside the named entries; getPosition gives the
             * enum view of it.
             */
            @Override
            public int getPositionValue() {
                return ((ZPSizeAttribute) instance).getPositionValue();
            }

            /**
             * Stores the raw number with no range check. A value such as 12 can be held even
             * though forNumber(12) gives null.
             */
            public Builder setPositionValue(int value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setPositionValue(value);
                return this;
            }


            @Override
            public ZPZStackPosition getPosition() {
                return ((ZPSizeAttribute) instance).getPosition();
            }

            public Builder setPosition(ZPZStackPosition value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setPosition(value);
                return this;
            }


            public Builder clearPosition() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearPosition();
                return this;
            }


            @Override
            public String getHuggingPriority() {
                return ((ZPSizeAttribute) instance).getHuggingPriority();
            }

            @Override
            public ByteStringValue getHuggingPriorityBytes() {
                return ((ZPSizeAttribute) instance).getHuggingPriorityBytes();
            }

            public Builder setHuggingPriority(
                    String value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setHuggingPriority(value);
                return this;
            }


            public Builder clearHuggingPriority() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearHuggingPriority();
                return this;
            }

            public Builder setHuggingPriorityBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setHuggingPriorityBytes(value);
                return this;
            }


            @Override
            public String getResistentPriority() {
                return ((ZPSizeAttribute) instance).getResistentPriority();
            }

            @Override
            public ByteStringValue getResistentPriorityBytes() {
                return ((ZPSizeAttribute) instance).getResistentPriorityBytes();
            }

            public Builder setResistentPriority(
                    String value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setResistentPriority(value);
                return this;
            }


            public Builder clearResistentPriority() {
                copyOnWrite();
                ((ZPSizeAttribute) instance).clearResistentPriority();
                return this;
            }

            public Builder setResistentPriorityBytes(
                    ByteStringValue value) {
                copyOnWrite();
                ((ZPSizeAttribute) instance).setResistentPriorityBytes(value);
                return this;
            }


        }

        public enum ZPZStackPosition
                implements Numbered {
            none(0),
            center(1),
            topLeft(2),
            topRight(3),
            bottomLeft(4),
            bottomRight(5),
            topCenter(6),
            bottomCenter(7),
            leftCenter(8),
            rightCenter(9),
            /**
             * Stands for a stored number outside 0 to 9. Its -1 is never looked up, and forNumber
             * never returns this entry.
             */
            UNRECOGNIZED(-1),
            ;

            /**
             * These constants must match the constructor arguments above and the cases in
             * forNumber. All three are kept in step by hand, with nothing checking them against
             * each other.
             */
            public static final int none_VALUE = 0;
            public static final int center_VALUE = 1;
            public static final int topLeft_VALUE = 2;
            public static final int topRight_VALUE = 3;
            public static final int bottomLeft_VALUE = 4;
            public static final int bottomRight_VALUE = 5;
            public static final int topCenter_VALUE = 6;
            public static final int bottomCenter_VALUE = 7;
            public static final int leftCenter_VALUE = 8;
            public static final int rightCenter_VALUE = 9;


            @Override
            public final int getNumber() {
                // Every named entry carries its own number; only UNRECOGNIZED falls through to the
                // report below.
                if (this != UNRECOGNIZED) {
                    return value;
				}
                // UNRECOGNIZED has no wire number
                Logger8.report("Can't get the number of an unknown enum value.");
                // Returning 0 makes UNRECOGNIZED look the same as none by number alone, so compare
                // against UNRECOGNIZED first before trusting the result.
                return 0;
			}

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ZPZStackPosition valueOf(int value) {
                // Kept for callers that still use the old name. It gives the same null as
                // forNumber for unknown numbers.
                return forNumber(value);
			}

            /**
             * Maps only 0 through 9. Any other number, including -1, gives null rather than
             * UNRECOGNIZED, so callers must handle null; forNumber(10) and forNumber(-1) both
             * return null.
             */
            public static ZPZStackPosition forNumber(int value) {
                switch (value) {
                    case 0:
                        return none;
                    case 1:
                        return center;
                    case 2:
                        return topLeft;
                    case 3:
                        return topRight;
                    case 4:
                        return bottomLeft;
                    case 5:
                        return bottomRight;
                    case 6:
                        return topCenter;
                    case 7:
                        return bottomCenter;
                    case 8:
                        return leftCenter;
                    case 9:
                        return rightCenter;
                    default:
                        return null;
				}
			}

            public static EnumValueResolver
                    internalGetValueMap() {
                return valueMap;
			}
            /**
             * Resolves numbers through forNumber, so unknown numbers come back as null here too.
             */
            public static final EnumValueResolver valueMap =
                    new EnumValueResolver() {
                                @Override
								public ZPZStackPosition findValueByNumber(int number) {
                                    return ZPZStackPosition.forNumber(number);
								}
							};

            public static EnumVerifier
                    internalGetVerifier() {
                return ZPZStackPositionVerifier.INSTANCE;
			}

            public static final class ZPZStackPositionVerifier implements
                    EnumVerifier {
                public static final EnumVerifier INSTANCE =
                        new ZPZStackPositionVerifier();

                /**
                 * The range comes from forNumber, so a new entry without a matching case there
                 * fails this check.
                 */
                @Override
				public boolean isInRange(int number) {
                    return ZPZStackPosition.forNumber(number) != null;
				}
			}

            public final int value;

            ZPZStackPosition(int value) {
                this.value = value;
			}
		}

        /**
         * Presence of a message-typed field is just a non-null reference, with no separate flag.
         * For hasWidth to report false after clearWidth, the field has to be back to null.
         */
        @Override
        public boolean hasWidth() {
            return width_ != null;
		}

        @Override
        public boolean hasMaxWidth() {
            return maxWidth_ != null;
		}

        @Override
        public boolean hasMinWidth() {
            return minWidth_ != null;
		}

        @Override
        public boolean hasHeight() {
            return height_ != null;
		}

        @Override
        public boolean hasMaxHeight() {
            return maxHeight_ != null;
		}

        @Override
        public boolean hasMinHeight() {
            return minHeight_ != null;
		}

        @Override
        public boolean hasPadding() {
            return padding_ != null;
		}
	}
    /**
     * Implemented by both the message and its Builder, so read-only code can take either one.
     */
    public interface ZPSizeAttributeOrBuilder extends
            MessageStateOrBuilder {

        @Override
        MessageLite2 getDefaultInstanceForType();

        boolean hasWidth();
        ZPSize getWidth();

        boolean hasMaxWidth();
        ZPSize getMaxWidth();

        boolean hasMinWidth();
        ZPSize getMinWidth();

        boolean hasHeight();
        ZPSize getHeight();

        boolean hasMaxHeight();
        ZPSize getMaxHeight();

        boolean hasMinHeight();
        ZPSize getMinHeight();

        boolean hasPadding();
        ZPPadding getPadding();

        /**
         * Position and the two priority strings have no has method. Only the message-typed fields
         * above can report whether they are set.
         */
        int getPositionValue();
        ZPSizeAttribute.ZPZStackPosition getPosition();

        String getHuggingPriority();
        ByteStringValue
                getHuggingPriorityBytes();

        String getResistentPriority();
        ByteStringValue
                getResistentPriorityBytes();

        @Override
        boolean isInitialized();
	}
}
