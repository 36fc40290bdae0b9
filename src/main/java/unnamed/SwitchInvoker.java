/*
 * Gathers many small one-argument callbacks in one class; the $id fixed at construction picks the
 * branch that invoke runs. The branches build animation timelines, set emitter properties, clip
 * and draw on a canvas, choose content transitions, and rebuild text style values from saved
 * lists. A few only check that the argument is non-null and return a constant. Several branches
 * return Unit, the restore branches return the rebuilt object, and case 23 returns its argument
 * unchanged.
 */
package unnamed;

import android.webkit.WebView;

import java.util.List;
import java.util.Map;

public final class SwitchInvoker implements Function1 {

    /**
     * Picks the branch of invoke: 0 to 28 are numbered cases, and any other value restores a
     * FontWeight.
     */
    public final int $id;

    public SwitchInvoker(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                AnimationValueTimeline animationValueTimeline = (AnimationValueTimeline) obj;
                // Case 0 is a 1332 cycle: value 0 at 666, eased by ARC, then 290 at the end. The
                // end key reads durationMillis, so it follows the duration set here.
                animationValueTimeline.durationMillis = 1332;
                animationValueTimeline.addValue(666, Float.valueOf(0.0f)).easing = ProgressEasings.ARC;
                animationValueTimeline.addValue(animationValueTimeline.durationMillis, Float.valueOf(290.0f));
                return Unit.INSTANCE;
            case 1:
                AnimationValueTimeline animationValueTimeline2 = (AnimationValueTimeline) obj;
                animationValueTimeline2.durationMillis = 6000;
                // Case 1 runs over 6000 and steps up by 90 at a time: each step takes 300 after a
                // 1500 mark and then holds for 1200. For example, 90 holds from 300 to 1500 and
                // 180 is reached at 1800.
                animationValueTimeline2.addValue(300, Float.valueOf(90.0f)).easing = RotationEasings.STEP;
                animationValueTimeline2.addValue(1500, Float.valueOf(90.0f));
                animationValueTimeline2.addValue(1800, Float.valueOf(180.0f));
                animationValueTimeline2.addValue(3000, Float.valueOf(180.0f));
                animationValueTimeline2.addValue(3300, Float.valueOf(270.0f));
                animationValueTimeline2.addValue(4500, Float.valueOf(270.0f));
                animationValueTimeline2.addValue(4800, Float.valueOf(360.0f));
                animationValueTimeline2.addValue(6000, Float.valueOf(360.0f));
                return Unit.INSTANCE;
            case 2:
                Emitter emitter = (Emitter) obj;
                emitter.set(PropertyKeys.RANGE, RangeInfo.DEFAULT);
                return Unit.INSTANCE;
            // Cases 3, 7, 8, 9 and 14 only require a non-null argument, since getClass throws on
            // null. They then return Unit, false, false, false and true.
            case 3:
                ((List) obj).getClass();
                return Unit.INSTANCE;
            case 4:
                Emitter emitter2 = (Emitter) obj;
                PropertyValue propertyValue = PropertyValues.DEFAULT;
                return Unit.INSTANCE;
            case 5:
                DrawContext drawContext = (DrawContext) obj;
                PnStatsDao pnStatsDao = drawContext.scope.state;
                // The size is read before the canvas is saved and the region from -Float.MAX_VALUE
                // to Float.MAX_VALUE across and 0 to Float.MAX_VALUE down is added, so finally can
                // pass it to resetAndSeek even if drawContent throws.
                long size = pnStatsDao.getSize();
                pnStatsDao.getCanvas().save();
                try {
                    ((TypedHolder) pnStatsDao.transform).addRoundedRect(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1);
                    drawContext.drawContent();
                    return Unit.INSTANCE;
                } finally {
                    ErrorMessages.resetAndSeek(pnStatsDao, size);
                }
            case 6:
                return "item";
            case 7:
                ((String) obj).getClass();
                return Boolean.FALSE;
            case 8:
                ((String) obj).getClass();
                return Boolean.FALSE;
            case 9:
                ((String) obj).getClass();
                return Boolean.FALSE;
            case 10:
                // Case 10 never returns; it always throws the error built from its argument.
                throw ErrorMessages.classCastError(obj);
            case 11:
                ResourceFileRef resourceFileRef = (ResourceFileRef) obj;
                resourceFileRef.getClass();
                return resourceFileRef.value;
            case 12:
                FileEntry fileEntry = (FileEntry) obj;
                fileEntry.getClass();
                return FormFieldManager.isNotClassFile(fileEntry.name);
            case 13:
                CommandBuffer commandBuffer = (CommandBuffer) obj;
                commandBuffer.getClass();
                // The buffer's tag must be a StateHolder4; its dispatcher and content state feed
                // the RefreshSync entry.
                StateHolder4 stateHolder4 = (StateHolder4) commandBuffer.tag;
                commandBuffer.addEntry(OutputType.DEFAULT, new RefreshSync(stateHolder4.dispatcher, commandBuffer, stateHolder4.contentState, null));
                return Unit.INSTANCE;
            case 14:
                ((Unit) obj).getClass();
                return Boolean.TRUE;
            case 15:
                WebView webView = (WebView) obj;
                webView.getClass();
                webView.setFocusable(false);
                return Unit.INSTANCE;
            case 16:
                EnableToggle enableToggle = (EnableToggle) obj;
                enableToggle.getClass();
                enableToggle.setEnabled(false);
                return Unit.INSTANCE;
            case 17:
                DrawScope2 drawScope2 = (DrawScope2) obj;
                drawScope2.getClass();
                long lineColor = ColorValue.LINE;
                // The size long holds two floats as raw bits, one in the upper 32 bits and one in
                // the lower 32. They are repacked unchanged, so the end point has the same two
                // values, and the start 0L is zero for both. For example, a size of 100 and 40
                // draws a line from (0, 0) to (100, 40).
                float intBitsToFloat = Float.intBitsToFloat((int) (drawScope2.getSizeLong$ui_graphics_release() >> 32));
                float intBitsToFloat2 = Float.intBitsToFloat((int) (drawScope2.getSizeLong$ui_graphics_release() & 4294967295L));
                long end = (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32) | (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L);
                DrawScope2.drawLine(drawScope2, lineColor, 0L, end, drawScope2.toPx(2.0f), 496);
                return Unit.INSTANCE;
            case 18:
                Transformer transformer = (Transformer) obj;
                transformer.getClass();
                LabelEntry labelEntry = new LabelEntry(transformer.getInitialState(), transformer.getTargetState());
                EnterAnim enterAnim;
                ExitAnim exitAnim;
                // Changes between toolbar and textColor or bgColor, in either direction, use the
                // emphasized enter and the standard exit; any other pair of states uses tween(230,
                // 6, null) both ways.
                if (labelEntry.equals(new LabelEntry("toolbar", "textColor")) || labelEntry.equals(new LabelEntry("toolbar", "bgColor"))) {
                    enterAnim = Transitions.enter(AnimationSpecFactory.tween(230, 2, DefaultDispatcher.emphasized), new TransitionParams(3, new ConstantFactory(2)));
                    exitAnim = Transitions.exit(new AnimationSpec(230, 130, DefaultDispatcher.standard), new TransitionParams(1, new ConstantFactory(2)));
                } else if (labelEntry.equals(new LabelEntry("textColor", "toolbar")) || labelEntry.equals(new LabelEntry("bgColor", "toolbar"))) {
                    enterAnim = Transitions.enter(AnimationSpecFactory.tween(230, 2, DefaultDispatcher.emphasized), new TransitionParams(3, new ConstantFactory(2)));
                    exitAnim = Transitions.exit(new AnimationSpec(230, 130, DefaultDispatcher.standard), new TransitionParams(1, new ConstantFactory(2)));
                } else {
                    enterAnim = Transitions.enter(AnimationSpecFactory.tween(230, 6, null), new TransitionParams(3, new ConstantFactory(2)));
                    exitAnim = Transitions.exit(AnimationSpecFactory.tween(230, 6, null), new TransitionParams(1, new ConstantFactory(2)));
                }
                return transformer.transform(ContentTransforms.combine(exitAnim, enterAnim), new SizeTransformSpec(false));
            case 19:
                DrawScope2 drawScope22 = (DrawScope2) obj;
                drawScope22.getClass();
                long lineColor2 = ColorValue.LINE;
                // Draws the same line, from the origin to the size, as case 17.
                float intBitsToFloat3 = Float.intBitsToFloat((int) (drawScope22.getSizeLong$ui_graphics_release() >> 32));
                float intBitsToFloat4 = Float.intBitsToFloat((int) (drawScope22.getSizeLong$ui_graphics_release() & 4294967295L));
                long end2 = (((long) Float.floatToRawIntBits(intBitsToFloat3)) << 32) | (Float.floatToRawIntBits(intBitsToFloat4) & 4294967295L);
                DrawScope2.drawLine(drawScope22, lineColor2, 0L, end2, drawScope22.toPx(2.0f), 496);
                return Unit.INSTANCE;
            case 20:
                ContextProvider animateColorAsState = (ContextProvider) obj;
                // Case 20 ignores its argument and always returns a ripple made from
                // ColorValue.RIPPLE.
                return new RippleColor(ColorValue.RIPPLE);
            case 21:
                CommandBuffer commandBuffer2 = (CommandBuffer) obj;
                commandBuffer2.getClass();
                StateHolder12 stateHolder12 = (StateHolder12) commandBuffer2.tag;
                commandBuffer2.addEntry(TypeVisitor.DEFAULT, new SseRequestContinuation(commandBuffer2, stateHolder12.timestamp, stateHolder12.state, null));
                // Besides adding the continuation entry, registers an EventCallback for COMPLETE
                // on the host's events.
                commandBuffer2.host.events.register(EventKeys.COMPLETE, new EventCallback(3, null));
                return Unit.INSTANCE;
            case 22:
                Map map = (Map) obj;
                return new BundleSaver(map);
            case 23:
                // Case 23 hands back its argument unchanged.
                return obj;
            case 24:
                obj.getClass();
                List list = (List) obj;
                Object first = list.get(0);
                Function1 restore = (Function1) Savers.styleSaver.restore;
                Boolean falseValue = Boolean.FALSE;
                // The list needs at least four slots. Each slot is restored with styleSaver unless
                // it is null or Boolean.FALSE, which both become null. For example, [a, false,
                // null, b] gives QuadKey(restored a, null, null, restored b).
                StyleValue firstValue = MediaUtils2.areEqual(first, falseValue) || first == null ? null : (StyleValue) restore.invoke(first);
                Object second = list.get(1);
                StyleValue secondValue = MediaUtils2.areEqual(second, falseValue) || second == null ? null : (StyleValue) restore.invoke(second);
                Object third = list.get(2);
                StyleValue thirdValue = MediaUtils2.areEqual(third, falseValue) || third == null ? null : (StyleValue) restore.invoke(third);
                Object fourth = list.get(3);
                StyleValue fourthValue = !MediaUtils2.areEqual(fourth, falseValue) && fourth != null ? (StyleValue) restore.invoke(fourth) : null;
                return new QuadKey(firstValue, secondValue, thirdValue, fourthValue);
            case 25:
                obj.getClass();
                List list2 = (List) obj;
                Object savedSpans = list2.get(1);
                // Slot 1 holds the saved spans, where null or false means none; slot 0 must hold
                // the text, because a null text makes getClass throw.
                List spans = MediaUtils2.areEqual(savedSpans, Boolean.FALSE) || savedSpans == null ? null : (List) ((Function1) Savers.listSaver.restore).invoke(savedSpans);
                Object savedText = list2.get(0);
                String text = savedText != null ? (String) savedText : null;
                text.getClass();
                return new AnnotatedSpan(spans, text);
            case 26:
                obj.getClass();
                return new IndexValue(((Integer) obj).intValue());
            case 27:
                obj.getClass();
                List list3 = (List) obj;
                // Slots 0 and 1 are read as floats, in that order, whatever Number type was saved.
                return new TextGeometricTransform(((Number) list3.get(0)).floatValue(), ((Number) list3.get(1)).floatValue());
            case 28:
                obj.getClass();
                List list4 = (List) obj;
                Object firstSaved = list4.get(0);
                Function1 unitRestorer = Savers.unitSaver.restorer;
                // Both saved units are restored with unitSaver and must not be null; only their
                // raw values go into the TextIndentSpec.
                TextUnit firstUnit = firstSaved != null ? (TextUnit) unitRestorer.invoke(firstSaved) : null;
                firstUnit.getClass();
                long firstRaw = firstUnit.rawValue;
                Object secondSaved = list4.get(1);
                TextUnit secondUnit = secondSaved != null ? (TextUnit) unitRestorer.invoke(secondSaved) : null;
                secondUnit.getClass();
                return new TextIndentSpec(firstRaw, secondUnit.rawValue);
            default:
                // Any other id turns an Integer argument into a FontWeight.
                obj.getClass();
                return new FontWeight(((Integer) obj).intValue());
        }
    }
}
