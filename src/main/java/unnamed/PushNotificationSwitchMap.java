/*
 * Maps PushNotificationAction ordinals to switch case numbers, 1 for enable and 2 for disable,
 * with 0 for other constants; a missing constant is skipped through NoSuchFieldError.
 */
package unnamed;

public abstract class PushNotificationSwitchMap {
    public static final int[] $SwitchMap$unnamed$PushNotificationAction;

    static {
        int[] is = new int[PushNotificationAction.values().length];
        try {
            is[PushNotificationAction.ENABLE_PUSH_NOTIFICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[PushNotificationAction.DISABLE_PUSH_NOTIFICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PushNotificationAction = is;
    }
}
