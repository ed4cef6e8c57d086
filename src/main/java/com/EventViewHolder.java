/*
 * Renders an event block with a title, start time, optional place name and a small map. onBind
 * stores the item, passes it to the map button's listener, fills the texts, and parses the
 * location's latitude and longitude to centre the map and place a single marker. The map itself
 * takes no zoom or pan gestures; taps on the separate click view open the location's geo link
 * instead. setupScheme sets colours from mTheme and setupTypefaceSize sets text sizes from the
 * user's font scale, and both run again on every bind.
 */
package com;

import ru.belrolia.reader5.util.DateTimeHelperKt;
import androidx.core.content.ContextCompat;
import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.overlay.Marker;
import africa.sputniknews.R;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.EventBodyItem;

public class EventViewHolder extends BaseViewHolder {
    public final MapView mapView;
    public final View mapClickView;
    public final View backgroundLayout;
    public final TextView titleView;
    public final TextView startAtView;
    public final TextView locationTitleView;

    public final float bodyTextSize;
    public final float eventTitleTextSize;

    public final EventClickListener mapButtonListener;

    public EventBodyItem eventItem;

    public EventViewHolder(View itemView) {
        super(itemView);

        // Zoom buttons, multi-touch and fling are all turned off, so the user can't zoom or pan
        // the map.
        mapView = itemView.findViewById(R.id.event_view_map_view);
        mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(false);
        mapView.setFlingEnabled(false);

        mapClickView = itemView.findViewById(R.id.event_view_map_view_click);
        mapClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads eventItem at click time, so it follows the latest bind; before any bind,
                // or with no location or an empty geo URL, the tap is ignored.
                if (eventItem != null && eventItem.getLocation() != null &&
                        !TextUtils.isEmpty(eventItem.getLocation().getGeoUrl())) {
                    ShareHelper.openUrl(view.getContext(), eventItem.getLocation().getGeoUrl());
                }
            }
        });
        backgroundLayout = itemView.findViewById(R.id.event_view_background_layout);

        // One listener per holder; onBind swaps its event instead of creating a new listener.
        mapButtonListener = new EventClickListener();
        AppCompatButton mapButton = itemView.findViewById(R.id.event_view_button_view);
        mapButton.setOnClickListener(mapButtonListener);

        titleView = itemView.findViewById(R.id.event_view_title_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getItalicTypeface());
        titleView.setLinkTextColor(ContextCompat.getColor(itemView.getContext(), R.color.quote));
        // LinkMovementMethod makes link spans in the formatted text respond to taps, drawn in the
        // quote colour; the start-time and location views get the same setup.
        titleView.setLinksClickable(true);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());

        startAtView = itemView.findViewById(R.id.event_view_start_at_text_view);
        startAtView.setTypeface(TypefaceProvider.getInstance().getMediumTypeface());
        startAtView.setLinkTextColor(ContextCompat.getColor(itemView.getContext(), R.color.quote));
        startAtView.setLinksClickable(true);
        startAtView.setMovementMethod(LinkMovementMethod.getInstance());

        locationTitleView = itemView.findViewById(R.id.event_view_location_title_text_view);
        locationTitleView.setTypeface(TypefaceProvider.getInstance().getMediumTypeface());
        locationTitleView.setLinkTextColor(ContextCompat.getColor(itemView.getContext(), R.color.quote));
        locationTitleView.setLinksClickable(true);
        locationTitleView.setMovementMethod(LinkMovementMethod.getInstance());

        bodyTextSize = itemView.getResources().getDimension(R.dimen.article_quote_text_size_body);
        eventTitleTextSize = itemView.getResources().getDimension(R.dimen.article_event_title_text_size_body);

        // Applied once at construction so the holder is coloured before its first bind; onBind
        // applies it again.
        setupScheme();
    }

    public final void hideMapView() {
        mapView.setVisibility(View.GONE);
        mapClickView.setVisibility(View.GONE);
    }

    public final void showMapView() {
        mapView.setVisibility(View.VISIBLE);
        mapClickView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the text as well as hiding it, so a recycled view keeps no old place name.
     */
    public final void hideLocationView() {
        locationTitleView.setVisibility(View.GONE);
        locationTitleView.setText("");
    }

    public void setupScheme() {
        titleView.setTextColor(ThemeColors.getArticleText(itemView.getContext(), mTheme));
        startAtView.setTextColor(ThemeColors.getDateColor(itemView.getContext(), mTheme));
        locationTitleView.setTextColor(ThemeColors.getDateColor(itemView.getContext(), mTheme));

        // Theme 0 uses the white-theme background drawable; any other value uses the black-theme
        // one.
        int backgroundResId = mTheme == 0 ? R.drawable.event_bg_white_theme : R.drawable.event_bg_black_theme;
        backgroundLayout.setBackgroundResource(backgroundResId);
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.getContext(), mTheme));
    }

    public void onBind(EventBodyItem item) {
        eventItem = item;

        mapButtonListener.setEvent(eventItem);

        // The title is always set, with or without a location.
        titleView.setText(FontScale.formatText(item.getTitle()));

        if (item.getLocation() != null) {
            if (!TextUtils.isEmpty(item.getLocation().getTitle())) {
                locationTitleView.setVisibility(View.VISIBLE);
                locationTitleView.setText(FontScale.formatText(item.getLocation().getTitle()));
            } else {
                hideLocationView();
            }

            // NaN marks a coordinate as missing and stays in place when the string is empty or
            // fails to parse.
            double lat = Double.NaN;
            double lng = Double.NaN;

            if (!TextUtils.isEmpty(item.getLocation().getGeoLatitude())) {
                // A bad value such as "abc" is logged and leaves lat as NaN, which hides the map
                // instead of failing the bind.
                try {
                    lat = Double.parseDouble(item.getLocation().getGeoLatitude());
                } catch (NumberFormatException e) {
                    ErrorLogger.log(e);
                }
            }

            if (!TextUtils.isEmpty(item.getLocation().getGeoLongitude())) {
                try {
                    lng = Double.parseDouble(item.getLocation().getGeoLongitude());
                } catch (NumberFormatException e) {
                    ErrorLogger.log(e);
                }
            }

            // Both coordinates must parse; for example, latitude "55.75" with an empty longitude
            // hides the map and its click view.
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                showMapView();
                GeoPoint startPoint = new GeoPoint(lat, lng);
                IMapController mapController = mapView.getController();
                // Fixed zoom level 15, centred on the event point.
                mapController.setZoom(15D);
                mapController.setCenter(startPoint);

                Marker startMarker = new Marker(mapView);
                if (!TextUtils.isEmpty(item.getLocation().getGeoName())) {
                    startMarker.setTitle(item.getLocation().getGeoName());
                } else {
                    startMarker.setTitle("");
                }
                startMarker.setPosition(startPoint);
                // Anchor (0.5, 1.0) puts the bottom centre of the marker icon on the point, so the
                // pin's tip marks the location.
                startMarker.setAnchor(0.5F, 1.0F);
                // Existing overlays are removed before the marker is added, so a rebound holder
                // shows only the current event's marker.
                mapView.getOverlays().clear();
                mapView.getOverlays().add(startMarker);
            } else {
                hideMapView();
            }
        } else {
            hideLocationView();
            hideMapView();
        }

        // The start time is formatted from getStartAt whether or not a location exists.
        startAtView.setText(DateTimeHelperKt.getTimeDate(item.getStartAt()));

        setupScheme();
        setupTypefaceSize();
    }

    /**
     * Both sizes are scaled by the same font percentage, 100 by default; the start and location
     * lines use the body dimension and the title its own dimension.
     */
    public final void setupTypefaceSize() {
        int fontScaleSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        float scaledBodyTextSize = FontScale.scaleSize(fontScaleSize, bodyTextSize);
        startAtView.setTextSize(scaledBodyTextSize);
        locationTitleView.setTextSize(scaledBodyTextSize);
        float scaledEventTitleTextSize = FontScale.scaleSize(fontScaleSize, eventTitleTextSize);
        titleView.setTextSize(scaledEventTitleTextSize);
    }
}
