/*
 * Declares the Room database over the word, subtitle and video history tables and hands out one
 * shared instance. getDatabase builds it lazily under a lock and registers three migrations, each
 * running one SQL statement, to take the schema step by step from version 1 to 4. Each migration
 * records an SQL failure to Crashlytics instead of throwing it.
 */
package com.brabevex.parrotplayer.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.database.dao.SubtitleDao
import com.brabevex.parrotplayer.database.dao.WordDao
import com.brabevex.parrotplayer.database.dao.YoutubeVideoDao
import com.brabevex.parrotplayer.database.entity.SubtitleEntry
import com.brabevex.parrotplayer.database.entity.VideoEntry
import com.brabevex.parrotplayer.database.entity.WordEntry
import android.database.SQLException

@Database(
    entities = [
        WordEntry::class,
        SubtitleEntry::class,
        VideoEntry::class
    ],
    version = 4,
    exportSchema = false
)
abstract class ParrotRoomDatabase : RoomDatabase() {
    abstract val subtitleDao: SubtitleDao
    abstract val youtubeVideoHistoryDao: YoutubeVideoDao
    abstract val wordDao: WordDao

    companion object {
        @Volatile
        private var INSTANCE: ParrotRoomDatabase? = null

        fun getDatabase(context: Context): ParrotRoomDatabase {
            // INSTANCE is volatile and checked again inside the lock, so two threads calling at
            // once build only one database. The application context is used so the shared instance
            // does not hold an activity.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ParrotRoomDatabase::class.java,
                    "parrot_database"
                ).apply {
                    // Room runs a registered migration when one covers the step. The destructive
                    // fallback, which drops and recreates the tables, applies only to steps
                    // without one.
                    fallbackToDestructiveMigration() 
                    addMigrations(migration1To2(), migration2To3(), migration3To4())
                }.build()
                    .also { INSTANCE = it }
            }
        }

        /**
         * Existing rows get an empty language_code from the default, which a NOT NULL column added
         * to a filled table needs.
         */
        fun migration1To2(): Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE word_table ADD COLUMN language_code TEXT NOT NULL DEFAULT ''")
                } catch (e: SQLException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        fun migration2To3(): Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // IF NOT EXISTS lets this statement succeed when the table is already present.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS youtube_video_history (vid TEXT NOT NULL, title TEXT NOT NULL, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, PRIMARY KEY(vid))"
                    )
                } catch (e: SQLException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        fun migration3To4(): Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE youtube_video_history ADD COLUMN duration TEXT NOT NULL DEFAULT ''")
                } catch (e: SQLException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

    }
}
