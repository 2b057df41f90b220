/*
 * Stateless singleton whose only content is the two interfaces it implements.
 */
package de.torledex.planetwild.store

object NoopFunctionC : kotlin.e_2, kotlin.jvm.internal.m_2
