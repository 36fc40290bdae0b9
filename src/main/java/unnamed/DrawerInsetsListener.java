/*
 * Stores incoming window insets on the DrawerLayout it is attached to and decides whether that
 * layout draws. Drawing stays enabled whenever the top system-window inset is positive or a
 * background is set. It then requests a layout and returns the insets with the system-window part
 * consumed.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer View Listener
 *
 */
public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {

  @Override
  public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
    final DrawerLayout drawerLayout = (DrawerLayout) v;
    final boolean applyInsets = insets.getSystemWindowInsetTop() > 0;
    drawerLayout.w = insets;
    drawerLayout.x = applyInsets;
    drawerLayout.setWillNotDraw(!applyInsets && drawerLayout.getBackground() == null);
    drawerLayout.requestLayout();
    return insets.consumeSystemWindowInsets();
  }
}
