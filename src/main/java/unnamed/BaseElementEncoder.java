/*
 * Abstract base that implements ElementEncoder and adds no members of its own.
 */
package unnamed;

public abstract class BaseElementEncoder implements ElementEncoder {}
