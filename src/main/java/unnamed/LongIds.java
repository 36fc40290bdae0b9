/*
 * Holds long id constants, most read from IdConstants and several set to the value of an earlier
 * field in this class instead.
 */
package unnamed;

public abstract class LongIds {

    public static final long constant01 = IdConstants.constant01;
    public static final long constant02 = IdConstants.constant02;
    public static final long constant03 = IdConstants.constant03;
    public static final long constant04 = IdConstants.constant04;
    public static final long constant05 = IdConstants.constant05;
    public static final long constant06 = IdConstants.constant06;
    public static final long constant07 = IdConstants.constant07;
    public static final long constant08 = IdConstants.constant08;
    public static final long constant09 = IdConstants.constant09;
    public static final long constant10 = IdConstants.constant10;
    public static final long constant11 = IdConstants.constant11;
    /**
     * Aliases like this one must follow the field they copy, since Java rejects a forward
     * reference by simple name in a static field initializer.
     */
    public static final long constant12 = constant11;
    public static final long constant13 = IdConstants.constant13;
    public static final long constant14 = IdConstants.constant14;
    public static final long constant15 = IdConstants.constant15;
    /**
     * Same value as constant15.
     */
    public static final long constant16 = constant15;
    public static final long constant17 = IdConstants.constant17;
    /**
     * Same value as constant07.
     */
    public static final long constant18 = constant07;
    public static final long constant19 = IdConstants.constant19;
    public static final long constant20 = IdConstants.constant20;
    public static final long constant21 = IdConstants.constant21;
    /**
     * Same value as constant21.
     */
    public static final long constant22 = constant21;
    public static final long constant23 = IdConstants.constant23;
    public static final long constant24 = IdConstants.constant24;
    public static final long constant25 = IdConstants.constant25;
    public static final long constant26 = IdConstants.constant26;
    public static final long constant27 = IdConstants.constant27;
    /**
     * Same value as constant27.
     */
    public static final long constant28 = constant27;
    /**
     * Same value as constant05.
     */
    public static final long constant29 = constant05;
    public static final long constant30 = IdConstants.constant30;
    public static final long constant31 = IdConstants.constant31;
    public static final long constant32 = IdConstants.constant32;
    /**
     * Same value as constant32.
     */
    public static final long constant33 = constant32;
    public static final long constant34 = IdConstants.constant34;
    /**
     * Same value as constant01.
     */
    public static final long constant35 = constant01;
    /**
     * Copies constant35, so it also equals constant01.
     */
    public static final long constant36 = constant35;
    public static final long constant37 = IdConstants.constant37;
    public static final long constant38 = IdConstants.constant38;
    public static final long constant39 = IdConstants.constant39;
    public static final long constant40 = IdConstants.constant40;
    public static final long constant41 = IdConstants.constant41;
    public static final long constant42 = IdConstants.constant42;
    public static final long constant43 = IdConstants.constant43;
    public static final long constant44 = IdConstants.constant44;
    public static final long constant45 = IdConstants.constant45;
    /**
     * Same value as constant45.
     */
    public static final long constant46 = constant45;
    public static final long constant47 = IdConstants.constant47;
}
