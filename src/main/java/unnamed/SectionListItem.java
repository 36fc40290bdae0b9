/*
 * A list item that adds a label, passing the app, link name, fixed code 34 and section name to the
 * base.
 */
package unnamed;

public final class SectionListItem extends ListItemBase {
   public final String label;

   public SectionListItem(AppDetails app, String linkName, String sectionName, String label) {
      super(app, linkName, 34, sectionName);
      this.label = label;
   }
}
