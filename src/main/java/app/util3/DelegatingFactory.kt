/*
 * Stores one untyped delegate and reads it differently for each role: a list of path segments for
 * trimming, a snapping object for velocity, a no-argument Constructor for Gson object creation, a
 * context holder for building a ContextFactory, or a DescriptorResolver for class lookup. Each
 * method casts delegate to the type it needs, so only the methods that match the delegate's actual
 * type can succeed, and the others fail on the cast.
 */
package app.util3

import android.content.Context
import android.graphics.Path
import app.common.StringResources
import app.core.Composer
import app.graphics.PathUtils
import app.reflect.model.ClassReference
import app.reflect.resolve.DescriptorResolver
import app.runtime.ContextFactory
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Holds a single delegate whose type depends on which of the implemented roles is used.
 */
class DelegatingFactory @JvmOverloads constructor(var delegate: Any? = ArrayList<Any?>()) :
    androidx.compose.foundation.gestures.snapping.j_2, ObjectConstructor<Any>,
    com.google.android.datatransport.runtime.dagger.internal.b_2<Any> {

    /**
     * Leaves delegate null, so resolveDescriptor throws UninitializedPropertyAccessException until
     * delegate is set.
     */
    constructor(ignored: Int) : this(null)

    fun drawPathSegments(pathSegments: Path?) {
        val segments: ArrayList<*> = this.delegate as ArrayList<*>
        // Walks the segments from last to first and skips null or hidden ones. Start and end are
        // divided by 100 and offset by 360, so start 25 gives 0.25 and offset 90 gives 0.25.
        var index = segments.size - 1

        while (true) {
            if (index < 0) {
                return
            }

            val segment: PathSegment? = segments.get(index) as PathSegment?
            if (segment != null && !segment.hidden) {
                PathUtils.applyTrimPath(
                    pathSegments,
                    segment.start.floatValue() / 100.0f,
                    segment.end.floatValue() / 100.0f,
                    segment.offset.floatValue() / 360.0f
                )
            }
            --index
        }
    }

    override fun a(estimatedPosition: Float, velocity: Float): Float {
        return 0.0f
    }

    override fun b(velocity: Float): Float {
        return (this.delegate as androidx.compose.foundation.gestures.snapping.f).b(velocity)
    }

    override fun construct(): Any {
        val constructor: Constructor<*> = this.delegate as Constructor<*>

        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            // Rethrows with the constructor's own exception as the cause, not the reflection
            // wrapper.
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun get(): Any {
        // Builds a fresh ContextFactory on every call, and nothing is cached.
        val context = (this.delegate as androidx.compose.foundation.gestures.snapping.c_2).c as Context
        val stringResources = StringResources()
        return ContextFactory(context, stringResources, Composer())
    }

    fun resolveDescriptor(classId: ClassReference?): kotlin.reflect.jvm.internal.impl.descriptors.d_2? {
        val resolver = this.delegate as DescriptorResolver?
            ?: throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
        return resolver.resolveClass(classId)
    }
}
