/*
 * Adds a track to the session: it checks the session is not released and checks the thread, queues
 * a pending entry, records the track by its id, then flushes the session.
 */
package unnamed;

public final class TrackRegistrar implements TrackListener {
	public final ExecutorHolder session;

	public TrackRegistrar(ExecutorHolder mediaSessionImpl) {
		this.session = mediaSessionImpl;
	}

	@Override
	public void addTrack(Session trackSession, TrackInfo trackGroupInfo,
							   long j) {
		ExecutorHolder session = this.session;
		// Throws once the session is released.
		ColorUtils3.checkState(!session.released);
		ThreadChecks.check();
		session.pendingTracks.add(new TrackEntry(trackGroupInfo, j));
		session.trackRecords.put(trackGroupInfo.id,
				new TrackRecord(trackSession, j));
		session.flush();
	}
}
