/*
 * Turns one header parameter into name=value text, with the value rendered according to the
 * encoding fixed at construction; being a function type, an instance can be passed wherever a
 * HeaderParam-to-text mapping is expected.
 */
package app.http

import app.lambdas.HeaderParam
import app.lambdas.encodeQuotedHeaderValue
import app.lambdas.encodeURLParameter
import app.lambdas.needsQuotes
import io.ktor.http.auth.HeaderValueEncoding

class HeaderParamEncoder(val pairType: AppModuleProvider.AppModule, val encoding: HeaderValueEncoding) :
  (HeaderParam) -> CharSequence {
  override fun invoke(it: HeaderParam): CharSequence {
    return buildString {
      append(it.name)
      append('=')
      pairType.run {
        // The when covers every HeaderValueEncoding constant, so it needs no else branch.
        append(when (encoding) {
          HeaderValueEncoding.QUOTED_WHEN_REQUIRED -> {
            if (it.value.needsQuotes()) it.value.encodeQuotedHeaderValue()
            else it.value
          }
          HeaderValueEncoding.QUOTED_ALWAYS -> it.value.encodeQuotedHeaderValue()
          HeaderValueEncoding.URI_ENCODE -> it.value.encodeURLParameter(spaceToPlus = false)
        })
      }
    }
  }

}
