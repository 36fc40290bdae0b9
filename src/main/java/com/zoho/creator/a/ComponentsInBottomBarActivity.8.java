/*
 * Sets up the toolbar profile menu (user name, first email, picture, a scale-in/scale-out popup
 * and feedback, sign-out and privacy actions), reacts to offline/online changes and maintains the
 * section list. Reloading is done through a fresh ZCAsyncTask built with this activity as invoker,
 * after the `state` field and related flags are set. A toggle sets state 1, marks sections to be
 * loaded from cache and cancels any unfinished task, while pull-to-refresh sets state 15. Helpers
 * filter hidden sections, append a settings section and assign approval-task icons.
 */
package com.zoho.creator.a;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTranslation;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// This file is an excerpt of ComponentsInBottomBarActivity. It covers the profile menu
// setup, offline/online section handling, section list maintenance and component launching.
// Members used here but declared elsewhere in the class:
//   public Context getContext()
//   public void setShowCrouton(boolean isShowCrouton)
//   public void startComponentIntent(ZCComponent zcCompObj, boolean isHamburgerLayout, boolean isFromNotificationSummary, boolean isDirectComponentLoading)
public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker {

	/**
	 * Latest started task, kept so a network toggle can cancel it before starting another; an
	 * AsyncTask can run only once, so each reload creates a new instance.
	 */
	private ZCAsyncTask asyncTask;
	private List<ZCSection> zcSections = new ArrayList<ZCSection>();
	/**
	 * Starts at 1; the value 5 is the only layout whose drawer header is recoloured on a network
	 * toggle.
	 */
	private int layoutType = 1;
	private ZOHOUser zohoUser;
	private ProximaNovaTextView navigationIcon;
	private ZCComponent component;
	/**
	 * Set to 1 by a network toggle and 15 by pull-to-refresh, each time just before the new task
	 * is executed.
	 */
	private int state = 1;
	private int tabBarSelectionPosition = 0;
	private boolean isMoreOptions = false;
	private LinearLayout transparentView;
	/**
	 * Read once when the activity object is created, so it keeps the application current at that
	 * moment.
	 */
	private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
	private boolean isLoadSectionsFromCache = false;
	/**
	 * Compared with network availability: equal values mean the shown section list no longer
	 * matches the connection state.
	 */
	private boolean isSectionListLoadedInOfflineMode = false;
	private boolean isOfflineToOnlineSwitching = false;


	/**
	 * Finds the profile panel views, fills in user details and wires the toolbar and panel clicks.
	 * It also stores the dimming overlay in the field of the same name.
	 */
	public void setListenerForProfileViewLayout(
			final LinearLayout navigationLayoutInToolbar,
			final RelativeLayout parentProfileLayout) {

		final LinearLayout profileView = (LinearLayout) parentProfileLayout
				.findViewById(R.id.profileView);
		ProximaNovaTextView userDispName = (ProximaNovaTextView) parentProfileLayout
				.findViewById(R.id.userDisplayName);
		ProximaNovaTextView userEmailId = (ProximaNovaTextView) parentProfileLayout
				.findViewById(R.id.userEmailId);
		ProximaNovaTextView signOutView = (ProximaNovaTextView) parentProfileLayout
				.findViewById(R.id.signOutView);
		ProximaNovaTextView privacyPolicyTextView = (ProximaNovaTextView) parentProfileLayout
				.findViewById(R.id.privacyPolicyView);
		ProximaNovaTextView feedBackLayout = (ProximaNovaTextView) parentProfileLayout
				.findViewById(R.id.feedbackView);
		final LinearLayout profileImageViewLayout = (LinearLayout) parentProfileLayout
				.findViewById(R.id.profileImageView);
		final LinearLayout transparentView = (LinearLayout) parentProfileLayout
				.findViewById(R.id.transparentView);
		this.transparentView = transparentView;
		ImageView userPicImageView = (ImageView) parentProfileLayout
				.findViewById(R.id.userProfilePicImageView);

		
		if(MobileUtil.isIndividualMobileCreatorApp(this)){
			privacyPolicyTextView.setVisibility(View.GONE);
		
			View privacyDivider=parentProfileLayout.findViewById(R.id.privacy_divider);
			privacyDivider.setVisibility(View.GONE);

		}
		RelativeLayout profilePicLayoutInToolbar = (RelativeLayout) navigationLayoutInToolbar
				.findViewById(R.id.profilePicLayoutInToolbar);

		ImageView userPicImageViewInToolbar = (ImageView) navigationLayoutInToolbar
				.findViewById(R.id.toolbarProfilePicThumbnail);
		ProximaNovaTextView navigationIcon = (ProximaNovaTextView) navigationLayoutInToolbar
				.findViewById(R.id.navigationIcon);
		// Density converts dp to pixels, e.g. at density 2.0 the padding is 30px left and 10*2 =
		// 20px right.
		float scale = getContext().getResources().getDisplayMetrics().density;

		navigationLayoutInToolbar.setPadding((int) (15 * scale), 0,
				(int) (10 * scale), 0);

		// Replaces the navigation icon with the profile picture thumbnail; both toolbar views may
		// be absent, hence the null checks.
		if (navigationIcon != null)
			navigationIcon.setVisibility(View.GONE);

		if (profilePicLayoutInToolbar != null)
			profilePicLayoutInToolbar.setVisibility(View.VISIBLE);

		// Also hides the privacy entry when portal details were read from a file, not only in the
		// individual-app case.
		if (MobileUtil.isIndividualMobileCreatorApp(this) || ZCreatorDelegate.isPortalDetailsFromFile) {
			privacyPolicyTextView.setVisibility(View.GONE);
		
			View privacyDivider=parentProfileLayout.findViewById(R.id.privacy_divider);
			privacyDivider.setVisibility(View.GONE);

		}
			
		if (zohoUser != null) {
			userDispName.setText(zohoUser.getDisplayName());
			// Only the first address is shown; with an empty list the email text is left
			// unchanged.
			if ((zohoUser.getEmailAddresses()).size() > 0)
				userEmailId.setText((CharSequence) zohoUser.getEmailAddresses().get(0));

			// The picture comes from a static accessor, and a null bitmap falls back to the
			// placeholder drawable in both image views.
			Bitmap userImage = ZOHOUser.getBitmap();

			if (userImage != null) {
				userPicImageView.setImageBitmap(userImage);
				if (userPicImageViewInToolbar != null)
					userPicImageViewInToolbar.setImageBitmap(userImage);
			} else {

				userPicImageView.setImageResource(R.drawable.ic_dummy_profile);
				if (userPicImageViewInToolbar != null)
					userPicImageViewInToolbar
							.setImageResource(R.drawable.ic_dummy_profile);

			}
		} else {
			userPicImageView.setImageResource(R.drawable.ic_dummy_profile);
			if (userPicImageViewInToolbar != null)
				userPicImageViewInToolbar
						.setImageResource(R.drawable.ic_dummy_profile);
		}
		View.OnClickListener listener = new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				// Opens only from the hidden state; a toolbar click while the panel is visible
				// does nothing, and closing goes through the overlay.
				if (profileView.getVisibility() == View.GONE) {
					parentProfileLayout.setVisibility(View.VISIBLE);
					profileView.setVisibility(View.VISIBLE);
					profileImageViewLayout.setVisibility(View.VISIBLE);
					transparentView.setVisibility(View.VISIBLE);

					float scale = getContext().getResources()
							.getDisplayMetrics().density;
					// Pivot at the top-left so the card grows out of the toolbar corner; the
					// picture pivots 16dp down, e.g. 48px at density 3.0.
					profileImageViewLayout.setPivotX(0);
					profileImageViewLayout.setPivotY(16 * scale);
					profileView.setPivotX(0);
					profileView.setPivotY(0);

					ObjectAnimator objectAnimatorscalexmenuProfileView = ObjectAnimator
							.ofFloat(profileView, View.SCALE_X, 0.26f, 1f);
					ObjectAnimator objectAnimatorscaleYmenuProfileView = ObjectAnimator
							.ofFloat(profileView, View.SCALE_Y, 0.26f, 1f);
					ObjectAnimator objectAnimatorscalexmenuProfileImageView = ObjectAnimator
							.ofFloat(profileImageViewLayout, View.SCALE_X, 0.35f,
									1f);
					ObjectAnimator objectAnimatorscaleYmenuProfileImageView = ObjectAnimator
							.ofFloat(profileImageViewLayout, View.SCALE_Y, 0.35f,
									1f);

					// All four scale animations run together for 300ms, the card from 26% and the
					// picture from 35% up to full size.
					AnimatorSet animSetXYmenuClick = new AnimatorSet();
					animSetXYmenuClick
							.playTogether(
									objectAnimatorscalexmenuProfileImageView,
									objectAnimatorscaleYmenuProfileImageView,
									objectAnimatorscalexmenuProfileView,
									objectAnimatorscaleYmenuProfileView);
					animSetXYmenuClick.setDuration(300);
					animSetXYmenuClick.start();

				}
			}
		};
		navigationLayoutInToolbar.setOnClickListener(listener);
		transparentView.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Reverse animation: the card shrinks back to 26% but the picture only to 30%.
				ObjectAnimator objectAnimatorscalexmenuProfileView = ObjectAnimator
						.ofFloat(profileView, View.SCALE_X, 1f, 0.26f);
				ObjectAnimator objectAnimatorscaleYmenuProfileView = ObjectAnimator
						.ofFloat(profileView, View.SCALE_Y, 1f, 0.26f);
				ObjectAnimator objectAnimatorscalexmenuProfileImageView = ObjectAnimator
						.ofFloat(profileImageViewLayout, View.SCALE_X, 1f, 0.3f);
				ObjectAnimator objectAnimatorscaleYmenuProfileImageView = ObjectAnimator
						.ofFloat(profileImageViewLayout, View.SCALE_Y, 1f, 0.3f);

				AnimatorSet animSetXYmenuClick = new AnimatorSet();
				animSetXYmenuClick.playTogether(
						objectAnimatorscalexmenuProfileImageView,
						objectAnimatorscaleYmenuProfileImageView,
						objectAnimatorscalexmenuProfileView,
						objectAnimatorscaleYmenuProfileView);
				animSetXYmenuClick.setDuration(300);
				animSetXYmenuClick.start();

				// Views are hidden after 300ms, the animation length, so the shrink is seen before
				// the panel disappears.
				transparentView.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						parentProfileLayout.setVisibility(View.GONE);
						transparentView.setVisibility(View.GONE);
						profileImageViewLayout.setVisibility(View.GONE);
						profileView.setVisibility(View.GONE);
					}
				}, 300);

			}
		});

		feedBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the card and picture before leaving; the intent flag opens FormActivity as
				// the feedback form.
				profileView.setVisibility(View.GONE);
				profileImageViewLayout.setVisibility(View.GONE);
				Intent intent = new Intent(getContext(), FormActivity.class);
				intent.putExtra("IS_FEEDBACK_FORM", true);
				startActivity(intent);
			}
		});
		signOutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				profileView.setVisibility(View.GONE);
				profileImageViewLayout.setVisibility(View.GONE);
				MobileUtil.signOut(getContext(), false);
			}
		});

		
		privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				profileView.setVisibility(View.GONE);
				profileImageViewLayout.setVisibility(View.GONE);
				// Opens the privacy policy URL through the MobileUtil helper with this activity's
				// context.
				MobileUtil.openChromeTab(getContext(),
						ZOHOCreator.getPrivacyPolicyURL());
			}
		});	

	}
	
	/**
	 * Removes the EmptyFragment placeholder from the content area when a task fails;
	 * commitAllowingStateLoss lets this run even after the activity state was saved.
	 */
	public void handleErrorOccuredInTask() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_place);
		if (fragment instanceof EmptyFragment) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.remove(fragment);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}
	

	/**
	 * Only ViewFragment and KanbanViewFragment get the toggle forwarded; any other fragment is
	 * left alone before the section list is rechecked.
	 */
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode,
			boolean isNetworkAvailable) {

		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_place);
		if (fragment instanceof ViewFragment) {
			((ViewFragment) fragment).onToggleOfflineAndOnlineMode(
					isOfflineMode, isNetworkAvailable);
		} else if (fragment instanceof KanbanViewFragment) {
			((KanbanViewFragment) fragment).onToggleOfflineAndOnlineMode(
					isOfflineMode, isNetworkAvailable);
		}
		toggleOfflineAndOnlineSectionList(isNetworkAvailable);
	}
	

	public void toggleOfflineAndOnlineSectionList(boolean isNetworkAvailable) {
		// Reloads only on a mismatch: network back while the list was loaded offline (true ==
		// true), or network lost while it was loaded online (false == false).
		if (isNetworkAvailable == isSectionListLoadedInOfflineMode) {
			super.toggleOfflineAndOnlineModeOnNetworkChange(isNetworkAvailable);
			// Cancels a still-running task so two section loads do not run at once.
			if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
			}
			asyncTask = new ZCAsyncTask(this);
			state = 1;
			// In layout 5 the drawer header shows the application theme colour when online and
			// black when offline.
			if (layoutType == 5) {
				LinearLayout drawerTitleLinearLayout = (LinearLayout) findViewById(R.id.drawerHeaderLayout);

				if (isNetworkAvailable) {
					drawerTitleLinearLayout
							.setBackgroundColor(getResources()
									.getColor(
											MobileUtil
													.getThemeColorId(ZOHOCreator
															.getCurrentApplication()
															.getThemeColor())));
				} else {
					drawerTitleLinearLayout.setBackgroundColor(Color.BLACK);
				}
				isOfflineToOnlineSwitching = true;
			}
			// Cache flag and loader type are set before execute so the task sees them from the
			// start.
			isLoadSectionsFromCache = true;
			MobileUtil.setLoaderType(1000);
			asyncTask.execute();
		}
	}


	protected List<ZCSection> getZcSections() {
		return zcSections;

	}

	protected int getTabBarSelectionPosition() {

		return tabBarSelectionPosition;

	}

	protected boolean isMoreOptions() {

		return isMoreOptions;

	}

	
	protected int getLayout() {
		return layoutType;
	}

	// Hides the keyboard and deletes the cached section list of the current application
	void updateSectionFiles() {
		setShowCrouton(true);
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		if (zcApplication != null) {
			// Path example: owner "jo" and link name "crm" give filesDir/sections_jo_crmList.xml;
			// a missing file is skipped.
			File f = new File(getFilesDir().getPath().toString() + "/sections_"
					+ zcApplication.getAppOwner() + "_"
					+ zcApplication.getAppLinkName() + "List.xml");
			if (f.exists()) {
				f.delete();
			}
		}
	}

	/**
	 * Starts a new task with state 15 without touching the previous task.
	 */
	public void columnComponentsPullToReferesh() {
		state = 15;
		asyncTask = new ZCAsyncTask(this);
		asyncTask.execute();
	}

	/**
	 * Appends an "Others" section with ID -1 holding one settings component. All conditions are
	 * needed: a non-empty list, network available and a translation entry of type "3"; otherwise
	 * the list is unchanged. The list passed in is modified in place.
	 */
	private void addSettingsSectionToZCSections(List<ZCSection> zcSections) {
		if (zcSections != null && zcSections.size() > 0
				&& MobileUtil.isNetworkAvailable(this)) {
			ZCSection othersSection = new ZCSection(
					getString(R.string.sectionsettings_label_others), "", null, null);
			othersSection.setSectionID(-1L);
			ArrayList<ZCComponent> othersComponent = new ArrayList<ZCComponent>();
			// Translations are keyed as linkName_owner, the reverse order of the file name above.
			ZCTranslation zcTranslation = ZOHOCreator.translationHashMap.get(zcApplication
					.getAppLinkName() + "_" + zcApplication.getAppOwner());
			if (zcTranslation != null
					&& zcTranslation.getTranslationType().equals("3")) {
				ZCComponent settingsSection = new ZCComponent(
						zcApplication.getAppOwner(),
						zcApplication.getAppLinkName(), "zc_settings",
						getString(R.string.ui_label_settings),
						getString(R.string.ui_label_settings), 1);
				othersComponent.add(settingsSection);
				othersSection.addComponents(othersComponent);
				zcSections.add(othersSection);
			}
		}
	}

	/**
	 * Only the first approval-tasks section found is changed: its ID becomes -1, and its
	 * "zc_pending" component gets the pending icon while every other component gets the completed
	 * icon.
	 */
	private void addApprovalTasksSectionToZCSections(List<ZCSection> zcSections) {
		boolean hasApprovalProcess = false;
		ZCSection approvalSection = null;
		for (ZCSection section : zcSections) {
			if (section.isApprovalTasksSection()) {
				hasApprovalProcess = true;
				approvalSection = section;
				break;
			}
		}
		if (hasApprovalProcess) {
			approvalSection.setSectionID(-1L);
			for (ZCComponent component : approvalSection.getComponents()) {
				if (component.getComponentLinkName().equals("zc_pending")) {
					component.setIconUnicodeValue(getString(R.string.icon_pending), 2);
					continue;
				}
				component.setIconUnicodeValue(getString(R.string.icon_completed), 2);
			}
		}
	}

	
	/**
	 * Drops sections that are hidden or whose components are all hidden.
	 */
	private void removeEmptySection() {
		for (int i = 0; i < zcSections.size(); i++) {
			if (zcSections.get(i).isAllComponentsHidden()
					|| zcSections.get(i).isHidden()) {
				zcSections.remove(i);
				// Stepping back re-checks the element that shifted into index i, e.g. with
				// [hidden, hidden, shown] both hidden entries are removed instead of the second
				// being skipped.
				i--;
			}
		}
	}

	/**
	 * Short form that passes false for direct component loading to the four-argument overload.
	 */
	public void startComponentIntent(ZCComponent zcCompObj,
			boolean isHamburgerLayout, boolean isFromNotificationSummary) {

		startComponentIntent(zcCompObj, isHamburgerLayout,
				isFromNotificationSummary, false);

	}

}
