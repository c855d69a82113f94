/*
 * Shows one user's articles in a paged list and opens a matching screen when an article is tapped.
 * initVariables reads the uid from the arguments, and initData wires the adapter to the
 * RecyclerView and requests page 1. Each load-more request increments the page and asks the
 * presenter again. Results return through handleMessage, which uses the shared page counter to
 * decide whether to replace the list or append to it.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.personal.Article;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.WebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.DemandDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ImagePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.LiveDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.SpecialActivity_new;
import com.nordetra.fsapplication.mvp.ui.activity.index.VideoPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ZhiboActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ArticleAdapter2;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class MyArticleFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ArticleAdapter2 articleAdapter;
    private String userId;
    /**
     * One-based page index sent with each request; handleMessage reads it to choose between
     * replacing and appending, so it must still match the request whose result is being handled.
     */
    private int page = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_category_list, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        articleAdapter = new ArticleAdapter2();
        // Shown by the adapter whenever it holds no articles, including after an empty first page.
        articleAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_cant_view, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Registering against mRecyclerView lets the adapter call onLoadMoreRequested when the
        // list end is reached.
        articleAdapter.setOnLoadMoreListener(this, mRecyclerView);
        articleAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(articleAdapter);

        // The presenter is created here only if it is still null; loadArticles below calls it, so
        // it must exist by then.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        loadArticles();
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        super.initVariables(bundle);
        // The arguments must carry uid, because userId is sent unchanged with every page request.
        userId = bundle.getString("uid");
    }

    private void loadArticles() {
        // Sends the current page, a page size of 10 and the user id; the presenter is handed this
        // fragment as the message target, and results come back through handleMessage.
        CommonParam param = new CommonParam();
        param.put("page", page + "");
        param.put("pcount", "10");
        param.put("uid", userId);
        mPresenter.getMyArticles(Message.obtain(this), param);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Article item = articleAdapter.getItem(position);
        // The type code picks the screen. Types 1 and 118 share the news page and 6 and 116 share
        // the live screen; 117 opens the news page with the extra flag false, and any other type
        // does nothing.
        switch (item.getType()) {
            case 0:
                WebActivity.start(getActivity(), item.getUrl(), item.getTitle());
                break;
            case 1:
            case 118:
                NewsPageActivity.start(getActivity(), item.getId(), item.getShare_url(), item.getTitle());
                break;
            case 2:
                ImagePageActivity.start(getActivity(), item.getId());
                break;
            case 3:
                // Reads the url field directly, whereas type 0 goes through getUrl.
                WebActivity.start(getActivity(), item.url, item.getTitle());
                break;
            case 4:
                VideoPageActivity.startById(getActivity(), item.getId());
                break;
            case 5:
                SpecialActivity_new.startWithCid(getActivity(), item.getId(), item.getTitle());
                break;
            case 6:
            case 116:
                ZhiboActivity.launch(getActivity(), item.getId());
                break;
            case 11:
                // These two screens take the id as a string, so it is converted here.
                LiveDetailActivity.start(getActivity(), item.getId() + "", 1);
                break;
            case 13:
                DemandDetailActivity.startDemandDetail(getActivity(), item.getId() + "", item.getAlbum_id());
                break;
            case 117:
                NewsPageActivity.startWithFlag(getActivity(), item.getId(), item.getShare_url(), item.getTitle(), false);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only results with what 1001 are handled; any other message is ignored.
        if (msg.what == 1001) {
            List<Article> list = (List<Article>) msg.obj;
            // On page 1 the list replaces the data and the loading state is left. On later pages a
            // non-empty list is appended; for example, after two load-more requests page is 3 and
            // the new articles go to the end.
            if (page == 1) {
                stateMain();
                articleAdapter.setNewData(list);
            } else {
                if (list != null && !list.isEmpty()) {
                    articleAdapter.addData(list);
                }
            }
            // A null or empty result ends load-more so the adapter stops asking; a non-empty one
            // lets it request the next page.
            if (list != null && list.size() > 0) {
                articleAdapter.loadMoreComplete();
            } else {
                articleAdapter.loadMoreEnd();
            }
        }
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so its result is handled as a later page and appended.
        page++;
        loadArticles();
    }
}
