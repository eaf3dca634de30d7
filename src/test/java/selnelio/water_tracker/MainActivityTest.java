/*
 * Robolectric tests drive MainActivity by clicking its buttons and reading the Flush_text_view
 * total. Each test builds a fresh activity, so every total starts at zero. The shower-timer test
 * sleeps in real time and drains the main looper so posted ticks run, then checks the gallons
 * added per counted second and what happens after recreate.
 */
package selnelio.water_tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds the expected text with Java's double-to-string rule, so total(0.0) ends in "0.0" and
     * total(5.0) in "5.0".
     */
    private static String total(double gallons) {
        return "You've Used " + gallons + " Gallons of water today";
    }

    private static String shown(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each press gets a new activity, so the result is one button's amount, not a running sum.
     */
    private static String press(int id) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(id).performClick();
        return shown(activity, R.id.Flush_text_view);
    }

    @Test
    public void opensWithNoWaterUsed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(total(0.0), shown(activity, R.id.Flush_text_view));
        assertEquals("Shower Timer", shown(activity, R.id.showertimeron));
    }

    @Test
    public void eachButtonAddsItsAmount() {
        assertEquals(total(5.0), press(R.id.Flush_Button));
        assertEquals(total(2.5), press(R.id.KitchenSink));
        assertEquals(total(2.1), press(R.id.Shower));
        assertEquals(total(8.0), press(R.id.WashDishes));
        assertEquals(total(24.0), press(R.id.UseHose));
        assertEquals(total(2.2), press(R.id.Sink));
        assertEquals(total(75.0), press(R.id.Bathtub));
        // ShowerOn adds nothing, so the total stays at 0.0.
        assertEquals(total(0.0), press(R.id.ShowerOn));
    }

    @Test
    public void showerTimerAddsGallonsPerSecond() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView seconds = activity.findViewById(R.id.txtClicks);
        View timer = activity.findViewById(R.id.showertimeron);
        timer.performClick();
        assertEquals(View.VISIBLE, seconds.getVisibility());
        // A little over two seconds of wall time passes first; idle() then runs the queued ticks,
        // and the check only needs at least one.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        int counted = Integer.parseInt(seconds.getText().toString());
        assertTrue(counted >= 1);
        timer.performClick();
        // The expected total is .035 per counted second, so two counted seconds give total(0.07).
        assertEquals(total(.035 * counted), shown(activity, R.id.Flush_text_view));
        assertEquals(View.INVISIBLE, seconds.getVisibility());
        // Starting the timer again resets the shown count to "0".
        timer.performClick();
        assertEquals("0", seconds.getText().toString());
        // seconds still points at the view from before recreate, so its text must not change over
        // the next second.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        String left = seconds.getText().toString();
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, seconds.getText().toString());
    }
}
