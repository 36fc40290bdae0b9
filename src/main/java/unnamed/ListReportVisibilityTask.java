/*
 * Runnable that adjusts the footer menu and bulk selection layouts of a list report fragment, with
 * the action fixed by the kind given at construction. Kind 0 hides the footer and kind 1 hides the
 * bulk bar. Kind 2 hides the bulk bar and shows the footer. Any other kind makes the footer
 * invisible and raises the bulk bar. Each layout is null-checked just before use, and a null
 * layout triggers the uninitialized-property error naming it.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.report.listreport.ListReportFragment;

public final class ListReportVisibilityTask
  implements Runnable
{
  public final int kind;
  public final ListReportFragment owner;
  
  public ListReportVisibilityTask(ListReportFragment paramListReportFragment, int paramInt)
  {
    kind = paramInt;
    owner = paramListReportFragment;
  }
  
  @Override
  public final void run()
  {
    int kind = this.kind;
    ListReportFragment localListReportFragment = owner;
    switch (kind) {
    case 0: 
    {
      View localFooter = localListReportFragment.footerMenuLayout;
      if (localFooter == null)
      {
        MediaUtils2.throwUninitializedProperty("footerMenuLayout");
        throw null;
      }
      // 8 is View.GONE, so the footer is hidden and also gives up its layout space.
      localFooter.setVisibility(8);
      return;
    }
    case 1: 
    {
      View localBulk = localListReportFragment.bulkSelectionLayout;
      if (localBulk == null)
      {
        MediaUtils2.throwUninitializedProperty("bulkSelectionLayout");
        throw null;
      }
      localBulk.setVisibility(8);
      return;
    }
    case 2: 
    {
      View localBulk = localListReportFragment.bulkSelectionLayout;
      if (localBulk == null)
      {
        MediaUtils2.throwUninitializedProperty("bulkSelectionLayout");
        throw null;
      }
      // The bulk bar is hidden before the footer is checked. If the footer is null, the bulk bar
      // stays gone.
      localBulk.setVisibility(8);
      View localFooter = localListReportFragment.footerMenuLayout;
      if (localFooter == null)
      {
        MediaUtils2.throwUninitializedProperty("footerMenuLayout");
        throw null;
      }
      // 0 is View.VISIBLE.
      localFooter.setVisibility(0);
      return;
    }
    default: 
    {
      View localFooter = localListReportFragment.footerMenuLayout;
      if (localFooter == null)
      {
        MediaUtils2.throwUninitializedProperty("footerMenuLayout");
        throw null;
      }
      // 4 is View.INVISIBLE: the footer keeps its space but is not drawn. bringToFront then moves
      // the bulk bar above its sibling views.
      localFooter.setVisibility(4);
      View localBulk = localListReportFragment.bulkSelectionLayout;
      if (localBulk == null)
      {
        MediaUtils2.throwUninitializedProperty("bulkSelectionLayout");
        throw null;
      }
      localBulk.bringToFront();
      return;
    }
    }
  }
}
