/*
 * General helpers. It reads manifest meta-data, keeps unread-push flags for message types 1–4 in
 * SecurePrefManager, and validates or parses JSON responses with org.json and Gson. It also maps
 * Chinese weather names and grid-menu labels to drawable ids. It holds the request codes that
 * activities use for startActivityForResult. saveToPushMsgType sets a type's flag, getPushMsg
 * reads it, and setPushMsgToFalse or clearAllPushMsg reset it, so the four methods must use the
 * same key per type.
 */
package com.nordetra.fsapplication.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.FsPushMsg;
import com.nordetra.fsapplication.bean.Weather;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility 类
 * <p>
 * 描述：常用工具类
 */
public class Utility {

    /**
     * toString() gives "class com.nordetra.fsapplication.util.Utility", not the simple name.
     */
    private static final String TAG = Utility.class.toString();
    /**
     * Request codes for startActivityForResult and permission requests; each must stay distinct so
     * results can be told apart.
     */
    public static final int REQUEST_LOCATION = 101;
    public static final int REQUEST_CODE_SCAN = 111;
    public static final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 0x66;
    public static final int RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 0x67;
    public static final int MIC_ACTIVITY_CODE = 54;
    public static final int REQUEST_MYATTENTION = 55;
    public static final int REQUEST_ACTIVITY_MINE = 56;

