/*
 * Names an item's place in a group: first, in between or last.
 */
package unnamed;

public enum GroupPosition {
    Start,
    Middle,
    End;

    GroupPosition() {
    }
}
