/*
 * Pairs each update card action with a lowercase, underscore-separated string in value.
 */
package de.torledex.planetwild.analytics

enum class UpdateCardAction(val value: String) {
    Dismissed("dismissed"),
    CtaTapped("cta_tapped"),
    ItemChecked("item_checked"),
    ;

    companion object
}
