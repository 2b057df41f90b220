/*
 * Declares the rows of the updates list. Calling an instance with a LazyListScope registers one
 * lazy item per entry of updates, with key and content type taken from updates and an item body
 * built from all the callbacks, the coroutine scope, spotlights and state held by the constructor.
 * Because the class is itself a function from LazyListScope to Unit, it can be passed directly as
 * a LazyColumn content block. Nothing happens at construction; each call to invoke declares the
 * items again.
 */
package de.torledex.planetwild.android.ui.screen

import V5.b_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.lambdas.SwitchLambda
import kotlinx.coroutines.CoroutineScope
import lambdas.IndexedLambda

/**
 * Content of the Updates feed's `LazyColumn`: one item per entry of [updates].
 */
class UpdatesLazyColumnContent(
    val updates: b_2<*>,
    val onReactionClick: Function2<*, *, *>,
    val onLoadMore: Function0<*>,
    val coroutineScope: CoroutineScope,
    val onUpdateClick: Function1<*, *>,
    val onAuthorClick: Function1<*, *>,
    val onCreateClick: Function0<*>,
    val spotlights: b_2<*>,
    val onShareClick: Function1<*, *>,
    val onDeleteClick: Function1<*, *>,
    val onCommentClick: Function3<*, *, *, *>,
    val onEditClick: Function1<*, *>,
    val onReportClick: Function1<*, *>,
    val onImageClick: Function1<*, *>,
    val onLinkClick: Function2<*, *, *>,
    val onPollVote: Function3<*, *, *, *>,
    val onSpotlightClick: Function1<*, *>,
    val onVideoClick: Function1<*, *>,
    val state: MutableState<*>,
) : (LazyListScope) -> Unit {

    /**
     * The item count is read from updates.size at call time, so a change in size shows only after
     * invoke runs again; a size of zero declares no items.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Keys must be unique within the list, because LazyColumn throws on a duplicate key, and
        // stable keys let item state follow an entry when entries move. Items with equal content
        // types can reuse each other's compositions. Each item body receives its index, and every
        // item shares the same callbacks and the same state object.
        lazyColumn.items(
            count = updates.size,
            key = UpdatesScreenInlinedItems1(SwitchLambda(3), updates),
            contentType = UpdatesScreenInlinedItems2(IndexedLambda(7), updates),
            itemContent = ComposableLambdaImpl(
                -632812321,
                UpdatesScreenInlinedItems3(
                    updates,
                    onReactionClick,
                    onLoadMore,
                    coroutineScope,
                    onUpdateClick,
                    onAuthorClick,
                    onCreateClick,
                    spotlights,
                    onShareClick,
                    onDeleteClick,
                    onCommentClick,
                    onEditClick,
                    onReportClick,
                    onImageClick,
                    onLinkClick,
                    onPollVote,
                    onSpotlightClick,
                    onVideoClick,
                    state,
                ),
                true,
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
