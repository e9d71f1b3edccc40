/*
 * Shows the files of MainActivity.APP_FILE_PATH in a grid and opens DoneActivity for the one
 * tapped. An AsyncTask fills the grid's ImageAdapter: onPreExecute clears it on the UI thread,
 * doInBackground lists the directory and publishes each absolute path, onProgressUpdate adds them
 * one by one, and onPostExecute refreshes the grid. A click looks its path up in the static
 * itemList by grid position. Helper methods for banner and StartApp ads sit alongside.
 */
package app.calroren.lovephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.util.ArrayList;

public class ViewFilesActivity extends Activity {
    /**
     * Static, so it outlives any single instance; the click handler reads paths from it by
     * position, so it must hold the grid's paths in the grid's order.
     */
    public static ArrayList<String> itemList = new ArrayList<>();
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static Activity fa;

    ImageAdapter myImageAdapter;
    AsyncTaskLoadFiles myAsyncTaskLoadFiles;
    public AdView adView;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewfiles);
        fa = this;
        GridView gridview = (GridView) findViewById(R.id.gridview);
        myImageAdapter = new ImageAdapter(this);
        gridview.setAdapter(myImageAdapter);

        // A fresh task is made for each onCreate, since an AsyncTask instance can be executed only
        // once.
        myAsyncTaskLoadFiles = new AsyncTaskLoadFiles(myImageAdapter);
        myAsyncTaskLoadFiles.execute();

        gridview.setOnItemClickListener(myOnItemClickListener);
    }

    OnItemClickListener myOnItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                long id) {
            Intent intent = new Intent(ViewFilesActivity.this,
                    DoneActivity.class);
            // DoneActivity receives both the path and its index in the grid.
            intent.putExtra("IMG_PATH", itemList.get(position));
            intent.putExtra("pos", position);
            startActivity(intent);
        }
    };

    public void setAdmobBannerAds() {
        adView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

    }

    public class AsyncTaskLoadFiles extends AsyncTask<Void, String, Void> {

        ImageAdapter myTaskAdapter;
        File targetDirectory;

        public AsyncTaskLoadFiles(ImageAdapter adapter) {
            myTaskAdapter = adapter;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // listFiles gives no guaranteed order, so the grid shows files in whatever order the
            // file system returns.
            File[] files = targetDirectory.listFiles();

            for (File file : files) {
                // the current file is published again for as long as the task is cancelled
                do {
                    publishProgress(file.getAbsolutePath());
                } while (isCancelled());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Paths were added one by one during progress; this final refresh redraws the grid
            // once the whole listing is in.
            myTaskAdapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Read on the UI thread before doInBackground starts, so the background loop works on
            // the directory set at launch.
            targetDirectory = MainActivity.APP_FILE_PATH;
            // Clearing first keeps a new run from appending onto an earlier listing.
            myTaskAdapter.clear();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the UI thread once per published path, so the adapter is only changed there.
            myTaskAdapter.add(values[0]);
            super.onProgressUpdate(values);
        }
    }

    public void setStartAppConfig() {
        // Initialises the StartApp SDK with the account and application ids taken from string
        // resources.
        StartAppSDK.init(ViewFilesActivity.this,
                getString(R.string.startapp_account_id),
                getString(R.string.startapp_application_id), true);
    }

    public void setStartAppshowSliderAds() {
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
    }

    public void setStartAppshowSplashAds(Bundle savedInstanceState) {
        StartAppAd.showSplash(this, savedInstanceState);
    }
}
