/*
 * Holds the attributes of one caption track element and also serves as a list row that reports the
 * subtitle-track view type.
 */
package com.brabevex.parrotplayer.network.model;

import com.brabevex.parrotplayer.recyclerview.model.ParrotUiType;
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Transient;

@Element(name = "track")
public class Track implements ParrotViewHolderItemType {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String name;
    @Attribute(name = "lang_code", required = false)
    public String languageCode;
    /**
     * Being a primitive, this stays false when the lang_default attribute is absent.
     */
    @Attribute(name = "lang_default", required = false)
    public boolean languageDefault;
    @Attribute(name = "lang_original", required = false)
    public String languageOriginal;
    @Attribute(name = "lang_translated", required = false)
    public String languageTranslated;

    /**
     * Transient keeps this UI selection flag out of XML mapping, so every parsed track starts
     * unselected.
     */
    @Transient
    public Boolean isSelected = false;

    @Override
    public int getItemViewType() {
        return ParrotUiType.SUBTITLE_TRACK;
    }
}
