/*
 * Declaration modality kinds, each with a fixed number returned by getNumber: FINAL 0, OPEN 1,
 * ABSTRACT 2, SEALED 3.
 */
package unnamed;

public enum Modality implements NumberedEnum {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3),
    ;

    @Override
    public final int getNumber() {
        return value;
    }

    private static Marker2 internalValueMap =
            new CreatorHttpHelper(21);

    private final int value;

    Modality(final int value) {
        this.value = value;
    }
}
