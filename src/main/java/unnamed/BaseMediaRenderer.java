package unnamed;

/**
 * Renderer that reads samples from its stream and hands them either to a media pipeline or
 * directly to a sample sink.
 */
public abstract class BaseMediaRenderer extends RendererBase {
  public final NestedBitSet eventDispatcher;
  public final ErrorHandler errorHandler;
  public final InputBuffer inputBuffer;

  public TrackFormat inputFormat;
  /** Whether to process {@link #inputFormat} before the next buffer in the stream. */
  public boolean formatReady;
  public boolean outputPending;

  public SampleSink sampleQueue;
  public MediaPipeline mediaPipeline;
  /** The format the sample sink is created for. */
  public TrackFormat outputFormat;
  public long streamStartPositionUs;
  public boolean started;
  public boolean outputEnded;

  /**
   * Creates an instance.
   *
   * @param trackType The track type that the renderer handles.
   * @param eventDispatcher Receives the time of each sample that is read.
   * @param errorHandler Receives the formats and errors and supplies the sample sink.
   */
  public BaseMediaRenderer(
      int trackType,
      NestedBitSet eventDispatcher,
      ErrorHandler errorHandler) {
    super(trackType);
    this.eventDispatcher = eventDispatcher;
    this.errorHandler = errorHandler;
    // Reused for every format read and, when a pipeline exists, for every sample read.
    inputBuffer = new InputBuffer(0);
  }

  @Override
  public final int supportsFormat(TrackFormat format) {
    // Only format support is reported: 4 when the MIME type maps to this renderer's track type, 0
    // otherwise; the other fields are 0.
    return RendererBase.buildCapabilities(
        MimeUtils.getTrackType(format.mimeType) == trackType ? 4 : 0, 0, 0, 0);
  }

