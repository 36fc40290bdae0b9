/*
 * Sits between a media period and its callback so that the period's track groups are filtered by
 * type. prepare registers this wrapper as the source's callback; when the source reports prepared,
 * the wrapper keeps only the groups whose trackType is in filterTypes and then reports itself
 * prepared to the original callback. Every other call goes straight to the source.
 */
package unnamed;

public final class MediaPeriodWrapper implements MediaPeriodRef, MediaPeriodCallback {
   public MediaPeriodCallback nextCallback;
   public TrackGroupList mergedTracks;
   public final MediaPeriodRef source;
   public final TrackTypeSet filterTypes;

   public MediaPeriodWrapper(MediaPeriodRef source, TrackTypeSet filterTypes) {
      this.source = source;
      this.filterTypes = filterTypes;
   }

   @Override
   public final void prepare(MediaPeriodCallback callback, long positionUs) {
      this.nextCallback = callback;
      // Passing this rather than callback is what routes onPrepared and load requests through the
      // filtering code below.
      this.source.prepare(this, positionUs);
   }

   @Override
   public final void discardBuffer() {
      this.source.discardBuffer();
   }

   @Override
   public final long readDiscontinuity() {
      return this.source.readDiscontinuity();
   }

   @Override
   public final long getBufferedPosition() {
      return this.source.getBufferedPosition();
   }

   @Override
   public final long getNextLoadPositionUs() {
      return this.source.getNextLoadPositionUs();
   }

   @Override
   public final boolean continueLoading(ValueSnapshot sequenceable) {
      return this.source.continueLoading(sequenceable);
   }

   @Override
   public final boolean isLoading() {
      return this.source.isLoading();
   }

   @Override
   public final void reevaluateBuffer(long positionUs) {
      this.source.reevaluateBuffer(positionUs);
   }

   @Override
   public final long selectTracks(TextLayoutSource[] outputTypes, boolean[] replaceIndices, SampleRenderer[] posUs, boolean[] streams, long offsetUs) {
      return this.source.selectTracks(outputTypes, replaceIndices, posUs, streams, offsetUs);
   }

   @Override
   public final long seekTo(long positionUs, OffsetRange chunkedOutput) {
      return this.source.seekTo(positionUs, chunkedOutput);
   }

   @Override
   public final long getAdjustedSeekPosition(long positionUs) {
      return this.source.getAdjustedSeekPosition(positionUs);
   }

   @Override
   public final void seekToUs(long positionUs) {
      this.source.seekToUs(positionUs);
   }

   @Override
   public final void onContinueLoadingRequested(LoadableSource source) {
      MediaPeriodCallback callback = this.nextCallback;
      callback.getClass();
      // The wrapper, not the source, is reported, so the callback only sees this object; prepare
      // must have run first, or the null check throws.
      callback.onContinueLoadingRequested(this);
   }

   @Override
   public final void onPrepared(MediaPeriodRef source) {
      ListBuilder trackGroups = TrackListFactory.builder();
      TrackGroupList tracks = source.getTrackGroups();

      for(int i = 0; i < tracks.length; ++i) {
         Wrapper wrapper = tracks.get(i);
         Integer id = wrapper.trackType;
         // Example: with filterTypes holding only type 2, groups of types 1, 2 and 2 leave the two
         // type-2 groups, in source order.
         if (this.filterTypes.contains(id)) {
            trackGroups.add(wrapper);
         }
      }

      // Stored before the callback runs, since the callback may call getTrackGroups straight away.
      this.mergedTracks = new TrackGroupList((Wrapper[])trackGroups.build().toArray(new Wrapper[0]));
      MediaPeriodCallback callback = this.nextCallback;
      callback.getClass();
      callback.onPrepared(this);
   }

   @Override
   public final TrackGroupList getTrackGroups() {
      TrackGroupList tracks = this.mergedTracks;
      // Throws if called before onPrepared has stored the filtered list.
      tracks.getClass();
      return tracks;
   }
}
