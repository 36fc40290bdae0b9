/*
 * Immutable holder of two classes and the DataSourceFactory stored with them; the constructor
 * takes firstType before secondType.
 */
package unnamed;

public final class TypeConverterPair {
    public final Class secondType;
    public final Class firstType;
    public final DataSourceFactory converter;

    public TypeConverterPair(Class firstType, Class secondType, DataSourceFactory converter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.converter = converter;
    }
}
