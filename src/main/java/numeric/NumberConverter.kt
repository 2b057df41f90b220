package numeric

object NumberConverter {

    fun toInt(value: Any): Any {
        // Throws ClassCastException when value is not a Number.
        val num = value as Number
        return num.toLong().toInt()
    }

    fun toLong(value: Any): Any {
        val num = value as Number
        // Narrows to Int first, so values outside the Int range wrap before widening.
        return num.toInt().toLong()
    }
}
