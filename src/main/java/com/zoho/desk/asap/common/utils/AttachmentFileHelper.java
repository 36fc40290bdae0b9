/*
 * Manages attachment files in a folder named zoho_desk_asap_attachments inside the app's internal
 * files directory. It builds paths into that folder, names an export zip from the app label and
 * the current time, copies a stored file out to a content Uri, and saves an incoming stream into
 * the folder. Both copy methods swallow every exception and close their streams in finally blocks,
 * so callers get no signal that a copy failed.
 */
package com.zoho.desk.asap.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class for handling ASAP attachments
 *
 */
@SuppressWarnings("all")
public final class AttachmentFileHelper {

    public final Context context;

    public AttachmentFileHelper(Context context) {
        this.context = context;
    }

    public final String getAttachmentFilePath(String guid, String fileName) {
        // A guid of abc and a file name of report.pdf give <files
        // dir>/zoho_desk_asap_attachments/abc_report.pdf; saveStreamToFile instead names its file
        // by the guid alone.
        return getAttachmentsDirPath() + File.separator + joinWithUnderscore(guid, fileName);
    }

    public static String joinWithUnderscore(String a, String b) {
        return a + "_" + b;
    }

    public final String getAttachmentsDirPath() {
        return context.getFilesDir().toString() + File.separator + "zoho_desk_asap_attachments";
    }

    public static String buildZipFileName(Context context, Locale locale) {
        String appLabel = "Unknown";
        try {
            // Falls back to Unknown when the label lookup throws.
            appLabel = context.getString(context.getApplicationInfo().labelRes);
        } catch (Exception e) {
        }
        // Day of month is not zero-padded while month is, so the length of the date part varies;
        // label and timestamp are joined with no separator.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMd_HHmmss", locale);
        String timestamp = simpleDateFormat.format(new Date());
        return appLabel + timestamp + ".zip";
    }

    public final void copyFileToUri(Uri uri, String filePath) {

        ParcelFileDescriptor fdDownloads = null;
        DataInputStream DIS = null;
        DataOutputStream DOS = null;
        try {
            fdDownloads = context.getContentResolver().openFileDescriptor(uri, "w");
            File file = new File(filePath);
            DIS = new DataInputStream(new FileInputStream(filePath));
            // The whole source file is read into one buffer sized to its length.
            byte[] byteArray = new byte[(int) file.length()];

            // A null descriptor makes this constructor throw, which lands in the empty catch.
            DOS = new DataOutputStream(new FileOutputStream(fdDownloads != null ? fdDownloads.getFileDescriptor() : null));
            // Reads until the buffer is full. Every failure is swallowed, so the
            // caller gets no error.
            DIS.readFully(byteArray);
            DOS.write(byteArray);
            DOS.flush();
        } catch (Exception e) {

        } finally {
            // Each close has its own try, so one failing close does not skip the others.
            try {
                if (DIS != null) {
                    DIS.close();
                }
            } catch (IOException e) {
            }
            try {
                if (DOS != null) {
                    DOS.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fdDownloads != null) {
                    fdDownloads.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public final void saveStreamToFile(InputStream inputStream, String guid) {
        File destDir = new File(context.getFilesDir(), "zoho_desk_asap_attachments");
        if (!destDir.exists()) {
            destDir.mkdir();
        }

        File destFile = new File(destDir, guid);
        OutputStream outputStream = null;
        try {
            // No-op when the file already exists; the FileOutputStream below then truncates it, so
            // an existing file is overwritten.
            destFile.createNewFile();

            byte[] buffer = new byte[4096];
            URLConnection.guessContentTypeFromStream(inputStream);
            outputStream = new FileOutputStream(destFile);
            while (true) {
                // Copies in chunks of up to 4096 bytes until read returns -1 at end of stream.
                int bytesread = inputStream.read(buffer);
                if (bytesread == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytesread);
            }
            outputStream.flush();

        } catch (Exception e) {
        } finally {
            try {
                // The caller's stream is closed here, so it cannot be reused after this call.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
