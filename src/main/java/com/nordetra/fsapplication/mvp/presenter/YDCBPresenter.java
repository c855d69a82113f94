/*
 * Sends view requests through a shared CommonRepository and reports each outcome back through the
 * Message the caller passes in. Every public method follows one path: it takes the target view
 * from the Message, calls the matching repository method, runs the request on the IO scheduler,
 * and delivers the callbacks on the Android main thread under the view's AutoDispose binding. A
 * ResponseSubscriber built with the shared RxErrorHandler receives the result. Success sets what
 * to 1001 and usually puts a payload in obj; failure sets what to 1002; either way the Message is
 * handed back to its target. Methods differ only in the repository call, the response type, what
 * lands in obj, and whether the error path calls super.onError.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ResponseSubscriber;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.entity.SelectorEntity;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.upload.UploadConfig;
import com.nordetra.fsapplication.mvp.modle.ydcb.AlbumDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.Annotation;
import com.nordetra.fsapplication.mvp.modle.ydcb.BallotItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.CloumnData;
import com.nordetra.fsapplication.mvp.modle.ydcb.EditAlbumn;
import com.nordetra.fsapplication.mvp.modle.ydcb.EditArticle;
import com.nordetra.fsapplication.mvp.modle.ydcb.EditVideo;
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript;
import com.nordetra.fsapplication.mvp.modle.ydcb.SpecailDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCate;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCateItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.UploadSignEntity;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoInfo;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoUploadData;
import com.nordetra.fsapplication.mvp.modle.ydcb.WaterMarkList;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each method returns as soon as the subscription is set up, and the result arrives later inside
 * the Message, so callers read the outcome in the view's message handling, keyed on what. Every
 * callback writes into the Message it was given. If one Message instance is passed to two calls at
 * once, the later callback overwrites what and obj set by the earlier one.
 */
public class YDCBPresenter extends BasePresenter<CommonRepository> {

