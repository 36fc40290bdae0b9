/*
 * Wraps one View so callers can simulate a click on it, move focus to it, or hide the soft
 * keyboard from its window.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewInputHelper implements LinkClickListener {

	public final View view;

    public ViewInputHelper(View view)
    {
        this.view = view;
    }

    @Override
    public void onLinkClick(View clickedView)
    {
        // Ignores the clicked view and acts on the wrapped view, setting it pressed around
        // performClick so pressed-state visuals apply during the click.
        View view = this.view;
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    // Focuses the view (or the root's focused or content view) once the window has focus.
    public void requestViewFocus()
    {
        View view = this.view;
        if(view != null)
        {
            View focusView;
            // A view that is neither in edit mode nor a text editor does not take focus. Instead,
            // the root's currently focused view is used, falling back to the content view.
            if(!view.isInEditMode() && !view.onCheckIsTextEditor())
            {
                focusView = view.getRootView().findFocus();
            } else
            {
                view.requestFocus();
                focusView = view;
            }
            if(focusView == null)
            {
                focusView = view.getRootView().findViewById(android.R.id.content);
            }
            // If the chosen view lacks window focus, nothing is posted.
            if(focusView != null && focusView.hasWindowFocus())
            {
                focusView.post(new ViewActionRunnable(focusView, 4));
            }
        }
    }

    public void hideKeyboard()
    {
        View view = this.view;
        // A null view does nothing. Otherwise the keyboard is hidden with flags 0.
        if(view != null)
        {
            ((InputMethodManager)view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
