/*
 * Implements a swipe-to-reveal row: a CardView that holds a content view and two SwipeMenuView
 * menus, and slides the content sideways so that one menu shows. Touch events reach onSwipe, which
 * feeds a gesture detector for fling detection and tracks the drag direction. On each move it
 * calls swipetoleft or swipetoright, or their recently-visited variants, which lay the children
 * out by hand. On release the up handlers decide to open fully, snap to a partial position or
 * close, and start one of two ScrollerCompat animations; computeScroll then replays the same swipe
 * methods with each scroller offset until the animation ends. All these steps share swipe, state,
 * dis, mDownX and the recorded menu edge, a fully opened menu can run the touched record's swipe
 * action, and in right-to-left layouts the two menus trade places.
 */
package com.baoyz.swipemenulistview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.ScrollerCompat;

import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordActionType;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.HashMap;

/**
 * Child order matters here: init adds the content first and then both menus, and bringToFront
 * moves the content to the end of the child list so it is drawn above the menus it covers.
 */
public class SwipeMenuLayout extends CardView {
  private SwipeMenuListView lstView;
  /**
   * Side of the last swipe: swipetoright sets 0 and swipetoleft sets 1. The up handlers set 3 or 2
   * when a rightward or leftward drag is closed. The animation code treats 1 and 2 as the
   * left-moving side and any other value as the right-moving side.
   */
  private int swipe = 0;
  private static final int STATE_CLOSE = 0;
  private static final int STATE_OPEN = 1; 
  private static final int STATE_OPEN_TO_RIGHT = 2;
  /**
   * STATE_OPEN means the right-hand menu is shown by moving the content left, and
   * STATE_OPEN_TO_RIGHT means the left-hand menu is shown by moving it right. computeScroll uses
   * this value to choose between the close scroller and the open scroller.
   */
  private int state = STATE_CLOSE;
  private GestureDetectorCompat mGestureDetector;
  private GestureDetector.OnGestureListener mGestureListener;
  private boolean isFling;
  /**
   * Horizontal distance in pixels that a fling must cover; init raises it to 20dp for the recently
   * visited list.
   */
  private int MIN_FLING = dp2px(15);
  /**
   * Stored as a negative value. A leftward fling needs velocityX below it and a rightward one
   * needs -velocityX below it, so both need more than 500dp per second (2000dp in the recently
   * visited list).
   */
  private int MAX_VELOCITYX = -dp2px(500);
  public ScrollerCompat mCloseScroller;
  private ScrollerCompat mOpenScroller;
  /**
   * Distance the close scroller covers; during a close, the content offset still to show is mBaseX
   * minus the scroller's current x.
   */
  private int mBaseX;
  /**
   * Raw x of the touch that began the gesture; every move measures its drag from here.
   */
  private int mDownX;
  public boolean isAllowedOpenMenu = false;
  /**
   * Phase of the last event handled: 0 after down, 1 after move, 2 after up. Comparing it with
   * MotionEvent.ACTION_DOWN, which is 0, detects the first move of a gesture.
   */
  public int lastMotionEvent = -1;
  private MotionEvent motionEvent;
  private int recordPosition = 0;
  private boolean isPadding = false;
  /**
   * Raw x of the previous event, used only to decide the drag direction; it carries over from one
   * gesture to the next.
   */
  private float preDownx = -1;
  /**
   * True when the latest movement of more than 2 pixels went left; the up handlers use it to
   * accept or reject a fling or drag.
   */
  private boolean isLastDirectionTowardsLeft = false;
  /**
   * Gesture locks. Each is set on the first move after a down while the row is closed, and it
   * makes the opposite swipe method pin its offset at 0, so one gesture cannot switch sides.
   */
  private boolean isFirstMovePerformedTowardsLeft = false;
  private boolean isFirstMovePerformedTowardsRight = false;
  private int groupPosition = -1;
  private int positionOfRecordInGroup = -1;
  private ZCReport zcReport;
  private Context mContext = null;
  /**
   * Edge of the visible menu, recorded at down and at up: the left edge of mMenuViewRight, or the
   * right edge of mMenuViewLeft in right-to-left layouts. The recently visited logic measures
   * every position from it.
   */
  private int rightMenuLeftEdgePreviousPos = 0;
  private int mContentWidth;
  /**
   * Width of the partial menu position, 30% of the content width, recomputed on each touch event.
   */
  private int mMenuWidth;
  /**
   * True while the close scroller is animating toward the partial menu position instead of closing
   * the menu.
   */
  private boolean isSmoothSetSwipe = false;
  /**
   * Set by smoothSetMenu so that a menu resting at the partial position can still be dragged:
   * handleMoveEventForRecentlyVisited treats a menu as already open only when this is false.
   */
  private boolean isSmoothSetState = false;
  private ZCRecord zcRecord;
  private ZCFragment zcFragment;
  /**
   * Offset of the current drag. The standard swipe methods store it as a magnitude and the
   * recently visited ones as a signed value; smoothOpenMenu starts its scroller from it.
   */
  private int dis;
  private int left,right;
  private ZCViewInterface zcViewInterface = null;
  private boolean isSwipeMenuLayoutWithoutZCView;
  /**
   * Set when an open animation starts. The animation step clears it once it has run the record's
   * swipe action or posted the recently visited click.
   */
  private boolean isFrmSmoothOpenMenu;
  private View mContentView;
  private SwipeMenuView mMenuViewLeft;
  private SwipeMenuView mMenuViewRight;

  public void setPosition(int position) {
    mMenuViewLeft.setPosition(position);
    mMenuViewRight.setPosition(position);
  }
  /**
   * Keeps the collaborators, then stores the menus by side. In left-to-right layouts mMenuViewLeft
   * holds menuRightView and mMenuViewRight holds menuLeftView; right-to-left layouts keep them as
   * passed. swipetoleft and its variant reveal mMenuViewRight, and swipetoright and its variant
   * reveal mMenuViewLeft. init must run last because it attaches the views.
   */
  public SwipeMenuLayout(ZCFragment zcFragment,View contentView, SwipeMenuView menuLeftView, SwipeMenuView menuRightView,
      SwipeMenuListView lstView, int recordPosition, Context context, boolean isFrmBulkSubmission,ZCReport zcReport,ZCViewInterface zcViewInterface) {
    super(context);
    mContext = context;
    this.zcFragment = zcFragment;
    this.mContentView = contentView;
    if(isRTL())
    {
      this.mMenuViewLeft = menuLeftView;
      this.mMenuViewRight = menuRightView;
    }
    else
    {
      this.mMenuViewLeft = menuRightView;
      this.mMenuViewRight = menuLeftView;
    }
    this.lstView = lstView;
    this.recordPosition = recordPosition;
    this.zcReport = zcReport;
    isPadding = false;
    this.zcViewInterface=zcViewInterface;
    init();
  }

