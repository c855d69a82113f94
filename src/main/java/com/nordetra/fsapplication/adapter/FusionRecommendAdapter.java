/*
 * Shows recommended fusion items as a head image, name and follow button, where the item's type
 * string "0" marks it as followed. Tapping the button sends an edit request and gets a callback
 * made for that tap alone. On success, that callback writes the item's new type and redraws the
 * list.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.SubscribeFusionBean;
import com.nordetra.fsapplication.util.UIHelper;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class FusionRecommendAdapter extends BaseRecycleViewAdapterOne<SubscribeFusionBean.DataBean> {

    private Button mBtnClickFocus;

    public FusionRecommendAdapter(Context context, List<SubscribeFusionBean.DataBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fusion_recommend;
    }

    @Override
    protected void bindData(BaseViewHolder holder, SubscribeFusionBean.DataBean item, int position) {
        final String headImage = item.getHeadImage();
        final String fusionName = item.getFusionName();
        holder.setImageResource(R.id.fusion_image, headImage);
        holder.setText(R.id.tv_fusion_name, fusionName);
        final Button mBtnFocus = (Button) holder.getGeneralView(R.id.btn_focus);
        // Only the exact string "0" counts as followed. Null or any other value styles the button
        // as not followed.
        final boolean isFocus = "0".equals(item.getType());
        UIHelper.setBtnFocusStyle10(isFocus, mBtnFocus);
        mBtnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnClickFocus = mBtnFocus;
                // Each request gets its own callback, which sets the state of this item only.
                if (isFocus) {
                    // A followed item sends action "2" and is set to type "1" on success.
                    // Otherwise action "1" sets type "0", so each successful tap inverts isFocus
                    // at the next bind.
                    FocusApi.editFusion(String.valueOf(item.getFusionId()), "2", newEditFusionCallBack(item, "1"));
                } else {
                    FocusApi.editFusion(String.valueOf(item.getFusionId()), "1", newEditFusionCallBack(item, "0"));
                }
            }
        });
    }

    /**
     * clickItem and type are captured per request, so replies arriving in any order each update
     * their own item. The type is set to a target value, not toggled, so a repeated success writes
     * the same value again.
     */
    private BaseCallback<CodeMsgBean> newEditFusionCallBack(final SubscribeFusionBean.DataBean clickItem, final String type) {
        return new BaseCallback<CodeMsgBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, CodeMsgBean msgBean) {
                // Only a non-null body with code 0 counts as success; otherwise nothing changes
                // and no toast appears.
                if (msgBean == null || msgBean.getCode() != 0) return;
                UIHelper.showToast(mContext, "操作成功");
                clickItem.setType(type);
                notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        };
    }
}
