/*
 * Keeps visited pages in an SQLite history table and reads them back newest first. The constructor
 * opens the writable database into a static field shared by all instances and by the static
 * queries, so a helper must be constructed before getAllHistory or searchHistory is called.
 * recordVisit deletes any row with the same url before it inserts, so each url is stored once and
 * a revisit gets a new id.
 */
package com.sm.webbrowser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDatabaseHelper extends SQLiteOpenHelper 
{
    /**
     * Static, so closing any helper closes the handle for every user of the queries.
     */
    public static SQLiteDatabase database;
    
    public HistoryDatabaseHelper(Context context) {
        // The application context keeps the helper from holding on to an activity.
        super(context.getApplicationContext(), "HSDBManagerGreen", null, 1);
        database = getWritableDatabase();
    }
    
    @Override
    public synchronized void close() {
        if( database != null ) 
        {
        	database.close();
        }
        super.close();
    }
    
    public static boolean isDatabaseOpen() {
        if( database != null )
        	return database.isOpen();
        else
        	return false;
    }

    @Override
    public void onCreate(android.database.sqlite.SQLiteDatabase database) {
        // An INTEGER PRIMARY KEY column gets SQLite's automatic rowid values, so a newly inserted
        // row usually gets a higher id than the existing ones.
        database.execSQL("CREATE TABLE history(id INTEGER PRIMARY KEY,url TEXT,title TEXT,type INTEGER)");
    }

    @Override
    public void onUpgrade(android.database.sqlite.SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops all stored history and starts with an empty table.
        database.execSQL("DROP TABLE IF EXISTS history");
        onCreate(database);
    }
    
    public static List getAllHistory() {
        List historyList = new ArrayList();
 
        // Select All Query
        String selectQuery = "SELECT  * FROM " + "history";

        // Reading from the last row backwards lists the most recently inserted rows first.
        Cursor cursor = database.rawQuery(selectQuery, null);
        // newest rows first, at most 100
        if (cursor.moveToLast()) {
        	int count = 0;
            do {
                HistoryItem item = new HistoryItem();
                // Column 0 is id, 1 is url and 2 is title, per the table definition.
                item.setId(Integer.parseInt(cursor.getString(0)));
                item.setTitle(cursor.getString(1));
                item.setUrl(cursor.getString(2));
                historyList.add(item);
                count++;
            } while (cursor.moveToPrevious() && count < 100);
        }
        cursor.close();

        return historyList;
    }
    
    public static List searchHistory(String query) {
        List historyList = new ArrayList();
 
        String searchQuery = "SELECT * FROM history WHERE title LIKE ? OR url LIKE ? ORDER BY id";
        // The query is bound as a parameter, so quotes in it can't break the SQL; a query of
        // "news" matches any title or url containing it, and % or _ typed by the user act as
        // wildcards.
        String pattern = "%" + query + "%";

        Cursor cursor = database.rawQuery(searchQuery, new String[] { pattern, pattern });
        // newest matches first, at most 5
        if (cursor.moveToLast()) {
        	// The count check runs after each add, so the loop stops once five rows are collected.
        	int count = 0;
            do {
                HistoryItem item = new HistoryItem();
                item.setId(Integer.parseInt(cursor.getString(0)));
                item.setTitle(cursor.getString(1));
                item.setUrl(cursor.getString(2));
                historyList.add(item);
                count++;
            } while (cursor.moveToPrevious() && count < 5);
        }
        cursor.close();

        return historyList;
    }
    
    public synchronized void deleteHistory(String string)
    {
    	// Only rows whose url equals the string exactly are deleted.
    	database.delete("history", "url = ?", new String[] { string });
    }
    
    public synchronized void recordVisit(final String url, final String title) 
    {
        System.out.println( "HSDBManager.visitHistoryItem() url " + url + "title " + title );
        // Deleting first means a revisited page moves to the newest position.
        database.delete("history", "url = ?", new String[] { url });
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);

        database.insert("history", null, values);
    }
}
