/*
 * Declares one async call, taking a context, UUID and ForegroundInfo, that reports completion
 * through a ListenableFuture.
 */
package com;

import android.content.Context;

import androidx.work.ForegroundInfo;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public interface ForegroundUpdater {
    ListenableFuture setForegroundAsync(Context context, UUID uuid, ForegroundInfo foregroundInfo);
}
