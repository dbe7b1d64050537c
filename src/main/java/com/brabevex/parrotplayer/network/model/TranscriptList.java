package com.brabevex.parrotplayer.network.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "transcript_list", strict = false)
public class TranscriptList
{
    /**
     * track elements sit directly under transcript_list; strict = false skips other children.
     */
    @ElementList(inline = true, name = "track")
    public List<Track> tracks;

}
