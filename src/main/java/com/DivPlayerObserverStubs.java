/*
 * Static no-op bodies for each DivPlayer.Observer callback; each ignores its observer and
 * arguments and returns at once.
 */
package com;

import com.yandex.div.core.player.DivPlayer;

public abstract class DivPlayerObserverStubs {
	public static void onPlay(DivPlayer.Observer observer) {
	}
	
	public static void onProgress(DivPlayer.Observer observer, long position) {
	}
	
	public static void onPause(DivPlayer.Observer observer) {
	}
	
	public static void onComplete(DivPlayer.Observer observer) {
	}
	
	public static void onStop(DivPlayer.Observer observer) {
	}
	
	public static void onRelease(DivPlayer.Observer observer) {
	}
}
