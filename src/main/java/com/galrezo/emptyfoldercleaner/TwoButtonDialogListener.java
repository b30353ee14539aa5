package com.galrezo.emptyfoldercleaner;

/**
 * Callback for a two button dialog; onOk reports the checkbox state.
 */
public interface TwoButtonDialogListener
{

	public void onOk(boolean isChecked);
	public void onCancel();
}
