/*
 * Replaces a windowed cursor's window with T_2.a(windowSize).
 */
@file:JvmName("d_2")

package app.cash.sqldelight.driver.android

import android.database.AbstractWindowedCursor
import androidx.core.view.T_2

fun AbstractWindowedCursor.a(windowSize: Long) {
    window = T_2.a(windowSize)
}
