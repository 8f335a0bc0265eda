/*
 * Describes values of a base class as a structure with a "type" element and a "value" element
 * whose serial name embeds that class; a() and toString() also report the same base class.
 */
package app.serialization

import ef.i_2
import ef.j_2
import gf.l1_2
import kotlinx.serialization.descriptors.SerialDescriptor
import ve.i0_2

internal class PolymorphicSerializer<T : Any>(val baseClass: se.c_2<T>) : gf.b_2<T>() {
    var annotations: List<Annotation> = emptyList()

    // The descriptor is built on first access.
    private val lazyDescriptor = i0_2.d(2) {
        ef.b_2(i_2.c("kotlinx.serialization.Polymorphic", ef.c_2.a_2.a, emptyArray<SerialDescriptor>()) { builder: ef.a_2 ->
            ef.a_2.a(builder, "type", l1_2.b)
            ef.a_2.a(builder, "value", i_2.d("kotlinx.serialization.Polymorphic<${baseClass.a()}>", j_2.a_2.a, emptyArray<SerialDescriptor>()))
            // Read when this block runs, so reassigning annotations later leaves an already built
            // descriptor unchanged.
            builder.a = this@PolymorphicSerializer.annotations
        }, baseClass)
    }

    override val descriptor: SerialDescriptor
        get() = lazyDescriptor.value

    override fun a(): se.c_2<T> = baseClass

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: ${baseClass})"
}
