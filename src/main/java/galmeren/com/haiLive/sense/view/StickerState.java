/*
 * Three states a sticker can be in; the constants carry no data of their own.
 */
package galmeren.com.haiLive.sense.view;

public enum StickerState {

    /**
     * 正常状态
     */
    NORMAL_STATE,

    /**
     * 下载状态
     */
    LOADING_STATE,

    /**
     * 完成状态
     */
    DONE_STATE,
    ;

}
