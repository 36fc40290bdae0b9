/*
 * Walks the cells of registered areas, yielding each cell of the active areas before any cell of
 * the cached areas and tagging each with the matching ViewPortStatus. Within an area, cells come
 * row by row with the column varying fastest, taken from the area's row and column index lists.
 * Separate counters track progress through each list.
 */
package com.adventnet.zoho.websheet.model.response.data;

import java.util.ArrayList;

public class IterateArea {

	ArrayList<Area> activeAreas = new ArrayList<>();

	ArrayList<Area> cachedAreas = new ArrayList<>();

	int chdAreaCnt = 0;
	int actRowCnt = 0, actColCnt = 0;
	int chdRowCnt = 0, chdColCnt = 0;
	int actAreaCnt = 0;

	IterateArea(String sheetname) {

	}

	void addActiveAreas(Area act) {
		// Inserts at the front, so the most recently added active area is walked first.
		activeAreas.add(0, act);
	}

	void addChachedAreas(Area chd) {
		cachedAreas.add(chd);
	}

	public boolean hasNext() {
		return hasNextActive() || hasNextCached();
	}

	private boolean hasNextActive() {
		// Inspects only the current area, so an empty row or column list there makes this false
		// even when later active areas remain.
		return actAreaCnt < activeAreas.size() && activeAreas.get(actAreaCnt).getRow().size() > actRowCnt
				&& activeAreas.get(actAreaCnt).getCol().size() > actColCnt;
	}

	private boolean hasNextCached() {
		return chdAreaCnt < cachedAreas.size() && cachedAreas.get(chdAreaCnt).getRow().size() > chdRowCnt
				&& cachedAreas.get(chdAreaCnt).getCol().size() > chdColCnt;
	}

	public CellInfo next() throws IterateException {
		if (hasNextActive()) {
			return nextActive();
		}
		return nextCached();
	}

	public CellInfo nextActive() throws IterateException {
		if (actAreaCnt >= activeAreas.size()) {
			throw new IterateException("NoSuchElementFound");
		}
		// For example, rows [4,5] and cols [1,2] yield (4,1), (4,2), (5,1), (5,2). The column
		// counter wraps to 0 as the row advances, and the row counter wraps to 0 as the area
		// advances.
		CellInfo ci = new CellInfo(activeAreas.get(actAreaCnt).getRow().get(actRowCnt),
				activeAreas.get(actAreaCnt).getCol().get(actColCnt++), ViewPortStatus.ACTIVE);
		if (actColCnt >= activeAreas.get(actAreaCnt).getCol().size()) {
			actColCnt = 0;
			actRowCnt++;
		}
		if (actRowCnt >= activeAreas.get(actAreaCnt).getRow().size()) {
			actRowCnt = 0;
			actAreaCnt++;
		}
		return ci;
	}
	public CellInfo nextCached() throws IterateException {
		if (chdAreaCnt >= cachedAreas.size()) {
			throw new IterateException("NoSuchElementFound");
		}
		CellInfo ci = new CellInfo(cachedAreas.get(chdAreaCnt).getRow().get(chdRowCnt),
				cachedAreas.get(chdAreaCnt).getCol().get(chdColCnt++), ViewPortStatus.CACHE);
		if (chdColCnt >= cachedAreas.get(chdAreaCnt).getCol().size()) {
			chdColCnt = 0;
			chdRowCnt++;
		}
		if (chdRowCnt >= cachedAreas.get(chdAreaCnt).getRow().size()) {
			chdRowCnt = 0;
			chdAreaCnt++;
		}
		return ci;
	}

}
