/*
 * Holds one shared ApiResponseParser, built with argument 23 at class load.
 */
package unnamed;

public final class DefaultConfigHolder {
   public static final ApiResponseParser DEFAULT_CONFIG = new ApiResponseParser(23);
}
