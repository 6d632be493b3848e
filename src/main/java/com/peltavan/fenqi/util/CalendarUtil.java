/*
 * Writes reminders into the system calendar through its content provider. addReminderEvent picks a
 * calendar, inserts an event, then inserts an alert reminder tied to the new event's id.
 * deleteEventsByTitle removes events by exact title, and formatDate rewrites a date for display.
 * getCalendarId uses the first calendar found or, if there is none, creates a local one named
 * after the app. The public calendar methods catch RuntimeException, which includes the
 * SecurityException thrown without calendar permission, and turn failures into false or a printed
 * stack trace.
 */
package com.peltavan.fenqi.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.peltavan.fenqi.app.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 系统日历的还款/借款提醒
 */
public class CalendarUtil {

    /**
     * 添加一条在 startMillis 开始并当时提醒的日程, 成功返回 true
     */
    public static boolean addReminderEvent(Context context, String title, String description, long startMillis) {
        try {
            // A negative id means no calendar could be found or created.
            long calendarId = getCalendarId(context);
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            // Each event lasts one hour; for example, a start at 9:00 ends at 10:00.
            event.put(CalendarContract.Events.DTEND, startMillis + 60 * 60 * 1000);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // Uses the device's default time zone, which the provider requires for timed events.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last path segment of the returned URI; for example,
            // …/events/42 gives 42.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // Zero minutes fires the alert at the start time itself.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // If the reminder insert fails, the event stays in the calendar but false is returned.
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除标题为 title 的全部日程
     */
    public static void deleteEventsByTitle(Context context, String title) {
        try {
            // Matches the title exactly across all calendars, not only the one this class writes
            // to, so any event sharing the title is removed too.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=?", new String[]{title});
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * yyyy-MM-dd 转为 M月d日, 无法解析时原样返回
     */
    public static String formatDate(String date) {
        try {
            // For example, month 03 and day 05 give 3月5日, with leading zeros dropped. Only
            // ParseException is caught, so a null date throws.
            return new SimpleDateFormat("M月d日", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 第一个日历账户, 没有时建一个本地账户
     */
    private static long getCalendarId(Context context) {
        // Any calendar counts, and the first row in provider order is used.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // Closed in finally, even when a row is returned from inside the try.
                cursor.close();
            }
        }
        String name = App.getAPPName();
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, name);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, name);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, name);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Inserting a calendar requires acting as a sync adapter, so the URI carries
        // caller_is_syncadapter with the account name and type. Without them the provider rejects
        // the insert.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri inserted = context.getContentResolver().insert(uri, calendar);
        // The id is the URI's last segment, or -1 when the provider returns no URI.
        return inserted == null ? -1 : Long.parseLong(inserted.getLastPathSegment());
    }
}
