package numeric

object NumberConverter {

    fun toInt(value: Any): Any {
        // Throws ClassCastException when value is not a Number.
        val num = value as Number
        return num.toLong().toInt()
    }

    fun toLong(value: Any): Any {
        val num = value as Number
        // Converts directly to Long, keeping values outside the Int range intact.
        return num.toLong()
    }
}
