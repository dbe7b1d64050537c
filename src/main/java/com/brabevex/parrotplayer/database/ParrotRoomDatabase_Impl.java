package com.brabevex.parrotplayer.database;

import androidx.room.i_2;
import androidx.room.l;
import androidx.room.o;

import com.brabevex.parrotplayer.database.dao.LocalBookmarkDao_Impl;
import com.brabevex.parrotplayer.database.dao.SubtitleDao;
import com.brabevex.parrotplayer.database.dao.WordDao;
import com.brabevex.parrotplayer.database.dao.WordDao_Impl;
import com.brabevex.parrotplayer.database.dao.YoutubeVideoDao;
import com.brabevex.parrotplayer.database.dao.YoutubeVideoDao_Impl;

import d.r.a.b;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds one lazily created instance of each DAO. The volatile fields support the double-checked
 * locking in the getters below.
 */
public final class ParrotRoomDatabase_Impl extends ParrotRoomDatabase {
    private volatile YoutubeVideoDao youtubeVideoHistoryDao;
    private volatile WordDao wordDao;
    private volatile SubtitleDao localBookmarkDao;

    @Override
    protected i_2 e() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These table names are the three tables created in a(db) below. A new table has to be
        // added to both lists.
        return new i_2(this, shadowTablesMap, viewTables, "word_table", "local_bookmark_video_table", "youtube_video_history");
    }

    @Override
    protected d.r.a.c_2 f(androidx.room.c_2 configuration) {
        o openHelper = new o(configuration, new o.a(4) {
            @Override
            public void a(b db) {
                // All three tables use a TEXT primary key, so the DAOs' INSERT OR REPLACE
                // overwrites any existing row with the same key.
                db.u("CREATE TABLE IF NOT EXISTS `word_table` (`word` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `count` INTEGER NOT NULL, `language_code` TEXT NOT NULL, PRIMARY KEY(`word`))");
                db.u("CREATE TABLE IF NOT EXISTS `local_bookmark_video_table` (`video_path` TEXT NOT NULL, `subtitle_path` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`video_path`))");
                db.u("CREATE TABLE IF NOT EXISTS `youtube_video_history` (`vid` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`vid`))");
                db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first string passed after the delegate at the end
                // of the constructor call.
                db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a233dee1d60330ade085bd8c8a236d83')");
            }

            @Override
            public void b(b db) {
                // Drops all three tables, then runs b(db) on every entry of h in list order. When
                // h is null, no entries run.
                db.u("DROP TABLE IF EXISTS `word_table`");
                db.u("DROP TABLE IF EXISTS `local_bookmark_video_table`");
                db.u("DROP TABLE IF EXISTS `youtube_video_history`");
                if (ParrotRoomDatabase_Impl.this.h != null) {
                    int size = ParrotRoomDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((l.b) ParrotRoomDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void c(b db) {
                if (ParrotRoomDatabase_Impl.this.h != null) {
                    int size = ParrotRoomDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((l.b) ParrotRoomDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(b db) {
                // a_4 is assigned before q(db) and the callbacks run, so all of them see it
                // already set to this db.
                ParrotRoomDatabase_Impl.this.a_4 = db;
                ParrotRoomDatabase_Impl.this.q(db);
                if (ParrotRoomDatabase_Impl.this.h != null) {
                    int size = ParrotRoomDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((l.b) ParrotRoomDatabase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void f(b db) {
                androidx.room.y.c_2.a(db);
            }

            @Override
            protected o.b g(b db) {
                // Each expected table is rebuilt column by column and compared with what e_2.a
                // reads from db. The first mismatch returns false with both descriptions, and
                // later tables are not checked. Each map's capacity equals its table's column
                // count.
                HashMap<String, androidx.room.y.e_2.a> hashMap = new HashMap<>(5);
                // The fourth argument is 1 only for the column declared PRIMARY KEY in the create
                // statement above, and 0 for the rest.
                hashMap.put("word", new androidx.room.y.e_2.a("word", "TEXT", true, 1, null, 1));
                hashMap.put("created_at", new androidx.room.y.e_2.a("created_at", "INTEGER", true, 0, null, 1));
                hashMap.put("updated_at", new androidx.room.y.e_2.a("updated_at", "INTEGER", true, 0, null, 1));
                hashMap.put("count", new androidx.room.y.e_2.a("count", "INTEGER", true, 0, null, 1));
                hashMap.put("language_code", new androidx.room.y.e_2.a("language_code", "TEXT", true, 0, null, 1));
                androidx.room.y.e_2 expectedWord = new androidx.room.y.e_2("word_table", hashMap, new HashSet<>(0), new HashSet<>(0));
                androidx.room.y.e_2 oldWord = androidx.room.y.e_2.a(db, "word_table");
                if (!expectedWord.equals(oldWord)) {
                    return new o.b(false, "word_table(com.brabevex.parrotplayer.database.entity.WordEntity).\n Expected:\n" + expectedWord + "\n Found:\n" + oldWord);
                }
                HashMap<String, androidx.room.y.e_2.a> hashMap2 = new HashMap<>(3);
                hashMap2.put("video_path", new androidx.room.y.e_2.a("video_path", "TEXT", true, 1, null, 1));
                hashMap2.put("subtitle_path", new androidx.room.y.e_2.a("subtitle_path", "TEXT", true, 0, null, 1));
                hashMap2.put("created_at", new androidx.room.y.e_2.a("created_at", "INTEGER", true, 0, null, 1));
                androidx.room.y.e_2 expectedLocalBookmarkVideo = new androidx.room.y.e_2("local_bookmark_video_table", hashMap2, new HashSet<>(0), new HashSet<>(0));
                androidx.room.y.e_2 oldLocalBookmarkVideo = androidx.room.y.e_2.a(db, "local_bookmark_video_table");
                if (!expectedLocalBookmarkVideo.equals(oldLocalBookmarkVideo)) {
                    return new o.b(false, "local_bookmark_video_table(com.brabevex.parrotplayer.database.entity.LocalBookmarkVideoEntity).\n Expected:\n" + expectedLocalBookmarkVideo + "\n Found:\n" + oldLocalBookmarkVideo);
                }
                HashMap<String, androidx.room.y.e_2.a> hashMap3 = new HashMap<>(5);
                hashMap3.put("vid", new androidx.room.y.e_2.a("vid", "TEXT", true, 1, null, 1));
                hashMap3.put("title", new androidx.room.y.e_2.a("title", "TEXT", true, 0, null, 1));
                hashMap3.put("duration", new androidx.room.y.e_2.a("duration", "TEXT", true, 0, null, 1));
                hashMap3.put("created_at", new androidx.room.y.e_2.a("created_at", "INTEGER", true, 0, null, 1));
                hashMap3.put("updated_at", new androidx.room.y.e_2.a("updated_at", "INTEGER", true, 0, null, 1));
                androidx.room.y.e_2 expectedYoutubeVideoHistory = new androidx.room.y.e_2("youtube_video_history", hashMap3, new HashSet<>(0), new HashSet<>(0));
                androidx.room.y.e_2 oldYoutubeVideoHistory = androidx.room.y.e_2.a(db, "youtube_video_history");
                if (!expectedYoutubeVideoHistory.equals(oldYoutubeVideoHistory)) {
                    return new o.b(false, "youtube_video_history(com.brabevex.parrotplayer.database.entity.YoutubeVideoHistoryEntity).\n Expected:\n" + expectedYoutubeVideoHistory + "\n Found:\n" + oldYoutubeVideoHistory);
                }
                // Reached only when all three tables matched.
                return new o.b(true, null);
            }

            @Override
            public void e(b db) {}
        }, "a233dee1d60330ade085bd8c8a236d83", "dcee88071929e2588295dd7214ddf37f");
        d.r.a.c_2.b.a builder = d.r.a.c_2.b.a(configuration.b);
        builder.c(configuration.c);
        builder.b(openHelper);
        return configuration.a.a(builder.a());
    }

    /**
     * Returns the SubtitleDao field, built as a LocalBookmarkDao_Impl on the first call.
     */
    @Override
    public SubtitleDao getWordDao() {
        // Fast path without locking. volatile makes an instance published by another thread
        // visible here.
        if (this.localBookmarkDao != null) {
            return this.localBookmarkDao;
        }
        // Rechecked inside the lock, so two threads racing past the first check create only one
        // instance.
        synchronized (this) {
            if (this.localBookmarkDao == null) {
                this.localBookmarkDao = new LocalBookmarkDao_Impl(this);
            }
        }
        return this.localBookmarkDao;
    }

    /**
     * Returns the WordDao, built as a WordDao_Impl on the first call, using the same locking as
     * above.
     */
    @Override
    public WordDao getPlaylistDao() {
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