  /**
   * Links both menus back to this layout, assigns child ids, sets the fling thresholds, builds the
   * gesture detector and both scrollers, and attaches the three children. setMenuView calls it
   * again after removing all children.
   */
  private void init() {
    mMenuViewLeft.setLayout(this);
    mMenuViewRight.setLayout(this);
    mContentView.setId(1);
    // In right-to-left layouts the two menu ids are exchanged, so menuRightView always gets id 2
    // and menuLeftView always gets id 3.
    mMenuViewLeft.setId(isRTL() ? 3 : 2);
    mMenuViewRight.setId(isRTL() ? 2 : 3);
    if(lstView.isRecentlyVisitedListView()) {
      MAX_VELOCITYX = -dp2px(2000);
      MIN_FLING = dp2px(20);
    }
    mGestureListener = new GestureDetector.SimpleOnGestureListener() {
      // Resets isFling at the start of each gesture, so a fling from an earlier gesture cannot
      // carry into this one's up handling.
      public boolean onDown(MotionEvent e) {
        isFling = false;
        return true;
      }

      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 != null && e2 != null) {
          // A fling counts only when the travel and the speed point the same way. Example at
          // density 1: e1 at 300, e2 at 200 and velocityX -800 give 100 > 15 and -800 < -500, so
          // isFling becomes true; the same travel with velocityX -300 does not count.
          if (e1.getRawX() - e2.getRawX() > MIN_FLING && velocityX < MAX_VELOCITYX
              || e2.getRawX() - e1.getRawX() > MIN_FLING && -velocityX < MAX_VELOCITYX) {
            isFling = true;
          }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
      }

    };
    mGestureDetector = new GestureDetectorCompat(mContext, mGestureListener);
    mCloseScroller = ScrollerCompat.create(mContext);
    mOpenScroller = ScrollerCompat.create(mContext);
    addView(mContentView);
    addView(mMenuViewLeft);
    addView(mMenuViewRight);
    // Raising the content here makes it draw above both menus from the start.
    if(this.zcReport != null && !isPadding)
    {
      mContentView.bringToFront();
    }
  }

  @SuppressLint("UseSparseArrays")
  public boolean onSwipe(MotionEvent event) {
    // The detector sees the event first, so isFling is already up to date when the up handlers
    // read it below.
    mGestureDetector.onTouchEvent(event);
    this.motionEvent = event;
    mContentWidth = mContentView.getWidth();
    // Widths are read from the laid-out content on every event, so they follow size changes;
    // before the first layout they are 0.
    mMenuWidth = (int) (mContentWidth * 0.3);
    // The direction changes only after more than 2 pixels of motion, so small jitter cannot flip
    // it. Example: previous x 400 and current x 397 give 3 > 2 and set leftward; a current x of
    // 399 gives 1 and keeps the old direction.
    if (Math.round(preDownx) - Math.round(event.getRawX()) > 2) {
      isLastDirectionTowardsLeft = true;
    } else if (Math.round(event.getRawX()) - Math.round(preDownx) > 2) {
      isLastDirectionTowardsLeft = false;
    }
    preDownx = event.getRawX();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if(isRTL())
        {
          // The menu edge is captured at down so the recently visited drag can be measured from
          // where the menu sat when the gesture began.
          rightMenuLeftEdgePreviousPos=mMenuViewLeft.getRight();
        }
        else
        {
          rightMenuLeftEdgePreviousPos=mMenuViewRight.getLeft();
        }
        lastMotionEvent = 0;
        mDownX = (int) event.getRawX();
        // Turns the touch into an index among the data rows by subtracting the list's header rows.
        // A touch outside any row gives a negative value, and then no record is looked up.
        recordPosition = lstView.pointToPosition((int) event.getX(), (int) event.getY()) - lstView.getHeaderViewsCount();
        HashMap<Integer, String> groupPostionHashMap = new HashMap<Integer, String>();
        // Grouped reports map the flat row index to a group and a position inside it;
        // calendar-grouped and ungrouped reports index the flat record list directly.
        if(zcReport != null && zcReport.isGrouped() && !zcReport.isCalendarGrouped())
        {
          if(recordPosition >= 0)
          {
            groupPostionHashMap = zcReport.getGroupPostionHashMap();
            if(groupPostionHashMap != null && recordPosition < groupPostionHashMap.size())
            {
              // Stored as "groupIndex##indexInGroup"
              String indexValue = groupPostionHashMap
                  .get(recordPosition);
              // Example: "2##5" gives group 2 and record 5 within it. The record is taken only
              // after both indexes pass the size checks, and when a check fails zcRecord keeps its
              // earlier value.
              final String[] splitedValue = indexValue.split("##");
              groupPosition =  Integer.parseInt(splitedValue[0]);
              positionOfRecordInGroup =  Integer.parseInt(splitedValue[1]);
              if(groupPosition != -1 && positionOfRecordInGroup != -1)
              {
                if(zcReport.getGroups().size() > groupPosition)
                {
                  if(zcReport.getGroups().get(groupPosition).getGroupRecords().size() > positionOfRecordInGroup)
                  {
                    zcRecord = zcReport.getGroups().get(groupPosition).getGroupRecords().get(positionOfRecordInGroup);
                  }
                }
              }
            }
          }
        }
        else
        {
          if(recordPosition >= 0 && zcReport != null)
          {
            if(recordPosition < ZCViewUtil.getRecords(zcReport).size())
            {
              zcRecord = (ZCRecord) ZCViewUtil.getRecords(zcReport).get(recordPosition);
            }
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if(lstView.isRecentlyVisitedListView())
        {
          handleMoveEventForRecentlyVisited(event);
        }
        else
        {
          // A menu that is already open and dragged further in its opening direction is not moved;
          // the flag instead lets handleUpAction keep it open.
          if ((state == STATE_OPEN_TO_RIGHT && mDownX <= event.getRawX()) ||
              (state == STATE_OPEN && mDownX >= event.getRawX())) {
            isAllowedOpenMenu = true;
          } else {
            // Tells the list view that this row is handling the gesture; the up branch clears it
            // again.
            lstView.isSwipeMenuHandlingAction = true;
            isAllowedOpenMenu = false;
            if (mDownX > event.getRawX()) {
              dis = (int) (mDownX - event.getRawX());
              if (state == STATE_OPEN_TO_RIGHT) {
                // Dragging back over an open left-hand menu closes it by the dragged amount.
                // Example: a menu 200 wide and a 50 pixel drag to the left give swipetoright(150).
                swipetoright(mMenuViewLeft.getWidth() - dis);
              } else {
                swipetoleft(dis);
                if (lastMotionEvent == MotionEvent.ACTION_DOWN
                    && state == STATE_CLOSE) {
                  // A leftward first move from the closed state locks this gesture to the left
                  // side, and swipetoright then pins its offset at 0.
                  isFirstMovePerformedTowardsLeft = true;
                }
              }
            } else if (mDownX <= event.getRawX()) {
              dis = (int) (event.getRawX() - mDownX);
              if (state == STATE_OPEN) {
                // Mirrors the case above: a rightward drag over an open right-hand menu shrinks
                // the offset to the menu width minus the drag.
                swipetoleft(mMenuViewRight.getWidth() - dis);
              } else {
                swipetoright(dis);
                if (lastMotionEvent == MotionEvent.ACTION_DOWN
                    && state == STATE_CLOSE) {
                  isFirstMovePerformedTowardsRight = true;
                }
              }
            }
          }
          lastMotionEvent = 1;
        }
        break;
      case MotionEvent.ACTION_UP:
        // The locks and flags are cleared before the result is decided, so the next gesture starts
        // fresh.
        lstView.isSwipeMenuHandlingAction = false;
        isFirstMovePerformedTowardsLeft = false;
        isFirstMovePerformedTowardsRight = false;
        lastMotionEvent = 2;
        if(isRTL())
        {
          rightMenuLeftEdgePreviousPos=mMenuViewLeft.getRight();
        }
        else
        {
          rightMenuLeftEdgePreviousPos=mMenuViewRight.getLeft();
        }
        if(!isPadding) {
          // Content already at rest needs no decision. smoothCloseMenu then gets a zero distance
          // and only raises the content above the menus.
          if(mContentView.getLeft() == 0 && mContentView.getRight() == mContentWidth) {
            smoothCloseMenu();
          } else if(lstView.isRecentlyVisitedListView()) {
            handleUpActionForRecentlyVisited(event);
          } else {
            handleUpAction(event);
          }
        }else {
          if(lstView.isRecentlyVisitedListView()) {
            handleUpActionForRecentlyVisited(event);
          } else {
            handleUpAction(event);
          }
        }
        break;
    }
    return true;
  }
  /**
   * Recently visited version of the move step. It measures a signed drag from mDownX and passes it
   * to one edge-based method: the left-hand side in right-to-left layouts and the right-hand side
   * otherwise, so only one menu can show in this list.
   */
  private void handleMoveEventForRecentlyVisited(MotionEvent event) {
    if((state == STATE_OPEN_TO_RIGHT && mDownX <= event.getRawX() && !isSmoothSetState) ||
        (state == STATE_OPEN && mDownX >= event.getRawX() && !isSmoothSetState)) {
      isAllowedOpenMenu = true;
    } else {
      lstView.isSwipeMenuHandlingAction = true;
      isAllowedOpenMenu = false;
      // dx is negative for a leftward drag. dis takes its magnitude here, but the method called
      // below overwrites it with the clamped signed value.
      int dx = (int) (event.getRawX() - mDownX);
      if(dx < 0) {
        dis = (int) (mDownX - event.getRawX());
        if (lastMotionEvent == MotionEvent.ACTION_DOWN && state == STATE_CLOSE) {
          isFirstMovePerformedTowardsLeft = true;
        }
      } else {
        dis = (int) (event.getRawX() - mDownX);
        if (lastMotionEvent == MotionEvent.ACTION_DOWN && state == STATE_CLOSE) {
          isFirstMovePerformedTowardsRight = true;
        }
      }
      if(isRTL())
      {
        swipeToRightForRecentlyVisited(dx);
      }
      else
      {
        swipetoleftForRecentlyVisited(dx);
      }
    }
    lastMotionEvent = 1;
  }


  /**
   * Moves the menu edge to rightMenuLeftEdgePreviousPos plus dx, clamped to [0, mContentWidth],
   * and lays out the content and a full-width menu side by side at that edge. Example: width 1000,
   * edge 1000 and dx -300 put the content at [-300, 700] and the menu at [700, 1700]. The label
   * tagged "textView" is centered in the exposed strip as measured from the previous frame's menu
   * edge.
   */
  private void swipetoleftForRecentlyVisited(int dx) {
    swipe = 1;
    if(rightMenuLeftEdgePreviousPos + dx < 0) {
      dx = -rightMenuLeftEdgePreviousPos;
    }
    if(rightMenuLeftEdgePreviousPos + dx >= mContentWidth) {
      dx = mContentWidth - rightMenuLeftEdgePreviousPos;
    }

    dis = dx;
    View removeRecordView = mMenuViewRight.findViewWithTag("textView");
    if(removeRecordView != null) {
      int textViewWidth = removeRecordView.getWidth();
      // Example: a 300 pixel strip and a 100 pixel label give left = 150 - 50 + 10 = 110 in menu
      // coordinates. A label wider than the strip starts at 10.
      int midPoint = (mContentWidth - mMenuViewRight.getLeft()) / 2;
      int textViewMidPoint = textViewWidth / 2;
      if ((midPoint - textViewMidPoint) >= 0) {
        left= (mContentWidth - mMenuViewRight.getLeft()) / 2 - textViewMidPoint + 10;
      } else {
        left= 10;
      }
      right= left + textViewWidth;
      int contentViewTop = mContentView.getHeight() / 2 - removeRecordView.getHeight() / 2;
      int contentViewBottom = mContentView.getHeight() / 2 + removeRecordView.getHeight() / 2;
      removeRecordView.layout(left, contentViewTop, right, contentViewBottom);
    }
    mContentView.layout(rightMenuLeftEdgePreviousPos + dx - mContentWidth, mContentView.getTop(), rightMenuLeftEdgePreviousPos + dx, getMeasuredHeight());
    mMenuViewRight.layout(rightMenuLeftEdgePreviousPos + dx, mContentView.getTop(), mContentWidth + rightMenuLeftEdgePreviousPos + dx, getMeasuredHeight());
    mMenuViewRight.setVisibility(View.VISIBLE);
    mMenuViewLeft.setVisibility(View.GONE);
    setShadowAndBg();
  }

  /**
   * Right-to-left mirror of swipetoleftForRecentlyVisited. The edge is the right edge of the left
   * menu, clamped to [0, mContentWidth], and the content starts at that edge.
   */
  private void swipeToRightForRecentlyVisited(int dx) {
    swipe = 0;
    if(rightMenuLeftEdgePreviousPos + dx > mContentWidth) {
      dx = mContentWidth - rightMenuLeftEdgePreviousPos;
    }
    if(rightMenuLeftEdgePreviousPos + dx < 0) {
      dx = -rightMenuLeftEdgePreviousPos;
    }

    dis = dx;
    View removeRecordView = mMenuViewLeft.findViewWithTag("textView");
    if(removeRecordView != null) {
      int textViewWidth = removeRecordView.getWidth();
      int midPoint = mMenuViewLeft.getRight() / 2;
      int textViewMidPoint = textViewWidth / 2;
      // Centers the label at the visible right end of the menu. Example: width 1000, a 300 pixel
      // strip and a 100 pixel label give right = 1000 - 150 + 50 = 900 and left = 800, centered in
      // [700, 1000]. When half the label would not fit, it is pinned 10 pixels from the menu's
      // right end.
      if((midPoint + textViewMidPoint) <= mMenuViewLeft.getRight()) {
        right = mContentWidth - (mMenuViewLeft.getRight() / 2) + textViewMidPoint ;
      } else {
        right = mContentWidth - 10;
      }
      left = right - textViewWidth;
      int contentViewTop = mContentView.getHeight() / 2 - removeRecordView.getHeight() / 2;
      int contentViewBottom = mContentView.getHeight() / 2 + removeRecordView.getHeight() / 2;
      removeRecordView.layout(left, contentViewTop, right, contentViewBottom);
    }
    mContentView.layout(rightMenuLeftEdgePreviousPos + dx, mContentView.getTop(), rightMenuLeftEdgePreviousPos + dx + mContentWidth, getMeasuredHeight());
    mMenuViewLeft.layout(rightMenuLeftEdgePreviousPos - mContentWidth + dx, mContentView.getTop(), rightMenuLeftEdgePreviousPos + dx, getMeasuredHeight());
    mMenuViewLeft.setVisibility(View.VISIBLE);
    mMenuViewRight.setVisibility(View.GONE);
    setShadowAndBg();
  }

  /**
   * Applies only to the recently visited list. A content right edge within 1 pixel of full width
   * counts as closed or moved right and gets the white background with the plain drawable; any
   * other position shows the black background and the shadow drawable.
   */
  private void setShadowAndBg() {
    if(lstView.isRecentlyVisitedListView()) {
      if(mContentView.getRight() >= mContentWidth - 1) {
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        mContentView.setBackgroundResource(com.zoho.creator.ui.report.base.R.drawable.recently_accessed_list_item_bg);
      } else {
        setBackgroundColor(Color.parseColor("#000000"));
        mContentView.setBackgroundResource(com.zoho.creator.ui.report.base.R.drawable.recently_accessed_list_item_bg_with_shadow);
      }
    }
  }

  /**
   * Decides a recently visited release from the menu edge. With width 1000 (so mMenuWidth 300) and
   * swipe 0: an edge above 666 or a rightward fling opens fully; an edge from 300 to 666, or above
   * 60 while last moving right, snaps to the partial position; anything else closes and marks
   * swipe 3. Swipe 1 mirrors this from the right: below 333 or a leftward fling opens, up to 700
   * (or below 940 while moving left) snaps, and anything else closes with swipe 2.
   */
  private void handleUpActionForRecentlyVisited(MotionEvent ev) {
    switch(swipe) {
      case 0:
        if((isFling && !isLastDirectionTowardsLeft) ||
            rightMenuLeftEdgePreviousPos > mContentWidth * 2 / 3) {
          isSmoothSetSwipe = false;
          smoothOpenMenuForRecentlyVisited();
        } else if(rightMenuLeftEdgePreviousPos <= mContentWidth * 2 / 3 && (rightMenuLeftEdgePreviousPos >= mMenuWidth || (rightMenuLeftEdgePreviousPos > mMenuWidth * 0.2 && !isLastDirectionTowardsLeft))) {
          smoothSetMenu();
        } else {
          swipe = 3;
          isSmoothSetState = false;
          smoothCloseMenu();
        }
        break;
      case 1:
        if((isFling && isLastDirectionTowardsLeft) ||
            rightMenuLeftEdgePreviousPos < mContentWidth / 3) {
          isSmoothSetSwipe = false;
          smoothOpenMenuForRecentlyVisited();
        } else if(rightMenuLeftEdgePreviousPos >= mContentWidth / 3 &&
            (rightMenuLeftEdgePreviousPos <= mContentWidth - mMenuWidth ||
            (rightMenuLeftEdgePreviousPos < (mContentWidth - (mMenuWidth * 0.2)) && isLastDirectionTowardsLeft))) {
          smoothSetMenu();
        } else {
          swipe = 2;
          isSmoothSetState = false;
          smoothCloseMenu();
        }
        break;
      case 2:
        // For swipe 2 and 3, a close is accepted only when a fling or a drag of more than 1dp went
        // in the closing direction and the last move agrees. Otherwise the menu reopens on its
        // earlier side, and isAllowedOpenMenu keeps it open.
        if((isFling ||
            (ev.getRawX() - mDownX > dp2px(1))) && !isLastDirectionTowardsLeft) {
          smoothCloseMenu();
        } else {
          swipe = 1;
          smoothOpenMenu();
          isAllowedOpenMenu = true;
        }
        break;
      case 3:
        if((isFling ||
            (mDownX - ev.getRawX() > dp2px(1))) && isLastDirectionTowardsLeft) {
          smoothCloseMenu();
        } else {
          swipe = 0;
          smoothOpenMenu();
          isAllowedOpenMenu = true;
        }
        break;
    }
  }

  /**
   * Decides a release in the standard list. Java binds && tighter than ||, so each open test reads
   * as (fling or drag past a quarter of the menu width, with a matching last direction) or
   * isAllowedOpenMenu alone. Example: a left menu 200 wide and a 60 pixel drag right give 60 > 50
   * and open it; a 40 pixel drag closes it and marks swipe 3.
   */
  private void handleUpAction(MotionEvent ev) {
    switch(swipe) {
      case 0:
        if ((isFling ||
            (ev.getRawX() - mDownX > mMenuViewLeft.getWidth() / 4)) &&
            !isLastDirectionTowardsLeft || isAllowedOpenMenu)
        {
          smoothOpenMenu();
        } else {
          swipe = 3;
          smoothCloseMenu();
        }
        break;
      case 1:
        if ((isFling ||
            (mDownX - ev.getRawX() > mMenuViewRight.getWidth() / 4)) &&
            isLastDirectionTowardsLeft || isAllowedOpenMenu) {
          smoothOpenMenu();
        } else {
          swipe = 2;
          smoothCloseMenu();
        }
        break;
      case 2:
        if((isFling ||
            (ev.getRawX() - mDownX > dp2px(1))) && !isLastDirectionTowardsLeft) {
          smoothCloseMenu();
        } else {
          swipe = 1;
          smoothOpenMenu();
          isAllowedOpenMenu = true;
        }
        break;
      case 3:
        if((isFling ||
            (mDownX - ev.getRawX() > dp2px(1))) && isLastDirectionTowardsLeft) {
          smoothCloseMenu();
        } else {
          swipe = 0;
          smoothOpenMenu();
          isAllowedOpenMenu = true;
        }
        break;
    }

  }

  public boolean isOpen() {
    return state != STATE_CLOSE;
  }


  /**
   * Lays out the content offset disX pixels to the left. The offset is clamped to the right menu's
   * width, then made non-negative (-30 becomes 30), and forced to 0 while a rightward first move
   * locks the gesture. When the record's swipe action for this side (right-swipe in left-to-right
   * layouts, left-swipe in right-to-left ones) is set and has actions, outside bulk submission,
   * the record drives the layout; otherwise the recently visited list and bulk-submission or
   * standalone rows simply place the menu against the content.
   */
  private void swipetoleft(int disX) {
    swipe = 1;
    if (disX > mMenuViewRight.getWidth())
      disX = mMenuViewRight.getWidth();
    if (disX < 0)
      disX = -disX;
    if (isFirstMovePerformedTowardsRight) {
      disX = 0;
    }
    dis = disX;
    if (zcRecord != null && (((!isRTL()) && zcRecord.getOnRightSwipeRecordAction().getRecordActionType() != ZCRecordActionType.DO_NOTHING && zcRecord.getOnRightSwipeRecordAction().getActions().size() > 0)
        || (isRTL() && zcRecord.getOnLeftSwipeRecordAction().getRecordActionType() != ZCRecordActionType.DO_NOTHING && zcRecord.getOnLeftSwipeRecordAction().getActions().size() > 0))
        && ((!ZCViewUtil.isFromBulkSubmissionListView())))
    {
      if (zcReport != null &&!isPadding) {
        mContentView.layout(-disX, mContentView.getTop(), mContentWidth - disX, getMeasuredHeight());
        if (zcRecord != null && (((!isRTL()) && zcRecord.getOnRightSwipeRecordAction().getRecordActionType() != ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) 
            || (isRTL() && zcRecord.getOnLeftSwipeRecordAction().getRecordActionType() != ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION))) {
          // For action types other than SHOW_HEADER_OR_PERFORM_ACTION, the menu stays fixed at the
          // right edge and the sliding content uncovers it.
          mMenuViewRight.layout(mContentWidth - mMenuViewRight.getWidth(), 0, mContentWidth, mContentView.getHeight());
        } else {
          View removeRecordView = mMenuViewRight.findViewWithTag("textView");
          if(removeRecordView != null) {
            int textViewWidth = removeRecordView.getWidth();
            // While less than one label width has been uncovered, the menu is placed so its label
            // sits at the right edge.
            if(mContentView.getRight() >= mContentWidth - textViewWidth) {
              mMenuViewRight.layout(
                  mContentWidth - (((mMenuViewRight.getWidth() - textViewWidth) / 2) + textViewWidth), mContentView.getTop(),
                  mContentWidth + (mMenuViewRight.getWidth() - textViewWidth) / 2, mContentView.getBottom());
            } else {
              // Past that point the menu moves at half the drag rate. Example at density 1 with
              // width 1000 and disX 290: left = 500 - 45 - 100 = 355 and right = 1355, and each
              // further 2 pixels of drag moves it 1 pixel left.
              left = mContentWidth / 2 - dp2px(45) - ((disX - dp2px(90)) / 2);
              right = mContentWidth + mContentWidth / 2 - dp2px(45) - ((disX - dp2px(90)) / 2);
              mMenuViewRight.layout(left, mMenuViewLeft.getTop(), right, mMenuViewLeft.getBottom());
            }
          }
        }
      } else {
        mContentView.layout(-disX, mContentView.getTop(), mContentWidth - disX, getMeasuredHeight());
        // Here the menu's left edge is its own width minus disX. The label is centered in the
        // uncovered strip as in swipetoleftForRecentlyVisited, with 9 pixels as the fallback
        // start.
        mMenuViewRight.layout(mMenuViewRight.getWidth() - disX, mContentView.getTop(), mContentWidth + mMenuViewRight.getWidth() - disX, getMeasuredHeight());
        if (zcRecord != null && (((!isRTL()) && zcRecord.getOnRightSwipeRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) ||
            (isRTL() && zcRecord.getOnLeftSwipeRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION))) {
          View removeRecordView = mMenuViewRight.findViewWithTag("textView");
          if(removeRecordView != null) {
            int textViewWidth = removeRecordView.getWidth();
            int midPoint = (mContentWidth - mMenuViewRight.getLeft()) / 2;
            int textViewMidPoint = textViewWidth / 2;
            if ((midPoint - textViewMidPoint) >= 0) {
              left= (mContentWidth - mMenuViewRight.getLeft()) / 2 - textViewMidPoint + 10;
            } else {
              left= 9;
            }
            right = left + textViewWidth;
            int contentViewTop = mContentView.getHeight() / 2 - removeRecordView.getHeight() / 2;
            int contentViewBottom = mContentView.getHeight() / 2 + removeRecordView.getHeight() / 2;
            removeRecordView.layout(left, contentViewTop, right, contentViewBottom);
          }
        }
      }
    }else if(lstView.isRecentlyVisitedListView()){
      View removeRecordView = mMenuViewRight.findViewWithTag("textView");
      if(removeRecordView != null) {
        int textViewWidth = removeRecordView.getWidth();
        int midPoint = (mContentWidth - mMenuViewRight.getLeft()) / 2;
        int textViewMidPoint = textViewWidth / 2;
        if ((midPoint - textViewMidPoint) >= 0) {
          left= (mContentWidth - mMenuViewRight.getLeft()) / 2 - textViewMidPoint + 10;
        } else {
          left= 9;
        }
        right = left + textViewWidth;
        int contentViewTop = mContentView.getHeight() / 2 - removeRecordView.getHeight() / 2;
        int contentViewBottom = mContentView.getHeight() / 2 + removeRecordView.getHeight() / 2;
        removeRecordView.layout(left, contentViewTop, right, contentViewBottom);
      }
      // The menu is as wide as the content and sits against it, the same arrangement
      // swipetoleftForRecentlyVisited produces.
      mContentView.layout(-disX, mContentView.getTop(), mContentWidth - disX, getMeasuredHeight());
      mMenuViewRight.layout(mContentWidth - disX, mContentView.getTop(), mContentWidth + mContentWidth - disX, getMeasuredHeight());
    }else if(ZCViewUtil.isFromBulkSubmissionListView() || isSwipeMenuLayoutWithoutZCView){
      // Rows without a record action keep the menu at its own width, placed against the content's
      // right edge.
      mContentView.layout(-disX, mContentView.getTop(), mContentWidth - disX, getMeasuredHeight());
      mMenuViewRight.layout(mContentWidth - disX, mContentView.getTop(), mContentWidth + mMenuViewRight.getWidth() - disX, getMeasuredHeight());
    }
    // Only the revealed side is left visible, which hides the other menu even when none of the
    // branches above moved anything.
    mMenuViewRight.setVisibility(View.VISIBLE);
    mMenuViewLeft.setVisibility(View.GONE);
    setShadowAndBg();
  }

  /**
   * Mirror of swipetoleft for a rightward offset that reveals mMenuViewLeft. The offset is made
   * non-negative, clamped to the left menu's width and zeroed by a leftward first-move lock. The
   * record's swipe action for this side (left-swipe in left-to-right layouts, right-swipe in
   * right-to-left ones) chooses the layout the same way.
   */
  private void swipetoright(int disX) {
    swipe = 0;
    if (disX < 0)
      disX = -disX;
    if (disX > mMenuViewLeft.getWidth())
      disX = mMenuViewLeft.getWidth();
    if (isFirstMovePerformedTowardsLeft) {
      disX = 0;
    }
    dis = disX;
    if (zcRecord != null && (((!isRTL()) && zcRecord.getOnLeftSwipeRecordAction().getRecordActionType() != ZCRecordActionType.DO_NOTHING && zcRecord.getOnLeftSwipeRecordAction().getActions().size() > 0)
        || (isRTL() && zcRecord.getOnRightSwipeRecordAction().getRecordActionType() != ZCRecordActionType.DO_NOTHING && zcRecord.getOnRightSwipeRecordAction().getActions().size() > 0))
        && ((!ZCViewUtil.isFromBulkSubmissionListView())))
    {
      if (!isPadding) {
        mContentView.layout(disX, mContentView.getTop(), mContentWidth + disX, getMeasuredHeight());
        if (zcRecord != null && (((!isRTL()) && zcRecord.getOnLeftSwipeRecordAction().getRecordActionType() != ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION)
            || (isRTL() && zcRecord.getOnRightSwipeRecordAction().getRecordActionType() != ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION))) {
          mMenuViewLeft.layout(0, 0, mMenuViewLeft.getWidth(), mContentView.getHeight());
        } else {
          View removeRecordView = mMenuViewLeft.findViewWithTag("textView");
          if(removeRecordView != null) {
            int textViewWidth = removeRecordView.getWidth();
            // Until the content has moved one label width, the menu is offset so the label stays
            // at its left end; after that the menu follows the drag at half rate, using the
            // swipetoleft formula mirrored.
            if(mContentView.getLeft() < textViewWidth) {
              mMenuViewLeft.layout(-(((mMenuViewLeft.getWidth() - textViewWidth) / 2)), 0, textViewWidth + ((mMenuViewLeft.getWidth() - textViewWidth) / 2), mContentView.getHeight());
            } else {
              left = -(mContentWidth / 2 - dp2px(45) - ((disX - dp2px(90)) / 2));
              right = mContentWidth / 2 - dp2px(45) + (dp2px(90) + ((disX - dp2px(90)) / 2));
              mMenuViewLeft.layout(left, mMenuViewLeft.getTop(), right, mMenuViewLeft.getBottom());
            }
          }
        }
      } else {
        mContentView.layout(disX, mContentView.getTop(), mContentWidth + disX, getMeasuredHeight());
        // The menu spans a full content width and ends at the content's left edge.
        mMenuViewLeft.layout(-(mContentWidth - disX), mContentView.getTop(), disX, getMeasuredHeight());
        if (zcRecord != null && (((!isRTL()) && zcRecord.getOnLeftSwipeRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) ||
            (isRTL() && zcRecord.getOnRightSwipeRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION))) {
          View removeRecordView = mMenuViewLeft.findViewWithTag("textView");
          if(removeRecordView != null) {
            int textViewWidth = removeRecordView.getWidth();
            // The label is centered in the uncovered strip and shifted 10 pixels left. When the
            // strip is narrower than the label, its right end is pinned 10 pixels from the menu's
            // right end.
            if((mMenuViewLeft.getRight()) >= textViewWidth) {
              right = (mMenuViewLeft.getWidth() - (mMenuViewLeft.getRight() / 2) + (textViewWidth / 2)) - 10;
            } else {
              right = mMenuViewLeft.getWidth() - 10;
            }
            left = right - textViewWidth;
            int contentViewTop = mContentView.getHeight() / 2 - removeRecordView.getHeight() / 2;
            int contentViewBottom = mContentView.getHeight() / 2 + removeRecordView.getHeight() / 2;
            removeRecordView.layout(left, contentViewTop, right, contentViewBottom);
          }
        }
      }
    }else if(lstView.isRecentlyVisitedListView()){
      View removeRecordView = mMenuViewLeft.findViewWithTag("textView");
      if(removeRecordView != null) {
        int textViewWidth = removeRecordView.getWidth();
        int midPoint = mMenuViewLeft.getRight() / 2;
        int textViewMidPoint = textViewWidth / 2;
        if((midPoint + textViewMidPoint) <= mMenuViewLeft.getRight()) {
          right = mContentWidth - (mMenuViewLeft.getRight() / 2) + textViewMidPoint ;
        } else {
          right = mContentWidth - 10;
        }
        left = right - textViewWidth;
        int contentViewTop = mContentView.getHeight() / 2 - removeRecordView.getHeight() / 2;
        int contentViewBottom = mContentView.getHeight() / 2 + removeRecordView.getHeight() / 2;
        removeRecordView.layout(left, contentViewTop, right, contentViewBottom);
      }
      mContentView.layout(disX, mContentView.getTop(), mContentWidth + disX, getMeasuredHeight());
      mMenuViewLeft.layout(disX - mContentWidth, mContentView.getTop(), disX, getMeasuredHeight());
    }else if(ZCViewUtil.isFromBulkSubmissionListView() || isSwipeMenuLayoutWithoutZCView){
      mContentView.layout(disX, mContentView.getTop(), mContentWidth + disX, getMeasuredHeight());
      mMenuViewLeft.layout(-(mMenuViewLeft.getWidth() - disX), mContentView.getTop(), disX, getMeasuredHeight());
    }
    mMenuViewRight.setVisibility(View.GONE);
    mMenuViewLeft.setVisibility(View.VISIBLE);
  }


  /**
   * The framework calls this while drawing after each postInvalidate. The recently visited list
   * has its own version; otherwise state selects the close scroller (when closed) or the open
   * scroller.
   */
  @Override
  public void computeScroll() {
    if (lstView.isRecentlyVisitedListView()) {
      computeScrollForRecentlyVisited();
    } else {
      if (state == STATE_CLOSE) {
        if (mCloseScroller.computeScrollOffset()) {
          // The offset still to show is mBaseX minus the scroller's x. Example: mBaseX 200 gives
          // offsets 200, 150 and so on as x grows. The content snaps back to rest when x lands
          // exactly 5 short of the end.
          if (!mCloseScroller.isFinished() && mBaseX - mCloseScroller.getCurrX() != 0) {
            if (mCloseScroller.getCurrX() == mCloseScroller.getFinalX() - 5) {
              mContentView.layout(0, mContentView.getTop(), mContentWidth, getMeasuredHeight());
              mCloseScroller.abortAnimation();
              isSmoothSetSwipe = false;
            } else {
              // The side recorded in swipe decides which method replays the offset. swipetoright
              // takes the absolute value, so the negative offsets of a rightward close also work.
              if (swipe == 1 || swipe == 2) {
                swipetoleft(mBaseX - mCloseScroller.getCurrX());
              } else {
                swipetoright(mBaseX - mCloseScroller.getCurrX());
              }
            }
            // Each frame raises the content again so it stays drawn above the menu it is covering.
            if (!isPadding) {
              mContentView.bringToFront();
            } else {
              if (swipe == 1) {
                mMenuViewRight.bringToFront();
                postInvalidate();
                mDownX = (int) motionEvent.getRawX();
                ((View) mContentView.getParent()).requestLayout();
              } else if (swipe == 0) {
                mMenuViewLeft.bringToFront();
                postInvalidate();
                mDownX = mBaseX - mCloseScroller.getCurrX();
                ((View) mContentView.getParent()).requestLayout();
              }
            }
          }
        }
      } else {
        if (mOpenScroller.computeScrollOffset()) {

          if (state == STATE_OPEN) {
            // Opening replays the scroller's x as the offset. The swipe methods clamp it to the
            // menu width, so the full-width scroll stops the content at the menu edge.
            // swipetoright takes the absolute value, so the negation has no effect.
            swipetoleft(mOpenScroller.getCurrX());
          } else {
            swipetoright(-mOpenScroller.getCurrX());
          }
          postInvalidate();
        }
      }
      // Once the menu is fully open, run the record's swipe action
      if(isFrmSmoothOpenMenu) {
        // The record's first action runs when the revealed menu's left edge has come within 3
        // pixels of this layout's left edge and its action type is SHOW_HEADER_OR_PERFORM_ACTION.
        // The context must be an Activity for the cast below. Clearing the flag stops later frames
        // from running the action again.
        if(zcRecord != null && ((isRTL() && zcRecord.getOnLeftSwipeRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION)
            ||(!isRTL()&& zcRecord.getOnRightSwipeRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION)) && swipe == 1 && mMenuViewRight.getLeft() <= 3){
          ZCAction zcAction = isRTL() ? (zcRecord.getOnLeftSwipeRecordAction().getActions().get(0)) : (zcRecord.getOnRightSwipeRecordAction().getActions().get(0));
          ZCViewUtil.executeAction((Activity)mContext
              , zcFragment
              , zcAction
              , zcRecord
              , recordPosition
              , groupPosition
              , positionOfRecordInGroup
              , lstView
              , zcReport
              , false
              , zcViewInterface);
          isFrmSmoothOpenMenu = false;
        }
        else if(zcRecord != null && ((!isRTL()&& zcRecord.getOnLeftSwipeRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION)
            ||(isRTL() && zcRecord.getOnRightSwipeRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION)) && swipe == 0 && mMenuViewLeft.getLeft() <= 3){
          ZCAction zcAction = isRTL() ? (zcRecord.getOnRightSwipeRecordAction().getActions().get(0)) : (zcRecord.getOnLeftSwipeRecordAction().getActions().get(0));
          ZCViewUtil.executeAction((Activity)mContext
              , zcFragment
              , zcAction
              , zcRecord
              , recordPosition
              , groupPosition
              , positionOfRecordInGroup
              , lstView
              , zcReport
              , false
              , zcViewInterface);
          isFrmSmoothOpenMenu = false;
        }
      }
    }
  }

  /**
   * Animation step for the recently visited list, with three modes. A close (state closed and not
   * snapping) replays offsets the same way computeScroll does. A snap runs the close scroller over
   * the menu edge position itself. An open is driven by the open scroller.
   */
  void computeScrollForRecentlyVisited() {
    if(state == STATE_CLOSE && !isSmoothSetSwipe) {
      if (mCloseScroller.computeScrollOffset()) {
        if (!mCloseScroller.isFinished() && mBaseX - mCloseScroller.getCurrX() != 0) {
          if (mCloseScroller.getCurrX() == mCloseScroller.getFinalX() - 5) {
            mContentView.layout(0, mContentView.getTop(), mContentWidth, getMeasuredHeight());
            mCloseScroller.abortAnimation();
          } else {
            if (swipe == 1 || swipe == 2) {
              swipetoleft(mBaseX - mCloseScroller.getCurrX());
            } else {
              swipetoright(mBaseX - mCloseScroller.getCurrX());
            }
          }
          if (!isPadding) {
            mContentView.bringToFront();
          } else {
            if (swipe == 1) {
              mMenuViewRight.bringToFront();
              postInvalidate();
              mDownX = (int) motionEvent.getRawX();
              ((View) mContentView.getParent()).requestLayout();
            } else if (swipe == 0) {
              mMenuViewLeft.bringToFront();
              postInvalidate();
              mDownX = mBaseX - mCloseScroller.getCurrX();
              ((View) mContentView.getParent()).requestLayout();
            }
          }
        }
      }
    } else if(isSmoothSetSwipe) {
      if (mCloseScroller.computeScrollOffset()) {
        // Target edge of the partial position: mMenuWidth in right-to-left layouts, otherwise the
        // width minus mMenuWidth. This local variable shadows the state field.
        int state = isRTL() ? mMenuWidth : (mContentWidth - mMenuWidth);
        final int dX = state - mCloseScroller.getCurrX();
        if (!mCloseScroller.isFinished() && dX != 0) {
          // When the remaining distance is exactly 5 pixels, the content and menu are placed
          // exactly at the partial position and the snap ends.
          if (dX == 5) {
            if(isRTL()) {
              mContentView.layout(mMenuWidth, mContentView.getTop(), mContentWidth + mMenuWidth, getMeasuredHeight());
              mMenuViewLeft.layout(mMenuWidth - mContentWidth, mContentView.getTop(), mMenuWidth, getMeasuredHeight());
            } else {
              mContentView.layout(-mMenuWidth, mContentView.getTop(), mContentWidth - mMenuWidth, getMeasuredHeight());
              mMenuViewRight.layout(mContentWidth - mMenuWidth, mContentView.getTop(), mContentWidth + mContentWidth - mMenuWidth, getMeasuredHeight());
            }
            mCloseScroller.abortAnimation();
            isSmoothSetSwipe = false;
          } else {
            // The scroller's x is the menu edge, so the content offset is the width minus x on the
            // left side and x itself on the right. Example: width 1000 and x 800 give
            // swipetoleft(200).
            if (swipe == 1 || swipe == 2) {
              swipetoleft(mContentWidth - mCloseScroller.getCurrX());
            } else {
              swipetoright(mCloseScroller.getCurrX());
            }
          }
        }
        postInvalidate();
      }
    }
    else {
      if (mOpenScroller.computeScrollOffset()) {
        if (state == STATE_OPEN) {
          swipetoleft(mOpenScroller.getCurrX());
        } else {
          swipetoright(-mOpenScroller.getCurrX());
        }
        postInvalidate();
      }
    }
    // The right menu's click is posted 100 ms later on the main thread. This happens on the first
    // frame after an open starts, not at its end, and clearing the flag limits it to once per
    // open.
    if(isFrmSmoothOpenMenu) {
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          lstView.getOnRightMenuItemClickListener().onRightMenuItemClick(mMenuViewRight.getPosition(), null,
              mMenuViewRight.getPosition(), null);
        }
      }, 100);
      isFrmSmoothOpenMenu = false;
    }
    // Backgrounds are refreshed after every frame because the content edge moves.
    setShadowAndBg();
  }

  /**
   * Starts a close over diff milliseconds. Without padding, mBaseX is the content's current offset
   * taken from its left edge. A content left of -200 scrolls x from 0 to 200, giving offsets from
   * 200 down to 0; a left of 150 gives mBaseX -150 and offsets from -150 toward 0. Clearing
   * isSmoothSetSwipe makes the recently visited step use its close mode.
   */
  public void smoothCloseMenu(int diff) {
    isSmoothSetSwipe = false;
    isFrmSmoothOpenMenu = false;
    state = STATE_CLOSE;
    if(!isPadding) {
      mBaseX = -mContentView.getLeft();
    } else {
      if (swipe == 1||swipe == 2) {
        mBaseX = mContentWidth - mMenuViewRight.getLeft();
      } else {
        mBaseX = mMenuViewLeft.getRight();
      }
    }
    // Content already at rest is raised here, because a zero-length scroll gives computeScroll no
    // frame in which to do it.
    if(mContentView.getLeft() == 0 && mContentView.getRight() == mContentWidth) {
      mContentView.bringToFront();
    }
    mCloseScroller.startScroll(0, 0, mBaseX, 0, diff);
    postInvalidate();
  }

  public void smoothCloseMenu() {
    int diff = 350;
    smoothCloseMenu(diff);
  }

  /**
   * Animates the menu edge from rightMenuLeftEdgePreviousPos to the partial position and marks the
   * menu as open. Example: width 1000 in a left-to-right layout gives a target of 700, so an edge
   * at 1000 scrolls by -300. The widths are recomputed first when they are 0, as happens when no
   * touch has set them yet.
   */
  private void smoothSetMenu(int diff) {
    isSmoothSetSwipe = true;
    int startX = rightMenuLeftEdgePreviousPos;
    if(mContentWidth == 0)
    {
      mContentWidth = mContentView.getWidth();
      mMenuWidth = (int) (mContentWidth * 0.3);
    }
    int dX = isRTL() ? mMenuWidth : mContentWidth - mMenuWidth;
    mBaseX = isRTL() ? mMenuViewLeft.getRight() : mMenuViewRight.getLeft();
    // Starting at the current edge and scrolling by the distance to the target makes the
    // scroller's x equal to the edge itself.
    mCloseScroller.startScroll(startX, 0, dX - startX, 0, diff);
    state = isRTL() ? STATE_OPEN_TO_RIGHT : STATE_OPEN;
    isSmoothSetState = true;
    postInvalidate();
  }

  private void smoothSetMenu() {
    int diff = 350;
    smoothSetMenu(diff);
  }

  /**
   * Opens the recently visited menu fully. startX is the current content offset (the width minus
   * the edge, or the edge itself in right-to-left layouts), and the scroll adds a full width,
   * which the swipe methods clamp.
   */
  public void smoothOpenMenuForRecentlyVisited() {
    isSmoothSetState = false;
    isFrmSmoothOpenMenu = true;
    int startX = isRTL() ? rightMenuLeftEdgePreviousPos : mContentWidth - rightMenuLeftEdgePreviousPos;
    int dX = mContentWidth;
    int diff = 350;
    mOpenScroller.startScroll(startX, 0, dX, 0, diff);
    if (swipe == 1) {
      state = STATE_OPEN;
    } else {
      state = STATE_OPEN_TO_RIGHT;
    }
    postInvalidate();
  }

  /**
   * Standard open: scrolls from the current offset dis across a full content width in 350 ms and
   * relies on the swipe methods to clamp it. swipe decides which side is marked open.
   */
  public void smoothOpenMenu() {
    isSmoothSetSwipe = false;
    if(lstView.isRecentlyVisitedListView()) {
      smoothOpenMenuForRecentlyVisited();
    } else {
      isFrmSmoothOpenMenu = true;
      mOpenScroller.startScroll(dis, 0, mContentWidth, 0, 350);
      if (swipe == 1) {
        state = STATE_OPEN;
      } else {
        state = STATE_OPEN_TO_RIGHT;
      }
      postInvalidate();
    }
  }

  public View getContentView() {
    return mContentView;
  }

  /**
   * Replaces both menus using the same left-to-right swap as the constructor, then reruns init.
   * init re-adds the retained content view, rebuilds the gesture detector and scrollers, and
   * reapplies the recently visited fling thresholds.
   */
  public void setMenuView(SwipeMenuView menuLeftView, SwipeMenuView menuRightView, int position) {
    removeAllViews();
    if(isRTL()) {
      this.mMenuViewRight = menuRightView;
      this.mMenuViewLeft = menuLeftView;
    } else {
      this.mMenuViewRight = menuLeftView;
      this.mMenuViewLeft = menuRightView;
    }
    this.recordPosition = position;
    init();
  }

  /**
   * Undoes the storage swap: in either layout direction this returns the view passed as
   * menuRightView, and getMenuViewRight returns the one passed as menuLeftView.
   */
  public SwipeMenuView getMenuViewLeft() {
    return isRTL() ? mMenuViewRight : mMenuViewLeft;
  }

  public SwipeMenuView getMenuViewRight() {
    return isRTL() ? mMenuViewLeft : mMenuViewRight;
  }

  /**
   * Converts density-independent pixels to pixels, truncating toward zero.
   */
  private int dp2px(int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
  }

  /**
   * Layout direction is read only on API 17 and later; older devices are always treated as left to
   * right.
   */
  private boolean isRTL()
  {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
    {
      if(mContext != null && mContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Menus are measured at their natural width and at exactly this layout's height; onLayout then
    // uses these measured widths.
    mMenuViewLeft.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    mMenuViewRight.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Every layout pass returns the content to rest and parks both menus off screen past the right
    // edge. In the recently visited right-to-left case, the left menu is instead parked off the
    // left edge at full width.
    mContentView.layout(0, 0, getMeasuredWidth(), mContentView.getMeasuredHeight());
    if(lstView.isRecentlyVisitedListView() && isRTL()) {
      mMenuViewLeft.layout(-getMeasuredWidth(), 0, 0, mContentView.getMeasuredHeight());
      mMenuViewRight.layout(getMeasuredWidth(), 0, getMeasuredWidth() + mMenuViewRight.getMeasuredWidth(), mContentView.getMeasuredHeight());
    } else {
      mMenuViewLeft.layout(getMeasuredWidth(), 0, getMeasuredWidth() + mMenuViewLeft.getMeasuredWidth(), mContentView.getMeasuredHeight());
      mMenuViewRight.layout(getMeasuredWidth(), 0, getMeasuredWidth() + mMenuViewRight.getMeasuredWidth(), mContentView.getMeasuredHeight());
    }
  }

  /**
   * Without padding this is an ordinary close. Otherwise the shown menu fades to half opacity over
   * 250 ms, and 200 ms later the content is laid out again and the child that belongs on top is
   * raised. The fade listener hides mMenuViewRight when the fade ends.
   */
  @SuppressLint("NewApi")
  public void fadeOutMenu() {
    if(!isPadding) {
      smoothCloseMenu();
    } else {
      isFrmSmoothOpenMenu = false;
      state = STATE_CLOSE;

      AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
      alphaAnimation.setInterpolator(new AccelerateInterpolator());

      alphaAnimation.setDuration(250);

      alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
          mMenuViewRight.setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
      });
      lstView.setVerticalFadingEdgeEnabled(false);
      if (swipe == 1 || swipe == 2) {
        mMenuViewRight.startAnimation(alphaAnimation);
      } else {
        mMenuViewLeft.startAnimation(alphaAnimation);
      }
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          mContentView.layout(0, 0, mContentWidth, mContentView.getTop());
          if(isPadding && swipe == 1) {
            mMenuViewRight.bringToFront();
          } else if(isPadding && swipe == 0) {
            mMenuViewLeft.bringToFront();
          } else {
            mContentView.bringToFront();
          }
        }
      }, 200);
    }
  }

  public int getSwipeValue() {
    return swipe;
  }

  public void setRecordPosition(int pos) {
    this.recordPosition = pos;
  }

  /**
   * Marks a row with no record view; the swipe methods then use the simple layout that places the
   * menu against the content.
   */
  public void setSwipeMenuLayoutWithoutZCView(boolean isSwipeMenuLayoutWithoutZCView){
    this.isSwipeMenuLayoutWithoutZCView = isSwipeMenuLayoutWithoutZCView;
  }

  /**
   * Briefly shows the menu as a hint. It picks the side from the layout direction and takes the
   * menu's current edge as the start, then snaps to the partial position over 1400 ms. After 1500
   * ms it closes over 500 ms; smoothSetMenu reads the widths itself when no touch has set them.
   */
  public void peekMenu() {
    if(isRTL()) {
      swipe = 0;
      rightMenuLeftEdgePreviousPos = mMenuViewLeft.getRight();
    } else {
      swipe = 1;
      rightMenuLeftEdgePreviousPos = mMenuViewRight.getLeft();
    }
    smoothSetMenu(1400);
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        smoothCloseMenu(500);
      }
    },1500);
  }
}
