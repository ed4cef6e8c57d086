/*
 * Builds a modular tile provider chain for a map. It appends several osmdroid modules to
 * providers, registers zoom and area tile computers and three preload providers on the tile cache,
 * and adds itself as a tile container. A TileCacheWriter, which defaults to
 * DefaultTileCacheWriter, is passed to one module and released on detach. The offline state
 * combines an optional network check with useDataConnection.
 */
package com;

import android.content.Context;

public class MapTileView extends TileProviderChain {

    public TileCacheWriter tileCache;
    public final NetworkCheck networkState;

    public MapTileView(Context context, org.osmdroid.tileprovider.tilesource.u2bb tileProvider) {
        // Derives the receiver registry and the network check from the context and passes a null
        // cache, so the main constructor falls back to DefaultTileCacheWriter.
        this(new ContextReceiverRegistry(context), new ContextNetworkCheck(context), tileProvider, context, null);
    }


    @Override
    public void onDetach() {
        // tileCache is public and may be null. Clearing it afterwards makes a second onDetach skip
        // the writer.
        if (tileCache != null)
            tileCache.onDetach();
        tileCache = null;
        super.onDetach();
    }

    @Override
    public boolean isOffline() {
        // A null networkState counts as connected, so in that case only useDataConnection can make
        // this view offline.
        return (networkState != null && !networkState.isNetworkAvailable())
                || !useDataConnection();
    }

    public MapTileView(ReceiverRegistry tileRequestCompleteHandlerProvider, NetworkCheck networkState, org.osmdroid.tileprovider.tilesource.u2bb tileProvider, Context context, TileCacheWriter tileCache) {
        super(tileProvider, tileRequestCompleteHandlerProvider);
        this.networkState = networkState;
        if (tileCache != null)
            this.tileCache = tileCache;
        else
            this.tileCache = new DefaultTileCacheWriter();
        /* Set Modular Tile Provider Chain **/

        org.osmdroid.tileprovider.modules.u2bc assetFilesystemProvider = new org.osmdroid.tileprovider.modules.u2bc(tileRequestCompleteHandlerProvider, context.getAssets(), tileProvider);
        providers.add(assetFilesystemProvider);

        org.osmdroid.tileprovider.modules.u2bf fileSystemProvider = new org.osmdroid.tileprovider.modules.u2bf(tileRequestCompleteHandlerProvider, tileProvider);
        providers.add(fileSystemProvider);

        org.osmdroid.tileprovider.modules.u2be external = new org.osmdroid.tileprovider.modules.u2be(tileRequestCompleteHandlerProvider, tileProvider);
        providers.add(external);

        org.osmdroid.tileprovider.modules.u2bb tileLoader = new org.osmdroid.tileprovider.modules.u2bb();
        providers.add(tileLoader);
        tileLoader.ˑ(assetFilesystemProvider);
        tileLoader.ˑ(fileSystemProvider);
        tileLoader.ˑ(external);

        // Receives this.tileCache, the resolved writer, so it never gets the null that the
        // convenience constructor passes in.
        org.osmdroid.tileprovider.modules.u2bd expiredTileModule = new org.osmdroid.tileprovider.modules.u2bd(tileProvider, this.tileCache, networkState);
        providers.add(expiredTileModule);

        getTileCache().getTileComputers().add(new ZoomTileComputer(-1));
        getTileCache().getTileComputers().add(new ZoomTileComputer(1));
        getTileCache().getTileComputers().add(new AreaTileComputer(1, false));

        getTileCache().getPreloader().addProvider(assetFilesystemProvider);
        getTileCache().getPreloader().addProvider(fileSystemProvider);
        getTileCache().getPreloader().addProvider(external);

        getTileCache().getTileContainers().add(this);

    }

}
