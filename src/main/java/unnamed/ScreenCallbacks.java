/*
 * Callback contract for a screen: implementers receive updates, title and visibility changes, view
 * attachment, menu creation and binding, and build a ScreenHolder from a FieldSetting. Only
 * onViewAttached has a default, which rejects a null view.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public interface ScreenCallbacks {
	void onUpdate(FieldFormatter report, ValueListener session);

	void onTitleChanged(String title);

	void onVisibilityChanged(boolean shown, boolean animated);

	default void onViewAttached(View view, ViewGroup container) {
		Objects.requireNonNull(view);
	}

	void onCreateMenu(Menu menu, MenuInflater inflater, AppDetails session, ViewComponent address, FieldFormatter report, View view, ActionHandler4 createResult);

	void onBind(FieldFormatter report);

	ScreenHolder createHolder(FieldSetting context);
}
