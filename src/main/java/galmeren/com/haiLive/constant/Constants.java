/*
 * Central table of app-wide constants: fixed identifiers, key texts, and server and web-page URLs
 * built from three root addresses. The roots come from Util.getPropertiesURL, called with
 * VERSION_TYPE when Constants is initialized. The nested h5 and path interfaces put those roots in
 * front of relative paths when they are initialized in turn, so every URL depends on that one
 * selector. Only the fields computed from method calls run any code; the literal fields are
 * compile-time constants that callers copy in directly.
 */
package galmeren.com.haiLive.constant;

import android.os.Environment;

import java.io.File;

import galmeren.com.haiLive.utils.Util;

/**
 * Fields of an interface are implicitly public, static and final. Reading a literal String or int
 * field here does not initialize the interface, because the compiler copies the value into the
 * caller. Reading BASESERVICE, ROOT_H5, ROOT_WS or filePath does initialize it, which runs the
 * three getPropertiesURL calls and the Environment lookup in declaration order.
 */
public interface Constants {
    /**
     * APP_NAME is also the last folder name in filePath below.
     */
    String APP_NAME = "ZhenGuoLive";
    String SP_NAME = "Zhen_Guo_SP";
    /**
     * Like every literal in this interface, these identifiers are inlined into the classes that
     * read them. After changing one, those classes must be recompiled too, not just this
     * interface.
     */
    String QQ_APP_ID = "YOUR_QQ_APP_ID";
    String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    String WX_SHARE_ID = "YOUR_WX_SHARE_APP_ID";
    String WX_SHARE_SECRET = "YOUR_WX_SHARE_SECRET";
    String WX_PAY_APP_ID = "YOUR_WX_PAY_APP_ID";
    String WX_PAY_SECRET = "YOUR_WX_PAY_SECRET";
    String UM_APP_ID = "YOUR_UM_APP_ID";
    String WX_PAY_ID = "WX_PAY_ID";
    String SHARETYPE = "shareType";
    /**
     * Passed as the second argument to each of the three getPropertiesURL calls below. Changing
     * this one value switches BASESERVICE, ROOT_H5 and ROOT_WS together, and with them every URL
     * in h5 and path.
     */
    int VERSION_TYPE = 2;//哪个环境

    String AUTHORIZATION = "Authorization";
    /**
     * Evaluated once, during interface initialization, on whichever thread first reads a
     * non-literal field, and then fixed for the life of the process. The path entries append
     * segments such as gift/list directly with no separator, so this value must end with one.
     */
    String BASESERVICE = Util.getPropertiesURL("baseService", VERSION_TYPE);
    /**
     * Every h5 entry is built the same way, for example ROOT_H5 followed by
     * html/weekStar/rules.html, so this value must also end with a separator.
     */
    String ROOT_H5 = Util.getPropertiesURL("rootH5", VERSION_TYPE);
    /**
     * No path in this interface is appended to this root, so its full value is whatever
     * getPropertiesURL returns for rootWs with VERSION_TYPE.
     */
    String ROOT_WS = Util.getPropertiesURL("rootWs", VERSION_TYPE);


    String SCHEME = "hanilive";
    String DIR_NAME_SYSTEM = "ZhenGuo_Download";

    String internal_scard_key = "internal_scard";

    /**
     * Each String from here on is a fixed key text. Renaming a field leaves its text unchanged,
     * while editing the text gives a different key to every reader of that field.
     */
    String FACEBEAUTYFACE = "faceBeautyFace";
    String BLURLEVEL = "blurLevel";
    String COLORLEVEL = "colorLevel";
    String REDLEVEL = "redLevel";
    String MOUTHSHAPE = "mouthShape";

