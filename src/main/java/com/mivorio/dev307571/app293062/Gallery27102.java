package com.mivorio.dev307571.app293062;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

public class Gallery27102 extends SherlockActivity {
	
	private static HomeAsUpHelper sHelper = new HomeAsUpHelper();
	BaseAdapter gridAdapter;
	int actionBarStyle = -1;
	private int fallbackActionBarStyle = -1;
	
	/**
	 * Setting wallpaper is turned off on Kindle Fire devices.
	 */
	private boolean wallpaperEnabled = !StoreLinks.isKindleFire();
	private boolean shareEnabled = true;
	
	boolean settingWallpaper = false;
	private final BroadcastReceiver wallpaperChangeReceiver = createWallpaperReceiver();
	int galleryItemSize = 0;
	private int numGridColumns = 0;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_index_gallery27102);
        
        // registry to listen to wallpaper changes
        IntentFilter wallPaperIntentfilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // This receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        registerReceiver(wallpaperChangeReceiver, wallPaperIntentfilter);

        // The style is resolved only if no value has been set before onCreate.
        if (actionBarStyle == -1) {
        	actionBarStyle = ActionBarHelper.resolveActionBarStyle(this);
        }
        
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ActionBarHelper.setUpActionBar(ab, false, sHelper.shouldUseHomeAsUp(this, "list"));
    		ActionBarHelper.applyStyle(ab, actionBarStyle);
        }
        
        GridView gridview = (GridView) findViewById(R.id.gridview);
        if (gridview != null) {
            	/*  Determine the item size so that we keep within the total gallery area
        		*  that we want, don't make current item * number of cols,
        		*  would make ones below to small
        		*  */
        		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        		Display display = wm.getDefaultDisplay();
        		// Each cell is sized to a third of the shorter screen side, so a fixed number of
        		// items always fit. For example, on 720x1280 this gives min(240, 426) = 240.
        		galleryItemSize = Math.min(display.getWidth() / 3, 
                		display.getHeight() / 3);
        		
        		/*  Set the number of columns based on
	         	*  the determined size of the items.
	         	 */
	         	numGridColumns = display.getWidth()/ galleryItemSize;
	         	// add a col if getting the number of cols by a division results in a value less than it should be to show the whole gallery
	         	if( numGridColumns < (double) (display.getWidth())/ galleryItemSize) {
	         		numGridColumns = numGridColumns + 1;
	         	}
        		
	         	// now that number of cols has been set, figure out the
	         	// correct size by this calculation
	         	// but create some "cushion" for margins by subtracting a few pixels
	         	galleryItemSize = (display.getWidth() / numGridColumns) - 4;

	         	gridAdapter = createGridAdapter();
	            gridview.setNumColumns(numGridColumns);
            	gridview.setAdapter(gridAdapter);
            	
            	// If enabled, add context menu
        		if (wallpaperEnabled || shareEnabled) {
        			// The context menu is registered only when at least one of its actions is
        			// enabled.
        			registerForContextMenu(gridview);
        		}

            gridview.setOnItemClickListener(createItemClickListener());
        }

        LinearLayout mainLayoutOuter = (LinearLayout) findViewById(R.id.contentLayout);
        
        ActivityLifecycleHelper.onCreate(this, mainLayoutOuter);
        AppStartHelper.init(this);
    }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
	    menu.setHeaderTitle(R.string.photo_context_menu_title);
	    
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
	    if (wallpaperEnabled) {
	    	// The group id encodes the action (1 = wallpaper, 3 = share) and the item id carries
	    	// the grid position. onContextItemSelected reads both back, so these numbers must
	    	// match the switch cases there.
	    	menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
	    }
	    
	    if (shareEnabled) {
	    	menu.add(3, info.position, 0, R.string.photo_context_menu_share);
	    }
	}
	
	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
    }
	
	@Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.startTracking();
	    ActionBar ab = getSupportActionBar();
	    ActionBarHelper.updateStyle(ab, actionBarStyle);
    }
	
	@Override
	protected void onPause() {
    	// Tracking is paused before the superclass finishes pausing the activity.
    	ActivityLifecycleHelper.pauseTracking();
        ActivityLifecycleHelper.onPause(this);
        super.onPause();
	}
	
	@Override
	protected void onResume() {
        super.onResume();
        ActivityLifecycleHelper.onResume(this);
	}
    
	@Override
	protected void onStop() {
		super.onStop();
        ActivityLifecycleHelper.stopTracking();
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		if (inflater != null) {
			inflater.inflate(R.menu.default_options_menu, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}
    
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		int itemId = item.getItemId();
		// An item id of -1 carries no grid position and is passed to the superclass.
		if (itemId == -1) {
			return super.onContextItemSelected(item);
		}
		switch (item.getGroupId()) {
	    case 1:
	    	if (wallpaperEnabled) {
	    		// On API 9 and later, or when forced, the photo is handed to a "set as" chooser.
	    		// Otherwise the wallpaper is set directly from the asset stream.
	    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || PromptHelper.forceSetAsIntent()) {
	    			if (wallpaperEnabled) {

	    				String assetPath = getPhotoAssetPath(itemId);
	    				if (assetPath != "") {
	    					Intent wallpaperIntent = null;
	    					Uri imgUri = null;
	    					
	    					// saves the photo into the Pictures folder
	    					Uri fileUri = savePhotoToPictures(itemId, wallpaperEnabled);
	    					
	    					File file = new File(fileUri.getPath());
	    					String filePath = file.getAbsolutePath();
	    					
	    					// get uri to media store - it takes a scan to get it added
	    					// let's get the media store uri
	    					Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	    							new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
	    							new String[]{filePath}, null);
	    					// if we can get the media store uri (indicating device knows about this picture SUCCEED )
	    					if (cursor != null && cursor.moveToFirst()) {
	    						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
					        	imgUri =  Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
	    					} else if (file.exists()) {
	    					// file actually DOES exist but device hasn't scanned yet
	    					// so create a media store entry
				                ContentValues values = new ContentValues();
				                values.put(MediaStore.Images.Media.DATA, filePath);
				                imgUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				            }
	    					if (cursor != null) {
	    						cursor.close();
	    					}
	    					// Intent is configured for uri we specified
	    					if (imgUri != null) {
				                wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
				                // The MIME data type filter
				                wallpaperIntent.setDataAndType(imgUri, "image/*");
				                wallpaperIntent.putExtra("mimeType", "image/*");
				                
	    					}
				                
				                if (wallpaperIntent != null) {
				                	
				                	wallpaperIntent = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
				                	// If no activity can handle the chooser, a prompt is shown
				                	// when the helper asks for one. Otherwise the wallpaper is set
				                	// directly from the asset.
				                	wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									try {
										startActivity(wallpaperIntent);
									} catch (ActivityNotFoundException e) {
										if (PromptHelper.shouldShowPrompt()) {
													PromptHelper.showPrompt(this); }
										// if cannot start intent, let's do it the "old" fashioned (manual set wallpaper) way
										else {
											try {
												if (assetPath == "") {
										    		
										    	} else {
										    		try {
										    			// The flag is raised before setStream and lowered
										    			// again only when the asset cannot be opened or set.
										    			settingWallpaper = true;
										    			InputStream preWallpaper = getResources().getAssets().open(assetPath);
														WallpaperManager wpm = WallpaperManager.getInstance(this);
													    try {
													    	wpm.setStream(preWallpaper);
													    } finally {
													    	preWallpaper.close();
													    }
										    		} catch (IOException e3) {
										    			settingWallpaper = false;
										    			Toast.makeText(this, R.string.failed_to_set_wallpaper,
										    			Toast.LENGTH_LONG).show();
										    		}
												}
											} catch (NullPointerException e4) {
											}

										}
									}
								}
	    				}
	    			}
	        		
		    	} else {
		    		// there is no new wallpaper manager code available
		    		String assetPath = getPhotoAssetPath(itemId);
		    		if (assetPath == "") {
		    			
		    		} else {
		    			try {
		    				settingWallpaper = true;
			    			InputStream preWallpaper = getResources().getAssets().open(assetPath);
						    WallpaperManager wpm = WallpaperManager.getInstance(this);
						    try {
						    	wpm.setStream(preWallpaper);
						    } finally {
						    	preWallpaper.close();
						    }
					    } catch (IOException e2) {
					    	settingWallpaper = false;
					    	Toast.makeText(this, R.string.failed_to_set_wallpaper,
					    			Toast.LENGTH_LONG).show();
					    } 
		    		}
		    	}
	    	}
	    	
	    		return(true);   	
	    	    
	    case 2:
	    	return(true);

	    case 3:
	    	if (shareEnabled) {
	    		Intent shareIntent = null;
	    		if (shareEnabled) {
    	    		shareIntent = new Intent(Intent.ACTION_SEND);
    	    		shareIntent.setType("image/jpeg");
        			String assetPath = getPhotoAssetPath(itemId);
    	    		if (assetPath != "") {
    	    			// Sharing goes through the app's FileAssetProvider with the asset path
    	    			// appended. This lets receiving apps read the photo without it being
    	    			// copied to storage.
    	    			Uri imageUri = Uri.parse("content://com.mivorio.dev307571.app293062.provider.FileAssetProvider/" + assetPath);
        	    		
        	    		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        	    		shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
    	    		}
    	    	}
    	    		if (shareIntent != null) {
    	    			startActivity(shareIntent);
    	    		}
    	    }
				return(true);
			default:
				return super.onContextItemSelected(item);
		}
	}
    
    String getPhotoAssetPath(int position) {
		// The position indexes the photo file array directly, so it must be within that array's
		// bounds. Callers treat a returned "" as "no photo for this position".
		String photoFileNames[] = getResources().getStringArray(R.array.Gallery27102_photo_files);
		if (!"".equals(photoFileNames[position])) {
			return "Gallery27102/gallery_293062_307571_27102/" + photoFileNames[position];
		} else {
			return "";
		}
	}
    
    private Uri savePhotoToPictures(int position, boolean getWallpaperName) {
		String assetPath = getPhotoAssetPath(position);
		
		if (assetPath != "") {
		// gets URI of the photo
		Uri photoUri = Uri.parse(assetPath);
		
	    // Only continue if we have a valid URI
	    if (photoUri == null) {
	        return null;
	    }
	    // parses out the photo name and its extension
    	String srcPhotoName = photoUri.getLastPathSegment();
    	// This requires the file name to contain a dot. Without one, lastIndexOf returns -1 and
    	// substring throws.
    	String srcPhotoName_ext = srcPhotoName.substring(srcPhotoName.lastIndexOf("."));
    	String srcPhotoName_name;
    	
    	// Wallpaper copies are always named "wallpaper" plus the source extension. Other copies
    	// keep the source name, or fall back to "image" with ".jpg".
    	if (getWallpaperName) {
    		// This is saving the photo for wallpaper purpose, assign a dummy photo name
            if (srcPhotoName != null && !"".equals(srcPhotoName)) {
        	       srcPhotoName_ext = srcPhotoName.substring(srcPhotoName.lastIndexOf("."));
        	       srcPhotoName_name = "wallpaper";
            } else {
        	       srcPhotoName_ext = ".jpg";
        	       srcPhotoName_name = "wallpaper";
            }
    	} else {
    		// This is saving the photo not for wallpaper purpose, assign a dummy photo name if it has none
            if (srcPhotoName == null || "".equals(srcPhotoName)) {
        	       srcPhotoName_ext = ".jpg";
        	       srcPhotoName_name = "image";
            } else {
        	       srcPhotoName_name = srcPhotoName;
            }
    	}
    		
        
        File expDir = null;
        String desPath = null;
        Uri expUri = null;
        
        	// Let's save on external storage
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		        // API 8 added the public Pictures directory. Older versions build the same path
		        // under the external storage root.
		        expDir = new File(Environment.getExternalStoragePublicDirectory(
		                Environment.DIRECTORY_PICTURES), 
			            File.separator + "Gambar Lucu Tergokil");
	        } else {
		        expDir = new File(Environment.getExternalStorageDirectory()
		                + File.separator + "Pictures" 
		                + File.separator + "Gambar Lucu Tergokil");
	        }
	        
	        // Make sure the Pictures directory exists.
	        if (!expDir.exists()) {
		        expDir.mkdirs();
	        }
	        
	        String expPath = expDir.getAbsolutePath();
           
	        // save the file with the unique filename
            if (expPath != null) {
            	// The name is made unique so an earlier saved copy is never overwritten.
            	desPath = buildUniqueFileUrl(expPath, srcPhotoName_name, srcPhotoName_ext);
    	    }
        	
        File dstFile = null;
        
        if (desPath != null) {
        	expUri = Uri.parse(desPath);
        	if (expUri != null) {
        		dstFile = new File(expUri.getPath());
        	}
    	}
        
        // this part does the actual copying of the photo asset to a file
         // on the device
        if (dstFile != null) {
        	try {
        		AssetFileDescriptor afdPhotoDescriptor = getResources().getAssets().openFd(assetPath);
        		copyAssetToFile(afdPhotoDescriptor, dstFile);
        
    	        // This asks the media scanner to index the new file so it appears in the media
    	        // store and gallery apps.
    	        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, expUri));
        	} catch (IOException ex) {
    	        ex.printStackTrace();
    	        // The copy is missing, so the wallpaper cannot be set from it.
    	        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        		
    	    }
        }
        
        return expUri;
            
    	}
        return null;
	}
    
    
    /**
     * This appends an increasing number until no file with that name exists, starting at 1 for the
     * first clash. For example, with "wallpaper.jpg" and "wallpaper1.jpg" present, the result is
     * ".../wallpaper2.jpg".
     */
    private static String buildUniqueFileUrl(String dirPath, String photoName, String photoExt) {
    	
        String photoFileName = photoName + photoExt;
        File dstFile = new File(dirPath, photoFileName);
        int postfix = 0;
        while (dstFile.exists()) {
            postfix++;
            photoFileName = photoName + postfix + photoExt;
            dstFile = new File(dirPath, photoFileName);
        }
        return "file://" + dirPath + File.separator + photoFileName;
	}

    /**
     * This copies the asset in 8 KiB chunks. Any IOException is printed and rethrown, so the
     * caller skips the media scan.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File dstFile)
            throws IOException {
	    InputStream image = null;
	    BufferedOutputStream bos = null;
	    try {
		    image = new BufferedInputStream(assetFd.createInputStream());
		    bos = new BufferedOutputStream(new FileOutputStream(dstFile));
		    byte[] buf = new byte[8 * 1024];
		    int r = -1;
		    while ((r = image.read(buf)) != -1) {
		        bos.write(buf, 0, r);
		    }
		} catch (IOException ex) {
		    ex.printStackTrace();
		    throw ex;
		} finally {
		    // Close the input stream.
		    try {
		        if (image != null) {
		            image.close();
		        }
		        if (bos != null) {
		            bos.close();
		        }
		    } catch (IOException ex) {
		        ex.printStackTrace();
		        throw ex;
		    }
	    }
    }

	@Override
    protected Dialog onCreateDialog(int id) {
        switch(id)
        {
            // Dialog id 0 is the shared progress dialog.
            case 0:
                return DialogFactory.createProgressDialog(this);
        }

        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// The helper gets first chance at the item, and the superclass handles it only if the
		// helper declines.
		return ActionBarHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
	}
	
	/**
	 * The parts a gallery brings along; the other index screens extend this one and return their
	 * own.
	 */
	BaseAdapter createGridAdapter() {
		return new Gallery27102ThumbAdapter(this, this);
	}

	AdapterView.OnItemClickListener createItemClickListener() {
		return new Gallery27102ItemClickListener(this);
	}

	BroadcastReceiver createWallpaperReceiver() {
		return new Gallery27102WallpaperReceiver(this);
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
		// unregister our receiver
	    unregisterReceiver(wallpaperChangeReceiver);
	}
}
