/*
 * An abstract checked exception with only a no-argument constructor, so it carries no message or
 * cause.
 */
package unnamed;

public abstract class ProcessingException extends Exception {

    public ProcessingException() {
    }
}
