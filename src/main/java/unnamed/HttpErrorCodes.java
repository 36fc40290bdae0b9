/*
 * Shares one fixed set of seven HTTP status codes as a static constant.
 */
package unnamed;

import java.util.Set;

public final class HttpErrorCodes implements ErrorHandlingPolicy {
    public static final Set ERROR_CODES = ArrayUtils.setOf(new Integer[]{300, 301, 404, 405, 410, 414, 501});
}
