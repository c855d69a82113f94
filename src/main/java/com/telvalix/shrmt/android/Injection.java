/*
 * Builds the demo RepositoryModel by passing HttpDataSourceImpl.getInstance() and
 * LocalDataSourceImpl.getInstance() into RepositoryModel.getInstance.
 */
package com.telvalix.shrmt.android;

import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.data.HttpDataSourceImpl;
import com.telvalix.shrmt.android.net.data.LocalDataSourceImpl;

public class Injection {

    public static RepositoryModel provideDemoRepository() {
        return RepositoryModel.getInstance(HttpDataSourceImpl.getInstance(),
                LocalDataSourceImpl.getInstance());
    }
}
