/*
 * Search result for a contact, identified by its contact id. Launching sends a view intent for
 * that contact's entry under the contacts content URI, with the contact item MIME type. Executing
 * records the result in search history unless it is already there, storing the id together with an
 * empty intent. Equality compares contact ids only, so title and icon play no part.
 */
package com.rallario.launcher.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

public final class ContactResult extends SearchResult {

    int contactId;

    public ContactResult(String title, Bitmap icon, int contactId) {
        super(title, icon, ResultType.TYPE_CONTACT);
        this.contactId = contactId;
    }

    @Override
    public void execute() {
        if (!SearchHistory.isInHistory(this))
            SearchHistory.saveHistoryItem(SearchHistory.createHistoryItem(this, new Intent(), contactId));
    }

    @Override
    public void launch(Context context) {
        // The id is appended as a path segment: for id 42 the URI is the contacts content URI
        // followed by /42.
        Uri myPerson = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, Long.toString(contactId));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(myPerson, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        Activity activity = (Activity) context;
        activity.startActivity(intent);
    }
    
    @Override
    public boolean equals(Object other) {
    	if (other instanceof ContactResult) {
			ContactResult contact = (ContactResult)other;
			return contactId == contact.contactId;
		} else {
			return false;
		}
    }
}
