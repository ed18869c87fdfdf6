package com.ellano.gsbase.gsmodules.addwifi;

/**
 * wifi情况说明
 * */
public enum  WIFI_STATE{
    /**
     * STARTCHECK is sent once the pre-checks pass, before the connect attempt's own result.
     */
    WIFI_STATE_SUCCESS,//联网成功
    WIFI_STATE_FAILD,
    WIFI_STATE_CANNOT_CONNECT,//无法连接
    WIFI_STATE_PASSWORD_ERROR,//密码错误
    WIFI_STATE_CLOSE,//wifi 没打开
    WIFI_STATE_NEEDPERMISSION,//权限获取失败
    WIFI_STATE_STARTCHECK,//检测开始
    WIFI_STATE_RUN,//正在联网
    WIFI_STATE_VISION_LIMIT,//安卓8.0以上 不允许代码打开wifi
    WIFI_STATE_NOONLINE,//选择wifi不在线
    WIFI_STATE_NONEED_PASSWORD,//选择wifi不需要密码
}
