/*
 * Shows subscribable fusion items, each with a head image, name, a follow button styled by the
 * item's focus flag, and one of three preview layouts chosen by the item's image-type string.
 * Tapping the button sends an edit request with action "2" when the item is followed and "1" when
 * it is not. Each request gets a wrapper callback that forwards to one shared editFusionCallBack.
 * On a successful reply, the wrapper first points mClickItem at its own item. The shared callback
 * then flips that item's focus flag and redraws the list so the button style follows.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.SubscribeFusionListBean;
import com.nordetra.fsapplication.util.UIHelper;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class FusionListAdapter extends BaseRecycleViewAdapterOne<SubscribeFusionListBean.DataBean> {
    /**
     * Item whose focus flag the shared callback toggles. It is written on each tap and again by
     * the wrapper just before it delegates, so it names the item of the reply being handled.
     */
    private SubscribeFusionListBean.DataBean mClickItem;
    private Button mBtnClickFocus;
    private List<SubscribeFusionListBean.DataBean> mDatas;


    public FusionListAdapter(Context context, List<SubscribeFusionListBean.DataBean> mDatas) {
        super(context, mDatas);
        this.mDatas = mDatas;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_subscribe_fusion;
    }

    @Override
    protected void bindData(BaseViewHolder holder, SubscribeFusionListBean.DataBean item, int position) {
        // 设置点击关注事件
        final Button mBtnIsFocus = (Button) holder.getGeneralView(R.id.btn_is_focus);
        // Captured at bind time; the click handler branches on this snapshot until the row is
        // bound again after notifyDataSetChanged.
        final boolean isFocus = item.isFocus();
        UIHelper.setBtnFocusStyle(isFocus, mBtnIsFocus);
        mBtnIsFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnClickFocus = mBtnIsFocus;
                // The shared callback reads mClickItem; each request's own callback sets it to
                // this item again when its reply arrives.
                mClickItem = item;
                if (isFocus) {// 取消关注
                    // The fusion id is sent as its decimal string. Only the action code differs
                    // between the two branches.
                    FocusApi.editFusion(String.valueOf(item.getFusionId()), "2", wrapEditFusionCallBack(item));
                } else {// 关注
                    FocusApi.editFusion(String.valueOf(item.getFusionId()), "1", wrapEditFusionCallBack(item));
                }
            }
        });

        holder.setImageResource(R.id.image_head, item.getHeadImage());
        holder.setText(R.id.tv_fusion_name, item.getFusionName());
        LinearLayout layout_large = ((LinearLayout) holder.getGeneralView(R.id.layout_large));
        LinearLayout layout_multi = ((LinearLayout) holder.getGeneralView(R.id.ll_multi));
        RelativeLayout layout_small = ((RelativeLayout) holder.getGeneralView(R.id.layout_small));
        // Switches on the string itself, so only exactly "1", "2" or "3" match. A null type throws
        // NullPointerException in the string switch, and any other value leaves the layouts as
        // last set.
        switch (item.getImageType()) {
            // Each case sets all three visibilities, so an earlier binding of the holder cannot
            // leave a second layout showing.
            case "1":// 小图
                layout_small.setVisibility(View.VISIBLE);
                layout_large.setVisibility(View.GONE);
                layout_multi.setVisibility(View.GONE);
                holder.setText(R.id.tv_title_small, item.getTitle());
                holder.setImageInRound(R.id.image_small, item.getSmallImage(), 0);
                break;
            case "2":// 大图
                layout_small.setVisibility(View.GONE);
                layout_large.setVisibility(View.VISIBLE);
                layout_multi.setVisibility(View.GONE);
                holder.setText(R.id.tv_title_large, item.getTitle());
                holder.setImageInRound(R.id.image_large, item.getBigImage(), 0);
                break;
            case "3":// 多图
                layout_small.setVisibility(View.GONE);
                layout_large.setVisibility(View.GONE);
                layout_multi.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_multi, item.getTitle());
                // The slots are cleared before filling, so fewer than three images leave the rest
                // empty. Index i fills slot i+1, and images past the third are ignored.
                List<SubscribeFusionListBean.DataBean.MultiImageBean> multiImage = item.getMultiImage();
                ((ImageView) holder.getGeneralView(R.id.image_multi_1)).setImageDrawable(null);
                ((ImageView) holder.getGeneralView(R.id.image_multi_2)).setImageDrawable(null);
                ((ImageView) holder.getGeneralView(R.id.image_multi_3)).setImageDrawable(null);
                for (int i = 0; i < multiImage.size(); i++) {
                    if (i == 0) {
                        holder.setImageInRound(R.id.image_multi_1, multiImage.get(i).getPath(), 0);
                    } else if (i == 1) {
                        holder.setImageInRound(R.id.image_multi_2, multiImage.get(i).getPath(), 0);
                    } else if (i == 2) {
                        holder.setImageInRound(R.id.image_multi_3, multiImage.get(i).getPath(), 0);
                    }
                }
                break;
        }
    }

    /**
     * Ties a reply to the item tapped for that request. All events pass straight through to
     * editFusionCallBack, and only onSuccess first reassigns mClickItem. Without that step, a
     * reply arriving after another row was tapped would toggle the other row's item.
     */
    private BaseCallback<CodeMsgBean> wrapEditFusionCallBack(final SubscribeFusionListBean.DataBean clickItem) {
        return new BaseCallback<CodeMsgBean>() {
            @Override
            public void onRequestBefore() {
                editFusionCallBack.onRequestBefore();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                editFusionCallBack.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, CodeMsgBean msgBean) {
                mClickItem = clickItem;
                editFusionCallBack.onSuccess(response, msgBean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                editFusionCallBack.onError(response, code, e);
            }
        };
    }

    // 编辑融合关注、取消
    private final BaseCallback<CodeMsgBean> editFusionCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onRequestBefore() {

        }

        // Failures here and error replies below are ignored, so the flag and button stay as they
        // were.
        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, CodeMsgBean msgBean) {
            // A null body or any nonzero code ends handling with no toast and no change, so the
            // flag flips only on code 0.
            if (msgBean == null || msgBean.getCode() != 0) return;
            UIHelper.showToast(mContext, "操作成功");
            // The flag is inverted rather than set from the request's action. A followed item
            // (true) becomes false, and a second success for the same item inverts it back.
            if (mClickItem.isFocus()) {
                mClickItem.setFocus(false);
            } else {
                mClickItem.setFocus(true);
            }

            // Redraws every row, re-running bindData, which restyles each button from its current
            // flag.
            notifyDataSetChanged();
        }

        @Override
        public void onError(Response response, int code, Exception e) {
        }
    };
}
