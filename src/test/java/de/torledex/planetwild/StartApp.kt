package de.torledex.planetwild

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.WildBackend
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The host's part of the README's start command, not a test (surefire leaves it out of the test
 * run): unless `-Dstart.apiBaseUrl` names a backend, it starts the stubs/ backend and points
 * the app at it; Robolectric starts the application named in the manifest, then the launcher
 * activity; the main looper runs, a screenshot is saved to target/start-app.png and the texts on
 * the screen are printed. `-Dstart.settle=SECONDS` sets how long the app runs first (default 5).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {
    companion object {
        // Runs before Robolectric creates the application, which reads the base URL as it starts.
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            System.setProperty("planetwild.apiBaseUrl", System.getProperty("start.apiBaseUrl") ?: WildBackend().start().baseUrl)
        }
    }

    @Test
    fun start() {
        println("Application: ${RuntimeEnvironment.getApplication()::class.java.name}")
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("de.torledex.planetwild.android.MainActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(main).setup().get()
        val settleMillis = TimeUnit.SECONDS.toMillis(System.getProperty("start.settle", "5").toLong())
        val looper = shadowOf(Looper.getMainLooper())
        // Work from other threads (database, HTTP) posts back to the main looper, so it is run in
        // steps until the time is up.
        val end = System.currentTimeMillis() + settleMillis
        while (System.currentTimeMillis() < end) {
            looper.idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        looper.idle()

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-app.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
        println("Texts on the screen:")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsTexts(node: SemanticsNode): List<String> {
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText).let { listOfNotNull(it?.text) } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
        return own + node.children.flatMap { semanticsTexts(it) }
    }
}
