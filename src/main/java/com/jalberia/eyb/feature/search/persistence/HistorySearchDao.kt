package com.jalberia.eyb.feature.search.persistence

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import io.reactivex.Flowable

/**
 * Ordering by keys DESC sorts history by the search text, not by when it ran; Room's single-row
 * Flowable emits nothing while no row matches.
 */
@Dao
interface HistorySearchDao {
    /**
     * Get all the searches from the table.
     *
     */
    @Query("SELECT * FROM HistorySearchModel  ORDER BY keys DESC")
    fun getSearchList(): Flowable<List<HistorySearchModel>>

    /**
     * Get the search with the given keys from the table.
     */
    @Query("SELECT * FROM HistorySearchModel WHERE keys = :keys")
    fun getSearchByKeys(keys: String): Flowable<HistorySearchModel>

    /**
     * Insert a search in the table. If the search already exists, replace it.
     *
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearch(search: HistorySearchModel): Long

    /**
     * Delete all search.
     */
    @Query("DELETE FROM HistorySearchModel")
    fun clearHistorySearch()

    /**
     * Room matches the row to delete by primary key.
     */
    @Delete
    fun deleteSearch(search: HistorySearchModel)
}
