/*
 * Robolectric tests for the main screen. They cover camera and gallery photos opening the frame
 * editor with the right extras, cancels opening nothing, the saved-photos button making its
 * folder, and back opening the exit screen. Camera and gallery results are delivered through the
 * shadow's receiveResult. The started intents are read back with getNextStartedActivity.
 */
package app.calroren.lovephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and shadow from
     * these fields.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ShadowActivity shadow = shadowOf(activity);

    /**
     * Photos makes 64 by 48 images, so (32, 24) is the centre of the file the editor is told to
     * open.
     */
    static int centre(String path) {
        return BitmapFactory.decodeFile(path).getPixel(32, 24);
    }

    @Test
    public void cameraPhotoOpensTheFrameEditorEvenIfTheScreenWasRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes its photo into the row that the button made
        Uri row = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A red image stands in for the camera's photo.
        Photos.write(controller.get().getContentResolver().openOutputStream(row), Color.RED);

        // Android may destroy and recreate the screen while the camera app is in front
        ShadowActivity shadow = shadowOf(controller.recreate().get());
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        Intent frames = shadow.getNextStartedActivity();
        assertEquals(FramesActivity.class.getName(), frames.getComponent().getClassName());
        // The "pic" path must lead to the red image written into the row, which shows the row's
        // file path was passed on.
        Photos.assertNear(Color.RED, centre(frames.getStringExtra("pic")));
        // Index 0 marks a camera photo.
        assertEquals(0, frames.getIntExtra("index", -1));
    }

    @Test
    public void galleryPhotoOpensTheFrameEditor() throws Exception {
        activity.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picked = Photos.inMediaStore(activity.getContentResolver(), Color.GREEN);

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent frames = shadow.getNextStartedActivity();
        assertEquals(FramesActivity.class.getName(), frames.getComponent().getClassName());
        Photos.assertNear(Color.GREEN, centre(frames.getStringExtra("pic")));
        // Index 1 marks a gallery photo.
        assertEquals(1, frames.getIntExtra("index", -1));
    }

    @Test
    public void cancelledCameraOrPickOpensNothing() {
        activity.findViewById(R.id.btn_camera).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.btn_gallery).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // After two cancels no further activity may have been started.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void savedPhotosMakesTheFolderAndOpensTheGrid() {
        // The folder is set to a path inside the temporary folder that does not exist yet, so the
        // test can see the button create it.
        MainActivity.APP_FILE_PATH = new File(folder.getRoot(), "LovePhotoFrame");
        activity.findViewById(R.id.btn_gallery1).performClick();
        assertTrue(MainActivity.APP_FILE_PATH.isDirectory());
        assertEquals(ViewFilesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreen() {
        activity.onBackPressed();
        // Back does not simply close the main screen; it starts the exit screen.
        assertEquals(Settings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
