/*
 * Draws one form layout element. renderField takes the element's id and looks it up among the
 * values of the template's defaultFieldMap. When a field matches, the switch on the field's type
 * picks a content builder, and most builders are wrapped in ComposeTextKt.fieldContainer. When no
 * field matches, the same id is looked up in buttonMap and resolved to a FormButton by name. The
 * FormFragment supplies pending events, the context, width modifiers and the handler objects, and
 * the FormTemplate supplies the field and button data. getImageResolver builds its resolver from
 * the fragment's view model.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.graphics.Bitmap;

import com.zoho.creator.ui.base.designstudio.image.DesignStudioImageRequestResolver;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import unnamed.SwitchLambda;
import unnamed.ComposerImpl;
import unnamed.StringUtils;
import unnamed.SignatureLambda;
import unnamed.UnaryFunction;
import unnamed.ComposeContentLambda3;
import unnamed.AppHelper;
import unnamed.FormButton;
import unnamed.CurrencyContent;
import unnamed.ComposeModifier;
import unnamed.ErrorDataHolder;
import unnamed.ComposerEmpty;
import unnamed.FieldModel;
import unnamed.ComposableLambdaFactory;
import unnamed.Composer;
import unnamed.FormField;
import unnamed.FormViewModel;
import unnamed.CoroutineLauncher;
import unnamed.DocumentList;
import unnamed.ButtonContent;
import unnamed.ComposeTextKt;
import unnamed.LookupActionHandler;
import unnamed.FieldLambda;
import unnamed.ChildViews;
import unnamed.FormItem;
import unnamed.AddressValue;
import unnamed.FieldType3;
import unnamed.TextValue3;
import unnamed.FileTypeUtil;
import unnamed.TwoArgFunction;
import unnamed.FieldValue2;
import unnamed.Counter4;
import unnamed.ResultResolver;
import unnamed.MutableState;
import unnamed.FieldLambda2;
import unnamed.Function4;
import unnamed.StringFormatter;
import unnamed.FormFieldComposable;
import unnamed.ComposeLambda9;
import unnamed.EditableMessageState;
import unnamed.MediaUtils2;
import unnamed.Modifier2;
import unnamed.UploadResultCallback;
import unnamed.UnitValue;
import unnamed.FormFragmentHandler;
import unnamed.FileLambda;
import unnamed.FormTemplate;
import unnamed.FieldValueNode;
import unnamed.SectionContent;
import unnamed.StateFactory;
import unnamed.ComposeLambda10;
import unnamed.ToastUtil;
import unnamed.UiElement;
import unnamed.ComposeContentLambda16;

/**
 * Implements FormItem by joining one FormFragment to its FormTemplate. It keeps no other state, so
 * each render works only from these two references, the composer and the incoming ComposeModifier.
 */
public final class FormFieldRenderer implements FormItem {
    /**
     * Despite its name, this holds the FormTemplate. Every renderField call searches its
     * defaultFieldMap, buttonMap and button list.
     */
    public final FormTemplate formViewModel2;
    /**
     * Holds the FormFragment. renderField reads formVM, pendingEvents and fragmentContext from it,
     * and passes it into every handler and content lambda it builds.
     */
    public final FormFragment formViewModel;

    public FormFieldRenderer(FormFragment formFragment, FormTemplate formTemplate) {
        this.formViewModel = formFragment;
        this.formViewModel2 = formTemplate;
    }

    @Override
    public final ResultResolver getImageResolver() {
        // formVM must already be set on the fragment. When it is null, throwUninitializedProperty
        // is called with "formVM", and if that call returns, throw null raises a
        // NullPointerException, so this method never returns null.
        FormViewModel formVM = this.formViewModel.formVM;
        if (formVM != null) {
            // Objects.requireNonNull throws a NullPointerException when viewComponent is null, so
            // the resolver is never built around a null component.
            return new DesignStudioImageRequestResolver(Objects.requireNonNull(formVM.viewComponent));
        }
        MediaUtils2.throwUninitializedProperty("formVM");
        throw null;
    }

