/*
 * Checks how the live chat adapter builds a public chat line as a Spanned, and how it shows a
 * notice. Type 8 with level 5, VIP level 2 and the fan flag gives a six-character prefix, then one
 * icon position each for fan and VIP, then a gold nickname and white message text. Type 100 gives
 * plain red text with the level badge hidden. One holder is bound to both rows, so the notice must
 * undo the chat line's styling and badge.
 */
package galmeren.com.haiLive.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.view.VerticalImageSpan;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveChatAdapterTest {

    /** A public chat line: hidden prefix, one icon space each for fan and VIP, gold nickname, white text. */
    @Test
    public void publicChatLinePutsIconsBeforeTheGoldNickname() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LiveChatDataBean chat = new LiveChatDataBean();
        chat.setType(8);
        chat.setNickName("Ann");
        chat.setText("hello");
        chat.setLevel(5);
        chat.setVipLevel(2);
        chat.setFu(true);
        LiveChatDataBean notice = new LiveChatDataBean();
        notice.setType(100);
        notice.setText("room notice");
        List<LiveChatDataBean> beans = new ArrayList<>();
        beans.add(chat);
        beans.add(notice);
        LiveChatAdapter adapter = new LiveChatAdapter(context, 14, beans);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        LiveChatAdapter.MyChatVH holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        Spanned text = (Spanned) holder.chatMyContent.getText();
        // The prefix fills indexes 0 to 5, the two spaces at 6 and 7 carry the icons, and "Ann"
        // starts at 8. After the full-width colon at 11, "hello" runs from 12 to 16, so index 13
        // lies in the message.
        assertEquals("010203  Ann：hello", text.toString());
        VerticalImageSpan[] icons = text.getSpans(0, text.length(), VerticalImageSpan.class);
        assertEquals(2, icons.length);
        // The first icon span starts on the space at 6 and the second on the space at 7.
        assertEquals(6, text.getSpanStart(icons[0]));
        assertEquals(7, text.getSpanStart(icons[1]));
        assertEquals(Color.parseColor("#E6DB67"), colorAt(text, 8));
        assertEquals(Color.WHITE, colorAt(text, 13));
        // Level 5 is shown zero-padded to two digits.
        assertEquals("05", holder.chatMyLevel.getText().toString());
        assertEquals(View.VISIBLE, holder.chatMyLevel.getVisibility());

        // a notice is plain red text with no level badge
        adapter.bindViewHolder(holder, 1);
        assertEquals("room notice", holder.chatMyContent.getText().toString());
        // The notice color is set on the view itself, so it is read with getCurrentTextColor
        // rather than from spans.
        assertEquals(Color.parseColor("#FF6A6A"), holder.chatMyContent.getCurrentTextColor());
        assertEquals(View.GONE, holder.chatMyLevel.getVisibility());
    }

    private static int colorAt(Spanned text, int index) {
        ForegroundColorSpan[] spans = text.getSpans(index, index + 1, ForegroundColorSpan.class);
        // More than one color span can cover a character; the last one returned is taken as the
        // color that applies.
        return spans[spans.length - 1].getForegroundColor();
    }
}
