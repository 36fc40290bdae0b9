package com.zoho.creator.ui.form

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import java.util.Objects
import unnamed.AddressPart
import unnamed.ActivityFragmentContainer
import unnamed.AutomationIds
import unnamed.FormActionCallbacks
import unnamed.FormClickListener
import unnamed.FormContainerAdapter
import unnamed.FormMenuItemClickListener
import unnamed.FormViewModel
import unnamed.GravityLayoutParams
import unnamed.ImageFieldHandler
import unnamed.StringUtils2
import unnamed.ThemeColors

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {
   @JvmField
   var skipOptionsMenu: Boolean = false
   @JvmField
   var showDeleteOnlyMenu: Boolean = false
   lateinit var formVM: FormViewModel
   @JvmField
   var imageFieldHandler: ImageFieldHandler? = null
   @JvmField
   var themeColors: ThemeColors? = null
   @JvmField
   var stateFlag: Boolean = false
   @JvmField
   var optionsMenu: Menu? = null
   @JvmField
   var fragmentContext: Context? = null
   @JvmField
   var locationProvider: LocationProviderInterface? = null

   override fun onConfigurationChanged(newConfig: Configuration) {
      getHostActivity()
      super.onConfigurationChanged(newConfig)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Stored once at creation. requireContext throws IllegalStateException if the fragment is
      // not attached.
      fragmentContext = requireContext()
      // A top-level form is hosted by the activity together with this fragment; an embedded one only by the activity.
      if (componentContainer == null) {
         if (parentFragment == null) {
            componentContainer = FormContainerAdapter(getHostActivity(), this)
         } else {
            componentContainer = ActivityFragmentContainer(getHostActivity())
         }
      }

      // formVM is lateinit and is read in onCreateOptionsMenu, so it must be set here before any
      // menu is built. If the component view model is not a FormViewModel, the cast throws
      // ClassCastException.
      formVM = getComponentViewModel() as FormViewModel
      imageFieldHandler = ImageFieldHandler(this)
      themeColors = ThemeColors(this)
      locationProvider = getHostActivity().getLocationProvider(this)
   }

   override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
      // When skipped, nothing is inflated, optionsMenu keeps its previous value and the superclass
      // is not called.
      if (skipOptionsMenu) {
         return
      }
      // Kept before inflating because the non-subform branch finds its items through this field
      // rather than the menu parameter.
      optionsMenu = menu

      if (formVM.isSubForm) {
         if (showDeleteOnlyMenu) {
            inflater.inflate(R.menu.delete_menu, menu)
            val titleColorHex = ZCTheme.getTitleBarTextColorHex(context!!)
            if (StringUtils2.startsWith(titleColorHex, "#", false)) {
               Color.parseColor(titleColorHex)
            } else {
               ZCBaseUtilKt.getThemeTextColor(context!!)
            }

            val deleteItem = menu.findItem(R.id.action_delete_choices)
            val deleteView = ImageView(context)
            deleteView.setImageDrawable(deleteView.context.getDrawable(R.drawable.subform_delete_icon))
            // 40dp square, for example 120px at density 3.0, with the icon centred and unscaled.
            val iconSize = ZCBaseUtil.dpToPxInt(deleteView.context, 40)
            deleteView.setLayoutParams(ViewGroup.LayoutParams(iconSize, iconSize))
            deleteView.setScaleType(ImageView.ScaleType.CENTER)
            deleteView.setAutomationTestId(AutomationIds.shared.testIdFor(AddressPart.SUBFORM_DELETE_ENTRY))
            deleteView.setOnClickListener(FormClickListener(this, 6))
            deleteItem.setActionView(deleteView)
         } else {
            inflater.inflate(R.menu.add_and_delete_menu, menu)
            val titleColorHex = ZCTheme.getTitleBarTextColorHex(context!!)
            val iconColor: Int
            // A title colour without a leading "#" falls back to the theme text colour. One that
            // has the "#" but is malformed makes Color.parseColor throw IllegalArgumentException.
            if (StringUtils2.startsWith(titleColorHex, "#", false)) {
               iconColor = Color.parseColor(titleColorHex)
            } else {
               iconColor = ZCBaseUtilKt.getThemeTextColor(context!!)
            }

            val addItem = menu.findItem(R.id.action_add_record)
            addItem.setIcon(FontIconDrawable(Objects.requireNonNull(context), getString(R.string.icon_add), 17, iconColor))
            // Add and delete start hidden, so they appear only if something later makes them
            // visible.
            addItem.setVisible(false)
            addItem.setOnMenuItemClickListener(FormMenuItemClickListener(this, 0))
            val deleteItem = menu.findItem(R.id.action_delete_choices)
            deleteItem.setIcon(FontIconDrawable(Objects.requireNonNull(context), getString(R.string.icon_delete), 17, iconColor))
            deleteItem.setVisible(false)
            deleteItem.setOnMenuItemClickListener(FormMenuItemClickListener(this, 1))
            val doneItem = menu.findItem(R.id.action_done)
            val accentColor = ZCBaseUtilKt.getThemeAccentColor(context!!)
            // Inflated with a null parent, so the root's XML layout params are not applied before
            // it becomes the action view.
            val doneLayout = getHostActivity().getLayoutInflater().inflate(R.layout.done_layout, null) as ConstraintLayout
            doneLayout.findViewById<ZCCustomTextView>(R.id.donetextView).setTextColor(accentColor)
            doneLayout.setOnClickListener(FormClickListener(this, 0))
            doneItem.setActionView(doneLayout)
         }
      } else {
         inflater.inflate(R.menu.form_options_menu, menu)
         val density = getResources().getDisplayMetrics().density
         val cardScanItem = optionsMenu!!.findItem(R.id.form_card_scan)
         val cardScanView = ZCCustomTextView(getHostActivity(), null)
         cardScanView.setFontIcon(true)
         // 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL
         // (1).
         cardScanView.setGravity(17)
         cardScanView.setText(getString(R.string.icon_card_scanner))
         cardScanView.setTextSize(24.0F)
         // Converts 10dp to whole pixels, truncating. At density 2.0 this is 20px, and iconWidth
         // below is 76px. The same padding is reused for the draft icon.
         val endPadding = (10.0F * density).toInt()
         cardScanView.setPadding(0, 0, endPadding, 0)
         cardScanView.setTextColor(Color.parseColor("#ffffff"))
         val iconWidth = (38.0F * density).toInt()
         // A height of -1 is MATCH_PARENT, so the icon fills the toolbar height at a fixed width.
         val cardScanParams = GravityLayoutParams(iconWidth, -1)
         cardScanView.setGravity(17)
         cardScanView.setLayoutParams(cardScanParams)
         cardScanView.setOnClickListener(FormClickListener(this, 1))
         cardScanItem.setActionView(cardScanView)
         val draftItem = optionsMenu!!.findItem(R.id.preview_draft_item)
         val draftView = ZCCustomTextView(getHostActivity(), null)
         draftView.setFontIcon(true)
         draftView.setGravity(17)
         draftView.setText(getString(R.string.icon_draft_list))
         draftView.setTextSize(20.0F)
         draftView.setPadding(0, 0, endPadding, 0)
         draftView.setTextColor(Color.parseColor("#ffffff"))
         val draftParams = GravityLayoutParams(iconWidth, -1)
         draftView.setGravity(17)
         draftView.setLayoutParams(draftParams)
         draftView.setOnClickListener(FormClickListener(this, 2))
         draftItem.setActionView(draftView)
      }

      super.onCreateOptionsMenu(menu, inflater)
   }
}
