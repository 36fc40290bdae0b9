/*
 * Handles a font tag while building styled text in one of two modes, fixed by the constructor: the
 * TagStyle constructor selects variant 0 and the no-argument one selects variant 1. Variant 0
 * keeps the inherited style creation and, when options are enabled, derives a new style from the
 * tag's face, size and color attributes before delegating. Variant 1 builds its style around the
 * handler's callback and passes tags to the base class unchanged.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class FontTagHandler extends BaseTagHandler {
    // 0: applies <font> attributes; 1: builds its style from the handler's callback.
    public final int variant;

    public FontTagHandler() {
        super(1);
        this.variant = 1;
    }

    @Override
    public TagStyle createStyle() {
        switch (this.variant) {
            case 0:
                return super.createStyle();
            default:
                // options.handler must be an ActionCallback2 whose callback is a CallbackWrapper,
                // or the casts throw ClassCastException; every other style property is left null.
                CallbackWrapper wrapper = (CallbackWrapper) ((ActionCallback2) this.options.handler).callback;
                return new TagStyle(wrapper, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null);
        }
    }

    @Override
    public void applyTag(HtmlTagNode htmlTagNode, SpannableStringBuilder spannableStringBuilder, int start, int end, TagStyle textStyle, TagContext tagContext) {
        switch (this.variant) {
            case 0:
                if (this.options.enabled) {
                    String attribute = htmlTagNode.getAttribute("face");
                    String attribute2 = htmlTagNode.getAttribute("size");
                    String attribute3 = htmlTagNode.getAttribute("color");
                    TagStyle copy = textStyle.withFace(this.options.resolveFace(attribute));
                    // An attribute that is absent, or whose value findCssHandler does not
                    // recognise, leaves the style as it was; color is also skipped unless
                    // fontEnabled is set.
                    if (attribute2 != null) {
                        CssStyleHandler findCssHandler = BitmapUtil.findCssHandler("font-size", attribute2);
                        if (findCssHandler != null) {
                            copy = findCssHandler.apply(copy, this.options);
                        }
                    }
                    if (attribute3 != null && this.options.fontEnabled) {
                        CssStyleHandler findCssHandler2 = BitmapUtil.findCssHandler("color", attribute3);
                        if (findCssHandler2 != null) {
                            copy = findCssHandler2.apply(copy, this.options);
                        }
                    }
                    textStyle = copy;
                }
                super.applyTag(htmlTagNode, spannableStringBuilder, start, end, textStyle, tagContext);
                return;
            default:
                super.applyTag(htmlTagNode, spannableStringBuilder, start, end, textStyle, tagContext);
                return;
        }
    }

    public FontTagHandler(TagStyle textStyle) {
        super(textStyle);
        this.variant = 0;
    }
}
