/*
 * Adapts element-level encode and decode calls onto abstract value-level primitives, leaving the
 * actual reading and writing to subclasses. Every element encoder calls beginElement(descriptor,
 * index) first and then the matching primitive encoder. Most element decoders ignore descriptor
 * and index and just read the next primitive value. Char encoding, collection starts and long
 * element decoding cast this to StringWriter or ReaderHost, so a concrete subclass must also be
 * those types for these calls to succeed.
 */
package app.codec

import android.graphics.Path
import android.graphics.Typeface
import bf.Codec
import app.image.Encoder
import hm.ClassSerializer
import hm.Loader
import hm.SerializationStrategy
import im.SerialDescriptor
import jm.StructureDecoder
import jm.StructureEncoder
import jm.ValueDecoder
import jm.ValueEncoder
import lf.Marker
import mm.ReaderHost
import mm.StringWriter
import model.types.KotlinType
import nm.Buffer2
import pj.SerializersModule
import s5.Span
import ui.invalidation.DelegatedValue
import yj.Member

abstract class BaseEncoder : Encoder, Codec, ValueEncoder, ValueDecoder, StructureDecoder, StructureEncoder, Marker {
    abstract fun pushMember(member: Member)

    /**
     * Returns null when findProvider yields null; otherwise returns whatever the provider's get()
     * produces.
     */
    override fun lookupProvider(type: Class<*>): Any? = findProvider(type)?.get()
    /**
     * Unlike lookupProvider this has no null check, and the cast means a provider result that is
     * not a Set throws ClassCastException.
     */
    override fun resolveSet(type: Class<*>): Set<*> = findSetProvider(type).get() as Set<*>

    abstract fun transformType(type: KotlinType): KotlinType
    abstract fun normalizeType(type: KotlinType): KotlinType

    /**
     * The element encoders below discard this Boolean, so the value is written even when the hook
     * returns false.
     */
    abstract fun beginElement(descriptor: SerialDescriptor, index: Int): Boolean

    /**
     * Same two-step pattern as every element encoder here: the element hook runs before the
     * primitive write, so any per-element state it sets is in place when the value is encoded.
     */
    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        beginElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        beginElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy,
        value: Any?
    ) {
        beginElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * Serializable elements reach this only after beginElement has run for their index.
     */
    abstract fun encodeSerializableValue(serializer: SerializationStrategy, value: Any?)

    /**
     * Descriptor and index are unused, so correct results depend on the caller asking for elements
     * in the order the underlying reader holds them.
     */
    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()
    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()
    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()
    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    /**
     * previousValue is ignored, so a decoded value never merges with an existing one; the result
     * is a fresh decode through the given loader.
     */
    override fun decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Loader,
        previousValue: Any?
    ): Any? = decodeSerializable(deserializer)

    abstract fun decodeSerializable(deserializer: Loader): Any?

    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): StructureEncoder =
        (this as StringWriter).beginStructure(descriptor)
    /**
     * Returning false and -1 tells a kotlinx-style caller not to use sequential decoding and that
     * the collection size is unknown, so elements must be read through its index loop.
     */
    override fun decodeSequentially(): Boolean = false
    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = -1

    /**
     * All primitive decoders are left to subclasses; the element decoders above forward to them
     * unchanged.
     */
    abstract override fun decodeString(): String
    abstract override fun decodeByte(): Byte
    abstract override fun decodeShort(): Short
    abstract override fun decodeFloat(): Float
    abstract override fun decodeDouble(): Double
    abstract override fun decodeBoolean(): Boolean
    abstract override fun decodeChar(): Char
    abstract override fun decodeInt(): Int

    /**
     * All primitive encoders are left to subclasses; each element encoder above calls one of these
     * after beginElement.
     */
    abstract override fun encodeInt(value: Int)
    abstract override fun encodeLong(value: Long)
    abstract override fun encodeString(value: String)
    abstract override fun encodeDouble(value: Double)
    abstract override fun encodeShort(value: Short)
    abstract override fun encodeByte(value: Byte)
    abstract override fun encodeBoolean(value: Boolean)
    abstract override fun encodeFloat(value: Float)

    abstract fun setTypefaceStyle(tf: Typeface, italic: Boolean)
    abstract fun pushIndex(index: Int)
    abstract fun pushBuffer(buf: Buffer2)

    abstract fun handleSpan(span: Span): Boolean
    abstract fun isActive(): Boolean
    abstract fun isComplete(): Boolean
    abstract fun matchesValue(value: DelegatedValue): Boolean
    abstract fun readValue(value: DelegatedValue): Any?
    abstract fun mapString(text: String): String
    abstract fun submit(action: Runnable)
    abstract fun enqueue(action: Runnable)
    abstract fun findContextualSerializer(kClass: SerializersModule, typeArgumentSerializers: List<*>): ClassSerializer?
    abstract fun buildPath(x1: Float, y1: Float, x2: Float, y2: Float): Path
    abstract fun findDeserializer(kClass: SerializersModule, serialName: String?): Loader?
    abstract fun findSerializerForValue(kClass: SerializersModule, value: Any?): SerializationStrategy?
    abstract fun resolveConflict(first: Member, second: Member)

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        beginElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        beginElement(descriptor, index)
        encodeBoolean(value)
    }

    /**
     * The write goes through the StringWriter cast rather than this class's own encodeString, so a
     * subclass that is not a StringWriter throws ClassCastException here.
     */
    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        beginElement(descriptor, index)
        // Chars are written as single-character strings
        (this as StringWriter).encodeString(value.toString())
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        beginElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        beginElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        beginElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        beginElement(descriptor, index)
        encodeInt(value)
    }

    // Longs are read directly from the reader's source
    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = (this as ReaderHost).clock.readLong()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    /**
     * Assigns the given collection to member.overridden, replacing any earlier value; open so
     * subclasses can change how overrides are linked.
     */
    open fun linkOverridden(member: Member, overridden: Collection<*>) {
        member.overridden = overridden
    }

}
