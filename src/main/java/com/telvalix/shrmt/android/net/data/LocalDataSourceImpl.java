/*
 * Implements LocalDataSource as a lazily created singleton that stores the access token and user
 * entity through CacheUtils. Account, password and user name are kept as no-ops that return null.
 */
package com.telvalix.shrmt.android.net.data;

import com.telvalix.common.entity.UserEntity;
import com.telvalix.common.utils.CacheUtils;

public class LocalDataSourceImpl implements LocalDataSource {
    /**
     * volatile is needed for the double-checked locking, so that another thread cannot see a
     * reference to a partly constructed instance.
     */
    private static volatile LocalDataSourceImpl INSTANCE = null;

    public static LocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalDataSourceImpl.class) {
                // Checks again under the lock, so two threads that both passed the first check
                // still create only one instance.
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        // The next getInstance builds a new object. No data is cleared here, because the instance
        // holds no state of its own.
        INSTANCE = null;
    }

    private LocalDataSourceImpl() {
    }

    @Override
    public void saveAccessToken(String accessToken) {
        CacheUtils.putAccessToken(accessToken);
    }

    @Override
    public void saveUserEntity(UserEntity userEntity) {
        CacheUtils.putUser(userEntity);
    }

    @Override
    public UserEntity getUserEntity() {
        return CacheUtils.getUser();
    }

    @Override
    public String getAccessToken() {
        return CacheUtils.getAccessToken();
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getUserAccount() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public void savePassword(String password) {
    }

    @Override
    public void saveUserAccount(String account) {
    }

    @Override
    public void saveUserName(String userName) {
    }
}
