/*
 * Robolectric tests for the frame editor. Each test starts it on a blue test photo, clicks its
 * buttons, and checks the overlay, the text, the photo shown and the saved or shared files.
 * Activity results come from the shadow's receiveResult, which stands in for the camera, gallery
 * and text screens. The saved-photos folder is redirected into a temporary folder before each
 * test.
 */
package app.calroren.lovephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FramesActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    File photo;

    @Before
    public void photoAndFolder() throws Exception {
        photo = Photos.file(folder.getRoot(), "photo.jpg", Color.BLUE);
        // The "saved" subfolder does not exist yet, so the save tests also cover savePhoto's
        // mkdirs.
        MainActivity.APP_FILE_PATH = new File(folder.getRoot(), "saved");
    }

    FramesActivity start(int index) {
        Intent intent = new Intent().putExtra("pic", photo.getPath()).putExtra("index", index);
        // The extras match what the main screen sends; index 1 means swap picks from the gallery.
        return Robolectric.buildActivity(FramesActivity.class, intent).setup().get();
    }

    static int shownPhotoCentre(Activity activity) {
        ImageView photoView = (ImageView) activity.findViewById(R.id.camera_preview1);
        // Photos makes 64 by 48 images, so (32, 24) is the centre of the one shown.
        return ((BitmapDrawable) photoView.getDrawable()).getBitmap().getPixel(32, 24);
    }

    @Test
    public void choosingAThumbnailPutsItsFrameOverThePhoto() {
        FramesActivity activity = start(1);
        Gallery gallery = (Gallery) activity.findViewById(R.id.myGallery);
        // The strip starts visible, so the first click hides it and the second shows it again.
        activity.findViewById(R.id.frame).performClick();
        assertEquals(View.GONE, gallery.getVisibility());
        activity.findViewById(R.id.frame).performClick();
        assertEquals(View.VISIBLE, gallery.getVisibility());

        gallery.performItemClick(null, 5, 5);
        ImageView frame = (ImageView) activity.findViewById(R.id.imageViewFrame);
        // ImageView has no public getter for the resource id it was given, so the test reads the
        // private field by reflection.
        assertEquals(R.drawable.tos5, (int) ReflectionHelpers.getField(frame, "mResource"));
        Photos.assertNear(Color.BLUE, shownPhotoCentre(activity));
    }

    @Test
    public void textFromTheTextScreenShowsOverThePhotoAndClearKeepsIt() {
        FramesActivity activity = start(1);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.text).performClick();
        Intent ask = shadow.getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), ask.getComponent().getClassName());
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("text", "Love you")
                .putExtra("textSize", 30).putExtra("textTypeface", 2).putExtra("textColor", Color.RED));

        TextView t1 = (TextView) activity.findViewById(R.id.t1);
        assertEquals("Love you", t1.getText().toString());
        // The text size reads back in pixels, so the test divides by scaledDensity to get the 30
        // that was sent.
        assertEquals(30f, t1.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(Color.RED, t1.getCurrentTextColor());
        assertNotNull(t1.getTypeface());

        activity.findViewById(R.id.text).performClick();
        // A cancelled second round must leave the earlier text in place.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("Love you", t1.getText().toString());
    }

    @Test
    public void swapFromTheGalleryReplacesThePhoto() throws Exception {
        FramesActivity activity = start(1);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.swap).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is a green media-store row, so a green centre proves the photo was
        // replaced through the DATA path lookup.
        Uri picked = Photos.inMediaStore(activity.getContentResolver(), Color.GREEN);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Photos.assertNear(Color.GREEN, shownPhotoCentre(activity));
    }

    @Test
    public void swapFromTheCameraReplacesThePhotoEvenIfTheScreenWasRecreated() throws Exception {
        Intent intent = new Intent().putExtra("pic", photo.getPath()).putExtra("index", 0);
        ActivityController<FramesActivity> controller = Robolectric.buildActivity(FramesActivity.class, intent).setup();
        controller.get().findViewById(R.id.swap).performClick();
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The row the activity inserted is taken from the capture intent, and the red photo is
        // written into it, standing in for what a camera app does.
        Uri row = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Photos.write(controller.get().getContentResolver().openOutputStream(row), Color.RED);
        // Recreation loses the fields. Only the saved-state bundle carries mPhotoUri into the new
        // instance that gets the result.
        FramesActivity activity = controller.recreate().get();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Photos.assertNear(Color.RED, shownPhotoCentre(activity));
    }

    @Test
    public void saveWritesTheFramedPhotoAsANewJpeg() {
        FramesActivity activity = start(1);
        activity.findViewById(R.id.save).performClick();
        File[] saved = MainActivity.APP_FILE_PATH.listFiles();
        // Exactly one JPEG means the click saved once and made the missing folder.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        android.graphics.Bitmap framed = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved centre must still be the blue photo, so the drawn layout included the photo.
        Photos.assertNear(Color.BLUE, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
    }

    @Test
    public void shareSendsTheSavedPhotoThroughAChooser() {
        FramesActivity activity = start(1);
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and its stream must be the file that
        // the share click just saved.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        File[] saved = MainActivity.APP_FILE_PATH.listFiles();
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
