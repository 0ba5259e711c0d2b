/*
 * Exercises booking appointments for a service task through the screens and the server's
 * appointment map. booking() logs in and walks from the main screen through the service guide and
 * task list to the booking screen, and booked() finds the saved appointment for a task. The tests
 * check the offered days and the refusal toasts, then a successful afternoon booking, its
 * cancellation and the history tab. They also check that the two list tabs keep their own rows
 * even when replies finish out of order. booking() sets the tasks and main fields that later steps
 * read, so it must run first.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.test.AppTest;
import com.quaralia.wssb.actys.MSBAppointmentActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBOwnAppointmentActivity;
import com.quaralia.wssb.actys.MSBServiceGuidActiviy;
import com.quaralia.wssb.actys.MSBShiXiangActivty;
import com.quaralia.wssb.models.AppointmentListModel;
import com.quaralia.wssb.models.ShiXiangModel;
import com.quaralia.wssb.v6.jiangdu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class AppointmentTest extends AppTest {
    /**
     * Task list from the last booking() call; tests click its row 0 again to reopen the booking
     * screen for the same task.
     */
    private ListView tasks;
    /**
     * Main screen started by booking(); the cancel test goes back to it to open the
     * own-appointments list.
     */
    private MSBMainActivity main;

    /**
     * Writes the first task's TaskGuid into task[0] before opening its booking screen, so callers
     * must pass an array of length at least 1 and can later look the appointment up with booked().
     */
    private MSBAppointmentActivity booking(String[] task) {
        login();
        main = start(MSBMainActivity.class);
        click(main, R.id.msb_main_tab_bs);
        click(main, R.id.msb_main_Bsyy);
        click(follow(MSBServiceGuidActiviy.class), R.id.btSearch);
        tasks = follow(MSBShiXiangActivty.class).findViewById(R.id.msb_shixiang_listview);
        // Read before the click, because the guid comes from the adapter's model for row 0, not
        // from the screen that opens.
        task[0] = ((ShiXiangModel) tasks.getItemAtPosition(0)).TaskGuid;
        clickRow(tasks, 0);
        return follow(MSBAppointmentActivity.class);
    }

    /**
     * Scans every stored appointment and keeps the last match in iteration order, returning null
     * when no appointment has this TaskGuid.
     */
    private JsonObject booked(String task) {
        JsonObject found = null;
        for (JsonObject o : server.appointments.values()) if (o.get("TaskGuid").getAsString().equals(task)) found = o;
        return found;
    }

    /**
     * Expects five weekday choices after today, a refusal for each missing choice, and a refusal
     * for booking the same task, day and half-day twice.
     */
    @Test
    public void offersFiveWorkingDaysAndRefusesMissingChoicesAndSameSlotTwice() {
        MSBAppointmentActivity b = booking(new String[1]);
        RadioGroup days = b.findViewById(R.id.msb_appointment_days);
        assertEquals(5, days.getChildCount());
        LocalDate last = LocalDate.now();
        // Each tag must parse as an ISO date strictly after the previous one, starting from today;
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so below 6 rules out
        // weekends.
        for (int i = 0; i < 5; i++) {
            LocalDate d = LocalDate.parse((String) days.getChildAt(i).getTag());
            assertTrue(d.isAfter(last) && d.getDayOfWeek().getValue() < 6);
            last = d;
        }
        // With nothing chosen the date is reported first; after choosing a date, the missing
        // half-day is reported.
        click(b, R.id.msb_appointment_submit);
        assertEquals("请选择预约日期", toast());
        ((RadioButton) days.getChildAt(0)).setChecked(true);
        click(b, R.id.msb_appointment_submit);
        assertEquals("请选择预约时段", toast());
        ((RadioButton) b.findViewById(R.id.msb_appointment_am)).setChecked(true);
        click(b, R.id.msb_appointment_submit);
        // Size after the first successful booking; the repeated booking must leave it unchanged
        // and keep the screen open.
        int count = server.appointments.size();
        // Reopens the booking screen for the same row, since the successful submit closed the
        // previous one.
        clickRow(tasks, 0);
        b = follow(MSBAppointmentActivity.class);
        ((RadioButton) ((RadioGroup) b.findViewById(R.id.msb_appointment_days)).getChildAt(0)).setChecked(true);
        ((RadioButton) b.findViewById(R.id.msb_appointment_am)).setChecked(true);
        click(b, R.id.msb_appointment_submit);
        assertEquals("您已预约过该时段", toast());
        assertFalse(b.isFinishing());
        assertEquals(count, server.appointments.size());
    }

    /**
     * Builds the row with getView and no recycled view, then reads its status text, so it also
     * works for rows that are not laid out.
     */
    private static String status(ListView l, int row) {
        ViewGroup v = (ViewGroup) l.getAdapter().getView(row, null, l);
        return ((TextView) v.findViewById(R.id.msb_appointment_item_status)).getText().toString();
    }

    @Test
    public void bookForATaskThenCancelItInMyAppointmentsAndSeeHistory() {
        String[] task = new String[1];
        MSBAppointmentActivity b = booking(task);
        RadioGroup days = b.findViewById(R.id.msb_appointment_days);
        ((RadioButton) days.getChildAt(1)).setChecked(true);
        ((RadioButton) b.findViewById(R.id.msb_appointment_pm)).setChecked(true);
        click(b, R.id.msb_appointment_submit);
        assertEquals("预约成功", toast());
        assertTrue(b.isFinishing());
        JsonObject o = booked(task[0]);
        assertEquals("u-zhangsan", o.get("UserGuid").getAsString());
        // The stored date equals the chosen radio button's tag, so the tag carries the date string
        // sent to the server.
        assertEquals(days.getChildAt(1).getTag(), o.get("AppointmentDate").getAsString());
        assertEquals("下午", o.get("AppointmentTime").getAsString());
        String guid = o.get("AppointmentGuid").getAsString();
        click(main, R.id.msb_main_tab_mine);
        click(main, R.id.msb_mine_yy);
        MSBOwnAppointmentActivity m = follow(MSBOwnAppointmentActivity.class);
        ListView l = m.findViewById(R.id.msb_yuyue_listview);
        // The new booking is expected among three current rows.
        assertEquals(3, l.getCount());
        // Finds the row by guid rather than by position, because the test does not fix the list
        // order.
        int row = 0;
        while (!((AppointmentListModel) l.getItemAtPosition(row)).AppointmentGuid.equals(guid)) row++;
        swipeMenu(l, row);
        // The swipe menu asks for confirmation in an AlertDialog, and its positive button sends
        // the cancel; idle() lets the request finish.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("取消预约成功", toast());
        assertEquals("已取消", server.appointments.get(guid).get("Status").getAsString());
        // The cancelled row leaves the current list, 3 becomes 2, and heads the history list with
        // the cancelled status, ahead of the expired y03.
        assertEquals(2, l.getCount());
        click(m, R.id.msb_yuyue_btn2);
        ListView h = m.findViewById(R.id.msb_yuyue_listview2);
        assertFalse(l.isShown());
        assertEquals(3, h.getCount());
        assertEquals(guid, ((AppointmentListModel) h.getItemAtPosition(0)).AppointmentGuid);
        assertEquals("已取消", status(h, 0));
        assertEquals("y03", ((AppointmentListModel) h.getItemAtPosition(1)).AppointmentGuid);
        assertEquals("已过期", status(h, 1));
    }

    @Test
    public void eachTabKeepsItsOwnFooterAndRows() {
        // Adds 40 bookings for the user: for i below 20 the date is 10 to 29 days ahead, and for
        // the rest it is 120 to 139 days back (i=20 gives -100-20). The JSON uses unquoted names
        // and values, which JsonParser accepts leniently.
        for (int i = 0; i < 40; i++) {
            server.appointments.put("z" + i, JsonParser.parseString("{AppointmentGuid:z" + i + ",UserGuid:u-zhangsan,TaskGuid:t22,"
                    + "AppointmentTime:上午,Status:已预约,AppointmentDate:'" + LocalDate.now().plusDays(i < 20 ? 10 + i : -100 - i)
                    + "'}").getAsJsonObject());
        }
        login();
        MSBMainActivity main = start(MSBMainActivity.class);
        click(main, R.id.msb_main_tab_mine);
        click(main, R.id.msb_mine_yy);
        MSBOwnAppointmentActivity m = follow(MSBOwnAppointmentActivity.class);
        ListView l = m.findViewById(R.id.msb_yuyue_listview);
        tapLast(l);
        click(m, R.id.msb_yuyue_btn2);
        ListView h = m.findViewById(R.id.msb_yuyue_listview2);
        tapLast(h);
        // After the history tab has loaded, the last child of the first list must still have that
        // list as its parent.
        assertSame(l, l.getChildAt(l.getChildCount() - 1).getParent());
        assertEquals(21, h.getCount());
        List<Runnable> held = new ArrayList<>();
        // Pointing BaseTask.executor at held::add queues each background task instead of running
        // it, so the test chooses the order in which replies arrive.
        BaseTask.executor = held::add;
        click(m, R.id.msb_yuyue_btn1);
        click(m, R.id.msb_yuyue_btn2);
        // Runs the second tab's load before the first tab's; the history list must still begin
        // with y03 afterwards, so a late reply for the first tab must not fill the history list.
        held.get(1).run();
        held.get(0).run();
        idle();
        assertEquals("y03", ((AppointmentListModel) h.getItemAtPosition(0)).AppointmentGuid);
    }
}
