/*
 * Holds a float bias and turns it into a position across a range. Equality and hashing use Float
 * semantics.
 */
package unnamed;

public final class VerticalBias {
  public final float bias;

  public VerticalBias(float bias) {
    this.bias = bias;
  }

  public final int computePosition(int min, int max) {
    // For example, with min 0 and max 100, bias -1 gives 0, bias 0 gives 50, and bias 1 gives 100.
    return Math.round(((max - min) / 2.0f) * (1 + this.bias));
  }

  @Override
  public final boolean equals(Object other) {
    return this == other ||
        (other instanceof VerticalBias &&
            Float.compare(this.bias, ((VerticalBias) other).bias) == 0);
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.bias);
  }

  @Override
  public final String toString() {
    return ToastUtil.concat("Vertical(bias=", this.bias, ")");
  }
}
