/*
 * Binds a chat adapter holding one received text and one sent picture, and checks that each gets
 * the holder class and visibility its side and content require. The side comes from the last
 * constructor argument, chat_left or chat_right, which getItemViewType hands on to
 * createViewHolder. Judging by the assertions, the integer before it is 1 for the text message and
 * 2 for the picture.
 */
package galmeren.com.haiLive.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import galmeren.com.haiLive.bean.PrivateMsgData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRvAdapterTest {

    /** A received text goes in a left bubble, a sent picture in a right one with the text hidden. */
    @Test
    public void sideFollowsTheSenderAndContentTheMessageType() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<PrivateMsgData> messages = new ArrayList<>();
        // Empty strings fill fields the assertions never read; 7L and true are the same for both
        // messages.
        messages.add(new PrivateMsgData("", "her", "", "me", 7L, true, "hi there", 1, ChatRvAdapter.chat_left));
        messages.add(new PrivateMsgData("", "me", "", "her", 7L, true, "", 2, ChatRvAdapter.chat_right));
        ChatRvAdapter adapter = new ChatRvAdapter(context, messages);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        // The view type comes from the adapter rather than being hard-coded, so the holder class
        // follows each message's side.
        RecyclerView.ViewHolder received = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(received, 0);
        assertTrue(received instanceof ChatRvAdapter.MyVHLeft);
        ChatRvAdapter.MyVHLeft left = (ChatRvAdapter.MyVHLeft) received;
        assertEquals("hi there", left.leftTx.getText().toString());
        assertEquals(View.VISIBLE, left.leftTx.getVisibility());
        // A text message hides the image view, so only the bubble text is visible.
        assertEquals(View.GONE, left.leftImg.getVisibility());

        RecyclerView.ViewHolder sent = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(sent, 1);
        assertTrue(sent instanceof ChatRvAdapter.MyVHRight);
        ChatRvAdapter.MyVHRight right = (ChatRvAdapter.MyVHRight) sent;
        // The sent message has empty text and type 2, so its text view is hidden and its image
        // view shown.
        assertEquals(View.GONE, right.rightTx.getVisibility());
        assertEquals(View.VISIBLE, right.rightImg.getVisibility());
    }
}
