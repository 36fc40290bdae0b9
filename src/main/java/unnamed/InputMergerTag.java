/*
 * Shared constant tag "InputMerger", passed once through Logger3.tagWithPrefix when the class
 * loads.
 */
package unnamed;

public abstract class InputMergerTag {
    public static final String TAG =
            Logger3.tagWithPrefix("InputMerger");
}
