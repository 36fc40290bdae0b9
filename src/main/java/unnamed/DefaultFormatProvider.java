/*
 * Shared singleton FormatProvider with no state of its own, reached through INSTANCE.
 */
package unnamed;

public final class DefaultFormatProvider implements FormatProvider {

  public static final DefaultFormatProvider INSTANCE = new DefaultFormatProvider();

}
