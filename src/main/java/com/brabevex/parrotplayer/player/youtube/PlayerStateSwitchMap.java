package com.brabevex.parrotplayer.player.youtube;

import e.e.a.i.a.d_2;

// Maps player state ordinals to switch case indices.
public final class PlayerStateSwitchMap {
    /**
     * Indexed by d_2 ordinal; states not listed here stay 0 and match no case.
     */
    public static final int[] SWITCH_MAP_BUFFERING_ENDED = new int[d_2.values().length];
    public static final int[] SWITCH_MAP_ALL_STATES;

    static {
        d_2 buffering = d_2.BUFFERING;
        SWITCH_MAP_BUFFERING_ENDED[buffering.ordinal()] = 1;
        d_2 ended = d_2.ENDED;
        SWITCH_MAP_BUFFERING_ENDED[ended.ordinal()] = 2;
        // Ordinals are read at class init, so reordering the d_2 constants keeps these mappings
        // valid.
        SWITCH_MAP_ALL_STATES = new int[d_2.values().length];
        SWITCH_MAP_ALL_STATES[d_2.PLAYING.ordinal()] = 1;
        SWITCH_MAP_ALL_STATES[d_2.VIDEO_CUED.ordinal()] = 2;
        SWITCH_MAP_ALL_STATES[ended.ordinal()] = 3;
        SWITCH_MAP_ALL_STATES[d_2.PAUSED.ordinal()] = 4;
        SWITCH_MAP_ALL_STATES[d_2.UNSTARTED.ordinal()] = 5;
        SWITCH_MAP_ALL_STATES[buffering.ordinal()] = 6;
    }
}
