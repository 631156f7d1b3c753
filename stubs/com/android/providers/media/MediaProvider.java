/*
 * Stand-in for Android's MediaStore provider (com.android.providers.media.MediaProvider, authority "media"),
 * which Robolectric lacks: one in-memory SQLite table of media rows (_id, _data, media_type) served under
 * content://media/<volume>/images|audio|video/media[/id] and content://media/<volume>/file[/id].
 * Tests and the start command register it, e.g. Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, media_type INTEGER)");
        return true;
    }

    /** MediaStore.Files.FileColumns.MEDIA_TYPE_* of the uri's collection; 0 for "file" (all rows). */
    private static int mediaType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Only the second segment is read, and the volume in the first is ignored, so all volumes
        // share one table in this stub, unlike Android's provider, which keeps internal and
        // external volumes apart.
        String kind = segments.size() > 1 ? segments.get(1) : "";
        switch (kind) {
            case "images": return 1;
            case "audio": return 2;
            case "video": return 3;
            default: return 0;
        }
    }

    /** The caller's selection narrowed to the uri's collection and row; fills args. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        StringBuilder sql = new StringBuilder("1");
        int type = mediaType(uri);
        if (type != 0) {
            sql.append(" AND media_type = ?");
            args.add(String.valueOf(type));
        }
        String last = uri.getLastPathSegment();
        if (last != null && TextUtils.isDigitsOnly(last)) {
            sql.append(" AND _id = ?");
            args.add(last);
        }
        if (!TextUtils.isEmpty(selection))
            sql.append(" AND (").append(selection).append(')');
        if (selectionArgs != null)
            args.addAll(Arrays.asList(selectionArgs));
        return sql.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String sql = where(uri, selection, selectionArgs, args);
        return db.query("files", projection, sql, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        int type = mediaType(uri);
        if (type != 0)
            row.put("media_type", type);
        long id = db.insert("files", null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String sql = where(uri, selection, selectionArgs, args);
        return db.delete("files", sql, args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String sql = where(uri, selection, selectionArgs, args);
        return db.update("files", values, sql, args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        // Every uri gets null in this stub, whereas Android's media provider returns a MIME type
        // for its collections and items.
        return null;
    }
}
