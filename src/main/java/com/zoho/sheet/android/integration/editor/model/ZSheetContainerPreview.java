/*
 * Keeps static, process-wide state for each document, keyed by resource id: a basket pairing
 * workbook and user profile, a task id, an offline flag and an offline workbook container. It also
 * holds sheet details and per-client tab lists, which resetResource prunes. Workbook and profile
 * share one basket, so addWorkbook and setUserProfile each reuse an existing basket instead of
 * replacing it. getWorkbook throws when nothing is stored, while getUserProfile creates and stores
 * an empty profile on first access. resetResource clears the basket, the sheet details and the tab
 * entry, but leaves the task, the offline flag and the offline container untouched.
 */
package com.zoho.sheet.android.integration.editor.model;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.zoho.sheet.android.integration.editor.model.user.UserProfilePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZSheetContainerPreview {

    /**
     * Looked up and pruned by resource id in resetResource. Nothing in this class adds entries.
     */
    private static Map<String, SheetDetailsPreview> sheetDetailsMap=new HashMap<>();
    private static HashMap<String, SpreadsheetDataBasketPreview> container = new HashMap<>();
    /**
     * Holds one task id per document, so a second addTask for the same id overwrites the first.
     */
    private static HashMap<String, Integer> documentTaskMap=new HashMap<>();
    /**
     * Keyed by the raw client id from SpreadsheetHolderPreview, with each list holding resource
     * ids. resetResource removes a document from the current client's list.
     */
    private static Map<String,List<String>> tabIdContainer=new HashMap<>();


    /**
     * Runtime.maxMemory is in bytes, so dividing by 1024 gives kilobytes. For example, a 256 MB
     * heap limit gives 262144.
     */
    static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

    /**
     * One eighth of the heap limit in kilobytes, for example 262144 / 8 = 32768, passed as the LRU
     * cache capacity below.
     */
    static int cacheMemorySize = maxMemory / 8;
    private static HashMap<String, Boolean> documentStatus = new HashMap<String, Boolean>();
    private static HashMap<String, WorkbookContainer> offlineWorkbookContainer = new HashMap<String, WorkbookContainer>();

    static {
        new HashMap<>();
        // bitmap cache sized in kilobytes
        new LruCache<String, Bitmap>(cacheMemorySize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static boolean containsWorkbook(String resourceId) {
        return container.containsKey(resourceId);
    }

    public static void addWorkbook(String resourceId, WorkbookPreview workbook) {
        ZSLoggerPreview.LOGD("ZSheetContainer", "addWorkbook ");
        SpreadsheetDataBasketPreview sotrageBasket;
        // An existing basket is kept, so a user profile set earlier survives when the workbook is
        // replaced.
        if(container.containsKey(resourceId)) {
            sotrageBasket = container.get(resourceId);
            sotrageBasket.setWorkbook(workbook);
        }
        else {
            sotrageBasket = new SpreadsheetDataBasketPreview();
            sotrageBasket.setWorkbook(workbook);
        }
        // Putting an existing basket back changes nothing, while for a new basket this is the step
        // that registers it.
        container.put(resourceId, sotrageBasket);
    }

    public static void addTask(String docId,Integer taskId){
       ZSLoggerPreview.LOGD(ZSheetContainerPreview.class.getSimpleName(),"addTask "+docId+" task "+taskId);
        documentTaskMap.put(docId,taskId);
    }
    public static void removeTask(String docId){
        ZSLoggerPreview.LOGD(ZSheetContainerPreview.class.getSimpleName(),"removeTask "+docId);
        documentTaskMap.remove(docId);
    }
    public static Integer getTaskId(String docId){
        return documentTaskMap.get(docId);
    }
    /**
     * Throws NullException both when no basket exists and when the basket holds only a user
     * profile, for example after getUserProfile created one before any addWorkbook.
     */
    public static WorkbookPreview getWorkbook(String resourceId) throws WorkbookPreview.NullException {

        SpreadsheetDataBasketPreview sDataBasket = container.get(resourceId);
        if (sDataBasket != null && sDataBasket.getWorkbook() != null) {
            return sDataBasket.getWorkbook();
        } else {
            throw new WorkbookPreview.NullException("No workbook exists for resource ID " + resourceId);
        }
    }

    public static UserProfilePreview getUserProfile(String resourceId){
        // A missing basket and a missing profile both lead to lazy creation, so this never returns
        // null. As a side effect it may create a basket with no workbook.
        if(container.get(resourceId)!=null && container.get(resourceId).getUserProfile()!=null) {
            return container.get(resourceId).getUserProfile();
        }
        else {
            UserProfilePreview user = new UserProfilePreview(resourceId);
            ZSheetContainerPreview.setUserProfile(resourceId, user);
            return user;
        }
    }

    /**
     * Keeps any workbook already in the basket and replaces only the profile.
     */
    public static void setUserProfile(String resourceId, UserProfilePreview user) {
        SpreadsheetDataBasketPreview sBasket;
        if(container.containsKey(resourceId))
            sBasket = container.get(resourceId);
        else
            sBasket = new SpreadsheetDataBasketPreview();

        sBasket.setUserProfile(user);
        container.put(resourceId, sBasket);

    }

    public static void resetResource(String resourceId){
        if(container.containsKey(resourceId)){
            container.remove(resourceId);
        }
        if(sheetDetailsMap.containsKey(resourceId)){
            sheetDetailsMap.remove(resourceId);
        }
        // Only the list for the current raw client id is searched. remove(Object) drops the first
        // matching entry, and a null list means there is nothing to remove.
        List<String> list = tabIdContainer.get(SpreadsheetHolderPreview.getInstance().getRawClientId());
        if(list != null && list.contains(resourceId)){
            list.remove(resourceId);
        }
    }


    /**
     * Removes the whole basket, so the user profile goes with the workbook, and a later
     * getUserProfile starts a fresh profile.
     */
    public static void removeWorkbook(String resourceId) {

        container.remove(resourceId);
    }

    public static void setIsOffline(String resourceId, boolean isOffline) {
        documentStatus.put(resourceId, isOffline);
    }
    public static boolean getIsOffline(String resourceId) {
        // A document never marked defaults to online (false). The stored value is unboxed only
        // after containsKey confirms an entry exists.
        if(documentStatus.containsKey(resourceId)) {
            return documentStatus.get(resourceId);
        }
        else
            return false;
    }

    public static void setOfflineWorkbookContainer(String resourceId,
                                                   WorkbookContainer workbookContainer){
        offlineWorkbookContainer.put(resourceId, workbookContainer);
    }

    public static WorkbookContainer getOfflineWorkbookContainer(String resourceId){
        return offlineWorkbookContainer.get(resourceId);
    }

    /**
     * Replaces the map rather than clearing it, which drops every document's offline container at
     * once, so later lookups return null.
     */
    public static void removeOfflineContainer(){
        offlineWorkbookContainer = new HashMap<String, WorkbookContainer>();
    }

    /**
     * Drops every offline flag, so getIsOffline then returns false for all documents.
     */
    public static void clearDocumentStatus(){ documentStatus = new HashMap<String, Boolean>(); }



}
