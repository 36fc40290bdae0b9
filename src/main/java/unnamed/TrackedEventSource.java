/*
 * Forwards each result to the FormRepository given at construction and exposes that repository.
 * copy returns a new instance around a fresh FormRepository(0, false), not the shared one.
 */
package unnamed;

public final class TrackedEventSource implements EventSink2, ResultListener5 {
  public final FormRepository tracker;

  public TrackedEventSource(FormRepository tracker) {
    this.tracker = tracker;
  }

  @Override
  public void onResult(FormatStructureWrapper formatStructure) {
    tracker.record(formatStructure);
  }

  @Override
  public EventSink2 copy() {
    return new TrackedEventSource(new FormRepository(0, false));
  }

  @Override
  public FormRepository getTracker() {
    return tracker;
  }
}
