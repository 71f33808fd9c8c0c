/*
 * Draws each day cell of a single week row on top of WeekView, in the same way as MyStyleMonthView
 * but with vertical positions measured from 0 instead of a row y. The constructor rasterises the
 * today, holiday and selected drawables and records today's date. It subscribes to StyleConfig so
 * replacement today and holiday bitmaps trigger a redraw. t places an appointment dot and v draws
 * the images, caption and day number. Unlike the month view, v uses paint j for current-month
 * cells that carry a scheme.
 */
package com.brilarix.app.addressbook.view.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brilarix.app.addressbook.R;

import fm.jiecao.jcvideoplayer_lib.calendar.WeekView;

import java.util.Calendar;

import kotlin.Unit;

public class MyStyleWeekView extends WeekView {

    private final Paint appointmentPaint;
    private final Paint schemePaint;
    private final int todayYear;
    private final int todayMonth;
    private final int todayDay;
    private final Bitmap selectedBitmap;
    private final float dotRadius;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Replaced by updateBitmaps. Its width and height position every bitmap and text baseline in
     * v.
     */
    private Bitmap todayBitmap;
    private Bitmap holidayBitmap;
    private final int dotOffset;

    public MyStyleWeekView(Context context) {
        super(context);

        appointmentPaint = new Paint();
        schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        schemePaint.setColor(StyleConfig.getHolidayTextColor());
        // drawableToBitmap accepts null, so a missing drawable still produces a bitmap here.
        Drawable todayDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_calendar_today);
        this.todayBitmap = drawableToBitmap(todayDrawable);
        Drawable holidayDrawable = ContextCompat.getDrawable(getContext(),R.drawable.ic_holidays);
        this.holidayBitmap = drawableToBitmap(holidayDrawable);

        Drawable selectedDrawable = new SolidColorDrawable(StyleConfig.getSelectedColor());
        selectedBitmap = drawableToBitmap(selectedDrawable);

        appointmentPaint.setAntiAlias(true);
        appointmentPaint.setStyle(Paint.Style.FILL);
        appointmentPaint.setTextAlign(Paint.Align.CENTER);
        // t resets this colour on every call, so this value only holds until the first dot is
        // drawn.
        appointmentPaint.setColor(0xFFFF0000); // 红色

        Paint offLinePaint = new Paint();
        offLinePaint.setAntiAlias(true);
        offLinePaint.setStyle(Paint.Style.FILL);
        offLinePaint.setColor(0xFFEAEAEA); // 设置颜色

        todayYear = Calendar.getInstance().get(Calendar.YEAR);
        // java.util.Calendar.MONTH is 0-based. Adding 1 makes it comparable within the
        // year-month-day string built in v.
        todayMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Both values are 2dp rounded to whole pixels. Example: density 3 gives 2 * 3 + 0.5 = 6.5,
        // cast to 6.
        dotOffset = dpToPx(getContext(), 2);
        dotRadius = dpToPx(context, 2);

