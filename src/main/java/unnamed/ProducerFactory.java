/*
 * Abstract base whose single method, create, yields a Painter in each subclass.
 */
package unnamed;

public abstract class ProducerFactory {
    public abstract Painter create();
}
