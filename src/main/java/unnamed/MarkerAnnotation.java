/*
 * Element-free marker annotation. With no @Retention it gets CLASS retention, so runtime
 * reflection cannot see it.
 */
package unnamed;

public @interface MarkerAnnotation {
}