    @Override
    public final boolean renderField(ComposeModifier composeModifier, Composer composer, int i) {
        // The cast assumes the composer passed in is always a ComposerImpl; any other Composer
        // implementation fails here with ClassCastException.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // On every exit path, the number of closing calls equals the number of Y calls made before
        // it. The closing calls are r(), p(false), or the false flags passed to an endGroups
        // helper. For example, SINGLE_LINE makes four Y calls and then four r() calls. An edit
        // that adds an early return has to keep that count.
        composerImpl.Y(1472054795);
        UiElement uiElement = composeModifier.uiElement;
        String elementId = uiElement.id;
        String elementType = uiElement.type;
        // An empty id skips both the field lookup and the button lookup and goes straight to the
        // final return false.
        if (elementId.length() > 0) {
            composerImpl.Y(-1923633870);
            FormTemplate formTemplate = this.formViewModel2;
            // Look up the field bound to this element id
            Iterator it = ((Iterable) formTemplate.defaultFieldMap.entrySet()).iterator();
            Object entryObj;
            // Reverse lookup: the map is keyed by field name with element ids as its values. The
            // loop stops at the first entry, in iteration order, whose value equals elementId. For
            // example, with {"Name"->"e1", "Email"->"e2"} and elementId "e2", entryObj becomes the
            // "Email" entry. When nothing matches, entryObj is set to null.
            while (true) {
                if (!it.hasNext()) {
                    entryObj = null;
                    break;
                }
                entryObj = it.next();
                if (MediaUtils2.areEqual(((Map.Entry) entryObj).getValue(), elementId)) {
                    break;
                }
            }
            Map.Entry entry = (Map.Entry) entryObj;
            // A missing entry and a null key both leave fieldByName null, and that sends control
            // to the button search below.
            String fieldName = entry != null ? (String) entry.getKey() : null;
            FormField fieldByName = fieldName != null ? formTemplate.getFieldByName(fieldName) : null;
            // EMPTY is the sentinel that every value read back with M() is compared against by
            // identity. Matching it means nothing has been stored yet, so a fresh object is built
            // and passed to i0.
            AppHelper empty = ComposerEmpty.EMPTY;
            FormFragment formFragment = this.formViewModel;
            if (fieldByName != null) {
                FieldType3 fieldType = fieldByName.type;
                String linkName = fieldByName.linkName;
                composerImpl.Y(-1923562291);
                // Hidden fields return true before the type switch, so they are treated as
                // handled, draw nothing and never reach the button lookup.
                if (fieldByName.isHidden()) {
                    StringFormatter.endGroups(composerImpl, false, false, false);
                    return true;
                }
                // Whether this field's linkName is in the fragment's pendingEvents. Most branches
                // pass it as fieldContainer's first argument. SUB_FORM instead hands it to
                // ComposeLambda9 and gives the container false.
                boolean contains = formFragment.pendingEvents.contains(linkName);
                // Passed as fieldContainer's second argument by most branches. The computed-value
                // group below passes true in its place.
                boolean isAvailable = fieldByName.isAvailable();
                // Most plain types share FieldLambda2 and differ only in its last integer. The
                // values are SINGLE_LINE 0, PHONE_NUMBER 1, RADIO 2, CHECKBOXES 3, the picklist
                // group 4, MULTISELECT and USERS_MULTISELECT 5, NUMBER 6, URL 7,
                // DECISION_CHECK_BOX 8, EMAIL 9 and MULTI_LINE 10. Changing a case's integer
                // changes which content it draws.
                switch (fieldType) {
                    case SINGLE_LINE:
                        composerImpl.Y(-1924821046);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(391853341, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 0), composerImpl), composerImpl, 3072);
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        return true;
                    case NUMBER:
                        composerImpl.Y(-1923468733);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(1657930324, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 6), composerImpl), composerImpl, 3072);
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        return true;
                    case DECIMAL: {
                        composerImpl.Y(-1921428809);
                        // Java binds & tighter than |, so the flag is $stable | (i & 0xe), which
                        // keeps only bits 1 to 3 of i. For example, i = 0x1f gives i & 0xe = 0xe.
                        // The SECTION and button paths build the same flag.
                        Modifier2 computeWidthModifier = FormFragment.computeWidthModifier(formFragment, composeModifier, composerImpl, ComposeModifier.$stable | i & 0xe);
                        // The handler is rebuilt only when h(formFragment) returns true or the
                        // stored value is still EMPTY; otherwise the object returned by M() is
                        // used as is. DECIMAL uses tag 16 here, PERCENTAGE 18 and CURRENCY 19, and
                        // the button path uses 17.
                        boolean changed = composerImpl.h(formFragment);
                        Object remembered = composerImpl.M();
                        if (changed || remembered == empty) {
                            remembered = new FormFragmentHandler(formFragment, 16);
                            composerImpl.i0(remembered);
                        }
                        UnaryFunction unaryFunction = (UnaryFunction) remembered;
                        boolean changed2 = composerImpl.h(formFragment);
                        Object remembered2 = composerImpl.M();
                        if (changed2 || remembered2 == empty) {
                            // The paired LookupActionHandler tags are 7 for DECIMAL, 8 for
                            // PERCENTAGE and 9 for CURRENCY. It is cached under the same rule as
                            // the handler above.
                            remembered2 = new LookupActionHandler(formFragment, 7);
                            composerImpl.i0(remembered2);
                        }
                        TwoArgFunction twoArgFunction = (TwoArgFunction) remembered2;
                        UiElement.Companion.getClass();
                        // DECIMAL, PERCENTAGE and CURRENCY are drawn without fieldContainer. As a
                        // result, neither contains nor isAvailable reaches them from here, and
                        // each builder gets the element, the field, the width modifier and the two
                        // handlers instead.
                        CoroutineLauncher.decimalField(uiElement, fieldByName, computeWidthModifier, unaryFunction, twoArgFunction, composerImpl, 8);
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        return true;
                    }
                    case PERCENTAGE: {
                        composerImpl.Y(-1920235340);
                        Modifier2 computeWidthModifier2 = FormFragment.computeWidthModifier(formFragment, composeModifier, composerImpl, ComposeModifier.$stable | i & 0xe);
                        boolean changed = composerImpl.h(formFragment);
                        Object remembered = composerImpl.M();
                        if (changed || remembered == empty) {
                            remembered = new FormFragmentHandler(formFragment, 18);
                            composerImpl.i0(remembered);
                        }
                        UnaryFunction unaryFunction = (UnaryFunction) remembered;
                        boolean changed2 = composerImpl.h(formFragment);
                        Object remembered2 = composerImpl.M();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new LookupActionHandler(formFragment, 8);
                            composerImpl.i0(remembered2);
                        }
                        TwoArgFunction twoArgFunction = (TwoArgFunction) remembered2;
                        UiElement.Companion.getClass();
                        CoroutineLauncher.percentageField(uiElement, fieldByName, computeWidthModifier2, unaryFunction, twoArgFunction, composerImpl, 8);
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        return true;
                    }
                    case CURRENCY: {
                        composerImpl.Y(-1919041034);
                        Modifier2 computeWidthModifier3 = FormFragment.computeWidthModifier(formFragment, composeModifier, composerImpl, ComposeModifier.$stable | i & 0xe);
                        boolean changed = composerImpl.h(formFragment);
                        Object remembered = composerImpl.M();
                        if (changed || remembered == empty) {
                            remembered = new FormFragmentHandler(formFragment, 19);
                            composerImpl.i0(remembered);
                        }
                        UnaryFunction unaryFunction = (UnaryFunction) remembered;
                        boolean changed2 = composerImpl.h(formFragment);
                        Object remembered2 = composerImpl.M();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new LookupActionHandler(formFragment, 9);
                            composerImpl.i0(remembered2);
                        }
                        TwoArgFunction twoArgFunction = (TwoArgFunction) remembered2;
                        UiElement.Companion.getClass();
                        CurrencyContent.currencyField(uiElement, fieldByName, computeWidthModifier3, unaryFunction, twoArgFunction, composerImpl, 8);
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        return true;
                    }
                    case EMAIL:
                        composerImpl.Y(-1917847441);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(-2145421224, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 9), composerImpl), composerImpl, 3072);
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        return true;
                    case MULTI_LINE:
                        composerImpl.Y(-1916519029);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(-2022517287, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 10), composerImpl), composerImpl, 3072);
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        return true;
                    case FORMULA:
                    case AUTO_NUMBER:
                    case ZIA_OCR:
                    case ZIA_OBJECT_DETECTION:
                    case ZIA_KEY_WORD_EXTRACTOR:
                    case ZIA_SENTIMENT:
                    case ZIA_PREDICTION: {
                        composerImpl.Y(-1914534192);
                        // Of the seven computed types grouped here, only ZIA_OCR and
                        // ZIA_OBJECT_DETECTION set this flag. It is read through getType() rather
                        // than the fieldType local.
                        boolean isImageZiaField = fieldByName.getType() == FieldType3.ZIA_OCR || fieldByName.getType() == FieldType3.ZIA_OBJECT_DETECTION;
                        // Availability is passed as a constant true for these computed types,
                        // whatever isAvailable says. The final flag also differs from the other
                        // branches: 3120 instead of 3072.
                        ComposeTextKt.fieldContainer(contains, true, null, ComposableLambdaFactory.composableLambda(-1899613350, new SwitchLambda(uiElement, fieldByName, formFragment, composeModifier, isImageZiaField), composerImpl), composerImpl, 3120);
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        return true;
                    }
                    case RICH_TEXT: {
                        composerImpl.Y(-1913618452);
                        FieldValue2 value = fieldByName.value;
                        TextValue3 textValue = value instanceof TextValue3 ? (TextValue3) value : null;
                        // RICH_TEXT needs its value to be a TextValue3. Any other value, including
                        // null, makes the method return false after the closing calls.
                        if (textValue == null) {
                            composerImpl.p(false);
                            composerImpl.r();
                            composerImpl.r();
                            composerImpl.r();
                            return false;
                        }
                        // The text state is keyed on getValueKey(), not linkName, so a new key
                        // creates a new state seeded with the current text.
                        boolean changed = composerImpl.f(fieldByName.getValueKey());
                        Object remembered = composerImpl.M();
                        if (changed || remembered == empty) {
                            remembered = StateFactory.mutableStateOf(textValue.getText());
                            composerImpl.i0(remembered);
                        }
                        MutableState textState = (MutableState) remembered;
                        String text = textValue.getText();
                        // Re-syncs on every pass, so after this step the state always equals the
                        // value's text. For example, a state holding "a" with a value text of "b"
                        // is set to "b".
                        if (!MediaUtils2.areEqual(text, (String) textState.getValue())) {
                            textState.setValue(text);
                        }
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(-1776709413, new ComposeLambda10(uiElement, fieldByName, formFragment, composeModifier, textValue, textState, 7), composerImpl), composerImpl, 3072);
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        composerImpl.r();
                        return true;
                    }
                    case DATE:
                    case TIME:
                    case DATE_TIME: {
                        composerImpl.Y(-1911635010);
                        FieldValue2 value = fieldByName.value;
                        TextValue3 textValue = value instanceof TextValue3 ? (TextValue3) value : null;
                        // DATE, TIME and DATE_TIME key their state on linkName. A missing
                        // TextValue3 or null text seeds the state with "".
                        boolean changed = composerImpl.f(linkName);
                        Object remembered = composerImpl.M();
                        if (changed || remembered == empty) {
                            String initial = textValue != null ? textValue.getText() : null;
                            remembered = StateFactory.mutableStateOf(initial == null ? "" : initial);
                            composerImpl.i0(remembered);
                        }
                        MutableState textState = (MutableState) remembered;
                        String current = textValue != null ? textValue.getText() : null;
                        if (current == null) {
                            current = "";
                        }
                        // Only non-empty text overwrites the state, so if the value's text becomes
                        // null or "", the state keeps its last text. NAME and ADDRESS, by
                        // contrast, sync unconditionally.
                        if (current.length() > 0 && !current.equals((String) textState.getValue())) {
                            textState.setValue(current);
                        }
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(-1653805476, new FormFieldComposable(uiElement, fieldByName, formFragment, composeModifier, textState, 0), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    case NAME: {
                        composerImpl.Y(-1910204825);
                        FieldValue2 value = fieldByName.value;
                        // NAME expects a FieldValueNode and shows its getDisplayValue(). Any other
                        // value type leaves the state at "".
                        FieldValueNode nameValue = value instanceof FieldValueNode ? (FieldValueNode) value : null;
                        boolean changed = composerImpl.f(linkName);
                        Object remembered = composerImpl.M();
                        if (changed || remembered == empty) {
                            String initial = nameValue != null ? nameValue.getDisplayValue() : null;
                            remembered = StateFactory.mutableStateOf(initial == null ? "" : initial);
                            composerImpl.i0(remembered);
                        }
                        MutableState textState = (MutableState) remembered;
                        String current = nameValue != null ? nameValue.getDisplayValue() : null;
                        if (current == null) {
                            current = "";
                        }
                        // Unlike the date branch, this sync also applies empty text, so clearing
                        // the value clears the displayed name.
                        if (!current.equals((String) textState.getValue())) {
                            textState.setValue(current);
                        }
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(635932786, new FormFieldComposable(uiElement, fieldByName, formFragment, composeModifier, textState, 1), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    case ADDRESS: {
                        composerImpl.Y(-1907886211);
                        FieldValue2 value = fieldByName.value;
                        // ADDRESS follows the same steps as NAME, but reads getDisplayValue() from
                        // an AddressValue and uses tag 2 on FormFieldComposable.
                        AddressValue addressValue = value instanceof AddressValue ? (AddressValue) value : null;
                        boolean changed = composerImpl.f(linkName);
                        Object remembered = composerImpl.M();
                        if (changed || remembered == empty) {
                            String initial = addressValue != null ? addressValue.getDisplayValue() : null;
                            remembered = StateFactory.mutableStateOf(initial == null ? "" : initial);
                            composerImpl.i0(remembered);
                        }
                        MutableState textState = (MutableState) remembered;
                        String current = addressValue != null ? addressValue.getDisplayValue() : null;
                        if (current == null) {
                            current = "";
                        }
                        if (!current.equals((String) textState.getValue())) {
                            textState.setValue(current);
                        }
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(758836723, new FormFieldComposable(uiElement, fieldByName, formFragment, composeModifier, textState, 2), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    case PHONE_NUMBER:
                        composerImpl.Y(-1904584773);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(881740660, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 1), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    case RADIO:
                        composerImpl.Y(-1902752859);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(1004644597, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 2), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    case CHECKBOXES:
                        composerImpl.Y(-1901509790);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(1127548534, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 3), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    // These seven list-style types share FieldLambda2 tag 4, so a change to that
                    // content affects all of them at once.
                    case DROPDOWN:
                    case USERS:
                    case INTEGRATION:
                    case DYNAMIC_PICKLIST:
                    case STATIC_PICKLIST:
                    case NEW_PICKLIST:
                    case NEW_RADIO:
                        composerImpl.Y(-1899645109);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(1250452471, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 4), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    case MULTISELECT:
                    case USERS_MULTISELECT:
                        composerImpl.Y(-1897564854);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(1373356408, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 5), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    case IMAGE: {
                        composerImpl.Y(-1895724105);
                        // IMAGE keeps a bitmap state and a name state with no key. They are
                        // created only while the stored value is EMPTY, so they are not reset when
                        // linkName or the value changes.
                        Object remembered = composerImpl.M();
                        if (remembered == empty) {
                            remembered = StateFactory.mutableStateOf(null);
                            composerImpl.i0(remembered);
                        }
                        MutableState bitmapState = (MutableState) remembered;
                        Object remembered2 = composerImpl.M();
                        if (remembered2 == empty) {
                            remembered2 = StateFactory.mutableStateOf("");
                            composerImpl.i0(remembered2);
                        }
                        MutableState nameState = (MutableState) remembered2;
                        FieldValue2 value = fieldByName.value;
                        EditableMessageState fileValue = value instanceof EditableMessageState ? (EditableMessageState) value : null;
                        // The preview is applied only while no bitmap is held yet, and a preview
                        // that is not a Bitmap stores null. The file name is copied at the same
                        // time.
                        if ((fileValue != null ? fileValue.getPreview() : null) != null && bitmapState.getValue() == null) {
                            Object preview = fileValue.getPreview();
                            bitmapState.setValue(preview instanceof Bitmap ? (Bitmap) preview : null);
                            nameState.setValue(fileValue.getFileName());
                        } else if (fileValue != null && fileValue.getFilePath().length() > 0
                                && ((CharSequence) nameState.getValue()).length() == 0) {
                            String path = fileValue.getFilePath();
                            // The path is passed both as the input and as the third argument to
                            // substringAfterLast, with '/' as the separator.
                            nameState.setValue(path.length() > 0 ? StringUtils.substringAfterLast('/', path, path) : "");
                        }
                        // The non-short-circuit | makes all three h calls run on every pass; with
                        // ||, a true first result would skip the later checks.
                        boolean changed = composerImpl.h(fileValue) | composerImpl.h(formFragment) | composerImpl.h(fieldByName);
                        Object remembered3 = composerImpl.M();
                        if (changed || remembered3 == empty) {
                            // The same SignatureLambda type serves IMAGE with tag 0 and SIGNATURE
                            // with tag 1. It receives the value, the bitmap state, the fragment
                            // and the field, and it is handed to launchedEffect with linkName as
                            // the key.
                            remembered3 = new SignatureLambda(fileValue, bitmapState, formFragment, fieldByName, null, 0);
                            composerImpl.i0(remembered3);
                        }
                        ErrorDataHolder.launchedEffect(composerImpl, (TwoArgFunction) remembered3, linkName);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(1496260345, new ComposeLambda10(uiElement, fieldByName, formFragment, composeModifier, bitmapState, nameState, 8), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    // FILE_UPLOAD adds a Boolean state that starts false alongside the bitmap and
                    // name states. None of the three is keyed, and all three are passed to
                    // FieldLambda with tag 2.
                    case FILE_UPLOAD: {
                        composerImpl.Y(-1886916323);
                        Object remembered = composerImpl.M();
                        if (remembered == empty) {
                            remembered = StateFactory.mutableStateOf(null);
                            composerImpl.i0(remembered);
                        }
                        MutableState bitmapState = (MutableState) remembered;
                        Object remembered2 = composerImpl.M();
                        if (remembered2 == empty) {
                            remembered2 = StateFactory.mutableStateOf("");
                            composerImpl.i0(remembered2);
                        }
                        MutableState nameState = (MutableState) remembered2;
                        Object remembered3 = composerImpl.M();
                        if (remembered3 == empty) {
                            remembered3 = StateFactory.mutableStateOf(Boolean.FALSE);
                            composerImpl.i0(remembered3);
                        }
                        MutableState flagState = (MutableState) remembered3;
                        FieldValue2 value = fieldByName.value;
                        EditableMessageState fileValue = value instanceof EditableMessageState ? (EditableMessageState) value : null;
                        // The name is filled in only while it is empty, so once set it is not
                        // overwritten here by later value changes.
                        if (((CharSequence) nameState.getValue()).length() == 0) {
                            // Prefer the file name, fall back to the path
                            String fileName = null;
                            if (fileValue != null) {
                                fileName = fileValue.getFileName();
                                if (fileName.length() <= 0) {
                                    fileName = null;
                                }
                            }
                            // Unlike IMAGE, this fallback keeps the whole file path as the name.
                            // For example, an empty file name with path "/x/doc.pdf" stores
                            // "/x/doc.pdf".
                            if (fileName == null) {
                                fileName = fileValue != null ? fileValue.getFilePath() : null;
                            }
                            if (fileName == null) {
                                fileName = "";
                            }
                            // A modified value is accepted even with an empty name. With
                            // isModified true, an empty file name and a null path, the name is set
                            // to "" and the preview is still applied when hasPreview is set.
                            if (fileValue != null && fileValue.isModified || fileName.length() > 0) {
                                nameState.setValue(fileName);
                                if (fileValue != null && fileValue.hasPreview) {
                                    Object preview = fileValue.getPreview();
                                    bitmapState.setValue(preview instanceof Bitmap ? (Bitmap) preview : null);
                                }
                            }
                        }
                        ComposeTextKt.fieldContainer(contains, isAvailable, null,
                                ComposableLambdaFactory.composableLambda(1619164282, new FieldLambda(uiElement, fieldByName, formFragment, composeModifier, bitmapState, nameState, flagState, 2), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    // VIDEO repeats the FILE_UPLOAD name logic but never reads a preview, so its
                    // bitmap state stays null unless the content code changes it.
                    case VIDEO: {
                        composerImpl.Y(-1880219424);
                        Object remembered = composerImpl.M();
                        if (remembered == empty) {
                            remembered = StateFactory.mutableStateOf(null);
                            composerImpl.i0(remembered);
                        }
                        MutableState bitmapState = (MutableState) remembered;
                        Object remembered2 = composerImpl.M();
                        if (remembered2 == empty) {
                            remembered2 = StateFactory.mutableStateOf("");
                            composerImpl.i0(remembered2);
                        }
                        MutableState nameState = (MutableState) remembered2;
                        Object remembered3 = composerImpl.M();
                        if (remembered3 == empty) {
                            remembered3 = StateFactory.mutableStateOf(Boolean.FALSE);
                            composerImpl.i0(remembered3);
                        }
                        MutableState flagState = (MutableState) remembered3;
                        FieldValue2 value = fieldByName.value;
                        EditableMessageState fileValue = value instanceof EditableMessageState ? (EditableMessageState) value : null;
                        if (((CharSequence) nameState.getValue()).length() == 0) {
                            String fileName = null;
                            if (fileValue != null) {
                                fileName = fileValue.getFileName();
                                if (fileName.length() <= 0) {
                                    fileName = null;
                                }
                            }
                            if (fileName == null) {
                                fileName = fileValue != null ? fileValue.getFilePath() : null;
                            }
                            if (fileName == null) {
                                fileName = "";
                            }
                            if (fileValue != null && fileValue.isModified || fileName.length() > 0) {
                                nameState.setValue(fileName);
                            }
                        }
                        boolean changed = composerImpl.h(formFragment);
                        Object remembered4 = composerImpl.M();
                        // The ComposeContentLambda16 with tag 5 gets the three states. It is
                        // rebuilt only when h(formFragment) returns true or nothing is stored, and
                        // the result is passed to the content lambda as a Function4.
                        if (changed || remembered4 == empty) {
                            remembered4 = new ComposeContentLambda16(formFragment, bitmapState, nameState, flagState, 5);
                            composerImpl.i0(remembered4);
                        }
                        Function4 function4 = (Function4) remembered4;
                        ComposeTextKt.fieldContainer(contains, isAvailable, null,
                                ComposableLambdaFactory.composableLambda(1742068219, new ComposeContentLambda3(uiElement, fieldByName, formFragment, composeModifier, bitmapState, nameState, flagState, function4, 3), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    // AUDIO keeps just the name state, filled with the same name-then-path
                    // fallback as FILE_UPLOAD and VIDEO.
                    case AUDIO: {
                        composerImpl.Y(-1872914243);
                        Object remembered = composerImpl.M();
                        if (remembered == empty) {
                            remembered = StateFactory.mutableStateOf("");
                            composerImpl.i0(remembered);
                        }
                        MutableState nameState = (MutableState) remembered;
                        FieldValue2 value = fieldByName.value;
                        EditableMessageState fileValue = value instanceof EditableMessageState ? (EditableMessageState) value : null;
                        if (((CharSequence) nameState.getValue()).length() == 0) {
                            String fileName = null;
                            if (fileValue != null) {
                                fileName = fileValue.getFileName();
                                if (fileName.length() <= 0) {
                                    fileName = null;
                                }
                            }
                            if (fileName == null) {
                                fileName = fileValue != null ? fileValue.getFilePath() : null;
                            }
                            if (fileName == null) {
                                fileName = "";
                            }
                            if (fileValue != null && fileValue.isModified || fileName.length() > 0) {
                                nameState.setValue(fileName);
                            }
                        }
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(150987537, new FormFieldComposable(uiElement, fieldByName, formFragment, composeModifier, nameState, 3), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    case SIGNATURE: {
                        composerImpl.Y(-1868596997);
                        Object remembered = composerImpl.M();
                        if (remembered == empty) {
                            remembered = StateFactory.mutableStateOf(null);
                            composerImpl.i0(remembered);
                        }
                        MutableState bitmapState = (MutableState) remembered;
                        FieldValue2 value = fieldByName.value;
                        EditableMessageState fileValue = value instanceof EditableMessageState ? (EditableMessageState) value : null;
                        // SIGNATURE takes its bitmap from the preview only when the value is
                        // modified and no bitmap is held yet. An unmodified value with a preview
                        // leaves the state null here.
                        if (fileValue != null && fileValue.isModified && bitmapState.getValue() == null) {
                            Object preview = fileValue.getPreview();
                            bitmapState.setValue(preview instanceof Bitmap ? (Bitmap) preview : null);
                        }
                        boolean changed = composerImpl.h(fileValue) | composerImpl.h(formFragment) | composerImpl.h(fieldByName);
                        Object remembered2 = composerImpl.M();
                        if (changed || remembered2 == empty) {
                            remembered2 = new SignatureLambda(fileValue, bitmapState, formFragment, fieldByName, null, 1);
                            composerImpl.i0(remembered2);
                        }
                        ErrorDataHolder.launchedEffect(composerImpl, (TwoArgFunction) remembered2, linkName);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(273891474, new FormFieldComposable(uiElement, fieldByName, formFragment, composeModifier, bitmapState, 4), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    case URL:
                        composerImpl.Y(-1864734831);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(396795411, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 7), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    case IMAGE_MULTI_FILE: {
                        composerImpl.Y(-1863305979);
                        FieldValue2 value = fieldByName.value;
                        FieldModel fieldModel = value instanceof FieldModel ? (FieldModel) value : null;
                        // IMAGE_MULTI_FILE needs a FieldModel value; anything else returns false
                        // after the closing calls.
                        if (fieldModel == null) {
                            ChildViews.endGroups(composerImpl, false, false, false, false);
                            return false;
                        }
                        boolean changed = composerImpl.f(linkName);
                        Object remembered = composerImpl.M();
                        if (changed || remembered == empty) {
                            DocumentList documentList = fieldModel.documentList;
                            // The counter starts at the size of documentList's item list, or at 0
                            // when documentList is null. It is rebuilt only when f(linkName)
                            // returns true or nothing is stored.
                            remembered = ToastUtil.mutableIntState(documentList != null ? documentList.getItems().size() : 0, composerImpl);
                        }
                        Counter4 counter = (Counter4) remembered;
                        // The upload callback is rebuilt when any of its four inputs checks as
                        // changed. The counter goes through f and the other three through h.
                        boolean changed2 = composerImpl.h(formFragment) | composerImpl.f(counter) | composerImpl.h(fieldModel) | composerImpl.h(fieldByName);
                        Object remembered2 = composerImpl.M();
                        if (changed2 || remembered2 == empty) {
                            // UploadResultCallback uses tag 0 for images and tag 1 for the file
                            // branch below. The counter is passed in so the callback and the
                            // content lambda share it.
                            remembered2 = new UploadResultCallback(formFragment, fieldModel, fieldByName, counter, 0);
                            composerImpl.i0(remembered2);
                        }
                        UnaryFunction unaryFunction = (UnaryFunction) remembered2;
                        // The two multi-file branches call FileLambda with a different argument
                        // order: uiElement comes first here and fieldByName comes first in the
                        // file branch. Each call has to keep its own order.
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(519699348, new FileLambda(uiElement, fieldByName, formFragment, composeModifier, fieldModel, unaryFunction, counter), composerImpl), composerImpl,
                                3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    case FILE_UPLOAD_MULTI_FILE: {
                        composerImpl.Y(-1858900879);
                        FieldValue2 value = fieldByName.value;
                        FieldModel fieldModel = value instanceof FieldModel ? (FieldModel) value : null;
                        if (fieldModel == null) {
                            ChildViews.endGroups(composerImpl, false, false, false, false);
                            return false;
                        }
                        boolean changed = composerImpl.f(linkName);
                        Object remembered = composerImpl.M();
                        if (changed || remembered == empty) {
                            Context fragmentContext = formFragment.fragmentContext;
                            // fragmentContext must be set before a FILE_UPLOAD_MULTI_FILE field is
                            // drawn. When it is null, throwUninitializedProperty is called with
                            // "fragmentContext", followed by throw null.
                            if (fragmentContext == null) {
                                MediaUtils2.throwUninitializedProperty("fragmentContext");
                                throw null;
                            }
                            // loadFiles runs only when f(linkName) returns true or nothing is
                            // stored, and UnitValue.INSTANCE is then stored as the marker. It is
                            // called before the counter below is created in the same pass.
                            FileTypeUtil.loadFiles(fieldModel, fragmentContext);
                            composerImpl.i0(UnitValue.INSTANCE);
                        }
                        boolean changed2 = composerImpl.f(linkName);
                        Object remembered2 = composerImpl.M();
                        if (changed2 || remembered2 == empty) {
                            DocumentList documentList = fieldModel.documentList;
                            remembered2 = ToastUtil.mutableIntState(documentList != null ? documentList.getItems().size() : 0, composerImpl);
                        }
                        Counter4 counter = (Counter4) remembered2;
                        boolean changed3 = composerImpl.h(formFragment) | composerImpl.f(counter) | composerImpl.h(fieldModel) | composerImpl.h(fieldByName);
                        Object remembered3 = composerImpl.M();
                        if (changed3 || remembered3 == empty) {
                            remembered3 = new UploadResultCallback(formFragment, fieldModel, fieldByName, counter, 1);
                            composerImpl.i0(remembered3);
                        }
                        UnaryFunction unaryFunction = (UnaryFunction) remembered3;
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(642603285, new FileLambda(fieldByName, formFragment, composeModifier, uiElement, fieldModel, unaryFunction, counter), composerImpl), composerImpl,
                                3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    }
                    case DECISION_CHECK_BOX:
                        composerImpl.Y(-1855324099);
                        ComposeTextKt.fieldContainer(contains, isAvailable, null, ComposableLambdaFactory.composableLambda(765507222, new FieldLambda2(uiElement, fieldByName, formFragment, composeModifier, 8), composerImpl), composerImpl, 3072);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    case SUB_FORM:
                        composerImpl.Y(-1854031802);
                        // For subforms, fieldContainer always gets false as its first argument,
                        // and the real pending flag goes to ComposeLambda9. The final flag is 3078
                        // here.
                        ComposeTextKt.fieldContainer(false, isAvailable, null, ComposableLambdaFactory.composableLambda(888411159, new ComposeLambda9(composeModifier, fieldByName, contains, formFragment), composerImpl), composerImpl, 3078);
                        ChildViews.endGroups(composerImpl, false, false, false, false);
                        return true;
                    default:
                        composerImpl.Y(-1851476999);
                        // Besides SECTION, which sectionField draws with the same width bits, any
                        // type with no case above ends with five p(false) calls and returns true
                        // with nothing drawn.
                        if (fieldType == FieldType3.SECTION) {
                            composerImpl.Y(-1851416425);
                            SectionContent.sectionField(composeModifier, fieldByName, composerImpl, ComposeModifier.$stable | i & 0xe);
                            ChildViews.endGroups(composerImpl, false, false, false, false);
                            composerImpl.p(false);
                            return true;
                        }
                        composerImpl.Y(-1851262665);
                        composerImpl.p(false);
                        composerImpl.p(false);
                        composerImpl.p(false);
                        composerImpl.p(false);
                        composerImpl.p(false);
                        return true;
                }
            }
            // Reached only when no visible field matched the id; control then moves on to the
            // button lookup.
            composerImpl.Y(-1850977961);
            composerImpl.r();
            // No field for this element: look for a button bound to it
            Iterator buttonIt = ((Iterable) formTemplate.buttonMap.entrySet()).iterator();
            Object buttonEntryObj;
            // The same reverse lookup as for fields: the first buttonMap entry whose value equals
            // elementId supplies the button name, and no match leaves buttonEntryObj null.
            while (true) {
                if (!buttonIt.hasNext()) {
                    buttonEntryObj = null;
                    break;
                }
                buttonEntryObj = buttonIt.next();
                if (MediaUtils2.areEqual(((Map.Entry) buttonEntryObj).getValue(), elementId)) {
                    break;
                }
            }
            Map.Entry buttonEntry = (Map.Entry) buttonEntryObj;
            FormButton formButton = null;
            if (buttonEntry != null) {
                String buttonName = (String) buttonEntry.getKey();
                if (buttonName != null) {
                    // The first FormButton whose name equals the map key wins. If none matches,
                    // formButton stays null.
                    for (Object button : formTemplate.getButtons()) {
                        if (MediaUtils2.areEqual(((FormButton) button).name, buttonName)) {
                            formButton = (FormButton) button;
                            break;
                        }
                    }
                }
            }
            // A resolved button is drawn only when the element's type is "button". A matched
            // button on any other element type skips both this branch and the next, and ends with
            // return false.
            if (formButton != null && MediaUtils2.areEqual(elementType, "button")) {
                composerImpl.Y(-1850831951);
                boolean changed = composerImpl.h(formFragment);
                Object remembered = composerImpl.M();
                if (changed || remembered == empty) {
                    remembered = new FormFragmentHandler(formFragment, 17);
                    composerImpl.i0(remembered);
                }
                UnaryFunction unaryFunction = (UnaryFunction) remembered;
                Modifier2 computeWidthModifier4 = FormFragment.computeWidthModifier(formFragment, composeModifier, composerImpl, ComposeModifier.$stable | i & 0xe);
                UiElement.Companion.getClass();
                ButtonContent.buttonField(uiElement, formButton, unaryFunction, computeWidthModifier4, composerImpl, 8);
                composerImpl.r();
                composerImpl.r();
                composerImpl.r();
                return true;
            }
            composerImpl.Y(-1850426409);
            composerImpl.r();
            // The id is listed in buttonMap, but no FormButton carries that name. The method
            // returns true with nothing drawn, so the element counts as handled.
            if (formButton == null && formTemplate.buttonMap.containsValue(elementId)) {
                composerImpl.r();
                composerImpl.r();
                return true;
            }
            composerImpl.r();
        } else {
            // The empty-id path: one Y call and, together with the final r(), one closing call,
            // then return false.
            composerImpl.Y(-1849978025);
            composerImpl.r();
        }
        // Reached when the id is empty, or when neither a field nor a drawable button matched, so
        // the method reports that nothing was rendered.
        composerImpl.r();
        return false;
    }
}
