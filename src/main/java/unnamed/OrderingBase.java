/*
 * Final subclass that passes its int argument straight to the ContainerElement constructor.
 */
package unnamed;

public final class OrderingBase extends ContainerElement {
    public OrderingBase(int i) {
        super(i);
    }
}
