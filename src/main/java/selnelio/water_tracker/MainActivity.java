/*
 * Keeps a running total of gallons of water used by adding a fixed amount for each activity button
 * tapped and showing the total in a text view. A shower timer button toggles a per-second counter
 * that a background Timer advances on the UI thread, and stopping it turns the elapsed seconds
 * into gallons. The activity is the click listener for its buttons, and onClick and the timer
 * share the seconds count and the running flag.
 */
package selnelio.water_tracker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Button Flush_Button;
    private TextView gallonsText;
    /**
     * Running total in gallons, set to zero in each onCreate and redrawn after every click.
     */
    private double gallonsUsed;
    private Button KitchenSink;
    private Button Shower;
    private Button WashDishes;
    private Button UseHose;
    private Button Sink;
    private Button Bathtub;
    private Button showertimeron;
    private Button ShowerOn;
    private TextView secondsText;
    /**
     * Elapsed shower seconds, advanced only while showerTimerRunning is true and cleared when the
     * timer stops.
     */
    private int showerSeconds;
    private Boolean showerTimerRunning;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Get handles to the TextView and Buttons.
        Flush_Button = (Button) findViewById(R.id.Flush_Button);
        Flush_Button.setOnClickListener(this);
        gallonsText = (TextView) findViewById(R.id.Flush_text_view);
        KitchenSink  = (Button) findViewById(R.id.KitchenSink);
        KitchenSink.setOnClickListener(this);
        Shower = (Button) findViewById(R.id.Shower);
        Shower.setOnClickListener(this);
        WashDishes = (Button) findViewById(R.id.WashDishes);
        WashDishes.setOnClickListener(this);
        UseHose = (Button) findViewById(R.id.UseHose);
        UseHose.setOnClickListener(this);
        Sink = (Button) findViewById(R.id.Sink);
        Sink.setOnClickListener(this);
        showertimeron = (Button) findViewById(R.id.showertimeron);
        showertimeron.setOnClickListener(this);
        Bathtub = (Button) findViewById(R.id.Bathtub);
        Bathtub.setOnClickListener(this);
        ShowerOn = (Button) findViewById(R.id.ShowerOn);
        ShowerOn.setOnClickListener(this);
        secondsText = (TextView) findViewById(R.id.txtClicks);
        
        gallonsText.setText("You've Used 0.0 Gallons of water today");
        gallonsUsed = 0.0;
        showerSeconds = 0;
        showerTimerRunning = false;
        timer = new Timer();
        //this will start executing this code in 0 milliseconds from now on, repeat every 1000 ms
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks keep arriving while the shower timer is off and are ignored.
                        if(showerTimerRunning) {
                            showerSeconds++;
                            secondsText.setText(String.valueOf(showerSeconds));
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so ticks are not posted to an activity that has been destroyed.
        timer.cancel();
    }
    
    @Override
    public void onClick(View v) {
        if (v == Flush_Button) {
            gallonsUsed+= 5;
        }
        else if (v ==KitchenSink)
        {
            gallonsUsed+= 2.5;
        }
        else if (v == showertimeron) {
            // A second tap stops the count and charges 0.035 gallons per second, so 60 seconds
            // adds 2.1 gallons, then resets and hides the counter.
            if (showerTimerRunning) {
                showerTimerRunning = false;
                gallonsUsed+= (.035*showerSeconds);
                showerSeconds = 0;
                secondsText.setVisibility(View.INVISIBLE);

            }
            else {
                // The first tap starts counting from zero, and the next tick shows 1.
                showerTimerRunning = true;
                secondsText.setText("0");
                secondsText.setVisibility(View.VISIBLE);

            }


        }
        else if (v ==KitchenSink)
        {
            gallonsUsed+= 1;
        }
        // This chain is separate from the one above, so every click is tested against both.
        if (v ==Shower)
        {
            gallonsUsed+= 2.1;
        }
        else if (v ==WashDishes)
        {
            gallonsUsed+= 8;
        }
        else if (v ==UseHose)
        {
            gallonsUsed+= 24;
        }
        else if (v ==Sink)
        {
            gallonsUsed+= 2.2;
        }
        else if (v ==Bathtub)
        {
            gallonsUsed+= 75;
        }
        else if (v ==WashDishes)
        {
            gallonsUsed+= 7;
        }

        // set the amount of gallons used to be on the screen
        gallonsText.setText("You've Used " + Double.toString(gallonsUsed) + " Gallons of water today");
    }

}
