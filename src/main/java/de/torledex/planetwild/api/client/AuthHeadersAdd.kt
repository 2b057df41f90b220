package de.torledex.planetwild.api.client
