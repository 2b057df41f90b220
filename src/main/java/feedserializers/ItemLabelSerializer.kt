/*
 * Decodes feed item labels, mapping any unrecognised name to ItemLabel.Unknown.
 */
package feedserializers

import de.torledex.planetwild.model.feed.ItemLabel
import serializers.FallbackEnumSerializer

object ItemLabelSerializer : FallbackEnumSerializer<ItemLabel>("de.torledex.planetwild.model.feed.ItemLabel", ItemLabel.entries, ItemLabel.Unknown)
