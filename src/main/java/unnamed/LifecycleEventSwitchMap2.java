/*
 * Maps each LifecycleEvent ordinal to a fixed case number from 1 to 7, and slots for constants not
 * listed stay 0.
 */
package unnamed;

public abstract class LifecycleEventSwitchMap2 {
  public static final int[] $SwitchMap$unnamed$LifecycleEvent;

  static {
    int[] switchMap = new int[LifecycleEvent.values().length];
    // Each store has its own try, so a constant missing at run time leaves its slot at 0 instead
    // of failing class initialization.
    try {
      switchMap[LifecycleEvent.ON_CREATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[LifecycleEvent.ON_STOP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[LifecycleEvent.ON_START.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[LifecycleEvent.ON_RESUME.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      switchMap[LifecycleEvent.ON_ANY.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$LifecycleEvent = switchMap;
  }
}
