/*
 * Sets up the Room database behind three tables, word_table, local_bookmark_video_table and
 * youtube_video_history, at schema version 4. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops, validates and opens that schema, and hands it to the configured SQLite
 * open-helper factory. createInvalidationTracker registers the same three table names, so
 * observers are told when those tables change. Each DAO getter builds its implementation once,
 * lazily, under a lock on this instance, and passes this database to it. clearAllTables empties
 * all three tables in one transaction and refuses to run on the main thread.
 */
package com.brabevex.parrotplayer.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.brabevex.parrotplayer.database.dao.SubtitleDao_Impl;
import com.brabevex.parrotplayer.database.dao.SubtitleDao;
import com.brabevex.parrotplayer.database.dao.WordDao;
import com.brabevex.parrotplayer.database.dao.WordDao_Impl;
import com.brabevex.parrotplayer.database.dao.YoutubeVideoDao;
import com.brabevex.parrotplayer.database.dao.YoutubeVideoDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ParrotRoomDatabase_Impl extends ParrotRoomDatabase {
    /**
     * Cached DAO instances. They are volatile so that the unlocked null check in each getter sees
     * an instance that another thread fully published under the lock.
     */
    private volatile YoutubeVideoDao youtubeVideoHistoryDao;
    private volatile WordDao wordDao;
    private volatile SubtitleDao subtitleDao;

    @Override
    public void clearAllTables() {
        // This check comes before the writable database is fetched, so a main-thread call stops
        // before any work is done.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // The three deletes share one transaction. If one throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back, so either all three tables are emptied or none
        // is.
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `word_table`");
            db.execSQL("DELETE FROM `local_bookmark_video_table`");
            db.execSQL("DELETE FROM `youtube_video_history`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, so the transaction that beginTransaction opened is
            // always closed.
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The
        // tracker therefore watches only the three named tables.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "word_table", "local_bookmark_video_table", "youtube_video_history");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The number given to the delegate is the schema version. A file stored under another
        // version is migrated, or, where the configuration allows it, rebuilt through
        // dropAllTables and createAllTables.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names, types, NOT NULL flags and primary keys here must match the
                // TableInfo entries in onValidateSchema, or validation fails the next time the
                // file is opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS `word_table` (`word` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `count` INTEGER NOT NULL, `language_code` TEXT NOT NULL, PRIMARY KEY(`word`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_bookmark_video_table` (`video_path` TEXT NOT NULL, `subtitle_path` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`video_path`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `youtube_video_history` (`vid` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`vid`))");
                // room_master_table keeps a single row, id 42, holding the identity hash that is
                // passed to RoomOpenHelper below. INSERT OR REPLACE keeps it to that one row when
                // it is written again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a233dee1d60330ade085bd8c8a236d83')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops all three tables, then runs onDestructiveMigration(db) on every callback in list
                // order. When mCallbacks is null, none run.
                db.execSQL("DROP TABLE IF EXISTS `word_table`");
                db.execSQL("DROP TABLE IF EXISTS `local_bookmark_video_table`");
                db.execSQL("DROP TABLE IF EXISTS `youtube_video_history`");
                if (ParrotRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = ParrotRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ParrotRoomDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Runs the registered callbacks only for a newly created file. A null mCallbacks
                // list means none run.
                if (ParrotRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = ParrotRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ParrotRoomDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before the tracker and the callbacks run, so all of them see it
                // already set to this db.
                ParrotRoomDatabase_Impl.this.mDatabase = db;
                ParrotRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ParrotRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = ParrotRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ParrotRoomDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS content-sync triggers before any migration step. This schema
                // declares no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each expected table is rebuilt column by column and compared with what TableInfo.read
                // reads from db. The first mismatch returns false with both descriptions, and
                // later tables are not checked. Each map's capacity equals its table's column
                // count.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(5);
                // In each Column, the third argument marks the column NOT NULL and the fourth is
                // its primary-key position (1 for the key, 0 for the rest), with no default value.
                // So word is the only key of word_table.
                hashMap.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, 1));
                hashMap.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                hashMap.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected for this
                // table.
                TableInfo expectedWord = new TableInfo("word_table", hashMap, new HashSet<>(0), new HashSet<>(0));
                TableInfo oldWord = TableInfo.read(db, "word_table");
                if (!expectedWord.equals(oldWord)) {
                    // The failure message names the entity class mapped to the table and prints
                    // the expected and found descriptions one after the other, for diagnosis.
                    return new RoomOpenHelper.ValidationResult(false, "word_table(com.brabevex.parrotplayer.database.entity.WordEntity).\n Expected:\n" + expectedWord + "\n Found:\n" + oldWord);
                }
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(3);
                hashMap2.put("video_path", new TableInfo.Column("video_path", "TEXT", true, 1, null, 1));
                hashMap2.put("subtitle_path", new TableInfo.Column("subtitle_path", "TEXT", true, 0, null, 1));
                hashMap2.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                TableInfo expectedLocalBookmarkVideo = new TableInfo("local_bookmark_video_table", hashMap2, new HashSet<>(0), new HashSet<>(0));
                TableInfo oldLocalBookmarkVideo = TableInfo.read(db, "local_bookmark_video_table");
                if (!expectedLocalBookmarkVideo.equals(oldLocalBookmarkVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_bookmark_video_table(com.brabevex.parrotplayer.database.entity.LocalBookmarkVideoEntity).\n Expected:\n" + expectedLocalBookmarkVideo + "\n Found:\n" + oldLocalBookmarkVideo);
                }
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(5);
                hashMap3.put("vid", new TableInfo.Column("vid", "TEXT", true, 1, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap3.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
                hashMap3.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap3.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                TableInfo expectedYoutubeVideoHistory = new TableInfo("youtube_video_history", hashMap3, new HashSet<>(0), new HashSet<>(0));
                TableInfo oldYoutubeVideoHistory = TableInfo.read(db, "youtube_video_history");
                if (!expectedYoutubeVideoHistory.equals(oldYoutubeVideoHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "youtube_video_history(com.brabevex.parrotplayer.database.entity.YoutubeVideoHistoryEntity).\n Expected:\n" + expectedYoutubeVideoHistory + "\n Found:\n" + oldYoutubeVideoHistory);
                }
                // Reached only when all three tables match what is stored in db.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {}
        }, "a233dee1d60330ade085bd8c8a236d83", "dcee88071929e2588295dd7214ddf37f");
        // The outer helper takes its context and file name from the configuration and uses
        // openHelper as its callback, so create, upgrade and open events reach the delegate above.
        // The factory decides which SQLite implementation backs it.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * Returns the SubtitleDao field, built as a SubtitleDao_Impl on the first call.
     */
    @Override
    public SubtitleDao getSubtitleDao() {
        if (this.subtitleDao != null) {
            return this.subtitleDao;
        }
        // Double-checked locking: the lock is taken only while the field is still null. The second
        // check keeps two threads that both saw null from building two instances.
        synchronized (this) {
            if (this.subtitleDao == null) {
                this.subtitleDao = new SubtitleDao_Impl(this);
            }
        }
        return this.subtitleDao;
    }

    @Override
    public WordDao getWordDao() {
        // Same build-once scheme as getSubtitleDao, here producing a WordDao_Impl bound to this
        // database.
        if (this.wordDao != null) {
            return this.wordDao;
        }
        synchronized (this) {
            if (this.wordDao == null) {
                this.wordDao = new WordDao_Impl(this);
            }
        }
        return this.wordDao;
    }

    @Override
    public YoutubeVideoDao getYoutubeVideoHistoryDao() {
        // Same locked, build-once scheme, for the DAO held in youtubeVideoHistoryDao.
        if (this.youtubeVideoHistoryDao != null) {
            return this.youtubeVideoHistoryDao;
        }
        synchronized (this) {
            if (this.youtubeVideoHistoryDao == null) {
                this.youtubeVideoHistoryDao = new YoutubeVideoDao_Impl(this);
            }
        }
        return this.youtubeVideoHistoryDao;
    }
}
