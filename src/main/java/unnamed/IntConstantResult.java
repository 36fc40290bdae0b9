/*
 * A comparison-chain state whose result is already fixed: every compare call ignores its arguments
 * and returns this same object, and result() returns the stored value.
 */
package unnamed;

import java.util.Comparator;

public final class IntConstantResult extends ComparisonChain {

  /**
   * Returned unchanged by result(); later comparisons cannot alter it.
   */
  public final int value;

  public IntConstantResult(int value) {
    this.value = value;
  }

  @Override
  public final ComparisonChain compareInts(int left, int right) {
    return this;
  }

  @Override
  public final ComparisonChain compareLongs(long left, long right) {
    return this;
  }

  @Override
  public final ComparisonChain compareObjects(Object left, Object right, Comparator comparator) {
    return this;
  }

  @Override
  public final ComparisonChain compareFalseFirst(boolean left, boolean right) {
    return this;
  }

  @Override
  public final ComparisonChain compareTrueFirst(boolean left, boolean right) {
    return this;
  }

  @Override
  public final int result() {
    return value;
  }
}
