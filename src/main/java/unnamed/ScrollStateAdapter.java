/*
 * Exposes an IntRangeBounds scroll state through FrameSource. Positions come from its layout info
 * and its scroll position, and read() scrolls the state inside a coroutine.
 */
package unnamed;

public final class ScrollStateAdapter implements FrameSource {

  public final IntRangeBounds state;

  public ScrollStateAdapter(IntRangeBounds state) {
    this.state = state;
  }

  @Override
  public int getIndex() {
    IntRangeBounds it = this.state;
    // The negated offset plus the first visible index; for example, offset 3 and first index 10
    // give 7.
    return -it.getLayoutInfo().offset + it.getLayoutInfo().firstVisibleItemIndex;
  }

  @Override
  public Object read(int offset, Continuation completion) {
    StateHolder5 stateHolder5 = IntRangeBounds.stateHolder;
    IntRangeBounds scrollState = this.state;
    Object result = scrollState.scroll(ScrollPriority.Default, new CoroutineLambda2(scrollState, offset, null), completion);
    // The suspension marker is passed through so the caller suspends; otherwise the scroll has
    // finished and Unit is returned.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public float getScale() {
    IntRangeBounds it = this.state;
    int index = it.scrollPosition.index.getIntValue();
    int offset = it.scrollPosition.offset.getIntValue();
    if (it.isScrolling()) {
      // The position is index * 500 + offset, so index 2 with offset 40 gives 1040; while
      // scrolling, 100 is added, giving 1140.
      return index * 500 + offset + 100.0F;
    }
    return index * 500 + offset;
  }

  @Override
  public CollectionInfo getSource() {
    return new CollectionInfo(-1, -1);
  }

  @Override
  public int getCount() {
    IntRangeBounds it = this.state;
    // Width and height are packed into one long; pick the one along the orientation.
    return (int) (it.getLayoutInfo().orientation == Orientation4.Vertical ? it.getLayoutInfo().viewportSize() & 4294967295L : it.getLayoutInfo().viewportSize() >> 32);
  }

  @Override
  public float getOffset() {
    IntRangeBounds it = this.state;
    int index = it.scrollPosition.index.getIntValue();
    return index * 500 + it.scrollPosition.offset.getIntValue();
  }
}
