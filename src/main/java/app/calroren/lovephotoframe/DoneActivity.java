/*
 * Shows the saved images from ViewFilesActivity.itemList in a swipeable pager, starting at the
 * index passed as the "pos" extra, and lets the user share or delete the image on screen. Scroll
 * callbacks keep currentPos in step with the pager, and the share and delete handlers both read
 * the path at that index from the same static list. Deleting removes the file, closes the list
 * activity held in ViewFilesActivity.fa, starts a fresh ViewFilesActivity and finishes this one.
 * Ad setup runs first in onCreate, and the banner is looked up only after the layout is set.
 */
package app.calroren.lovephotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class DoneActivity extends Activity {
		WallpaperManager wallpaperManager;
	    /**
	     * Screen size in pixels, filled from the display metrics in onCreate.
	     */
	    int width;
	    int height;
	    Bitmap bm;
	    ViewPager myPager;
	    Button share;
	    Button delete;
	    String imgPathString;
		ImageView imageView;
		Bundle bundle;
		/**
		 * Built when the field is initialised, with this activity as its context;
		 * setStartAppshowSliderAds loads into it.
		 */
		private StartAppAd startAppAd = new StartAppAd(this);
		/**
		 * Index into ViewFilesActivity.itemList, read from the launching intent and reused by the
		 * scroll handler.
		 */
		private int pos = 0;
		/**
		 * Index of the image that share and delete act on; onPageScrolled overwrites it on every
		 * call.
		 */
		private int currentPos = 0;
		public AdView adView;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_done);
		// The ad SDK is initialised before anything else. The banner lookup comes after
		// setContentView because findViewById returns null until the layout is in place.
		setStartAppConfig();
		setAdmobBannerAds();
		bundle = getIntent().getExtras();
		
		// The launching intent must carry extras; getInt returns 0 when the "pos" key is absent.
		pos = bundle.getInt("pos");
		
		myPager = (ViewPager) findViewById(R.id.pager);
		// The adapter and both buttons use the same static path list, so every position here is an
		// index into ViewFilesActivity.itemList.
		ViewPagerAdapter adapter = new ViewPagerAdapter(DoneActivity.this,ViewFilesActivity.itemList);
		myPager.setAdapter(adapter);
		myPager.setCurrentItem(pos);
		// Seeded so that share and delete act on the opening image even before any scroll happens.
		currentPos = pos;
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
	       getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	       
	       height = displayMetrics.heightPixels;
	       width = displayMetrics.widthPixels;

	       	share  = (Button) findViewById(R.id.done_share);
			delete = (Button) findViewById(R.id.done_delete);
	        
			myPager.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
					}
					return false;
				}
			});			

		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			private boolean scrollStarted = true;   
			 private boolean checkDirection = false;

			
			// Pixel offsets collected during one swipe; the list is replaced after each direction
			// check.
			ArrayList<Integer> comp_ary = new ArrayList<Integer>();

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				comp_ary.add(positionOffsetPixels);
				// Per the pager callback contract, position is the page at the left edge of the
				// scroll, so mid-swipe it can be the page before the visible one.
				currentPos = position;
				try {
				if (checkDirection) {// check for swipe ends
			            // Compares the third recorded offset with the latest one. With fewer than
			            // three entries, get throws, the empty catch swallows it, and
			            // checkDirection stays set for the next callback.
			            if(comp_ary.get(2)<comp_ary.get(comp_ary.size()-1)) {
			            	pos = myPager.getCurrentItem();
			            	myPager.setCurrentItem(pos++);
			            } else if(comp_ary.get(2)>comp_ary.get(comp_ary.size()-1)) {
			            	pos = myPager.getCurrentItem();
			            	myPager.setCurrentItem(pos--);
			            }
			            checkDirection = false;
			            comp_ary=new ArrayList<Integer>();
			        }
				}
				catch(Exception e){
					
				}
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				 // checkDirection turns on only when SETTLING arrives right after a callback that
				 // cleared scrollStarted; any other state clears scrollStarted again. Example:
				 // DRAGGING sets scrollStarted to false, then SETTLING sets both flags to true,
				 // and IDLE clears scrollStarted.
				 if (scrollStarted == false && state == ViewPager.SCROLL_STATE_SETTLING) {
		                    scrollStarted = true;
		                    checkDirection = true;
		                }else{
		                    scrollStarted = false;
		                }
				
			}

			@Override
			public void onPageSelected(int position) {
				
			}
			
		});
			
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/jpg");
				String appname = getResources().getString(R.string.app_name);
				intent.putExtra(Intent.EXTRA_SUBJECT, appname);
				intent.putExtra(Intent.EXTRA_TEXT, "Hey..!\nCreate your photo with this awesome app '"+appname+"' at\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
				
				// The shared file is whichever page the scroll callbacks last reported. It is
				// attached as a file URI.
				imgPathString = ViewFilesActivity.itemList.get(currentPos);
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPathString)));
					DoneActivity.this.startActivity(Intent.createChooser(intent, "Share Via"));
			}
		});
		
		delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(DoneActivity.this);
			       
		        alertDialog.setTitle("Confirm Delete...");
		     
		        alertDialog.setMessage("Are you sure, you want to delete?");
		       
		        // The positive slot is labelled NO and only dismisses the dialog; the delete
		        // action sits on the negative slot, labelled YES.
		        alertDialog.setPositiveButton("NO", new DialogInterface.OnClickListener() {
		     
		            public void onClick(DialogInterface dialog, int which) {		     
		                dialog.dismiss();    
		            }
		        });
		     
		        alertDialog.setNegativeButton("YES", new DialogInterface.OnClickListener() {
		     
		            public void onClick(DialogInterface dialog, int which) {
		                
		            	// Deletes by currentPos as well. The list is rebuilt by restarting
		            	// ViewFilesActivity, not by updating the pager's adapter.
		            	imgPathString = ViewFilesActivity.itemList.get(currentPos);	
		                File file = new File(imgPathString);
		                file.delete();
		                dialog.dismiss();
		                
		                // Finishes the list activity held in the static ViewFilesActivity.fa
		                // before starting a new one, so the old list does not stay on the back
		                // stack beneath the new one.
		                ViewFilesActivity.fa.finish();
		                
		                Intent i = new Intent(DoneActivity.this,ViewFilesActivity.class);
				        startActivity(i);
				        
		                DoneActivity.this.finish();
		            }
		        });
		     
		        // Back presses cannot close the dialog; the user must choose one of the two
		        // buttons.
		        alertDialog.setCancelable(false);
		        alertDialog.show();
			}
		});
	}
	
	/**
	 * Decodes a file downsampled by a power of two. The first pass reads only the dimensions, and
	 * scale doubles while half the scaled size still meets both required sizes. Example: a
	 * 4000x3000 image with 1000x750 required goes to scale 2, then 4, and stops because 500 is
	 * below 1000; it then decodes at inSampleSize 4, about 1000x750. Returns null if the file
	 * cannot be opened.
	 */
	public static Bitmap decodeFile(String filePath, int requiredWidth, int requiredHeight) {
		Bitmap bitmap = null;
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			BitmapFactory.decodeStream(new FileInputStream(filePath), null, o);

			int scale = 1;
			while (o.outWidth / scale / 2 >= requiredWidth && o.outHeight / scale / 2 >= requiredHeight)
				scale *= 2;

			// decode with inSampleSize
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			bitmap = BitmapFactory.decodeStream(new FileInputStream(filePath), null, options);

		} catch (FileNotFoundException e) {
		}
		return bitmap;
	}
	
	public void setAdmobBannerAds(){
		adView = (AdView)this.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
	
	public void setStartAppConfig(){
		StartAppSDK.init(this, getString(R.string.startapp_account_id),  getString(R.string.startapp_application_id), true);
	}
	
	/**
	 * Loads a full-page ad into the startAppAd instance built with this activity.
	 */
	public void setStartAppshowSliderAds(){
		startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE);
	}
	
	public void setStartAppshowSplashAds(Bundle savedInstanceState){
		StartAppAd.showSplash(this, savedInstanceState);
	}
}
