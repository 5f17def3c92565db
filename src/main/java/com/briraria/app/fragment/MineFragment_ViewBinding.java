/*
 * Assigns each @BindView field of a MineFragment by looking up its id in the given root view, and
 * sets all of them back to null in unbind. Every lookup is a required one, so a layout without one
 * of these ids, or with a view of a different type, fails when the binding is built rather than
 * later in the fragment.
 */
package com.briraria.app.fragment;

import android.simple.toolbox.widget.CornerImageView2;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The bound fragment; it is held only until unbind clears it, and that null value is what marks
   * the binding as finished.
   */
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mineHeaderAvaste = Utils.findRequiredViewAsType(source, R.id.fm_mineHeaderAvaster, "field 'mineHeaderAvaste'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.fm_nameN, "field 'name'", TextView.class);
    target.nameDes = Utils.findRequiredViewAsType(source, R.id.fm_nameDes, "field 'nameDes'", TextView.class);
    target.shenbaoItem = Utils.findRequiredViewAsType(source, R.id.fm_shenbaoItem, "field 'shenbaoItem'", ConstraintLayout.class);
    target.fm_collectionRoot = Utils.findRequiredViewAsType(source, R.id.fm_collectionRoot, "field 'fm_collectionRoot'", ConstraintLayout.class);
    target.fm_collectionNumber = Utils.findRequiredViewAsType(source, R.id.fm_collectionNumber, "field 'fm_collectionNumber'", TextView.class);
    target.fm_browseRoot = Utils.findRequiredViewAsType(source, R.id.fm_browseRoot, "field 'fm_browseRoot'", ConstraintLayout.class);
    target.fm_browseNumber = Utils.findRequiredViewAsType(source, R.id.fm_browseNumber, "field 'fm_browseNumber'", TextView.class);
    target.settingsItem = Utils.findRequiredViewAsType(source, R.id.fm_settingsItem, "field 'settingsItem'", ConstraintLayout.class);
    target.fm_myticketRoot = Utils.findRequiredViewAsType(source, R.id.fm_myticketRoot, "field 'fm_myticketRoot'", ConstraintLayout.class);
    target.fm_toPayIv = Utils.findRequiredViewAsType(source, R.id.fm_toPayIv, "field 'fm_toPayIv'", CornerImageView2.class);
    target.fm_toShenHeIv = Utils.findRequiredViewAsType(source, R.id.fm_toShenHeIv, "field 'fm_toShenHeIv'", CornerImageView2.class);
    target.fm_toUseIv = Utils.findRequiredViewAsType(source, R.id.fm_toUseIv, "field 'fm_toUseIv'", CornerImageView2.class);
    target.fm_reportItem = Utils.findRequiredViewAsType(source, R.id.fm_reportItem, "field 'fm_reportItem'", ConstraintLayout.class);
    target.fm_submitItem = Utils.findRequiredViewAsType(source, R.id.fm_submitItem, "field 'fm_submitItem'", ConstraintLayout.class);
    target.fm_ticketCheckItem = Utils.findRequiredViewAsType(source, R.id.fm_ticketCheckItem, "field 'fm_ticketCheckItem'", ConstraintLayout.class);
    // Uses findRequiredView without a type, because the field is declared as a plain View and
    // needs no cast.
    target.fm_lineticketCheckItem = Utils.findRequiredView(source, R.id.fm_lineticketCheckItem, "field 'fm_lineticketCheckItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the fragment's references to the destroyed view tree; any fragment
    // code that reads these fields afterwards sees null.
    target.mineHeaderAvaste = null;
    target.name = null;
    target.nameDes = null;
    target.shenbaoItem = null;
    target.fm_collectionRoot = null;
    target.fm_collectionNumber = null;
    target.fm_browseRoot = null;
    target.fm_browseNumber = null;
    target.settingsItem = null;
    target.fm_myticketRoot = null;
    target.fm_toPayIv = null;
    target.fm_toShenHeIv = null;
    target.fm_toUseIv = null;
    target.fm_reportItem = null;
    target.fm_submitItem = null;
    target.fm_ticketCheckItem = null;
    target.fm_lineticketCheckItem = null;

    this.target = null;
  }
}
