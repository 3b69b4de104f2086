package com.quicksdk.ex;

/**
 * Stand-in for QuickSDK's error places (an outside SDK no registry serves).
 */
public enum ExNode {
	INIT, EXIT
}
