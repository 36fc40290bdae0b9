/*
 * Immutable pair that keeps an HtmlElement together with an HtmlDocument in final public fields.
 */
package unnamed;

public final class ElementRequestPair {

    public final HtmlElement element;
    public final HtmlDocument request;

    public ElementRequestPair(HtmlElement element, HtmlDocument request) {
        this.element = element;
        this.request = request;
    }

}
