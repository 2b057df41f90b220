/*
 * Describes a URL scheme together with its default port. A companion map looks up the known
 * schemes by name.
 */
package app.lambdas

class UrlProtocol(val name: String, val defaultPort: Int) {
  init {
    // Any uppercase character is rejected, so UrlProtocol("HTTP", 80) throws
    // IllegalArgumentException.
    require(name.all { it == it.lowercaseChar() }) { "All characters should be lower case" }
  }
  companion object {
    val HTTP = UrlProtocol("http", 80)
    /**
     * The map is keyed by lowercase name, so lookups such as "WSS" find nothing.
     */
    val byName = listOf(
      HTTP,
      UrlProtocol("https", 443),
      UrlProtocol("ws", 80),
      UrlProtocol("wss", 443),
      UrlProtocol("socks", 1080)
    ).associateBy { it.name }
  }
  /**
   * Two protocols are equal when both name and default port match, and hashCode uses the same two
   * fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UrlProtocol) return false
    if (name != other.name) return false
    if (defaultPort != other.defaultPort) return false
    return true
  }
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + defaultPort.hashCode()
    return result
  }
  override fun toString(): String {
    return "URLProtocol(name=$name, defaultPort=$defaultPort)"
  }
}
