/*
 * Applies item styles taken from protobuf style messages onto Android views. It covers shape
 * backgrounds, fonts and text colours, image scaling and tint, compound-button and progress-bar
 * tints, separators, and the enabled and visibility state that comes from view data. Most public
 * entry points follow the same order. They turn the view data's colour into a data colour, with
 * zero treated as absent, and run the shared background routine. Then they apply the styling for
 * their view type, add a ripple when the item has a tap or long-press action, and finish with
 * applyViewData. Colours come from ThemeColorResolver, using the font provider reached through the
 * component's provider, while a separate group of helpers uses reflection on private framework
 * fields to recolour the text cursor and the scroll edge glows.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.FloatValue;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAction;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAction.ZPActionType;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAlignment;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPBorderStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPCheckBoxStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPConditionalOption;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPConditionalOption.ZPCondition;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPConditionalStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPDirection;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPFontStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPGradientStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPImageStyle.ZPImageContentType;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPShadowStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSizeAttribute;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPTextStyle;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPFontWeightType;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.provider.FontStyleProvider;
import com.zoho.desk.platform.sdk.ui.classic.customviews.SavedScrollView;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.RippleBackgroundDrawable;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.ShapeBackgroundDrawable;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ColorUtils2;
import kotlin.collections.CollectionsKt;
import unnamed.StaticVectorDrawable;
import kotlin.text.StringsKt;

/**
 * Holds only static helpers; because the class is abstract, it cannot be instantiated directly.
 */
public abstract class ViewStyleHelper {

