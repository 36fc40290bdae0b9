package com.zoho.desk.asap.common.utils

import android.graphics.Typeface

/**
 * The host's typefaces for the portal's regular and medium font weights; a weight left null keeps
 * the screen's default.
 */
class ZDPFont(val regular: Typeface?, val medium: Typeface?)
