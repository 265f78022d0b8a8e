package galmeren.com.haiLive.activity;

import java.io.IOException;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.sp.AppConfig;

/**
 * For the job tests of the Me screens: a seed user logged in through the stand-in's store, and that
 * user stored in AppConfig under the keys the app writes after login (LoginActivity's token,
 * GetMyInfoRequest.localSaveData).
 */
final class MeSession {

    private MeSession() {
    }

    /** Logs the seed user with this phone in and stores the session; returns the user. */
    static Store.User login(BackendServer server, String phone) throws IOException {
        Store store = server.store();
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            Store.Family family = store.families.get(u.familyId);
            AppConfig c = AppConfig.getInstance();
            c.putString("token", "Bearer " + store.login(u));
            c.putLong("userId", u.id);
            c.putLong("idNumber", u.idNumber);
            c.putString("nickName", u.nickName);
            c.putString("icon", u.avatar);
            c.putInt("sex", u.gender);
            c.putString("birthDay", u.birthday);
            c.putString("sign", u.personality);
            c.putString("phone", u.phone);
            c.putString("familyId", family == null ? "" : String.valueOf(family.id));
            c.putString("familyName", family == null ? "" : family.name);
            c.putBoolean("isLeader", family != null && family.leaderId == u.id);
            c.putInt("verifly", u.idVerifled);
            c.putInt("vipLevel", u.vipLevel);
            c.putBoolean("isFree", u.isFree);
            return u;
        }
    }
}
