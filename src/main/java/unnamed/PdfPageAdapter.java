/*
 * Shows each page of a PDF as one row of a RecyclerView. Each bind opens that page, renders it
 * into a fresh fixed-size bitmap and puts the bitmap in an ImageView. The adapter owns the
 * renderer and closes it when detached from its RecyclerView, so later binds would hit a closed
 * renderer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfRenderer;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PdfPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Pages are 98% of the screen width, and the height is 1.414 times that width. A
     * 1080-pixel-wide screen gives 1058 by 1496 after each int truncation.
     */
    public final int pageHeight;
    public final PdfRenderer pdfRenderer;
    public final int pageWidth;

    public PdfPageAdapter(Context context, PdfRenderer pdfRenderer) {
        context.getClass();
        this.context = context;
        this.pdfRenderer = pdfRenderer;
        this.pageWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.98f);
        this.pageHeight = (int) (this.pageWidth * 1.414d);
    }

    @Override
    public int getItemCount() {
        return this.pdfRenderer.getPageCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Bitmap createBitmap;
        holder.getClass();
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // A PdfRenderer allows only one open page at a time, which is why the page is closed at
        // the end of each bind.
        PdfRenderer.Page openPage = this.pdfRenderer.openPage(position);
        openPage.getClass();
        int width = this.pageWidth;
        int height = this.pageHeight;
        // A new bitmap is created on every bind, always at the fixed size whatever the page's own
        // proportions.
        createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        createBitmap.getClass();
        // Mode 1 is PdfRenderer.RENDER_MODE_FOR_DISPLAY. With a null clip and a null transform,
        // the page is drawn over the whole bitmap.
        openPage.render(createBitmap, null, null, 1);
        ImageView imageView = imageViewHolder.imageView;
        imageView.setImageBitmap(createBitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        openPage.close();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The white background shows behind any transparent areas of the rendered page.
        gradientDrawable.setColor(Color.WHITE);
        imageView.setBackground(gradientDrawable);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.getClass();
        super.onDetachedFromRecyclerView(recyclerView);
        // Closes the renderer that getItemCount and onBindViewHolder rely on.
        this.pdfRenderer.close();
    }
}
