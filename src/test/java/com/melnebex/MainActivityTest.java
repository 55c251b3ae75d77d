/*
 * Runs the main screen under Robolectric: launch and view binding, the spinner's response to
 * microphone level, the picker round trip and ButterKnife unbinding. The microphone is a
 * SquareWave fed through ShadowAudioRecord, and the test changes its amplitude while the activity
 * runs. spinFor mixes real sleeps with main-looper idling, so work posted from another thread gets
 * handled.
 */
package com.melnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the activity the way the launcher would: the package's launch intent must resolve to
     * MainActivity, and setup() takes it through create, start and resume.
     */
    private ActivityController<MainActivity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.melnebex");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Lets the spin thread run for the given time, handling its messages on the main looper. */
    private static void spinFor(int millis) throws InterruptedException {
        // Sleeps in 10 ms steps, so millis is rounded up to a multiple of 10, and drains the main
        // looper after each step.
        for (int waited = 0; waited < millis; waited += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launchShowsBoundViewsOnBlurredBackground() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        assertNotNull(activity.mBtnStart);
        assertNotNull(activity.mIvSpinner);
        assertNotNull(activity.mTvNoiseLevel);
        ImageView background = activity.findViewById(R.id.background_image);
        // The cast fails unless the background holds a BitmapDrawable, and that drawable's bitmap
        // must be non-null.
        assertNotNull(((BitmapDrawable) background.getDrawable()).getBitmap());
        controller.pause();
    }

    @Test
    public void spinnerTurnsOnlyWhenLoudAndStopsOnPause() throws Exception {
        SquareWave microphone = new SquareWave(1000);
        ShadowAudioRecord.setSourceProvider(record -> microphone);
        ActivityController<MainActivity> controller = launch();
        ImageView spinner = controller.get().mIvSpinner;

        // Amplitude 1000 gives mean power 10⁶, which SoundMeterTest reads as 60 dB, and at that
        // level the spinner must stay at rotation 0.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        spinFor(300);
        assertEquals(0f, spinner.getRotation(), 0f);

        // Amplitude 5000 gives mean power 2.5×10⁷, about 74 dB, and the new value is used from the
        // next buffer read on.
        microphone.amplitude = 5000;
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        spinFor(1000);
        assertNotEquals(0f, spinner.getRotation(), 0f);

        // After the pause, 50 ms lets any update already in flight land, and then the rotation
        // must hold still for another 100 ms.
        controller.pause();
        spinFor(50);
        float rotation = spinner.getRotation();
        spinFor(100);
        assertEquals(rotation, spinner.getRotation(), 0f);
    }

    @Test
    public void buttonAndSpinnerOpenPickerAndItsResultIsShown() throws Exception {
        // create() alone, without resume, is enough for the bound views to react to clicks and
        // results.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.mBtnStart.performClick();
        ShadowActivity.IntentForResult fromButton = shadow.getNextStartedActivityForResult();
        activity.mIvSpinner.performClick();
        ShadowActivity.IntentForResult fromSpinner = shadow.getNextStartedActivityForResult();
        for (ShadowActivity.IntentForResult started : new ShadowActivity.IntentForResult[] {fromButton, fromSpinner}) {
            assertEquals(SelectSpinnerActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(SelectSpinnerActivity.SELECT_SPINNER_REQUEST, started.requestCode);
        }

        // An OK result carrying R.drawable.green must replace the spinner image with that
        // resource.
        shadow.receiveResult(fromButton.intent, Activity.RESULT_OK,
            new Intent().putExtra(SelectSpinnerActivity.KEY_SELECTED_DRAWABLE, R.drawable.green));
        assertEquals(R.drawable.green, shadowOf(activity.mIvSpinner.getDrawable()).getCreatedFromResId());

        // A cancelled result with null data must leave the image chosen before in place.
        shadow.receiveResult(fromSpinner.intent, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.green, shadowOf(activity.mIvSpinner.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unbindClearsBindingsOnceAndThenThrows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // The button is kept before unbinding because the field itself becomes null.
        Button button = activity.mBtnStart;
        Unbinder unbinder = ButterKnife.bind(activity);

        unbinder.unbind();
        assertNull(activity.mBtnStart);
        assertNull(activity.mIvSpinner);
        assertNull(activity.mTvNoiseLevel);
        assertFalse(button.hasOnClickListeners());
        // A second unbind on the same Unbinder must throw IllegalStateException.
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
