/*
 * Maps each UI element to one of two colour or drawable resources: the light set when isSystem is
 * 0, the dark set for any other value. It also applies a few of them directly to views and to the
 * activity window. Colour lookups go through getCachedColor, which stores the resolved ARGB int
 * per resource id in one static SparseIntArray, so each colour is read from Resources once per
 * process. Most getters are static synchronized and share the lock on ThemeColors.class, which
 * also serialises the cache. The later short names only forward to earlier getters, and every
 * apply method ends in setStatusBarColor.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

//
//   COLOR THEMES
//   - Color themes holder
//

public abstract class ThemeColors {

    /**
     * Keyed by colour resource id and valued by the resolved colour. Entries are only ever added
     * and never cleared, so whichever Context first resolves an id fixes its value for the rest of
     * the process. The array is not synchronised itself: the lock that guards it is the class
     * monitor taken by the synchronized getters.
     */
    public static final SparseIntArray colorCache = new SparseIntArray();

    /**
     * Presence is tested with indexOfKey rather than by comparing get() with 0. This means a
     * colour whose value is 0 is still cached and is not fetched again on every call. On the first
     * call for an id, indexOfKey is negative, so getColor runs and the result is stored. Later
     * calls skip straight to get, whose default of 0 is then never reached for that id.
     */
    public static int getCachedColor(Context context, int resId) {
        if (colorCache.indexOfKey(resId) < 0)
            colorCache.put(resId, ContextCompat.getColor(context, resId));
        return colorCache.get(resId, 0);
    }

    /*
        isSystem == 0 ? white theme
        isSystem != 0 ? black theme
     */

    ////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////// VIEW BACKGROUNDS & BORDERS //////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    public static synchronized int getLoadingBackground(Context context, int isSystem){
        // The dark branch reuses the selected-subitem menu background, so any change to
        // menu_item_subitem_selected_bg_b_theme also changes the loading background.
        return isSystem == 0 ?
                getCachedColor(context, R.color.loading_bg_w_theme):
                getCachedColor(context, R.color.menu_item_subitem_selected_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getMenuBg(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.menu_bg_w_theme);
        else
            return getCachedColor(context, R.color.menu_bg_b_theme);
    }

    /**
     * getSectionTextColor forwards here, so section headers and menu headers change text colour
     * together.
     */
    @ColorInt
    public static synchronized int getMenuItemHeaderText(Context context, int isSystem){
        if (isSystem == 0)
            return getCachedColor(context, R.color.menu_item_header_text_w_theme);
        else
            return getCachedColor(context, R.color.menu_item_header_text_b_theme);
    }

    /**
     * getSectionColor forwards here, so section header backgrounds follow the menu header
     * backgrounds.
     */
    @ColorInt
    public static synchronized int getMenuItemHeaderBg(Context context, int isSystem){
        if (isSystem == 0)
            return getCachedColor(context, R.color.menu_item_header_bg_w_theme);
        else
            return getCachedColor(context, R.color.menu_item_header_bg_b_theme);
    }

    // same color in both themes
    @ColorInt
    public static synchronized int getMenuItemHeaderBottomLine(Context context, int isSystem){
        // isSystem is ignored. getSeparatorColor forwards here, so separators look identical in
        // both themes.
        return getCachedColor(context, R.color.menu_item_header_bottom_line);
    }

    @ColorInt
    public static synchronized int getNewsBackground(Context context, int isSystem){
        // Four shared names below return this value: getBackgroundColor, backgroundColor,
        // getItemBackgroundColor and getColor. Editing either resource recolours everything that
        // calls them.
        if(isSystem == 0)
            return getCachedColor(context, R.color.news_bg_w_theme);
        else
            return getCachedColor(context, R.color.news_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getMediaDescriptionBackground(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.media_description_background_w_theme);
        else
            return getCachedColor(context, R.color.media_description_background_b_theme);
    }

    /**
     * Resolves the same two resources as getMediaDescriptionBackground, so both methods hit the
     * same cache entries and always agree.
     */
    @ColorInt
    public static synchronized int getMediaDescriptionBg(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.media_description_background_w_theme);
        else
            return getCachedColor(context, R.color.media_description_background_b_theme);
    }

    @ColorInt
    public static synchronized int getMenuItemSubitemSelectedBg(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.menu_item_subitem_selected_bg_w_theme);
        else
            return getCachedColor(context, R.color.menu_item_subitem_selected_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getMenuItemSubitemUnselectedBg(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.menu_item_subitem_unselected_bg_w_theme);
        else
            return getCachedColor(context, R.color.menu_item_subitem_unselected_bg_b_theme);
    }

    /**
     * getDelimiterColor and delimiterColor forward here, so these delimiters are recoloured
     * wherever those names are used.
     */
    @ColorInt
    public static synchronized int getTabletFirstBlockDelimiter(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.tablet_first_block_delimiter_w_theme);
        else
            return getCachedColor(context, R.color.tablet_first_block_delimiter_b_theme);
    }

    @ColorInt
    public static synchronized int getFavouritesListBackground(Context context, int isSystem){
        // The two resources here are a plain name and a _dark name, not a _w_theme/_b_theme pair,
        // but the isSystem test is the same as elsewhere.
        if(isSystem == 0)
            return getCachedColor(context, R.color.favourites_list_bg_color);
        else
            return getCachedColor(context, R.color.favourites_list_bg_color_dark);
    }

    @ColorInt
    public static synchronized int getSearchListBackground(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.search_list_bg_color);
        else
            return getCachedColor(context, R.color.search_list_bg_color_dark);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //////////                             ARTICLES                        /////////
    ////////////////////////////////////////////////////////////////////////////////////

    @ColorInt
    public static synchronized int getArticleTitleBackground(Context context, int isSystem){
        // Shares its light resource with getArticleTitleBgWithoutImage but not its dark one. Here
        // the dark theme gets article_title_bg_without_image_b_theme; there it gets
        // bar_bg_b_theme.
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_title_bg_without_image_w_theme);
        else
            return getCachedColor(context, R.color.article_title_bg_without_image_b_theme);
    }

    @ColorInt
    public static synchronized int getArticleText(Context context, int isSystem){
        // getTextColor and textColor forward here, and getArticleTextInverted returns this same
        // pair with the branches swapped.
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_text_w_theme);
        else
            return getCachedColor(context, R.color.article_text_b_theme);
    }

    @ColorInt
    public static synchronized int getDateColor(Context context, int isSystem){
        // getSecondaryTextColor and secondaryTextColor forward here. The pair differs from the one
        // getDatePublishedColor resolves.
        if (isSystem == 0)
            return getCachedColor(context, R.color.date_white_sheme);
        else
            return getCachedColor(context, R.color.date_black_sheme);
    }

    @ColorInt
    public static synchronized int getAccentColor(Context context, int isSystem){
        // getQuoteLineColor forwards here, so the quote line follows any change to the accent
        // colour.
        if(isSystem == 0)
            return getCachedColor(context, R.color.accent_color_w_theme);
        else
            return getCachedColor(context, R.color.accent_color_b_theme);
    }

    @ColorInt
    public static synchronized int getArticleTitleWithoutImage(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_title_without_image_w_theme);
        else
            return getCachedColor(context, R.color.article_title_without_image_b_theme);
    }

    @ColorInt
    public static synchronized int getArticleTitleBgWithoutImage(Context context, int isSystem){
        // In the dark theme this resolves bar_bg_b_theme. getToolbarColor, getWhiteOrBarBg and
        // getWhiteDelimiterSettings resolve the same resource, so all four share one cache entry.
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_title_bg_without_image_w_theme);
        else
            return getCachedColor(context, R.color.bar_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getArticleTitleBlockBottomLineBg(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_title_block_bottom_line_bg_w_theme);
        else
            return getCachedColor(context, R.color.article_title_block_bottom_line_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getMediaDescriptionOrBottomLine(Context context, int isSystem){
        // Mixes two families. It matches getMediaDescriptionBg only when isSystem is 0, and
        // matches getArticleTitleBlockBottomLineBg only for other values.
        if(isSystem == 0)
            return getCachedColor(context, R.color.media_description_background_w_theme);
        else
            return getCachedColor(context, R.color.article_title_block_bottom_line_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getBlackOrWhite(Context context, int isSystem){
        // A contrast pair: black for the light theme, white for the dark one. The next two getters
        // follow the same pattern with other plain colours.
        if(isSystem == 0)
            return getCachedColor(context, R.color.black);
        else
            return getCachedColor(context, R.color.white);
    }

    @ColorInt
    public static synchronized int getTransparentOrBlack(Context context, int isSystem){
        // With isSystem 0 the transparent colour is returned, so a background set from it lets
        // whatever lies behind the view show through.
        if(isSystem == 0)
            return getCachedColor(context, R.color.transparent);
        else
            return getCachedColor(context, R.color.black);
    }

    @ColorInt
    public static synchronized int getWhiteOrBlackGray(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.white);
        else
            return getCachedColor(context, R.color.black_gray);
    }

    @ColorInt
    public static synchronized int getWhiteOrBarBg(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.white);
        else
            return getCachedColor(context, R.color.bar_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getArticleTextInverted(Context context, int isSystem){
        // Swaps the article text pair: isSystem 0 returns the dark-theme text colour, and any
        // other value returns the light-theme one.
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_text_b_theme);
        else
            return getCachedColor(context, R.color.article_text_w_theme);
    }


    @ColorInt
    public static synchronized int getArticleLink(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_link_w_theme);
        else
            return getCachedColor(context, R.color.article_link_b_theme);
    }


    //===============================Quiz===============================

    public static int getQuizTitleBackgroundRes(Context context, int isSystem) {
        // Returns a drawable resource id, not a colour. Nothing is resolved or cached, context is
        // unused and no lock is taken. Pass the result to setBackgroundResource, not
        // setBackgroundColor.
        if (isSystem == 0)
            return R.drawable.quiz_title_w_bg;
        else
            return R.drawable.quiz_title_b_bg;
    }

    //================================================================================

    @ColorInt
    public static synchronized int getArticleQuoteBackground(Context context, int isSystem){
        // getQuoteBackgroundColor forwards here. Quote text uses the separate pair behind
        // getQuoteColor.
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_quote_bg_w_theme);
        else
            return getCachedColor(context, R.color.article_quote_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getArticleLinkedBackground(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_linked_bg_w_theme);
        else
            return getCachedColor(context, R.color.article_linked_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getArticleLinkedText(Context context, int isSystem){
        // Text for linked blocks. It is paired with getArticleLinkedBackground above, which
        // switches on the same isSystem test.
        if(isSystem == 0)
            return getCachedColor(context, R.color.article_linked_text_w_theme);
        else
            return getCachedColor(context, R.color.article_linked_text_b_theme);
    }

    //===============================Comments===============================
    @ColorInt
    public static synchronized int getCommentBody(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.comment_body_w_theme);
        else
            return getCachedColor(context, R.color.comment_body_b_theme);
    }

    public static int getReactionsBackgroundRes(Context context, int isSystem){
        // Returns the same two drawable ids as getSchemeDrawableId. Neither method touches the
        // cache, so whether it is synchronized changes nothing in the result.
        if(isSystem == 0)
            return R.drawable.reactions_bg_w_theme;
        else
            return R.drawable.reactions_bg_b_theme;
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// MENU ////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////
    @ColorInt
    public static synchronized int getMenuItemSubitemUnselectedText(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.menu_item_subitem_unselected_text_w_theme);
        else
            return getCachedColor(context, R.color.menu_item_subitem_unselected_tetx_b_theme);
    }

    @ColorInt
    public static synchronized int getMenuItemSubitemSelectedText(Context context, int isSystem){
        // The selected and unselected subitem text pairs are separate resources. Both must be
        // edited to keep the two states distinct in each theme.
        if(isSystem == 0)
            return getCachedColor(context, R.color.menu_item_subitem_selected_text_w_theme);
        else
            return getCachedColor(context, R.color.menu_item_subitem_selected_text_b_theme);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////// PERSONAL OFFICE /////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    @ColorInt
    public static synchronized int getPersonalOfficeNameText(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.personal_office_name_text_w_theme);
        else
            return getCachedColor(context, R.color.personal_office_name_text_b_theme);
    }

    @ColorInt
    public static synchronized int getAudioHolderBackground(Context context, int isSystem){
        // The dark branch returns image_placeholder_b_theme, the same dark colour as
        // getImagePlaceholderColor. getCardColor forwards here.
        if(isSystem == 0)
            return getCachedColor(context, R.color.bg_audio_holder);
        else
            return getCachedColor(context, R.color.image_placeholder_b_theme);
    }

    @ColorInt
    public static synchronized int getPersonalOfficeAvatarBorder(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.personal_office_avatar_border_w_theme);
        else
            return getCachedColor(context, R.color.personal_office_avatar_border_b_theme);
    }

    @ColorInt
    public static synchronized int getPersonalOfficeChangeDataText(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.personal_office_change_data_text_w_theme);
        else
            return getCachedColor(context, R.color.personal_office_change_data_text_b_theme);
    }

    @ColorInt
    public static synchronized int getPersonalOfficeLoginLink(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.personal_office_login_link_w_theme);
        else
            return getCachedColor(context, R.color.personal_office_login_link_b_theme);
    }

    @ColorInt
    public static synchronized int getPersonalOfficeLoginText(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.personal_office_login_text_w_theme);
        else
            return getCachedColor(context, R.color.personal_office_login_text_b_theme);
    }

    @ColorInt
    public static synchronized int getPersonalOfficeEditText(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.personal_office_edit_text_w_theme);
        else
            return getCachedColor(context, R.color.personal_office_edit_text_b_theme);
    }

    @ColorInt
    public static synchronized int getPersonalOfficeErrorBackground(Context context, int isSystem){
        // Error background and error text come from separate pairs, so their contrast has to be
        // checked in both themes when either one changes.
        if(isSystem == 0)
            return getCachedColor(context, R.color.personal_office_error_bg_w_theme);
        else
            return getCachedColor(context, R.color.personal_office_error_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getPersonalOfficeErrorText(Context context, int isSystem){
        if(isSystem == 0)
            return getCachedColor(context, R.color.personal_office_error_text_w_theme);
        else
            return getCachedColor(context, R.color.personal_office_error_text_b_theme);
    }

    @ColorInt
    public static synchronized int getQuoteColor(Context context, int isSystem){
        // getQuoteTextColor forwards here.
        if (isSystem == 0)
            return getCachedColor(context, R.color.quote);
        else
            return getCachedColor(context, R.color.quote_black_scheme);
    }

    @ColorInt
    public static synchronized int getDescriptionTextSettings(Context context, int isSystem){
        if (isSystem == 0)
            return getCachedColor(context, R.color.description_text_settings_w_theme);
        else
            return getCachedColor(context, R.color.description_text_settings_b_theme);
    }

    @ColorInt
    public static synchronized int getValueTextSettings(Context context, int isSystem){
        if (isSystem == 0)
            return getCachedColor(context, R.color.value_text_settings_w_theme);
        else
            return getCachedColor(context, R.color.value_text_settings_b_theme);
    }

    @ColorInt
    public static synchronized int getWhiteDelimiterSettings(Context context, int isSystem){
        // In the dark theme this returns bar_bg_b_theme, so the settings delimiter equals the
        // toolbar colour there.
        if (isSystem == 0)
            return getCachedColor(context, R.color.white_delimiter_settings);
        else
            return getCachedColor(context, R.color.bar_bg_b_theme);
    }

    @ColorInt
    public static synchronized int getImagePlaceholderColor(Context context, int isSystem){
        // Three shared names forward here: getImageBackgroundColor, getPreviewBackgroundColor and
        // getThemeColor.
        if (isSystem == 0)
            return getCachedColor(context, R.color.image_placeholder_w_theme);
        else
            return getCachedColor(context, R.color.image_placeholder_b_theme);
    }

    public static synchronized void setBlockSeparator(ImageView view, int isSystem){

        // Changes the view directly instead of returning a value, so, like any Android view
        // change, it must run on the view's UI thread. The view is dereferenced without a null
        // check.
        view.setImageResource(isSystem == 0 ?
                R.drawable.block_separator :
                R.drawable.block_separator_black);
    }

    @ColorInt
    public static synchronized int getDatePublishedColor(Context context, int isSystem){
        // Resolves a different pair from getDateColor, even though both are used for date text.
        return isSystem == 0 ?
                getCachedColor(context, R.color.date_published_white_sheme) :
                getCachedColor(context, R.color.date_published_black_sheme);
    }

    public static synchronized void setButtonBackground(View button, int isSystem){
        int id = isSystem == 0 ?
                R.drawable.button_bg_white :
                R.drawable.button_bg_black;

        // The drawable is loaded through the button's own Context, so no Context parameter is
        // needed. Nothing is cached, and each call replaces the view's current background.
        button.setBackground(ContextCompat.getDrawable(button.getContext(), id));
    }

    // the rounded background of the reactions row
    public static synchronized int getSchemeDrawableId(Context context, int isSystem){
        return isSystem == 0 ?
                R.drawable.reactions_bg_w_theme :
                R.drawable.reactions_bg_b_theme;
    }

    // the status bar always gets the white scheme color, whatever the theme
    public static synchronized void setStatusBarColor(Activity context, int isSystem) {

        // A null activity, or one whose window is null, ends the call with no change.
        if (context == null)
            return;

        Window window = context.getWindow();
        if (window == null)
            return;

        @ColorInt int color = getCachedColor(context, R.color.settings_bar_bg_white_scheme);

        // Window.setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Without both flag changes the colour would not
        // show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////// SHARED NAMES OF THE HOLDERS /////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    // item and screen backgrounds: the news background
    @ColorInt
    public static int getBackgroundColor(Context context, int isSystem){
        // These forwarding methods are not synchronized themselves. The lock is taken inside the
        // getter they call, so locking and caching are the same as calling that getter directly.
        return getNewsBackground(context, isSystem);
    }

    @ColorInt
    public static int backgroundColor(Context context, int isSystem){
        return getNewsBackground(context, isSystem);
    }

    @ColorInt
    public static int getItemBackgroundColor(Context context, int isSystem){
        return getNewsBackground(context, isSystem);
    }

    /**
     * Returns the news background, exactly like the three methods above.
     */
    @ColorInt
    public static int getColor(Context context, int isSystem){
        return getNewsBackground(context, isSystem);
    }

    // body text: the article text
    @ColorInt
    public static int getTextColor(Context context, int isSystem){
        // Same value as textColor and getArticleText.
        return getArticleText(context, isSystem);
    }

    @ColorInt
    public static int textColor(Context context, int isSystem){
        return getArticleText(context, isSystem);
    }

    // dates, domains and other secondary text
    @ColorInt
    public static int getSecondaryTextColor(Context context, int isSystem){
        // Same value as secondaryTextColor and getDateColor.
        return getDateColor(context, isSystem);
    }

    @ColorInt
    public static int secondaryTextColor(Context context, int isSystem){
        return getDateColor(context, isSystem);
    }

    @ColorInt
    public static int getDelimiterColor(Context context, int isSystem){
        // Same value as delimiterColor.
        return getTabletFirstBlockDelimiter(context, isSystem);
    }

    @ColorInt
    public static int delimiterColor(Context context, int isSystem){
        return getTabletFirstBlockDelimiter(context, isSystem);
    }

    // behind images that are still loading
    @ColorInt
    public static int getImageBackgroundColor(Context context, int isSystem){
        // These three return the placeholder colour, so an image background, a preview background
        // and getThemeColor always agree.
        return getImagePlaceholderColor(context, isSystem);
    }

    @ColorInt
    public static int getPreviewBackgroundColor(Context context, int isSystem){
        return getImagePlaceholderColor(context, isSystem);
    }

    @ColorInt
    public static int getThemeColor(Context context, int isSystem){
        return getImagePlaceholderColor(context, isSystem);
    }

    @ColorInt
    public static int getCardColor(Context context, int isSystem){
        // Uses the audio holder pair, so in the dark theme cards get the image placeholder colour.
        return getAudioHolderBackground(context, isSystem);
    }

    @ColorInt
    public static int getQuoteBackgroundColor(Context context, int isSystem){
        return getArticleQuoteBackground(context, isSystem);
    }

    @ColorInt
    public static int getQuoteTextColor(Context context, int isSystem){
        return getQuoteColor(context, isSystem);
    }

    @ColorInt
    public static int getQuoteLineColor(Context context, int isSystem){
        // The quote line takes the accent colour, not a quote-specific resource.
        return getAccentColor(context, isSystem);
    }

    // expandable section headers look like the menu headers
    @ColorInt
    public static int getSectionColor(Context context, int isSystem){
        // Same value as getMenuItemHeaderBg.
        return getMenuItemHeaderBg(context, isSystem);
    }

    @ColorInt
    public static int getSectionTextColor(Context context, int isSystem){
        return getMenuItemHeaderText(context, isSystem);
    }

    @ColorInt
    public static int getSeparatorColor(Context context, int isSystem){
        // Ignores the theme, as getMenuItemHeaderBottomLine does.
        return getMenuItemHeaderBottomLine(context, isSystem);
    }

    // toolbars
    @ColorInt
    public static synchronized int getToolbarColor(Context context, int isSystem){
        // The light resource is used only here. The dark one is shared with three other getters,
        // so editing it changes those as well.
        if (isSystem == 0)
            return getCachedColor(context, R.color.bar_bg_w_theme);
        else
            return getCachedColor(context, R.color.bar_bg_b_theme);
    }

    @ColorInt
    public static int getBarColor(Context context, int isSystem){
        // Same value as getToolbarColor.
        return getToolbarColor(context, isSystem);
    }

    // the activities call these after colouring their toolbar
    public static void applyStatusBarColor(Activity context, int isSystem){
        // Forwards to setStatusBarColor, which ignores isSystem, so neither the theme nor the
        // caller's toolbar colour affects the status bar.
        setStatusBarColor(context, isSystem);
    }

    public static void applyBarTheme(Activity context, int isSystem){
        // Does the same single call as applyStatusBarColor.
        setStatusBarColor(context, isSystem);
    }

    public static void applyTheme(Activity context, int isSystem){
        // Does the same single call as applyStatusBarColor, so all four apply methods are
        // interchangeable.
        setStatusBarColor(context, isSystem);
    }

    public static void applyBarBackground(Activity context, int isSystem){
        // Does the same single call as the other apply methods.
        setStatusBarColor(context, isSystem);
    }
}
