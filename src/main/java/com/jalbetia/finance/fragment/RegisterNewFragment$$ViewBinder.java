/*
 * Connects a RegisterNewFragment to the views of its inflated layout, and later disconnects it.
 * bind looks up each layout id through the finder, which searches the given source. It stores each
 * result in the target field of the same name, casting it where the field is narrower than View.
 * unbind sets every one of those fields back to null. The fragment calls ButterKnife.bind after
 * inflating and ButterKnife.unbind when its view is destroyed, so the fields are usable only
 * between those two calls.
 */
package com.jalbetia.finance.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type parameter lets the same binder fill a RegisterNewFragment or any subclass of it,
 * because every field is reached through target.
 */
public class RegisterNewFragment$$ViewBinder<T extends RegisterNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the source has no view with the id, the finder throws and names
   * the field from the description string, so the layout must contain every id listed here.
   * Lookups run in order, so a failure part way through leaves the earlier fields already
   * assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup before its value is cast or stored.
    View view;
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    // castView converts the found View to the type of ivBg, inferred from the assignment. A view
    // of another type under this id fails here with the same description.
    target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.atvRegisterPhoneNumber, "field 'atvRegisterPhoneNumber'");
    target.atvRegisterPhoneNumber = finder.castView(view, R.id.atvRegisterPhoneNumber, "field 'atvRegisterPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ivPhoneNumberDelete, "field 'ivPhoneNumberDelete'");
    target.ivPhoneNumberDelete = finder.castView(view, R.id.ivPhoneNumberDelete, "field 'ivPhoneNumberDelete'");
    view = finder.findRequiredView(source, R.id.llRegisterForm, "field 'llRegisterForm'");
    target.llRegisterForm = finder.castView(view, R.id.llRegisterForm, "field 'llRegisterForm'");
    view = finder.findRequiredView(source, R.id.atvRegisterPwd, "field 'atvRegisterPwd'");
    target.atvRegisterPwd = finder.castView(view, R.id.atvRegisterPwd, "field 'atvRegisterPwd'");
    view = finder.findRequiredView(source, R.id.ivPwdDelete, "field 'ivPwdDelete'");
    target.ivPwdDelete = finder.castView(view, R.id.ivPwdDelete, "field 'ivPwdDelete'");
    view = finder.findRequiredView(source, R.id.atvRegisterCapture, "field 'atvRegisterCapture'");
    target.atvRegisterCapture = finder.castView(view, R.id.atvRegisterCapture, "field 'atvRegisterCapture'");
    view = finder.findRequiredView(source, R.id.ivCaptureDelete, "field 'ivCaptureDelete'");
    target.ivCaptureDelete = finder.castView(view, R.id.ivCaptureDelete, "field 'ivCaptureDelete'");
    view = finder.findRequiredView(source, R.id.atvRegisterInvite, "field 'atvRegisterInvite'");
    target.atvRegisterInvite = finder.castView(view, R.id.atvRegisterInvite, "field 'atvRegisterInvite'");
    view = finder.findRequiredView(source, R.id.ivInviteKeyDelete, "field 'ivInviteKeyDelete'");
    target.ivInviteKeyDelete = finder.castView(view, R.id.ivInviteKeyDelete, "field 'ivInviteKeyDelete'");
    view = finder.findRequiredView(source, R.id.tvRegisteCommit, "field 'tvRegisteCommit'");
    target.tvRegisteCommit = finder.castView(view, R.id.tvRegisteCommit, "field 'tvRegisteCommit'");
    view = finder.findRequiredView(source, R.id.tvRoadshowProtocol, "field 'tvRoadshowProtocol'");
    target.tvRoadshowProtocol = finder.castView(view, R.id.tvRoadshowProtocol, "field 'tvRoadshowProtocol'");
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.llBg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.vBlank, "field 'vBlank'");
    // vBlank is declared as a plain View, so the found view is stored without a cast. The same
    // holds for the underline, container and background views below.
    target.vBlank = view;
    view = finder.findRequiredView(source, R.id.rlClose, "field 'rlClose'");
    target.rlClose = finder.castView(view, R.id.rlClose, "field 'rlClose'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.rlContainer, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rlContainer, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.tvGetCapture, "field 'tvGetCapture'");
    target.tvGetCapture = finder.castView(view, R.id.tvGetCapture, "field 'tvGetCapture'");
    view = finder.findRequiredView(source, R.id.tvCaptureTimer, "field 'tvCaptureTimer'");
    target.tvCaptureTimer = finder.castView(view, R.id.tvCaptureTimer, "field 'tvCaptureTimer'");
    view = finder.findRequiredView(source, R.id.vLinePhoneNum, "field 'vLinePhoneNum'");
    target.vLinePhoneNum = view;
    view = finder.findRequiredView(source, R.id.vLinePwd, "field 'vLinePwd'");
    target.vLinePwd = view;
    view = finder.findRequiredView(source, R.id.vLineCapture, "field 'vLineCapture'");
    target.vLineCapture = view;
    view = finder.findRequiredView(source, R.id.vLineInviteKey, "field 'vLineInviteKey'");
    target.vLineInviteKey = view;
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = view;
    view = finder.findRequiredView(source, R.id.vBg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.vCenter, "field 'vCenter'");
    target.vCenter = view;
    // The qualified-investor icon and label are bound last. The fragment swaps the icon's image
    // and opens the terms screen from the label.
    view = finder.findRequiredView(source, R.id.ivToBeQualifiedInvestor, "field 'ivToBeQualifiedInvestor'");
    target.ivToBeQualifiedInvestor = finder.castView(view, R.id.ivToBeQualifiedInvestor, "field 'ivToBeQualifiedInvestor'");
    view = finder.findRequiredView(source, R.id.tvToBeQualifiedInvestor, "field 'tvToBeQualifiedInvestor'");
    target.tvToBeQualifiedInvestor = finder.castView(view, R.id.tvToBeQualifiedInvestor, "field 'tvToBeQualifiedInvestor'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order, so views from a destroyed
   * layout are no longer reachable through the fragment. After this, any read of those fields sees
   * null.
   */
  @Override
  public void unbind(T target) {
    target.ivBg = null;
    target.atvRegisterPhoneNumber = null;
    target.ivPhoneNumberDelete = null;
    target.llRegisterForm = null;
    target.atvRegisterPwd = null;
    target.ivPwdDelete = null;
    target.atvRegisterCapture = null;
    target.ivCaptureDelete = null;
    target.atvRegisterInvite = null;
    target.ivInviteKeyDelete = null;
    target.tvRegisteCommit = null;
    target.tvRoadshowProtocol = null;
    target.llBg = null;
    target.vBlank = null;
    target.rlClose = null;
    target.ivClose = null;
    target.rlContainer = null;
    target.tvGetCapture = null;
    target.tvCaptureTimer = null;
    target.vLinePhoneNum = null;
    target.vLinePwd = null;
    target.vLineCapture = null;
    target.vLineInviteKey = null;
    target.llContainer = null;
    target.vBg = null;
    target.vCenter = null;
    target.ivToBeQualifiedInvestor = null;
    target.tvToBeQualifiedInvestor = null;
  }
}
