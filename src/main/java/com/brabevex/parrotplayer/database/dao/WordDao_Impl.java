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

import com.brabevex.parrotplayer.database.entity.WordEntry;

import d.r.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.r;
import kotlin.u.d_2;

/**
 * WordDao over word_table, keyed by word.
 */
public final class WordDao_Impl implements WordDao {
    private final l database;
    private final e_2<WordEntry> insertionAdapter;
    private final u deleteWordAdapter;
    private final u deleteAllAdapter;

    public WordDao_Impl(l database) {
        this.database = database;
        this.insertionAdapter = new e_2<WordEntry>(database) {
            @Override
            public void g(f_2 statement, WordEntry value) {
                if (value.getWord() == null) {
                    statement.l0(1);
                } else {
                    statement.v(1, value.getWord());
                }
                statement.U(2, value.getCreatedAt());
                statement.U(3, value.getUpdatedAt());
                statement.U(4, value.getCount());
                if (value.getLanguageCode() == null) {
                    statement.l0(5);
                } else {
                    statement.v(5, value.getLanguageCode());
                }
            }

            @Override
            public String d() {
                // OR REPLACE means saving an existing word overwrites its count, timestamps and
                // language_code with the new entry's values.
                return "INSERT OR REPLACE INTO `word_table` (`word`,`created_at`,`updated_at`,`count`,`language_code`) VALUES (?,?,?,?,?)";
            }
        };
        new androidx.room.d_2<WordEntry>(database) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `word_table` SET `word` = ?,`created_at` = ?,`updated_at` = ?,`count` = ?,`language_code` = ? WHERE `word` = ?";
            }
        };
        this.deleteWordAdapter = new u(database) {
            @Override
            public String d() {
                return "DELETE FROM word_table WHERE word = ? ";
            }
        };
        // Deletes every row of word_table. Only deleteAllWords uses it.
        this.deleteAllAdapter = new u(database) {
            @Override
            public String d() {
                return "DELETE FROM word_table";
            }
        };
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public Object recordWordLookup(final String word, final String languageCode, d_2<? super r> continuation) {
        return m.c(this.database, new kotlin.w.c.l<d_2<? super r>, Object>() {
            @Override // kotlin.w.c.l
            public Object C(d_2<? super r> transactionContinuation) {
                return WordDao.WordDaoDefaults.recordWordLookup(WordDao_Impl.this, word, languageCode, transactionContinuation);
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public Object saveWord(final WordEntry wordEntry, d_2<? super r> continuation) {
        return a.a(this.database, true, new Callable<r>() {
            @Override // java.util.concurrent.Callable
            public r call() throws Exception {
                WordDao_Impl.this.database.c();
                // g() runs in finally even when h throws. v() is reached only when the insert
                // returns.
                try {
                    WordDao_Impl.this.insertionAdapter.h(wordEntry);
                    WordDao_Impl.this.database.v();
                    return r.a;
                } finally {
                    WordDao_Impl.this.database.g();
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public Object deleteWord(final String word, d_2<? super r> continuation) {
        return a.a(this.database, true, new Callable<r>() {
            @Override // java.util.concurrent.Callable
            public r call() throws Exception {
                // A null word binds NULL, which equals no row, so nothing is deleted.
                f_2 acquire = WordDao_Impl.this.deleteWordAdapter.a();
                String value = word;
                if (value == null) {
                    acquire.l0(1);
                } else {
                    acquire.v(1, value);
                }
                WordDao_Impl.this.database.c();
                try {
                    acquire.x();
                    WordDao_Impl.this.database.v();
                    return r.a;
                } finally {
                    WordDao_Impl.this.database.g();
                    // The statement goes back to deleteWordAdapter after g(), on every path.
                    WordDao_Impl.this.deleteWordAdapter.f(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public Object deleteAllWords(d_2<? super r> continuation) {
        return a.a(this.database, true, new Callable<r>() {
            @Override // java.util.concurrent.Callable
            public r call() throws Exception {
                // This statement has no parameters, so it runs exactly as acquired.
                f_2 acquire = WordDao_Impl.this.deleteAllAdapter.a();
                WordDao_Impl.this.database.c();
                try {
                    acquire.x();
                    WordDao_Impl.this.database.v();
                    return r.a;
                } finally {
                    WordDao_Impl.this.database.g();
                    WordDao_Impl.this.deleteAllAdapter.f(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public LiveData<List<WordEntry>> observeWords() {
        // No WHERE, LIMIT or ORDER BY, so every row is returned in whatever order SQLite yields.
        final p query = p.f("SELECT `word_table`.`word` AS `word`, `word_table`.`created_at` AS `created_at`, `word_table`.`updated_at` AS `updated_at`, `word_table`.`count` AS `count`, `word_table`.`language_code` AS `language_code` from word_table", 0);
        // call() keeps query alive for later runs. It is released only in finalize.
        return this.database.j().d(new String[]{"word_table"}, false, new Callable<List<WordEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<WordEntry> call() throws Exception {
                Cursor _cursor = c_2.b(WordDao_Impl.this.database, query, false, null);
                try {
                    int _cursorIndexOfWord = b.b(_cursor, "word");
                    int _cursorIndexOfCreatedAt = b.b(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = b.b(_cursor, "updated_at");
                    int _cursorIndexOfCount = b.b(_cursor, "count");
                    int _cursorIndexOfLanguageCode = b.b(_cursor, "language_code");
                    ArrayList<WordEntry> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new WordEntry(_cursor.getString(_cursorIndexOfWord), _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getLong(_cursorIndexOfCount), _cursor.getString(_cursorIndexOfLanguageCode)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.n();
            }
        });
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public List<WordEntry> getWord(String word) {
        p query = p.f("SELECT `word_table`.`word` AS `word`, `word_table`.`created_at` AS `created_at`, `word_table`.`updated_at` AS `updated_at`, `word_table`.`count` AS `count`, `word_table`.`language_code` AS `language_code` from word_table WHERE word = ? LIMIT 1", 1);
        if (word == null) {
            query.l0(1);
        } else {
            query.v(1, word);
        }
        this.database.b();
        Cursor _cursor = c_2.b(this.database, query, false, null);
        try {
            int _cursorIndexOfWord = b.b(_cursor, "word");
            int _cursorIndexOfCreatedAt = b.b(_cursor, "created_at");
            int _cursorIndexOfUpdatedAt = b.b(_cursor, "updated_at");
            int _cursorIndexOfCount = b.b(_cursor, "count");
            int _cursorIndexOfLanguageCode = b.b(_cursor, "language_code");
            ArrayList<WordEntry> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new WordEntry(_cursor.getString(_cursorIndexOfWord), _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getLong(_cursorIndexOfCount), _cursor.getString(_cursorIndexOfLanguageCode)));
            }
            return _result;
        } finally {
            // The cursor is closed before query.n(), both on normal return and on exceptions.
            _cursor.close();
            query.n();
        }
    }
}
