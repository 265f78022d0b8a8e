/*
 * Callbacks linking overlay views to their manager: show methods pass a ready view with its
 * timestamp, and can-show methods ask for the next queued item.
 */
package galmeren.com.haiLive.danmu;

import android.view.View;

public interface DanmuListener {

    public void onCanShow();
    public void onUserroomCanShow();
    public void onRankUpCanShow();
    public void bigwinShow(View view,long time);
    public void userroomShow(View view,long time,int type,String url);
    public void rankUpShow(View view,long time,int type,String url);
    public void userroomVipShow(View view,long time,int type,String url);

}
