/*
 * Callback that receives either a result object or a Throwable.
 */
package unnamed;

public interface ResultCallback10 {

    void onSuccess2(Object result);

    void onError(Throwable error);
}
