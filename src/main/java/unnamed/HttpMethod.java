/*
 * Lists the HTTP request methods GET, POST and PUT.
 */
package unnamed;

public enum HttpMethod {
    GET,
    POST,
    PUT
}
