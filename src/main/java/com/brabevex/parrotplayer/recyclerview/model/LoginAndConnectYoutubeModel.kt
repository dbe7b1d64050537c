/*
 * A stateless list item that only reports the login-and-connect-YouTube view type.
 */
package com.brabevex.parrotplayer.recyclerview.model

class LoginAndConnectYoutubeModel : ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.LOGIN_AND_CONNECT_YOUTUBE
}
