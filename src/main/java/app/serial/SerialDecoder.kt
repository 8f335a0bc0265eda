/*
 * Declares a contract for reading a structure element by element. Each primitive read takes the
 * structure's descriptor and the element's index. Nested values are read through a deserialization
 * strategy, and endStructure takes the descriptor of the structure being closed.
 */
package app.serial

import kotlinx.serialization.encoding.Decoder

import kotlinx.serialization.DeserializationStrategy

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Reads the elements of a structure described by a [SerialDescriptor].
 */
interface SerialDecoder {
  fun decodeCollectionSize(descriptor: SerialDescriptor): Int
  fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
  fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
  fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char
  fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
  fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float
  /**
   * Unlike the other element reads, this one takes no descriptor or index and returns a whole
   * Decoder.
   */
  fun decodeInlineElement(): Decoder
  fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
  fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
  fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short
  fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String
  fun decodeSequentially()
  fun endStructure(descriptor: SerialDescriptor)

  /**
   * previousValue is passed in alongside the strategy; how it is used is left to the
   * implementation.
   */
  fun <T> decodeSerializableElement(
    descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?
  ): T

  /**
   * T is non-null, but the strategy is typed for T?, so the result may be null.
   */
  fun <T : Any> decodeNullableSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: DeserializationStrategy<T?>,
    previousValue: T?
  ): T?
}
