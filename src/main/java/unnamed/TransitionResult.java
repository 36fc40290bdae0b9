/*
 * Keeps only the config source. The event type and request are null-checked through getClass and
 * then discarded.
 */
package unnamed;

public final class TransitionResult
{
  public final ConfigSource config;
  
  public TransitionResult(EventType paramEventType, TransitionRequest paramTransitionRequest, ConfigSource paramConfigSource)
  {
    paramEventType.getClass();
    paramTransitionRequest.getClass();
    config = paramConfigSource;
  }
}
