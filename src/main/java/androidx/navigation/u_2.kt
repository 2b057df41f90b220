package androidx.navigation

class u_2 {
	@JvmField var b: Boolean = false
	@JvmField var c: Boolean = false
	@JvmField var e: String? = null
	@JvmField var f: Boolean = false
	@JvmField var g: Boolean = false
	@JvmField val a: t_2.a_2
	@JvmField var d: Int

	init {
		val builder = t_2.a_2()
		builder.c = -1
		builder.g = -1
		builder.h = -1
		this.a = builder
		// Builder fields c, g, h and d start at -1, not 0.
		this.d = -1
	}
}
