/*
 * Stores visited pages in the SQLite database "HSDBManagerRed", table history(id, url, title,
 * type). The constructor opens the database into a static field that the static queries read, so
 * one HistoryDatabase must be constructed before getAllHistory or searchHistory. addHistory
 * removes any row with the same url before inserting, so each url is kept once.
 */
package com.sm.webbrowser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDatabase extends SQLiteOpenHelper {
   /**
    * Shared by all instances, and the most recently constructed helper replaces it. After close()
    * the reference remains, and isDatabaseOpen reports false.
    */
   public static SQLiteDatabase database;

   public HistoryDatabase(Context context) {
      super(context.getApplicationContext(), "HSDBManagerRed", null, 1);
      database = this.getWritableDatabase();
   }

   public static boolean isDatabaseOpen() {
      return database != null?database.isOpen():false;
   }

   public static List getAllHistory() {
      List historyItems = new ArrayList();
      String query = "SELECT  * FROM history";
      Cursor cursor = database.rawQuery(query, (String[])null);
      // Walks from the cursor's last row backwards and stops after 100 items or at the first row.
      // An empty table gives an empty list.
      if(cursor.moveToLast()) {
         int idx = 0;

         do {
            HistoryItem item = new HistoryItem();
            item.setId(Integer.parseInt(cursor.getString(0)));
            item.setTitle(cursor.getString(1));
            item.setUrl(cursor.getString(2));
            historyItems.add(item);
            ++idx;
         } while(cursor.moveToPrevious() && idx < 100);
      }

      cursor.close();
      return historyItems;
   }

   public static List searchHistory(String word) {
      List historyItems = new ArrayList();
      String selectQuery = "SELECT * FROM " + "history" + " WHERE " + "title" + " LIKE ? OR " + "url" + " LIKE ? ORDER BY id";
      // A word of "news" becomes "%news%", matching it anywhere in title or url. A null word
      // becomes "%null%" through string concatenation.
      String pattern = "%" + word + "%";
      Cursor cursor = database.rawQuery(selectQuery, new String[]{pattern, pattern});
      // Rows are ordered by id, so reading backwards returns the highest ids first, at most 5.
      if(cursor.moveToLast()) {
         int idx = 0;

         do {
            HistoryItem item = new HistoryItem();
            item.setId(Integer.parseInt(cursor.getString(0)));
            item.setTitle(cursor.getString(1));
            item.setUrl(cursor.getString(2));
            historyItems.add(item);
            ++idx;
         } while(cursor.moveToPrevious() && idx < 5);
      }

      cursor.close();
      return historyItems;
   }

   public final synchronized void deleteHistory(String deleteUrl) {
      // Removes every row whose url equals deleteUrl exactly.
      database.delete("history", "url = ?", new String[]{deleteUrl});
   }

   public final synchronized void addHistory(String url, String title) {
      System.out.println("HSDBManager.visitHistoryItem() url " + url + "title " + title);
      // Deleting first means a re-visited url gets a fresh row and id instead of a duplicate. The
      // type column is left empty.
      this.deleteHistory(url);
      ContentValues values = new ContentValues();
      values.put("url", url);
      values.put("title", title);
      database.insert("history", (String)null, values);
   }

   /**
    * Closes the shared static database before the helper's own close.
    */
   public final synchronized void close() {
      if(database != null) {
         database.close();
      }

      super.close();
   }

   public final void onCreate(SQLiteDatabase db) {
      String sql = "CREATE TABLE history(id INTEGER PRIMARY KEY,url TEXT,title TEXT,type INTEGER)";
      db.execSQL(sql);
   }

   /**
    * An upgrade drops the table, discarding all stored history.
    */
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      db.execSQL("DROP TABLE IF EXISTS history");
      this.onCreate(db);
   }
}
