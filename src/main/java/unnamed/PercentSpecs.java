/*
 * Names alignment and spacing options by fixed size tokens from SizeTokens, with fill using a
 * FillSizeToken.
 */
package unnamed;

public abstract class PercentSpecs {

    public static final SizeToken topAlignment = SizeTokens.size4;

    public static final SizeToken bottomAlignment = SizeTokens.size8;

    public static final SizeToken startAlignment = SizeTokens.size12;

    public static final SizeToken endAlignment = SizeTokens.size16;

    public static final SizeToken centerAlignment = SizeTokens.size20;

    public static final SizeToken spaceBetween = SizeTokens.size28;

    public static final SizeToken spaceAround = SizeTokens.size32;

    public static final SizeToken spaceEvenly = SizeTokens.size48;

    public static final FillSizeToken fillAlignment = SizeTokens.size0;


    static {
        // Range check on the fixed percent value
        if (100.0f < 0.0f || 100.0f > 100.0f) {
            // Part of the static initializer, so it runs once, after the token fields above have
            // been assigned in order.
            ErrorUtil.throwIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }
}
