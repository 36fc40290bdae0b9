/*
 * Gathers several unrelated one-argument callbacks in one class: the constructor stores a variant
 * number and four objects, and invoke switches on the variant to decide how to cast them and the
 * argument. Variants 0 and 1 apply a chosen style to a stroke or a text config and report the
 * change to StyleEditor. Variant 2 pushes animated scale, alpha and transform origin onto a view,
 * 3 picks a transform origin for an animation step, and 4 registers lifecycle and component
 * callbacks. Any other variant sends topic content through AddEditTopicBinder.
 */
package unnamed;

import android.content.Context;

import com.zoho.desk.asap.asap_community.databinders.AddEditTopicBinder;

public final class DispatchLambda3 extends AbstractFunctionBase implements UnaryFunction {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchLambda3(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(1);
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0: {
                int intValue = ((Number) value).intValue();
                ParcelableBase4 strokeOwner = (ParcelableBase4) this.first;
                Stroke stroke = strokeOwner.getStroke();
                // The argument is an ordinal into StrokeLineStyle.values(), so an index outside
                // 0..length-1 throws ArrayIndexOutOfBoundsException.
                StrokeLineStyle borderStyle = StrokeLineStyle.values()[intValue];
                stroke.type = borderStyle;
                // The stroke is changed in place first, so the copy passed to onStrokeChanged
                // already carries the new type; the stroke captured as fourth is passed next to
                // it.
                StyleEditor.onStrokeChanged((StyleEditor) this.second, (OverlayElement) this.third, strokeOwner, Stroke.copy(strokeOwner.getStroke()), (Stroke) this.fourth);
                return UnitValue.INSTANCE;
            }
            case 1: {
                int intValue = ((Number) value).intValue();
                ParcelableRequest request = (ParcelableRequest) this.first;
                MapSize config = request.config;
                FontStyle4 fontStyle = FontStyle4.values()[intValue];
                config.fontStyle = fontStyle;
                // Same order as variant 0: the config is changed before MapSize.copy, so the copy
                // already holds the new font style.
                StyleEditor.onTextStyleChanged((StyleEditor) this.second, (OverlayElement) this.third, request, MapSize.copy(request.config), (MapSize) this.fourth);
                return UnitValue.INSTANCE;
            }
            case 2: {
                Scalable scalable = (Scalable) value;
                TransitionState transitionState = (TransitionState) this.first;
                ValueHolder3 valueHolder3 = (ValueHolder3) this.second;
                // Each missing holder falls back to a neutral value: scale and alpha default to
                // 1.0, and origin defaults to FractionUtils.Unspecified.
                float floatValue = valueHolder3 != null ? ((Number) valueHolder3.getValue()).floatValue() : 1.0f;
                AddressParts addressParts = transitionState.parts;
                // The animated factor applies only while animating with scale enabled. For
                // example, a held scale of 0.5 and an animated value of 0.8 give 0.4; when not
                // animating, the result stays 0.5.
                float scaleLocal = floatValue * (transitionState.isAnimating() && ((Boolean) ((MutableState2) addressParts.scaleEnabled).getValue()).booleanValue() ? ((AnimatedFloat) addressParts.scaleAnimation).currentValue() : 1.0f);
                if (transitionState.isAnimating()) {
                    // The state records the applied scale only during an animation, so calls made
                    // outside one leave it untouched.
                    transitionState.scale = scaleLocal;
                }
                ScalableView scalableView = (ScalableView) scalable;
                scalableView.setScale(scaleLocal);
                ValueHolder3 valueHolder32 = (ValueHolder3) this.third;
                float floatValue2 = valueHolder32 != null ? ((Number) valueHolder32.getValue()).floatValue() : 1.0f;
                boolean zBooleanValue = transitionState.isAnimating() && ((Boolean) ((MutableState2) addressParts.alphaEnabled).getValue()).booleanValue();
                float fM = floatValue2 * (zBooleanValue ? ((AnimatedFloat) addressParts.alphaAnimation).currentValue() : 1.0f);
                if (transitionState.isAnimating()) {
                    transitionState.alpha = fM;
                    // alphaFactor keeps the animated part alone, without the held alpha. With a
                    // held 0.5 and an animated 0.6, alpha becomes 0.3 and alphaFactor 0.6.
                    transitionState.alphaFactor = zBooleanValue ? ((AnimatedFloat) addressParts.alphaAnimation).currentValue() : 1.0f;
                    if (zBooleanValue) {
                        // The UploadRequest is created on the first call that has alpha animation
                        // and is reused after that. Each call passes it a millisecond value
                        // computed from startTime, together with the current alpha.
                        if (transitionState.uploadRequest == null) {
                            transitionState.uploadRequest = new UploadRequest(false);
                        }
                        UploadRequest uploadRequest = transitionState.uploadRequest;
                        if (uploadRequest != null) {
                            ResourceHolder resourceHolder = ResourceDefaults.resource;
                            uploadRequest.update(TimeSpan.toMillisRaw(TimeMarkUtils.remainingUntil(transitionState.startTime)), fM);
                        }
                    }
                }
                scalableView.setAlpha(fM);
                ValueHolder3 valueHolder33 = (ValueHolder3) this.fourth;
                long packedValue = valueHolder33 != null ? ((FractionUtils) valueHolder33.getValue()).packedValue : FractionUtils.Unspecified;
                // An enabled origin animation replaces the held origin outright instead of
                // combining with it.
                if (transitionState.isAnimating() && ((Boolean) ((MutableState2) addressParts.originEnabled).getValue()).booleanValue()) {
                    packedValue = ((FractionUtils) ((MutableState2) addressParts.originState).getValue()).packedValue;
                }
                if (transitionState.isAnimating()) {
                    transitionState.origin = packedValue;
                }
                scalableView.setTransformOrigin(packedValue);
                return UnitValue.INSTANCE;
            }
            case 3: {
                AnimationStep animationStep = (AnimationStep) value;
                ExitState exitState = (ExitState) this.third;
                FractionUtils fractionUtils;
                // Picks the origin for each step. Visible uses the captured first value. PreEnter
                // prefers the enter params and falls back to the exit params. PostExit uses the
                // exit params, or else the origin last stored on the transition state.
                switch (animationStep) {
                    case Visible:
                        fractionUtils = (FractionUtils) this.first;
                        break;
                    case PreEnter: {
                        fractionUtils = null;
                        ScaleParams scaleParams = ((EnterState) this.second).data.params;
                        if (scaleParams != null) {
                            fractionUtils = new FractionUtils(scaleParams.transformOrigin);
                            break;
                        }
                        ScaleParams scaleParams2 = exitState.data.params;
                        if (scaleParams2 != null) {
                            fractionUtils = new FractionUtils(scaleParams2.transformOrigin);
                        }
                        break;
                    }
                    case PostExit: {
                        ScaleParams scaleParams3 = exitState.data.params;
                        long j = scaleParams3 != null ? scaleParams3.transformOrigin : ((TransitionState) this.fourth).origin;
                        fractionUtils = new FractionUtils(j);
                        break;
                    }
                    default:
                        IllegalStateHandler.throwNoWhenBranch();
                        return null;
                }
                // A null choice, such as PreEnter with neither params object set, becomes
                // FractionUtils.Unspecified.
                long j2 = fractionUtils != null ? fractionUtils.packedValue : FractionUtils.Unspecified;
                return new FractionUtils(j2);
            }
            case 4: {
                ((SelectorInput) value).getClass();
                ViewCallbacks viewCallbacks = (ViewCallbacks) this.first;
                MutableStateRef mutableState = (MutableStateRef) this.second;
                ObserverLambda observerLambda = new ObserverLambda(1, mutableState, viewCallbacks);
                ConfigListener configListener = new ConfigListener(viewCallbacks);
                LifecycleOwnerRef lifecycleOwnerRefLocalLifecycleOwner = (LifecycleOwnerRef) this.third;
                // Both registrations happen before the handle is built. The returned
                // CallbacksHandle keeps the owner, observer, context and listener together.
                lifecycleOwnerRefLocalLifecycleOwner.addObserver(observerLambda);
                Context context = (Context) this.fourth;
                context.registerComponentCallbacks(configListener);
                return new CallbacksHandle(lifecycleOwnerRefLocalLifecycleOwner, observerLambda, context, configListener);
            }
            default: {
                String str = (String) value;
                // The content must be non-null. It is stored on the binder before triggerSendApi
                // is called with the captured string and the two functions.
                str.getClass();
                AddEditTopicBinder addEditTopicBinder = (AddEditTopicBinder) this.first;
                addEditTopicBinder.currentContent = str;
                addEditTopicBinder.triggerSendApi((String) this.second, (UnaryFunction) this.third, (UnaryFunction) this.fourth);
                return UnitValue.INSTANCE;
            }
        }
    }
}
