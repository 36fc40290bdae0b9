/*
 * Holds twenty-five separate listener lists, one per event kind. Each is a CopyOnWriteArrayList,
 * so listeners can be added or removed while another thread iterates. The lists are untyped, so
 * callers must know which listener type each holds.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry2 {
   /**
    * Each add or remove copies the backing array. Iterators see the list as it was when they
    * started and never throw ConcurrentModificationException, so a listener added during dispatch
    * is not called in that pass.
    */
   public final CopyOnWriteArrayList startListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList stopListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList pauseListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList resumeListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList destroyListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList clickListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList longClickListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList touchListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList focusListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList keyListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList scrollListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList layoutListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList attachListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList detachListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList selectionListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList changeListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList errorListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList resultListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList loadListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList saveListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList refreshListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList dismissListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList showListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList hideListeners = new CopyOnWriteArrayList();
   public final CopyOnWriteArrayList updateListeners = new CopyOnWriteArrayList();
}
