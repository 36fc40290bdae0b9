/*
 * A click listener that stores a binder, a container, two text views, an entry, its index and two
 * helpers when it is built. On each click it hands all of them to
 * ExpandTextHelper.toggleRichTextExpansion, together with the binder's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ActionClickListener2 implements View.OnClickListener {
    public final ReportFieldViewBinder binder;
    public final LinearLayout linearContainer;
    public final ZCCustomTextView commandsText;
    public final ZCCustomTextView commandsDesc;
    public final FormField2 commandEntry;
    public final int commandIndex;
    public final XmlElementInfo ctx;
    public final FieldFormatter fmt;

    public ActionClickListener2(
            ReportFieldViewBinder binder,
            LinearLayout linearContainer,
            ZCCustomTextView commandsText,
            ZCCustomTextView commandsDesc,
            FormField2 commandEntry,
            int commandIndex,
            XmlElementInfo ctx,
            FieldFormatter fmt) {

        this.binder = binder;
        this.linearContainer = linearContainer;
        this.commandsText = commandsText;
        this.commandsDesc = commandsDesc;
        this.commandEntry = commandEntry;
        this.commandIndex = commandIndex;
        this.ctx = ctx;
        this.fmt = fmt;
    }

    @Override
    public void onClick(View view) {
        Context context = binder.context;

        ZCCustomTextView titleView =
                commandsText;
        // Calling getClass on each stored view throws a NullPointerException before the helper
        // runs if that view is null.
        titleView.getClass();

        ZCCustomTextView bodyView =
                commandsDesc;
        bodyView.getClass();

        // The literal true and the trailing null are the same on every click; only the values
        // captured in the constructor differ between listener instances.
        ExpandTextHelper.toggleRichTextExpansion(
                context,
                linearContainer,
                titleView,
                bodyView,
                commandEntry,
                true,
                commandIndex,
                ctx,
                fmt,
                null);
    }
}
