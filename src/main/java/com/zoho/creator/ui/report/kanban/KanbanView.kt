/*
 * Draws a picked-up record as a CardView snapshot above the kanban board and moves it with the
 * finger. startDrag measures the header bottom and the cancel area top, copies the source view
 * into a bitmap, places the card over the source and animates it to the finger at the listener's
 * scale. handleDragTouch runs from both onInterceptTouchEvent and onTouchEvent: it moves the card,
 * tracks whether the finger is over the cancel area, the header or neither, starts edge
 * auto-scroll through autoScroller, and hands the drop to the listener on up or cancel.
 * onFinishInflate must run before startDrag, because it creates the card, and setDragState must
 * open the drag before any of this touch handling runs.
 */
package com.zoho.creator.ui.report.kanban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.TransitionDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.cardview.widget.CardView

import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails

import unnamed.KanbanDragState
import unnamed.KanbanAutoScroller
import unnamed.Side

public class KanbanView(private val context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

	/**
	 * The board a drag on this layer belongs to: told when the card is over the cancel area or over
	 * the column header (the tabs), moves in the header, and is dropped. The classic board (one
	 * column per page, KanbanColumnFragment) handles the drop in onDragEnd; the new-theme board
	 * (NewThemeKanbanColumnFragment) follows the card and handles its own drop, so those two calls
	 * do nothing by default.
	 */
	interface DragModeListener {
		/** A column started dragging the record under the finger (view: its row). */
		fun onStartDrag(view: View, fragment: KanbanColumnFragment)

		/** Whether a drag may start now. */
		fun canStartDrag(): Boolean

		/** The scale the picked-up card is drawn at while dragged. */
		fun getDragViewScaleX(): Float

		fun getDragViewScaleY(): Float

		/** Edge auto-scroll over the columns: moves by one column (direction -1 or 1); false when there is none. */
		fun autoScrollByColumn(direction: Int): Boolean

		/** Edge auto-scroll over the column header by direction pixels; false when it cannot scroll further. */
		fun autoScroll(direction: Int): Boolean

		/**
		 * Called with true when the finger first goes below the cancel area's top, and with false
		 * once it returns to the middle band.
		 */
		fun onUserTryToCancelEvent(isCancelDrag: Boolean, dragedView: CardView)

		/**
		 * Called with true when the finger first goes above the column header's bottom, and with
		 * false once it returns to the middle band.
		 */
		fun onTransitionBtwHeaderAndPager(isUserTryToDrop: Boolean, dragedView: CardView)

		/** The finger moves over the column header; isEdge while the layer auto-scrolls at a screen edge. */
		fun onDragHoverOnHeader(dragStatus: Float, isEdge: Boolean, touchEvent: MotionEvent)

		/**
		 * Called on up or cancel for boards without extended theme details; isCancelDrag is true
		 * when the finger was last over the cancel area.
		 */
		fun onDragEnd(selectedViewForDrag: View, dragBitmapParent: KanbanView, kanbanColumnFragment: KanbanColumnFragment, isCancelDrag: Boolean)

		/** The record moved by a drop was saved (or not: isDropFailed). */
		fun onDroppedRecordUpdateCompleted(isDropFailed: Boolean)

		/**
		 * Called on every move, but only when the context has extended theme details; the
		 * coordinates are screen coordinates.
		 */
		fun onDragLocationChanged(rawX: Float, rawY: Float, dragView: CardView) {}

		/**
		 * Takes the place of onDragEnd when the context has extended theme details.
		 */
		fun onNewThemeDragDropped(rawX: Float, rawY: Float, sourceView: View, kanbanView: KanbanView,
								  fragment: NewThemeKanbanColumnFragment, isCancelDrag: Boolean, dragView: CardView) {}
	}

	/** The column the dragged item comes from: a KanbanColumnFragment or a NewThemeKanbanColumnFragment. */
	private var dragCallback: Fragment? = null
	/**
	 * startDrag sets this and clearObjects clears it; the drop path also needs dragSourceView and
	 * dragCallback, which it reads with !!.
	 */
	var dragListener: DragModeListener? = null
	/**
	 * Both views are created in onFinishInflate; any drag call made before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var mKanbanDragView: CardView
	private lateinit var mDragViewlayer: FrameLayout
	/**
	 * These views exist only with extended theme details; otherwise they stay null and every use
	 * of them is null-safe.
	 */
	private var shadowTop: View? = null
	private var shadowBottom: View? = null

	private var columnHeaderView: View? = null
	private var cancelDragLayout: View? = null
	private var dragSourceView: View? = null

	/**
	 * While true, the edge zones do not call startScroll again; this class clears it in the middle
	 * band and at the drop.
	 */
	var isScrolling: Boolean = false
	/**
	 * When no drag is active, handleDragTouch returns this value, so the layer takes every touch
	 * while a record update is pending.
	 */
	private var isRecordUpdating: Boolean = false
	private var isRtlLayout: Boolean = false

	val autoScroller: KanbanAutoScroller = KanbanAutoScroller(context, this)

	private var dragState: KanbanDragState = KanbanDragState.DRAG_ENDED

	/**
	 * Both arrays are written on every event, including the down that comes before a drag;
	 * startDrag reads them as the drag's starting point.
	 */
	private val touchPoint: FloatArray = FloatArray(2)
	private val rawTouchPoint: FloatArray = FloatArray(2)
	private var dropZone: Int = DRAG_LOCATION_NONE

	/**
	 * The sentinel means the value has not been measured yet. While it is unset, no touch can
	 * count as above the header.
	 */
	private var columnHeaderBottom: Int = Int.MIN_VALUE
	/**
	 * MAX_VALUE, used when there is no visible cancel area, means no touch counts as cancel.
	 */
	private var cancelDragTop: Int = Int.MAX_VALUE

	private val hasExtendedTheme: Boolean = context.findThemeDetails() != null
	/**
	 * The finger's position inside the card in pixels, x at index 0 and y at index 1; adjustX and
	 * adjustY move it towards the card's centre.
	 */
	private val dragOffset = FloatArray(2)

	// Moves the horizontal finger offset one pixel towards the centre of the dragged item
	fun adjustX(position: Float): Float {
		val dragSourceView = dragSourceView
		if (dragSourceView != null) {
			// The offset is truncated before the comparison. For example, a source 200 wide with
			// an offset of 130 gives 129 on the next call, so the finger reaches the card centre
			// after 30 moves.
			if (dragOffset[0].toInt() > dragSourceView.measuredWidth / 2) {
				dragOffset[0] -= 1f
			} else if (dragOffset[0].toInt() < dragSourceView.measuredWidth / 2) {
				dragOffset[0] += 1f
			}
		}
		// Subtracting the offset keeps the finger at the same point inside the card.
		return position - dragOffset[0]
	}

	// Moves the vertical finger offset one pixel towards the centre of the dragged item
	fun adjustY(position: Float): Float {
		val dragSourceView = dragSourceView
		if (dragSourceView != null) {
			if (dragOffset[1].toInt() > dragSourceView.measuredHeight / 2) {
				dragOffset[1] -= 1f
			} else if (dragOffset[1].toInt() < dragSourceView.measuredHeight / 2) {
				dragOffset[1] += 1f
			}
		}
		return position - dragOffset[1]
	}

	fun handleDragTouch(event: MotionEvent): Boolean {
		touchPoint[0] = event.x
		touchPoint[1] = event.y
		rawTouchPoint[0] = event.rawX
		rawTouchPoint[1] = event.rawY

		if (dragState != KanbanDragState.DRAG_ENDED) {
			when (event.actionMasked) {
				MotionEvent.ACTION_MOVE -> {
					val touchX = event.x
					val touchY = event.y
					val translationY: Float = adjustY(touchY)
					val translationX: Float = adjustX(touchX)
					// Scaling about the centre shrinks the card by height × (1 − scale), half of
					// that at each edge; for example, a height of 200 at a scale of 0.9 gives 10
					// px.
					val marginOffset = 0.5 * (mKanbanDragView.height.toFloat() - mKanbanDragView.height.toFloat() * mKanbanDragView.scaleY)
					var newYPos: Float = translationY

					// Keep the scaled drag view inside this layout vertically
					val offsetValue = marginOffset.toInt()
					// With an offset of 10, a position of −15 is clamped to −10 while −5 is kept.
					// A layout 1000 high with a card 200 high allows at most 810, so the scaled
					// card's visible edges stop at this layout's edges.
					when {
						-offsetValue >= newYPos && newYPos < 0 -> newYPos = -offsetValue.toFloat()
						newYPos > height - mKanbanDragView.height + offsetValue -> newYPos = (height - mKanbanDragView.height + offsetValue).toFloat()
					}

					mKanbanDragView.translationY = newYPos
					mKanbanDragView.translationX = translationX

					updateShadowPositions()

					when {
						// The cancel area is tested first, so it wins wherever the two zones
						// overlap.
						touchY > cancelDragTop -> {
							// Each zone callback fires only on entry, not on every move inside the
							// zone.
							if (dropZone != DRAG_LOCATION_CANCEL) {
								dropZone = DRAG_LOCATION_CANCEL
								autoScroller.scrolling = false
								dragListener?.onUserTryToCancelEvent(true, mKanbanDragView)
							}
						}
						touchY < columnHeaderBottom -> {
							if (dropZone != DRAG_LOCATION_COLUMN_LIST) {
								dropZone = DRAG_LOCATION_COLUMN_LIST
								dragListener?.onTransitionBtwHeaderAndPager(true, mKanbanDragView)
							}
						}
						else -> {
							// Leaving a zone sends false once to that zone's callback.
							when (dropZone) {
								DRAG_LOCATION_CANCEL -> dragListener?.onUserTryToCancelEvent(false, mKanbanDragView)
								DRAG_LOCATION_COLUMN_LIST -> dragListener?.onTransitionBtwHeaderAndPager(false, mKanbanDragView)
							}
							dropZone = DRAG_LOCATION_NONE
						}
					}

					if (hasExtendedTheme) {
						dragListener?.onDragLocationChanged(event.rawX, event.rawY, mKanbanDragView)
					}

					// Auto-scroll when the finger is near the left or right screen edge
					if (dropZone != DRAG_LOCATION_CANCEL) {
						val width = context.resources.displayMetrics.widthPixels
						// The hot spot is 20 percent of the screen width on each side; at a width
						// of 1080 px, x above 864 scrolls right and x below 216 scrolls left. The
						// x compared here is relative to this view.
						val hotSpot = (width * 0.2).toFloat()
						// Only SCROLL_AS_IDLE swaps the side in right-to-left layouts; over the
						// header, SCROLL_FOR_DRAG always keeps the literal side.
						val scrollMode = if (dropZone != DRAG_LOCATION_COLUMN_LIST) SCROLL_AS_IDLE else SCROLL_FOR_DRAG
						val xTouchPoint = touchPoint[0]
						when {
							xTouchPoint > width - hotSpot -> {
								if (!isScrolling) {
									autoScroller.startScroll(if (scrollMode == SCROLL_AS_IDLE && isRtlLayout) Side.LEFT else Side.RIGHT, scrollMode)
								}
							}
							xTouchPoint < hotSpot -> {
								if (!isScrolling) {
									autoScroller.startScroll(if (scrollMode == SCROLL_AS_IDLE && isRtlLayout) Side.RIGHT else Side.LEFT, scrollMode)
								}
							}
							else -> {
								isScrolling = false
								autoScroller.scrolling = false
							}
						}
					}
					if (dropZone == DRAG_LOCATION_COLUMN_LIST) {
						// The listener gets this view's x as dragStatus, and as isEdge whether the
						// auto-scroller is still running.
						dragListener?.onDragHoverOnHeader(event.x, autoScroller.scrolling, event)
					}
					return true
				}
				MotionEvent.ACTION_CANCEL -> {
				}
				MotionEvent.ACTION_UP -> {
				}
				else -> {
					// While a drag is active, all other actions are consumed and have no effect.
					return true
				}
			}

			// Only up and cancel reach this point. Both clear the focus flags that setDragState
			// set.
			isFocusable = false
			isFocusableInTouchMode = false
			autoScroller.scrolling = false
			val dragListener = dragListener
			if (hasExtendedTheme) {
				// This needs startDrag to have set dragSourceView and dragCallback, with the
				// callback being the fragment type that matches the theme.
				dragListener?.onNewThemeDragDropped(event.rawX, event.rawY, dragSourceView!!, this, dragCallback!! as NewThemeKanbanColumnFragment, dropZone == DRAG_LOCATION_CANCEL, mKanbanDragView)
			} else {
				dragListener?.onDragEnd(dragSourceView!!, this, dragCallback!! as KanbanColumnFragment, dropZone == DRAG_LOCATION_CANCEL)
			}
			// Only a drop over the cancel area or the header returns the card to full scale and
			// reverses the layer's highlight transition.
			if (dropZone != DRAG_LOCATION_NONE) {
				mKanbanDragView.scaleX = 1f
				mKanbanDragView.scaleY = 1f
				(mDragViewlayer.foreground as TransitionDrawable).resetTransition()
			}
			// dragState is not changed here, so later events still take the drag path until
			// setDragState ends the drag.
			dropZone = DRAG_LOCATION_NONE
			isScrolling = false
			return true
		}

		// When no drag is active, touches are taken only while a record update is pending.
		return isRecordUpdating
	}

	/** Whether a card is being dragged: a drag started and has not ended yet. */
	val isInDragMode: Boolean
		get() = dragState != KanbanDragState.DRAG_ENDED

	/** Drops what a finished drag held on to: its listener, column fragment and source view. */
	fun clearObjects() {
		dragListener = null
		dragCallback = null
		dragSourceView = null
	}

	fun hideDragViews() {
		mKanbanDragView.visibility = View.GONE
		shadowTop?.visibility = View.GONE
		shadowBottom?.visibility = View.GONE
	}

	fun startDrag(listener: DragModeListener, sourceView: View, callback: Fragment, isRecordView: Boolean) {
		val rect = Rect()
		// The header bottom is measured only once, on the first drag after the header view is set,
		// in this layout's coordinates.
		if (columnHeaderBottom == Int.MIN_VALUE) {
			columnHeaderView?.let {
				it.getDrawingRect(rect)
				offsetDescendantRectToMyCoords(it, rect)
				columnHeaderBottom = rect.bottom
			}
		}

		// The cancel area's top is measured again for every drag, because the area's visibility
		// can change between drags.
		cancelDragTop = Int.MAX_VALUE
		cancelDragLayout?.let {
			if (it.visibility == View.VISIBLE) {
				it.getDrawingRect(rect)
				offsetDescendantRectToMyCoords(it, rect)
				cancelDragTop = rect.top
			}
		}

		dragListener = listener
		dragCallback = callback
		dragState = KanbanDragState.DRAG_STARTED
		dragSourceView = sourceView

		// The view tagged as the item view is copied when it exists; otherwise the whole source
		// view is copied.
		val sourceItemView: View = sourceView.findViewWithTag<View>("##recordlisting_itemview##") ?: sourceView
		mKanbanDragView.radius = ZCBaseUtil.dpToPxInt(context, 3).toFloat()

		// The item's foreground is left out of the drag snapshot
		var foreground: Drawable? = null
		if (isRecordView) {
			if (hasExtendedTheme) {
				(dragCallback as NewThemeKanbanColumnFragment).prepareForDrag()
				mKanbanDragView.radius = ZCBaseUtil.dpToPxInt(context, 12).toFloat()
			}
			// The foreground is removed before drawing and put back after the bitmap has been
			// made.
			if (sourceItemView.foreground != null) {
				foreground = sourceItemView.foreground
				sourceItemView.foreground = null
			}
		}

		// The item must already be measured to a non-zero size, because Bitmap.createBitmap
		// rejects a zero width or height.
		val dragBitmap = Bitmap.createBitmap(sourceItemView.measuredWidth, sourceItemView.measuredHeight, Bitmap.Config.ARGB_8888).also {
			val canvas = Canvas(it)
			sourceItemView.draw(canvas)
		}

		val drawableSrc: Drawable = BitmapDrawable(null, dragBitmap).also {
			it.setAntiAlias(true)
		}

		// Child 0 is mDragViewlayer, the only child that onFinishInflate adds, so the snapshot
		// lies under the highlight foreground.
		mKanbanDragView.getChildAt(0).background = drawableSrc
		if (isRecordView && foreground != null) {
			sourceItemView.foreground = foreground
		}

		// The card takes the size of the source view, not of the inner item view that was copied.
		mKanbanDragView.layoutParams = LayoutParams(sourceView.measuredWidth, sourceView.measuredHeight)
		// The UNSPECIFIED mode lets the card measure to the source size without a parent
		// limit.
		mKanbanDragView.measure(View.MeasureSpec.makeMeasureSpec(sourceView.measuredWidth, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(sourceView.measuredHeight, View.MeasureSpec.UNSPECIFIED))

		if (hasExtendedTheme) {
			val shadowRadius = ZCBaseUtil.dpToPxFloat(context, 4)
			val cornerRadius = mKanbanDragView.radius
			val shadowColor = context.getThemeDetails().colors.border.strokeColor
			val width = mKanbanDragView.layoutParams.width
			val height = mKanbanDragView.layoutParams.height
			// With extended theme details, the card's own elevation is turned off and the two
			// blurred shadow views draw the shadow instead.
			mKanbanDragView.cardElevation = 0f

			// Eight values, because RoundRectShape takes an x and a y radius for each of the four
			// corners.
			val radii: FloatArray = FloatArray(8)
			for (j in radii.indices) {
				radii[j] = cornerRadius
			}

			val shadowLeft: Int = shadowRadius.toInt()

			shadowTop?.let {
				val topShadowDrawable: InsetDrawable = createShadowDrawable(shadowLeft, shadowRadius, radii, shadowColor)
				it.background = topShadowDrawable
				// Each shadow grows by the inset on every side so the blur has room. For example,
				// a 300×100 card with an 8 px inset gives 316×116.
				it.layoutParams = LayoutParams(width + (2 * shadowLeft), height + (2 * shadowLeft))
				it.visibility = View.VISIBLE
			}

			shadowBottom?.let {
				val bottomShadowDrawable: InsetDrawable = createShadowDrawable(shadowLeft, shadowRadius, radii, shadowColor)
				it.background = bottomShadowDrawable
				it.layoutParams = LayoutParams(width + (2 * shadowLeft), height + (2 * shadowLeft))
				it.visibility = View.VISIBLE
			}

			updateShadowPositions()
		}

		mKanbanDragView.visibility = View.VISIBLE
		val touchPoint: FloatArray = touchPoint
		val startX = touchPoint[0]
		val startY = touchPoint[1]
		val locationSourceView = IntArray(2)
		val locationDragLayout = IntArray(2)
		sourceView.getLocationInWindow(locationSourceView)
		getLocationInWindow(locationDragLayout)
		// The window positions are subtracted so the card starts exactly on top of the source view
		// before it animates.
		val offsetX = (locationSourceView[0] - locationDragLayout[0]).toFloat()
		val offsetY = (locationSourceView[1] - locationDragLayout[1]).toFloat()
		mKanbanDragView.translationX = offsetX
		mKanbanDragView.translationY = offsetY

		// A touch in the top third is moved 10 dp lower and a touch in the bottom third 10 dp
		// higher. For example, in a source 150 high, a touch 20 px from the top gives an offset of
		// 20 px plus 10 dp.
		dragOffset[1] = if ((rawTouchPoint[1] - locationSourceView[1]) < (sourceView.height / 3).toFloat()) {
			(rawTouchPoint[1] - locationSourceView[1] + ZCBaseUtil.dpToPxInt(context, 10))
		} else {
			if (rawTouchPoint[1] - locationSourceView[1] > sourceView.height * 2 / 3) {
				(rawTouchPoint[1] - locationSourceView[1] - ZCBaseUtil.dpToPxInt(context, 10))
			} else {
				rawTouchPoint[1] - locationSourceView[1]
			}
		}

		// The same rule applies horizontally with 25 dp, taking the finger's offset into the
		// item's middle third.
		if ((rawTouchPoint[0] - locationSourceView[0]) < (sourceView.width / 3)) {
			dragOffset[0] = (rawTouchPoint[0] - locationSourceView[0] + ZCBaseUtil.dpToPxInt(context, 25))
		} else if ((rawTouchPoint[0] - locationSourceView[0]) > (sourceView.width * 2 / 3)) {
			dragOffset[0] = (rawTouchPoint[0] - locationSourceView[0] - ZCBaseUtil.dpToPxInt(context, 25))
		} else {
			dragOffset[0] = (rawTouchPoint[0] - locationSourceView[0])
		}

		// Over 250 ms the card moves from the source to the finger and scales down, and the
		// shadows are repositioned on every frame.
		mKanbanDragView.animate()
				.translationY(adjustY(startY))
				.translationX(adjustX(startX))
				.scaleX(listener.getDragViewScaleX())
				.scaleY(listener.getDragViewScaleY())
				.setDuration(250L)
				.setUpdateListener { updateShadowPositions() }
				.withEndAction { updateShadowPositions() }
				.start()
	}

	/**
	 * The shadows are larger than the card by the radius on each side, so they shift left and up
	 * by that radius. The top shadow is raised by the elevation and the bottom one lowered by it,
	 * and both copy the card's scale.
	 */
	fun updateShadowPositions() {
		val elevation = ZCBaseUtil.dpToPxFloat(context, 4)
		val radius = ZCBaseUtil.dpToPxFloat(context, 4)

		shadowTop?.let {
			val topShadow = it
			topShadow.translationX = mKanbanDragView.translationX - radius
			topShadow.translationY = mKanbanDragView.translationY - elevation - radius
			topShadow.scaleX = mKanbanDragView.scaleX
			topShadow.scaleY = mKanbanDragView.scaleY
		}

		shadowBottom?.let {
			val bottomShadow = it
			bottomShadow.translationX = mKanbanDragView.translationX - radius
			bottomShadow.translationY = mKanbanDragView.translationY + elevation - radius
			bottomShadow.scaleX = mKanbanDragView.scaleX
			bottomShadow.scaleY = mKanbanDragView.scaleY
		}
	}

	public fun getDragBitmapView(): View {
		return mKanbanDragView
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// The layout direction is read each time the view is attached, and the edge auto-scroll
		// uses it to choose a side.
		isRtlLayout = ZCBaseUtil.isViewRtl(this)
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		mKanbanDragView = CardView(context).apply {
			cardElevation = ZCBaseUtil.dpToPxInt(context, 2).toFloat()
			setCardBackgroundColor(context.getColor(R.color.kanban_drag_cardview_bgcolor_for_elevation))
		}
		hideDragViews()
		addView(mKanbanDragView)

		val dragViewLayer2 = FrameLayout(context)
		dragViewLayer2.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		dragViewLayer2.setBackgroundColor(Color.TRANSPARENT)
		// The drop path casts this foreground to TransitionDrawable, so the drawable must be a
		// transition.
		dragViewLayer2.foreground = context.getDrawable(R.drawable.kanban_drag_highlight_drawable)
		mDragViewlayer = dragViewLayer2
		mKanbanDragView.addView(dragViewLayer2)

		if (hasExtendedTheme) {
			shadowTop = View(context).apply {
				// BlurMaskFilter is drawn only on a software layer, so each shadow view gets one.
				setLayerType(LAYER_TYPE_SOFTWARE, null)
				visibility = View.GONE
			}

			shadowBottom = View(context).apply {
				setLayerType(LAYER_TYPE_SOFTWARE, null)
				visibility = View.GONE
			}

			// Both shadows are inserted at the card's index, so they draw beneath it;
			// shadowBottom, inserted second, ends up before shadowTop.
			val dragViewIndex = indexOfChild(mKanbanDragView)
			addView(shadowTop, dragViewIndex)
			addView(shadowBottom, dragViewIndex)
		}
	}

	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
		// Drag handling runs first, so an active drag or a pending record update takes events away
		// from the children.
		if (handleDragTouch(event) || super.onInterceptTouchEvent(event)) return true
		else return false
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (handleDragTouch(event) || super.onTouchEvent(event)) return true
		else return false
	}

	public fun setCancelDragLayout(cancelDragLayout: View?) {
		this.cancelDragLayout = cancelDragLayout
	}

	public fun setColumnHeaderView(columnHeaderView: View?) {
		this.columnHeaderView = columnHeaderView
		// The header view is also the auto-scroller's scroll target.
		autoScroller.scrollTarget = columnHeaderView
	}

	public fun setDragRecordUpdating(isRecordUpdating: Boolean) {
		this.isRecordUpdating = isRecordUpdating
	}

	/** Stops the column auto-switching that a drag held at the screen edge started. */
	public fun stopAutoSwitch() {
		autoScroller.scrolling = false
	}

	/**
	 * Setting the state makes the layer focusable; a drop clears focusability but leaves the state
	 * as it is.
	 */
	public fun setDragState(dragState: KanbanDragState) {
		isFocusable = true
		isFocusableInTouchMode = true
		this.dragState = dragState
	}

	public fun getViewToIntercept(): View {
		return this
	}

	companion object {
		/**
		 * The values only need to be distinct, because they are compared only for equality.
		 */
		private const val DRAG_LOCATION_NONE = -1
		private const val DRAG_LOCATION_CANCEL = 401
		private const val DRAG_LOCATION_COLUMN_LIST = 402

		private const val SCROLL_AS_IDLE = 501
		private const val SCROLL_FOR_DRAG = 502

		// Blurred rounded rectangle drawn behind the drag view as its shadow
		@JvmStatic
		fun createShadowDrawable(inset: Int, blurRadius: Float, radii: FloatArray, color: Int): InsetDrawable {
			// The inset leaves the blur room on every side of the rounded rectangle.
			val shapeDrawable = ShapeDrawable(RoundRectShape(radii, null, null))
			shapeDrawable.paint.isAntiAlias = true
			shapeDrawable.paint.color = color
			shapeDrawable.paint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
			return InsetDrawable(shapeDrawable, inset)
		}
	}

}
