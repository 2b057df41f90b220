/*
 * Merges several MemberContributor instances into one by calling each in list order for every
 * request. The get methods build a fresh list holding each contributor's results one after
 * another. The add methods hand the caller's result list to each contributor in turn. An empty
 * contributor list makes the get methods return empty lists and the add methods do nothing.
 */
package scope.members

import kotlin.collections.ArrayList
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.name.f

class CompositeContributor(private val contributors: List<MemberContributor>) : MemberContributor {

    override fun getConstructors(thisDescriptor: d_2): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (contributor in this.contributors) {
            // Results are concatenated as they come, so duplicates across contributors are kept.
            result.addAll(contributor.getConstructors(thisDescriptor))
        }
        return result
    }

    override fun addFunctions(thisDescriptor: d_2, name: f, result: ArrayList<Any>) {
        for (contributor in this.contributors) {
            contributor.addFunctions(thisDescriptor, name, result)
        }
    }

    override fun addProperties(thisDescriptor: d_2, name: f, result: ArrayList<Any>) {
        for (contributor in this.contributors) {
            contributor.addProperties(thisDescriptor, name, result)
        }
    }

    override fun addNestedClassifiers(thisDescriptor: d_2, result: ArrayList<Any>) {
        for (contributor in this.contributors) {
            contributor.addNestedClassifiers(thisDescriptor, result)
        }
    }

    override fun getNestedClassifiers(thisDescriptor: d_2): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (contributor in this.contributors) {
            result.addAll(contributor.getNestedClassifiers(thisDescriptor))
        }
        return result
    }

}
