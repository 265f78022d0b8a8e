package galmeren.com.haiLive.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.example.zhouwei.library.CustomPopWindow;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.RedPacketRecordActivity;
import galmeren.com.haiLive.adapter.LiveBottomLookCountAdapter;
import galmeren.com.haiLive.adapter.LiveGameAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeCFAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeListAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeMoneyAdapter;
import galmeren.com.haiLive.adapter.LiveRedPackgeNumberAdapter;
import galmeren.com.haiLive.adapter.RedPacketDetailAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.GameBean;
import galmeren.com.haiLive.bean.GiftMoneyBean;
import galmeren.com.haiLive.bean.GiftMoneyConfBean;
import galmeren.com.haiLive.bean.LiveLookUserInfoBean;
import galmeren.com.haiLive.bean.RedPacketDetailBean;
import galmeren.com.haiLive.bean.RedPacketTopBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.Util;
import galmeren.com.haiLive.utils.Utility;
import galmeren.com.haiLive.view.MyCustomPopWindow;
import galmeren.com.haiLive.view.ScalePageTransformer;

/**
 * Live room screen: a banner of game entries, the flows for sending and grabbing red packets, and
 * a share sheet. Every dialog here is a bottom popup built with the same builder and animation
 * style.
 */
public class LiveFragment extends BaseFragment implements Constants{
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_rank_num)
    TextView tvRankNum;
     LiveRedPackgeNumberAdapter liveRedPackgeNumberAdapter;
     LiveRedPackgeMoneyAdapter liveRedPackgeMoneyAdapter;
     /**
      * This one field holds whichever red packet popup was shown last (send form, packet list or
      * grab result). Each new popup overwrites it, so only the most recent one can be dismissed
      * through it.
      */
     MyCustomPopWindow sendRedPakage;
     private LiveBottomLookCountAdapter liveBottomLookCountAdapter;
     private List<LiveLookUserInfoBean> lookUserInfoBeans=new ArrayList<>();

     private MyCustomPopWindow selectRedPackagePop;
     private CustomPopWindow gameLivePop;
     private CustomPopWindow mWatchLivePop;
     private float moveY;
     private float pressY;
    private ObjectAnimator objectAnimator;
    private CustomPopWindow mSharePop;
    private int isShareType=0;
    private List<GameBean> gameBeans=new ArrayList<>();
    private List<String> imageList=new ArrayList<>();
    private void getGameList(){
        OkHttpUtil.post(Constants.path.game_list, GameBean.class, new OkHttpUtil.ISuccessList<GameBean>() {
            @Override
            public void success(List<GameBean> gameBean) {
                // The result may arrive off the main thread, so it is posted to the main looper
                // before any view is changed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty response leaves the previous game list as it was and
                        // only hides the banner.
                        if (gameBean != null&&gameBean.size()>0) {
                            // Both lists are cleared together so imageList index i always matches
                            // gameBeans index i.
                            gameBeans.clear();
                            imageList.clear();
                            gameBeans.addAll(gameBean);
                            for(int i=0;i<gameBeans.size();i++){
                                imageList.add(gameBeans.get(i).getImgUrlFmt());
                            }
                            if(imageList.size()>0){
                                // Bound views are checked for null because the response can arrive
                                // while they are not bound.
                                if(banner!=null){
                                    banner.setVisibility(View.VISIBLE);
                                    banner.setImages(imageList);
                                    banner.start();
                                }
                            }else{
                                if(banner!=null){
                                    banner.setVisibility(View.INVISIBLE);
                                }
                            }
                            // Reset, then match: the rank label is shown only if some type 1 game
                            // URL contains "active/charts". A later response without such an entry
                            // hides it again.
                            if(tvRankNum!=null){
                                tvRankNum.setVisibility(View.GONE);
                            }
                            for(int i=0;i<gameBeans.size();i++){
                                if(gameBeans.get(i).getType()==1&&gameBeans.get(i).getUrl().contains("active/charts")){
                                    if(tvRankNum!=null){
                                        tvRankNum.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }else{
                            if(banner!=null){
                                banner.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * A game sheet 320 dp high. The chat list is hidden while it is open and shown again by the
     * dismiss listener.
     */
    private void showGameList(List<GameBean> gameBeans){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_game, null);
        //创建并显示popWindow
        gameLivePop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showChatRV();
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT,Util.dp2Px(context,320.0f))//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        hideChatRV();
        initGameList(view,gameBeans);
    }
    private void initGameList(View view,List<GameBean> gameBeans){
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = view.findViewById(R.id.live_bottom_game_rv);
        recyclerView.setLayoutManager(layoutManager);
        LiveGameAdapter liveGameAdapter=new LiveGameAdapter(context,gameBeans);
        recyclerView.setAdapter(liveGameAdapter);
        // Any game item opens the send red packet form, whatever its position.
        liveGameAdapter.setOnBottomItemListener(new LiveGameAdapter.OnBottomItemListener() {
            @Override
            public void onItemClick(int position) {
                getRedPackgeConfig();
            }
        });

    }
    /**
     * A chooser between sending and grabbing. Each option starts its request and closes the
     * chooser at once; the next popup appears when the response is posted back.
     */
    private void showRadPackagePop(){
        View view= LayoutInflater.from(context).inflate(R.layout.layout_select_red_package,null);
        //创建并显示popWindow
        this. selectRedPackagePop = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_send_red_package=view.findViewById(R.id.ll_send_red_package);
        ll_send_red_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRedPackgeConfig();
                selectRedPackagePop.dissmiss();
            }
        });
        LinearLayout ll_get_red_package=view.findViewById(R.id.ll_get_red_package);
        ll_get_red_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRedpackgeList();
                selectRedPackagePop.dissmiss();
            }
        });
    }

    private void getRedPackgeConfig() {
        OkHttpUtil.post(Constants.path.giftMoneyConf, GiftMoneyConfBean.class, new OkHttpUtil.ISuccess<GiftMoneyConfBean>() {
            @Override
            public void success(GiftMoneyConfBean giftMoneyConfBean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null config is dropped, so no form appears.
                        if(giftMoneyConfBean!=null){
                            showSendRedPackge(giftMoneyConfBean);
                        }
                    }
                });
            }
        });
    }
    /**
     * The first money and first amount are preselected so the confirm button finds a selection
     * whenever the lists are non-empty.
     */
    private void showSendRedPackge(final GiftMoneyConfBean giftMoneyConfBean){
        if(giftMoneyConfBean.getMoneys().size()>0){
            giftMoneyConfBean.getMoneys().get(0).setSelected(true);
        }
        if(giftMoneyConfBean.getAmounts().size()>0){
            giftMoneyConfBean.getAmounts().get(0).setSelected(true);
        }
        // The game sheet is closed even when context is null and no form is shown.
        if(gameLivePop!=null){
            gameLivePop.dissmiss();
        }
        if(context==null){
            return;
        }
        View giftView = LayoutInflater.from(context).inflate(R.layout.layout_live_red_packge, null);
        sendRedPakage = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(giftView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(giftView, Gravity.BOTTOM, 0, 0);
        RecyclerView recyclerView=giftView.findViewById(R.id.recyclerView_number);
        GridLayoutManager manager = new GridLayoutManager(context,3, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        liveRedPackgeNumberAdapter = new LiveRedPackgeNumberAdapter(context,giftMoneyConfBean.getAmounts());
        recyclerView.setAdapter(liveRedPackgeNumberAdapter);
        liveRedPackgeNumberAdapter.setOnItemClickListener(new LiveRedPackgeNumberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single selection: clear every flag, mark the tapped one, then redraw the whole
                // grid.
                for(int i=0;i<giftMoneyConfBean.getAmounts().size();i++){
                    giftMoneyConfBean.getAmounts().get(i).setSelected(false);
                }
                giftMoneyConfBean.getAmounts().get(position).setSelected(true);
                liveRedPackgeNumberAdapter.notifyDataSetChanged();

            }
        });
        RecyclerView recyclerViewMoney = giftView.findViewById(R.id.recyclerView_money);
        GridLayoutManager manager2 = new GridLayoutManager(context,3, LinearLayoutManager.VERTICAL,false);
        recyclerViewMoney.setLayoutManager(manager2);
        liveRedPackgeMoneyAdapter = new LiveRedPackgeMoneyAdapter(context,giftMoneyConfBean.getMoneys());
        recyclerViewMoney.setAdapter(liveRedPackgeMoneyAdapter);
        liveRedPackgeMoneyAdapter.setOnItemClickListener(new LiveRedPackgeMoneyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for(int i=0;i<giftMoneyConfBean.getMoneys().size();i++){
                    giftMoneyConfBean.getMoneys().get(i).setSelected(false);
                }
                giftMoneyConfBean.getMoneys().get(position).setSelected(true);
                liveRedPackgeMoneyAdapter.notifyDataSetChanged();

            }
        });
        RelativeLayout viewpage_container = (RelativeLayout)giftView.findViewById(R.id.viewpage_container);
        ViewPager viewpager = (ViewPager) giftView.findViewById(R.id.viewpager_number);
        viewpager.setAdapter(new LiveRedPackgeCFAdapter());
        viewpager.setPageMargin(Utility.dip2px(context, 30));
        // Keeps up to 10 pages on each side attached, so the neighbouring pages around the current
        // one stay laid out.
        viewpager.setOffscreenPageLimit(10);
        viewpager.setCurrentItem(4);
        viewpager.setPageTransformer(false, new ScalePageTransformer());
        // Touches anywhere in the container are forwarded to the pager, so swipes outside the
        // pager's own bounds still change the page.
        viewpage_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return  viewpager.dispatchTouchEvent(motionEvent);
            }
        });
        Button btn_sure=giftView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If nothing is selected, or the moneys list is empty, money stays 0 and both
                // indices stay 0, so the balance check passes.
                int money=0;
                int moneyPosition=0;
                int amountId=0;
                for(int i=0;i<giftMoneyConfBean.getMoneys().size();i++){
                    if(giftMoneyConfBean.getMoneys().get(i).isSelected()){
                        moneyPosition=i;
                        money=giftMoneyConfBean.getMoneys().get(i).getMoney();
                        break;
                    }
                }
                // The balance comes from the "currencyTotal" setting and defaults to 0. With a
                // balance of 50 and a selected money of 100, the toast shows and nothing is sent.
                double currencyTotal = AppConfig.getInstance().getDeouble("currencyTotal", 0);

                if(currencyTotal>=Double.parseDouble(String.valueOf(money))){

                }else{
                    Toast.makeText(context.getApplicationContext(), "余额不足", Toast.LENGTH_SHORT).show();
                    return;
                }

                for(int i=0;i<giftMoneyConfBean.getAmounts().size();i++){
                    if(giftMoneyConfBean.getAmounts().get(i).isSelected()){
                        // amountId is the index in the amounts list, not an id from the bean, and
                        // it is sent as amountType. moneyPosition is likewise sent as moneyType.
                        // Reordering either list changes what the server receives.
                        amountId=i;
                        break;
                    }
                }
                // The punish number is 1-based. The pager opens on page 4, so the default sent is
                // 5.
                int punishNumber=viewpager.getCurrentItem()+1;

                sendRedPackge(amountId,moneyPosition,punishNumber);
            }
        });
    }
    private void sendRedPackge(int amountType,int moneyType,int punishNumber){
        Map<String, Object> params = new HashMap<>();
        params.put("amountType", amountType);
        params.put("moneyType", moneyType);
        params.put("punishNumber", punishNumber);
        OkHttpUtil.post(Constants.path.createGiftMoney, params,getActivity(), new OkHttpUtil.ISuccess<Object>() {
            @Override
            public void success(Object o) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh the balance after sending, then close the send form.
                        updateMoney();
                        Toast.makeText(context.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                        if(sendRedPakage!=null){
                            sendRedPakage.dissmiss();
                        }
                    }
                });
            }
        });
    }
    void getRedpackgeList(){
        OkHttpUtil.post(Constants.path.giftMoneyList, GiftMoneyBean.class, new OkHttpUtil.ISuccessList<GiftMoneyBean>() {
            @Override
            public void success(List<GiftMoneyBean> list) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null) {
                            showRedPackgeList(list);
                        }
                    }
                });
            }
        });
    }
    /**
     * The packet list is 240 dp high, with three columns.
     */
    void showRedPackgeList(final List<GiftMoneyBean> list){
        if(context==null){
            return;
        }
        View redPacketListView = LayoutInflater.from(context).inflate(R.layout.layout_live_choose_red_packge, null);
        sendRedPakage = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(redPacketListView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,Utility.dip2px(context,240.0f))//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(redPacketListView, Gravity.BOTTOM, 0, 0);
        RecyclerView recyclerView = (RecyclerView) redPacketListView.findViewById(R.id.live_choose_rv);
        TextView tv_red_packet_history = (TextView) redPacketListView.findViewById(R.id.tv_red_packet_history);
        GridLayoutManager layoutManager = new GridLayoutManager(context,3,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        LiveRedPackgeListAdapter liveRedPackgeListAdapter=new LiveRedPackgeListAdapter(context,list);
        recyclerView.setAdapter(liveRedPackgeListAdapter);
        liveRedPackgeListAdapter.setOnItemClickListener(new LiveRedPackgeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                double currencyTotal = AppConfig.getInstance().getDeouble("currencyTotal", 0);
               // Items without an amount or odds are ignored silently: no toast and no request.
               if(list.get(position).getAmount()==null||list.get(position).getOdds()==null){
                   return;
               }
                // The required deposit is amount times odds. For example, amount 10 at odds 3
                // needs 30, so a balance of 25 shows the toast and stops.
                Double sendAmount=list.get(position).getAmount().doubleValue()*list.get(position).getOdds().doubleValue();
                if(currencyTotal>=sendAmount){

                }else{
                    Toast.makeText(context.getApplicationContext(), "保证金不足", Toast.LENGTH_SHORT).show();
                    return;
                }
                // findViewByPosition only returns attached views. The clicked item is on screen,
                // so its view is present here.
                ImageView imageRotaion=(ImageView)recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.img_c);
                // Flips the card 0 to 180 degrees in 500 ms, reversing forever. It only stops when
                // the detail arrives and cancel() is called. The field keeps only the latest
                // animator.
                objectAnimator = ObjectAnimator.ofFloat(imageRotaion, View.ROTATION_Y, 0.0f, 180f).setDuration(500);
                objectAnimator.setRepeatCount(Animation.INFINITE);//设置动画重复次数
                objectAnimator.setRepeatMode(ValueAnimator.REVERSE);//动画重复模式
                objectAnimator.start();
                gradsGiftMoney(list.get(position).getId());
            }
        });
        tv_red_packet_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(context, RedPacketRecordActivity.class);
            }
        });
    }
    private void gradsGiftMoney(long id){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtil.post(Constants.path.gradsGiftMoney,params,getActivity(),new OkHttpUtil.ISuccess<Object>(){

            @Override
            public void success(Object o) {
                // The detail is requested 1000 ms after a successful grab, so the flip keeps
                // running for at least that long.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGetRedPackgeList(id);
                    }
                },1000);

            }
        });
    }
    private void getGetRedPackgeList(long id){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtil.post(Constants.path.giftMoneyDetail, params, RedPacketDetailBean.class, new OkHttpUtil.ISuccess<RedPacketDetailBean>() {
            @Override
            public void success(RedPacketDetailBean redPacketDetailBean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Stop the flip before replacing the list popup with the result popup.
                        if(objectAnimator!=null){
                            objectAnimator.cancel();
                        }
                        sendRedPakage.dissmiss();
                        showGetRedPackge(redPacketDetailBean);
                    }
                });
            }
        });
    }
    /**
     * The balance is refreshed before the context check, so it updates even when no popup can be
     * shown.
     */
    private void showGetRedPackge(RedPacketDetailBean redPacketDetailBean){
        updateMoney();
        if(context==null){
            return;
        }
        View getRedpacketView = LayoutInflater.from(context).inflate(R.layout.layout_live_get_red_packge, null);
        sendRedPakage = new MyCustomPopWindow.PopupWindowBuilder(context)
                .setView(getRedpacketView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,Utility.dip2px(context,480.0f))//显示大小
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showAtLocation(getRedpacketView, Gravity.BOTTOM, 0, 0);
        RedPacketTopBean redPacketTopBean = redPacketDetailBean.getInfo();
        final TextView tv_cf_name = (TextView) getRedpacketView.findViewById(R.id.tv_cf_name);
        ImageView img_cf = (ImageView) getRedpacketView.findViewById(R.id.img_cf);
        TextView tv_golds = (TextView) getRedpacketView.findViewById(R.id.tv_golds);
        TextView tv_gets = (TextView) getRedpacketView.findViewById(R.id.tv_gets);
        TextView tv_cf_num = (TextView) getRedpacketView.findViewById(R.id.tv_cf_num);

        // A missing amount is shown as 0.
        double amount=redPacketTopBean.getAmount()==null?0.0:redPacketTopBean.getAmount().doubleValue();
        tv_golds.setText(galmeren.com.haiLive.utils.StringUtils.doubletoStringFmt(amount));

        if (redPacketTopBean.isPunish()) {
            img_cf.setVisibility(View.VISIBLE);
            tv_cf_name.setVisibility(View.VISIBLE);
            tv_cf_name.setText(String.format("已退还金币，从账户扣除红包3倍金币给【%s】",redPacketTopBean.getNickName()));
            // setFlags replaces all paint flags, so anti-aliasing is passed again along with
            // strike-through. The layout is inflated fresh on every call, so the non-punish branch
            // never needs to clear the flag.
            tv_golds.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);   //中划线
        } else {
            tv_cf_name.setVisibility(View.GONE);
            img_cf.setVisibility(View.GONE);
        }
        // Shows claimed/total and the odds. With nowSize 2, size 5 and odds 3, the text reads "已领取
        // 2/5 ,赔率3倍".
        tv_gets.setText(String.format("已领取 %s ,赔率%s倍",redPacketTopBean.getNowSize()+"/"+redPacketTopBean.getSize(), String.valueOf(redPacketTopBean.getOdds())));
        tv_cf_num.setText(String.format(" 惩罚数字："+redPacketTopBean.getPunishNumber()));
        RecyclerView get_recyclerView = (RecyclerView) getRedpacketView.findViewById(R.id.live_get_rv);

        WrapContentLinearLayoutManager layoutManager1 = new WrapContentLinearLayoutManager(context);
        get_recyclerView.setLayoutManager(layoutManager1);
        RedPacketDetailAdapter redPacketDetailAdapter = new RedPacketDetailAdapter(context,redPacketDetailBean.getUsers(),1);
        get_recyclerView.setAdapter(redPacketDetailAdapter);


        // Confirm closes the result and requests the packet list again, returning to the list.
        Button btn_sure=getRedpacketView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sendRedPakage!=null){
                    sendRedPakage.dissmiss();
                }
                getRedpackgeList();
            }
        });

    }
   /**
    * The adapter shares lookUserInfoBeans, so viewer changes must be made in that list and then
    * notified.
    */
   private void initBottomRv(RecyclerView bottom_RV){
        // 底部RV
       WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
       layoutManager.setOrientation(RecyclerView.VERTICAL);

       bottom_RV.setLayoutManager(layoutManager);
       liveBottomLookCountAdapter = new LiveBottomLookCountAdapter(context, lookUserInfoBeans);
       bottom_RV.setAdapter(liveBottomLookCountAdapter);
       liveBottomLookCountAdapter.setOnBottomItemListener(onBottomItemListener);
   }


