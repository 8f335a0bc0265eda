/*
 * Serializable voice record holding an id, display name, optional image references and status
 * flags; the enabled, custom, purchased, favorited and new flags are var, so callers can change
 * them in place after decoding.
 */
package net.syravan.controller.data.model.voice

import kotlinx.serialization.Serializable

@Serializable
data class VMAPIVoice constructor(
    val id: String,
    val friendlyName: String,
    var enabled: Boolean,
    var isCustom: Boolean,
    var isPurchased: Boolean = false,
    var favorited: Boolean,
    var isNew: Boolean,
    val bitmapChecksum: String? = null,
    val imageURL: String? = null,
) {
    /**
     * This eight-argument form always fills bitmapChecksum with the fixed literal "1234" instead
     * of the primary constructor's null default.
     */
    constructor(
        id: String,
        friendlyName: String,
        enabled: Boolean,
        isCustom: Boolean,
        isPurchased: Boolean,
        favorited: Boolean,
        isNew: Boolean,
        imageURL: String?
    ) : this(
        id = id,
        friendlyName = friendlyName,
        enabled = enabled,
        isCustom = isCustom,
        isPurchased = isPurchased,
        favorited = favorited,
        isNew = isNew,
        bitmapChecksum = "1234",
        imageURL = imageURL
    )
}
