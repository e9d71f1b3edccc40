/*
 * Robolectric tests for the saved-photos grid and the single-photo pager opened from it. Three
 * coloured JPEGs are placed in a temporary folder that stands in for the app's save folder. The
 * tests open the grid, tap an item, and build the pager screen from the intent the grid started.
 * They check paging, sharing the current page and deleting. The grid's static itemList and fa
 * fields link the two screens in these tests.
 */
package app.calroren.lovephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotosTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void savedPhotos() throws Exception {
        // The photos sit directly in the temporary root, so listing that root gives exactly the
        // three files.
        MainActivity.APP_FILE_PATH = folder.getRoot();
        Photos.file(folder.getRoot(), "a.jpg", Color.RED);
        Photos.file(folder.getRoot(), "b.jpg", Color.GREEN);
        Photos.file(folder.getRoot(), "c.jpg", Color.BLUE);
    }

    static void idle() {
        // Runs the main looper's queued work for up to a second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // a finger swipes to the next page; the screen's frames, drawn here, let the pager settle on it
    static void swipeToNextPage(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // The finger goes down at x 300, moves through 260, 220 … 20 in 40-pixel steps 10 ms
        // apart, and lifts at 0, a leftward swipe of 300 pixels.
        for (int x = 260; x > 0; x -= 40) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, 100, 0));
        Canvas screen = new Canvas(Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing calls the pager's computeScroll, so 60 frames of 16 ms, about a second, let the
        // settle animation finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            ((View) pager.getParent()).draw(screen);
        }
    }

    static int shownPhotoCentre(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the scroll offset is the one filling the view.
            if (page.getLeft() == pager.getScrollX()) {
                return ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap().getPixel(32, 24);
            }
        }
        throw new AssertionError("no page is shown");
    }

    static int photoCentre(int item) {
        return BitmapFactory.decodeFile(ViewFilesActivity.itemList.get(item)).getPixel(32, 24);
    }

    GridView grid() {
        ViewFilesActivity activity = Robolectric.setupActivity(ViewFilesActivity.class);
        idle();
        return (GridView) activity.findViewById(R.id.gridview);
    }

    DoneActivity open(int item) {
        GridView grid = grid();
        grid.performItemClick(null, item, item);
        // fa is the grid's static handle on its own activity, whose started intent is used to
        // build the pager screen.
        Intent intent = shadowOf(ViewFilesActivity.fa).getNextStartedActivity();
        return Robolectric.buildActivity(DoneActivity.class, intent).setup().get();
    }

    @Test
    public void gridListsEverySavedPhoto() {
        assertEquals(3, grid().getAdapter().getCount());
        for (File file : folder.getRoot().listFiles()) {
            assertTrue(ViewFilesActivity.itemList.contains(file.getPath()));
        }
    }

    @Test
    public void tapOpensThatPhotoAndPagingMoves() {
        DoneActivity activity = open(1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The pager opens on the tapped item, not on the first one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(photoCentre(1), shownPhotoCentre(pager));
        swipeToNextPage(pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(photoCentre(2), shownPhotoCentre(pager));
    }

    Uri shared(DoneActivity activity) {
        activity.findViewById(R.id.done_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareSendsTheCurrentPage() {
        DoneActivity activity = open(1);
        assertEquals(Uri.fromFile(new File(ViewFilesActivity.itemList.get(1))), shared(activity));
        swipeToNextPage((ViewPager) activity.findViewById(R.id.pager));
        // After the swipe, sharing must send page 2's file, so share follows the current page
        // rather than the tapped one.
        assertEquals(Uri.fromFile(new File(ViewFilesActivity.itemList.get(2))), shared(activity));
    }

    @Test
    public void deleteAsksFirst() {
        DoneActivity activity = open(0);
        File first = new File(ViewFilesActivity.itemList.get(0));
        // The test expects the positive button to keep the file.
        activity.findViewById(R.id.done_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(first.exists());

        // The test expects the negative button to delete the file, close this screen and reopen
        // the grid.
        activity.findViewById(R.id.done_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(first.exists());
        assertTrue(activity.isFinishing());
        assertEquals(ViewFilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh grid lists only the two remaining files.
        assertEquals(2, grid().getAdapter().getCount());
    }
}
