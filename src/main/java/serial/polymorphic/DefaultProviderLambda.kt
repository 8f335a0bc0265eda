/*
 * Provider function that ignores the type-argument serializers it gets and returns
 * defaultSerializer, which is null.
 */
package serial.polymorphic

import kotlinx.serialization.KSerializer

class DefaultProviderLambda : (List<KSerializer<*>>) -> KSerializer<Any>? {
    override fun invoke(it: List<KSerializer<*>>): KSerializer<Any>? {
        return defaultSerializer
    }

    val defaultSerializer: KSerializer<Any>? = null
}
