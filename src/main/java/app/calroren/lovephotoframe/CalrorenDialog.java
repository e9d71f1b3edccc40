package app.calroren.lovephotoframe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

public class CalrorenDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(CalrorenDialog dialog);

        void onOk(CalrorenDialog dialog, int color);
    }

    final AlertDialog dialog;
    final float[] hsv = new float[3];
    View viewSatBri, warnaBaru;

    public CalrorenDialog(Context context, int color, final OnAmbilWarnaListener listener) {
        Color.colorToHSV(color, hsv);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        View viewHue = view.findViewById(R.id.viewHue);
        viewSatBri = view.findViewById(R.id.viewSatBri);
        warnaBaru = view.findViewById(R.id.warnaBaru);
        view.findViewById(R.id.warnaLama).setBackgroundColor(color);

        // the strip runs from hue 360 at the top down to hue 0 at the bottom
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[] { 360f - 60f * i, 1f, 1f });
        }
        viewHue.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, hues));
        viewHue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hsv[0] = 360f - 360f * fraction(event.getY(), v.getHeight());
                update();
                return true;
            }
        });
        viewSatBri.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hsv[1] = fraction(event.getX(), v.getWidth());
                hsv[2] = 1f - fraction(event.getY(), v.getHeight());
                update();
                return true;
            }
        });
        update();

        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOk(CalrorenDialog.this, Color.HSVToColor(hsv));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(CalrorenDialog.this);
                    }
                })
                .create();
    }

    static float fraction(float position, int size) {
        return Math.max(0f, Math.min(1f, position / size));
    }

    // paints the square for the chosen hue: white to full colour across, fading to black downwards
    void update() {
        int pure = Color.HSVToColor(new float[] { hsv[0], 1f, 1f });
        viewSatBri.setBackground(new LayerDrawable(new Drawable[] {
                new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { Color.WHITE, pure }),
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.TRANSPARENT, Color.BLACK }) }));
        warnaBaru.setBackgroundColor(Color.HSVToColor(hsv));
    }

    public void show() {
        dialog.show();
    }
}
