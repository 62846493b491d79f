/*
 * The player's queue and settings: the songs, the queue's size limit, the end of a trial clip
 * in seconds and the stored repeat mode code.
 */
package com.zennefen.media.model;

import com.lanbetix.common.zennefen.net.bean.model.MediaModel;
import java.util.ArrayList;
import java.util.List;

public class MediaEntity {
    private final List<MediaModel> mediaModels = new ArrayList<>();
    public int current_play_count = 200;
    public int endPositionSeconds = 30;
    public int repeatMode = PlayMode.REPEAT_MODE_ALL.getCode();

    public List<MediaModel> getMediaModels() {
        return mediaModels;
    }
}
