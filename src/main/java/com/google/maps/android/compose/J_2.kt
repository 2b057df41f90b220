package com.google.maps.android.compose

/**
 * A factory that creates an [A_2] node.
 */
internal class J_2<L>(
    val dependencies: z_2,
    val setter: (P2.b_2, L?) -> Unit,
    val value: L,
) : () -> MapNode {
    /**
     * dependencies.d is read when the factory runs, not when it is built.
     */
    override fun invoke() = A_2(dependencies.d, setter, value)
}
