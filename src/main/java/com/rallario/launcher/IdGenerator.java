/*
 * Hands out increasing item ids, persisting the last one in preferences so numbering continues
 * across restarts.
 */
package com.rallario.launcher;

public final class IdGenerator {
    final AppPreferences settings;

	IdGenerator(AppPreferences s) {
	    settings = s;
	}
	
	public final int nextId() {
		int lastId = settings.getIntRes(R.string.key_last_item_id, 0);
        lastId ++;
        settings.setIntRes(R.string.key_last_item_id, lastId);
		return lastId;
	}
}
