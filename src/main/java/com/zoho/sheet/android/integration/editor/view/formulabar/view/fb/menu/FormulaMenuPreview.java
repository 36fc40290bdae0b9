/*
 * Shows a small floating menu with delete, edit and reference-type options above a formula
 * argument span, inside a given FrameLayout. showArgOptions stores the span, measures the menu
 * once it is inflated, and places it centred over the span, held within the parent's horizontal
 * bounds; it then adds the menu to the parent. A tap on any option passes the stored span to the
 * listener and then clears the parent 50 ms later, while dismiss clears it at once. Both paths use
 * removeAllViews, so anything else held in the parent is cleared along with the menu.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.menu;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.SpanPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class FormulaMenuPreview {

    FrameLayout parent;
    View argmenu;
    /**
     * The span the menu acts on, replaced only when a new menu is shown, so clicks always report
     * the span from the latest accepted showArgOptions call.
     */
    SpanPreview span;
    ArgOptionClickListenerPreview optionClickListener;

    /**
     * Menu x and y in parent coordinates, rebuilt by determineLocation on every show.
     */
    float location[];


    public FormulaMenuPreview(FrameLayout parent, ArgOptionClickListenerPreview optionClickListener){
        this.parent = parent;
        this.optionClickListener = optionClickListener;
        // Inflated once with attachToRoot false, so the same view can be added to and removed from
        // the parent repeatedly.
        argmenu = LayoutInflater.from(parent.getContext()).inflate(R.layout.zs_formula_arg_menu_layout, parent, false);

        argmenu.findViewById(R.id.arg_option_delete).setOnClickListener(argumentMenuClickListener);
        argmenu.findViewById(R.id.arg_option_edit).setOnClickListener(argumentMenuClickListener);
        argmenu.findViewById(R.id.arg_option_ref_type).setOnClickListener(argumentMenuClickListener);

    }

    private View.OnClickListener argumentMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(v.getId() == R.id.arg_option_delete){
                optionClickListener.onDeleteClicked(span);
            }else if(v.getId() == R.id.arg_option_edit){
                optionClickListener.onEditClicked(span);
            }else if(v.getId() == R.id.arg_option_ref_type){
                optionClickListener.onReferenceClicked(span, span.getText());
            }
            // Removal is posted 50 ms later on the clicked view, so the parent is cleared only
            // after the listener call above has returned.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FormulaMenuPreview.this.parent.removeAllViews();
                }
            }, 50);

        }
    };

    public void showArgOptions(SpanPreview span, float xOffset, float width, View spanView) {
        // While the menu is still attached, another call is ignored and the first span and
        // position are kept.
        if (!argmenu.isAttachedToWindow()){
            this.span = span;

            determineLocation(xOffset, width, spanView);

            argmenu.setX(location[0]);
            argmenu.setY(location[1]);

            ZSLoggerPreview.LOGD("FormulaView","showArgOptions "+location[0]+" "+location[1]);
            parent.addView(argmenu);
        }

    }

    public void dismiss(){
        parent.removeAllViews();
    }

    private void determineLocation(float xOffset, float width, View spanView) {

        Resources resources = parent.getContext().getResources();
        final float margin_right = resources.getDimension(R.dimen.context_menu_margin_right);
        final float margin_bottom = resources.getDimension(R.dimen.context_menu_margin_bottom);

        // Measured with UNSPECIFIED specs so the menu reports its natural size before it is
        // attached and can be positioned with it.
        argmenu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        location = new float[2];
        int spanlocation[] = new int[2];
        int parentlocation[] = new int[2];
        spanlocation[0] = Math.round(xOffset);

        spanView.getLocationInWindow(parentlocation);

        // The menu's bottom edge sits margin_bottom above the top of the span view.
        location[1]= spanView.getY() - argmenu.getMeasuredHeight() - margin_bottom;

        // Centres the menu on the span, e.g. xOffset 100, width 40 and menu width 120 give 100 -
        // (120 - 40) / 2 = 60.
        location[0]= spanlocation[0] - (argmenu.getMeasuredWidth() - width)/2;

        // Holds the menu at the left margin, or shifts it left so its right edge sits margin_right
        // inside the parent's measured width.
        if(location[0] < margin_right) {
            location[0] = margin_right;
        }else if(location[0]+argmenu.getMeasuredWidth() > parent.getMeasuredWidth()){
            location[0] = parent.getMeasuredWidth() - argmenu.getMeasuredWidth() - margin_right;
        }

    }



}
