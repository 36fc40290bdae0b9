/*
 * Holds the four child views of one file row. They are looked up once by resource id when the
 * holder is built, so later binding reuses them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zoho.quartz.R;

public final class FileViewHolder extends androidx.recyclerview.widget.i {
    public final TextView fileNameView;
    public final TextView fileSizeView;
    public final AppCompatImageView deleteButton;
    public final View lineBarView;

    /**
     * Each cast throws ClassCastException if the view found under that id has another type;
     * lineBarView stays a plain View and accepts any view.
     */
    public FileViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.file_name);
        this.fileNameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.file_size);
        this.fileSizeView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.delete_button);
        this.deleteButton = (AppCompatImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.lineBar);
        this.lineBarView = findViewById4;
    }
}
