/*
 * Maps ZCComponentViewContainer.Type ordinals to switch case numbers: 1 for the activity container
 * and 2 for the embed container.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCComponentViewContainer;

public abstract class ContainerTypeSwitchMap {
    public static final int[] $SwitchMap$com$zoho$creator$ui$base$ZCComponentViewContainer$Type;

    static {
        int[] map = new int[ZCComponentViewContainer.Type.values().length];
        try {
            // A constant missing at runtime throws NoSuchFieldError, which is caught, so its slot
            // stays 0 like every unlisted type.
            map[ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$zoho$creator$ui$base$ZCComponentViewContainer$Type = map;
    }
}
