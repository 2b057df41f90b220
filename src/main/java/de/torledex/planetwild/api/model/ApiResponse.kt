package de.torledex.planetwild.api.model

/**
 * Marks a body that an endpoint answers with.
 */
interface ApiResponse
