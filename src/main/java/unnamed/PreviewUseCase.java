/*
 * Camera preview use case that turns a stream spec into a surface processor, a surface request for
 * the app's SurfaceProvider and a session config. createPipeline is the main path. It releases
 * earlier resources and builds a SurfaceEdge with crop, rotation and mirroring. It then asks that
 * edge for the surface request, posts it to the provider on the stored executor, and publishes the
 * session config while keeping its builder in pipeline. setSurfaceProvider and
 * updateSuggestedStreamSpec rebuild through that path, and releaseResources tears the pieces down
 * in a fixed order; both createPipeline and setSurfaceProvider check that they run on the main
 * thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public final class PreviewUseCase extends ChangeEvent {
   public static final SettingsHolder DEFAULT_FACTORY = new SettingsHolder();
   /**
    * Executor assigned to executor whenever a provider is set; surface requests are delivered to
    * the provider on it.
    */
   public static final HandlerExecutor DEFAULT_TRANSFORM = ErrorDataHolder.mainThreadExecutor();
   /**
    * Builder of the latest session config; updateImplementationOptions adds options to it and
    * rebuilds, so createPipeline must have set it first.
    */
   public SessionConfigBuilder pipeline;
   public SurfaceEdge surfaceProcessor;
   /**
    * Error listener installed on the current session config; closed and replaced on each rebuild
    * and closed on release.
    */
   public CloseableErrorListener pendingSurface;
   public SurfaceProvider surfaceProvider;
   public Executor executor;
   /**
    * Surface request created by surfaceProcessor; its deferrableSurface is the one added to the
    * session config.
    */
   public MediaSessionTrack surfaceOutput;
   public SurfaceSizeOutput deferrableSurface;

   public PreviewUseCase(UseCaseSettings config) {
      super(config);
   }

   @Override
   public final StreamSpec updateImplementationOptions(ConfigOptions suggestedResolutionMap) {
      this.pipeline.addImplementationOptions(suggestedResolutionMap);
      List sessionConfigs = new ArrayList(1);
      Object sessionConfig = this.pipeline.build();
      Objects.requireNonNull(sessionConfig);
      sessionConfigs.add(sessionConfig);
      this.updateSessionConfig(Collections.unmodifiableList(sessionConfigs));
      StreamSpecBuilder builder = this.attachedStreamSpec.toBuilder();
      builder.implementationOptions = suggestedResolutionMap;
      return builder.build();
   }

   @Override
   public final StreamSpec updateSuggestedStreamSpec(StreamSpec saveableConfig, StreamSpec existingConfig) {
      Objects.toString(saveableConfig);
      Objects.toString(existingConfig);
      MediaUtils2.logDebug("Preview");
      // Rebuilds the whole pipeline for the new spec from the current config and returns that spec
      // unchanged.
      this.createPipeline((ScopedSource)this.currentConfig, saveableConfig);
      return saveableConfig;
   }

   @Override
   public final void onUnbind() {
      this.releaseResources();
   }

   @Override
   public final void setViewPortCropRect(Rect rect) {
      // The rect is stored even without a camera or processor, so the next createPipeline still
      // uses it as the crop; with both present the processor's rotations are refreshed on the main
      // thread.
      this.viewPortCropRect = rect;
      CameraHandle camera = this.getCamera();
      SurfaceEdge processor = this.surfaceProcessor;
      if(camera != null && processor != null) {
         int rotation = this.getRelativeRotation(camera, this.isMirroringRequired(camera));
         int targetRotation = this.getAppTargetRotation();
         Threads.runOnMain(new RangeRunnable(processor, rotation, targetRotation, 3));
      }
   }

   /**
    * Closes the error listener, the deferrable surface and the processor, nulling each so a repeat
    * call skips them. It then detaches any transformation listener from the surface request before
    * dropping that request.
    */
   public final void releaseResources() {
      CloseableErrorListener pending = this.pendingSurface;
      if(pending != null) {
         pending.close();
         this.pendingSurface = null;
      }

      DeferrableSurfaceBase surface = this.deferrableSurface;
      if(surface != null) {
         surface.close();
         this.deferrableSurface = null;
      }

      SurfaceEdge processor = this.surfaceProcessor;
      if(processor != null) {
         processor.close();
         this.surfaceProcessor = null;
      }

      MediaSessionTrack output = this.surfaceOutput;
      if(output != null) {
         // Clearing listener and executor together under the request's lock keeps a holder of that
         // lock from seeing one set and the other cleared.
         synchronized(output.lock) {
            output.transformationListener = null;
            output.transformationExecutor = null;
         }
      }

      this.surfaceOutput = null;
   }

   public final void setSurfaceProvider(SurfaceProvider surfaceProvider) {
      Threads.checkMainThread();
      // A null provider only marks the use case inactive and notifies; the built pipeline is not
      // released here.
      if(surfaceProvider == null) {
         this.surfaceProvider = null;
         this.state = UseCaseState.INACTIVE;
         this.notifyInactive();
      } else {
         this.surfaceProvider = surfaceProvider;
         this.executor = DEFAULT_TRANSFORM;
         // The pipeline can only be built once a stream spec is attached; otherwise just the
         // provider and executor are stored until a spec arrives.
         if(this.getAttachedStreamSpec() != null) {
            this.createPipeline((ScopedSource)this.currentConfig, this.attachedStreamSpec);
            this.notifyReset();
         }

         this.notifyActive();
      }
   }

   public final void createPipeline(ScopedSource config, StreamSpec suggestedResolutionMap) {
      Threads.checkMainThread();
      CameraHandle camera = this.getCamera();
      Objects.requireNonNull(camera);
      // Release runs first so the old processor and surfaces are closed before new ones replace
      // them, and surfaceProcessor is null for the state check that follows.
      this.releaseResources();
      boolean noProcessor = this.surfaceProcessor == null;
      Rect resolutionRect = null;
      DragCallback.checkState(null, noProcessor);
      Matrix output = this.sensorToBufferTransform;
      boolean hasTransform = camera.hasTransform();
      Size resolution = suggestedResolutionMap.resolution;
      Rect cropRect = this.viewPortCropRect;
      // Without a viewport crop the full buffer is used, e.g. a 1920x1080 resolution gives Rect(0,
      // 0, 1920, 1080); if the resolution is also null, requireNonNull below throws.
      if(cropRect == null) {
         if(resolution != null) {
            int width = resolution.getWidth();
            int height = resolution.getHeight();
            resolutionRect = new Rect(0, 0, width, height);
         }

         cropRect = resolutionRect;
      }

      Objects.requireNonNull(cropRect);
      int rotation = this.getRelativeRotation(camera, this.isMirroringRequired(camera));
      int targetRotation = this.getAppTargetRotation();
      // Mirroring is passed only when the camera has a transform and mirroring is required.
      boolean mirroring = camera.hasTransform() && this.isMirroringRequired(camera);
      this.surfaceProcessor = new SurfaceEdge(1, 34, suggestedResolutionMap, output, hasTransform, cropRect, rotation, targetRotation, mirroring);
      this.surfaceProcessor.addOnInvalidatedListener(new SurfaceInvalidatedCallback(this, 25));
      this.surfaceOutput = this.surfaceProcessor.createSurfaceRequest(camera, true);
      this.deferrableSurface = this.surfaceOutput.deferrableSurface;
      // With a provider, rotations are re-sent to the new processor on the main thread and the
      // surface request is posted to the provider; without one the request is built but not
      // delivered and no surface is added below.
      if(this.surfaceProvider != null) {
         CameraHandle currentCamera = this.getCamera();
         SurfaceEdge processor = this.surfaceProcessor;
         if(currentCamera != null && processor != null) {
            int currentRotation = this.getRelativeRotation(currentCamera, this.isMirroringRequired(currentCamera));
            int currentTargetRotation = this.getAppTargetRotation();
            Threads.runOnMain(new RangeRunnable(processor, currentRotation, currentTargetRotation, 3));
         }

         SurfaceProvider provider = this.surfaceProvider;
         provider.getClass();
         MediaSessionTrack surfaceRequest = this.surfaceOutput;
         surfaceRequest.getClass();
         this.executor.execute(new TaskRunnable6(6, provider, surfaceRequest));
      }

      SessionConfigBuilder builder = SessionConfigBuilder.createFrom(config, suggestedResolutionMap.resolution);
      SessionOptions options = builder.optionsBuilder;
      builder.expectedFrameRateRange = suggestedResolutionMap.expectedFrameRateRange;
      this.addCameraSurfaceOption(builder, suggestedResolutionMap);
      int optionValue = config.getOptionValue();
      // A zero option value leaves the target option unset in the capture options.
      if(optionValue != 0) {
         options.getClass();
         if(optionValue != 0) {
            OptionKey key = UseCaseSettings.OPTION_TARGET_VALUE;
            Integer value = optionValue;
            ((MutableOptions)options.mutableConfig).insertOption(key, value);
         }
      }

      ConfigOptions implementationOptions = suggestedResolutionMap.implementationOptions;
      if(implementationOptions != null) {
         options.addImplementationOptions(implementationOptions);
      }

      // The surface joins the session only when a provider exists; the output option reads as -1
      // when the config does not set it.
      if(this.surfaceProvider != null) {
         int option = (Integer)((ImageOutputSettings)this.currentConfig).retrieveOption(ImageOutputSettings.OUTPUT_OPTION, -1);
         builder.addSurface(this.deferrableSurface, suggestedResolutionMap.dynamicRange, option);
      }

      CloseableErrorListener previous = this.pendingSurface;
      if(previous != null) {
         previous.close();
      }

      // A fresh listener bound to this use case becomes the session's error listener, so
      // pendingSurface always belongs to the config published below.
      SurfaceCloseListener listener = new SurfaceCloseListener(this, 1);
      this.pendingSurface = new CloseableErrorListener(listener);
      builder.errorListener = this.pendingSurface;
      this.pipeline = builder;
      List sessionConfigs = new ArrayList(1);
      Object sessionConfig = builder.build();
      Objects.requireNonNull(sessionConfig);
      sessionConfigs.add(sessionConfig);
      // The published list always holds exactly one built config.
      this.updateSessionConfig(Collections.unmodifiableList(sessionConfigs));
   }

   @Override
   public final UseCaseSettings getDefaultConfig(boolean applyDefaults, FrameFactory defaultFactory) {
      // Asks the factory for defaults for the capture type and, when applyDefaults is set, merges
      // them with the static defaults. It returns null when nothing results, and otherwise wraps
      // the options in a ScopedSource built through a PreviewConfigBuilder.
      DEFAULT_FACTORY.getClass();
      UseCaseSettings analyzerDefaults = SettingsHolder.DEFAULT_CONFIG;
      ConfigOptions defaultResolutionSpec = defaultFactory.create(analyzerDefaults.getCaptureType(), 1);
      if(applyDefaults) {
         defaultResolutionSpec = ConfigOptions.merge(defaultResolutionSpec, analyzerDefaults);
      }

      if(defaultResolutionSpec == null) {
         return null;
      } else {
         PreviewConfigBuilder configBuilder = (PreviewConfigBuilder)this.getConfigBuilder(defaultResolutionSpec);
         return new ScopedSource(OptionsBundle.from(configBuilder.mutableConfig));
      }
   }

   @Override
   public final Set getSupportedEffectTargets() {
      HashSet targets = new HashSet();
      targets.add(Integer.valueOf(1));
      return targets;
   }

   @Override
   public final ControllerHost getConfigBuilder(ConfigOptions resolutionConstraints) {
      return new PreviewConfigBuilder(MutableOptions.from(resolutionConstraints), 2);
   }

   @Override
   public final String toString() {
      return "Preview:".concat(this.getName());
   }

   @Override
   public final UseCaseSettings mergeConfig(CameraInfoHandle cameraInfo, ControllerHost builder) {
      // The input format option is forced to 34 whatever the camera info, the same format number
      // createPipeline passes to SurfaceEdge.
      builder.getMutableConfig().insertOption(ImageInputSettings.INPUT_FORMAT, 34);
      return builder.getController();
   }
}
