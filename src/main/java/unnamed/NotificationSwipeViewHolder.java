/*
 * View holder for a swipeable list row with a right-hand swipe menu. The constructor sets up that
 * menu's mark read/unread and clear actions. When a theme is found for the context, it also
 * applies their icon, colors, widths and typography. The view fields are public and not set by the
 * constructor, so their getters fail for any view not assigned yet. bindIcon chooses between a
 * bitmap and a text icon, and applyBackground paints the content background from the theme and
 * menuState.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil;

    public final class NotificationSwipeViewHolder extends ItemViewHolder {

        /**
         * Null when the context has no theme details. Most theming is then skipped, but
         * createBackground requires a non-null theme.
         */
        public final ThemeHolder theme;
        public LinearLayout actionRow;
        public View rootView;
        public ImageView iconImageView;
        public ZCCustomTextView iconTextView;
        public LinearLayout iconRow;
        public ZCCustomTextView titleView;
        public ZCCustomTextView messageView;
        public ZCCustomTextView subtitleView;
        public ZCCustomTextView environmentText;
        public View divider;
        public LinearLayout contentLayout;
        public LinearLayout buttonRow;
        public FetchRequest menuState;
        public LinearLayout buttonContainer;
        public ZCCustomImageView buttonImageView;
        public ZCCustomTextView buttonIconView;
        public CustomProgressBar progressBar;
        public ZCCustomTextView footerView;
        public final Context context;

        public NotificationSwipeViewHolder(View view, SwipeMenuLayout swipeMenuLayout) {
            super(view, swipeMenuLayout);
            Context context = view.getContext();
            this.context = context;
            theme = ContextExtensionsKt.findThemeDetails(context);
            SwipeMenuLayout menuLayout = this.swipeLayout;
            if (menuLayout != null) {
                // Themed and unthemed rows pass different arguments to getDimensionFloat when
                // setting the menu's maximum swipe distance.
                int dimensionFloat = theme != null ? 229 : 195;
                SwipeMenuViewImpl mRightMenuLayout = menuLayout.getMRightMenuLayout();
                mRightMenuLayout.getClass();
                mRightMenuLayout.setSwipeType(2);
                menuLayout.setMaxSwipeForSwipeMenuView(ZCBaseUtil.getDimensionFloat(context, dimensionFloat));
                SwipeMenuItemImpl markReadUnreadItem = (SwipeMenuItemImpl) mRightMenuLayout.findViewById(R.id.notification_list_item_mark_read_unread_view);
                // The two actions are told apart by their data objects: 1 for mark read/unread and
                // 2 for clear.
                markReadUnreadItem.setDataObj(1);
                SwipeMenuItemImpl clearItem = (SwipeMenuItemImpl) mRightMenuLayout.findViewById(R.id.notification_list_item_clear_view);
                // With a theme, the clear action uses the new-theme delete icon and the delete
                // alert color as a solid background.
                if (theme != null) {
                    Drawable deleteIcon = context.getDrawable(R.drawable.notification_delete_icon_for_new_theme);
                    deleteIcon.getClass();
                    clearItem.setIcon(deleteIcon);
                    int flags = ((PositionFlags) theme.alertColors.delete).flags;
                    clearItem.setBackground(new ColorDrawable(flags));
                }
                clearItem.setDataObj(2);

                SwipeMenuItemImpl swipeMenuItemImpl = markReadUnreadItem;
                // Themed widths, text colors and menu label typography for both actions; without a
                // theme the layout's own values stay.
                if (theme != null) {
                    TextStyles textStyles = (TextStyles) theme.typography.styles;
                    ViewGroup.LayoutParams layoutParams = swipeMenuItemImpl.getLayoutParams();
                    layoutParams.width = DiffCallbackBase.roundToInt(ZCBaseUtil.getDimensionFloat(context, 123));
                    swipeMenuItemImpl.setLayoutParams(layoutParams);
                    TextView textView = swipeMenuItemImpl.getTextView();
                    textView.setTextColor(((ColorScheme2) theme.colorSchemes.swipeAction).textColor);
                    NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(textView, textStyles.getMenuLabelStyle());
                    TextView textView1 = clearItem.getTextView();
                    textView1.setTextColor(((PositionFlags) theme.alertColors.delete).x);
                    NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(textView1, textStyles.getMenuLabelStyle());
                    ViewGroup.LayoutParams layoutParams1 = clearItem.getLayoutParams();
                    layoutParams1.width = DiffCallbackBase.roundToInt(ZCBaseUtil.getDimensionFloat(context, 106));
                    clearItem.setLayoutParams(layoutParams1);
                }
            }
        }

        /**
         * Rows always allow swiping and never allow dragging.
         */
        @Override
        public final boolean canSwipe() {
            return true;
        }

        @Override
        public final boolean canDrag() {
            return false;
        }

        /**
         * Returns the drawable unchanged if it is already a LayerDrawable. Otherwise it stacks a
         * solid delete-color layer under a rounded layer in the swipe background accent color.
         * theme must be non-null, because getClass on null throws NullPointerException.
         */
        public final LayerDrawable createBackground(Drawable background) {
            if (background instanceof LayerDrawable) {
                return (LayerDrawable) background;
            } else {
                ThemeHolder theme = this.theme;
                theme.getClass();
                float radius = ZCBaseUtil.getDimensionFloat(this.context, 12);
                int flags = ((PositionFlags) theme.alertColors.delete).flags;
                ColorDrawable colorDrawable = new ColorDrawable(flags);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(((ColorScheme2) theme.colorSchemes.swipeBackground).accentColor);
                // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the two right-hand corners are rounded.
                drawable.setCornerRadii(new float[]{0.0f, 0.0f, radius, radius, radius, radius, 0.0f, 0.0f});
                return new LayerDrawable(new Drawable[]{colorDrawable, drawable});
            }
        }

        /**
         * Never returns null. An unset field goes to MediaUtils2.throwUninitializedProperty, and
         * the throw null after it keeps the getter from falling through. Every view getter below
         * follows the same pattern.
         */
        public final LinearLayout getButtonContainer() {
            LinearLayout buttonContainer = this.buttonContainer;
            if (buttonContainer == null) {
                MediaUtils2.throwUninitializedProperty("buttonContainer");
                throw null;
            }
            return buttonContainer;
        }

        public final ZCCustomTextView getButtonIconView() {
            ZCCustomTextView buttonIconView = this.buttonIconView;
            if (buttonIconView == null) {
                MediaUtils2.throwUninitializedProperty("buttonIconView");
                throw null;
            }
            return buttonIconView;
        }

        public final ZCCustomImageView getButtonImageView() {
            ZCCustomImageView buttonImageView = this.buttonImageView;
            if (buttonImageView == null) {
                MediaUtils2.throwUninitializedProperty("buttonImageView");
                throw null;
            }
            return buttonImageView;
        }

        public final LinearLayout getContentLayout() {
            LinearLayout contentLayoutView = this.contentLayout;
            if (contentLayoutView == null) {
                MediaUtils2.throwUninitializedProperty("contentLayout");
                throw null;
            }
            return contentLayoutView;
        }

        public final ZCCustomTextView getEnvironmentText() {
            ZCCustomTextView environmentTextView = this.environmentText;
            if (environmentTextView == null) {
                MediaUtils2.throwUninitializedProperty("environmentText");
                throw null;
            }
            return environmentTextView;
        }

        public final ImageView getIconImageView() {
            ImageView imageView = this.iconImageView;
            if (imageView != null) {
                return imageView;
            }
            MediaUtils2.throwUninitializedProperty("iconImageView");
            throw null;
        }

        public final ZCCustomTextView getIconTextView() {
            ZCCustomTextView iconTextView = this.iconTextView;
            if (iconTextView != null) {
                return iconTextView;
            }
            MediaUtils2.throwUninitializedProperty("iconTextView");
            throw null;
        }

        public final ZCCustomTextView getMessage() {
            ZCCustomTextView messageView = this.messageView;
            if (messageView != null) {
                return messageView;
            }
            MediaUtils2.throwUninitializedProperty("message");
            throw null;
        }

        public final ZCCustomTextView getTitle() {
            ZCCustomTextView titleView = this.titleView;
            if (titleView != null) {
                return titleView;
            }
            MediaUtils2.throwUninitializedProperty("title");
            throw null;
        }

        /**
         * Returns true when a bitmap is shown. With a bitmap, the image view becomes VISIBLE (0)
         * and the text icon GONE (8). With null it is the reverse, and the text icon shows the
         * text and color NotificationIconHelper gives for RECORD_MENTIONS.
         */
        public final boolean bindIcon(Bitmap bitmap) {
            if (bitmap != null) {
                getIconImageView().setImageBitmap(bitmap);
                getIconImageView().setVisibility(0);
                getIconTextView().setVisibility(8);
                return true;
            }
            getIconImageView().setVisibility(8);
            getIconTextView().setVisibility(0);
            ZCCustomTextView iconTextView = getIconTextView();
            NotificationIconHelper notificationIconHelper = NotificationIconHelper.instance;
            Context context = itemView.getContext();
            context.getClass();
            SessionRequest type = SessionRequest.RECORD_MENTIONS;
            iconTextView.setText(NotificationIconHelper.getNotificationText(context, type));
            ZCCustomTextView iconTextView2 = getIconTextView();
            Context context2 = itemView.getContext();
            context2.getClass();
            iconTextView2.setTextColor(NotificationIconHelper.getIconBackgroundColor(context2, type));
            return false;
        }

        /**
         * Reuses the content layout's current background, which must be a GradientDrawable or the
         * cast throws ClassCastException. When there is none, a new GradientDrawable is created
         * and set.
         */
        public final void applyBackground(boolean isSelected) {
            Drawable background = getContentLayout().getBackground();
            if (background == null) {
                background = new GradientDrawable();
            }
            ThemeHolder theme = this.theme;
            // Selected rows get the list item color and all four corners rounded by the same
            // radius.
            if (isSelected) {
                GradientDrawable drawable = (GradientDrawable) background;
                float dimensionFloat = ZCBaseUtil.getDimensionFloat(itemView.getContext(), 12);
                if (theme != null) {
                    int color = ((ColorScheme2) theme.colorSchemes.listItem).baseColor;
                    drawable.setColor(color);
                }
                drawable.setCornerRadii(new float[]{dimensionFloat, dimensionFloat, dimensionFloat, dimensionFloat, dimensionFloat, dimensionFloat, dimensionFloat, dimensionFloat});
                getContentLayout().setBackground(background);
                return;
            }
            GradientDrawable drawable = (GradientDrawable) background;
            // Unselected rows take the unread palette color when menuState is highlighted and the
            // list item color otherwise, and their corners are squared. menuState must be set
            // whenever a theme exists. Without a theme the drawable's color is left as it was.
            if (theme != null) {
                FetchRequest request = this.menuState;
                request.getClass();
                if (request.highlighted) {
                    int color = ((ColorPalette2) theme.palettes.unreadItem).baseColor;
                    drawable.setColor(color);
                } else {
                    int color = ((ColorScheme2) theme.colorSchemes.listItem).baseColor;
                    drawable.setColor(color);
                }
            }
            drawable.setCornerRadius(0.0f);
            getContentLayout().setBackground(background);
        }
    }
