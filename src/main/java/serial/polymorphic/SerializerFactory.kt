/*
 * Sealed set of ways to build a serializer from the serializers of a type's arguments: NullFactory
 * returns null, and ProvideFactory passes the list to its stored function. Callers hold a
 * SerializerFactory and call create without checking which kind it is.
 */
package serial.polymorphic

import kotlinx.serialization.KSerializer

sealed class SerializerFactory {
    abstract fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    class NullFactory : SerializerFactory() {
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            return null
        }

        override fun equals(other: Any?): Boolean {
            return other is NullFactory
        }

        // All instances share one hash, matching equals.
        override fun hashCode(): Int {
            return NullFactory::class.hashCode()
        }
    }

    /**
     * There is no equals override here, so two ProvideFactory instances are equal only when they
     * are the same object.
     */
    class ProvideFactory(val provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>) :
        SerializerFactory() {
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
            return provider(typeArgumentsSerializers)
        }
    }
}
