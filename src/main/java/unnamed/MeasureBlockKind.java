/*
 * Three kinds, with an entry list built from values() in declaration order.
 */
package unnamed;

public enum MeasureBlockKind {

    InMeasureBlock,

    InLayoutBlock,

    NotUsed;

    private static final EntryList entries = new EntryListImpl(values());
}
