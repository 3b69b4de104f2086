/*
 * Class initialization makes creating SdkAdapter lazy and thread-safe without any locking.
 */
package com.quicksdk.apiadapter.kuyou;

/**
 * Holds SdkAdapter's one instance, created when first asked for.
 */
class AdapterHolder {
	static final SdkAdapter INSTANCE = new SdkAdapter();
}
