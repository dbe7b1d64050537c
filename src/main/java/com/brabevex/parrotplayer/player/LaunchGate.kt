/*
 * Declares an empty marker interface whose only member is a bare companion object.
 */
package com.brabevex.parrotplayer.player

interface LaunchGate {

    companion object
}
