/*
 * Keeps up to ten recent search strings, newest first, in a static list mirrored to the default
 * SharedPreferences as one newline-joined string. init must run before loading, adding or
 * clearing, since all of them use sPrefs. The list is read from preferences lazily on first use
 * and then kept in memory.
 */
package com.rallario.acetheme.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryHelper {

    private final static String PREF_STRING_SEARCH_HISTORY = "pref_string_search_history";
    private static final String SEARCH_HISTORY_ITEM_SPLITTER = "\n";
    private static final int HISTORY_LENTH = 10;
    private static SharedPreferences sPrefs = null;
    private static List<String> sHistoryList = null;

    // Add an item to history, return true if the history change, otherwise
    // false.
    public static boolean addHistory(String item) {
        boolean added = false;
        if (sHistoryList == null) {
            sHistoryList = loadSearchHistory();
        }

        // A duplicate is ignored rather than moved to the front, so searching an old term again
        // leaves the order unchanged.
        if (!sHistoryList.contains(item)) {
            sHistoryList.add(0, item);
            // Trims from index 10 onward; adding an eleventh item pushes the oldest one off the
            // end.
            while (sHistoryList.size() > HISTORY_LENTH) {
                sHistoryList.remove(HISTORY_LENTH);
            }
            String historyString = TextUtils.join(SEARCH_HISTORY_ITEM_SPLITTER,
                    sHistoryList);
            sPrefs.edit().putString(PREF_STRING_SEARCH_HISTORY, historyString)
                    .commit();
            added = true;
        }
        return added;
    }
    
    public static void clearHistory(){
        sPrefs.edit().remove(PREF_STRING_SEARCH_HISTORY).commit();
        if (sHistoryList != null){
            sHistoryList.clear();
        }
    }

    // Get search history
    public static List<String> getSearchHistory(Context context) {
        if (sHistoryList == null) {
            sHistoryList = loadSearchHistory();
        }
        return sHistoryList;
    }

    public static void init(Context context) {
        if (sPrefs == null){
            sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        
    }

    private static List<String> loadSearchHistory() {
        List<String> list = new ArrayList<String>();
        String history = sPrefs.getString(PREF_STRING_SEARCH_HISTORY, null);
        if (history != null) {
            // Splitting on newline means an item that contains a newline comes back as several
            // items.
            String[] historyList = history.split(SEARCH_HISTORY_ITEM_SPLITTER);
            for (String his : historyList) {
                list.add(his);
            }
        }

        return list;
    }

}
