/*
 * Shows board items in a RecyclerView. The constructor copies the state's items into the adapter's
 * own list, so count and positions come from that snapshot. onCreateViewHolder wraps a field list,
 * built by the binder's navigator from its panel and render config, in a rounded container.
 * onBindViewHolder walks each tagged view of a row, fills the view's template text with that
 * item's field values through binder.bindValue, then applies per-row text and background colours
 * looked up by adapter position through the state's loader.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zoho.creator.zml.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the navigator, state, panel and render config, and receives every bound value
     * through bindValue.
     */
    public final ActionCallback2 binder;
    /**
     * Shallow copy: later changes to the state's list do not reach the adapter.
     */
    public final ArrayList<BoardItem> items;

    public BoardAdapter(ListViewState listViewState, ActionCallback2 actionCallback2) {
        this.binder = actionCallback2;
        ArrayList<BoardItem> arrayList = new ArrayList<>();
        this.items = arrayList;
        arrayList.addAll(listViewState.items);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Only DynamicViewTracker holders are bound; any other holder is left untouched.
        if (holder instanceof DynamicViewTracker) {
            BoardItem item = this.items.get(i);
            LinkedHashMap values = item.fieldValues;
            for (View view : (ArrayList<View>) ((DynamicViewTracker) holder).taggedViews) {
                // The tag holds the raw template text with {{name}} placeholders; a tag that is
                // not a String counts as absent.
                Object namesTag = view.getTag(R.id.field_names_tag);
                String fieldNames;
                if (namesTag instanceof String) {
                    fieldNames = (String) namesTag;
                } else {
                    fieldNames = null;
                }

                Object elementTag = view.getTag(R.id.elementInstance);
                TextStateHolder element;
                if (elementTag instanceof TextStateHolder) {
                    element = (TextStateHolder) elementTag;
                } else {
                    element = null;
                }

                // A view with no element tag gets no text and no colours.
                if (element == null) {
                    Log.e("ZML Log", "Element instance is null for view: " + view);
                    continue;
                }

                if (element instanceof TemplateElement) {
                    if (fieldNames != null) {
                        // Replace every {{field}} with the item's value, or ${field} when it has none
                        StringBuilder builder = new StringBuilder();
                        int index = 0;
                        while (index < fieldNames.length()) {
                            // A pair of braces only opens a placeholder when at least one
                            // character follows it, so a trailing "{{" as in "ab{{" is copied
                            // literally. For example "Hi {{name}}!" becomes "Hi Ann!" with
                            // name=Ann, and "Hi ${name}!" when the item has no name.
                            if (index >= fieldNames.length() - 2 || fieldNames.charAt(index) != '{' || fieldNames.charAt(index + 1) != '{') {
                                builder.append(fieldNames.charAt(index));
                                index++;
                                continue;
                            }
                            int start = index + 2;
                            int end = StringUtils.indexOf(fieldNames, "}}", start, false, 4);
                            // An unclosed placeholder ends the scan, and the rest is kept
                            // verbatim, so "a {{b" stays "a {{b".
                            if (end == -1) {
                                builder.append(fieldNames.substring(index));
                                break;
                            }
                            String fieldName = fieldNames.substring(start, end);
                            String value = (String) values.get(fieldName);
                            if (value == null) {
                                value = TextUtil.concat("${", fieldName, "}");
                            }
                            builder.append(value);
                            index = end + 2;
                        }
                        // The field name is passed as null because the text is already merged.
                        this.binder.bindValue(view, element, null, builder.toString());
                    }
                } else if (element instanceof ReportSettings && fieldNames != null) {
                    // Only the first complete placeholder is used, and the text around it is
                    // ignored. bindValue gets the field name and the item's raw value, which is
                    // null when the item lacks that field; both are null when no "{{...}}" pair
                    // exists.
                    int open = StringUtils.indexOf(fieldNames, "{{", 0, false, 6);
                    int close;
                    String fieldName;
                    String value;
                    if (open != -1 && (close = StringUtils.indexOf(fieldNames, "}}", open, false, 4)) != -1) {
                        fieldName = fieldNames.substring(open + 2, close);
                        value = (String) values.get(fieldName);
                    } else {
                        fieldName = null;
                        value = null;
                    }
                    this.binder.bindValue(view, element, fieldName, value);
                }

                WebViewNavigator navigator = (WebViewNavigator) this.binder.navigator;
                WrapperAdapter loader = ((ListViewState) this.binder.state).loader;
                // Without a loader no per-row colour can be looked up, so the view keeps its bound
                // text and styles.
                if (loader == null) {
                    continue;
                }

                if (view instanceof TextView) {
                    CommonUtils textStyle;
                    if (element instanceof ReportSettings) {
                        textStyle = ((ReportSettings) element).mStatus;
                    } else {
                        textStyle = null;
                    }

                    if (textStyle instanceof DynamicReference) {
                        // The colour is looked up by the reference's name and this row's position,
                        // so each row can differ; a null result leaves the current colour.
                        Integer textColor = WrapperAdapter.getIndexedValue(loader, ((DynamicReference) textStyle).name, i);
                        if (textColor != null) {
                            int colorValue = textColor.intValue();
                            ((TextView) view).setTextColor(navigator.themeColor(colorValue));
                        }
                    }
                }

                CommonUtils backgroundStyle = element.backgroundStyle;
                DynamicReference backgroundReference;
                if (backgroundStyle instanceof DynamicReference) {
                    backgroundReference = (DynamicReference) backgroundStyle;
                } else {
                    backgroundReference = null;
                }

                if (backgroundReference != null) {
                    Integer backgroundColor = WrapperAdapter.getIndexedValue(loader, backgroundReference.name, i);
                    if (backgroundColor != null) {
                        Drawable background = view.getBackground();
                        // For a rounded background, every fill layer is recoloured in place and
                        // the drawable is invalidated so it redraws with its shape kept; the
                        // continue skips the generic applyStyle path.
                        if (background instanceof RoundedDrawable) {
                            RoundedDrawable rounded = (RoundedDrawable) background;
                            for (DrawableLayer layer : (ArrayList<DrawableLayer>) rounded.layers) {
                                if (layer instanceof FillPaintDrawable) {
                                    FillPaintDrawable fill = (FillPaintDrawable) layer;
                                    int themed = navigator.themeColor(backgroundColor);
                                    fill.fillPaint.setColor(themed);
                                    rounded.invalidateSelf();
                                }
                            }
                            continue;
                        }
                        WebViewNavigator.applyStyle(navigator, element, view, null, backgroundColor, 16);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RoundedContainer container = new RoundedContainer(Objects.requireNonNull(parent.getContext()));
        // Lets child views draw beyond the container's bounds.
        container.setClipChildren(false);
        RecyclerView recyclerView = parent instanceof RecyclerView ? (RecyclerView) parent : null;
        ViewGroup.MarginLayoutParams params;
        // Under a FlexboxLayoutManager the row gets flex params with a width fraction of 0.
        // Otherwise it is MATCH_PARENT wide (-1) and WRAP_CONTENT tall (-2).
        if ((recyclerView != null ? recyclerView.getLayoutManager() : null) instanceof FlexboxLayoutManager) {
            FlexItemParams flexParams = new FlexItemParams(-1);
            params = flexParams;
            flexParams.widthFraction = 0.0F;
        } else {
            params = new ViewGroup.MarginLayoutParams(-1, -2);
        }

        container.setLayoutParams(params);
        ActionCallback2 binder = this.binder;
        BoardPanel panel = (BoardPanel) binder.panel;
        if (panel != null) {
            // Each row gets its own field list built from the shared panel, and onBindViewHolder
            // later finds its views through the holder.
            container.addView(((WebViewNavigator) binder.navigator).createFieldList((RenderConfig2) binder.renderConfig, panel, -1, 0));
            return new DynamicViewTracker(container);
        } else {
            Logger4.report("Board item panel is null");
            return null;
        }
    }
}
