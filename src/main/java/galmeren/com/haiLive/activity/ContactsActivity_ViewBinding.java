/*
 * Binds ContactsActivity's tab strip, view pager and title into its fields, and routes clicks on
 * back_iv to the no-argument onViewClicked(). unbind() clears those fields and detaches that
 * listener, and it may be called only once.
 */
package galmeren.com.haiLive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import galmeren.com.haiLive.R;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View backIvView;

  public ContactsActivity_ViewBinding(ContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    target.stlContacts = Utils.findRequiredViewAsType(source, R.id.stl_contacts, "field 'stlContacts'", SlidingTabLayout.class);
    target.adBookVp = Utils.findRequiredViewAsType(source, R.id.address_book_vp, "field 'adBookVp'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Only the click is bound here: back_iv has no matching field, so the view is kept just in
    // backIvView for unbind().
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsActivity target = this.target;
    // The first unbind() sets target to null, so a second call throws instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlContacts = null;
    target.adBookVp = null;
    target.titleTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
