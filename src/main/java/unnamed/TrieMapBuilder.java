/*
 * Mutable builder over a persistent hash trie map. It starts from an immutable TrieMap, changes
 * its root node through the nodes' mutable operations, passing itself as owner, and becomes an
 * immutable TrieMap again on snapshot or build. Node operations report back through the builder:
 * the previous value goes into replacedValue, and size changes go through updateSize, which also
 * bumps modCount. The entry, key and value views are built over this builder. A null key hashes to
 * 0.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class TrieMapBuilder extends AbstractMap implements Map, MutableMapMarker {
   /**
    * Out-value for node operations: put and remove clear it, the node call fills in the previous
    * value, and the method returns it; null means there was no mapping or the old value was null.
    */
   public Object replacedValue;
   /**
    * Incremented on every updateSize call, even when the size is unchanged.
    */
   public int modCount;
   public TrieMap root;
   public OwnerToken ownership;
   public TrieNode rootNode;
   public int size;

   public TrieMapBuilder(TrieMap root) {
      this.root = root;
      this.ownership = new OwnerToken(19);
      this.rootNode = root.node;
      // Starts from the root map's node and size.
      this.size = root.size;
   }

   // Returns an immutable map of the current content, creating a new one only after changes
   public TrieMap snapshot() {
      TrieMap current = this.root;
      // Compared by reference: if no edit replaced the root node, the previous map is returned as
      // it is; e.g. calling build twice with no edits between returns the same object. A new
      // ownership token is taken before a new map is created.
      if (this.rootNode != current.node) {
         this.ownership = new OwnerToken(19);
         current = new TrieMap(this.rootNode, this.size);
      }

      this.root = current;
      return current;
   }

   public TrieMap build() {
      return this.snapshot();
   }

   public final void updateSize(int size) {
      this.size = size;
      this.modCount = this.modCount + 1;
   }

   @Override
   public final void clear() {
      // Swaps in the shared empty node and resets the size; old nodes stay with any map that still
      // refers to them.
      this.rootNode = TrieNode.EMPTY;
      this.updateSize(0);
   }

   @Override
   public boolean containsKey(Object key) {
      int hash;
      if (key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      return this.rootNode.containsKey(hash, 0, key);
   }

   @Override
   public final Set entrySet() {
      // The int chooses the view kind: 0 here for entries, 1 for keys, and CollectionView takes 2
      // for values.
      return new MapCollectionView(0, this);
   }

   @Override
   public Object get(Object key) {
      int hash;
      if (key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      return this.rootNode.get(hash, 0, key);
   }

   @Override
   public final Set keySet() {
      return new MapCollectionView(1, this);
   }

   @Override
   public final Object put(Object key, Object value) {
      this.replacedValue = null;
      int hash;
      if (key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      // The node call returns the root to keep, which may be a new node or the same one, and it is
      // always stored.
      this.rootNode = this.rootNode.mutablePut(hash, key, value, 0, this);
      return this.replacedValue;
   }

   @Override
   public final void putAll(Map map) {
      // The fast path applies only to another TrieMap or TrieMapBuilder, whose nodes are merged
      // directly. Any other map falls back to AbstractMap's one put per entry.
      TrieMap other = null;
      TrieMap otherMap;
      if (map instanceof TrieMap) {
         otherMap = (TrieMap)map;
      } else {
         otherMap = null;
      }

      if (otherMap == null) {
         TrieMapBuilder otherBuilder;
         if (map instanceof TrieMapBuilder) {
            otherBuilder = (TrieMapBuilder)map;
         } else {
            otherBuilder = null;
         }

         if (otherBuilder != null) {
            // Another builder is first frozen with snapshot, which may give it a new ownership
            // token.
            other = otherBuilder.snapshot();
         }
      } else {
         other = otherMap;
      }

      if (other != null) {
         DeltaCounter counter = new DeltaCounter();
         counter.count = 0;
         int oldSize = this.size;
         TrieNode node = this.rootNode;
         TrieNode otherNode = other.node;
         this.rootNode = node.mutablePutAll(otherNode, 0, counter, this);
         // counter.count as reported by the merge is subtracted from the combined sizes; e.g. 5
         // here plus 3 there with a count of 2 gives 6.
         int newSize = other.size + oldSize - counter.count;
         // updateSize, and so modCount, is touched only when the size really changes.
         if (oldSize != newSize) {
            this.updateSize(newSize);
         }

         return;
      }

      super.putAll(map);
   }

   @Override
   public final boolean remove(Object key, Object value) {
      // Success is judged only by comparing the size before and after the node call.
      int oldSize = this.size;
      int hash;
      if (key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      TrieNode node = this.rootNode.mutableRemoveEntry(hash, key, value, 0, this);
      // A null root from the node call is replaced by the shared empty node so rootNode is never
      // null.
      if (node == null) {
         node = TrieNode.EMPTY;
      }

      this.rootNode = node;
      return oldSize != this.size;
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final Collection values() {
      return new CollectionView(this, 2);
   }

   @Override
   public Object remove(Object key) {
      // Cleared first so a key that is not present returns null rather than a value left over from
      // an earlier call.
      this.replacedValue = null;
      int hash;
      if (key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      TrieNode node = this.rootNode.mutableRemove(hash, key, 0, this);
      if (node == null) {
         node = TrieNode.EMPTY;
      }

      this.rootNode = node;
      return this.replacedValue;
   }
}
