/*
 * Single callback that takes no arguments and returns nothing; callers invoke it through perform.
 */
package unnamed;

public interface Action2 {
    void perform();
}
