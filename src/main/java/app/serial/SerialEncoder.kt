/*
 * Declares the write-side counterpart of SerialDecoder. Each primitive value is written against a
 * descriptor and an element index. Nested values go through a serialization strategy, and
 * endStructure takes the descriptor of the structure being closed.
 */
package app.serial

import kotlinx.serialization.SerializationStrategy

import kotlinx.serialization.descriptors.SerialDescriptor

interface SerialEncoder {
  /**
   * Takes only the descriptor, so any answer applies per structure, not per element.
   */
  fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean
  fun encodeFloat(descriptor: SerialDescriptor, index: Int, value: Float)
  fun encodeDouble(descriptor: SerialDescriptor, index: Int, value: Double)
  fun encodeBoolean(descriptor: SerialDescriptor, index: Int, value: Boolean)
  fun encodeChar(descriptor: SerialDescriptor, index: Int, value: Char)
  fun encodeString(descriptor: SerialDescriptor, index: Int, value: String)
  fun encodeByte(descriptor: SerialDescriptor, index: Int, value: Byte)
  fun encodeShort(descriptor: SerialDescriptor, index: Int, value: Short)
  fun encodeInt(descriptor: SerialDescriptor, index: Int, value: Int)
  fun encodeLong(descriptor: SerialDescriptor, index: Int, value: Long)

  /**
   * The `in T` variance accepts a strategy for T or for any supertype of T.
   */
  fun <T> encodeSerializableElement(
    descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<in T>, value: T
  )

  fun endStructure(descriptor: SerialDescriptor)

  /**
   * T is non-null while value is T?, so null can be passed for a non-null strategy type.
   */
  fun <T : Any> encodeNullableSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    serializer: SerializationStrategy<in T>,
    value: T?
  )
}
