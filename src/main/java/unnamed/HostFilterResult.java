/*
 * Outcomes of host filtering: a missing hostname, allow or ignore matches by domain or TLD, or a
 * default allow.
 */
package unnamed;

public enum HostFilterResult {

    NO_HOSTNAME,

    ALLOWED_DOMAIN,

    NOT_IN_ALLOW_LIST,

    ALLOWED_TLD,

    NOT_IN_ALLOW_TLD_LIST,

    IGNORED_DOMAIN_EXACT,

    IGNORED_DOMAIN_PREFIX,

    IGNORED_DOMAIN_SUFFIX,

    IGNORED_TLD,

    DEFAULT_ALLOW;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
