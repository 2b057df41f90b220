package metrics

import android.os.Bundle
import com.rudderstack.android.ruddermetricsreporterandroid.internal.DefaultReservoir
import com.rudderstack.android.ruddermetricsreporterandroid.metrics.MetricModel
import com.rudderstack.android.ruddermetricsreporterandroid.metrics.MetricType
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import k6.Q_2
import k6.e0_2
import k6.n0
import k6.o0_2
import k6.r_2
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Holds two values whose meaning depends on the constructor: a metric reservoir with its enabled
 * flag, a messaging client with a request bundle, a byte stream with its data writer, or a
 * serializer factory with its per-class cache.
 */
class MetricRecorder : o0_2<Any>, V2.a_2<Any?, Any?> {
    /**
     * Each method casts these fields to the types one constructor stores, so calling it on an
     * instance built by another constructor throws ClassCastException.
     */
    val first: Any?
    val second: Any?

    constructor(client: z2.c_2, bundle: Bundle) {
        first = client
        second = bundle
    }

    /** Stores a counter value for this metric in the reservoir, if recording is enabled. */
    fun G3.a_2.recordCounter(
        value: Long,
        attributes: Map<String, String>,
    ) {
        // Only for the reservoir constructor. When the flag is false the value is dropped, not
        // kept for later.
        if (!(second as AtomicBoolean).get()) return

        val model = MetricModel(this.c as String, MetricType.COUNTER, value, attributes)
        (first as DefaultReservoir).c(model)
    }

    /**
     * A failed task, or a bundle without the messenger key, is returned unchanged.
     */
    override fun b(task: V2.g_2<Any?>): Any? {
        val client = first as z2.c_2
        if (task.l()) {
            val bundle = task.h() as Bundle?
            // Results from the messenger are sent through the client again.
            if (bundle != null && bundle.containsKey("google.messenger")) {
                return client.a(second as Bundle?).m(z2.u_2.c, z2.s_2.a)
            }
        }
        return task
    }

    override fun c(kClass: KClass<Any>, types: ArrayList<KType>): Result<g6.c_2<Any>?> {
        // The SoftReference may be cleared under memory pressure. The entry is checked again
        // inside the lock so two threads never install different entries.
        val holder = (second as r_2<*>).get(kClass.java) as e0_2<Any?>
        var entry = holder.a.get()
        if (entry == null) {
            synchronized(holder) {
                entry = holder.a.get()
                if (entry == null) {
                    entry = n0<Any>()
                    holder.a = SoftReference(entry)
                }
            }
        }
        val cacheEntry = entry as n0<Any>
        val wrappedTypes = types.map { Q_2(it) }
        // Failures are cached as well, so the factory runs once per type list.
        val cached = cacheEntry.a.getOrPut(wrappedTypes) {
            // A factory exception becomes a failed Result rather than propagating.
            runCatching { (first as (KClass<Any>, List<KType>) -> g6.c_2<Any>?).invoke(kClass, types) }
        }
        return cached
    }

    constructor(reservoir: DefaultReservoir, enabled: Boolean) {
        first = reservoir
        second = AtomicBoolean(enabled)
    }

    constructor() {
        // Starts at 512 bytes and grows as more data is written.
        val stream = ByteArrayOutputStream(512)
        first = stream
        // The writer targets the stream, so everything it writes ends up in first.
        second = DataOutputStream(stream)
    }

    constructor(factory: (KClass<Any>, List<KType>) -> g6.c_2<Any>?) {
        first = factory
        second = r_2<Any?>()
    }
}
