/*
 * Bindable state and network actions for the web page screen's favorite, like and comment
 * controls. Favorite state is held twice: observableCollection drives the UI, and
 * mCollectionStatus holds the string code sent to the server. requestIsCollectionArticle must
 * succeed before requestCollectionCancelArticle does anything, because the toggle returns early
 * while mCollectionStatus is empty. Likes use the same pattern of flipping the state only on
 * success, with mLikeStatus starting at "1". Every request observes its result through
 * getLifecycleProvider().
 */
package com.telvalix.shrmt.android.ui.h5;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.CheckFavoriteVo;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.RepositoryModel;

public class WebViewViewModel extends BaseViewModel<RepositoryModel> {


    public ObservableField<String> observableTitle = new ObservableField<>();
    public ObservableBoolean observableShowTitleImage = new ObservableBoolean();

    public ObservableField<Integer> observableImageRight = new ObservableField<>();
    public ObservableBoolean observableShowImageRight = new ObservableBoolean();
    public ObservableBoolean observableShowBottomMenu = new ObservableBoolean();
    public ObservableBoolean observableLike = new ObservableBoolean();//点赞

    public ObservableBoolean observableCollection = new ObservableBoolean();//收藏
    /**
     * Stays null until the status query succeeds, and is recomputed from observableCollection
     * after each successful query or toggle.
     */
    public String mCollectionStatus;//收藏 1 未收藏 2 收藏
    /**
     * Starts at "1" to match observableLike's initial false, since no like-status query exists
     * here.
     */
    public String mLikeStatus = "1";//点赞


    public WebViewViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }


    /*
    查询文章是否收藏过
     */
    void requestIsCollectionArticle(String sourceId, String dataType) {
        // When the user is not logged in, no request is made and mCollectionStatus stays null, so
        // later favorite toggles are ignored.
        if (CacheUtils.isNotLogin()) {
            return;
        }

        model.getCollectionStatus(model.getAccessToken(), sourceId, dataType).observe(getLifecycleProvider(), new Observer<ResponseResult<CheckFavoriteVo>>() {
            @Override
            public void onChanged(ResponseResult<CheckFavoriteVo> responseResult) {
                if (responseResult.isSuccess()) {
                    // ObservableBoolean.set takes a primitive boolean, so this Boolean is unboxed;
                    // getData() and getFavorite() must be non-null on success.
                    Boolean isFavorite = responseResult.getData().getFavorite();
                    observableCollection.set(isFavorite);
                    // Derived from the value just set; for example, favorite true gives "2".
                    mCollectionStatus = observableCollection.get() ? "2" : "1";
                }
            }
        });
    }

    /*
    收藏或取消收藏文章
     */
    public void requestCollectionCancelArticle(String sourceId, String dataType) {
        if (TextUtils.isEmpty(mCollectionStatus))
            return;

        // Sends the status from before the toggle, then flips it locally on success. Example:
        // status "1" with observable false is sent, and on success the observable becomes true,
        // the status "2", and the toast reads 收藏成功.
        model.postCollection(model.getAccessToken(), sourceId, mCollectionStatus, dataType).observe(getLifecycleProvider(), new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                if (responseResult.isSuccess()) {
                    observableCollection.set(!observableCollection.get());
                    boolean isCollection = observableCollection.get();
                    mCollectionStatus = observableCollection.get() ? "2" : "1";
                    showShortToast(isCollection ? "收藏成功" : "取消收藏");
                }
            }
        });
    }

    /*
    * 回复接口
    * */
    public void requestAddComments(String sourceId, String replyContent, String replyId, String dataType) {
        // The server message is shown only on success; a failure shows nothing.
        model.addComment(model.getAccessToken(), sourceId, replyContent, replyId, dataType)
                .observe(getLifecycleProvider(), new Observer<ResponseResult<ResponseResult>>() {
                    @Override
                    public void onChanged(ResponseResult<ResponseResult> responseResult) {
                        if (responseResult.isSuccess()) {
                            showLongToast(responseResult.getMsg());
                        }
                    }
                });
    }

    /*
    点赞
     */
    public void requestLike(String sourceId, String dataType) {

        // Sends mLikeStatus as it was before the toggle. Example: "1" is sent while the like is
        // off; on success observableLike becomes true, mLikeStatus becomes "2", and the toast
        // reads 点赞成功.
        model.editLikeArticle(sourceId, mLikeStatus, dataType).observe(getLifecycleProvider(), new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                if (responseResult.isSuccess()) {
                    observableLike.set(!observableLike.get());
                    String msg = observableLike.get() ? "点赞成功" : "取消点赞";
                    mLikeStatus = observableLike.get() ? "2" : "1";
                    showShortToast(msg);
                }
            }
        });
    }


}
