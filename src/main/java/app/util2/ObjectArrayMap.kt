package app.util2

import java.util.ConcurrentModificationException

/**
 * Key->value map backed by a sorted array of key hash codes and a second array that holds
 * the keys and values interleaved.
 */
internal class ObjectArrayMap<K, V> constructor(capacity: Int) {
    private var hashes: IntArray = ArraySearch.EMPTY_INTS
    private var keyValues: Array<Any?> = ArraySearch.EMPTY_OBJECTS
    private var size: Int = 0

    constructor() : this(capacity = 0)

    fun get(key: K): V? {
        // A null key is stored under hash 0.
        val index = if (key == null) indexOfNull() else indexOf(key.hashCode(), key)
        return if (index >= 0) keyValues[(index shl 1) + 1] as V? else null
    }

    /**
     * Equal hashes sit next to each other, and the binary search may land anywhere in such a run,
     * so both directions are scanned. Returns the entry index, or the inverted insertion point.
     */
    private fun indexOf(hash: Int, key: Any?): Int {
        val n = size

        // Empty hash table. Just arrange to insert at index 0.
        if (n == 0) {
            return -1
        }

        val index = ArraySearch.binarySearch(hashes, n, hash)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (key == keyValues[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end: Int
        end = index + 1
        while (end < n && hashes[end] == hash) {
            if (key == keyValues[end shl 1]) {
                return end
            }
            end++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == keyValues[i shl 1]) {
                return i
            }
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return end.inv()
    }

    /**
     * Keys whose hashCode is 0 share a run with the null key, so each slot is checked for a null
     * key.
     */
    private fun indexOfNull(): Int {
        val n = size

        // Empty hash table. Just arrange to insert at index 0.
        if (n == 0) {
            return -1
        }

        val index = ArraySearch.binarySearch(hashes, n, 0)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (keyValues[index shl 1] == null) {
            return index
        }

        // Search for a matching key after the index.
        var end: Int
        end = index + 1
        while (end < n && hashes[end] == 0) {
            if (keyValues[end shl 1] == null) {
                return end
            }
            end++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (keyValues[i shl 1] == null) {
                return i
            }
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return end.inv()
    }

    /**
     * Returns the replaced value, or null on insert. A stored null value also returns null.
     */
    fun put(
        key: K,
        value: V,
    ): V? {
        var index: Int
        var hash: Int
        val n = size
        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOf(hash, key)
        }
        if (index >= 0) {
            // Converts the entry index into its value slot.
            index = (index shl 1) + 1
            val old = keyValues[index]
            keyValues[index] = value
            return old as V?
        }
        index = index.inv()
        if (n >= hashes.size) {
            val size =
                when {
                    // Capacity goes 4, then 8, then grows by half. For example, 8 becomes 12 and
                    // 12 becomes 18.
                    n >= 8 -> (n shr 1) + n
                    n >= 4 -> 8
                    else -> 4
                }
            val hashes = hashes.copyOf(size)
            val keyValues = keyValues.copyOf(size shl 1)
            this.hashes = hashes
            this.keyValues = keyValues

            // Check for integrity.
            if (n != this.size) {
                throw ConcurrentModificationException()
            }
        }

        if (index < n) {
            // Shifts later entries right by one to open the slot. keyValues moves two slots per
            // entry.
            hashes.copyInto(hashes, index + 1, index, n)
            keyValues.copyInto(keyValues, (index + 1) shl 1, index shl 1, size shl 1)
        }

        // Re-checks size and bounds so a concurrent change cannot write past the arrays.
        if (n == this.size && index < hashes.size) {
            hashes[index] = hash
            keyValues[index shl 1] = key
            keyValues[(index shl 1) + 1] = value
            this.size++
            return null
        }

        throw ConcurrentModificationException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        try {
            if (other is ObjectArrayMap<*, *>) {
                if (size != other.size) {
                    return false
                }

                for (i in 0 until size) {
                    val key = keyValues[i shl 1] as K
                    val mine = keyValues[(i shl 1) + 1] as V
                    val theirs = (other as ObjectArrayMap<K, V>).get(key)
                    // A null value only matches when the other map actually contains the key, not
                    // merely when it returns null.
                    if (mine == null) {
                        if (theirs != null) {
                            return false
                        }
                        if ((if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)) <
                            0
                        ) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                return true
            } else if (other is Map<*, *>) {
                if (size != other.size) {
                    return false
                }

                for (i in 0 until size) {
                    val key = keyValues[i shl 1] as K
                    val mine = keyValues[(i shl 1) + 1] as V
                    val theirs = other[key] as V
                    if (mine == null) {
                        if (theirs != null) {
                            return false
                        }
                        if (!other.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                return true
            }
        } catch (ignored: NullPointerException) {
            // Maps that cannot be compared are treated as unequal.
        } catch (ignored: ClassCastException) {
            // Maps that cannot be compared are treated as unequal.
        }
        return false
    }

    /**
     * Sums keyHash xor valueHash, as the Map.hashCode contract does, so equal maps hash alike.
     */
    override fun hashCode(): Int {
        val hashes = hashes
        val array = keyValues
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value = array[v] as V?
            result += (value?.hashCode() ?: 0) xor hashes[i]

            i++
            v += 2
        }
        return result
    }

    override fun toString(): String {
        val n = size
        if (n <= 0) {
            return "{}"
        }
        // 28 characters per entry is only an initial buffer size.
        val buffer = StringBuilder(n * 28)
        buffer.append('{')
        for (i in 0 until n) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keyValues[i shl 1]
            // A map containing itself prints a marker instead of recursing forever.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = keyValues[(i shl 1) + 1]
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }
}
