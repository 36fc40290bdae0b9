/*
 * Draws the preview from the view model's live data and keeps the activity's currentPosition in
 * step with the page shown. The pager state is the one source of the current page: swipes change
 * it and thumbnail taps scroll it. The thumbnail border and the activity's position both follow
 * it. Each page loads its full image off the main thread.
 */
package com.zoho.creator.ui.form.image.multiImage

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Body of the new-theme multi-image preview: the images of the field one per page, and a strip of
 * thumbnails under them; tapping a thumbnail turns to its page. The page shown first is the
 * view model's initialFileID (the last image when it is not found). The app's theme colour marks
 * the current thumbnail.
 */
@Composable
fun MultiImageScreen(appDetails: ZCApplication?, activity: MultiImagePreviewNewThemeActivity) {
    val resource by activity.previewViewModel.multiImagePreviewModelLiveData.observeAsState()
    val items = resource?.data
    // Until the live data holds a non-empty list, nothing is drawn.
    if (items.isNullOrEmpty()) return
    // Example: three images and an initialFileID matching none of them give indexOfFirst -1, so
    // the pager starts on index 2. initialPage is read only when the pager state is first created.
    val startIndex = items.indexOfFirst { it.fileId == activity.previewViewModel.initialFileID }
        .let { if (it < 0) items.size - 1 else it }
    val pagerState = rememberPagerState(initialPage = startIndex) { items.size }
    val scope = rememberCoroutineScope()
    val markColor = Color(ZCBaseUtil.getThemeColor(activity))
    // Runs on the first composition and on each page change, so currentPosition also holds the
    // starting page before any swipe.
    LaunchedEffect(pagerState.currentPage) {
        activity.currentPosition = pagerState.currentPage
    }
    Column(Modifier.fillMaxSize()) {
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f).fillMaxWidth()) { page ->
            val item = items[page]
            // The thumbnail shows until the full image is decoded (local file) or downloaded.
            val image by produceState<Bitmap?>(initialValue = item.thumbnailBitmap, item) {
                // A null from the decode or the download keeps the current value, so a failed load
                // leaves the thumbnail on the page. The producer restarts when the page's item
                // changes.
                value = withContext(Dispatchers.IO) {
                    if (item.resultFilePath.isNotEmpty()) {
                        ImageUtil.decodeBitmapFromFilePathWithRotation(item.resultFilePath, 900, 900)
                    } else {
                        item.urlPair?.let { ZCBaseUtil.downloadBitmapFromUrl(it, true, false, false, true) }
                    }
                } ?: value
            }
            // A page with no thumbnail and no loaded image stays blank.
            image?.let {
                Image(bitmap = it.asImageBitmap(), contentDescription = item.fileName,
                    modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
            }
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(items) { index, item ->
                val selected = index == pagerState.currentPage
                Box(
                    Modifier.size(64.dp)
                        .border(if (selected) 2.dp else 0.dp, if (selected) markColor else Color.Transparent, RoundedCornerShape(8.dp))
                        .clickable { scope.launch { pagerState.animateScrollToPage(index) } }
                ) {
                    // An item without a thumbnail shows an empty box.
                    item.thumbnailBitmap?.let {
                        Image(bitmap = it.asImageBitmap(), contentDescription = item.fileName,
                            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    }
                }
            }
        }
    }
}
