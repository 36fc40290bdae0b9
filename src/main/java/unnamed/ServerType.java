package unnamed;

/**
 * Which accounts servers the sign-in offers: the live data centres, or a single local one (a
 * development or intranet host).
 */
public enum ServerType {
    LIVE,
    LOCAL
}
