/*
 * Holds two paging counts: total results and results per page, both non-nullable Ints.
 */
package com.brabevex.parrotplayer.network.model

data class PageInfo(
    val totalResults: Int,
    val resultsPerPage: Int
)
