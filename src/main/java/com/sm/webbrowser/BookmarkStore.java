package com.sm.webbrowser;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each line of the file is one JSON object with the keys title, url, folder and order. HistoryItem
 * fields are stored crosswise: getUrl() goes to "title" and getTitle() goes to "url". Every method
 * here must keep that mapping.
 */
public final class BookmarkStore {
	private static String fileName = "hwbbm.dat";
    /**
     * The file name is static, so all instances share it, and each call's fName overwrites
     * fileName. Each store keeps its own index, so one mode's store never checks the other's urls.
     */
    private SortedMap urlIndex = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private Context context;

    public BookmarkStore(Context cContext, String fName) {
        context = cContext;
        // Building a store replaces the shared index with the one read from fName.
        urlIndex = loadUrlIndex(fName);
    }
    
    /**
     * Keys are case-insensitive, so urls differing only in case count as the same bookmark. A bad
     * line is skipped and the read goes on.
     */
    private synchronized SortedMap loadUrlIndex(String fName) {
    	fileName = fName;	
        SortedMap urlIdx = new TreeMap(String.CASE_INSENSITIVE_ORDER);

        File indexFile = new File(context.getFilesDir(), fileName);

        try (BufferedReader reader = new BufferedReader(new FileReader(indexFile)))
        {
        	String key;
        	while ((key = reader.readLine()) != null)
        	{
        		try {
        		JSONObject obj = new JSONObject(key);
            	String skey = obj.getString("url");
                urlIdx.put(skey, 1);		
        		} catch (JSONException e) {
        			e.printStackTrace();
        		}
        	}
        }	
        catch (FileNotFoundException e) { 
        	// no bookmark file exists yet
        	e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
        }
        catch (Exception e) {
        	e.printStackTrace();
        }

        return urlIdx;
    }
    
    /**
     * A bad line is skipped and the read goes on. On a missing or unreadable file, this returns
     * the items read so far, unsorted.
     */
    public synchronized List loadBookmarks(boolean sortList, String fName) {
    	fileName = fName;
        List list = new ArrayList();

        File indexFile = new File(context.getFilesDir(), fileName);

        try (BufferedReader reader = new BufferedReader(new FileReader(indexFile)))
        {
        	String key;
        	while ((key = reader.readLine()) != null)
        	{
        		try {
        		JSONObject obj = new JSONObject(key);
            	HistoryItem item = new HistoryItem();
                item.setUrl(obj.getString("title"));
                item.setTitle(obj.getString("url"));
                item.setIconUrl(obj.getString("folder"));
                item.setTag(obj.getString("order"));
                list.add(item);		
        		} catch (JSONException e) {
        			e.printStackTrace();
        		}
        	}
        	
        	if (sortList) 
            Collections.sort(list, new TitleComparator(this, (byte) 0));
        }	
        catch (FileNotFoundException e) { 
        	// no bookmark file exists yet
        	e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
        }

        return list;
    }

    /**
     * The whole file is overwritten with the list in its given order. Every element must be a
     * HistoryItem.
     */
    public synchronized void saveBookmarks(List indexKeySet, String fName) {
    	fileName = fName;
        File indexFile = new File(context.getFilesDir(), fileName);

        try 
        {
        	FileWriter fileWriter = new FileWriter(indexFile, false);
        	BufferedWriter writer = new BufferedWriter(fileWriter);
        	
        	String line;    	
        	Iterator it = indexKeySet.iterator();
        	while (it.hasNext()) 
        	{
	            HistoryItem item = (HistoryItem)it.next();
	            JSONObject obj = new JSONObject();
                obj.put("title", item.getUrl());
                obj.put("url", item.getTitle());
                obj.put("folder", item.getIconUrl());
                obj.put("order", item.getTag());
                line = obj.toString();
                writer.write(line);
                writer.newLine();
	        }

        	writer.close();
        	// An edit may have changed urls, so the index is read again from the written file.
        	urlIndex = loadUrlIndex(fName);
        } catch (IOException e) {
        	e.printStackTrace();
        } catch (JSONException e) {
        	e.printStackTrace();
        }
    }
    
    public synchronized boolean addBookmark(HistoryItem item, String fName) 
    {
    	fileName = fName;
        boolean add = true;
        File indexFile = new File(context.getFilesDir(), fileName);

    	// An indexed url or a failed write returns false.
    	if (urlIndex.containsKey(item.getTitle()))
    		return false;
        try 
        {
        	FileWriter fileWriter = new FileWriter(indexFile, true);
        	BufferedWriter writer = new BufferedWriter(fileWriter);
        	// The file and the index both keep the raw url; the pages encode it where they show it.
        	JSONObject obj = new JSONObject();
            obj.put("title", item.getUrl());
            obj.put("url", item.getTitle());
            obj.put("folder", item.getIconUrl());
            long dt = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm");
            Date dateobjt = new Date(dt);
            
            System.out.println(sdf.format(dateobjt));
            // "order" holds the GMT string of the current time. The SimpleDateFormat output is
            // only logged.
            obj.put("order", dateobjt.toGMTString());
        	
            String line = obj.toString();
        	writer.write(line);
        	writer.newLine();
        	writer.close();
        	urlIndex.put(item.getTitle(), 1);
        } catch (IOException e) {
            e.printStackTrace();
            add = false;
        } catch (JSONException e) {
        	e.printStackTrace();
        	add = false;
        }

        return add;
    }
    
    public synchronized boolean removeBookmark(String url, String fName) {
    	fileName = fName;
    	boolean remove = false;
    	List list = new ArrayList();
    	// The url leaves the index even if it is not in the file.
    	urlIndex.remove(url);
    	// If the file is missing or unreadable, this list is empty, and the rewrite below leaves
    	// an empty file.
    	list = loadBookmarks(false, fName);
        File indexFile = new File(context.getFilesDir(), fileName);

        try 
        {
        	FileWriter fileWriter = new FileWriter(indexFile, false);
        	BufferedWriter writer = new BufferedWriter(fileWriter);
        	String line;
    		
        	// rewrite the file with every bookmark except the removed one
        	Iterator it = list.iterator();
        	while (it.hasNext()) 
        	{
	            HistoryItem item = (HistoryItem)it.next();
	            // Matching is case-insensitive on the stored url, and every matching line is
	            // dropped. This returns true if any matched.
	            if (item.getTitle().equalsIgnoreCase(url)) {
	            	remove = true;
	            	continue;	
	            }
	            JSONObject obj = new JSONObject();
                obj.put("title", item.getUrl());
                obj.put("url", item.getTitle());
                obj.put("folder", item.getIconUrl());
                obj.put("order", item.getTag());
                line = obj.toString();
                writer.write(line);
                writer.newLine();
	        }

        	writer.close();
        } 
        catch (IOException e) 
        {
        	e.printStackTrace();
        } 
        catch (JSONException e) {
        	e.printStackTrace();
        }

        return remove;
    }
}
