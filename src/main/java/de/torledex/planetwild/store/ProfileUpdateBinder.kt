package de.torledex.planetwild.store

import de.torledex.planetwild.store.model.attribution.NameAttributionType
import driver.Binder

/**
 * Binds the profile UPDATE parameters. The slot order differs from the constructor order, so each
 * index must match its placeholder in the SQL.
 */
class ProfileUpdateBinder(
  private val database: PlanetWildDatabase,
  private val attributionType: NameAttributionType?,
  private val name: String,
  private val url: String,
  private val handle: String,
  private val avatarUrl: String,
  private val title: String,
  private val description: String,
  private val link: String,
  private val createdAt: kotlinx.datetime.Instant,
  private val isPublic: Boolean,
) : (Binder) -> Unit {
  override fun invoke(
    binder: Binder,
  ) {
    binder.bindString(0, name)
    binder.bindString(1, url)
    binder.bindString(2, handle)
    binder.bindString(3, avatarUrl)
    // A null attributionType binds SQL NULL. Otherwise the adapter's encoded value is cast to
    // String, and a non-String result throws.
    binder.bindString(4, attributionType?.let { database.adapter.nameAttributionTypeAdapter.encode(it) as String })
    binder.bindBoolean(5, isPublic)
    // createdAt is stored as its toString text.
    binder.bindString(6, createdAt.toString())
    binder.bindString(7, title)
    binder.bindString(8, description)
    binder.bindString(9, link)
  }
}
