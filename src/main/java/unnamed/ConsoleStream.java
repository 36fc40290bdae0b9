/*
 * Two-valued enum naming the standard error and standard output streams.
 */
package unnamed;

public enum ConsoleStream {
    Stderr,
    Stdout;
}
