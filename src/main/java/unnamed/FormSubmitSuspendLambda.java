/*
 * Runs one of three suspendable jobs chosen by kind, and each job first passes the resumed result
 * to FormUtils.throwIfFailed. Kind 0 shows a loaded bitmap in a ThumbnailImageView and hands the
 * value to a callback. Other kinds above 1 forward a string and a Bundle to a GlobalSearchBinder's
 * navigation handler. Kind 1 walks a list of form fields and builds a JSON body from each field's
 * pendingActions according to its ziaType. When a body is complete it launches a
 * FieldDataSubmitLambda in the receiving CoroutineScope; otherwise it clears the field's selected
 * value. invoke always goes through create, so each call runs on a fresh instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.zoho.creator.ui.form.view.multiImage.ThumbnailImageView;
import com.zoho.desk.asap.common.databinders.GlobalSearchBinder;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FormSubmitSuspendLambda extends ArityContinuation implements TwoArgFunction {
    /**
     * Selects the branch in create, invoke and invokeSuspend: 0, 1, or any other value for the
     * navigation branch.
     */
    public final int kind;
    /**
     * Not final because create assigns it for kind 1, where it receives the CoroutineScope given
     * as invoke's first argument. For the other kinds it is set at construction to a
     * ThumbnailImageView or a GlobalSearchBinder.
     */
    public Object receiver;
    /**
     * For kind 0, a ResultHolder2 holding the bitmap; for kind 1, the ArrayList of FormField;
     * otherwise, the String passed to setResult.
     */
    public final Serializable payload;
    /**
     * For kind 0, a UnaryFunction called with the bitmap; for kind 1, the FormSubmitter passed to
     * each submission; otherwise, the Bundle passed to setResult.
     */
    public final Object extra;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new FormSubmitSuspendLambda(0, continuation, (Serializable) payload, (Object) receiver, (Object) extra);
            case 1:
                FormSubmitSuspendLambda fSubmit = new FormSubmitSuspendLambda((ArrayList) payload, (FormSubmitter) extra, continuation);
                fSubmit.receiver = obj;
                return fSubmit;
            default:
                return new FormSubmitSuspendLambda(2, continuation, (Serializable) payload, (Object) receiver, (Object) extra);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation continuation = (Continuation) p2;
        // Kinds 0 and 1 discard invokeSuspend's value and return UnitValue. Any other kind returns
        // that value, which is null when no navigation handler exists.
        switch (kind) {
            case 0:
                ((FormSubmitSuspendLambda) create(p1, continuation)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                ((FormSubmitSuspendLambda) create(p1, continuation)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                return ((FormSubmitSuspendLambda) create(p1, continuation)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (kind) {
            case 0:
                // After the result check, hides the progress bar with visibility 8 (View.GONE),
                // shows the bitmap from payload, and passes the same value to the extra callback.
                FormUtils.throwIfFailed($result);
                ((ThumbnailImageView) receiver).progressBar.setVisibility(8);
                ((ThumbnailImageView) receiver).setBitmap((Bitmap) ((ResultHolder2) payload).value);
                ((UnaryFunction) extra).invoke(((ResultHolder2) payload).value);
                return UnitValue.INSTANCE;
            case 1: {
                // Every submission launched below runs in this scope, which create took from
                // invoke's first argument.
                CoroutineScope coroutineScope = (CoroutineScope) receiver;
                FormUtils.throwIfFailed($result);
                // Fields are handled one at a time. An inheritable field is skipped entirely, so
                // its selected value is neither sent nor cleared.
                Iterator formFieldItr = ((ArrayList) payload).iterator();
                while (formFieldItr.hasNext()) {
                    FormField formField = (FormField) formFieldItr.next();
                    if (formField.inheritable) {
                        continue;
                    }
                    JSONObject json = new JSONObject();
                    // jsonStr stays null unless a body is fully built. A field with no
                    // pendingActions, an unhandled ziaType, or any exception while building
                    // therefore ends in the clearing path further down.
                    String jsonStr = null;
                    if (formField.pendingActions != null) {
                        // With a current subform, the body nests the values as data → subform key
                        // → a one-element array holding one object.
                        if (formField.parentGroup.currentSubForm != null) {
                            // Inside a subform the values are taken from its last row
                            FormField currentSubform = formField.parentGroup.currentSubForm;
                            String name = currentSubform.key;
                            // A null row leaves jsonStr null, and the field takes the clearing
                            // path.
                            KeyedValueList row = currentSubform.getRow(currentSubform.rowCount - 1);
                            if (row != null) {
                                List oc = row.getValues();
                                // The ziaType decides which pending field types count and how
                                // their values are read. Types other than the five handled leave
                                // jsonStr null.
                                switch (formField.ziaType) {
                                    case ZIA_PREDICTION:
                                        try {
                                            JSONObject obj5 = new JSONObject();
                                            boolean incomplete = false;
                                            // Each pending field's value is found by a linear
                                            // search of the row for the first value whose field
                                            // key matches.
                                            Iterator objItr = formField.pendingActions.iterator();
                                            while (objItr.hasNext()) {
                                                FormField objField = (FormField) objItr.next();
                                                FieldType type5 = objField.fieldType;
                                                String objKey = objField.key;
                                                FieldValue objCell = null;
                                                Iterator objLoopItr = oc.iterator();
                                                while (objLoopItr.hasNext()) {
                                                    FieldValue candidate = (FieldValue) objLoopItr.next();
                                                    if (Intrinsics.areEqual(candidate.field.key, objKey)) {
                                                        objCell = candidate;
                                                        break;
                                                    }
                                                }
                                                // Numeric, date, date-time, currency and percentage
                                                // fields contribute their text, and an empty text
                                                // marks the body incomplete. Choice fields
                                                // contribute the selected option's value, or mark
                                                // the body incomplete when nothing is chosen. All
                                                // other types are skipped.
                                                if (type5 == FieldType.NUMBER || type5 == FieldType.DECIMAL || type5 == FieldType.DATE
                                                        || type5 == FieldType.DATE_TIME || type5 == FieldType.CURRENCY
                                                        || type5 == FieldType.PERCENTAGE) {
                                                    String text = ((TextValue) objCell).getText();
                                                    if (text.length() != 0) {
                                                        obj5.put(objKey, text);
                                                        continue;
                                                    }
                                                } else {
                                                    if (!FieldTypeCompanion.isChoiceType(type5)) {
                                                        continue;
                                                    }
                                                    if (((ChoiceField) objCell).choiceValue != null) {
                                                        NameValueEntry selectedOption = ((ChoiceField) objCell).selectedOption();
                                                        obj5.put(objKey, selectedOption.value);
                                                        continue;
                                                    }
                                                }
                                                // Reached only when a required value is empty.
                                                // incomplete is never reset, so one gap blocks the
                                                // whole body, though the loop still visits the
                                                // remaining fields.
                                                incomplete = true;
                                            }
                                            // Example: subform key items and one pending field qty
                                            // with text 3 give {"data":{"items":[{"qty":"3"}]}}.
                                            // An empty pendingActions list still yields a body
                                            // holding an empty object.
                                            if (!incomplete) {
                                                JSONArray arr = new JSONArray();
                                                arr.put(obj5);
                                                JSONObject data = new JSONObject();
                                                data.put(name, arr);
                                                json.put("data", data);
                                                jsonStr = json.toString();
                                            }
                                        } catch (Exception e) {
                                        }
                                        break;
                                    case ZIA_SENTIMENT:
                                    case ZIA_KEY_WORD_EXTRACTOR:
                                        try {
                                            JSONObject obj4 = new JSONObject();
                                            boolean incomplete = false;
                                            Iterator tagItr = formField.pendingActions.iterator();
                                            while (tagItr.hasNext()) {
                                                FormField tagField = (FormField) tagItr.next();
                                                FieldType type4 = tagField.fieldType;
                                                String tagKey = tagField.key;
                                                FieldValue tagCell = null;
                                                Iterator taggItr = oc.iterator();
                                                while (taggItr.hasNext()) {
                                                    FieldValue candidate = (FieldValue) taggItr.next();
                                                    if (Intrinsics.areEqual(candidate.field.key, tagKey)) {
                                                        tagCell = candidate;
                                                        break;
                                                    }
                                                }
                                                // Only single-line and multi-line text fields count
                                                // here, and other types are ignored. An empty text
                                                // marks the body incomplete.
                                                if (type4 == FieldType.SINGLE_LINE || type4 == FieldType.MULTI_LINE) {
                                                    String text = ((TextValue) tagCell).getText();
                                                    if (text.length() == 0) {
                                                        incomplete = true;
                                                        continue;
                                                    }
                                                    obj4.put(tagKey, text);
                                                }
                                            }
                                            if (!incomplete) {
                                                JSONArray arr = new JSONArray();
                                                arr.put(obj4);
                                                JSONObject data = new JSONObject();
                                                data.put(name, arr);
                                                json.put("data", data);
                                                jsonStr = json.toString();
                                            }
                                        } catch (Exception e) {
                                        }
                                        break;
                                    case ZIA_OCR:
                                    case ZIA_OBJECT_DETECTION:
                                        try {
                                            JSONObject obj3 = new JSONObject();
                                            boolean incomplete = false;
                                            Iterator countObjTerator = formField.pendingActions.iterator();
                                            while (countObjTerator.hasNext()) {
                                                FormField countField = (FormField) countObjTerator.next();
                                                FieldType type3 = countField.fieldType;
                                                String countKey = countField.key;
                                                FieldValue countCell = null;
                                                Iterator itr = oc.iterator();
                                                while (itr.hasNext()) {
                                                    FieldValue candidate = (FieldValue) itr.next();
                                                    if (Intrinsics.areEqual(candidate.field.key, countKey)) {
                                                        countCell = candidate;
                                                        break;
                                                    }
                                                }
                                                // Image and file-upload fields contribute the
                                                // FileField's getStatus string, and an empty status
                                                // marks the body incomplete.
                                                if (type3 == FieldType.IMAGE || type3 == FieldType.FILE_UPLOAD) {
                                                    String text = ((FileField) countCell).getStatus();
                                                    if (text.length() == 0) {
                                                        incomplete = true;
                                                        continue;
                                                    }
                                                    obj3.put(countKey, text);
                                                }
                                            }
                                            if (!incomplete) {
                                                JSONArray arr = new JSONArray();
                                                arr.put(obj3);
                                                JSONObject data = new JSONObject();
                                                data.put(name, arr);
                                                json.put("data", data);
                                                jsonStr = json.toString();
                                            }
                                        } catch (Exception e) {
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // Without a subform, each pending field's own selectedCell supplies
                            // the value, and no row lookup is made.
                            switch (formField.ziaType) {
                                case ZIA_PREDICTION:
                                    try {
                                        JSONObject obj6 = new JSONObject();
                                        boolean incomplete = false;
                                        Iterator predictionItr = formField.pendingActions.iterator();
                                        while (predictionItr.hasNext()) {
                                            FormField predictionField = (FormField) predictionItr.next();
                                            FieldType type7 = predictionField.fieldType;
                                            String predictionKey = predictionField.key;
                                            FieldValue selectedCell = predictionField.selectedCell;
                                            if (type7 == FieldType.NUMBER || type7 == FieldType.DECIMAL || type7 == FieldType.DATE
                                                    || type7 == FieldType.DATE_TIME || type7 == FieldType.CURRENCY
                                                    || type7 == FieldType.PERCENTAGE) {
                                                String text = ((TextValue) selectedCell).getText();
                                                if (text.length() != 0) {
                                                    obj6.put(predictionKey, text);
                                                    continue;
                                                }
                                            } else {
                                                if (!FieldTypeCompanion.isChoiceType(type7)) {
                                                    continue;
                                                }
                                                // In this branch the choice value is read through
                                                // choiceValue.option.value rather than
                                                // selectedOption().
                                                if (((ChoiceField) selectedCell).choiceValue != null) {
                                                    ChoiceSelection choiceValue = ((ChoiceField) selectedCell).choiceValue;
                                                    obj6.put(predictionKey, choiceValue.option.value);
                                                    continue;
                                                }
                                            }
                                            incomplete = true;
                                        }
                                        if (!incomplete) {
                                            // The body is flat here: the same qty example gives
                                            // {"data":{"qty":"3"}}.
                                            json.put("data", obj6);
                                            jsonStr = json.toString();
                                        }
                                    } catch (Exception e) {
                                    }
                                    break;
                                case ZIA_SENTIMENT:
                                case ZIA_KEY_WORD_EXTRACTOR:
                                    try {
                                        JSONObject obj8 = new JSONObject();
                                        boolean incomplete = false;
                                        Iterator tagItrRef = formField.pendingActions.iterator();
                                        while (tagItrRef.hasNext()) {
                                            FormField tagRefField = (FormField) tagItrRef.next();
                                            FieldType type9 = tagRefField.fieldType;
                                            FieldValue selectedCell3 = tagRefField.selectedCell;
                                            // Same text rules as the subform branch, but the text
                                            // comes from each field's selectedCell.
                                            if (type9 != FieldType.SINGLE_LINE && type9 != FieldType.MULTI_LINE) {
                                                continue;
                                            }
                                            String text = ((TextValue) selectedCell3).getText();
                                            if (text.length() == 0) {
                                                incomplete = true;
                                                continue;
                                            }
                                            obj8.put(tagRefField.key, text);
                                        }
                                        if (!incomplete) {
                                            json.put("data", obj8);
                                            jsonStr = json.toString();
                                        }
                                    } catch (Exception e) {
                                    }
                                    break;
                                case ZIA_OCR:
                                case ZIA_OBJECT_DETECTION:
                                    try {
                                        JSONObject obj7 = new JSONObject();
                                        boolean incomplete = false;
                                        Iterator countObjTerator1 = formField.pendingActions.iterator();
                                        while (countObjTerator1.hasNext()) {
                                            FormField countField2 = (FormField) countObjTerator1.next();
                                            FieldType type8 = countField2.fieldType;
                                            FieldValue selectedCell2 = countField2.selectedCell;
                                            // Same image and file rules as the subform branch,
                                            // with the status read from selectedCell.
                                            if (type8 != FieldType.IMAGE && type8 != FieldType.FILE_UPLOAD) {
                                                continue;
                                            }
                                            String text2 = ((FileField) selectedCell2).getStatus();
                                            if (text2.length() > 0) {
                                                obj7.put(countField2.key, text2);
                                                continue;
                                            }
                                            incomplete = true;
                                        }
                                        if (!incomplete) {
                                            json.put("data", obj7);
                                            jsonStr = json.toString();
                                        }
                                    } catch (Exception e) {
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // A new empty list is made for each field and handed to FieldDataSubmitLambda
                    // along with the field, the FormSubmitter from extra, and the body.
                    ArrayList callBackListener = new ArrayList();
                    FieldValue backUpObj = formField.selectedCell;
                    if (jsonStr != null) {
                        // When a body exists, the field's selected value gets presistVal false
                        // before the submission is launched. Launch failures are swallowed, so the
                        // remaining fields are still handled.
                        if (backUpObj != null) {
                            backUpObj.presistVal = false;
                        }
                        try {
                            BuildersKt.launch(coroutineScope, null, null, new FieldDataSubmitLambda(formField, callBackListener, (FormSubmitter) extra, jsonStr, null, 4), 3);
                        } catch (Exception e8) {
                        }
                    } else {
                        // Incomplete input: clear the target value and mark the field
                        if (backUpObj != null) {
                            // Text values are emptied and choice values unselected. Any other
                            // value kind keeps its content but still gets presistVal true.
                            if (backUpObj instanceof TextValue) {
                                ((TextValue) backUpObj).setText("");
                            } else if (backUpObj instanceof ChoiceField) {
                                ((ChoiceField) backUpObj).setSelectedOption(null);
                            }
                            backUpObj.presistVal = true;
                        }
                        // sortable is set on every field that reaches this branch, including
                        // fields whose selectedCell is null.
                        formField.sortable = true;
                    }
                }
                // Returns once every field has been handled, without waiting for the launched
                // submissions.
                return UnitValue.INSTANCE;
            }
            default: {
                FormUtils.throwIfFailed($result);
                // Sends payload and extra as the navigation result. Returns null instead of
                // UnitValue when the binder has no handler.
                ZPlatformOnNavigationHandler navHandler = ((GlobalSearchBinder) receiver).getNavHandler();
                if (navHandler != null) {
                    navHandler.setResult((String) payload, (Bundle) extra);
                    return UnitValue.INSTANCE;
                }
                return null;
            }
        }
    }

    /**
     * Used by create for kinds 0 and 2; kind, receiver, payload and extra are stored as given.
     */
    public FormSubmitSuspendLambda(int i, Continuation continuation, Serializable serializable, Object p2, Object p3) {
        super(2, continuation);
        kind = i;
        receiver = p2;
        payload = serializable;
        extra = p3;
    }

    /**
     * Constructor for kind 1. receiver stays null here until create fills it with the scope passed
     * to invoke.
     */
    public FormSubmitSuspendLambda(ArrayList $formsList, FormSubmitter $actionListener, Continuation $completion) {
        super(2, $completion);
        kind = 1;
        payload = $formsList;
        extra = $actionListener;
    }
}
