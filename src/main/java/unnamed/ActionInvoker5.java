/*
 * Maps an integer action code onto one operation on a ScreenHost, so one Function0 class can serve
 * several no-argument callbacks. invoke always returns the shared UnitValue.
 */
package unnamed;

public final class ActionInvoker5 implements Function0 {
    public final int action;
    public final HostComponent target;

    public ActionInvoker5(HostComponent target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        // Codes 0 and 1 both reload, and code 2 presses back. Any other code, including negatives,
        // finishes the activity.
        switch (action) {
            case 0:
                ((ScreenHost) target).controller.reload();
                return unit;
            case 1:
                ((ScreenHost) target).controller.reload();
                return unit;
            case 2:
                ((ScreenHost) target).activity.onBackPressed();
                return unit;
            default:
                ((ScreenHost) target).activity.finish();
                return unit;
        }
    }
}
