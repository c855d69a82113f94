/*
 * Shows one store, identified by a cid string passed as an intent extra. start packs cid under
 * EXTRA_CID, and initData reads it back, switches to the loading state and builds a parameter map
 * from it. Views reach the fields through StoreDetailActivity$$ViewBinder, and all four click
 * targets route to onClick. The map and dial actions read storeDetail and act only when both it
 * and its extend are non-null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.modle.detail.StoreDetail;
import com.nordetra.fsapplication.mvp.ui.activity.MainMapEnterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.CommonBottomActivity;
import com.nordetra.fsapplication.widget.NoScrollGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;

/**
 * 门店详情
 */
public class StoreDetailActivity extends CommonBottomActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Fields stay package-visible because the binder in the same package assigns and clears them
     * directly.
     */
    @BindView(com.nordetra.fsapplication.R.id.image)
    ImageView coverImg;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.store_address_tv)
    TextView addressTv;
    @BindView(R.id.store_tv)
    TextView storeTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.tagflowgLayoutId)
    TagFlowLayout tagflowgLayout;
    @BindView(R.id.store_detail_address_tv)
    TextView detailAddressTv;
    @BindView(R.id.store_phone_tv)
    TextView phoneTv;
    @BindView(R.id.store_time_tv)
    TextView timeTv;
    @BindView(R.id.store_mgridview)
    NoScrollGridView imagesGridView;
    @BindView(R.id.store_image_layout)
    View storeImgLayout;
    @BindView(R.id.store_strategy_layout)
    View storeStrageLayout;
    @BindView(R.id.store_strategy_list)
    RecyclerView strategyListView;
    @BindView(R.id.comment_list)
    RecyclerView commentListView;
    @BindView(R.id.commend_layout)
    View commentLayout;
    @BindView(R.id.comment_end_layout)
    View commentendLayout;
    @BindView(R.id.comment_end_more)
    View commentendLayout_more;
    @BindView(R.id.commend_user_name)
    TextView mUserName;
    @BindView(R.id.commend_user_img)
    ImageView userImg;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.error_life_ll)
    View ll_empty;

    /**
     * Taken from the intent in initData; null if the extra was not supplied.
     */
    private String cid;
    /**
     * Shared key that start writes and initData reads, so both must use this constant.
     */
    private static String EXTRA_CID = "cid";

    private StoreDetail storeDetail;

    public static void start(Context context, String cid) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CID,cid);
        Intent intent = new Intent(context,StoreDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Concatenating with "" turns a null cid into the text "null" instead of a null map value.
     */
    public void buildCidParams() {
        HashMap<String,String> params = new HashMap<>();
        params.put("cid", cid + "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must run before buildCidParams, which reads cid.
        cid = getIntent().getStringExtra(EXTRA_CID);

        LayoutInflater inflater = LayoutInflater.from(this);
        stateLoading();
        buildCidParams();

    }

    /**
     * The ids listed here must match the four views the binder attaches listeners to.
     */
    @OnClick({R.id.map_view, R.id.dial_tel, 2131297192, R.id.comment_end_more})
    public void onClick(View v) {

        switch (v.getId()){

            // Raw id shared with the binder; clicking it just closes this screen.
            case 2131297192:

                finish();
                break;

            case R.id.map_view:


                //调用地理位置
                if(storeDetail != null && storeDetail.extend != null){
                    // Builds the map point from the store's coordinates, title and address.
                    Position pos = new Position();
                    pos.setLat(Double.valueOf(storeDetail.extend.lat));
                    pos.setLon(Double.valueOf(storeDetail.extend.lon));
                    pos.setName(storeDetail.title);
                    pos.setAddress(storeDetail.extend.address);
                    // The second constructor argument is passed as 0 unchanged.
                    MainMapEnterActivity.EnterBuilder builder = new MainMapEnterActivity.EnterBuilder(this,0);
                    builder.setPoi(pos);
                    builder.launch();
                }

                break;
            case R.id.dial_tel:
                if (storeDetail != null && storeDetail.extend != null) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Uri uri = Uri.parse("tel:"+storeDetail.extend.tel);
                    Intent intent = new Intent(Intent.ACTION_DIAL,uri);
                    //注意：如果不想拨出电话了可以点击返回键返回，而不是挂断电话
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    // startActivity throws when no app can handle the dial intent; that case shows
                    // a toast instead of crashing.
                    try {
                        startActivity(intent);
                    }catch (Exception ex){

                        shortToast(2131755295);
                    }
                }


                break;
            case R.id.comment_end_more:

                break;
        }

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Every id the binder requires must exist in this layout, since each lookup there is
        // required and fails otherwise.
        return 2131493109;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
