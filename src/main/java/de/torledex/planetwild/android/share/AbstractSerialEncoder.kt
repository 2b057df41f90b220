/*
 * Adapts element-level serialization calls to value-level ones. Every element encoder shown first
 * calls encodeIndex and then the matching value encoder. Every element decoder shown ignores the
 * index and reads the next value in sequence. All primitive and enum encodes go through
 * encodeSharedValue, and the untyped decodes go through superThrowUntypedError. Both throw
 * SerializationException unless a subclass overrides them. Beginning a structure returns this same
 * instance, so nested structures share one encoder's state. The class also adds index stepping,
 * provider lookups, Hasher byte overloads and a buffer check, and leaves storage, indexing and the
 * rest to subclasses.
 */
package de.torledex.planetwild.android.share

import android.view.View
import androidx.compose.ui.modifier.c_2
import androidx.compose.ui.modifier.h_2
import androidx.media3.common.Metadata
import checks.Checks
import com.google.common.hash.Hasher
import components.ComponentLookup
import descriptors.Descriptor
import encoding.StructureDecoder
import encoding.StructureEncoder
import encoding.ValueDecoder
import encoding.ValueEncoder
import internals.IndexedDescriptor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.nio.ByteBuffer
import java.nio.charset.Charset
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.types.u_2
import kotlinx.serialization.SerializationException
import metadata.MetadataBuffer
import segments.BoundaryIterator
import strategy.Codec
import strategy.Deserializer
import strategy.Serializer
import support.Holder
import typemodel.TypeMarker

/**
 * Base for encoders and decoders that work element by element; values without typed support
 * are rejected with a [SerializationException].
 */
