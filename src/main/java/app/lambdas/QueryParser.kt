/*
 * Splits a query string on '&' into key/value pairs and collects them through a ParameterBuilder
 * into a MapQuery. parseQuery scans once, remembering where the current pair started and where its
 * first '=' is. It hands each pair to parsePair, which trims whitespace with trimStart and
 * trimEnd. parsePair then adds the key with its value, or with an empty list when the pair has no
 * '='. Percent decoding runs only when isMultiValued is true, and parseQuery always passes false.
 */
package app.lambdas

/**
 * Parses query strings into parameters.
 */
object QueryParser {

    /**
     * Once this many '&' separators are consumed, scanning stops and the rest of the string is
     * dropped, so at most this many pairs are parsed.
     */
    private const val MAX_QUERY_PARAMS = 1000

    fun parseQuery(query: String): ParsedQuery {
        // An empty input returns EmptyQuery without creating a builder.
        if (query.isEmpty()) return EmptyQuery

        val builder = QueryBuilderFactory.createBuilder()
        val queryLength = query.length
        val lastIndex = queryLength - 1

        var paramCount = 0
        var paramStart = 0
        // -1 means no '=' has been seen yet in the current pair.
        var equalsIndex = -1
        var i = 0

        while (i <= lastIndex) {
            when (query[i]) {
                '&' -> {
                    // For "a=1&b", the '&' at index 3 passes start 0, equals 1 and end 3, which
                    // yields a -> "1".
                    parsePair(builder, query, paramStart, equalsIndex, i, isMultiValued = false)

                    paramStart = i + 1

                    equalsIndex = -1
                    paramCount++

                    // Stop once the parameter limit is reached
                    if (paramCount == MAX_QUERY_PARAMS) break
                }

                '=' -> {
                    // Only the first '=' counts, so "a=b=c" gives key a and value "b=c".
                    if (equalsIndex == -1) {
                        equalsIndex = i
                    }
                }
            }
            i++
        }

        // The text after the last '&' is still a pair. It is skipped only when the limit broke the
        // loop; a trailing '&' leaves an empty pair, which parsePair ignores.
        if (paramCount != MAX_QUERY_PARAMS) {
            parsePair(builder, query, paramStart, equalsIndex, queryLength, isMultiValued = false)
        }

        return MapQuery(builder.values)
    }


    /**
     * Returns the first index in [start, end) that isn't whitespace, or end if the whole range is
     * whitespace.
     */
    fun trimStart(query: String, start: Int, end: Int): Int {
        var nonWhiteSpaceIndex = start
        while (nonWhiteSpaceIndex < end && query[nonWhiteSpaceIndex].isWhitespace()) {
            nonWhiteSpaceIndex++
        }
        return nonWhiteSpaceIndex
    }

    /**
     * Returns the exclusive end after dropping trailing whitespace, never going below start.
     */
    fun trimEnd(query: String, start: Int, end: Int): Int {
        var nonWhiteSpaceIndex = end
        while (nonWhiteSpaceIndex > start && query[nonWhiteSpaceIndex - 1].isWhitespace()) {
            nonWhiteSpaceIndex--
        }
        return nonWhiteSpaceIndex
    }

    /**
     * Parses a single query pair and adds its key and value to the builder.
     */
    fun parsePair(
        builder: ParameterBuilder,
        query: String,
        start: Int,
        equalsIndex: Int,
        end: Int,
        isMultiValued: Boolean
    ) {
        // A pair without '=' becomes a key with an empty value list, e.g. "flag".
        if (equalsIndex == -1) {
            val keyStart = trimStart(query, start, end)
            val keyEnd = trimEnd(query, keyStart, end)
            val key = if (keyEnd > keyStart) {
                if (isMultiValued) PercentEncoding.decode(
                    query,
                    keyStart,
                    keyEnd,
                    convertPlusToSpace = false
                )
                else query.substring(keyStart, keyEnd)
            } else return
            builder.addAll(key, emptyList())
            return
        }

        val keyStart = trimStart(query, start, equalsIndex)
        val keyEnd = trimEnd(query, keyStart, equalsIndex)

        // A blank key drops the whole pair, so "=x" or " =x" adds nothing.
        val key = if (keyEnd > keyStart) {
            if (isMultiValued) PercentEncoding.decode(query, keyStart, keyEnd, convertPlusToSpace = false)
            else query.substring(keyStart, keyEnd)
        } else return

        val valueStart = trimStart(query, equalsIndex + 1, end)
        val valueEnd = trimEnd(query, valueStart, end)

        // Values may be empty: "a=" adds key a with an empty string. '+' becomes a space only in
        // decoded values, never in keys.
        val value =  if (isMultiValued) PercentEncoding.decode(query, valueStart, valueEnd, convertPlusToSpace = true)
        else query.substring(valueStart, valueEnd)

        builder.add(key, value)
    }
}
