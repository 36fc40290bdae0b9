/*
 * Parses the decimal digits in charSequence from i2 up to i3 into an int. It first rejects ranges
 * longer than maxLength or shorter than minLength, then passes the number, negated when
 * allowNegative is set, to the converter. When minLength equals maxLength that length is also
 * given to the superclass and must be between 1 and 9.
 */
package unnamed;

public final class NumberLengthFilter extends DigitsConsumer {
    public final ValueConverter converter;
    public final Integer minLength;
    public final Integer maxLength;
    public final boolean allowNegative;

    public NumberLengthFilter(Integer minLength, Integer maxLength, ValueConverter converter, String target, boolean allowNegative) {
        // The superclass receives a fixed length only when both bounds are non-null and equal;
        // otherwise it receives null.
        super(target, minLength != null && minLength.equals(maxLength) ? minLength : null);
        Integer length = minLength != null && minLength.equals(maxLength) ? minLength : null;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.converter = converter;
        this.allowNegative = allowNegative;
        if(length!=null) {
            // Allowed fixed lengths are 1 to 9; any nine-digit number fits an int (999,999,999 <
            // 2,147,483,647).
            NumberProgression numberProgression = new NumberRange(1, 9, 1);
            int intValue = length;
            if (1 > intValue || intValue > numberProgression.last) {
                InsetsMarginHelper.throwIllegalArgumentThree("Invalid length for field ", target, ": ", length);
                throw null;
            }
            return;
        }
    }

    @Override
    public final ConsumeResult filter(Object jsonObject, CharSequence charSequence, int i2, int i3) {
        charSequence.getClass();
        Integer num = this.maxLength;
        // The length checked is i3 - i2. Example: i2=2, i3=8 is six characters, which fails when
        // maxLength is 5 and returns a Logger3 carrying 5 and code 9.
        if (num != null && i3 - i2 > num.intValue()) {
            Integer num2 = this.maxLength;
            num2.getClass();
            return new Logger3(num2.intValue(), 9);
        }
        Integer num3 = this.minLength;
        // Too short gives a Logger3 with the minimum and code 8. The maximum is checked first, so
        // that check wins when both bounds would fail.
        if (num3 != null && i3 - i2 < num3.intValue()) {
            Integer minLengthValue = this.minLength;
            minLengthValue.getClass();
            return new Logger3(minLengthValue.intValue(), 8);
        } else {
            int accumulated = 0;
            Integer i8;
            while (true) {
                if (i2 >= i3) {
                    i8 = accumulated;
                    break;
                }
                char charAt = charSequence.charAt(i2);
                // Subtracting 48 ('0') turns each char into its digit; the chars are assumed to be
                // digits and are not checked. Example "123": 1, then 12, then 123.
                accumulated = accumulated * 10 + (charAt - 48);
                // a negative sum means the digits overflowed an int
                if (accumulated < 0) {
                    i8 = null;
                    break;
                }
                i2++;
            }
            if (i8 != null) {
                int intValue = i8;
                // When allowNegative is true the value is always negated: "42" becomes -42.
                Integer signedValue = this.allowNegative ? -intValue : intValue;
                Object convertValue = this.converter.convert(jsonObject, signedValue);
                // A null from the converter makes the whole result null; any other value is
                // wrapped in a MultiTargetAdapter with code 6.
                return convertValue != null ? new MultiTargetAdapter(convertValue, 6) : null;
            } else {
                // Reached only when the running total went negative, that is, when the digits
                // overflowed an int.
                return ParseErrors.NOT_A_NUMBER;
            }
        }
    }
}
