/*
 * Serves the app's bundled assets to other apps as read-only descriptors: the URI path, minus its
 * leading slash, names the asset to open. Every URI is typed as a JPEG, and query, insert, delete
 * and update do nothing, so openAssetFile is the only working entry point.
 */
package com.mivorio.dev307571.app293062.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's assets read-only to other apps: content://<authority>/<asset path> opens that
 * asset.
 */
public class FileAssetProvider extends ContentProvider {
   @Override
   public boolean onCreate() {
      return true;
   }

   /**
    * Throws FileNotFoundException when the asset is missing or cannot be opened as a descriptor.
    */
   @Override
   public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
      String path = uri.getPath();
      try {
         return this.getContext().getAssets().openFd(path == null ? "" : path.substring(1));
      } catch(IOException e) {
         // The IOException is kept as the cause, so a log shows why the open failed.
         FileNotFoundException missing = new FileNotFoundException(uri.toString());
         missing.initCause(e);
         throw missing;
      }
   }

   @Override
   public String getType(Uri uri) {
      return "image/jpeg";
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      return null;
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      return null;
   }

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
   }
}
