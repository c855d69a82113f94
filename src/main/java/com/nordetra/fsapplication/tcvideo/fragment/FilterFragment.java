/*
 * Shows a horizontal strip of filter choices for the editing session and applies the tapped one as
 * a filter bitmap. The host passes a record flag through newInstance, onCreate reads it, and
 * onCreateView picks one of two layouts from it. onViewCreated builds the icon and label lists,
 * wires the adapter with this fragment as its click listener, and hooks the confirm button, when
 * the layout has one, to the host activity. A tap decodes the matching thumbnail and hands it to
 * the session's video editor if there is one, otherwise to its picture editor.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.tcvideo.TCEditSession;
import com.nordetra.fsapplication.tcvideo.activity.TCPictureJoinActivity;
import com.nordetra.fsapplication.tcvideo.activity.TCVideoEditerActivity;
import com.nordetra.fsapplication.tcvideo.adapter.ChooseIconAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment
    implements BaseQuickAdapter.OnItemClickListener {
  private RecyclerView filterRecycler;
  private ChooseIconAdapter filterAdapter;
  private View confirmButton;

  // Filter bitmaps for list positions 1..n; position 0 means no filter
  private static final int[] FILTER_THUMBS = {
      R.drawable.filter_thumb_01, R.drawable.filter_thumb_02, R.drawable.filter_thumb_03, R.drawable.filter_thumb_04, R.drawable.filter_thumb_05, R.drawable.filter_thumb_06, R.drawable.filter_thumb_07, R.drawable.filter_thumb_08,
      R.drawable.filter_thumb_09, R.drawable.filter_thumb_10, R.drawable.filter_thumb_11, R.drawable.filter_thumb_12, R.drawable.filter_thumb_13, R.drawable.filter_thumb_14, R.drawable.filter_thumb_15, R.drawable.filter_thumb_16
  };
  private List<Integer> filterIcons;
  private List<Integer> filterNames;
  /**
   * Stays true when there are no arguments, so the record layout is the default.
   */
  private boolean recordMode = true;

  public static FilterFragment newInstance(boolean state){
    Bundle bundle = new Bundle();
    bundle.putBoolean("IS_RECORD", state);
    FilterFragment fragment = new FilterFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null){
      // A missing key also falls back to true, so a fragment made without newInstance behaves like
      // one made with true.
      recordMode = getArguments().getBoolean("IS_RECORD",true);
    }
    }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    if (recordMode){
      return inflater.inflate(R.layout.fragment_filter, container, false);
    }else {
      return inflater.inflate(R.layout.fragment_filter_bottom, container, false);
    }
  }

  /**
   * Position 0 clears the filter with a null bitmap. Any other position p uses FILTER_THUMBS[p -
   * 1], so position 3 decodes filter_thumb_03. The 17 icons give positions 0 to 16, which map
   * exactly onto the 16 thumbnails.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Bitmap bitmap;
    if (position == 0) {
      bitmap = null;
    } else {
      bitmap = BitmapFactory.decodeResource(getResources(), FILTER_THUMBS[position - 1]);
    }
    // The highlight moves even when the session holds no editor; in that case nothing else
    // changes.
    filterAdapter.selectPosition(position);
    // The video editor wins when both editors are set. The picture editor is used only when there
    // is no video editor.
    if (TCEditSession.getInstance().getVideoEditor() != null) {
      TCEditSession.getInstance().getVideoEditor().setFilter(bitmap);
    } else if (TCEditSession.getInstance().getPictureEditor() != null) {
      TCEditSession.getInstance().getPictureEditor().setFilter(bitmap);
    }
  }

  /**
   * The lists are rebuilt each time the view is created. filterAdapter, which onItemClick relies
   * on, exists only after this runs.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    filterIcons = new ArrayList<>();
    filterIcons.add(R.drawable.filtericon_base);
    filterIcons.add(R.drawable.filtericon_yangguang);
    filterIcons.add(R.drawable.filtericon_yese);
    filterIcons.add(R.drawable.filtericon_bailiang);
    filterIcons.add(R.drawable.filtericon_langman);
    filterIcons.add(R.drawable.filtericon_1977);
    filterIcons.add(R.drawable.filtericon_qingzhi);
    filterIcons.add(R.drawable.filtericon_gete);
    filterIcons.add(R.drawable.filtericon_hongrun);
    filterIcons.add(R.drawable.filtericon_niuyue);
    filterIcons.add(R.drawable.filtericon_nuanyang);
    filterIcons.add(R.drawable.filtericon_ansi);
    filterIcons.add(R.drawable.filtericon_filmstock);
    filterIcons.add(R.drawable.filtericon_lite);
    filterIcons.add(R.drawable.filtericon_nuansi);
    filterIcons.add(R.drawable.filtericon_nuanliu);
    filterIcons.add(R.drawable.filtericon_weinuan);


    // Labels pair with filterIcons by index, so both lists must keep the same length and order:
    // the no-filter entry first, then one entry per FILTER_THUMBS slot.
    filterNames = new ArrayList<>();
    filterNames.add(R.string.filter_origin);
    filterNames.add(R.string.filter_bailiang);
    filterNames.add(R.string.filter_yese);
    filterNames.add(R.string.filter_bailiang2);
    filterNames.add(R.string.filter_langman);
    filterNames.add(R.string.filter_1977);
    filterNames.add(R.string.filter_qingzhi);
    filterNames.add(R.string.filter_gete);
    filterNames.add(R.string.filter_hongrun);
    filterNames.add(R.string.filter_niuyue);
    filterNames.add(R.string.filter_nuanyang);
    filterNames.add(R.string.filter_ansi);
    filterNames.add(R.string.filter_filmstock);
    filterNames.add(R.string.filter_lite);
    filterNames.add(R.string.filter_weimei);
    filterNames.add(R.string.filter_nuanliu);
    filterNames.add(R.string.filter_weinuan);

    filterRecycler = view.findViewById(R.id.filter_list);

    confirmButton = view.findViewById(R.id.fl_confirm);
    // Only some layouts carry the confirm button, so findViewById can return null here.
    if (confirmButton != null){
      confirmButton.setOnClickListener(v -> {
        Activity activity = getActivity();
        // Clicks that arrive after the fragment is detached, or while the host is finishing, are
        // ignored.
        if (null == activity || activity.isFinishing()) return;

        if (activity instanceof TCPictureJoinActivity){
          ((TCPictureJoinActivity)activity).showChooseFragment();
        }else if (activity instanceof TCVideoEditerActivity){
          ((TCVideoEditerActivity)activity).onFilterConfirm();
        }

      });
    }

    filterRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    filterAdapter = new ChooseIconAdapter(filterIcons,filterNames);
    // The header and the footer each inflate their own copy of the item layout, because one View
    // can sit in only one parent.
    View head = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_item, null);
    filterAdapter.addHeaderView(head,-1,LinearLayout.HORIZONTAL);

    View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_item, null);
    filterAdapter.addFooterView(footer,-1,LinearLayout.HORIZONTAL);

    filterAdapter.setOnItemClickListener(this);
    filterRecycler.setAdapter(filterAdapter);
  }
}
