/*
 * Persists app state in three private SharedPreferences files: "user" holds the logged-in user and
 * a member blacklist, "subscribe" holds channel subscription and channel-ID maps, and "switch"
 * holds the push toggle. Objects are stored by Java-serializing them, Base64-encoding the bytes
 * and saving the text under a fixed key through writeObject. They are read back by reversing that
 * in readObject, and each getter casts the result to its expected type. Login state and the token
 * are both derived from the stored user entry, so saving a null user clears them.
 */
package com.nordetra.fsapplication.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.nordetra.fsapplication.base.BaseApplication;
import com.nordetra.fsapplication.bean.MemberBlackBean;
import com.nordetra.fsapplication.bean.UserBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences 工具类
 */
public class SharedPreferencesUtil {


    private static SharedPreferences getSwitchConfig(){
        // Mode 0 is Context.MODE_PRIVATE, so the file is visible only to this app; each getter
        // opens the file by name, so the three files never share keys.
        return BaseApplication.getAppContext().getSharedPreferences("switch", 0);
    }

    public static SharedPreferences getUserConfig(){
        return BaseApplication.getAppContext().getSharedPreferences("user", 0);
    }


    private static SharedPreferences getSubscribeConfig(){
        return BaseApplication.getAppContext().getSharedPreferences("subscribe", 0);
    }

    /**
     * 存储已经订阅了那些频道的信息
     * @param subScribeMap
     */
    public static void saveSubscribeChooseInfo(LinkedHashMap<String ,Boolean> subScribeMap) {
        SharedPreferences.Editor editor = getSubscribeConfig().edit();
        writeObject(editor,subScribeMap,"subscribe_choose");
    }


    public static LinkedHashMap<String ,Boolean> getSubscribeChooseMap(){
        SharedPreferences sharedPreferences = getSubscribeConfig();
        String channelHasMap = sharedPreferences.getString("subscribe_choose", "");
        Object readObject = readObject(channelHasMap);
        if (readObject != null) {
            // Unchecked cast: whatever was serialized under "subscribe_choose" is trusted to be
            // this map type.
            return (LinkedHashMap<String, Boolean>) readObject;
        }
        // Returns null, not an empty map, when nothing was saved or the stored text fails to
        // deserialize.
        return null;
    }


    /**
     * 缓存全部的频道名称
     * @param nameIdMap
     */
    public static void saveChannelNameIdMap(Map<String,Integer> nameIdMap){
        SharedPreferences sharedPreferences = getSubscribeConfig();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        writeObject(editor,nameIdMap,"subscribe_channel_id");

    }

    /**
     * 获取缓存的作为频道名称
     * @return
     */
    public static Map<String,Integer> getChannelNameIdMap(){
        Object stored = readObject(getSubscribeConfig().getString("subscribe_channel_id", ""));
        if (stored != null) {
            return (Map<String,Integer>)stored;
        }
        return null;
    }

    /**
     * 保存登陆用户信息
     * @param dataBean
     */
    public static void saveUserInfo(UserBean.DataBean dataBean) {
        SharedPreferences.Editor editor = getUserConfig().edit();
        // Passing null removes "user_info", which makes isLogin false and getToken return "".
        writeObject(editor, dataBean, "user_info");
    }


    /**
     * 获取登陆用户信息
     * @return
     */
    public static UserBean.DataBean getUserInfo() {
        SharedPreferences sharedPreferences = getUserConfig();
        Object stored = readObject(sharedPreferences.
                getString("user_info", ""));
        if (stored != null) {
            return (UserBean.DataBean) stored;
        }
        return null;
    }

    /**
     * 缓存 讨论组中成员黑名单列表
     * @param memberBlackBeen
     */
    public static void saveMemberBlackList(List<MemberBlackBean.DataBean> memberBlackBeen) {
        SharedPreferences.Editor editor = getUserConfig().edit();
        writeObject(editor, memberBlackBeen, "user_member_black");
    }


    /**
     * 获得讨论组中成员黑名单列表
     * @return
     */
    public static List<MemberBlackBean.DataBean> getMemberBlackList() {
        SharedPreferences sharedPreferences = getUserConfig();
        Object stored = readObject(sharedPreferences.
                getString("user_member_black", ""));
        // Always returns a fresh, mutable list, empty when nothing is stored, so callers never get
        // null and can change it without touching the stored copy.
        List<MemberBlackBean.DataBean> dataBeanList = new ArrayList<MemberBlackBean.DataBean>();
        if (stored != null) {
            dataBeanList.addAll((List<MemberBlackBean.DataBean>) stored);
        }
        return dataBeanList;
    }

    /**
     * 判断是否已经登陆
     *
     * @return
     */
    public static boolean isLogin() {
        UserBean.DataBean userInfo = getUserInfo();
        // Login is judged only by a user entry that deserializes; no token or expiry is checked.
        return userInfo != null;
    }

    /**
     * 用户登陆的token
     * @return
     */
    public static String getToken() {
        UserBean.DataBean userInfo = getUserInfo();
        if (userInfo != null) {
            String token = userInfo.getToken();
            return token;
        }
        // Returns "" when no user is stored; if a stored user has a null token, that null is
        // returned as is.
        return "";
    }


    /*---------------------------------开关设置---------------------------------*/
    /**
     * 是否 允许推送
     * @return
     */
    public static boolean isSetPush(){
        // Push defaults to enabled (true) until setPushSwitch has written a value.
        return getSwitchConfig().getBoolean("switch_push",true);
    }

    /**
     * 设置  开关推送
     */
    public static void setPushSwitch(){
        SharedPreferences.Editor editor = getSwitchConfig().edit();
        // Writes the inverse of the current value, so the first call stores false, and each later
        // call flips it again.
        editor.putBoolean("switch_push",!isSetPush());
        editor.apply();
    }










    /**
     * 保存对象到 sharedPreferences
     *
     * @param editor
     * @param object
     * @param key
     */
    private static void writeObject(SharedPreferences.Editor editor, Object object, String key) {
        // A null object clears the key instead of writing anything, so saving null acts as a
        // delete.
        if (object != null) {
            if (object instanceof Serializable) {
                try {
                    //创建字节输出流
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    //创建对象输出流，并封装字节流
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    //将对象写入字节流
                    oos.writeObject(object);
                    //将字节流编码成base64的字符串
                    String encoded = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                    editor.putString(key, encoded);
                    // commit() writes synchronously and its boolean result is ignored.
                    editor.commit();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    //如果对象不是实现Serializable接口，则抛出异常
                    throw new Exception("User must implements Serializable");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            editor.remove(key);
            editor.commit();
        }

    }

    /**
     * 从sharedPreferences中读取到持久化对象
     *
     * @param object
     * @return
     */
    private static Object readObject(String object) {
        // Null or "" (the getters' default for a missing key) skips decoding and yields null.
        if (object != null && !TextUtils.isEmpty(object)) {
            //创建字节数据流
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(object.getBytes(), Base64.DEFAULT));
            try {
                //创建对象输入流
                ObjectInputStream ois = new ObjectInputStream(bais);
                //将数据流转化为对象
                return ois.readObject();
            } catch (Exception e) {
                // Any read or cast-to-class failure, such as a changed class layout, is logged and
                // reported as null, the same as a missing key.
                e.printStackTrace();
            }
        }

        return null;
    }


}
