/*
 * Keeps the launcher's search history: stored rows are read from the app's SQLite model into a
 * static list of HistoryResult wrappers, and new entries are inserted from result objects. Results
 * call isInHistory and saveHistoryItem from their execute methods. The static list serves as a
 * cache that a save sets to null and a later lookup reloads. loadHistory also runs on the search
 * worker thread when the history is shown.
 */
package com.rallario.launcher.search;

import android.content.Intent;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.SearchHistoryItem;
import com.rallario.launcher.effect.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistory {

    /**
     * Null until the first load and again after each save; loadHistory replaces it with a new
     * list.
     */
    public static List<HistoryResult> historyResults;

    public static SearchHistoryItem createHistoryItem(SearchResult searchResult, Intent intent, int id){
    	Intent ensureIntent;
    	// Picture results pass null, so the stored row always holds a non-null intent.
    	if (intent == null) {
    		ensureIntent = new Intent();
		} else {
			ensureIntent = intent;
		}
    	SearchHistoryItem item = new SearchHistoryItem();
    	item.setIcon(searchResult.icon);
    	item.setIntent(ensureIntent);
    	// Contacts, music and pictures store their media or contact id here; applications store
    	// -1.
    	item.setItemId(id);
    	// The enum constant's name is stored so loadHistory can map it back with valueOf; renaming
    	// a constant makes older rows fail to load.
    	item.setItemType(searchResult.type.name());
    	item.setLabel(searchResult.title);
        return item;
    }

    public static void loadHistory() {
        historyResults = new ArrayList<HistoryResult>();
        List<SearchHistoryItem> historyItems = AppComponents.getInstance().getModel()
				.getSqLite().selectAllSync(SearchHistoryItem.class);
        DebugLog.log("history: " + historyItems.size());
        for (SearchHistoryItem item : historyItems) {
			HistoryResult historyResult = new HistoryResult();
            historyResult.icon = item.getIcon();
            historyResult.title = item.getLabel();
            historyResult.type = ResultType.TYPE_HISTORY;
            // An unknown stored name makes valueOf throw IllegalArgumentException, which stops the
            // whole load.
            ResultType resultType = ResultType.valueOf(item.getItemType());
            switch (resultType) {
                case TYPE_APPLICATION:
                    historyResult.target = new ApplicationResult(historyResult.title, historyResult.icon, item.getIntent());
                    break;
                case TYPE_CONTACT:
                    historyResult.target = new ContactResult(historyResult.title, historyResult.icon, item.getItemId());
                    break;
                case TYPE_MUSIC:
                    historyResult.target = new MusicResult(historyResult.title, historyResult.icon, item.getItemId());
                    break;
                case TYPE_PICTURE:
                    historyResult.target = new PictureResult(historyResult.title, historyResult.icon, item.getItemId());
                    break;
                // Any other type leaves target null; such a row launches nothing useful and never
                // matches in isInHistory.
                default:
                    break;
            }
            historyResults.add(historyResult);			
		}
    }

    /**
     * Writes to the database and drops the cache, so the next isInHistory reads the new row.
     */
    public static void saveHistoryItem(SearchHistoryItem item){
    	AppComponents.getInstance()
		.getModel()
		.getSqLite().insertSync(item);
    	historyResults = null;
    }
    
    /**
     * Loads the history on the first call, then checks mark against the stored targets using
     * mark's equals.
     */
    public static boolean isInHistory(SearchResult mark){
    	if (historyResults == null) {
			loadHistory();
		}
    	for (HistoryResult historyResult : historyResults) {
    		// A null target is never matched here, because each result's equals checks the type
    		// with instanceof first.
    		if (mark.equals(historyResult.target)) {
    			return true;
    		}
    	}
    	return false;
    }
}
