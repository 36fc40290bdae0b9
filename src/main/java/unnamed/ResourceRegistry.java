/*
 * Holds one hundred shared LazyValue constants, each wrapping a provider object built from a
 * single int argument. Five provider families are used, and every field name ends in the exact int
 * passed to its provider. The class is abstract and declares only static fields, so it acts purely
 * as a namespace. Every provider object is constructed once, in declaration order, when the class
 * is first initialized; callers reach a provider only through its LazyValue wrapper.
 */
package unnamed;

/**
 * Declared abstract with no members other than the constants, so it is never instantiated directly
 * and is only read through its static fields.
 */
public abstract class ResourceRegistry {

    /**
     * The opening block of nineteen fields mixes all five families with scattered arguments. Below
     * it, each family's remaining arguments follow in ascending order, so look a field up by its
     * name, not by its position.
     */
    public static final LazyValue LAZY_INITIALIZER_20 = new LazyValue(new LazyInitializer(20));
    public static final LazyValue LAZY_INITIALIZER_24 = new LazyValue(new LazyInitializer(24));
    public static final LazyValue INDEXED_6 = new LazyValue(new IndexedProvider(6));
    public static final LazyValue INDEXED_18 = new LazyValue(new IndexedProvider(18));
    public static final LazyValue OFFSET_0 = new LazyValue(new OffsetProvider(0));
    public static final LazyValue OFFSET_12 = new LazyValue(new OffsetProvider(12));
    public static final LazyValue OFFSET_24 = new LazyValue(new OffsetProvider(24));
    /**
     * CountryFlagProvider fields 6 and 18 here, and 9 and 20 further down this block, are the only
     * ones outside the family's ascending run below.
     */
    public static final LazyValue COUNTRY_FLAG_6 = new LazyValue(new CountryFlagProvider(6));
    public static final LazyValue COUNTRY_FLAG_18 = new LazyValue(new CountryFlagProvider(18));
    /**
     * FlagDrawableProvider is the smallest family: just arguments 0 and 1, both declared in this
     * opening block.
     */
    public static final LazyValue FLAG_DRAWABLE_0 = new LazyValue(new FlagDrawableProvider(0));
    public static final LazyValue LAZY_INITIALIZER_23 = new LazyValue(new LazyInitializer(23));
    public static final LazyValue INDEXED_14 = new LazyValue(new IndexedProvider(14));
    public static final LazyValue INDEXED_25 = new LazyValue(new IndexedProvider(25));
    public static final LazyValue OFFSET_6 = new LazyValue(new OffsetProvider(6));
    public static final LazyValue OFFSET_17 = new LazyValue(new OffsetProvider(17));
    public static final LazyValue OFFSET_28 = new LazyValue(new OffsetProvider(28));
    public static final LazyValue COUNTRY_FLAG_9 = new LazyValue(new CountryFlagProvider(9));
    public static final LazyValue COUNTRY_FLAG_20 = new LazyValue(new CountryFlagProvider(20));
    public static final LazyValue FLAG_DRAWABLE_1 = new LazyValue(new FlagDrawableProvider(1));
    /**
     * Together with 20, 23 and 24 above, the LazyInitializer family covers 20 and 22 through 29,
     * nine fields in all. No field exists for 21 or for anything below 20.
     */
    public static final LazyValue LAZY_INITIALIZER_22 = new LazyValue(new LazyInitializer(22));
    public static final LazyValue LAZY_INITIALIZER_25 = new LazyValue(new LazyInitializer(25));
    public static final LazyValue LAZY_INITIALIZER_26 = new LazyValue(new LazyInitializer(26));
    public static final LazyValue LAZY_INITIALIZER_27 = new LazyValue(new LazyInitializer(27));
    public static final LazyValue LAZY_INITIALIZER_28 = new LazyValue(new LazyInitializer(28));
    public static final LazyValue LAZY_INITIALIZER_29 = new LazyValue(new LazyInitializer(29));
    /**
     * With 6, 14, 18 and 25 declared above, IndexedProvider fields cover every argument from 0 to
     * 29 except 3, twenty-nine fields in all.
     */
    public static final LazyValue INDEXED_0 = new LazyValue(new IndexedProvider(0));
    public static final LazyValue INDEXED_1 = new LazyValue(new IndexedProvider(1));
    public static final LazyValue INDEXED_2 = new LazyValue(new IndexedProvider(2));
    /**
     * The run jumps from 2 to 4 because no INDEXED_3 exists. Reusing an existing name, for example
     * a second INDEXED_4, would not compile.
     */
    public static final LazyValue INDEXED_4 = new LazyValue(new IndexedProvider(4));
    public static final LazyValue INDEXED_5 = new LazyValue(new IndexedProvider(5));
    public static final LazyValue INDEXED_7 = new LazyValue(new IndexedProvider(7));
    public static final LazyValue INDEXED_8 = new LazyValue(new IndexedProvider(8));
    public static final LazyValue INDEXED_9 = new LazyValue(new IndexedProvider(9));
    public static final LazyValue INDEXED_10 = new LazyValue(new IndexedProvider(10));
    public static final LazyValue INDEXED_11 = new LazyValue(new IndexedProvider(11));
    public static final LazyValue INDEXED_12 = new LazyValue(new IndexedProvider(12));
    public static final LazyValue INDEXED_13 = new LazyValue(new IndexedProvider(13));
    public static final LazyValue INDEXED_15 = new LazyValue(new IndexedProvider(15));
    public static final LazyValue INDEXED_16 = new LazyValue(new IndexedProvider(16));
    public static final LazyValue INDEXED_17 = new LazyValue(new IndexedProvider(17));
    public static final LazyValue INDEXED_19 = new LazyValue(new IndexedProvider(19));
    public static final LazyValue INDEXED_20 = new LazyValue(new IndexedProvider(20));
    public static final LazyValue INDEXED_21 = new LazyValue(new IndexedProvider(21));
    public static final LazyValue INDEXED_22 = new LazyValue(new IndexedProvider(22));
    public static final LazyValue INDEXED_23 = new LazyValue(new IndexedProvider(23));
    public static final LazyValue INDEXED_24 = new LazyValue(new IndexedProvider(24));
    public static final LazyValue INDEXED_26 = new LazyValue(new IndexedProvider(26));
    public static final LazyValue INDEXED_27 = new LazyValue(new IndexedProvider(27));
    public static final LazyValue INDEXED_28 = new LazyValue(new IndexedProvider(28));
    public static final LazyValue INDEXED_29 = new LazyValue(new IndexedProvider(29));
    /**
     * With 0, 6, 12, 17, 24 and 28 declared above, OffsetProvider covers every argument from 0
     * through 29, thirty fields with no gaps.
     */
    public static final LazyValue OFFSET_1 = new LazyValue(new OffsetProvider(1));
    public static final LazyValue OFFSET_2 = new LazyValue(new OffsetProvider(2));
    public static final LazyValue OFFSET_3 = new LazyValue(new OffsetProvider(3));
    public static final LazyValue OFFSET_4 = new LazyValue(new OffsetProvider(4));
    public static final LazyValue OFFSET_5 = new LazyValue(new OffsetProvider(5));
    public static final LazyValue OFFSET_7 = new LazyValue(new OffsetProvider(7));
    public static final LazyValue OFFSET_8 = new LazyValue(new OffsetProvider(8));
    public static final LazyValue OFFSET_9 = new LazyValue(new OffsetProvider(9));
    public static final LazyValue OFFSET_10 = new LazyValue(new OffsetProvider(10));
    public static final LazyValue OFFSET_11 = new LazyValue(new OffsetProvider(11));
    public static final LazyValue OFFSET_13 = new LazyValue(new OffsetProvider(13));
    public static final LazyValue OFFSET_14 = new LazyValue(new OffsetProvider(14));
    public static final LazyValue OFFSET_15 = new LazyValue(new OffsetProvider(15));
    public static final LazyValue OFFSET_16 = new LazyValue(new OffsetProvider(16));
    public static final LazyValue OFFSET_18 = new LazyValue(new OffsetProvider(18));
    public static final LazyValue OFFSET_19 = new LazyValue(new OffsetProvider(19));
    public static final LazyValue OFFSET_20 = new LazyValue(new OffsetProvider(20));
    public static final LazyValue OFFSET_21 = new LazyValue(new OffsetProvider(21));
    public static final LazyValue OFFSET_22 = new LazyValue(new OffsetProvider(22));
    public static final LazyValue OFFSET_23 = new LazyValue(new OffsetProvider(23));
    public static final LazyValue OFFSET_25 = new LazyValue(new OffsetProvider(25));
    public static final LazyValue OFFSET_26 = new LazyValue(new OffsetProvider(26));
    public static final LazyValue OFFSET_27 = new LazyValue(new OffsetProvider(27));
    public static final LazyValue OFFSET_29 = new LazyValue(new OffsetProvider(29));
    /**
     * With 6, 9, 18 and 20 declared above, CountryFlagProvider also covers every argument from 0
     * through 29, thirty fields.
     */
    public static final LazyValue COUNTRY_FLAG_0 = new LazyValue(new CountryFlagProvider(0));
    public static final LazyValue COUNTRY_FLAG_1 = new LazyValue(new CountryFlagProvider(1));
    public static final LazyValue COUNTRY_FLAG_2 = new LazyValue(new CountryFlagProvider(2));
    public static final LazyValue COUNTRY_FLAG_3 = new LazyValue(new CountryFlagProvider(3));
    public static final LazyValue COUNTRY_FLAG_4 = new LazyValue(new CountryFlagProvider(4));
    public static final LazyValue COUNTRY_FLAG_5 = new LazyValue(new CountryFlagProvider(5));
    public static final LazyValue COUNTRY_FLAG_7 = new LazyValue(new CountryFlagProvider(7));
    public static final LazyValue COUNTRY_FLAG_8 = new LazyValue(new CountryFlagProvider(8));
    public static final LazyValue COUNTRY_FLAG_10 = new LazyValue(new CountryFlagProvider(10));
    public static final LazyValue COUNTRY_FLAG_11 = new LazyValue(new CountryFlagProvider(11));
    public static final LazyValue COUNTRY_FLAG_12 = new LazyValue(new CountryFlagProvider(12));
    public static final LazyValue COUNTRY_FLAG_13 = new LazyValue(new CountryFlagProvider(13));
    public static final LazyValue COUNTRY_FLAG_14 = new LazyValue(new CountryFlagProvider(14));
    public static final LazyValue COUNTRY_FLAG_15 = new LazyValue(new CountryFlagProvider(15));
    public static final LazyValue COUNTRY_FLAG_16 = new LazyValue(new CountryFlagProvider(16));
    public static final LazyValue COUNTRY_FLAG_17 = new LazyValue(new CountryFlagProvider(17));
    public static final LazyValue COUNTRY_FLAG_19 = new LazyValue(new CountryFlagProvider(19));
    public static final LazyValue COUNTRY_FLAG_21 = new LazyValue(new CountryFlagProvider(21));
    public static final LazyValue COUNTRY_FLAG_22 = new LazyValue(new CountryFlagProvider(22));
    public static final LazyValue COUNTRY_FLAG_23 = new LazyValue(new CountryFlagProvider(23));
    public static final LazyValue COUNTRY_FLAG_24 = new LazyValue(new CountryFlagProvider(24));
    public static final LazyValue COUNTRY_FLAG_25 = new LazyValue(new CountryFlagProvider(25));
    public static final LazyValue COUNTRY_FLAG_26 = new LazyValue(new CountryFlagProvider(26));
    public static final LazyValue COUNTRY_FLAG_27 = new LazyValue(new CountryFlagProvider(27));
    public static final LazyValue COUNTRY_FLAG_28 = new LazyValue(new CountryFlagProvider(28));
    /**
     * Last field of the class. Counting the families gives 9 + 29 + 30 + 30 + 2, which accounts
     * for all one hundred constants.
     */
    public static final LazyValue COUNTRY_FLAG_29 = new LazyValue(new CountryFlagProvider(29));
}
