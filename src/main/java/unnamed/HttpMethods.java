/*
 * Holds three shared RequestMethod constants: GET, one built from RequestDefaults.BODY, and one
 * built from null.
 */
package unnamed;

public abstract class HttpMethods {

    public static final RequestMethod GET = new RequestMethod("GET");

    public static final RequestMethod methodWithDefaultBody = new RequestMethod(RequestDefaults.BODY);

    public static final RequestMethod methodWithoutBody = new RequestMethod(null);
}
