/*
 * Row type for search history: it holds one stored search string, keys, which is the non-null
 * primary key, so each distinct string is kept only once.
 */
package com.jalberia.eyb.feature.search.persistence;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class HistorySearchModel {
    @PrimaryKey
    @NonNull
    private String keys;

    public String getKeys() {
        return keys;
    }

    public HistorySearchModel(@NonNull String keys) {
        this.keys = keys;
    }
}
