/*
 * Shows a record's comment thread as a list of comments with expandable replies, plus an input box
 * for posting comments or replies with mention suggestions. Data moves through a
 * CommentsDataPresenter set by setDataPresenter. User actions such as post, delete, paging,
 * viewing replies and mention queries call into the presenter. The presenter answers through
 * addComments, onCommentAdded, onCommentDeleted and onUserSuggestionsFetched, which update the
 * adapter, the footer and the animations. Two fields tie requests to their answers:
 * selectedCommentForReply links a reply tap to the next post, and pendingDeletions keeps the row
 * positions captured at long-press until the delete result arrives. The suggestion panel is
 * inflated on the first mention query and is placed above an anchor view by onMeasure and
 * onLayout.
 */
package com.zoho.creator.ui.report.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.zoho.creator.customviews.EndAlignLayout;
import com.zoho.creator.framework.model.conversation.ZCComment;
import com.zoho.creator.framework.model.conversation.ZCCommentContent;
import com.zoho.creator.framework.model.conversation.ZCCommentMention;
import com.zoho.creator.framework.model.conversation.ZCConversation;
import com.zoho.creator.framework.model.conversation.ZCUser;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.zml.android.util.Tooltip;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click target for its own buttons, for item clicks from both the comments list and
 * the suggestions list, for mention callbacks from the input, and for paging requests from the
 * comments list.
 */
