/*
 * Lets host code file a support ticket from code. sendSupportTicket validates the message and
 * builds a Ticket on the caller's thread, then hands it to a SendTicketThread that is started with
 * the given callbacks. Building reads shared state from BasicInfo and SupportUtils and adds
 * diagnostic text and logs only when they pass the Validator size checks. It also turns the
 * attachment URIs into saved image files and decodes them into bitmaps.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupportSDK {

    /**
     * prepareTicket maps these to ticket types: BUG 0, FEEDBACK 1, REPORT 3.
     */
    public enum Type{
        FEEDBACK,
        BUG,
        REPORT
    }

    public static void sendSupportTicket(Type type, String message, Boolean enableLog, Boolean enableDiagnosticInfo, Boolean isAnonymous, List<Uri> attachments,
                                         final SupportStatus supportStatus, final AttachmentStatus attachmentStatus) throws Exception {

        // Throws when the message fails validation, and nothing is sent in that case.
        Ticket ticket = prepareTicket(type, message, enableLog, enableDiagnosticInfo, isAnonymous, attachments);

        sendTicket(ticket, supportStatus, attachmentStatus);

    }

    private static Ticket prepareTicket(Type type, String message, Boolean enableLog, Boolean enableDiagnosticInfo, Boolean isAnonymous, List<Uri> attachments) throws Exception {

        UInfo uInfo = BasicInfo.getUInfo();
        Ticket ticket = new Ticket();

        // A rejected message throws, whereas rejected diagnostics or logs below are just left out.
        if (!Validator.INSTANCE.validate("report", message))
            throw new Exception("Message size exceeded");

        ticket.setFeedback(message);
        ticket.setAttachmentList(new ArrayList<Bitmap>());
        ticket.setAttachmentListUrl(new ArrayList<String>());
        ticket.setSource(0);

        // 0 and 1 match the type extra SupportActivity uses for bug report and feedback.
        if (type == SupportSDK.Type.BUG)
            ticket.setType(0);
        else if (type == SupportSDK.Type.FEEDBACK)
            ticket.setType(1);
        else
            ticket.setType(3);

        ticket.setSessionstarttime(String.valueOf(BasicInfo.getSessionStartTime()));
        long happenedAt = Utils.getCurrentTimeInMilli();
        ticket.setHappendat(String.valueOf(happenedAt));
        ticket.setScreenname(Utils.getCurrentActivity().getClass().getCanonicalName());
        ticket.enableLog(enableLog);
        ticket.enableDiagnostic(enableDiagnosticInfo);
        ticket.setAnonymous(String.valueOf(isAnonymous));
        ticket.setDid(String.valueOf(BasicInfo.getDInfo().getLocalStateId()));

        // Uid "-1" marks an anonymous ticket: no user info, an empty email, or an explicit
        // anonymous request. sendTicket checks this value to decide whether to attach user info.
        if (uInfo == null || uInfo.getEmailId().isEmpty() || isAnonymous)
            ticket.setUid("-1");
        else
            ticket.setUid(BasicInfo.getUInfoId());


        // The Boolean flags are unboxed here and below, so they must not be null.
        if(enableDiagnosticInfo){
            ArrayList<String> diagnosticInfo = new ArrayList<>();

            if(SupportUtils.getUserDetails().size() > 0)
                diagnosticInfo.add("HEADER:User Details\n");

            for (Map.Entry<String, String> entry : SupportUtils.getUserDetails().entrySet()) {
                diagnosticInfo.add("\n"+entry.getKey()+"\n"+entry.getValue());
            }

            if(SupportUtils.getDeviceDetails().size() > 0)
                diagnosticInfo.add("HEADER:\nDevice Details\n");

            for (Map.Entry<String, String> entry : SupportUtils.getDeviceDetails().entrySet()) {
                diagnosticInfo.add("\n" +entry.getKey()+"\n"+entry.getValue());
            }
            SupportUtils.setDynInfo(diagnosticInfo);
            // Any "HEADER:" text is removed from the diagnostic string before it is checked under
            // the dyninfo.txt rule.
            String dynInfo = SupportUtils.getDiagnosticInfo().replace("HEADER:","");

            if(Validator.INSTANCE.validate("dyninfo.txt", dynInfo)){
                ticket.setDynInfo(dynInfo);
            }
        }

        if(enableLog) {

            // Logs come from the in-memory lines, each followed by a newline, when no log file is
            // set, and from the file otherwise; either way they are attached only if they pass the
            // logfile.txt check.
            if (SupportUtils.getLogFile() == null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0 ;i< SupportUtils.getLogInfo().size(); i++){
                    sb.append(SupportUtils.getLogInfo().get(i));
                    sb.append("\n");
                }
                String logs = sb.toString();

                if(Validator.INSTANCE.validate("logfile.txt", logs)) {
                    ticket.setLogs(logs);
                }

            } else {

                String logs = getLogsFromFile();

                if(Validator.INSTANCE.validate("logfile.txt", logs)) {
                    ticket.setLogs(logs);
                }
            }
        }

        List<String> imageUrl = getAttachmentUrls(Utils.getContext(),attachments);
        int invalidImageCount = 0;
        ArrayList<Bitmap> attachmentList = new ArrayList<>();
        HashMap<Bitmap,String> imageUrlMap = new HashMap<>();

        // Each saved path is decoded; an image that fails isValidImage or throws while decoding is
        // counted as invalid (catching Throwable also covers out-of-memory errors).
        for (String url : imageUrl) {

            Bitmap thumbnail;

            try{

                thumbnail = BitmapFactory.decodeFile((url));

                if (Validator.INSTANCE.isValidImage(thumbnail)) {
                    attachmentList.add(thumbnail);
                    imageUrlMap.put(thumbnail, url);
                } else {
                    invalidImageCount++;
                }

            }   catch (Throwable ignored) {
                invalidImageCount++;
            }
        }


        // The count excludes invalid images, e.g. 3 paths with 1 undecodable gives 2, but the URL
        // list still holds all 3; imageUrlMap links each kept bitmap to its path.
        ticket.setAttachmentCount(imageUrl.size() - invalidImageCount);
        ticket.setAttachmentListUrl(imageUrl);
        ticket.setAttachmentList(attachmentList);
        ticket.setImageUrlMap(imageUrlMap);

        return ticket;
    }

    /**
     * The activity and device info are taken now, on the caller's thread; user info is attached
     * only for tickets that are not anonymous, and the thread runs in silent mode.
     */
    private static void sendTicket(Ticket ticket,final SupportStatus supportStatus, final AttachmentStatus attachmentStatus){

        SendTicketThread sendTicketThread=new SendTicketThread();
        sendTicketThread.setActivity(Utils.getCurrentActivity());
        sendTicketThread.setSupportStatus(supportStatus);
        sendTicketThread.setTicket(ticket);
        sendTicketThread.setAttachmentStatus(attachmentStatus);
        sendTicketThread.setdInfo(BasicInfo.getDInfo());

        if(!ticket.getUid().equals("-1"))
            sendTicketThread.setuInfo(BasicInfo.getUInfo());

        sendTicketThread.setSilent(true);

        sendTicketThread.start();

    }

    private static String getLogsFromFile(){

        StringBuilder text = new StringBuilder();

        // Reads one char at a time and closes the reader automatically; on any error it returns
        // the text read so far, which may be empty.
        try (FileReader fileReader = new FileReader(SupportUtils.getLogFile())) {

            int i;

            while((i = fileReader.read())!=-1){
                text.append((char) i);
            }

            return text.toString();

        } catch (Exception ignored){
            return text.toString();
        }


    }


    private static ArrayList<String> getAttachmentUrls(Context context, List<Uri> uris){

        try{

            ArrayList<String> attachmentList = new ArrayList<>();

            // Null URIs are skipped.
            for (Uri uri : uris) {

                if (uri != null) {

                    // A SecurityException skips only this URI; one thrown outside this inner try
                    // returns an empty list instead.
                    try {
                    // The extension is the lowercased text after the last dot of the file name,
                    // e.g. "Shot.PNG" gives "png"; a name with no dot is compared whole.
                    String extension = SupportUtils.getFileName(context, uri).split("\\.")[SupportUtils.getFileName(context, uri).split("\\.").length - 1].toLowerCase();

                    if (extension.equals("jpg") || extension.equals("jpeg") || extension.equals("gif") || extension.equals("png")) {

                        String uriPath = SupportUtils.getPath(context, uri);

                        if (uriPath != null) {

                            // The copy is saved under the last segment of the resolved path; a URI
                            // with no path, or a save that returns null, is left out.
                            String[] pathSegment = uriPath.split("/");
                            String filePath = SupportUtils.saveImageToFolder(context, pathSegment[pathSegment.length - 1], uri);
                            if (filePath != null) {
                                attachmentList.add(filePath);
                            }

                        }

                    }
                    } catch (SecurityException ignored) {
                    }

                }

            }

            return attachmentList;

        } catch (SecurityException ex) {
            return new ArrayList<>();
        }

    }

}
