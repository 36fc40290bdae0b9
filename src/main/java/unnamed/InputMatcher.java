/*
 * Contract for testing a span of a character sequence and exposing the outcome.
 */
package unnamed;

public interface InputMatcher {
    boolean matches(CharSequence charSequence, int i, int i2, InputSegment inputSegment);

    Object getResult();
}
