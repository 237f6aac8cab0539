/*
 * Connects WithDrawApply_Fragment's five view fields and its handlers to views in a layout, and
 * detaches them again on unbind. The amount field fills et_amount and also carries a TextWatcher
 * that forwards changes to amountInput. Four other views get debounced click listeners that call
 * back, card selection, history and submit. Each wired view and the watcher are kept in fields so
 * that unbind can remove exactly what was added.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class WithDrawApply_Fragment_ViewBinding implements Unbinder {
  private WithDrawApply_Fragment target;

  private View view2131296587;

  /**
   * The watcher is kept alongside its view so that unbind can pass the same instance to
   * removeTextChangedListener.
   */
  private TextWatcher view2131296587TextWatcher;

  private View view2131297498;

  private View view2131297212;

  private View view2131297944;

  private View view2131297887;

  @UiThread
  public WithDrawApply_Fragment_ViewBinding(final WithDrawApply_Fragment target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_cardtitle = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_cardtitle_withdrawapply, "field 'tv_cardtitle'", TextView.class);
    target.tv_cardnum = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_cardnum_withdrawapply, "field 'tv_cardnum'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_balance_withdrawwapply, "field 'tv_balance'", TextView.class);
    // The amount view is looked up once as a plain View and then cast, because it serves both the
    // et_amount field and the text-change handler. castView fails if the view is not an EditText.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.et_amount_withdrawapply, "field 'et_amount' and method 'amountInput'");
    target.et_amount = Utils.castView(view, com.jalberia.eyb.R.id.et_amount_withdrawapply, "field 'et_amount'", EditText.class);
    view2131296587 = view;
    // Only onTextChanged forwards, passing the full current text. The before and after hooks do
    // nothing, so amountInput sees every change, including the ones its own setText causes.
    view2131296587TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.amountInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296587TextWatcher);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    // Each DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself,
    // which guards against quick repeated taps on these controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_bindcard_withdrawapply, "method 'bindCard'");
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindCard();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_withdrawhistory_withdrawapply, "method 'withdrawHistory'");
    view2131297944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawHistory();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_submit_withdrawapply, "method 'submit'");
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawApply_Fragment target = this.target;
    // A second unbind throws, because target is set to null on the first call. After that check,
    // fields, the watcher and the click listeners are released so the fragment is no longer called
    // from these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_cardtitle = null;
    target.tv_cardnum = null;
    target.tv_balance = null;
    target.et_amount = null;

    ((TextView) view2131296587).removeTextChangedListener(view2131296587TextWatcher);
    view2131296587TextWatcher = null;
    view2131296587 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297944.setOnClickListener(null);
    view2131297944 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
  }
}
