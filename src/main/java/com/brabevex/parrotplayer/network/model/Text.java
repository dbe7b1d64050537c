/*
 * Holds one timed caption line read from XML: optional start and dur attributes plus the element's
 * body text.
 */
package com.brabevex.parrotplayer.network.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element(name = "text")
public class Text {

    @Attribute(required = false)
    public String start;

    @Attribute(required = false)
    public String dur;

    @org.simpleframework.xml.Text(required = false)
    public String text;

    /**
     * Never returns null; an element without body text yields an empty string.
     */
    public String getText() {

        return text == null ? "" : text;
    }
}