    /**
     * Taken from the app component and given to every ResponseSubscriber below, so any throwable
     * passed to super.onError goes through this one handler.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Builds the repository through the app's repository manager and hands it to BasePresenter,
     * where it becomes mModel for every call below. The error handler comes from the same
     * component, so the component must be fully set up before a presenter is constructed.
     */
    public YDCBPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Unlike the other request methods, this one takes a raw HashMap and passes it unchanged to
     * the repository. On success obj holds the server's error_msg text rather than data, so a view
     * reading obj after 1001 gets a string, not a record.
     */
    public void addNote(Message msg, HashMap condition) {
        // The view is needed twice. bindAutoDispose ties the subscription to its lifecycle, and
        // handleMessageToTarget later delivers the Message back to it.
        final IView iView = msg.getTarget();
        // subscribeOn puts the request on the IO pool and observeOn moves onSuccess and onError to
        // the main thread, so the view's handler may update UI. Without observeOn, delivery would
        // happen on a background thread.
        mModel.addNote(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                // Hands the throwable to the ResponseSubscriber base, which was built with
                // mErrorHandler, before reporting. The failure Message carries what 1002 and keeps
                // whatever obj the caller had set.
                super.onError(t);
                // 1001 and 1002 are the only result codes written anywhere in this class, so a
                // view handles every reply here with these two cases.
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                // For example, a success whose error_msg is "ok" reaches the view as what 1001
                // with obj "ok".
                msg.obj = base.error_msg;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Same reporting as addNote but with a CommonEditorParam request. obj on success is again
     * error_msg, so no created record is passed back.
     */
    public void addVideoInfo(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.addVideoInfo(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.error_msg;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Deletes through the repository. A success reports only the error_msg text in obj, the same
     * as the two add methods above.
     */
    public void delNote(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.delNote(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.error_msg;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Mirrors delNote for video info. The view receives the error_msg string on 1001 and nothing
     * new in obj on 1002.
     */
    public void delVideoInfo(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.delVideoInfo(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.error_msg;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Uses the raw ResponseBase type, so base.data reaches obj as an untyped Object, and the view
     * must cast it to whatever the server returned.
     */
    public void deleteContent(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.deleteContent(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Raw ResponseBase again. obj gets data untyped, and the view casts it itself.
     */
    public void downlineContent(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.downlineContent(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Typed response: on 1001 obj is the EditArticle from data. It is passed through with no null
     * check, so the view must handle a missing value.
     */
    public void editArticle(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.editArticle(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<EditArticle>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<EditArticle> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj carries the EditAlbumn from data. Errors go to mErrorHandler first, then to
     * the view as 1002.
     */
    public void editAtlas(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.editAtlas(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<EditAlbumn>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<EditAlbumn> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj carries the EditVideo from data, with the same threading and lifecycle
     * binding as every other call here.
     */
    public void editVideo(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.editVideo(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<EditVideo>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<EditVideo> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Loads a list of strings into obj. Its onError does not call super.onError, so from here the
     * throwable never reaches mErrorHandler, and the view learns of the failure only through what
     * 1002.
     */
    public void getAddon(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getAddon(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<String>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<String>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj carries the AlbumDetail from data. A view that reused the Message from an
     * earlier call still sees that call's obj if this one fails.
     */
    public void getAlbumDetail(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getAlbumDetail(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<AlbumDetail>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<AlbumDetail> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Delivers a List of VideoInfo, the same payload type as getAllVideoList. The two differ only
     * in the repository method they call.
     */
    public void getAlbumVideoList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getAlbumVideoList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<VideoInfo>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<VideoInfo>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Same List of VideoInfo payload as getAlbumVideoList, from a different repository method.
     */
    public void getAllVideoList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getAllVideoList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<VideoInfo>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<VideoInfo>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is the List of Annotation from data. Errors pass through super.onError before
     * the 1002 delivery.
     */
    public void getAnnotations(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getAnnotations(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<Annotation>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<Annotation>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Payload is a List of BallotItem, the same type used by getAudioList, getEventList,
     * getQuestionnaireList and getVoteList. None of those five calls super.onError on failure.
     */
    public void getAnswerList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getAnswerList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<BallotItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<BallotItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Typed as a List of BallotItem like getAnswerList. Failure reports only what 1002, without
     * calling super.onError.
     */
    public void getAudioList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getAudioList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<BallotItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<BallotItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is a List of CloumnData. As in getAddon, the error path skips super.onError
     * and sets only what.
     */
    public void getCloumnData(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getCloumnData(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<CloumnData>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<CloumnData>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Delivers a List of BallotItem. The error path sets only what 1002 and does not call
     * super.onError.
     */
    public void getEventList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getEventList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<BallotItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<BallotItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is the List of Manuscript taken from data.
     */
    public void getManuscriptDatas(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getManuscriptDatas(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<Manuscript>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<Manuscript>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Unlike getManuscriptDatas, obj here is the whole ResponseBase rather than its data. A view
     * that casts obj straight to a List, as it would for getManuscriptDatas, fails with
     * ClassCastException. It must cast to ResponseBase and read data itself, which also gives it
     * the other response fields.
     */
    public void getManuscriptDatas1(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getManuscriptDatas1(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<Manuscript>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<Manuscript>> response) {
                msg.what = 1001;
                msg.obj = response;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is the List of Manuscript from data, the same shape getManuscriptDatas
     * delivers.
     */
    public void getMyAllContent(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getMyAllContent(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<Manuscript>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<Manuscript>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });

    }

    /**
     * Same List of Manuscript payload as getMyAllContent, but from the repository's getMyContent
     * call.
     */
    public void getMyContent(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getMyContent(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<Manuscript>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<Manuscript>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Delivers a List of BallotItem. Failure sets only what 1002, with no super.onError call.
     */
    public void getQuestionnaireList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getQuestionnaireList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<BallotItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<BallotItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is the SpecailDetail from data.
     */
    public void getSpecialDetail(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getSpecialDetail(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<SpecailDetail>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<SpecailDetail> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is a List of SubCate.
     */
    public void getSubCates(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getSubCates(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<SubCate>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<SubCate>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Delivers a List of SubCateItem, the same type as getSubcateList, which calls a different
     * repository method.
     */
    public void getSubChildList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getSubChildList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<SubCateItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<SubCateItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Same List of SubCateItem payload as getSubChildList. Only the repository endpoint differs.
     */
    public void getSubcateList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getSubcateList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<SubCateItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<SubCateItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * The repository emits UploadConfig directly rather than wrapped in ResponseBase, so obj is
     * the whole object and no data field is unwrapped.
     */
    public void getUploadConfig(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getUploadConfig(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<UploadConfig>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(UploadConfig base) {
                msg.what = 1001;
                msg.obj = base;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Delivers a VideoDetail, the same type getVideoDetail returns, from the repository's
     * getVideoAlbum call.
     */
    public void getVideoAlbum(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getVideoAlbum(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<VideoDetail>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<VideoDetail> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Overload that forwards a string and an int flag to the repository. Unlike the
     * single-argument overload at the end of the class, it is not synchronized and leaves arg1 as
     * the caller set it.
     */
    public void getVideoCollection(Message msg, String definition, int isTencent) {
        final IView iView = msg.getTarget();
        mModel.getVideoCollection(definition, isTencent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<RecommendItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<RecommendItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * synchronized guards only the setup. The method returns once subscribe is called, and both
     * callbacks run later on the main thread outside the lock, so overlapping requests are not
     * serialized.
     */
    public synchronized void getVideoDefinition(Message msg, String isTencent) {
        final IView iView = msg.getTarget();
        // Written before the request starts, so both the 1001 and the 1002 delivery carry 41 in
        // arg1 alongside what.
        msg.arg1 = 41;
        mModel.getVideoDefinition(isTencent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<SelectorEntity>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<SelectorEntity>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is the VideoDetail from data. Errors go through super.onError first.
     */
    public void getVideoDetail(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getVideoDetail(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<VideoDetail>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<VideoDetail> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });

    }

    /**
     * On success obj is a List of VideoItem from data.
     */
    public void getVideoList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getVideoList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<VideoItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<VideoItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Like getUploadConfig, the repository emits an unwrapped UploadSignEntity, so obj is the
     * entity itself.
     */
    public void getVideoSignature(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getVideoSignature(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<UploadSignEntity>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(UploadSignEntity base) {
                msg.what = 1001;
                msg.obj = base;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is the VideoUploadData from data.
     */
    public void getVideoUploadData(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getVideoUploadData(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<VideoUploadData>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<VideoUploadData> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Delivers a List of BallotItem. Failure sets only what 1002, without super.onError.
     */
    public void getVoteList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getVoteList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<BallotItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<BallotItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is the WaterMarkList from data. The error path skips super.onError, so only
     * the view is told of the failure.
     */
    public void getWaterList(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.getWaterList(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<WaterMarkList>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<WaterMarkList> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Raw ResponseBase: data reaches obj untyped.
     */
    public void publishContent(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.publishContent(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Raw ResponseBase. On success obj is untyped data for the view to cast.
     */
    public void quoteContent(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.quoteContent(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Success leaves obj unset, so the view gets what 1001 plus whatever obj the caller had
     * already put on the Message.
     */
    public void quoteSub(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.quoteSub(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * On success obj is base.msg, a different field from the error_msg used by addNote and
     * delNote, so views must read the field that matches the call.
     */
    public void saveArticle(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.saveArticle(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.msg;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Reports base.msg in obj on success, like saveArticle.
     */
    public void saveAtlas(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.saveAtlas(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.msg;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Reports base.msg in obj on success, the same as the other save methods.
     */
    public void saveVideo(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.saveVideo(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.msg;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Reports base.msg in obj on success. Errors pass through super.onError before 1002.
     */
    public void saveVideoAlbum(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.saveVideoAlbum(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.msg;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Takes multipart parts the caller has already built and calls the repository's uploadImage.
     * Although the input is a list, obj on success is a single UploadResult.
     */
    public void upLoadImage(Message msg, List<MultipartBody.Part> condition) {
        final IView iView = msg.getTarget();
        mModel.uploadImage(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<UploadResult>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<UploadResult> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Same multipart input as upLoadImage, but obj on success is a List of UploadResult, so the
     * view must not cast it to a single result.
     */
    public void uploadImages(Message msg, List<MultipartBody.Part> condition) {
        final IView iView = msg.getTarget();
        mModel.uploadImages(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<UploadResult>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<UploadResult>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Raw ResponseBase. On success obj is untyped data.
     */
    public void uploadTencentVideo(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.uploadTencentVideo(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Success leaves obj unset, like quoteSub, so the view must not expect a payload after 1001.
     */
    public void uploadTencentVodVideo(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.uploadTencentVodVideo(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Raw ResponseBase. On success the untyped data goes into obj.
     */
    public void verifyContent(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.verifyContent(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Raw ResponseBase. On success the untyped data goes into obj, with the same flow as
     * verifyContent.
     */
    public void verifyDraft(Message msg, CommonEditorParam condition) {
        final IView iView = msg.getTarget();
        mModel.verifyDraft(condition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Single-argument overload. It is synchronized like getVideoDefinition, and again the lock
     * covers only the setup, not the callbacks.
     */
    public synchronized void getVideoCollection(Message msg, String definition) {
        final IView iView = msg.getTarget();
        // Set before subscribing, so both outcomes reach the view with 31 in arg1. The
        // two-argument overload sets no value here.
        msg.arg1 = 31;
        mModel.getVideoCollection(definition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose()).subscribe(new ResponseSubscriber<ResponseBase<List<RecommendItem>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<List<RecommendItem>> base) {
                msg.what = 1001;
                msg.obj = base.data;
                msg.handleMessageToTarget();
            }
        });
    }

}
