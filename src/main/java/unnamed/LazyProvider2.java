/*
 * Supplier chosen by classId: 0 wraps the owner in a new LazyValue, and any other id returns the
 * owner's getValue().
 */
package unnamed;

public final class LazyProvider2 implements NullaryFunction {
  public final int classId;
  public final LazyOwner owner;

  public LazyProvider2(LazyOwner lazyOwner, int i) {
    this.classId = i;
    this.owner = lazyOwner;
  }

  @Override
  public final Object invoke() {
    switch (this.classId) {
      case 0:
        return new LazyValue(this.owner);
      default:
        return this.owner.getValue();
    }
  }
}
