/*
 * Empty abstract class that extends BaseComponent and adds no members.
 */
package unnamed;

public abstract class AbstractProtoBase extends BaseComponent {}
