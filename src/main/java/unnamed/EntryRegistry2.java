/*
 * Shared lookup of image cache holders by string key in a ring buffer sized 20; a null key returns
 * null.
 */
package unnamed;

public final class EntryRegistry2 {

  public static final EntryRegistry2 INSTANCE = new EntryRegistry2();
  public final RingBuffer cache = new RingBuffer(20);

  public final ImageCacheHolder lookup(String str) {
    if (str == null) {
      return null;
    }
    return (ImageCacheHolder) this.cache.get(str);
  }
}
