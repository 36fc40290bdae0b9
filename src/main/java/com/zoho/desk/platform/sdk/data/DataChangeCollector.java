/*
 * Suspend lambda that takes one data change event and routes it to the matching per-property
 * callback. For example, a text change goes to onValueText and a visibility change to
 * onVisibility. invoke creates a fresh instance that carries the same callbacks and image holder,
 * stores the event in it, and runs invokeSuspend at once. Most callbacks are optional and are
 * skipped when null. However, onConditionalValue, onIsEnabled, onVisibility and onAccessibility
 * are called without a check, so they must be supplied. Events of a type that no branch matches
 * are ignored.
 */
package com.zoho.desk.platform.sdk.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;


public final class DataChangeCollector extends SuspendLambda implements Function2 {

    public Object event;

    public final Function1 onConditionalValue;

    public final Function1 onDataColor;

    public final Function1 onDatasource;

    public final Function1 onImageValue;

    /**
     * Supplies the value passed to onImageValue. Image events never pass their own payload to the
     * callback; every image branch reads the current value from this holder instead.
     */
    public final ImageValueHolder imageHolder;

    public final Function1 onIsChecked;

    public final Function1 onIsEnabled;

    public final Function1 onPlaceholder;

    public final Function1 onProgressValue;

    public final Function1 onValueDate;

    public final Function1 onValueMaxLength;

    public final Function1 onValueText;

    public final Function1 onVisibility;

    public final Function1 onAccessibility;

