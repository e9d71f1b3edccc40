/*
 * Lets the user type a caption and set its size, font, style and colour on a live EditText
 * preview, then hands the chosen values back to the activity that started it. The seek bar, font
 * gallery, style buttons and colour dialog each change the preview straight away. Except for the
 * style buttons, each also records its choice in fsize, pos or d_color. Apply reads those fields
 * plus the current text into a result Intent and finishes, while Clear finishes without setting a
 * result.
 */
package app.calroren.lovephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextActivity extends Activity implements OnClickListener,
        OnItemSelectedListener {
    public AdView adView;
    EditText editText;
    String text_str;
    Typeface typeface;
    String[] fontNames;
    /**
     * ARGB colour shared by the preview text, the colour button's background and the textColor
     * result extra; it starts as blue.
     */
    int d_color;
    ImageButton colorButton;
    /**
     * fsize is the size passed to setTextSize, which reads it as sp; pos is the last font gallery
     * index selected, 0 until a selection arrives.
     */
    int fsize = 18, pos;
    private SeekBar sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.text_activity);

        editText = (EditText) findViewById(R.id.tvw);
        sb = (SeekBar) findViewById(R.id.seekbarRound);
        colorButton = (ImageButton) findViewById(R.id.btnColor);
        d_color = Color.BLUE;
        text_str = editText.getText().toString();
        editText.setTextSize(fsize);
        editText.setTextColor(d_color);
        colorButton.setBackgroundColor(d_color);
        // Font asset paths; onItemSelected indexes this array by gallery position, so its order
        // must line up with the items the gallery's FontAdapter shows.
        fontNames = getResources().getStringArray(R.array.FontFamily);

        setAdmobBannerAds();
        sb.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar,
                    int progress, boolean fromUser) {

                // Maps seek bar progress onto a size with a floor of 10, e.g. progress 8 gives 18,
                // the same as the starting size; fsize is the value Apply returns.
                fsize = 10 + progress;
                editText.setTextSize(fsize);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Gallery gallery = (Gallery) findViewById(R.id.fontGalley);
        gallery.setAdapter(new FontAdapter(this));
        gallery.setOnItemSelectedListener(this);
        findViewById(R.id.btnB).setOnClickListener(this);
        findViewById(R.id.btnI).setOnClickListener(this);
        findViewById(R.id.btnBI).setOnClickListener(this);
        findViewById(R.id.btnN).setOnClickListener(this);
        findViewById(R.id.btnColor).setOnClickListener(this);
        findViewById(R.id.btnApply).setOnClickListener(this);
        findViewById(R.id.btnClear).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnB:
            // The two-argument setTypeface applies the style to the current typeface, so the
            // chosen font family is kept while weight and slant change.
            editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
            break;
        case R.id.btnI:
            editText.setTypeface(editText.getTypeface(), Typeface.ITALIC);
            break;
        case R.id.btnBI:
            editText.setTypeface(editText.getTypeface(),
                    Typeface.BOLD_ITALIC);
            break;
        case R.id.btnN:
            // Typeface.create with NORMAL strips bold and italic from the current family; no style
            // choice is put in the result, only the font index.
            editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.NORMAL));
            break;
        case R.id.btnColor:
            // The picker opens at blue rather than at the current d_color; cancelling changes
            // nothing, while OK updates the preview, the button swatch and the colour Apply will
            // return.
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }

                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            d_color = color;
                            editText.setTextColor(d_color);
                            colorButton.setBackgroundColor(d_color);
                        }
                    });
            dialog.show();
            break;
        case R.id.btnApply:
            text_str = editText.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("text", text_str);
            intent.putExtra("textSize", fsize);
            // textTypeface carries the gallery index, not a Typeface, so it only has meaning
            // against the same FontFamily order.
            intent.putExtra("textTypeface", pos);
            intent.putExtra("textColor", d_color);
            setResult(RESULT_OK, intent);
            finish();
            break;
        case R.id.btnClear:
            // Finishing without setResult gives the caller RESULT_CANCELED and no extras.
            finish();
            break;
        default:
            break;
        }
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        pos = position;
        typeface = Typeface
                .createFromAsset(getAssets(), fontNames[position]);
        editText.setTypeface(typeface);

    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Loads a banner into adView1 with a default request; onCreate calls it once, after the views
     * are found.
     */
    public void setAdmobBannerAds() {
        adView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

    }
}
