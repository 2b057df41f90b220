/*
 * Sheet value-change confirmer that answers every proposed SheetValue with the same fixed flag, so
 * it allows either all changes or none.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
class ConfirmSheetValueChange(private val enabled: Boolean) : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue) = enabled
}
