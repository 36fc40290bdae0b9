/*
 * Abstract subclass of IconPainterBuilder that adds no members.
 */
package unnamed;

public abstract class SpacerBase extends IconPainterBuilder {
}