    String CHEEKTHIN = "cheekThin";
    String ENLARGEEYE = "enlargeEye";
    String CHEEKTHINOLD = "cheekThinOld";
    String ENLARGEEYEOLD = "enlargeEyeOld";
    String BROAD_EM_MSG = "broad_em_msg";
    String CHINLEVEL = "chinLevel";
    String FOREHEADLEVEL = "foreheadLevel";
    String THINNOSELEVEL = "thinNoseLevel";
    String BEAUTYSKINTYPE = "beautySkinType";
    String BEAUTYTEETH = "beautyTeeth";
    String BRIGHTEYES = "brightEyes";
    String CAMGIRLTYPE = "camgirlType";
    String CAMGIRLLEVEL = "camgirlLevel";
    String FAMILYID = "familyId";
    String JOINTYPE = "joinType";
    String PLAYID = "playId";
    String WX_CODE = "wx_code";
    String VERSIONCODE = "versionCode";
    String ANCHORICON = "anchorIcon";
    String ANCHORID = "anchorId";
    String ISFIRSTINSTALL = "isFirstInstall";
    String LOCALVERSIONCODE = "localVersionCode";
    String ISDOWNLOAD = "isDownLoad";
    String ISINSTALL = "isInstall";
    String APKPATH = "apkPath";
    String LIVE_CHAT_FONTSIZE = "live_chat_fontsize";

    String BUGLY_ID = "YOUR_BUGLY_APP_ID";
    String BUGLY_KEY = "YOUR_BUGLY_APP_KEY";
    String FANSNUMBER = "fansNumber";
    String FOLLOWNUMBER = "followNumber";
    //liveRoom
    String LIVEATT = "liveAtt";
    String LIVEWATCH = "liveWatch";
    /**
     * The field name and the text differ here, as they do for LIVEIDNUMBER, LIVEUSERID and ALLBLUR
     * below. Anything that works with the stored text sees the spelling in the quotes, not the
     * field name.
     */
    String LIVEBEANTOATL = "liveBeanTotal";
    String LIVENAME = "liveName";
    String FROMINFO = "fromInfo";
    String LEVEL = "level";
    String PHONE = "phone";
    String OPENID = "openId";
    String NICKNAME = "nickName";
    String TOKENTYPE = "tokenType";
    String TOKEN = "token";
    String ACCESS_TOKEN = "access_token";
    String USERID = "userId";
    String USERNAME = "userName";
    String SIGN = "sign";
    String FOLLOWSTATE = "followState";
    String LIVEPATH = "livePath";
    String LOCALICON = "localIcon";
    String LIVEUSERID = "LiveUserId";
    String LIVEROOMID = "liveRoomId";
    String LIVETYPE = "liveType";
    String FAMILYNAME = "familyName";
    String ISLEADER = "isLeader";
    String VIPLEVEL = "vipLevel";
    String LIVEIDNUMBER = "liveIdNumuber";
    String LIVEISBLACKLIST = "liveIsBlackList";
    String LIVEADMIN = "liveAdmin";
    String LIVEISNOSPEAK = "liveIsNoSpeak";
    String LIVEVIPLEVEL = "liveVipLevel";
    String LIVEICON = "liveIcon";
    String LIVEFMNAME = "liveFmName";
    String BROAD_SOCKET_MSG = "broad_socket_msg";

    String IDNUMBER = "idNumber";
    String SEX = "sex";
    String ICON = "icon";
    String BIRTHDAY = "birthDay";
    String RECHARGE_AMOUNT = "0";
    String ALLBLUR = "aLLBlur";

    String ISFREE = "isFree";
    String ISFU = "isFu";
    String VERIFLY = "verifly";

