/*
 * A theme context wrapper that applyConfiguration uses as a fragment's re-themed context.
 */
package com.zoho.creator.ui.base

import android.content.Context
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper

public class ZCFragmentContextWrapper(base: Context, themeResId: Int) : ZCThemeContextWrapper(base, themeResId)
