/*
 * Draws each day cell of a month grid on top of MonthView. The constructor turns the today,
 * holiday and selected drawables into cached bitmaps and records today's year, month and day. It
 * also subscribes to StyleConfig, so later today and holiday bitmaps replace the cached ones and
 * trigger a redraw. t paints an appointment dot near the bottom of a current-month cell, and v
 * paints the cell's images, day number and caption. Both methods use todayBitmap's width and
 * height as the reference box for placing every bitmap and text line.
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

import fm.jiecao.jcvideoplayer_lib.calendar.MonthView;

import java.util.Calendar;

import kotlin.Unit;

public class MyStyleMonthView extends MonthView {

    /**
     * Read once in the constructor and never refreshed; v uses them only to build the
     * year-month-day string it compares against each cell's date.
     */
    private final int todayYear;
    private final int todayMonth;
    private final int todayDay;

    private final Paint appointmentPaint;
    private final Paint schemePaint;
    private final Bitmap selectedBitmap;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Not final because updateBitmaps replaces it. Its size sets the horizontal offset and text
     * baselines in v, even when another bitmap is drawn.
     */
    private Bitmap todayBitmap;
    private Bitmap holidayBitmap;

    /**
     * dotRadius and dotOffset are both 2dp converted to whole pixels, so the dot's size and gap
     * scale with screen density.
     */
    private final float dotRadius;

    private final int dotOffset;


    public MyStyleMonthView(Context context) {
        super(context);
        appointmentPaint = new Paint();
        schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        schemePaint.setColor(StyleConfig.getHolidayTextColor());

        // drawableToBitmap accepts null, so a missing drawable still yields a bitmap rather than
        // failing here.
        Drawable todayDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_calendar_today);
        todayBitmap = drawableToBitmap(todayDrawable);

        Drawable holidayDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_holidays);
        holidayBitmap = drawableToBitmap(holidayDrawable);

        Drawable selectedDrawable = new SolidColorDrawable(StyleConfig.getSelectedColor());
        selectedBitmap = drawableToBitmap(selectedDrawable);

        Paint   selectTextPaint = new Paint(); // 文字画笔
        selectTextPaint.setAntiAlias(true);
        selectTextPaint.setStyle(Paint.Style.FILL);
        selectTextPaint.setTextAlign(Paint.Align.CENTER); // 居中对齐
        selectTextPaint.setFakeBoldText(true); // 字体加粗
        selectTextPaint.setColor(0xFFFFBB69); // 字体颜色

        appointmentPaint.setAntiAlias(true);
        appointmentPaint.setStyle(Paint.Style.FILL);
        appointmentPaint.setTextAlign(Paint.Align.CENTER);

        todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // java.util.Calendar.MONTH counts from 0, so +1 gives 1 to 12 for the date string built in
        // v.
        todayMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        todayYear = Calendar.getInstance().get(Calendar.YEAR);

        // Example with density 2.75: 2 * 2.75 + 0.5 = 6.0, giving 6 pixels.
        dotOffset = dpToPx(getContext(), 2);
        dotRadius = dpToPx(context, 2);

        // BlurMaskFilter is not drawn on hardware-accelerated canvases, so the view is switched to
        // a software layer before the filter is attached.
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, selectTextPaint);
        selectTextPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));

        // The lambda adapts updateBitmaps to StyleConfig's Kotlin callback, whose function type
        // returns Unit.
        StyleConfig.observeBitmaps((todayBitmap, holidaysBitmap) -> updateBitmaps(todayBitmap, holidaysBitmap));
    }

    private static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 3 gives 30.5, stored as 30.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rasterises a drawable at its intrinsic size. Bitmap.createBitmap needs a positive width and
     * height, so the drawable must report a positive intrinsic size. Opaque drawables get RGB_565
     * and all others get ARGB_8888, which keeps transparency.
     */
    public static Bitmap drawableToBitmap(@Nullable Drawable drawable) {
        if (drawable == null) {
            Drawable emptyDrawable = new SolidColorDrawable(Color.TRANSPARENT);
            return Bitmap.createBitmap(emptyDrawable.getIntrinsicWidth(), emptyDrawable.getIntrinsicHeight(), emptyDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A Drawable's bounds start empty, so without this call draw would paint nothing into the
        // bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas); // Draw the drawable onto the bitmap's canvas
        return bitmap;
    }

    private Unit updateBitmaps(Bitmap todayBitmap, Bitmap holidaysBitmap) {
        this.todayBitmap = todayBitmap;
        this.holidayBitmap = holidaysBitmap;
        // postInvalidate queues a redraw and is allowed off the UI thread, so the StyleConfig
        // callback may arrive on any thread.
        postInvalidate();
        return null;
    }

    @Override
    protected void h() {}

    @Override protected boolean u(Canvas canvas, fm.jiecao.jcvideoplayer_lib.calendar.Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }

    @Override
    protected void t(Canvas canvas, fm.jiecao.jcvideoplayer_lib.calendar.Calendar calendar, int x, int y) {
        // A dot is drawn only for days of the shown month that have an appointment. It is white on
        // today's cell and red on all other days.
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
        // The dot is centred horizontally at x plus half of q. Its centre sits dotOffset pixels
        // above y plus p.
        float cx = x + q / 2f;
        float cy = y + p - dotOffset;

        canvas.drawCircle(cx, cy, dotRadius, appointmentPaint);
    }

    @Override
    protected void v(Canvas canvas, fm.jiecao.jcvideoplayer_lib.calendar.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int mX = x + q / 2;
        int top = y;
        // Both strings use unpadded year-month-day fields, so equal strings mean this cell is
        // today's date.
        String todayStr = "" + todayYear + "-" + todayMonth + "-" + todayDay;
        String dateStr = "" + calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        // A holiday image and scheme text appear only for current-month holiday cells that have a
        // scheme and are not today.
        final boolean showHoliday = hasScheme && calendar.isHoliday() && calendar.isCurrentMonth() && !todayStr.equals(dateStr);
        if (showHoliday) {
            schemePaint.setTextAlign(Paint.Align.CENTER);
            schemePaint.setTextSize(dpToPx(getContext(), 10));
            // Placement uses todayBitmap's width, so holidayBitmap is centred on mX when the two
            // bitmaps are the same width.
            canvas.drawBitmap(holidayBitmap, mX - todayBitmap.getWidth() / 2f, top, bitmapPaint);
            // The scheme text baseline sits 11dp below the bottom of the reference bitmap, on the
            // same row as the lunar caption.
            canvas.drawText(calendar.getScheme(), mX, top + todayBitmap.getHeight() + dpToPx(getContext(),11), schemePaint);
        }
        // Selected days other than today get the solid selected background. A selected today cell
        // gets todayBitmap instead, further down.
        if (!calendar.isCurrentDay() && isSelected) {
            canvas.drawBitmap(selectedBitmap, mX - todayBitmap.getWidth() / 2f, top, bitmapPaint);
        }
        float edgeX = mX - todayBitmap.getWidth() / 2f;
        Paint selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectTextPaint.setTextAlign(Paint.Align.CENTER);
        selectTextPaint.setTextSize(dpToPx(getContext(), 10));
        // The day-number baseline falls 5dp below the middle of the reference bitmap. Example: a
        // 40px bitmap at density 2 gives 20 + 10 = 30px below top.
        int cTop = todayBitmap.getHeight() / 2 + dpToPx(getContext(), 5);
        String text;
        if (calendar.isCurrentDay()) {
            text = "今天";
            selectTextPaint.setColor(0xFFFFe100);
            if (isSelected) {
                canvas.drawBitmap(todayBitmap,edgeX, top, bitmapPaint);
            }
        } else {
            text = calendar.getLunar();
            selectTextPaint.setColor(0x77ffffff);
        }
        // The caption ("今天" or the lunar date) is skipped only for a scheme cell that is neither
        // today nor has an appointment. On those cells the holiday text occupies that row.
        if (!hasScheme || calendar.isCurrentDay() || calendar.isAppointment()) {
            canvas.drawText(text, mX, top + todayBitmap.getHeight() + dpToPx(getContext(), 10), selectTextPaint);
        }

        final String dayText = String.valueOf(calendar.getDay());
        // Paint choice for the day number: k when selected, otherwise l for today, b_3 for other
        // days in the shown month and c for days outside it.
        if (isSelected) {
            canvas.drawText(dayText, mX, top + cTop, k); // 选中
        } else {
            float textY = top + cTop;
            Paint textPaint;
            if (calendar.isCurrentDay()) {
                textPaint = l; // 今天
            } else {
                if (calendar.isCurrentMonth()) {
                    textPaint = b_3; // 本月
                } else {
                    textPaint = c; // 非本月
                }
            }
            canvas.drawText(dayText, mX, textY, textPaint);
        }
    }
}
