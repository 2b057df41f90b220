package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

/**
 * Serializes values with a [JsonAdapter] into JSON request bodies.
 */
internal class JsonRequestBodyConverter<T> internal constructor(
  val adapter: JsonAdapter<T>
) : Converter<T, RequestBody> {

  override fun convert(value: T): RequestBody {
    val buffer = Buffer()
    adapter.toJson(JsonWriter.of(buffer), value)
    // Reads all size buffered bytes, so the body holds exactly what the adapter wrote.
    val content = buffer.readByteString(buffer.size)
    return content.toRequestBody(MEDIA_TYPE)
  }

  companion object {

    /**
     * UTF-8 is declared in the content type.
     */
    val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
  }
}
