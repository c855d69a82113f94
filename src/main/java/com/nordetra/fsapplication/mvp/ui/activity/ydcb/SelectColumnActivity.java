package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.mvp.modle.ydcb.CloumnData;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ColumnTreeHolder;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * Lets the user pick one column from a tree and returns its name and catid to the caller through
 * the result Intent.
 */
public class SelectColumnActivity  extends BaseActivity<YDCBPresenter> implements com.unnamed.b.atv.b.a.b {
    @BindView(R.id.container)
    ViewGroup containerView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private boolean showAll;

    com.unnamed.b.atv.view.a treeView;
    final com.unnamed.b.atv.b.a rootNode = com.unnamed.b.atv.b.a.l();//为目录树绑定根节点

    private int modelId = 0;
    /**
     * Attaches each entry of list under parentNode and recurses into subcate only when it is
     * non-empty. A null or empty list adds nothing.
     */
    private void addNodes(List<CloumnData> list, com.unnamed.b.atv.b.a parentNode){
        if(list!=null&&list.size()>0){
            for (int i=0;i<list.size();i++){
                com.unnamed.b.atv.b.a node = new com.unnamed.b.atv.b.a(list.get(i));
                node.p(new ColumnTreeHolder(this));
                parentNode.a(node);
                if(list.get(i).subcate!=null&&list.get(i).subcate.size()>0){
                    addNodes(list.get(i).subcate,node);
                }
            }
        }
    }

    @Override
    public void W(com.unnamed.b.atv.b.a node, Object value) {}

    /**
     * The result comes back as the "title" and "id" extras set in onClickRight. "showAll" is not
     * set here, so starting from this method never adds the "全部栏目" entry.
     */
    public static void start(Activity activity,int modelId,int requestCode) {
        Intent _it = new Intent(activity, SelectColumnActivity.class);
        _it.putExtra("MODELID", modelId);
        activity.startActivityForResult(_it, requestCode);
    }

    private void getData(){
        CommonEditorParam param = new CommonEditorParam();
        // A modelId of 0 or below sends the request with no "modelid" filter.
        if (modelId > 0)
            param.put("modelid", modelId);
        // The reply arrives in handleMessage.
        mPresenter.getCloumnData(Message.obtain(this,1),param);
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Loading is hidden for every message, before the switch, so an unhandled code still
        // clears the spinner.
        hideLoading();
        switch (msg.what){
            case 1001:
                List<CloumnData> columnList = (List<CloumnData>) msg.obj;
                if(columnList!=null&&columnList.size()>0){
                    emptyView.setVisibility(View.GONE);
                    // The placeholder with catid 0 is inserted at index 0 of the received list
                    // itself, so it becomes the first top-level node.
                    if(showAll) {
                        CloumnData data = new CloumnData();
                        data.catid = 0;
                        data.name = "全部栏目";
                        data.subcate = new ArrayList<>();
                        columnList.add(0, data);
                    }
                    if(columnList!=null&&columnList.size()>0){
                        for(int i=0;i<columnList.size();i++){
                            com.unnamed.b.atv.b.a parentNode = new com.unnamed.b.atv.b.a(columnList.get(i));
                            parentNode.p(new ColumnTreeHolder(this));
                            if(columnList.get(i).subcate!=null&&columnList.get(i).subcate.size()>0){
                                addNodes(columnList.get(i).subcate,parentNode);
                            }
                            rootNode.a(parentNode);
                        }
                        //所有节点添加完毕后 渲染视图
                        if(rootNode.c().size()==columnList.size()) {
                            //生成视图
                            treeView = new com.unnamed.b.atv.view.a(this,rootNode);
                            treeView.r(false);
                            treeView.v(true);
                            treeView.s(this);
                            treeView.t(ColumnTreeHolder.class);
                            treeView.u(true);
                            containerView.addView(treeView.l());
                        }
                    }
                }else{
                    // Nothing is built for a null or empty list. treeView stays null, so the
                    // confirm action only shows the prompt toast.
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras fall back to defaults when absent. showAll becomes false, and modelId
        // becomes 0, meaning no filter.
        showAll = getIntent().getBooleanExtra("showAll", false);
        modelId = getIntent().getIntExtra("MODELID", 0);
        titleBar.addAction(new TitleBar.TitleBarAction2("确定"){
            @Override
            public void performAction(View view) {
                onClickRight();
            }
        });
        showLoading();
        getData();
    }

    public void onClickRight() {
        if(treeView == null){
            shortToast("请选择您所需要的栏目");
        }else{
            // Only the first entry is used, even when several nodes are selected.
            List<com.unnamed.b.atv.b.a> selectNodes = treeView.j();
            if(selectNodes==null||selectNodes.isEmpty()){
                shortToast("请选择您所需要的栏目");
            }else{
                // Every node created in this class is built from a CloumnData, including the
                // placeholder, so this cast holds for nodes of this tree.
                CloumnData data = (CloumnData)selectNodes.get(0).h();
                Intent intent = new Intent();
                intent.putExtra("title", data.name);
                // An id of 0 means the "全部栏目" placeholder was chosen.
                intent.putExtra("id", data.catid);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_column;
    }



    @Override
    public void showMessage(String message) {

    }

}
