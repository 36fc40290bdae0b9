/*
 * Seeks within an Ogg stream by granule position through repeated read calls. Each call returns a
 * byte position for the caller to jump to, -1, or a negative code that ends a seek. On first use
 * it jumps near endOffset, scans to the last page, records that page's granule as totalGranules
 * and returns to where it started. startSeek clamps a target and opens a byte window over the
 * whole stream. read then narrows that window by interpolating between the granules at its bounds,
 * and once close enough it scans page by page. Every step overwrites the shared pageReader header.
 */
package unnamed;

import java.io.EOFException;

public final class OggStreamExtractor implements PageSeeker {
    /**
     * Granule at pageEnd; together with granuleAtPosition it forms the interpolation denominator.
     */
    public long endGranule;
    public long endOffset;
    /**
     * Granule of the latest page known to end at or before pageStart; the forward scan returns it
     * when the seek ends.
     */
    public long granuleAtPosition;
    /**
     * Byte bounds of the seek window; the window collapses when the two are equal.
     */
    public long pageEnd;
    public long pageStart;
    public final OggPageHeader pageReader = new OggPageHeader();
    public final long startOffset;
    /**
     * Position where measuring began; it is returned once the last page has been read, so reading
     * resumes there.
     */
    public long startPosition;
    /**
     * 0 starts measuring, 1 reads the last page, 2 narrows toward targetGranule, 3 scans pages
     * forward and 4 is idle; read dispatches on this value.
     */
    public int state;
    public long targetGranule;
    /**
     * Last granule of the stream; createSeekMap returns null while this is 0.
     */
    public long totalGranules;
    public final PacketReader source;

    public OggStreamExtractor(PacketReader packetReader, long startOffset, long endOffset, long firstPageSize, long totalGranules, boolean firstPageIsLast) {
        // Passes the range check (startOffset >= 0 and endOffset > startOffset) to
        // ColorUtils3.primaryLogger.
        ColorUtils3.primaryLogger(startOffset >= 0L && endOffset > startOffset);
        this.source = packetReader;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // When the first page spans the whole range or is flagged as last, the given total is used
        // and no measuring is needed.
        if (firstPageSize == endOffset - startOffset || firstPageIsLast) {
            this.totalGranules = totalGranules;
            this.state = 4;
        } else {
            this.state = 0;
        }
    }

