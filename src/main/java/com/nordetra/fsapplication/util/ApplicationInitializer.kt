/*
 * Stores browse-history cards in one SQLite table through a single SQLiteOpenHelper built on the
 * application context. Rows are keyed by card id and user id, so saveCard replaces an earlier row
 * for the same card and user, and reads order by timems, newest first, which is what moves a
 * reopened card to the top. Every query and delete maps a null user id to an empty string, the
 * same value saveCard stores for it, so those rows stay reachable.
 */
package com.nordetra.fsapplication.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.nordetra.fsapplication.base.BaseApp
import com.nordetra.fsapplication.mvp.modle.DaoCard

/**
 * The browse history: the cards each user opened, kept in a local SQLite table, newest first.
 * Opening a card again moves it to the top.
 */
class ApplicationInitializer private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // The primary key (id, user_id) lets two users hold the same card while one user holds it
        // once.
        db.execSQL(
            "create table $TABLE (id integer not null, user_id text not null, timems integer, " +
                    "title text, duration text, type integer, time text, url text, image text, " +
                    "subs_info text, tags_info text, tags_info2 text, tags_info3 text, " +
                    "primary key (id, user_id))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** The user's cards, newest first. */
    fun getCards(userId: String?): List<DaoCard> {
        val cards = ArrayList<DaoCard>()
        // use closes the cursor even if toCard throws on a missing column.
        readableDatabase.query(
            TABLE, null, "user_id = ?", arrayOf(userId ?: ""), null, null, "timems desc"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                cards.add(cursor.toCard())
            }
        }
        return cards
    }

    fun loadCards(userId: String?): List<DaoCard> = getCards(userId)

    /** Stores the card for its user, in place of an earlier visit to it; true once stored. */
    fun saveCard(card: DaoCard): Boolean {
        // Only a zero timems gets the current time; a card saved again with its old nonzero timems
        // keeps its place in the order rather than moving to the top.
        if (card.timems == 0L) {
            card.timems = System.currentTimeMillis()
        }
        val values = ContentValues().apply {
            put("id", card.id)
            put("user_id", card.userId ?: "")
            put("timems", card.timems)
            put("title", card.title)
            put("duration", card.duration)
            put("type", card.type)
            put("time", card.time)
            put("url", card.url)
            put("image", card.image)
            put("subs_info", card.subsInof)
            put("tags_info", card.tagsInof)
            put("tags_info2", card.tagsInof2)
            put("tags_info3", card.tagsInof3)
        }
        // CONFLICT_REPLACE deletes the old row and inserts the new one; insertWithOnConflict
        // returns -1 on failure, which becomes false.
        return writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1L
    }

    fun deleteCard(card: DaoCard?) {
        if (card == null) return
        writableDatabase.delete(TABLE, "id = ? and user_id = ?", arrayOf(card.id.toString(), card.userId ?: ""))
    }

    fun clearCards(userId: String?) {
        writableDatabase.delete(TABLE, "user_id = ?", arrayOf(userId ?: ""))
    }

    /**
     * Arguments are positional, so their order must follow DaoCard's constructor; user_id comes
     * seventh, after time.
     */
    private fun Cursor.toCard(): DaoCard = DaoCard(
        getLong(getColumnIndexOrThrow("id")),
        getLong(getColumnIndexOrThrow("timems")),
        getString(getColumnIndexOrThrow("title")),
        getString(getColumnIndexOrThrow("duration")),
        getInt(getColumnIndexOrThrow("type")),
        getString(getColumnIndexOrThrow("time")),
        getString(getColumnIndexOrThrow("user_id")),
        getString(getColumnIndexOrThrow("url")),
        getString(getColumnIndexOrThrow("image")),
        getString(getColumnIndexOrThrow("subs_info")),
        getString(getColumnIndexOrThrow("tags_info")),
        getString(getColumnIndexOrThrow("tags_info2")),
        getString(getColumnIndexOrThrow("tags_info3"))
    )

    companion object {
        private const val DB_NAME = "browse_history.db"
        private const val DB_VERSION = 1
        private const val TABLE = "browse_card"

        @Volatile
        private var instance: ApplicationInitializer? = null

        @JvmStatic
        fun getInstance(): ApplicationInitializer =
            instance ?: synchronized(this) {
                // Double-checked locking on the volatile field: the second check inside
                // synchronized stops two threads from each opening a helper.
                instance ?: ApplicationInitializer(BaseApp.getInstance().applicationContext).also { instance = it }
            }

        /** The history store, as the Kotlin screens name it. */
        @JvmStatic
        val historyDao: ApplicationInitializer
            get() = getInstance()
    }
}
