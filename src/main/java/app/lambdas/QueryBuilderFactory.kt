/*
 * Creates a new ParameterBuilder on each call, sized for eight expected items.
 */
package app.lambdas

object QueryBuilderFactory {

    fun createBuilder(): ParameterBuilder {
        return ParameterBuilder(expectedItems = 8)
    }

}
