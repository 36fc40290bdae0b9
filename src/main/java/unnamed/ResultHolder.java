/*
 * Holds a single LinkColorSpan set at construction and never replaced.
 */
package unnamed;

public final class ResultHolder {
    public final LinkColorSpan delegate;

    public ResultHolder(LinkColorSpan linkColorSpan) {
        this.delegate = linkColorSpan;
    }
}
