package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lifecycle and binding contract for a calendar panel view. It covers creating the view, showing
 * and hiding it, binding a model and receiving events.
 */
public interface ViewPanel {
      void onResume();

      void onHide();

      void onDestroyView();

      void bindModel(CalendarEvent2 model);

      View createView(LayoutInflater inflater, ViewGroup container);

      void onShow();

      void handleEvent(CalendarListener event);
}
