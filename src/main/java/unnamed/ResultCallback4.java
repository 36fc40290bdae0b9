/*
 * Callback receiving either a success value or a failure exception.
 */
package unnamed;

public interface ResultCallback4 {
    void onFailure2(Exception exc);

    void onSuccess(Object obj);
}
