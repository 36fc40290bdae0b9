/*
 * Handles three kinds of clicks, chosen by the constructor used: a tap on an app thumbnail in the
 * dashboard grid, a tap on that app's action row, and repeated taps on the splash screen.
 * Collaborators are kept as plain Objects in host, payload and target and are cast back in onClick
 * by kind, so each instance must come from the matching constructor. A thumbnail tap either opens
 * the app in a chosen stage or shows a full-screen popup listing stages. Splash taps are counted
 * until a lazily computed target, then a server settings dialog is built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.DashboardAppGridAdapter;
import com.zoho.creator.app.EnvironmentAdapter;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.R;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.app.SplashScreenRef;
import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;

import java.util.ArrayList;

public final class DashboardClickHandler
  implements View.OnClickListener
{
  
  /**
   * Kind 0, the thumbnail tap. It differs from the next constructor only in the order of the
   * position and holder arguments, which is how callers choose kind 0 or kind 1.
   */
  public DashboardClickHandler(DashboardAppGridAdapter gridAdapter, AppDetails appDetails, ThumbnailViewHolder holder, int position)
  {
    this.kind = 0;
    this.host = gridAdapter;
    this.payload = appDetails;
    this.target = holder;
    this.counter = position;
  }
  
  public DashboardClickHandler(DashboardAppGridAdapter gridAdapter, AppDetails appDetails, int position, ThumbnailViewHolder holder)
  {
    this.kind = 1;
    this.host = gridAdapter;
    this.payload = appDetails;
    this.counter = position;
    this.target = holder;
  }
  
  /**
   * Kind 2: the splash screen is the target, its ref is the host, and payload is a lazily computed
   * number that the tap count is compared against. The counter starts at zero.
   */
  public DashboardClickHandler(SplashScreen splashScreen, SplashScreenRef splashScreenRef)
  {
    this.kind = 2;
    this.target = splashScreen;
    this.host = splashScreenRef;
    this.payload = new LazyValue(new ServiceFactory(12));
  }
  
  public final void onClick(View view)
  {
    switch (this.kind)
    {
    case 0: 
    {
      // Lets the user pick an environment of the app before it is opened
      int position = this.counter;
      ThumbnailViewHolder holder = (ThumbnailViewHolder)this.target;
      DashboardAppGridAdapter gridAdapter = (DashboardAppGridAdapter)this.host;
      Context context = gridAdapter.context;
      AppDetails appDetails = (AppDetails)this.payload;
      // Nothing happens for apps whose isOffline flag is false; the whole selection flow below
      // runs only inside this branch.
      if (appDetails.isOffline)
      {
        // Without a network, an app that lists the production stage opens there at once, with its
        // remote config cleared, and no popup is shown.
        if (!ZCBaseUtil.isOnlineMode(context))
        {
          ArrayList stages = appDetails.supportedStages;
          if ((stages != null) && (stages.contains(Environment3.PRODUCTION)))
          {
            appDetails.setRequestedStage(Environment3.PRODUCTION);
            appDetails.remoteConfig = null;
            gridAdapter.dataHandler.onAppClick(holder.rootView, position);
            return;
          }
        }
        ArrayList stages = appDetails.supportedStages;
        // With two or more stages the user must choose, so a popup is built. With one stage or
        // none, the else branch opens the app directly.
        if ((stages != null) && (stages.size() > 1))
        {
          int selectedPosition = this.counter;
          // A stored dialog means a popup is already showing, so further taps are ignored until
          // that field is cleared.
          if (gridAdapter.dialog == null)
          {
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int[] location = new int[2];
            holder.imageFrame.getLocationOnScreen(location);
            // The popup is built only when the thumbnail's bottom edge lies within the screen
            // height.
            if (location[1] + holder.imageFrame.getHeight() <= screenHeight)
            {
              // The content view's screen position is subtracted later, so the popup's top padding
              // is measured from the content area rather than from the top of the screen.
              int[] contentLocation = new int[2];
              ((HostActivity)context).getWindow().findViewById(android.R.id.content).getLocationOnScreen(contentLocation);
              LinearLayout popupLayout = (LinearLayout)((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.layout_for_environment_selection_in_dashboard, null);
              CustomTooltipArrowView arrowUp = (CustomTooltipArrowView)popupLayout.findViewById(R.id.TooltipArrow_Up);
              CustomTooltipArrowView arrowDown = (CustomTooltipArrowView)popupLayout.findViewById(R.id.TooltipArrow_Down);
              FrameLayout listParent = (FrameLayout)popupLayout.findViewById(R.id.environment_selection_layout_list_parent);
              ListView listView = (ListView)popupLayout.findViewById(R.id.environment_selection_layout_list_view);
              ImageView imageView = (ImageView)popupLayout.findViewById(R.id.environment_selection_layout_image_view);
              ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
              if (ZCBaseUtilKt.isNightMode(context))
              {
                arrowUp.setDisableArrowShadowLayer(true);
                arrowDown.setDisableArrowShadowLayer(true);
              }
              // Draws the thumbnail into a bitmap cleared to transparent, so the popup shows the
              // same image next to the stage list.
              Bitmap bitmap = Bitmap.createBitmap(holder.imageFrame.getWidth(), holder.imageFrame.getHeight(), Bitmap.Config.ARGB_4444);
              bitmap.eraseColor(0);
              holder.imageFrame.draw(new Canvas(bitmap));
              imageView.setImageBitmap(bitmap);
              ArrayList environments = appDetails.supportedStages;
              listView.setBackground(ZCBaseUtilKt.getTintedDrawable(context, R.drawable.tooltip_popup_white_bg, R.color.fifteen_percent_white));
              listView.setAdapter(new EnvironmentAdapter(context, appDetails, environments));
              // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the layout is measured no larger than
              // the screen. The flip test and the padding below need these measured sizes.
              popupLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(screenHeight, Integer.MIN_VALUE));
              int flipped = 0;
              // Not enough room below the thumbnail: show the list above it
              if (location[1] + listParent.getMeasuredHeight() + imageView.getMeasuredHeight() > screenHeight)
              {
                // 0 is VISIBLE and 8 is GONE, so only the downward arrow stays. The first child is
                // then removed and the image re-added at index 1, which changes the order of the
                // popup's children.
                arrowDown.setVisibility(0);
                arrowUp.setVisibility(8);
                popupLayout.removeViewAt(0);
                popupLayout.addView(imageView, 1);
                flipped = 1;
              }
              float density = context.getResources().getDisplayMetrics().density;
              int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
              CustomTooltipArrowView arrow = arrowUp;
              if (flipped != 0)
              {
                ViewGroup.MarginLayoutParams listParams = (ViewGroup.MarginLayoutParams)listParent.getLayoutParams();
                listParams.topMargin = 0;
                // Leaves a 4dp gap between the list and the thumbnail. At density 2 the margin is
                // 8px; with the thumbnail at y 900, the content at y 80 and a list 400px tall, the
                // top padding is 900 - 80 - 408 = 412, so the list ends just above the thumbnail.
                float margin = density * 4.0F;
                listParams.bottomMargin = ((int)margin);
                popupLayout.setPadding(0, (int)(location[1] - contentLocation[1] - (margin + listParent.getMeasuredHeight())), 0, 0);
                arrow = arrowDown;
              }
              else
              {
                // Unflipped, the popup content starts at the thumbnail's own height within the
                // content area.
                popupLayout.setPadding(0, location[1] - contentLocation[1], 0, 0);
              }
              ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams)imageView.getLayoutParams();
              // The image lines up with the thumbnail's x. The list starts there too unless it
              // would run past the display width; then it is pulled left to end at the edge. For
              // example, x 700 with a list 500 wide on a 1080 display gives listLeft 580.
              int listLeft = location[0];
              imageParams.leftMargin = listLeft;
              if (listView.getMeasuredWidth() + listLeft > displayWidth) {
                listLeft = displayWidth - listView.getMeasuredWidth();
              }
              ((ViewGroup.MarginLayoutParams)listParent.getLayoutParams()).leftMargin = listLeft;
              // offset is how far the list was pulled left of the thumbnail (120 in that example).
              // It is added to the arrow's left margin.
              int offset = location[0] - listLeft;
              int arrowLeft;
              // The arrow aims at the status text's left edge when that text is visible and the
              // list sits below. Otherwise it aims at a quarter of the thumbnail width.
              if ((holder.statusText.getVisibility() == 0) && (flipped == 0)) {
                arrowLeft = holder.statusText.getLeft();
              } else {
                arrowLeft = holder.imageFrame.getWidth() / 4;
              }
              ((ViewGroup.MarginLayoutParams)arrow.getLayoutParams()).leftMargin = (arrowLeft + offset);
              Dialog dialog = new Dialog(context, R.style.FullScreenTransparentDialog);
              dialog.setContentView(popupLayout);
              // -1 is MATCH_PARENT, so the transparent dialog fills the window and only the
              // padding and margins set above place its content.
              dialog.getWindow().setLayout(-1, -1);
              // A pending callback on ZCBaseUtil, if any, runs just before the dialog appears.
              DialogShowCallback callback = ZCBaseUtil.pendingCallback;
              if (callback != null) {
                callback.beforeDialogShow();
              }
              dialog.show();
              // Stage choice, dismissal and taps on the popup background are wired after show.
              // Storing the dialog in the adapter then arms the guard checked above.
              dialog.setOnDismissListener(new DialogDismissHandler(gridAdapter, 1));
              listView.setOnItemClickListener(new EnvironmentItemClickListener(gridAdapter, appDetails, dialog, holder, selectedPosition));
              popupLayout.setOnClickListener(new DialogCloseListener(dialog, 17));
              gridAdapter.dialog = dialog;
            }
          }
        }
        else
        {
          // A listed stage is used as is (only one can be listed here). With no list, the app's
          // default stage applies. In both cases the remote config is cleared before the app
          // opens.
          ArrayList environments = appDetails.supportedStages;
          if ((environments != null) && (!environments.isEmpty())) {
            appDetails.setRequestedStage((Environment3)appDetails.supportedStages.get(0));
          } else {
            appDetails.setRequestedStage(appDetails.defaultStage);
          }
          appDetails.remoteConfig = null;
          gridAdapter.dataHandler.onAppClick(holder.rootView, position);
        }
      }
      return;
    }
    // Action row tap: passes the app, its position and the action row view to the adapter's data
    // handler.
    case 1: 
      ((DashboardAppGridAdapter)this.host).dataHandler.onAppActionClick((AppDetails)this.payload, this.counter, ((ThumbnailViewHolder)this.target).actionRow);
      return;
    default: 
      // Opens the server settings dialog once the tap count reaches the configured value
      if (++this.counter == ((Number)((LazyValue)this.payload).getValue()).intValue())
      {
        this.counter = 0;
        SplashScreen screen = (SplashScreen)this.target;
        SplashScreenRef splashScreenRef = (SplashScreenRef)this.host;
        // The dialog is a secure alert dialog builder that hosts a custom startup layout inflated
        // here.
        AlertDialogBuilderBase builder = new ZCSecureAlertDialogBuilder(screen, 0);
        Object systemService = screen.getSystemService("layout_inflater");
        View dialogView = ((LayoutInflater)systemService).inflate(R.layout.layout_alert_startup, null);
        builder.setView(dialogView);
        Spinner spinner = (Spinner)dialogView.findViewById(R.id.spinnerStartUp);
        // The spinner offers three fixed server entries. ServerSelectionListener receives the
        // creator and accounts URL fields together with the adapter.
        ArrayList servers = new ArrayList();
        OfflineService offlineService = CreatorOfflineManager.offlineService;
        ServerConfig serverConfig = ServerConfig.INSTANCE;
        servers.add("creator.zoho.com");
        servers.add("local.platform.example");
        servers.add("internal.platform.example");
        EditText creatorUrlText = (EditText)dialogView.findViewById(R.id.editTextCreatorURL);
        EditText accountsUrlText = (EditText)dialogView.findViewById(R.id.editTextAccountsURL);
        EditText prefixText = (EditText)dialogView.findViewById(R.id.editTextPrefix);
        CheckBox tokenCheckBox = (CheckBox)dialogView.findViewById(R.id.checkBoxToken);
        LinearLayout tokenLayout = (LinearLayout)dialogView.findViewById(R.id.tokenLayout);
        // The token and automation checkboxes each toggle the visibility of their own layout.
        tokenCheckBox.setOnCheckedChangeListener(new VisibilityToggleListener(tokenLayout, 0));
        LinearLayout redirectUriParent = (LinearLayout)dialogView.findViewById(R.id.checkBoxRedirectUriParent);
        CheckBox redirectUriCheckBox = (CheckBox)dialogView.findViewById(R.id.checkBoxRedirectUri);
        CheckBox automationCheckBox = (CheckBox)dialogView.findViewById(R.id.checkBoxAutomation);
        LinearLayout automationLayout = (LinearLayout)dialogView.findViewById(R.id.creatorAutomationLayout);
        EditText automationUrlText = (EditText)automationLayout.findViewById(R.id.editTextAutomationUrl);
        EditText automationParamText = (EditText)automationLayout.findViewById(R.id.editTextAutomationParam);
        redirectUriParent.setVisibility(0);
        automationCheckBox.setOnCheckedChangeListener(new VisibilityToggleListener(automationLayout, 1));
        ArrayAdapter serverAdapter = new ArrayAdapter(screen, android.R.layout.simple_spinner_item, servers);
        serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(serverAdapter);
        spinner.setOnItemSelectedListener(new ServerSelectionListener(creatorUrlText, serverAdapter, accountsUrlText));
        // Edits to the creator URL go to a watcher that also holds the accounts URL field.
        creatorUrlText.addTextChangedListener(new SwitchTextWatcher(accountsUrlText, 1));
        // Service name, scope and the whole token section are hidden, while the redirect URI row
        // was made visible above.
        dialogView.findViewById(R.id.serviceNameLayout).setVisibility(8);
        dialogView.findViewById(R.id.creatorScopeLayout).setVisibility(8);
        tokenLayout.setVisibility(8);
        tokenCheckBox.setVisibility(8);
        // Submit hands every input field, both remaining checkboxes and the splash ref to the
        // login listener; cancel gets only the prefix field and the ref.
        LoginDialogClickListener submitListener = new LoginDialogClickListener(screen, prefixText, creatorUrlText, accountsUrlText, redirectUriCheckBox, automationCheckBox, automationUrlText, automationParamText, splashScreenRef);
        builder.setPositiveButton(screen.getResources().getString(R.string.ui_label_submit), submitListener);
        builder.setNegativeButton(screen.getResources().getString(R.string.ui_label_cancel), new DialogClickListener2(screen, prefixText, splashScreenRef));
        // Taps outside the shown dialog do not cancel it.
        builder.show().setCanceledOnTouchOutside(false);
      }
      return;
    }
  }
  
  /**
   * Selects the onClick branch: 0 is a thumbnail tap, 1 an action row tap, 2 the splash tap
   * counter.
   */
  public final int kind;
  /**
   * Grid position for kinds 0 and 1, or the running tap count for kind 2. It is the only field
   * written after construction.
   */
  public int counter;
  /**
   * By kind, host is the grid adapter or the splash ref, payload is the app details or the lazy
   * tap target, and target is the holder or the splash screen.
   */
  public final Object host;
  public final Object payload;
  public final Object target;
}
