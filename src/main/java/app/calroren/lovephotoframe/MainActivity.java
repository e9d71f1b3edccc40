/*
 * Home screen that gets a photo from the camera or the gallery, resolves it to a file path through
 * MediaStore and passes that path to FramesActivity. The camera flow has two steps: a click
 * inserts an empty MediaStore row and passes its URI as the capture target, then onActivityResult
 * reads the file path from that row. The URI is kept across recreation through the saved instance
 * state. A third button opens ViewFilesActivity after making sure the app folder exists, and Back
 * opens Settings.
 */
package app.calroren.lovephotoframe;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;

public class MainActivity extends Activity
{ 
	
		/**
		 * Request codes that let onActivityResult tell camera results from gallery picks.
		 */
		private static final int CAMERA_REQUEST = 1;
		private static final int FILE_REQUEST = 2;
		/**
		 * Static folder path taken from the app_file_path string resource and set again on each
		 * onCreate.
		 */
		public static File APP_FILE_PATH ;
		Button viewfiles_button,camera_button ,gallery_button;
		/**
		 * The MediaStore row the camera writes into. It is saved and restored so the result can
		 * still be read if this activity is recreated while the camera runs.
		 */
		private Uri mPhotoUri;
		private Uri selectedImage;
		private StartAppAd startAppAd = new StartAppAd(this);
		public AdView adView;
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mPhotoUri = savedInstanceState.getParcelable("mPhotoUri");
		}
		
		// The ad SDK is initialised before the ad is loaded and the splash is shown, and the
		// splash is requested before setContentView. The banner comes after setContentView because
		// its view lives in the layout.
		setStartAppConfig();
		setStartAppshowSliderAds();
		setStartAppshowSplashAds(savedInstanceState);
		setContentView(R.layout.activity_main);
		setAdmobBannerAds();
		
		APP_FILE_PATH =new File(getResources().getString(R.string.app_file_path));
		viewfiles_button = (Button) findViewById(R.id.btn_gallery1);
        camera_button = (Button) findViewById(R.id.btn_camera);
        gallery_button = (Button) findViewById(R.id.btn_gallery);
        
        
        
        viewfiles_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getApplicationContext(), ViewFilesActivity.class);
				// mkdir creates only the last folder and returns false if a parent is missing or
				// creation fails. The activity starts either way.
				if (!APP_FILE_PATH.isDirectory())
				{
					APP_FILE_PATH.mkdir();
				}
				startActivity(i);
			}
		});
		
        camera_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Inserting empty ContentValues gives a new image URI, which the camera fills
				 // through EXTRA_OUTPUT.
				 mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
			        startActivityForResult(intent, CAMERA_REQUEST);
				}
			
		});
		
        gallery_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent fileIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(fileIntent, FILE_REQUEST); 
				}
			
		});
       
	}
	
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Only handle successful results.
	        if (resultCode == RESULT_OK) {
	        	 if(requestCode == CAMERA_REQUEST)
	        	 {
	        		 // Only DATA is read: it holds the file's path, which FramesActivity receives
	        		 // as "pic".
	        		 String[] projection = new String[]{ MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATA };
	                   Cursor c = getContentResolver().query(mPhotoUri , projection, null, null, null);
	                   c.moveToFirst();
	                   String photoFileName = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
	                   
	                   Intent i = new Intent(getApplicationContext(), FramesActivity.class);
	                   i.putExtra("pic", photoFileName);
	                   // The index extra marks the source for FramesActivity: 0 for a camera
	                   // photo, 1 for a gallery pick.
	                   i.putExtra("index", 0);
	                   startActivity(i);
	        	 }
	        	  // Not an else-if, but the two request codes differ, so at most one branch runs.
	        	  if(requestCode == FILE_REQUEST)
	        	  {
	        		  
	        			// getData is the content URI of the chosen image; querying the DATA column
	        			// maps it to a file path.
	        			selectedImage = data.getData();
	        			String[] filePath = { MediaStore.Images.Media.DATA };
	        			Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
	        			c.moveToFirst();
	        			int columnIndex = c.getColumnIndex(filePath[0]);
	        			String picturePath = c.getString(columnIndex);
	        			c.close();
	        	
                 Intent i = new Intent(getApplicationContext(), FramesActivity.class);
                 i.putExtra("pic", picturePath);
                 i.putExtra("index", 1);
                 startActivity(i);
	        		  
	        	  }
	        	  
	        }
	    }
	 
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore at the top of onCreate, so mPhotoUri survives recreation.
		outState.putParcelable("mPhotoUri", mPhotoUri);
	}
	
	@Override
	public void onBackPressed() {
		 // Back does not finish this activity; it always opens Settings.
		 Intent i =new Intent(MainActivity.this , Settings.class);
			startActivity(i);
		
	}
	
	
	
	public void setAdmobBannerAds(){
		adView = (AdView)this.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
	

	
	public void setStartAppConfig(){
		StartAppSDK.init(this, getString(R.string.startapp_account_id),  getString(R.string.startapp_application_id), true);
	}
	
	public void setStartAppshowSliderAds(){
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
	}
	
	public void setStartAppshowSplashAds(Bundle savedInstanceState){
		StartAppAd.showSplash(this, savedInstanceState);
	}
}
