package com.aldaro.Launc;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
