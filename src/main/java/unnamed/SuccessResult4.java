/*
 * Pairs a CanvasPainter with an ImageSuccessResult as a SourceProvider2 whose source is the
 * painter. Equality needs both fields equal. hashCode is the painter hash times 31 plus the result
 * hash, which keeps it consistent with equals.
 */
package unnamed;

public final class SuccessResult4 implements SourceProvider2 {
    public final CanvasPainter painter;
    public final ImageSuccessResult result;

    public SuccessResult4(CanvasPainter painter, ImageSuccessResult successResult) {
        this.painter = painter;
        this.result = successResult;
    }

    @Override
    public final CanvasPainter getSource() {
        return this.painter;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SuccessResult4)) {
            return false;
        }
        final SuccessResult4 drawResult = (SuccessResult4) object;
        return this.painter.equals(drawResult.painter) && this.result.equals(drawResult.result);
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode() + (this.painter.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success(painter=" + this.painter + ", result=" + this.result + ")";
    }
}
