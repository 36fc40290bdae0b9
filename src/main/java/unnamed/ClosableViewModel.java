package unnamed;

import java.io.Closeable;
import java.util.Collection;

/**
 * Holds closeables that are closed when the view model is cleared.
 */
public abstract class ClosableViewModel {
  /**
   * Never null, so the impl null checks below always pass.
   */
  private final CloseableImpl impl = new CloseableImpl(); // one and only field

  /**
   * Called when the view model is cleared, after its closeables have been closed.
   */
  public void onCleared() {}

  public final void clear$lifecycle_viewmodel() {
    // Clearing is idempotent. closed is set before the lock is taken, so concurrent adds see it
    // and close their argument themselves.
    if (this.impl != null && !this.impl.closed) {
      this.impl.closed = true;
      synchronized (this.impl.lock) {
        // Keyed entries are closed but not removed from the map, so getCloseable can still return
        // closed instances afterwards.
        for (AutoCloseable closeable : (Collection<AutoCloseable>) this.impl.map.values()) {
          CloseableImpl.closeQuietly(closeable);
        }
        for (AutoCloseable autoCloseable : (Collection<AutoCloseable>) this.impl.closeables) {
          CloseableImpl.closeQuietly(autoCloseable);
        }
        this.impl.closeables.clear();
      }
    }
    // Runs on every call, even when the closeables were already closed.
    this.onCleared();
  }

  /**
   * Add a new autoCloseable to ViewModel.
   *
   * <p>The autoCloseable will be closed when the view model is cleared. If the view model is
   * already cleared, it is closed right away.
   *
   * @param autoCloseable autoCloseable to be added
   */
  public void addCloseable(AutoCloseable autoCloseable) {
    autoCloseable.getClass();
    if (this.impl == null) {
      return;
    }
    // closed is checked again under the lock, so an add racing with clear is either closed by the
    // close loop or closed here.
    if (this.impl.closed) {
      CloseableImpl.closeQuietly(autoCloseable);
      return;
    }
    synchronized (this.impl.lock) {
      if (!this.impl.closed) {
        this.impl.closeables.add(autoCloseable);
        return;
      }
    }
    CloseableImpl.closeQuietly(autoCloseable);
  }

  /**
   * Add a new Closeable to ViewModel.
   *
   * <p>The Closeable will be closed when the view model is cleared. If the view model is already
   * cleared, it is closed right away.
   *
   * @param closeable closeable to be added
   */
  @CompatApi
  public void addCloseable(Closeable closeable) {
    closeable.getClass();
    if (this.impl == null) {
      return;
    }
    if (this.impl.closed) {
      CloseableImpl.closeQuietly(closeable);
      return;
    }
    synchronized (this.impl.lock) {
      if (!this.impl.closed) {
        this.impl.closeables.add(closeable);
        return;
      }
    }
    CloseableImpl.closeQuietly(closeable);
  }

  /**
   * Add a new autoCloseable to ViewModel under a key.
   *
   * <p>The autoCloseable will be closed when the view model is cleared. If the view model is
   * already cleared, it is closed right away. A closeable previously stored under the same key is
   * closed.
   *
   * @param key The key used to identify this closeable so it can be retrieved with
   *     {@link #getCloseable(String)}
   * @param closeable a AutoCloseable to be added.
   */
  public final void addCloseable(String key, AutoCloseable closeable) {
    key.getClass();
    closeable.getClass();
    if (this.impl == null) {
      return;
    }
    if (this.impl.closed) {
      CloseableImpl.closeQuietly(closeable);
      return;
    }
    AutoCloseable oldCloseable;
    synchronized (this.impl.lock) {
      // A clear that ran since the check above gets the new closeable closed below instead.
      oldCloseable =
          this.impl.closed ? closeable : (AutoCloseable) this.impl.map.put(key, closeable);
    }
    // Closed outside the lock; a replaced entry is closed at once, and a null previous entry is
    // passed as well.
    CloseableImpl.closeQuietly(oldCloseable);
  }

  /**
   * Returns the closeable that was previously added via {@link #addCloseable(String,
   * AutoCloseable)}, or <code>null</code> if none was found for the given key.
   *
   * @param key The key passed to {@link #addCloseable(String, AutoCloseable)}.
   * @return The stored closeable.
   */
  public final <T extends AutoCloseable> T getCloseable(String key) {
    key.getClass();
    if (this.impl == null) {
      return null;
    }
    synchronized (this.impl.lock) {
      return (T) this.impl.map.get(key);
    }
  }
}
