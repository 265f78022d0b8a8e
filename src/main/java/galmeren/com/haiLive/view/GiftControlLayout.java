/*
 * Shows incoming gift effects in at most MAX_CHANNEL_COUNT stacked GiftChannelLayout rows, queuing
 * the overflow. addGift first tries to merge the gift into a channel already showing the same
 * gift; failing that, it carries over a running count from a dismissing channel or from
 * showedGiftMap, then takes a free channel (creating one lazily) or queues the gift in giftList.
 * When a channel dismisses, onDismiss records the finished gift with a timestamp in showedGiftMap
 * and either shows the next queued gift or removes the channel view. Channels stay in giftChannels
 * after removeView and are re-added when reused.
 */
package galmeren.com.haiLive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import galmeren.com.haiLive.base.App;
import galmeren.com.haiLive.bean.SendGiftBean;
import galmeren.com.haiLive.utils.Util;

public class GiftControlLayout extends FrameLayout implements GiftChannelLayout.OnDismissListener{
  /**
   * Fixed height of each channel, converted from 150 dp once when the layout is constructed.
   */
  private int CHANNEL_HEIGHT = Util.dp2Px(App.getApp(), 150);
  private int MAX_CHANNEL_COUNT = 3;
  private List<GiftChannelLayout> giftChannels = new ArrayList<>();
  private List<SendGiftBean> giftList = new LinkedList<>();
  /**
   * Recently finished gifts with their last show time; addGift reads them so a repeat within 5000
   * ms continues the old count.
   */
  private List<SendGiftBean> showedGiftMap = new LinkedList<>();
  private boolean anim = true;

  public GiftControlLayout(Context context) {
    this(context, null);
  }

  public GiftControlLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GiftControlLayout(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private GiftChannelLayout newGiftChannel(int position) {
    GiftChannelLayout channel = new GiftChannelLayout(getContext(), position);
    channel.setAnim(anim);
    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, CHANNEL_HEIGHT);
    // Rows are offset by 75 dp per position, so positions 0, 1 and 2 start at 0, 75 and 150 dp.
    lp.topMargin = Util.dp2Px(getContext(), 75 * position);
    channel.setLayoutParams(lp);
    //FrameLayout默认开启 clipchildren
    channel.setClipChildren(false);

    channel.setOnDismissListener(this);
    return channel;
  }

  public void upDateGift(SendGiftBean gift) {
    for (GiftChannelLayout giftChannelLayout : giftChannels) {
      // Only a channel that is showing, not dismissing, and holds the same gift gets the zoom; if
      // none matches, the call does nothing.
      if (giftChannelLayout.isSameGift(gift) && !giftChannelLayout.isDismissing() && giftChannelLayout.isShowing()) {
        giftChannelLayout.showZoom(gift);
        return;
      }
    }
  }

  public void showFuCard(SendGiftBean gift) {
    for (GiftChannelLayout giftChannelLayout : giftChannels) {
      if (giftChannelLayout.isSameGift(gift) && !giftChannelLayout.isDismissing() && giftChannelLayout.isShowing()) {
        giftChannelLayout.showFuCard(gift);
        return;
      }
    }
  }

  /**
   * 添加一个礼物特效
   */
  public void addGift(final SendGiftBean gift) {
    for (final GiftChannelLayout giftChannel : giftChannels) {
      if (giftChannel.isSameGift(gift)
          && !giftChannel.isDismissing()
          && giftChannel.isShowing()) {
        // If the channel is still playing its entry effect, the merge is deferred by 250 ms.
        if (giftChannel.isShowComplete()) {
          giftChannel.receiveSameGift(gift);
        } else {
          postDelayed(new Runnable() {
            @Override
                public void run() {
              giftChannel.receiveSameGift(gift);
            }
          }, 250);
        }
        return;
      }
    }
    // 查看是否有正在消失的,保存其剩余的数字
    boolean hasMap = false;
    for (GiftChannelLayout giftChannel : giftChannels) {
      if (giftChannel.isSameGift(gift) && giftChannel.isDismissing()) {
        // Continues the dismissing channel's count: for example, a current count of 10 plus 5 just
        // sent gives 15.
        gift.setTheGiftCount(giftChannel.getCurrentGift().getTheGiftCount() + gift.getTheSendGiftSize());
        hasMap = true;
        break;
      }
    }
    // 查看是否在 显示完成的列表里, 有的话获取 使用的数量
    if (!hasMap) {
      for (int i = 0; i < showedGiftMap.size(); i++) {
        SendGiftBean showedGift = showedGiftMap.get(i);
        // Stale entries are pruned during the scan; i-- keeps the next element from being skipped
        // after removal.
        if (System.currentTimeMillis() - showedGift.getLastShowTime() > 5000) {
          //超过一定时间,删除该礼物的map
          showedGiftMap.remove(i);
          i--;
          continue;
        } else if (gift.equals(showedGift)) {
          // Matching uses equals, and the entry is consumed so the same history is not added
          // twice.
          gift.setTheGiftCount(showedGift.getTheGiftCount() + gift.getTheSendGiftSize());
          showedGiftMap.remove(i);
          break;
        }
      }
    }

    // 遍历通道: 没有通道则新建通道并展示, 有空闲通道则直接展示
    for (int i = 0; i < MAX_CHANNEL_COUNT; i++) {
      // Channels are created lazily, one per index, so each position is built only when all
      // earlier ones are busy.
      if (giftChannels.size() <= i) {
        GiftChannelLayout channel = newGiftChannel(i);
        addView(channel);
        giftChannels.add(channel);
        channel.showGiftEffects(gift);
        return;
      } else {
        GiftChannelLayout channel = giftChannels.get(i);
        // 通道已创建但已从布局中移除, 重新添加
        if (channel.getParent() == null) {
          // A channel removed after its queue emptied is put back at its own index before reuse.
          addView(channel, i);
        }
        // 通道没有展示 ,而且没有 同礼物同用户,添加动画效果
        if (!channel.isShowing()) {
          channel.showGiftEffects(gift);
          return;
        }
      }
    }
    // 如果 这个礼物在礼物队列里 堆叠数
    boolean hasGiftList = false;
    for (int j = 0; j < giftList.size(); j++) {
      SendGiftBean singleGift = giftList.get(j);
      // A queued equal gift absorbs both the sent size and the count, so repeated sends occupy one
      // queue slot.
      if (singleGift.equals(gift)) {
        hasGiftList = true;
        singleGift.setTheSendGiftSize(singleGift.getTheSendGiftSize() + gift.getTheSendGiftSize());
        singleGift.setTheGiftCount(singleGift.getTheGiftCount() + gift.getTheGiftCount());
        break;
      }
    }
    if (!hasGiftList) {
      giftList.add(gift);
    }
  }

