/*
 * Loads a JSON catalogue of suggested sites grouped by category and shows it in an expandable
 * list, then keeps that catalogue current from a server. The constructor seeds a local copy from
 * the bundled asset. onCreateView resets the shared category-icon table, then loadSites parses the
 * local copy, or the asset as a fallback, into groupKeys and sitesByGroup, and the list adapter is
 * built from those. Once per process, loadSites starts ServerCheckTask, which compares the server
 * version with the one in shared preferences, downloads a newer file over the local copy and
 * reparses it. Every local copy lives in an SM folder on external storage when it is mounted,
 * otherwise in the app's internal files directory.
 */
package com.sm.adnewsites;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sm.ads.AdConstants;
import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.SessionStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This code is responsible for getting the suggested site to add from asset or from
 * file system. It also update the local file if local version is less than the server version
 */
public final class AddSitesFragment extends Fragment {
    ExpandableListView listView;
    SessionStore siteStore;
    String fileName = "addsites.json";

    /**
     * Group names in display order, with TopSites moved to the front when present; passed together
     * with sitesByGroup to the adapter.
     */
    List groupKeys;
    /**
     * Sites per group name, replaced only by a parse that gets through every group; its insertion
     * order puts TopSites first.
     */
    LinkedHashMap<String, List<SiteItem>> sitesByGroup;
    /**
     * First lowercased CategoryIcon value seen for each group. It is static and shared by all
     * instances, and it must exist before parseSites runs because parsing writes to it;
     * onCreateView creates it just before loadSites.
     */
    public static Hashtable categoryIcons;
    SiteListAdapter adapter;
    /**
     * Static, so the server check starts at most once per process: loadSites clears it before
     * starting the task, and later fragments only reread local data.
     */
    public static boolean serverCheckPending = true;

    /**
     * Seeds the local copy from the bundled asset without overwriting an existing copy, so a file
     * downloaded earlier survives. AddSiteMainActivity.instance must already be set, since it is
     * dereferenced here.
     */
    public AddSitesFragment() {
        System.out.println("addedSite call constructor");
        copyAssetToStorage(fileName, AddSiteMainActivity.instance.getApplicationContext());
    }

    /**
     * Prefers the local copy. When that copy is missing, or is present but does not parse, the
     * bundled asset is parsed instead. With checkServer false only this reparse happens, which is
     * how the background task refreshes the data without starting itself again. Every exception is
     * swallowed.
     */
    void loadSites(boolean checkServer) {
        try {
            // Reading is given priority to file then asset
            String sitesJson = readLocalFile(AddSiteMainActivity.instance.getApplicationContext(), fileName);
            if (sitesJson == null) {
                parseSites(readAssetText(AddSiteMainActivity.instance, fileName));
            } else {
                if (!parseSites(sitesJson)) {
                    parseSites(readAssetText(AddSiteMainActivity.instance, fileName));
                }
            }
            if (!checkServer) return;
			/* now check for the server version*/
            if (serverCheckPending) {
                System.out.println("addedSite now check from server");
                // Cleared before the task starts, so another fragment created while the check runs
                // does not launch a second one.
                serverCheckPending = false;
                new ServerCheckTask(this).execute(new String[] {AdConstants.addVersionUrl});
            }
        } catch (Exception _ignored) {
        }
    }

    /**
     * Gets the saved version of Add Sites from the shared preferences
     *
     * @param context Application Context
     * @return version of add sites
     */
    public static int getSavedVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("bro_add_site", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, so on first run any positive server version counts
        // as newer. ServerCheckTask writes this key after a download.
        int value = prefs.getInt("version", 0);

        System.out.println("ads_v2 saved ver " + value);
        return value;
    }

    /**
     * Converts the version to int to it for comparison
     *
     * @param version version string
     * @return converted Int
     */
    public static int toInt(String version) {
        System.out.println("ads_v2 convertToInt");
        int iVersion;
        try {
            // Any parse failure maps to 0. For example, "7" gives 7, but "1.2", " 7" or null give
            // 0, so an unreadable server reply never looks newer than the saved version.
            iVersion = Integer.parseInt(version);
        } catch (Exception ex) {
            iVersion = 0;
            System.out.println("ads_v2 convertToInt Ex");
        }
        return iVersion;
    }

    /**
     * Get the contents of Add Sites json bundled with the apk
     *
     * @param activity Activity in which this is to be called
     * @param fileName filename
     * @return string comprising contents of file
     */
    public static String readAssetText(Activity activity, String fileName) {
        // On any failure the initial empty text is returned, and parseSites rejects it as not
        // being a JSON object.
        String json = "";
        try {
            InputStream is = activity.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read; the bytes are
            // decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // byte buffer into a string
            json = new String(buffer);
        } catch (Exception _ignored) {
        }
        return json;
    }

