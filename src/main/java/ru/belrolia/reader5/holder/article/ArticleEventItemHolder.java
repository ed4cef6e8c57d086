/*
 * Shows one event card in an article: its title, start time, optional place name and an optional
 * small map with a marker at the event's coordinates. The constructor looks up the views, turns
 * off map gestures and wires two taps. The map tap view opens the location's geo URL, and the
 * button goes to a shared EventClickListener. onBind stores the event in mEvent, which the map tap
 * reads later, and passes it to the listener. It then decides for each item whether the location
 * line and the map are shown, and fonts are reapplied through setupScheme after every bind as well
 * as at construction.
 */
package ru.belrolia.reader5.holder.article;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.api.IMapController;
import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.BaseViewHolder;
import com.EventClickListener;
import com.FontScale;
import com.ErrorLogger;
import ru.belrolia.reader5.util.DateTimeHelperKt;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import ru.belrolia.reader4.data.article.body.EventBodyItem;
import ru.belrolia.reader4.data.article.body.LocItem;
import ru.belrolia.reader5.util.IntentHelper;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class ArticleEventItemHolder extends BaseViewHolder {
    private final TextView mTitleView;

    private final TextView mDateView;

    private final TextView mTitleLocationView;

    private final org.osmdroid.views.MapView mMapView;
    /**
     * Separate view that takes map taps; it is shown and hidden together with mMapView, so a
     * hidden map has no tappable area left.
     */
    private final View mMapClickView;
    private final View bgView;

    private final EventClickListener mListener;

    /**
     * Last bound event; null until the first onBind, which is why the map tap checks it before
     * use.
     */
    private EventBodyItem mEvent;

    public ArticleEventItemHolder(@NonNull final View itemView) {
        super(itemView);
        mMapView = (MapView) itemView.findViewById(R.id.event_view_map_view);
        // The map is static: zoom buttons, pinch and fling are all off, so the card keeps the
        // fixed view centred in onBind.
        mMapView.setTileSource( TileSourceFactory.DEFAULT_TILE_SOURCE);
        mMapView.setBuiltInZoomControls(false);
        mMapView.setMultiTouchControls(false);
        mMapView.setFlingEnabled(false);
        mMapClickView = itemView.findViewById(R.id.event_view_map_view_click);
        mMapClickView.setOnClickListener(v -> {
            // Opens the browser only when a location with a non-empty geo URL is bound; otherwise
            // the tap does nothing.
            if (mEvent != null && mEvent.getLocation() != null && !TextUtils.isEmpty(mEvent.getLocation().getGeoUrl())) {
                IntentHelper.INSTANCE.startBrowserIntent(
                        v.getContext(),
                        mEvent.getLocation().getGeoUrl()
                );
            }
        });
        bgView = itemView.findViewById(R.id.event_view_background_layout);
        mListener = new EventClickListener();
        // One listener instance lives as long as the holder; onBind only swaps the event it holds.
        itemView.findViewById(R.id.event_view_button_view).setOnClickListener(mListener);
        mTitleView = (TextView) itemView.findViewById(R.id.event_view_title_text_view);
        // LinkMovementMethod lets any link spans in these texts respond to taps.
        mTitleView.setLinksClickable(true);
        mTitleView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        mDateView = (TextView) itemView.findViewById(R.id.event_view_start_at_text_view);
        mDateView.setLinksClickable(true);
        mDateView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        mTitleLocationView = (TextView) itemView.findViewById(R.id.event_view_location_title_text_view);
        mTitleLocationView.setLinksClickable(true);
        mTitleLocationView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        // Applied here as well so the fonts are scaled even before the first bind.
        setupScheme();
    }

    private void hideLocationView() {
        mTitleLocationView.setVisibility(View.GONE);
        // Clearing the text too keeps the place name from an earlier bind out of the view.
        mTitleLocationView.setText("");
    }

    private void hideMapView() {
        mMapView.setVisibility(View.GONE);
        mMapClickView.setVisibility(View.GONE);
    }

    private void showMapView() {
        mMapView.setVisibility(View.VISIBLE);
        mMapClickView.setVisibility(View.VISIBLE);
    }

    /**
     * Every branch sets the visibility of both the location line and the map, so neither is left
     * showing from an earlier bind.
     */
    public void onBind(@NonNull final EventBodyItem pData) {
        mEvent = pData;
        mListener.setEvent(mEvent);
        mTitleView.setText(FontScale.formatText(pData.getTitle()));
        if (pData.getLocation() != null) {
            if(!TextUtils.isEmpty(pData.getLocation().getTitle())) {
                mTitleLocationView.setVisibility(View.VISIBLE);
                mTitleLocationView
                        .setText(
                                FontScale.formatText(mEvent.getLocation().getTitle())
                        );
            } else {
                hideLocationView();
            }
            // NaN marks a coordinate that is missing or unparsable; a string such as "12,5"
            // throws, is logged, and leaves NaN.
            double lat = Double.NaN;
            if (!TextUtils.isEmpty(pData.getLocation().getGeoLatitude())) {
                try {
                    lat = Double.parseDouble(pData.getLocation().getGeoLatitude());
                } catch (final NumberFormatException e) {
                    ErrorLogger.logException(e);
                }
            }
            double lon = Double.NaN;
            if (!TextUtils.isEmpty(pData.getLocation().getGeoLongitude())) {
                try {
                    lon = Double.parseDouble(pData.getLocation().getGeoLongitude());
                } catch (NumberFormatException e) {
                    ErrorLogger.logException(e);
                }
            }
            // Both coordinates must parse, e.g. latitude "55.75" with an empty longitude leaves
            // lon as NaN and the map is hidden.
            if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
                showMapView();
                GeoPoint point = new GeoPoint(lat, lon);
                IMapController controller = mMapView.getController();

                // Zoom 15.0 is the same for every event, and the map is centred on the point
                // before the marker is placed there.
                controller.setZoom(15.0);
                controller.setCenter(point);

                Marker marker = new Marker(mMapView);

                if(!TextUtils.isEmpty(pData.getLocation().getGeoName())) {
                    marker.setTitle(pData.getLocation().getGeoName());
                } else {
                    marker.setTitle("");
                }
                marker.setPosition(point);
                // anchor at the horizontal center and bottom edge of the marker icon
                marker.setAnchor(0.5F, 1.0F);
                mMapView.getOverlays().add(marker);

            } else {
                hideMapView();
            }
        } else {
            hideLocationView();
            hideMapView();
        }
        // The start time is set whether or not a location exists.
        mDateView.setText(DateTimeHelperKt.getTimeDate(pData.getStartAt()));
        setupScheme();
    }

    /**
     * Title and date share header_4_m and the location line uses paragraph_1_r, each scaled
     * through applyScaledFont.
     */
    @Override
    public void setupScheme() {
        GlobalInjectionsKt.applyScaledFont(mTitleView, R.style.header_4_m);
        GlobalInjectionsKt.applyScaledFont(mDateView, R.style.header_4_m);
        GlobalInjectionsKt.applyScaledFont(mTitleLocationView, R.style.paragraph_1_r);
    }
}