    /**
     * Styles a PlatformImageView in this order: shared background, corner radius, placeholder
     * tint, zoom flags, font settings for the view's text, text colour, tap ripple, view data, and
     * finally the scale type on both the wrapper and its inner ImageView.
     */
    public static final void applyImageViewStyle(PlatformImageView platformImageView,
        ZPItem item,
        ComponentBase componentBase,
        ZPItemStyle zPItemStyle,
        ZPlatformViewData zPlatformViewData) {
        Typeface typeface;
        Number appValue;
        AppDataProvider appProperty;
        FontStyleProvider appProperty2;
        FontProvider fontProvider;
        List<ZPAction> actionsList;
        ImageView imageView;
        ScaleType scaleType;
        // The trailing 8 is the defaults mask; 8 & 4 is 0, so the data colour passes through to
        // the background routine unchanged.
        applyViewBackgroundStyleDefault(
            platformImageView,
            componentBase,
            zPItemStyle,
            UiUtils.nonZeroIntOrNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null),
            8
        );
        // Only the all-corners radius is read here. It is pushed only when it is positive, so a
        // value of zero or below leaves the view's current radius as it was.
        ZPItemCornerRadius cornerRadius = zPItemStyle.getCornerRadius();
        if (cornerRadius != null) {
            FloatValue all = cornerRadius.getAll();
            if (all != null) {
                float rc = all.getValue();
                if (rc > 0.0f) {
                    platformImageView.setRadius((float) 0.0f == rc ? null : Float.valueOf(rc));
                }
            }
        }
        // The placeholder tint resolves the style's tint colour id, with the data colour as an
        // extra input; the result may be null, and it is passed on as is.
        platformImageView.setPlaceHolderTintColor(
            ThemeColorResolver.resolveColor(
                zPItemStyle.getTintColorId(),
                componentBase != null && (appProperty = componentBase.provider) != null ? appProperty.fontProvider : null,
                UiUtils.nonZeroIntOrNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null)
            )
        );
        // One zoom flag drives both settings, so a zoomable image also keeps its size on zoom, and
        // a non-zoomable one keeps neither.
        platformImageView.setZoomable(zPItemStyle.getScrollStyle().getIsZoomEnabled());
        platformImageView.setRetainSizeOnZoom(zPItemStyle.getScrollStyle().getIsZoomEnabled());
        ZPTextStyle textStyle = zPItemStyle.getTextStyle();
        Integer dataColor = UiUtils.nonZeroIntOrNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null);
        String fontStyleId;
        // The chain yields null as soon as any link is missing: no component, no provider, no font
        // style provider, no text style, or no font style id. The id is then looked up in the
        // provider's fontStyles map.
        ZPFontStyle fontStyle = (componentBase == null || (appProperty = componentBase.provider) == null || (appProperty2 = appProperty.fontStyleProvider) == null || textStyle == null || (fontStyleId = textStyle.getFontStyleId()) == null) ? null : (ZPFontStyle) appProperty2.fontStyles.get(fontStyleId);
        if (fontStyle != null) {
            if (componentBase != null && (appProperty = componentBase.provider) != null && (appProperty2 = appProperty.fontStyleProvider) != null) {
                ZPFontWeightType fontWeight = fontStyle.getFontWeight();
                // Typefaces are stored per font weight, so the weight of the found font style is
                // the key into the provider's typefaces map.
                typeface = (Typeface) appProperty2.typefaces.get(fontWeight);
            } else {
                typeface = null;
            }
            if (typeface != null) {
                platformImageView.setTypeFace(typeface);
            }

            ZPFontWeightType fontWeight = fontStyle.getFontWeight();
            // The switch-map index turns the weight into a typeface style. Index 1 gives NORMAL,
            // index 2 gives BOLD, and a null weight (-1) or any other index leaves the font weight
            // untouched.
            int weightIndex = fontWeight == null ? -1 : SwitchMaps.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProtoConstants$ZPFontWeightType[fontWeight.ordinal()];
            Number valueOf = weightIndex == 1 ? Integer.valueOf(Typeface.NORMAL) : weightIndex == 2 ? Integer.valueOf(Typeface.BOLD) : null;
            if (valueOf != null) {
                platformImageView.setFontWeight(valueOf.intValue());
            }

            // A font size of 0 counts as unset. A size of 14, for example, becomes 14f and is
            // converted to pixels with the view's context before it is applied.
            Integer fontSizeValue = UiUtils.nonZeroIntOrNull(Integer.valueOf(fontStyle.getFontSize()));
            Number floatNumber = fontSizeValue == null ? null : Float.valueOf((float) fontSizeValue.intValue());
            if (floatNumber != null) {
                float textSize = floatNumber.floatValue();
                Context context = platformImageView.getContext();
                platformImageView.setFontSize(UiUtils.toPx(textSize, context));
            }
        }

        // The text colour is resolved even when no font style was found, so colour still applies
        // to plain text styles.
        String textColorId = textStyle != null ? textStyle.getTextColorId() : null;
        if (componentBase != null && (appProperty = componentBase.provider) != null) {
            fontProvider = appProperty.fontProvider;
        } else {
            fontProvider = null;
        }
        appValue = ThemeColorResolver.resolveColor(textColorId, fontProvider, dataColor);
        if (appValue != null) {
            platformImageView.setFontColor(appValue.intValue());
        }

        // Only a tap or long-press action adds a ripple, and applyRippleBackground adds one only
        // to clickable views.
        actionsList = item.getActionsList();
        applyActionRipple(platformImageView, actionsList);
        applyViewData(platformImageView, zPlatformViewData);
        // Content type to scale type: index 1 gives CENTER_INSIDE, indexes 2 and 3 give
        // CENTER_CROP, and anything else gives FIT_CENTER.
        ZPImageContentType contentType = zPItemStyle.getImageStyle().getContentType();
        switch (SwitchMaps.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPImageStyle$ZPImageContentType[contentType.ordinal()]) {
            case 1:
                scaleType = ScaleType.CENTER_INSIDE;
                break;
            case 2:
                scaleType = ScaleType.CENTER_CROP;
                break;
            case 3:
                scaleType = ScaleType.CENTER_CROP;
                break;
            default:
                scaleType = ScaleType.FIT_CENTER;
                break;
        }
        platformImageView.setScaleType(scaleType);

        // The same mapping is repeated for the inner ImageView, when one exists, so the wrapper
        // and the displayed image scale in the same way.
        imageView = platformImageView.getImageView();
        if (imageView != null) {
            switch (SwitchMaps.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPImageStyle$ZPImageContentType[contentType.ordinal()]) {
                case 1:
                    scaleType = ScaleType.CENTER_INSIDE;
                    break;
                case 2:
                    scaleType = ScaleType.CENTER_CROP;
                    break;
                case 3:
                    scaleType = ScaleType.CENTER_CROP;
                    break;
                default:
                    scaleType = ScaleType.FIT_CENTER;
                    break;
            }
            imageView.setScaleType(scaleType);
        }
    }

    /**
     * Picks the style of the first conditional option, in list order, whose condition matches
     * conditionalValue. Returns null if the value is null, no provider is reachable, the item has
     * no conditional style uid, no style is registered under that uid, or no option matches. All
     * comparisons are case-sensitive.
     */
    public static final ZPItemStyle findConditionalItemStyle(ZPItem $this$findConditionalItemStyle, ComponentBase componentBase, String conditionalValue) {
        AppDataProvider p;
        HashMap e;
        ZPConditionalStyle conditionalStyle;
        Iterable optionsList;
        if(conditionalValue != null && componentBase!=null && (p=componentBase.provider)!=null){
            String conditionalUid = $this$findConditionalItemStyle.getConditionalStyleUid();
            if(conditionalUid!=null){
                // A missing map or a uid with no registered style both leave conditionalStyle
                // null, so the item falls through to return null.
                e = p.styleModel.conditionalStyles;
                conditionalStyle=null;
                if(e!=null)
                    conditionalStyle = (ZPConditionalStyle) e.get(conditionalUid);
                if(conditionalStyle!=null && (optionsList=conditionalStyle.getOptionsList())!=null){
                    for (ZPConditionalOption zPConditionalOption: (Iterable<ZPConditionalOption>) optionsList) {
                        ZPCondition condition = zPConditionalOption.getCondition();
                        // Condition switch-map index to test: 1 equals, 2 not equals, 3 and 4
                        // starts with, 5 empty value, 6 non-empty value, 7 and 8 ends with. A null
                        // condition (-1) or any other index never matches. For example, with the
                        // value "ABC", a starts-with option "AB" matches but an equals option "AB"
                        // does not.
                        int i = condition==null ? -1 : SwitchMaps.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPConditionalOption$ZPCondition[condition.ordinal()];
                        // The nested else-if chain encodes that table, with each branch paired
                        // with its matching test. When changing the conditions, keep each index
                        // with its own comparison.
                        if(i!=1){
                            if(i!=2){
                                if(i==3 || i==4){
                                    String option = zPConditionalOption.getValue();
                                    if(StringsKt.startsWith(conditionalValue, option,false)){
                                        return zPConditionalOption.getStyle();
                                    }
                                } else if(i!=5){
                                    if(i!=6){
                                        if(i==7 || i==8){
                                            String option = zPConditionalOption.getValue();
                                            if(StringsKt.endsWith(conditionalValue, option,false)){
                                                return zPConditionalOption.getStyle();
                                            }
                                        }
                                    }else if(conditionalValue.length()>0){
                                        return zPConditionalOption.getStyle();
                                    }
                                }else if(conditionalValue.length()==0){
                                    return zPConditionalOption.getStyle();
                                }
                            }else if(!conditionalValue.equals(zPConditionalOption.getValue())){
                                return zPConditionalOption.getStyle();
                            }
                        }else if(conditionalValue.equals(zPConditionalOption.getValue())){
                            return zPConditionalOption.getStyle();
                        }
                    }
                }
            }

        }

        return null;
    }

    /**
     * Invokes setStyle exactly once. It passes the conditional style when findConditionalItemStyle
     * finds one, and otherwise the item's own style.
     */
    public static final void applyConditionalItemStyle(ZPItem $this$applyConditionalItemStyle, ComponentBase componentBase, ZPlatformViewData viewData, Function1 setStyle) {
        boolean set = false;
        ZPItemStyle conditionalStyle = findConditionalItemStyle($this$applyConditionalItemStyle, componentBase, viewData != null ? viewData.getConditionalValue() : null);
        if (conditionalStyle != null) {
            set = true;
            setStyle.invoke(conditionalStyle);
        }
        if (set) {
            return;
        }
        ZPItemStyle style = $this$applyConditionalItemStyle.getStyle();
        setStyle.invoke(style);
    }

    /**
     * Builds a two-entry state list. The first spec, -state_checked, matches any unchecked state
     * and takes uncheckedColor; the second matches checked states and takes checkedColor.
     */
    public static final ColorStateList createCheckedColorStateList(int uncheckedColor, int checkedColor) {
        return new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{uncheckedColor, checkedColor});
    }

    // Returns the first declared field found among the given names, made accessible.
    public static final Field findDeclaredField(Class<?> cls, String... names) {
        // Names are tried in order, and the first hit wins. getDeclaredField searches only fields
        // declared on that exact class, not on its superclasses. Any failure, such as a missing
        // name or refused access, is swallowed, and null comes back when no name works.
        for (String name : names) {
            try {
                Field myField = cls.getDeclaredField(name);
                myField.setAccessible(true);
                return myField;
            } catch (Throwable t) {
            }
        }
        return null;
    }

    /**
     * Recolours the selection highlight and the text cursor of an EditText. Any failure in the
     * reflection path leaves the cursor as it was.
     */
    public static final void setCursorColor(EditText editText, int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The highlight keeps the RGB of the colour but scales its alpha to 30 percent with
        // integer maths. For example, alpha 255 gives 255 * 30 / 100 = 76.
        editText.setHighlightColor(Color.argb(Color.alpha(color) * 30 / 100, red, green, blue));
        // From API 29 the public setter is used. The gradient has both stops in the same colour,
        // so it draws a solid bar one sp wide (unit 2) and as tall as the current text size.
        if (Build.VERSION.SDK_INT >= 29) {
            GradientDrawable gradientDrawable = new GradientDrawable(Orientation.BOTTOM_TOP, new int[]{color, color});
            Context context = editText.getContext();
            gradientDrawable.setSize((int) TypedValue.applyDimension(2, 1.0f, context.getResources().getDisplayMetrics()), (int) editText.getTextSize());
            editText.setTextCursorDrawable(gradientDrawable);
        } else {
            // Older platforms only expose the cursor drawable through private fields.
            try {
                Field mEditorField;
                // When mEditor is found, the cursor fields live on its value, whose runtime class
                // is searched. When mEditor is missing, the TextView class itself is searched,
                // with the EditText as the target object.
                mEditorField=findDeclaredField(TextView.class, "mEditor");
                Object editor = mEditorField!=null ? mEditorField.get(editText) : null;
                if (editor == null) {
                    editor = editText;
                }
                Class editorClass = mEditorField!=null ? editor.getClass() : TextView.class;
                // The cursor drawable resource id is read from the TextView and loaded through the
                // context. A null drawable skips all further work.
                Field mCursorDrawableResValue = findDeclaredField(TextView.class, "mCursorDrawableRes");
                if (mCursorDrawableResValue != null) {
                    int res = mCursorDrawableResValue.getInt(editText);
                    Drawable drawable2 = editText.getContext().getDrawable(res);
                    if (drawable2 != null) {
                        // Vector drawables are tinted with a tint list and other drawables with a
                        // single tint colour; the result is the same colour in each case.
                        if (drawable2 instanceof StaticVectorDrawable) {
                            StaticVectorDrawable staticVectorDrawable = (StaticVectorDrawable)drawable2;
                            staticVectorDrawable.setTintList(ColorStateList.valueOf(color));
                        } else if (drawable2 instanceof VectorDrawable) {
                            VectorDrawable vectorDrawable = (VectorDrawable)drawable2;
                            vectorDrawable.setTintList(ColorStateList.valueOf(color));
                        } else {
                            drawable2.setTint(color);
                        }
                        // API 28 holds a single cursor drawable in mDrawableForCursor. Older
                        // levels hold a two-element array, looked up first as mCursorDrawable and
                        // then as mDrawableForCursor, and both slots get the same tinted drawable.
                        if (Build.VERSION.SDK_INT >= 28) {
                            Field drawableField = findDeclaredField(editorClass, "mDrawableForCursor");
                            if (drawableField != null) {
                                drawableField.set(editor, drawable2);
                            }
                        } else {
                            Field fromDrawable = findDeclaredField(editorClass, "mCursorDrawable", "mDrawableForCursor");
                            if (fromDrawable != null) {
                                fromDrawable.set(editor, new Drawable[]{drawable2, drawable2});
                            }
                        }
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Installs a ColorEdgeEffectFactory with the resolved glow colour. No data colour is used. A
     * null id or a colour that cannot be resolved leaves the RecyclerView's current factory in
     * place.
     */
    public static final void applyEdgeEffectColor(RecyclerView $this$applyEdgeEffectColor, String edgeGlowColorId, Context context, FontProvider fontProvider) {
        if (edgeGlowColorId != null) {
            Integer color = ThemeColorResolver.resolveColor(edgeGlowColorId, fontProvider, null);
            if (color != null) {
                int colorInt = color.intValue();
                $this$applyEdgeEffectColor.setEdgeEffectFactory(new ColorEdgeEffectFactory(colorInt));
            }
        }
    }

    /**
     * Recolours the top and bottom glow effects that NestedScrollView keeps in private fields.
     * When a field holds no EdgeEffect, a new one is created and written back if the field exists.
     * The first exception ends the method silently, so a failure on the top glow also skips the
     * bottom glow.
     */
    public static final void setEdgeGlowColor(SavedScrollView savedScrollView, int edgeGlowColor) {
        Field mEdgeGlowTopField;
        Field mEdgeGlowBottomField;
        try {
            mEdgeGlowTopField = findDeclaredField(NestedScrollView.class, "mEdgeGlowTop");
            mEdgeGlowBottomField = findDeclaredField(NestedScrollView.class, "mEdgeGlowBottom");
            Field field3 = mEdgeGlowTopField;
            Object topEdgeGlowObj = mEdgeGlowTopField!=null ? field3.get(savedScrollView) : null;
            EdgeEffect topEdgeGlow = topEdgeGlowObj instanceof EdgeEffect? (EdgeEffect) topEdgeGlowObj:null;
            if(topEdgeGlow==null){
                topEdgeGlow = new EdgeEffect(savedScrollView.getContext());
                if(field3!=null){
                    field3.set(savedScrollView, topEdgeGlow);
                }
            }
            topEdgeGlow.setColor(edgeGlowColor);

            Field field4 = mEdgeGlowBottomField;
            Object bottomEdgeGlowObj = mEdgeGlowBottomField!=null ? field4.get(savedScrollView) : null;
            EdgeEffect bottomEdgeGlow = bottomEdgeGlowObj instanceof EdgeEffect? (EdgeEffect) bottomEdgeGlowObj:null;
            if(bottomEdgeGlow==null){
                bottomEdgeGlow = new EdgeEffect(savedScrollView.getContext());
                if(field4!=null){
                    field4.set(savedScrollView, bottomEdgeGlow);
                }
            }
            bottomEdgeGlow.setColor(edgeGlowColor);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only clickable views whose background is not already a RippleDrawable are wrapped. The
     * current background, which may be null, is kept inside a gray ripple. The single empty state
     * set matches every state, so the ripple colour never changes.
     */
    public static final void applyRippleBackground(View view) {
        Drawable background = view.getBackground();
        if (view.isClickable() && !(background instanceof RippleDrawable)) {
            ColorStateList list = new ColorStateList(new int[][]{new int[0]}, new int[]{Color.GRAY});
            view.setBackground(new RippleBackgroundDrawable(list, background));
        }
    }

    /**
     * A null list does nothing. Any tap or longPress action, wherever it sits in the list, is
     * enough to request the ripple, and the loop stops at the first one.
     */
    public static final void applyActionRipple(View view, List<ZPAction> list) {
        if (list != null) {
            ZPAction tapAction = null;
            for (ZPAction action : list) {
                ZPActionType actionType = action.getUiActionType();
                if (CollectionsKt.listOf(new ZPActionType[]{ZPActionType.tap, ZPActionType.longPress}).contains(actionType)) {
                    tapAction = action;
                    break;
                }
            }
            if (tapAction != null) {
                applyRippleBackground(view);
            }
        }
    }

    /**
     * A dot separator gets a plain rounded GradientDrawable in the background colour. This skips
     * the shared background routine, so it has no border, no gradient and no style hide flag.
     * Every other separator type, including a null type, uses the shared routine. The container
     * receives the view data in every case, but the separator itself receives it only in the dot
     * branch.
     */
    public static final void applySeparatorStyle(View separatorView, ViewGroup container, ZPItem item, ClassicConfig config,
        ZPItemStyle style, ZPlatformViewData viewData) {
        float value;
        AppDataProvider appProperty2;
        Integer dataColor = UiUtils.nonZeroIntOrNull(viewData != null ? Integer.valueOf(viewData.getDataColor()) : null);
        ZPItemStyle.ZPSeparatorType separatorType = style.getSeparatorType();
        if (separatorType != null) {
            switch (separatorType) {
                case dot:
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    Number bgColorValue = ThemeColorResolver.resolveColor(style.getBgColorId(), config!= null && (appProperty2=config.provider)!=null ? appProperty2.fontProvider : null, dataColor);
                    if (bgColorValue != null) {
                        gradientDrawable.setColor(bgColorValue.intValue());
                    }
                    // The corner radius is the larger of the item's height and width, converted to
                    // pixels. A 6 by 4 item, for example, gets a radius of 6 units, which is
                    // enough to fully round a shape of that size.
                    value = Math.max(item.getItemSizeAttribute().getHeight().getValue(), item.getItemSizeAttribute().getWidth().getValue());
                    Context context = separatorView.getContext();
                    gradientDrawable.setCornerRadius(UiUtils.toPx(value, context));
                    separatorView.setBackground(gradientDrawable);
                    applyViewData(separatorView, viewData);
                    break;
                default:
                    applyViewBackgroundStyleDefault(separatorView, config, style, dataColor, 8);
                    break;
            }
        } else {
            applyViewBackgroundStyleDefault(separatorView, config, style, dataColor, 8);
        }
        applyViewData(container, viewData);
    }

    /**
     * Builds or updates a ShapeBackgroundDrawable from the style's gradient, corner radii, border
     * and background colour, then applies the style's hide flag. It reuses the view's current
     * background when that is a ShapeBackgroundDrawable. Each part is either applied through
     * UiUtils.updateDrawable with a callback holding its values, or reset on the reused drawable,
     * so settings from an earlier call do not remain.
     */
    public static final void applyViewBackgroundStyle(View $this$applyViewBackgroundStyle, ComponentBase componentBase, ZPItemStyle zPItemStyle, Integer dataColor, boolean ignoreBlackListedStyleElements) {
        ShapeBackgroundDrawable shapeDrawable;
        Number bgColorValue;
        GradientDrawable.Orientation orientation;
        boolean booleanValue2;
        boolean booleanValue3;
        boolean booleanValue5;
        boolean booleanValue6;
        // Starts as View.GONE (8). It becomes VISIBLE below unless the style sets its hide flag.
        int i=8;
        FontProvider appProperty = null;
        if(componentBase != null){
            AppDataProvider provider = componentBase.provider;
            if(provider != null)
                appProperty = provider.fontProvider;
        }
        Drawable background = $this$applyViewBackgroundStyle.getBackground();
        shapeDrawable = background instanceof ShapeBackgroundDrawable ? (ShapeBackgroundDrawable) background : null;
        ZPGradientStyle gradientStyleObj = zPItemStyle.getGradientStyle();
        booleanValue2 = false;
        // A non-empty colour id list replaces the drawable with a new gradient one, which drops
        // any reused drawable. A vertical direction gives TOP_BOTTOM and any other direction gives
        // LEFT_RIGHT. Ids that fail to resolve are skipped, so ids a and b with b unresolved give
        // a single-colour array.
        if(gradientStyleObj!=null){
            List<String> colorIdList = gradientStyleObj.getColorIdList();
            if(!colorIdList.isEmpty()){
                ArrayList array = new ArrayList<Integer>();
                for(String id:colorIdList){
                    bgColorValue=ThemeColorResolver.resolveColor(id, appProperty, dataColor);
                    if(bgColorValue!=null){
                        array.add(Integer.valueOf(bgColorValue.intValue()));
                    }
                }
                int[] colors = CollectionsKt.toIntArray(array);
                if(colors != null){
                    if(gradientStyleObj.getDirection() == ZPDirection.vertical){
                        orientation = Orientation.TOP_BOTTOM;
                    }else{
                        orientation = Orientation.LEFT_RIGHT;
                    }
                    shapeDrawable = new ShapeBackgroundDrawable(orientation, colors);
                    booleanValue2 = true;
                }
            }
        }
        // With no gradient built, the gradient colours of a reused drawable are cleared.
        if(!booleanValue2 && shapeDrawable != null)
            shapeDrawable.setColors(null);

        // The all-corners value takes precedence. Per-corner values are read only when all is not
        // set.
        ZPItemCornerRadius cornerRadiusObj = zPItemStyle.getCornerRadius();
        booleanValue3 = false;
        if(cornerRadiusObj != null){
            cornerRadiusObj = cornerRadiusObj.hasAll() ? cornerRadiusObj : null;
            if(cornerRadiusObj != null){
                shapeDrawable=UiUtils.updateDrawable(
                    shapeDrawable,
                    new CornerRadiusCallback(
                        $this$applyViewBackgroundStyle,
                        cornerRadiusObj,
                        zPItemStyle,
                        appProperty,
                        dataColor
                    )
                );
                booleanValue3 = true;
            }
        }

        // Per-corner radii go through CornerRadiiCallback when at least one corner is set.
        // Otherwise a reused drawable is reset to a zero radius and to eight zero radii, one x and
        // one y value for each of the four corners.
        if(!booleanValue3){
            cornerRadiusObj = zPItemStyle.getCornerRadius();
            boolean hasAnyCorner = cornerRadiusObj != null && (cornerRadiusObj.hasTopRight() || cornerRadiusObj.hasTopLeft() || cornerRadiusObj.hasBottomLeft() || cornerRadiusObj.hasBottomRight());
            if(hasAnyCorner){
                shapeDrawable=UiUtils.updateDrawable(shapeDrawable, new CornerRadiiCallback($this$applyViewBackgroundStyle, zPItemStyle, appProperty, dataColor));
            }else if(shapeDrawable != null){
                shapeDrawable.setCornerRadius(0.0f);
                shapeDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
            }
        }

        ZPBorderStyle ZPBorderStyleObj = zPItemStyle.getBorderStyle();
        // When this flag is set, the border is dropped. Both default wrappers below pass false.
        if(ignoreBlackListedStyleElements){
            ZPBorderStyleObj = null;
        }

        booleanValue5=false;
        if(ZPBorderStyleObj!=null){
            // A border width of 0 counts as no border, and a reused drawable then gets a stroke of
            // width 0.
            bgColorValue = UiUtils.nonZeroFloatOrNull(ZPBorderStyleObj.getBorderWidth());
            if(bgColorValue!=null){
                float borderWidth = bgColorValue.floatValue();
                shapeDrawable = UiUtils.updateDrawable(shapeDrawable, new BorderStrokeCallback(borderWidth, $this$applyViewBackgroundStyle, ZPBorderStyleObj, zPItemStyle, appProperty, dataColor));
                booleanValue5 = true;
            }
        }

        if(!booleanValue5 && shapeDrawable!=null){
            shapeDrawable.setStroke(0, 0);
        }

        // With no resolvable background colour and no gradient style, a reused drawable is made
        // transparent. When a gradient style exists, its colours are left visible instead.
        bgColorValue = ThemeColorResolver.resolveColor(zPItemStyle.getBgColorId(), appProperty, dataColor);
        if(bgColorValue!=null){
            int colorValue = bgColorValue.intValue();
            shapeDrawable = UiUtils.updateDrawable(shapeDrawable, new BackgroundColorCallback(colorValue));
            booleanValue6 = true;
        }else{
            booleanValue6=false;
        }
        if(!booleanValue6 && !zPItemStyle.hasGradientStyle() && shapeDrawable != null)
            shapeDrawable.setColor(Color.TRANSPARENT);

        // If no part applied and the view had no shape background, the background is left
        // untouched.
        if(shapeDrawable != null)
            $this$applyViewBackgroundStyle.setBackground(shapeDrawable);
        // An INVISIBLE view keeps its visibility. Otherwise the style's hide flag chooses between
        // GONE and VISIBLE.
        if($this$applyViewBackgroundStyle.getVisibility()==View.INVISIBLE)
            return;
        if(!zPItemStyle.getIsHide())
            i=View.VISIBLE;
        $this$applyViewBackgroundStyle.setVisibility(i);
    }

    /**
     * Styles a ViewGroup: background, then shadow handling, then the ripple for tap actions and
     * the view data.
     */
    public static final void applyGroupStyle(ViewGroup $this$applyGroupStyle, ZPItem item, ComponentBase componentBase, ZPItemStyle zPItemStyle, ZPlatformViewData zPlatformViewData) {
        int shadowRadius;
        applyGroupBackgroundStyleDefault($this$applyGroupStyle, componentBase, zPItemStyle, UiUtils.nonZeroIntOrNull(zPlatformViewData != null ? Integer.valueOf(zPlatformViewData.getDataColor()) : null), 8);
        ZPShadowStyle shadowStyle = zPItemStyle.getShadowStyle();
        ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
        // Only a shadow offset height above 2 turns on the card-like treatment. Margins come from
        // the size attributes, padding is cleared, a ripple is applied, and the elevation is the
        // shadow radius in dp (unit 1). For example, a radius of 4 at density 2 gives 8 px.
        if (shadowStyle.getOffset().getHeight() > 2) {
            ViewLayoutUtils.applyMargins((View) $this$applyGroupStyle, itemSizeAttribute);
            $this$applyGroupStyle.setPadding(0, 0, 0, 0);
            applyRippleBackground($this$applyGroupStyle);
            shadowRadius = shadowStyle.getShadowRadius();
            Context context = $this$applyGroupStyle.getContext();
            $this$applyGroupStyle.setElevation(TypedValue.applyDimension(1, shadowRadius, context.getResources().getDisplayMetrics()));
        }
        List<ZPAction> actionsList = item.getActionsList();
        applyActionRipple($this$applyGroupStyle, actionsList);
        applyViewData($this$applyGroupStyle, zPlatformViewData);
    }

    /**
     * Styles a checkbox or switch. Enablement follows the text style's editable flag. Colours are
     * resolved without the data colour.
     */
    public static final void applyCompoundButtonStyle(CompoundButton compoundButton, ClassicConfig config, ZPItemStyle style, ZPlatformViewData viewData) {
        int color;
        compoundButton.setEnabled(style.getTextStyle().getIsEditable());
        FontProvider appProperty=null;
        if(config != null){
            AppDataProvider provider = config.provider;
            if(provider != null)
                appProperty = provider.fontProvider;
        }
        // For the switchButton type the view is cast to SwitchCompat, so callers must pass one for
        // that type. The track uses light gray when unchecked and the background colour when
        // checked, while the thumb uses -1 when unchecked and the tint colour when checked.
        if(style.getCheckBoxStyle().getCheckBoxType()==ZPCheckBoxStyle.ZPCheckBoxType.switchButton){
            SwitchCompat switchCompat = (SwitchCompat)compoundButton;
            String bgColorId = style.getBgColorId();
            if(bgColorId != null){
                Number bgColorValue = ThemeColorResolver.resolveColor(bgColorId, appProperty, null);
                if(bgColorValue != null){
                    color = bgColorValue.intValue();
                    switchCompat.setTrackTintList(createCheckedColorStateList(Color.LTGRAY, color));
                }
            }

            String tintColorId = style.getTintColorId();
            if(tintColorId != null){
                Number tintColorValue = ThemeColorResolver.resolveColor(tintColorId, appProperty, null);
                if(tintColorValue != null){
                    color = tintColorValue.intValue();
                    switchCompat.setThumbTintList(createCheckedColorStateList(-1, color));
                }
            }
        }else{
            // Other check box types tint only the button: gray when unchecked and the tint colour
            // when checked.
            String tintColorId = style.getTintColorId();
            if(tintColorId != null){
                Number tintColorValue = ThemeColorResolver.resolveColor(tintColorId, appProperty, null);
                if(tintColorValue != null){
                    color = tintColorValue.intValue();
                    compoundButton.setButtonTintList(createCheckedColorStateList(Color.GRAY, color));
                }
            }
        }
        // The shared background runs for its visibility handling. The background resource set
        // right after it then replaces any shape drawable with transparent, so the two calls must
        // stay in this order.
        applyViewBackgroundStyleDefault(compoundButton, config, style, UiUtils.nonZeroIntOrNull(viewData != null ? Integer.valueOf(viewData.getDataColor()) : null), 8);
        compoundButton.setBackgroundResource(android.R.color.transparent);
        applyViewData(compoundButton, viewData);
    }

    /**
     * Styles a tinted image. The tint is applied both as an SRC_IN colour filter and as an image
     * tint list. A missing tint clears only the colour filter and leaves any earlier tint list in
     * place.
     */
    public static final void applyImageTintStyle(ImageView imageView, ZPItem item, ClassicConfig config, ZPItemStyle style, ZPlatformViewData viewData) {
        boolean selColor;
        List<ZPAction> actionsList;
        AppDataProvider provider;
        selColor=false;
        applyViewBackgroundStyleDefault(imageView, config, style, UiUtils.nonZeroIntOrNull(viewData != null ? Integer.valueOf(viewData.getDataColor()) : null), 8);
        String tintColorId = style.getTintColorId();
        FontProvider appProperty = config != null && (provider = config.provider) != null ? provider.fontProvider : null;
        Number tintColorValue = ThemeColorResolver.resolveColor(tintColorId, appProperty, UiUtils.nonZeroIntOrNull(viewData != null ? Integer.valueOf(viewData.getDataColor()) : null));
        if(tintColorValue != null){
            int colorValue = tintColorValue.intValue();
            imageView.setColorFilter(colorValue, PorterDuff.Mode.SRC_IN);
            imageView.setImageTintList(ColorStateList.valueOf(colorValue));
            selColor = true;
        }

        if(!selColor)
            imageView.clearColorFilter();
        applyViewData(imageView, viewData);

        String bgColorId = style.getBgColorId();
        // The ripple check needs a background id that UiUtils.colorOrNull can parse directly;
        // theme resolution is not used for this check.
        if(bgColorId!=null && UiUtils.colorOrNull(bgColorId) != null){
            actionsList = item.getActionsList();
            applyActionRipple(imageView, actionsList);
        }
    }


    /**
     * When the boolean flag is true, only the shared background routine runs and no indeterminate
     * tint is set. When it is false, the background colour becomes the indeterminate tint and the
     * view's background is not touched. View data applies in both cases.
     */
    public static final void applyProgressBarStyle(ProgressBar progressBar,
        ZPItem item,
        ClassicConfig config,
        ZPItemStyle style,
        ZPlatformViewData viewData,
        boolean skipBackground) {
        int color;
        FontProvider appProperty=null;
        Integer dataColor = UiUtils.nonZeroIntOrNull(viewData != null ? Integer.valueOf(viewData.getDataColor()) : null);
        if (skipBackground) {
            applyViewBackgroundStyleDefault(progressBar, config, style, dataColor, 8);
        } else {
            String bgColorId = style.getBgColorId();
            if(config!=null){
                AppDataProvider provider = config.provider;
                if(provider!=null){
                    appProperty = provider.fontProvider;
                }
            }
            Number bgColorValue = ThemeColorResolver.resolveColor(bgColorId, appProperty, dataColor);
            if(bgColorValue != null){
                color = bgColorValue.intValue();
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            }
        }
        applyViewData(progressBar, viewData);
    }


    /**
     * Styles a TextView in this order: text style, shared background, ripple for tap actions, then
     * view data. The same data colour is computed for both style calls.
     */
    public static final void applyTextViewItemStyle(TextView $this$applyTextViewItemStyle, ZPItem item, ClassicConfig config, ZPItemStyle style, ZPlatformViewData viewData) {
        ZPTextStyle textStyle = style.getTextStyle();
        applyTextStyle($this$applyTextViewItemStyle, config, textStyle, UiUtils.nonZeroIntOrNull(viewData != null ? Integer.valueOf(viewData.getDataColor()) : null));
        applyViewBackgroundStyleDefault($this$applyTextViewItemStyle, config, style, UiUtils.nonZeroIntOrNull(viewData != null ? Integer.valueOf(viewData.getDataColor()) : null), 8);
        List<ZPAction> actionsList = item.getActionsList();
        applyActionRipple($this$applyTextViewItemStyle, actionsList);
        applyViewData($this$applyTextViewItemStyle, viewData);
    }

    /**
     * Builds a standalone drawable sized from the item. A zero width defaults to 48 units through
     * DimensionUtils.toPixels, and a zero height defaults to 2. The height is truncated to an int
     * before conversion, so 1.5 becomes 1. The colour is resolved without a data colour.
     */
    public static final GradientDrawable createItemDrawable(ZPItem item, Context context, ComponentBase componentBase) {
        AppDataProvider provider;
        GradientDrawable drawable = new GradientDrawable();
        Float widthValue = UiUtils.nonZeroFloatOrNull(item.getItemSizeAttribute().getWidth().getValue());
        int width = DimensionUtils.toPixels(context, widthValue != null ? (int) widthValue.floatValue() : 48);
        Float heightValue = UiUtils.nonZeroFloatOrNull(item.getItemSizeAttribute().getHeight().getValue());
        drawable.setSize(width, UiUtils.toPxInt(Integer.valueOf((int) (heightValue != null ? heightValue.floatValue() : 2.0f)), context).intValue());
        Number bgColorValue = ThemeColorResolver.resolveColor(item.getStyle().getBgColorId(), componentBase!=null && (provider = componentBase.provider)!=null ? provider.fontProvider : null, null);
        if (bgColorValue != null) {
            drawable.setColor(bgColorValue.intValue());
        }
        // The radius comes from the all-corners value, and zero counts as unset. It is applied in
        // dp (unit 1), so 4 at density 2 gives a radius of 8 px.
        Number radius2 = UiUtils.nonZeroFloatOrNull(item.getStyle().getCornerRadius().getAll().getValue());
        if (radius2 != null) {
            drawable.setCornerRadius(TypedValue.applyDimension(1, radius2.floatValue(), context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    /**
     * Bit 4 of the mask drops the data colour. A mask of 8 keeps it, while 4 or 12 drop it.
     * Black-listed style elements are never ignored on this path.
     */
    public static void applyViewBackgroundStyleDefault(View view, ComponentBase componentBase, ZPItemStyle itemStyle, Integer dataColor, int defaultsMask) {
        applyViewBackgroundStyle(view, componentBase, itemStyle, (defaultsMask & 4) != 0 ? null : dataColor, false);
    }

    /**
     * Same rule as the view variant: bit 4 of the mask clears the data colour before the shared
     * background routine runs.
     */
    public static void applyGroupBackgroundStyleDefault(ViewGroup viewGroup, ComponentBase componentBase, ZPItemStyle style, Integer dataColor, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            dataColor = null;
        }
        applyViewBackgroundStyle(viewGroup, componentBase, style, dataColor, false);
    }

    /**
     * Applies a text style to a TextView: typeface, weight, size, colour, gravity, max lines and
     * line spacing. Font settings apply only when a font style is registered under the text
     * style's id, but colour, gravity, max lines and spacing always apply.
     */
    public static final void applyTextStyle(TextView $this$applyTextStyle, ComponentBase component, ZPTextStyle textStyle, Integer viewDataColor) {
        AppDataProvider appDataProvider;
        FontProvider appProperty=null;
        FontStyleProvider appProperty2;
        if(component!=null && (appDataProvider = component.provider)!=null){
            appProperty2 = appDataProvider.fontStyleProvider;
        }else{
            appProperty2 = null;
        }
        String stringProperty;
        ZPFontStyle fontStyle=null;
        if(appProperty2!=null && (stringProperty = textStyle.getFontStyleId()) !=null)
            fontStyle=(ZPFontStyle)appProperty2.fontStyles.get(stringProperty);

        int valueInt = -1;
        if(fontStyle!=null){
            Typeface typeface=null;
            if(component != null){
                AppDataProvider appProperty3 = component.provider;
                if(appProperty3 != null){
                    FontStyleProvider provider = appProperty3.fontStyleProvider;
                    if(provider != null){
                        ZPFontWeightType weight = fontStyle.getFontWeight();
                        typeface = (Typeface) provider.typefaces.get(weight);
                    }
                }
            }
            if(typeface!=null)
                $this$applyTextStyle.setTypeface(typeface);

            ZPFontWeightType fontWeight = fontStyle.getFontWeight();
            int weightIndex = fontWeight == null ? -1 : SwitchMaps.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProtoConstants$ZPFontWeightType[fontWeight.ordinal()];
            // Switch-map index 1 gives NORMAL and index 2 gives BOLD. The style is derived from
            // the typeface currently set, so it builds on the typeface chosen just above.
            Number typefaceStyle = weightIndex == 1 ? Integer.valueOf(Typeface.NORMAL) : weightIndex == 2 ? Integer.valueOf(Typeface.BOLD) : null;
            if(typefaceStyle != null){
                $this$applyTextStyle.setTypeface($this$applyTextStyle.getTypeface(), typefaceStyle.intValue());
            }

            // A size of 0 counts as unset. Other sizes are applied in sp (unit 2), so 14 stays 14
            // sp and scales with the user's font setting.
            Integer fontSize = UiUtils.nonZeroIntOrNull(Integer.valueOf(fontStyle.getFontSize()));
            if(fontSize != null){
                float textSize = (float) fontSize.intValue();
                $this$applyTextStyle.setTextSize(2, textSize);
            }
        }

        String textColorId = textStyle.getTextColorId();
        if(component!= null){
            AppDataProvider provider2 = component.provider;
            if(provider2 != null){
                appProperty = provider2.fontProvider;
            }
        }
        // The hint colour is derived from the same resolved colour, with an alpha argument of 76.
        // A colour that cannot be resolved leaves both the text and hint colours unchanged.
        Number textColor = ThemeColorResolver.resolveColor(textColorId, appProperty, viewDataColor);
        if(textColor != null){
            int colorValue = textColor.intValue();
            $this$applyTextStyle.setTextColor(colorValue);
            $this$applyTextStyle.setHintTextColor(ColorUtils2.withAlpha(colorValue, 76));
        }

        // valueInt stays -1 for a null alignment, which falls to the default START gravity.
        ZPAlignment alignment = textStyle.getAlignment();
        if(alignment != null){
            valueInt = SwitchMaps.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPAlignment[alignment.ordinal()];
        }

        int gravity;
        // Alignment index to gravity: 2 gives END, 3 gives TOP, 4, 5 and 6 give the literal
        // gravities shown, and -1 or any unmapped index gives START.
        switch(valueInt){
            case 2:
                gravity = Gravity.END;
                break;
            case 3:
                gravity = Gravity.TOP;
                break;
            case 4:
                gravity = 80;
                break;
            case 5:
                gravity = 17;
                break;
            case 6:
                gravity = 0;
                break;
            default:
                gravity = Gravity.START;
        }
        $this$applyTextStyle.setGravity(gravity);

        // Zero max lines counts as unset. The setter is called only when the value differs, which
        // skips a call that would request a layout even though nothing changed.
        Integer maxLines = UiUtils.nonZeroIntOrNull(Integer.valueOf(textStyle.getMaxLines()));
        if(maxLines != null){
            int maxLines2 = maxLines.intValue();
            if($this$applyTextStyle.getMaxLines() != maxLines2){
                $this$applyTextStyle.setMaxLines(maxLines2);
            }
        }

        // Line spacing is always applied, as extra pixels with a multiplier of 1.0, so a value of
        // 0 removes any earlier extra spacing.
        float lineSpacing = textStyle.getLineSpacing();
        Context context = $this$applyTextStyle.getContext();
        $this$applyTextStyle.setLineSpacing(UiUtils.toPx(lineSpacing, context), 1.0f);
    }


    /**
     * Null view data leaves the view untouched. Otherwise enablement is always set, and visibility
     * becomes GONE or VISIBLE unless the view is INVISIBLE. Because the public routines call this
     * last, a non-null view data's hide flag overrides the GONE that the style's hide flag set
     * earlier.
     */
    public static final void applyViewData(View view, ZPlatformViewData viewData) {
        if (viewData != null) {
            view.setEnabled(viewData.isEnabled());
            if (view.getVisibility() == View.INVISIBLE) {
                return;
            }
            view.setVisibility(viewData.isHide() ? View.GONE : View.VISIBLE);
        }
    }
}
