/*
 * Declares no members and only adds the PiMarker type.
 */
package unnamed;

public final class TokenMarker implements PiMarker {
}
