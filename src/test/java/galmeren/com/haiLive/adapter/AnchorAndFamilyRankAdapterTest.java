/*
 * Binds rows of the anchor-and-family ranking adapter directly, with no activity, using four
 * beans. Their currency falls from 100 and their size rises from 10. Constructor mode 1 puts the
 * family name in the name column and the nickname in the id column. One holder is bound twice, so
 * the second bind must reset what the first set.
 */
package galmeren.com.haiLive.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.AnchorAndFamilyBean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorAndFamilyRankAdapterTest {

    /** The first three places show medals; the fourth shows "4". The family ranking shows family, nickname, size. */
    @Test
    public void topThreeGetMedalsAndFamilyRowsShowTheFamily() {
        // A themed wrapper around the application lets the row layout resolve theme attributes
        // when it is inflated.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<AnchorAndFamilyBean> beans = new ArrayList<>();
        // Row i gets currency 100 - i and size 10 + i, so the fourth row (i = 3) must show "97"
        // and "13".
        for (int i = 0; i < 4; i++) {
            AnchorAndFamilyBean bean = new AnchorAndFamilyBean();
            bean.setFamilyName("family" + i);
            bean.setNickName("head" + i);
            bean.setCurrency(new BigDecimal(100 - i));
            bean.setUsefulSize(10 + i);
            beans.add(bean);
        }
        AnchorAndFamilyRankAdapter adapter = new AnchorAndFamilyRankAdapter(context, beans, 1);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        // View type 0 is passed directly, since this adapter's rows share one holder class.
        AnchorAndFamilyRankAdapter.Mvh second = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(second, 1);
        assertEquals(View.VISIBLE, second.ivRank.getVisibility());
        assertEquals(View.GONE, second.tvRank.getVisibility());
        // Position 1, second place, gets the level-2 medal; shadowOf reports which resource id the
        // drawable was created from.
        assertEquals(R.mipmap.icon_rank_level2, shadowOf(second.ivRank.getDrawable()).getCreatedFromResId());

        // the same holder, recycled for the fourth row
        adapter.bindViewHolder(second, 3);
        // The medal from the earlier bind must be hidden and the text rank shown, or recycled rows
        // would keep stale medals.
        assertEquals(View.GONE, second.ivRank.getVisibility());
        assertEquals(View.VISIBLE, second.tvRank.getVisibility());
        // The text rank is the position plus one: position 3 reads "4".
        assertEquals("4", second.tvRank.getText().toString());
        assertEquals("family3", second.tvName.getText().toString());
        assertEquals("head3", second.tvId.getText().toString());
        assertEquals("97", second.tvCurrency.getText().toString());
        assertEquals("13", second.tvTime.getText().toString());
    }
}
