/*
 * Immutable value of twelve long colors that is compared and hashed field by field. The
 * constructor takes six colors and fills the other six with Color2.DEFAULT_COLOR. As a result, two
 * instances built from the same six arguments are equal.
 */
package unnamed;

    public final class BorderColors {
        public final long colorFive;
        public final long colorFour;
        public final long colorSix;
        public final long colorThree;
        public final long colorTwo;
        public final long colorOne;
        public final long colorSeven;
        public final long colorEight;
        public final long colorNine;
        public final long colorTen;
        public final long colorEleven;
        public final long colorTwelve;

        /**
         * Arguments fill colorOne to colorSix in order. colorSeven to colorTwelve always start as
         * Color2.DEFAULT_COLOR, because this constructor gives no way to set them.
         */
        public BorderColors(long colorOne, long colorTwo, long colorThree, long colorFour, long colorFive, long colorSix) {
            long defaultColor = Color2.DEFAULT_COLOR;
            this.colorOne = colorOne;
            this.colorTwo = colorTwo;
            this.colorThree = colorThree;
            this.colorFour = colorFour;
            this.colorFive = colorFive;
            this.colorSix = colorSix;
            this.colorSeven = defaultColor;
            this.colorEight = defaultColor;
            this.colorNine = defaultColor;
            this.colorTen = defaultColor;
            this.colorEleven = defaultColor;
            this.colorTwelve = defaultColor;
        }

        /**
         * Compares all twelve colors with Color2.isSameColor rather than ==, and accepts any
         * BorderColors argument. Because the class is final, no subclass can make the comparison
         * asymmetric.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || !(o instanceof BorderColors)) {
                return false;
            }
            BorderColors borderColors = (BorderColors) o;
            return Color2.isSameColor(this.colorOne, borderColors.colorOne) && Color2.isSameColor(this.colorSeven, borderColors.colorSeven) && Color2.isSameColor(this.colorTwo, borderColors.colorTwo) && Color2.isSameColor(this.colorThree, borderColors.colorThree) && Color2.isSameColor(this.colorFour, borderColors.colorFour) && Color2.isSameColor(this.colorFive, borderColors.colorFive) && Color2.isSameColor(this.colorSix, borderColors.colorSix) && Color2.isSameColor(this.colorEight, borderColors.colorEight) && Color2.isSameColor(this.colorNine, borderColors.colorNine) && Color2.isSameColor(this.colorTen, borderColors.colorTen) && Color2.isSameColor(this.colorEleven, borderColors.colorEleven) && Color2.isSameColor(this.colorTwelve, borderColors.colorTwelve);
        }

        /**
         * Starts from colorOne's hash times 31. It then folds in ten colors one at a time through
         * ToastUtil.combineHash, with 31 as the second argument, in the order Seven, Two to Six,
         * Eight to Eleven. colorTwelve's hash is added last.
         */
        @Override
        public final int hashCode() {
            int i = Color2.HASH_SEED;
            return Long.hashCode(this.colorTwelve) + ToastUtil.combineHash(ToastUtil.combineHash(ToastUtil.combineHash(ToastUtil.combineHash(ToastUtil.combineHash(ToastUtil.combineHash(ToastUtil.combineHash(ToastUtil.combineHash(ToastUtil.combineHash(ToastUtil.combineHash(Long.hashCode(this.colorOne) * 31, 31, this.colorSeven), 31, this.colorTwo), 31, this.colorThree), 31, this.colorFour), 31, this.colorFive), 31, this.colorSix), 31, this.colorEight), 31, this.colorNine), 31, this.colorTen), 31, this.colorEleven);
        }
    }
