/*
 * Serializers module that answers contextual and polymorphic serializer lookups from five maps
 * keyed by class, and can replay their contents to a collector. A contextual lookup goes through a
 * SerializerFactory. A polymorphic lookup first tries an exact subclass or name match, then a
 * default provider for the base class. All five fields refer to the single empty map made by
 * mapOf(), cast to each type in turn, so as built every lookup yields null and dumpTo registers
 * nothing.
 */
package serial.polymorphic

import kotlinx.serialization.KSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class SerializersModuleImpl : SerializersModule() {

    private val classSerializers: Map<KClass<*>, SerializerFactory> = mapOf()

    /**
     * Generic types are erased at runtime, so this unchecked cast succeeds and the field is the
     * same map object as classSerializers; the fields below follow the same pattern.
     */
    private val polyBaseSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>> =
        classSerializers as Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>

    private val polyBaseDefaultProviders: Map<KClass<*>, (value: Any) -> SerializationStrategy<*>?> =
        polyBaseSerializers as Map<KClass<*>, (value: Any) -> SerializationStrategy<*>?>

    private val namedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>> =
        polyBaseDefaultProviders as Map<KClass<*>, Map<String, KSerializer<*>>>

    private val namedDefaultProviders: Map<KClass<*>, (className: String?) -> DeserializationStrategy<*>?> =
        namedSerializers as Map<KClass<*>, (className: String?) -> DeserializationStrategy<*>?>

    override fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        // An unknown class gives null, a NullFactory also gives null, and a ProvideFactory hands
        // the type-argument serializers to its function.
        val serializer = classSerializers[kClass]?.run {
            create(typeArgumentsSerializers)
        }

        // as? turns a result that is not a KSerializer into null instead of throwing; the T part
        // is not checked.
        return serializer as? KSerializer<T>
    }

    override fun <T : Any> getPolymorphic(baseClass: KClass<in T>, serializedClassName: String?): DeserializationStrategy<out T>? {
        // Exact match on the serialized name; a null name is used as a key as it is.
        val serializer = namedSerializers[baseClass]?.get(serializedClassName)
        (serializer as? DeserializationStrategy<T>)?.let { return it }

        // The default provider is consulted only when there is no named match, and it receives the
        // name, which may be null.
        val defaultSerializerProvider = namedDefaultProviders[baseClass]
        return defaultSerializerProvider?.invoke(serializedClassName) as? DeserializationStrategy<T>
    }

    override fun <T : Any> getPolymorphic(baseClass: KClass<in T>, value: T): SerializationStrategy<T>? {
        // A value that is not an instance of the base class returns null before any lookup.
        if (!baseClass.java.isInstance(value)) return null

        // The key is the value's runtime class, so an entry for a superclass of that runtime class
        // does not match.
        val serializer = polyBaseSerializers[baseClass]?.get(value::class)
        (serializer as? SerializationStrategy<T>)?.let { return it }

        val defaultSerializerProvider = polyBaseDefaultProviders[baseClass]
        return defaultSerializerProvider?.invoke(value) as? SerializationStrategy<T>
    }

    /**
     * Registers in this order: contextual factories, subclass serializers, default serializers,
     * then default deserializers.
     */
    override fun dumpTo(collector: SerializersModuleCollector) {
        // Each factory is registered as a function: the bound create of a NullFactory, or the
        // stored provider of a ProvideFactory.
        classSerializers.forEach { (cls, provider) ->
            when (provider) {
                is SerializerFactory.NullFactory ->
                    collector.contextual(
                        cls as KClass<Any>,
                        provider::create as (List<KSerializer<*>>) -> KSerializer<*>
                    )
                is SerializerFactory.ProvideFactory ->
                    collector.contextual(cls as KClass<Any>, provider.provider)
            }
        }

        // One polymorphic registration is made for each pair of base class and subclass.
        polyBaseSerializers.forEach { (baseClass, classMap) ->
            classMap.forEach { (actualClass, serializer) ->
                collector.polymorphic(
                    baseClass as KClass<Any>,
                    actualClass as KClass<Any>,
                    serializer as KSerializer<Any>
                )
            }
        }

        polyBaseDefaultProviders.forEach { (baseClass, provider) ->
            collector.polymorphicDefaultSerializer(
                baseClass as KClass<Any>,
                provider as (Any) -> SerializationStrategy<Any>?
            )
        }
        namedDefaultProviders.forEach { (baseClass, provider) ->
            collector.polymorphicDefaultDeserializer(
                baseClass as KClass<Any>,
                provider as (className: String?) -> DeserializationStrategy<Any>?
            )
        }
    }
}
