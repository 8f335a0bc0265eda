package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 *  Names the serializer class to use for the annotated class.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeWith(val with: KClass<out KSerializer<*>> = KSerializer::class)
