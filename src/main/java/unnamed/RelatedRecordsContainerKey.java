/*
 * Builds a container key by joining "related_records_container_" with the provider's id. The
 * getClass call in the constructor rejects a null provider up front with a NullPointerException.
 */
package unnamed;

public final class RelatedRecordsContainerKey implements ContainerKey {
    public final ProviderRegistry idProvider;

    public RelatedRecordsContainerKey(ProviderRegistry providerRegistry) {
        providerRegistry.getClass();
        this.idProvider = providerRegistry;
    }

    @Override // unnamed.ContainerKey
    public final String getKey() {
        return ErrorMessages.concatPair("related_records_container_", this.idProvider.getId());
    }
}
