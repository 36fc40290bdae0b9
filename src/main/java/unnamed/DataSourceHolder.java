/*
 * Abstract base whose subclasses supply a RequestSource through getDataSource.
 */
package unnamed;

abstract public class DataSourceHolder {

    public abstract RequestSource getDataSource();
}
