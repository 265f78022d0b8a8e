package galmeren.com.haiLive.fragment;

import galmeren.com.haiLive.utils.DialogUtil;

/**
 * Item N maps to giftCountSelect(9 - N): select1 passes 8 and select9 passes 0, so the index runs
 * opposite to the dialog's item order.
 */
class LiveFragment$46 implements DialogUtil.OnResultListener {
    final LiveFragment liveFragment;

    LiveFragment$46(LiveFragment fragment) {
        this.liveFragment = fragment;
    }

    @Override
    public void select1() {
        liveFragment.giftCountSelect(8);
    }

    @Override
    public void select2() {
        liveFragment.giftCountSelect(7);
    }

    @Override
    public void select3() {
        liveFragment.giftCountSelect(6);
    }

    @Override
    public void select4() {
        liveFragment.giftCountSelect(5);
    }

    @Override
    public void select5() {
        liveFragment.giftCountSelect(4);
    }

    @Override
    public void select6() {
        liveFragment.giftCountSelect(3);
    }

    @Override
    public void select7() {
        liveFragment.giftCountSelect(2);
    }

    @Override
    public void select8() {
        liveFragment.giftCountSelect(1);
    }

    @Override
    public void select9() {
        liveFragment.giftCountSelect(0);
    }
}
