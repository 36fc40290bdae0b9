/*
 * String list whose elements may be stored as String, ByteStringValue or byte[] and are turned
 * into String when read. get converts the element and, under conditions, writes the String back so
 * later reads are direct. remove and set convert the outgoing element without writing back. Every
 * mutator calls e() before changing the list and bumps modCount after it.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class StringList extends jj implements ListenableList, RandomAccess {
   /**
    * Raw storage holding any of the three kinds, so a direct read, as in getItemAt, can return a
    * non-String object.
    */
   public final List list;

   static {
      new StringList();
   }

   public StringList() {
      super(false);
      List empty = Collections.EMPTY_LIST;
      this.list = empty;
   }

   public StringList(ArrayList list) {
      super(true);
      this.list = list;
   }

   public StringList(int capacity) {
      this(new ArrayList(capacity));
   }

   @Override
   public final List asPlainList() {
      // Read-only view over the same raw list, so it reflects later changes and may hold
      // non-String entries.
      List view = Collections.unmodifiableList(this.list);
      return view;
   }

   @Override
   public final void add(int index, Object element) {
      String value = (String)element;
      this.e();
      this.list.add(index, value);
      this.modCount++;
   }

   @Override
   public final boolean addAll(int index, Collection collection) {
      Collection source = collection;
      this.e();
      if(collection instanceof ListenableList) {
         // A ListenableList source is added through its plain view, so its raw entries are copied
         // in unconverted.
         source = ((ListenableList)collection).asPlainList();
      }

      boolean changed = this.list.addAll(index, source);
      this.modCount++;
      return changed;
   }

   @Override
   public final ListenableList snapshot() {
      ListenableList result;
      // When the inherited flag a is set, returns a WrappedStringList around this list; otherwise
      // returns this list itself.
      if(this.a) {
         result = new WrappedStringList(this);
      } else {
         result = this;
      }

      return result;
   }

   @Override
   public final jf8 c(int capacity) {
      List current = this.list;
      StringList copy;
      // Copies the references into a new ArrayList sized to capacity; for example, size 3 and
      // capacity 10 give a 3-element list with room for 10. A capacity below the current size goes
      // to CapacityErrors.fail().
      if(capacity >= this.list.size()) {
         ArrayList expanded = new ArrayList(capacity);
         expanded.addAll(current);
         copy = new StringList(expanded);
      } else {
         CapacityErrors.fail();
         copy = null;
      }

      return copy;
   }

   @Override
   public final void clear() {
      this.e();
      this.list.clear();
      this.modCount++;
   }

   @Override
   public final Object getItemAt(int index) {
      return this.list.get(index);
   }

   @Override
   public final Object get(int index) {
      List items = this.list;
      Object raw = items.get(index);
      Object result;
      if(raw instanceof String) {
         result = (String)raw;
      } else if(raw instanceof ByteStringValue) {
         ByteStringValue bytes = (ByteStringValue)raw;
         String text = bytes.asString();
         // The text replaces the ByteStringValue only when isCached() is true; otherwise each get
         // converts it again.
         if(bytes.isCached()) {
            items.set(index, text);
         }

         result = text;
      } else {
         // Any entry that is neither a String nor a ByteStringValue is treated as byte[].
         byte[] data = (byte[])raw;
         Charset charset = mf8.a;
         result = new String(data, charset);
         // keep the decoded form only when the bytes are valid UTF-8
         if(rsg.a.m(data, 0, data.length)) {
            items.set(index, result);
         }
      }

      return result;
   }

   @Override
   public final Object remove(int index) {
      this.e();
      Object removed = this.list.remove(index);
      this.modCount++;
      Object result;
      if(removed instanceof String) {
         result = (String)removed;
      } else if(removed instanceof ByteStringValue) {
         result = ((ByteStringValue)removed).asString();
      } else {
         byte[] data = (byte[])removed;
         Charset charset = mf8.a;
         result = new String(data, charset);
      }

      return result;
   }

   @Override
   public final Object set(int index, Object element) {
      String value = (String)element;
      this.e();
      List items = this.list;
      Object previous = items.set(index, value);
      Object result;
      if(previous instanceof String) {
         result = (String)previous;
      } else if(previous instanceof ByteStringValue) {
         result = ((ByteStringValue)previous).asString();
      } else {
         byte[] data = (byte[])previous;
         Charset charset = mf8.a;
         result = new String(data, charset);
      }

      return result;
   }

   @Override
   public final int size() {
      return this.list.size();
   }

   @Override
   public final void addListener(ByteStringValue value) {
      this.e();
      this.list.add(value);
      this.modCount++;
   }

   @Override
   public final boolean addAll(Collection collection) {
      return this.addAll(this.list.size(), collection);
   }
}
