/*
 * Checks that OneOffExecutor runs tasks by their order, stops at the first one that returns false,
 * and stores in an IntPreference the order of the last task that succeeded, so a later start
 * resumes after it.
 */
package de.torledex.planetwild.oneoff

import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import de.torledex.planetwild.store.preferences.IntPreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored counter behind the one-off tasks. */
@RunWith(RobolectricTestRunner::class)
class StartupRulesTest {
    private val settings = SharedPreferencesSettings(
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    ).toFlowSettings()

    /**
     * Each run appends the task's order to the shared list and returns the preset result.
     */
    private class Task(override val order: Int, val result: Boolean, val runs: MutableList<Int>) : OneOffTask {
        override suspend fun run(): Boolean = result.also { runs += order }
    }

    @Test
    fun oneOffTasksRunInOrderStopAtAFailureAndResumeThereOnTheNextStart() = runBlocking {
        val done = IntPreference(settings, "oneOffTasksOrder")
        val runs = mutableListOf<Int>()
        // Passed as an unordered set, so any sorting is the executor's.
        val tasks = setOf(Task(3, true, runs), Task(1, true, runs), Task(2, false, runs))

        OneOffExecutor(tasks, done).start()
        assertEquals(listOf(1, 2), runs)
        // Task 1 succeeded and task 2 failed, so 1 is stored and task 3 never ran.
        assertEquals(1, done.get())

        runs.clear()
        OneOffExecutor(setOf(Task(1, true, runs), Task(2, true, runs), Task(3, true, runs)), done).start()
        // Task 1 is skipped because order 1 is already stored; running 2 and 3 raises the stored
        // order to 3.
        assertEquals(listOf(2, 3), runs)
        assertEquals(3, done.get())
    }
}
