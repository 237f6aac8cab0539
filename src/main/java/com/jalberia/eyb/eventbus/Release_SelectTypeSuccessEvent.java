/*
 * Carries the chosen category's id and name as public fields set by the constructor.
 */
package com.jalberia.eyb.eventbus;

/**
 * 发布时选择藏品分类成功
 */
public class Release_SelectTypeSuccessEvent {

    public int type_id;
    public String type_name;

    public Release_SelectTypeSuccessEvent(int type_id, String type_name) {
        this.type_id = type_id;
        this.type_name = type_name;
    }
}
