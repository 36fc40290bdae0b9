package com.zoho.creator.ui.base

import android.content.Context
import java.io.File

/** Folder of the workspaces' company logos: <cacheDir>/Company Logos (the splash reads them from there). */
fun Context.getCompanyLogoDirectoryBaseFolder(): File = File(cacheDir, "Company Logos").apply { mkdirs() }
