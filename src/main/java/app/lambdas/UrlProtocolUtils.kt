/*
 * Counts only the exact names https and wss as secure schemes.
 */
package app.lambdas

fun UrlProtocol.isSecure(): Boolean {
  return name == "https" || name == "wss"
}
