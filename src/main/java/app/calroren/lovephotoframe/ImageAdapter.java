/*
 * Backs an image grid with the static ViewFilesActivity.itemList of file paths. The grid, its
 * positions and the add and clear helpers all read and change that one shared list.
 */
package app.calroren.lovephotoframe;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class ImageAdapter extends BaseAdapter

{
    private final LayoutInflater mInflater;

    public ImageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
    	return ViewFilesActivity.itemList.size();
    }

    public String getItem(int i)
    {
    	return ViewFilesActivity.itemList.get(i);
    }

    public long getItemId(int i)
    {
        // Ids are the positions themselves, so they shift whenever the list changes.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            view = mInflater.inflate(R.layout.grid_item, viewgroup, false);
            // Caching the ImageView in a tag keyed by R.id.picture lets recycled cells skip
            // findViewById.
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
        }
            ImageView picture = (ImageView)view.getTag(R.id.picture);

            // Each bind loads the image from its file path as a file URI.
            picture.setImageURI(Uri.fromFile(new File(getItem(i))));
        return view;
    }

    /**
     * Changes the shared list directly; the grid shows the change only after the adapter is told
     * its data changed.
     */
    void add(String path)
    {
    	ViewFilesActivity.itemList.add(path);
    }

    void clear()
    {
    	ViewFilesActivity.itemList.clear();
    }
}
