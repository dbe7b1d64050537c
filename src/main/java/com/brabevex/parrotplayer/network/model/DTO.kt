/*
 * Declares no members, so it only serves as a marker type.
 */
package com.brabevex.parrotplayer.network.model

interface DTO
