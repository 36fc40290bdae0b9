/*
 * Runs the header of a ReportActionBottomSheet (a title and a left and right action text view) and
 * steps through the sheet's child fragment back stack. Fragments call the FileChooserHost
 * callbacks to change the header's labels, tags, visibility and enabled state. launchChooser
 * passes a result to popOrDismiss. With more than one back stack entry, popOrDismiss pops one
 * entry and hands the result to the fragment. Otherwise it sends the result to the sheet's parent
 * through onActivityResult and dismisses the sheet. The three text view fields must be assigned
 * before any callback that reads them runs, or an uninitialized-property exception is thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.R;

public final class ActionBarController implements FileChooserHost {
   public final androidx.fragment.app.FragmentManager childFragmentManager;
   public final Context context;
   public final ReportActionBottomSheet host;
   /**
    * Left unset by the constructor and assigned from outside. Every read checks for null and
    * throws an uninitialized-property exception naming the field.
    */
   public ZCCustomTextView titleTextView;
   public ZCCustomTextView topLeftActionTextView;
   public ZCCustomTextView topRightActionTextView;

   public ActionBarController(Context context, ReportActionBottomSheet host) {
      super();
      this.context = context;
      this.host = host;
      androidx.fragment.app.FragmentManager fragmentManager = host.getChildFragmentManager();
      // Throws a NullPointerException right away if the sheet returns no child fragment manager,
      // so later calls can use the field without checking.
      fragmentManager.getClass();
      this.childFragmentManager = fragmentManager;
   }

   /**
    * With an empty back stack, returns the fragment in the notification list container. Otherwise
    * it finds the fragment whose tag equals the name of the top entry, so entries have to be added
    * under their fragment's tag. If no fragment matches, the result is null.
    */
   public final androidx.fragment.app.Fragment getTopFragment() {
      androidx.fragment.app.FragmentManager manager = this.childFragmentManager;
      androidx.fragment.app.Fragment fragment;
      if (manager.getBackStackEntryCount() == 0) {
         fragment = manager.findFragmentById(R.id.report_action_bottom_sheet_notification_list_fragment_container);
      } else {
         fragment = manager.findFragmentByTag(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName());
      }

      return fragment;
   }

   /**
    * At zero or one back stack entries, the result goes to the sheet's parent and the sheet
    * closes. With more entries, only one entry is popped.
    */
   public final void popOrDismiss(androidx.fragment.app.Fragment fragment, AnimatorTargetHolder childHost) {
      androidx.fragment.app.FragmentManager manager = this.childFragmentManager;
      if (manager.getBackStackEntryCount() <= 1) {
         if (childHost != null) {
            Bundle extras = (Bundle)childHost.extras;
            // A request code missing from the sheet's arguments reads as -1, and then no result is
            // sent at all. The sheet is still dismissed.
            int requestCode = this.host.requireArguments().getInt("request_code", -1);
            if (requestCode != -1) {
               Intent data = null;
               // With null extras, the parent gets a null Intent and not an empty one.
               if (extras != null) {
                  data = new Intent();
                  data.putExtras(extras).getClass();
               }

               androidx.fragment.app.Fragment parentFragment = this.host.getParentFragment();
               if (parentFragment != null) {
                  // childHost.code is passed as the result code. From launchChooser it is the
                  // reqCode given there, so launchChooser(f, intent, 5) gives
                  // onActivityResult(requestCode, 5, data).
                  parentFragment.onActivityResult(requestCode, childHost.code, data);
               }
            }
         }

         this.host.dismiss();
      } else {
         manager.popBackStack();
         // The popped-from fragment gets the same holder, and then the fragment on top is
         // refreshed if it is a HistoryView.
         AutomationIds.deliverResult(fragment, childHost);
         androidx.fragment.app.Fragment top = this.getTopFragment();
         HistoryView historyView = top instanceof HistoryView ? (HistoryView)top : null;
         if (historyView != null) {
            historyView.refresh();
         }
      }

   }

   /**
    * Cancelling acts as a tap on the right action view, so that view's click listener decides what
    * cancel does.
    */
   @Override
   public final void onCancel() {
      View view = this.topRightActionTextView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
         throw null;
      }

      view.callOnClick();
   }

   @Override
   public final void onPermissionChanged(int reqCode, boolean isApply) {
      Context context = this.context;
      TextView label;
      String text;
      BaseUtilHelper helper;
      if (reqCode != 1) {
         if (reqCode != 2) {
            if (reqCode == 3) {
               label = this.topRightActionTextView;
               if (label == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
                  throw null;
               }

               text = context.getResources().getString(R.string.ui_label_done);
               helper = ZCBaseUtil.helper;
               label.setText(text);
               label = this.topRightActionTextView;
               if (label == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
                  throw null;
               }

               label.setTag("DoneAction");
            }
         } else {
            label = this.topRightActionTextView;
            if (label == null) {
               Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
               throw null;
            }

            text = context.getResources().getString(R.string.ui_label_clear);
            helper = ZCBaseUtil.helper;
            label.setText(text);
            label = this.topRightActionTextView;
            if (label == null) {
               Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
               throw null;
            }

            label.setTag("Clear");
         }
      } else {
         label = this.topRightActionTextView;
         if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
            throw null;
         }

         text = context.getResources().getString(R.string.searchfilterhistory_label_apply);
         helper = ZCBaseUtil.helper;
         label.setText(text);
         label = this.topRightActionTextView;
         if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
            throw null;
         }

         label.setTag("Apply");
      }

      View view;
      // The enabled state is set for every reqCode: true gives full opacity and enabled, false
      // gives 0.4 alpha and disabled.
      if (isApply) {
         view = this.topRightActionTextView;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
            throw null;
         }

         view.setAlpha(1.0F);
         view = this.topRightActionTextView;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
            throw null;
         }

         view.setEnabled(true);
      } else {
         view = this.topRightActionTextView;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
            throw null;
         }

         view.setAlpha(0.4F);
         view = this.topRightActionTextView;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
            throw null;
         }

         view.setEnabled(false);
      }

   }

   @Override
   public final void onPermissionResult(CustomAlertDialog dialog) {
   }

   @Override
   public final void onRequestCode(int reqCode) {
      Context context = this.context;
      TextView label;
      String text;
      if (reqCode != 1) {
         if (reqCode == 2) {
            label = this.topLeftActionTextView;
            if (label == null) {
               Intrinsics.throwUninitializedPropertyAccessException("topLeftActionTextView");
               throw null;
            }

            text = context.getResources().getString(R.string.ui_label_back);
            label.setText(text);
         }
      } else {
         label = this.topLeftActionTextView;
         if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topLeftActionTextView");
            throw null;
         }

         text = context.getResources().getString(R.string.ui_label_cancel);
         label.setText(text);
      }

      View view = this.topLeftActionTextView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topLeftActionTextView");
         throw null;
      }

      view.setAlpha(1.0F);
      view = this.topLeftActionTextView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topLeftActionTextView");
         throw null;
      }

      view.setEnabled(true);
   }

   @Override
   public final void onMessage(String message) {
      // A null message throws a NullPointerException before the title is touched.
      message.getClass();
      TextView title = this.titleTextView;
      if (title == null) {
         Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
         throw null;
      }

      title.setText((CharSequence)message);
   }

   @Override
   public final void onProgress(int reqCode, int visibility) {
      View view;
      if (reqCode != 1) {
         if (reqCode != 2) {
            return;
         }

         view = this.topLeftActionTextView;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topLeftActionTextView");
            throw null;
         }
      } else {
         view = this.topRightActionTextView;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topRightActionTextView");
            throw null;
         }
      }

      // Nothing happens when the visibility is already the requested one. When the view is hidden
      // (not 0, View.VISIBLE), a TaskRunnable8 is posted to run later on the view's message queue.
      if (view.getVisibility() != visibility) {
         view.setVisibility(visibility);
         if (visibility != 0) {
            view.post(new TaskRunnable8(this, 1));
         }
      }

   }

   @Override
   public final void launchChooser(androidx.fragment.app.Fragment fragment, Intent intent, int reqCode) {
      // The intent is optional, but the fragment must not be null. Only the intent's extras are
      // kept, and the request code becomes the holder's code.
      fragment.getClass();
      Bundle extras;
      if (intent != null) {
         extras = intent.getExtras();
      } else {
         extras = null;
      }

      this.popOrDismiss(fragment, new AnimatorTargetHolder(reqCode, extras, 0));
   }
}
