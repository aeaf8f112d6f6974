/*
 * Shows one of five fixed installment result alerts, chosen by the int
 * BUNDLE_INSTALLMENT_DIALOG_TYPE argument; each has an icon, a title, a message and a single
 * positive button whose listener class differs per type. onCreateDialog gets the builder from
 * createBuilder and turns off cancelling on the dialog it creates. The PeriodizationListener
 * passed to setOnBlagPriceListener is kept in a package field for those button listeners.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;

/**
 *分期提示
 */
public class PeriodizationDialog extends DialogFragment{
	public PeriodizationDialog(){}
	
	PeriodizationListener listener;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must be set before showing; a missing key reads as 0, the first type.
		Bundle b = getArguments();
		int t = b.getInt("BUNDLE_INSTALLMENT_DIALOG_TYPE");
		// 外部点击无效 和 back键无效
		AlertDialog.Builder builder = createBuilder(t);
		Dialog d = builder.create();
		d.setCanceledOnTouchOutside(false);
		d.setCancelable(false);
		return d;
	}
	
	/**
	 * Types 0 to 2 share the fail icon, the fail title and the ok button, and differ in message
	 * and listener; types 3 and 4 share the success icon, the submit title and the view-order
	 * button. For example, t = 2 gives the min message with PeriodizationConfirmListener3. Any
	 * other value leaves the builder with nothing set.
	 */
	private AlertDialog.Builder createBuilder(int t){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		switch (t) {
		case 0:
			builder.setIcon(R.drawable.installment_fail);
			builder.setTitle(getActivity().getString(R.string.periodization_fail_title));
			builder.setMessage(getActivity().getString(R.string.periodization_msg_unfinished));
			builder.setPositiveButton(getActivity().getString(R.string.periodization_ok), new PeriodizationConfirmListener(this));
			break;
		case 1:
			builder.setIcon(R.drawable.installment_fail);
			builder.setTitle(getActivity().getString(R.string.periodization_fail_title));
			builder.setMessage(getActivity().getString(R.string.periodization_msg_limit));
			builder.setPositiveButton(getActivity().getString(R.string.periodization_ok), new PeriodizationConfirmListener2(this));
			break;
		case 2:
			builder.setIcon(R.drawable.installment_fail);
			builder.setTitle(getActivity().getString(R.string.periodization_fail_title));
			builder.setMessage(getActivity().getString(R.string.periodization_msg_min));
			builder.setPositiveButton(getActivity().getString(R.string.periodization_ok), new PeriodizationConfirmListener3(this));
			break;
		case 3:
			builder.setIcon(R.drawable.installment_success);
			builder.setTitle(getActivity().getString(R.string.periodization_submit_title));
			builder.setMessage(getActivity().getString(R.string.periodization_msg_success));
			builder.setPositiveButton(getActivity().getString(R.string.periodization_view_order), new PeriodizationOrderListener(this));
			break;
		case 4:
			builder.setIcon(R.drawable.installment_success);
			builder.setTitle(getActivity().getString(R.string.periodization_submit_title));
			builder.setMessage(getActivity().getString(R.string.periodization_msg_audit));
			builder.setPositiveButton(getActivity().getString(R.string.periodization_view_order), new PeriodizationOrderListener2(this));
			break;
		default:
			break;
		}
		return builder;
	}
	
	public void setOnBlagPriceListener(PeriodizationListener listener){
		this.listener = listener;
	}
}
