/*
 * Holds one shared DataSourceType default, built from 23.
 */
package unnamed;

public interface PanelDefaults {
    DataSourceType defaultSpec = new DataSourceType(23);
}
