package com.nordetra.fsapplication.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.mvp.modle.DaoCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The browse history (足迹): the cards a user opened, kept per user in a local SQLite table.
 * Saving a card the user already has moves it to the top; lists come newest first.
 */
public class ApplicationInitializer extends SQLiteOpenHelper {

    private static final String DB_NAME = "browse_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "history_card";

    private static volatile ApplicationInitializer instance;

    public static ApplicationInitializer getInstance() {
        if (instance == null) {
            synchronized (ApplicationInitializer.class) {
                if (instance == null) {
                    instance = new ApplicationInitializer(BaseApp.getInstance());
                }
            }
        }
        return instance;
    }

    private ApplicationInitializer(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, user_id TEXT, timems INTEGER, title TEXT,"
                + " duration TEXT, type INTEGER, time TEXT, url TEXT, image TEXT, subs_info TEXT,"
                + " tags_info TEXT, tags_info2 TEXT, tags_info3 TEXT, PRIMARY KEY (id, user_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the card for its user; true when the row was written. */
    public boolean saveCard(DaoCard card) {
        if (card == null) return false;
        ContentValues values = new ContentValues();
        values.put("id", card.id);
        values.put("user_id", card.userId == null ? "" : card.userId);
        values.put("timems", card.timems == 0 ? System.currentTimeMillis() : card.timems);
        values.put("title", card.title);
        values.put("duration", card.duration);
        values.put("type", card.type);
        values.put("time", card.time);
        values.put("url", card.url);
        values.put("image", card.image);
        values.put("subs_info", card.subsInof);
        values.put("tags_info", card.tagsInof);
        values.put("tags_info2", card.tagsInof2);
        values.put("tags_info3", card.tagsInof3);
        return getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** The user's cards, the most recently opened first. */
    public List<DaoCard> getCards(String userId) {
        List<DaoCard> cards = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, "user_id = ?",
                new String[]{userId == null ? "" : userId}, null, null, "timems DESC")) {
            while (c.moveToNext()) {
                cards.add(new DaoCard(c.getLong(c.getColumnIndexOrThrow("id")),
                        c.getLong(c.getColumnIndexOrThrow("timems")),
                        c.getString(c.getColumnIndexOrThrow("title")),
                        c.getString(c.getColumnIndexOrThrow("duration")),
                        c.getInt(c.getColumnIndexOrThrow("type")),
                        c.getString(c.getColumnIndexOrThrow("time")),
                        c.getString(c.getColumnIndexOrThrow("user_id")),
                        c.getString(c.getColumnIndexOrThrow("url")),
                        c.getString(c.getColumnIndexOrThrow("image")),
                        c.getString(c.getColumnIndexOrThrow("subs_info")),
                        c.getString(c.getColumnIndexOrThrow("tags_info")),
                        c.getString(c.getColumnIndexOrThrow("tags_info2")),
                        c.getString(c.getColumnIndexOrThrow("tags_info3"))));
            }
        }
        return cards;
    }

    public void deleteCard(DaoCard card) {
        if (card == null) return;
        getWritableDatabase().delete(TABLE, "id = ? AND user_id = ?",
                new String[]{String.valueOf(card.id), card.userId == null ? "" : card.userId});
    }

    public void clearCards(String userId) {
        getWritableDatabase().delete(TABLE, "user_id = ?", new String[]{userId == null ? "" : userId});
    }
}
