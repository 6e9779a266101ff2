/*
 * Reads an advertising identifier from a ContentProvider and hands it to an AdIdCallback.
 * isAvailable gates use on API level P or later and on a system property read through
 * PropertyReader matching an expected value. requestAdId queries the provider synchronously on the
 * calling thread, takes the first row, and reports the identifier or any failure through the
 * callback.
 */
package adid.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.util.Objects;

import adid.api.AdIdCallback;
import adid.api.AdIdException;
import adid.api.AdIdProvider;
import adid.api.ApiResponse;
import adid.api.PropertyReader;
import app.text2.StringLookup;

/** 基于 ContentProvider 的广告标识提供器 */
public class ContentProviderAdIdSupplier implements AdIdProvider {

    /**
     * Used only by requestAdId to reach the ContentResolver; a null context makes requestAdId
     * return without calling the callback.
     */
    public final Context context;

    public ContentProviderAdIdSupplier(Context context) {
        this.context = context;
    }


    @Override
    public boolean isAvailable() {
        // Below Android P this returns false without reading the property.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        // True only when the property value is exactly equal to the decoded expected string.
        return PropertyReader.get(StringLookup.decode("", ""), StringLookup.decode("", "")).equals(StringLookup.decode("", ""));
    }

    @Override
    public void requestAdId(AdIdCallback callback) {
        // With no context or no callback nothing is queried and no callback fires.
        if (context == null || callback == null) return;
        Uri uri = Uri.parse(StringLookup.decode("", ""));
        try {
            // Try-with-resources closes the cursor on both success and failure, and skips closing
            // when query returned null.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                // A null cursor throws here, and the catch below turns it into onError.
                Objects.requireNonNull(cursor).moveToFirst();
                String oaId = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                // A missing or empty identifier counts as a failure, so the caller never receives
                // an empty string through onSuccess.
                if (oaId == null || oaId.length() == 0)
                    throw new AdIdException(StringLookup.decode("", ""));
                ApiResponse.log(StringLookup.decode("", "") + oaId);
                callback.onSuccess(oaId);
            }
        } catch (Exception e) {
            // Every exception lands here, including one thrown from inside callback.onSuccess,
            // which would then also trigger onError.
            ApiResponse.logError(e);
            callback.onError(e);
        }
    }
}
