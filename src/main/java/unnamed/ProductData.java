/*
 * A value object that wraps a product id; equality, hashing and text all use only that id.
 */
package unnamed;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer num) {
        this.productId = num;
    }

    @Override
    public final boolean equals(Object obj) {
        // productId must be non-null, because equals and hashCode call methods on it directly and
        // would throw otherwise.
        return obj == this || ((obj instanceof ProductData) && this.productId.equals(((ProductData) obj).productId));
    }

    @Override
    public final int hashCode() {
        return this.productId.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
