package com.brabevex.parrotplayer.pollitem;

// Maps vote state ordinals to switch case indices.
public final class VoteStateSwitchMap {
    /**
     * Indexed by PollState ordinal; an unlisted state stays 0 and matches no case.
     */
    public static final int[] SWITCH_MAP_VOTE_STATE = new int[PollItemView.PollState.values().length];

    static {
        SWITCH_MAP_VOTE_STATE[PollItemView.PollState.UnVoted.ordinal()] = 1;
        SWITCH_MAP_VOTE_STATE[PollItemView.PollState.Expired.ordinal()] = 2;
        SWITCH_MAP_VOTE_STATE[PollItemView.PollState.Voted.ordinal()] = 3;
    }
}