  public boolean hasNextGift() {
    return giftList != null && giftList.size() > 0;
  }

  private SendGiftBean getNextGift() {
    // 从队列中取一个礼物, 取完就 remove 掉
    List<SendGiftBean> giftList = this.giftList;
    if (!hasNextGift()) {
      return null;
    }
    // FIFO: the oldest queued gift is shown first.
    return giftList.remove(0);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    int CHANNEL_AREA_HEIGHT = Util.dp2Px(getContext(), 80);

    MAX_CHANNEL_COUNT = 3;

    List<GiftChannelLayout> giftChannels = this.giftChannels;
    final int count = giftChannels.size();

    for (int i = 0; i < count; i++) {
      GiftChannelLayout channel = giftChannels.get(i);
      // Channels at index MAX_CHANNEL_COUNT or above are hidden.
      int shouldVisible = i < MAX_CHANNEL_COUNT ? VISIBLE : INVISIBLE;

      if (channel.getVisibility() != shouldVisible) {
        channel.setVisibility(shouldVisible);
        // A channel becoming visible again, idle and detached, is re-added and immediately fed
        // from the queue.
        if (shouldVisible == VISIBLE && !channel.isShowing() && hasNextGift() && channel.getParent() == null) {
          // 如果是要出现,把之前移除的通道添加进来
          addView(channel, i);
          showNextGift(channel, null);
        }
      }
    }
  }

  @Override
  public void onDismiss(GiftChannelLayout channel, SendGiftBean lastGift) {
    // 通道消失后展示队列中的下一个礼物
    showNextGift(channel, lastGift);
  }

  private void showNextGift(GiftChannelLayout channel, SendGiftBean lastGift) {
    // 通道不可见时直接移除
    if (channel.getVisibility() !=  VISIBLE) {
      // A hidden channel is dropped without consuming the queue.
      removeView(channel);
      return;
    }
    // 显示完成,保存显示完成时间
    if (lastGift != null) {
      // Removing then re-adding moves an equal entry to the end with a fresh time.
      if (showedGiftMap.contains(lastGift)) {
        // 已存在则先移除,更新时间后重新加入
        showedGiftMap.remove(lastGift);
      }
      lastGift.setLastShowTime(System.currentTimeMillis());
      showedGiftMap.add(lastGift);
    }
    SendGiftBean gift = getNextGift();
    if (gift == null) {
      // 队列已空,移除通道
      removeView(channel);
    } else {
      channel.showGiftEffects(gift);
    }
  }

  public void switchRoom() {
    // Clears pending and recent gifts and stops running animations; channel objects stay in
    // giftChannels.
    giftList.clear();
    showedGiftMap.clear();
    List<GiftChannelLayout> giftChannels = this.giftChannels;
    for (GiftChannelLayout channel : giftChannels) {
      channel.cancelAnim();
    }
  }

  public void setAnim(boolean anim) {
    this.anim = anim;

    // Existing channels get the new flag; later ones pick it up in newGiftChannel.
    for (GiftChannelLayout channel : giftChannels) {
      channel.setAnim(anim);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Leaving the window discards queued gifts and cancels animations.
    switchRoom();
  }
}
