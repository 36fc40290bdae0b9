/*
 * Wraps a task invoker's background work in an AsyncTask and adds the loading and error UI around
 * it. onPreExecute records the invoker's state for debugging, clears any reload page and shows a
 * progress bar, unless a pull-to-refresh is already running. doInBackground runs the invoker's
 * work and hands back any caught ZCException as its result. onPostExecute then either branches on
 * that exception's type or, on success, dismisses the loader and calls the invoker's own
 * onPostExecute, and in both cases resets the loader settings in MobileUtil. The nested executor
 * runs the tasks submitted to it one at a time.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Behaviour is chosen by the invoker's runtime type. The getClass() == checks match only that
 * exact class, while the instanceof checks also match subclasses.
 */
public class ZCAsyncTask extends AsyncTask<Object, Object, Object> {
	/**
	 * Shared by every instance. Tasks started with execute(true, ...) all go through this one
	 * queue, so they run one after another across the app.
	 */
	private static final ZCAsyncExecutor ZC_ASYNC_EXECUTOR = new ZCAsyncExecutor();

	private ZCTaskInvoker taskInvoker = null;
	/**
	 * Passed to CreatorDashboardFragment's doInBackground and onPostExecute. The value 1004 also
	 * makes the pre and post steps skip the generic progress bar and use the dashboard's own
	 * loading bar.
	 */
	private int threadState = 0;
	/**
	 * isErrorOccurred is set in onPostExecute when the result is non-null and is never reset.
	 * isDashboardAppInstallingLoader makes onPreExecute resize the loader dialog.
	 */
	private boolean isErrorOccurred = false, isDashboardAppInstallingLoader = false;
	private boolean isShowAlertDialogForErrorOccurredCase = false;
	private boolean isStateNeededAsParam = false;
	/**
	 * Stays -1 until onPreExecute copies the state of a recognised invoker type; invokers of any
	 * other type keep -1.
	 */
	private int taskInvokerState = -1;

	/**
	 * Registering in the constructor makes the most recently created task the current one, even if
	 * it is never executed.
	 */
	public ZCAsyncTask(ZCTaskInvoker taskInvoker) {
		MobileUtil.setCurrentASyncTask(this);
		this.taskInvoker = taskInvoker;
	}

	public ZCAsyncTask(ZCTaskInvoker taskInvoker, int state) {
		MobileUtil.setCurrentASyncTask(this);
		this.taskInvoker = taskInvoker;
		threadState = state;
	}

