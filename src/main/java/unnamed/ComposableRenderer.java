/*
 * Contract for rendering an item into a page slot and exposing its render state.
 */
package unnamed;

public interface ComposableRenderer {
    void render(Modifier2 modifier, ItemMetadata metadata, PageSlotState slotState, Composer composer, int changed);

    VariantHolder getRenderState();
}
