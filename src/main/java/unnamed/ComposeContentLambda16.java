/*
 * Implements a four-argument callback whose behaviour is chosen by caseId, which is fixed at
 * construction. Each case casts the four captured objects and the four call arguments in its own
 * way, and every case returns vlg.a. Cases 0, 1, 3, 4, 6 and the default first fold a change flag
 * for their second argument into the int fourth argument. Depending on that flag, they either emit
 * content or call S on the composer; case 2 always emits. Case 5 draws no UI: it handles a picked
 * media file for a form field, updates shared state holders and queues an attachment upload on the
 * form settings. Any caseId other than 0 to 6 runs the payment-target row in the default branch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.page.FilterScreenComposables;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A captured slot means something different in each case, so the casts in f are the only record of
 * what each slot holds. A constructor call that does not match its case fails with
 * ClassCastException when f runs, not at construction.
 */
public final class ComposeContentLambda16 implements t27 {
    public final int caseId;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;

    /**
     * General constructor: the four objects fill captured1 to captured4 in order, and i selects
     * the branch in f.
     */
    public ComposeContentLambda16(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseId = i;
        this.captured1 = obj;
        this.captured2 = obj2;
        this.captured3 = obj3;
        this.captured4 = obj4;
    }

    /**
     * Fixes caseId to 7, which reaches the default branch. The slot order differs from the
     * parameter order: the selected-id state goes to captured1 and the target list to captured2,
     * which is where the default branch reads them.
     */
    public ComposeContentLambda16(ArrayList arrayList, PaymentGatewayViewModel paymentGatewayViewModel, u1f selectedIdState, qyc radioColors) {
        this.caseId = 7;
        this.captured2 = arrayList;
        this.captured3 = paymentGatewayViewModel;
        this.captured1 = selectedIdState;
        this.captured4 = radioColors;
    }

    /**
     * Fixes caseId to 0. The view model goes to captured4 and the event state to captured2,
     * matching the reads in case 0.
     */
    public ComposeContentLambda16(rsa resourceState, DeleteItemViewModel deleteItemViewModel, rsa eventState, u1f loadingState) {
        this.caseId = 0;
        this.captured1 = resourceState;
        this.captured4 = deleteItemViewModel;
        this.captured2 = eventState;
        this.captured3 = loadingState;
    }

