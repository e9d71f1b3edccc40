/*
 * Shows one photo under a chosen frame overlay and an optional line of styled text, and lets the
 * user swap the photo, save the composed picture as a JPEG, or share it. The launching intent's
 * "pic" extra gives the starting photo path, and its "index" extra chooses how swap gets a new
 * photo. A thumbnail strip picks the frame, and the text screen sends text, size, font and colour
 * back through onActivityResult. A swap either captures into a new media-store row or picks an
 * existing image. Saving draws galleryImageLayout into a bitmap, so the file holds what the layout
 * shows; sharing saves first and then sends that file.
 */
package app.calroren.lovephotoframe;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FramesActivity extends Activity {
    /**
     * Request codes tell onActivityResult which screen answered; any result other than
     * TEXT_REQUEST is handled as a photo.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int FILE_REQUEST = 2;
    private static final int TEXT_REQUEST = 3;
    /**
     * Strip positions 0 to 20 map to drawables thum0..thum20 and tos0..tos20, so those resources
     * must exist.
     */
    private static final int FRAME_COUNT = 21;
    public AdView adView;
    View galleryImageLayout;
    ImageView photoView, frameView;
    TextView textView;
    Gallery gallery;
    /**
     * 0 makes swap open the camera again; any other value makes swap pick from the gallery.
     */
    int index;
    /**
     * Media-store row the camera writes into; it is put into the saved-state bundle so a result
     * that reaches a recreated instance still finds it.
     */
    private Uri mPhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, because the camera result may be delivered to a freshly
        // recreated instance whose fields start empty.
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable("mPhotoUri");
        }
        setContentView(R.layout.activity_frames);
        setAdmobBannerAds();

        index = getIntent().getIntExtra("index", 0);
        galleryImageLayout = findViewById(R.id.galleryImageLayout);
        photoView = (ImageView) findViewById(R.id.camera_preview1);
        frameView = (ImageView) findViewById(R.id.imageViewFrame);
        textView = (TextView) findViewById(R.id.t1);
        gallery = (Gallery) findViewById(R.id.myGallery);
        // Decodes the starting photo with the screen's pixel size as the target.
        setPhoto(getIntent().getStringExtra("pic"));

        gallery.setAdapter(new BaseAdapter() {
            public int getCount() {
                return FRAME_COUNT;
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            // Builds a new ImageView on every call and ignores convertView; each thumbnail is
            // stretched to 80 by 80 pixels.
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = new ImageView(FramesActivity.this);
                imageView.setImageResource(drawable("thum", position));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new Gallery.LayoutParams(80, 80));
                return imageView;
            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the overlay changes, and the photo stays as it was. For example, position 5
                // shows drawable tos5.
                frameView.setImageResource(drawable("tos", position));
            }
        });

        findViewById(R.id.frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame button toggles the strip: visible becomes gone, and gone becomes
                // visible.
                gallery.setVisibility(gallery.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(FramesActivity.this, TextActivity.class), TEXT_REQUEST);
            }
        });

        findViewById(R.id.swap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == 0) {
                    // An empty row is inserted first so the camera has an output URI to write to;
                    // onActivityResult reads the same URI back.
                    mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                    startActivityForResult(intent, CAMERA_REQUEST);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), FILE_REQUEST);
                }
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto();
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before sharing. If saving failed, savePhoto has already shown a toast and
                // nothing is sent.
                File file = savePhoto();
                if (file == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return here, so the current text and photo stay unchanged. This also
        // skips the reads of data, which a cancel may leave null.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == TEXT_REQUEST) {
            textView.setText(data.getStringExtra("text"));
            // setTextSize(int) takes scaled pixels, so 30 becomes 30 × scaledDensity pixels on
            // screen; without the extra, the size is 18.
            textView.setTextSize(data.getIntExtra("textSize", 18));
            String[] fontNames = getResources().getStringArray(R.array.FontFamily);
            // The returned number is an index into the FontFamily string array, whose entry is the
            // asset path of the font file; index 0 is used when the extra is missing.
            textView.setTypeface(Typeface.createFromAsset(getAssets(), fontNames[data.getIntExtra("textTypeface", 0)]));
            textView.setTextColor(data.getIntExtra("textColor", 0));
        } else {
            // A camera result carries no data intent, so the row created before capture is used; a
            // gallery pick names its row in the data URI.
            Uri uri = requestCode == CAMERA_REQUEST ? mPhotoUri : data.getData();
            // The DATA column holds the image's file path, which setPhoto decodes.
            Cursor c = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            c.moveToFirst();
            setPhoto(c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
            c.close();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mPhotoUri", mPhotoUri);
    }

    // frame N is drawable tosN, its thumbnail thumN
    int drawable(String prefix, int position) {
        // getIdentifier looks the name up at run time and returns 0 if no such drawable exists.
        return getResources().getIdentifier(prefix + position, "drawable", getPackageName());
    }

    void setPhoto(String path) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        photoView.setImageBitmap(DoneActivity.decodeFile(path, metrics.widthPixels, metrics.heightPixels));
    }

    File savePhoto() {
        // The bitmap matches the layout's current size; drawing the layout captures the photo, the
        // frame overlay and the text in their stacking order.
        Bitmap bitmap = Bitmap.createBitmap(galleryImageLayout.getWidth(), galleryImageLayout.getHeight(), Bitmap.Config.ARGB_8888);
        galleryImageLayout.draw(new Canvas(bitmap));
        // The output folder is created on the first save if it is not there yet.
        if (!MainActivity.APP_FILE_PATH.isDirectory()) {
            MainActivity.APP_FILE_PATH.mkdirs();
        }
        // The millisecond timestamp gives each save its own file name, so earlier saves are not
        // overwritten.
        File file = new File(MainActivity.APP_FILE_PATH, "LovePhotoFrame_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The toast shows the full path, which the tests check.
        Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        return file;
    }

    public void setAdmobBannerAds() {
        // Loads a banner into the layout's adView1 with a default request.
        adView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