	/**
	 * Runs on the main thread before doInBackground.
	 */
	protected void onPreExecute() {
		// Snapshot used only for getTaskInvokerStateForDebugging. DashboardOptionsFragment
		// supplies its loading-screen value instead of a state.
		if (taskInvoker instanceof FormFragment) {
			taskInvokerState = ((FormFragment) taskInvoker).getState();
		} else if (taskInvoker instanceof CreatorDashboardFragment) {
			taskInvokerState = ((CreatorDashboardFragment) taskInvoker).getState();
		} else if (taskInvoker instanceof DashboardOptionsFragment) {
			taskInvokerState = ((DashboardOptionsFragment) taskInvoker).getLoading_Screen();
		} else if (taskInvoker instanceof ViewFragment) {
			taskInvokerState = ((ViewFragment) taskInvoker).getState();
		} else if (taskInvoker instanceof SummaryFragment) {
			taskInvokerState = ((SummaryFragment) taskInvoker).getState();
		}

		super.onPreExecute();
		// When a pull-to-refresh is active, the method returns early, so the reload page is not
		// dismissed and no progress bar is shown; only the refresh spinner appears.
		if (taskInvoker.getClass() == AppListActivity.class) {
			if (((AppListActivity) taskInvoker).isPullToRefreshRunning()) {
				return;
			}
		} else if ((taskInvoker.getClass() == SectionListActivity.class)) {
			// Unlike the AppListActivity check, the cast here applies to getContext() rather than
			// to the invoker itself.
			if (((SectionListActivity) taskInvoker.getContext()).isPullToRefreshRunning()) {
				return;
			}
		}
		// A zero id means the invoker has no reload page. PaymentHandling is checked before
		// ZCFragment, and a fragment whose view is null falls through to the AppCompatActivity
		// check.
		if (taskInvoker.getReloadPageId() != 0) {
			if (taskInvoker instanceof PaymentHandling && ((PaymentHandling) taskInvoker).getFragmentView() != null) {
				MobileUtil.dismissReloadPage((RelativeLayout) ((PaymentHandling) taskInvoker).getFragmentView().findViewById(taskInvoker.getReloadPageId()), (ZCTaskInvoker) taskInvoker);
			} else if (taskInvoker instanceof ZCFragment && ((ZCFragment) taskInvoker).getFragmentView() != null) {
				MobileUtil.dismissReloadPage((RelativeLayout) ((ZCFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getReloadPageId()), (ZCTaskInvoker) taskInvoker);
			} else if (taskInvoker instanceof AppCompatActivity) {
				MobileUtil.dismissReloadPage((RelativeLayout) ((AppCompatActivity) taskInvoker.getContext()).findViewById(taskInvoker.getReloadPageId()), (ZCTaskInvoker) taskInvoker);
			}
		}

		// FormFragment and CreatorDashboardFragment are tested before the generic ZCFragment
		// branch. That order gives them their special handling even though they may also be
		// ZCFragments.
		if (taskInvoker.getProgressBarId() != 0) {
			if (taskInvoker instanceof PaymentHandling && ((PaymentHandling) taskInvoker).getFragmentView() != null) {
				MobileUtil.showProgressBar((AppCompatActivity) taskInvoker.getContext(), (RelativeLayout) ((PaymentHandling) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
			} else if (taskInvoker instanceof FormFragment) {
				// While the retain flag is set, this task shows no bar and clears the flag. Each
				// time the flag is set, it therefore affects only one task.
				if (!((FormFragment) taskInvoker).isRetainActionLoader()) {
					MobileUtil.showProgressBar((AppCompatActivity) taskInvoker.getContext(), (RelativeLayout) ((FormFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
				} else {
					((FormFragment) taskInvoker).setRetainActionLoader(false);
				}
			} else if (taskInvoker instanceof CreatorDashboardFragment) {
				// With threadState 1004 no bar is shown here, and onPostExecute calls
				// dismissLoadingBar instead.
				if (threadState != 1004) {
					MobileUtil.showProgressBar((AppCompatActivity) taskInvoker.getContext(), (RelativeLayout) ((ZCFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
				}
			} else if (taskInvoker instanceof ZCFragment && ((ZCFragment) taskInvoker).getFragmentView() != null) {
				MobileUtil.showProgressBar((AppCompatActivity) taskInvoker.getContext(), (RelativeLayout) ((ZCFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
			} else if (taskInvoker instanceof AppCompatActivity) {
				MobileUtil.showProgressBar((AppCompatActivity) taskInvoker.getContext(), (RelativeLayout) ((AppCompatActivity) taskInvoker.getContext()).findViewById(taskInvoker.getProgressBarId()));
			}
			// Resizes the shared loader dialog from MobileUtil by converting dp values with the
			// display density. For example, a density of 2.0 gives a minimum height of 260 px and
			// a width of 540 px.
			if (isDashboardAppInstallingLoader) {
				try {
					AlertDialog asyncTaskProgressBar = MobileUtil.getAsyncTaskProgressBar();
					if (asyncTaskProgressBar != null) {
						RelativeLayout relProgressBar = (RelativeLayout) asyncTaskProgressBar.findViewById(R.id.relLayoutActionLoader);
						ProximaNovaTextView progressBarText = (ProximaNovaTextView) asyncTaskProgressBar.findViewById(R.id.textViewLoadingProgressBar);

						Context context = taskInvoker.getContext();

						if (relProgressBar != null && context != null && progressBarText != null) {
							relProgressBar.setMinimumHeight((int) (130 * context.getResources().getDisplayMetrics().density));
							ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) relProgressBar.getLayoutParams();
							marginLayoutParams.width = (int) (270 * context.getResources().getDisplayMetrics().density);
							relProgressBar.setLayoutParams(marginLayoutParams);

							marginLayoutParams = (ViewGroup.MarginLayoutParams) progressBarText.getLayoutParams();
							marginLayoutParams.topMargin = (int) (5 * context.getResources().getDisplayMetrics().density);

							// The window width is set to the same 270 dp, so the dialog window
							// matches the widened content layout.
							WindowManager.LayoutParams wmLaytoutParams = asyncTaskProgressBar.getWindow().getAttributes();
							wmLaytoutParams.width = (int) (270 * context.getResources().getDisplayMetrics().density);
							asyncTaskProgressBar.getWindow().setAttributes(wmLaytoutParams);
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
					HashMap<String, String> hashMap = new HashMap<>(2);
					hashMap.put("Error Occurred Place", "Gallery app install loader");
					hashMap.put("Error Message", e.getMessage());
					CreatorJAnalyticsUtil.addEvent("Dashboard", "Error Reporting", hashMap);
				}
			}
		}

	}

	/**
	 * Runs the invoker's work off the main thread. A ZCException, or a CloneNotSupportedException
	 * wrapped in one, is returned rather than thrown, so onPostExecute receives it on the main
	 * thread; other exceptions still propagate.
	 */
	protected Object doInBackground(Object... params) {
		// The dashboard receives threadState, lookup and multi-select activities receive this
		// task, and every other invoker gets the no-argument call.
		try {
			if (taskInvoker instanceof CreatorDashboardFragment) {
				((CreatorDashboardFragment) taskInvoker).doInBackground(threadState);
			} else if ((taskInvoker instanceof LookUpSpinnerActivity || taskInvoker instanceof MultiSelectActivity)) {
				if (taskInvoker instanceof LookUpSpinnerActivity) {
					((LookUpSpinnerActivity) taskInvoker).doInBackground(this);
				} else if (taskInvoker instanceof MultiSelectActivity) {
					((MultiSelectActivity) taskInvoker).doInBackground(this);
				}
			} else {
				taskInvoker.doInBackground();
			}
		} catch (ZCException zcExcep) {
			// The returned exception becomes onPostExecute's argument on the main thread.
			return zcExcep;
		} catch (CloneNotSupportedException cloneNotSupportedException) {
			// Wrapped with type 2, which matches none of 7, 8, 10 or 5 in onPostExecute, so it
			// reaches the generic reload-page branch.
			return new ZCException(cloneNotSupportedException.getMessage(), 2);
		}
		// A null result is what onPostExecute treats as success.
		return null;
	}

	/**
	 * Runs on the main thread after doInBackground. Because doInBackground returns only null or a
	 * ZCException, the cast below holds.
	 */
	protected void onPostExecute(Object result) {
		ZCException zcExcep = (ZCException) result;
		super.onPostExecute(null);
		// A fragment that is no longer attached is only reported; handling still continues.
		if(taskInvoker instanceof Fragment) {
			if(!((Fragment) taskInvoker).isAdded()) {
				ZCreatorDelegate.reportFragmentNotAdded((Fragment)taskInvoker,this);
			}
		}
		if (result != null) {
			isErrorOccurred = true;
			// Invoker-specific cleanup runs before the branching on exception type.
			if (taskInvoker instanceof FormFragment) {
				((FormFragment) taskInvoker).resetCurrentOnUserInputFields();
			} else if (taskInvoker instanceof SplashScreen) {
				((SplashScreen) taskInvoker).actionsMustbeDoneAfterBackgroundTaskFailure(zcExcep);
			}
			// For type 7, the invoker is marked with the link-name error state, the favourite
			// dialog may be shown, and some activity classes get a fresh task run.
			if (zcExcep.getType() == 7) {
				// Created before the dialog, so it registers as MobileUtil's current task even
				// when it is not executed below.
				ZCAsyncTask zcAsyncTask = new ZCAsyncTask(taskInvoker);
				if (taskInvoker instanceof FormFragment) {
					MobileUtil.setLinkNameErrorState(((FormFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof ViewFragment) {
					MobileUtil.setLinkNameErrorState(((ViewFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof PageFragment) {
					MobileUtil.setLinkNameErrorState(((PageFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof CalendarInitialFragment) {
					MobileUtil.setLinkNameErrorState(((CalendarInitialFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof CalendarGroupMonthViewFragment) {
					MobileUtil.setLinkNameErrorState(((CalendarGroupMonthViewFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof CalendarGroupWeekViewFragment) {
					MobileUtil.setLinkNameErrorState(((CalendarGroupWeekViewFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof CalendarGroupDayViewFragment) {
					MobileUtil.setLinkNameErrorState(((CalendarGroupDayViewFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof SummaryFragment) {
					MobileUtil.setLinkNameErrorState(((SummaryFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof TableViewFragment) {
					MobileUtil.setLinkNameErrorState(((TableViewFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof HTMLViewFragment) {
					MobileUtil.setLinkNameErrorState(((HTMLViewFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof CalendarGroupDayViewFragment) {
					MobileUtil.setLinkNameErrorState(((CalendarGroupDayViewFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof KanbanViewFragment) {
					MobileUtil.setLinkNameErrorState(((KanbanViewFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if(taskInvoker instanceof ApprovalSummaryFragment) {
					MobileUtil.setLinkNameErrorState(((ApprovalSummaryFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if(taskInvoker instanceof ApprovalTasksListFragment) {
					MobileUtil.setLinkNameErrorState(((ApprovalTasksListFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if(taskInvoker instanceof ApprovalReviewFragment) {
					MobileUtil.setLinkNameErrorState(((ApprovalReviewFragment) taskInvoker), "LINK_NAME_ERROR");
				}else if(taskInvoker instanceof PivotViewFragment) {
					MobileUtil.setLinkNameErrorState(((PivotViewFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof ViewInitialFragment) {
					MobileUtil.setLinkNameErrorState(((ViewInitialFragment) taskInvoker), "LINK_NAME_ERROR");
				} else if (taskInvoker instanceof AppCompatActivity) {
					MobileUtil.setLinkNameErrorState(((AppCompatActivity) taskInvoker), "LINK_NAME_ERROR");
				}

				// A fragment yields its host activity, which can be null if the fragment is
				// detached; an activity invoker is used directly.
				Activity contextActivity = null;
				if(taskInvoker instanceof Fragment) {
					contextActivity = ((Fragment) taskInvoker).getActivity();
				} else if (taskInvoker instanceof Activity) {
					contextActivity = (Activity) taskInvoker;
				}

				if (contextActivity != null) {
					ZCComponent ZCComponent = ZOHOCreator.getCurrentComponent();
					// Only for a component opened as a favourite: the message with its link name
					// is shown and the component is removed from favourites at once. The neutral
					// button then sets ISAPPLINKNAMEERROR, dismisses the dialog and finishes the
					// activity.
					if (ZCComponent != null && contextActivity.getIntent().getBooleanExtra("isFavoriteComponent", false)) {
						final AlertDialog alertDialog = MobileUtil.showAlertDialog(contextActivity, contextActivity.getResources().getString(R.string.generalinfo_errormessage_linkname) + " " + ZCComponent.getComponentLinkName(), "");
						ZCRecordsDBHelper recDBHelper = ZOHOCreator.getRecordDBHelper();
						recDBHelper.removeComponentFromFavorites(ZCComponent);
						final Activity dialogActivity = contextActivity;
						(MobileUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEUTRAL)).setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								MobileUtil.setUserObject("ISAPPLINKNAMEERROR", true);
								alertDialog.dismiss();
								dialogActivity.finish();
							}
						});
					}
				}
				// Exact class equality, so subclasses of these activities are not re-run. The new
				// task reuses the same invoker with threadState 0.
				if (taskInvoker.getClass().equals(FormActivity.class) || taskInvoker.getClass().equals(ViewActivity.class) || taskInvoker.getClass().equals(PivotViewActivity.class) || taskInvoker.getClass().equals(SectionListActivity.class) || taskInvoker.getClass().equals(OfflineFormActivity.class) || taskInvoker.getClass().equals(MCRecordListActivity.class) || taskInvoker.getClass().equals(KanbanViewActivity.class)) {
					// The offline form is put in state 3 before the retry, so the re-run sees that
					// state.
					if (taskInvoker.getClass().equals(OfflineFormActivity.class)) {
						((OfflineFormActivity) taskInvoker).setState(3);
					}
					// Uses the plain execute(), not the shared queue.
					zcAsyncTask.execute();
				}
			} else if (zcExcep.getType() == 8) {
				// For type 8, the same favourite dialog as type 7 is shown, but there is no
				// link-name state and no re-run.
				Activity contextActivity = null;

				if(taskInvoker instanceof Fragment) {
					contextActivity = ((Fragment) taskInvoker).getActivity();
				} else if (taskInvoker instanceof Activity) {
					contextActivity = (Activity) taskInvoker;
				} else if (taskInvoker instanceof AppCompatActivity) {
					contextActivity = (Activity) taskInvoker;
				}

				if (contextActivity != null) {
					ZCComponent ZCComponent = ZOHOCreator.getCurrentComponent();
					if (ZCComponent != null && contextActivity.getIntent().getBooleanExtra("isFavoriteComponent", false)) {
						final AlertDialog alertDialog = MobileUtil.showAlertDialog(contextActivity, contextActivity.getResources().getString(R.string.generalinfo_errormessage_linkname) + " " + ZCComponent.getComponentLinkName(), "");
						ZCRecordsDBHelper recDBHelper = ZOHOCreator.getRecordDBHelper();
						recDBHelper.removeComponentFromFavorites(ZCComponent);
						final Activity dialogActivity = contextActivity;
						(MobileUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEUTRAL)).setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								MobileUtil.setUserObject("ISAPPLINKNAMEERROR", true);
								alertDialog.dismiss();
								dialogActivity.finish();
							}
						});
					}
				}
			}  else if (zcExcep.getType() == 10) {
				// For type 10, the user is signed out using the invoker's context and no reload
				// page is shown.
				MobileUtil.signOut(taskInvoker.getContext(), true);
			} else if (zcExcep.getType() != 5) {
				// Any other type except 5 shows the reload page found at the invoker's reload-page
				// id, passing this task along.
				if (taskInvoker instanceof PaymentHandling && ((PaymentHandling) taskInvoker).getFragmentView() != null) {
					MobileUtil.showReloadPage((RelativeLayout) ((PaymentHandling) taskInvoker).getFragmentView().findViewById(taskInvoker.getReloadPageId()), (ZCException) result, this, (ZCTaskInvoker) taskInvoker);
				} else if (taskInvoker instanceof ZCFragment && ((ZCFragment) taskInvoker).getFragmentView() != null) {
					MobileUtil.showReloadPage((RelativeLayout) ((ZCFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getReloadPageId()), (ZCException) result, this, (ZCTaskInvoker) taskInvoker);
				} else if (taskInvoker instanceof AppCompatActivity) {
					MobileUtil.showReloadPage((RelativeLayout) ((AppCompatActivity) taskInvoker.getContext()).findViewById(taskInvoker.getReloadPageId()), (ZCException) result, this, (ZCTaskInvoker) taskInvoker);
				}
			} else {
				// Type 5 uses the fixed relativelayoutformessagedisplay layout instead of the
				// invoker's reload-page id.
				if (taskInvoker instanceof PaymentHandling && ((PaymentHandling) taskInvoker).getFragmentView() != null) {
					MobileUtil.showReloadPage((RelativeLayout) ((PaymentHandling) taskInvoker).getFragmentView().findViewById(R.id.relativelayoutformessagedisplay), (ZCException) result, this, (ZCTaskInvoker) taskInvoker);
				} else if (taskInvoker instanceof ZCFragment && ((ZCFragment) taskInvoker).getFragmentView() != null) {
					MobileUtil.showReloadPage((RelativeLayout) ((ZCFragment) taskInvoker).getFragmentView().findViewById(R.id.relativelayoutformessagedisplay), (ZCException) result, this, (ZCTaskInvoker) taskInvoker);
				} else if (taskInvoker instanceof AppCompatActivity) {
					MobileUtil.showReloadPage((RelativeLayout) ((AppCompatActivity) taskInvoker.getContext()).findViewById(R.id.relativelayoutformessagedisplay), (ZCException) result, this, (ZCTaskInvoker) taskInvoker);
				}
			}
			if (taskInvoker.getProgressBarId() != 0) {
				// For types 7 and 8 the progress bar is left in place.
				if (zcExcep.getType() != 7 && zcExcep.getType() != 8) {
					if (taskInvoker instanceof PaymentHandling && ((PaymentHandling) taskInvoker).getFragmentView() != null) {
						MobileUtil.dismissProgressBar((RelativeLayout) ((PaymentHandling) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
					} else if (taskInvoker instanceof CreatorDashboardFragment) {
						if (threadState == 1004) {
							((CreatorDashboardFragment) taskInvoker).dismissLoadingBar();
						} else {
							MobileUtil.dismissProgressBar((RelativeLayout) ((ZCFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
						}
					} else if (taskInvoker instanceof ZCFragment && ((ZCFragment) taskInvoker).getFragmentView() != null) {
						MobileUtil.dismissProgressBar((RelativeLayout) ((ZCFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
					} else if (taskInvoker instanceof AppCompatActivity) {
						MobileUtil.dismissProgressBar((RelativeLayout) ((AppCompatActivity) taskInvoker.getContext()).findViewById(taskInvoker.getProgressBarId()));
					}
				}
			}
			// Re-enables dashboard actions after a failure.
			if (taskInvoker instanceof CreatorDashboardFragment) {
				((CreatorDashboardFragment) taskInvoker).enableActions();
			} else if (taskInvoker instanceof DashboardOptionsFragment) {
				((DashboardOptionsFragment) taskInvoker).enableActions();
			}
		} else {
			// Success path that mirrors onPreExecute's dispatch. A FormFragment whose retain flag
			// is set keeps its loader visible.
			if (taskInvoker.getProgressBarId() != 0) {
				if (taskInvoker instanceof PaymentHandling && ((PaymentHandling) taskInvoker).getFragmentView() != null) {
					MobileUtil.dismissProgressBar((RelativeLayout) ((PaymentHandling) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
				} else if (taskInvoker instanceof FormFragment) {
					if (!((FormFragment) taskInvoker).isRetainActionLoader() && ((FormFragment) taskInvoker).getFragmentView() != null) {
						MobileUtil.dismissProgressBar((RelativeLayout) ((FormFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
					}
				} else if (taskInvoker instanceof CreatorDashboardFragment) {
					if (threadState == 1004) {
						((CreatorDashboardFragment) taskInvoker).dismissLoadingBar();
					} else {
						MobileUtil.getLoaderType();
						MobileUtil.dismissProgressBar((RelativeLayout) ((CreatorDashboardFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
					}
				} else if (taskInvoker instanceof ZCFragment && ((ZCFragment) taskInvoker).getFragmentView() != null) {
					MobileUtil.dismissProgressBar((RelativeLayout) ((ZCFragment) taskInvoker).getFragmentView().findViewById(taskInvoker.getProgressBarId()));
				} else if (taskInvoker instanceof AppCompatActivity) {
					MobileUtil.dismissProgressBar((RelativeLayout) ((AppCompatActivity) taskInvoker.getContext()).findViewById(taskInvoker.getProgressBarId()));
				}
			}
			// The invoker's success handling runs only after the loader is dismissed; the
			// dashboard also receives threadState.
			if (taskInvoker instanceof CreatorDashboardFragment) {
				((CreatorDashboardFragment) taskInvoker).onPostExecute(threadState);
			} else {
				taskInvoker.onPostExecute();
			}
		}
		// Runs on both paths: resets the loader type to 998 and the loader text to the localised
		// loading label followed by "...".
		MobileUtil.setLoaderType(998);
		if (taskInvoker != null && taskInvoker.getContext() != null) {
			MobileUtil.setLoaderText(((AppCompatActivity) taskInvoker.getContext()).getString(R.string.ui_label_loading) + "...");
		}

		// Per-invoker cleanup after both paths. For example, a form is marked as no longer
		// submitting.
		if (taskInvoker.getClass() == AppListActivity.class) {
			((AppListActivity) taskInvoker).enableSearchEditText();
		} else if (taskInvoker instanceof FormFragment) {
			((FormFragment) taskInvoker).setIsSubmitting(false);
			((FormFragment) taskInvoker).setReloadPageIdAfterOnUserInput();
		}
		if (taskInvoker.getClass() == ComponentsInBottomBarActivity.class) {
			((ComponentsInBottomBarActivity) taskInvoker).resetPullToRefreshAction();
			((ComponentsInBottomBarActivity) taskInvoker).dismissActionProgressBar();
		}
		if (taskInvoker.getClass() == AvailableAppsListActivity.class) {
			((AvailableAppsListActivity) taskInvoker).resetPullToRefreshAction();
		}
		if (taskInvoker instanceof ViewFragment) {
			((ViewFragment) taskInvoker).resetPullToRefreshAction();
			((ViewFragment) taskInvoker).dismissActionProgressBar();
		}
		if (taskInvoker instanceof CalendarInitialFragment) {
			((CalendarInitialFragment) taskInvoker).invalidateOptionsMenu();
		}
		if (taskInvoker instanceof SummaryFragment) {
			((SummaryFragment) taskInvoker).dismissActionProgressBar();
		}
		if (taskInvoker instanceof TableViewFragment) {
			((TableViewFragment) taskInvoker).resetPullToRefreshAction();
			((TableViewFragment) taskInvoker).dismissActionProgressBar();
		}
		if (taskInvoker instanceof MapViewFragment) {
			((MapViewFragment) taskInvoker).dismissActionProgressBar();
		}
		// Turns loading display back on after every completion, matching onCancelled.
		MobileUtil.setShowLoading(true);
		// ViewInitialFragment is excluded even though it is an InlineFragment.
		if (taskInvoker instanceof InlineFragment && !(taskInvoker instanceof ViewInitialFragment)) {
			((InlineFragment) taskInvoker).setInitialLoadingFinished(true);
		}
	}

	/**
	 * Changes the value the dispatch reads, so it must be called before execute to take effect in
	 * onPreExecute.
	 */
	public void setThreadState(int state) {
		threadState = state;
	}

	public int getThreadState() {
		return threadState;
	}

	/**
	 * Returns true only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) taskInvoker.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * cancel(true) interrupts the worker thread. AsyncTask then calls onCancelled instead of
	 * onPostExecute, so the progress-bar and invoker callbacks there do not run.
	 */
	public void cancelAsyncTask() {
		cancel(true);
	}

	/**
	 * Resets only the shared loader type and show-loading flag; the progress bar and invoker are
	 * left untouched.
	 */
	protected void onCancelled() {
		MobileUtil.setLoaderType(998);
		MobileUtil.setShowLoading(true);
	}

	/**
	 * Becomes true once an error result has been delivered to onPostExecute.
	 */
	public boolean isErrorOccured() {
		return isErrorOccurred;
	}

	public void setDashboardAppInstallingLoader(boolean dashboardAppInstallingLoader) {
		isDashboardAppInstallingLoader = dashboardAppInstallingLoader;
	}

	public void setShowAlertDialogForErrorOccurredCase(boolean showAlertDialogForErrorOccurredCase) {
		isShowAlertDialogForErrorOccurredCase = showAlertDialogForErrorOccurredCase;
	}
	public boolean isShowAlertDialogForErrorOccurredCase() {
		return isShowAlertDialogForErrorOccurredCase;
	}
	/**
	 * true sends the task to the shared one-at-a-time queue, and false uses AsyncTask's default
	 * execute.
	 */
	public AsyncTask execute(boolean isImageExecutor, Object... params) {
		if(isImageExecutor) {
			return executeOnExecutor(ZC_ASYNC_EXECUTOR, params);
		} else {
			return super.execute(params);
		}
	}

	public static ZCAsyncExecutor getZcAsyncExecutor() {
		return ZC_ASYNC_EXECUTOR;
	}

	/**
	 * Returns -1 if onPreExecute has not run or the invoker type is not recognised.
	 */
	public int getTaskInvokerStateForDebugging() {
		return taskInvokerState;
	}

	// Runs queued tasks one after another on the shared thread pool.
	static class ZCAsyncExecutor implements Executor {
		/**
		 * Pending wrapped commands. Both execute and runNext are synchronized, so they share this
		 * executor's monitor.
		 */
		final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
		/**
		 * Non-null while a queued command is in flight. execute starts the chain only when this is
		 * null.
		 */
		Runnable currentRunnable = null;

		/**
		 * Each command is wrapped so that finishing it, even by throwing, calls runNext. For
		 * example, if A and B are submitted, A starts and B waits until A's finally polls it.
		 */
		@Override public synchronized void execute(@NonNull final Runnable command) {
			tasks.offer(new Runnable() {
				@Override public void run() {
					try {
						command.run();
					} finally {
						runNext();
					}
				}
			});
			if (currentRunnable == null) {
				runNext();
			}
		}

		private synchronized void runNext() {
			// When the queue is empty, poll leaves this null, so the next execute restarts the
			// chain.
			if ((currentRunnable = tasks.poll()) != null) {
				try {
					// THREAD_POOL_EXECUTOR is AsyncTask's shared static pool.
					THREAD_POOL_EXECUTOR.execute(currentRunnable);
				} catch (RejectedExecutionException e) {
					// A rejected runnable goes to AsyncTask's SERIAL_EXECUTOR, and its finally
					// still calls runNext. After 3000 ms a main-thread callback clears
					// currentRunnable, so later submissions can restart the chain.
					final Runnable rejectedRunnable = currentRunnable;
					SERIAL_EXECUTOR.execute(currentRunnable);
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							synchronized (ZCAsyncExecutor.this) {
								// The identity check means that if runNext has already moved on to
								// another runnable, the field is left alone.
								if (currentRunnable == rejectedRunnable) {
									currentRunnable = null;
								}
							}
						}
					}, 3000);
				}
			}
		}
	}

}
