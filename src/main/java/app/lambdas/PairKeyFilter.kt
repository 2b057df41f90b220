package app.lambdas


/**
 * Filters key/value pairs by their key against "$" when [excludeDollar] is set;
 * otherwise every pair passes.
 */
class PairKeyFilter(val excludeDollar: Boolean) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val pair = p1 as Pair<*, *>
        return if (excludeDollar) !kotlin.text.o_2.V(pair.first as String, "$", false)
        else true
    }
}
