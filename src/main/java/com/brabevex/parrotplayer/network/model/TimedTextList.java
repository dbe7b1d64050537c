/*
 * Collects a transcript document's inline text elements as Text objects, skipping other children.
 */
package com.brabevex.parrotplayer.network.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "transcript", strict = false)
public class TimedTextList
{
    @ElementList(inline = true, name = "text")
    public List<Text> timedTextList;
}
