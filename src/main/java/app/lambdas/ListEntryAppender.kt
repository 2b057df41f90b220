package app.lambdas


/**
 * (key, values) -> appends the values under the key to the target's entries.
 */
class ListEntryAppender(val target: MultiValueTarget) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        target.entries.append(p1 as String, p2 as List<Any?>)
        return Unit
    }
}
