package de.torledex.planetwild.android.ui.screen

// Forwards the given string to the callback with a false flag.
class EmojiSelectLambda(val onSelect: (String, Boolean) -> Unit, val kind: Int) : (String) -> Unit {
  override fun invoke(p1: String) {
    // Every kind passes false as the flag, so kind changes nothing here.
    when (kind) {
      0 -> onSelect.invoke(p1, false)
      else -> onSelect.invoke(p1, false)
    }
  }
}
