/*
 * Receives tab events for selected, unselected and reselected tabs.
 */
package unnamed;

public interface OnTabSelectedListener {

   void onTabReselected(TabEntry tab);

   void onTabSelected(TabEntry tab);

   void onTabUnselected(TabEntry tab);

}
