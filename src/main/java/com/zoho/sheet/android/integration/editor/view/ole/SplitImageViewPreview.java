/*
 * Draws an image object's bitmap into the view's bounds, either whole or cropped to a split
 * rectangle, with one alpha applied to everything drawn. Images of subtype 2 also get their title
 * drawn as text, sized and placed by the active sheet's zoom. The bitmap comes either from
 * setImageBitmap or from a drawable resource rasterised at the image's size times the screen
 * density, so setImageDetails must come first for the resource methods. measureSrcRect recomputes
 * the crop whenever the bitmap or the view size changes.
 */
package com.zoho.sheet.android.integration.editor.view.ole;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

//Custom View To Split the Image
public class SplitImageViewPreview extends AppCompatImageView
{
	ImagePreview image;
	Rect src, dst;
	Paint textPaint;
	Rect textbound;
	float textX, textY;
	int width, height, defTextSize;
	String rid;
	/**
	 * Layer alpha used in onDraw, from 0 to 255; the default 255 is fully opaque.
	 */
	int alpha = 255;

	Bitmap bitmap;

	public SplitImageViewPreview(Context context)
	{
		super(context);
		textbound = new Rect();
		init();
	}


	private void init()
	{
		textPaint = new Paint();
		textPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_87_percent));
		// The 14sp size in pixels, scaled by the sheet zoom each time the title is drawn.
		defTextSize = Math.round(getContext().getResources().getDimension(R.dimen.text_size_14sp));
		textPaint.setTypeface(SpreadsheetHolderPreview.getInstance().getFont("Roboto-Regular"));
	}

	/**
	 * Stores the bitmap for onDraw instead of passing it to ImageView; the superclass only draws
	 * when no bitmap is set.
	 */
	public void setImageBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		measureSrcRect();
	}

	public void setCustomResource(int resId)
	{
		Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
		// Reads the image's size from setImageDetails; with a zero or negative size nothing is
		// drawn and the old bitmap stays.
		int width = Math.round(getResources().getDisplayMetrics().density * image.getWidth());
		int height = Math.round(getResources().getDisplayMetrics().density * image.getHeight());

		if (width > 0 && height > 0)
		{
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(new Canvas(bitmap));
			measureSrcRect();
			setImageBitmap(getBitmap());
		}
	}

	public void setVectorResource(int resId)
	{
		int width = Math.round(getResources().getDisplayMetrics().density * image.getWidth());
		int height = Math.round(getResources().getDisplayMetrics().density * image.getHeight());
		ZSLoggerPreview.LOGD(SplitImageViewPreview.class.getSimpleName(), "setVectorResource " + width + " " + height);
		// A zero size would make Bitmap.createBitmap throw.
		if (width <= 0 || height <= 0)
		{
			return;
		}
		Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
		drawable.setBounds(0, 0, width, height);
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawable.draw(new Canvas(bitmap));
		measureSrcRect();
		setImageBitmap(getBitmap());
	}

	public void setImageDetails(String rid, ImagePreview image) {
		this.rid = rid;
		this.image = image;
	}

	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		// The destination always fills the whole view, so a cropped source is stretched to the
		// view size.
		dst = new Rect(0, 0, width, height);
		measureSrcRect();
	}

	public void setTransparency(int transparency){
		alpha = transparency;
	}
	RectF canvasRect = new RectF();
	@Override
	protected void onDraw(Canvas canvas)
	{
		if(bitmap == null){
			super.onDraw(canvas);
			return;
		}
		canvasRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
		// Everything drawn after this, bitmap and title text alike, is composited at the alpha set
		// through setTransparency, 0 to 255. The layer is restored at the end of this method.
		canvas.saveLayerAlpha(canvasRect, alpha);
		// A view that has not been laid out yet has zero size and skips the bitmap; a null src
		// draws the whole bitmap.
		if (width > 0 && height > 0 && bitmap != null)
		{
			canvas.drawBitmap(bitmap, src, dst, null);
		}


		// subtype 2: image carrying a title drawn as text
		if (image != null && image.getSubtype() == 2)
		{
			// Stays at 1 if the workbook lookup throws.
			float zoom =  1;
			try {
				zoom = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet().getZoom();
			} catch (WorkbookPreview.NullException e) {
				e.printStackTrace();
			}
			textPaint.setTextSize(defTextSize * zoom);
			textPaint.getTextBounds(image.getTitle(), 0, image.getTitle().length(), textbound);
			float[]  splitValues = image.getSplitValues();
			// Centres the text in the uncropped image: half the image width in pixels, minus the
			// middle of the text bounds. Half the height minus (descent + ascent) / 2 puts the
			// baseline so the glyphs sit centred, because ascent is negative.
			textX = (((image.getWidth() * SpreadsheetHolderPreview.getInstance().getDeviceDensity() * zoom) / 2) - ((textbound.left + textbound.right) / 2));
			textY = (((image.getHeight() * SpreadsheetHolderPreview.getInstance().getDeviceDensity() * zoom) / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
			// When cropped, the crop's left and top are subtracted so the text keeps its place
			// relative to the full image.
			if (src != null) {
				textX -= (splitValues[0] * SpreadsheetHolderPreview.getInstance().getDeviceDensity() * zoom);
				textY -= (splitValues[1] * SpreadsheetHolderPreview.getInstance().getDeviceDensity() * zoom);
			}
			canvas.drawText(image.getTitle(), textX, textY, textPaint);
		}
		canvas.restore();
	}

	public Paint getTextPaint()
	{
		return textPaint;
	}

	public Rect getTextbound()
	{
		return textbound;
	}

	/**
	 * The split values are left, top, right and bottom in image units. They are rescaled to bitmap
	 * pixels through percentages. For example, an image 200 by 100 with a bitmap of 600 by 300 and
	 * values 50, 20, 150, 80 gives percentages 25, 20, 75, 80 and a source rectangle of 150, 60,
	 * 450, 240.
	 */
	public void measureSrcRect()
	{
		if (image != null && bitmap != null)
		{
			float[] value = image.getSplitValues();
			// A zero right or bottom, or an unsplit image, means no crop.
			if (value[2] == 0 || value[3] == 0 || !image.isSplit())
			{
				src = null;
			}
			else
			{
				float actualWidth = bitmap.getWidth(), actualHeight = bitmap.getHeight();
				float[] factor = new float[]{(value[0] / image.getWidth()) * 100, (value[1] / image.getHeight()) * 100, (value[2] / image.getWidth()) * 100, (value[3] / image.getHeight()) * 100};
				// A copy of the split-values array returned by the image is overwritten here with
				// pixel values.
				value[0] = (factor[0] * actualWidth) / 100;
				value[1] = (factor[1] * actualHeight) / 100;
				value[2] = (factor[2] * actualWidth) / 100;
				value[3] = (factor[3] * actualHeight) / 100;
				src = new Rect((int) value[0], (int) value[1], (int) value[2], (int) value[3]);
			}
		}

		// Redraws even when image or bitmap is null.
		invalidate();
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}
}
