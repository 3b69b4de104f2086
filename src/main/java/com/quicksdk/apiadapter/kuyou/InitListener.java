/*
 * Passes the channel SDK's init callbacks to SdkAdapter: success calls initSuccessed, and an error
 * passes its message to initFailed unchanged.
 */
package com.quicksdk.apiadapter.kuyou;

import com.game.sdk.listener.OnInitSdkListener;

/**
 * Hands the channel SDK's init result to the adapter.
 */
public class InitListener implements OnInitSdkListener {

	/**
	 * Set once in the constructor; if it were null, either callback would throw.
	 */
	private SdkAdapter adapter;

	public InitListener(SdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void initSuccess() {
		adapter.initSuccessed();
	}

	@Override
	public void initError(String msg) {
		adapter.initFailed(msg);
	}
}
