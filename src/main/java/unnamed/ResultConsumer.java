package unnamed;

/**
 * Callback interface that receives a single LocaleTag result through onResult.
 */
public interface ResultConsumer {
    void onResult(LocaleTag result);
}
