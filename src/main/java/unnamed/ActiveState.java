/*
 * Two-valued enum that marks a state as active or inactive.
 */
package unnamed;

public enum ActiveState {
   ACTIVE,
   INACTIVE;
}
