package com.brabevex.parrotplayer;

// Attribute resource id arrays.
public final class AttrIds {
    /**
     * Each array is kept in ascending numeric order, and menuViewAttrs and parrotChipAttrs share
     * one id.
     */
    public static final int[] menuViewAttrs = {16842926, 16843033, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            16843087, 2130903178, 2130903753, 2130903773, 2130903774, 2130903815, 2130903816, 2130903825, 2130903826,
            2130903827, 2130903830, 2130903875, 2130903876, 2130903890};
    public static final int[] parrotChipAttrs = {16843087, 2130903320};
    public static final int[] subPlayerControlViewAttrs = {2130903829};
}
