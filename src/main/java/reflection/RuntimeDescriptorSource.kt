package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.I_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n_2

/**
 * An [I_2] backed by a runtime structure element.
 */
public interface RuntimeDescriptorSource : I_2 {
    /**
     * Every implementer must expose the runtime structure it is backed by.
     */
    public val runtimeStructure: n_2
}
