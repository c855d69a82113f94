/*
 * Connects the circle screens' views to a repository: each public method takes the view's Message,
 * starts one matching mModel request, and writes the outcome back into that same Message before
 * dispatching it with handleMessageToTarget. On success the callbacks put either the whole
 * response or one unwrapped field of it (data, posts, list, topic and so on) into obj. Fields a
 * callback does not write keep whatever the caller stored in msg, so the caller's msg is the only
 * per-call state, shared by the caller and both callbacks. On failure the inherited mErrorHandler
 * sees the throwable through super.onError before the view is told. A few methods also show a
 * fixed text through the view, or pick a default arg1 before the request starts.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.group.ActionData;
import com.nordetra.fsapplication.mvp.modle.group.ActionSignResult;
import com.nordetra.fsapplication.mvp.modle.group.ActivityInfo;
import com.nordetra.fsapplication.mvp.modle.group.AskDetail;
import com.nordetra.fsapplication.mvp.modle.group.AskFoucs;
import com.nordetra.fsapplication.mvp.modle.group.AskLists;
import com.nordetra.fsapplication.mvp.modle.group.AskTopicList;
import com.nordetra.fsapplication.mvp.modle.group.AttentionTopic;
import com.nordetra.fsapplication.mvp.modle.group.CityTopicList;
import com.nordetra.fsapplication.mvp.modle.group.ExpertUser;
import com.nordetra.fsapplication.mvp.modle.group.GroupContent;
import com.nordetra.fsapplication.mvp.modle.group.GroupScoreUser;
import com.nordetra.fsapplication.mvp.modle.group.InviteData;
import com.nordetra.fsapplication.mvp.modle.group.JoinUser;
import com.nordetra.fsapplication.mvp.modle.group.NearPersonList;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetailInfo;
import com.nordetra.fsapplication.mvp.modle.group.NewPostList;
import com.nordetra.fsapplication.mvp.modle.group.Plate;
import com.nordetra.fsapplication.mvp.modle.group.PlateDetail;
import com.nordetra.fsapplication.mvp.modle.group.PlateList;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;
import com.nordetra.fsapplication.mvp.modle.group.PosterContent;
import com.nordetra.fsapplication.mvp.modle.group.PosterRecommend;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.modle.group.RichesUser;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.mvp.modle.group.TopicDetail;
import com.nordetra.fsapplication.mvp.modle.group.TopicList;
import com.nordetra.fsapplication.mvp.modle.group.VoteTopicDetail;
import com.nordetra.fsapplication.mvp.modle.personal.AskAuthInfo;
import com.nordetra.fsapplication.mvp.modle.personal.PostList;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;
import com.nordetra.fsapplication.util.UmengAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * Presenter for the circle screens. Results are handed back to the view through the
 * Message: what is 1001 on success and 1002 on failure, arg1 tells the request type.
 */
public class CirclePresenter extends ChannelCommonPresenter{


    /**
     * Only forwards appComponent to ChannelCommonPresenter. The mModel and mErrorHandler fields
     * used by the request methods below are inherited, so they are ready once this super call
     * returns.
     */
    public CirclePresenter(AppComponent appComponent) {
        super(appComponent);
    }


