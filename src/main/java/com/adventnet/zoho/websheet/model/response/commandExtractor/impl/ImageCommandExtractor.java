/*
 * Maps an image-related action JSON to an ImageCommandImpl holding ImageBean entries, each pairing
 * a sheet name, an operation type and an image id. The constructor switches on the code in "a" (-1
 * when absent) and, for most codes, walks "imageJsonArray" to make one bean per element. Code 217
 * makes two beans per element, a REMOVE on one sheet and an INSERT on the other. A "fromundo" key
 * reverses or replaces the operation for codes 200, 214, 217, 249 and 204. At most one command is
 * added, and iterator returns the list built here.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ImageCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ImageBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ImageCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<>();

    public ImageCommandExtractor(JSONObject actionJsonObject) {
        int actionType = -1;
        if (actionJsonObject.has("a")) {
            actionType = actionJsonObject.getInt("a");
        }
        List<ImageBean> imageBeansList = new ArrayList<>();
        // Only the presence of the key matters; its value is never read.
        Boolean isFromUndo =  actionJsonObject.has("fromundo");
        JSONArray imageJsonArray  = null;
        // Shared across entries: a null entry reuses the previous image id
        Integer imageId = -1;
        switch (actionType) {
            case 200 :
            case 214 :
            {
                String sheetName = ActionJsonUtil.getAssociateSheetName(actionJsonObject);
                // Undo turns both codes into REMOVE; otherwise 200 gives INSERT and 214 gives ADD.
                // Example: a=214 with "fromundo" present yields REMOVE for every bean.
                OperationType operationType= isFromUndo ?  OperationType.REMOVE : ((actionType == 200) ? OperationType.INSERT  : OperationType.ADD);
                // Only in this case does a missing "imageJsonArray" mean that no command is added
                // at all.
                if (actionJsonObject.has("imageJsonArray")) {
                    imageJsonArray = actionJsonObject.getJSONArray("imageJsonArray");
                    for (int index = 0; index < imageJsonArray.length(); index++) {
                        JSONObject jsonObject= imageJsonArray.getJSONObject(index);
                        // -1 stands for an element without "dummyId"; this id goes into the
                        // four-argument bean.
                        long dummyImageId =  jsonObject.has("dummyId") ? jsonObject.getLong("dummyId") : -1;
                        // A missing "imgId" sets imageId to null, not -1, so the bean receives a
                        // null id.
                        imageId =  jsonObject.has("imgId") ? jsonObject.getInt("imgId") : null;
                        ImageBean imageBean =  new ImageBean(sheetName, operationType, imageId,dummyImageId);
                        imageBeansList.add(imageBean);
                    }
                    ImageCommandImpl imageCommand = new ImageCommandImpl(imageBeansList);
                    commandList.add(imageCommand);
                }
                break;
            }
            case 217 :
            {
                // The associated sheet and the "sasn" sheet (null when that key is absent) are the
                // two sides of every bean pair built below.
                String assSheetName = ActionJsonUtil.getAssociateSheetName(actionJsonObject);
                String targetSheet = null;
                if (actionJsonObject.has("imageJsonArray")) {
                    imageJsonArray = actionJsonObject.getJSONArray("imageJsonArray");
                }
                if (actionJsonObject.has("ssn")) {
                    actionJsonObject.getString("ssn");
                }
                if(actionJsonObject.has("sn")) {
                    actionJsonObject.getString("sn");
                } 
                if(actionJsonObject.has("sasn")) {
                    targetSheet = actionJsonObject.getString("sasn");
                }
                // On undo each image is removed from the associated sheet and inserted into the
                // "sasn" sheet; otherwise the roles swap and only the insert carries the dummy id.
                // Example: asn "A", sasn "B", no undo gives REMOVE on B then INSERT on A for each
                // element.
                if (isFromUndo) {
                    for (int index = 0; index < imageJsonArray.length(); index++) {
                        JSONObject jsonObject= imageJsonArray.getJSONObject(index);
                        if(jsonObject != null)
                        {
                            imageId =  jsonObject.has("imgId") ? jsonObject.getInt("imgId") : null;
                        }
                        ImageBean imageBean =  new ImageBean(assSheetName, OperationType.REMOVE, imageId);
                        imageBeansList.add(imageBean);
                        imageBean =  new ImageBean(targetSheet, OperationType.INSERT, imageId);
                        imageBeansList.add(imageBean);
                    } 
                }
                else {
                    for (int index = 0; index < imageJsonArray.length(); index++) {
                        JSONObject jsonObject = imageJsonArray.getJSONObject(index);
                        if(jsonObject != null) {
                            imageId =  jsonObject.has("imgId") ? jsonObject.getInt("imgId") : null;
                        }
                        long dummyImageId = jsonObject.has("dummyId") ? jsonObject.getLong("dummyId") : -1;
                        ImageBean imageBean =  new ImageBean(targetSheet, OperationType.REMOVE, imageId);
                        imageBeansList.add(imageBean);
                        imageBean =  new ImageBean(assSheetName, OperationType.INSERT, imageId, dummyImageId);
                        imageBeansList.add(imageBean); 
                    }
                }
                // Unlike 200/214, this case adds its command even when the bean list is empty.
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageBeansList);
                commandList.add(imageCommand);
                break;
            }
            
            case  201 :
            case  202 :
            case  203 :
            {
                
                // 202 gives MOVE, 203 gives MODIFY, and 201 falls to DELETE.
                OperationType imageEditOperationType= actionType == 202 ? OperationType.MOVE : (actionType == 203 ? OperationType.MODIFY : OperationType.DELETE);
                String associatedSheetName = ActionJsonUtil.getAssociateSheetName(actionJsonObject);
                if (actionJsonObject.has("imageJsonArray")) {
                    imageJsonArray = actionJsonObject.getJSONArray("imageJsonArray");
                }
                for (int index = 0; index < imageJsonArray.length(); index++) {
                    JSONObject jsonObject= imageJsonArray.getJSONObject(index);
                    if(jsonObject != null) {
                        imageId =  jsonObject.has("imgId") ? jsonObject.getInt("imgId") : null;
                    }
                    ImageBean imageBean =  new ImageBean(associatedSheetName, imageEditOperationType, imageId);
                    imageBeansList.add(imageBean);  
                }
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageBeansList);
                commandList.add(imageCommand);
                break;
            }
            // With no action code, one bean for the "asn" sheet with GENERATE_LIST and no image id
            // is the whole command.
            case  -1 :
            {
                String associatedSheetName = actionJsonObject.getString("asn");
                OperationType imageEditOperationType= OperationType.GENERATE_LIST;
                imageBeansList.add(new ImageBean(associatedSheetName,imageEditOperationType));
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageBeansList);
                commandList.add(imageCommand);
                break;
            }
            case  249 :
            {
                String associatedSheetName = ActionJsonUtil.getAssociateSheetName(actionJsonObject);
                // Undo gives REMOVE, otherwise ADD; the same type applies to every element.
                OperationType imageEditOperationType= isFromUndo ? OperationType.REMOVE : OperationType.ADD;
                if (actionJsonObject.has("imageJsonArray")) {
                    imageJsonArray = actionJsonObject.getJSONArray("imageJsonArray");
                }
                for (int index = 0; index < imageJsonArray.length(); index++) {
                    JSONObject jsonObject= imageJsonArray.getJSONObject(index);
                    if(jsonObject != null) {
                        imageId =  jsonObject.has("imgId") ? jsonObject.getInt("imgId") : null;
                    }
                    ImageBean imageBean;
                    // Only the non-undo bean carries the "dummyId" value, or -1 when that key is
                    // absent.
                    if (isFromUndo) {
                        imageBean =  new ImageBean(associatedSheetName, imageEditOperationType, imageId);
                    } else {
                        long dummyImageId =  jsonObject.has("dummyId") ? jsonObject.getLong("dummyId") : -1;
                        imageBean =  new ImageBean(associatedSheetName, imageEditOperationType, imageId, dummyImageId);
                    }
                    imageBeansList.add(imageBean);  
                }
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageBeansList);
                commandList.add(imageCommand);
                break;
            }
            case  218 :
            {
                String associatedSheetName = ActionJsonUtil.getAssociateSheetName(actionJsonObject);
                // Every element gets EDIT on the associated sheet, with no undo handling.
                OperationType imageEditOperationType= OperationType.EDIT;
                if (actionJsonObject.has("imageJsonArray")) {
                    imageJsonArray = actionJsonObject.getJSONArray("imageJsonArray");
                }
                for (int index = 0; index < imageJsonArray.length(); index++) {
                    JSONObject jsonObject= imageJsonArray.getJSONObject(index);
                    if(jsonObject != null) {
                        imageId =  jsonObject.has("imgId") ? jsonObject.getInt("imgId") : null;
                    }
                    ImageBean imageBean =  new ImageBean(associatedSheetName, imageEditOperationType, imageId);
                    imageBeansList.add(imageBean);  
                }
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageBeansList);
                commandList.add(imageCommand);
                break;
            }
            case  204 :
            {
                String associatedSheetName = ActionJsonUtil.getAssociateSheetName(actionJsonObject);
                // The mapping is the reverse of 249: undo adds and a normal run removes.
                OperationType imageEditOperationType= isFromUndo ? OperationType.ADD : OperationType.REMOVE; 
                if (actionJsonObject.has("imageJsonArray")) {
                    imageJsonArray = actionJsonObject.getJSONArray("imageJsonArray");
                }
                for (int index = 0; index < imageJsonArray.length(); index++) {
                    JSONObject jsonObject= imageJsonArray.getJSONObject(index);
                    if(jsonObject != null) {
                        imageId =  jsonObject.has("imgId") ? jsonObject.getInt("imgId") : null;
                    }
                    ImageBean imageBean =  new ImageBean(associatedSheetName, imageEditOperationType, imageId);
                    imageBeansList.add(imageBean);  
                }
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageBeansList);
                commandList.add(imageCommand);
                break;
            }
            // Any unlisted code still yields a command, and its list holds a single null entry.
            default:
                imageBeansList.add(null);
                ImageCommandImpl imageCommand = new ImageCommandImpl(imageBeansList);
                commandList.add(imageCommand);
        }
       
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList .iterator();
    }

}
