/*
 * Suspend extension returning TypefaceManager's NORMAL-style typeface for the renderer's own
 * context.
 */
package unnamed

import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.report.listreport.ListReportRenderer

suspend fun ListReportRenderer.loadNormalTypeface() = TypefaceManager.getTypeface(context, ZCCustomTextStyle.NORMAL)
