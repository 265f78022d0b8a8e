/*
 * Lazily created singleton that turns TransferBean payloads into JSON strings with fastjson.
 */
package galmeren.com.haiLive.bizz;

import com.alibaba.fastjson.JSON;

import galmeren.com.haiLive.bean.TransferBean;

/**
 * @Description:打包数据
 */
public class PackingBizz {

    private static final String TAG = "PackingBizz";
    private static PackingBizz packingBizzInstance = null;     // 静态变量

    // 构造函数为private，这样该类就不会被外部实例化
    private PackingBizz() {
    }

    // 获取唯一可用的对象
    public static synchronized PackingBizz getInstance() {
        // 实例若还没建立，则建立一个新的
        if (packingBizzInstance == null) {
            // getInstance is synchronized, so concurrent first calls still create only one
            // instance.
            packingBizzInstance = new PackingBizz();
        }
        return packingBizzInstance;
    }

    /**
     * 将bizz数据实体转为json格式数据
     * @param bean bizz实体
     * @param <T>  继承者TransferBean
     * @return 返回json格式字符串
     */
    public <T extends TransferBean> String bizz2JsonStr(T bean) {
        // The bound T extends TransferBean limits input to payload subclasses; fastjson reads
        // their properties through their getters.
        return JSON.toJSONString(bean);
    }

}
