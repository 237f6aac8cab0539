/*
 * Holds only an int id, which reads 0 until setId stores a value.
 */
package com.jalberia.eyb.feature.topicquestion.model;

/**
 * The topic just created.
 */
public class TopicCreateModel {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
