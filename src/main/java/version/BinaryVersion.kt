/*
 * Stores a version as a sequence of ints through NumberedVersion. Reader decodes one from a stream
 * as a big-endian 4-byte count followed by that many 4-byte ints.
 */
package version

import java.io.DataInputStream
import java.io.InputStream
import versioning.NumberedVersion

public class BinaryVersion(vararg numbers: Int) : NumberedVersion(*numbers) {
    companion object {

        @JvmField
        public val LATEST: BinaryVersion = BinaryVersion(1, 0, 7)

        init {
            // An empty version is constructed as well; the instance is not kept
            BinaryVersion()
        }
    }

    object Reader {
        fun read(stream: InputStream): BinaryVersion {
            val input = DataInputStream(stream)
            // A count of zero or less makes the range empty and gives an empty version; hitting
            // the end of the stream before all ints are read throws EOFException.
            val size = input.readInt()
            return BinaryVersion(
                *(1..size).map { input.readInt() }.toIntArray()
            )
        }
    }
}
