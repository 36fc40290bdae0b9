/*
 * Pairs a list of items with a string tag as a Payload.
 */
package unnamed;

import java.util.ArrayList;

public final class TaggedList implements Payload {
  public final ArrayList items;
  public final String tag;

  public TaggedList(final ArrayList items, final String tag) {
    this.items = items;
    this.tag = tag;
  }
}
