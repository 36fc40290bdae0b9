package unnamed;

public final class StringPair2 {
    public final String first;
    public final String second;

    /**
     * The first two parameters are ignored; the fields hold kind and accountId.
     */
    public StringPair2(String first, String second, String kind, String accountId) {
        this.first = kind;
        this.second = accountId;
    }
}
