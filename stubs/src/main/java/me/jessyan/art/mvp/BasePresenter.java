// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.mvp;

/** A presenter over one repository (mModel); onDestroy releases the repository. */
public class BasePresenter<M extends IModel> implements IPresenter {
    protected M mModel;

    public BasePresenter(M model) {
        this.mModel = model;
        onStart();
    }

    public BasePresenter() {
        onStart();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
    }
}
