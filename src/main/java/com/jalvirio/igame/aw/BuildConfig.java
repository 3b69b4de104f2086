package com.jalvirio.igame.aw;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
