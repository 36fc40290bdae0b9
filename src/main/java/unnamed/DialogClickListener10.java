/*
 * Click listener for a dialog shown by FeedbackFragment, with two behaviours chosen by the
 * constructor that built it. Mode 0 dismisses the dialog and finishes the fragment's activity.
 * Mode 1 opens app selection when the view model has no selected item, or otherwise sets the
 * loading flag to true, and then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class DialogClickListener10
    implements View.OnClickListener
{
    /**
     * 0 or 1, set by the constructor; any value other than 0 takes the default branch.
     */
    public final int mode;
  public final FeedbackFragment fragment;
    public final AlertDialogHolder dialog;


  /**
   * Fragment first, then dialog, selects mode 1.
   */
  public DialogClickListener10(FeedbackFragment paramFeedbackFragment,
          AlertDialogHolder paramAlertDialogHolder)
  {
    this.mode = 1;
    this.fragment = paramFeedbackFragment;
    this.dialog = paramAlertDialogHolder;
  }

  /**
   * Dialog first, then fragment, selects mode 0.
   */
  public DialogClickListener10(AlertDialogHolder paramAlertDialogHolder, FeedbackFragment paramFeedbackFragment)
  {
    this.mode = 0;
    this.dialog = paramAlertDialogHolder;
    this.fragment = paramFeedbackFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    int i = this.mode;
    AlertDialogHolder paramView2 = this.dialog;
    FeedbackFragment localFeedbackFragment1 = this.fragment;
    switch (i)
    {
      case 0:
      {
        paramView2.dismiss();
        Activity activity = localFeedbackFragment1.activity;
        // The activity and view model are checked before use, and a null one is reported through
        // MediaUtils2.throwUninitializedProperty with the property name.
        if (activity == null)
        {
          MediaUtils2.throwUninitializedProperty("mActivity");
          throw null;
        }
        activity.finish();
        return;
      }
      default:
      {
        ReportViewModel3 viewModel = localFeedbackFragment1.viewModel;
        if (viewModel == null)
        {
          MediaUtils2.throwUninitializedProperty("viewModel");
          throw null;
        }
        // Without a selected item the user is sent to pick an app; with one, loading is switched
        // on.
        if (viewModel.selectedItem.getValue() == null)
        {
          localFeedbackFragment1.navigateToAppSelection();
        }
        else
        {
          ReportViewModel3 viewModel2 = localFeedbackFragment1.viewModel;
          if (viewModel2 == null)
          {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
          }
          viewModel2.isLoading.setValue(Boolean.TRUE);
        }
        paramView2.dismiss();
        return;
      }
    }
  }
}
