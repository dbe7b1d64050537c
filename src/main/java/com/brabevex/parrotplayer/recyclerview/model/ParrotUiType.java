/*
 * Defines the distinct integer codes that list item models report as their view type, as Track
 * does through getItemViewType. SOURCE retention keeps the annotation out of class files, while
 * callers still compile in the constant values.
 */
package com.brabevex.parrotplayer.recyclerview.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ParrotUiType {

    /**
     * Codes run from 0 through 20 with no gaps.
     */
    int LOCAL_VIDEO = 0;
    int VIDEO_DIR = 1;
    int SUBTITLE = 2;
    int WORD_HISTORY = 3;
    int YOUTUBE_INPUT = 4;
    int YOUTUBE_VIDEO = 5;
    int LOCAL_VIDEO_INPUT = 6;
    int SUBTITLE_TRACK = 7;
    int YOUTUBE_ADMIN_VIDEO = 8;
    int LOGIN_AND_CONNECT_YOUTUBE = 9;
    int LOADMORE = 10;
    int BOOKMARK_VIDEO_LIST = 11;
    int YOUTUBE_VIDEO_SMALL = 12;
    int LOCAL_VIDEO_SMALL = 13;
    int TWO_YOUTUBE_VIDEO = 14;
    int READER_SUBTITLE = 15;
    int READER_THUMB = 16;
    int TWO_LOCAL_VIDEO = 17;
    int POST = 18;
    int COMMENT = 19;
    int DIVIDER_START_COMMENT = 20;


}