        // BlurMaskFilter needs software rendering, so the layer type is set before the filter is
        // attached to i.
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));

        // The Kotlin callback's Unit return type is why updateBitmaps is declared to return Unit.
        StyleConfig.observeBitmaps((todayBitmap, holidaysBitmap) -> updateBitmaps(todayBitmap, holidaysBitmap));
    }
    private static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Opaque drawables become RGB_565 and all others ARGB_8888. Null input falls back to a
     * transparent SolidColorDrawable.
     */
    public static Bitmap drawableToBitmap(@Nullable Drawable drawable) {
        if (drawable == null) {
            Drawable emptyDrawable = new SolidColorDrawable(Color.TRANSPARENT);
            return Bitmap.createBitmap(emptyDrawable.getIntrinsicWidth(), emptyDrawable.getIntrinsicHeight(), emptyDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the bitmap, because a Drawable's initial bounds are empty and draw
        // would paint nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas); // Draw the drawable onto the bitmap's canvas
        return bitmap;
    }

    private Unit updateBitmaps(Bitmap todayBitmap, Bitmap holidaysBitmap) {
        this.todayBitmap = todayBitmap;
        this.holidayBitmap = holidaysBitmap;
        // postInvalidate may be called from any thread, so the StyleConfig callback is not tied to
        // the UI thread.
        postInvalidate();
        return null;
    }

    @Override
    protected void h() {}

    @Override
    protected void t(Canvas canvas, fm.jiecao.jcvideoplayer_lib.calendar.Calendar calendar, int x) {

        // Only current-month days with an appointment get a dot: white on today, red on all other
        // days.
        if (!calendar.isCurrentMonth()) {
            return;
        }

        if (!calendar.isAppointment()) { // 如果没有预约，不绘制
            return;
        }
        if (calendar.isCurrentDay()) {
            appointmentPaint.setColor(0xFFFFFFFF); // 如果是今天，点颜色使用白色
        } else {
            appointmentPaint.setColor(0xFFFF0000); // 红色
        }

        float cx = x + q / 2f;
        // A week row has no y offset, so the dot's centre sits dotOffset pixels above p,
        // horizontally at x plus half of q.
        float cy = p - dotOffset;
        canvas.drawCircle(cx, cy, dotRadius, appointmentPaint);
    }

    @Override
    protected void v(Canvas canvas, fm.jiecao.jcvideoplayer_lib.calendar.Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int mX = x + q / 2;
        final String dayText = String.valueOf(calendar.getDay());
        String todayStr = "" + todayYear + "-" + todayMonth + "-" + todayDay; // 当前日期
        String dateStr = "" + calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        // The holiday image and text are drawn only for a current-month holiday with a scheme
        // whose date string differs from today's.
        final boolean showHoliday = hasScheme && calendar.isHoliday() && calendar.isCurrentMonth() && !todayStr.equals(dateStr);
        if (showHoliday) {
            schemePaint.setTextAlign(Paint.Align.CENTER);
            schemePaint.setTextSize(dpToPx(getContext(), 10));
            // Horizontal placement uses todayBitmap's width, so holidayBitmap is centred when both
            // bitmaps share a width.
            canvas.drawBitmap(holidayBitmap, mX - todayBitmap.getWidth() / 2f, 0, bitmapPaint);
            canvas.drawText(
                    calendar.getScheme(),
                    mX,
                    todayBitmap.getHeight() + dpToPx(getContext(), 11),
                    schemePaint
            );
        }

        // Only a selected cell other than today gets the selected background. A selected today
        // cell gets todayBitmap below.
        if (!calendar.isCurrentDay() && isSelected) {
            canvas.drawBitmap(selectedBitmap, mX - todayBitmap.getWidth() / 2f, 0,bitmapPaint);
        }

        float edgeX = mX - todayBitmap.getWidth() / 2f;
        Paint selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectTextPaint.setTextAlign(Paint.Align.CENTER);
        selectTextPaint.setTextSize(dpToPx(getContext(), 10));
        // Baseline 5dp below the reference bitmap's midpoint. Example: a 40px bitmap at density 2
        // gives 20 + 10 = 30.
        int cTop = todayBitmap.getHeight() / 2 + dpToPx(getContext(), 5);
        String text;
        if (calendar.isCurrentDay()) {
            text = "今天";
            selectTextPaint.setColor(0xFFFFe100);
            if (isSelected) {
                canvas.drawBitmap(todayBitmap,edgeX,0,bitmapPaint);
            }
        } else {
            text = calendar.getLunar();
            selectTextPaint.setColor(0x77ffffff);
        }
        // For a scheme cell without an appointment that is not today, the caption is skipped and
        // the holiday text takes that row.
        if (!hasScheme || calendar.isCurrentDay() || calendar.isAppointment()) {
            canvas.drawText(text, mX, dpToPx(getContext(), 10) + todayBitmap.getHeight(), selectTextPaint);
        }

        if (isSelected) {
            canvas.drawText(dayText, mX, cTop, k); // 选中
        } else {
            float y = cTop;
            Paint textPaint;
            // Current-month cells with a scheme, other than the one matching today's string, take
            // j. Otherwise the choice matches the month view: l for today, b_3 for the shown month
            // and c outside it.
            if (hasScheme && calendar.isCurrentMonth() && !todayStr.equals(dateStr)) {
                if (calendar.isCurrentDay()) {
                    textPaint = l; // 今天
                } else {
                    textPaint = j; // 本月有标记
                }
            } else {
                if (calendar.isCurrentDay()) {
                    textPaint = l; // 今天
                } else {
                    if (calendar.isCurrentMonth()) {
                        textPaint = b_3; // 本月
                    } else {
                        textPaint = c; // 非本月
                    }
                }
            }
            canvas.drawText(dayText, mX, y, textPaint);
        }
    }

    /**
     * Returning false on every call is the week view's answer for every cell.
     */
    @Override protected boolean u(Canvas canvas, fm.jiecao.jcvideoplayer_lib.calendar.Calendar calendar, int x, boolean hasScheme) {
        return false;
    }
}
