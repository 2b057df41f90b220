/*
 * Holds two behaviours in one callable, chosen by kind: kind 0 passes the argument string, with a
 * mission, to a three-argument callback, and any other kind treats the argument as a descriptor
 * builder.
 */
package de.torledex.planetwild.android.ui.screen

import g6.c_2
import i6.a_2
import app.mission2.UiMission

class EmojiOrSerializerLambda(
  val primary: Any,
  val kind: Int,
  val secondary: Any,
) : (Any) -> Unit {
  override operator fun invoke(p1: Any) {
    when (kind) {
      // Kind 0 always passes false as the flag; wrong types in primary, secondary or the argument
      // throw ClassCastException here.
      0 -> (primary as (UiMission, String, Boolean) -> Unit).invoke(secondary as UiMission, p1 as String, false)

      // Adds the "key" and "value" elements to the descriptor being built.
      else -> {
        val builder = p1 as a_2
        a_2.b(builder, "key", (primary as c_2).descriptor)
        a_2.b(builder, "value", (secondary as c_2).descriptor)
      }
    }
  }
}
