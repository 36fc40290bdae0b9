/*
 * Loads gallery apps through executeAsync, which fills two ResultHolder2 boxes. It then narrows
 * the full AppCategory and BusinessType enum lists to the values some app uses and hands these,
 * the installing names and the apps to the host. Nothing is published unless the task returns
 * true, and the loading LiveData gets its success last.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource

class ListDataLoader(
	private val host: AppGalleryViewModel,
	private val properties: AsyncProperties
) {

	suspend fun run() {
		val installStateList = ResultHolder2(0)
		installStateList.value = ArrayList<Any?>()

		val resultHolder = ResultHolder2(0)
		resultHolder.value = emptyList<GalleryApp>()

		if (executeAsync<Boolean>(this.host.application, this.properties, this.host.getLoadingStateLiveData(), ActionCoroutine2(this.host, installStateList, resultHolder, null, 16)) == true) {
			val appCategory = mutableCopy(AppCategory.entries)
			val businessType = mutableCopy(BusinessType.entries)
			val allCategories = mutableCopy(AppCategory.entries)
			val allTypes = mutableCopy(BusinessType.entries)
			
			// Keep only the categories and business types used by at least one gallery app
			for (galleryApp in resultHolder.value as List<GalleryApp>) {
				val currentCategories = galleryApp.categories
				if (currentCategories != null) {
					allCategories.removeAll(currentCategories)
				}
				val galleryTypes = galleryApp.businessTypes
				if (galleryTypes != null) {
					allTypes.removeAll(galleryTypes)
				}
			}
			
			// allCategories now holds only the unused values, so subtracting it leaves the used
			// ones in enum order. For example, if the apps use only B out of A, B and C,
			// allCategories ends as A, C and appCategory as B.
			appCategory.removeAll(allCategories)
			businessType.removeAll(allTypes)
			
			this.host.setAppListItems(appCategory)
			this.host.setSelectedItems(businessType)
			this.host.setInstallingAppsUniqueNamesList(installStateList.value as List<String>)
			this.host.setInternalGalleryApplicationList(resultHolder.value as List<GalleryApp>)
			this.host.getInstallStateLiveData().post(resultHolder.value)
			this.host.getLoadingStateLiveData().post(Resource.success<Boolean>(true, this.properties))
		}
	}
}
