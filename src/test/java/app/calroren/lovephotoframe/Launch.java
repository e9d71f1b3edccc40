/*
 * Launches the main screen under Robolectric, writes a PNG of it and prints the text it shows. The
 * decor view is drawn into a bitmap of its own size. The view tree is then walked to print each
 * visible TextView's text.
 */
package app.calroren.lovephotoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric: `mvn -B -q test -Dtest=Launch` draws the main screen into
// target/main-screen.png and prints what it offers.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the setup call has already
        // measured.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getString(R.string.app_name) + " offers:");
        print(screen);
    }

    static void print(View view) {
        // Buttons are TextViews, so their labels print too. isShown also checks ancestors, so text
        // inside a hidden group is skipped even though the walk enters the group.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
