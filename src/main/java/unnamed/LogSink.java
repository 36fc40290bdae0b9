/*
 * Single-method sink that accepts log messages as plain strings.
 */
package unnamed;

public interface LogSink {

    void log(String message);

}
