package de.torledex.planetwild.android.ui.screen

import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import com.mr0xf00.easycrop.e_2
import de.torledex.planetwild.android.CropAndStateTask

/** App bar action that runs a crop task on [cropState]. */
class CropAppBarAction(
    val cropState: e_2,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        v0: Any?,
        v1: Any?,
        v2: Any?,
    ): Any? {
        // Cast only to check the type. The value is not used.
        v0 as androidx.compose.foundation.layout.e0_2
        val composer = v1 as Composer
        val int = (v2 as Number).toInt()
        // Mask 17 covers bits 0 and 4. The body is skipped only when they equal 16 and
        // composer.t() returns true.
        if ((int and 17) != 16 ||
            !composer.t()
        ) {
            composer.N(-69874125)
            val stateChanged = composer.M(cropState)
            var value = composer.f()
            // The task is rebuilt whenever composer.M(cropState) reports true, so it always
            // targets the current cropState.
            if (stateChanged ||
                value == Composer.Empty
            ) {
                value = CropAndStateTask(cropState, 4)
                composer.F(value)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = value as () -> Unit
            composer.E()
            // The button is enabled only while cropState.j() returns false.
            IconButtonKt.a(
                onClick,
                null,
                !cropState.j(),
                null,
                null,
                IconComposables.iconContent,
                composer,
                196608,
                26,
            )
        } else {
            composer.x()
        }
        return Unit
    }
}
