/*
 * A Delegate subclass whose only constructor passes zero upward.
 */
package unnamed;

public final class FixedLimitState
  extends Delegate
{
  public FixedLimitState()
  {
    super(0);
  }
}
