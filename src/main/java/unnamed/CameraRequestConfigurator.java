/*
 * Copies a use case configuration into a capture request builder. When the config carries default
 * capture settings, their template type, capture callbacks, tags and surfaces are merged into the
 * builder, and their implementation options become its base options. The config's own template
 * type and capture callback then override or add to that. Last, the options gathered through a
 * MultiplexListener are layered on top. The class has no state besides INSTANCE, so one shared
 * object serves every caller.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CameraRequestConfigurator {
    public static final CameraRequestConfigurator INSTANCE = new CameraRequestConfigurator();

    public void applyCaptureSettings(UseCaseConfig config, AnnotationRequest requestBuilder) {
        CaptureSettings defaultSettings = (CaptureSettings) config.getOption(UseCaseConfig.DEFAULT_CAPTURE_SETTINGS, null);
        ImmutableOptions implementationOptions = ImmutableOptions.EMPTY;
        ConfigOption settingsOption = CaptureSettings.CONFIG_OPTION;
        // Builds empty default settings; the template type falls back to -1.
        HashSet emptySurfaces = new HashSet<>();
        MutableOptions emptyOptions = MutableOptions.create();
        ArrayList emptyCallbacks = new ArrayList<>();
        TagContainer emptyTags = MutableTags.create();
        ArrayList surfaceList = new ArrayList<>(emptySurfaces);
        ImmutableOptions optionsSnapshot = ImmutableOptions.copyOf(emptyOptions);
        ArrayList callbackList = new ArrayList<>(emptyCallbacks);
        TagContainer emptyTagContainer = TagContainer.EMPTY;
        ArrayMap tagCopy = new ArrayMap<>();
        ArrayMap sourceTags = emptyTags.tagMap;
        for (String key : (Set<String>) sourceTags.keySet()) {
            tagCopy.put(key, sourceTags.get(key));
        }
        TagContainer copiedTags = new TagContainer(tagCopy);
        // Stays -1 unless default settings supply a template, and even then it is only the
        // fallback for the config's own template option read below.
        int i = -1;
        new CaptureSettings(surfaceList, optionsSnapshot, -1, callbackList, copiedTags);
        if (defaultSettings != null) {
            i = defaultSettings.templateType;
            requestBuilder.addAllCaptureCallbacks(defaultSettings.captureCallbacks);
            implementationOptions = defaultSettings.implementationOptions;
            TagContainer tagContainer = defaultSettings.tagBundle;
            ((MutableTags) requestBuilder.tagBundle).tagMap.putAll((Map) tagContainer.tagMap);
            Iterable surfaces = Collections.unmodifiableList(defaultSettings.surfaces);
            for (DeferrableSurface surface : (Iterable<DeferrableSurface>) surfaces) {
                ((HashSet) requestBuilder.surfaces).add(surface);
            }
        }
        // Replaces rather than merges the builder's implementation options, and with no default
        // settings they become an empty mutable copy. This must run before the
        // addImplementationOptions call below, or the options added there would be overwritten.
        requestBuilder.implementationOptions = MutableOptions.from(implementationOptions);
        new CameraImplConfig(config);
        ConfigOption templateOption = CameraImplConfig.TEMPLATE_TYPE_OPTION;
        // Example: default settings with template 1 and no template option in the config give 1,
        // and neither present gives -1. A template option in the config wins over both.
        Object templateType = config.getOption(templateOption, i);
        requestBuilder.templateType = ((Number) templateType).intValue();
        ConfigOption callbackOption = CameraImplConfig.CAPTURE_CALLBACK_OPTION;
        CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) config.getOption(callbackOption, null);
        if (captureCallback != null) {
            // The raw callback is wrapped before it joins any default capture callbacks already
            // added.
            CaptureCallbackWrapper callbackWrapper = new CaptureCallbackWrapper(captureCallback);
            requestBuilder.addCaptureCallback(callbackWrapper);
        }
        OptionManager optionManager = new OptionManager();
        // The listener is handed optionManager and the config, and whatever it records in
        // optionManager.options is frozen into an immutable copy next.
        config.findOptions(new MultiplexListener(5, optionManager, config));
        ImmutableOptions collectedOptions = ImmutableOptions.copyOf((MutableOptions) optionManager.options);
        ResponseHandler requestOptions = new ResponseHandler(collectedOptions);
        // Added after the replacement above, so these options sit on top of the defaults.
        requestBuilder.addImplementationOptions(requestOptions);
    }
}
