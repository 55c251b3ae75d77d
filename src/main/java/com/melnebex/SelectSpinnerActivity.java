/*
 * Shows a grid of spinner drawables and returns the one tapped to its caller. The adapter draws
 * one cell per entry of SPINNER_DRAWABLE_LIST. The click listener uses the tapped position to
 * index that same array, logs an analytics event, and finishes with RESULT_OK and the drawable
 * resource id under KEY_SELECTED_DRAWABLE. MainActivity launches it with SELECT_SPINNER_REQUEST
 * and reads that extra back.
 */
package com.melnebex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

public class SelectSpinnerActivity extends AppCompatActivity {

  public static final String KEY_SELECTED_DRAWABLE = "KEY_SELECTED_DRAWABLE";
  /**
   * The request code that MainActivity checks in onActivityResult.
   */
  public static final int SELECT_SPINNER_REQUEST = 1;
  private static final String TAG = SelectSpinnerActivity.class.getName();

  @BindView(R.id.gallery)
  GridView mGvGallery;
  /**
   * The array order defines grid positions: position 0 is black, 1 is red, and so on through all
   * 13 entries.
   */
  private static final Integer[] SPINNER_DRAWABLE_LIST = {R.drawable.black, R.drawable.red, R.drawable.green, R.drawable
      .yellow, R.drawable.pink, R.drawable.white, R.drawable.simleface, R.drawable.brass, R.drawable.colorful,
      R.drawable.captain, R.drawable.skull, R.drawable.batman, R.drawable.iron};

  /**
   * Holds a drawable resource id, not a grid position.
   */
  private int mSelected = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_spinner);
    ButterKnife.bind(this);

    mGvGallery.setAdapter(new SpinnerAdapter(this));
    mGvGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        AnalyticsApplication.mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Action")
            .setAction("selectSpinner")
            .setValue(i)
            .build());

        // Works because the grid and this lookup share the same array and positions.
        mSelected = SPINNER_DRAWABLE_LIST[i];
        Intent intentMessage = new Intent();
        intentMessage.putExtra(KEY_SELECTED_DRAWABLE, mSelected);
        // The result is set before finish() so that it is delivered to the launching activity.
        setResult(RESULT_OK, intentMessage);
        finish();
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    AnalyticsApplication.mTracker.setScreenName(TAG);
    AnalyticsApplication.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  public class SpinnerAdapter extends BaseAdapter {
    private Context mContext;

    public SpinnerAdapter(Context c) {
      mContext = c;
    }

    /**
     * One cell per array entry.
     */
    public int getCount() {
      return SPINNER_DRAWABLE_LIST.length;
    }

    /**
     * Nothing looks items up by getItem or by id; the click handler reads the array by position.
     */
    public Object getItem(int position) {
      return null;
    }

    public long getItemId(int position) {
      return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View gridView;
      // Reuses a recycled cell when the grid offers one and inflates a new one otherwise; in both
      // cases the image is reset for this position, so a recycled cell never keeps its old
      // picture.
      if (convertView == null) {
        gridView = inflater.inflate(R.layout.gallery_item, null);
      } else {
        gridView = convertView;
      }

      ImageView imageView = gridView.findViewById(R.id.grid_item_image);
      imageView.setImageResource(SPINNER_DRAWABLE_LIST[position]);
      return gridView;
    }
  }
}
