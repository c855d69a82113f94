// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
