/*
 * Read-only Set type with a covariant element type that adds no members.
 */
package app.persistent

interface ImmutableSet<out E> : Set<E>
