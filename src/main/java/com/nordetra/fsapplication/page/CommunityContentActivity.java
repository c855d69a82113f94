/*
 * Shows the details of one community post, identified by a content id read from the launching
 * intent's BUNDLE_ONE extra. initView binds every view and then requests the detail from
 * FocusApi.communityDetail. The callback fills author, formatted release time, like, comment and
 * read counts, and text. It then loads the avatar as a circle and up to three attachment images.
 * Failures, errors, a null body or a non-zero code leave the screen as inflated.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.CommunityDetailBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.DateTimeUtil;
import com.nordetra.fsapplication.util.GlideUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CommunityContentActivity extends BaseActivity {

    private TextView mTextUsername;//用户昵称
    private TextView mTextTime;// 发布时间
    private TextView mTextPraiseNum;// 点赞数量
    private TextView mTextCommentsNum;// 评论数量
    private TextView mTextContent;// 文章内容
    private TextView mTextContentRead;// 内容读过次数
    private ImageView mImageUserHead;// 用户头像
    private ImageView mImageOne;// 第一张图片
    private ImageView mImageTwo;// 第二张图片
    private ImageView mImageThree;// 第三张图片

    @Override
    public int getLayout() {
        return R.layout.activity_community_content;
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(View view) {
        mBarTitle.setText("社区");
        // The id is passed to the request unchecked, so a launch without this extra sends a null
        // id.
        String contentID = getIntent().getStringExtra(AppConstants.BUNDLE_ONE);

        mTextUsername = (TextView) findViewById(R.id.tv_user_name);
        mTextTime = (TextView) findViewById(R.id.tv_time);
        mTextPraiseNum = (TextView) findViewById(R.id.tv_praise_num);
        mTextCommentsNum = (TextView) findViewById(R.id.tv_comments_num);
        mTextContent = (TextView) findViewById(R.id.tv_content);
        mTextContentRead = (TextView) findViewById(R.id.tv_content_read);

        mImageUserHead = (ImageView) findViewById(R.id.image_user_head);
        mImageOne = (ImageView) findViewById(R.id.image_one);
        mImageTwo = (ImageView) findViewById(R.id.image_two);
        mImageThree = (ImageView) findViewById(R.id.image_three);

        // The request is made only after all views are bound, because the callback writes straight
        // into them.
        FocusApi.communityDetail(contentID, communityDetailCallback);
    }

    /**
     * The callback is created as a field initializer, so it already exists when initView passes it
     * to the request.
     */
    private final BaseCallback<CommunityDetailBean> communityDetailCallback =
            new BaseCallback<CommunityDetailBean>() {

                @Override
                public void onRequestBefore() {
                }

                // Failure is ignored, and the screen keeps its inflated state with no message.
                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, CommunityDetailBean communityDetailBean) {
                    if (null != communityDetailBean) {
                        // Only code 0 updates the screen. Any other code is dropped silently.
                        if (communityDetailBean.getCode() == 0) {
                            CommunityDetailBean.DataBean dataBean = communityDetailBean.getData();

                            mTextUsername.setText(dataBean.getAuthor());
                            // The release date goes through DateTimeUtil.getTime before display,
                            // rather than being shown raw.
                            mTextTime.setText(DateTimeUtil.getTime(dataBean.getReleaseDate()));
                            mTextPraiseNum.setText(String.valueOf(dataBean.getLikeCount()));
                            mTextCommentsNum.setText(String.valueOf(dataBean.getCommentCount()));
                            // The read count is shown as the number followed by the 阅读 suffix, for
                            // example "12 阅读".
                            mTextContentRead.setText(dataBean.getReadCount() + " 阅读");
                            mTextContent.setText(dataBean.getTexts());

                            // 加载用户头像
                            GlideUtil.loadImageInCircle(mBaseActivity, dataBean.getTitleImage(), mImageUserHead);

                            // 加载图片
                            List<String> list = dataBean.getAttachmentUrls();
                            // Attachment positions map to fixed slots: index 0, 1 and 2 fill the
                            // first, second and third image views. With five URLs only three are
                            // shown; with one URL only the first view is made visible. Slots
                            // without a URL keep their layout visibility.
                            for (int i = 0; i < list.size(); i++) {
                                if (i == 0) {
                                    mImageOne.setVisibility(View.VISIBLE);
                                    GlideUtil.loadImage(mBaseActivity, list.get(i), mImageOne);
                                } else if (i == 1) {
                                    mImageTwo.setVisibility(View.VISIBLE);
                                    GlideUtil.loadImage(mBaseActivity, list.get(i), mImageTwo);
                                } else if (i == 2) {
                                    mImageThree.setVisibility(View.VISIBLE);
                                    GlideUtil.loadImage(mBaseActivity, list.get(i), mImageThree);
                                }
                            }
                        }
                    }
                }

                // An error response is ignored in the same way as a failure.
                @Override
                public void onError(Response response, int code, Exception e) {

                }
            };

}
