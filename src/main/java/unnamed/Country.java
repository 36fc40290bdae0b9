/*
 * Holds a country's code, name, local name and dial code. Equality compares all four fields. The
 * hash starts from the code's hash times 31, mixes in name and localName through ViewAndMathUtils,
 * then adds the dial code's hash.
 */
package unnamed;

public final class Country {
    public final String code;
    public final String dialCode;
    public final String localName;
    public final String name;

    /**
     * Arguments arrive as code, name, localName, dialCode, which differs from the field order, so
     * swapping name and localName still compiles.
     */
    public Country(String code, String name, String localName, String dialCode) {
        this.code = code;
        this.name = name;
        this.localName = localName;
        this.dialCode = dialCode;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof Country)) {
            return false;
        }
        Country country = (Country) that;
        // All four fields must be non-null, because equals and hashCode call methods on them.
        return this.code.equals(country.code) && this.name.equals(country.name) && this.localName.equals(country.localName) && this.dialCode.equals(country.dialCode);
    }

    @Override
    public final int hashCode() {
        return this.dialCode.hashCode() + ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(this.code.hashCode() * 31, 31, this.name), 31, this.localName);
    }

    @Override
    public final String toString() {
        return ListUtil.concatToString(ObjectUtils.buildStringQuint("Country(code=", this.code, ", name=", this.name, ", localName="), this.localName, ", dialCode=", this.dialCode, ")");
    }
}
