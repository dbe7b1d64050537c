package com.brabevex.parrotplayer.settings.opensourcelicense

/**
 * One row of the license list. url is the page opened when the row is tapped.
 */
data class OpensourceLicense(
  val opensourceName: String,
  val copyright: String,
  val license: String,
  val url: String
)
