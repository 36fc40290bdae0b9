/*
 * Contract for an object that can be reset and handed a ChangeListener.
 */
package unnamed;

public interface ChangeCallback {
   void reset();

   void setListener(ChangeListener listener);
}
