package com.apps.marketing.utmify.ui.util

import android.content.Context
import android.provider.Settings

object DeviceUtil {
    /**
     * Settings.Secure.ANDROID_ID: the same for this app on this device until a factory reset.
     */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
