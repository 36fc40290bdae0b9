/*
 * Declares one method, getSource, that returns a SourceProvider4.
 */
package unnamed;

public interface SourceProvider {
    SourceProvider4 getSource();
}
