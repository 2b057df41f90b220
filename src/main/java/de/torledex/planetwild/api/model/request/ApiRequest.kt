package de.torledex.planetwild.api.model.request

/**
 * Marks a body that a request carries.
 */
interface ApiRequest
