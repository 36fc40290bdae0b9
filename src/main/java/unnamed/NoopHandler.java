/*
 * An ApiCallback that declares no members of its own.
 */
package unnamed;

public final class NoopHandler implements ApiCallback {
}
