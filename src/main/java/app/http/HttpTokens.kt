package app.http

import app.util.BackgroundTasks
import java.util.ArrayList

object HttpTokens {
  val tokenChars = setOf(
    '!', '#', '$', '%', '&', '\'', '*', '+', '-', '.', '^', '_', '`', '|', '~'
  )

  val unreservedChars = setOf('-', '.', '_', '~', '+', '/')

  /**
   * Token68: allowed characters then optional '=' padding, e.g. "ab+/c==".
   */
  val token68Pattern = "[a-zA-Z0-9\\-._~+/]+=*".toRegex()
  /**
   * A backslash plus the single character it escapes.
   */
  val escapePattern = "\\\\.".toRegex()

  fun Char.isTokenChar(): Boolean =
    this in 'a'..'z' || this in 'A'..'Z' || BackgroundTasks.isDigit(this) || this in tokenChars

  /**
   * Adds [pairType] to [result] if [i0] is at the end of [value] or at a comma.
   * @return -1 at the end, the index after the comma, or null if neither applies
   */
  fun appendItem(result: ArrayList<AppModuleProvider>, pairType: AppModuleProvider, i0: Int, value: String): Int? {
    val i = i0
    if (i != value.length && value[i] != ',') {
      return null
    }
    result.add(pairType)
    // The check above leaves only end or comma, so else cannot run.
    val i1 = when {
      i == value.length -> -1
      value[i] == ',' -> i + 1
      else -> throw IllegalStateException("")
    }
    return i1
  }

  /**
   * @return the index of the first non-space character at or after [i]
   */
  fun skipSpaces(i: Int, value: String): Int {
    var i1 = i
    // Only ' ' is skipped, not tabs; returns value.length when the rest is spaces.
    while (i1 < value.length) {
      val ch = value[i1]
      when {
        ch != ' ' -> break
      }
      i1++
    }
    return i1
  }
}
