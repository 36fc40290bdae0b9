/*
 * RecyclerView adapter that shows each Uri in attachments as a thumbnail with a remove button. It
 * inflates the feedback attachment item layout and loads images with Glide.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.ArrayList;
import java.util.Objects;

public final class AttachmentAdapter extends RecyclerView.Adapter {
    public final ArrayList attachments;
    public final Context context;
    public ResponseHandler loader;

    public AttachmentAdapter(Context context) {
        context.getClass();
        this.context = context;
        this.attachments = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.attachments.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // Inflates with attachToRoot false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.feedback_attachment_item_layout, viewGroup, false);
        ImageViewHolder2 holder = new ImageViewHolder2(Objects.requireNonNull(itemView));
        ActionClickListener6 listener = new ActionClickListener6(14, this, holder);
        holder.removeButton.setOnClickListener(listener);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImageViewHolder2 customHolder = (ImageViewHolder2) holder;
        customHolder.getClass();
        // Loads the Uri at this position, center-cropped, with 8 dp corners converted to pixels
        // for the screen density, for example 16 px at density 2.
        Context context = this.context;
        ((RequestBuilder) Glide.with(context).load((Uri) this.attachments.get(i)).transform(new CenterCropTransformation(), new RoundedCorners(ZCBaseUtil.dpToPxInt(context, 8)))).into(customHolder.imageView);
    }
}
