/*
 * Room database over ReactionUnit rows that hands out one shared instance, built on first use from
 * the application context. Callers get their DAOs from that instance.
 */
package ru.belrolia.reader4.data.reaction

import androidx.room.Room
import android.content.Context

import androidx.room.Database
import androidx.room.RoomDatabase

import com.ReactionDao
import com.SearchHistoryDao

@Database(entities = [ReactionUnit::class],
        version = 1,
        exportSchema = false)
abstract class ReactionsDatabase : RoomDatabase() {

    abstract fun reactionDao(): ReactionDao
    abstract fun reactionUnitDao(): SearchHistoryDao?

    companion object {
        private var instance: ReactionsDatabase? = null

        fun getDatabase(context: Context): ReactionsDatabase? {
            if (instance == null) {
                synchronized(ReactionsDatabase::class) {
                    // The application context keeps the database from holding on to an activity.
                    // Destructive migration drops and recreates the tables when the version
                    // changes and no migration is given.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ReactionsDatabase::class.java,
                            "reactions.db")
                            .fallbackToDestructiveMigration()
                            .build() as ReactionsDatabase
                }
            }
            return instance
        }
    }


}
