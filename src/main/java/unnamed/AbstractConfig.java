/*
 * Abstract base with two public fields, a MultiRoleHolder and an AccountInfo2, that declares the
 * accessors subclasses must supply, plus resolveStatus, which turns a ChannelConfig and a flag
 * into an int.
 */
package unnamed;

import java.util.List;

public abstract class AbstractConfig {
    public MultiRoleHolder config;
    public AccountInfo2 sessionInfo;

    public abstract Callback2 getHeaders();

    public abstract ContentSource getCacheEntry();

    public abstract ToolbarOptions getToolbarOptions();

    public abstract RetryPolicy getRetryPolicy();

    public abstract List getItems();

    public abstract boolean isEnabled();

    public abstract Boolean getTimeoutMs();

    public abstract int resolveStatus(ChannelConfig config1, boolean z);
}
