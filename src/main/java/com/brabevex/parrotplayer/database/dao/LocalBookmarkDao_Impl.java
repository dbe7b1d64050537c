package com.brabevex.parrotplayer.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.a;
import androidx.room.e_2;
import androidx.room.l;
import androidx.room.m;
import androidx.room.p;
import androidx.room.u;
import androidx.room.y.b;
import androidx.room.y.c_2;

import com.brabevex.parrotplayer.database.entity.SubtitleEntry;

import d.r.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.r;
import kotlin.u.d_2;

/**
 * SubtitleDao over local_bookmark_video_table, keyed by video_path. Only insertionAdapter and
 * deleteAdapter are used by the methods below.
 */
public final class LocalBookmarkDao_Impl implements SubtitleDao {
    private final l database;
    private final e_2<SubtitleEntry> insertionAdapter;
    private final u deleteAdapter;

    public LocalBookmarkDao_Impl(l database) {
        this.database = database;
        this.insertionAdapter = new e_2<SubtitleEntry>(database) {
            @Override
            public void g(f_2 statement, SubtitleEntry value) {
                if (value.getVideoPath() == null) {
                    statement.l0(1);
                } else {
                    statement.v(1, value.getVideoPath());
                }
                if (value.getSubtitlePath() == null) {
                    statement.l0(2);
                } else {
                    statement.v(2, value.getSubtitlePath());
                }
                statement.U(3, value.getTimestamp());
            }

            @Override
            public String d() {
                // OR REPLACE means saving an entry for an existing video_path replaces that whole
                // row, including subtitle_path and created_at.
                return "INSERT OR REPLACE INTO `local_bookmark_video_table` (`video_path`,`subtitle_path`,`created_at`) VALUES (?,?,?)";
            }
        };
        new androidx.room.d_2<SubtitleEntry>(database) {
            @Override
            public String d() {
                return "DELETE FROM `local_bookmark_video_table` WHERE `video_path` = ?";
            }
        };
        new androidx.room.d_2<SubtitleEntry>(database) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `local_bookmark_video_table` SET `video_path` = ?,`subtitle_path` = ?,`created_at` = ? WHERE `video_path` = ?";
            }
        };
        this.deleteAdapter = new u(database) {
            @Override
            public String d() {
                return "DELETE FROM local_bookmark_video_table WHERE video_path = ?";
            }
        };
        new u(database) {
            @Override
            public String d() {
                return "DELETE FROM local_bookmark_video_table";
            }
        };
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public Object upsertSubtitle(final String videoPath, final String subtitlePath, d_2<? super r> continuation) {
        return m.c(this.database, new kotlin.w.c.l<d_2<? super r>, Object>() {
            @Override // kotlin.w.c.l
            public Object C(d_2<? super r> transactionContinuation) {
                return SubtitleDao.SubtitleDaoDefaults.upsertSubtitle(LocalBookmarkDao_Impl.this, videoPath, subtitlePath, transactionContinuation);
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public Object insertSubtitle(final SubtitleEntry subtitleEntry, d_2<? super r> continuation) {
        return a.a(this.database, true, new Callable<r>() {
            @Override // java.util.concurrent.Callable
            public r call() throws Exception {
                LocalBookmarkDao_Impl.this.database.c();
                // g() is in finally, so it runs even when h throws. v() is reached only after h
                // returns.
                try {
                    LocalBookmarkDao_Impl.this.insertionAdapter.h(subtitleEntry);
                    LocalBookmarkDao_Impl.this.database.v();
                    return r.a;
                } finally {
                    LocalBookmarkDao_Impl.this.database.g();
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public Object deleteSubtitle(final String videoPath, d_2<? super r> continuation) {
        return a.a(this.database, true, new Callable<r>() {
            @Override // java.util.concurrent.Callable
            public r call() throws Exception {
                // The statement is bound before c() runs. Deleting a video_path that has no row is
                // not an error and changes nothing.
                f_2 acquire = LocalBookmarkDao_Impl.this.deleteAdapter.a();
                String path = videoPath;
                if (path == null) {
                    acquire.l0(1);
                } else {
                    acquire.v(1, path);
                }
                LocalBookmarkDao_Impl.this.database.c();
                try {
                    acquire.x();
                    LocalBookmarkDao_Impl.this.database.v();
                    return r.a;
                } finally {
                    // f(acquire) is in finally, so the statement taken from a() is handed back on
                    // every path, after g().
                    LocalBookmarkDao_Impl.this.database.g();
                    LocalBookmarkDao_Impl.this.deleteAdapter.f(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public List<SubtitleEntry> getSubtitles(String videoPath) {
        p query = p.f("SELECT `local_bookmark_video_table`.`video_path` AS `video_path`, `local_bookmark_video_table`.`subtitle_path` AS `subtitle_path`, `local_bookmark_video_table`.`created_at` AS `created_at` from local_bookmark_video_table WHERE video_path = ? LIMIT 1", 1);
        if (videoPath == null) {
            query.l0(1);
        } else {
            query.v(1, videoPath);
        }
        this.database.b();
        Cursor cursor = c_2.b(this.database, query, false, null);
        try {
            // Columns are looked up by name, so the mapping still holds if the order of the SELECT
            // list changes.
            int indexVideoPath = b.b(cursor, "video_path");
            int indexSubtitlePath = b.b(cursor, "subtitle_path");
            int indexTimestamp = b.b(cursor, "created_at");
            ArrayList<SubtitleEntry> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new SubtitleEntry(cursor.getString(indexVideoPath), cursor.getString(indexSubtitlePath), cursor.getLong(indexTimestamp)));
            }
            return result;
        } finally {
            // The cursor is closed before query.n() releases the query, both on normal return and
            // on exceptions.
            cursor.close();
            query.n();
        }
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public Object getAllSubtitles(d_2<? super List<SubtitleEntry>> continuation) {
        // There is no ORDER BY, so which 30 rows come back, and in what order, is left to SQLite.
        final p query = p.f("SELECT `local_bookmark_video_table`.`video_path` AS `video_path`, `local_bookmark_video_table`.`subtitle_path` AS `subtitle_path`, `local_bookmark_video_table`.`created_at` AS `created_at` from local_bookmark_video_table LIMIT 30", 0);
        return a.a(this.database, false, new Callable<List<SubtitleEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<SubtitleEntry> call() throws Exception {
                Cursor cursor = c_2.b(LocalBookmarkDao_Impl.this.database, query, false, null);
                try {
                    int indexVideoPath = b.b(cursor, "video_path");
                    int indexSubtitlePath = b.b(cursor, "subtitle_path");
                    int indexTimestamp = b.b(cursor, "created_at");
                    ArrayList<SubtitleEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new SubtitleEntry(cursor.getString(indexVideoPath), cursor.getString(indexSubtitlePath), cursor.getLong(indexTimestamp)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.n();
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public LiveData<List<SubtitleEntry>> observeSubtitles() {
        final p query = p.f("SELECT `local_bookmark_video_table`.`video_path` AS `video_path`, `local_bookmark_video_table`.`subtitle_path` AS `subtitle_path`, `local_bookmark_video_table`.`created_at` AS `created_at` from local_bookmark_video_table LIMIT 30", 0);
        // call() leaves query unreleased so it can run again. query.n() runs only in finalize.
        return this.database.j().d(new String[]{"local_bookmark_video_table"}, false, new Callable<List<SubtitleEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<SubtitleEntry> call() throws Exception {
                Cursor cursor = c_2.b(LocalBookmarkDao_Impl.this.database, query, false, null);
                try {
                    int indexVideoPath = b.b(cursor, "video_path");
                    int indexSubtitlePath = b.b(cursor, "subtitle_path");
                    int indexTimestamp = b.b(cursor, "created_at");
                    ArrayList<SubtitleEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new SubtitleEntry(cursor.getString(indexVideoPath), cursor.getString(indexSubtitlePath), cursor.getLong(indexTimestamp)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.n();
            }
        });
    }
}
