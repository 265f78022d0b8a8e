package galmeren.com.haiLive.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;

import galmeren.com.haiLive.activity.ReportActivity;

/**
 * Handles taps in a user's action menu; the same position runs different actions for the anchor,
 * for an admin and for an ordinary viewer.
 */
class LiveFragment$19 implements OnMenuItemClickListener {
    final LiveFragment liveFragment;

    LiveFragment$19(LiveFragment fragment, long l) {
        this.liveFragment = fragment;
        this.idNumber = l;
    }

    final long idNumber;

    /**
     * content is compared with equals, so it must not be null for the admin, mute and blacklist
     * items.
     */
    @Override
    public void onClick(String content, int position) {

        // The anchor check comes first, so an anchor who also has liveAdmin set gets this
        // five-item layout: 0 admin, 1 mute, 2 kick, 3 report, 4 room blacklist.
        if (this.liveFragment.liveUserId == this.liveFragment.userId) {
            // 若是主播点击的列表
            switch (position) {


                // Each case first rejects acting on oneself (userId equal to openUserInfoId) with
                // a toast and sends no request.
                case 0:
                    // 如果对象是主播自己
                    if (liveFragment.userId == liveFragment.openUserInfoId) {


                        // The direction comes from the exact label text; any other label adds, so
                        // the menu labels must match these strings.
                        if (content.equals("移除管理员")) {
                            Toast.makeText(liveFragment.context.getApplicationContext(), "您不能移除自己的管理员身份", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将设置自己为管理员", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        if (content.equals("移除管理员")) {
                            liveFragment.deleteAdmin(liveFragment.liveRoomId, liveFragment.openUserInfoId);
                        } else {
                            liveFragment.addAdmin(liveFragment.liveRoomId, liveFragment.openUserInfoId);
                        }

                    }
                    break;
                case 1:
                    if (liveFragment.userId == liveFragment.openUserInfoId) {


                        if (content.equals("解除禁言")) {
                            Toast.makeText(liveFragment.context.getApplicationContext(), "您不能移除自己禁言", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己禁言", Toast.LENGTH_SHORT).show();
                        }


                    } else {

                        if (content.equals("解除禁言")) {
                            // Type 3 is the room mute list, keyed by room id with an empty second
                            // argument.
                            liveFragment.deleteBlackOrJyList(liveFragment.openUserInfoId, "", String.valueOf(liveFragment.liveRoomId), 3);
                        } else {
                            liveFragment.addBlackOrJyList(liveFragment.openUserInfoId, "", String.valueOf(liveFragment.liveRoomId), 3);
                        }

                    }
                    break;
                case 2:
                    //如果对象是主播自己
                    if (liveFragment.userId == liveFragment.openUserInfoId) {
                        Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己踢出房间", Toast.LENGTH_SHORT).show();
                    } else {
                        // 如果点击的是请出房间
                        liveFragment.kickOutRoom(liveFragment.openUserInfoId);

                    }

                    break;
                case 3:
                    //如果对象是主播自己

                    if (liveFragment.userId == liveFragment.openUserInfoId) {
                        Toast.makeText(liveFragment.context.getApplicationContext(), "您不能举报自己", Toast.LENGTH_SHORT).show();
                    } else {
                        Bundle bundle = new Bundle();

                        // The report screen gets the constructor's idNumber under key "idNumber",
                        // not openUserInfoId.
                        bundle.putLong("idNumber", this.idNumber);
                        liveFragment.jumpToActivity(liveFragment.context, ReportActivity.class, bundle);

                    }
                    break;
                case 4:

                    //如果对象是主播自己
                    if (liveFragment.userId == liveFragment.openUserInfoId) {


                        if (content.equals("移除房间黑名单")) {
                            Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己移除房间黑名单", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己加入房间黑名单", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        if (content.equals("移除房间黑名单")) {
                            // Type 1 is the room blacklist, also keyed by room id.
                            liveFragment.deleteBlackOrJyList(liveFragment.openUserInfoId, "", String.valueOf(liveFragment.liveRoomId), 1);

                        } else {
                            liveFragment.addBlackOrJyList(liveFragment.openUserInfoId, "", String.valueOf(liveFragment.liveRoomId), 1);
                        }

                    }
                    break;
            }
        } else {
            // 若是管理员权限
            if (liveFragment.liveAdmin) {

                // Admins have no admin toggle, so each action sits one index lower than in the
                // anchor menu: 0 mute, 1 kick, 2 report, 3 room blacklist.
                switch (position) {


                    case 0:
                        if (liveFragment.userId == liveFragment.openUserInfoId) {


                            if (content.equals("解除禁言")) {
                                Toast.makeText(liveFragment.context.getApplicationContext(), "您不能移除自己禁言", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己禁言", Toast.LENGTH_SHORT).show();
                            }


                        } else {

                            if (content.equals("解除禁言")) {
                                liveFragment.deleteBlackOrJyList(liveFragment.openUserInfoId, "", String.valueOf(liveFragment.liveRoomId), 3);
                            } else {
                                liveFragment.addBlackOrJyList(liveFragment.openUserInfoId, "", String.valueOf(liveFragment.liveRoomId), 3);
                            }

                        }
                        break;
                    case 1:
                        //如果对象是自己
                        if (liveFragment.userId == liveFragment.openUserInfoId) {
                            Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己踢出房间", Toast.LENGTH_SHORT).show();
                        } else {
                            // 如果点击的是请出房间
                            liveFragment.kickOutRoom(liveFragment.openUserInfoId);

                        }

                        break;
                    case 2:
                        //如果对象是自己

                        if (liveFragment.userId == liveFragment.openUserInfoId) {
                            Toast.makeText(liveFragment.context.getApplicationContext(), "您不能举报自己", Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle bundle = new Bundle();

                            bundle.putLong("idNumber", this.idNumber);
                            liveFragment.jumpToActivity(liveFragment.context, ReportActivity.class, bundle);

                        }
                        break;
                    case 3:

                        //如果对象是自己
                        if (liveFragment.userId == liveFragment.openUserInfoId) {


                            if (content.equals("移除房间黑名单")) {
                                Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己移除房间黑名单", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己加入房间黑名单", Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            if (content.equals("移除房间黑名单")) {
                                liveFragment.deleteBlackOrJyList(liveFragment.openUserInfoId, "", String.valueOf(liveFragment.liveRoomId), 1);

                            } else {
                                liveFragment.addBlackOrJyList(liveFragment.openUserInfoId, "", String.valueOf(liveFragment.liveRoomId), 1);

                            }

                        }
                        break;
                }


            }

// 普通用户逻辑
            else {

                // Ordinary viewers get only 0 report and 1 personal blacklist; any other position
                // does nothing.
                switch (position) {


                    case 0:
                        //如果对象是自己

                        if (liveFragment.userId == liveFragment.openUserInfoId) {
                            Toast.makeText(liveFragment.context.getApplicationContext(), "您不能举报自己", Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle bundle = new Bundle();

                            bundle.putLong("idNumber", this.idNumber);
                            liveFragment.jumpToActivity(liveFragment.context, ReportActivity.class, bundle);

                        }
                        break;
                    case 1:

                        //如果对象是自己
                        if (liveFragment.userId == liveFragment.openUserInfoId) {


                            // This label has no room prefix, unlike the anchor and admin blacklist
                            // items.
                            if (content.equals("移除黑名单")) {
                                Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己移除黑名单", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(liveFragment.context.getApplicationContext(), "您不能将自己加入黑名单", Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            if (content.equals("移除黑名单")) {
                                // Type 0 is the viewer's own blacklist: it passes the viewer's
                                // userId and an empty room id, unlike types 1 and 3.
                                liveFragment.deleteBlackOrJyList(liveFragment.openUserInfoId, String.valueOf(liveFragment.userId), "", 0);

                            } else {
                                liveFragment.addBlackOrJyList(liveFragment.openUserInfoId, String.valueOf(liveFragment.userId), "", 0);

                            }

                        }
                        break;
                }


            }
        }


    }

}
