// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.mvp;

/** Hands out the Retrofit services built on the configured base URL, and the repositories. */
public interface IRepositoryManager {
    <T> T createRetrofitService(Class<T> service);

    /** Creates (once) the repository class through its constructor taking an IRepositoryManager. */
    <T extends IModel> T createRepository(Class<T> repository);
}
