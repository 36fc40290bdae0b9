/*
 * Single-method callback that receives an Owner together with the Reason for the event.
 */
package unnamed;

public interface OwnerEventListener {
   void onEvent(Owner owner, Reason reason);
}
