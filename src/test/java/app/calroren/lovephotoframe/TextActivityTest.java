/*
 * Robolectric tests for the text-styling screen. The tests edit the text and then check the result
 * intent that Apply returns, and what the font strip, the style buttons, the colour dialog and
 * Clear do to the text. The colour dialog is driven by touching its hue strip and
 * saturation-brightness square directly.
 */
package app.calroren.lovephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    /**
     * Field initializers run per test, so each test starts from the screen's defaults: typeface 0
     * and blue text.
     */
    TextActivity activity = Robolectric.setupActivity(TextActivity.class);
    EditText text = (EditText) activity.findViewById(R.id.tvw);

    /**
     * Checks that Apply closes the screen with RESULT_OK and returns the data it sent back.
     */
    Intent apply() {
        activity.findViewById(R.id.btnApply).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    static void touch(View view, float x, float y) {
        // Sends only a press, with event time 0, which is enough for the colour views to pick the
        // touched value.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void applyReturnsTextSizeFontAndColour() {
        text.setText("Forever");
        ((SeekBar) activity.findViewById(R.id.seekbarRound)).setProgress(20);
        Intent result = apply();
        assertEquals("Forever", result.getStringExtra("text"));
        // The test expects progress 20 to come back as text size 30.
        assertEquals(30, result.getIntExtra("textSize", -1));
        assertEquals(0, result.getIntExtra("textTypeface", -1));
        assertEquals(Color.BLUE, result.getIntExtra("textColor", -1));
    }

    @Test
    public void choosingAFontSetsItOnTheText() {
        Typeface before = text.getTypeface();
        Gallery fonts = (Gallery) activity.findViewById(R.id.fontGalley);
        fonts.setSelection(2);
        // Idling lets the selection callback run so the font is applied before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, text.getTypeface());
        assertEquals(2, apply().getIntExtra("textTypeface", -1));

        // a list that recycles views hands the adapter an old one for another font
        TextView recycled = (TextView) fonts.getAdapter().getView(0, null, fonts);
        Typeface first = recycled.getTypeface();
        // Font 1 drawn into font 0's old view must get a different typeface, so getView has to set
        // the font on recycled views too.
        TextView shown = (TextView) fonts.getAdapter().getView(1, recycled, fonts);
        assertNotSame(first, shown.getTypeface());
    }

    @Test
    public void styleButtonsSetTheTextStyle() {
        int[][] buttons = { { R.id.btnB, Typeface.BOLD }, { R.id.btnI, Typeface.ITALIC },
                { R.id.btnBI, Typeface.BOLD_ITALIC }, { R.id.btnN, Typeface.NORMAL } };
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            assertEquals(button[1], text.getTypeface().getStyle());
        }
    }

    @Test
    public void colourPickedOnTheStripAndSquareColoursTheText() {
        activity.findViewById(R.id.btnColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // A touch one pixel in and halfway down the hue strip, then at the square's top-right
        // corner (full saturation and brightness), is expected to give cyan.
        touch(hue, 1, hue.getHeight() / 2f);
        touch(square, square.getWidth(), 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The picked colour must appear in three places: the text, the colour button's background
        // and Apply's result.
        assertEquals(Color.CYAN, text.getCurrentTextColor());
        assertEquals(Color.CYAN, ((ColorDrawable) activity.findViewById(R.id.btnColor).getBackground()).getColor());
        assertEquals(Color.CYAN, apply().getIntExtra("textColor", -1));
    }

    @Test
    public void cancelKeepsTheColour() {
        activity.findViewById(R.id.btnColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // A hue is touched but the dialog is cancelled, so the default blue must stay.
        touch(dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue), 1, 1);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, text.getCurrentTextColor());
    }

    @Test
    public void clearClosesWithNoResult() {
        activity.findViewById(R.id.btnClear).performClick();
        assertTrue(activity.isFinishing());
        // Clear finishes with RESULT_CANCELED and no data, which the frame editor's result handler
        // ignores.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
