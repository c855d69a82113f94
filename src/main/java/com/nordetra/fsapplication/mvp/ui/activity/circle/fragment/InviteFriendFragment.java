/*
 * Shares a fixed invitation to the targets keyed "wechat" and "qq"; its title, image, description
 * and link arrive as fragment arguments. A button tap creates a ShareHelper on first use. share
 * then chooses the title and text, installs an IShareContentProvider whose methods build one
 * ShareModel per target from those values, and asks the helper to share to the chosen key. The
 * fragment loads nothing at start-up and handles no presenter messages.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class InviteFriendFragment extends SimpleFragment<CirclePresenter> {


    /**
     * The keys written here must match the ones read in initVariables.
     */
    public static InviteFriendFragment newInstance(String title, String image, String desc, String shareUrl) {
        InviteFriendFragment fragment = new InviteFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("image", image);
        bundle.putString("desc", desc);
        bundle.putString("shareUrl", shareUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String shareTitle, shareImage, shareDesc, shareUrl;

    @Override
    public void initData() {
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        shareTitle = savedInstanceState.getString("title");
        shareImage = savedInstanceState.getString("image");
        shareDesc = savedInstanceState.getString("desc");
        shareUrl = savedInstanceState.getString("shareUrl");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_friend, container, false);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Created on the first button tap and reused after that; each share call sets a new content
     * provider on it.
     */
    ShareHelper shareHelper;

    @OnClick({R.id.wechat_button, R.id.qq_button})
    public void onViewClicked(View view) {
        if (shareHelper == null) {
            shareHelper = new ShareHelper(getActivity());
        }
        switch (view.getId()) {
            case R.id.wechat_button:
                share(shareTitle, shareImage, shareDesc, shareUrl, "wechat");
                break;
            case R.id.qq_button:
                share(shareTitle, shareImage, shareDesc, shareUrl, "qq");
                break;
        }
    }

    protected void share(final String title, final String image, final String desc, final String shareUrl, String platform) {
        // A blank description or title falls back to the other one
        String shareDesc;
        String shareText;
        // A description of exactly one space counts as blank, just like an empty one. Desc " "
        // with title "Hi" gives title and text "Hi". Desc "Join" with an empty title gives "Join"
        // for both. In every other case the text is desc and the title stays title, even when both
        // are empty.
        if ((" ".equalsIgnoreCase(desc) || TextUtils.isEmpty(desc)) && !TextUtils.isEmpty(title)) {
            shareDesc = title;
            shareText = title;
        } else if (!TextUtils.isEmpty(desc) && (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
            shareText = desc;
            shareDesc = desc;
        } else {
            shareText = desc;
            shareDesc = title;
        }
        // The local names cross over: finalShareDesc holds the chosen text and finalTitle holds
        // the chosen title, and the provider methods capture both.
        final String finalShareDesc = shareText;
        final String finalTitle = shareDesc;

        shareHelper.setContentProvider(new IShareContentProvider() {
            @Override
            public ShareModel getWeiboShareModel() {
                ShareModel shareModel = new ShareModel();
                // This model appends the link straight to the text instead of setting a share URL;
                // the other models use setShareUrl.
                shareModel.setText(finalShareDesc + shareUrl);
                shareModel.setTitle(finalTitle);
                if (!TextUtils.isEmpty(finalShareDesc)) {
                    // Descriptions are cut to their first 140 characters. For a 200-character text
                    // only characters 0 to 139 are kept, while shorter text is kept whole.
                    shareModel.setDescription(finalShareDesc.substring(0, Math.min(finalShareDesc.length(), 140)));
                }
                shareModel.setImageUri(image);
                return shareModel;
            }

            @Override
            public String copy() {
                // The copy action returns the bare link.
                return shareUrl;
            }

            @Override
            public ShareModel generatePoster() {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(finalTitle);
                shareModel.setShareUrl(shareUrl);
                shareModel.setImageUri(image);
                return shareModel;
            }

            @Override
            public ShareModel getQQShareModel() {
                ShareModel shareModel = new ShareModel();

                shareModel.setTitle(finalTitle);
                if (!TextUtils.isEmpty(finalShareDesc)) {
                    shareModel.setDescription(finalShareDesc.substring(0, Math.min(finalShareDesc.length(), 140)));
                }
                shareModel.setShareUrl(shareUrl);
                shareModel.setImageUri(image);
                return shareModel;
            }

            @Override
            public ShareModel getQzoneShareModel() {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(finalTitle);
                if (!TextUtils.isEmpty(finalShareDesc)) {
                    shareModel.setDescription(finalShareDesc.substring(0, Math.min(finalShareDesc.length(), 140)));
                }
                shareModel.setShareUrl(shareUrl);
                shareModel.setImageUri(image);
                return shareModel;
            }

            @Override
            public ShareModel getWeChatShareModel() {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(finalTitle);
                if (!TextUtils.isEmpty(finalShareDesc)) {
                    shareModel.setDescription(finalShareDesc.substring(0, Math.min(finalShareDesc.length(), 140)));
                }
                shareModel.setShareUrl(shareUrl);
                shareModel.setImageUri(image);
                return shareModel;
            }
        });
        // Runs after setContentProvider, so the provider holding this call's values is already in
        // place.
        shareHelper.share(platform);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
