/*
 * Loads a list of columns through the presenter when the fragment's data is initialised, and shows
 * them as an expandable tree inside the bound container view. handleMessage receives the loaded
 * list and wraps each column in a tree node with a ColumnTreeHolder. It recurses into
 * subcategories through buildTree and attaches the nodes to a shared root before building the tree
 * view. The load-more, click, message and setData callbacks have empty bodies.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.ydcb.CloumnData;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ColumnTreeHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class ColumnFragment extends SimpleFragment<YDCBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, TreeNode.TreeNodeClickListener {

    @BindView(R.id.view_main)
    ViewGroup containerView;

    AndroidTreeView treeView;
    /**
     * A single root is kept for the fragment's lifetime, and each handled list adds its top-level
     * nodes to it.
     */
    final TreeNode rootNode = TreeNode.root();

    // When set, an "all columns" entry is prepended to the loaded list
    private boolean showAllItem;

    // Recursively adds each column and its subcategories below the given node
    private void buildTree(List<CloumnData> list, TreeNode rootNode) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TreeNode childNode = new TreeNode(list.get(i));
                childNode.setViewHolder(new ColumnTreeHolder(getActivity()));
                rootNode.addChild(childNode);

                if (list.get(i).subcate != null && list.get(i).subcate.size() > 0) {
                    buildTree(list.get(i).subcate, childNode);
                }
            }
        }
    }

    /**
     * Sends a freshly created parameter object. The resulting list comes back asynchronously
     * through handleMessage.
     */
    private void getData() {
        CommonEditorParam params = new CommonEditorParam();
        mPresenter.getCloumnData(Message.obtain(this, 1), params);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void handleMessage(Message message) {
        // The loading indicator is hidden before the switch, so it is cleared whatever the message
        // code is.
        hideLoading();
        switch (message.what) {
            case 1001:
                List<CloumnData> list = (List<CloumnData>) message.obj;
                if (showAllItem) {
                    // The prepended entry uses catid 0 and an empty subcategory list, so it
                    // becomes a leaf at index 0.
                    CloumnData cloumnData = new CloumnData();
                    cloumnData.catid = 0;
                    cloumnData.name = "全部栏目";
                    cloumnData.subcate = new ArrayList<>();
                    list.add(0,cloumnData);
                }
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        TreeNode childNode = new TreeNode(list.get(i));
                        childNode.setViewHolder(new ColumnTreeHolder(getActivity()));
                        // Here a node's subtree is built before the node joins the root, while
                        // buildTree adds it first; both orders give the same tree.
                        if (list.get(i).subcate != null && list.get(i).subcate.size() > 0) {
                            buildTree(list.get(i).subcate, childNode);
                        }
                        rootNode.addChild(childNode);
                    }
                    // The tree view is only built when the root holds exactly as many children as
                    // this list. For example, 3 columns on an empty root give 3 children and the
                    // view is built, while nodes left over from an earlier list make the counts
                    // differ and no view is added.
                    if (rootNode.getChildren().size() == list.size()) {
                        treeView = new AndroidTreeView(getActivity(), rootNode);
                        treeView.setDefaultAnimation(false);
                        treeView.setUse2dScroll(true);
                        // Node clicks go to onClick, which has an empty body.
                        treeView.setDefaultNodeClickListener(this);
                        treeView.setDefaultViewHolder(ColumnTreeHolder.class);
                        treeView.setSelectionModeEnabled(true);
                        // The tree is only visible once its view has been added to the bound
                        // container.
                        containerView.addView(treeView.getView());
                    }
                }
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onClick(TreeNode treeNode, Object o) {

    }
}
