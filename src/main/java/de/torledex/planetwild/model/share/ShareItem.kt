/*
 * Entries of a share menu: Copy and Copied, several apps, and More.
 */
package de.torledex.planetwild.model.share

enum class ShareItem {
    Copy,
    Copied,
    InstagramStories,
    InstagramDirect,
    Whatsapp,
    Messenger,
    Messages,
    Twitter,
    Facebook,
    More,
    ;
}
