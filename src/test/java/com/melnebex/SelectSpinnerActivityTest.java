/*
 * Checks the spinner picker: tapping a grid cell finishes the screen with an OK result carrying
 * that cell's drawable, and sends an analytics event with the cell's position.
 */
package com.melnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SelectSpinnerActivityTest {

    @Test
    public void tapOnCellReturnsItsDrawableAndSendsItsPosition() {
        SelectSpinnerActivity activity = Robolectric.buildActivity(SelectSpinnerActivity.class).setup().get();
        GridView gallery = activity.mGvGallery;
        assertEquals(13, gallery.getAdapter().getCount());

        // Cell 7 is expected to map to R.drawable.brass, and getView builds the cell so
        // performItemClick gets a real view.
        View cell = gallery.getAdapter().getView(7, null, gallery);
        gallery.performItemClick(cell, 7, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(R.drawable.brass, shadowOf(activity).getResultIntent()
            .getIntExtra(SelectSpinnerActivity.KEY_SELECTED_DRAWABLE, 0));
        // The Tracker stub logs each hit under the Analytics tag as a sorted key=value map, so the
        // latest entry is the event, and its text holds action and value.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        String eventHit = hits.get(hits.size() - 1).msg;
        assertTrue(eventHit, eventHit.contains("action=selectSpinner") && eventHit.contains("value=7"));
    }
}
