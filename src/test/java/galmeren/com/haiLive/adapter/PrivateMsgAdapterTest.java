/*
 * Binds two private-message rows, one with 150 unread and one with none, and checks the badge, the
 * divider and the click path. A tap on a row's layout must report the row position to the listener
 * set with setOnPtListItemClickListener and hide that row's badge. The last row, position 1 of 2,
 * shows no divider.
 */
package galmeren.com.haiLive.adapter;

import static org.junit.Assert.assertEquals;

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
import galmeren.com.haiLive.bean.PrivateItemBean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateMsgAdapterTest {

    /** Above 99 unread the badge reads "99+"; none hides it; the last row has no divider; a tap clears the badge. */
    @Test
    public void unreadBadgeCapsAt99AndClearsOnTap() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<PrivateItemBean> items = new ArrayList<>();
        items.add(item("Ann", 150));
        items.add(item("Bob", 0));
        PrivateMsgAdapter adapter = new PrivateMsgAdapter(context, items);
        // A one-element array lets the lambda record the tapped position, since captured locals
        // must be effectively final.
        int[] tapped = {-1};
        adapter.setOnPtListItemClickListener(position -> tapped[0] = position);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        PrivateMsgAdapter.Mvh first = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        assertEquals("Ann", first.ptMsgNameTv.getText().toString());
        assertEquals(View.VISIBLE, first.ptMsgSxCountTv.getVisibility());
        // 150 is above 99, so the count is capped and shows "99+".
        assertEquals("99+", first.ptMsgSxCountTv.getText().toString());
        assertEquals(View.VISIBLE, first.vline.getVisibility());
        // performClick runs the click listener synchronously, so both its effects can be asserted
        // right after.
        first.layout.performClick();
        assertEquals(0, tapped[0]);
        assertEquals(View.GONE, first.ptMsgSxCountTv.getVisibility());

        PrivateMsgAdapter.Mvh last = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(last, 1);
        // Zero unread hides the badge rather than showing "0".
        assertEquals(View.GONE, last.ptMsgSxCountTv.getVisibility());
        assertEquals(View.GONE, last.vline.getVisibility());
    }

    private static PrivateItemBean item(String name, int unread) {
        PrivateItemBean bean = new PrivateItemBean();
        bean.setName(name);
        bean.setMsg("last words");
        // The empty icon and zero time fill fields the assertions never read.
        bean.setIcon("");
        bean.setUnReadCount(unread);
        bean.setMsgTime(0L);
        return bean;
    }
}
