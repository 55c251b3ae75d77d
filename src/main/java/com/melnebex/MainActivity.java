/*
 * Turns microphone loudness into the spin of an on-screen image. Once a second, a poll on the main
 * thread reads a decibel level from SoundMeter and sets a target speed, which is zeroed below the
 * threshold. Every 10 ms a background loop moves the current speed toward that target and posts a
 * message whose handler rotates the image. onResume starts the meter, the loop and the poll, and
 * onPause stops them. The spinner picker returns the chosen drawable through onActivityResult.
 */
package com.melnebex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getName();

    @BindView(R.id.btn_start)
    Button mBtnStart;

    @BindView(R.id.spinner)
    ImageView mIvSpinner;

    @BindView(R.id.noiseLevel)
    TextView mTvNoiseLevel;

    /**
     * Volatile so that the spin thread sees the false written by stop() on the main thread and
     * leaves its loop within one sleep.
     */
    private volatile boolean mRunning=false;
    /**
     * Written only by the spin thread; mTargetSpeed is written by the poll on the main thread and
     * read by the spin loop.
     */
    private float mSpeed=0;
    private float mTargetSpeed= 0;
    private float ACCELERATE=0.01f;
    private int DELTA_T= 10;
    /**
     * Degrees to add per handler message, computed on the spin thread and applied on the main
     * thread.
     */
    private float mRotationBy= 0;


    private static final int POLL_INTERVAL = 1000;
    /**
     * Levels below 70 dB count as silence; for 16-bit samples full scale is about 90.3 dB, so
     * reaching 70 dB takes a root-mean-square amplitude of about 3162.
     */
    private static final float THRESHOLD = 70;
    private SoundMeter mSoundMeter;

    /**
     * Created with the activity on the main thread, so this callback runs there and may touch the
     * view even though the messages come from the spin thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            float rotation = mIvSpinner.getRotation();
            rotation+= mRotationBy;
            mIvSpinner.setRotation(rotation);
            return false;
        }
    });

    /**
     * Runs on the main thread and reposts itself every second until stop() removes it; the target
     * speed is the decibel value itself, so 80 dB sets a target of 80.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            mTargetSpeed = (float) mSoundMeter.getVolume();
            if (mTargetSpeed < THRESHOLD) {
                mTargetSpeed = 0;
            }
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    private Runnable mSpinTask = new Runnable() {
        @Override
        public void run() {

            while(mRunning) {
                // Each 10 ms tick gives a step of 0.01 * 10 = 0.1, so speed rises by 0.4 and falls
                // by 0.05 per tick: going from 0 to 80 takes about 200 ticks (2 s), while coasting
                // from 80 to 0 takes about 1600 ticks (16 s).
                double deltaV = ACCELERATE * DELTA_T;             // v = a t


                // When the speed is within one step of the target, neither branch runs, so it
                // holds steady instead of swinging back and forth around the target.
                if (mSpeed +4* deltaV < mTargetSpeed) {  //accelerate
                    mSpeed += 4*deltaV;
                } else if (mSpeed - deltaV/2 > mTargetSpeed) {  //decelerate
                    mSpeed -= deltaV/2;
                }

                // Truncated to whole degrees: a speed of 75 gives 75 * 10 / 30 = 25 degrees per
                // tick, and any speed below 3 gives 0, so the image stops turning before the speed
                // reaches zero.
                mRotationBy = (int)(mSpeed * DELTA_T / 30.f);  //  angular speed   spf * degree per second

                    // Only signals the main thread; the handler callback applies the rotation.
                    mHandler.sendEmptyMessage(0);
                try {
                    Thread.sleep(DELTA_T);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The recorder is not opened here; start(), called from onResume, does that.
        mSoundMeter = new SoundMeter();

        mIvSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSpinner();
            }
        });

        //blur background
        ImageView backgroundImage = findViewById(R.id.background_image);
        // Decodes the background drawable and shows a blurred copy behind the spinner, once per
        // creation.
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
        Bitmap blurredBitmap = Utils.blur(this, originalBitmap);
        backgroundImage.setImageBitmap(blurredBitmap);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view named after this class each time the activity comes to the
        // foreground.
        AnalyticsApplication.mTracker.setScreenName(TAG);
        AnalyticsApplication.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        stop();
    }

    /**
     * The meter starts first so that the first poll, one second later, can read from it; until
     * then the spin thread keeps moving toward the previous target.
     */
    private void start() {
        Log.i("Noise", "==== start ===");
        mSoundMeter.start();
        mRunning = true;
        new Thread(mSpinTask).start();
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * The poll is removed before the meter stops because both run on the main thread, so no poll
     * can read from the recorder after it is released; mSpeed and mTargetSpeed keep their values
     * for the next start().
     */
    private void stop() {
        mHandler.removeCallbacks(mPollTask);
        mSoundMeter.stop();
        mRunning = false;
    }

    /**
     * Both the start button and a tap on the spinner open the picker.
     */
    @OnClick(R.id.btn_start)
        public void spinOnClick(Button btnStart) {
        selectSpinner();
    }

    /**
     * Opens the spinner picker.
     */
    public void selectSpinner() {
        Intent selectSpinnerIntent = new Intent(this, SelectSpinnerActivity.class);
        startActivityForResult(selectSpinnerIntent, SelectSpinnerActivity.SELECT_SPINNER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentMessage) {
        if (requestCode == SelectSpinnerActivity.SELECT_SPINNER_REQUEST && resultCode == RESULT_OK) {
            // Falls back to the red drawable if the result carries no extra.
            int selected = intentMessage.getIntExtra(SelectSpinnerActivity.KEY_SELECTED_DRAWABLE, R.drawable.red);
            changeSpinner(selected);
        }
    }

    public void changeSpinner(int selected){
        mIvSpinner.setImageResource(selected);
    }
}
