/*
 * Shows a dialog in which the user picks one cancellation, void or refund reason from a grid,
 * confirms it, and hands the choice back. setArguments reads viewType, which decides the button
 * and heading text and which confirmation message is shown. Once the view exists, the reason list
 * is read from the injected cart on an io thread and delivered on the main thread, where the grid
 * adapter is built. The adapter reports taps through selectedReason, which keeps exactly one item
 * marked. Pressing OK on the confirmation dismisses the dialog after passing the reason either to
 * the target fragment's onActivityResult, for request code 8059, or to the listener set through
 * setVoidReasonListener.
 */
package com.telnoria.mpos.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.ReasonListAdapter;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.databinding.CancelReasonDetailBinding;
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener;
import com.telnoria.mpos.interfaces.VoidReasonListener;
import com.telnoria.mpos.misc.MposCartImpl;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.NotImplementedError;


/**
 * Acts as the click handler for its two buttons, as the reason adapter's tap callback, and as the
 * callback for the confirmation dialog it opens.
 */
public class CancelReasonDialog extends DialogFragment implements View.OnClickListener,
    VoidReasonListener, UserConfirmationAlertListener {

  @Inject
  MposCartImpl mposCart;
  CancelReasonDetailBinding cancelReasonDetailBinding;
  ReasonListAdapter reasonListAdapter;
  private List<ReasonMaster> reasonMasterList;
  private VoidReasonListener voidReasonListener;
  /**
   * lastPosition starts at -1 and lastSelectedReason at null, meaning nothing is picked yet;
   * selectedReason relies on both to tell a first tap from a later one.
   */
  int lastPosition = -1;
  ReasonMaster lastSelectedReason = null;

  CartItem selectedItem = null;
  int itemPosition ;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection needs the hosting activity's application to be MposApp; mposCart is read later in
    // the reason-list load, so this must run first.
    MposApp mposApp = (MposApp) getActivity().getApplication();
    mposApp.getAppComponent().inject(this);

    setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
  }

  @androidx.annotation.Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // before the view becomes the dialog's content
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    cancelReasonDetailBinding =
        DataBindingUtil.inflate(inflater, R.layout.cancel_reason_detail, container, false);
    // The immersive flags keep the status and navigation bars hidden while the dialog is shown.
    cancelReasonDetailBinding.getRoot()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    return cancelReasonDetailBinding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Sizes the window to 90% of the display width and 91% of its height, truncated to int. For
    // example, a 1920×1080 display gives 1728×982, because 1080 × 0.91 = 982.8.
    Window window = getDialog().getWindow();
    Display display = window.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int width = size.x;
    int height = size.y;
    window.setLayout((int) (width * 0.90), (int) (height * 0.91));
    window.setGravity(Gravity.CENTER);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Outside taps are ignored, so the dialog closes only through the close button or after a
    // confirmed reason.
    getDialog().setCanceledOnTouchOutside(false);

    cancelReasonDetailBinding.btnCancelbill.setOnClickListener(this);
    cancelReasonDetailBinding.btnClose.setOnClickListener(this);

    // The load is started only after the click listeners are attached; the grid and the button
    // text stay at their layout defaults until it succeeds.
    getReasonListDetail();
  }

  @Override
  public void onDestroyView() {
    // Disposing the pending load stops its success callback from touching a binding whose views
    // are gone.
    if (reasonListDisposable != null) {
      reasonListDisposable.dispose();
      reasonListDisposable = null;
    }
    super.onDestroyView();
  }

  private void setViewDetail() {
    // This is called only after the reasons have loaded. Any viewType not listed, including the
    // default 0, leaves the layout's own texts in place.
    switch(viewType) {
      // 8076 and 8077 are the table cancellation modes
      case 5:
      case 8076:
      case 8077:
        cancelReasonDetailBinding.btnCancelbill.setText(getString(R.string.cancel_order));
        cancelReasonDetailBinding.panelTxt.setText(getString(R.string.cancelreson));
        break;
      case 6:
        cancelReasonDetailBinding.btnCancelbill.setText(getString(R.string.txt_void_item));
        cancelReasonDetailBinding.panelTxt.setText(getString(R.string.cancelreson));
        break;
      case 1009:
        cancelReasonDetailBinding.btnCancelbill.setText(getString(R.string.voidholdbill));
        cancelReasonDetailBinding.panelTxt.setText(getString(R.string.lbl_void_hold_reason));
        break;

      case 1015:
        cancelReasonDetailBinding.btnCancelbill.setText(getString(R.string.clearallholdbill));
        cancelReasonDetailBinding.panelTxt.setText(getString(R.string.lbl_void_hold_reason));
        break;
      case 7:
        cancelReasonDetailBinding.btnCancelbill.setText(getString(R.string.refundbill));
        cancelReasonDetailBinding.panelTxt.setText(getString(R.string.cancelreson));
        break;
    }
  }

  @Override
  public void setArguments(@androidx.annotation.Nullable Bundle bundle) {
    super.setArguments(bundle);
    // viewType is captured at the moment arguments are set, so it is ready before onCreate; when
    // the key is absent it stays 0.
    if (bundle.containsKey("viewType")) {
      viewType = bundle.getInt("viewType");
    }
  }

  private int viewType = 0;

  private Disposable reasonListDisposable;

  private void getReasonListDetail() {
    Single.create(new SingleOnSubscribe<List<ReasonMaster>>() {
      @Override
      public void subscribe(final SingleEmitter<List<ReasonMaster>> emitter) {
        List<ReasonMaster> reasonList = mposCart.getReasonList();
        // An empty list is turned into an error, and onError does nothing, so the dialog stays
        // open with an empty grid and its default texts.
        if (reasonList.size() != 0) {
          emitter.onSuccess(reasonList);
        } else {
          emitter.onError(new NotImplementedError());
        }
      }
    })

        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<List<ReasonMaster>>() {
          @Override
          public void onSubscribe(final Disposable d) {
            // The disposable is kept so that onDestroyView can cancel a load that has not
            // finished.
            reasonListDisposable = d;
          }

          @Override
          public void onSuccess(final List<ReasonMaster> reasonMasters) {
            // The list is stored before the adapter is built because setReasonListAdapter reads
            // reasonMasterList.
            reasonMasterList = reasonMasters;
            setReasonListAdapter();
            setViewDetail();
          }

          @Override
          public void onError(Throwable error) {
          }
        });
  }

  public void setVoidReasonListener(WeakReference<VoidReasonListener> voidReasonListener) {
    // The reference is resolved immediately, so the dialog keeps a strong reference to whatever
    // listener was alive at this call, or null if it had already been cleared.
    this.voidReasonListener = voidReasonListener.get();
  }

  private void setReasonListAdapter() {
    // The adapter gets only a weak reference to this dialog, through which it calls back into
    // selectedReason.
    reasonListAdapter = new ReasonListAdapter(getActivity(), reasonMasterList,
        new WeakReference<VoidReasonListener>(this));

    // Reasons are laid out four to a row.
    GridLayoutManager lm = new GridLayoutManager(getActivity(), 4);

    cancelReasonDetailBinding.recyclerViewReason.setLayoutManager(lm);
    cancelReasonDetailBinding.recyclerViewReason.setHasFixedSize(true);
    cancelReasonDetailBinding.recyclerViewReason.setAdapter(reasonListAdapter);
  }

  @Override
  public void selectedReason(ReasonMaster selectedReason, int pos) {
    // On the first tap, only the new item is marked. On later taps, the previous item is unmarked
    // before the new one is marked. For example, tapping position 2 and then position 5 redraws 2,
    // then 2 again, then 5. Tapping the same item twice clears and then re-sets it, so it stays
    // selected.
    if (lastSelectedReason == null && lastPosition < 0) {
      selectedReason.isSelected = true;
      reasonListAdapter.notifyItemChanged(pos);
      lastSelectedReason = selectedReason;
      lastPosition = pos;
    } else {
      lastSelectedReason.isSelected = false;
      reasonListAdapter.notifyItemChanged(lastPosition);
      selectedReason.isSelected = true;
      reasonListAdapter.notifyItemChanged(pos);

      lastSelectedReason = selectedReason;
      lastPosition = pos;
    }
  }

  private void alert(String message) {
    AppAlertDialog appAlertDialog = new AppAlertDialog();
    Bundle bundle = new Bundle();
    bundle.putString("title", getString(R.string.message_title));
    bundle.putString("message", message);
    appAlertDialog.setArguments(bundle);
    // The plain alert is shown through the child fragment manager, so it belongs to this dialog.
    appAlertDialog.show(getChildFragmentManager(), "AlertDialog");
  }

  private void alertConfirmation(String title, String message, int requestType) {
    // Confirmation is only offered once a reason is picked; otherwise the user sees the
    // select-reason alert.
    if (lastSelectedReason == null) {
      alert(getString(R.string.please_select_reason));
    } else {
      UserConfirmationAlert passwordAppAlertDialog = new UserConfirmationAlert();
      passwordAppAlertDialog.setUserConfirmationListener(
          new WeakReference<UserConfirmationAlertListener>(
              this));
      Bundle bundle = new Bundle();
      // A title that is empty or only whitespace is replaced with the default message title.
      if (title.trim().length() == 0) {
        bundle.putString("title", getString(R.string.message_title));
      } else {
        bundle.putString("title", title);
      }
      bundle.putString("message", message);
      // The request type comes back unchanged in onUserConfirmationAlertListener and routes the
      // result there.
      bundle.putInt("requesttype", requestType);
      passwordAppAlertDialog.setArguments(bundle);
      passwordAppAlertDialog.show(getFragmentManager(), "AlertDialog");
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_cancelbill: {
        alertConfirmation();
        break;
      }

      case R.id.btn_close: {
        dismiss();
        break;
      }
    }
  }

  private void alertConfirmation() {
    String strTitle = getString(R.string.exit_title);
    // Every mode except the table ones confirms with request type 1009. Any viewType not listed
    // does nothing when the button is pressed.
    switch (viewType) {
      case 5: {
        alertConfirmation(strTitle, getString(R.string.cancel_order_confiramtion), 1009);
        break;
      }
      case 6:
        alertConfirmation(strTitle, getString(R.string.void_item_confiramtion),
            1009);
        break;
      case 7:
        alertConfirmation(strTitle, getString(R.string.refund_order_confiramtion),
            1009);
        break;
      case 1009:
        alertConfirmation(strTitle, getString(R.string.void_hold_order_confiramtion),
            1009);
        break;
      case 1015:
        alertConfirmation(strTitle,
            getString(R.string.void_all_hold_order_confiramtion),
            1009);
        break;
      case 8076: {
        String strTableName = getArguments().getString("tablename");
        String strMessage =
            String.format(Locale.US, getString(R.string.doYouWantToCancelTable), strTableName);
        alertConfirmation(strTitle, strMessage, 8076);
        break;
      }
      case 8077:{
        String strTableName = getArguments().getString("tablename");

        // For split tables, the message shows the table name followed by the allocation number.
        // For example, tablename "T4" with prefSplitName 2 gives "T4 - 2"; without that argument
        // the number shown is -1.
        int allocationNumber = getArguments().getInt("prefSplitName", -1);

        String strMessage =
            String.format(Locale.US, getString(R.string.doYouWantToCancelTable), strTableName+" - "+allocationNumber);
        // Both table modes use request type 8076, so they share the same handling on confirmation.
        alertConfirmation(strTitle, strMessage, 8076);
        break;

      }
    }
  }

  @Override
  public void onUserConfirmationAlertListener(int requestType, Bundle data, boolean isOkSelected) {
    // OK for either request type leads to selectedReason. Choosing the other option does nothing,
    // and this dialog stays open.
    switch (requestType) {
      case 1009: {
        if (isOkSelected) {
          selectedReason();
        }
        break;
      }
      case 8076:
      case 8077:{
        if (isOkSelected) {

          selectedReason();
        }
        break;
      }
    }
  }

  private void selectedReason() {
    // Request code 8059 means the result goes to the target fragment as an activity result, with
    // the reason, its position, and the viewType and userid arguments; getInt gives 0 for a
    // missing key. Any other code uses the void-reason listener instead.
    if ( getTargetRequestCode() == 8059) {

      Intent intent = new Intent();
      intent.putExtra("reason", lastSelectedReason);
      intent.putExtra("selected_position", lastPosition);
      intent.putExtra("viewType",
          getArguments().getInt("viewType"));
      intent.putExtra("userid",
          getArguments().getInt("userid"));
      Fragment cartTargetFragment = getTargetFragment();
      cartTargetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
      dismiss();
    }else {

      // Without a listener, the dialog shows the select-reason alert and stays open rather than
      // dismissing.
      if (voidReasonListener != null) {

        voidReasonListener.selectedReason(lastSelectedReason, lastPosition);
        dismiss();
      } else {
        alert(getString(R.string.please_select_reason));
      }
    }
  }

  /**
   * Builds the same reason, position and viewType extras as the 8059 path, but adds the
   * authentication_detail parcelable from the arguments instead of userid.
   */
  private Intent getReasonDetail() {
    Intent intent = new Intent();
    intent.putExtra("reason", lastSelectedReason);
    intent.putExtra("selected_position", lastPosition);
    intent.putExtra("viewType",
        getArguments().getInt("viewType"));
    intent.putExtra("authentication_detail",
        (Parcelable) getArguments().getParcelable("authentication_detail"));

    return intent;
  }
}
