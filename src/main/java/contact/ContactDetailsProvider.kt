package contact

import android.content.Context
import android.os.Build
import model.ContactDetails

/**
 * The app and device facts for a help mail: the installed version name and the device's Android
 * version, model and manufacturer.
 */
class ContactDetailsProvider(private val context: Context) {

    fun provideContactDetails(): ContactDetails =
        ContactDetails(
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
            osVersion = Build.VERSION.RELEASE,
            device = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
        )
}
