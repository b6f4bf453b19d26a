/*
 * Gathers the request addresses the app calls as constants. Each server endpoint is built by
 * appending a path to BASE_URL, so editing that one value moves all of them, while the info pages
 * and the version file use separate full addresses.
 */
package com.rendavio.zuoyeshifen.config;

/**
 * Interface fields are implicitly public, static and final. FILE_URL equals BASE_URL, and
 * USER_DETAIL and USER_BY_USERID resolve to the same address.
 */
public interface ApiConfig {
    //进入
    String BASE_URL = "https://api.homework.example/prod-api";
    //请求地址
    String FILE_URL = "https://api.homework.example/prod-api";
    //用户名密码登录
    String LOGIN_PWD = BASE_URL + "/app/login/pwd";
    //用户注册
    String REGISTER_USER = BASE_URL + "/app/login/register";
    //获取服务器时间
    String GET_TIME = BASE_URL + "/app/login/time";

    //用户详情
    String  USER_DETAIL = BASE_URL + "/app/user/userByUserId";
    //修改用户信息
    String USER_EDIT = BASE_URL + "/app/user/edit";

    //默认客户端初始化
    String INIT_BY_ADMIN = BASE_URL + "/app/sync/initByAdmin";
    //显示未同步记录
    String  UN_SYNC_LIST = BASE_URL + "/app/sync/unSyncList";
    //更新数据
    String  UPDATE_DATA = BASE_URL + "/app/sync/updateData";
    //添加登陆日志
    String  ADD_LOG = BASE_URL + "/app/userlog/add";
    //获取用户信息
    String  USER_BY_USERID = BASE_URL + "/app/user/userByUserId";
    //说明信息
    String  INFO_LIST = BASE_URL + "/app/info/list";


    //关于我们
    String ABOUT_US ="http://www.homework.example/zysf/index.html" ;
    //用户协议
    String PROTOCOL_XIEYI = "http://www.homework.example/zysf/xieyi.html";
    //隐私协议
    String PROTOCOL_YINSHI = "http://www.homework.example/zysf/yinsi.html";
    String CHECK = "http://www.homework.example/zysf/version.json";
}
