/*
 * A CameraInfo that answers each call it implements by calling the same method on a wrapped
 * delegate with the same arguments and returning the delegate's result unchanged. Subclasses
 * extend it to change selected behaviour. The non-final methods getProperty, getStateData,
 * isSupported, getName, getKind, getImplementation, isActive and isReady can be overridden. Every
 * other forwarder is final and always reaches the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Range;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ForwardingCameraInfo implements CameraInfo {

    /**
     * The wrapped CameraInfo, set once in the constructor; each forwarder reads it on every call
     * and nothing is cached here.
     */
    public final CameraInfo delegate;

    public ForwardingCameraInfo(CameraInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    @Override
    public final MetricsSessionListener getStyle() {
        return this.delegate.getStyle();
    }

    @Override
    public final String getIdentifier() {
        return this.delegate.getIdentifier();
    }

    @Override
    public int getProperty(int propId) {
        return this.delegate.getProperty(propId);
    }

    @Override
    public final CameraDetails getDetails() {
        return this.delegate.getDetails();
    }

    @Override
    public final List getAllItems() {
        return this.delegate.getAllItems();
    }

    @Override
    public LiveData getStateData() {
        return this.delegate.getStateData();
    }

    @Override
    public final Set getSupportedValues() {
        return this.delegate.getSupportedValues();
    }

    @Override
    public boolean isSupported() {
        return this.delegate.isSupported();
    }

    @Override
    public final Set getEntries() {
        return this.delegate.getEntries();
    }

    @Override
    public final boolean isAvailable() {
        return this.delegate.isAvailable();
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    @Override
    public final LiveData getValueData() {
        return this.delegate.getValueData();
    }

    @Override
    public int getKind() {
        return this.delegate.getKind();
    }

    @Override
    public final Rect getBounds2() {
        return this.delegate.getBounds2();
    }

    /**
     * Returns the delegate's own implementation, not this wrapper, unless a subclass overrides
     * this method.
     */
    @Override
    public CameraInfo getImplementation() {
        return this.delegate.getImplementation();
    }

    @Override
    public final void setCallback(EmojiCompatHelper emojiCompatHelper) {
        this.delegate.setCallback(emojiCompatHelper);
    }

    @Override
    public final int getLevel() {
        return this.delegate.getLevel();
    }

    @Override
    public final Object getPayload() {
        return this.delegate.getPayload();
    }

    @Override
    public boolean isActive() {
        return this.delegate.isActive();
    }

    /**
     * Callbacks are registered on the delegate, not on this wrapper, and removeListener likewise
     * acts on the delegate.
     */
    @Override
    public final void addCallback(Executor executor, SessionCallback callback) {
        this.delegate.addCallback(executor, callback);
    }

    @Override
    public final ProcessSource getSource() {
        return this.delegate.getSource();
    }

    @Override
    public final List getListForMode(int mirrorMode) {
        return this.delegate.getListForMode(mirrorMode);
    }

    @Override
    public final Set getOptions() {
        return this.delegate.getOptions();
    }

    @Override
    public final void removeListener(CameraListener listener) {
        this.delegate.removeListener(listener);
    }

    @Override
    public boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final List getItemsInRange(Range range) {
        return this.delegate.getItemsInRange(range);
    }
}