    /**
     * Reads the local site suggestion file from SD card or memory
     *
     * @param context  context of Application
     * @param _fileRef name of the file
     * @return contents of the file
     */
    public static String readLocalFile(Context context, String _fileRef) {
        String result = null;
        try {
            File file = null;
            // Uses the same location rule as copyAssetToStorage and updateJsonFromServer, so all
            // three methods work on one file.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory().toString();
                file = new File(path + "/SM/" + _fileRef);
            } else {
                String path = context.getFilesDir().getPath();
                file = new File(path + "/" + _fileRef);
            }


            StringBuffer temp = null;

            if (file != null && file.exists()) {
                temp = new StringBuffer();
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(file));
                    String line = null;
                    // Lines are joined with no separator, which JSON tolerates because line breaks
                    // between tokens are only whitespace.
                    while ((line = reader.readLine()) != null) {
                        temp.append(line);
                    }
                    reader.close();

                } catch (Exception e) {
                }
                // An empty or unreadable file returns null so that loadSites falls back to the
                // asset; a missing file also ends with null.
                if (temp == null || temp.length() == 0) {
                    return result;
                }
            }
            result = temp.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Util function to copy stream
     *
     * @param in  input stream
     * @param out output stream
     * @throws IOException in case of any error
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until read returns -1; closing both streams is left to the caller.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Copies the site suggestion json file to local storage , on SDCard or /data/data unit
     *
     * @param _fileRef file name to be copied
     * @param context  Application context
     */
    public static void copyAssetToStorage(String _fileRef, Context context) {
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        System.out.println("File name => " + _fileRef);
        System.out.println("ads_v2 CopyAssets 1");
        try {
            in = assetManager.open(_fileRef);
            String destName = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = null;
                String dirPath = Environment.getExternalStorageDirectory().toString();
                file = new File(dirPath + "/SM");
                if (!file.exists())
                    file.mkdir();
                // not exists copy
                file = new File(dirPath + "/SM/" + _fileRef);
                System.out.println("ads_v2 CopyAssets 2");
                // Copies only when no local file exists, so a newer file downloaded from the
                // server is never replaced by the older bundled one.
                if (!file.exists()) {
                    destName = Environment.getExternalStorageDirectory().toString() + "/SM/" + _fileRef;
                    out = new FileOutputStream(destName);
                    copyStream(in, out);
                    in.close();
                    out.flush();
                    out.close();
                }
            } else {
                System.out.println("ads_v2 CopyAssets 3");
                File file = null;
                String dirPath = context.getApplicationContext().getFilesDir().getPath();
                file = new File(dirPath + "/");
                if (!file.exists())
                    file.mkdir();
                file = new File(dirPath + "/" + _fileRef);
                if (!file.exists()) {
                    destName = file.getPath();
                    out = new FileOutputStream(destName);
                    copyStream(in, out);
                    in.close();
                    out.flush();
                    out.close();
                }
            }
            // Also closes the asset stream on the path where the file already existed, since the
            // branches above close it only after copying.
            in.close();
            System.out.println("ads_v2 CopyAssets 4");
        } catch (Exception e) {
            // A missing asset or unwritable storage is only logged; loadSites then finds no local
            // file and reads the asset instead.
            System.out.println("ads_v2 Exception copyasset " + e);
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Gets the version of Add sites json on server
     *
     * @param iURL url of the server that hosts the version
     * @return version on server
     */
    public static String fetchServerVersion(String iURL) {
        // Starts as "0", so a failure or timeout yields a version that never triggers a download.
        String result = "0";
        try {
            System.out.println("ads_v2 getVesrionOnServer iURL" + iURL);
            URL url = new URL(iURL);
            URLConnection urlConnection = url.openConnection();
            urlConnection.setConnectTimeout(25000);
            urlConnection.setReadTimeout(10000);

            try (BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                // Only the first line of the response counts as the version; an empty body gives
                // null, which toInt turns into 0.
                result = in.readLine();
                System.out.println("ads_v2 getVesrionOnServer Result" + result);
            }
        } catch (SocketTimeoutException e) {
            result = "0";
            System.out.println("ads_v2 getVesrionOnServer SocketTimeoutException");
        } catch (MalformedURLException e) {
            System.out.println("ads_v2 getVesrionOnServer MalformedURLException");
        } catch (IOException e) {
            System.out.println("ads_v2 getVesrionOnServer IOException");
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("ads_v2 getVesrionOnServer Exception");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Downloads the json from server to specified file name to the location chosen in appropriate location
     *
     * @param iURL     URL to download from
     * @param _fileRef name of file
     * @param context  Application context
     */
    public static void updateJsonFromServer(String iURL, String _fileRef, Context context) {
        System.out.println("ads_v2 updateXMlFromServer" + iURL);
        boolean isSDPresent = Environment.getExternalStorageDirectory() != null;
        try {
            URL url = new URL(iURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(25000);
            connection.setReadTimeout(15000);
            connection.connect();
            String path = "";
            File file;
            isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            // Directory and file path follow readLocalFile's rule, so the next read picks up the
            // downloaded file.
            if (isSDPresent) {
                path = Environment.getExternalStorageDirectory().toString();
                file = new File(path + "/SM");
            } else {
                path = context.getApplicationContext().getFilesDir().getPath();
                file = new File(path + "/");
            }
            if (!file.exists())
                file.mkdir();

            if (isSDPresent) {
                file = new File(path + "/SM/" + _fileRef);
            } else {
                file = new File(path + "/" + _fileRef);
            }

            // Opening the output stream truncates the local copy before the body is read. If the
            // download then fails, the file is left short or empty, and loadSites falls back to
            // the asset when it cannot parse it.
            try (FileOutputStream fos = new FileOutputStream(file);
                    InputStream in = connection.getInputStream()) {

                byte[] buffer = new byte[1024];
                int length = 0;
                // Stops when read returns 0 or -1.
                while ((length = in.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
            }
            System.out.println("ads_v2 complete ");
        } catch (MalformedURLException e) {
            System.out.println("ads_v2  MalformedURLException " + e.getMessage());
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
        } catch (Exception e) {
            System.out.println("ads_v2  Exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Parses the json content and creates collection
     *
     * @param sitesJson json content
     * @return success or failure of parsing
     */
    private boolean parseSites(String sitesJson) {
        boolean result = true;
        try {
            // groupKeys is replaced before parsing begins. Every site must carry Icon, Name, URL
            // and CategoryIcon strings; otherwise getString throws and the method returns false.
            groupKeys = new ArrayList();
            HashMap<String, List<SiteItem>> map = new HashMap<>();
            JSONObject obj = new JSONObject(sitesJson);
            Iterator<String> itr = obj.keys();
            while (itr.hasNext()) {
                String nextGroup = itr.next();
                // For example, keys News, TopSites, Sports in iteration order give [TopSites,
                // News, Sports]. This match ignores case, but the lookups further down use the
                // exact name TopSites.
                if (nextGroup.equalsIgnoreCase("TopSites")) {
                    groupKeys.add(0, nextGroup);
                } else {
                    groupKeys.add(nextGroup);
                }
            }
            int count = groupKeys.size();
            for (int i = 0; i < count; i++) {
                String groupKey = (String) (groupKeys.get(i));
                JSONArray siteArray = obj.getJSONArray(groupKey);
                List<SiteItem> sites = new ArrayList();

                for (int j = 0; j < siteArray.length(); j++) {
                    JSONObject siteObject = siteArray.getJSONObject(j);
                    SiteItem item = new SiteItem();
                    item.iconUrl = siteObject.getString("Icon");
                    item.group = groupKey;
                    item.name = siteObject.getString("Name");
                    item.url = siteObject.getString("URL");
                    String categoryIcon = siteObject.getString("CategoryIcon");
                    categoryIcon = categoryIcon.toLowerCase();
                    item.categoryIconUrl = categoryIcon;
                    // Only the first site of a group sets that group's icon. Groups already stored
                    // by an earlier parse keep their old value.
                    if (!categoryIcons.containsKey(groupKey)) {
                        categoryIcons.put(groupKey, categoryIcon);
                    }
                    sites.add(item);
                }
                map.put(groupKey, sites);
            }
            // TopSites is inserted first so that it comes out first; the other groups follow
            // HashMap order, which can differ from the order in groupKeys.
            sitesByGroup = new LinkedHashMap<String, List<SiteItem>>();
            List<SiteItem> topSites = (List<SiteItem>) map.get("TopSites");
            sitesByGroup.put("TopSites", topSites);
            Set<Map.Entry<String, List<SiteItem>>> mapSet = map.entrySet();
            for (Map.Entry<String, List<SiteItem>> nextEntry : mapSet) {
                String key = nextEntry.getKey();
                if (!key.equalsIgnoreCase("TopSites")) {
                    sitesByGroup.put(key, map.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_top_rated, container, false);
        siteStore = new SessionStore(AddSiteMainActivity.instance.getApplicationContext());
        listView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
        // Reset before loadSites because parseSites adds icons only for groups it has not seen
        // yet.
        categoryIcons = new Hashtable();
        System.out.println("addedSite parse json");
        loadSites(true);
        adapter = new SiteListAdapter(AddSiteMainActivity.instance, groupKeys, sitesByGroup);
        listView.setOnChildClickListener(new SiteClickListener(this));
        listView.setAdapter(adapter);
        // Opens group 0, the first entry of groupKeys, which is TopSites when that group is
        // present.
        listView.expandGroup(0);
        return rootView;
    }
}
