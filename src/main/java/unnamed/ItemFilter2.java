/*
 * Interface for filters that test FormSpec values and build a StateMachine from Constraints.
 */
package unnamed;

public interface ItemFilter2 {
    boolean accepts(FormSpec formSpec);

    StateMachine create(Constraints constraints);

    boolean matchesRole(FormSpec formSpec);
}
