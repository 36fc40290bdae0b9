/*
 * Builder base holding an extension map; mergeFrom copies each extension entry of another message
 * into it, replacing its own map with a clone before the first merge.
 */
package unnamed;

import java.util.Map;

public abstract class ExtendableBuilder extends MessageBuilderLite implements MessageLiteOrBuilder {
   public boolean extensionsShared;
   public ExtensionMap extensions = ExtensionMap.EMPTY;

   public final void mergeFrom(ProtoMessageBase message) {
      // Copy the shared extension map before the first change
      if (!this.extensionsShared) {
         this.extensions = this.extensions.clone();
         // Set once, so later merges write into the same clone.
         this.extensionsShared = true;
      }

      ExtensionMap target = this.extensions;
      ExtensionMap source = message.extensions;
      target.getClass();
      int index = 0;
      ExtensionEntries list;

      // Indexed items go in first, then sortedEntries.
      while (true) {
         int size = source.list.items.size();
         list = source.list;
         if (index >= size) {
            break;
         }

         target.putEntry((Map.Entry) list.items.get(index));
         index++;
      }

      for (Map.Entry entry : (Iterable<Map.Entry>) list.sortedEntries()) {
         target.putEntry(entry);
      }
   }
}