    /**
     * Unlike the camel-case keys above, the text of each ST_BEAUTIFY_ key is identical to its
     * field name.
     */
    String ST_BEAUTIFY_3D_BRIGHT_EYE_RATIO = "ST_BEAUTIFY_3D_BRIGHT_EYE_RATIO";
    String ST_BEAUTIFY_3D_REMOVE_NASOLABIAL_FOLDS_RATIO = "ST_BEAUTIFY_3D_REMOVE_NASOLABIAL_FOLDS_RATIO";
    String ST_BEAUTIFY_3D_WHITE_TEETH_RATIO = "ST_BEAUTIFY_3D_WHITE_TEETH_RATIO";
    String ST_BEAUTIFY_3D_REMOVE_DARK_CIRCLES_RATIO = "ST_BEAUTIFY_3D_REMOVE_DARK_CIRCLES_RATIO";
    String ST_BEAUTIFY_3D_APPLE_MUSLE_RATIO = "ST_BEAUTIFY_3D_APPLE_MUSLE_RATIO";
    String ST_BEAUTIFY_3D_MOUTH_SIZE_RATIO = "ST_BEAUTIFY_3D_MOUTH_SIZE_RATIO";
    String ST_BEAUTIFY_3D_EYE_ANGLE_RATIO = "ST_BEAUTIFY_3D_EYE_ANGLE_RATIO";
    String ST_BEAUTIFY_3D_OPEN_CANTHUS_RATIO = "ST_BEAUTIFY_3D_OPEN_CANTHUS_RATIO";
    String ST_BEAUTIFY_3D_EYE_DISTANCE_RATIO = "ST_BEAUTIFY_3D_EYE_DISTANCE_RATIO";
    String ST_BEAUTIFY_3D_CHIN_LENGTH_RATIO = "ST_BEAUTIFY_3D_CHIN_LENGTH_RATIO";
    String ST_BEAUTIFY_3D_NARROW_NOSE_RATIO = "ST_BEAUTIFY_3D_NARROW_NOSE_RATIO";
    String ST_BEAUTIFY_3D_NOSE_LENGTH_RATIO = "ST_BEAUTIFY_3D_NOSE_LENGTH_RATIO";
    String ST_BEAUTIFY_3D_PROFILE_RHINOPLASTY_RATIO = "ST_BEAUTIFY_3D_PROFILE_RHINOPLASTY_RATIO";
    String ST_BEAUTIFY_3D_PHILTRUM_LENGTH_RATIO = "ST_BEAUTIFY_3D_PHILTRUM_LENGTH_RATIO";
    String ST_BEAUTIFY_3D_THIN_FACE_SHAPE_RATIO = "ST_BEAUTIFY_3D_THIN_FACE_SHAPE_RATIO";
    String ST_BEAUTIFY_3D_HAIRLINE_HEIGHT_RATIO = "ST_BEAUTIFY_3D_HAIRLINE_HEIGHT_RATIO";
    String ST_BEAUTIFY_ROUND_EYE_RATIO = "ST_BEAUTIFY_ROUND_EYE_RATIO";
    String ST_BEAUTIFY_ENLARGE_EYE_RATIO = "ST_BEAUTIFY_ENLARGE_EYE_RATIO";
    String ST_BEAUTIFY_SHRINK_FACE_RATIO = "ST_BEAUTIFY_SHRINK_FACE_RATIO";
    String ST_BEAUTIFY_SHRINK_JAW_RATIO = "ST_BEAUTIFY_SHRINK_JAW_RATIO";
    String ST_BEAUTIFY_NARROW_FACE_STRENGTH = "ST_BEAUTIFY_NARROW_FACE_STRENGTH";

    String ST_BEAUTIFY_SMOOTH_STRENGTH = "ST_BEAUTIFY_SMOOTH_STRENGTH";

    String ST_BEAUTIFY_REDDEN_STRENGTH = "ST_BEAUTIFY_REDDEN_STRENGTH";

    String ST_BEAUTIFY_WHITEN_STRENGTH = "ST_BEAUTIFY_WHITEN_STRENGTH";

    String ST_BEAUTIFY_DEHIGHLIGHT_STRENGTH = "ST_BEAUTIFY_DEHIGHLIGHT_STRENGTH";

    String ST_BEAUTIFY_CONSTRACT_STRENGTH = "ST_BEAUTIFY_CONSTRACT_STRENGTH";