public class CommentsLayout extends EndAlignLayout implements View.OnClickListener,
    RecyclerItemClickListener,
    MentionsEditText.MentionHelper,
    CustomRecyclerView.OnLoadMoreListener {

  private Context mContext;

  /**
   * Receives every load, post, delete and suggestion request. Only the add-button path checks it
   * for null, so it must be set before the list or the input is used.
   */
  private CommentsDataPresenter mDataPresenter;

  private CommentsAdapter commentsAdapter;

  /**
   * Draws indented dividers between rows, and can skip one adapter position while an expand
   * animation runs.
   */
  private CommentsItemDecoration commentItemDecoration;

  private CustomRecyclerView commentsRecyclerView;

  private ZCCustomTextView noCommentsTextView;

  /**
   * Replaced in init by the app theme color, which is then used by the adapter, the add button
   * background and new mention spans.
   */
  private int themeColor = Color.BLACK;

  private LinearLayoutManager layoutManager;

  private MentionsEditText commentInput;

  private EndAlignLayout commentInputContainer;

  /**
   * Child 0 holds the add button and child 1 holds the loader; onClick switches to 1 while a post
   * is running and onCommentAdded switches back.
   */
  private ViewSwitcher commentAddButtonViewSwitcher;

  private ZCCustomTextView commentAddButton;

  private CircularProgressDrawable addCommentLoaderDrawable;

  private View suggestionsAnchorView;

  private UsersAdapter suggestionsAdapter;

  /**
   * Looked up lazily on the first keyboard show or hide.
   */
  private InputMethodManager mInputManager = null;

  /**
   * Supplies the total comment count for the empty state and the display type for the default
   * expand state; it stays null until setZCComments is called.
   */
  private ZCConversation zcConversation = null;

  /**
   * The three suggestion animators are created together in prepareSuggestionLayout, so they are
   * null until the first mention query.
   */
  private ObjectAnimator suggestionHideAnimator;

  private ObjectAnimator suggestionShowAnimator;

  private ObjectAnimator suggestionChangeAnimator;

  /**
   * Non-null while the user is replying; it is passed to postComment as the reply target and
   * cleared by finishReplyAction.
   */
  private ZCComment selectedCommentForReply = null;

  private boolean isReadOnly = false;

  /**
   * Paging footer shown by the adapter: child 0 while a page loads, child 1 when the network is
   * unavailable. It is null when no further pages exist.
   */
  private ViewSwitcher commentsLoadMoreView = null;

  /**
   * Null until the first showSuggestions call; several methods use that null as a "never shown"
   * flag.
   */
  private ViewGroup suggestionsLayout;

  private RecyclerView suggestionsRecyclerView;

  private ViewGroup suggestionsContainer;

  private View suggestionLoader;

  private ViewGroup replyNotificationContainer;

  private ZCCustomTextView replyNotificationTextview;

  private View replyCloseIcon;

  /**
   * Keyed by comment id, holding the group and child positions captured at long-press.
   * onCommentDeleted removes the entry whatever the outcome.
   */
  private LongSparseArray<ExpandableRecyclerAdapter.ExpandableItemPositionInfo> pendingDeletions =
      new LongSparseArray<>(0);

  /**
   * Hidden in read-only mode; its measured height is kept free below the suggestion panel in
   * onMeasure.
   */
  private LinearLayout commentInputLayout;

  public CommentsLayout(Context context, AttributeSet attrs) {
    // Passes -1 as the default style attribute.
    this(context, attrs, -1);
  }

  public CommentsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Builds the whole view once. The adapter is created before the decoration because the
   * decoration reads the child and parent margins from it in its constructor.
   */
  private void init(Context context) {
    mContext = context;
    themeColor = ZCViewUtil.getAppThemeColor(context);
    setOrientation(0);
    setFocusable(true);
    setFocusableInTouchMode(true);

    LayoutInflater inf = LayoutInflater.from(mContext);
    inf.inflate(R.layout.comments_layout, this, true);

    noCommentsTextView = (ZCCustomTextView) findViewById(R.id.no_comments_view);

    commentsRecyclerView = (CustomRecyclerView) findViewById(R.id.comments_recyclerview);
    layoutManager = new LinearLayoutManager(mContext);
    commentsRecyclerView.setLayoutManager(layoutManager);
    // The list scrolls on its own instead of passing nested scroll events to a parent.
    commentsRecyclerView.setNestedScrollingEnabled(false);
    // Sets the row removal animation to 200 ms; change animations are also turned off so that
    // notifyItemChanged redraws a row in place.
    commentsRecyclerView.getItemAnimator().setRemoveDuration(200);
    commentsRecyclerView.setLoadMoreListener(this);
    ((SimpleItemAnimator) commentsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    // Starts with no data; rows arrive through addComments and onCommentAdded.
    commentsAdapter = new CommentsAdapter(mContext, null, this);
    commentsAdapter.setThemeColor(themeColor);
    commentsAdapter
        .setDefaultProfileImage(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.profile_pic));

    commentItemDecoration =
        new CommentsItemDecoration(commentsAdapter, mContext,
            ZCViewUtil.getDividerDrawable(Color.parseColor("#16000000"), Color.WHITE));
    commentsRecyclerView.addItemDecoration(commentItemDecoration);
    commentsRecyclerView.setAdapter(commentsAdapter);

    commentInputLayout = (LinearLayout) findViewById(R.id.comment_input_layout);
    commentInputContainer = (EndAlignLayout) findViewById(R.id.comment_input_container);
    commentInput = (MentionsEditText) findViewById(R.id.comment_input_edittext);
    // Makes this view receive showSuggestions and hideSuggestions while the user types mentions.
    commentInput.setMentionHelper(this);
    // A back key press on the input only clears its focus.
    commentInput.setBackKeyListener(new MentionsEditText.BackKeyListener() {
      @Override
      public void onBackKeyPressed() {
        commentInput.clearFocus();
      }
    });
    configureTextChangeListenerForComment(commentInput);

    suggestionsAnchorView = findViewById(R.id.dummy_anchor_view);

    commentAddButton = (ZCCustomTextView) findViewById(R.id.add_comment_btn);
    // The add button glyph is turned 180 degrees for right-to-left layouts.
    if (ZCBaseUtil.isRTL(commentAddButton)) {
      commentAddButton.setRotation(180);
    }

    commentAddButtonViewSwitcher = (ViewSwitcher) findViewById(R.id.add_comment_btn_container);

    commentAddButtonViewSwitcher.setBackground(
        ZCViewUtil.getCircleSelector(mContext.getResources().getColor(R.color.white_ripple_color), true,
            ZCViewUtil.getGradientDrawable(themeColor, 1, Color.WHITE)));
    commentAddButtonViewSwitcher.setOnClickListener(this);

    // The input starts empty. Because updateEnableStateOfAddButton returns early when the state
    // already matches, this call only has an effect if the switcher starts enabled.
    updateEnableStateOfAddButton(false);

    // White spinner shown in the add button while a post is running; it is started in onClick and
    // stopped in onCommentAdded.
    addCommentLoaderDrawable = new CircularProgressDrawable(mContext);
    addCommentLoaderDrawable.setStrokeWidth(5);
    addCommentLoaderDrawable.setColorSchemeColors(Color.WHITE);

    findViewById(R.id.add_comment_loader).setBackground(addCommentLoaderDrawable);

    replyNotificationContainer = (ViewGroup) findViewById(R.id.reply_notification_container);
    replyCloseIcon = replyNotificationContainer.findViewById(R.id.reply_notification_close_icon);
    replyCloseIcon.setOnClickListener(this);
    replyNotificationTextview = (ZCCustomTextView) replyNotificationContainer.findViewById(R.id.reply_notification);
  }

  /**
   * Waits 500 ms on the input's message queue, then shows the mention onboarding tooltip over the
   * same anchor view the suggestion panel sits on.
   */
  void showMentionOnBoardingMsg() {
    commentInput.postDelayed(new Runnable() {
      @Override
      public void run() {
        Tooltip tooltip = ZCViewUtil.getTooltipInstance(mContext, mContext.getResources()
            .getString(R.string.recordsummary_comment_mention_onboardingmsg), null);
        // The X offset is the device width with a sign that follows layout direction: positive for
        // right-to-left, negative for left-to-right.
        if (ZCBaseUtil.isRTL(mContext)) {
          tooltip.setXOffset(ZCBaseUtil.getDeviceLargeWidth(mContext));
        }
        else {
          tooltip.setXOffset(-ZCBaseUtil.getDeviceLargeWidth(mContext));
        }
        tooltip.setyOffset(ZCBaseUtil.dp2px(2, mContext));
        tooltip.setMaxXOffset(ZCBaseUtil.dp2px(10, mContext));
        tooltip.setTooltipArrowMinOffsets(ZCBaseUtil.dp2px(8, mContext), 0);
        tooltip.show(findViewById(R.id.dummy_anchor_view));
      }
    }, 500);
  }

  /**
   * Only stores the conversation and triggers no refresh. It must be called before the first-page
   * addComments, which reads the display type from it.
   */
  public void setZCComments(ZCConversation zcConversation) {
    this.zcConversation = zcConversation;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (suggestionsLayout != null) {
      // Allow the suggestion layout to have height according to what it has right now, but continue to be of the same
      // width as CommentsLayout
      int heightUsed = commentInputLayout.getMeasuredHeight();
      measureChildWithMargins(suggestionsLayout, widthMeasureSpec, 0, heightMeasureSpec, heightUsed);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (suggestionsLayout != null && suggestionsLayout.getVisibility() == View.VISIBLE) {
      EndAlignLayout.LayoutParams lp = (EndAlignLayout.LayoutParams) suggestionsLayout.getLayoutParams();
      int top = suggestionsAnchorView.getTop();
      // Lay out the suggestions on top of the anchor view
      l += lp.leftMargin;
      suggestionsLayout.layout(l, top - suggestionsLayout.getMeasuredHeight(), l + suggestionsLayout.getMeasuredWidth(),
          top);
    }
  }

  /**
   * Use this if this Conversation/Comment isn't supposed to handle Adding/Editing/Deleting
   * Comment or Replies
   * @param isReadOnly Set in TRUE to disable the Comment Editing and Deleting
   */
  public void setReadOnlyComments(boolean isReadOnly) {
    // The adapter gets the same flag. Read-only mode also makes a long-press copy the comment
    // instead of opening the action menu.
    this.isReadOnly = isReadOnly;
    commentsAdapter.setReadOnly(isReadOnly);
    if (isReadOnly) {
      commentInputLayout.setVisibility(View.GONE);
      suggestionsAnchorView.setVisibility(View.GONE);
    }
    else {
      commentInputLayout.setVisibility(View.VISIBLE);
      suggestionsAnchorView.setVisibility(View.VISIBLE);
    }
  }

  private void configureTextChangeListenerForComment(final ZCCustomEditText commentInput) {
    commentInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The input's current line count chooses one container gravity for multi-line text and
        // another for a single line.
        int lineCount = commentInput.getLineCount();

        if (lineCount > 1) {
          commentInputContainer.setGravity(2);
        }
        else {
          commentInputContainer.setGravity(1);
        }
        // The button is enabled for any non-empty text, including whitespace only. onClick then
        // rejects whitespace after trimming.
        updateEnableStateOfAddButton(s.length() > 0);
      }
    });
  }

  /**
   * Returns early when the state is unchanged. A disabled button shows translucent white text.
   */
  private void updateEnableStateOfAddButton(boolean enable) {
    if (enable == commentAddButtonViewSwitcher.isEnabled()) {
      return;
    }
    commentAddButtonViewSwitcher.setEnabled(enable);
    if (enable) {
      commentAddButton.setTextColor(0xFFFFFFFF);
    }
    else {
      commentAddButton.setTextColor(Color.parseColor("#6affffff"));
    }
  }

  @Override
  public void onClick(View v) {
    // The add path needs a presenter and non-blank text. It then blocks double taps, builds the
    // content with its mentions, locks the input, shows the loader, hides suggestions and posts,
    // using the reply target or null. onCommentAdded undoes the lock.
    int viewId = v.getId();
    if (viewId == R.id.add_comment_btn_container) {
      if (mDataPresenter == null) {
        return;
      }
      Editable text = commentInput.getText();
      String strippedText = text.toString().trim();
      if (strippedText.length() == 0) {
        return;
      }
      // Blocks the switcher for 500 ms so a quick second tap cannot post twice.
      disableFakeClick(commentAddButtonViewSwitcher);
      // The full untrimmed text is sent; trimming above is only the emptiness check.
      ZCCommentContent comment = getCommentContent(text);
      commentInput.setEnabled(false);
      commentAddButtonViewSwitcher.setDisplayedChild(1);
      addCommentLoaderDrawable.start();
      hideSuggestions();
      mDataPresenter.postComment(comment, selectedCommentForReply);
    }
    else if (viewId == R.id.reply_notification_close_icon) {
      // Ends the reply with animation and refreshes the parent row.
      finishReplyAction(true, true);
    }
  }

  /**
   * Turns each MentionSpan into a mention of start index and length. For example, a span over
   * characters 3 to 10 of "Hi Ann Lee" gives start 3 and length 7. With no spans, no mention list
   * is set.
   */
  private ZCCommentContent getCommentContent(Spannable text) {
    ZCCommentContent contentModel = new ZCCommentContent(text.toString());
    int spanLength = text.length();
    MentionSpan[] spans = text.getSpans(0, spanLength, MentionSpan.class);
    if (spans.length > 0) {
      List<ZCCommentMention> mentions = new ArrayList<>();
      for (int i = 0; i < spans.length; i++) {
        MentionSpan span = spans[i];
        int startIndex = text.getSpanStart(span);
        int endIndex = text.getSpanEnd(span);
        ZCCommentMention mention = new ZCCommentMention(span.getMentionedUser(), startIndex, endIndex - startIndex);
        mentions.add(mention);
      }
      contentModel.setMentions(mentions);
    }
    return contentModel;
  }

  /**
   * Re-enables the view after 500 ms whatever happened in between.
   */
  private void disableFakeClick(final View view) {
    view.setEnabled(false);
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        view.setEnabled(true);
      }
    }, 500);
  }

  /**
   * Finishes the current reply action
   *
   * @return Position of the Selected Comment being replied. Returns -1 if no comment was selected for reply
   */
  private int finishReplyAction(boolean deselectComment, boolean updateAdapter) {
    // The deselectComment argument is passed on as the animate flag of the notification hide.
    // onCommentAdded calls this with both flags false and notifies the returned row itself.
    int position = -1;
    if (replyNotificationContainer.getVisibility() != View.GONE) {
      changeVisibilityOfReplyNotification(View.GONE, deselectComment);
    }
    if (selectedCommentForReply != null) {
      selectedCommentForReply.setSelected(false);
      position = commentsAdapter.getParentCommentAdapterPosition(selectedCommentForReply);
      if (updateAdapter && position != -1) {
        commentsAdapter.notifyItemChanged(position);
      }
      selectedCommentForReply = null;
    }
    return position;
  }

  @Override
  public void onItemClick(View v, int adapterPosition, int header_id, RecyclerView.ViewHolder holder) {
    int viewId = v.getId();
    if (viewId == R.id.view_reply_btn) {
      // Fetching replies needs the network. The in-progress flag lets the row show that state
      // until addComments clears it, and getMore is true only when the comment already has loaded
      // replies.
      if (!ZCBaseUtil.isNetworkAvailable(mContext)) {
        showNetworkErrorToast();
        return;
      }
      ZCComment parentComment = commentsAdapter.getParentComment(adapterPosition);
      if (parentComment != null) {
        parentComment.setReplyFetchOnProgress(true);
        commentsAdapter.notifyItemChanged(adapterPosition);
        mDataPresenter.loadComments(parentComment, parentComment.getRepliesCount() > 0);
      }
    }
    else if (viewId == R.id.reply_btn) {
      doReplyToComment(adapterPosition, commentsAdapter.getComment(adapterPosition));
    }
    else if (viewId == R.id.suggestions_user_item_layout) {
      // Inserts the user's display name at the cursor as a mention span in the theme color.
      ZCUser user = suggestionsAdapter.getUser(adapterPosition);
      commentInput.insertMentionAtCursor(user.getDisplayName(), new MentionSpan(user, themeColor));
    }
  }

  /**
   * Tapping reply on the comment already selected does nothing. Switching comments clears the old
   * flag without a row refresh, because notifyDataSetChanged below redraws everything.
   */
  private void doReplyToComment(final int adapterPosition, ZCComment comment) {
    if (selectedCommentForReply != null) {
      if (selectedCommentForReply.equals(comment)) {
        return;
      }
      selectedCommentForReply.setSelected(false);
      selectedCommentForReply = null;
    }
    if (comment == null) {
      return;
    }
    selectedCommentForReply = comment;
    String replyString = mContext.getResources().getString(R.string.recordsummary_comment_replyingto);
    replyNotificationTextview.setText(replyString + " " + comment.getAuthor()
        .getDisplayName());
    // Focus and the keyboard come first. The notification, selection and scroll follow 150 ms
    // later, and are skipped if the reply was cancelled in the meantime.
    if (!commentInput.hasFocus()) {
      commentInput.requestFocus();
    }
    changeKeyboardVisibility(commentInput, true);
    commentInputLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (selectedCommentForReply == null) {
          return;
        }
        if (replyNotificationContainer.getVisibility() != View.VISIBLE) {
          changeVisibilityOfReplyNotification(View.VISIBLE, true);
        }
        selectedCommentForReply.setSelected(true);
        commentsAdapter.notifyDataSetChanged();
        commentsRecyclerView.smoothScrollToPosition(adapterPosition);
      }
    }, 150);
  }

  /**
   * Animates the container's layout height over 175 ms between 0 and its natural height, or just
   * sets visibility when animate is false.
   */
  private void changeVisibilityOfReplyNotification(int visibility, boolean animate) {
    if (replyNotificationContainer.getVisibility() == visibility) {
      return;
    }
    if (!animate) {
      replyNotificationContainer.setVisibility(visibility);
      return;
    }

    ValueAnimator heightAnimator = new ValueAnimator();
    heightAnimator.setDuration(175);
    heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        replyNotificationContainer.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        replyNotificationContainer.requestLayout();
      }
    });

    // Shrinks from the current height to 0. On end or cancel it hides the view and re-measures it
    // with an AT_MOST width and an unspecified height, so the next show animation has a measured
    // height to grow to.
    if (visibility == View.GONE) {
      heightAnimator.setInterpolator(new AccelerateInterpolator());
      heightAnimator.setIntValues(replyNotificationContainer.getHeight(), 0);
      heightAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
          onAnimationFinished();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          onAnimationFinished();
        }

        private void onAnimationFinished() {
          replyNotificationContainer.setVisibility(View.GONE);
          replyNotificationContainer
              .measure(MeasureSpec.makeMeasureSpec(commentInputLayout.getMeasuredWidth(), MeasureSpec.AT_MOST), 0);
        }
      });
    }
    else {
      // A container never laid out, or measured at 0, is measured first. Without this the grow
      // animation would run from 0 to 0.
      if (!replyNotificationContainer.isLaidOut() || replyNotificationContainer.getMeasuredHeight() <= 0) {
        replyNotificationContainer
            .measure(MeasureSpec.makeMeasureSpec(commentInputLayout.getMeasuredWidth(), MeasureSpec.AT_MOST), 0);
      }
      heightAnimator.setIntValues(0, replyNotificationContainer.getMeasuredHeight());
      heightAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          // Made visible only when the animation starts, with its height already driven from 0.
          replyNotificationContainer.setVisibility(View.VISIBLE);
        }
      });
    }

    heightAnimator.start();
  }

  /**
   * Shows the keyboard with SHOW_IMPLICIT or hides it with HIDE_IMPLICIT_ONLY, using the given
   * view's window token.
   */
  private void changeKeyboardVisibility(View writeCommentInput, boolean enableKeybord) {
    if (mInputManager == null) {
      mInputManager = (InputMethodManager) (mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
    }
    if (enableKeybord) {
      mInputManager.showSoftInput(writeCommentInput, InputMethodManager.SHOW_IMPLICIT);
    }
    else {
      mInputManager.hideSoftInputFromWindow(writeCommentInput.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
  }

  @Override
  public boolean onItemLongClick(final View view, final int position, RecyclerView.ViewHolder holder,
      final PointF coordinates) {
    // Only whole comment rows react. A long-press is refused while a reply is in progress or
    // suggestions are open.
    if (view.getId() == R.id.comment_layout) {
      if (selectedCommentForReply != null || isSuggestionsShowing()) {
        return false;
      }
      //Store into the variable to avoid multiple calls to the Adapter
      final ExpandableRecyclerAdapter.ExpandableItemPositionInfo positionInfo =
          commentsAdapter.getItemPositionInfo(position);
      final ZCComment zcComment = commentsAdapter.getComment(position);
      if (zcComment == null) {
        return false;
      }
      // Read-only mode, or a comment that cannot be deleted, copies the text at once with no menu.
      if (isReadOnly || !zcComment.isDelelteAllowed()) {
        copyCommentToClipBoard(zcComment);
        return true;
      }
      zcComment.setSelected(true);
      commentsAdapter.notifyItemChanged(position);

      // Menu item 0 is Copy and item 1 is Delete, which is drawn in red. The click handler maps
      // the same indexes.
      final ArrayList<Object> actionItems = new ArrayList<>();
      actionItems.add(mContext.getResources().getString(R.string.ui_label_copy));
      SpannableString
          deleteSpannable = new SpannableString(mContext.getResources().getString(R.string.ui_label_delete));
      deleteSpannable.setSpan(new ForegroundColorSpan(
              ContextCompat.getColor(mContext, R.color.comment_delete_redcolor)), 0,
          deleteSpannable.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      actionItems.add(deleteSpannable);
      final ListPopUpWindow.Builder builder = new ListPopUpWindow.Builder();
      int popupMaxWidth = (int) mContext.getResources().getDimension(R.dimen.popup_max_width);
      builder.setPopupWidth(popupMaxWidth);
      final ListPopUpWindow popupWindow = new ListPopUpWindow<>(mContext, actionItems, builder);
      popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          popupWindow.dismiss();
          if (position == 0) {
            copyCommentToClipBoard(zcComment);
          }
          else if (position == 1) {
            deleteComment(zcComment, positionInfo);
          }
        }
      });
      int loc[] = new int[2];
      view.getLocationInWindow(loc);
      // A touch nearer the right edge puts the popup to the left of the finger, otherwise to the
      // right, with 20 dp of space. For example, in a 1000 px row a touch at x 700 with a 400 px
      // popup and 60 px padding gives 700 - 460 = 240.
      int x_offset = (int) coordinates.x;
      int padding = ZCBaseUtil.dp2px(20, mContext);
      x_offset = (coordinates.x > view.getWidth() - coordinates.x) ?
          (x_offset - (popupWindow.getWidth() + padding)) :
          (x_offset + padding);
      // Also runs after a menu choice, because the click handler dismisses first, so the selection
      // highlight is always cleared.
      popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          zcComment.setSelected(false);
          commentsAdapter.notifyItemChanged(position);
        }
      });
      // Y is the row's window top plus the touch Y inside the row.
      popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x_offset, (int) (loc[1] + coordinates.y));
      return true;
    }
    return false;
  }

  private void deleteComment(final ZCComment zcComment,
      final ExpandableRecyclerAdapter.ExpandableItemPositionInfo positionInfo) {
    String confirmMsg;
    // Picks the confirmation text: one for a reply, one for a comment that has replies, one for a
    // plain comment.
    if (ZCConversation.Companion.isReplyComment(zcComment)) {
      confirmMsg = mContext.getResources().getString(R.string.recordsummary_comment_deletereply_confirmmsg);
    }
    else if (zcComment.getTotalRepliesCount() > 0) {
      confirmMsg = mContext.getResources().getString(R.string.recordsummary_comment_deletecommentandreply_confirmmsg);
    }
    else {
      confirmMsg = mContext.getResources().getString(R.string.recordsummary_comment_deletecomment_confirmmsg);
    }
    final AlertDialog mDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mContext, "", confirmMsg,
        mContext.getResources().getString(R.string.ui_label_delete));
    Button okButton = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mDialog.dismiss();
        // The position snapshot is stored before the request so onCommentDeleted can find the rows
        // to remove.
        pendingDeletions.put(zcComment.getCommentId(), positionInfo);
        mDataPresenter.deleteComment(zcComment);
      }
    });
  }

  private void copyCommentToClipBoard(ZCComment zcComment) {
    // Prefers the display value and falls back to the raw value when it is null; the clip label is
    // "Comment".
    CharSequence displayValue = zcComment.getContent().getDisplayValue();
    if (displayValue == null) {
      displayValue = zcComment.getContent().getValue();
    }
    ClipboardManager clipboardManager =
        (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    StringBuilder nameBuilder = new StringBuilder("Comment");
    ClipData clip = ClipData.newPlainText(nameBuilder.toString(), displayValue);
    clipboardManager.setPrimaryClip(clip);
    // Show a message to the user that the content is copied to the Clipboard.
    ZCToast.makeText(mContext,
        mContext.getResources().getString(R.string.recordsummary_comment_copiedmsg),
        Toast.LENGTH_SHORT).show();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back with the input focused only drops focus and consumes the event; otherwise normal
    // handling applies.
    if (keyCode == KeyEvent.KEYCODE_BACK && commentInput.hasFocus()) {
      commentInput.clearFocus();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onLoadMore(CustomRecyclerView recyclerView) {
    int viewId = recyclerView.getId();
    if (viewId == R.id.comments_recyclerview) {
      if (!commentsAdapter.isLoadMoreEnabled()) {
        return;
      }
      if (!ZCBaseUtil.isNetworkAvailable(mContext)) {
        commentsLoadMoreView.setDisplayedChild(1);
        return;
      }
      commentsLoadMoreView.setDisplayedChild(0);
      commentsRecyclerView.setLoadMoreHandled(true);
      mDataPresenter.loadComments(null, true);
    }
  }

  public void addComments(final ZCComment parentComment, final List<ZCComment> comments, final boolean hasMore,
      final boolean isLoadMore) {
    // A first page of top-level comments sets the default expand state, true only when the display
    // type equals 4000, and refreshes the empty state.
    if (parentComment == null && !isLoadMore) {
      commentsAdapter.setDefaultExpandState(zcConversation.getDisplayType() == 4000);
      updateRecyclerVisibility();
    }
    if (parentComment == null) {
      // Attaches the footer when more pages exist and none is attached. An empty page while
      // offline during paging shows retry straight away.
      if (hasMore && !commentsAdapter.isLoadMoreEnabled()) {
        commentsAdapter.setLoadMoreView(prepareAndGetLoadMoreView());
        if (isLoadMore && !ZCBaseUtil.isNetworkAvailable(mContext) && (comments == null || comments.size() == 0)) {
          commentsLoadMoreView.setDisplayedChild(1);
        }
      }
      else if (!hasMore) {
        commentsAdapter.setLoadMoreView(null);
        commentsLoadMoreView = null;
      }
      commentsAdapter.addComments(comments, true);
      // Paging can fire again only while more pages exist.
      commentsRecyclerView.setLoadMoreHandled(!hasMore);
      return;
    }
    // Reply pages: the progress flag is cleared even when nothing is inserted, so the row stops
    // showing progress.
    parentComment.setReplyFetchOnProgress(false);
    final int adapterPosition = commentsAdapter.getLastChildAdapterPosition(parentComment);
    if (comments == null || adapterPosition == -1) {
      return;
    }
    // If the animator has not yet finished its hide/show animation,
    // calling commentsAdapter.notifyItemChanged(adapterPosition) is going to disturb its animation and
    // hence the divider will show up for a few seconds and hide abruptly (actually it hides after animation finishes)
    // To prevent that "unwanted animation", we are ignoring the decoration at that particular position until animation
    // finishes, and when animation finishes we notify the adapter

    commentItemDecoration.setAdapterPositionToIgnore(adapterPosition);

    // Loading more replies refreshes the group's last row and inserts the new rows after it. For
    // example, a last child at 12 with 5 new replies inserts 13 to 17. A first reply load expands
    // the group instead.
    if (isLoadMore) {
      commentsAdapter.notifyItemChanged(adapterPosition);
      commentsAdapter.notifyItemRangeInserted(adapterPosition + 1, comments.size());
    }
    else {
      commentsAdapter.expandGroup(adapterPosition);
    }

    // Once the animations end, the divider at that position is drawn again and the row is
    // refreshed with a null payload.
    commentsRecyclerView.setAnimatorFinishedListener(new CustomRecyclerView.AnimatorFinishedListener() {
      @Override
      public void onAnimatorFinished() {
        commentItemDecoration.setAdapterPositionToIgnore(-1);
        commentsAdapter.notifyItemChanged(adapterPosition, null);
      }
    });
  }

  /**
   * Returns the existing footer if there is one. Otherwise it inflates one against the list for
   * layout params without attaching it, sized full width and wrap height.
   */
  private View prepareAndGetLoadMoreView() {
    if (commentsLoadMoreView != null) {
      return commentsLoadMoreView;
    }
    commentsLoadMoreView = (ViewSwitcher) LayoutInflater.from(mContext)
        .inflate(R.layout.footer_loadmore_viewswitcher, commentsRecyclerView, false);
    commentsLoadMoreView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    commentsLoadMoreView.findViewById(R.id.retryLayout)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Retry works only online: it requests the page and switches to the loader child;
            // offline it shows the no-network toast.
            if (ZCBaseUtil.isNetworkAvailable(mContext)) {
              onLoadMore(commentsRecyclerView);
              commentsLoadMoreView.setDisplayedChild(0);
            }
            else {
              showNetworkErrorToast();
            }
          }
        });
    return commentsLoadMoreView;
  }

  private void showNetworkErrorToast() {
    ZCToast.makeText(mContext,
        mContext.getResources().getString(R.string.commonerror_nonetwork),
        Toast.LENGTH_SHORT).show(true);
  }

  public void onCommentAdded(final ZCComment addedComment, final ZCComment parentComment,
      boolean showErrorMessage) {
    // The input, button and spinner are restored before anything else, on failure as well.
    commentInput.setEnabled(true);
    commentAddButtonViewSwitcher.setDisplayedChild(0);
    addCommentLoaderDrawable.stop();
    // A null comment means the post failed. The typed text is left in the input, and an error
    // dialog appears only when asked for.
    if (addedComment == null) {
      if (showErrorMessage) {
        ZCBaseUtil.showAlertDialog(mContext,
            mContext.getResources().getString(R.string.commonerror_erroroccured), "");
      }
      return;
    }

    updateRecyclerVisibility();
    commentInput.getText().clear();

    // Ends the reply without animation or refresh, keeping the parent row position for the delayed
    // refresh below.
    final int adapterPositionToNotify = finishReplyAction(false, false);
    if (parentComment != null) {
      // A reply whose group end is off screen scrolls to two rows past it, capped at the last row.
      // For example, 30 items with the end at 20 gives 22, and with the end at 28 gives 29.
      int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
      final int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
      final int adapterPosition = commentsAdapter.getLastChildAdapterPosition(parentComment);
      final int itemsCount = commentsAdapter.getItemsCount(true);
      if (adapterPosition != -1) {
        int finalScrollPosition = -1;
        if (adapterPosition > lastPosition || adapterPosition < firstPosition) {
          finalScrollPosition = Math.min(itemsCount - 1, adapterPosition + 2);
          layoutManager.scrollToPosition(finalScrollPosition);
        }
        final int finalFinalScrollPosition = finalScrollPosition;
        // After 16 ms the parent row is refreshed and the new reply is inserted right after the
        // group's end. When the scroll target was the final row, the new reply is then aligned
        // near the top.
        commentsRecyclerView.postDelayed(new Runnable() {
          @Override
          public void run() {
            commentsAdapter.notifyItemChanged(adapterPositionToNotify);
            commentsAdapter.notifyItemInserted(adapterPosition + 1);
            if (itemsCount == finalFinalScrollPosition + 1) {
              layoutManager.scrollToPositionWithOffset(adapterPosition + 1, -1);
            }
          }
        }, 16);
      }
    }
    else {
      // A new top-level comment is added at the end. The list first scrolls to the current last
      // row, then after 16 ms it adds the comment and scrolls to it at index itemsCount, the old
      // count.
      final int itemsCount = commentsAdapter.getItemsCount(true);
      if (itemsCount > 0) {
        commentsRecyclerView.scrollToPosition(itemsCount - 1);
      }
      commentsRecyclerView.postDelayed(new Runnable() {
        @Override
        public void run() {
          commentsAdapter.addComment(addedComment, true);
          layoutManager.scrollToPositionWithOffset(itemsCount, -1);
        }
      }, 16);
    }
  }

  public void onCommentDeleted(ZCComment zcComment, boolean isNetworkCallSuccessful, boolean showErrorMessage) {
    // Takes and removes the position snapshot. Nothing changes on success if no snapshot exists.
    ExpandableRecyclerAdapter.ExpandableItemPositionInfo positionInfo =
        pendingDeletions.get(zcComment.getCommentId());
    pendingDeletions.remove(zcComment.getCommentId());
    if (isNetworkCallSuccessful && positionInfo != null) {
      updateRecyclerVisibility();
      // Adapter position of the group row is found from the visible item count up to the group
      // index. For a reply, the row is group + child + 1; for example, group 10 and child 2 give
      // row 13.
      int groupAdapterPosition = commentsAdapter.getVisibleItemCountTillGroupIndex(positionInfo.groupPosition);
      int rangeCount;
      if (positionInfo.childPosition != -1) {
        rangeCount = 1;
        // Reply comment has been removed
        groupAdapterPosition = groupAdapterPosition + positionInfo.childPosition + 1;
      }
      else {
        // Complete comment has been removed
        rangeCount = 1;
        // A whole comment removes its own row and every visible reply row. For example, a group at
        // 10 whose last child is at 14 removes 5 rows from 10, after its data is removed from the
        // adapter.
        int lastPosition = commentsAdapter.getLastChildAdapterPosition(groupAdapterPosition);
        rangeCount += lastPosition - groupAdapterPosition;
        commentsAdapter.removeCommentAt(positionInfo.groupPosition);
      }
      commentsAdapter.notifyItemRangeRemoved(groupAdapterPosition, rangeCount);
    }
    else if (!isNetworkCallSuccessful && showErrorMessage) {
      ZCBaseUtil.showAlertDialog(mContext,
          mContext.getResources().getString(R.string.commonerror_erroroccured), "");
    }
  }

  /**
   * Expects showSuggestions to have built the panel. An empty result hides the panel; otherwise
   * the list replaces the loader.
   */
  public void onUserSuggestionsFetched(List<ZCUser> suggestions, String queryString) {
    if (suggestions == null || suggestions.isEmpty()) {
      hideSuggestions();
      return;
    }
    suggestionsAdapter.updateUsers(suggestions);
    suggestionsRecyclerView.setVisibility(View.VISIBLE);
    suggestionLoader.setVisibility(View.GONE);
  }

  private boolean isSuggestionsShowing() {
    // Stays true during the hide animation, because the layout is set to GONE only when it ends.
    return suggestionsLayout != null && suggestionsLayout.getVisibility() == View.VISIBLE;
  }

  private void updateRecyclerVisibility() {
    // The empty message shows when no conversation is set or its total count is zero or less.
    if (zcConversation == null || zcConversation.getTotalCommentsCount() <= 0) {
      commentsRecyclerView.setVisibility(View.GONE);
      noCommentsTextView.setVisibility(View.VISIBLE);
    }
    else {
      commentsRecyclerView.setVisibility(View.VISIBLE);
      noCommentsTextView.setVisibility(View.GONE);
    }
  }

  private void prepareSuggestionLayout() {
    // Builds the suggestion panel once. It is inflated against this view for layout params and
    // added only at the end.
    if (suggestionsLayout != null) {
      return;
    }
    suggestionsLayout = (ViewGroup) LayoutInflater.from(mContext)
        .inflate(R.layout.mention_suggestions_layout, this, false);
    suggestionsContainer = (ViewGroup) suggestionsLayout.findViewById(R.id.suggestions_container);
    suggestionLoader = suggestionsLayout.findViewById(R.id.suggestions_loader);
    suggestionsRecyclerView = (RecyclerView) suggestionsLayout.findViewById(R.id.suggestions_recyclerview);
    suggestionsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    RecyclerViewItemDecoration itemDecoration =
        new RecyclerViewItemDecoration(mContext, DividerItemDecoration.VERTICAL,
            ZCViewUtil.getDividerDrawable(mContext.getResources().getColor(R.color.comment_suggestions_list_divider),
                Color.WHITE));
    suggestionsRecyclerView.addItemDecoration(itemDecoration);
    suggestionsRecyclerView.setVisibility(View.GONE);
    suggestionLoader.setVisibility(View.GONE);

    // Mark the suggestions layout to ignore the super measure
    EndAlignLayout.LayoutParams lp = (EndAlignLayout.LayoutParams) suggestionsLayout.getLayoutParams();
    // Inflating with a parent of this class should already yield EndAlignLayout.LayoutParams. The
    // ignore-super-measure flag is set on them in either case.
    if (!(lp instanceof EndAlignLayout.LayoutParams)) {
      lp = new EndAlignLayout.LayoutParams(lp);
      suggestionsLayout.setLayoutParams(lp);
    }
    // This view's own onMeasure measures and places the panel instead.
    lp.setIgnoreSuperMeasure(true);

    suggestionsAdapter = new UsersAdapter(mContext, null, this);
    suggestionsAdapter
        .setDefaultProfileImage(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.profile_pic));
    suggestionsRecyclerView.setAdapter(suggestionsAdapter);

    // Animates the container's top from its old position to the new one when its height changes.
    // For example, bottom 600 with height 200 growing to 300 moves top from 400 to 300 over 200
    // ms.
    OnLayoutChangeListener listener = new OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
          int oldBottom) {
        int oldHeight = oldBottom - oldTop;
        int newHeight = bottom - top;
        if (oldHeight == newHeight) {
          return;
        }
        suggestionChangeAnimator.setTarget(v);
        suggestionChangeAnimator
            .setIntValues(bottom - oldHeight, bottom - newHeight);
        suggestionChangeAnimator.start();
      }
    };

    suggestionsContainer.addOnLayoutChangeListener(listener);

    // The hide and show animators start with placeholder values; showSuggestions and
    // hideSuggestions set real ones each time.
    suggestionHideAnimator = ObjectAnimator.ofFloat(suggestionsContainer, "translationY", 0, 0);
    suggestionHideAnimator.setDuration(250);
    suggestionHideAnimator.setInterpolator(new AccelerateInterpolator());
    suggestionHideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The panel is hidden whether the slide ends or is cancelled, so the visibility check in
        // isSuggestionsShowing becomes false.
        suggestionsLayout.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        suggestionsLayout.setVisibility(View.GONE);
      }
    });

    suggestionShowAnimator = ObjectAnimator.ofFloat(suggestionsContainer, "translationY", 0, 0);
    suggestionShowAnimator.setDuration(250);
    suggestionShowAnimator.setInterpolator(new DecelerateInterpolator());
    // Slide-in starts 100 ms late.
    suggestionShowAnimator.setStartDelay(100);

    suggestionChangeAnimator = ObjectAnimator.ofInt(suggestionsContainer, "top", 0, 0);
    suggestionChangeAnimator.setDuration(200);
    suggestionChangeAnimator.setInterpolator(new DecelerateInterpolator());

    // Added as the last child, so it draws above the list and input.
    addView(suggestionsLayout);
  }

  @Override
  public void showSuggestions(String queryString) {
    if (!ZCBaseUtil.isNetworkAvailable(mContext)) {
      return;
    }
    mDataPresenter.getUserSuggestions(queryString);
    prepareSuggestionLayout();
    if (suggestionsContainer.isLaidOut() && suggestionsContainer.getMeasuredHeight() > 0) {
      suggestionShowAnimator.setTarget(suggestionsContainer);
      suggestionShowAnimator
          .setFloatValues(suggestionsContainer.getTranslationY(), 0);
      suggestionShowAnimator.start();
    }
    suggestionsLayout.setVisibility(View.VISIBLE);
    suggestionLoader.setVisibility(View.VISIBLE);
    suggestionsRecyclerView.setVisibility(View.GONE);
  }

  @Override
  public void hideSuggestions() {
    if (suggestionsLayout != null && suggestionsLayout.getVisibility() != View.GONE) {
      suggestionHideAnimator.setTarget(suggestionsContainer);
      suggestionHideAnimator.setFloatValues(suggestionsContainer.getTranslationY(),
          suggestionsContainer.getMeasuredHeight());
      suggestionHideAnimator.start();
    }
  }

  /**
   * Results return through the public callbacks. loadComments(null, true) asks for the next
   * top-level page, and postComment gets null as reply target for a top-level comment.
   */
  public interface CommentsDataPresenter {
    public void loadComments(ZCComment zcComment, boolean getMore);

    public void postComment(ZCCommentContent commentContent, ZCComment replyToComment);

    public void deleteComment(ZCComment zcComment);

    public void getUserSuggestions(String queryString);
  }

  public void setDataPresenter(CommentsDataPresenter dataPresenter) {
    this.mDataPresenter = dataPresenter;
  }

  /**
   * Indents divider lines by row kind, skips dividers for faded rows or one ignored position, and
   * draws a bottom divider for a selected final row.
   */
  private static class CommentsItemDecoration extends RecyclerViewItemDecoration {

    private final ExpandableRecyclerAdapter mAdapter;

    private int childItemLeftMargin = 0;

    private int parentItemLeftMargin = 0;

    /**
     * NO_POSITION means every divider is drawn.
     */
    private int adapterPositionToIgnore = RecyclerView.NO_POSITION;

    /**
     * Layout direction is read on the first changeBounds call and cached.
     */
    private boolean isRTL = false;

    private boolean isRTLFound = false;

    public CommentsItemDecoration(CommentsAdapter adapter, Context context, Drawable drawable) {
      super(context, DividerItemDecoration.VERTICAL, drawable);
      this.mAdapter = adapter;
      setHasCustomDividers(true);
      childItemLeftMargin = adapter.getChildCommentLeftMargin();
      parentItemLeftMargin = adapter.getParentCommentLeftMargin();
    }

    public void setAdapterPositionToIgnore(int adapterPositionToIgnore) {
      this.adapterPositionToIgnore = adapterPositionToIgnore;
    }

    @Override
    protected void changeBounds(View view, int childCount, RecyclerView parent, Rect bounds) {
      if (!isRTLFound) {
        isRTLFound = true;
        isRTL = ZCBaseUtil.isRTL(parent);
      }

      int adapterCount = parent.getChildCount();
      int marginLeft = 0;
      RecyclerView.ViewHolder currentHolder = parent.getChildViewHolder(view);
      int viewType = currentHolder.getItemViewType();
      childCount = childCount + 1;
      if (childCount < adapterCount) {
        RecyclerView.ViewHolder nextHolder = parent.getChildViewHolder(parent.getChildAt(childCount));
        int nextViewType = nextHolder.getItemViewType();
        if (mAdapter.isChildViewType(viewType) &&
            mAdapter.isChildViewType(nextViewType)) {
          marginLeft = childItemLeftMargin;
        }
        else if (mAdapter.isParentViewType(viewType) &&
            mAdapter.getItemPositionInfo(currentHolder.getAdapterPosition()).groupInfo != null) {
          marginLeft = parentItemLeftMargin;
        }
      }

      // In RTL the margin is taken off the right edge; in LTR the left edge is set to the margin
      // itself.
      if (isRTL) {
        bounds.right = bounds.right - marginLeft;
      }
      else {
        bounds.left = marginLeft;
      }
    }

    @Override
    protected boolean canDrawDivider(Drawable divider, View child, RecyclerView parent, int position) {
      if (child.getAlpha() < 0.9) {
        // Do not draw the divider if the alpha is lesser than 90%
        // Almost invisible
        return false;
      }
      if (adapterPositionToIgnore == RecyclerView.NO_POSITION) {
        return true;
      }
      // Compares the adapter position of the child at this index with the ignored one.
      int adapterPosition = parent.getChildAdapterPosition(parent.getChildAt(position));
      return adapterPositionToIgnore != adapterPosition;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
      // Only while canScrollVertically returns false. It draws a divider under the last attached
      // view when that view is selected and is the adapter's final item.
      if (canScrollVertically(parent)) {
        // Draw the selection at the bottom only when it is the last item
        return;
      }
      int childCount = parent.getChildCount();
      if (childCount > 0) {
        View view = parent.getChildAt(childCount - 1);
        if (view.isSelected() && parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
          drawDivider(c, parent, view, childCount - 1);
        }
      }
    }
  }
}
