/*
 * Manages Android launcher shortcuts for Creator components and apps. setShortcutAction binds one
 * of four action slots, keyed SHORTCUT_FIRST_ACTION to SHORTCUT_FOURTH_ACTION, to a component: it
 * removes the slot's previous dynamic shortcut, builds a deep-link intent and a rendered icon
 * bitmap, adds a new dynamic shortcut, and records the mapping in two SharedPreferences files and
 * in app_shortcuts_id_map_tbl. refreshRecentShortcut rebinds a slot that the user set to a
 * recently accessed component, but only when that component has changed. requestPinnedShortcut
 * asks the launcher to pin an app-level shortcut. removeAllShortcuts undoes all of this state.
 */
package com.zoho.creator.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.creator.a.AccessedComponents;
import com.zoho.creator.a.ZCAccessedComponentsDb;
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppHelper;

/**
 * Holds only static helpers, so it is used without an instance; the slot keys and preference file
 * names used here are plain strings shared between the methods.
 */
public abstract class AppShortcuts {
  /** App shortcuts (dynamic and pinned) need Android 7.1 (API 25) or later. */
  public static boolean isNougatAppShortcutFeaturesEnabled() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
  }

  /**
   * The key is the slot name, used in both preference files. The actionPrefValue is what the user
   * chose for that slot, and refreshRecentShortcut reads it back. A null component clears the
   * slot's shortcut but still stores actionPrefValue. Below API 25 the call does nothing.
   */
  public static void setShortcutAction(Context context, String key, String actionPrefValue, ZCComponent accountInfo) {
    int currentApiVersion = Build.VERSION.SDK_INT;
    if (currentApiVersion >= 25) {
      // The action file maps a slot key to the user's chosen action value; the ID file maps the
      // same key to the ID of the shortcut now shown for it.
      SharedPreferences actionSharedPref = context.getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE);
      SharedPreferences idSharedPref = context.getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE);
      ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
      ZCRecordsDBHelper offlineDbInstance = ZOHOCreator.getRecordDBHelper();
      if (accountInfo == null) {
        // No component: drop the shortcut currently mapped to this action
        String oldShortcutId = idSharedPref.getString(key, null);
        if (oldShortcutId != null) {
          ShortcutInfo shortcutInfo = getDynamicShortcut(context, oldShortcutId);
          if (shortcutInfo != null) {
            // A pinned shortcut keeps its row in app_shortcuts_id_map_tbl, because removing it
            // from the dynamic list leaves the pinned copy on the home screen.
            if (!shortcutInfo.isPinned()) {
              SupportSQLiteDatabase database = offlineDbInstance.getWritableDatabase();
              try {
                database.delete("app_shortcuts_id_map_tbl", "SHORTCUT_ID=?", new String[]{oldShortcutId});
              } catch (SQLException e) {
                e.printStackTrace();
              }
            }
            shortcutManager.removeDynamicShortcuts(Collections.singletonList(oldShortcutId));
          }
        }
        // Putting null for a SharedPreferences key removes the key. The ID mapping is therefore
        // dropped even when the stored ID no longer matched any dynamic shortcut.
        idSharedPref.edit().putString(key, null).apply();
        actionSharedPref.edit().putString(key, actionPrefValue).apply();
      } else {
        ZCApplication appDetails = accountInfo.getZcApp();
        // Each call makes a new ID from the current time in milliseconds, so a rebound slot never
        // reuses the ID of the shortcut it replaces.
        String shortcutId = String.valueOf(System.currentTimeMillis());
        ZCComponentType compType = accountInfo.getType();
        String cmpIconName;
        // The type glyph is the fallback icon text. PAGE and ZML_PAGE share the page glyph, and
        // SUMMARY and RECORD_SUMMARY reuse the report glyph. Any unlisted type leaves it null,
        // which means no icon unless the component has its own icon name.
        if (compType == ZCComponentType.FORM) {
          cmpIconName = context.getResources().getString(R.string.icon_form);
        } else if (compType == ZCComponentType.CALENDAR) {
          cmpIconName = context.getResources().getString(R.string.icon_date);
        } else if (compType != ZCComponentType.PAGE && compType != ZCComponentType.ZML_PAGE) {
          if (compType == ZCComponentType.REPORT) {
            cmpIconName = context.getResources().getString(R.string.icon_report);
          } else if (compType == ZCComponentType.GRID) {
            cmpIconName = context.getResources().getString(R.string.icon_grid);
          } else if (compType == ZCComponentType.PIVOT_CHART) {
            cmpIconName = context.getResources().getString(R.string.icon_pivotchart);
          } else if (compType == ZCComponentType.PIVOT_TABLE) {
            cmpIconName = context.getResources().getString(R.string.icon_pivottable);
          } else if (compType == ZCComponentType.SPREADSHEET) {
            cmpIconName = context.getResources().getString(R.string.icon_spreadsheet);
          } else if (compType == ZCComponentType.SUMMARY) {
            cmpIconName = context.getResources().getString(R.string.icon_report);
          } else if (compType == ZCComponentType.RECORD_SUMMARY) {
            cmpIconName = context.getResources().getString(R.string.icon_report);
          } else if (compType == ZCComponentType.SETTINGS) {
            cmpIconName = context.getResources().getString(R.string.icon_settings);
          } else if (compType == ZCComponentType.GLOBAL_SEARCH) {
            cmpIconName = context.getResources().getString(R.string.icon_search);
          } else if (compType == ZCComponentType.MAP) {
            cmpIconName = context.getResources().getString(R.string.icon_map);
          } else if (compType == ZCComponentType.KANBAN) {
            cmpIconName = context.getResources().getString(R.string.icon_kanban);
          } else if (compType == ZCComponentType.TIMELINE) {
            cmpIconName = context.getResources().getString(R.string.icon_timline);
          } else if (compType == ZCComponentType.APPROVALS_PENDING) {
            cmpIconName = context.getResources().getString(R.string.icon_pending);
          } else if (compType == ZCComponentType.APPROVALS_COMPLETED) {
            cmpIconName = context.getResources().getString(R.string.icon_completed);
          } else {
            cmpIconName = null;
          }
        } else {
          cmpIconName = context.getResources().getString(R.string.icon_page);
        }
        // When no URL can be built for the component, deepLinkUrl stays null and the whole block
        // below is skipped. The old shortcut and both preference entries are then left exactly as
        // they were.
        String componentUrl = OpenUrlUtil.INSTANCE.buildItemUrl(accountInfo);
        ZCEnvironment reqStage = appDetails.getCurrentEnvironment();
        // The app's theme color id is resolved to a color int, which becomes the rounded
        // background of the icon.
        int appIconColor = ZCBaseUtil.INSTANCE.getThemeColorForId(context, appDetails.getThemeColor());
        String deepLinkUrl;
        if (componentUrl != null) {
          deepLinkUrl = context.getString(R.string.deeplinking_private_url_scheme) + componentUrl;
        } else {
          deepLinkUrl = null;
        }
        if (deepLinkUrl != null) {
          // Rank is one above the next existing shortcut among the later actions
          int rank;
          if (currentApiVersion >= 25) {
            SharedPreferences rankSharedPref = context.getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE);
            if (key.equals("SHORTCUT_FOURTH_ACTION")) {
              rank = 0;
            } else if (key.equals("SHORTCUT_THIRD_ACTION")) {
              String fourthId = rankSharedPref.getString("SHORTCUT_FOURTH_ACTION", null);
              ShortcutInfo shortcutInfo;
              if (fourthId != null && (shortcutInfo = getDynamicShortcut(context, fourthId)) != null) {
                rank = shortcutInfo.getRank() + 1;
              } else {
                rank = 0;
              }
            } else if (key.equals("SHORTCUT_SECOND_ACTION")) {
              // Worked example: binding the second slot when the third slot's stored ID matches no
              // live dynamic shortcut, and the fourth slot's shortcut has rank 0, gives rank 1. If
              // no later slot has a live shortcut, the rank is 0.
              String thirdId = rankSharedPref.getString("SHORTCUT_THIRD_ACTION", null);
              ShortcutInfo tempShortcutInfo;
              if (thirdId != null && (tempShortcutInfo = getDynamicShortcut(context, thirdId)) != null) {
                rank = tempShortcutInfo.getRank() + 1;
              } else {
                String fourthId = rankSharedPref.getString("SHORTCUT_FOURTH_ACTION", null);
                ShortcutInfo shortcutInfo;
                if (fourthId != null && (shortcutInfo = getDynamicShortcut(context, fourthId)) != null) {
                  rank = shortcutInfo.getRank() + 1;
                } else {
                  rank = 0;
                }
              }
            } else if (key.equals("SHORTCUT_FIRST_ACTION")) {
              String secondId = rankSharedPref.getString("SHORTCUT_SECOND_ACTION", null);
              ShortcutInfo tempShortcutInfo;
              if (secondId != null && (tempShortcutInfo = getDynamicShortcut(context, secondId)) != null) {
                rank = tempShortcutInfo.getRank() + 1;
              } else {
                String thirdId = rankSharedPref.getString("SHORTCUT_THIRD_ACTION", null);
                ShortcutInfo pinnedShortcutInfo;
                if (thirdId != null && (pinnedShortcutInfo = getDynamicShortcut(context, thirdId)) != null) {
                  rank = pinnedShortcutInfo.getRank() + 1;
                } else {
                  String fourthId = rankSharedPref.getString("SHORTCUT_FOURTH_ACTION", null);
                  ShortcutInfo shortcutInfo;
                  if (fourthId != null && (shortcutInfo = getDynamicShortcut(context, fourthId)) != null) {
                    rank = shortcutInfo.getRank() + 1;
                  } else {
                    rank = 0;
                  }
                }
              }
            } else {
              // A key outside the four known slots gets rank 0.
              rank = 0;
            }
          } else {
            rank = 0;
          }
          // The old shortcut is removed only after the rank is computed, and before the add. Its
          // removal frees one place for the count check against getMaxShortcutCountPerActivity
          // below.
          String oldShortcutId = idSharedPref.getString(key, null);
          if (oldShortcutId != null) {
            ShortcutInfo tempShortcutInfo2 = getDynamicShortcut(context, oldShortcutId);
            if (tempShortcutInfo2 != null) {
              if (!tempShortcutInfo2.isPinned()) {
                SupportSQLiteDatabase database = offlineDbInstance.getWritableDatabase();
                try {
                  database.delete("app_shortcuts_id_map_tbl", "SHORTCUT_ID=?", new String[]{oldShortcutId});
                } catch (SQLException e) {
                  e.printStackTrace();
                }
              }
              shortcutManager.removeDynamicShortcuts(Collections.singletonList(oldShortcutId));
            }
          }
          Intent shortcutIntent = new Intent();
          shortcutIntent.setPackage(context.getPackageName());
          // Together these flags open the deep link in a fresh task.
          shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
          shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          shortcutIntent.setAction(Intent.ACTION_VIEW);
          // The extra marks launches from a dynamic slot shortcut; app shortcuts pinned by
          // requestPinnedShortcut carry Is_Pinned_Shortcut_Intent instead.
          shortcutIntent.putExtra("Is_App_Shortcut_Intent", true);
          shortcutIntent.setData(Uri.parse(deepLinkUrl));
          // The component name serves as both the short and the long label.
          String shortcutLabel = accountInfo.getComponentName();
          String iconName = accountInfo.getIconClassName();
          boolean shortcutAdded;
          if (currentApiVersion >= 25) {
            try {
              ShortcutManager shortcutManager2 = context.getSystemService(ShortcutManager.class);
              // When the activity already holds the maximum number of dynamic shortcuts, nothing
              // is added. The failure branch below then drops both preference entries for the
              // slot.
              if (shortcutManager2.getDynamicShortcuts().size() < shortcutManager2.getMaxShortcutCountPerActivity()) {
                Bitmap iconBmp;
                // With a custom icon name, the string resource named "zc_li_solid_" plus that name
                // replaces the type glyph when such a resource exists; otherwise the type glyph
                // stays. Either way the icon is drawn with defaultFontCode false.
                if (iconName != null && iconName.length() > 0) {
                  // A custom icon name is drawn with the solid icon font
                  int identifier = context.getResources()
                      .getIdentifier("zc_li_solid_".concat(iconName), "string", context.getPackageName());
                  if (identifier != 0) {
                    try {
                      cmpIconName = context.getResources().getString(identifier);
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                  iconBmp = createShortcutIcon(context, cmpIconName, reqStage, appIconColor, false);
                } else if (cmpIconName != null && cmpIconName.length() > 0) {
                  iconBmp = createShortcutIcon(context, cmpIconName, reqStage, appIconColor, true);
                } else {
                  iconBmp = null;
                }
                Icon icon;
                if (iconBmp != null) {
                  // From Android 8.0 the bitmap becomes an adaptive icon, which the launcher masks
                  // and crops. This is why createShortcutIcon renders 108dp there and only 48dp on
                  // older versions.
                  icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Icon.createWithAdaptiveBitmap(iconBmp) : Icon.createWithBitmap(iconBmp);
                } else {
                  icon = null;
                }
                ShortcutInfo.Builder shortcutInfoBuilder = new ShortcutInfo.Builder(context, shortcutId)
                    .setShortLabel(shortcutLabel).setLongLabel(shortcutLabel).setRank(rank).setIntent(shortcutIntent);
                // addDynamicShortcuts returns false when the app is rate-limited, and that counts
                // as a failed add just like the exceptions caught below.
                shortcutAdded = shortcutManager2.addDynamicShortcuts(Collections.singletonList(
                    icon != null ? shortcutInfoBuilder.setIcon(icon).build() : shortcutInfoBuilder.build()));
              } else {
                shortcutAdded = false;
              }
            } catch (IllegalArgumentException | IllegalStateException e) {
              e.printStackTrace();
              shortcutAdded = false;
            }
          } else {
            shortcutAdded = false;
          }
          // After a successful add, the mapping row is written and both preference entries are
          // set. After a failure, both entries are removed. The old shortcut was already deleted
          // in either case, so a failure leaves the slot empty.
          if (shortcutAdded) {
            String appOwner = appDetails.getAppOwner();
            String appLinkName = appDetails.getAppLinkName();
            ZCEnvironment environment = appDetails.getCurrentEnvironment();
            String componentLinkName = accountInfo.getComponentLinkName();
            String componentDisplayName = accountInfo.getComponentName();
            SupportSQLiteDatabase database = offlineDbInstance.getWritableDatabase();
            try {
              ContentValues shortcutValues = new ContentValues();
              shortcutValues.put("SHORTCUT_ID", shortcutId);
              shortcutValues.put("APP_OWNER", appOwner);
              shortcutValues.put("APP_LINK_NAME", appLinkName);
              shortcutValues.put("COMP_LINK_NAME", componentLinkName);
              shortcutValues.put("COMP_DISP_NAME", componentDisplayName);
              // The environment is stored as its header value; refreshRecentShortcut compares this
              // stored field against the recent item's environment.
              shortcutValues.put("ENVIRONMENT", environment.getHeaderValue());
              // A duplicate key raises SQLException,
              // which is caught below.
              database.insert("app_shortcuts_id_map_tbl", SQLiteDatabase.CONFLICT_NONE, shortcutValues);
            } catch (SQLException e) {
              e.printStackTrace();
            }
            idSharedPref.edit().putString(key, shortcutId).apply();
            actionSharedPref.edit().putString(key, actionPrefValue).apply();
          } else {
            idSharedPref.edit().remove(key).apply();
            actionSharedPref.edit().remove(key).apply();
          }
        }
      }
    }
  }

  /**
   * This acts only when the slot's action value contains RECENTLY_ACCESSED_COMPONENT. Its suffix
   * _1 to _4 picks list index 0 to 3, and the list entries are cast to AccessedComponents.
   * Example: RECENTLY_ACCESSED_COMPONENT_3 with a two-item list gives index 2, which is not below
   * the size 2. The component stays null, and setShortcutAction clears the slot.
   */
  public static void refreshRecentShortcut(Context context, String actionPrefKey, List recentItemsList) {
    AccessedComponents recentItem = null;
    ZCComponent viewComponent;
    String cmpIdPrefValue;
    int itemPos;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      SharedPreferences actionSharedPref = context.getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE);
      String actionPrefValue = actionSharedPref.getString(actionPrefKey, null);
      if (actionPrefValue != null && actionPrefValue.contains("RECENTLY_ACCESSED_COMPONENT")) {
        cmpIdPrefValue = context.getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE).getString(actionPrefKey, null);
        ZCRecordsDBHelper offlineDbInstance = ZOHOCreator.getRecordDBHelper();
        if (actionPrefValue.equals("RECENTLY_ACCESSED_COMPONENT_1")) {
          itemPos = 0;
        } else if (actionPrefValue.equals("RECENTLY_ACCESSED_COMPONENT_2")) {
          itemPos = 1;
        } else if (actionPrefValue.equals("RECENTLY_ACCESSED_COMPONENT_3")) {
          itemPos = 2;
        } else if (actionPrefValue.equals("RECENTLY_ACCESSED_COMPONENT_4")) {
          itemPos = 3;
        } else {
          // Any other suffix gives -1, so the slot is cleared the same way as an out-of-range
          // index.
          itemPos = -1;
        }
        if (itemPos >= 0 && itemPos < recentItemsList.size()) {
          recentItem = (AccessedComponents) recentItemsList.get(itemPos);
          viewComponent = new ZCComponent(recentItem.getAppOwner(), recentItem.getAppLinkName(), recentItem.getComponentType(), recentItem.getComponentName(), recentItem.getComponentLinkName());
          viewComponent.getZcApp().setCurrentEnvironment(recentItem.getCurrentEnvironment());
          // The record's type-specific info (a form's titles, ...) goes with the component when it
          // has any.
          recentItem.setComponentSpecificPropertiesInZCComponent(viewComponent);
        } else {
          viewComponent = null;
        }
        // Skip when the existing shortcut already points to the same component
        if (cmpIdPrefValue != null && recentItem != null) {
          // The current shortcut ID is looked up in the mapping table. When owner, app link name,
          // component link name and environment all match the recent item, nothing is rebuilt.
          // With no stored ID or no recent item, the slot is always rebound or cleared.
          ZCRecordsDBHelper.ShortcutTableInfo shortcutInfoTuple = offlineDbInstance.getAppShortcutInfo(cmpIdPrefValue);
          if (shortcutInfoTuple != null && recentItem.getAppOwner().equals(shortcutInfoTuple.getAppOwner()) && recentItem.getAppLinkName().equals(shortcutInfoTuple.getAppLinkName()) && recentItem.getComponentLinkName().equals(shortcutInfoTuple.getCompLinkName()) && recentItem.getCurrentEnvironment().equals(shortcutInfoTuple.getEnvironment())) {
            return;
          }
        }
        setShortcutAction(context, actionPrefKey, actionPrefValue, viewComponent);
      }
    }
  }

  /**
   * Returns the dynamic shortcut with the given ID by a linear scan. It returns null below API 25,
   * for a null context, or when no dynamic shortcut matches. That includes a shortcut that remains
   * only as a pinned copy after its removal from the dynamic list.
   */
  public static ShortcutInfo getDynamicShortcut(Context context, String shortcutID) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && context != null) {
      List<ShortcutInfo> dynamicShortcutInfoList = context.getSystemService(ShortcutManager.class).getDynamicShortcuts();
      for (int i = 0; i < dynamicShortcutInfoList.size(); i++) {
        ShortcutInfo dynamicShortcutInfo = dynamicShortcutInfoList.get(i);
        if (dynamicShortcutInfo.getId().equals(shortcutID)) {
          return dynamicShortcutInfo;
        }
      }
    }
    return null;
  }

  /**
   * Renders the icon text as a white glyph on a rounded square of iconColor. A development or
   * stage environment adds a label overlay. On Android 8.0+ the square is 108dp with 30dp text,
   * otherwise 48dp with 22dp text. An OutOfMemoryError yields null, and callers then build the
   * shortcut without an icon.
   */
  public static Bitmap createShortcutIcon(Context context, String cmpIconName, ZCEnvironment reqStage, int iconColor, boolean defaultFontCode) {
    try {
      float screenDensity = context.getResources().getDisplayMetrics().density;
      // The view is inflated without a parent and is never attached, so its size comes only from
      // the manual measure and layout below.
      ZCCustomTextView versionLabelView = (ZCCustomTextView) LayoutInflater.from(context).inflate(R.layout.app_shortcut_icon_layout, null, false);
      GradientDrawable gradientDrawable = new GradientDrawable();
      // The corners are rounded by 10dp, for example 30px at density 3.
      gradientDrawable.setShape(GradientDrawable.RECTANGLE);
      gradientDrawable.setCornerRadius(10.0F * screenDensity);
      gradientDrawable.setColor(iconColor);
      // The glyphs are drawn with the icon font; no solid variant for custom icons is bundled
      // apart from it, so both cases use the icon font TypefaceManager loads.
      if (defaultFontCode) {
        versionLabelView.setTypeface(TypefaceManager.getInstance().getFontIconTypeface(context));
      } else {
        versionLabelView.setTypeface(TypefaceManager.getInstance().getFontIconTypeface(context));
      }
      versionLabelView.setTextColor(Color.WHITE);
      versionLabelView.setBackground(gradientDrawable);
      versionLabelView.setText(cmpIconName);
      // Example: at density 2 the square is 216px on Android 8.0+ and 96px on older versions.
      int iconSize = (int) (108.0F * screenDensity);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        versionLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0F);
      } else {
        versionLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0F);
        iconSize = (int) (screenDensity * 48.0F);
      }
      // Non-production environments get a label overlay on the icon
      Drawable shortcutIconLabelDrawable;
      if (reqStage == ZCEnvironment.DEVELOPMENT) {
        shortcutIconLabelDrawable = context.getDrawable(R.drawable.ic_app_shortcuts_icon_label_for_dev_environment);
      } else if (reqStage == ZCEnvironment.STAGE) {
        shortcutIconLabelDrawable = context.getDrawable(R.drawable.ic_app_shortcuts_icon_label_for_stage_environment);
      } else {
        shortcutIconLabelDrawable = null;
      }
      // The view is forced to the square icon size before it is
      // laid out and drawn off-screen.
      versionLabelView.measure(View.MeasureSpec.makeMeasureSpec(iconSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(iconSize, View.MeasureSpec.EXACTLY));
      versionLabelView.layout(0, 0, versionLabelView.getMeasuredWidth(), versionLabelView.getMeasuredHeight());
      // ARGB_4444 uses 2 bytes per pixel, so a 216px square takes 93,312 bytes. The bitmap is
      // cleared to transparent first, so the rounded corners stay see-through.
      Bitmap outBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_4444);
      outBitmap.eraseColor(Color.TRANSPARENT);
      Canvas iconCanvas = new Canvas(outBitmap);
      versionLabelView.draw(iconCanvas);
      // The overlay is drawn after the view so that it sits on top, stretched over the whole
      // square.
      if (shortcutIconLabelDrawable != null) {
        shortcutIconLabelDrawable.setBounds(0, 0, iconSize, iconSize);
        shortcutIconLabelDrawable.draw(iconCanvas);
      }
      return outBitmap;
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * The shortcut opens the app's deep link: the URL scheme, the host, then /owner/linkName. Its ID
   * is owner + "_" + linkName, so each app can be pinned only once. Example: owner "a" and link
   * name "b" give ID "a_b". Nothing happens on launchers that do not support pin requests.
   */
  public static void requestPinnedShortcut(Context context, ZCApplication giveAppDetails, Bitmap appIconBmp, View accessibleLabelView) {
    String appUrlScheme = context.getString(R.string.deeplinking_private_url_scheme);
    String deepLinkUrl = appUrlScheme + AppHelper.getHostNoScheme() + "/" + giveAppDetails.getAppOwner() + "/" + giveAppDetails.getAppLinkName();
    String shortcutFullId = giveAppDetails.getAppOwner() + "_" + giveAppDetails.getAppLinkName();
    String shortcutShortLabe = giveAppDetails.getAppName();
    Intent shortcutIntent = new Intent();
    shortcutIntent.setPackage(context.getPackageName());
    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    shortcutIntent.setAction(Intent.ACTION_VIEW);
    shortcutIntent.putExtra("Is_Pinned_Shortcut_Intent", true);
    shortcutIntent.setData(Uri.parse(deepLinkUrl));
    if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
      // From API 25 an app already pinned is reported with a snackbar on accessibleLabelView
      // instead of a second request. Below API 25 this check is skipped.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        List pinnedShortcuts = manager.getPinnedShortcuts();
        for (Object obj : pinnedShortcuts) {
          String id = ((ShortcutInfo) obj).getId();
          if (id.equals(shortcutFullId)) {
            Snackbar.make(accessibleLabelView, context.getResources().getString(R.string.creatordashboard_message_shortcutalreadyaddedforapp, new Object[]{shortcutShortLabe}), Snackbar.LENGTH_LONG).show();
            return;
          }
        }
      }
      Intent[] shortcutIntents = new Intent[]{shortcutIntent};
      // An empty app name only logs a warning; no pin request is made.
      if (TextUtils.isEmpty(shortcutShortLabe)) {
        Log.w("AppShortcuts", "Shortcut must have a non-empty label");
      } else if (shortcutIntents.length != 0) {
        ShortcutInfoCompat shortcutCompat = new ShortcutInfoCompat.Builder(context, shortcutFullId)
            .setShortLabel(shortcutShortLabe)
            .setLongLabel(shortcutShortLabe)
            .setIcon(IconCompat.createWithAdaptiveBitmap(appIconBmp))
            .setIntents(shortcutIntents)
            .build();
        // No callback is passed, so the app gets no notice of whether the user confirmed the pin.
        ShortcutManagerCompat.requestPinShortcut(context, shortcutCompat, null);
      } else {
        Log.w("AppShortcuts", "Shortcut must have an intent");
      }
    }
  }

  /**
   * The list is read once and the slots are refreshed from fourth to first. Each slot's rank is
   * read from the live shortcuts of the later slots, so rebinding those first lets the earlier
   * slots rank above them.
   */
  public static void refreshRecentShortcuts(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      List recentItems = ZCAccessedComponentsDb.getAccessedComponentList(context);
      AppShortcuts.refreshRecentShortcut(context, "SHORTCUT_FOURTH_ACTION", recentItems);
      AppShortcuts.refreshRecentShortcut(context, "SHORTCUT_THIRD_ACTION", recentItems);
      AppShortcuts.refreshRecentShortcut(context, "SHORTCUT_SECOND_ACTION", recentItems);
      AppShortcuts.refreshRecentShortcut(context, "SHORTCUT_FIRST_ACTION", recentItems);
    }
  }

  /**
   * Dynamic shortcuts are removed. Pinned shortcuts cannot be removed by the app, so they are
   * disabled, which makes them stay on the home screen but unusable. Then both preference files
   * and the mapping table are cleared. An IllegalStateException from the manager skips every step
   * after it, so the preferences and the table stay as they were.
   */
  public static void removeAllShortcuts(Context context) {
    String disableShortcutId;
    int size;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      try {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        shortcutManager.removeAllDynamicShortcuts();
        List<ShortcutInfo> pinnedShortcutList = shortcutManager.getPinnedShortcuts();
        ArrayList<String> disablePinnedShortcutIdsList = new ArrayList<>();
        for (size = 0; size < pinnedShortcutList.size(); size++) {
          disableShortcutId = pinnedShortcutList.get(size).getId();
          disablePinnedShortcutIdsList.add(disableShortcutId);
        }
        shortcutManager.disableShortcuts(disablePinnedShortcutIdsList);
        SharedPreferences sharedPref = context.getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE);
        context.getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE).edit().clear().apply();
        sharedPref.edit().clear().apply();
        SupportSQLiteDatabase database = ZOHOCreator.getRecordDBHelper().getWritableDatabase();
        try {
          database.delete("app_shortcuts_id_map_tbl", null, null);
        } catch (SQLException e2) {
          e2.printStackTrace();
        }
      } catch (IllegalStateException e3) {
        e3.printStackTrace();
      }
    }
  }
}
