/*
 * Shows one function label per row and reacts to a tap according to the type of the host context.
 * In PosFunctionActivity the label text is compared with string resources. Most matches open an
 * authentication dialog with a command string, and one runs its report directly. In SalesReports
 * or ConfigureActivity the label is sent back through the activity's fragmentCallback as an Intent
 * extra. Any other host, or a label that matches nothing, leaves the tap without effect.
 */
package com.telnoria.mpos.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.view.activity.ConfigureActivity;
import com.telnoria.mpos.view.activity.PosFunctionActivity;
import com.telnoria.mpos.view.activity.SalesReports;

public class PosFunctionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "ItemHolder";

    /**
     * The view is found once by the id function_name, so every item view passed in must contain
     * it. Its text is both the label shown to the user and the key that onClick matches on.
     */
    private TextView posFunctionTV;

    public PosFunctionHolder(View itemView) {
        super(itemView);
        posFunctionTV = itemView.findViewById(R.id.function_name);
        itemView.setOnClickListener(this);
    }

    public void performBind(String item) {
        posFunctionTV.setText(item);
    }


    @Override
    public void onClick(View view) {
        // The branches depend on the runtime type of the view's context, so none of them runs
        // unless the row was inflated with one of these activities as its context.
        if (view.getContext() instanceof PosFunctionActivity) {
            // Matching is by exact text equality, so performBind must have been given the same
            // strings the resources return. Checks run in order and the first equal label wins.
            String displayedFunction = posFunctionTV.getText().toString();

            // The waiter report label calls waiterReport at once and opens no dialog. The
            // usb_action and shift_reports labels pass their own label string as the command
            // rather than a separate cmd resource. A label equal to none of these does nothing.
            if (displayedFunction.equals(getString(R.string.closing_report))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmd_Reset));
            } else if (displayedFunction.equals(getString(R.string.duplicatebill))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmd_Duplicate_Bill));
            } else if (displayedFunction.equals(getString(R.string.refundbill))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmd_Refund));
            } else if (displayedFunction.equals(getString(R.string.shift_report))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmd_shiftreport));
            } else if (displayedFunction.equals(getString(R.string.reports))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmd_sales_summary_report));
            } else if (displayedFunction.equals(getString(R.string.posConfiguration))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmdmapy));
            } else if (displayedFunction.equals(getString(R.string.menuPosScreen))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmdCustomMenu));
            } else if (displayedFunction.equals(getString(R.string.dbbackup))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmdBackupDataBase));
            } else if (displayedFunction.equals(getString(R.string.app_config))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmdAppConfig));
            } else if (displayedFunction.equals(getString(R.string.masterCreation))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmdMenuCreation));
            } else if (displayedFunction.equals(getString(R.string.usb_action))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.usb_action));
            } else if (displayedFunction.equals(getString(R.string.shift_reports))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.shift_reports));
            } else if (displayedFunction.equals(getString(R.string.txt_waiter_report))) {
                ((PosFunctionActivity) view.getContext()).waiterReport();
            } else if (displayedFunction.equals(getString(R.string.tablecreation))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmdTableCreation));
            } else if (displayedFunction.equals(getString(R.string.sql))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmdAdvanceOrderDetails));
            } else if (displayedFunction.equals(getString(R.string.inventory))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmdInventory));
            } else if (displayedFunction.equals(getString(R.string.inventoryReport))) {
                ((PosFunctionActivity) view.getContext()).openAuthenticationDialog(getString(R.string.cmdInventoryReport));
            }
        } else if (view.getContext() instanceof SalesReports) {
            // In SalesReports the label goes back under the key salesSummaryFunction, with code
            // 305 and RESULT_OK.
            String posFunction = posFunctionTV.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("salesSummaryFunction", posFunction);
            ((SalesReports) view.getContext()).fragmentCallback.onFragmentResult(305, Activity.RESULT_OK, intent);
        } else if (view.getContext() instanceof ConfigureActivity) {
            // In ConfigureActivity the label goes back under the key configtype, with code 1001
            // and RESULT_OK.
            String configtype = posFunctionTV.getText().toString();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("configtype", configtype);
            ((ConfigureActivity) view.getContext()).fragmentCallback.onFragmentResult(1001, Activity.RESULT_OK, resultIntent);

        }
    }

    private String getString(int resId) {
        // Resolves through the item view's own resources, so the compared strings come from the
        // same context that displays the row.
        return itemView.getResources().getString(resId);
    }
}
