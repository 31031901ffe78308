/*
 * Binds the three views that ProduceFragment uses to its fields and clears them again. bind looks
 * up each id as a required view, then casts it to the field's type; unbind sets the same three
 * fields back to null.
 */
package com.dorlara.ccerpmobile.ui.produce;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlara.ccerpmobile.R;

public class ProduceFragment$$ViewBinder<T extends ProduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error that names the quoted field when the id is absent from
    // source, so all three ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.listView_produce, "field 'listViewProduce'");
    target.listViewProduce = finder.castView(view, R.id.listView_produce, "field 'listViewProduce'");
    view = finder.findRequiredView(source, R.id.chart_parent, "field 'chartParent'");
    target.chartParent = finder.castView(view, R.id.chart_parent, "field 'chartParent'");
    view = finder.findRequiredView(source, R.id.amount_listview, "field 'amountListview'");
    target.amountListview = finder.castView(view, R.id.amount_listview, "field 'amountListview'");
  }

  /**
   * Called through ButterKnife.unbind from ProduceFragment.onDestroyView, so the fragment stops
   * holding views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.listViewProduce = null;
    target.chartParent = null;
    target.amountListview = null;
  }
}
