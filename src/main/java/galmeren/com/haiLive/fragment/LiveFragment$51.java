package galmeren.com.haiLive.fragment;

class LiveFragment$51 implements Runnable {
    final LiveFragment liveFragment;

    LiveFragment$51(LiveFragment fragment, int i) {
        this.liveFragment = fragment;
        this.type = i;


    }

    final int type;

    public void run() {

        // Live data is reloaded before parseSendMsgBack handles the stored type.
        liveFragment.initLiveData();
        liveFragment.parseSendMsgBack(type);


    }
}
