/*
 * Hosts LiveManagerAdapter in a bare activity whose whole content is a ViewPager, with pages that
 * are single EditTexts. setFragments must swap in a new list: the old fragments are removed and
 * the new page at the current index is added. The pager must keep its position, and the new page
 * must start with empty text. The main looper is idled after each adapter change so the fragment
 * transactions run before anything is inspected.
 */
package galmeren.com.haiLive.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import galmeren.com.haiLive.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveManagerAdapterTest {

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            EditText input = new EditText(getContext());
            input.setId(R.id.tv_content);
            return input;
        }
    }

    public static class Host extends AppCompatActivity {
        ViewPager pager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            pager = new ViewPager(this);
            // Fragment pages are attached to the pager by its id, so it needs one; generateViewId
            // gives an id not used elsewhere in this view tree.
            pager.setId(View.generateViewId());
            setContentView(pager);
        }
    }

    /** As LiveManagerFragment.refresh does: new pages replace the old ones, without the old room's state. */
    @Test
    public void setFragmentsSwapsInFreshPages() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        List<Fragment> oldRoom = pages();
        LiveManagerAdapter adapter = new LiveManagerAdapter(host.getSupportFragmentManager(), host, oldRoom);
        host.pager.setAdapter(adapter);
        host.pager.setCurrentItem(1);
        // Idling runs the pending transaction that attaches the pages, so page 1 has a view to
        // type into afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) oldRoom.get(1).getView()).setText("typed in the old room");

        List<Fragment> newRoom = pages();
        adapter.setFragments(newRoom);
        shadowOf(Looper.getMainLooper()).idle();

        // Both old pages must be gone from the fragment manager, not merely detached from the
        // pager.
        assertFalse(oldRoom.get(0).isAdded());
        assertFalse(oldRoom.get(1).isAdded());
        assertTrue(newRoom.get(1).isAdded());
        assertEquals(1, host.pager.getCurrentItem());
        // Empty text shows the new page built its own view instead of inheriting the old page's
        // typed state.
        assertEquals("", ((EditText) newRoom.get(1).getView()).getText().toString());
    }

    private static List<Fragment> pages() {
        // Creates two new fragments on every call, so the old and new lists share no instances.
        List<Fragment> pages = new ArrayList<>();
        pages.add(new Page());
        pages.add(new Page());
        return pages;
    }
}
