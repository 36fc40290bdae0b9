/*
 * Holds a handler spec array with an enabled flag and priority; createDefault returns a builder
 * preset to enabled at priority zero.
 */
package unnamed;

public abstract class ConfigBase {

  public final HandlerSpec[] handlers;
  public final boolean enabled;
  public final int priority;

  public ConfigBase(final HandlerSpec[] handlers,
                    final boolean enabled, final int priority) {
    this.handlers = handlers;
    // A null handler array forces enabled to false whatever is passed.
    this.enabled = handlers != null && enabled;
    this.priority = priority;
  }

  public static ConfigBuilder createDefault() {
    final ConfigBuilder config = new ConfigBuilder();
    config.enabled = true;
    config.priority = 0;
    return config;
  }
}
