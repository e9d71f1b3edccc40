/*
 * Supplies a ViewPager with one full-screen image page per file path. Each page is decoded when
 * the pager creates it and removed when the pager drops it. The pager's page count is always the
 * list's size.
 */
package app.calroren.lovephotoframe;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<String> paths;

    public ViewPagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ImageView imageView = new ImageView(context);
        // Decodes only the page being created, with the screen's pixel size as the target, so
        // pages that are not created are never decoded.
        imageView.setImageBitmap(DoneActivity.decodeFile(paths.get(position), metrics.widthPixels, metrics.heightPixels));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so matching a view to its
        // key is an identity check.
        return view == object;
    }
}
