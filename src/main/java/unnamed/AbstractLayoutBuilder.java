/*
 * Renders one list item from a prepared layout description and fills its child views with a
 * record's field values. buildItemView renders the layout through the page renderer, colours the
 * root from the theme, and stores a map from view name to child view on the root's tags.
 * bindFieldValues reads that map back, so a root must have gone through buildItemView before it is
 * bound. In the map, text views get a template whose "${name}" placeholders are replaced by
 * formatted values. Image-like views get a cached bitmap, a queued or Glide load, or a
 * placeholder. Subclasses can take over any image-like field through bindCustomFieldView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.zoho.creator.ui.base.BackgroundImageTarget;
import com.zoho.creator.ui.base.StorageUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCGlideUrl;
import com.zoho.creator.ui.base.common.android.OriginalSpannableTextFactory;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.views.AspectScaleDrawableWrapper;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.zml.android.ZMLPageRenderer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractLayoutBuilder extends AppConfig3 {
   /**
    * Supplies the layout, renderer, theme, background colour and formatter that buildItemView
    * renders from.
    */
   public final ItemLayoutState itemState;

   public AbstractLayoutBuilder(Context context, FieldFormatter fieldFormatter, CalendarDataGuard calendarDataGuard, ItemLayoutState itemState) {
      super(context, fieldFormatter, calendarDataGuard);
      this.itemState = itemState;
   }

   /**
    * True only when the display value is non-empty, the field has location enabled, and both
    * latitude and longitude are numeric. Address fields use this to decide whether their text
    * carries links.
    */
   public static boolean hasDisplayableValue(FormField2 formField2) {
      String displayValue = formField2.getDisplayValue();
      return displayValue != null && displayValue.length() != 0 && formField2.getField().locationEnabled && ZCBaseUtil.isNumeric(formField2.getLatitude())
              && ZCBaseUtil.isNumeric(formField2.getLongitude());
   }

   public ImageLoadTask createImageLoadTask(String imageUrl, View targetView, String ownerId, FormField2 formField2, ZCBaseUtil.MCImageDownloaderTaskHolder holder, String cacheKey) {
      // Fails fast with a NullPointerException when ownerId is null. The task gets the empty list
      // position, so it is not tied to a row index.
      ownerId.getClass();
      return new ImageLoadTask(imageUrl, targetView, ownerId, formField2, null, null, holder, ListDataPositionInfo.EMPTY, cacheKey);
   }

   /**
    * With a theme, the report placeholder icon is tinted with the palette icon colour and wrapped
    * so its background paint uses the surface colour. Without a theme, the plain untinted
    * placeholder is returned.
    */
   public final Drawable getPlaceholderDrawable() {
      Context context = this.context;
      ThemeHolder theme = ContextExtensionsKt.findThemeDetails(context);
      if (theme != null) {
         ColorPalette2 palette = (ColorPalette2)theme.themeColors.palette;
         Drawable clsDrawable = context.getDrawable(R.drawable.ic_report_image_placeholder);
         // getDrawable can return null. The tint is then skipped, but the wrapper is still built
         // around it.
         if (clsDrawable != null) {
            clsDrawable.setColorFilter(new PorterDuffColorFilter(palette.iconColor, PorterDuff.Mode.SRC_ATOP));
         }

         AspectScaleDrawableWrapper wrapper = new AspectScaleDrawableWrapper(clsDrawable);
         int surfaceColor = palette.surfaceColor;
         ((Paint)wrapper.backgroundPaint.getValue()).setColor(surfaceColor);
         // Redraws the wrapper so the new background colour takes effect.
         wrapper.invalidateSelf();
         return wrapper;
      } else {
         return context.getDrawable(R.drawable.ic_imageplaceholder);
      }
   }

   public final ItemSwipeHelper buildItemView() {
      ItemLayoutState state = this.itemState;
      // The layout is prepared lazily, once, on the first build.
      if (state.layout == null) {
         state.prepare();
      }

      ZMLPageRenderer renderer = (ZMLPageRenderer)state.renderer.getValue();
      LayoutNode layout = state.layout;
      layout.getClass();
      renderer.getClass();
      ElementRenderer elementRenderer = renderer.elementRenderer;
      // Renders the whole layout tree into the root item view that is returned.
      ItemSwipeHelper itemView = elementRenderer.createFieldList(null, layout, -1, -1);
      ThemeHolder theme = state.theme;
      if (theme != null) {
         Integer backgroundColor = state.backgroundColor;
         // An explicit background colour on the state overrides the palette background.
         itemView.setBackgroundColor(backgroundColor != null ? backgroundColor.intValue() : ((ColorPalette2)theme.themeColors.palette).backgroundColor);
      } else {
         itemView.setBackgroundColor(itemView.getContext().getColor(R.color.recordlisting_item_background_color));
      }

      FieldFormatter formatter = state.formatter;
      // Image fields are collected only once per formatter, from the first item built, and then
      // reused for later items.
      if (formatter.imageFields == null) {
         ArrayList imageFields = new ArrayList<>();
         ReportUtils.collectImageFields(formatter, imageFields, itemView);
         formatter.imageFields = imageFields;
      }

      // The name-to-view map is built once per root, and only for roots the renderer tagged with
      // field names. A root that already has a map keeps it.
      if (itemView.getTag(R.id.field_names_list_tag) != null && itemView.getTag(R.id.view_holder_map_tag) == null) {
         Map viewHolderMap = new LinkedHashMap<>();
         Object tag = itemView.getTag(R.id.field_names_list_tag);
         tag.getClass();
         // The tag is one string that joins view names with the "--zmlparser--" separator.
         // Splitting it yields the tags to look each child up by.
         String[] names = (String[])ViewAndMathUtils.splitWithLimit(0, "--zmlparser--", (String)tag).toArray(new String[0]);
         List nameList = ListUtils4.listOf(Arrays.copyOf(names, names.length));
         int size = nameList.size();
         for (int index = 0; index < size; index++) {
            String name = (String)nameList.get(index);
            // A name with no matching view maps to null. bindFieldValues skips such entries.
            viewHolderMap.put(name, itemView.findViewWithTag(name));
         }

         itemView.setTag(R.id.view_holder_map_tag, viewHolderMap);
      }

      return itemView;
   }

   public final void bindFieldValues(View rootView, FieldInfo record, XmlElementInfo elementInfo, FieldFormatter formatter) {
      rootView.getClass();
      record.getClass();
      // Only roots carrying the field-name tag are bound, and any other view is left untouched.
      // Such a root must also have the view-holder map, or the getClass check below throws.
      if (rootView instanceof ViewGroup && rootView.getTag(R.id.field_names_list_tag) != null) {
         Object tag = rootView.getTag(R.id.view_holder_map_tag);
         tag.getClass();
         // The map is the LinkedHashMap built above, so the cast holds and children are visited in
         // name order.
         for (Map.Entry entry : (Set<Map.Entry>)((HashMap)tag).entrySet()) {
            View itemView = (View)entry.getValue();
            if (itemView == null) {
               continue;
            }

            // Each child holds its template here, for example "Name: ${first} ${last}".
            Object namesTag = itemView.getTag(R.id.field_names_tag);
            namesTag.getClass();
            String template = (String)namesTag;
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            // The inherited flag is reset for every child. Once any field sets it, the child's
            // text is made clickable.
            linksEnabled = false;
            int start = 0;

            // Scans placeholders from left to right. A "${" with no closing brace ends the scan.
            // Literal text after the last placeholder is never appended.
            while (true) {
               int open = StringUtils.indexOf(template, "${", start, false, 4);
               if (open == -1) {
                  break;
               }

               int close = StringUtils.indexOfChar(template, '}', open, 4);
               if (close == -1) {
                  break;
               }

               // The text between "${" and "}" names the field. An unknown name yields null and
               // adds nothing.
               FormField2 formField = AppConfig3.findFieldValue(record, template.substring(open + 2, close));
               CharSequence sequence;
               // Sub-form values and fields with the searchable flag are formatted by the report
               // actions. Lookup or flagged fields turn links on unless the formatter suppresses
               // them.
               if (formField != null && (formField.getField().type == FieldType.SUB_FORM || formField.getField().isBardSearchable)) {
                  if ((formField.getField().isLookup || formField.getField().isBardSearchable) && !this.fieldFormatter.suppressLinks) {
                     linksEnabled = true;
                  }

                  sequence = ReportActions.formatSubFormValue(this.context, this.fieldFormatter, itemView, formField, record, this.dataGuard, elementInfo, this);
               } else if (formField != null) {
                  // Only address fields with a usable location, or phone numbers whose value
                  // contains an anchor tag, can turn links on here. Every other type keeps the
                  // flag unchanged.
                  if (!linksEnabled) {
                     FieldType fieldType = formField.getField().type;
                     boolean hasLinks;
                     switch (fieldType) {
                        case ADDRESS:
                           hasLinks = hasDisplayableValue(formField);
                           break;
                        case PHONE_NUMBER: {
                           String displayValue = formField.getDisplayValue();
                           hasLinks = displayValue != null && displayValue.length() != 0
                                   && StringUtils.contains(displayValue, "<a href=", false);
                           break;
                        }
                        default:
                           hasLinks = linksEnabled;
                           break;
                     }

                     linksEnabled = hasLinks;
                  }

                  sequence = this.formatFieldValue(record, formField, itemView, null);
               } else {
                  sequence = null;
               }

               // The literal text between the previous placeholder and this one, such as ", " in
               // "${a}, ${b}".
               String prefix = template.substring(start, open);
               // The prefix is added only before a non-empty value. Before the first value, it is
               // kept only when the previous sibling view shows text, or that sibling's own
               // previous view does when the sibling is empty. For example, with template ",
               // ${city}", a previous view showing "Paris" gives ", London"; if both earlier views
               // are empty, the result is just "London".
               if (sequence != null && sequence.length() != 0 && prefix.length() > 0) {
                  if (builder.length() > 0) {
                     builder.append(prefix);
                  } else {
                     Object prev = itemView.getTag(R.id.previous_item_tag);
                     TextView previousView;
                     if (prev instanceof TextView) {
                        previousView = (TextView)prev;
                     } else {
                        previousView = null;
                     }

                     if (previousView != null) {
                        CharSequence text = previousView.getText();
                        if (text == null || text.length() == 0) {
                           Object olderPrev = previousView.getTag(R.id.previous_item_tag);
                           if (olderPrev instanceof TextView) {
                              previousView = (TextView)olderPrev;
                           } else {
                              previousView = null;
                           }
                        }
                     }

                     if (previousView != null) {
                        CharSequence text = previousView.getText();
                        if (text != null && text.length() > 0) {
                           builder.append(prefix);
                        }
                     }
                  }
               }

               if (sequence != null && sequence.length() != 0) {
                  builder.append(sequence);
               }

               // The next search starts just past this closing brace.
               start = close + 1;
            }

            int length = builder.length();
            Context context = this.context;
            // The filter-count text path runs only when the built text is non-empty. Empty text
            // falls through to the generic path below.
            if (length > 0 && itemView instanceof FilterCountTextView) {
               SpannableStringBuilder trimmed = new SpannableStringBuilder(StringUtils.trim(builder));
               int next;
               // Each zero-width space becomes a plain space. The replacement keeps the length, so
               // the next search can start right after it.
               for (int index = StringUtils.indexOfChar(trimmed, '\u200b', 0, 6); index != -1; index = StringUtils.indexOfChar(trimmed, '\u200b', next, 4)) {
                  next = index + 1;
                  trimmed.replace(index, next, " ");
               }

               // Linked text is made selectable and uses the link movement method, so anchors
               // respond to taps. The continue skips the plain-text setup below.
               if (linksEnabled) {
                  FilterCountTextView textView = (FilterCountTextView)itemView;
                  textView.setText(trimmed, TextView.BufferType.SPANNABLE);
                  textView.setTextIsSelectable(true);
                  textView.setMovementMethod(LinkMovementMethod.getInstance());
                  textView.setLinksClickable(true);
                  textView.setFocusable(true);
                  textView.setLinkTextColor(ReportUtils.getLinkTextColor(context));
                  continue;
               }

               FilterCountTextView textView = (FilterCountTextView)itemView;
               // Plain text gets the custom spannable factory before setText, which then applies
               // to this text.
               textView.setSpannableFactory(new OriginalSpannableTextFactory());
               textView.setText(trimmed, TextView.BufferType.SPANNABLE);
            } else {
               boolean isImageView = itemView instanceof ImageView;
               // Because && binds tighter than ||, this branch takes any view that is not one of
               // the four image-capable types, and any template not starting with "${". Only
               // TextViews then receive the text.
               if (!isImageView && !(itemView instanceof ItemSwipeHelper) && !(itemView instanceof FrameLayout)
                       && !(itemView instanceof LinearLayout) || !StringUtils2.startsWith(template, "${", false)) {
                  SpannableStringBuilder sbDisplayValue = this.buildDisplayText(template, record, itemView);
                  if (itemView instanceof TextView) {
                     TextView textView = (TextView)itemView;
                     textView.setText(sbDisplayValue);
                     textView.setLinkTextColor(ReportUtils.getLinkTextColor(context));
                  }
                  continue;
               }

               // Image-like views use only the first placeholder of the template. For example,
               // "${photo}" looks up the field "photo".
               FormField2 formField2 = AppConfig3.findFieldValue(record, template.substring(StringUtils.indexOf(template, "${", 0, false, 6) + 2, StringUtils.indexOf(template, "}", 0, false, 6)));
               if (formField2 == null) {
                  continue;
               }

               // A true result means the subclass has bound the view itself.
               if (this.bindCustomFieldView(rootView, itemView, elementInfo, record, formField2)) {
                  continue;
               }

               FieldType fieldType = formField2.getField().type;
               FieldType arType = FieldType.AR_FIELD;
               // AR fields load their first model through Glide into a background target. Without
               // a model, an empty URL is loaded, with the image placeholder set as the error
               // drawable.
               if (fieldType == arType) {
                  if (arType == formField2.getField().type) {
                     List arModels = formField2.getArModels();
                     ArModel arModel;
                     if (arModels != null) {
                        arModel = (ArModel)CollectionUtils.getOrNull(0, arModels);
                     } else {
                        arModel = null;
                     }

                     ZCGlideUrl url;
                     if (arModel != null) {
                        UrlRequest request = ArUrlBuilder.buildModelUrl(this.fieldFormatter, record.recordId, formField2.getField(), arModel);
                        url = ZCBaseUtilKt.toGlideUrl(request, null);
                     } else {
                        url = ZCBaseUtilKt.createGlideUrl("", null, null);
                     }

                     // The target is kept on the view's tag, so repeated binds reuse one target
                     // instead of creating a new one each time.
                     Object targetTag = itemView.getTag(R.id.image_custom_target);
                     BackgroundImageTarget target;
                     if (targetTag instanceof BackgroundImageTarget) {
                        target = (BackgroundImageTarget)targetTag;
                     } else {
                        target = new BackgroundImageTarget(itemView);
                        itemView.setTag(R.id.image_custom_target, target);
                     }

                     ((RequestBuilder)ZCBaseUtilKt.getGlideRequestManager(context).load(url).error(R.drawable.ic_imageplaceholder))
                             .into(target);
                  }
                  continue;
               }

               // The image URL is the first ", "-separated part of the display value. A null
               // display value gives "".
               String displayValue = formField2.getDisplayValue();
               String imageUrl;
               if (displayValue == null
                       || (imageUrl = (String)StringUtils.split(displayValue, new String[]{", "}, 0, 6).get(0)) == null) {
                  imageUrl = "";
               }

               ImageView imageView;
               // A FrameLayout is expected to wrap its ImageView as child 0. Any other first child
               // fails the cast.
               if (itemView instanceof FrameLayout) {
                  View child = ((FrameLayout)itemView).getChildAt(0);
                  child.getClass();
                  imageView = (ImageView)child;
               } else if (isImageView) {
                  imageView = (ImageView)itemView;
               } else {
                  imageView = null;
               }

               String cacheKey = this.getCacheKey(imageView != null ? imageView : itemView);
               // Bitmaps are cached under the field owner id joined with the URL, together with a
               // key derived from the target view.
               Bitmap cachedBitmap = ImageCache.get(StorageUtil.joinNames(formField2.getField().ownerZcId, imageUrl), cacheKey);
               // On a cache hit the bitmap is bound at once, to the inner ImageView when there is
               // one, and no load is started.
               if (cachedBitmap != null) {
                  if (imageView != null) {
                     itemView = imageView;
                  }

                  CalendarDataGuard dataGuard = this.dataGuard;
                  boolean isEmbedded = this instanceof EmbeddedLayoutBuilder;
                  ReportActions.bindCachedImage(this.context, itemView, cachedBitmap, elementInfo, record, formField2, imageUrl,
                          ListDataPositionInfo.EMPTY, dataGuard, isEmbedded);
                  continue;
               }

               // Views with no ImageView that are neither LinearLayout nor item roots are left as
               // they are on a cache miss.
               if (!(itemView instanceof LinearLayout) && !(itemView instanceof ItemSwipeHelper) && imageView == null) {
                  continue;
               }

               if (imageUrl.length() > 0 && formField2.getDisplayValue() != null) {
                  // Views tagged as custom-screen views load directly through Glide. The URL is
                  // first URL-decoded, and "${authtoken}" is replaced with the current session's
                  // token. If decoding fails, the raw URL is loaded.
                  if ((imageView != null ? imageView.getTag(R.id.customscreen_view_tag) : null) != null) {
                     String decodedUrl = imageUrl;
                     try {
                        if (false) {
                           throw (SessionException)null;
                        }

                        decodedUrl = URLDecoder.decode(imageUrl, "UTF-8");
                        if (StringUtils.contains(decodedUrl, "${authtoken}", false)) {
                           SessionManager sessionManager = SessionManager.INSTANCE;
                           UserSession session = UserSession.current;
                           session.getClass();
                           String authToken = session.authToken;
                           authToken.getClass();
                           decodedUrl = StringUtils2.replace(decodedUrl, "${authtoken}", authToken);
                        }
                     } catch (UnsupportedEncodingException encodingException) {
                        Log.e("Abstract Layout Builder", encodingException.toString());
                     } catch (SessionException sessionException) {
                        Log.e("Abstract Layout Builder", sessionException.toString());
                     }

                     ZCBaseUtilKt.getGlideRequestManager(context).load(decodedUrl).into(imageView).getClass();
                     continue;
                  }

                  ZCBaseUtil.MCImageDownloaderTaskHolder holder;
                  // Download context is attached only when startIndex is 2 and the formatter is a
                  // FieldCallback. The field path is the callback's link name, a dot, and the
                  // field's ownerZcId.
                  if (elementInfo != null && formatter != null && elementInfo.startIndex == 2 && formatter instanceof FieldCallback) {
                     holder = new ZCBaseUtil.MCImageDownloaderTaskHolder();
                     holder.typeName = elementInfo.typeName;
                     FieldCallback fieldCallback = (FieldCallback)formatter;
                     holder.fieldPath = ListUtil.concat(fieldCallback.linkName, ".", formField2.getField().ownerZcId);
                     holder.scope = fieldCallback.scope;
                  } else {
                     holder = null;
                  }

                  String ownerId = record.recordId;
                  ImageLoadTask loadTask;
                  if (imageView != null) {
                     loadTask = this.createImageLoadTask(imageUrl, imageView, ownerId, formField2, holder, cacheKey);
                  } else {
                     loadTask = this.createImageLoadTask(imageUrl, itemView, ownerId, formField2, holder, cacheKey);
                  }

                  // The load is handed to the data guard as a LOAD_IMAGE event rather than run
                  // here.
                  this.dataGuard.dispatch(EventType.LOAD_IMAGE, loadTask);
                  continue;
               }

               // With no URL, an ImageView shows a placeholder. For a barcode whose first value is
               // valid, barcode format 5 uses the QR drawable and any other format uses the
               // barcode drawable centred to fit. A barcode with no valid value is cleared. Any
               // other field type gets the themed placeholder.
               if (imageView != null) {
                  if (formField2.getField().type == FieldType.BARCODE) {
                     if (!formField2.getBarcodeValues().isEmpty() && formField2.getBarcodeValue(0).valid) {
                        Integer barcodeFormat = formField2.getField().barcodeFormat;
                        if (barcodeFormat == null || barcodeFormat.intValue() != 5) {
                           imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                           imageView.setImageDrawable(context.getDrawable(R.drawable.barcode_placeholder_png));
                           continue;
                        }

                        imageView.setImageDrawable(context.getDrawable(R.drawable.qrcode_placeholder_png));
                        continue;
                     }

                     imageView.setImageDrawable(null);
                     continue;
                  }

                  imageView.setImageDrawable(this.getPlaceholderDrawable());
                  continue;
               }

               // Without an ImageView, placeholders are set as the view's background instead. The
               // same barcode rules apply, and a barcode with no valid value clears the
               // background.
               if (formField2.getField().type == FieldType.BARCODE) {
                  if (!formField2.getBarcodeValues().isEmpty() && formField2.getBarcodeValue(0).valid) {
                     Integer barcodeFormat = formField2.getField().barcodeFormat;
                     Drawable placeholder;
                     if (barcodeFormat == null || barcodeFormat.intValue() != 5) {
                        placeholder = context.getDrawable(R.drawable.barcode_placeholder_png);
                     } else {
                        placeholder = context.getDrawable(R.drawable.qrcode_placeholder_png);
                     }

                     if (placeholder instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable)placeholder;
                        Bitmap sourceBitmap = bitmapDrawable.getBitmap();
                        sourceBitmap.getClass();
                        // Bitmap placeholders are rebuilt for the view when the utility can do so.
                        // A view-specific drawable gets its content scale set to 100.
                        BitmapDrawable viewDrawable = ZmlViewUtils.createDrawableForView(itemView, sourceBitmap);
                        if (viewDrawable != null) {
                           bitmapDrawable = viewDrawable;
                        }

                        ViewBitmapDrawable scaledDrawable;
                        if (bitmapDrawable instanceof ViewBitmapDrawable) {
                           scaledDrawable = (ViewBitmapDrawable)bitmapDrawable;
                        } else {
                           scaledDrawable = null;
                        }

                        if (scaledDrawable != null) {
                           scaledDrawable.contentScale = 100;
                        }

                        itemView.setBackground(bitmapDrawable);
                        continue;
                     }

                     itemView.setBackground(placeholder);
                     continue;
                  }

                  itemView.setBackground(null);
                  continue;
               }

               // The general placeholder follows the same rule. A bitmap is rebuilt for the view
               // when possible, and any other drawable is set as it is.
               Drawable placeholder = this.getPlaceholderDrawable();
               if (placeholder instanceof BitmapDrawable) {
                  Bitmap sourceBitmap = ((BitmapDrawable)placeholder).getBitmap();
                  sourceBitmap.getClass();
                  ViewBitmapDrawable viewDrawable = ZmlViewUtils.createDrawableForView(itemView, sourceBitmap);
                  if (viewDrawable != null) {
                     placeholder = viewDrawable;
                  }

                  itemView.setBackground(placeholder);
                  continue;
               }

               itemView.setBackground(placeholder);
            }
         }
      }
   }

   /**
    * Lets a subclass bind a field view itself. Return true to stop the default image handling for
    * that view.
    */
   public abstract boolean bindCustomFieldView(View rootView, View fieldView, XmlElementInfo elementInfo, FieldInfo record, FormField2 formField2);
}
