/*
 * Keeps a process-wide pool of RecyclerView view holders grouped by integer news type, so callers
 * can stock holders ahead of time and later take one instead of creating it. Callers add holders
 * with addHolder while isNeedMore reports fewer than 28 for that type, then getHolder hands them
 * out one at a time. Every method is synchronized on the single INSTANCE, and that lock guards the
 * shared static map.
 */
package ru.belrolia.reader5.util;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Storage of ViewHolders for different NewsItems.
 */

public final class NewsHolderStorage {
    public static final NewsHolderStorage INSTANCE = new NewsHolderStorage();

    /**
     * Maps a news type to its holder list. A list is created on the first add for that type and is
     * removed only by clear.
     */
    private static final Map<Integer, ArrayList<RecyclerView.ViewHolder>> holderArraysMap = new LinkedHashMap<>();

    public static final int $stable = 8;

    private NewsHolderStorage() {
    }

    public final synchronized void addHolder(int pNewsType, RecyclerView.ViewHolder holder){
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<RecyclerView.ViewHolder> storageArray = holderArraysMap.get(pNewsType);
        if (storageArray == null){
            storageArray = new ArrayList<>();
            holderArraysMap.put(pNewsType, storageArray);
        }
        storageArray.add(holder);
    }

    public final synchronized void clear(){
        holderArraysMap.clear();
    }

    public final synchronized RecyclerView.ViewHolder getHolder(int pNewsType){
        ArrayList<RecyclerView.ViewHolder> storageArray = holderArraysMap.get(pNewsType);
        RecyclerView.ViewHolder holder = null;
        if (storageArray == null || storageArray.isEmpty()){
            return holder;
        }
        // Takes from the end, so the most recently added holder is handed out first. When no
        // holder of that type is stocked, null is returned.
        holder = storageArray.remove(storageArray.size() - 1);
        return holder;
    }

    public final synchronized boolean isNeedMore(int pNewsType){
        ArrayList<RecyclerView.ViewHolder> storageArray = holderArraysMap.get(pNewsType);
        if (storageArray == null || storageArray.isEmpty()){
            return true;
        }
        // With 27 holders stored this gives true, and with 28 or more it gives false. addHolder
        // enforces no cap and stores the same holder twice if it is added twice.
        return !(storageArray.size() >= 28);
    }
}
