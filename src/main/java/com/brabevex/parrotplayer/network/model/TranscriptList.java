package com.brabevex.parrotplayer.network.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "transcript_list", strict = false)
public class TranscriptList
{
    /**
     * track elements sit directly under transcript_list; strict = false skips other children.
     * A video with no captions has none, and the list stays empty.
     */
    @ElementList(inline = true, name = "track", required = false)
    public List<Track> tracks = new ArrayList<>();

}
