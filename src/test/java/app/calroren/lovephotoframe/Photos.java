/*
 * Helpers that make single-colour test photos and compare colours with a tolerance. write is the
 * one encoder; file and inMediaStore only choose where the bytes go.
 */
package app.calroren.lovephotoframe;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// One-colour photos that the tests make, as files or as the media store's rows (what the camera app or the gallery leaves).
class Photos {

    static void write(OutputStream out, int color) throws IOException {
        // Every test photo is 64 by 48, which is why tests read the centre at (32, 24).
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
    }

    static File file(File folder, String name, int color) throws IOException {
        File file = new File(folder, name);
        write(new FileOutputStream(file), color);
        return file;
    }

    // JPEG shifts a colour a little
    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Each of the four bytes, from blue at shift 0 up to alpha at shift 24, may differ by
            // at most 8. For example, with expected 0xFF0000FF and actual 0xFF0305FA the
            // differences are 5, 5, 3 and 0, so the check passes.
            if (Math.abs((expected >>> shift & 0xff) - (actual >>> shift & 0xff)) > 8) {
                throw new AssertionError(String.format("expected %08x but was %08x", expected, actual));
            }
        }
    }

    static Uri inMediaStore(ContentResolver resolver, int color) throws IOException {
        // An empty row is inserted first and its stream is then filled, as a camera or gallery
        // would leave it.
        Uri row = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        write(resolver.openOutputStream(row), color);
        return row;
    }
}
