/*
 * Draws the 27 index letters in equal rows down the view and maps a touch's vertical position to a
 * row. Each time the touched row changes, its letter goes to the listener and to the optional text
 * view. Lifting or cancelling hides that text view and clears the highlight. The touched row is
 * kept in choose, which onDraw reads to colour it.
 */
package com.quaralia.mobileoa.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaralia.resource.R;

/**
 * 竖排 A–Z 和 #，手指按到的字母报给监听器，并显示在 setTextView 给的 TextView 里。
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index into LETTERS of the highlighted row, or -1 when no row is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sized in scaled pixels, so the letters follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == choose ? getResources().getColor(R.color.daoqilan) : Color.GRAY);
            // Centres each letter vertically in its row: ascent is negative, so subtracting half
            // of ascent plus descent moves the baseline down by half the glyph height.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, h * i + h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a row. On a 540-pixel view each row is 20 pixels, so y = 105 gives 105 / 540
        // * 27 = 5.25, row 5, "F". A touch below the view gives 27 or more and is ignored, while a
        // touch slightly above it truncates to row 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.GONE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length()) {
            // Reached only when the row changed and lies in 0–26, so dragging within one row
            // reports its letter once.
            choose = index;
            String letter = LETTERS.substring(index, index + 1);
            if (listener != null) {
                listener.onTouchingLetterChanged(letter);
            }
            if (textDialog != null) {
                textDialog.setText(letter);
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true claims the gesture, so move and up events keep arriving here.
        return true;
    }
}
