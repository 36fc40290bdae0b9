/*
 * Adapts a set of use cases to one or two camera sources. At construction it merges each use
 * case's default config with the primary camera's info, builds size resolvers over the merged
 * configs and marks every use case as not started. applyConfigs installs a StreamConfig per use
 * case and pushes crop, transform and stream spec to it; the StateChangeListener callbacks then
 * connect or disconnect that config's session according to the started map. getUseCaseState throws
 * NullPointerException without an entry, so applyConfigs must run before the callbacks.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class VirtualCameraAdapter implements StateChangeListener {
    public final HandlerRegistration2 listener;
    public final CameraSource primaryCamera;
    public final CameraSource secondaryCamera;
    /**
     * StreamConfig per use case, replaced as a whole by applyConfigs and read through
     * getUseCaseState.
     */
    public final HashMap sessionConfigs;
    /**
     * Started flag per use case, false for every use case after construction; isActive reads it.
     */
    public final HashMap started;
    /**
     * Distinct merged output configs, shared by both size resolvers.
     */
    public final HashSet outputs;
    public final FrameFactory configFactory;
    public final HashSet useCases;
    /**
     * One UseCaseListener per use case, built with the primary camera and the listener passed to
     * the constructor.
     */
    public final HashMap processors;
    /**
     * Merged config per use case, looked up when sizes are resolved.
     */
    public final HashMap useCaseOutputs;
    public final SizeResolver primaryResolver;
    /**
     * Null unless a secondary camera was given.
     */
    public SizeResolver secondaryResolver;

    public VirtualCameraAdapter(CameraSource primaryCamera, CameraSource secondaryCamera, HashSet useCases, FrameFactory configFactory, TaggedListenerAdapter listener) {
        this.sessionConfigs = new HashMap();
        this.processors = new HashMap();
        this.started = new HashMap();
        this.listener = new HandlerRegistration2(this);
        this.primaryCamera = primaryCamera;
        this.secondaryCamera = secondaryCamera;
        this.configFactory = configFactory;
        this.useCases = useCases;
        HashMap outputConfigs = new HashMap();
        // Each merge uses the primary camera's info and the default config from configFactory,
        // even when a secondary camera exists.
        for (ChangeEvent useCase : (HashSet<ChangeEvent>) useCases) {
            outputConfigs.put(useCase, useCase.mergeConfigs(primaryCamera.getCameraInfo(), null, useCase.getDefaultConfig(true, configFactory)));
        }
        this.useCaseOutputs = outputConfigs;
        // Built as a set of the merged values, so equal configs from two use cases count once.
        this.outputs = new HashSet(this.useCaseOutputs.values());
        this.primaryResolver = new SizeResolver(primaryCamera, this.outputs);
        if (this.secondaryCamera != null) {
            this.secondaryResolver = new SizeResolver(this.secondaryCamera, this.outputs);
        }
        for (ChangeEvent useCase : (HashSet<ChangeEvent>) useCases) {
            this.started.put(useCase, false);
            this.processors.put(useCase, new UseCaseListener(this.primaryCamera, this, listener));
        }
    }

    /**
     * Prepares sessionConfig and connects the request on its session with a new callback, after
     * the main-thread and not-closed checks. A SessionException becomes a
     * SESSION_ERROR_SURFACE_NEEDS_RESET report to params.errorListener when one is set.
     */
    public static void submitRequest(StreamConfig sessionConfig, ConfigBase2 request, RequestParams params) {
        sessionConfig.prepare();
        try {
            if (false) {
                throw (SessionException) null;
            }
            TypeConverters.checkMainThread();
            sessionConfig.checkNotClosed();
            Session session = sessionConfig.session;
            // A null session throws NullPointerException here, which is not turned into a session
            // error report.
            Objects.requireNonNull(session);
            SessionCallbackImpl callback = new SessionCallbackImpl(session, 0);
            session.connect(request, callback);
        } catch (SessionException e) {
            SessionCallback callback2 = params.errorListener;
            if (callback2 != null) {
                callback2.onError(params, ErrorCode.SESSION_ERROR_SURFACE_NEEDS_RESET);
            }
        }
    }

    /**
     * Returns a use case's one surface request, or null if it has none; PreviewUseCase2 reads its
     * surfaces directly, others read them from the output config.
     */
    public static ConfigBase2 getSingleRequest(ChangeEvent useCase) {
        List<ConfigBase2> requestList;
        if (useCase instanceof PreviewUseCase2) {
            requestList = useCase.requestParams.getSurfaces();
        } else {
            requestList = Collections.unmodifiableList(useCase.requestParams.outputConfig.surfaces);
        }
        // Checks that there is at most one surface; e.g. two surfaces fail this check.
        ConditionChecks.check(null, requestList.size() <= 1);
        if (requestList.size() == 1) {
            return requestList.get(0);
        }
        return null;
    }

    /**
     * Replaces every entry in sessionConfigs, then for each one pushes crop rect, transform and a
     * stream spec to its use case and finally calls notifyReset.
     */
    public final void applyConfigs(HashMap configs, HashMap sizes) {
        this.sessionConfigs.clear();
        this.sessionConfigs.putAll(configs);
        for (Map.Entry entry : (Set<Map.Entry>) this.sessionConfigs.entrySet()) {
            ChangeEvent useCase = (ChangeEvent)entry.getKey();
            StreamConfig sessionConfig = (StreamConfig)entry.getValue();
            Rect cropRect = sessionConfig.cropRect;
            useCase.setViewPortCropRect(cropRect);
            useCase.setSensorToBufferTransform(sessionConfig.sensorToBufferTransform);
            HostState specBuilder = sessionConfig.streamSpec.toBuilder();
            Size newResolution = (Size)sizes.get(useCase);
            // A use case missing from sizes keeps the resolution from its config's stream spec.
            if (newResolution != null) {
                specBuilder.resolution = newResolution;
            }
            useCase.updateSuggestedStreamSpec(specBuilder.build(), null);
            useCase.notifyReset();
        }
    }

    @Override
    public final void onItemAdded(ChangeEvent useCase) {
        TypeConverters.checkMainThread();
        // The state is fetched before the active check, so a use case with no entry in
        // sessionConfigs throws even when inactive.
        StreamConfig sessionConfig = this.getUseCaseState(useCase);
        if (!this.isActive(useCase)) {
            return;
        }
        ConfigBase2 request = getSingleRequest(useCase);
        if (request == null) {
            return;
        }
        submitRequest(sessionConfig, request, useCase.requestParams);
    }

    @Override
    public final void onItemChanged(ChangeEvent useCase) {
        TypeConverters.checkMainThread();
        if (!this.isActive(useCase)) {
            return;
        }
        StreamConfig sessionConfig = this.getUseCaseState(useCase);
        ConfigBase2 configBase = getSingleRequest(useCase);
        if (configBase != null) {
            submitRequest(sessionConfig, configBase, useCase.requestParams);
        } else {
            TypeConverters.checkMainThread();
            sessionConfig.checkNotClosed();
            sessionConfig.session.disconnect();
        }
    }

    @Override
    public final void onItemRemoved(ChangeEvent useCase) {
        TypeConverters.checkMainThread();
        if (!this.isActive(useCase)) {
            this.started.put(useCase, Boolean.TRUE);
            ConfigBase2 request = getSingleRequest(useCase);
            if (request != null) {
                submitRequest(this.getUseCaseState(useCase), request, useCase.requestParams);
            }
        }
    }

    @Override
    public final void onItemSelected(ChangeEvent useCase) {
        TypeConverters.checkMainThread();
        if (!this.isActive(useCase)) {
            return;
        }
        this.started.put(useCase, false);
        StreamConfig sessionConfig = this.getUseCaseState(useCase);
        TypeConverters.checkMainThread();
        sessionConfig.checkNotClosed();
        sessionConfig.session.disconnect();
    }

    /**
     * Builds a StreamInfo for one use case's output: size and crop come from the given resolver,
     * rotation is the session rotation corrected by the difference in sensor rotation, and
     * mirroring combines two sources. Each call gets a new random UUID.
     */
    public final StreamInfo createStreamInfo(ChangeEvent useCase, SizeResolver resolver, CameraSource frontSurface, StreamConfig sessionConfig, int cameraType, boolean activeResolution) {
        int cameraRotation = sessionConfig.rotationDegrees;
        // cameraType picks which sensor rotation is later subtracted.
        int camera2Rotation = frontSurface.getInfo().getSensorRotationDegrees(cameraType);
        boolean mirrored = SizeUtils.isMirrored(sessionConfig.sensorToBufferTransform);
        UseCaseConfig newOutputConfig = (UseCaseConfig)this.useCaseOutputs.get(useCase);
        Objects.requireNonNull(newOutputConfig);
        int sensorRotation = SizeUtils.getRotationDegrees(sessionConfig.sensorToBufferTransform);
        StreamSize streamSize = resolver.resolve(newOutputConfig, sessionConfig.cropRect, sensorRotation, activeResolution);
        Rect cropRect = streamSize.cropRect;
        Size targetSize = streamSize.outputSize;
        int lensFacing = ((Camera2Info)useCase.currentConfig).getTargetRotation(0);
        int destRotation = frontSurface.getInfo().getSensorRotationDegrees(lensFacing);
        // outputRotation is session rotation plus the target's sensor rotation minus the
        // cameraType sensor rotation, normalized; e.g. 90 + 270 - 90 gives 270.
        int outputRotation = SizeUtils.normalizeDegrees(cameraRotation + destRotation - camera2Rotation);
        boolean isMirrored = useCase.isMirroringRequired(frontSurface);
        int format = useCase instanceof PreviewUseCase ? 1 : useCase instanceof PreviewUseCase2 ? 4 : 2;
        int dataSpace = useCase instanceof PreviewUseCase2 ? 256 : 34;
        // The resolved size is rotated by outputRotation before it is stored.
        Size size = SizeUtils.rotateSize(outputRotation, targetSize);
        // Mirroring is the XOR of the use case's requirement and the transform's mirroring, so
        // both being mirrored gives false.
        return new StreamInfo(UUID.randomUUID(), format, dataSpace, cropRect, size, outputRotation, isMirrored ^ mirrored);
    }

    /**
     * Resolves a size for every use case with the primary resolver, using the session's crop rect
     * and its transform's rotation, and returns a map from use case to resolution.
     */
    public final HashMap computeSizes(StreamConfig sessionConfig, boolean activeResolution) {
        HashMap sizes = new HashMap();
        for (ChangeEvent useCase : (HashSet<ChangeEvent>) this.useCases) {
            UseCaseConfig newOutputConfig = (UseCaseConfig)this.useCaseOutputs.get(useCase);
            Objects.requireNonNull(newOutputConfig);
            Rect sensorRect = sessionConfig.cropRect;
            int sensorRotation = SizeUtils.getRotationDegrees(sessionConfig.sensorToBufferTransform);
            StreamSize streamSize = this.primaryResolver.resolve(newOutputConfig, sensorRect, sensorRotation, activeResolution);
            Size size = streamSize.resolution;
            sizes.put(useCase, size);
            Objects.toString(size);
            Objects.toString(useCase);
            MediaUtils2.log("VirtualCameraAdapter");
        }
        return sizes;
    }

    /**
     * Throws NullPointerException when applyConfigs has not supplied a config for this use case.
     */
    public final StreamConfig getUseCaseState(ChangeEvent useCase) {
        StreamConfig result = (StreamConfig)this.sessionConfigs.get(useCase);
        Objects.requireNonNull(result);
        return result;
    }

    /**
     * A use case not given at construction throws NullPointerException instead of reading as
     * inactive.
     */
    public final boolean isActive(ChangeEvent useCase) {
        Boolean active = (Boolean)this.started.get(useCase);
        Objects.requireNonNull(active);
        return active;
    }
}
