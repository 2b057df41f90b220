/*
 * Reads float attributes for a vector resource and collects the TypedArray's
 * changing-configuration flags into config, so a caller can tell which configuration changes
 * affect what was parsed. Equality and hashing use only the parser and config; pathState, which
 * starts with a 64-float buffer, is left out of both.
 */
package vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

import common.Identifier
import xml.XmlAttributes

class AndroidVectorParser(val xmlParser: XmlResourceParser) {
    var config: Int = 0
    val pathState: Identifier = Identifier()

    init {
        this.pathState.values = FloatArray(64)
    }

    fun readFloatAttribute(
        array: TypedArray,
        attrName: String,
        index: Int,
        defaultValue: Float
    ): Float {
        // An absent attribute returns the caller's default without reading the array, but the
        // array's flags are still recorded.
        val result = if (XmlAttributes.hasAttribute(this.xmlParser, attrName)) array.getFloat(index, defaultValue) else defaultValue
        this.addConfig(array.changingConfigurations)
        return result
    }

    fun addConfig(flags: Int) {
        // Flags only accumulate: adding 0x1 then 0x4 leaves 0x5, and nothing here clears them.
        this.config = flags or this.config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        val otherParser = other.xmlParser
        if (this.xmlParser != otherParser) {
            return false
        }
        return this.config == other.config
    }

    override fun hashCode(): Int {
        val i = this.xmlParser.hashCode() * 31
        return this.config.hashCode() + i
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=" + this.xmlParser + ", config=" + this.config + ')'
    }
}
