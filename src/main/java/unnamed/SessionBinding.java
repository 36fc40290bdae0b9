/*
 * Ties a record controller to one XML node and lazily resolves that node's data-source settings
 * into a cached BidiCache. It also holds send and receive result channels and a last-sequence
 * string that starts at "-1".
 */
package unnamed;

import java.util.Objects;

public final class SessionBinding {
   public BindingInfo cachedBinding;
   public BidiCache cachedResolution;
   public final RecordScreenController controller;
   public final XmlElementInfo node;
   public final ResultChannel pendingSends;
   public final ResultChannel pendingReceives;
   public String lastSequence;

   public SessionBinding(RecordScreenController controller, XmlElementInfo node) {
      this.controller = controller;
      this.node = node;
      this.pendingSends = new ResultChannel(null);
      this.pendingReceives = new ResultChannel(null);
      this.lastSequence = "-1";
   }

   /**
    * Returns the cached value when present. Otherwise it looks up settings by the node's
    * data-source name and the field info's app owner, and builds the cache from them.
    */
   public final BidiCache resolve() {
      BidiCache resolution = this.cachedResolution;
      if (resolution == null) {
         RecordScreenController controller = this.controller;
         SettingsStore store = controller.settingsStore;
         XmlElementInfo node = this.node;
         SettingsStore settings = store.lookup(node.dataSourceName, ((RecordFieldInfo)controller.getRecordContextHolder().fieldInfo).appOwnerName);
         if (settings == null) {
            resolution = null;
         } else {
            SettingsStore currentStore = controller.settingsStore;
            RecordFieldInfo fieldInfo = (RecordFieldInfo)controller.getRecordContextHolder().fieldInfo;
            XmlElementInfo entry = (XmlElementInfo)ListUtils3.getOrNull(0, settings.entries);
            // Without entries the node itself is used
            if (entry == null) {
               entry = node;
            }

            resolution = new BidiCache();
            resolution.store = currentStore;
            resolution.fieldInfo = fieldInfo;
            resolution.node = node;
            resolution.settings = settings;
            resolution.entry = entry;
         }

         // A failed lookup caches null and then throws NullPointerException below, so the next
         // call repeats the lookup instead of reusing a result.
         this.cachedResolution = resolution;
         Objects.requireNonNull(resolution);
      }

      return resolution;
   }
}