  @Override
  public final void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
    // Reports time 0 for this track on enable, before any sample is read.
    eventDispatcher.updateMinimum(trackType, 0L);
  }

  @Override
  public final void onStreamChanged(TrackFormat[] formats, long startPositionUs, long offsetUs, PeriodId periodId) {
    // Only the start position is kept; the formats, offset and period are ignored.
    streamStartPositionUs = startPositionUs;
  }

  @Override
  public final void render(long positionUs, long elapsedRealtimeUs) {
    try {
      // Nothing is read before onStarted, and nothing more once the end-of-stream sample has been
      // output.
      if (!started || outputEnded) {
        return;
      }
      // Try and read a format if we don't have one already.
      if (!readFormat()) {
        // We can't make progress without one.
        return;
      }

      boolean codecReinitialized;
      boolean codecProcessedBuffer;
      if (mediaPipeline != null) {
        do {
          // Each pass ensures the sink and drains output, then feeds one input buffer; the loop
          // repeats while either step made progress.
          codecReinitialized = ensureDecoder() && readOutput();
          // The pipeline must accept input before a sample is read; readSource is not called when
          // it refuses.
          if (!mediaPipeline.readInput(inputBuffer) || !readSource(inputBuffer)) {
            codecProcessedBuffer = false;
          } else {
            // A dropped buffer still counts as progress, so the loop moves on to the next sample.
            if(!shouldDropBuffer(inputBuffer)) {
              onQueueInputBuffer(inputBuffer);
              mediaPipeline.queueInput(inputBuffer);
            }
            codecProcessedBuffer = true;
          }
        } while (codecProcessedBuffer | codecReinitialized);
      } 
      else {
        if(!ensureDecoder()) {
          return;
        }
        boolean hasMore;
        do {
          // A null buffer from the sink ends this call.
          InputBuffer buffer = sampleQueue.read();
          if (buffer != null) {
            // outputPending keeps a sample the sink has not finished with; the next call retries
            // the same buffer without reading a new sample.
            if(!outputPending) {
              if (!readSource(buffer)) {
                return;
              }

              // Buffers that the subclass handles itself are not passed on.
              if (shouldDropBuffer(buffer)) {
                hasMore = true;
                continue;
              }
              outputPending = true;
            }

            // An end-of-stream sample ends output for good; any other finished sample lets the
            // loop read the next one.
            boolean endOfStream = buffer.hasFlag(4);
            if (sampleQueue.isLastSample()) {
              outputPending = false;
              outputEnded = endOfStream;
              hasMore = !endOfStream;
              continue;
            }
          }
          hasMore = false;
        } while (hasMore);
      }
    } catch (PipelineException e) {
      // Rendering stops until onStarted is called again, and the error goes to the handler instead
      // of being thrown.
      started = false;
      errorHandler.handleError(e);
    }
  }


  @Override
  public final Interruptible getClock() {
    return eventDispatcher;
  }

  @Override
  public final boolean isReady() {
    // Always ready; the renderer never reports that it is waiting for data.
    return true;
  }

  @Override
  public final boolean isEnded() {
    return outputEnded;
  }

  @Override
  public final void onReset() {
    // Only the pipeline is released; the sink, both formats and all flags are kept.
    if(mediaPipeline != null) {
      mediaPipeline.release();
    }
  }

  public abstract void configureCodec(TrackFormat format) throws PipelineException;

  public abstract boolean readOutput() throws PipelineException;

  public void onQueueInputBuffer(InputBuffer buffer) {
    // Do nothing.
  }


  public void onInputFormatChanged(TrackFormat newFormat) {
    // Do nothing.
  }

  public abstract boolean shouldDropBuffer(InputBuffer buffer);

  public TrackFormat transformInputFormat(TrackFormat inputFormat) {
    return inputFormat;
  }

  public TrackFormat getOutputFormat(TrackFormat inputFormat) {
    return inputFormat;
  }

  @Override
  public final void onStarted() {
    started = true;
  }

  @Override
  public final void onStopped() {
    started = false;
  }

  /**
   * Reads the input format if there is none yet and configures it when the error handler
   * accepted it.
   *
   * @return Whether samples can be read.
   */
  public final boolean readFormat() throws PipelineException {
    // Work is needed only when there is no format yet or a stored format still has to be
    // configured.
    if (inputFormat == null || formatReady) {

      if(inputFormat == null) {
        FormatReader formatHolder = this.formatReader;
        formatHolder.reset();
        // We don't have a format yet, so try and read one.
        int result =
            readFromStream(formatHolder, inputBuffer, 2);
        // -5 is the result that leaves a format in the holder; any other result keeps inputFormat
        // null, so the next call tries again.
        if (result == -5) {
          TrackFormat outputFormat = (TrackFormat) formatHolder.value;
          outputFormat.getClass();
          inputFormat = transformInputFormat(outputFormat);
          onInputFormatChanged(inputFormat);
          // A format the handler refuses is kept but never configured, and samples are still read
          // for it.
          formatReady = errorHandler.canHandle(3, inputFormat);
        } else {
          // We still don't have a format and can't make progress without one.
          return false;
        }
      }

      if(!formatReady) {
        return true;
      }

      // For type code 2 the sink must exist before configuring; otherwise formatReady stays set
      // and render retries later.
      if (TrackTypes.mapTypeCode(inputFormat.mimeType) == 2 && !ensureDecoder()) {
        return false;
      }
      configureCodec(inputFormat);
      // Cleared only after configureCodec returns, so if it throws the next call configures again.
      formatReady = false;
    }

    return true;
  }

  /**
   * Creates the sample sink once. outputFormat is also kept when the handler returns no sink, so
   * later calls only retry createSampleQueue.
   */
  public final boolean ensureDecoder() throws PipelineException {
    if (sampleQueue != null) {
      return true;
    }

    if(outputFormat == null) {
      // For type code 1 with a pipeline, the output format comes from the pipeline's pending
      // format; until there is one, no sink is created.
      if ((mediaPipeline != null) && (TrackTypes.mapTypeCode(inputFormat.mimeType) == 1)) {
        MediaPipeline tmp = mediaPipeline;
        tmp.setDrain(false);
        TrackFormat format = tmp.pendingFormat;
        if(format != null) {
          outputFormat = getOutputFormat(format);
        } else {
          return false;
        }
      } else {
        outputFormat = getOutputFormat(inputFormat);
      }
    }

    SampleSink sampleQueue = errorHandler.createSampleQueue(outputFormat);

    if (sampleQueue != null) {
      this.sampleQueue = sampleQueue;
      return true;
    }

    // We can't make progress without a sample sink.
    return false;
  }

  /**
   * Reads the next sample from the stream into the given buffer and reports its time.
   *
   * @return Whether a sample was read. A format change is not supported and yields {@code false}.
   */
  public final boolean readSource(InputBuffer inputBuffer)  {
    FormatReader formatHolder = this.formatReader;
    formatHolder.reset();
    int result = readFromStream(formatHolder, inputBuffer, 0);
    // -4 means a sample was read; -5 means a format arrived, which is refused; any other result
    // means nothing was read.
    if (result == -4) {
      inputBuffer.prepare();

      // The end-of-stream buffer reports no time.
      if (!inputBuffer.hasFlag(4)) {
        int trackType = this.trackType;
        long value = inputBuffer.timeUs;
        eventDispatcher.updateMinimum(trackType, value);
      }

      return true;
    } else if (result != -5) {
      return false;
    }
    Logger8.warn("Format changes are not supported.");
    return false;
  }
}