    /**
     * The argument order decides which callback serves which event. create passes the fields back
     * in this same order, so adding or reordering a callback means changing both places.
     */
    public DataChangeCollector(Function1 unaryFunction, Function1 unaryFunction2, Function1 unaryFunction3, Function1 unaryFunction4, ImageValueHolder imageValueHolder, Function1 unaryFunction5, Function1 unaryFunction6, Function1 unaryFunction7, Function1 unaryFunction8, Function1 unaryFunction9, Function1 unaryFunction10, Function1 unaryFunction11, Function1 unaryFunction12, Function1 unaryFunction13, Continuation continuation2) {
        super(2, continuation2);
        this.onConditionalValue = unaryFunction;
        this.onDataColor = unaryFunction2;
        this.onDatasource = unaryFunction3;
        this.onImageValue = unaryFunction4;
        this.imageHolder = imageValueHolder;
        this.onIsChecked = unaryFunction5;
        this.onIsEnabled = unaryFunction6;
        this.onPlaceholder = unaryFunction7;
        this.onProgressValue = unaryFunction8;
        this.onValueDate = unaryFunction9;
        this.onValueMaxLength = unaryFunction10;
        this.onValueText = unaryFunction11;
        this.onVisibility = unaryFunction12;
        this.onAccessibility = unaryFunction13;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Copies every callback reference into the new instance, so the event stored below belongs
        // to that one invocation only.
        DataChangeCollector dataChangeCollector = new DataChangeCollector(this.onConditionalValue, this.onDataColor, this.onDatasource, this.onImageValue, this.imageHolder, this.onIsChecked, this.onIsEnabled, this.onPlaceholder, this.onProgressValue, this.onValueDate, this.onValueMaxLength, this.onValueText, this.onVisibility, this.onAccessibility, continuation2);
        dataChangeCollector.event = obj;
        return dataChangeCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless the first argument is a ZPDataChangeEvent and the
        // second a Continuation.
        return ((DataChangeCollector) create((ZPDataItem.ZPDataChangeEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // rethrows a failed result before handling the event
        ResultKt.throwOnFailure(obj);
        // The instanceof chain is tested from top to bottom and stops at the first match, so each
        // event reaches exactly one branch or none.
        ZPDataItem.ZPDataChangeEvent zPDataChangeEvent = (ZPDataItem.ZPDataChangeEvent) this.event;
        boolean z = zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnConditionalValueChanged;
        Function1 unaryFunction = this.onConditionalValue;
        if (z) {
            // There is no null check here, so a null onConditionalValue throws
            // NullPointerException when this event arrives.
            unaryFunction.invoke(((ZPDataItem.ZPDataChangeEvent.OnConditionalValueChanged) zPDataChangeEvent).getConditionalValue());
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnDataColorChanged) {
            Function1 unaryFunction2 = this.onDataColor;
            if (unaryFunction2 != null) {
                unaryFunction2.invoke(((ZPDataItem.ZPDataChangeEvent.OnDataColorChanged) zPDataChangeEvent).getDataColor());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnDatasourceChanged) {
            Function1 unaryFunction3 = this.onDatasource;
            if (unaryFunction3 != null) {
                unaryFunction3.invoke(((ZPDataItem.ZPDataChangeEvent.OnDatasourceChanged) zPDataChangeEvent).getDatasource());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueBitmapChanged) {
            Function1 unaryFunction4 = this.onImageValue;
            if (unaryFunction4 != null) {
                // The bitmap, plain, drawable, uri and url image events all act the same way. Each
                // invokes onImageValue with imageHolder.getImageValue(), so any of them refreshes
                // the image from the holder.
                unaryFunction4.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueChanged) {
            Function1 unaryFunction5 = this.onImageValue;
            if (unaryFunction5 != null) {
                unaryFunction5.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueDrawableChanged) {
            Function1 unaryFunction6 = this.onImageValue;
            if (unaryFunction6 != null) {
                unaryFunction6.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueUriChanged) {
            Function1 unaryFunction7 = this.onImageValue;
            if (unaryFunction7 != null) {
                unaryFunction7.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueUrlChanged) {
            Function1 unaryFunction8 = this.onImageValue;
            if (unaryFunction8 != null) {
                unaryFunction8.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnIsCheckedChanged) {
            Function1 unaryFunction9 = this.onIsChecked;
            if (unaryFunction9 != null) {
                unaryFunction9.invoke(Boolean.valueOf(((ZPDataItem.ZPDataChangeEvent.OnIsCheckedChanged) zPDataChangeEvent).isChecked()));
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnIsEnabledChanged) {
            // Called without a null check, unlike the branches around it. The flag is boxed to
            // Boolean to fit the generic Function1.
            this.onIsEnabled.invoke(Boolean.valueOf(((ZPDataItem.ZPDataChangeEvent.OnIsEnabledChanged) zPDataChangeEvent).isEnabled()));
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnPlaceholderChanged) {
            Function1 unaryFunction10 = this.onPlaceholder;
            if (unaryFunction10 != null) {
                unaryFunction10.invoke(((ZPDataItem.ZPDataChangeEvent.OnPlaceholderChanged) zPDataChangeEvent).getPlaceholder());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnProgressValueChanged) {
            Function1 unaryFunction11 = this.onProgressValue;
            if (unaryFunction11 != null) {
                // The progress int is boxed to Integer before it is passed to the callback.
                unaryFunction11.invoke(new Integer(((ZPDataItem.ZPDataChangeEvent.OnProgressValueChanged) zPDataChangeEvent).getProgressValue()));
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnValueChanged) {
            // A whole-value change fans out to three callbacks in a fixed order: date, then max
            // length, then text. Each is skipped on its own when null, so a collector that has
            // only onValueText still receives the text.
            Function1 unaryFunction12 = this.onValueDate;
            if (unaryFunction12 != null) {
                unaryFunction12.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueChanged) zPDataChangeEvent).getValue().getDate());
            }
            Function1 unaryFunction13 = this.onValueMaxLength;
            if (unaryFunction13 != null) {
                unaryFunction13.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueChanged) zPDataChangeEvent).getValue().getMaxLength());
            }
            Function1 unaryFunction14 = this.onValueText;
            if (unaryFunction14 != null) {
                unaryFunction14.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueChanged) zPDataChangeEvent).getValue().getText());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnValueDateChanged) {
            // Single-field value events reach only their own callback, unlike OnValueChanged
            // above, which feeds all three.
            Function1 unaryFunction15 = this.onValueDate;
            if (unaryFunction15 != null) {
                unaryFunction15.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueDateChanged) zPDataChangeEvent).getDate());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnValueMaxLengthChanged) {
            Function1 unaryFunction16 = this.onValueMaxLength;
            if (unaryFunction16 != null) {
                unaryFunction16.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueMaxLengthChanged) zPDataChangeEvent).getMaxLength());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnValueTextChanged) {
            Function1 unaryFunction17 = this.onValueText;
            if (unaryFunction17 != null) {
                unaryFunction17.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueTextChanged) zPDataChangeEvent).getText());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnVisibilityChanged) {
            // onVisibility, and onAccessibility in the next branch, are invoked without a check,
            // so both must be non-null when these events can arrive.
            this.onVisibility.invoke(Boolean.valueOf(((ZPDataItem.ZPDataChangeEvent.OnVisibilityChanged) zPDataChangeEvent).isVisible()));
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnAccessibilityChanged) {
            this.onAccessibility.invoke(((ZPDataItem.ZPDataChangeEvent.OnAccessibilityChanged) zPDataChangeEvent).getAccessibility());
        }
        // Always completes with Unit.INSTANCE; the lambda never suspends.
        return Unit.INSTANCE;
    }
}
