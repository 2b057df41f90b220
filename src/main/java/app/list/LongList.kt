package app.list

import model.Payload
import validation.Validator

internal class LongList {
    var elements: Any? = null
    var size: Int = 0

    constructor(elements: Payload?, size: Int) {
        Validator.validate(elements)
        this.elements = elements
        this.size = size
    }

    constructor() {
        this.elements = LongArray(0)
    }

    /**
     * Adds [l] to the end of the list unless it is already in the list.
     */
    fun add(l: Long) {
        // Duplicates are ignored, so each value is stored once; contains scans linearly, so every
        // add costs O(size).
        if (!contains(l)) {
            if (size >= (elements as LongArray).size) {
                // Grows to the larger of size + 1 and double the capacity, so an empty backing
                // array becomes capacity 1, then 2, then 4.
                elements = (elements as LongArray).copyOf(maxOf(size + 1, (elements as LongArray).size * 2))
            }
            (elements as LongArray)[size] = l
            if (size >= this.size) {
                this.size = size + 1
            }
        }
    }

    /**
     * True if [l] is in the list, false otherwise.
     */
    fun contains(l: Long): Boolean {
        for (i in 0 until size) {
            if ((elements as LongArray)[i] == l) {
                return true
            }
        }
        return false
    }

    /**
     * Removes the element at [index], shifting the following elements left.
     */
    fun removeAt(index: Int) {
        if (index < size) {
            // Only indices below size are shifted; the stale last slot is left in place.
            for (i in index until size - 1) {
                (elements as LongArray)[i] = (elements as LongArray)[i + 1]
            }
            size--
        }
    }
}
