/*
 * A HeaderFactory whose label is a fixed string. equals and hashCode depend only on that string,
 * so instances holding equal values match as map keys; a null value makes both methods throw.
 * toString prints StringHeaderFactory{value='…'}.
 */
package unnamed;

public final class StringHeaderFactory implements HeaderFactory {
    public final String value;

    public StringHeaderFactory(String str) {
        this.value = str;
    }

    @Override // unnamed.HeaderFactory
    public final String getLabel() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringHeaderFactory) {
            return this.value.equals(((StringHeaderFactory) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return ViewAndMathUtils.appendTwoStrings(new StringBuilder("StringHeaderFactory{value='"), this.value, "'}");
    }
}