    /**
     * Loads a topic's posts and replies with the whole TopicDetail in obj and 11 in arg1. As in
     * every method here, the repository call runs on the io scheduler and the callbacks on the
     * main thread, so the view's handler and showMessage always run on the main thread. The chain
     * is bound to the view through bindAutoDispose; once that binding disposes it, neither
     * callback runs and the view receives no message. mModel must be a ChannelItemRepository, or
     * the implicit cast throws before the request is made.
     */
    public void getTopicPost(Message msg,CommonParam params){
        // target is read from msg before the chain is built, because bindAutoDispose needs it up
        // front. If msg.getTarget() returns null, the next line throws NullPointerException and no
        // request is sent.
        final IView target=msg.getTarget();
        mModel.getTopicPost(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<TopicDetail>(mErrorHandler) {
                    // super.onError(t) comes first, so the shared mErrorHandler handles the
                    // throwable before the view is told. This callback changes only what, so obj
                    // and arg1 reach the view with whatever the caller left in msg.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(TopicDetail topicDetail) {
                        // what, obj and arg1 must all be written before handleMessageToTarget,
                        // because the view reads them when the message is dispatched. Setting a
                        // field after that call would not reach the handler for this reply.
                        msg.what=1001;
                        msg.obj=topicDetail;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * Uses the same response type (TopicDetail), the same success tag 11 and the same failure
     * handling as getTopicPost. arg1 therefore cannot tell the two replies apart. A view that
     * issues both needs another way to do so, for example a separate Message object for each
     * request.
     */
    public void getTopicCircle(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.getTopicCircle(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<TopicDetail>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(TopicDetail topicDetail) {
                        msg.what=1001;
                        msg.obj=topicDetail;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }



    /**
     * The success reply keeps tag 11, as getTopicPost does, but obj holds a VoteTopicDetail
     * instead of a TopicDetail. The handler has to know which request it sent, or check obj's
     * type, before casting.
     */
    public void getTopicVotePost(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.getTopicVotePost(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<VoteTopicDetail>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(VoteTopicDetail voteTopicDetail) {
                        msg.what=1001;
                        msg.obj=voteTopicDetail;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps the PostList and sends only its posts field, so the wrapper's other fields never
     * reach the view. getFriendCircle receives the same PostList type but forwards its data field
     * instead.
     */
    public void getPostList(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.getPostList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PostList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PostList postList) {
                        msg.what=1001;
                        // If the response's posts field is null, obj becomes null while what is
                        // still 1001. The view's success branch must therefore accept a null list.
                        msg.obj=postList.posts;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Tags both outcomes with 6, so a view can route this call's failures by arg1 as well as its
     * successes. Most methods here set arg1 on success only.
     */
    public void addLoveTopic(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.addLoveTopic(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        // arg1 is written on failure too, so a caller's earlier arg1 is replaced
                        // by 6 whichever way the request ends.
                        msg.arg1=6;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.arg1=6;
                        // On success obj is the response's error_msg field, not the ResponseBase.
                        // A handler for tag 6 must read obj as that field's type; casting it to
                        // ResponseBase would throw ClassCastException.
                        msg.obj=responseBase.error_msg;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Mirror of addLoveTopic against delLoveTopic. It uses the same tag 6 on both outcomes and the
     * same error_msg in obj, so arg1 alone does not show whether the add or the removal answered.
     */
    public void delLoveTopic(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.delLoveTopic(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.arg1=6;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        // obj is written before arg1 here and after it in addLoveTopic; the order
                        // makes no difference because both happen before dispatch.
                        msg.obj=responseBase.error_msg;
                        msg.arg1=6;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends the data field of the PostList with tag 11, where getPostList, getFollwPosts and
     * getDynamicPostes send its posts field. The view must read obj as whatever type data has.
     */
    public void getFriendCircle(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.getFriendCircle(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PostList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Failure leaves arg1 untouched, so a handler that checks arg1 == 11 on
                        // every reply sees the caller's value here, not 11.
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PostList postList) {
                        msg.what=1001;
                        msg.obj=postList.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same unwrapping as getPostList: obj is postList.posts and the tag is 11 on success only, so
     * both methods share one reply shape.
     */
    public void getFollwPosts(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.getFollwPosts(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PostList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PostList postList) {
                        msg.what=1001;
                        msg.obj=postList.posts;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends the whole AskTopicList with tag 12 rather than a field of it, leaving the unwrapping
     * to the view.
     */
    public void getAskTopics(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.getAskTopics(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AskTopicList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(AskTopicList askTopicList) {
                        msg.what=1001;
                        msg.obj=askTopicList;
                        msg.arg1=12;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps ResponseBase<AskDetail> to its data field, so the view gets the AskDetail and loses
     * the wrapper's other fields, such as error_msg. getAnswerDetail replies in exactly the same
     * shape.
     */
    public void getAskDetail(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.getAskDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<AskDetail>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<AskDetail> askDetailResponseBase) {
                        msg.what=1001;
                        msg.obj=askDetailResponseBase.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends the whole AskAuthInfo with tag 13. getAskLists, delPost, delAsk, getRecommendTopic and
     * blockUser also use 13 on success, so a view that calls several of them needs obj's type to
     * separate the replies.
     */
    public void getAskInfo(Message msg, CommonParam params){
        final IView target=msg.getTarget();
        mModel.getAskInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AskAuthInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(AskAuthInfo askAuthInfo) {
                        msg.what=1001;
                        msg.arg1=13;
                        msg.obj=askAuthInfo;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * On success obj is the whole ResponseBase and arg1 is 5. On failure arg1 is not written,
     * unlike the love-topic calls, which tag both outcomes.
     */
    public void addCircleLove(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.addCircleLove(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.arg1=5;
                        msg.obj=responseBase;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends the whole AskLists with tag 13, the same tag getAskInfo uses with a different obj
     * type.
     */
    public void getAskLists(Message msg,CommonParam params){
        final IView target=msg.getTarget();
        mModel.getAskLists(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AskLists>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(AskLists askLists) {
                        msg.what=1001;
                        msg.obj=askLists;
                        msg.arg1=13;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Neither callback sets arg1, so the view sees the caller's arg1 on both outcomes. A caller
     * whose handler switches on arg1 should set it before calling.
     */
    public void addPostScan(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.addPostScan(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        // The whole ResponseBase is forwarded, so the handler can read its fields
                        // itself.
                        msg.obj=responseBase;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Besides the Message, shows a fixed text through view.showMessage on each outcome. The text
     * is shown before the view's handler runs.
     */
    public void delPost(Message msg,CommonParam param){
        final IView view=msg.getTarget();
        mModel.delPost(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        // showMessage runs before handleMessageToTarget, so the text appears
                        // first. On failure arg1 stays whatever the caller set, while success sets
                        // 13.
                        view.showMessage("删除失败");
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase;
                        // The success text is shown whatever the returned ResponseBase contains.
                        // Only reaching onSuccess decides which text appears.
                        view.showMessage("删除成功");
                        msg.arg1=13;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same flow as delPost, using mModel.delAsk: a fixed text on each outcome, tag 13 with the
     * whole response on success, and arg1 unchanged on failure.
     */
    public void delAsk(Message msg,CommonParam param){
        final IView view=msg.getTarget();
        mModel.delAsk(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        view.showMessage("删除失败");
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase;
                        view.showMessage("删除成功");
                        msg.arg1=13;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Another PostList source unwrapped to posts with tag 11. Its reply looks the same as those of
     * getPostList and getFollwPosts.
     */
    public void getDynamicPostes(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getDynamicPostes(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PostList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PostList postList) {
                        msg.what=1001;
                        msg.obj=postList.posts;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Overrides the ChannelCommonPresenter version, so a call made through a reference of that
     * type runs this code. Both outcomes carry tag 7.
     */
    @Override
    public void addLikeComment(Message msg, CommonParam params) {
        final IView target=msg.getTarget();
        mModel.addLikeComment(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.arg1=7;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        // ResponseBase is used raw here, so data has its erased type and the view
                        // must cast obj itself. If the server sends no data, obj is null even
                        // though what is 1001.
                        msg.obj=responseBase.data;
                        msg.arg1=7;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps TopicList to its topic field and tags it 12. getAskTopics shares tag 12 but sends a
     * whole AskTopicList.
     */
    public void getChooseTopic(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getChooseTopic(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<TopicList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(TopicList topicList) {
                        msg.what=1001;
                        msg.obj=topicList.topic;
                        msg.arg1=12;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Takes a CommonParam and unwraps ResponseBase<List<Plate>> to its data list with tag 11.
     * getAllPlate instead sends an empty CommonParam and unwraps a PlateList.
     */
    public void getAllPlateList(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getAllPlateList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<Plate>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<Plate>> listResponseBase) {
                        msg.what=1001;
                        msg.obj=listResponseBase.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends the whole PlateDetail with tag 11.
     */
    public void getPlateDetail(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getPlateDetail(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PlateDetail>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PlateDetail plateDetail) {
                        msg.what=1001;
                        msg.obj=plateDetail;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps the PosterContent from data. Tag 11 is written on both outcomes, so a failure
     * arrives as what 1002 with arg1 11.
     */
    public void getPostDetail(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getPostDetail(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<PosterContent>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<PosterContent> responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends the whole NewPostList and tags both outcomes 11. getPlatePost returns the same type
     * but tags only its success.
     */
    public void getNewPostList(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getNewPostList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<NewPostList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(NewPostList newPostList) {
                        msg.what=1001;
                        msg.obj=newPostList;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Overrides the ChannelCommonPresenter version. Tag 14 is set on both outcomes, the same tag
     * addAttention uses.
     */
    @Override
    public void activitySign(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.activitySign(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ActionSignResult>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.arg1=14;
                        // On failure obj is the throwable's message text, which is null when the
                        // throwable carries none. On success obj is an ActionSignResult, so the
                        // view has to check what before casting obj.
                        msg.obj=t.getMessage();
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ActionSignResult actionSignResult) {
                        msg.what=1001;
                        msg.obj=actionSignResult;
                        msg.arg1=14;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Uses mModel.deletePost, a different repository call from delPost. No text is shown and no
     * tag is set, and on success obj is the raw response's data.
     */
    public void deletePost(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.deletePost(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Forwards the whole ResponseBase and sets no arg1 on either outcome. A caller that needs to
     * recognise the reply should pre-set arg1.
     */
    public void deleteAddress(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.deleteAddress(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Overrides the ChannelCommonPresenter version. Unlike the other methods it takes multipart
     * parts, which are passed unchanged to mModel.uploadImage.
     */
    @Override
    public void upLoadImage(Message msg, List<MultipartBody.Part> partList) {
        final IView target=msg.getTarget();
        // Treats arg1 0 as unset. A caller passing 0 gets 11, a caller passing 14 keeps 14, and a
        // caller cannot ask for tag 0 itself. Because this runs before the request, the chosen tag
        // applies to failure as well.
        if (msg.arg1==0)
            msg.arg1=11;
        mModel.uploadImage(partList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UploadResult>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<UploadResult> uploadResultResponseBase) {
                        msg.what=1001;
                        // obj is the UploadResult from the response's data field, and arg1 is the
                        // tag fixed above.
                        msg.obj=uploadResultResponseBase.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * On success only what and arg1 (12) are written, so obj still holds whatever the caller put
     * there. The response itself is dropped.
     */
    public void addInvite(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.addInvite(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.arg1=12;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps InviteData to its list field with tag 11, so the view gets the list without the
     * wrapper.
     */
    public void getInviteData(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getInviteData(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<InviteData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(InviteData inviteData) {
                        msg.what=1001;
                        msg.obj=inviteData.list;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Forwards the raw response's data with no tag on either outcome, so arg1 is the caller's
     * value in both cases.
     */
    public void filterUser(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.filterUser(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends the whole AskFoucs with tag 11 on success.
     */
    public void getAskFocuses(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getAskFocuses(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AskFoucs>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(AskFoucs askFoucs) {
                        msg.what=1001;
                        msg.obj=askFoucs;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends the whole ActionData and sets no tag. getActions returns the same type tagged 11, so a
     * view using both can tell them apart only if the caller's arg1 for this call is not 11.
     */
    public void searchActivities(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.searchActivities(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ActionData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ActionData actionData) {
                        msg.what=1001;
                        msg.obj=actionData;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same request shape as searchActivities, but through mModel.getActions, and tags the success
     * 11.
     */
    public void getActions(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getActions(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ActionData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ActionData actionData) {
                        msg.what=1001;
                        msg.obj=actionData;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Overrides the ChannelCommonPresenter version. It unwraps ResponseBase<ActivityInfo> to its
     * data field with tag 11 on success only.
     */
    @Override
    public void getActivityDetail(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getActivityDetail(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<ActivityInfo>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<ActivityInfo> actionDataResponseBase) {
                        msg.what=1001;
                        msg.obj=actionDataResponseBase.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

	/**
	 * Sends the whole CityTopicList. Tag 11 is written on both outcomes, so a failure reports arg1
	 * 11 rather than the caller's value.
	 */
	public void getCityTopicList(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getCityTopicList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CityTopicList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(CityTopicList cityTopicList) {
                        msg.what=1001;
                        msg.obj=cityTopicList;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

   /**
    * Picks a default tag before the request: arg1 0 becomes 12, and any nonzero arg1 is kept. For
    * example, a caller passing 13 gets 13 back on success and on failure.
    */
   public void getRecommendPost(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        if (msg.arg1==0)
            msg.arg1=12;
        mModel.getRecommendPost(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PosterRecommend>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<PosterRecommend>> PosterRecommendResponseBase) {
                        msg.what=1001;
                        msg.obj=PosterRecommendResponseBase.data;
                        // arg2 is written only on success and carries the response's max_id, so on
                        // failure arg2 keeps the caller's value. If max_id is a boxed Integer, a
                        // null value throws NullPointerException while unboxing here, before the
                        // message is dispatched.
                        msg.arg2=PosterRecommendResponseBase.max_id;
                        msg.handleMessageToTarget();
                    }
                });
    }
	
	/**
	 * Unwraps ResponseBase<List<Topic>> to its data list and tags it 13.
	 */
	public void getRecommendTopic(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getRecommendTopic(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<Topic>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<Topic>> topicResponseBase) {
                        msg.what=1001;
                        msg.obj=topicResponseBase.data;
                        msg.arg1=13;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Takes no parameters from the caller and sends a fresh empty CommonParam on each call. On
     * success obj is the PlateList's plate field with tag 11.
     */
    public void getAllPlate(Message msg){
        final IView target=msg.getTarget();
        mModel.getAllPlate(new CommonParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PlateList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PlateList plateList) {
                        msg.what=1001;
                        msg.obj=plateList.plate;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

   /**
    * Sends only the topicfollow field of AttentionTopic, tagged 11.
    */
   public void getAttentionTopic(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getAttentionTopic(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AttentionTopic>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(AttentionTopic attentionTopic) {
                        msg.what=1001;
                        msg.arg1=11;
                        msg.obj=attentionTopic.topicfollow;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unlike the other list methods, this one forwards the whole ResponseBase<List<JoinUser>>, not
     * its data, and sets no tag. The view has to read data from obj itself.
     */
    public void getJoinList(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getJoinList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<JoinUser>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<JoinUser>> listResponseBase) {
                        msg.what=1001;
                        msg.obj=listResponseBase;
                        msg.handleMessageToTarget();
                    }
                });
   }



   /**
    * Unwraps NearPersonList to its nearpeople field with tag 11.
    */
   public void getNearPerson(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getNearPerson(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<NearPersonList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(NearPersonList nearPersonList) {
                        msg.what=1001;
                        msg.obj=nearPersonList.nearpeople;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
   }

    /**
     * Same response type, unwrapping and tag as getAskDetail, but through mModel.getAnswerDetail.
     * The view cannot tell the two replies apart by arg1 or by obj's type.
     */
    public void getAnswerDetail(Message msg,CommonParam par){
        final IView target=msg.getTarget();
        mModel.getAnswerDetail(par).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<AskDetail>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<AskDetail> askDetailResponseBase) {
                        msg.what=1001;
                        msg.obj=askDetailResponseBase.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }
	
	/**
	 * Like delPost and delAsk, shows a fixed text through target.showMessage before dispatching.
	 * It tags only the success reply 13 and puts the whole response in obj.
	 */
	public void blockUser(Message msg,CommonParam par){
        final IView target=msg.getTarget();
        mModel.blockUser(par).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        // The failure text is shown before the message goes out, and arg1 stays as
                        // the caller set it.
                        target.showMessage("屏蔽失败");
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase;
                        target.showMessage("屏蔽成功");
                        msg.arg1=13;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Overrides the ChannelCommonPresenter version and returns an UploadSig.
     */
    @Override
    public void getUploadSig(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        // Always overwrites arg1 with 16 before the request, unlike upLoadImage and
        // getRecommendPost, which only fill in a default when arg1 is 0. A caller passing 11 still
        // gets 16 on both outcomes.
        msg.arg1=16;
        mModel.getUploadSig(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<UploadSig>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;

                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(UploadSig uploadSig) {
                        msg.what=1001;
                        // obj is the whole UploadSig, so the view reads its fields directly.
                        msg.obj=uploadSig;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * On success only what changes: obj and arg1 both keep the caller's values, and the response
     * content is not passed on.
     */
    public void addAdvClick(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.addAdvClick(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Overrides the ChannelCommonPresenter version. Tag 14 is set on both outcomes, the same tag
     * activitySign uses.
     */
    @Override
    public void addAttention(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.addAttention(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        // Written on failure too, so a caller's earlier arg1 is replaced by 14
                        // either way.
                        msg.arg1=14;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.arg1=14;
                        msg.handleMessageToTarget();
                        // Runs only on success, and only after the view has handled the message,
                        // so the view is notified even if this line throws. The implicit String cast requires the
                        // f_uid entry of param to be a String or absent; any other type throws
                        // ClassCastException here.
                        UmengAnalytics.trackFollow(param.get("f_uid"));
                    }
                });
    }

    /**
     * Unwraps ResponseBase<List<PraiseUser>> to its data list and sets no tag, so arg1 is the
     * caller's on both outcomes.
     */
    public void getPraiseList(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.getPraiseList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PraiseUser>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<PraiseUser>> listResponseBase) {
                        msg.what=1001;
                        msg.obj=listResponseBase.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps the NewPostDetailInfo from data. Tag 11 is written on both outcomes, as in
     * getPostDetail.
     */
    public void getNewPostDetail(Message msg, CommonParam params){
        final IView target=msg.getTarget();
        mModel.getNewPostDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<NewPostDetailInfo>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<NewPostDetailInfo> responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps a list of NewPostDetail and tags it 12. getRecommendPost also uses 12 by default,
     * but its obj is a list of PosterRecommend.
     */
    public void getRecommendPostList(Message msg,CommonParam param){
        final IView view=msg.getTarget();
        mModel.getRecommendPostList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<NewPostDetail>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<NewPostDetail>> responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.arg1=12;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps a list of RichesUser with tag 11 on success only.
     */
    public void getRichUsers(Message msg,CommonParam param){
        final IView view=msg.getTarget();
        mModel.getRichUsers(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<RichesUser>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<RichesUser>> responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps a list of ExpertUser with tag 11 on success only, the same reply shape as
     * getRichUsers apart from the element type.
     */
    public void getActivesUsers(Message msg,CommonParam param){
        final IView view=msg.getTarget();
        mModel.getActivesUsers(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<ExpertUser>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<ExpertUser>> responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Like getAllPlate, builds an empty CommonParam itself, so the caller cannot pass filters. It
     * sends the whole GroupContent and sets no tag.
     */
    public void getCircleData(Message msg){
        final IView view=msg.getTarget();
        mModel.getCircleData(new CommonParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<GroupContent>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(GroupContent groupContent) {
                        msg.what=1001;
                        msg.obj=groupContent;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Returns the same NewPostList type as getNewPostList but tags only the success 11. A failure
     * here therefore carries the caller's arg1.
     */
    public void getPlatePost(Message msg,CommonParam param){
        final IView view=msg.getTarget();
        mModel.getPlatePost(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<NewPostList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(NewPostList newPostList) {
                        msg.what=1001;
                        msg.obj=newPostList;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps a list of GroupScoreUser and sets no tag on either outcome.
     */
    public void getPosterAwardList(Message msg,CommonParam param){
        final IView view=msg.getTarget();
        mModel.getPosterAwardList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<GroupScoreUser>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<GroupScoreUser>> responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps a list of PostDetail with tag 11 on success only.
     */
    public void getHotPostList(Message msg,CommonParam param){
        final IView view=msg.getTarget();
        mModel.getHotPostList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PostDetail>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<PostDetail>> responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.arg1=11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 圈子帖子打赏. On success obj is the response's data field and arg1 is left as the caller set
     * it.
     */
    public void circleAwardPoster(Message msg,CommonParam param){
        final IView target=msg.getTarget();
        mModel.circleAwardPoster(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    // Failure writes only what, so obj and arg1 both reach the view with the
                    // values the caller set.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what=1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what=1001;
                        msg.obj=responseBase.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

}
