/*
 * Builds one Room database for HistorySearchModel rows on first use and returns that same instance
 * from getInstance.
 */
package com.jalberia.eyb.feature.search.persistence

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

@Database(entities = [HistorySearchModel::class], version = 1)
abstract class HistorySearchDatabase : RoomDatabase() {

    abstract fun HistorySearchDao(): HistorySearchDao

    companion object {

        /**
         * Volatile, so a thread that reads it outside the lock sees a fully published instance.
         */
        @Volatile private var INSTANCE: HistorySearchDatabase? = null

        fun getInstance(context: Context): HistorySearchDatabase =
                INSTANCE ?: synchronized(this) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from building two databases.
                    INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
                }

        /**
         * Passes the application context, so the cached instance does not keep the caller's
         * context.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context.applicationContext,
                        HistorySearchDatabase::class.java, "Sample.db")
                        .build()
    }
}
