/*
 * Holds a single int id, which stays 0 until setId stores a value.
 */
package com.jalberia.eyb.feature.topicquestion.model;

/**
 * The question just created.
 */
public class QuestionCreateModel {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
