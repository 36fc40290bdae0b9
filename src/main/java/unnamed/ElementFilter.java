/*
 * Predicate deciding whether a given SVG element is accepted.
 */
package unnamed;

public interface ElementFilter {
    boolean accept(SvgElement svgElement);
}
