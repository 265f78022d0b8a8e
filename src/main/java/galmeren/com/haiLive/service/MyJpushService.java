package galmeren.com.haiLive.service;

import cn.jpush.android.service.JCommonService;

/**
 * 新建service
 */
public class MyJpushService extends JCommonService {

}