@Suppress("TooManyFunctions")
abstract class AbstractSerialEncoder(@JvmField val variant: Int) :
    BoundaryIterator, ComponentLookup, Hasher, ValueDecoder, StructureDecoder, ValueEncoder, StructureEncoder {

    companion object {
        /**
         * Static and mutable, so one value is seen by every instance of every subclass; nothing in
         * this class reads or writes it.
         */
        @JvmField
        var sharedEntry: Holder.Entry? = null

        /**
         * Interfaces are checked first because the JVM also sets the abstract modifier on them;
         * checked the other way round, an interface would get the abstract-class message. A
         * concrete class passes, but its constructors are not checked.
         */
        @JvmStatic
        fun assertInstantiable(c: Class<*>) {
            val modifiers = c.modifiers
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: " + c.name)
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + c.name)
            }
        }
    }

    abstract fun putChar(char: Char): Hasher

    /**
     * Called before each element write in this class, so a subclass can record which element of
     * the descriptor the next value belongs to.
     */
    abstract fun encodeIndex(descriptor: Descriptor, index: Int)

    /**
     * Returning this means nested structures write into the same encoder, which is why
     * endStructure has nothing to close.
     */
    override fun beginEncodingStructure(descriptor: Descriptor): StructureEncoder = this

    /**
     * Collections are begun like any other structure and get this same instance unless a subclass
     * overrides this method.
     */
    open fun beginCollection(descriptor: Descriptor): StructureEncoder = beginEncodingStructure(descriptor)

    override fun decodeEnum(enumDescriptor: Descriptor): Int {
        // superThrowUntypedError always throws
        superThrowUntypedError()
        // Reached only if a subclass overrides superThrowUntypedError so that it returns; it also
        // satisfies the Int return type.
        throw NullPointerException()
    }

    override fun encodeInline(descriptor: Descriptor): ValueEncoder = this

    /**
     * The index is written once here, and the inline encoder is then chosen for that element's own
     * descriptor, which is this same instance by default.
     */
    override fun encodeInlineElement(descriptor: IndexedDescriptor, index: Int): ValueEncoder {
        encodeIndex(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun decodeInline(descriptor: Descriptor): ValueDecoder = this

    /**
     * Unlike the encoding side, nothing is written or checked for the index; it only picks the
     * element descriptor.
     */
    override fun decodeInlineElement(descriptor: IndexedDescriptor, index: Int): ValueDecoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun beginDecodingStructure(descriptor: Descriptor): StructureDecoder = this

    /**
     * The descriptor and index are ignored and the next long in sequence is read, which matches
     * decodeSequentially returning true.
     */
    override fun decodeLongElement(descriptor: Descriptor, index: Int): Long = decodeLong()

    override fun encodeLongElement(descriptor: Descriptor, index: Int, value: Long) {
        encodeIndex(descriptor, index)
        encodeLong(value)
    }

    override fun previous(index: Int): Int = previousIndex(index)

    /**
     * Example: if nextIndex(3) is 5 and nextIndex(5) is -1, the result is -1; if nextIndex(5) is
     * 7, the result is 5.
     */
    override fun nextChecked(index: Int): Int {
        var currentIndex = nextIndex(index)
        // Keep the found index only if one more step from it succeeds
        if (currentIndex == -1) return -1
        if (nextIndex(currentIndex) == -1) currentIndex = -1
        return currentIndex
    }

    /**
     * Mirrors nextChecked going backwards: if previousIndex(5) is 2 and previousIndex(2) is -1,
     * the result is -1.
     */
    override fun previousChecked(index: Int): Int {
        var currentIndex = previousIndex(index)
        if (currentIndex == -1) return -1
        if (previousIndex(currentIndex) == -1) currentIndex = -1
        return currentIndex
    }

    override fun setOf(c: Class<*>): Set<*>? {
        // The cast only checks that the value is a Set; a provider yielding any other non-null
        // type throws ClassCastException.
        return setOfProvider(c).get() as Set<*>?
    }

    /**
     * Returns null when no provider exists for the class; otherwise it returns whatever that
     * provider currently yields.
     */
    override fun get(c: Class<*>): Any? = getProvider(c)?.get()

    /**
     * Callers therefore read elements in declaration order without asking for indices, which is
     * why the element decoders drop their index.
     */
    override fun decodeSequentially(descriptor: Descriptor): Boolean = true

    override fun next(index: Int): Int {
        return nextIndex(index)
    }

    override fun decodeSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: Deserializer,
        previousValue: Any?,
    ): Any? {
        // previousValue is ignored, so the decoded value always replaces any earlier one.
        return decodeSerializableValue(deserializer)
    }

    override fun decodeNullableSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: Codec,
        previousValue: Any?,
    ): Any? {
        // Only non-nullable descriptors consult the not-null mark, and it is always true by
        // default, so a value is decoded. Nullable deserializers decode the null themselves.
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null else decodeSerializableValue(deserializer)
    }

    override fun encodeNullableSerializableElement(descriptor: Descriptor, index: Int, serializer: Codec, value: Any?) {
        encodeIndex(descriptor, index)
        // A nullable serializer gets the value even when it is null; otherwise a null becomes
        // encodeNull. Either way the index is written only once.
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer, value)
        } else when {
            value == null -> encodeNull()
            else -> encodeSerializableValue(serializer, value)
        }
    }

    override fun decodeStringElement(descriptor: Descriptor, index: Int): String = decodeString()

    /**
     * Passing this as the decoder makes the deserializer call back into this class's primitive
     * decode methods.
     */
    override fun decodeSerializableValue(deserializer: Deserializer): Any? = deserializer.deserialize(this)

    override fun encodeSerializableElement(descriptor: Descriptor, index: Int, serializer: Serializer, value: Any?) {
        encodeIndex(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    open fun superThrowUntypedError() {
        // The message names the runtime subclass, not this base class.
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    // Input/output primitives

    open fun encodeSharedValue(value: Any) {
        // Every primitive encode and encodeEnum ends here, so a subclass must override this to
        // accept any value at all.
        throw SerializationException(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder"
        )
    }

    /**
     * The primitive is boxed to Any on its way to encodeSharedValue.
     */
    override fun encodeInt(value: Int) = encodeSharedValue(value)

    override fun encodeLong(value: Long) = encodeSharedValue(value)

    override fun encodeString(value: String) = encodeSharedValue(value)

    override fun encodeBoolean(value: Boolean) = encodeSharedValue(value)

    override fun encodeByte(value: Byte) = encodeSharedValue(value)

    override fun encodeShort(value: Short) = encodeSharedValue(value)

    override fun encodeFloat(value: Float) = encodeSharedValue(value)

    override fun encodeDouble(value: Double) = encodeSharedValue(value)

    override fun encodeChar(value: Char) = encodeSharedValue(value)

    /**
     * Only the ordinal reaches the shared path: index 2 is passed as a boxed Int 2, and the enum
     * descriptor is dropped.
     */
    override fun encodeEnum(enumDescriptor: Descriptor, index: Int) = encodeSharedValue(index)

    override fun encodeBooleanElement(descriptor: Descriptor, index: Int, value: Boolean) {
        encodeIndex(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeByteElement(descriptor: IndexedDescriptor, index: Int, value: Byte) {
        encodeIndex(descriptor, index)
        encodeByte(value)
    }

    /**
     * Takes the descriptor as its last parameter, unlike the other element encoders, so arguments
     * must be given in that order.
     */
    override fun encodeIntElement(index: Int, value: Int, descriptor: Descriptor) {
        encodeIndex(descriptor, index)
        encodeInt(value)
    }

    override fun encodeShortElement(descriptor: IndexedDescriptor, index: Int, value: Short) {
        encodeIndex(descriptor, index)
        encodeShort(value)
    }

    override fun encodeCharElement(descriptor: IndexedDescriptor, index: Int, value: Char) {
        encodeIndex(descriptor, index)
        encodeChar(value)
    }

    override fun encodeFloatElement(descriptor: IndexedDescriptor, index: Int, value: Float) {
        encodeIndex(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeStringElement(descriptor: Descriptor, index: Int, value: String) {
        encodeIndex(descriptor, index)
        encodeString(value)
    }

    override fun encodeDoubleElement(descriptor: Descriptor, index: Int, value: Double) {
        encodeIndex(descriptor, index)
        encodeDouble(value)
    }

    /**
     * Like the other element decoders, this ignores descriptor and index and reads the next value
     * in sequence.
     */
    override fun decodeShortElement(descriptor: IndexedDescriptor, index: Int): Short = decodeShort()

    override fun decodeIntElement(descriptor: Descriptor, index: Int): Int = decodeInt()

    override fun decodeDoubleElement(descriptor: Descriptor, index: Int): Double = decodeDouble()

    override fun decodeFloatElement(descriptor: IndexedDescriptor, index: Int): Float = decodeFloat()

    override fun decodeByteElement(descriptor: IndexedDescriptor, index: Int): Byte = decodeByte()

    override fun decodeCharElement(descriptor: IndexedDescriptor, index: Int): Char = decodeChar()

    override fun decodeBooleanElement(descriptor: Descriptor, index: Int): Boolean = decodeBoolean()

    /**
     * Never reports a null, so the mark check in decodeNullableSerializableElement always goes on
     * to decode a value.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeFloat(): Float {
        // superThrowUntypedError always throws
        superThrowUntypedError()
        throw NullPointerException()
    }

    override fun decodeDouble(): Double {
        superThrowUntypedError()
        throw NullPointerException()
    }

    override fun decodeString(): String {
        superThrowUntypedError()
        throw NullPointerException()
    }

    override fun decodeBoolean(): Boolean {
        superThrowUntypedError()
        throw NullPointerException()
    }

    override fun decodeChar(): Char {
        superThrowUntypedError()
        throw NullPointerException()
    }

    /**
     * Nothing to finish, because beginning a structure handed out this same instance.
     */
    override fun endStructure(descriptor: Descriptor) {
    }

    /**
     * Delegates to the offset/length overload over the whole array; an empty array gives length 0.
     */
    override fun putBytes(bytes: ByteArray): Hasher = putBytes(bytes, 0, bytes.size)

    override fun putString(charSequence: CharSequence, charset: Charset): Hasher =
        putBytes(charSequence.toString().toByteArray(charset))

    open fun decode(inputBuffer: MetadataBuffer): Metadata? {
        // A missing data buffer throws NullPointerException before any check runs.
        val buffer = inputBuffer.data!!
        // Rejects buffers that are partly read, not array-backed or offset into their array before
        // the two-argument decode sees them.
        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decode(inputBuffer, buffer)
    }

    open fun setOverriddenDescriptors(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
        member.setOverriddenDescriptors(overridden)
    }

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    abstract override fun encodeSerializableValue(serializer: Serializer, value: Any?)

    abstract fun addFakeOverride(fakeOverride: CallableMemberDescriptor)

    abstract fun overrideConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor)

    abstract fun containsLocal(key: c_2): Boolean

    /**
     * Called by the one-argument decode only after its buffer check passes.
     */
    abstract fun decode(inputBuffer: MetadataBuffer, buffer: ByteBuffer): Metadata?

    abstract fun getLocal(key: h_2): Any?

    abstract fun storeValue(value: Any?)

    abstract fun loadValue(): Any?

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun newInstance(c: Class<*>): Any?

    abstract fun nextIndex(index: Int): Int

    abstract fun onFindViewById(id: Int): View?

    abstract fun onHasView(): Boolean

    abstract fun previousIndex(index: Int): Int

    abstract fun refineType(type: TypeMarker): u_2
}
