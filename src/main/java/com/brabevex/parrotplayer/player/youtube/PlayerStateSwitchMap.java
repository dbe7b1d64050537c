package com.brabevex.parrotplayer.player.youtube;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

// Maps player state ordinals to switch case indices.
public final class PlayerStateSwitchMap {
    /**
     * Indexed by PlayerState ordinal; states not listed here stay 0 and match no case.
     */
    public static final int[] SWITCH_MAP_BUFFERING_ENDED = new int[PlayerConstants.PlayerState.values().length];
    public static final int[] SWITCH_MAP_ALL_STATES;

    static {
        PlayerConstants.PlayerState buffering = PlayerConstants.PlayerState.BUFFERING;
        SWITCH_MAP_BUFFERING_ENDED[buffering.ordinal()] = 1;
        PlayerConstants.PlayerState ended = PlayerConstants.PlayerState.ENDED;
        SWITCH_MAP_BUFFERING_ENDED[ended.ordinal()] = 2;
        // Ordinals are read at class init, so reordering the PlayerState constants keeps these mappings
        // valid.
        SWITCH_MAP_ALL_STATES = new int[PlayerConstants.PlayerState.values().length];
        SWITCH_MAP_ALL_STATES[PlayerConstants.PlayerState.PLAYING.ordinal()] = 1;
        SWITCH_MAP_ALL_STATES[PlayerConstants.PlayerState.VIDEO_CUED.ordinal()] = 2;
        SWITCH_MAP_ALL_STATES[ended.ordinal()] = 3;
        SWITCH_MAP_ALL_STATES[PlayerConstants.PlayerState.PAUSED.ordinal()] = 4;
        SWITCH_MAP_ALL_STATES[PlayerConstants.PlayerState.UNSTARTED.ordinal()] = 5;
        SWITCH_MAP_ALL_STATES[buffering.ordinal()] = 6;
    }
}
