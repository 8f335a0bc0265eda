/*
 * Member-less class annotation, retained at runtime for reflection.
 */
package app.serialization

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializableMarker
