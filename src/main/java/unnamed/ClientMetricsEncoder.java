/*
 * Encodes a ClientMetricsData into an EncoderContext as four named fields, each marked with a
 * ProtoTag number from 1 to 4. The static block builds the four FieldSpec keys once, and encode
 * casts both arguments and adds window, logSourceMetrics, globalMetrics and appNamespace in tag
 * order.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ValueEncoder {
    /**
     * One shared instance; the encoder keeps no state, so a single object serves every call.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldSpec windowKey;
    public static final FieldSpec logSourceMetricsKey;
    public static final FieldSpec globalMetricsKey;
    public static final FieldSpec appNamespaceKey;

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException if the caller passes another value or context type.
        ClientMetricsData metrics = (ClientMetricsData) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(windowKey, metrics.window);
        encoderContext.add(logSourceMetricsKey, metrics.logSourceMetrics);
        encoderContext.add(globalMetricsKey, metrics.globalMetrics);
        encoderContext.add(appNamespaceKey, metrics.appNamespace);
    }

    static {
        // Each key follows the same steps: set the tag number on a fresh holder, build it, and
        // place it under ProtoTag.class in an unmodifiable single-entry map that the FieldSpec
        // keeps.
        final AnimatorTargetHolder windowTag = AnimatorTargetHolder.create();
        windowTag.tag = 1;
        HashMap windowProperties = ObjectUtils.singletonMap(ProtoTag.class, windowTag.build());
        windowKey = new FieldSpec("window", ObjectUtils.unmodifiableCopy(windowProperties));

        final AnimatorTargetHolder logSourceTag = AnimatorTargetHolder.create();
        logSourceTag.tag = 2;
        HashMap logSourceProperties = ObjectUtils.singletonMap(ProtoTag.class, logSourceTag.build());
        logSourceMetricsKey = new FieldSpec("logSourceMetrics", ObjectUtils.unmodifiableCopy(logSourceProperties));

        final AnimatorTargetHolder globalTag = AnimatorTargetHolder.create();
        globalTag.tag = 3;
        HashMap globalProperties = ObjectUtils.singletonMap(ProtoTag.class, globalTag.build());
        globalMetricsKey = new FieldSpec("globalMetrics", ObjectUtils.unmodifiableCopy(globalProperties));

        final AnimatorTargetHolder namespaceTag = AnimatorTargetHolder.create();
        namespaceTag.tag = 4;
        HashMap namespaceProperties = ObjectUtils.singletonMap(ProtoTag.class, namespaceTag.build());
        appNamespaceKey = new FieldSpec("appNamespace", ObjectUtils.unmodifiableCopy(namespaceProperties));
    }
}
