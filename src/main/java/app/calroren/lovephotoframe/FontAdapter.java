/*
 * Supplies grid cells that preview each font in the FontFamily string array as the text "Aa". Each
 * Typeface is loaded from the app's assets, using the array entry as the asset path.
 */
package app.calroren.lovephotoframe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter
{
  Context context;
  /**
   * Static, so each new adapter overwrites the array for every instance and for any code that
   * reads FontAdapter.fontFamilies.
   */
  public static String[] fontFamilies;
  public Typeface typeface;
  public TextView textView;
  
  public FontAdapter(Context context)
  {
    this.context = context;
    this.fontFamilies = context.getResources().getStringArray(R.array.FontFamily);
  }
  
  public int getCount()
  {
    return this.fontFamilies.length;
  }

  /**
   * Items carry no data and every id is 0, so callers must work from the position alone.
   */
  public Object getItem(int position)
  {
    return null;
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Each call builds a new TextView, but it is returned only when no recycled view is given. A
    // recycled cell keeps its old styling and only gets the new typeface. The typeface and
    // textView fields hold whatever the last call produced.
    this.textView = new TextView(this.context);
    TextView result;
    this.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fontFamilies[position]);
    if (convertView == null)
    {
      this.textView.setTypeface(this.typeface);
      this.textView.setText("Aa");
      this.textView.setPadding(6, 6, 6, 6);
      this.textView.setTextColor(Color.BLUE);
      this.textView.setBackgroundColor(Color.WHITE);
      this.textView.setGravity(Gravity.CENTER);
      this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
      // setWidth and setHeight take pixels, not dp.
      this.textView.setWidth(70);
      this.textView.setHeight(70);
      result = this.textView;
    }
    else
    {
      result = (TextView) convertView;
      result.setTypeface(this.typeface);
    }
    return result;
  }
}
