/*
 * Loads a bundled raw JSON resource that lists gallery apps, parses it, and keeps the parsed list
 * in galleryAppList. fetchRequiredInfo runs the read and parse inside executeAsync, which reports
 * progress to requiredInfoUpdatedLiveData, and then posts success carrying true. The list is
 * assigned before success is posted, so observers can read galleryAppList when the success value
 * arrives.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.R
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.launch

class GalleryAppListViewModel(application: Application) : DashboardOptionBaseViewModel(application) {

    val requiredInfoUpdatedLiveData = MutableLiveData<Any?>()

    var galleryAppList : List<*>? = null

    fun fetchRequiredInfo(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            val isSuccess = executeAsync(
                context = getApplication(),
                asyncProperties = asyncProperties,
                screenResource = requiredInfoUpdatedLiveData
            ) {
                galleryAppList = fetchGalleryAppList()
                true
            }
            // The explicit == true means a null result posts nothing here.
            if(isSuccess == true) {
                requiredInfoUpdatedLiveData.postValue(
                    Resource.success(data = true, properties = asyncProperties)
                )
            }
        }
    }

    /**
     * Reads the whole resource into buf and then parses it. If reading throws IOException, the
     * trace is printed and whatever text was read so far is still parsed.
     */
    private fun fetchGalleryAppList(): List<*>? {
        var data: List<*>? = null
        val buf = StringBuilder()

        val inputStream =
            getApplication<Application>().resources.openRawResource(R.raw.gallery_app_list)

        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        try {
            // use closes the reader, and with it the raw resource stream, even when readLine
            // throws.
            bufferedReader.use {
                var line: String? = bufferedReader.readLine()
                while (line != null) {
                    // Each line gets its break back, so two lines "[" and "]" become "[\n]\n"
                    // before parsing.
                    buf.append(line).append("\n")
                    line = bufferedReader.readLine()
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        data = JSONParserKt.parseGalleryApplicationListNew(buf.toString())

        return data
    }
}
