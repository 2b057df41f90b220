/*
 * Builds the app's Coil ImageLoader. It starts from a default builder and sets one of the
 * builder's fields to a lazily created value. It then rebuilds the default request options so that
 * only the transition factory differs from the builder's defaults.
 */
package de.torledex.planetwild.android.di

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.request.DefaultRequestOptions
import transition.ImageTransitions

class CoilImageLoaderFactory(
    val context: Context,
    val callFactory: okhttp3.t_2?,
) : ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader {
        val builder = ImageLoader.Builder(context)
        // Because the value is wrapped in lazy, the provider lambda runs only when the value is
        // first accessed, not here.
        builder.e = lazy(ProviderLambda(this, 6))
        val transitionFactory = ImageTransitions.TransitionFactory(0)
        // Copy the builder's default request options, replacing only the transition factory
        val defaults = builder.b
        val interceptorDispatcher = defaults.a
        val diskCachePolicy = defaults.n
        val networkCachePolicy = defaults.o
        val fetcherDispatcher = defaults.b
        val decoderDispatcher = defaults.c
        val transformationDispatcher = defaults.d
        val precision = defaults.f
        val bitmapConfig = defaults.g
        val allowHardware = defaults.h
        val allowRgb565 = defaults.i
        val placeholder = defaults.j
        val error = defaults.k
        val fallback = defaults.l
        val memoryCachePolicy = defaults.m
        // DefaultRequestOptions takes positional arguments in a different order from the reads
        // above. For example, the disk and network cache policies are read early but passed last.
        // Keep this order when adding or moving a value.
        builder.b = DefaultRequestOptions(
            interceptorDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher,
            transitionFactory, precision, bitmapConfig, allowHardware, allowRgb565, placeholder, error,
            fallback, memoryCachePolicy, diskCachePolicy, networkCachePolicy,
        )
        return builder.build()
    }
}
