/*
 * Each entry becomes an empty raw contact first, and its returned id is then used to attach two
 * data rows, a structured name and a phone number, through the same resolver. At the end a toast
 * reports how many raw contacts were created.
 */
package com.raldetec.jrws.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import com.raldetec.jrws.model.CollectionModel;

import java.util.List;

/**
 * Writes collected entries into the phone's contacts: one contact a entry, named after the
 * business, with its number as a work phone.
 */
public class ContentUtil {

    public void savePhoneList(Context context, List<CollectionModel> list) {
        ContentResolver resolver = context.getContentResolver();
        int saved = 0;
        for (CollectionModel model : list) {
            Uri rawContact = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
            // If the raw-contact insert gives no URI, the entry is skipped: it gets no data rows
            // and is not counted in saved.
            if (rawContact == null) {
                continue;
            }
            // The id at the end of the returned URI is what links both data rows below to this raw
            // contact.
            long rawContactId = ContentUris.parseId(rawContact);
            ContentValues name = new ContentValues();
            name.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, model.getName());
            resolver.insert(ContactsContract.Data.CONTENT_URI, name);
            ContentValues phone = new ContentValues();
            phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, model.getPhone());
            phone.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
            saved++;
        }
        // saved counts only the created raw contacts; the results of the two data-row inserts are
        // not checked, and an empty list reports 0.
        ToastUtil.showShort("已导出" + saved + "个联系人到通讯录");
    }
}