    String ST_BEAUTIFY_SATURATION_STRENGTH = "ST_BEAUTIFY_SATURATION_STRENGTH";

    /**
     * Built once at initialization. It starts from the public external storage directory requested
     * with an empty type, which string concatenation turns into its path. FaceUnity and APP_NAME
     * are added after it. The trailing File.separator lets callers append a file name directly, as
     * filePath + name. Because this line calls Android's Environment class, first reading any
     * non-literal field of Constants also performs this lookup.
     */
    String filePath = Environment.getExternalStoragePublicDirectory("") + File.separator + "FaceUnity" + File.separator + APP_NAME + File.separator;

    /**
     * Implicitly public and static. All of its fields are initialized together the first time any
     * one of them is read. That also initializes Constants, because the fields use ROOT_H5.
     */
    interface h5 {
        /**
         * currentTimeMillis is read once, when h5 is initialized, so the t parameter stays the
         * same for every use in one process run and changes only after a restart. For example, if
         * h5 is initialized at 1000 ms, WLURL ends in wealthlevel.html?t=1000 until the process
         * exits. Each entry calls currentTimeMillis separately, so the t values of different
         * entries can differ slightly.
         */
        String WLURL = ROOT_H5 + "html/level/wealthlevel.html?t=" + System.currentTimeMillis();
        String MLURL = ROOT_H5 + "html/level/charmlevel.html?t=" + System.currentTimeMillis();
        String LIVELOG = ROOT_H5 + "html/zbrecord/zbrecord.html?t=" + System.currentTimeMillis();
        String registeragreement = ROOT_H5 + "html/agreement/zcxy.html?t=" + System.currentTimeMillis();
        String privacyagreement = ROOT_H5 + "html/agreement/czxy.html?t=" + System.currentTimeMillis();
        String liveagreement = ROOT_H5 + "html/agreement/zbxy.html?t=" + System.currentTimeMillis();
        /**
         * These two rule pages carry no t parameter, so their URLs are identical on every run that
         * uses the same ROOT_H5.
         */
        String weekRankRuleUrl = ROOT_H5 + "html/weekStar/rules.html";
        String giftFightRuleUrl = ROOT_H5 + "html/zjz/rules.html";
        String treasure = ROOT_H5 + "html/treasure/main.html?t=" + System.currentTimeMillis();
    }

    /**
     * Every entry is BASESERVICE plus a relative endpoint, fixed once when path is first
     * initialized. Switching environments therefore needs only a change to VERSION_TYPE, not edits
     * here.
     */
    interface path {
        String giftList = BASESERVICE + "gift/list";//礼物列表
        String upPrize = BASESERVICE + "gift/reward";//上报中奖情况
        String getSimpleWallet = BASESERVICE + "wallet/getSimpleWallet";//获取精简钱包信息
        String get_wechat_order = BASESERVICE + "pay/wechat/orderCreate";//获取微信订单号
        String get_ali_order = BASESERVICE + "pay/ali/orderCreate";//获取支付宝订单号
        String query_order = BASESERVICE + "pay/order/query";//查询订单
        String feedback_add = BASESERVICE + "feedback/add";//意见反馈
        String familyInfo = BASESERVICE + "family/appBetails";//家族详情
        String joinFamily = BASESERVICE + "family/addMemberY";//加入家族
        String get_wallet = BASESERVICE + "wallet/getWallet"; //获取钱包信息
        String get_wallet_ext = BASESERVICE + "wallet/getWalletExt";//我的积分信息
        String build_wallet_ali_apy = BASESERVICE + "wallet/bindAlipay"; //绑定支付宝
        String wallet_goMoney = BASESERVICE + "wallet/goMoney";//提取现金
        String wallet_exchange = BASESERVICE + "wallet/exchange";//兑换积分
        String wallet_exchange_type = BASESERVICE + "wallet/exchangeTypes";//积分兑换类型
        String report_user = BASESERVICE + "proposal/add";//举报某人
        String paly_familyPlayList = BASESERVICE + "play/familyPlayList"; //家族开播列表
        String play_join = BASESERVICE + "play/join"; //进入房间
        String play_YouLike = BASESERVICE + "play/pageByYouLike";//房间推荐
        String check_update = BASESERVICE + "app/checkUpdate";//查询版本更新
        String pravitemsg_isFree = BASESERVICE + "msg/payMoneyMsg";//查询私信优惠等级
        String pt_msg_isFree = BASESERVICE + "wallet/isMsgFree";//查询私信是否免费
        String region_up = BASESERVICE + "region/saveRegion";//上传地理位置
        String get_live_rank = BASESERVICE + "play/getUserRanking"; //获取直播间排名
        String play_stop = BASESERVICE + "play/stop";//房间停止直播接口
        String play_quit = BASESERVICE + "play/quit";//退出房间
        String share_live = BASESERVICE + "play/share";//分享直播间回调

