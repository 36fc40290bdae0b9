/*
 * Receives key down and key up events on top of lifecycle callbacks.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventHandler extends LifecycleListener
{
    boolean onKeyDown(final KeyEvent event);
    
    boolean onKeyUp(final KeyEvent event);
}