    /**
     * obj3 is the composer and obj4 the int flag word in every case except 5, where they are the
     * form field and a Boolean.
     */
    @Override
    public final Object f(Object obj, Object obj2, Object obj3, Object obj4) {
        // Marker compared with the value read back from composerImpl.M(). When they are equal, a
        // new object is built and stored with i0 instead of reusing the stored one.
        d54 empty = fk3.a;
        vlg unit = vlg.a;
        switch (this.caseId) {
            case 0: {
                u1f resourceState = (u1f) this.captured1;
                DeleteItemViewModel deleteItemViewModel = (DeleteItemViewModel) this.captured4;
                u1f eventState = (u1f) this.captured2;
                u1f loadingState = (u1f) this.captured3;
                FullWeightModifiers fullWeightModifiers = (FullWeightModifiers) obj;
                mub padding = (mub) obj2;
                gk3 composer = (gk3) obj3;
                int intValue = ((Integer) obj4).intValue();
                fullWeightModifiers.getClass();
                padding.getClass();
                // If the caller left both bits of 48 clear, the composer is asked about padding
                // and the result is recorded as 32 or 16, so the test below can see it.
                if ((intValue & 48) == 0) {
                    intValue |= ((a67) composer).f(padding) ? 32 : 16;
                }
                // z is false only when the bits under 145 are exactly 144. Together with bit 1, it
                // decides through P whether content is emitted or S is called.
                boolean z = (intValue & 145) != 144;
                a67 composerImpl = (a67) composer;
                if (composerImpl.P(intValue & 1, z)) {
                    uga paddedModifier = q7a.Q(rga.a, padding);
                    ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.T);
                    w4c localMap = composerImpl.l();
                    uga r0 = vvc.r0(composerImpl, paddedModifier);
                    vj3.A0.getClass();
                    // Node setup runs in a fixed order: c0, then k with v49.T when S is set and l0
                    // otherwise. After that, the policy, local map, hash of T and modifier are
                    // written under the a54 keys. Cases 6 and the default repeat the same
                    // sequence.
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.k(v49.T);
                    } else {
                        composerImpl.l0();
                    }
                    jyd.r(composerImpl, a54.g, columnPolicy);
                    jyd.r(composerImpl, a54.f, localMap);
                    jyd.r(composerImpl, a54.h, Integer.valueOf(hashCode));
                    jyd.q(composerImpl);
                    jyd.r(composerImpl, a54.e, r0);
                    // Loading takes precedence: while the flag is true, the resource is not
                    // inspected at all.
                    boolean loading = ((Boolean) loadingState.getValue()).booleanValue();
                    ComposeComponents composeComponents = ComposeComponents.INSTANCE;
                    if (loading) {
                        composerImpl.Y(-792056922);
                        composeComponents.LoadingContent(eqe.c, composerImpl, 54);
                        composerImpl.p(false);
                    } else {
                        Resource resource = (Resource) resourceState.getValue();
                        // A null resource, or any status other than SUCCESS, goes to the error
                        // branch. A SUCCESS resource must carry non-null data, because getClass on
                        // a null reference throws NullPointerException.
                        if ((resource != null ? resource.status : null) == ResourceStatus.SUCCESS) {
                            composerImpl.Y(-791910788);
                            Object value2 = resourceState.getValue();
                            value2.getClass();
                            Object obj5 = ((Resource) value2).data;
                            obj5.getClass();
                            composeComponents.ItemsContent(deleteItemViewModel, (List) obj5, eqe.c, composerImpl, 3464);
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(-791783812);
                            composeComponents.ErrorContent(eqe.c, composerImpl, 54);
                            composerImpl.p(false);
                        }
                    }
                    // Events are rendered after the loading, items or error choice and regardless
                    // of it. Null is passed when no event is present.
                    ViewModelEvent viewModelEvent = (ViewModelEvent) eventState.getValue();
                    composeComponents.EventContent(deleteItemViewModel, viewModelEvent != null ? (Resource) viewModelEvent.content : null, composerImpl, 456);
                    // The outer block closes with p(true), while each inner branch closes with
                    // p(false).
                    composerImpl.p(true);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 1: {
                CreationUiState uiState = (CreationUiState) this.captured1;
                CreationActions actions = (CreationActions) this.captured2;
                ClickHandler clickHandler = (ClickHandler) this.captured3;
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) this.captured4;
                kb0 scope = (kb0) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                gk3 composer = (gk3) obj3;
                int intValue = ((Integer) obj4).intValue();
                scope.getClass();
                // Same change-flag folding as case 0, here for the Boolean second argument through
                // g.
                if ((intValue & 48) == 0) {
                    intValue |= ((a67) composer).g(booleanValue) ? 32 : 16;
                }
                boolean z = (intValue & 145) != 144;
                a67 composerImpl = (a67) composer;
                if (composerImpl.P(intValue & 1, z)) {
                    AiAppCreationPanels panels = AiAppCreationPanels.INSTANCE;
                    // True selects the collapsed panel. False selects the expanded one, which
                    // alone receives the view model.
                    if (booleanValue) {
                        composerImpl.Y(-110217089);
                        bl1 k = s44.k;
                        panels.CollapsedPanel(uiState, actions, clickHandler, new cxg(k), composerImpl, 24576);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(-110045566);
                        panels.ExpandedPanel(viewModel, clickHandler, uiState, actions, null, composerImpl, 196616);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 2: {
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) this.captured1;
                ClickHandler clickHandler = (ClickHandler) this.captured2;
                mub padding = (mub) this.captured3;
                rsa state = (rsa) this.captured4;
                kb0 scope = (kb0) obj;
                jva entry = (jva) obj2;
                gk3 composer = (gk3) obj3;
                ((Integer) obj4).getClass();
                // The flag word is only null-checked. Unlike the other composable cases, there is
                // no skip test, so Screen is called on every invocation.
                scope.getClass();
                entry.getClass();
                AiAppCreationComposables.INSTANCE.Screen(viewModel, clickHandler, padding, state, composer, 27656);
                return unit;
            }
            case 3: {
                CalendarYearMonth calendarState3 = (CalendarYearMonth) this.captured1;
                CalendarDate firstDate = (CalendarDate) this.captured2;
                CalendarDate secondDate = (CalendarDate) this.captured3;
                c27 onSelect = (c27) this.captured4;
                rxb scope = (rxb) obj;
                int intValue2 = ((Integer) obj2).intValue();
                gk3 composer2 = (gk3) obj3;
                int intValue3 = ((Integer) obj4).intValue();
                scope.getClass();
                // Folds whether the page index changed, asked through d, into the flag word.
                if ((intValue3 & 48) == 0) {
                    intValue3 |= ((a67) composer2).d(intValue2) ? 32 : 16;
                }
                boolean z2 = (intValue3 & 145) != 144;
                a67 composerImpl = (a67) composer2;
                if (composerImpl.P(intValue3 & 1, z2)) {
                    // Page 2500 shows the current month; other pages are offset from it by whole months.
                    intValue2 -= 2500;
                    // Worked example: year 10, month 12, page 2501 gives an offset of 1 and
                    // monthIndex 11 + 120 + 1 = 132, so year 11 and month 1. The zero-based index
                    // lets December roll over into January. The new CalendarYearMonth takes the
                    // month before the year.
                    int yearMonths = calendarState3.year * 12;
                    int monthIndex = calendarState3.month - 1 + yearMonths + intValue2;
                    int year = monthIndex / 12;
                    int month = monthIndex % 12 + 1;
                    PreferenceUtils.MonthPage(new CalendarYearMonth(month, year), firstDate, secondDate, onSelect, eqe.d(rga.a, 1.0F), composerImpl, 24576);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 4: {
                ChoiceList choiceList = (ChoiceList) this.captured1;
                FilterItem filterItem = (FilterItem) this.captured2;
                ThemeHolder themeHolder = (ThemeHolder) this.captured3;
                c27 onToggle = (c27) this.captured4;
                z69 itemScope = (z69) obj;
                Integer index = (Integer) obj2;
                // The index is unboxed for the list lookup, but the boxed Integer is kept as the
                // key into filterItem.selection.
                int intValue4 = index;
                gk3 composer3 = (gk3) obj3;
                int intValue5 = ((Integer) obj4).intValue();
                itemScope.getClass();
                if ((intValue5 & 48) == 0) {
                    intValue5 |= ((a67) composer3).d(intValue4) ? 32 : 16;
                }
                boolean z3 = (intValue5 & 145) != 144;
                int skipFlag = intValue5 & 1;
                a67 composerImpl = (a67) composer3;
                if (composerImpl.P(skipFlag, z3)) {
                    // intValue4 must be a valid position in choiceList. A null label is shown as
                    // an empty string.
                    String label = ((AutofilterOption) choiceList.get(intValue4)).label;
                    String str = label == null ? "" : label;
                    boolean selected = ug8.p(filterItem.selection.get(index), Boolean.TRUE);
                    // The click callback is rebuilt when f reports onToggle as changed, when the
                    // index bits under 112 read 32, or when nothing is stored yet. Otherwise the
                    // stored IndexCallbackLambda is reused.
                    boolean changed = composerImpl.f(onToggle) | (intValue5 & 112) == 32;
                    Object onClick = composerImpl.M();
                    if (changed || onClick == empty) {
                        onClick = new IndexCallbackLambda(intValue4, 0, onToggle);
                        composerImpl.i0(onClick);
                    }
                    FilterScreenComposables.OptionRow(0, composerImpl, (a27) onClick, themeHolder, str, selected);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 5: {
                FormFragment formFragment = (FormFragment) this.captured1;
                rsa bitmapState = (rsa) this.captured2;
                rsa fileNameState = (rsa) this.captured3;
                rsa attachedState = (rsa) this.captured4;
                MediaPickResult result = (MediaPickResult) obj;
                EditableMessageState editableMessageState = (EditableMessageState) obj2;
                FormField formField = (FormField) obj3;
                boolean booleanValue = ((Boolean) obj4).booleanValue();
                result.getClass();
                editableMessageState.getClass();
                formField.getClass();
                // With no form settings, nothing happens at all; even the failure callback is not
                // invoked.
                FieldSetting formSettings = formFragment.getFormSettings();
                if (formSettings != null) {
                    ZCBaseActivity zCBaseActivity = formFragment.getHostActivity();
                    MediaResultCallback callback = new MediaResultCallback(attachedState, fileNameState, editableMessageState, formFragment, formField, bitmapState);
                    // Any status other than 100 is reported as a failed pick.
                    if (result.status != 100) {
                        callback.invoke(Boolean.FALSE);
                    } else {
                        // completion wraps callback with case 26. It is what the file-creation
                        // path reports to, and it is handed to the upload result handler.
                        MultiCaseFunction2 completion = new MultiCaseFunction2(26, formFragment, callback);
                        Uri uri = result.uri;
                        if (uri != null) {
                            try {
                                // The persistable grant is taken only above SDK 29 and only for
                                // content URIs; flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. A
                                // SecurityException is ignored and processing of the pick
                                // continues.
                                if (Build.VERSION.SDK_INT > 29 && MediaFileUtil.isContentUri(uri)) {
                                    zCBaseActivity.getContentResolver().takePersistableUriPermission(uri, 1);
                                }
                            } catch (SecurityException unused) {
                            }
                        }
                        // Trim data exists only when both trimStart and trimEnd differ from -1.
                        // Otherwise the upload carries no VideoMetadata.
                        VideoMetadata videoMetadata = (result.trimStart == -1 || result.trimEnd == -1) ? null : new VideoMetadata(result.trimStart, result.trimEnd, result.width, result.height, result.rotation, result.bitrate);
                        editableMessageState.setFileName(result.fileName);
                        Bitmap bitmap = result.thumbnail;
                        // UI state is set before the file is created. So attached becomes TRUE and
                        // loading is switched on even if createFile then returns null and
                        // completion receives FALSE.
                        formFragment.setLoadingState(true);
                        bitmapState.setValue(bitmap);
                        fileNameState.setValue(editableMessageState.getFileName());
                        attachedState.setValue(Boolean.TRUE);
                        String fileName = editableMessageState.getFileName();
                        File file = MediaFileUtil.createFile(zCBaseActivity, "form", fileName);
                        if (file == null) {
                            completion.invoke(Boolean.FALSE);
                        } else {
                            String sourcePath = result.sourcePath;
                            // When the Boolean argument is true, the upload gets a null Uri and
                            // works from sourcePath alone.
                            Uri uri2 = booleanValue ? null : result.uri;
                            AttachmentUpload upload = new AttachmentUpload(sourcePath, file, editableMessageState, uri2);
                            // The failure message, video metadata and progress handler are all set
                            // on the upload before it is queued.
                            upload.failureMessage = zCBaseActivity.getResources().getString(R.string.form_error_failedvideo);
                            upload.videoMetadata = videoMetadata;
                            UploadResultHandler resultHandler = new UploadResultHandler(formSettings, fileName, upload, completion, sourcePath, formFragment, zCBaseActivity);
                            upload.progressHandler = new TaggedHolder(upload, resultHandler, false, 5);
                            ((ArrayList) formSettings.uploads).add(upload);
                            formSettings.processUploads();
                        }
                    }
                }
                return unit;
            }
            case 6: {
                List list = (List) this.captured1;
                ComponentStore componentStore = (ComponentStore) this.captured2;
                Style menuStyle = (Style) this.captured3;
                FormItem formItem = (FormItem) this.captured4;
                px4 scope = (px4) obj;
                int intValue6 = ((Integer) obj2).intValue();
                gk3 composer4 = (gk3) obj3;
                int intValue7 = ((Integer) obj4).intValue();
                scope.getClass();
                // Folds whether the item index changed, asked through d, into the flag word.
                int flags = (intValue7 & 48) == 0 ? intValue7 | (((a67) composer4).d(intValue6) ? 32 : 16) : intValue7;
                boolean z4 = (flags & 145) != 144;
                a67 composerImpl2 = (a67) composer4;
                if (composerImpl2.P(flags & 1, z4)) {
                    // Items are taken from the end of the list; the index equal to the list size shows the menu icon.
                    int size = (list != null ? list.size() : 0) - intValue6;
                    Style style = null;
                    // Example with three entries: index 3 gives size 0 and the style of list[0];
                    // index 1 gives list[2]; index 0 gives size 3, which is out of range, so style
                    // stays null. A null list gives size -index and a null style. A missing map
                    // entry or element also leaves style null.
                    if (list != null && size >= 0 && size < list.size()) {
                        ComponentEntry entry = (ComponentEntry) componentStore.elements.get((String) list.get(size));
                        if (entry != null) {
                            ComponentElement element = entry.element;
                            if (element != null) {
                                style = element.style;
                            }
                        }
                    }
                    // The expanded flag starts as FALSE and is created only when the slot is
                    // empty. Later calls read the same holder.
                    Object stateSlot = composerImpl2.M();
                    if (stateSlot == empty) {
                        stateSlot = xae.r(Boolean.FALSE);
                        composerImpl2.i0(stateSlot);
                    }
                    rsa menuExpanded = (rsa) stateSlot;
                    uga wrapModifier = eqe.u(rga.a, null, 3);
                    e5a boxPolicy = os1.d(s44.a_2, false);
                    int hashCode2 = Long.hashCode(composerImpl2.T);
                    w4c localMap = composerImpl2.l();
                    uga r02 = vvc.r0(composerImpl2, wrapModifier);
                    vj3.A0.getClass();
                    composerImpl2.c0();
                    if (composerImpl2.S) {
                        composerImpl2.k(v49.T);
                    } else {
                        composerImpl2.l0();
                    }
                    jyd.r(composerImpl2, a54.g, boxPolicy);
                    jyd.r(composerImpl2, a54.f, localMap);
                    jyd.r(composerImpl2, a54.h, Integer.valueOf(hashCode2));
                    jyd.q(composerImpl2);
                    jyd.r(composerImpl2, a54.e, r02);
                    // Only the index equal to the list size, 0 for a null list, shows the icon.
                    // Every other index shows the menu text label.
                    if (intValue6 == (list != null ? list.size() : 0)) {
                        composerImpl2.Y(311739123);
                        x58 menuIcon = w95.f;
                        // The menu vector icon is built once and cached in the static w95.f. Later
                        // calls reuse it.
                        if (menuIcon == null) {
                            w58 iconBuilder = new w58("Outlined.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int i2 = zvg.a;
                            zve brush = new zve(b93.b);
                            c39 path = new c39(1);
                            path.l(3.0f, 18.0f);
                            path.h(18.0f);
                            path.p(-2.0f);
                            zm0.x(path, 3.0f, 16.0f, 2.0f);
                            path.l(3.0f, 13.0f);
                            path.h(18.0f);
                            path.p(-2.0f);
                            zm0.x(path, 3.0f, 11.0f, 2.0f);
                            path.l(3.0f, 6.0f);
                            path.p(2.0f);
                            path.h(18.0f);
                            path.j(21.0f, 6.0f);
                            path.j(3.0f, 6.0f);
                            path.d();
                            w58.d(iconBuilder, path.a, 0, brush, 1.0f, 2, 1.0f);
                            menuIcon = iconBuilder.e();
                            w95.f = menuIcon;
                        }
                        String j = a5e.j((h6f) AppStrings.menuLabel.getValue(), composerImpl2);
                        FontSpec fontSpec = style != null ? style.fontSpec : null;
                        // The icon tint is the style's font colour as parsed by
                        // UiUtils.parseColor, with b93.b passed as the fallback.
                        long e = UiUtils.parseColor(b93.b, fontSpec != null ? fontSpec.color : null);
                        uga e2 = ComposeUtilsKt.styleModifier(rga.a, style, null, composerImpl2);
                        Object M2 = composerImpl2.M();
                        // Each SetStateAction is created once and then reused. The icon, the label
                        // and the dismiss action use cases 13, 14 and 12.
                        if (M2 == empty) {
                            M2 = new SetStateAction(menuExpanded, 13);
                            composerImpl2.i0(M2);
                        }
                        yx7.a(menuIcon, j, ComposeUtilsKt.layoutModifier(InsertionAdapterBase.clickable(15, (a27) M2, e2, null, false), style != null ? style.layout : null), e, composerImpl2, 0, 0);
                        composerImpl2.p(false);
                    } else {
                        composerImpl2.Y(312229326);
                        String j2 = a5e.j((h6f) AppStrings.menuLabel.getValue(), composerImpl2);
                        Object M3 = composerImpl2.M();
                        if (M3 == empty) {
                            M3 = new SetStateAction(menuExpanded, 14);
                            composerImpl2.i0(M3);
                        }
                        ComposeUtils.TextLabel(j2, style, null, null, null, null, (a27) M3, null, composerImpl2, 1572928, 188);
                        composerImpl2.p(false);
                    }
                    // The dropdown is composed after the box. It receives the current expanded
                    // value and the same size offset used above to pick the style.
                    boolean booleanValue2 = ((Boolean) menuExpanded.getValue()).booleanValue();
                    Object M4 = composerImpl2.M();
                    if (M4 == empty) {
                        M4 = new SetStateAction(menuExpanded, 12);
                        composerImpl2.i0(M4);
                    }
                    a27 onDismiss = (a27) M4;
                    SerializerHolder8 serializerHolder8 = ComponentStore.Companion;
                    ComposeUtils.DropdownList(booleanValue2, onDismiss, menuStyle, componentStore, list, size, formItem, composerImpl2, 560);
                    composerImpl2.p(true);
                } else {
                    composerImpl2.S();
                }
                return unit;
            }
            default: {
                ArrayList arrayList = (ArrayList) this.captured2;
                PaymentGatewayViewModel model = (PaymentGatewayViewModel) this.captured3;
                u1f selectedIdState = (u1f) this.captured1;
                qyc radioColors = (qyc) this.captured4;
                z69 itemScope = (z69) obj;
                int intValue8 = ((Integer) obj2).intValue();
                gk3 composer5 = (gk3) obj3;
                int intValue9 = ((Integer) obj4).intValue();
                itemScope.getClass();
                // Folds whether the row index changed, asked through d, into the flag word.
                int flags = (intValue9 & 48) == 0 ? intValue9 | (((a67) composer5).d(intValue8) ? 32 : 16) : intValue9;
                boolean z5 = (flags & 145) != 144;
                int skipFlag = flags & 1;
                a67 composerImpl3 = (a67) composer5;
                if (composerImpl3.P(skipFlag, z5)) {
                    // intValue8 must be a valid position in arrayList. A null element throws at
                    // getClass.
                    Object obj6 = arrayList.get(intValue8);
                    obj6.getClass();
                    Target target = (Target) obj6;
                    // The row counts as selected when ug8.p holds for the state's id and
                    // target.id.
                    boolean areEqual = ug8.p((String) selectedIdState.getValue(), target.id);
                    uga fillWidth = eqe.d(rga.a, 1.0F);
                    spd role = new spd(3);
                    // The selection callback is rebuilt when h reports a change for model or for
                    // target, or when nothing is stored yet. It is a PaymentSelectLambda with case
                    // 7 over both objects.
                    boolean changed = composerImpl3.h(model) | composerImpl3.h(target);
                    Object onSelect = composerImpl3.M();
                    if (changed || onSelect == empty) {
                        onSelect = new PaymentSelectLambda(7, model, target);
                        composerImpl3.i0(onSelect);
                    }
                    // The full-width row carries the selection callback and the areEqual flag, and
                    // is then padded with 16 and 8.
                    uga rowModifier = q7a.S(bo2.g0(fillWidth, areEqual, role, (a27) onSelect), 16.0F, 8.0F);
                    bl1 k = s44.k;
                    srd rowPolicy = rrd.a(sx0.a, k, composerImpl3, 48);
                    int hashCode3 = Long.hashCode(composerImpl3.T);
                    w4c localMap = composerImpl3.l();
                    uga r03 = vvc.r0(composerImpl3, rowModifier);
                    vj3.A0.getClass();
                    composerImpl3.c0();
                    if (composerImpl3.S) {
                        composerImpl3.k(v49.T);
                    } else {
                        composerImpl3.l0();
                    }
                    jyd.r(composerImpl3, a54.g, rowPolicy);
                    jyd.r(composerImpl3, a54.f, localMap);
                    jyd.r(composerImpl3, a54.h, Integer.valueOf(hashCode3));
                    jyd.q(composerImpl3);
                    jyd.r(composerImpl3, a54.e, r03);
                    // Inside the row: the radio indicator driven by areEqual and radioColors, then
                    // an 8-unit spacer, then OrgIdInfo for the target.
                    kr2.q(areEqual, null, null, false, radioColors, composerImpl3, 48, 44);
                    kce.a(composerImpl3, eqe.q(rga.a, 8.0F));
                    PaymentGatewayNewThemeComposeUIKt.OrgIdInfo(target, composerImpl3, 0);
                    composerImpl3.p(true);
                } else {
                    composerImpl3.S();
                }
                return unit;
            }
        }
    }
}
