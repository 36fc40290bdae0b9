/*
 * Lists eight disposal method constants, whose declaration order fixes their ordinals from 0 to 7.
 */
package unnamed;

public enum DisposalMethod {
    UNSPECIFIED(),
    DO_NOT_DISPOSE(),
    RESTORE_TO_BACKGROUND(),
    RESTORE_TO_PREVIOUS(),
    TO_BE_DEFINED_1(),
    TO_BE_DEFINED_2(),
    TO_BE_DEFINED_3(),
    TO_BE_DEFINED_4()
}
