package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the data for the given kind in the background, then applies it on the main thread.
internal suspend fun loadSectionsAndApply(sectionList: SectionListSource, kind: Int) {
	val data = withContext(Dispatchers.Default) { sectionList.loadData(kind) }
	// Loading stays off the main thread; only applying the data runs on Main.
	withContext(Dispatchers.Main) { sectionList.applyData(data, kind) }
}
