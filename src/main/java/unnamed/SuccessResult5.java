/*
 * ProducerFactory that holds a painter and a DrawableBadge result, with value equality over both.
 * create returns the stored painter every time.
 */
package unnamed;

public final class SuccessResult5 extends ProducerFactory {
    public final Painter painter;
    public final DrawableBadge result;

    public SuccessResult5(Painter painter, DrawableBadge drawableBadge) {
        this.painter = painter;
        this.result = drawableBadge;
    }

    @Override // unnamed.ProducerFactory
    public final Painter create() {
        return this.painter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult5)) {
            return false;
        }
        SuccessResult5 successResult5 = (SuccessResult5) obj;
        // Calls equals on both fields directly, so neither field may be null.
        return this.painter.equals(successResult5.painter) && this.result.equals(successResult5.result);
    }

    @Override
    public final int hashCode() {
        // Computes painter hash times 31 plus result hash. For example, hashes 1 and 2 give 33.
        return this.result.hashCode() + (this.painter.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success(painter=" + this.painter + ", result=" + this.result + ')';
    }
}