    @Override
    public final long read(ExtractorInput extractorInput) throws EOFException, MalformedDataException {
        int state = this.state;
        long endOffset = this.endOffset;
        OggPageHeader pageReader = this.pageReader;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        // Idle: there is nothing to seek.
                        if (state == 4) {
                            return -1L;
                        }
                        // Any state outside 0 to 4 goes to IllegalStates.raise.
                        IllegalStates.raise();
                        return 0L;
                    }
                } else {
                    long result;
                    // Equal bounds end the narrowing, and the forward scan takes over from the
                    // current position.
                    if (this.pageStart == this.pageEnd) {
                        result = -1L;
                    } else {
                        long position = extractorInput.getPosition();
                        // If no page starts before pageEnd, the caller is sent back to pageStart;
                        // already standing at pageStart means the window holds no page at all.
                        if (!pageReader.skipToNextPage(extractorInput, this.pageEnd)) {
                            result = this.pageStart;
                            if (result == position) {
                                MultiTaskDispatcher.throwIo("No ogg page can be found.");
                                return 0L;
                            }
                        } else {
                            pageReader.populate(extractorInput, false);
                            extractorInput.resetPeekPosition();
                            long targetGranule = this.targetGranule;
                            long granulePosition = pageReader.granulePosition;
                            long granuleDistance = targetGranule - granulePosition;
                            int pageSize = pageReader.headerSize + pageReader.bodySize;
                            // A target 0 to 71999 granules past this page counts as reached;
                            // narrowing ends with -1 and the forward scan finds the exact page.
                            if (0L <= granuleDistance && granuleDistance < 72000L) {
                                result = -1L;
                            } else {
                                // If the target lies before this page, the page becomes the upper
                                // bound; otherwise the byte just after the page becomes the lower
                                // bound, with this page's granule.
                                if (granuleDistance < 0L) {
                                    this.pageEnd = position;
                                    this.endGranule = granulePosition;
                                } else {
                                    this.pageStart = extractorInput.getPosition() + pageSize;
                                    this.granuleAtPosition = pageReader.granulePosition;
                                }
                                long pageEnd = this.pageEnd;
                                result = this.pageStart;
                                // With fewer than 100000 bytes left, the window collapses onto
                                // pageStart, so the next call ends the narrowing and the scan
                                // starts there.
                                if (pageEnd - result < 100000L) {
                                    this.pageEnd = result;
                                } else {
                                    // The base steps back one page, or two when the target lies
                                    // before the page, and the interpolated offset is then added
                                    // to it.
                                    long backOffset = pageSize * (granuleDistance <= 0L ? 2L : 1L);
                                    // Example: window [14000, 1000000), granules 0 to 480000, a
                                    // 4000-byte page at 10000 and a distance of 240000 give
                                    // 986000*240000/480000 = 493000, plus 6000 = 499000, which
                                    // lies inside the window.
                                    long estimateBase = extractorInput.getPosition() - backOffset;
                                    long end = this.pageEnd;
                                    long start = this.pageStart;
                                    // interpolate the byte position of the target granule, kept inside [start, end)
                                    result = LogTags.constrainValue((end - start) * granuleDistance / (this.endGranule - this.granuleAtPosition) + estimateBase, start, end - 1L);
                                }
                            }
                        }
                    }
                    if (result != -1L) {
                        return result;
                    }
                    // Narrowing is done; control falls through to the page-by-page scan.
                    this.state = 3;
                }
                // Walks forward page by page, keeping the last page at or before targetGranule;
                // the first page past the target ends the seek.
                while (true) {
                    pageReader.skipToNextPage(extractorInput, -1L);
                    pageReader.populate(extractorInput, false);
                    if (pageReader.granulePosition > this.targetGranule) {
                        extractorInput.resetPeekPosition();
                        this.state = 4;
                        // Granule g is encoded as -(g+2), so granule 0 gives -2 and cannot be
                        // confused with -1.
                        return -(this.granuleAtPosition + 2L);
                    }
                    extractorInput.advancePeekPosition(pageReader.headerSize + pageReader.bodySize);
                    this.pageStart = extractorInput.getPosition();
                    this.granuleAtPosition = pageReader.granulePosition;
                }
            }
        } else {
            // Remembers where measuring began, so it can be returned after the last page is read.
            long position = startPosition = extractorInput.getPosition();
            this.state = 1;
            // Jumps to 65307 bytes before the end to look for the last page; if that point is not
            // past the current position, the scan starts from here.
            long lastPageSearchStart = endOffset - 65307L;
            if (lastPageSearchStart > position) {
                return lastPageSearchStart;
            }
        }
        // Clears the shared header so fields left from earlier reads do not leak into the
        // last-page scan.
        pageReader.type = 0;
        pageReader.granulePosition = 0L;
        pageReader.segmentCount = 0;
        pageReader.headerSize = 0;
        pageReader.bodySize = 0;
        if (pageReader.skipToNextPage(extractorInput, -1L)) {
            pageReader.populate(extractorInput, false);
            extractorInput.advancePeekPosition(pageReader.headerSize + pageReader.bodySize);
            long granulePosition = pageReader.granulePosition;
            // Stops at a page whose type has bit 4 set, when no further page is found, at
            // endOffset, or when a page fails to populate.
            while ((pageReader.type & 4) != 4 && pageReader.skipToNextPage(extractorInput, -1L) && extractorInput.getPosition() < endOffset && pageReader.populate(extractorInput, true)) {
                int pageSize = pageReader.headerSize + pageReader.bodySize;
                try {
                    // declares the checked exception for the catch below; the skip may throw it unchecked
                    if (false) {
                        throw (EOFException) null;
                    }
                    extractorInput.advancePeekPosition(pageSize);
                } catch (EOFException e) {
                    // Running out of data while skipping ends the scan with the last granule read
                    // so far.
                    break;
                }
                granulePosition = pageReader.granulePosition;
            }
            // The last granule seen becomes the stream total, and returning startPosition sends
            // the caller back to where measuring began.
            totalGranules = granulePosition;
            this.state = 4;
            return startPosition;
        }
        // If no page is found from the search point, the failure goes to Logger8.reportFailure and
        // 0 is returned.
        Logger8.reportFailure();
        return 0L;
    }

    @Override
    public final TimeSource createSeekMap() {
        OggPageSeekMap timeUtil = null;
        // No seek map is offered until the total is known.
        if (this.totalGranules != 0L) {
            timeUtil = new OggPageSeekMap(this);
        }
        return timeUtil;
    }

    @Override
    public final void startSeek(long time) {
        // Clamps the target to [0, totalGranules - 1]; for example, with a total of 48000 a
        // request of 50000 becomes 47999.
        this.targetGranule = LogTags.constrainValue(time, 0L, this.totalGranules - 1L);
        this.state = 2;
        this.pageStart = this.startOffset;
        this.pageEnd = this.endOffset;
        // Resets the window to the whole stream, with granule 0 at startOffset and totalGranules
        // at endOffset for interpolation.
        this.granuleAtPosition = 0L;
        this.endGranule = this.totalGranules;
    }
}
