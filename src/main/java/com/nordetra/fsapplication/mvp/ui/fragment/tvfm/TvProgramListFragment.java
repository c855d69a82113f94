/*
 * Shows one channel's program list for one date, with a date header above the entries and an
 * empty-state view when there are none. newInstance stores the channel id and date as arguments;
 * initData reads them, builds the adapter and requests the list. handleMessage then fills the
 * adapter from the reply and, when the date is 今天, scrolls to the playing entry.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tvfm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.tvlive.ProgramList;
import com.nordetra.fsapplication.mvp.presenter.TvLivePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.TvProgramAdapter;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class TvProgramListFragment extends SimpleFragment<TvLivePresenter> {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    TvProgramAdapter programAdapter;

    private String date;
    private int channelId;

    private void readArguments(){
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Without arguments, channelId stays 0 and date stays null; a bundle that lacks a key
            // gives the same defaults.
            channelId = bundle.getInt("ID");
            date = bundle.getString("DATE");
        }
    }

    private View createHeaderView(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_program_header, null);
        TextView tv = view.findViewById(R.id.dateTv);
        tv.setText(date);
        return view;
    }

    public static TvProgramListFragment newInstance(int id, String date) {
        Bundle args = new Bundle();
        args.putInt("ID",id);
        args.putString("DATE", date);
        TvProgramListFragment fragment = new TvProgramListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadProgramList(){
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("id",channelId);
        // The 今天 date sends only the id; any other date string is sent as given.
        if(!"今天".equals(date))
            param.put("date", date);
        if(mPresenter==null)
            mPresenter = obtainPresenter();
        mPresenter.getTvProgramList(msg,param);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only a reply with what 1001 and arg1 272 is handled; any other reply leaves the loading
        // state in place.
        if(1001 == msg.what && 272 == msg.arg1){
            stateMain();
            ProgramList list = (ProgramList)msg.obj;
            programAdapter.setNewData(list.list);

            // 滑动到正在播放项
            if("今天".equals(date)){
                if(list.list==null || list.list.isEmpty()) return;
                // The loop stops at the first playing entry, or at the list size when none plays;
                // the header count turns that index into an adapter position, so with one header
                // and the third entry playing, position 2 scrolls to 3.
                int position;
                for(position = 0; position < list.list.size() && !list.list.get(position).playing; position++){
                }
                mRecyclerView.scrollToPosition(position+programAdapter.getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments must be read before the header is built, because the header shows date.
        readArguments();
        programAdapter = new TvProgramAdapter();
        programAdapter.setLoadMoreView(new SimpleLoadMoreView());
        programAdapter.addHeaderView(createHeaderView());
        View emptyV = LayoutInflater.from(mContext).inflate(R.layout.widget_empty, null);
        TextView tv = emptyV.findViewById(R.id.emptyTv);
        tv.setText("暂无节目单");
        programAdapter.setEmptyView(emptyV);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(programAdapter);

        stateLoading();
        loadProgramList();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.widget_nested_scroll_recyclerview,container, false);
    }

    @Override
    public TvLivePresenter obtainPresenter() {
        return new TvLivePresenter(ArtUtils.obtainAppComponentFromContext(mContext) );
    }
}
