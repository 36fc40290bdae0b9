package unnamed;

/**
 * Callback that receives one timestamped value per event.
 */
public interface ValueListener {
    void onEvent(TimestampedValue timestampedValue);
}
