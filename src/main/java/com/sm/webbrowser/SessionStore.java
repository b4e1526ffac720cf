/*
 * Keeps the user's added start-page sites in the sites table of the HSDBSites database. The
 * constructor opens one writable connection that all three methods share. Those methods are
 * synchronized on this store, so adds, reads and deletes never interleave.
 */
package com.sm.webbrowser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sm.adnewsites.SiteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The start-page sites added by the user, shared by both modes. Rows come back as SimpleRecord
 * with the site's address in link, its icon in icon and the row id in id.
 */
public final class SessionStore extends SQLiteOpenHelper
{
    private final SQLiteDatabase database;

    public SessionStore(Context context) {
        // The application context is passed, so the helper holds no activity. With version 1,
        // onUpgrade runs only after that number is raised.
        super(context.getApplicationContext(), "HSDBSites", null, 1);
        // On first use, getWritableDatabase runs onCreate, so the table exists before any method
        // is called.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sites(id INTEGER PRIMARY KEY,title TEXT,url TEXT,icon TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every saved site and starts again with an empty table.
        db.execSQL("DROP TABLE IF EXISTS sites");
        onCreate(db);
    }

    /** Returns the new row's id. */
    public synchronized int addSite(SiteItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.name);
        values.put("url", item.url);
        values.put("icon", item.iconUrl);
        // insert returns -1 when it fails, so -1 is returned then. The long row id is cast to int.
        return (int) database.insert("sites", null, values);
    }

    /** All saved sites, oldest first. */
    public synchronized List<SimpleRecord> loadSessions() {
        List<SimpleRecord> records = new ArrayList<SimpleRecord>();
        Cursor cursor = database.rawQuery("SELECT id, title, url, icon FROM sites ORDER BY id", null);
        while (cursor.moveToNext()) {
            SimpleRecord record = new SimpleRecord();
            record.id = cursor.getInt(0);
            record.title = cursor.getString(1);
            record.link = cursor.getString(2);
            record.icon = cursor.getString(3);
            records.add(record);
        }
        cursor.close();
        return records;
    }

    public synchronized void deleteRecord(int id) {
        // Deleting an id that is not present changes nothing.
        database.delete("sites", "id = ?", new String[] { String.valueOf(id) });
    }
}
