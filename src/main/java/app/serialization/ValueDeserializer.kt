/*
 * Reads a T from a Decoder, with its layout given by descriptor.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

interface ValueDeserializer<T> {
    val descriptor: SerialDescriptor

    fun deserialize(decoder: Decoder): T
}
