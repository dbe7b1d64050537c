/*
 * Holds one result page: VideoItem entries, page info and next and previous page tokens, all
 * non-null.
 */
package com.brabevex.parrotplayer.network.model

data class PlaylistsModel(
    val kind: String,
    val etag: String,
    val nextPageToken: String,
    val prevPageToken: String,
    val pageInfo: PageInfo,
    val items: List<VideoItem>
)
