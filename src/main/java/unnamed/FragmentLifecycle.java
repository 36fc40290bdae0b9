/*
 * Callbacks matching a fragment's lifecycle, from creation and inflation through view creation,
 * start, resume, pause, stop, destruction and detach. It also has hooks for low memory and for
 * saving instance state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentLifecycle {
   void onCreate(Bundle savedInstanceState);

   void onInflate(Activity activity, Bundle attributes, Bundle savedInstanceState);

   View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

   void onStart();

   void onResume();

   void onPause();

   void onStop();

   void onLowMemory();

   void onDestroy();

   void onDetach();

   void onSaveInstanceState(Bundle outState);
}
