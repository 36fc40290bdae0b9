/*
 * Immutable view state that pairs an AsyncState with its AsyncProperties; both final fields are
 * set once by the constructor.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;

public final class AsyncPropertiesHolder implements ViewState {
    public final AsyncState state;
    public final AsyncProperties properties;

    public AsyncPropertiesHolder(AsyncState state, AsyncProperties properties) {
        this.state = state;
        this.properties = properties;
    }
}
