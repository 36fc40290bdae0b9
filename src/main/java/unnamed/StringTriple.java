/*
 * Holds three strings whose constructor takes a variant number. Variant 1 rejects a null first or
 * second argument with a NullPointerException; every other variant stores all three values
 * unchecked.
 */
package unnamed;

public final class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    public StringTriple(int variant, String first, String second, String third) {
        switch (variant) {
            case 1:
                // This variant requires non-null first and second values
                first.getClass();
                // getClass() on null throws NullPointerException, so these calls act as null
                // checks; third is never checked.
                second.getClass();
                this.first = first;
                this.second = second;
                this.third = third;
                return;
            // Any variant other than 1 stores the arguments as given, nulls included.
            default:
                this.first = first;
                this.second = second;
                this.third = third;
                return;
        }
    }
}
