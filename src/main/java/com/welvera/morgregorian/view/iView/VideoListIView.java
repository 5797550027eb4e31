/*
 * View contract that receives a list of VideoListModel items to display.
 */
package com.welvera.morgregorian.view.iView;

import com.welvera.morgregorian.models.VideoListModel;

import java.util.List;

public interface VideoListIView {
    void setRecyclerView(List<VideoListModel> videoListModels);
}