    /**
     * 读取manifest文件中的 metaData 数据
     *
     * @param context
     * @param name
     * @return
     */
    public static String readMetaDataFromApplication(Context context, String name) {
        try {
            // Without GET_META_DATA the returned ApplicationInfo carries no metaData bundle.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String value = appInfo.metaData.getString(name);
            if (value == null) {
                // A numeric manifest value is stored as an int, so getString yields null; e.g.
                // value 12345 gives "12345". A key that is absent altogether also ends here and
                // gives "0".
                value = new Integer(appInfo.metaData.getInt(name)).toString();
            }

            Log.i(TAG, "mTag=" + value);

            return value;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // "" is returned only when the package lookup fails.
        return "";
    }


    /**
     * 缓存推送消息 的类型
     *
     * @param extra
     */
    public static void saveToPushMsgType(String extra) {
        // extra is push JSON whose "type" field is read as a string and parsed as an int below.
        FsPushMsg fsPushMsg = new Gson().fromJson(extra, FsPushMsg.class);
        SecurePrefManager sp = SecurePrefManager.getInstance();
        Log.d("JPUSH", fsPushMsg.toString());
        // Only types 1–4 set a flag and others are ignored; a non-numeric type throws
        // NumberFormatException out of this method.
        switch (Integer.parseInt(fsPushMsg.type)) {
            case 1:
                sp.putBoolean("PUSHMSG_SYSTEM", true);
                break;
            case 2:
                sp.putBoolean("PUSHMSG_ZIXUN", true);
                break;
            case 3:
                sp.putBoolean("PUSHMSG_JUBAO", true);
                break;
            case 4:
                sp.putBoolean("PUSHMSG_XINGZHENGFUYI", true);
                break;
        }
    }

    /**
     * 读取该类型推送消息的缓存标记
     */
    public static boolean getPushMsg(int type) {
        SecurePrefManager sp = SecurePrefManager.getInstance();
        switch (type) {
            case 1:
                return sp.getBoolean("PUSHMSG_SYSTEM");
            case 2:
                return sp.getBoolean("PUSHMSG_ZIXUN");
            case 3:
                return sp.getBoolean("PUSHMSG_JUBAO");
            case 4:
                return sp.getBoolean("PUSHMSG_XINGZHENGFUYI");
        }
        // Any type outside 1–4 reports false.
        return false;
    }

    /**
     * 去除已阅读的信件消息
     */
    public static void clearAllPushMsg() {
        // Resets all four type flags, the same keys that saveToPushMsgType sets.
        SecurePrefManager sp = SecurePrefManager.getInstance();
        sp.putBoolean("PUSHMSG_SYSTEM", false);
        sp.putBoolean("PUSHMSG_ZIXUN", false);
        sp.putBoolean("PUSHMSG_JUBAO", false);
        sp.putBoolean("PUSHMSG_XINGZHENGFUYI", false);
    }


    /**
     * 去除已阅读的信件消息
     */
    public static void setPushMsgToFalse( int type) {
        SecurePrefManager sp = SecurePrefManager.getInstance();
        // Types outside 1–4 change nothing.
        switch (type) {
            case 1:
                sp.putBoolean("PUSHMSG_SYSTEM", false);
                break;
            case 2:
                sp.putBoolean("PUSHMSG_ZIXUN", false);
                break;
            case 3:
                sp.putBoolean("PUSHMSG_JUBAO", false);
                break;
            case 4:
                sp.putBoolean("PUSHMSG_XINGZHENGFUYI", false);
                break;
        }
    }


    /**
     * 检查返回的数据是否为 JSON 数组
     *
     * @param response
     * @param cityId
     * @return
     */
    public static boolean handleCountyResponse(String response, int cityId) {
        // Returns true only when the whole response parses as a JSON array: "[]" gives true, while
        // "{}", "" or null give false.
        if (!TextUtils.isEmpty(response)) {
            try {
                new JSONArray(response);
                return true;
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取天气文字对于的资源id
     */
    public static int getWeatherResource(String weather) {
        // Exact, case-sensitive match against each weather name in turn; any other text, including
        // names with extra spaces, yields 0. A null weather throws.
        return weather.equals("晴") ? R.drawable.qing : weather.equals("阴") ? R.drawable.ying :
                weather.equals("多云") ? R.drawable.duoyun : weather.equals("雾") ? R.drawable.wu : weather.equals("霾") ? R.drawable.mai :
                        weather.equals("小雪") ? R.drawable.xiaoxue : weather.equals("中雪") ? R.drawable.zhongxue :
                                weather.equals("大雪") ? R.drawable.daxue : weather.equals("暴雪") ? R.drawable.baoxue :
                                        weather.equals("阵雪") ? R.drawable.zhenxue : weather.equals("雨夹雪") ? R.drawable.yujiaxue :
                                                weather.equals("雷阵雨伴冰雹") ? R.drawable.leizhengyubanbingbao : weather.equals("小雨") ? R.drawable.xiaoyu :
                                                 weather.equals("中雨") ? R.drawable.zhongyu : weather.equals("大雨") ? R.drawable.dayu :
                                                 weather.equals("暴雨") ? R.drawable.baoyu : weather.equals("大暴雨") ? R.drawable.dabaoyu :
                                                 weather.equals("特大暴雨") ? R.drawable.dedabaoyu : weather.equals("阵雨") ? R.drawable.zhenyu :
                                                 weather.equals("雷阵雨") ? R.drawable.leizhenyu : weather.equals("扬沙") ? R.drawable.yangsha :
                                                 weather.equals("浮尘") ? R.drawable.fuchen : weather.equals("沙尘暴") ? R.drawable.sashenbao :
                                                 weather.equals("强沙尘暴") ? R.drawable.qiangshachengbao : 0;
    }

    /**
     * 获取宫格功能的 图标 资源
     */
    public static int getNavigationResource(String texts) {
        // Parallel arrays: label i maps to imageResource[i], and both hold 40 entries, so adding a
        // label means adding its icon at the same index.
        String[] levelTextArray = new String[]{"一网通办", "在线预约", "CA预约", "排队情况", "在线取号", "在线申报", "更多", "  ",
                "个税查询", "公积金查询", "发票查询", "婚姻预约", "入学查询", "生育服务", "教育服务", "更多",
                "营商动态", "营商政策", "产业园区", "更多", "热点回应", "最新公开", "政府公报", "文件搜索", "公示公告", "政策图解", "依申请公开", "更多",
                "领导信箱", "在线咨询", "行政复议", "举报信箱", "市民热线", "在线访谈", "民意征询", "更多", "搜索", "扫一扫", "智能咨询", "便民地图"};
        int[] imageResource = new int[]{ R.drawable.ptbsywtb,R.drawable.ptbszxyy,R.drawable.ptbscayy,R.drawable.ptbspdqk,R.drawable.ptbszxqh,R.drawable.ptbszxsb,R.drawable.gengduo, R.drawable.empty,
                R.drawable.geshuichaxun,R.drawable.gongjijinchaxun,R.drawable.fapiaochaxun,R.drawable.hunyinyuyue,R.drawable.ruxuechaxun,R.drawable.shengyufuwu,R.drawable.jiaoyufuwu, R.drawable.gengduo,
                R.drawable.yingshangdongtai,R.drawable.yingshangzhengce,R.drawable.chanyeyuanqu, R.drawable.gengduo,
                R.drawable.redianhuiying,R.drawable.zuixingongkai,R.drawable.zhengfugongbao,R.drawable.wenjiansousuo, R.drawable.gongshigonggao,R.drawable.zhengcetujie,R.drawable.yishenqinggongkai,R.drawable.gengduo,
                R.drawable.lingdaoxinxiang,R.drawable.wangshangzixun,R.drawable.xingzhengfuyi,R.drawable.jubaoxinxiang, R.drawable.shiminrexian,R.drawable.zaixianfangtan,R.drawable.minyizhengxun, R.drawable.gengduo,
                R.drawable.sousuo,R.drawable.saoyisao,R.drawable.zhinengzixun,R.drawable.bianminditu};
        // The first match wins; every "更多" entry maps to gengduo, and the two-space label "  "
        // maps to the empty drawable.
        for (int i = 0; i < levelTextArray.length; i++) {
            if (levelTextArray[i].equals(texts)) {
                return imageResource[i];
            }
        }
        // Unknown labels fall back to the "more" icon instead of failing.
        return R.drawable.gengduo;
    }


    /**
     * 解析天气的Json数据
     *
     * @return
     */
    public static Weather handleWeatherResponse(String response) {
        try {
            JSONObject jsonRootBean = new JSONObject(response);
            // The casts require "status" and "info" to be JSON strings; a numeric status throws
            // ClassCastException, which is caught below and gives null.
            String status = (String) jsonRootBean.get("status");
            String info = (String) jsonRootBean.get("info");
            if (status.equals("1") && info.equalsIgnoreCase("ok")) {
                JSONArray jsonArray = jsonRootBean.getJSONArray("lives");
                // Only the first entry of "lives" is used; an empty array throws JSONException and
                // gives null.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String weatherContent = jsonObject.toString();
                // The single entry is turned back into text so Gson can bind its fields to
                // Weather.
                return new Gson().fromJson(weatherContent, Weather.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<FsPushMsg> handlePtMsgResponse(String response) {
        try {
            JSONObject jsonRootBean = new JSONObject(response);
            int code = jsonRootBean.getInt("code");
            // A code other than 0 returns null; code 0 with an empty "data" array returns an empty
            // list.
            if (code == 0) {
                List<FsPushMsg> fsPushMsgs = new ArrayList<>();
                JSONArray jsonArray = jsonRootBean.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataJsonObject = jsonArray.getJSONObject(i);
                    String dataContent = dataJsonObject.toString();
                    // Each array entry is re-serialized and bound by Gson separately.
                    FsPushMsg fsPushMsg = new Gson().fromJson(dataContent, FsPushMsg.class);
                    fsPushMsgs.add(fsPushMsg);
                }
                return fsPushMsgs;
            }

        } catch (Exception e) {
            // Any failure part-way through discards the whole list, so callers get null and never
            // a partial list.
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 判断集合是否为空
     * @param collection
     * @param <D>
     * @return
     */
    public static <D> boolean isEmpty(List<D> collection) {
        // Null and empty lists are treated the same.
        return collection == null || collection.isEmpty();
    }


}
