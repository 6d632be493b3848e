/*
 * Connects the title, time and status text fields of a TransactionRecordAdapter.ViewHolder to
 * views by id, then clears them on unbind. The constructor fills every field, and unbind nulls
 * them and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.peltavan.fenqi.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class TransactionRecordAdapter$ViewHolder_ViewBinding<T extends TransactionRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransactionRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field names here match the layout ids one to one. Each lookup casts to TextView and
    // raises an error naming the field if the view is missing.
    target.tv_transaction_title = Utils.findRequiredViewAsType(source, R.id.tv_transaction_title, "field 'tv_transaction_title'", TextView.class);
    target.tv_transaction_time = Utils.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'tv_transaction_time'", TextView.class);
    target.tv_transaction_status = Utils.findRequiredViewAsType(source, R.id.tv_transaction_status, "field 'tv_transaction_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_transaction_title = null;
    target.tv_transaction_time = null;
    target.tv_transaction_status = null;

    // Nulling target last arms the guard for later calls.
    this.target = null;
  }
}
