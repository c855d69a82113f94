/*
 * Wraps one comment record as a list row. The constructor copies the avatar, nickname, content,
 * timestamp and like count into bindable fields, and marks the row liked when the record's like
 * type is "2". The like command sends the comment id and the current like type through the parent
 * TvViewModel's repository. On success it flips the stored type between "1" and "2", updates the
 * liked flag, shows a toast and takes the new count from the reply. On failure it toasts the
 * server message.
 */
package com.telvalix.shrmt.android.ui.tv.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.telvalix.common.entity.CommentRecordsEntity;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.LikesEntity;

public class TVItemViewModel extends MultiItemViewModel<TvViewModel> {
    public ObservableBoolean observableIsLike = new ObservableBoolean();
    public String userImageUrl;
    public String userNmae;
    public String releaseDate;
    public String content;
    public String likeCount="0";
    private CommentRecordsEntity commentRecordsEntity;

    public TVItemViewModel(TvViewModel tvViewModel, CommentRecordsEntity commentRecordsEntity) {
        super(tvViewModel);
        this.commentRecordsEntity = commentRecordsEntity;
        this.userImageUrl = commentRecordsEntity.getAvatarUrl();
        this.userNmae = commentRecordsEntity.getNickname();
        this.content = commentRecordsEntity.getContent();
        this.releaseDate = commentRecordsEntity.getTimestamp();
        this.likeCount = String.valueOf(commentRecordsEntity.getLikes());
        // Only "2" counts as liked; any other value, null included, leaves the flag false.
        this.observableIsLike.set("2".equals(commentRecordsEntity.getLikeType()));
    }


    /**
     * 点赞
     */
    public BindingCommand onClickLike = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RepositoryModel repositoryModel = TVItemViewModel.this.viewModel.getModel();
            // The type is sent as it stands before the local flip, so the request carries the
            // state being left.
            repositoryModel.editLikeComment(commentRecordsEntity.getCommentId(),commentRecordsEntity.getLikeType())
                    .observe(viewModel.getLifecycleProvider(), new Observer<ResponseResult<LikesEntity>>() {
                        @Override
                        public void onChanged(ResponseResult<LikesEntity> responseResult) {
                            if (responseResult.isSuccess()) {
                                // Example: type "1" gives isGoodBt true, so the type becomes "2"
                                // and the row shows liked; type "2" becomes "1" and unliked.
                                // getLikeType() must be non-null here, or equals throws.
                                boolean isGoodBt = commentRecordsEntity.getLikeType().equals("1");
                                String likeType = isGoodBt?"2":"1";
                                commentRecordsEntity.setLikeType(isGoodBt ?"2":"1");
                                observableIsLike.set(isGoodBt);
                                if(likeType.equals("2")){
                                    viewModel.showLongToast("点赞成功");
                                }else{
                                    viewModel.showLongToast("取消点赞");
                                }
                                // The count is taken from the server reply, not computed by adding
                                // or subtracting one locally.
                                likeCount = String.valueOf(responseResult.getData().getLikes());
                            } else {
                                viewModel.showLongToast(responseResult.getMsg());
                            }
                        }
                    });
        }
    });

}
