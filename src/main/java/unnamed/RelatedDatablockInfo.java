package unnamed;

/**
 * A copy of com.zoho.creator.framework.businessusecase.RelatedDatablockInfo that keeps only the
 * last two of its four values: the related block identifier and the related view id.
 */
public final class RelatedDatablockInfo {
    public final String first;
    public final String second;

    /**
     * The first two parameters are ignored; the fields hold kind and accountId.
     */
    public RelatedDatablockInfo(String first, String second, String kind, String accountId) {
        this.first = kind;
        this.second = accountId;
    }
}
