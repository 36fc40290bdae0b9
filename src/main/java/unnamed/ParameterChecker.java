/*
 * Interface with a description and two methods that take a CheckContext.
 */
package unnamed;

public interface ParameterChecker {
    String getDescription();

    String format(CheckContext visitorContext);

    boolean matches(CheckContext visitorContext);
}
