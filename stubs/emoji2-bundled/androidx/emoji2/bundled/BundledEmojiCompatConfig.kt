/*
 * Stand-in for androidx.emoji2:emoji2-bundled, which no registry serves: a plain EmojiCompat config
 * whose loader loads no font (there is no bundled emoji font here). It reports the load as failed on
 * the given executor, so EmojiCompat leaves emoji to the system's own font.
 */
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.Executor

class BundledEmojiCompatConfig(context: Context, executor: Executor) : EmojiCompat.Config(
    EmojiCompat.MetadataRepoLoader { callback ->
        executor.execute { callback.onFailed(IllegalStateException("No bundled emoji font")) }
    },
)
