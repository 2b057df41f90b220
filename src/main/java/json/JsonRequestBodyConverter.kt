package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.u_2
import okhttp3.r_2
import okhttp3.v_2
import okio.g_2
import retrofit2.f

/**
 * Serializes values with a [JsonAdapter] into JSON request bodies.
 */
internal class JsonRequestBodyConverter<T> internal constructor(
  val adapter: JsonAdapter<T>
) : f<T, Any> {

  override fun a(value: T): Any {
    val buffer = g_2()
    adapter.e(u_2(buffer), value)
    // Reads all d buffered bytes, so the body holds exactly what the adapter wrote.
    val content = buffer.B0(buffer.d)
    return v_2(MEDIA_TYPE, content)
  }

  companion object {

    /**
     * UTF-8 is declared in the content type.
     */
    val MEDIA_TYPE: r_2 = r_2.a_2.a("application/json; charset=UTF-8")
  }
}
