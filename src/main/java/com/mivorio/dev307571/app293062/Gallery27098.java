/*
 * Shows bundled photo assets as a thumbnail grid whose long-press menu sets one as the wallpaper
 * or shares it. onCreate sizes the grid from the display, attaches the adapter and registers the
 * grid for a context menu. onCreateContextMenu stores the action as the group id (1 wallpaper, 3
 * share) and the grid position as the item id, which onContextItemSelected maps back to an asset
 * path via getAssetPath. Wallpaper either streams the asset into WallpaperManager or copies it to
 * the public pictures folder, resolves a MediaStore URI and opens a set-as chooser.
 */
package com.mivorio.dev307571.app293062;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery27098 extends SherlockActivity{
	
 /**
  * Sentinel -1 means not yet resolved; onCreate resolves it through ActionBarHelper and onStart
  * reapplies it each time the activity starts.
  */
 int actionBarTheme = -1;
 private int unusedTheme = -1;
 
 /**
  * Static, so one helper is shared by every instance of this activity.
  */
 private static HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();
 
 Gallery27098ThumbnailAdapter adapter;
 
 /**
  * False when StoreLinks.isKindleFire() reports true; then no wallpaper menu entry is added and a
  * wallpaper selection is consumed without action.
  */
 private boolean wallpaperAllowed = !StoreLinks.isKindleFire();
 private boolean shareAllowed = true;
 
 /**
  * Set to true just before a direct WallpaperManager.setStream and back to false if opening or
  * streaming the asset throws, or when stopWallpaperWatcher runs.
  */
 boolean settingWallpaper = false;
 /**
  * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy, so the two
  * calls must stay paired once per instance.
  */
 private final BroadcastReceiver wallpaperChangedReceiver = new Gallery27098WallpaperReceiver(this);
 
 /**
  * Thumbnail edge in pixels, computed in onCreate; it stays 0 if the layout has no grid view.
  */
 int galleryItemSize = 0;

 private int numGridColumns = 0;

 
 @Override
 public void onBackPressed() {
 	// The helper is notified before the default back handling finishes the activity.
 	ActivityLifecycleHelper.onBackPressed(this);
 	super.onBackPressed();
 }
 
 @Override 
 public boolean onContextItemSelected(MenuItem item) {
 	boolean handled = false;
 	int itemId = item.getItemId();
 	// An item id of -1 carries no grid position, so the event goes straight to the superclass.
 	if (itemId != -1) {
 		// Group ids match those assigned in onCreateContextMenu: 1 for wallpaper, 3 for share;
 		// group 2 is accepted but does nothing.
 		switch (item.getGroupId()) {
 			case 1 :	// Wallpaper
 				// With wallpaper disabled the selection is still reported handled, so the
 				// superclass does not process it.
 				if (!wallpaperAllowed) {
 					handled = true;
 					break;
 				}
 				// Below Gingerbread, unless PromptHelper forces the intent route, the asset is
 				// streamed directly into WallpaperManager instead of going through a set-as
 				// chooser.
 				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !PromptHelper.forceSetAsIntent()) {
 					// Older devices: set the wallpaper directly from the asset
 					if (wallpaperAllowed) {
 						// getAssetPath returns an empty string when the array entry for this
 						// position is empty, which skips the whole action.
 						String assetFile = getAssetPath(itemId);
 						if (assetFile != "") {
 							try {
 								settingWallpaper = true;
 								// The stream is closed in the inner finally whether or not
 								// setStream succeeds; an IOException from either step lands in the
 								// outer catch.
 								InputStream ims = getResources().getAssets().open(assetFile);
 								WallpaperManager wpm = WallpaperManager.getInstance(this);
 								try {
 									wpm.setStream(ims);
 								} finally {
 									ims.close();
 								}
 							} catch (IOException e) {
 								settingWallpaper = false;
 								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
 							}
 						}
 					}
 				} else {
 					if (wallpaperAllowed) {
 						String assetFile = getAssetPath(itemId);
 						if (assetFile != "") {
 							Uri imageToSet = copyAssetToPictures(itemId, wallpaperAllowed);
 							File file = new File(imageToSet.getPath());
 							String filePath = file.getAbsolutePath();

 						    // first, get a reference to the file we want to set as wallpaper
 						       
 						       // get a content resource uri from the file
 						     Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
 						         new String[] { MediaStore.Images.Media._ID },
 						         MediaStore.Images.Media.DATA + "=? ",
 						         new String[] { filePath }, null);
 						       if (cursor != null && cursor.moveToFirst()) {
 						           int id = cursor.getInt(cursor
 						                   .getColumnIndex(MediaStore.MediaColumns._ID));
 						           imageToSet = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
 						       } else if (file.exists()) {
 						           // the file is new, add it to the content provider
 						           ContentValues values = new ContentValues();
 						           // Only the DATA column is given; insert returns the content URI
 						           // of the new row.
 						           values.put(MediaStore.Images.Media.DATA, filePath);
 						           imageToSet = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
 						       } else {
 						    	   // Neither a row nor a file exists, so there is nothing to hand
 						    	   // to the chooser.
 						    	   imageToSet = null;
 						       }
 						       if (cursor != null) {
 						           cursor.close();
 						       }

 						       if (imageToSet != null) { // in case everything above failed for some reason, check again
 						       
 								   // finally, build the intent to start the "set as" activity
 								Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
 								// ACTION_ATTACH_DATA lets any app that accepts image data, such as
 								// a wallpaper setter, offer itself in the chooser.
 								i.setDataAndType(imageToSet, "image/*");
 								i.putExtra("mimeType", "image/*");
 								Intent chooserIntent = Intent.createChooser(i, getString(R.string.set_as_chooser_title));
 								chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 								try {
 									startActivity(chooserIntent);
 								} catch (ActivityNotFoundException e) {
 									// When no activity can take the chooser, either the prompt is
 									// shown or the asset is streamed straight into
 									// WallpaperManager, as in the older-device branch.
 									if (PromptHelper.shouldShowPrompt()) {
 										PromptHelper.showPrompt(this);
 									} else {
 			 	 						try {
 			 	 							if (assetFile != "") {
 			 	 								try {
 			 	 									settingWallpaper = true;
 			 	 									InputStream ims = getResources().getAssets().open(assetFile);
 			 	 									WallpaperManager wpm = WallpaperManager.getInstance(this);
 			 	 									try {
 			 	 										wpm.setStream(ims);
 			 	 									} finally {
 			 	 										ims.close();
 			 	 									}
 			 	 								} catch (IOException ioe) {
 			 	 									settingWallpaper = false;
 			 	 									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
 			 	 								}
 			 	 							}
 			 	 						} catch (NullPointerException npe) {
 			 	 						}
 									}
 								}
 						       }
 						}
 					}

 				}
 				// Wallpaper selections are reported handled on every path, including those where
 				// nothing could be set.
 				handled = true;
 				break;
 			case 2 :
 				handled = true;
 				break;
 			case 3 :	// Share
 				if (!shareAllowed) {
 					handled = true;
 					break;
 				}
 				Intent share = null;
 				if (shareAllowed) {
 					Intent sendIntent = new Intent(Intent.ACTION_SEND);
 					sendIntent.setType("image/jpeg");
 					String assetPath = getAssetPath(itemId);
 					if (assetPath != "") {
 						// The URI is the provider authority followed by the asset path from
 						// getAssetPath, so the receiving app reads the asset through that provider
 						// without a copy being made.
 						Uri imageUri = Uri.parse("content://com.mivorio.dev307571.app293062.provider.FileAssetProvider/" + assetPath);
 						sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
 						share = Intent.createChooser(sendIntent, getString(R.string.share_using));
 					}
 				}
 				// share stays null when the position has no asset, and then nothing is started.
 				if (share != null) {
 					startActivity(share);
 				}
				handled = true;
 				break;
			default:
				handled = super.onContextItemSelected(item);

 		}
 	} else {
 		handled = super.onContextItemSelected(item);
 	}
 	return handled;
 }
 
 @Override
 public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);

     setContentView(R.layout.photo_index_gallery27098);

     // Listen for wallpaper changes
     IntentFilter wallpaperChangedIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
     // Registered before the rest of setup; onDestroy unregisters it once.
     registerReceiver(wallpaperChangedReceiver, wallpaperChangedIntentFilter);
				
 	// Resolved only while still at the -1 sentinel, so a value already assigned is kept.
 	if (actionBarTheme == -1) {
 		actionBarTheme = ActionBarHelper.resolveActionBarStyle(this);
 	}
 	ActionBar actionBar = getSupportActionBar();
 	if (actionBar != null) {
 	    ActionBarHelper.setUpActionBar(actionBar, false, homeAsUpHelper.shouldUseHomeAsUp(this, "list"));
 	    ActionBarHelper.applyStyle(actionBar, actionBarTheme);
 	}

     // set up the grid view if we've got one in the layout
     final GridView gridView = (GridView) findViewById(R.id.gridview);
     // Without a grid view in the layout, no sizing, adapter or context menu is set up and
     // galleryItemSize stays 0.
     if (gridView != null) {

         WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
         Display display = wm.getDefaultDisplay();

     	 // Choose the smallest dimension and set the grid columns to items of
     	 // that size
     	 galleryItemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
     	 // Calculate the number of grid columns needed to fill the width, making an allowance if the columns don't exactly fill the available space
     	 // (I.e. that there will be spaces at the sides)
     	 numGridColumns = display.getWidth() / galleryItemSize;
     	 // On a 500x700 display: min(166, 233) = 166, 500/166 = 3 columns but 500/166.0 is about
     	 // 3.01, so a fourth is added; then 500/4 - 4 = 121 px. On 480x800 the division is exact:
     	 // 160, 3 columns, 156 px.
     	 if (numGridColumns < (double) display.getWidth()/galleryItemSize) {
     		 numGridColumns++;
     	 }
     	 // The item size is recomputed from the final column count, leaving 4 px of each column's
     	 // share unused by the item.
     	 galleryItemSize = display.getWidth() / numGridColumns - 4;

         adapter = new Gallery27098ThumbnailAdapter(this, this);

         gridView.setNumColumns(numGridColumns);
         gridView.setAdapter(adapter);
         
         // Long clicking an image should display a context menu with options
         if (wallpaperAllowed || shareAllowed) {
         	// The grid gets a context menu only if at least one action is enabled.
         	registerForContextMenu(gridView);
         }

         // set up click handler
         gridView.setOnItemClickListener(new Gallery27098ItemClickListener(this));
     }
     // Requires a LinearLayout with id contentLayout in the layout; the cast fails if that view
     // has another type.
     ActivityLifecycleHelper.onCreate(this, (LinearLayout)findViewById(R.id.contentLayout));

     AppStartHelper.init(this);
 }

 // Create a context menu with two entries: share and set as wallpaper
 @Override
 public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
     super.onCreateContextMenu(menu, v, menuInfo);
     menu.setHeaderTitle(R.string.photo_context_menu_title);
 	// The cast holds because only the grid view, an AdapterView, is registered for context menus
 	// here.
 	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
     if (wallpaperAllowed) {
     	// The grid position becomes the item id, so onContextItemSelected can find the asset
     	// without the long-pressed view.
     	menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
     }
     if (shareAllowed) {
     	menu.add(3, info.position, 0, R.string.photo_context_menu_share);
     }
 }

 @Override
 // Dialog definitions
 protected Dialog onCreateDialog(int id) {
     Dialog dialog;
     switch(id) {
     // Dialog id 0 is a progress dialog; other ids fall back to the default behaviour.
     case 0:
     	dialog = DialogFactory.createProgressDialog(this);
         break;
     default:
         dialog = super.onCreateDialog(id);
         break;
     }
     return dialog;
 }
 
 @Override public boolean onCreateOptionsMenu(Menu menu) {
 	MenuInflater inflater = getSupportMenuInflater();
 	if (inflater != null) {
 		inflater.inflate(R.menu.default_options_menu, menu);
 	}
 	return super.onCreateOptionsMenu(menu);
 }
 
 /**
  * Ends the watch for the wallpaper change. The receiver stays registered until onDestroy.
  */
 void stopWallpaperWatcher() {
 	settingWallpaper = false;
 }

 @Override
 public void onDestroy() {
 	ActivityLifecycleHelper.onDestroy(this);
     super.onDestroy();
     // Matches the single registerReceiver call in onCreate.
     unregisterReceiver(wallpaperChangedReceiver);
 }

 @Override
 public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
 	// The helper gets the first chance at each item; unhandled items go to the superclass.
 	if (ActionBarHelper.handleOptionsItemSelected(this, item)) {
 		return true;
 	} else {
 		return super.onOptionsItemSelected(item);
 	}
 }

 @Override
 protected void onPause() {
 	ActivityLifecycleHelper.pauseTracking();
 	ActivityLifecycleHelper.onPause(this);
     super.onPause();
 }
 
 @Override
 protected void onPrepareDialog(int id, Dialog dialog) {
     super.onPrepareDialog(id, dialog);
 }

 @Override
 protected void onResume() {
 	super.onResume();
 	
 	ActivityLifecycleHelper.onResume(this);
 }
 
 @Override
 protected void onStart() {
 	super.onStart();
 	ActivityLifecycleHelper.startTracking();

 	// Reapplies the theme resolved in onCreate on every start.
 	ActionBarHelper.updateStyle(getSupportActionBar(), actionBarTheme);
 }
 
 @Override
 protected void onStop() {
 	super.onStop();
 	ActivityLifecycleHelper.stopTracking();
 }

 /**
  * Maps a grid position to an asset path under the gallery folder; position must be a valid index
  * into Gallery27098_photo_files, and an empty entry yields "", which every caller treats as no
  * asset.
  */
 private String getAssetPath(int position) {
  	String assetPath = "";
  	String [] assetPaths = getResources().getStringArray(R.array.Gallery27098_photo_files);
 	if (!"".equals(assetPaths[position])) {
 		assetPath = "Gallery27098/gallery_293062_307571_27098/" + assetPaths[position];
 	}
 	return assetPath;
 }
 
 private Uri copyAssetToPictures(int position, boolean wallpaper) {
	String assetUri = getAssetPath(position);
	Uri destinationUri = null;
	File destinationFile = null;
	if (assetUri != "") {
		Uri uri = Uri.parse(assetUri);
		if (uri != null) {
			String savePath = "";
			String filename = uri.getLastPathSegment();
			String dotExtension = filename.substring(filename.lastIndexOf("."));
			// For wallpaper the base name is replaced but the extension kept, so cat.png becomes
			// wallpaper.png, or wallpaper1.png if that exists.
			if (wallpaper) {
				if (filename != null && !filename.equals("")) {
					dotExtension = filename.substring(filename.lastIndexOf("."));
					filename = "wallpaper";
				} else {
					filename = "wallpaper";
					dotExtension = ".jpg";
				}
			} else if (filename == null || filename.equals("")) {
				filename = "image";
				dotExtension = ".jpg";
			}

			// Save the image in the public pictures folder
			File destinationPath;
			// getExternalStoragePublicDirectory exists from Froyo on; older releases build the
			// same Pictures path from the storage root by hand.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
				destinationPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Gambar Lucu Tergokil");
			} else {
				destinationPath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Gambar Lucu Tergokil");
			}
			if (!destinationPath.exists()) {
				destinationPath.mkdirs();
			}
			
			// Make sure we don't overwrite an existing file
			savePath = destinationPath.getAbsolutePath();
			if (savePath != null) {
				// Picks a name not yet present in the folder, so earlier copies are not
				// overwritten.
				savePath = uniqueFileUri(savePath, filename, dotExtension);
			}
				
			if (savePath != null) {
				destinationUri = Uri.parse(savePath);
				if (destinationUri != null) {
					destinationFile = new File(destinationUri.getPath());
				}
			}
			if (destinationFile != null) {
				try {
					// openFd works only for assets stored uncompressed in the package; otherwise
					// it throws an IOException and the failure toast is shown.
					AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetUri);
					copyStream(assetFd, destinationFile);
					// Asks the media scanner to index the new file so it appears in MediaStore and
					// galleries.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
				} catch (IOException e) {
					e.printStackTrace();
					// The copy is missing, so the wallpaper cannot be set from it.
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	return destinationUri;
}

 /**
  * Copies the descriptor's bytes to the file in 8 KB chunks; IOExceptions are printed and rethrown
  * to the caller, and the streams are closed in finally.
  */
 private static void copyStream(AssetFileDescriptor fd, File destinationFile) throws IOException {
     BufferedInputStream in = null;
     BufferedOutputStream out = null;
     try {
         int bufferSize = 1024*8;
         byte[] buffer = new byte[bufferSize];
         in = new BufferedInputStream(fd.createInputStream());
         out = new BufferedOutputStream(new FileOutputStream(destinationFile));
         // read returns -1 at end of stream; each write copies only the len bytes actually read.
         for (int len = 0; (len = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, len);
         }
     } catch (IOException e) {
    		 e.printStackTrace();
    		 throw e;
     } finally {
         try {
             if (in != null) in.close();
             if (out != null) out.close();
         } catch (IOException e) {
            e.printStackTrace();
         	throw e;
         }
     }
 }
 
 private static String uniqueFileUri(String saveDirectory, String filename, String extension) {
   String saveFilename = filename + extension;
   int extraCount = 0;
   File testFile = new File(saveDirectory, saveFilename);
   // Append a counter to the base filename until the name is free
   while(testFile.exists()) {
     extraCount++;
     saveFilename = filename + extraCount + extension;
     testFile = new File(saveDirectory, saveFilename);
   }
   // Return the path as a file:// URI
   return "file://" + saveDirectory + File.separator + saveFilename;
 }
}
