package com.brabevex.parrotplayer.pollitem;

// Maps vote state ordinals to switch case indices.
public final class VoteStateSwitchMap {
    /**
     * Indexed by VoteState ordinal; an unlisted state stays 0 and matches no case.
     */
    public static final int[] SWITCH_MAP_VOTE_STATE = new int[Poll.VoteState.values().length];

    static {
        SWITCH_MAP_VOTE_STATE[Poll.VoteState.UnVoted.ordinal()] = 1;
        SWITCH_MAP_VOTE_STATE[Poll.VoteState.Expired.ordinal()] = 2;
        SWITCH_MAP_VOTE_STATE[Poll.VoteState.Voted.ordinal()] = 3;
    }
}
