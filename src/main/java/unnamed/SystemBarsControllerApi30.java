/*
 * Controls system bar visibility, light appearance and behaviour for a window. It works through
 * decor-view system UI flags when a window is held, and through the WindowInsetsController only
 * when window is null. Hide and show always use the controller.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemBarsControllerApi30 extends EdgeToEdgeController {
    public final MultiTargetAdapter callback;
    public final WindowInsetsController controller;
    public final Window window;

    public SystemBarsControllerApi30(Window window2, MultiTargetAdapter multiTargetAdapter) {
        WindowInsetsController insetsController = window2.getInsetsController();
        this.controller = insetsController;
        this.callback = multiTargetAdapter;
        this.window = window2;
    }

    @Override
    public final void hide() {
        this.controller.hide(519);
    }

    @Override
    public boolean isLightStatusBars() {
        Window window2 = this.window;
        if (window2 != null) {
            if ((window2.getDecorView().getSystemUiVisibility() & 8192) == 0) {
                return false;
            }
            return true;
        }
        // Without a window, the appearance is read from the controller. The prior
        // setSystemBarsAppearance(0, 0) call changes no bits, since its mask is empty.
        this.controller.setSystemBarsAppearance(0, 0);
        if ((this.controller.getSystemBarsAppearance() & 8) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void setLightNavigationBars(boolean z) {
        Window window2 = this.window;
        // The window path toggles decor flag 16, while the controller path sets or clears
        // appearance bit 16 through its mask.
        if (window2 != null) {
            if (z) {
                View decorView = window2.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
                return;
            }
            clearSystemUiFlags(16);
            return;
        }
        WindowInsetsController windowInsetsController = this.controller;
        if (z) {
            windowInsetsController.setSystemBarsAppearance(16, 16);
            return;
        }
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    @Override
    public void setLightStatusBars(boolean z) {
        Window window2 = this.window;
        // Same shape as the navigation method, but with decor flag 8192 and controller bit 8, the
        // same bits isLightStatusBars reads.
        if (window2 != null) {
            if (z) {
                View decorView = window2.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
                return;
            }
            clearSystemUiFlags(8192);
            return;
        }
        WindowInsetsController windowInsetsController = this.controller;
        if (z) {
            windowInsetsController.setSystemBarsAppearance(8, 8);
            return;
        }
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    @Override
    public void setSystemBarsBehavior(int i) {
        View decorView;
        int i2;
        Window window2 = this.window;
        if (window2 == null) {
            this.controller.setSystemBarsBehavior(i);
        } else {
            View decorView2 = window2.getDecorView();
            // The requested behaviour is stored as a tag on the decor view before any flags
            // change, even for values the branches below ignore.
            decorView2.setTag(356039078, Integer.valueOf(i));
            // Behaviour 0 clears both 2048 and 4096 (6144); 1 clears 4096 then sets 2048; 2 clears
            // 2048 then sets 4096. Any other value changes only the tag.
            if (i != 0) {
                if (i == 1) {
                    clearSystemUiFlags(4096);
                    decorView = window2.getDecorView();
                    i2 = 2048;
                } else if (i == 2) {
                    clearSystemUiFlags(2048);
                    decorView = window2.getDecorView();
                    i2 = 4096;
                } else {
                    return;
                }
            } else {
                clearSystemUiFlags(6144);
                return;
            }
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | i2);
        }
    }

    @Override
    public final void show(int i) {
        // Bit 8 triggers a focus request on the callback's target, which must be a
        // ViewInputHelper. The bit is then removed before the controller call, so a request of 9
        // shows only 1.
        if ((i & 8) != 0) {
            ((ViewInputHelper) this.callback.target).requestViewFocus();
        }
        this.controller.show(i & -9);
    }

    /**
     * Dereferences window without a check; every caller reaches it only inside a non-null window
     * branch.
     */
    public final void clearSystemUiFlags(int i) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility((~i) & decorView.getSystemUiVisibility());
    }
}
