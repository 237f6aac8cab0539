/*
 * A lazily created holder shared across the process for three lists: categories, home grid images
 * and the popularity ranking. Each list is a plain field that stays null until it is set. Passing
 * null to setmInstance makes the next getInstance build a fresh holder, which drops all three
 * lists at once.
 */
package com.jalberia.eyb.common;

import com.jalberia.eyb.feature.home.model.GridMenuImagesModel;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.feature.type.model.TypeModel;

import java.util.List;

/**
 * 进程内共享的数据：分类列表、首页九宫格图片、人气榜。MainActivity销毁时清空
 */
public class Singletons {

    private static Singletons mInstance;

    /**
     * The setters keep the caller's list by reference, so a change made through one screen's list
     * is seen by every reader.
     */
    private List<TypeModel> typeAlls;
    private List<GridMenuImagesModel> gridMenuImagesModels;
    private List<PopRankListModel> popRankListModels;

    public static Singletons getInstance() {
        if (mInstance == null) {
            mInstance = new Singletons();
        }
        return mInstance;
    }

    public static void setmInstance(Singletons instance) {
        mInstance = instance;
    }

    public List<TypeModel> getTypeAlls() {
        return typeAlls;
    }

    public void setTypeAlls(List<TypeModel> typeAlls) {
        this.typeAlls = typeAlls;
    }

    public List<GridMenuImagesModel> getGridMenuImagesModels() {
        return gridMenuImagesModels;
    }

    public void setGridMenuImagesModels(List<GridMenuImagesModel> gridMenuImagesModels) {
        this.gridMenuImagesModels = gridMenuImagesModels;
    }

    public List<PopRankListModel> getPopRankListModels() {
        return popRankListModels;
    }

    public void setPopRankListModels(List<PopRankListModel> popRankListModels) {
        this.popRankListModels = popRankListModels;
    }
}
