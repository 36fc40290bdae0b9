/*
 * Observable, parcelable holder for one attachment's title, size, URL, file path and bitmap.
 * Setters for the bound fields fire property-change notifications keyed by BR ids. A Parcel
 * round-trip writes the four strings as one array and then the bitmap, and the private constructor
 * reads them back in that same order.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

class Attachment extends BaseObservable implements Parcelable
{
    String title;
    String fileSize;
    String url;
    String filePath;
    private Bitmap image;

    Attachment()
    {
    }

    private Attachment(Parcel in)
    {
        // The array length and field order must match the four strings written in writeToParcel,
        // or values land in the wrong fields.
        String[] data = new String[4];
        in.readStringArray(data);
        this.title = data[0];
        this.fileSize = data[1];
        this.url = data[2];
        this.filePath = data[3];

        image = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator CREATOR = new Creator()
    {
        public Attachment createFromParcel(Parcel in)
        {
            return new Attachment(in);
        }

        public Attachment[] newArray(int size)
        {
            return new Attachment[size];
        }
    };

    /**
     * Formats a raw byte count as kilobytes and overwrites fileSize, so later calls see the KB
     * text and return it unchanged. Example: "2500" becomes "2.5 KB"; an unparsable value becomes
     * "-".
     */
    public String getFileSize()
    {
        if(fileSize.contains("KB"))
        {
            return fileSize;
        }
        float kbfile = -0.1f;
        try
        {
            kbfile = Float.parseFloat(fileSize)/(float)(1000);
        }
        catch (Exception e)
        {
            Utils.printErrorLog(e);
        }
        if(kbfile==-0.1f)
        {
            fileSize = "-";
        }
        else
        {
            fileSize = kbfile + " " + "KB";
        }
        return fileSize;
    }

    void setFileSize(String fileSize)
    {
        this.fileSize = fileSize;
        notifyPropertyChanged(BR.fileSize);
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public void setUrl(String url)
    {
        this.url = url;
        notifyPropertyChanged(BR.url);
    }

    /**
     * Unlike the title, size and URL setters, this sends no property-change notification.
     */
    void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public void setImage(Bitmap image)
    {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeStringArray(new String[]
                {
                        this.title,
                        this.fileSize,
                        this.url,
                        this.filePath
                });
        dest.writeParcelable(image, flags);
    }
}
