package app.calroren.lovephotoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter
{
  Context context;
  public static String[] fontFamilies;
  public Typeface typeface;
  public TextView textView;
  
  public FontAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.fontFamilies = paramContext.getResources().getStringArray(R.array.FontFamily);
  }
  
  public final int getCount()
  {
    return this.fontFamilies.length;
  }

  public final Object getItem(int paramInt)
  {
    return null;
  }

  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    this.textView = new TextView(this.context);
    TextView result;
    this.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fontFamilies[paramInt]);
    if (paramView == null)
    {
      this.textView.setTypeface(this.typeface);
      this.textView.setText("Aa");
      this.textView.setPadding(6, 6, 6, 6);
      this.textView.setTextColor(-16776961);
      this.textView.setBackgroundColor(-1);
      this.textView.setGravity(17);
      this.textView.setTextSize(2, 20.0F);
      this.textView.setWidth(70);
      this.textView.setHeight(70);
      result = this.textView;
    }
    else
    {
      result = (TextView) paramView;
      result.setTypeface(this.typeface);
    }
    return result;
  }
}
