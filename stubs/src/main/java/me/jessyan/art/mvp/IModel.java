// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.mvp;

/** A repository; the framework creates it through IRepositoryManager.createRepository. */
public interface IModel {
    void onDestroy();
}
