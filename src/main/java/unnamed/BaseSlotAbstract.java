/*
 * Empty abstract layer over SlotBase that adds no members.
 */
package unnamed;

public abstract class BaseSlotAbstract extends SlotBase {
}
