/*
 * One-argument function whose behaviour is chosen by caseIndex, fixed at construction. Each case
 * casts the argument to its own expected type and returns a value built from it, often
 * UnitValue.INSTANCE after a side effect. The cases cover divider filtering of list entries, fixed
 * Compose modifiers, retry and progress views, text formatting of map entries, a view-tree lookup,
 * a layout-node check and EXIF-based image rotation. A wrong argument type for the chosen case
 * throws ClassCastException, and most cases throw NullPointerException on null through a getClass
 * check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.core.viewtree.ViewTree;
import androidx.lifecycle.viewmodel.R;

import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.camera.ComposeCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class SwitchFunction2 implements UnaryFunction {
    /**
     * Selects which case invoke runs; any value without a case of its own runs the default divider
     * check.
     */
    public final int caseIndex;

    /**
     * This constructor always selects case 27, the padding modifier with 16 as its fourth value.
     */
    public SwitchFunction2(LayoutOwner owner) {
        this.caseIndex = 27;
    }

    public SwitchFunction2(int n) {
        this.caseIndex = n;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            // Any index without its own case lands here, for example 29 or -1, and returns true
            // only for a RelatedTarget whose key is DIVIDER.
            default: {
                ListEntry entry = (ListEntry) value;
                entry.getClass();
                return entry instanceof RelatedTarget && ((RelatedTarget) entry).key == EntryType.DIVIDER;
            }
            case 28: {
                ListEntry entry = (ListEntry) value;
                entry.getClass();
                // Exact negation of the default case: true for every entry except a DIVIDER
                // RelatedTarget.
                return !(entry instanceof RelatedTarget && ((RelatedTarget) entry).key == EntryType.DIVIDER);
            }
            case 27: {
                ((Modifier2) value).getClass();
                // Cases 27, 25, 24, 23 and 22 use the incoming modifier only for a null check and
                // return a new padding modifier on ModifierCompanion built from fixed values.
                return DragCallback.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 16.0f, 7);
            }
            case 26: {
                ((Modifier2) value).getClass();
                // Cases 26 and 21 both return the same 48-unit minimum-size modifier.
                return DpSizeBuilder.minSize(ModifierCompanion.INSTANCE, 48.0f, 0.0f, 2);
            }
            case 25: {
                ((Modifier2) value).getClass();
                return DragCallback.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 20.0f, 7);
            }
            case 24: {
                ((Modifier2) value).getClass();
                return DragCallback.padding(ModifierCompanion.INSTANCE, 0.0f, 5.0f, 0.0f, 0.0f, 13);
            }
            case 23: {
                ((Modifier2) value).getClass();
                return DragCallback.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 6.0f, 7);
            }
            case 22: {
                ((Modifier2) value).getClass();
                return DragCallback.padding(ModifierCompanion.INSTANCE, 0.0f, 2.5f, 0.0f, 0.0f, 13);
            }
            case 21: {
                ((Modifier2) value).getClass();
                return DpSizeBuilder.minSize(ModifierCompanion.INSTANCE, 48.0f, 0.0f, 2);
            }
            case 20: {
                Context context = (Context) value;
                context.getClass();
                View view = LayoutInflater.from(context)
                        .inflate(com.zoho.creator.ui.report.base.R.layout.networkerror_retry_layout, null);
                View retryLayout = view.findViewById(com.zoho.creator.ui.report.base.R.id.retryLayout);
                // Cases 20 and 19 are identical: the retry block spans the parent's width (-1 is
                // MATCH_PARENT), wraps its height (-2 is WRAP_CONTENT) and gets a transparent
                // background.
                retryLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                retryLayout.setBackgroundColor(0);
                return view;
            }
            case 19: {
                Context context = (Context) value;
                context.getClass();
                View view = LayoutInflater.from(context)
                        .inflate(com.zoho.creator.ui.report.base.R.layout.networkerror_retry_layout, null);
                View retryLayout = view.findViewById(com.zoho.creator.ui.report.base.R.id.retryLayout);
                retryLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                retryLayout.setBackgroundColor(0);
                return view;
            }
            case 18: {
                Map.Entry entry = (Map.Entry) value;
                entry.getClass();
                String key = (String) entry.getKey();
                Object entryValue = entry.getValue();
                // Formats the entry as "key : value", with Object arrays passed through
                // Arrays.toString first, so key "ids" with {1, 2} gives "ids : [1, 2]"; other
                // values use their own toString, and null prints as "null".
                StringBuilder builder = TextUtil.builderOf(key, " : ");
                if (entryValue instanceof Object[]) {
                    entryValue = Arrays.toString((Object[]) entryValue);
                }
                return builder.append(entryValue).toString();
            }
            case 17: {
                ActivationTarget target = (ActivationTarget) value;
                target.getClass();
                // Deactivates the target; the result is UnitValue.
                target.setActive(false);
                return UnitValue.INSTANCE;
            }
            case 16: {
                Result2 result = (Result2) value;
                // Returns the value itself when it is a CoroutineDispatcher and null otherwise,
                // including for null input.
                if (result instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) result;
                }
                return null;
            }
            case 15: {
                RouteRule rule = (RouteRule) value;
                rule.getClass();
                return rule.value.toString();
            }
            case 14: {
                CommandBuffer buffer = (CommandBuffer) value;
                buffer.getClass();
                // The buffer's tag must be a RequestBuilder4; its items and keys feed two entries,
                // a config action under SsoApiHelper.MODE_8 and then an API coroutine under
                // AutomationIds.ENTRY_KEY.
                RequestBuilder4 request = (RequestBuilder4) buffer.tag;
                ArrayList items = request.items;
                Set keys = request.keys;
                ConfigRequestAction configAction = new ConfigRequestAction(items, keys, buffer, null);
                buffer.addEntry(SsoApiHelper.MODE_8, configAction);
                ApiRequestCoroutine apiCoroutine = new ApiRequestCoroutine(keys, items, buffer, null, 0);
                buffer.addEntry(AutomationIds.ENTRY_KEY, apiCoroutine);
                return UnitValue.INSTANCE;
            }
            case 13: {
                ContextProvider provider = (ContextProvider) value;
                // Throws NullPointerException if the provider yields no ViewWrapper; a null view
                // inside it returns null straight away.
                View view = ((ViewWrapper) provider.consume(LocalViews.VIEW)).view;
                // Walk up the view tree to the nearest view model store owner tag.
                while (view != null) {
                    Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
                    if (tag != null) {
                        return tag;
                    }
                    ViewParent parent = ViewTree.getParentOrViewTreeDisjointParent(view);
                    // The loop stops when the parent is not a View, such as the view root, so a
                    // tree with no owner tag returns null.
                    view = parent instanceof View ? (View) parent : null;
                }
                return null;
            }
            case 12: {
                ModifierElement element = (ModifierElement) value;
                // True for every element except a ComposedElement, including null.
                return !(element instanceof ComposedElement);
            }
            case 11: {
                ApplierProps props = (ApplierProps) value;
                // Only a deactivated LayoutNode fails; any other value, even null, passes and
                // yields UnitValue.
                if (props instanceof LayoutNode && ((LayoutNode) props).deactivated) {
                    Preconditions3.throwIllegalState("Apply is called on deactivated node " + props);
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                String path = (String) value;
                int initialValue = ComposeCameraActivity.INITIAL_INT;
                path.getClass();
                int orientation;
                try {
                    // A read failure is printed and treated as orientation 0, which skips rotation
                    // entirely.
                    orientation = new ExifReader(path).readIntAttribute(0, "Orientation");
                } catch (IOException e) {
                    e.printStackTrace();
                    orientation = 0;
                }
                // Rotate the image per its EXIF orientation and write it back as JPEG.
                if (orientation != 0) {
                    Bitmap bitmap;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        // RGB_565 decodes at two bytes per pixel with no alpha channel, which the
                        // JPEG output cannot store anyway.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        bitmap = BitmapFactory.decodeFile(path, options);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        // Running out of memory while decoding also skips rotation and leaves the
                        // file as it is.
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        bitmap = BaseAuthHandler.rotate(bitmap, orientation);
                        FileOutputStream stream = null;
                        try {
                            // Writes a temporary file at JPEG quality 90, then replaces the source
                            // with it; a write failure is logged and leaves the source untouched.
                            stream = new FileOutputStream(path + ".tmp");
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                                throw new IOException("JPEG compression failed");
                            }
                            stream.flush();
                            stream.close();
                            // A false result from renameTo becomes an IOException, so the catch
                            // below deletes the temporary file.
                            if (!new File(path + ".tmp").renameTo(new File(path))) {
                                throw new IOException("Could not replace " + path);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            new File(path + ".tmp").delete();
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Recycles the rotated bitmap whether the write succeeded or failed, freeing
                    // its pixel memory.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 9: {
                Context context = (Context) value;
                context.getClass();
                // Cases 9 to 5 each return a new CustomProgressBar for the given context.
                return new CustomProgressBar(context);
            }
            case 8: {
                Context context = (Context) value;
                context.getClass();
                return new CustomProgressBar(context);
            }
            case 7: {
                Context context = (Context) value;
                context.getClass();
                return new CustomProgressBar(context);
            }
            case 6: {
                Context context = (Context) value;
                context.getClass();
                return new CustomProgressBar(context);
            }
            case 5: {
                Context context = (Context) value;
                context.getClass();
                return new CustomProgressBar(context);
            }
            case 4: {
                RegexMatchResult matchResult = (RegexMatchResult) value;
                matchResult.getClass();
                // Returns the match's range as given by getRange.
                return matchResult.getRange();
            }
            case 3: {
                Scalable scalable = (Scalable) value;
                scalable.getClass();
                // The Scalable must also be a ScalableView, or this cast throws
                // ClassCastException.
                ScalableView scalableView = (ScalableView) scalable;
                scalableView.setEnabled(true);
                scalableView.setStyle(new ColorValue2(3));
                return UnitValue.INSTANCE;
            }
            case 2: {
                ((ItemMeasureScope) value).getClass();
                return UnitValue.INSTANCE;
            }
            case 1: {
                Map.Entry entry = (Map.Entry) value;
                entry.getClass();
                String key = (String) entry.getKey();
                SerializedValue2 entryValue = (SerializedValue2) entry.getValue();
                Pattern pattern = Pattern.compile("([a-z])([A-Z])");
                key.getClass();
                // camelCase keys become lower kebab-case: "backgroundColor" becomes
                // "background-Color" and then "background-color"; a run of capitals gets one dash
                // before it, so "maxURL" ends as "max-url".
                String dashed = pattern.matcher(key).replaceAll("$1-$2");
                String name = dashed.toLowerCase(Locale.ROOT);
                String text = null;
                // JSON primitives contribute their plain text; any other value, or a primitive
                // whose text is null, falls back to toString, so a null value throws
                // NullPointerException.
                if (entryValue instanceof JsonPrimitiveBase) {
                    text = ((JsonPrimitiveBase) entryValue).getText();
                }
                if (text == null) {
                    text = entryValue.toString();
                }
                // Passes name, ": " and text to ListUtil.concat for the final string.
                return ListUtil.concat(name, ": ", text);
            }
            case 0: {
                TextLayoutInfo layoutInfo = (TextLayoutInfo) value;
                // The cast lets null through, and the input is not used further before UnitValue
                // is returned.
                return UnitValue.INSTANCE;
            }
        }
    }
}
