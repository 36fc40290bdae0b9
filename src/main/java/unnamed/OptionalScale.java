/*
 * Mutable holder for a nullable Float scale, which stays null until a caller sets it.
 */
package unnamed;

public final class OptionalScale {
   public Float scale;
}
