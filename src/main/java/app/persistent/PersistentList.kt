/*
 * Read-only list type whose change methods each return a PersistentList, three of them driven by a
 * MissionListState.
 */
package app.persistent

import app.mission.MissionList.MissionListState

interface PersistentList<out E> : ImmutableList<E> {
    fun removeAt(index: Int): PersistentList<E>

    fun replaceAll(state: MissionListState): PersistentList<E>
    fun setWith(index: Int, state: MissionListState): PersistentList<E>
    fun filterWith(state: MissionListState): PersistentList<E>

    /**
     * A mutable list that build() turns back into a PersistentList.
     */
    interface PersistentListBuilder<E> : MutableList<E> {
        fun build(): PersistentList<E>
    }
}
