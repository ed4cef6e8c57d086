/*
 * Room database that hands out TagEntityDao through one lazily built shared instance. The database
 * lives in memory only and allows queries on the main thread. After destroyInstance, the next
 * getInstance call builds a new, empty database.
 */
package ru.belrolia.reader5.data.tag

import androidx.room.Room
import androidx.room.RoomDatabase

abstract class TagEntityDatabase : RoomDatabase() {
	abstract fun tagDataDao(): TagEntityDao

	companion object {
		private var INSTANCE: TagEntityDatabase? = null

		fun destroyInstance() {
			INSTANCE = null
		}

		fun getInstance(context: android.content.Context): TagEntityDatabase? {
			if (INSTANCE == null) {
				synchronized(TagEntityDatabase::class) {
					INSTANCE = Room.inMemoryDatabaseBuilder(context.applicationContext,
							TagEntityDatabase::class.java)
							.allowMainThreadQueries()
							.fallbackToDestructiveMigration()
							.build()
				}
			}
			return INSTANCE
		}
	}
}
