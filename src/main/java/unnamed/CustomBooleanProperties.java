/*
 * Component custom properties carrying hidden and disabled flags, both false by default.
 */
package unnamed;

import com.zoho.creator.ui.base.ComponentCustomProperties;

public final class CustomBooleanProperties extends ComponentCustomProperties {
   public boolean isHidden;
   public boolean isDisabled;
}
