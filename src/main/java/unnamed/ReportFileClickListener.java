/*
 * Handles a tap on a file shown in a report. If the file is missing on disk or its name is still
 * in ReportUtils.pendingRequests, the tap starts a fetch through the binder's FileResolver and
 * stores the request on the view holder. Otherwise it builds the open or play option matching the
 * field type. With canOpen set, a save-to-device option joins it in a popup when the location is
 * supported; if not, the first option runs at once. Without canOpen, the single option goes
 * straight to the callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.ui.base.ValueAndIconPair;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.report.base.FileItemViewHolder;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class ReportFileClickListener implements View.OnClickListener {
    public final FieldInfo fileActions;
    public final ReportFieldViewBinder contextHolder;
    public final File file;
    public final String fileName;
    /**
     * Chooses between offering a list of options and acting on one option directly.
     */
    public final boolean canOpen;
    public final FieldType3 fileType;
    /**
     * Holds the constructor's permissionChecker argument; its isSupported flag decides whether
     * saving to the device is offered, and it is also handed to the resolver.
     */
    public final FileLocation permissions;
    public final FileOptionCallback callback;
    public final EventSink primaryIcons;
    public final EventSink secondaryIcons;
    /**
     * Receives the handle returned by the resolver when a fetch is started.
     */
    public final FileItemViewHolder reportBase;
    public final String reportId;
    public final String reportName;
    public final boolean allowSave;

    public ReportFileClickListener(FieldFormatter layoutStyles, FieldInfo fileActions, XmlElementInfo viewInfo, ReportFieldViewBinder contextHolder, FormField2 fileHelper, FileViewOptions permissions, File file, String fileName, boolean canOpen, FieldType3 fileType, FileLocation permissionChecker, FileOptionCallback callback, EventSink primaryIcons, EventSink secondaryIcons, FileItemViewHolder reportBase, String reportId, String reportName, boolean allowSave) {
        this.fileActions = fileActions;
        this.contextHolder = contextHolder;
        this.file = file;
        this.fileName = fileName;
        this.canOpen = canOpen;
        this.fileType = fileType;
        this.permissions = permissionChecker;
        this.callback = callback;
        this.primaryIcons = primaryIcons;
        this.secondaryIcons = secondaryIcons;
        this.reportBase = reportBase;
        this.reportId = reportId;
        this.reportName = reportName;
        this.allowSave = allowSave;
    }

    @Override
    public final void onClick(View v) {
        ReportFieldViewBinder reportFieldViewBinder = this.contextHolder;
        Context context = reportFieldViewBinder.context;
        File file = this.file;
        boolean zExists = file.exists();
        String fileName = this.fileName;
        boolean z = this.canOpen;
        FieldType3 fieldType3 = this.fileType;
        FileLocation fileLocation = this.permissions;
        // A file that already exists is still treated as unavailable while its name is in the
        // shared pending list.
        if (!zExists || ReportUtils.pendingRequests.contains(fileName)) {
            // the file is not available locally yet, so it is fetched first
            FileItemViewHolder fileItemViewHolder = this.reportBase;
            // The callback gets the same location, type, view holder and flags, so what happens
            // after the fetch is decided there rather than in this method.
            FileDownloadCallback downloadCallback = new FileDownloadCallback(fileLocation, reportFieldViewBinder, fieldType3, this.fileActions, fileItemViewHolder, file, this.reportId, this.reportName, z, this.allowSave);
            FileResolver fileResolver = this.contextHolder.fileResolver;
            ArrayList arrayList = ReportUtils.pendingRequests;
            arrayList.getClass();
            // The shared pending list itself is handed to the resolver, and the getClass call
            // before it fails fast if that list is null.
            fileItemViewHolder.fileRequest = fileResolver.resolve(arrayList, fileLocation, downloadCallback);
            return;
        }
        FileOptionCallback optionCallback = this.callback;
        if (z) {
            // Option 1 is always the open or play action and sits first; option 2, save to device,
            // is added only when the location supports it.
            ArrayList arrayList2 = new ArrayList();
            if (fieldType3 == FieldType3.AUDIO) {
                arrayList2.add(new ValueAndIconPair(Objects.requireNonNull(context.getResources().getString(R.string.icon_play)), Objects.requireNonNull(context.getResources().getString(R.string.ui_label_play_audio)), 1, R.drawable.new_theme_alert_video_play));
            } else if (fieldType3 == FieldType3.VIDEO) {
                arrayList2.add(new ValueAndIconPair(Objects.requireNonNull(context.getResources().getString(R.string.icon_play)), Objects.requireNonNull(context.getResources().getString(R.string.ui_label_play_video)), 1, R.drawable.new_theme_alert_video_play));
            } else {
                arrayList2.add(new ValueAndIconPair(Objects.requireNonNull(context.getResources().getString(R.string.icon_View)), Objects.requireNonNull(context.getResources().getString(R.string.ui_label_open_file)), 1, R.drawable.new_theme_alert_video_play));
            }
            // With nothing to choose between, the popup is skipped and the open or play option is
            // delivered directly.
            if (!fileLocation.isSupported) {
                optionCallback.onOptionSelected((ValueAndIconPair) arrayList2.get(0));
                return;
            }
            arrayList2.add(new ValueAndIconPair(Objects.requireNonNull(context.getResources().getString(R.string.icon_save_to_device)), Objects.requireNonNull(context.getResources().getString(R.string.ui_label_save_to_device)), 2, R.drawable.new_theme_alert_save_to_device));
            // The two icon values are read from the EventSinks at click time, not at construction.
            ZCBaseUtilKt.INSTANCE.showOptionsPopup(this.contextHolder.context, v, this.primaryIcons.value, this.secondaryIcons.value, arrayList2, optionCallback, false);
            return;
        }
        // Without canOpen no popup appears; only audio, video and file-upload fields get an
        // option, and any other field type leaves the click without effect.
        ValueAndIconPair valueAndIconPair = null;
        if (fieldType3 == FieldType3.AUDIO) {
            valueAndIconPair = new ValueAndIconPair(
                    Objects.requireNonNull(context.getResources().getString(R.string.icon_play)),
                    Objects.requireNonNull(context.getResources().getString(R.string.ui_label_play_audio)), 1, R.drawable.new_theme_alert_video_play);
        } else if (fieldType3 == FieldType3.VIDEO) {
            valueAndIconPair = new ValueAndIconPair(Objects.requireNonNull(context.getResources().getString(R.string.icon_play)), Objects.requireNonNull(context.getResources().getString(R.string.ui_label_play_video)), 1, R.drawable.new_theme_alert_video_play);
        } else if (fieldType3 == FieldType3.FILE_UPLOAD) {
            valueAndIconPair = new ValueAndIconPair(Objects.requireNonNull(context.getResources().getString(R.string.icon_View)), Objects.requireNonNull(context.getResources().getString(R.string.ui_label_open_file)), 1, R.drawable.new_theme_alert_video_play);
        }
        if (valueAndIconPair != null) {
            optionCallback.onOptionSelected(valueAndIconPair);
        }
    }

}
