/*
 * Consumer that casts each argument to FlagHolder and calls applyFlags with a value fixed by the
 * variant given at construction. An argument that is not a FlagHolder throws ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class WindowFlagSetter implements Consumer {
    public final int variant;

    public WindowFlagSetter(int i) {
        this.variant = i;
    }

    @Override
    public final void accept(Object t) {
        // Several variants share a value: 4, 5 and 7 give 4; 6, 8 and 10 give 0; 1 and 9 give 256.
        // Example: variant 11 applies 8.
        switch (this.variant) {
            case 0:
                ((FlagHolder) t).applyFlags(128);
                return;
            case 1:
                ((FlagHolder) t).applyFlags(256);
                return;
            case 2:
                ((FlagHolder) t).applyFlags(512);
                return;
            case 3:
                ((FlagHolder) t).applyFlags(1024);
                return;
            case 4:
                ((FlagHolder) t).applyFlags(4);
                return;
            case 5:
                ((FlagHolder) t).applyFlags(4);
                return;
            case 6:
                ((FlagHolder) t).applyFlags(0);
                return;
            case 7:
                ((FlagHolder) t).applyFlags(4);
                return;
            case 8:
                ((FlagHolder) t).applyFlags(0);
                return;
            case 9:
                ((FlagHolder) t).applyFlags(256);
                return;
            case 10:
                ((FlagHolder) t).applyFlags(0);
                return;
            case 11:
                ((FlagHolder) t).applyFlags(8);
                return;
            case 12:
                ((FlagHolder) t).applyFlags(2);
                return;
            // Any variant above 12 or below 0 applies 64.
            default:
                ((FlagHolder) t).applyFlags(64);
                return;
        }
    }
}
