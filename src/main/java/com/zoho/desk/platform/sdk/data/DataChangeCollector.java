package com.zoho.desk.platform.sdk.data;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import unnamed.av3;
import unnamed.c27;
import unnamed.h14;
import unnamed.kgf;
import unnamed.q27;
import unnamed.vlg;

/**
 * Suspend lambda that routes one data change event to the matching per-property callback. Most
 * callbacks may be null and are skipped; onConditionalValue, onIsEnabled, onVisibility and
 * onAccessibility are invoked without a check and must be non-null.
 */
public final class DataChangeCollector extends kgf implements q27 {

    public Object event;

    public final c27 onConditionalValue;

    public final c27 onDataColor;

    public final c27 onDatasource;

    public final c27 onImageValue;

    public final ImageValueHolder imageHolder;

    public final c27 onIsChecked;

    public final c27 onIsEnabled;

    public final c27 onPlaceholder;

    public final c27 onProgressValue;

    public final c27 onValueDate;

    public final c27 onValueMaxLength;

    public final c27 onValueText;

    public final c27 onVisibility;

    public final c27 onAccessibility;

    public DataChangeCollector(c27 unaryFunction, c27 unaryFunction2, c27 unaryFunction3, c27 unaryFunction4, ImageValueHolder imageValueHolder, c27 unaryFunction5, c27 unaryFunction6, c27 unaryFunction7, c27 unaryFunction8, c27 unaryFunction9, c27 unaryFunction10, c27 unaryFunction11, c27 unaryFunction12, c27 unaryFunction13, av3 continuation2) {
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
    public final av3 create(Object obj, av3 continuation2) {
        // A new instance is built for each invocation, carrying the event in its own field so no
        // state is shared between runs.
        DataChangeCollector dataChangeCollector = new DataChangeCollector(this.onConditionalValue, this.onDataColor, this.onDatasource, this.onImageValue, this.imageHolder, this.onIsChecked, this.onIsEnabled, this.onPlaceholder, this.onProgressValue, this.onValueDate, this.onValueMaxLength, this.onValueText, this.onVisibility, this.onAccessibility, continuation2);
        dataChangeCollector.event = obj;
        return dataChangeCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DataChangeCollector) create((ZPDataItem.ZPDataChangeEvent) obj, (av3) obj2)).invokeSuspend(vlg.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // rethrows a failed result before handling the event
        h14.K(obj);
        ZPDataItem.ZPDataChangeEvent zPDataChangeEvent = (ZPDataItem.ZPDataChangeEvent) this.event;
        boolean z = zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnConditionalValueChanged;
        c27 unaryFunction = this.onConditionalValue;
        if (z) {
            // No null check here, so a null onConditionalValue throws on this event.
            unaryFunction.invoke(((ZPDataItem.ZPDataChangeEvent.OnConditionalValueChanged) zPDataChangeEvent).getConditionalValue());
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnDataColorChanged) {
            c27 unaryFunction2 = this.onDataColor;
            if (unaryFunction2 != null) {
                unaryFunction2.invoke(((ZPDataItem.ZPDataChangeEvent.OnDataColorChanged) zPDataChangeEvent).getDataColor());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnDatasourceChanged) {
            c27 unaryFunction3 = this.onDatasource;
            if (unaryFunction3 != null) {
                unaryFunction3.invoke(((ZPDataItem.ZPDataChangeEvent.OnDatasourceChanged) zPDataChangeEvent).getDatasource());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueBitmapChanged) {
            c27 unaryFunction4 = this.onImageValue;
            if (unaryFunction4 != null) {
                // All five image events read the current value from imageHolder, not from the
                // event, so they deliver the same latest image.
                unaryFunction4.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueChanged) {
            c27 unaryFunction5 = this.onImageValue;
            if (unaryFunction5 != null) {
                unaryFunction5.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueDrawableChanged) {
            c27 unaryFunction6 = this.onImageValue;
            if (unaryFunction6 != null) {
                unaryFunction6.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueUriChanged) {
            c27 unaryFunction7 = this.onImageValue;
            if (unaryFunction7 != null) {
                unaryFunction7.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnImageValueUrlChanged) {
            c27 unaryFunction8 = this.onImageValue;
            if (unaryFunction8 != null) {
                unaryFunction8.invoke(this.imageHolder.getImageValue());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnIsCheckedChanged) {
            c27 unaryFunction9 = this.onIsChecked;
            if (unaryFunction9 != null) {
                unaryFunction9.invoke(Boolean.valueOf(((ZPDataItem.ZPDataChangeEvent.OnIsCheckedChanged) zPDataChangeEvent).isChecked()));
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnIsEnabledChanged) {
            // Invoked without a null check.
            this.onIsEnabled.invoke(Boolean.valueOf(((ZPDataItem.ZPDataChangeEvent.OnIsEnabledChanged) zPDataChangeEvent).isEnabled()));
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnPlaceholderChanged) {
            c27 unaryFunction10 = this.onPlaceholder;
            if (unaryFunction10 != null) {
                unaryFunction10.invoke(((ZPDataItem.ZPDataChangeEvent.OnPlaceholderChanged) zPDataChangeEvent).getPlaceholder());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnProgressValueChanged) {
            c27 unaryFunction11 = this.onProgressValue;
            if (unaryFunction11 != null) {
                // The progress value is boxed before being passed to the callback.
                unaryFunction11.invoke(new Integer(((ZPDataItem.ZPDataChangeEvent.OnProgressValueChanged) zPDataChangeEvent).getProgressValue()));
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnValueChanged) {
            c27 unaryFunction12 = this.onValueDate;
            if (unaryFunction12 != null) {
                // A whole value change fans out to the date, max length and text callbacks in that
                // order, each only if set.
                unaryFunction12.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueChanged) zPDataChangeEvent).getValue().getDate());
            }
            c27 unaryFunction13 = this.onValueMaxLength;
            if (unaryFunction13 != null) {
                unaryFunction13.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueChanged) zPDataChangeEvent).getValue().getMaxLength());
            }
            c27 unaryFunction14 = this.onValueText;
            if (unaryFunction14 != null) {
                unaryFunction14.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueChanged) zPDataChangeEvent).getValue().getText());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnValueDateChanged) {
            c27 unaryFunction15 = this.onValueDate;
            if (unaryFunction15 != null) {
                unaryFunction15.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueDateChanged) zPDataChangeEvent).getDate());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnValueMaxLengthChanged) {
            c27 unaryFunction16 = this.onValueMaxLength;
            if (unaryFunction16 != null) {
                unaryFunction16.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueMaxLengthChanged) zPDataChangeEvent).getMaxLength());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnValueTextChanged) {
            c27 unaryFunction17 = this.onValueText;
            if (unaryFunction17 != null) {
                unaryFunction17.invoke(((ZPDataItem.ZPDataChangeEvent.OnValueTextChanged) zPDataChangeEvent).getText());
            }
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnVisibilityChanged) {
            // Invoked without a null check.
            this.onVisibility.invoke(Boolean.valueOf(((ZPDataItem.ZPDataChangeEvent.OnVisibilityChanged) zPDataChangeEvent).isVisible()));
        } else if (zPDataChangeEvent instanceof ZPDataItem.ZPDataChangeEvent.OnAccessibilityChanged) {
            this.onAccessibility.invoke(((ZPDataItem.ZPDataChangeEvent.OnAccessibilityChanged) zPDataChangeEvent).getAccessibility());
        }
        // Always completes with vlg.a; the lambda never suspends.
        return vlg.a;
    }
}
