/*
 * Lists the time limits from AntiAddictionManager and records the item the user taps as this
 * activity's result, for the activity that started it with startActivityForResult. A tap on a row
 * and a tap on its check image both select the item. Each one updates the adapter's highlighted
 * position and sets a result intent carrying the item's title and value. The screen stays open
 * after a tap, and the result is delivered when it finishes. The result code set is
 * RESULT_CANCELED; the caller reads the choice from the intent extras.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionTime;
import com.nordetra.fsapplication.mvp.ui.adapter.AntiAddictionTimeAdapter;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.R;

public class AntiAddictionTimeActivity extends SimpleActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initData and kept so the listeners can move the highlighted position.
     */
    private AntiAddictionTimeAdapter timeAdapter;
    /**
     * Latest tapped item; null until the first tap, and replaced by each later tap.
     */
    private AntiAddictionTime selectedTime = null;

    /**
     * The caller's onActivityResult receives requestCode unchanged and uses it to recognise this
     * result.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AntiAddictionTimeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xff000000);
        }
        View view = getWindow().getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        timeAdapter = new AntiAddictionTimeAdapter();
        timeAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            // Only a click on the child with id R.id.image_check counts; other child views are ignored.
            if(childView.getId() == R.id.image_check) {
                selectedTime = (AntiAddictionTime) adapter.getItem(position);
                timeAdapter.setSelectedPosition(position);
                // A result is set only for a non-null item; otherwise the previous result, if any,
                // stays in place.
                if(selectedTime != null) {
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_TIME_NAME", selectedTime.title);
                    intent.putExtra("SELECTED_TIME_VALUE", selectedTime.value);
                    setResult(RESULT_CANCELED, intent);
                }
            }
        });
        timeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            selectedTime = (AntiAddictionTime) adapter.getItem(position);
            timeAdapter.setSelectedPosition(position);
            if(selectedTime != null) {
                Intent intent = new Intent();
                intent.putExtra("SELECTED_TIME_NAME", selectedTime.title);
                intent.putExtra("SELECTED_TIME_VALUE", selectedTime.value);
                // Each tap replaces the earlier result, so the last pick before the screen closes
                // is the one delivered.
                setResult(RESULT_CANCELED, intent);
            }
        });

        // An empty time list shows no rows, so no tap can happen and no result is ever set.
        timeAdapter.setNewData(AntiAddictionManager.getInstance().getTimeList());
        mRecyclerView.setAdapter(timeAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_anti_addiction_time;
    }
}