        String play_look_user = BASESERVICE + "play/userPlayPage";//观众列表
        String play_user_info = BASESERVICE + "play/getUserInfo";//房间内观众信息
        String play_send_msg = BASESERVICE + "play/sendMsg"; //房间发消息接口
        String play_lightUpLove = BASESERVICE + "play/lightUpLove";//点亮爱心
        String play_kickOutRoom = BASESERVICE + "play/kickOutRoom";//房间踢人
        String room_add_admin = BASESERVICE + "room/addAdmin";//添加管理员
        String room_delete_admin = BASESERVICE + "room/deleteAdmin";//删除管理员
        String blacklist = BASESERVICE + "blacklist/deletebBy";//版本黑名单 ，解除
        String blacklist_add = BASESERVICE + "blacklist/add";//拉黑
        String page_recommend = BASESERVICE + "main/pageByRecommend";//主页--推荐
        String isRoomAdmin = BASESERVICE + "room/isAdmin";//是否是房间管理员
        String page_samecity = BASESERVICE + "main/pageByCity";//主页--通城
        String page_home_att = BASESERVICE + "main/pageByAttention";//主页--关注
        String page_home_think_like = BASESERVICE + "main/pageByYouLike";//主页--想你
        /**
         * Resolves to the same URL as contact_followPage, and page_anchorinfo_fans below matches
         * contact_fansPageTargetId. They are separate fields, so editing one leaves its twin
         * pointing at the old endpoint.
         */
        String page_anchorinfo_att = BASESERVICE + "contact/followPage";//查询关注列表数据
        String page_anchorinfo_fans = BASESERVICE + "contact/fansPageTargetId";//查询粉丝列表数据
        String page_friendlist = BASESERVICE + "fans/listFriends";//查询好友列表
        String page_blacklist_or_notalklist = BASESERVICE + "blacklist/list";//黑名单和禁言名单
        String page_live_manager = BASESERVICE + "room/list";//管理者列表，直播间
        String page_live_manager_search = BASESERVICE + "room/search";//直播间搜索
        String page_live_manager_admin = BASESERVICE + "room/listAdmin";//管理者列表
        String page_family_list = BASESERVICE + "family/listMember";//先到列表
        String page_zb_detail = BASESERVICE + "wallet/getCurrencyDetailed";//直播币兑换明细
        String page_zd_detail = BASESERVICE + "wallet/getBeanDetailed";//直播豆兑换明细
        String page_account_msg_detail = BASESERVICE + "news/userNews";//获取账户消息
        String page_sys_msg_detail = BASESERVICE + "news/listNews";//获取系统消息
        String user_login = BASESERVICE + "user/loginByPhone";//登录
        String user_loginByWeChat = BASESERVICE + "user/loginByWeChat";//微信登录
        String get_user_info = BASESERVICE + "user/getInfo"; //通过useId 获取用户信息
        String constant_enums = BASESERVICE + "constant/enums";//获取常量枚举
        String news_userFirstNews = BASESERVICE + "news/userFirstNews";//获取第一条消息
        String play_isPlayDisable = BASESERVICE + "play/isPlayDisable";//查询直播状态
        String play_sumPlay = BASESERVICE + "play/sumPlay";//获取家族直播记录
        String toDayPlayUser = BASESERVICE + "family/toDayPlayUser";//家族直播记录
        String play_dayPlay = BASESERVICE + "play/dayPlay";//获取某天的直播记录
        String msg_groups = BASESERVICE + "msg/groups";//获取最新消息
        String msg_pageDetail = BASESERVICE + "msg/pageDetail";//获取消息详情
        String contact_countSum = BASESERVICE + "contact/countSum";//获取好友、关注、粉丝总数
        String contact_friendsPage = BASESERVICE + "contact/friendsPage";//获取好友列表
        String contact_followPage = BASESERVICE + "contact/followPage";
        String contact_fansPageTargetId = BASESERVICE + "contact/fansPageTargetId";//获取粉丝列表
        String user_getWealthLevelList = BASESERVICE + "user/getWealthLevelList";
        String family_add = BASESERVICE + "family/add"; //创建家族
        String family_join = BASESERVICE + "family/join";//用户加入家族
        String family_info = BASESERVICE + "family/info";//查看家族（自家族）
        String family_userPage = BASESERVICE + "family/userPage";//家族成员
        String family_getInviteCode = BASESERVICE + "family/getInviteCode";//邀请码
        String pay_rechargeType = BASESERVICE + "pay/rechargeType";//充值类型
        String user_getCharmLevelList = BASESERVICE + "user/getCharmLevelList";
        String user_getUserLevel = BASESERVICE + "user/getUserLevel";
        /**
         * This entry and vip_getMoney sit under app/vip/ rather than a single top-level segment,
         * so the whole prefix belongs to the relative path appended to BASESERVICE.
         */
        String vip_getUserVipLevel = BASESERVICE + "app/vip/getUserVipLevel";
        String user_search = BASESERVICE + "user/search";
        String search_by_idNumber = BASESERVICE + "user/byIdNumber";//通过用户id 搜索用户
        //礼物
        String game_list = BASESERVICE + "game/list";//游戏列表
        String giftMoneyConf = BASESERVICE + "play/giftMoneyConf";//红包游戏配置详情
        String createGiftMoney = BASESERVICE + "play/createGiftMoney";//创建红包
        String giftMoneyList = BASESERVICE + "play/giftMoneyList";//当前直播间所有的红包
        String gradsGiftMoney = BASESERVICE + "play/gradsGiftMoney";//抢红包
        String giftMoneyHistoryList = BASESERVICE + "play/giftMoneyHistoryList";//红包结果列表
        String giftMoneyDetail = BASESERVICE + "play/giftMoneyDetail";//红包信息
        String user_getUserProp = BASESERVICE + "user/getUserProp";//普通道具列表
        String user_setDefUserProp = BASESERVICE + "user/setDefUserProp";//设置默认使用道具
        String user_getPropStore = BASESERVICE + "user/getPropStore";//获取道具商城列表
        String vip_getMoney = BASESERVICE + "app/vip/getMoney";//购买vip
        String isOneFill = BASESERVICE + "main/isOneFill";//是否首次充值
        String blacklist_isBlackRoom = BASESERVICE + "blacklist/isBlackRoom";//判断用户是否在黑名单
        String setPassAndStatus = BASESERVICE + "room/setPassAndStatus";//设置密码
        /**
         * The status numbers belong to the server's contract for this endpoint; nothing in this
         * interface checks or encodes them.
         */
        String room_roomStatus = BASESERVICE + "room/roomStatus";//设置房间状态   3私密  1公开
        String room_checkPass = BASESERVICE + "room/checkPass";//判断房间密码是否输入正确
        String room_getPassAndStatus = BASESERVICE + "room/getPassAndStatus";//获取房间密码是否设置
        String user_doIsFree = BASESERVICE + "user/doIsFree";//是否免打扰
        String user_easemobAddUser = BASESERVICE + "user/easemobAddUser";//环信注册用户
        String play_pause = BASESERVICE + "play/pause";//暂停直播接口
        String ranking_activity = BASESERVICE + "ranking/activity";//排名榜--活动
        String ranking_myRanking = BASESERVICE + "ranking/myRanking";//排名榜--我的排名
        /**
         * All seven fu_ entries share the user/fu/ prefix, so moving that group on the server
         * means editing each of the seven strings.
         */
        String fu_list = BASESERVICE + "user/fu/list";//福袋列表
        String fu_send = BASESERVICE + "user/fu/zs";//赠送福袋
        String fu_gather = BASESERVICE + "user/fu/hc";//福袋回收
        String fu_open = BASESERVICE + "user/fu/kj";//福袋开奖
        String fu_count = BASESERVICE + "user/fu/count";//福袋数量
        String fu_wnf = BASESERVICE + "user/fu/wnf";//我的福袋
        String fu_isStart = BASESERVICE + "user/fu/isStart";//是否开启福袋 1是 、 0否
        String app_skin = BASESERVICE + "app/skin";//获取APP皮肤信息
        String wechat_getConfig = BASESERVICE + "pay/wechat/getConfig";//微信支付，获取config
        String getEnergyBall = BASESERVICE + "play/getEnergyBall";//送两个小农神
        String openEnergyBall = BASESERVICE + "play/openEnergyBall";//开启农神
        String gift_menu = BASESERVICE + "gift/menu";//是否开启送礼菜单 1是 、 0否
        String getHotRanking = BASESERVICE + "play/getHotRanking";//房间热度放榜
        String userTask = BASESERVICE + "userTask/list";//任务列表
        String task_updStatus = BASESERVICE + "userTask/updStatus";//执行任务
        String share_getShareId = BASESERVICE + "share/getShareId";//获取分享ID
        String share_updSuccess = BASESERVICE + "share/updSuccess";//分享回调
        String weekStarGiftList = BASESERVICE + "weekStar/giftList";//周星礼物列表
        String weekStarRanking = BASESERVICE + "weekStar/ranking";//周星收到的礼物排行榜
        String weekStar_apply = BASESERVICE + "weekStar/apply";//申请周星
        String camgirlRanking = BASESERVICE + "weekStar/camgirlRanking";//用户可选周星列表
        /**
         * Unlike its weekStar neighbours, this endpoint lives under userRanking/, so changing the
         * weekStar prefix must leave it alone.
         */
        String hourRanking = BASESERVICE + "userRanking/camgirlHourRanking";//每格时间段榜单
        //国际商酬
        String giftFight_giftList = BASESERVICE + "giftFight/giftList";//可用礼物列表
        String giftFight_ranking = BASESERVICE + "giftFight/ranking";//送礼物排行榜
        String giftFight_exceedNotices = BASESERVICE + "giftFight/exceedNotices";//超越通知
        /**
         * app_config, isAgent and app_install all go through BASESERVICE as well, so they follow
         * the same VERSION_TYPE selection as every other path entry.
         */
        String app_config = BASESERVICE + "app/config";//app配置
        String isAgent = BASESERVICE + "app/isAgent";//代理开关
        String wallet_currencyTransfer = BASESERVICE + "wallet/currencyTransfer";//兑换彩贝
        String app_install = BASESERVICE + "app/install";//新用户启动上传渠道信息
    }

    /**
     * Holds a single key text that is a compile-time constant. Reading user.currencyTotal is
     * inlined and never triggers the getPropertiesURL calls or the Environment lookup.
     */
    interface user {
        String currencyTotal = "currencyTotal";
    }

}
