/*
 * Adapts one delegate object to many callback and visitor interfaces, choosing behaviour by which
 * method is called and, in onSuccess and onError, by the integer classId. Each constructor stores
 * the delegate and fixes classId. Most methods cast delegate to the type they need, so an instance
 * works only for the methods that match what it was built with. The largest group renders Kotlin
 * descriptors (classes, functions, constructors, accessors, packages, type aliases) as text into a
 * StringBuilder passed as the visitor data, through a DescriptorRendererImpl delegate. Other
 * methods forward protobuf writes to a CodedOutputStream, dispatch window insets to
 * CoordinatorLayout children, start voice input, drive a search screen, finish futures and store
 * loaded bitmaps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.app.appcreation.ai.AIAppCreationActivity;
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.interfaces.SearchUICallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public class Paging implements Refreshable, WeekDayFormatter, DescriptorVisitor, ImageRequestListener, WindowInsetsHandler, ResultCallback, TypeProvider, SearchUICallback, CompleterResolver, PhotoFetchCallback, OptionsProvider {
    /**
     * Fixed at construction; onSuccess and onError take their special branch only when this is 24
     * and otherwise fall through to their default case.
     */
    public final int classId;
    /**
     * The wrapped target. Its runtime type must match the method being called or the cast throws
     * ClassCastException; the Paging(int) constructor leaves it null.
     */
    public Object delegate;

    /**
     * Stores the stream and points output.wrapper back at this instance, which writeGroup later
     * relies on.
     */
    public Paging(CodedOutputStream output) {
        this.classId = 11;
        Internal.checkNotNull(output, "output");
        this.delegate = output;
        // writeGroup passes output.wrapper to schema.writeTo, so nested group bodies are written
        // back through this same wrapper.
        output.wrapper = this;
    }

    /**
     * Wraps a platform accessibility item description built from the cell's row and column
     * position, their spans and the heading and selected flags, tagged with classId 2.
     */
    public static Paging obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new Paging(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected), 2);
    }

    @Override
    public Object visitPropertyDescriptor(PropertyDescriptor descriptor, Object data) {
        // The visitor's data argument must be the StringBuilder that collects the rendered text;
        // every visit method here appends to it and returns Unit.INSTANCE.
        StringBuilder sb = (StringBuilder) data;
        // The getClass() calls throughout serve as null checks: a null value throws
        // NullPointerException at that point instead of deeper inside the renderer.
        descriptor.getClass();
        DescriptorRendererImpl.renderProperty((DescriptorRendererImpl) this.delegate, descriptor, sb);
        return Unit.INSTANCE;
    }

    /**
     * Returns a ready true result when the emoji load state equals 1; otherwise returns a pending
     * result that starts at FALSE.
     */
    public ListenableResult obtain() {
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (emojiCompat.getLoadState() == 1) {
            return new ImmediateResult(true);
        }
        SettableResult result = ResultFactory.create(Boolean.FALSE);
        // The pending result and this object go to an init callback registered on the shared
        // instance; the caller receives the same result object.
        emojiCompat.registerInitCallback(new EmojiInitCallback(result, this));
        return result;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // delegate must be the CoordinatorLayout whose insets are being applied.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        // Identical repeated insets are ignored entirely, so no state change and no relayout
        // happen for them; Objects.equals also covers a null previous value.
        if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsetsCompat)) {
            coordinatorLayout.mLastInsets = windowInsetsCompat;
            int topInset = windowInsetsCompat.getSystemWindowInsetTop();
            // Example: a top inset of 24 sets drawStatusBarBackground to true, while a top inset
            // of 0 turns it off.
            boolean drawStatusBarBackground = topInset > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawStatusBarBackground;
            // The layout skips drawing only when it has neither a status bar background nor a
            // background drawable to paint.
            coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);
            // Already consumed insets are not offered to children at all.
            if (!windowInsetsCompat.mImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompat.a;
                    // Only children that fit system windows and have a behavior take part, in
                    // child index order.
                    if (childAt.getFitsSystemWindows()) {
                        CoordinatorBehavior coordinatorBehavior = ((CoordinatorLayoutParams) childAt.getLayoutParams()).behavior;
                        if (coordinatorBehavior != null) {
                            // Each behavior receives the insets returned by the previous one, so
                            // an earlier child can shrink or consume what later children see.
                            windowInsetsCompat = coordinatorBehavior.onApplyWindowInsets(coordinatorLayout, childAt, windowInsetsCompat);
                            // Once a behavior consumes the insets, later children are not visited.
                            if (windowInsetsCompat.mImpl.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            // Any change of insets, consumed or not, triggers a new layout pass.
            coordinatorLayout.requestLayout();
        }
        // Returns the insets as left by the last behavior, which may differ from the argument.
        return windowInsetsCompat;
    }

    /**
     * delegate must be the adapter stored by the database constructor; the pair's first and second
     * values must be non-null strings.
     */
    public boolean hasPendingAction(FontInfo fontInfo) {
        fontInfo.getClass();
        ProtoSerializerAdapter protoSerializerAdapter = (ProtoSerializerAdapter) this.delegate;
        String str = (String) fontInfo.first;
        String str2 = (String) fontInfo.second;
        protoSerializerAdapter.getClass();
        str.getClass();
        str2.getClass();
        // Runs a query task built from both strings inside a transaction on the adapter's database
        // and unboxes its Boolean; a null result would throw NullPointerException on unboxing.
        return (Boolean) PermissionRequester.withTransactionContext(protoSerializerAdapter.database, true, false, new StringWriter2(str, str2, 5));
    }

    @Override
    public Object visitConstructorDescriptor(ConstructorDescriptor constructor, Object data) {
        // Renders a constructor as annotations, optional visibility, member kind, an optional
        // constructor keyword, optional name and type parameters, value parameters, an optional
        // delegation call and a where clause, in that order.
        boolean isPrimary = constructor.isPrimary;
        StringBuilder sb = (StringBuilder) data;
        DescriptorRendererImpl renderer = (DescriptorRendererImpl) this.delegate;
        renderer.getClass();
        renderer.renderAnnotations(sb, constructor, null);
        DescriptorRendererOptionsImpl options = renderer.options;
        boolean visibilityRendered = false;
        // Visibility is written when default visibility is requested or the owning class is not
        // sealed, and renderVisibility reports whether it actually appended text.
        if ((Boolean) options.renderDefaultVisibility.value || constructor.getConstructedClass().getModality() != Modality.SEALED) {
            DescriptorVisibility visibility = constructor.getVisibility();
            visibility.getClass();
            visibilityRendered = renderer.renderVisibility(visibility, sb);
        }
        renderer.renderMemberKind(constructor, sb);
        // Example: a primary constructor with the option off and no visibility written gets no
        // keyword, while every secondary constructor gets it.
        boolean renderConstructorKeyword = (Boolean) options.renderConstructorKeyword.value || !isPrimary || visibilityRendered;
        if (renderConstructorKeyword) {
            sb.append(renderer.renderKeyword("constructor"));
        }
        ClassDescriptor classDescriptor = constructor.getContainingDeclaration();
        classDescriptor.getClass();
        if ((Boolean) options.secondaryConstructorsAsPrimary.value) {
            // The separating space is needed only when the keyword precedes the name.
            if (renderConstructorKeyword) {
                sb.append(" ");
            }
            renderer.renderName(classDescriptor, sb, true);
            renderer.renderTypeParameters(sb, constructor.getTypeParameters(), false);
        }
        List listV = constructor.getValueParameters();
        listV.getClass();
        renderer.renderValueParameters(sb, listV, constructor.hasSynthesizedParameterNames());
        // Delegation to the primary constructor is shown only for secondary constructors, and only
        // if the class has a primary constructor.
        if ((Boolean) options.renderConstructorDelegation.value && !isPrimary) {
            ClassConstructorDescriptor primaryConstructor = classDescriptor.getUnsubstitutedPrimaryConstructor();
            if (primaryConstructor != null) {
                List parameters = primaryConstructor.getValueParameters();
                ArrayList parametersWithoutDefault = StringFormatter.newArrayList(parameters);
                Iterator iterator = parameters.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    ValueParameterDescriptor parameter = (ValueParameterDescriptor) item;
                    // Parameters that declare a default value or are varargs are left out of the
                    // delegation argument list.
                    if (!parameter.declaresDefaultValue() && parameter.varargElementType == null) {
                        parametersWithoutDefault.add(item);
                    }
                }
                // Example: a primary constructor (a: Int, b: Int = 0) yields " : this(a)"; if
                // every parameter has a default, nothing is appended.
                if (!parametersWithoutDefault.isEmpty()) {
                    sb.append(" : ");
                    sb.append(renderer.renderKeyword("this"));
                    sb.append(ListUtils3.joinToString(parametersWithoutDefault, ", ", "(", ")", ScopeFactory.PARAMETER_NAME, 24));
                }
            }
        }
        // The where clause follows the same option as the name and type parameters above, keeping
        // the rendered signature consistent.
        if ((Boolean) options.secondaryConstructorsAsPrimary.value) {
            renderer.renderWhereSuffix(constructor.getTypeParameters(), sb);
        }
        return Unit.INSTANCE;
    }

    /**
     * Retained listeners are never removed here.
     */
    public void removeListener(RegisteredListener listener) {
        if (listener.retained) {
            return;
        }
        AnnotationRequest annotationRequest = (AnnotationRequest) this.delegate;
        // Removal locks the listener list itself, so it is serialized with any other code that
        // synchronizes on that same list.
        synchronized ((ArrayList) annotationRequest.listeners) {
            ((ArrayList) annotationRequest.listeners).remove(listener);
        }
    }

    /**
     * Hides the view only while it is attached to a parent, then reports dismissal to the delegate
     * callback with 0 regardless of attachment.
     */
    public void hideAndDismiss(View myView) {
        if (myView.getParent() != null) {
            // 8 is View.GONE, so the view also stops taking layout space.
            myView.setVisibility(8);
        }
        ((DismissCallback) this.delegate).onDismiss(0);
    }

    /**
     * Acts as a toggle: a listening controller is stopped and the method returns without starting
     * again.
     */
    public void startVoiceInput() {
        AIAppCreationActivity aIAppCreationActivity = (AIAppCreationActivity) this.delegate;
        SpeechInputController speechInputController = aIAppCreationActivity.speechInputController;
        if (speechInputController != null && speechInputController.listening) {
            speechInputController.stop();
            return;
        }
        // When the device offers no speech recognition, a short toast explains it and no
        // controller is created.
        if (!SpeechRecognizer.isRecognitionAvailable(aIAppCreationActivity)) {
            Toast.makeText((Context) aIAppCreationActivity, (CharSequence) aIAppCreationActivity.getResources().getString(R.string.ai_app_creation_voice_input_not_available_error_message), 0).show();
            return;
        }
        // The controller is created once and kept on the activity, so later calls find it and can
        // see its listening state.
        if (aIAppCreationActivity.speechInputController == null) {
            SpeechInputController newController = aIAppCreationActivity.speechInputController = new SpeechInputController(aIAppCreationActivity);
            SpeechResultHandler handler = new SpeechResultHandler();
            // The handler needs the activity reference before initialize receives it.
            handler.activity = aIAppCreationActivity;
            newController.initialize(handler);
        }
        // Re-read from the activity because it may have been created just above.
        SpeechInputController speechInputController2 = aIAppCreationActivity.speechInputController;
        if (speechInputController2 != null) {
            VoiceInputStarter starter = new VoiceInputStarter(speechInputController2, 2);
            // Starts at once when requestPermissions returns true; the same starter object is also
            // handed to the permission request.
            if (AppPermissionsUtil.requestPermissions(speechInputController2.activity, null, 107, 107, true, false, null, starter)) {
                starter.start();
            }
        }
    }

    /**
     * Renders a function signature into builder. With startFromName everything before the name is
     * skipped; with startFromDeclarationKeyword the modifiers are skipped but the fun keyword,
     * type parameters and receiver are kept.
     */
    public void renderFunction(FunctionDescriptor descriptor, StringBuilder builder) {
        DescriptorRendererImpl renderer = (DescriptorRendererImpl) this.delegate;
        DescriptorRendererOptionsImpl options = renderer.options;
        if (!renderer.getStartFromName()) {
            if (!(Boolean) options.startFromDeclarationKeyword.value) {
                List contextReceivers = descriptor.getContextReceiverParameters();
                contextReceivers.getClass();
                renderer.renderContextReceivers(contextReceivers, builder);
                renderer.renderAnnotations(builder, descriptor, null);
                DescriptorVisibility visibility = descriptor.getVisibility();
                visibility.getClass();
                renderer.renderVisibility(visibility, builder);
                renderer.renderModalityForCallable(descriptor, builder);
                // Member modifiers and the extended modifier list are added only when additional
                // modifiers are enabled.
                if ((Boolean) options.includeAdditionalModifiers.value) {
                    renderer.renderMemberModifiers(descriptor, builder);
                }
                renderer.renderOverride(descriptor, builder);
                if ((Boolean) options.includeAdditionalModifiers.value) {
                    // "operator" and "infix" are shown only when no overridden function carries them already
                    boolean isOperator = false;
                    if (descriptor.isOperator()) {
                        Collection overridden = descriptor.getOverriddenDescriptors();
                        overridden.getClass();
                        boolean overridesOperator = false;
                        Iterator iterator = overridden.iterator();
                        while (iterator.hasNext()) {
                            if (((FunctionDescriptor) iterator.next()).isOperator()) {
                                overridesOperator = true;
                                break;
                            }
                        }
                        // Example: an operator function overriding an operator function prints no
                        // operator keyword unless alwaysRenderModifiers is set.
                        isOperator = !overridesOperator || (Boolean) options.alwaysRenderModifiers.value;
                    }
                    boolean isInfix = false;
                    if (descriptor.isInfix()) {
                        Collection overridden = descriptor.getOverriddenDescriptors();
                        overridden.getClass();
                        boolean overridesInfix = false;
                        Iterator iterator = overridden.iterator();
                        while (iterator.hasNext()) {
                            if (((FunctionDescriptor) iterator.next()).isInfix()) {
                                overridesInfix = true;
                                break;
                            }
                        }
                        isInfix = !overridesInfix || (Boolean) options.alwaysRenderModifiers.value;
                    }
                    // Modifiers are written in the fixed order tailrec, suspend, inline, infix,
                    // operator; renderModifier receives the condition that decides whether each
                    // one appears.
                    renderer.renderModifier("tailrec", builder, descriptor.isTailrec());
                    renderer.renderModifier("suspend", builder, descriptor.isSuspend());
                    renderer.renderModifier("inline", builder, descriptor.isInline());
                    renderer.renderModifier("infix", builder, isInfix);
                    renderer.renderModifier("operator", builder, isOperator);
                } else {
                    // Without additional modifiers, suspend is still shown.
                    renderer.renderModifier("suspend", builder, descriptor.isSuspend());
                }
                renderer.renderMemberKind(descriptor, builder);
                // Verbose mode adds markers for functions hidden from normal resolution.
                if (renderer.getVerbose()) {
                    if (descriptor.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ");
                    }
                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"));
            builder.append(" ");
            List typeParameters = descriptor.getTypeParameters();
            typeParameters.getClass();
            renderer.renderTypeParameters(builder, typeParameters, true);
            ReceiverParameterDescriptor receiver = descriptor.getExtensionReceiverParameter();
            // Extension functions get the receiver's annotations with the receiver use-site
            // target, then the receiver type and a dot before the name.
            if (receiver != null) {
                renderer.renderAnnotations(builder, receiver, AnnotationUseSiteTarget.RECEIVER);
                KotlinType type = receiver.getType();
                type.getClass();
                builder.append(renderer.renderForReceiver(type));
                builder.append(".");
            }
        }
        renderer.renderName(descriptor, builder, true);
        List listV = descriptor.getValueParameters();
        listV.getClass();
        renderer.renderValueParameters(builder, listV, descriptor.hasSynthesizedParameterNames());
        renderer.renderReceiverAfterName(descriptor, builder);
        KotlinType returnType = descriptor.getReturnType();
        // withoutReturnType suppresses the return type completely.
        if (!(Boolean) options.withoutReturnType.value) {
            // With unitReturnType off and a known type, a Unit return is omitted, so fun f(): Unit
            // renders as fun f().
            if (!(Boolean) options.unitReturnType.value && returnType != null) {
                Name builtInsModuleName = KotlinBuiltIns.BUILTINS_MODULE_NAME;
                if (!KotlinBuiltIns.isConstructedFromGivenClass(returnType, FqNames.unit)) {
                    builder.append(": ");
                    builder.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
                }
            } else {
                // With unitReturnType on, or when the type is unknown, the return type is always
                // written; a null type shows as [NULL].
                builder.append(": ");
                builder.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
            }
        }
        List typeParameters2 = descriptor.getTypeParameters();
        typeParameters2.getClass();
        // The where clause is written last, after the return type.
        renderer.renderWhereSuffix(typeParameters2, builder);
    }

    public void renderAccessor(PropertyAccessorDescriptor descriptor, StringBuilder builder, String renderCommand) {
        DescriptorRendererImpl renderer = (DescriptorRendererImpl) this.delegate;
        // The option value decides how a getter or setter is shown.
        PropertyAccessorRenderingPolicy policy = (PropertyAccessorRenderingPolicy) renderer.options.propertyAccessorRenderingPolicy.value;
        switch (policy) {
            case PRETTY:
                renderer.renderMemberModifiers(descriptor, builder);
                // Example: a getter of val x: Int renders as "getter for " followed by the
                // rendered property.
                builder.append(renderCommand.concat(" for "));
                CorrespondingProperty property = descriptor.getCorrespondingProperty();
                property.getClass();
                DescriptorRendererImpl.renderProperty(renderer, property, builder);
                return;
            case DEBUG:
                // DEBUG renders the accessor as an ordinary function signature.
                renderFunction(descriptor, builder);
                return;
            case NONE:
                return;
            default:
                // Any other policy value throws through ErrorLogger.throwUnsupported.
                ErrorLogger.throwUnsupported();
                return;
        }
    }

    public void writeBytes(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutputStream) this.delegate).writeBytes(fieldNumber, value);
    }

    /**
     * Writes a protobuf group: a start-group tag (wire type 3), the message body, then an
     * end-group tag (wire type 4) with the same field number.
     */
    public void writeGroup(int i, Object obj, Schema schema) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.delegate;
        MessageLite message = (MessageLite) obj;
        // Example: field 2 gives tag values (2 << 3) | 3 = 19 before the body and (2 << 3) | 4 =
        // 20 after it.
        output.writeTag(i, 3);
        // The body goes through output.wrapper, which the CodedOutputStream constructor set, so
        // nested fields are written to the same stream.
        schema.writeTo(message, output.wrapper);
        output.writeTag(i, 4);
    }

    @Override
    public void trim(int i) {
    }

    @Override
    public void onSuccess(Object obj) {
        // classId 24 completes a future holder; every other id ignores the value.
        switch (this.classId) {
            case 24: {
                FutureCompleterHolder holder = (FutureCompleterHolder) this.delegate;
                try {
                    // If setting the value throws, the throwable completes the holder
                    // exceptionally instead of propagating to the caller.
                    holder.set(obj);
                } catch (Throwable th) {
                    holder.setException(th);
                }
                return;
            }
            default: {
                // The cast succeeds only for null, since no other value is a Void.
                Void unused = (Void) obj;
                return;
            }
        }
    }

    @Override
    public Object visitPropertyGetterDescriptor(PropertyGetterDescriptor getter, Object data) {
        // The "getter" label is used by the PRETTY accessor policy.
        renderAccessor(getter, (StringBuilder) data, "getter");
        return Unit.INSTANCE;
    }

    @Override
    public void onSearchStarted() {
    }

    @Override
    public Object visitValueParameterDescriptor(ValueParameterDescriptor parameter, Object data) {
        StringBuilder sb = (StringBuilder) data;
        ((DescriptorRendererImpl) this.delegate).renderValueParameter(parameter, true, sb, true);
        return Unit.INSTANCE;
    }

    @Override
    public Type getType() {
        // delegate must be a java.lang.reflect.Type.
        return (Type) this.delegate;
    }

    @Override
    public CharSequence format(int dayOfWeek) {
        // The same Calendar is mutated on every call, so concurrent use from several threads would
        // interfere.
        Calendar calendar = (Calendar) this.delegate;
        // Field 7 is Calendar.DAY_OF_WEEK and style 1 is Calendar.SHORT; for example 2
        // (Calendar.MONDAY) gives "Mon" in an English default locale.
        calendar.set(7, dayOfWeek);
        return calendar.getDisplayName(7, 1, Locale.getDefault());
    }

    @Override
    public Object visitReceiverParameterDescriptor(ReceiverParameterDescriptor receiver, Object data) {
        ((StringBuilder) data).append(receiver.getName());
        return Unit.INSTANCE;
    }

    @Override
    public Object visitTypeAliasDescriptor(TypeAliasDescriptor typeAlias, Object data) {
        // Renders a type alias as annotations, visibility, modifiers, the typealias keyword, name,
        // type parameters, then " = " and the underlying type, for example typealias Names =
        // List<String>.
        StringBuilder sb = (StringBuilder) data;
        DescriptorRendererImpl renderer = (DescriptorRendererImpl) this.delegate;
        renderer.getClass();
        renderer.renderAnnotations(sb, typeAlias, null);
        DescriptorVisibility visibility = typeAlias.visibility;
        visibility.getClass();
        renderer.renderVisibility(visibility, sb);
        renderer.renderMemberModifiers(typeAlias, sb);
        sb.append(renderer.renderKeyword("typealias"));
        sb.append(" ");
        renderer.renderName(typeAlias, sb, true);
        renderer.renderTypeParameters(sb, typeAlias.getDeclaredTypeParameters(), false);
        // Captured type parameters come after the declared ones and before the underlying type.
        renderer.renderCapturedTypeParametersIfRequired(typeAlias, sb);
        sb.append(" = ").append(renderer.renderType(typeAlias.getUnderlyingType()));
        return Unit.INSTANCE;
    }

    @Override
    public void onError(Throwable th) {
        // classId 24 fails the future holder with the error; any other id closes the delegate as a
        // CloseableImage, so such instances must wrap one.
        switch (this.classId) {
            case 24:
                ((FutureCompleterHolder) this.delegate).setException(th);
                return;
            default:
                ((CloseableImage) this.delegate).close();
                return;
        }
    }

    @Override
    public void refresh() {
        // delegate must be an AddressField; the field object is shared under a key made from a
        // constant prefix plus the field's link name.
        AddressField addressField = (AddressField) this.delegate;
        ZCBaseUtil.putSharedObject(addressField, "ADDRESS_FIELD_COORDINATES_UI_OBJECT" + addressField.getZcField().linkName);
        View view = addressField.findViewById(com.zoho.creator.ui.form.R.id.fieldValueEditTextCountry);
        view.getClass();
        TextView countryView = (TextView) view;
        AddressValue addressValue = addressField.fieldValue;
        // The country text view is refreshed from the current value before the change is reported.
        countryView.setText(addressValue.countryText());
        // The value is marked edited before the listener runs, so the listener sees the edited
        // state.
        addressValue.edited = true;
        addressField.fieldChangeListener.onFieldChanged(addressField.getZcField());
    }

    @Override
    public Object visitModuleDeclaration(ModuleDescriptor module, Object data) {
        // A module is rendered by name alone.
        StringBuilder sb = (StringBuilder) data;
        ((DescriptorRendererImpl) this.delegate).renderName(module, sb, true);
        return Unit.INSTANCE;
    }

    @Override
    public CachedImage getCached(ImageKey key) {
        // Every lookup misses; this implementation never returns a cached image.
        return null;
    }

    @Override
    public Object attachCompleter(ResultCompleter completer) {
        // The task is returned to the caller, and a cancellation listener on the completer is
        // linked to the same task.
        CompleterTask task = new CompleterTask(completer);
        completer.addCancellationListener(new CancelAction(task, 13));
        return task;
    }

    @Override
    public void onImageLoaded(ImageKey key, Bitmap bitmap, Map extras) {
        ((BitmapStore) this.delegate).store(key, bitmap, extras, BitmapUtils.getByteCount(bitmap));
    }

    @Override
    public Object visitFunctionDescriptor(FunctionDescriptor descriptor, Object data) {
        renderFunction(descriptor, (StringBuilder) data);
        return Unit.INSTANCE;
    }

    @Override
    public void onSearchCleared() {
    }

    @Override
    public Object visitClassDescriptor(ClassDescriptor descriptor, Object data) {
        // Renders a class-like declaration: prefix and kind keyword (unless startFromName), the
        // name or companion naming, then type parameters, an optional inline primary constructor,
        // supertypes and a where clause.
        StringBuilder sb = (StringBuilder) data;
        DescriptorRendererImpl renderer = (DescriptorRendererImpl) this.delegate;
        DescriptorRendererOptionsImpl options = renderer.options;
        // Enum entries skip visibility, type parameters, the constructor and supertypes.
        boolean isEnumEntry = descriptor.getKind() == ClassKind.ENUM_ENTRY;
        if (!renderer.getStartFromName()) {
            List contextReceivers = descriptor.getContextReceivers();
            contextReceivers.getClass();
            renderer.renderContextReceivers(contextReceivers, sb);
            renderer.renderAnnotations(sb, descriptor, null);
            if (!isEnumEntry) {
                DescriptorVisibility visibility = descriptor.getVisibility();
                visibility.getClass();
                renderer.renderVisibility(visibility, sb);
            }
            // Modality is omitted where it is implied: an abstract interface or a final singleton,
            // for example a plain object, gets no modality keyword.
            if ((descriptor.getKind() != ClassKind.INTERFACE || descriptor.getModality() != Modality.ABSTRACT) && (!descriptor.getKind().isSingleton() || descriptor.getModality() != Modality.FINAL)) {
                Modality modality = descriptor.getModality();
                modality.getClass();
                renderer.renderModality(modality, sb, DescriptorRendererImpl.implicitModalityWithoutExtensions(descriptor));
            }
            renderer.renderMemberModifiers(descriptor, sb);
            // Each keyword needs both the renderer's modifier set to include it and the class to
            // have the property.
            renderer.renderModifier("inner", sb, renderer.getModifiers().contains(DescriptorRendererModifier.INNER) && descriptor.isInner());
            renderer.renderModifier("data", sb, renderer.getModifiers().contains(DescriptorRendererModifier.DATA) && descriptor.isData());
            renderer.renderModifier("inline", sb, renderer.getModifiers().contains(DescriptorRendererModifier.INLINE) && descriptor.isInline());
            renderer.renderModifier("value", sb, renderer.getModifiers().contains(DescriptorRendererModifier.VALUE) && descriptor.isValue());
            renderer.renderModifier("fun", sb, renderer.getModifiers().contains(DescriptorRendererModifier.FUN) && descriptor.isFun());
            String str;
            // A companion object takes its keyword from that fact, not from its kind.
            if (descriptor.isCompanionObject()) {
                str = "companion object";
            } else {
                ClassKind kind = descriptor.getKind();
                switch (kind) {
                    case CLASS:
                        str = "class";
                        break;
                    case INTERFACE:
                        str = "interface";
                        break;
                    case ENUM_CLASS:
                        str = "enum class";
                        break;
                    case OBJECT:
                        str = "object";
                        break;
                    case ANNOTATION_CLASS:
                        str = "annotation class";
                        break;
                    case ENUM_ENTRY:
                        str = "enum entry";
                        break;
                    default:
                        // Unknown kinds throw through ErrorLogger.throwUnsupported; return null
                        // only ends the method.
                        ErrorLogger.throwUnsupported();
                        return null;
                }
            }
            sb.append(renderer.renderKeyword(str));
        }
        // Non-companion classes simply get a space and their name.
        if (!DescriptorUtils.isCompanionObject(descriptor)) {
            if (!renderer.getStartFromName()) {
                DescriptorRendererImpl.renderSpaceIfNeeded(sb);
            }
            renderer.renderName(descriptor, sb, true);
        } else {
            // With renderCompanionObjectName, a companion is described by its containing
            // declaration, for example "companion object of Outer".
            if ((Boolean) options.renderCompanionObjectName.value) {
                // With startFromName the keyword was not written above, so it is added here.
                if (renderer.getStartFromName()) {
                    sb.append("companion object");
                }
                DescriptorRendererImpl.renderSpaceIfNeeded(sb);
                DeclarationDescriptor containing = descriptor.getContainingDeclaration();
                if (containing != null) {
                    sb.append("of ");
                    Name name = containing.getName();
                    name.getClass();
                    sb.append(renderer.renderName(name, false));
                }
            }
            // The companion's own name is shown only in verbose mode or when it differs from the
            // default companion name.
            if (renderer.getVerbose() || !Intrinsics.areEqual(descriptor.getName(), SpecialNames.DEFAULT_NAME_FOR_COMPANION_OBJECT)) {
                if (!renderer.getStartFromName()) {
                    DescriptorRendererImpl.renderSpaceIfNeeded(sb);
                }
                Name name = descriptor.getName();
                name.getClass();
                sb.append(renderer.renderName(name, true));
            }
        }
        if (!isEnumEntry) {
            List typeParameters = descriptor.getDeclaredTypeParameters();
            typeParameters.getClass();
            renderer.renderTypeParameters(sb, typeParameters, false);
            renderer.renderCapturedTypeParametersIfRequired(descriptor, sb);
            // Singletons never show a primary constructor; other classes show it inline only when
            // classWithPrimaryConstructor is enabled.
            if (!descriptor.getKind().isSingleton() && (Boolean) options.classWithPrimaryConstructor.value) {
                ConstructorDescriptor primaryConstructor = descriptor.getUnsubstitutedPrimaryConstructor();
                if (primaryConstructor != null) {
                    sb.append(" ");
                    // The inline constructor is rendered as annotations, visibility, the
                    // constructor keyword and its value parameters.
                    renderer.renderAnnotations(sb, primaryConstructor, null);
                    DescriptorVisibility visibility = primaryConstructor.getVisibility();
                    visibility.getClass();
                    renderer.renderVisibility(visibility, sb);
                    sb.append(renderer.renderKeyword("constructor"));
                    List listV = primaryConstructor.getValueParameters();
                    listV.getClass();
                    renderer.renderValueParameters(sb, listV, primaryConstructor.hasSynthesizedParameterNames());
                }
            }
            // Supertypes are skipped when withoutSuperTypes is set or the class is Nothing.
            if (!(Boolean) options.withoutSuperTypes.value && !KotlinBuiltIns.isNothing(descriptor.getDefaultType())) {
                Collection supertypes = descriptor.getTypeConstructor().getSupertypes();
                supertypes.getClass();
                // Also skipped when the list is empty or holds only Any or Any?; class Foo : Bar,
                // Baz renders ": Bar, Baz".
                if (!supertypes.isEmpty() && (supertypes.size() != 1 || !KotlinBuiltIns.isAnyOrNullableAny((KotlinType) supertypes.iterator().next()))) {
                    DescriptorRendererImpl.renderSpaceIfNeeded(sb);
                    sb.append(": ");
                    ListUtils3.joinTo((Iterable) supertypes, sb, ", ", null, null, new TypeArgumentRenderer(renderer, 1), 60);
                }
            }
            // The where clause uses the declared type parameters gathered above.
            renderer.renderWhereSuffix(typeParameters, sb);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object visitPackageFragmentDescriptor(PackageFragmentDescriptor fragment, Object data) {
        // Writes the package-fragment keyword, then the escaped qualified name.
        StringBuilder sb = (StringBuilder) data;
        DescriptorRendererImpl renderer = (DescriptorRendererImpl) this.delegate;
        renderer.getClass();
        FqName fqName = fragment.fqName;
        sb.append(renderer.renderKeyword("package-fragment"));
        FqNameUnsafe unsafeName = fqName.fqName;
        unsafeName.getClass();
        String rendered = renderer.escape(RenderingUtils.renderFqName(FqNameUnsafe.pathSegments(unsafeName)));
        // The space and name are added only for a non-empty rendered name, so a root package
        // renders as the keyword alone.
        if (rendered.length() > 0) {
            sb.append(" ");
            sb.append(rendered);
        }
        // Debug mode appends the containing declaration after " in ".
        if (renderer.options.getDebugMode()) {
            StringBuilder target = sb.append(" in ");
            renderer.renderName(fragment.getContainingDeclaration(), target, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public boolean isCached(ImageKey key) {
        // Reports every key as not cached, consistent with getCached.
        return false;
    }

    @Override
    public Object visitTypeParameterDescriptor(TypeParameterDescriptor typeParameter, Object data) {
        StringBuilder sb = (StringBuilder) data;
        ((DescriptorRendererImpl) this.delegate).renderTypeParameter(typeParameter, sb, true);
        return Unit.INSTANCE;
    }

    @Override
    public void onSearchTextChanged(String query) {
        // query must be non-null; delegate must be the SearchFragment whose adapter is already
        // set.
        query.getClass();
        SearchFragment fragment = (SearchFragment) this.delegate;
        SearchListAdapter searchAdapter = fragment.searchAdapter;
        searchAdapter.getClass();
        // Results are recomputed from the adapter's full item list on every change, not from the
        // previous results.
        fragment.showResults(PermissionRequester.filterItems(searchAdapter.items, query));
    }

    @Override
    public Object visitPropertySetterDescriptor(PropertySetterDescriptor setter, Object data) {
        renderAccessor(setter, (StringBuilder) data, "setter");
        return Unit.INSTANCE;
    }

    @Override
    public void onSearchClosed() {
        SearchFragment fragment = (SearchFragment) this.delegate;
        // The closed flag is set before the menu is invalidated, so rebuilding the menu sees the
        // closed state.
        fragment.searchClosed = true;
        HostActivity activity = fragment.mActivity;
        // An uninitialized activity reference throws the uninitialized-property exception.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public Object visitPackageViewDescriptor(PackageViewDescriptor packageView, Object data) {
        // Same layout as the package-fragment visitor, but with the package keyword and, in debug
        // mode, the module after " in context of ".
        StringBuilder sb = (StringBuilder) data;
        DescriptorRendererImpl renderer = (DescriptorRendererImpl) this.delegate;
        renderer.getClass();
        FqName fqName = packageView.fqName;
        sb.append(renderer.renderKeyword("package"));
        FqNameUnsafe unsafeName = fqName.fqName;
        unsafeName.getClass();
        String rendered = renderer.escape(RenderingUtils.renderFqName(FqNameUnsafe.pathSegments(unsafeName)));
        if (rendered.length() > 0) {
            sb.append(" ");
            sb.append(rendered);
        }
        if (renderer.options.getDebugMode()) {
            StringBuilder target = sb.append(" in context of ");
            renderer.renderName(packageView.module, target, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onPhotoFetchFailed(PhotoRequest request, PhotoResponse response) {
        // request must be non-null; the response's exception is attached as the trace of the error
        // code that is passed on.
        request.getClass();
        AccountErrorCode errorCode = AccountErrorCode.PHOTO_FETCH_FAILED;
        errorCode.setTrace(response.exception);
        ((com.zoho.accounts.zohoaccounts.PhotoFetchListener) this.delegate).onError(errorCode);
    }

    /**
     * General constructor: any delegate with a caller-chosen classId, for example 24 for future
     * completion.
     */
    public Paging(Object delegate, int classId) {
        this.classId = classId;
        this.delegate = delegate;
    }

    /**
     * Stores only the load target as delegate, with classId 14.
     */
    public Paging(Uri uri, int flags, LoadTarget target) {
        this.classId = 14;
        this.delegate = target;
    }

    /**
     * Keeps the database's adapter, which hasPendingAction needs.
     */
    public Paging(ZCDatabase database) {
        this.classId = 23;
        this.delegate = database.protoSerializerAdapter();
    }

    public Paging(Calendar calendar) {
        this.classId = 8;
        // Reading the day-of-week field makes the calendar compute its fields before it is stored;
        // the returned value is not kept.
        calendar.get(7);
        this.delegate = calendar;
    }

    public Paging(Context context) {
        this.classId = 28;
        // The context is wrapped in a helper, and the helper becomes the delegate.
        ContextHelper helper = new ContextHelper(context);
        this.delegate = helper;
    }

    /**
     * Leaves delegate null, so only methods that never read it can be used with such an instance.
     */
    public Paging(int classId) {
        this.classId = classId;
    }

    public Paging() {
        this.classId = 9;
        // classId 9 with default options as the delegate.
        this.delegate = DefaultOptions.create();
    }

    @Override
    public DefaultOptions options() {
        throw null;
    }
}
