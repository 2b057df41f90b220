package de.torledex.planetwild.store

import de.torledex.planetwild.store.model.attribution.NameAttributionType
import driver.Binder

/**
 * Differs from the update binder's layout: bio sits at slot 4, which pushes attribution to 5 and
 * isPublic to 6.
 */
class ProfileInsertBinder(
  private val database: PlanetWildDatabase,
  private val attributionType: NameAttributionType?,
  private val name: String,
  private val url: String,
  private val handle: String,
  private val avatarUrl: String,
  private val bio: String,
  private val title: String,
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
    binder.bindString(4, bio)
    // A null attributionType binds NULL. A non-String adapter result fails the cast.
    binder.bindString(5, attributionType?.let { database.adapter.nameAttributionTypeAdapter.encode(it) as String })
    binder.bindBoolean(6, isPublic)
    binder.bindString(7, createdAt.toString())
    binder.bindString(8, title)
    binder.bindString(9, link)
  }
}
