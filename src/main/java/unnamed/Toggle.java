/*
 * Exposes a single on/off query, plus a shared DEFAULT instance.
 */
package unnamed;

public interface Toggle {
   ToggleDefaults DEFAULT = new ToggleDefaults();

   boolean isOn();
}