/**
 * Down records the start y. On up, a positive difference (finger moved down) closes the viewer
 * popup and a negative one resizes it to full screen; an equal value does nothing.
 */
private void initToTop(RelativeLayout layout){
    layout.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (moveY - pressY > 0) {
                        //向下移动  关闭popWindows
                        mWatchLivePop.dissmiss();
                    } else if (moveY - pressY < 0) {
                        //向上移动  全屏显示
                        mWatchLivePop.getPopupWindow().update(Util.getScreenWidth(context), Util.getScreenHeight(context));
                    }
                    break;
            }
            // Consuming every event, including ACTION_DOWN, is what makes the layout receive the
            // later MOVE and UP events.
            return true;
        }
    });
}
    /**
     * shareTarget 0 calls shareLive and 1 calls infoshare. Any other value only closes the sheet.
     */
    private void share(final int shareTarget){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_pop, null);
        //创建并显示popWindow
        mSharePop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showChatRV();
                    }
                })
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The chat list is hidden while the share sheet is open; the dismiss listener shows it
        // again.
        hideChatRV();
        LinearLayout ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout ll_pyq = (LinearLayout) view.findViewById(R.id.ll_pyq);
        LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShareType must be set before shareLive or infoshare runs: 1 for ll_wechat, 2
                // for ll_pyq, 3 for ll_qq.
                isShareType = 1;
                if(shareTarget==0){
                    shareLive();
                }else if(shareTarget==1){
                    infoshare();
                }
                mSharePop.dissmiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShareType = 2;
                if(shareTarget==0){
                    shareLive();
                }else if(shareTarget==1){
                    infoshare();
                }
                mSharePop.dissmiss();
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShareType = 3;
                if(shareTarget==0){
                    shareLive();
                }else if(shareTarget==1){
                    infoshare();
                }
                mSharePop.dissmiss();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSharePop.dissmiss();
            }
        });
    }

}
