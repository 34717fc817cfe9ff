/*
 * Shows bundled asset photos in a swipeable pager, one PhotoViewerFragment per entry of the photo
 * file array, with a caption toggle, sharing and a set-as-wallpaper action. PhotoPagerAdapter
 * builds the pages from three parallel string arrays and keeps a weak reference per position.
 * Through those references the activity pushes the shared captionsVisible flag into live pages on
 * scroll, on selection and on a menu toggle. Sharing wraps a content URI built from the asset
 * path. Setting the wallpaper first asks for external storage write permission, then either
 * streams the asset into WallpaperManager or copies it to public Pictures storage and offers a
 * chooser. A receiver that lives from onCreate to onDestroy turns the wallpaperPending flag into a
 * success toast when the system reports a wallpaper change.
 */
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery103629_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
  /**
   * One checker instance is shared by every instance of this activity.
   */
  private static final MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
  Gallery103629_Content.PhotoPagerAdapter pagerAdapter;
  PhotoViewPager pager;
  private int permissionRequestCode;
  int startIndex;
  /**
   * When true, onCreate jumps to the page named by the index_position intent extra.
   */
  private boolean restoreIndexFromIntent = true;
  private boolean wallpaperEnabled;
  private boolean shareEnabled;
  private boolean captionsEnabled;
  private final BroadcastReceiver wallpaperReceiver;
  /**
   * Set just before a direct setStream and cleared either by WallpaperReceiver or on failure, so
   * only wallpaper changes started here produce the success toast.
   */
  private boolean wallpaperPending;
  /**
   * Caption state shared by all pages. It is saved under CaptionState and read back in onCreate
   * and onRestoreInstanceState.
   */
  private boolean captionsVisible;
  private ImageCache imageCache;

  @Override
  protected boolean isParentReachable() {
    return parentChecker.isParentReachable(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected boolean isDetailActivity() {
    return true;
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray() {
    return this.getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return this.getString(R.string.Gallery103629_activity_title);
  }

  @Override
  protected void setContentView() {
    this.setContentView(R.layout.photo_main);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setToolbarTitle(R.string.Gallery103629_activity_title);
    // On recreation the saved state wins; the default true applies only when the key is absent.
    if(savedInstanceState != null) {
      this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    } else {
      this.captionsVisible = this.captionsEnabled;
    }

    this.imageCache = ImageCache.getInstance(this);
    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Registered here and unregistered in onDestroy, so the receiver can touch wallpaperPending
    // only while this instance exists.
    this.registerReceiver(this.wallpaperReceiver, filter);
    this.pagerAdapter = new Gallery103629_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
    this.pager = this.findViewById(R.id.pager);
    int pageMarginDp = 16;
    // The margin is 16 × density pixels, e.g. 32 px at density 2.0 or 48 px at 3.0.
    int pageMarginPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMarginDp, this.getResources().getDisplayMetrics());
    this.pager.setPageMargin(pageMarginPx);
    this.pager.setAdapter(this.pagerAdapter);
    this.pager.setOnPageChangeListener(this);
    // Page indices are 0-based and -1 means no usable extra, so the pager stays on its first page.
    // For example, index_position 4 opens the fifth photo with no scroll animation.
    if(this.restoreIndexFromIntent) {
      Bundle extras = this.getIntent().getExtras();
      int index = -1;
      if(extras != null) {
        index = extras.getInt("index_position", -1);
      }

      if(index != -1) {
        this.pager.setCurrentItem(index, false);
      }
    }

    AdBannerLoader.loadBanner(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.unregisterReceiver(this.wallpaperReceiver);
  }

  /**
   * Returns a chooser wrapping ACTION_SEND for the photo at index, with the asset path appended to
   * the FileAssetProvider content authority. Returns null when sharing is off or the index has no
   * asset path.
   */
  private Intent createShareIntent(int index) {
    Intent shareIntent = null;
    if(this.shareEnabled) {
      Intent intent = null;
      if(this.shareEnabled) {
        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        String assetPath = this.getPhotoAssetPath(index);
        if(assetPath != "") {
          Uri photoUri = Uri.parse("content://net.mivorio.dev537509.app662607.provider.FileAssetProvider" + "/" + assetPath);
          intent.putExtra(Intent.EXTRA_STREAM, photoUri);
        } else {
          intent = null;
        }
      }

      if(intent != null) {
        shareIntent = Intent.createChooser(intent, this.getString(R.string.share_using));
      }
    }

    return shareIntent;
  }

  /**
   * Maps a page index to its path under the gallery asset folder, or to an empty string when the
   * index is out of range or the array entry is blank. For example, index 0 with entry a.jpg gives
   * Gallery103629/gallery_662607_537509_103629/a.jpg.
   */
  private String getPhotoAssetPath(int index) {
    String[] photoFiles = this.getResources().getStringArray(R.array.Gallery103629_photo_files);
    return index >= 0 && index < photoFiles.length && !"".equals(photoFiles[index])?"Gallery103629/gallery_662607_537509_103629" + "/" + photoFiles[index]:"";
  }

  /**
   * instantiateItem hands back the fragment the adapter already holds for that position, creating
   * one if needed, and also refreshes its weak reference. Indices outside 0..getCount-1 are
   * ignored.
   */
  private void updatePhotoFragment(int index, boolean isVisible, boolean animate) {
    if(index >= 0 && index < this.pagerAdapter.getCount()) {
      PhotoViewerFragment viewerFragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.pager, index);
      if(viewerFragment != null) {
        viewerFragment.setCaptionVisible(isVisible, animate);
      }
    }

  }

  // Page scrolled: keeps the caption state of the current and the next page in sync.
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    this.updatePhotoFragment(position, this.captionsVisible, false);
    // On the last page, position + 1 equals getCount and the range check drops it.
    this.updatePhotoFragment(position + 1, this.captionsVisible, false);
  }

  // Scroll state changed: nothing to do.
  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  // Page selected.
  @Override
  public final void onPageSelected(int position) {
    this.pager.selectedPageState = null;
    this.updatePhotoFragment(position, this.captionsVisible, false);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = this.getMenuInflater();
    menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);
    if(menu != null) {
      // Items for disabled features are removed from the inflated menu, not just hidden.
      if(!this.captionsEnabled) {
        menu.removeItem(R.id.captions);
      }

      if(!this.wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }

    if(this.shareEnabled) {
      // Share is added in code only when enabled.
      MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if(shareItem != null) {
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if(shareItem != null) {
          shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;
    int itemId = item.getItemId();
    switch(itemId) {
      case R.id.share :
        // The share target is the page currently shown.
        Intent shareIntent = this.createShareIntent(this.pager.getCurrentItem());
        this.startActivity(shareIntent);
        break;
      case R.id.captions : {
        // Only the visible page animates the change; every other live page switches silently in
        // the loop below.
        this.captionsVisible = !this.captionsVisible;
        int currentItem = this.pager.getCurrentItem();
        this.updatePhotoFragment(currentItem, this.captionsVisible, true);

        // Apply the new caption state to every other page that is still alive.
        for(int i = 0; i < this.pagerAdapter.getCount(); ++i) {
          // A position has no entry if it was never instantiated, and holds null once destroyItem
          // cleared it or the fragment was collected; both cases are skipped.
          WeakReference<Fragment> fragmentRef = this.pagerAdapter.fragmentRefs.get(i);
          PhotoViewerFragment viewFragment = (PhotoViewerFragment)(fragmentRef != null?fragmentRef.get():null);
          if(i != currentItem && viewFragment != null) {
            viewFragment.setCaptionVisible(this.captionsVisible, false);
          }
        }
        break;
      }
      case R.id.set_as_wallpaper :
        this.setWallpaperWithPermission();
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }

    return handled;
  }

  private void setWallpaperWithPermission() {
    // Stored so that the rationale dialog's OK button requests with the same code, 2, that
    // onRequestPermissionsResult handles.
    this.permissionRequestCode = 2;
    // The chooser path copies the photo into public Pictures storage, so write permission comes
    // first.
    if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      // When Android reports that the user declined before, a dialog explains the need first, and
      // only its OK button sends the request.
      if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        String message = this.getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            switch(which) {
              // Any other button closes the dialog without requesting.
              case DialogInterface.BUTTON_POSITIVE:
                ActivityCompat.requestPermissions(Gallery103629_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery103629_Content.this.permissionRequestCode);
                break;
              default:
                break;
            }
          }
        };
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
      } else {
        // The literal 2 matches permissionRequestCode and the case in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
      }
    } else {
      // Permission is already held, so the current page is set right away.
      this.setWallpaper(this.pager.getCurrentItem());
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch(requestCode) {
      case 2:
        // An empty grantResults, as on a cancelled request, counts as a denial and nothing
        // happens.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          int currentIndex = this.pager.getCurrentItem();
          this.setWallpaper(currentIndex);
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if(this.wallpaperEnabled) {
      // Context items are told apart by group id, 1 for wallpaper and 3 for share, both with item
      // id 0; onContextItemSelected switches on the group.
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }

    if(this.shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean handled = true;
    int currentItem = this.pager.getCurrentItem();
    if(currentItem != -1) {
      switch(item.getGroupId()) {
        case 1:
          if(this.wallpaperEnabled) {
            this.setWallpaperWithPermission();
          }
          break;
        case 2:
          break;
        case 3:
          if(this.shareEnabled) {
            Intent shareIntent = this.createShareIntent(currentItem);
            if(shareIntent != null) {
              this.startActivity(shareIntent);
            }
          }
          break;
        default:
          handled = super.onContextItemSelected(item);
      }
    } else {
      handled = super.onContextItemSelected(item);
    }

    return handled;
  }

  /**
   * Below API 9, unless WallpaperHelper.hasSetAsSupport(), the asset is streamed straight into
   * WallpaperManager. Otherwise it is copied to Pictures, matched to or added to MediaStore, and
   * offered through an ACTION_ATTACH_DATA chooser. wallpaperPending is set before setStream so the
   * WALLPAPER_CHANGED broadcast shows the success toast. It is reset on IOException so no success
   * toast follows a failure.
   */
  private void setWallpaper(int index) {
    Uri photoUri = null;
    if(this.wallpaperEnabled) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.hasSetAsSupport()) {
        String assetPath = this.getPhotoAssetPath(index);
        if(assetPath != "") {
          try {
            this.wallpaperPending = true;
            try(InputStream assetStream = this.getResources().getAssets().open(assetPath)) {
              WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
              wallpaperManager.setStream(assetStream);
            }
            this.getActivityTitleForAnalytics();
          } catch (IOException ioe) {
            this.wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      } else if(this.wallpaperEnabled) {
        String assetPath = this.getPhotoAssetPath(index);
        if(assetPath != "") {
          Uri savedUri = this.createPhotoUri(index, this.wallpaperEnabled);
          if(savedUri == null) {
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
          }
          // The path of the file URI is the filesystem path that MediaStore keeps in its _data
          // column, so it serves as the lookup key.
          File photoFile = new File(savedUri.getPath());
          String photoFilepath = photoFile.getAbsolutePath();
          String[] projection = new String[]{"_id"};
          String selection = "_data=? ";
          String[] selectionArgs = new String[]{photoFilepath};
          Cursor photoCursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
          // Reuse the existing media store entry, or register the saved file.
          if(photoCursor != null && photoCursor.moveToFirst()) {
            int photoId = photoCursor.getInt(photoCursor.getColumnIndex("_id"));
            photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photoId));
          } else if(photoFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, photoFilepath);
            // insert may return null, and then no chooser is started.
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
          }

          if(photoCursor != null) {
            photoCursor.close();
          }

          if(photoUri != null) {
            Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            setAsIntent.setDataAndType(photoUri, "image/*");
            setAsIntent.putExtra("mimeType", "image/*");
            Intent chooserIntent = Intent.createChooser(setAsIntent, this.getString(R.string.set_as_chooser_title));
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getActivityTitleForAnalytics();

            try {
              this.startActivity(chooserIntent);
            } catch (ActivityNotFoundException notFound) {
              // If no activity takes the chooser and this app may not set the wallpaper itself, the
              // user is told so; otherwise the direct setStream fallback runs.
              boolean chooserRequired = WallpaperHelper.requiresChooser();
              if(chooserRequired) {
                WallpaperHelper.showNoChooserMessage(this);
              } else {
                // No app can handle the chooser: set the wallpaper directly.
                try {
                  if(assetPath != "") {
                    try {
                      this.wallpaperPending = true;
                      try(InputStream assetStream = this.getResources().getAssets().open(assetPath)) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(assetStream);
                      }
                      this.getActivityTitleForAnalytics();
                    } catch (IOException ioe) {
                      this.wallpaperPending = false;
                      Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                  }
                } catch (NullPointerException npe) {
                  // ignored
                }
              }
            }
          }
        }
      }
    }

  }

  private Uri createPhotoUri(int index, boolean forWallpaper) {
    File photoDataFile = null;
    String photoPath = this.getPhotoAssetPath(index);
    if(photoPath != "") {
      Uri result = Uri.parse(photoPath);
      if(result != null) {
        String fileName = result.getLastPathSegment();
        // The extension keeps its dot, e.g. .jpg.
        String extension = fileName.substring(fileName.lastIndexOf("."));
        if(forWallpaper) {
          if(fileName != null && !"".equals(fileName)) {
            extension = fileName.substring(fileName.lastIndexOf("."));
            fileName = "wallpaper";
          } else {
            fileName = "wallpaper";
            extension = ".jpg";
          }
        } else if(fileName == null || "".equals(fileName)) {
          fileName = "image";
          extension = ".jpg";
        }

        File picturesDir;
        // From API 8 the public Pictures directory comes from Environment; older versions build
        // the same Pictures path under the external storage root.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sexy Girl HD Wallpapers");
        } else {
          picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sexy Girl HD Wallpapers");
        }

        if(!picturesDir.exists()) {
          picturesDir.mkdirs();
        }

        String picturesDirPath = picturesDir.getAbsolutePath();
        if(picturesDirPath != null) {
          picturesDirPath = buildUniqueFilePath(picturesDirPath, fileName, extension);
        }

        Uri savedUri;
        if(picturesDirPath != null) {
          savedUri = Uri.parse(picturesDirPath);
          if(savedUri != null) {
            photoDataFile = new File(savedUri.getPath());
          }
        } else {
          savedUri = null;
        }

        if(photoDataFile != null) {
          try {
            AssetFileDescriptor photoAssetFD = this.getResources().getAssets().openFd(photoPath);
            copyAssetToFile(photoAssetFD, photoDataFile);
            // The scan broadcast lets the media store index the new file, which the _data lookup
            // in setWallpaper relies on.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri));
            return savedUri;
          } catch (IOException ioe) {
            ioe.printStackTrace();
            return null;
          }
        }

        return savedUri;
      }
    }

    return null;
  }

  private static String buildUniqueFilePath(String basePath, String filename, String extension) {
    int counter = 0;
    String uniqueFileName = filename + extension;

    File uniqueFile;
    for(uniqueFile = new File(basePath, uniqueFileName); uniqueFile.exists(); uniqueFile = new File(basePath, uniqueFileName)) {
      ++counter;
      uniqueFileName = filename + counter + extension;
    }

    return "file://" + basePath + File.separator + uniqueFileName;
  }

  /**
   * Streams the asset to toFile in 8 KB chunks; FileOutputStream truncates any existing file. Both
   * streams are closed in finally, and an IOException from copying or closing is logged and
   * rethrown to the caller.
   */
  private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File toFile) throws IOException {
    BufferedInputStream in = null;
    BufferedOutputStream out = null;
    try {
      byte[] buffer = new byte[8192];
      in = new BufferedInputStream(assetFileDescriptor.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(toFile));

      while(true) {
        int len;
        // read returns -1 only at end of stream; a short count is written as it is.
        if((len = in.read(buffer)) == -1) {
          break;
        }

        out.write(buffer, 0, len);
      }
    } catch (IOException e1) {
      e1.printStackTrace();
      throw e1;
    } finally {
      try {
        if(in != null) {
          in.close();
        }

        if(out != null) {
          out.close();
        }
      } catch (IOException e2) {
        e2.printStackTrace();
        throw e2;
      }
    }

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if(outState != null) {
      outState.putBoolean("CaptionState", this.captionsVisible);
    }

  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if(savedInstanceState != null) {
      this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    }

    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  public Gallery103629_Content() {
    this.startIndex = -1;
    // The wallpaper menu item, context item and setWallpaper all check this flag, so devices
    // flagged by WallpaperSupport get none of them.
    this.wallpaperEnabled = !WallpaperSupport.isUnavailable();
    // Share and captions are always on. Turning captionsEnabled off would also drop the captions
    // menu item and start new pages without captions.
    this.shareEnabled = true;
    this.captionsEnabled = true;
    this.wallpaperReceiver = new Gallery103629_Content.WallpaperReceiver();
    this.wallpaperPending = false;
    this.captionsVisible = this.captionsEnabled;
    this.imageCache = null;
  }

  /**
   * Shows the success toast only for a change this activity started, then clears the flag so that
   * later changes made elsewhere show nothing.
   */
  private final class WallpaperReceiver extends BroadcastReceiver {
    private WallpaperReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      if(Gallery103629_Content.this.wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        Gallery103629_Content.this.wallpaperPending = false;
      }

    }
  }

  /**
   * Page count and content come from three parallel resource arrays (files, titles and captions),
   * read again on each call. fragmentRefs maps each position to its fragment through a weak
   * reference, so the activity can reach live pages without keeping them alive.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public final int getCount() {
      String[] nameArray = Gallery103629_Content.this.getResources().getStringArray(R.array.Gallery103629_photo_files);
      return nameArray.length;
    }

    @Override
    public final Fragment getItem(int position) {
      Fragment result = null;
      Resources resources = Gallery103629_Content.this.getResources();
      if(resources != null) {
        String[] photoFiles = resources.getStringArray(R.array.Gallery103629_photo_files);
        String[] photoTitles = resources.getStringArray(R.array.Gallery103629_photo_titles);
        String[] photoCaptions = resources.getStringArray(R.array.Gallery103629_photo_captions);
        if(photoFiles != null && photoTitles != null && photoCaptions != null) {
          // The titles and captions arrays must be at least as long as the files array, or a valid
          // page index runs past their end and throws.
          String photoTitle = photoTitles[position];
          String photoCaption = photoCaptions[position];
          String imagePath = "Gallery103629/gallery_662607_537509_103629/" + photoFiles[position];
          // A new page starts with the current captionsVisible value and the shared image cache.
          result = PhotoViewerFragment.newInstance(imagePath, photoTitle, photoCaption, Gallery103629_Content.this.captionsVisible, Gallery103629_Content.this.imageCache);
        }
      }

      return result;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // The map entry stays but its reference is cleared, so the caption loop skips this position
      // until it is instantiated again.
      WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(position);
      if(fragmentRef != null) {
        fragmentRef.clear();
      }

    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // The superclass returns the fragment it already holds for the position or creates one
      // through getItem. The cast assumes every page is a PhotoViewerFragment.
      Object objectRef = super.instantiateItem(container, position);
      if(objectRef != null) {
        PhotoViewerFragment fragment = (PhotoViewerFragment)objectRef;
        WeakReference<Fragment> existingRef = this.fragmentRefs.get(position);
        if(existingRef != null) {
          existingRef.clear();
        }

        this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
      }

      return objectRef;
    }
  }
}
