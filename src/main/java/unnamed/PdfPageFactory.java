/*
 * A single UnaryFunction class that serves four view callbacks of a record screen, chosen by mode.
 * Mode 0 shows the rendered PDF in a recycler. Mode 1 builds a padded container and attaches a
 * blueprint event host as its tag. Mode 2 renders that host, so it needs a layout that mode 1
 * built. Any other mode sets a text view's label and click handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.CustomRecyclerView;
import com.zoho.creator.ui.report.base.R;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class PdfPageFactory implements UnaryFunction {
    public final int mode;
    public final RecordScreenController this$0;

    public PdfPageFactory(RecordScreenController $receiver, int i) {
        this.mode = i;
        this.this$0 = $receiver;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Modes 0, 2 and default return Unit. Only mode 1 returns its built view.
                invoke((CustomRecyclerView) obj);
                return UnitValue.INSTANCE;
            case 1:
                return invoke((Context) obj);
            case 2:
                invoke((FrameLayout) obj);
                return UnitValue.INSTANCE;
            default:
                invoke((ZCCustomTextView) obj);
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Nothing happens when there is no resource, no file or the file is missing. The recycler then
     * keeps its current adapter and visibility.
     */
    public final void invoke(CustomRecyclerView it) {
        File renderedFile;
        Context context = it.getContext();
        ReportViewModel viewModel = (ReportViewModel) this.this$0.viewModelHolder.viewModel;
        Resource resource = (Resource) viewModel.renderedPdfFile.getCurrent();
        if (resource != null) {
            renderedFile = (File) resource.data;
        } else {
            renderedFile = null;
        }
        if (renderedFile != null && renderedFile.exists()) {
            PdfRenderer renderer;
            try {
                // If PdfRenderer construction fails, the descriptor is closed before the exception
                // is rethrown, so it does not leak. On success, the renderer owns it.
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(renderedFile, ParcelFileDescriptor.MODE_READ_ONLY);
                try {
                    renderer = new PdfRenderer(fd);
                } catch (IOException e) {
                    fd.close();
                    throw e;
                }
            } catch (IOException e) {
                // The IOException leaves as an unchecked throw. The declared return type only lets
                // this line be written as a throw.
                throw sneakyThrow(e);
            }
            PdfPageAdapter adapter = new PdfPageAdapter(Objects.requireNonNull(context), renderer);
            it.setAdapter(adapter);
            // A vertical layout (orientation 1) that is not reversed. Visibility 0 then makes the
            // list visible.
            it.setLayoutManager(new LinearLayoutManager(context, 1, false));
            it.setVisibility(0);
        }
    }

    public final FrameLayout invoke(Context activityContext) {
        // Density converts dp to pixels. At density 2.0, the 16 dp top margin becomes 32 px.
        float density = activityContext.getResources().getDisplayMetrics().density;
        FrameLayout layout = new FrameLayout(activityContext);
        // Width matches the parent (-1), and height wraps the content (-2).
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        layoutParams.topMargin = DiffCallbackBase.roundToInt(16 * density);
        layout.setLayoutParams(layoutParams);
        float sixteenPx = FontConfig.spacingLarge * density;
        layout.setPadding(DiffCallbackBase.roundToInt(sixteenPx), 0, DiffCallbackBase.roundToInt(sixteenPx), 0);
        // When theme details exist, the horizontal padding is replaced by 16 dp on each side.
        if (ContextExtensionsKt.findThemeDetails(activityContext) != null) {
            int px12 = DiffCallbackBase.roundToInt(16 * density);
            layout.setPadding(px12, 0, px12, 0);
        }
        // A freshly created FrameLayout has no tag, so this branch runs on every call.
        if (((BlueprintEventHost) layout.getTag()) == null) {
            Context context = activityContext;
            BlueprintEventHost $this$apply$anon$0 = new BlueprintEventHost(context, this.this$0.reportInfo, this.this$0.recordInfo, this.this$0.viewModelHolder);
            layout.setTag($this$apply$anon$0);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layoutView;
            if (ContextExtensionsKt.findThemeDetails(activityContext) != null) {
                // With attachToRoot true, inflate returns the root, so layoutView is the container
                // itself.
                layoutView = inflater.inflate(R.layout.new_theme_blueprint_layout, layout, true);
            } else {
                layoutView = inflater.inflate(R.layout.blueprint_fragment_layout, layout, true);
            }
            $this$apply$anon$0.attach(layoutView);
        }
        return layout;
    }

    public final void invoke(FrameLayout it) {
        Object tag = it.getTag();
        ((BlueprintEventHost) tag).render(new CalendarReportDrawListener(this.this$0.getComposeState().selection()));
    }

    public final void invoke(ZCCustomTextView it) {
        it.setText((String) this.this$0.getComposeState().actionLabel.getValue());
        // The listener is created in mode 0 and receives the same controller.
        it.setOnClickListener(new ActionClickListener5(this.this$0, 0));
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast at run time, so the original throwable propagates as
        // is.
        throw (T) thrown;
    }
}
