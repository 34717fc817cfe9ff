package net.mivorio.dev537509.app662607;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery103629 extends MivorioActivity {

	
	static private MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	


	// Theme in use, looked up on create
	int themeId = -1;

		
	
	// Selected index 

	private int selectedIndex = -1;
	/**
	 * This is evaluated once per activity instance and gates both the menu entry and
	 * setAsWallpaper.
	 */
	private boolean wallpaperEnabled = !WallpaperSupport.isUnavailable();
	private boolean shareEnabled = true;
	private boolean wallpaperInProgress = false;
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangeReceiver();
	
	// RecyclerView handling
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	private int thumbnailSize = 0;
	private int columnCount = 0;
	private int layoutMode = GRID_LAYOUT;
	private static final int LIST_LAYOUT 	= 0;
	private static final int GRID_LAYOUT 	= 1;

	// Adapter for the photo thumbnails
	PhotoAdapter adapter;
	


	/*************************************************************************
	 * Inherited Methods
	 ************************************************************************/

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isParentReachable(this, "material");
	}
	


	/*************************************************************************
	 * Inherited Methods
	 ************************************************************************/

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery103629_activity_title);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

/*************************************************************************
 * Overridable Methods
 ************************************************************************/

	/****************************************************************
	 * onCreate
	 * 
	 * @param savedInstanceState
	 ****************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {

				
		super.onCreate(savedInstanceState);
		
		// Set up the wallpaper change detector

		IntentFilter filter = new IntentFilter( Intent.ACTION_WALLPAPER_CHANGED );
        // Registered in onCreate and unregistered in onDestroy. The two must stay paired, since
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver( wallpaperChangedReceiver, filter );

		// Lookup the theme being used
		if (themeId == -1) {
			// The theme is looked up only once, while themeId still holds the -1 placeholder.
			themeId = ThemeHelper.getThemeId(this);
		}

		setToolbarTitle(R.string.Gallery103629_activity_title);

		// Grab the RecyclerView and configure
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) { 
			// Figure out how many photos wide we are going to make this
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();			
			// Thumbnails aim for a third of the shorter side, rounded up to whole columns, then
			// resized so the columns fill the width exactly. Portrait 1080x1920: min(360, 640) =
			// 360, 3 columns, 360 px each. Landscape 1920x1080: min(640, 360) = 360, 1920/360 = 5,
			// but 5 < 5.33 so 6 columns, then 1920/6 = 320 px.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize ;
			// This performs ceiling division, so a partial column becomes a whole one and the
			// thumbnails shrink rather than leave a gap.
			if (columnCount < (display.getWidth() / (double) thumbnailSize))
				columnCount++;
			thumbnailSize = display.getWidth() / columnCount;

			// Item size does not depend on content, so the RecyclerView can skip re-measuring
			// itself when the data changes.
			recyclerView.setHasFixedSize(true);
			// choose the layout manager for the layout mode
			switch ( layoutMode )
			{
			case LIST_LAYOUT:
				layoutManager = new LinearLayoutManager( this );
				break;
			case GRID_LAYOUT:
				layoutManager = new GridLayoutManager( this, columnCount );
		        break;
			default:
				layoutManager = new LinearLayoutManager( this );
				break;
			}
			recyclerView.setLayoutManager(layoutManager);
	
			// specify an adapter
			adapter = new PhotoAdapter( this );
			// Spacing decoration applies only to the grid, matching the column count chosen above.
			if ( layoutMode == GRID_LAYOUT )
			{
			    recyclerView.addItemDecoration(new GridSpacingDecoration( this ));
			}
			recyclerView.setAdapter(adapter);
	
		}

		// Configure advert
        AdBannerLoader
                .load(this, findViewById( R.id.contentAdLayout ));
	}

	/****************************************************************
	 *  onDestroy  Tidy up anything to do with activity destruction
	 ****************************************************************/
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		unregisterReceiver(wallpaperChangedReceiver);
		
	}

	/***************************************************************
	 ** onStart
	 * 
	 */
	@Override
	protected void onStart() {
		super.onStart();

	}

	/***************************************************************
	 ** onStop
	 * 
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/***************************************************************
	 ** onPause
	 * 
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/***************************************************************
	 * onResume
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/***************************************************************
	 ** onBackPressed
	 *
	 ***************************************************************/
	@Override
	public void onBackPressed()
	{
	    super.onBackPressed();
	}
	    
	/***************************************************************
	 ** onContextItemSelected
	 * called when the user uses an item on the context menu.
	 * 
	 * @param item
	 *            is the selected menu item; its id is the list entry index.
	 */
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		boolean handled = true;
		
		// Get the list entry index for the selected item
		int selectedIndex = item.getItemId();

		if (selectedIndex != -1) {
			// handle the selection
			switch (item.getGroupId()) {
			// Groups 1 (wallpaper) and 3 (share) match the group ids used in onCreateContextMenu.
			// Group 2 is consumed without any action.
			case 1:
				if (wallpaperEnabled)
				{
					// The index is kept in a field so onRequestPermissionsResult can resume with
					// the same photo once storage access is granted. Request code 2 must match the
					// case in that method.
					permissionRequestCode = 2;
					pendingItemId = selectedIndex;
					if ( ContextCompat.checkSelfPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED)
					{
						setAsWallpaper( pendingItemId );
					}
					else
					{
						// The rationale dialog appears when the platform reports that the user
						// declined before. Its positive button issues the same request.
						if( ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
						{
							String permissionsRationale = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick( DialogInterface dialog, final int which )
								{
									switch ( which ) {
						            case DialogInterface.BUTTON_POSITIVE:
										// User is happy to see this requested so lets approve it
										ActivityCompat.requestPermissions(Gallery103629.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode );
										break;
									default:
										break;
									}
								}
							};
			                new android.support.v7.app.AlertDialog.Builder(this).setMessage( permissionsRationale )
			                    .setPositiveButton( android.R.string.ok, positiveButtonListener )
			                    .setNegativeButton( android.R.string.cancel, positiveButtonListener )
			                    .create()
			                    .show();
						}
						else
						{
							// This uses the same request code 2 as permissionRequestCode, so both
							// paths end up in the same result case.
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2 );
						}
					}
				}
				handled = true;

				break;
			case 2:
			
				break;
			case 3:
				if (shareEnabled)
				{
					Intent intent = null;
					
					if (shareEnabled )
					{
						intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");
										
						String photoPath = getPhotoPath( selectedIndex );
						// An empty path means the index has no file, and then no share chooser is
						// started.
						if (photoPath != "")
						{
							// Add the photo URI
							intent.putExtra(Intent.EXTRA_STREAM, Uri.parse( "content://net.mivorio.dev537509.app662607.provider.FileAssetProvider/"+photoPath));
					
							// Set up and display the chooser for sharing the image
							intent = Intent.createChooser(intent, getString(R.string.share_using));
						}
						else
						{
							intent = null;
						}
					}
					
					if (intent != null)
						startActivity(intent);
				}
				break;
			default:
				handled = super.onContextItemSelected(item);
				break;
			}

		} else {
			handled = super.onContextItemSelected(item);
		}
		return handled;	
	}

    private int pendingItemId = 0;
    
    /**
    * Callback for the result from requesting permissions. This method
    * is invoked for every call on {@link #requestPermissions(String[], int)}.
    * <p>
    * <strong>Note:</strong> It is possible that the permissions request interaction
    * with the user is interrupted. In this case you will receive empty permissions
    * and results arrays which should be treated as a cancellation.
    * </p>
    *
    * @param requestCode The request code passed in {@link #requestPermissions(String[], int)}.
    * @param permissions The requested permissions. Never null.
    * @param grantResults The grant results for the corresponding permissions
    *     which is either {@link PackageManager#PERMISSION_GRANTED}
    *     or {@link PackageManager#PERMISSION_DENIED}. Never null.
    *
    * @see #requestPermissions(String[], int)
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions,
           int[] grantResults) {
       switch ( requestCode ) {
           // This matches the request code set in onContextItemSelected. pendingItemId still holds
           // the photo chosen before the prompt.
           case 2: {
               // If request is cancelled, the result arrays are empty.
               if (grantResults.length > 0
               && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                   // The permission was granted.. processing is good
            	  
            	   setAsWallpaper( pendingItemId );
               }
               break;
           }

           default: {
               super.onRequestPermissionsResult( requestCode, permissions, grantResults );
           }
       }
   }

	/***************************************************************
	 ** onCreateOptionsMenu
	 * 
	 * @param menu
	 * @return
	 ***************************************************************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected( item );
	}
	
	/**
	 * 
	 * @param index
	 * @return
	 */
	private String getPhotoPath( int index )
	{
	    // First, look up the name of the resource for the desired photo
	    String[] resourceNames = getResources().getStringArray( R.array.Gallery103629_photo_files );
		
   	    // Determine the correct resource name to check
	    String photoPath = "";
	    if (!"".equals(resourceNames[index]))
	    {
            // Add the subdirectory to the name to create a proper path
	
	         photoPath = "Gallery103629/gallery_662607_537509_103629/" + resourceNames[index];
	    }
	    return photoPath;
	}

	/**
	 * 
	 * @param index
	 */
	private void setAsWallpaper( int index )
	{
	    if ( !wallpaperEnabled )
	        return;

	    String photoPath = null;
	    
		// Below API 9, and without set-as support, the asset is streamed straight into
		// WallpaperManager. Otherwise the image is exported and handed to another app through
		// ACTION_ATTACH_DATA.
		boolean legacyRequired = ( Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.hasSetAsSupport() );
		if ( legacyRequired )
		{
			photoPath = getPhotoPath( index );
			if (photoPath == "")
	            return;
			// Use the older wallpaper mechanism
			try {

				// Set before the wallpaper changes so the change broadcast finds it true and shows
				// the success toast.
				wallpaperInProgress = true;
		        try (InputStream ins = getResources().getAssets().open( photoPath )) {
					WallpaperManager.getInstance( this ).setStream( ins );
				}
	
		        // Look up the title used for analytics
		        getActivityTitleForAnalytics();
		
		    } catch (IOException e) {
		    	wallpaperInProgress = false;
		        Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		    }

		}
		else
		{
	        if ( !wallpaperEnabled )
	            return;

			photoPath = getPhotoPath( index );
			if (photoPath == "")
	            return;
            
            Uri photoUri = exportPhotoUri( index, wallpaperEnabled );
            if ( photoUri == null ) {
		        Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		        return;
            }
            
    		File photoFile = new File( photoUri.getPath() );

			final String filePath = photoFile.getAbsolutePath();

			// Try to get the URI of the file
			Uri mediaContentUri = null;

			// Looks up an existing media store row by file path so a repeated export reuses it.
			// Otherwise, if the file is on disk, a new row is inserted. With neither, no intent is
			// sent.
			final Cursor cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { "_id"}, "_data=? ", new String[]{filePath}, null);

			if (cursor != null && cursor.moveToFirst()) {
				// The photo exists, get the ID
				int id = cursor.getInt(cursor.getColumnIndex("_id"));

				// Create the content URI
				mediaContentUri = Uri.withAppendedPath(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						String.valueOf(id));

			} else if (photoFile.exists()) {
				// The photo does not exist in the media store, but it is on the
				// file system, so add it
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);

				mediaContentUri = getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
			if (cursor != null)
				cursor.close();

			if (mediaContentUri != null ) {
				// Build the intent for setting as wallpaper
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

				// Pass the mime type both in the data and as an extra
				intent.setDataAndType(mediaContentUri, "image/*");
				intent.putExtra("mimeType", "image/*");

				Intent chooserIntent = Intent.createChooser(intent,
						getString(R.string.set_as_chooser_title));
        
				// The chooser is started with NEW_TASK so the chosen app runs in its own task.
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Look up the title used for analytics
		        getActivityTitleForAnalytics();
				try {
					startActivity( chooserIntent );

				} catch (ActivityNotFoundException anfe) {
	    			/*
	    			 * No activity could handle the request. Either tell the user
	    			 * or fall back to setting the wallpaper directly.
	    			 */
					if ( WallpaperHelper.requiresChooser() )
					{
						WallpaperHelper.showNoChooserMessage( this );
					}
					else
					{
				        // This is only reached when no app handles ACTION_ATTACH_DATA and no
				        // chooser is required. The wallpaper is then set directly from the asset.
				        try {
				        	if (photoPath != "")
				   	    	{
					        	wallpaperInProgress = true;
						        try (InputStream ins = getResources().getAssets().open( photoPath )) {
									WallpaperManager.getInstance( this ).setStream( ins );
								}
					
						        // Look up the title used for analytics
						        getActivityTitleForAnalytics();
					        }
				        }catch (NullPointerException npe) {
	
				        } catch (IOException f) {
				        	wallpaperInProgress = false;
				            Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				        }
					}
				}
			} 
		}
	
	}

	/**
	 * 
	 * @param index
	 * @param saveAsWallpaper
	 * @return
	 */
	private Uri exportPhotoUri(int index, boolean saveAsWallpaper) {

		String photoPath = getPhotoPath( index );
		Uri photoUri = null;
		File photoFile = null;
		if (photoPath != "") {

			photoUri = Uri.parse( photoPath );
			if ( photoUri != null )
			{
				// The last path segment is the asset's file name:
				// "Gallery103629/gallery_662607_537509_103629/a.jpg" gives "a.jpg", and the suffix
				// from the last dot is ".jpg".
				String assetFilePath = photoUri.getLastPathSegment();
				// Determine the file suffix
				String photoSuffix = assetFilePath.substring(assetFilePath
							.lastIndexOf("."));

				// Determine the file name
				String photoFileName = "image";
				// Wallpaper exports are always named "wallpaper" plus the suffix; other exports
				// keep the asset name. uniqueFileName then adds a number rather than overwrite.
				if (saveAsWallpaper) {
					if (assetFilePath != null
							&& !"".equals(assetFilePath)) {
						photoSuffix = assetFilePath
								.substring(assetFilePath.lastIndexOf("."));
						photoFileName = "wallpaper";
					} else {
						photoSuffix = ".jpg";
						photoFileName = "wallpaper";

					}
				} else {

					if (assetFilePath != null
							&& !"".equals(assetFilePath)) {
						photoSuffix = assetFilePath
								.substring(assetFilePath.lastIndexOf("."));
						photoFileName = assetFilePath;
					} else {
						photoSuffix = ".jpg";
						photoFileName = "image";
					}

				}

				// Create the internal folder in the SD Card for storing image
				File directory;
				// getExternalStoragePublicDirectory exists from API 8. Older devices get the same
				// Pictures path built by hand.
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					directory = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),File.separator + "Sexy Girl HD Wallpapers" );
				}
				else
				{
					directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator+ "Sexy Girl HD Wallpapers");
				}

				// make sure target directory exists
				if (!directory.exists())
				{
					directory.mkdirs();
				}

				String photoFilePath = directory.getAbsolutePath();

				if ( photoFilePath != null )
					photoFilePath = uniqueFileName(photoFilePath, photoFileName, photoSuffix);

				if (photoFilePath != null) {
					photoUri = Uri.parse(photoFilePath);
					if (photoUri != null) {
						photoFile = new File(photoUri.getPath());
					}
				} else {
					photoUri = null;
				}

				if (photoFile != null) {
					try {
						// openFd only succeeds for assets stored uncompressed in the package. A
						// failure is printed, and null is returned so no unwritten file is used.
						AssetFileDescriptor afd = getResources().getAssets().openFd( photoPath );

						// Copy the asset out to the file
						copyAssetToFile(afd, photoFile);
	
						// force photo gallery to re-check directory so
						// exported file appear right away
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));

					} catch (IOException e) {
						e.printStackTrace();
						photoUri = null;
					}
				}
			}
		}
		return photoUri;
	}

	private static String uniqueFileName(String aSuggestedFilePath,
			String aFilename, String aFileSuffix) {

		File sharedDirectory;
		File testFile;
		String candidateFileName;

		candidateFileName = aFilename + aFileSuffix;
		sharedDirectory = new File(aSuggestedFilePath);

		int i = 0;
		// Tries "wallpaper.jpg", then "wallpaper1.jpg", "wallpaper2.jpg" and so on until a name is
		// free. The check and the later write are separate steps.
		for (testFile = new File(sharedDirectory, candidateFileName); testFile
				.exists(); testFile = new File(sharedDirectory,
				candidateFileName)) {
			candidateFileName = aFilename + ++i + aFileSuffix;
		}

		return "file://"+aSuggestedFilePath + File.separator + candidateFileName;

	}


	/**
	 * Copies the whole asset in 8 KB chunks. Both streams are closed in finally, and any
	 * IOException is printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File outputFile) throws IOException {
		InputStream is = null;
		BufferedOutputStream outStream = null;
		try {

			byte[] buff = new byte[8192];
			int len;
			is = new BufferedInputStream(assetFileDescriptor.createInputStream());
			outStream = new BufferedOutputStream(new FileOutputStream(outputFile));
			while ((len = is.read(buff)) != -1)
				outStream.write(buff, 0, len);

		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (is != null)
					is.close();
				if (outStream != null)
					outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Set to 2 before a wallpaper request, and read by the rationale dialog's listener when it
	 * asks for permission.
	 */
	int permissionRequestCode;

	
	/**
	 * RecyclerView.Adapter subclass for loading photo images. This class
	 * enables the activity to display each photo as an element in a list or
	 * grid that can be selected to view the full photo as well as providing a
	 * context menu with options for setting the selected photo as the system
	 * wallpaper or sharing it. View recycling is enabled by this class.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {

		private final LayoutInflater inflater;
		private Context context = null;
		private ImageCache imageLoader = null;
		int photoArrayId = 0;
		
		Resources		resources = null;
		String[]  photoFiles;
		
		
		/**
		 * Create a list entry adapter. This constructor will internally create
		 * a layout inflater and get a reference to the image cache for later
		 * image loading.
		 * 
		 * @param aContext
		 *            The activity context.
		 */
		public PhotoAdapter( Context aContext ) {

			super();
			
			context = aContext;

			inflater = LayoutInflater.from( context );

			imageLoader = ImageCache.getInstance( context );
			// Thumbnails come from photo_index_files, while wallpaper and share use photo_files
			// through getPhotoPath. The context menu passes the adapter position as the index, so
			// both arrays must list the same photos in the same order.
			photoArrayId = R.array.Gallery103629_photo_index_files;
			resources = getResources();
			photoFiles = resources.getStringArray( photoArrayId );
		}

		/**
		 * Determine the number of items to be displayed. This data is model
		 * data and is hard-wired into the activity. This method simply returns
		 * the number of items that were taken from the same array to create the
		 * panel entries.
		 */
		@Override
		public int getItemCount() {
			return photoFiles.length;
		}
		
		/**
		 * Return a PhotoViewHolder that can be used to display the context of the row view
		 */
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
		{
	        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.index_grid_entry, parent, false);
	        return new PhotoViewHolder( view );
		}
		
		/**
		 * Load the thumbnail for the given position into the holder's image view.
		 */
		@Override
		public final void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
		{
			PhotoViewHolder contentViewHolder = (PhotoViewHolder)holder;
			if ( contentViewHolder != null && contentViewHolder.thumbnail != null)
			{
				// The same folder prefix as getPhotoPath, so the thumbnail and the exported image
				// resolve to the same asset folder.
				String imgUrl = "Gallery103629/gallery_662607_537509_103629/"+ photoFiles[position];
				ImageTarget target = new ImageTarget(contentViewHolder.thumbnail, imgUrl);
				// The tag records which image this view expects. It is cleared when the cache
				// returns the drawable at once.
				contentViewHolder.thumbnail.setTag(imgUrl);
				
				BitmapDrawable drawable = imageLoader.loadDrawable(imgUrl, target);
				if (drawable != null)
				{
					contentViewHolder.thumbnail.setImageDrawable( drawable );
					contentViewHolder.thumbnail.setTag(null);

				
				}
			}
			
		}


		/**
		 * PhotoViewHolder is an inner class that extends RecyclerView.ViewHolder and enables
		 * caching of the ImageView used by each row as it is inflated for display in
		 * the recycler view and rendered onto the screen.
		 * 
		 */
		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			
	      
			/**
			 * Construct a PhotoViewHolder for the given view and look up the
			 * image view that is contained in the view.
			 * @param itemView 	The view used for the row.
			 */
		    public PhotoViewHolder( View itemView )
		    {
		        super( itemView );
		        itemView.setOnClickListener(this);
		        
			    // Long-press menus are attached only when at least one of wallpaper or share is
			    // offered.
			    if ( wallpaperEnabled || shareEnabled)
			    {
			      itemView.setOnCreateContextMenuListener(this);
			    }
		        thumbnail = itemView.findViewById( R.id.thumbnail );
		        if (thumbnail != null) {
			        // Square cells use the size computed in onCreate, so all columns are equal.
			        thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
		        }
		    }
		    
			// Handle interactions with gallery items
			@Override
			public final void onClick( View v ) {
			
  		    
					int position = getAdapterPosition();
			        Intent intent;
			        
			        try {
			        	// The detail activity is looked up by name. If it cannot be found, the
			        	// click does nothing.
			        	Class<?> cls = Class.forName( "net.mivorio.dev537509.app662607.Gallery103629_Content" );
						intent = new Intent( Gallery103629.this, cls );
						
						intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
						// The adapter position is passed under "index_position", and CLEAR_TOP
						// reuses an existing instance of that activity in the back stack.
						intent.putExtra( "index_position", position );
	
						Navigator.startActivity( Gallery103629.this, intent );
	
					} catch ( ClassNotFoundException e1 ) {
					}

			}
			/**
			 * Create a context menu
			 */
		    @Override
		    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
		    {
	    		int itemId;

	    		// The adapter position becomes the menu item id, which onContextItemSelected reads
	    		// back as the photo index. getAdapterPosition gives -1 when the holder has no
	    		// position, and that case is passed to the superclass.
	    		itemId = getAdapterPosition(); 

	    		menu.setHeaderTitle( R.string.photo_context_menu_title );
	    		if (wallpaperEnabled )
	    			menu.add(1, itemId, 0,  R.string.photo_context_menu_wallpaper);
	    		if (shareEnabled )
	    			menu.add(3, itemId, 0,  R.string.photo_context_menu_share);
		   
		    }
			


		}




	}

	/**
	 * 
	 * WallpaperChangeReceiver is used as an event handler for the system wallpaper change
	 * notification. When the system notifies the application of the change to
	 * the wallpaper, this class will toast a successful result to the user. Accordingly,
	 * this is only triggered after the application requests the user sets the wallpaper.
	 * No action will be taken if the system event occurs at another time. This prevents
	 * spurious display of this toast message by simply controlling when it does (not) occur.
	 *  
	 *
	 */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
    	   
		@Override
		public final void onReceive(Context context, Intent intent) {
			
			// Toasts only while a wallpaper set started here is pending, then clears the flag, so
			// each request shows one message and outside changes show none.
			if (wallpaperInProgress) {
    	    	Toast.makeText( context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG ).show();
    	    	wallpaperInProgress = false;
    	    	
    	    }
		}

    };

		
}
