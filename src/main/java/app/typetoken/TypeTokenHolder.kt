/*
 * Holds one anonymous a_3<Any> subclass instance, created once and exposed as a static field.
 */
package app.typetoken

object TypeTokenHolder {

    @JvmField
    val typeToken = object : kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<Any>() {}
}
